/*
 * Binds each keep-years bill to a recycled list row and shows its fields, a status icon chosen
 * from the process flag, an alarm icon and an expandable details area. getView fills the shared
 * holder field first, and setExpanded and setListener then work on that same holder, so they must
 * run after it within the same call. A tap on the row goes to the inherited toggle. The three
 * action buttons hand a fixed menu and the row's bill to KeepYearsBillBI.dealBill, and the details
 * button opens the detail screen with the bill serialized in a bundle. The call button opens a
 * confirm dialog that checks the phone length, then records the call and dials.
 */
package com.dradatro.bill.keepyears.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.keepyears.service.KeepYearsBillBI;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

/**
 * Extends the base adapter with a page size of Contans.PAGE_SIZE, and its rows come from the
 * inherited bill list.
 */
public class KeepYearsBillListAdapter extends BillListBaseAdapter<KeepYearsBillInfoVO> {
	private Activity context;
	private KeepYearsBillBI keepYearsBillBI;
	/**
	 * Refers to the same list object the base adapter holds at construction time, so items added
	 * to that list show up here.
	 */
	private List<KeepYearsBillInfoVO> billLists;
	private Resources resources;  
	/**
	 * Holds the row being bound right now; getView sets it on each call and the helper methods
	 * read it, so it is only valid during that call.
	 */
	private ViewHolder holder;
	
	/**
	 * Each of these menus carries only a menu code, and every row's listener for the matching
	 * button shares it.
	 */
	private MenuVO oneKeyChargeMenu;
	private MenuVO bookingBillMenu;
	private MenuVO backBillMenu;

	
	/**
	 * Builds the three menus once so all rows reuse them, and one KeepYearsBillBI tied to the
	 * activity.
	 */
	public KeepYearsBillListAdapter(Activity context, TextView currTextView) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		this.resources = context.getResources();
		this.billLists = super.billLists;
		this.oneKeyChargeMenu = new MenuVO();
		this.bookingBillMenu = new MenuVO();
		this.backBillMenu = new MenuVO();

		this.oneKeyChargeMenu.menuCode = "IDM_PDA_ANDROID_KEEPYEARS_ONEKEYCHARGE";  //一键核销操作ID
		this.bookingBillMenu.menuCode = "IDM_PDA_ANDROID_KEEPYEARS_BOOK";  //预约操作ID
		this.backBillMenu.menuCode = "IDM_PDA_ANDROID_KEEPYEARS_BACKBILL";  //回单操作ID

		
		this.keepYearsBillBI = new KeepYearsBillBI(context);	
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row inflates the item layout and caches each child view in a holder stored as the
		// tag, while a recycled row reads its holder back, so view lookups happen once per row
		// view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_keepyears_billlist_item, null);
			holder.callOpt = (Button) convertView.findViewById(R.id.keepyears_bt_billOpt);
			holder.clogCode = (TextView) convertView.findViewById(R.id.keepyears$list_tv_clogCode);
	        holder.bookingTime = (TextView) convertView.findViewById(R.id.keepyears$list_tv_bookingTime);
	        holder.workAction = (TextView) convertView.findViewById(R.id.keepyears$list_tv_workAction);
	        holder.workActionLl = (LinearLayout) convertView.findViewById(R.id.keepyears$list_tv_workAction_ll);

	        holder.processFlag = (TextView) convertView.findViewById(R.id.keepyears_tv_processFlag);
	        holder.befAlarmFlag = (TextView) convertView.findViewById(R.id.keepyears_tv_befAlarmFlag);
	        
	        		
	        holder.orderId = (TextView) convertView.findViewById(R.id.keepyears_tv_orderId);
	        holder.subName = (TextView) convertView.findViewById(R.id.keepyears_tv_subName);
	        holder.contactor = (TextView) convertView.findViewById(R.id.keepyears_tv_contactor);
	        holder.contactPhone = (TextView) convertView.findViewById(R.id.keepyears_tv_contactPhone);
	        holder.vipFlag = (TextView) convertView.findViewById(R.id.keepyears_tv_vipFlag);
	        holder.subAddress = (TextView) convertView.findViewById(R.id.keepyears_tv_subAddress);
	        holder.bankAccounts = (TextView) convertView.findViewById(R.id.keepyears_tv_bankAccounts);
	        holder.bureauName = (TextView) convertView.findViewById(R.id.keepyears_tv_bureauName);
	        holder.businessAcceptor = (TextView) convertView.findViewById(R.id.keepyears_tv_businessAcceptor);
	        holder.repairoperInfo = (TextView) convertView.findViewById(R.id.keepyears_tv_repairoperInfo);
	        holder.infoPointNum = (TextView) convertView.findViewById(R.id.keepyears_tv_infoPointNum);
	        holder.oldInstAddress = (TextView) convertView.findViewById(R.id.keepyears_tv_oldInstAddress);
	        
