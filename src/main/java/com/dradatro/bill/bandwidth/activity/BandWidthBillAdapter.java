/*
 * Shows each bandwidth bill from the paged list that BillListBaseAdapter holds. getView binds a
 * bill into a recycled row through a ViewHolder and first hides every optional flag and action
 * button. It then reveals them from the bill's processFlag, mainProcessFlag, subprocflag, work
 * type and end time, counting the status flags it shows. The accept, revert, back and feedback
 * buttons each pass their MenuVO and bill to one shared BandWidthBillBI; its onComplete marks an
 * accepted bill "REVERT" and redraws the list. Tapping a row calls the base class's toggle, and
 * mExpanded decides whether the row's details are shown.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bandwidth.service.BandWidthBillBI;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BandWidthBillAdapter extends BillListBaseAdapter<BandWidthBillVO> {
    
	private Resources resources;
    private MenuVO acceptBillMenu;
    private MenuVO feedbackMenu;
    private MenuVO backBillMenu;
    private MenuVO revertBillMenu;
    /**
     * The same list object as the base class's billLists, read by position in getView.
     */
    private List<BandWidthBillVO> billLists;
    private Activity context;
    private BandWidthBillBI openBillBI;
    
    /**
     * Holder of the row currently being bound. setExpanded and setListener read this field, so
     * they are correct only when called inside getView after it has been assigned.
     */
    private ViewHolder holder;
    
	public BandWidthBillAdapter(final Activity context) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		resources = context.getResources();
		
		this.billLists = super.billLists;
		this.acceptBillMenu = new MenuVO();
        this.feedbackMenu = new MenuVO();
        this.backBillMenu = new MenuVO();
        this.revertBillMenu = new MenuVO();
        
        // These codes tell dealBill which action to run; onComplete compares against the accept
        // code to decide whether to update the bill.
        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_BANDWIDTH_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_BANDWIDTH_FEEDBACK";
        backBillMenu.menuCode = "IDM_ANDROID_BILL_BANDWIDTH_BACKBILL";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_BANDWIDTH_REVERT";

		acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
		feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
		backBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
		revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
		
		
		 openBillBI = new BandWidthBillBI(context)
		 {
			 	@Override
				public void onComplete(boolean sucess, MenuVO menuVO, BandWidthBillVO installBillVO) {
					// Only a successful accept changes local state. The bill object is changed in
					// place, so after notifyDataSetChanged its row falls into the "REVERT" branch
					// of getView and shows revert and back buttons instead of accept.
					if(sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_BANDWIDTH_ACCEPT"))
					{
						installBillVO.setProcessFlag("REVERT");//接单后状态改为销单
						notifyDataSetChanged();
					}
				}
		 };
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are inflated once and their child views cached in the tag; recycled rows reuse the
		// holder and keep whatever the previous bill left on them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_open_billlist_item, null);

			// 前台显示的初始化
			holder.mainSn = (TextView) convertView.findViewById(R.id.open_tv_mainSn);
			holder.mainBillStatus = (TextView) convertView.findViewById(R.id.open_tv_mainBillStatus);
			holder.dispatchsn = (TextView) convertView.findViewById(R.id.open$list_tv_dispatchsn);
			holder.clogCode = (TextView) convertView.findViewById(R.id.open$list_tv_clogCode);
			holder.limitTime = (TextView) convertView.findViewById(R.id.open$list_tv_limitTime);
			holder.endTime = (TextView) convertView.findViewById(R.id.open$list_tv_endTime);
			holder.showDetailsBtn = (Button) convertView.findViewById(R.id.openBillList$btn_showDetail);
			holder.linkphone = (TextView) convertView.findViewById(R.id.open_tv_contactorPhone);
			holder.linkMan = (TextView) convertView.findViewById(R.id.open_tv_contactor);
			holder.bookStartTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookBeginTime);
			holder.bookEndTime = (TextView) convertView.findViewById(R.id.openBill$list_tv_bookEndTime);

			// listItem左侧图片显示
			holder.billStatus = (TextView) convertView.findViewById(R.id.open_tv_procflag);
			holder.djfFlag = (TextView) convertView.findViewById(R.id.open_tv_djflag);
			holder.isInstallModRes = (TextView) convertView.findViewById(R.id.open_tv_isInstallModRes);
			holder.workAction = (TextView) convertView.findViewById(R.id.open_tv_workAction);
			holder.relateflag = (TextView) convertView.findViewById(R.id.open_tv_relate);
			holder.orderGroupFlag = (TextView) convertView.findViewById(R.id.open_tv_orderGroup);
			holder.alarmFlag = (TextView) convertView.findViewById(R.id.open_tv_alarmflag);
			holder.timeoutlag = (TextView) convertView.findViewById(R.id.open_tv_timeoutlag);
			holder.procFlag = (TextView) convertView.findViewById(R.id.open_tv_processflag);
			holder.subprocflag = (TextView) convertView.findViewById(R.id.open_tv_subprocflag);


			// 接单和销单按钮
			holder.acceptBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_acceptBill);
			holder.feedbackBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_feedback);
			holder.callOpt = (ImageButton) convertView.findViewById(R.id.open_bt_billOpt);
			// 退单、反馈、相关资源、销单、预约按钮
			holder.backBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_backBill);
			holder.relateBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_relateBtn);
			holder.revertBillBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_revertBill);
			holder.orderGroupBtn = (Button) convertView.findViewById(R.id.openBill$list_bt_orderGroupBtn);
			
			holder.ly_bookStartTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookBeginTime);
			holder.ly_bookEndTime = (LinearLayout) convertView.findViewById(R.id.openBill$ly_bookEndTime);
			holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.open$ly_state_btn_list);
			
			holder.listLl = (LinearLayout) convertView.findViewById(R.id.open$list_ll_details);
			holder.ly_firstReceptTime = (LinearLayout) convertView.findViewById(R.id.open$ly_receptTime);
			
			convertView.setTag(holder);// 绑定ViewHolder对象

		} else {
			holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		// Set on every bind because a recycled row may now stand for a different position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});

		// 设置资源
		BandWidthBillVO billVo = billLists.get(position);
		
		//填充数据==========
		holder.clogCode.setText(billVo.getClogCode());
		holder.linkphone.setText(billVo.getContactphone());
		holder.linkMan.setText(billVo.getContactor());
		holder.mainSn.setText(billVo.getMainsn());
		holder.dispatchsn.setText(billVo.getDispatchsn());
		holder.limitTime.setText(billVo.getBilllimit());
		holder.endTime.setText(billVo.getEndTime());
		
		//默认都不显示的tv
		holder.ly_firstReceptTime.setVisibility(View.GONE);
		holder.workAction.setVisibility(View.GONE);
		holder.orderGroupFlag.setVisibility(View.GONE);
		holder.djfFlag.setVisibility(View.GONE);
		holder.isInstallModRes.setVisibility(View.GONE);
		holder.relateflag.setVisibility(View.GONE);
		holder.procFlag.setVisibility(View.GONE);
		holder.alarmFlag.setVisibility(View.GONE);
		holder.timeoutlag.setVisibility(View.GONE);
		
		//默认都不显示的按钮
		holder.acceptBillBtn.setVisibility(View.GONE);
		holder.revertBillBtn.setVisibility(View.GONE);
		holder.backBillBtn.setVisibility(View.GONE);
		holder.relateBtn.setVisibility(View.GONE);
		holder.orderGroupBtn.setVisibility(View.GONE);
		
		// 定义一个状态计数器
		int l = 0;
		
		//预约开始时间
		if(!TextUtils.isEmpty(billVo.getBookStartTime())){
			holder.ly_bookStartTime.setVisibility(View.VISIBLE);
			holder.bookStartTime.setText(billVo.getBookStartTime());
		}else{
			holder.ly_bookStartTime.setVisibility(View.GONE);
		}
		//预约结束时间
		if(!TextUtils.isEmpty(billVo.getBookEndTime())){
			holder.ly_bookEndTime.setVisibility(View.VISIBLE);
			holder.bookEndTime.setText(billVo.getBookEndTime());
		}else{
			holder.ly_bookEndTime.setVisibility(View.GONE);
		}
		
		//workType/workAction
		if(!TextUtils.isEmpty(billVo.getWorkType())){
			holder.workAction.setVisibility(View.VISIBLE);
			l++;
		}else{
			holder.workAction.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(billVo.getWorkAction())){
			holder.workAction.setText(billVo.getWorkType()+"/"+billVo.getWorkAction());
		}else{
			holder.workAction.setText(billVo.getWorkType());
		}
		
		
		//设置subprocflag
		if("REQBOOKING".equalsIgnoreCase(billVo.getSubprocflag())){
			// Sub-state codes are compared ignoring case. RECEDEBILL also swaps the call button's
			// icon.
			holder.subprocflag.setText("请求预约");
		}else if("REQHANGDOWN".equalsIgnoreCase(billVo.getSubprocflag())){
			holder.subprocflag.setText("请求解挂");
		}else if("REQCHGDISP".equalsIgnoreCase(billVo.getSubprocflag())){
			holder.subprocflag.setText("请求转派");
		}else if("REQHANGUP".equalsIgnoreCase(billVo.getSubprocflag())){
			holder.subprocflag.setText("请求挂起");
		}else if("RECEDEBILL".equalsIgnoreCase(billVo.getSubprocflag())){
			holder.subprocflag.setText("退单");
			holder.backBillBtn.setVisibility(View.GONE);
			holder.callOpt.setImageResource(R.drawable.bill_backbill);
		}
		
		//主单据状态设置
		if("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())){
			holder.mainBillStatus.setText("挂起");	
		}else if("BILLDEAL".equalsIgnoreCase(billVo.getMainProcessFlag())){
			holder.mainBillStatus.setText("工单处理中");
		}else{
			holder.mainBillStatus.setText("");
		}
		
		//工单状态判断
		if("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())){
			holder.billStatus.setText("挂起");
			holder.procFlag.setBackgroundResource(R.drawable.bill_hangup);
			holder.callOpt.setImageResource(R.drawable.bill_mainhangup);
			holder.feedbackBtn.setVisibility(View.GONE);
			l++;
			if("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())){				
				holder.acceptBillBtn.setVisibility(View.GONE);
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.backBillBtn.setVisibility(View.GONE);
			}
			holder.acceptBillBtn.setVisibility(View.GONE);
			holder.revertBillBtn.setVisibility(View.GONE);
			holder.backBillBtn.setVisibility(View.GONE);
		}else{
			// Any state other than HANGUP shows feedback. ACCEPT adds the accept button and REVERT
			// adds revert and back, but in both cases only while the main bill is not hung up.
			holder.feedbackBtn.setVisibility(View.VISIBLE);
			if("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())){
				if("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())){
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.backBillBtn.setVisibility(View.GONE);
				}else{
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.backBillBtn.setVisibility(View.GONE);
					holder.acceptBillBtn.setVisibility(View.VISIBLE);
					holder.backBillBtn.setEnabled(true);
					holder.acceptBillBtn.setEnabled(true);
				}
				holder.billStatus.setText("待接单");
				holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
				holder.callOpt.setImageResource(R.drawable.icrecive);
			}else if("REVERT".equalsIgnoreCase(billVo.getProcessFlag())){
				if("HANGUP".equalsIgnoreCase(billVo.getMainProcessFlag())){
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.backBillBtn.setVisibility(View.GONE);
				}else{
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.VISIBLE);
					holder.backBillBtn.setVisibility(View.VISIBLE);
					holder.backBillBtn.setEnabled(true);
					holder.revertBillBtn.setEnabled(true);
				}
				holder.billStatus.setText("待回单");
				holder.procFlag.setBackgroundResource(R.drawable.bill_return);
				holder.callOpt.setImageResource(R.drawable.sys_icback);
			}
		}
		
		//判断工单是否超时
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date();	        	
		try {
			Date timeoutDate = sd.parse(billVo.getEndTime());
			// These checks use case-sensitive equals. Hung-up bills and DOORCLOSED sub-states
			// never show the timeout flag, even when their end time has passed.
			if("HANGUP".equals(billVo.getMainProcessFlag())||"HANGUP".equals(billVo.getProcessFlag())||"DOORCLOSED".equals(billVo.getSubprocflag())){
				
			}else if (curDate.after(timeoutDate)) {
				//超时了
				holder.timeoutlag.setVisibility(View.VISIBLE);
				holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
				l++;
			}
		} catch (Exception e) {
			holder.timeoutlag.setVisibility(View.GONE);
		}
		
		// The counter holds the work-type, hang-up and timeout flags shown. A bill that is hung up
		// and has a work type gives 2, so the strip shows; a bill with none of the three gives 0,
		// so the strip is hidden.
		if(l==0){
			//如果该工单没有状态，则隐藏状态按钮所在的ly
			holder.ly_state_btn_list.setVisibility(View.GONE);
		}else{
			//如果该工单有状态，则显示状态按钮所在的ly
			holder.ly_state_btn_list.setVisibility(View.VISIBLE);
		}
				
		//根据mExpanded[]设置部分View
		setExpanded(mExpanded[position]);
		// 给按钮设置setOnClickListener
		setListener(billVo);

		return convertView;
	}

	/** 展开、收缩 */
	private void setExpanded(final boolean expanded) {
		if (expanded) {
			holder.listLl.setVisibility(View.VISIBLE);
		} else {
			holder.listLl.setVisibility(View.GONE);
		}
	}


	/** ViewHolder内部类 */
	public final class ViewHolder {

		public TextView clogCode;
		public TextView mainSn;
		public TextView dispatchsn;
		public TextView linkMan;
		public TextView linkphone;
		public TextView endTime;
		public TextView billStatus;
		public TextView djfFlag;
		public TextView isInstallModRes;
		public TextView relateflag;
		public TextView orderGroupFlag;
		public TextView limitTime;
		public TextView bookStartTime;
		public TextView bookEndTime;
		
		public TextView timeoutlag;
		
		public TextView procFlag;
		public TextView alarmFlag;
		public TextView mainBillStatus;
		public TextView subprocflag;
		public TextView workAction;
		
		// 展开的layout
		public LinearLayout listLl;

		// 另外显示的layout
		public LinearLayout ly_bookStartTime;
		public LinearLayout ly_bookEndTime;
		public LinearLayout ly_state_btn_list;
		public LinearLayout ly_firstReceptTime;
		// 按钮
		public Button acceptBillBtn;
		public Button backBillBtn;
		public Button showDetailsBtn;
		public Button feedbackBtn;
		public Button relateBtn;
		public Button revertBillBtn;
		public Button orderGroupBtn;
		public ImageButton callOpt;

	}
	
	/** 给按钮设置监听器 */
	private void setListener(final BandWidthBillVO billVO) {

		holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
		holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
		holder.backBillBtn.setOnClickListener(new BillBtnListener(backBillMenu, billVO));
		holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));

		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle billBundle = new Bundle();
				billBundle.putSerializable("billVO", billVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", billBundle);
				intent.setClass(context, BandWidthBillDetailActivity.class);

				context.startActivity(intent);
			}
		});

		// Copied into final locals for the nested dialog listener below.
		final String linkPhone = billVO.getContactphone();
		final String mainsn = billVO.getMainsn();

		holder.callOpt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Numbers of six characters or fewer are refused with a toast. Otherwise
						// StringUtil4Bill.getNumber prepares the number and the call starts
						// through android.intent.action.CALL, which needs the CALL_PHONE
						// permission.
						if (linkPhone != null && linkPhone.length() > 6) {
							Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + StringUtil4Bill.getNumber(linkPhone)));
							context.startActivity(intent);
						} else {
							Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
						}
					}
				}, null).setTitleIcon(R.drawable.phone);
			}
		});

	}

	/**
	 * 按钮监听器
	 */
	private class BillBtnListener implements View.OnClickListener {
		/**
		 * Pairs one action button's menu with the bill bound to that row when the listener was
		 * created.
		 */
		private MenuVO menuVO;
		private BandWidthBillVO billVO;

		public BillBtnListener(MenuVO menuVO, BandWidthBillVO billVO) {
			this.menuVO = menuVO;
			this.billVO = billVO;
		}

		@Override
		public void onClick(View v) {
			// The result comes back through the onComplete override given in the constructor.
			openBillBI.dealBill(menuVO, billVO,false);
		}
	}
	
}
