/*
 * Binds a list of OpenBillVO bills to rows of the bill_open_billlist_item layout for a list view.
 * getView inflates a row once, caches its child views in a ViewHolder stored as the row's tag,
 * hides the optional flags and buttons, then shows each one again from the bill's fields and works
 * out an overdue marker from the booking end time or the receipt time. The holder field is shared
 * state: getView stores the current row's holder there, and setListener, called right after, wires
 * that same holder's detail and one-tap call buttons to the bill.
 */
package com.dradatro.bill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Row adapter for related bills; it reads bills from the list it was given and does not add,
 * remove or reorder them.
 */
public class RelateBillAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OpenBillVO> relateList;
	private Resources resources;
	private Activity context;
	/**
	 * Holder of the row currently being bound. getView sets it and setListener reads it, so
	 * setListener is only correct when called right after getView assigns it for the same row.
	 */
	private ViewHolder holder;
	/**
	 * Passed unchanged to the details screen as the "notice" extra.
	 */
	private String notice;
	
	public RelateBillAdapter(Activity context, List<OpenBillVO> relateList, String notice) {
		this.mInflater = LayoutInflater.from(context);
		this.relateList = relateList;
		// Kept for loading the flag drawables in getView.
		this.resources = context.getResources();
		// Kept as an Activity rather than a plain Context because the details button needs
		// startActivityForResult.
		this.context = context;
		this.notice = notice;
	}

	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows instead of failing.
		return relateList == null ? 0 : relateList.size();
	}

	public Object getItem(int position) {
		return relateList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the list order, not the bill.
		return position;
	}

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups. Fields left
	 * unassigned in getView, such as bookStartTime, stay null.
	 */
	public final class ViewHolder {
		public TextView clogCode;	//工单号
		public TextView workType;	//工单类型
		public TextView bookTime;
		public TextView bookStartTime;
		public TextView workAction;	//工单动作
		public LinearLayout ly_bookEndTime;
		public LinearLayout ly_bookStartTime;
		public LinearLayout ly_state_btn_list;
		public TextView linkMan;	//联系人
		public Button showDetailsBtn;
		public TextView specialty;	//业务类型
		public TextView bandAccounts; //宽带账户
		public TextView bandAccountsTitle; //宽带账户标题
		public TextView address;//安装地址
		public TextView procFlag;
		private TextView repairoperName;//保障人名称
		private TextView job;//工作量
		private TextView bureauName;//区域
		private LinearLayout jobll;//工作量布局
		private TextView relateflag;
		private TextView cuizhuangflag;
		public TextView vipflag;
		public TextView payTypeFlag;
		public TextView alarmFlag;
		public Button acceptBillBtn;//接单按钮
		public Button revertBillBtn;//回复按钮
		public ImageButton callOpt;//一键呼叫
		public TextView timeoutlag;
		public Button relateBtn;
		private LinearLayout ly_btn;
		public LinearLayout ly_repairoperName;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		// 列表序号，从1开始
		int flag = position+1;

		// 判断当前convertView是否为空，如果null，则填装
		if (convertView == null) {
			// A new holder is built only for a fresh row; recycled rows reuse the one in their
			// tag.
			holder = new ViewHolder();
			// 使用inflater填装器获得layout信息，layout放到viewlayout上面
			convertView = mInflater.inflate(R.layout.bill_open_billlist_item, null);
			holder.workType = (TextView) convertView.findViewById(R.id.open_tv_workType);
			holder.bookTime = (TextView) convertView.findViewById(R.id.open$list_tv_bookTime);
			holder.clogCode = (TextView) convertView.findViewById(R.id.open$list_tv_clogCode);
			holder.workAction = (TextView) convertView.findViewById(R.id.open$list_tv_workAction);
			holder.showDetailsBtn = (Button)convertView.findViewById(R.id.openBillList$btn_showDetail);
			holder.bandAccounts = (TextView) convertView.findViewById(R.id.open_tv_bandAccounts);
			holder.linkMan = (TextView) convertView.findViewById(R.id.open_tv_contactor);
			holder.specialty = (TextView) convertView.findViewById(R.id.open_tv_specialtyName);
			holder.address = (TextView) convertView.findViewById(R.id.open_tv_address);
			holder.bandAccountsTitle = (TextView) convertView.findViewById(R.id.open_tv_bandAccounts$title);
			holder.repairoperName = (TextView) convertView.findViewById(R.id.open_tv_repairoperName);
			holder.job = (TextView) convertView.findViewById(R.id.open_tv_job);
			holder.bureauName = (TextView) convertView.findViewById(R.id.open_tv_bureauName);
			holder.jobll = (LinearLayout)convertView.findViewById(R.id.open$ly_job);
			holder.relateflag = (TextView) convertView.findViewById(R.id.open_tv_relate);
			holder.cuizhuangflag = (TextView) convertView.findViewById(R.id.open_tv_cuizhuang);
			holder.alarmFlag = (TextView) convertView.findViewById(R.id.open_tv_alarmflag);
			holder.vipflag = (TextView) convertView.findViewById(R.id.open_tv_vipflag);
			holder.payTypeFlag = (TextView) convertView.findViewById(R.id.open_tv_paytypeflag);
			holder.timeoutlag = (TextView) convertView.findViewById(R.id.open_tv_timeoutlag);
			holder.procFlag = (TextView) convertView.findViewById(R.id.open_tv_processflag);
			holder.acceptBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_acceptBill);
			holder.callOpt = (ImageButton) convertView.findViewById(R.id.open_bt_billOpt);
			holder.revertBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_revertBill);
			holder.relateBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relateBtn);
			holder.ly_repairoperName = (LinearLayout)convertView.findViewById(R.id.open$ly_repairoperName);
			holder.ly_state_btn_list = (LinearLayout)convertView.findViewById(R.id.open$ly_state_btn_list);
			holder.ly_btn = (LinearLayout)convertView.findViewById(R.id.openBill$list_bt_ll);
			// 将convertView绑上标签
			convertView.setTag(holder);
		} else {
			// 否则从convertView的tag中取出holder
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still shows the flags of the bill it last held, so every optional marker
		// and button is hidden first and only the ones this bill needs are shown again below.
		holder.procFlag.setVisibility(View.GONE);
		holder.vipflag.setVisibility(View.GONE);
		holder.payTypeFlag.setVisibility(View.GONE);
		holder.alarmFlag.setVisibility(View.GONE);
		holder.timeoutlag.setVisibility(View.GONE);
		holder.cuizhuangflag.setVisibility(View.GONE);
		holder.relateflag.setVisibility(View.GONE);
		holder.acceptBillBtn.setVisibility(View.GONE);
		holder.revertBillBtn.setVisibility(View.GONE);
		holder.relateBtn.setVisibility(View.GONE);
		holder.ly_btn.setVisibility(View.GONE);
		final OpenBillVO billVO = relateList.get(position);
		// The shown number counts from 1: position 0 with clog code "A01" reads "(1)A01".
		holder.clogCode.setText("(" + flag + ")" + billVO.getClogCode());//显示工单号码
		holder.bureauName.setText(billVO.getBureauName());//显示局向
		// Empty or null optional fields hide their whole block, so no blank label is left in the
		// row.
		if(TextUtils.isEmpty(billVO.getRepairoperName())){
			holder.ly_repairoperName.setVisibility(View.GONE);
		}else{
			holder.ly_repairoperName.setVisibility(View.VISIBLE);
			holder.repairoperName.setText(billVO.getRepairoperName());//显示保障人名称
		}
		if(TextUtils.isEmpty(billVO.getJob())){
			holder.jobll.setVisibility(View.GONE);
		}else{
			holder.jobll.setVisibility(View.VISIBLE);
			holder.job.setText(billVO.getJob());//显示工作量
		}
		if(TextUtils.isEmpty(billVO.getBookTime())){
			holder.bookTime.setVisibility(View.GONE);
		}else{
			holder.bookTime.setVisibility(View.VISIBLE);
			// A booking time of "14" is shown as "预约:14点".
			holder.bookTime.setText("预约:"+billVO.getBookTime()+"点");//预约时间
		}
		if(TextUtils.isEmpty(billVO.getBandAccounts())){
			holder.bandAccountsTitle.setVisibility(View.GONE);
			holder.bandAccounts.setVisibility(View.GONE);
		}else{
			holder.bandAccountsTitle.setVisibility(View.VISIBLE);
			holder.bandAccounts.setVisibility(View.VISIBLE);
			holder.bandAccounts.setText(billVO.getBandAccounts());//显示宽带账号
		}
		
		// Work type and action sit side by side, so the action carries a leading slash: "/安装".
		holder.workAction.setText("/"+billVO.getWorkAction());//显示工单动作
		holder.workType.setText(billVO.getWorkType());
		// Contact and phone are joined with "/"; a null value shows as the text "null".
		holder.linkMan.setText(billVO.getContactor() + "/" + billVO.getContactphone());//显示联系人
		holder.specialty.setText(billVO.getSpecialtyName());//显示业务类型
		holder.address.setText(billVO.getAddress());//显示地址
		
		// Any value other than exactly "0", including null, shows the reminder flag with its
		// count, e.g. "3" gives "(3)".
		if (!"0".equals(billVO.getPushTimes())) {
			Drawable drawable = resources.getDrawable(R.drawable.bill_cuizhuang);
			// setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
			// minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.cuizhuangflag.setCompoundDrawables(drawable, null, null, null);
			holder.cuizhuangflag.setVisibility(View.VISIBLE);
			holder.cuizhuangflag.setText("(" + billVO.getPushTimes() + ")");//显示催装次数
		}
		if(!TextUtils.isEmpty(billVO.getRelateFlag())){
			if("Y".equals(billVO.getRelateFlag())){
				Drawable drawable = resources.getDrawable(R.drawable.bill_relate);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.relateflag.setCompoundDrawables(drawable, null, null, null);
				holder.relateflag.setVisibility(View.VISIBLE);//显示关联图标
			}
		}
		
		// Any VIP value other than "普通", including null, shows the VIP icon.
		if(!"普通".equals(billVO.getVIPFlag())){
			Drawable drawable = resources.getDrawable(R.drawable.bill_vip_green);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.vipflag.setCompoundDrawables(drawable, null, null, null);
			holder.vipflag.setVisibility(View.VISIBLE);//显示VIP图标
		}
		if("1".equalsIgnoreCase(billVO.getPayType())){
			Drawable drawable = resources.getDrawable(R.drawable.bill_paytypeflag);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.payTypeFlag.setCompoundDrawables(drawable, null, null, null);
			holder.payTypeFlag.setVisibility(View.VISIBLE);//显示支付方式图标
		}
		if("Y".equalsIgnoreCase(billVO.getAlarmFlag())){
			Drawable drawable = resources.getDrawable(R.drawable.bill_alarmflag);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.alarmFlag.setCompoundDrawables(drawable, null, null, null);
			holder.alarmFlag.setVisibility(View.VISIBLE);//显示告警图标
		}
		// The process flag picks both the status badge and the call button's background. HANGUP
		// and accept or revert show a badge; RECEDEBILL only changes the call button; other values
		// leave both as they were.
		if("HANGUP".equalsIgnoreCase(billVO.getProcessFlag())){//挂起状态
			Drawable drawable = resources.getDrawable(R.drawable.bill_hangup);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(drawable, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);
		}else{//非挂起状态
			if("RECEDEBILL".equalsIgnoreCase(billVO.getProcessFlag())){//退单状态
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_backbill);
			}else{
				if("accept".equalsIgnoreCase(billVO.getProcessFlag())){//待接单
					Drawable drawable = resources.getDrawable(R.drawable.bill_daijie);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder.procFlag.setCompoundDrawables(drawable, null, null, null);
					holder.procFlag.setVisibility(View.VISIBLE);
					holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
				}
				if("revert".equalsIgnoreCase(billVO.getProcessFlag())){//待回复
					Drawable drawable = resources.getDrawable(R.drawable.bill_return);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					holder.procFlag.setCompoundDrawables(drawable, null, null, null);
					holder.procFlag.setVisibility(View.VISIBLE);
					holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
				}
			}
		}
		

		// The parse pattern is fixed, so a time string in any other form throws and falls into the
		// catch below.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date();
		try {
			// A booking end time, when present, decides the overdue marker; otherwise the receipt
			// time is used.
			if(!TextUtils.isEmpty(billVO.getBookingEndTimeStr())){
				Date bookingEndTimeStr = sd.parse(billVO.getBookingEndTimeStr());
				// Overdue only once the current time is strictly after the booking end.
				if(curDate.after(bookingEndTimeStr)){//如果当前时间在预约截止时间之后
					holder.timeoutlag.setVisibility(View.VISIBLE);
					Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
					imge.setBounds(0, 0, imge.getMinimumWidth(),
							imge.getMinimumHeight());
					holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
				}else{
					holder.timeoutlag.setVisibility(View.GONE);
				}
			}else{
				// A null or badly formatted receipt time throws here and the marker stays hidden.
				Date recepttime = sd.parse(billVO.getRecepttime());
				// 受理后超过120分钟视为超时
				Long l = (curDate.getTime() - recepttime.getTime())/1000/60-120;
				
				// Minutes are truncated by integer division: received at 10:00 and now 12:01 gives
				// 121 - 120 = 1, so overdue; 12:00:59 gives 120 - 120 = 0, so not yet.
				if (l > 0) {
					holder.timeoutlag.setVisibility(View.VISIBLE);
					Drawable imge = resources.getDrawable(R.drawable.bill_timeout);
					imge.setBounds(0, 0, imge.getMinimumWidth(),
							imge.getMinimumHeight());
					holder.timeoutlag.setCompoundDrawables(imge, null, null, null);
				}else{
					holder.timeoutlag.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Any parse failure hides the marker instead of breaking the row.
			holder.timeoutlag.setVisibility(View.GONE);
		}

		// Must follow the holder assignment above, since setListener reads the shared holder
		// field.
		setListener(billVO);
		return convertView;

	}

	/**
	 * Replaces the detail and call listeners on the current holder's buttons, so a recycled row
	 * acts on its new bill, not its old one.
	 */
	private void setListener(final OpenBillVO billVO) {
		// 按钮单击事件
		holder.showDetailsBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				Bundle billBundle = new Bundle();
				// The bill is sent serialized inside a bundle under "billVO", and that bundle goes
				// in the intent as "b"; the details screen must read it with the same keys.
				billBundle.putSerializable("billVO", billVO);
				Intent intent = new Intent();
				intent.putExtra("b", billBundle);
				intent.putExtra("notice", notice);
				intent.setClass(context, OpenBillDetails.class);
				// The request code is what this activity's onActivityResult sees when the details
				// screen returns.
				context.startActivityForResult(intent, 15091701);
			}
					
		});
		// 按钮一键呼叫事件
		final String linkPhone = billVO.getContactphone();
		holder.callOpt.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				SpannableStringBuilder builder = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
				// The message is 19 characters long. The red span covers indices 7 to 17: the
				// space and the recording warning, but not the final "！". EXCLUSIVE_INCLUSIVE lets
				// text added at the span's end take the colour too.
				builder.setSpan(new ForegroundColorSpan(Color.RED), 7, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView viewTv = new TextView(context);
				viewTv.setText(builder);
				DialogUtil.displayQuestion(context,"系统提示", viewTv, 40, new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						// The number must have more than 6 characters; "123456" gives the same
						// toast as an empty one.
						if(TextUtils.isEmpty(linkPhone)){
							Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
						}else if(linkPhone.length() > 6){
							// The ONE_CALL record task is started before dialling. The call is
							// posted to start 3000 ms after it, so the screen stays responsive
							// meanwhile.
							new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "", context,linkPhone).execute();
							// The Handler is created on the click's thread, so the dial runs there
							// after the delay.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// ACTION_CALL dials at once without the dialer's confirmation
									// and needs the call permission; the number is passed through
									// StringUtil4Bill.getNumber first.
									Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+StringUtil4Bill.getNumber(linkPhone)));//打出
									context.startActivity(intent);
								}
							}, 3000);
						}else{
							Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
						}
						
					}}, null).setTitleIcon(R.drawable.phone);
				
			}

		});
	}
}