	        holder.oneKeyChargeBtn = (Button) convertView.findViewById(R.id.keepyearsBill$list_bt_onekeycharge);
	        holder.bookingBillBtn = (Button) convertView.findViewById(R.id.keepyearsBill$list_bt_bookingBill);
	        holder.backBillBtn = (Button) convertView.findViewById(R.id.keepyearsBill$list_bt_backBill);
	        holder.showDetailsBtn = (Button) convertView.findViewById(R.id.keepyearsBillList$btn_showDetail);
	        holder.listLl = (LinearLayout) convertView.findViewById(R.id.keepyears$list_ll_details);
	        
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The listener is replaced on every bind, so a tap toggles the position shown now and not
		// the one the recycled view first held.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});

		final KeepYearsBillInfoVO billVO = billLists.get(position);
		holder.clogCode.setText(billVO.getClogCode());
		
		// A null or empty booking time shows as two dashes.
		String bookingTime = TextUtils.isEmpty(billVO.getBookingTime())?"--":billVO.getBookingTime();
		holder.bookingTime.setText(bookingTime);
		
        String workAction = billVO.getWorkActionName();
        // The work-action line is hidden entirely when there is no name; it is made visible again
        // otherwise because the row may be reused from a bill that hid it.
        if (TextUtils.isEmpty(workAction)) {
        	holder.workActionLl.setVisibility(View.GONE);
        }else {
        	holder.workActionLl.setVisibility(View.VISIBLE);
			holder.workAction.setText(workAction);
		}
        
		holder.orderId.setText(billVO.getOrderId());
		holder.subName.setText(billVO.getSubName());
		holder.contactor.setText(billVO.getContactor());
		holder.contactPhone.setText(billVO.getContactPhone());

		holder.vipFlag.setText(billVO.getVipFlag());

		holder.subAddress.setText(billVO.getSubAddress());
		holder.bankAccounts.setText(billVO.getBankAccounts());
		holder.bureauName.setText(billVO.getBureauName());
		holder.businessAcceptor.setText(billVO.getBusinessAcceptor());
		holder.repairoperInfo.setText(billVO.getRepairoperInfo());
		holder.infoPointNum.setText(billVO.getInfoPointNum());
		holder.oldInstAddress.setText(billVO.getOldInstAddress());
		
		//设置处理标识
		holder.processFlag.setVisibility(View.GONE);
		// The flag icon and the back-bill button are reset first because the row may be reused
		// from a bill with another flag. ACCEPT, REVERT and VERIFY then show an icon and set the
		// call button background, while ATTEMPER keeps the icon hidden and also hides the
		// back-bill button. Matching ignores case, so accept and ACCEPT act alike.
		holder.backBillBtn.setVisibility(View.VISIBLE);
		String processFlag = billVO.getProcessFlag();
		if ("ACCEPT".equalsIgnoreCase(processFlag)) {
			Drawable img = resources.getDrawable(R.drawable.bill_daijie);
			// Bounds must be set before setCompoundDrawables, which draws the drawable at its own
			// bounds, here its minimum size.
			img.setBounds(0, 0, img.getMinimumWidth(),img.getMinimumHeight());
			holder.processFlag.setCompoundDrawables(img, null, null, null);
			holder.processFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
		} else if ("REVERT".equalsIgnoreCase(processFlag)) {
			Drawable img = resources.getDrawable(R.drawable.bill_return);
			img.setBounds(0, 0, img.getMinimumWidth(),img.getMinimumHeight());
			holder.processFlag.setCompoundDrawables(img, null, null, null);
			holder.processFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
		}else if ("ATTEMPER".equalsIgnoreCase(processFlag)) {
			holder.processFlag.setVisibility(View.GONE);
			holder.backBillBtn.setVisibility(View.GONE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_attemper);
		}else if ("VERIFY".equalsIgnoreCase(processFlag)) {
			Drawable img = resources.getDrawable(R.drawable.bill_verify);
			img.setBounds(0, 0, img.getMinimumWidth(),img.getMinimumHeight());
			holder.processFlag.setCompoundDrawables(img, null, null, null);
			holder.processFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_verify);
		}
		
		//是否预警
		holder.befAlarmFlag.setVisibility(View.GONE);
		// Any non-empty alarm value shows the icon; the value itself is never displayed.
		if (!TextUtils.isEmpty(billVO.getBefAlarmFlag())) {
			holder.befAlarmFlag.setVisibility(View.VISIBLE);
			Drawable img = resources.getDrawable(R.drawable.sys_prewarm);
			img.setBounds(0, 0, img.getMinimumWidth(),img.getMinimumHeight());
			holder.befAlarmFlag.setCompoundDrawables(img, null, null, null);
		}

		// Reads the inherited expanded state by position, so expansion follows the data item
		// rather than the recycled view.
		setExpanded(mExpanded[position]);
		// 监听
		setListener(billVO);
		return convertView;
	}
	
	/**
	 * Works on the holder field, so it applies to the row bound in the current getView call.
	 */
	private void setExpanded(boolean expanded){
		holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Replaces every button listener on each bind, so the closures capture this row's bill.
	 */
	private void setListener(final KeepYearsBillInfoVO billVO){
		//一键核销
		holder.oneKeyChargeBtn.setOnClickListener(new BillBtnListener(oneKeyChargeMenu, billVO));
		//预约
		holder.bookingBillBtn.setOnClickListener(new BillBtnListener(bookingBillMenu, billVO));
		//回单
		holder.backBillBtn.setOnClickListener(new BillBtnListener(backBillMenu, billVO));
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bill travels as a Serializable under key billVO inside a bundle stored as
				// extra bundle, and the receiving screen must read it with those same keys.
				Intent intent = new Intent(context, KeepYearsBillDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("billVO", billVO);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}
		});

		
		//呼叫客户
		final String linkPhone = holder.contactPhone.getText().toString();
		// The number is read from the TextView just filled from the bill and captured at bind
		// time.
		holder.callOpt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The span from index 7 to 18 starts right after the seven-character question and
				// colours the recording notice red; SPAN_EXCLUSIVE_INCLUSIVE also colours text
				// inserted at its end.
				SpannableStringBuilder builder = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.RED);
				// 设置指定位置的文字的前景色
				builder.setSpan(blackSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				TextView viewTv = new TextView(context);
				viewTv.setText(builder);
				
				DialogUtil.displayQuestion(context, "系统提示", viewTv, 60,
				new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Length picks the path: 7 to 11 characters dial at once, 12 or
								// more open an editable dialog, and 1 to 6 only show an error. For
								// example, an 11-character number is called directly, while a
								// 15-character one goes to the dialog.
								if(TextUtils.isEmpty(linkPhone)){
									Toast.makeText(context, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
								}else if(linkPhone.length()>6&&linkPhone.length()<12){
									// The call is recorded through InterfaceRecord with the bill's
									// main serial number and ONE_CALL before dialling starts.
									new InterfaceRecord(billVO.getMainSn(),
											"", "ONE_CALL", "", "", context,linkPhone)
									.execute();
									
									// The dialler is launched 3 seconds after the call record is
									// started, posted so that the screen stays responsive meanwhile.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											// ACTION_CALL places the call without showing the
											// dialler first and needs the CALL_PHONE permission;
											// the number goes through StringUtil4Bill.getNumber
											// first.
											Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+StringUtil4Bill.getNumber(linkPhone)));
											context.startActivity(intent);
										}
									}, 3000);
								}else if(linkPhone.length()> 11 ){
				        			final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
				        			formDialog.setTitle(context.getString(R.string.bill_phoneCall));
				        			
				        			// The field starts with the stored number and can be edited;
				        			// its text is read only when the call button is pressed.
				        			final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
				        			tel.setText(linkPhone);
				        			tel.setFocusable(true);
				        			tel.setEnabled(true);
				        			formDialog.setDescHeight(140);
				        				
				        			formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call),new View.OnClickListener() {
				        						@Override
				        						public void onClick(View v) {
				        							String telNum = tel.getText().toString();
				        							// The edited number must again be 7 to 11 characters
				        							// long, otherwise the same error toast appears.
				        							if(telNum.length()>6&&telNum.length()<12){
				        								new InterfaceRecord(billVO.getMainSn(),
				        										"", "ONE_CALL", "", "", context,telNum)
				        								.execute();
				        									
				        								// Same record-then-dial order and 3-second delay as
				        								// the direct path, using the edited number.
				        								new Handler().postDelayed(new Runnable() {
				        									@Override
				        									public void run() {
				        										Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+StringUtil4Bill.getNumber(telNum)));
				        										context.startActivity(intent);
				        									}
				        								}, 3000);
				        							}else{
				        								Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
				        							}
				        						}
				        			});
				        			formDialog.show();
				        		}else{
				        			Toast.makeText(context, "联系号码有误", Toast.LENGTH_SHORT).show();
				        			
				        		}
							}
						},
						null).setTitleIcon(R.drawable.phone);
			}
		});
	}
	
	/**
	 * Holds a fixed menu and one row's bill, so a click hands both to dealBill.
	 */
	private class BillBtnListener implements View.OnClickListener {
		private MenuVO menuVO;
		private KeepYearsBillInfoVO billVO;

		public BillBtnListener(MenuVO menuVO, KeepYearsBillInfoVO billVO) {
			this.menuVO = menuVO;
			this.billVO = billVO;
		}

		@Override
		public void onClick(View v) {
			keepYearsBillBI.dealBill(menuVO, billVO);
		}
	}

	/**
	 * Caches a row's child views so that rebinding skips repeated findViewById lookups.
	 */
	public final class ViewHolder{
		public LinearLayout workActionLl;
		public TextView befAlarmFlag;
		public TextView processFlag;
		public LinearLayout listLl;
		public TextView orderId;
		public TextView subName;
		public TextView contactor;
		public TextView contactPhone;
		public TextView vipFlag;
		public TextView subAddress;
		public TextView bankAccounts;
		public TextView bureauName;
		public TextView businessAcceptor;
		public TextView workAction;
		public TextView repairoperInfo;
		public TextView infoPointNum;
		public TextView oldInstAddress;
		
		public Button callOpt;
		public TextView clogCode;
		public TextView bookingTime;
		
		public Button oneKeyChargeBtn;
		public Button bookingBillBtn;
		public Button backBillBtn;
		public Button showDetailsBtn;
	}
}
