/*
 * Binds each open-state work order in the base adapter's list to a recycled list row: it fills the
 * row's text fields, shows status icons and action buttons according to the order's flags, and
 * wires the click handlers. getView first caches the child views in a ViewHolder and stores it in
 * the shared holder field. It then calls setExpanded and setListener, which both act on that
 * field, so they must run after the holder is bound for the same row. The action buttons send a
 * menu and the order to StateOpenBillBI.dealBill, whose onComplete turns a successful accept into
 * the revert state and refreshes the list. The call button opens one of two dialing flows, chosen
 * by the current user's nativeNetId.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.dradatro.bill.statecosbill.open.service.StateOpenBillBI;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.List;

/**
 * 开通工单列表的适配器
 *
 */
public class StateOpenBillListAdapter extends BillListBaseAdapter<StateOpenBillVO> {
	/**
	 * Activity used to inflate dialogs, look up strings and start the detail screen and phone
	 * calls.
	 */
	private Activity			context;
	/**
	 * Holder of the row most recently bound by getView. setExpanded and setListener read it
	 * instead of taking a parameter, so it only refers to the right row between its assignment in
	 * getView and the return.
	 */
	private ViewHolder			holder;
	private Resources			resources;
	/**
	 * Alias of the base adapter's list, so rows are read from the same list the base class fills.
	 */
	private List<StateOpenBillVO>	billLists;
	/**
	 * Menu objects are built once in the constructor and handed to BillBtnListener for dealBill;
	 * one shared instance per action serves every row.
	 */
	private MenuVO				acceptBillMenu;
	private MenuVO				backBillMenu;
	private MenuVO				revertBillMenu;
	private MenuVO				hastenMenu;
	private MenuVO				feedBackMenu;
	/**
	 * Runs the bill actions; the onComplete override in the constructor reacts to their results.
	 */
	private StateOpenBillBI		openBillBI;

	/**
	 * Passes Contans.PAGE_SIZE to the base adapter and builds the five menus and the bill service
	 * once, so all rows share them.
	 */
	public StateOpenBillListAdapter(Activity context){
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		this.resources = context.getResources();
		this.billLists = super.billLists;
		
		acceptBillMenu = new MenuVO();
		backBillMenu = new MenuVO();
		revertBillMenu = new MenuVO();
		hastenMenu = new MenuVO();
		feedBackMenu = new MenuVO();

		// The accept code must match the literal checked in onComplete, or a successful accept
		// will no longer switch the row to the revert state.
		acceptBillMenu.menuCode = "IDM_PDA_ANDROID_STATECOSBILL_OPEN_ACCEPT";
		backBillMenu.menuCode = "IDM_PDA_ANDROID_STATECOSBILL_OPEN_BACK";
		revertBillMenu.menuCode = "IDM_PDA_ANDROID_STATECOSBILL_OPEN_REVERT";
		hastenMenu.menuCode = "IDM_PDA_ANDROID_STATECOSBILL_OPEN_HASTEN";
		feedBackMenu.menuCode = "IDM_PDA_ANDROID_STATECOSBILL_OPEN_FEEDBACK";

		// 接单
		acceptBillMenu.menuName = this.context.getResources()
				.getString(R.string.bill_acceptBill);
		// 退单
		backBillMenu.menuName = this.context.getResources().getString(
				R.string.bill_backBill);
		// 回单
		revertBillMenu.menuName = this.context.getResources().getString(
				R.string.bill_revertBill);
		// 催单
		hastenMenu.menuName = this.context.getResources().getString(
				R.string.bill_hasten_equip);
		// 反馈
		feedBackMenu.menuName = this.context.getResources().getString(
				R.string.bill_feedback);
		
		openBillBI = new StateOpenBillBI(context){
			@Override
			public void onComplete(boolean sucess,MenuVO menuVO,StateOpenBillVO installBillVO) {
				// After a successful accept, the same order object held in billLists is set to
				// REVERT. getView compares flags case-insensitively, so the next redraw hides the
				// accept button and shows the revert button. Failures and the other menus change
				// nothing here.
				if(sucess && menuVO.menuCode.equals("IDM_PDA_ANDROID_STATECOSBILL_OPEN_ACCEPT")) {
					installBillVO.setProcessFlag("REVERT");
					StateOpenBillListAdapter.this.notifyDataSetChanged();
				}
				
			}
			
		};
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final StateOpenBillVO billVo;
		// One-based number shown before the order id; for example, position 0 shows "(1)".
		int index = position+1;
		// Child views are inflated and looked up only for a new row. Recycled rows reuse the
		// holder stored in the tag, so every field below must be reset on each bind or it keeps
		// the previous order's values.
		if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.bill_statecos_open_billlist_item, null);
				holder.reqRevertTime = (TextView) convertView
						.findViewById(R.id.statecos_open$list_tv_reqRevertTime);
				holder.mainSn = (TextView) convertView
						.findViewById(R.id.statecos_open$list_tv_mainSn);
				holder.repairOpername = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_repairOpername);
				holder.showDetailsBtn = (Button) convertView
						.findViewById(R.id.statecos_openBillList$btn_showDetail);
				holder.custGradeValue = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_custGradeValue);
				holder.linkMan = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_contactor);
				holder.openLevelValue = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_openLevelValue);
				holder.newWorkActionName= (TextView) convertView
						.findViewById(R.id.statecos_open_tv_newWorkActionName);
		
				holder.befalarmtime = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_befalarmtime);

				/**
				 * 时间段
				 */
				holder.bookingBeginTime = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_bookBeginTime);
				holder.bookingEndTime = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_bookEndTime);
				/**
				 * 地址
				 */
				holder.address = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_address);
				/**
				 * 告警图标
				 */
				holder.alarmFlag = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_alarmflag);
				/**
				 * vip图标
				 */
				holder.vipflag = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_vipflag);
				/**
				 * 超时图标
				 */
				holder.timeoutlag = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_timeoutlag);
				/**
				 * 处理状态标志（挂起，待接，回单）
				 */
				holder.procFlag = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_processflag);
				/**
				 * 二次装拆标志
				 */
				holder.twiceFlag = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_twice);
				/**
				 * 接单按钮
				 */
				holder.acceptBillBtn = (Button) convertView
						.findViewById(R.id.statecos_openBill$list_bt_acceptBill);
				/**
				 * 联系人按钮
				 */
				holder.callOpt = (Button)convertView.findViewById(R.id.statecos_open_bt_billOpt);
				/**
				 * 退单按钮
				 */
				holder.backBillBtn = (Button) convertView
						.findViewById(R.id.statecos_openBill$list_bt_backBill);

				/**
				 * 回单按钮
				 */
				holder.revertBillBtn = (Button) convertView
						.findViewById(R.id.statecos_openBill$list_bt_revertBill);
				/**
				 * 催单按钮
				 */
				holder.hastenBtn = (Button) convertView
						.findViewById(R.id.statecos_openBill$list_bt_hasten);
				holder.feedBackBtn = (Button) convertView
						.findViewById(R.id.statecos_openBill$list_bt_feedback);

				holder.ly_state_btn_list = (LinearLayout) convertView
						.findViewById(R.id.statecos_open$ly_state_btn_list);
				holder.listLl = (LinearLayout) convertView
						.findViewById(R.id.statecos_open$list_ll_details);
				holder.ossOrderId = (TextView) convertView
						.findViewById(R.id.statecos_open_tv_ossOrderIdValue);
				holder.custName = (TextView) convertView
						.findViewById(R.id.statecos_listview_item_subname);
				holder.specialty = (TextView) convertView
						.findViewById(R.id.statecos_listview_item_specialty);
				holder.workTypeNameLL = (LinearLayout) convertView
						.findViewById(R.id.statecos_open$ly_bill_workTypeName);
				holder.workTypeName = (TextView) convertView.findViewById(R.id.statecos_open_tv_workTypeName);
				// The tag lets the else branch recover these lookups when the view is recycled.
				convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The listener is replaced on every bind, so a recycled row toggles its new position in
		// the base adapter's expanded state.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggle(position);
				
			}
		});
		
		billVo = billLists.get(position);
		holder.mainSn.setText("("+(index)+")"+billVo.getOrderId());
		holder.custGradeValue.setText(billVo.getCustGradeValue());
		holder.openLevelValue.setText(billVo.getOpenLevelValue());
		holder.newWorkActionName.setText(billVo.getNewWorkActionName());
		holder.specialty.setText(billVo.getSpecialtyName());
		holder.custName.setText(billVo.getCustName());
		// Joins operator and post with a slash; Java string concatenation writes a null part as
		// the text null.
		holder.repairOpername.setText(billVo.getRepairOpername()+"/"+billVo.getRepairPostname());
		holder.reqRevertTime.setText(billVo.getReqRevertTime());
		holder.linkMan.setText(billVo.getContactor()+"/"+billVo.getContactphone());
		holder.specialty.setText(billVo.getSpecialtyName());
		holder.befalarmtime.setText(billVo.getBefalarmTime());
		holder.bookingBeginTime.setText(billVo.getBookingBegTime());
		holder.bookingEndTime.setText(billVo.getBookingEndTime());
		holder.address.setText(billVo.getAddress());
		holder.ossOrderId.setText(billVo.getOssOrderId());

		// 初始化图标隐藏,以下根据条件逐个显示
		holder.procFlag.setVisibility(View.GONE);
		holder.vipflag.setVisibility(View.GONE);
		holder.alarmFlag.setVisibility(View.GONE);
		holder.timeoutlag.setVisibility(View.GONE);
		holder.twiceFlag.setVisibility(View.GONE);

		// 初始化按钮
		holder.acceptBillBtn.setVisibility(View.GONE);
		// The back button is set hidden here and no branch below reveals it. Accept and revert are
		// shown only for their matching process flags.
		holder.revertBillBtn.setVisibility(View.GONE);
		holder.backBillBtn.setVisibility(View.GONE);
		
		// 光纤单已回时在工单类型后标红提示
		if(!TextUtils.isEmpty(billVo.getFlaggather())){
			// Only the second character of the flag string is tested. A "1" there appends a
			// bracketed suffix to the bill type; any other character shows the bill type alone.
			String gather = String.valueOf(billVo.getFlaggather().charAt(1));
			if("1".equals(gather)){
				SpannableStringBuilder infoBuilder = new SpannableStringBuilder(billVo.getBillTypeValue() + "[\u5149\u7ea4\u5355\u5df2\u56de]");
		        ForegroundColorSpan infoSpan = new ForegroundColorSpan(Color.RED);
		        // The appended suffix is seven characters including both brackets, so the span
		        // from length minus seven to the end colours exactly that suffix red and leaves
		        // the bill type in the default colour.
		        infoBuilder.setSpan(infoSpan, infoBuilder.length() - 7, infoBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.workTypeName.setText(infoBuilder);
			}else{
				holder.workTypeName.setText(billVo.getBillTypeValue());
			}
		}else{
			holder.workTypeName.setText(billVo.getBillTypeValue());
		}
		
		
		//拥有标志个数
		int stateBtnCount = 0;
		
		// The VIP flag shows for every customer grade other than this literal, including null or
		// empty grades.
		if(!"\u666e\u901a".equals(billVo.getCustGradeValue())){
			Drawable drawableVip = resources.getDrawable(R.drawable.bill_vip);
			drawableVip.setBounds(0, 0, drawableVip.getMinimumWidth(),drawableVip.getMinimumHeight());
			holder.vipflag.setCompoundDrawables(drawableVip, null, null, null);
			holder.vipflag.setVisibility(View.VISIBLE);
			stateBtnCount++;
		}

		// Each icon shown adds one to stateBtnCount, which later decides whether the whole flag
		// row is visible.
		if("1".equalsIgnoreCase(billVo.getBefAlarmFlag())){
			Drawable drawableAlarm = resources.getDrawable(R.drawable.bill_alarmflag);
			drawableAlarm.setBounds(0, 0, drawableAlarm.getMinimumWidth(),drawableAlarm.getMinimumHeight());
			holder.alarmFlag.setCompoundDrawables(drawableAlarm, null, null, null);
			holder.alarmFlag.setVisibility(View.VISIBLE);
			stateBtnCount++;
		}
		
		// A hung-up order shows only the hang-up icon and call-button background. The timeout and
		// second-order checks live in the else branch, so they are skipped for it, and no action
		// button is revealed.
		if("HANGUP".equalsIgnoreCase(billVo.getProcessFlag())){
			Drawable drawableState = resources.getDrawable(R.drawable.bill_hangup);
			drawableState.setBounds(0, 0, drawableState.getMinimumWidth(),drawableState.getMinimumHeight());
 			holder.procFlag.setCompoundDrawables(drawableState, null, null, null);
 			holder.procFlag.setVisibility(View.VISIBLE);
 			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_mainhangup);
 			stateBtnCount++;
		}else{
			// The accept and revert checks are separate ifs, but the flag holds one value, so at
			// most one matches. Each puts a different icon on the same procFlag view and sets a
			// matching call-button background.
			if("accept".equalsIgnoreCase(billVo.getProcessFlag())){
				Drawable drawableState = resources.getDrawable(R.drawable.bill_daijie);
				drawableState.setBounds(0, 0, drawableState.getMinimumWidth(),drawableState.getMinimumHeight());
	 			holder.procFlag.setCompoundDrawables(drawableState, null, null, null);
	 			holder.procFlag.setVisibility(View.VISIBLE);
	 			// 接单按钮显示，并可点击
				holder.acceptBillBtn.setVisibility(View.VISIBLE);
				holder.acceptBillBtn.setEnabled(true);
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
				stateBtnCount++;
			}
			if("revert".equalsIgnoreCase(billVo.getProcessFlag())){
				Drawable drawableState = resources.getDrawable(R.drawable.bill_return);
				drawableState.setBounds(0, 0, drawableState.getMinimumWidth(),drawableState.getMinimumHeight());
	 			holder.procFlag.setCompoundDrawables(drawableState, null, null, null);
	 			holder.procFlag.setVisibility(View.VISIBLE);
	 			// 回单按钮显示，并可点击
				holder.revertBillBtn.setVisibility(View.VISIBLE);
				holder.revertBillBtn.setEnabled(true);
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
				stateBtnCount++;
			}

			// 超时
			if ("1".equalsIgnoreCase(billVo.getIsTimeOut())) {
				holder.timeoutlag.setVisibility(View.VISIBLE);
				Drawable drawableTimeOut = resources
						.getDrawable(R.drawable.bill_timeout);
				drawableTimeOut.setBounds(0, 0,
						drawableTimeOut.getMinimumWidth(),
						drawableTimeOut.getMinimumHeight());
				holder.timeoutlag.setCompoundDrawables(drawableTimeOut, null,
						null, null);
				stateBtnCount++;
			}
			
			// 二次单
			if (!TextUtils.isEmpty(billVo.getOldBssOrderId())) {
				// Any non-empty old order id marks the order as a second order and shows the twice
				// icon.
				Drawable drawableTimeOut = resources
						.getDrawable(R.drawable.bill_twice);
				drawableTimeOut.setBounds(0, 0,
						drawableTimeOut.getMinimumWidth(),
						drawableTimeOut.getMinimumHeight());
				holder.twiceFlag.setCompoundDrawables(drawableTimeOut, null,
						null, null);
				holder.twiceFlag.setVisibility(View.VISIBLE);
				stateBtnCount++;
			}
		}
		// Hides the flag row when no icon was shown. For example, an order that gets no VIP flag,
		// no alarm, no recognised process flag, no timeout and no old id counts zero.
		if (stateBtnCount == 0) {
			holder.ly_state_btn_list.setVisibility(View.GONE);
		} else {
			holder.ly_state_btn_list.setVisibility(View.VISIBLE);
		}
		// Restores this position's expanded state from the base adapter's mExpanded array, because
		// a recycled row may still show another position's visibility.
		setExpanded(mExpanded[position]);
		setListener(billVo);
		return convertView;
	}

	/**
	 * Shows or hides the details section of the row in the holder field.
	 */
	private void setExpanded(boolean expanded) {
		holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
	}

	/**
	 * 给按钮添加点击事件
	 * 
	 * @param billVO
	 */
	private void setListener(final StateOpenBillVO billVO) {

		// New listeners are created on each bind, so every button acts on the order now shown and
		// not the one the recycled row held before.
		holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu,billVO));

		holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu,billVO));
		holder.backBillBtn.setOnClickListener(new BillBtnListener(backBillMenu,
				billVO));
		
		holder.hastenBtn.setOnClickListener(new BillBtnListener(hastenMenu,billVO));
		holder.feedBackBtn.setOnClickListener(new BillBtnListener(feedBackMenu,billVO));
		
		// Sends the order as a Serializable under the key billVO, inside a bundle stored as the
		// extra billBundle.
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			     Bundle billBundle = new Bundle();
			     billBundle.putSerializable("billVO", billVO);
			     Intent intent = new Intent();
			     intent.putExtra("billBundle", billBundle);
			     intent.setClass(context, StateBillMainDetailActivity.class);
			     context.startActivity(intent);
				
			}
		});
		// linkPhone keeps the raw contact number for the default flow, while linkPhoneHz and
		// custPhone become display labels for the choice list.
		final String linkPhone = billVO.getContactphone();
		String linkPhoneHz = billVO.getContactphone();
		// Empty numbers become a fixed placeholder that contains the marker text tested in the
		// choice handler. Non-empty ones get a five-character prefix, which is why the handler
		// later strips the first five characters.
		if(TextUtils.isEmpty(linkPhoneHz)){
			linkPhoneHz = "\u7528\u6237\u53f7\u7801\u4e0d\u5b58\u5728\uff01";
		}else{
			linkPhoneHz = "\u7528\u6237\u53f7\u7801:"+linkPhoneHz;
		}
		String custPhone = billVO.getCustPhone();
		if(TextUtils.isEmpty(custPhone)){
			custPhone = "\u5ba2\u6237\u7ecf\u7406\u53f7\u7801\u4e0d\u5b58\u5728\uff01";
		}else{
			custPhone = "\u5ba2\u6237\u7ecf\u7406:"+custPhone;
		}
	    // In the choice list, index 0 is the contact label and index 1 is the custPhone label;
	    // index 0 starts selected.
	    final String[] array={linkPhoneHz,custPhone};
	    
		// Users whose nativeNetId equals this fixed id get a dialog to pick between both numbers,
		// then a confirmation with part of its text in red. Everyone else gets a plain
		// confirmation that only dials the contact number.
		if("3612B5463CA9C38CE040007F01000F00".equalsIgnoreCase(Session.currUserVO.nativeNetId)){
			holder.callOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 AlertDialog.Builder builder=new AlertDialog.Builder(context);
				     builder.setTitle("\u8bf7\u9009\u62e9");
				     builder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
				         @Override
				         public void onClick(DialogInterface dialog, int choose) {
				        	 // Picking a placeholder shows it as a warning instead of dialing.
				        	 final String phone =array[choose];
				        	 if(phone.contains("\u4e0d\u5b58\u5728")){
				        		 DialogUtil.displayWarning(context, "\u7cfb\u7edf\u63d0\u793a", phone, false, null);
				        	 }else{
				        		 // 去掉"用户号码:"或"客户经理:"前缀
				        		 final String numStr = phone.substring(5);
								SpannableStringBuilder infoBuilder = new SpannableStringBuilder(
										"\u662f\u5426\u547c\u53eb\u8be5\u7528\u6237 \u6ce8\uff1a\u672c\u6b21\u547c\u53eb\u4f1a\u88ab\u5f55\u97f3\uff01");
								ForegroundColorSpan infoSpan = new ForegroundColorSpan(
										Color.RED);
								// The message is 19 characters long, so the span from 8 to 19
								// colours everything after the single space red.
								infoBuilder
										.setSpan(
												infoSpan,
												8,
												19,
												Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								TextView viewTv = new TextView(context);
								viewTv.setText(infoBuilder);
				        		 DialogUtil.displayQuestion(context, "\u7cfb\u7edf\u63d0\u793a", viewTv, 100, new View.OnClickListener() {
				        			 
				        			 @Override
				        			public void onClick(View view) {
				        				// Every dial path uses the same length rule. From 7 to 11
				        				// characters the number is dialed directly; above 11 an
				        				// editable number dialog opens; below 7 an error toast
				        				// appears. For example, a 12-character entry with a
				        				// separator goes to the dialog for correction.
				        				if (numStr.length() > 6 && numStr.length() < 12) {
				        					// Starts the InterfaceRecord task with the order's
				        					// main serial and the number, then sleeps one second
				        					// on this thread before the ACTION_CALL intent.
				        					// ACTION_CALL dials without the dialer's confirmation
				        					// and needs the CALL_PHONE permission.
				        					new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "", context,numStr).execute();
											try {
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
				        					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				        							+ StringUtil4Bill.getNumber(numStr)));
				        					context.startActivity(intent);
				        				} else {
				        					// 点击电话按钮后，判断电话号码，要是电话未告知，或者电话号码非法，提示用户输入电话号码
				        					if (numStr.length() > 11) {
				        						// The dialog is filled with the too-long number so
				        						// the user can edit it. Its call button applies the
				        						// same 7-to-11 check to the edited text.
				        						final CustomDialog formDialog = new CustomDialog(
				        								context, R.layout.bill_contratorphone);
				        						// 设置表单对话框的标题
				        						formDialog.setTitle(context
				        								.getString(R.string.bill_phoneCall));
				        						// 添加手机号码
				        						final EditText tel = (EditText) formDialog
				        								.getView().findViewById(
				        										R.id.bill_contratorphone_select$value);
				        						tel.setText(numStr);
				        						tel.setFocusable(true);
				        						tel.setEnabled(true);
				        						formDialog.setDescHeight(140);
				        						formDialog.setPositiveButton(context
				        								.getString(R.string.bill_contratorphone_call),
				        								new View.OnClickListener() {
				        									public void onClick(View v) {
				        										String telNum = tel.getText()
				        												.toString();
				        										if (telNum.length() > 6
				        												&& telNum.length() < 12) {
				        											new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "", context,telNum).execute();
				        					        				try {
																		Thread.sleep(1000);
																	} catch (InterruptedException e) {
																		e.printStackTrace();
																	}
				        											Intent intent = new Intent(
				        													Intent.ACTION_CALL,
				        													Uri.parse("tel:"
				        															+ StringUtil4Bill
				        																	.getNumber(telNum)));
				        											context.startActivity(intent);
				        										} else {
				        											Toast.makeText(
				        													context,
				        													"\u8054\u7cfb\u53f7\u7801\u6709\u8bef",
				        													Toast.LENGTH_SHORT)
				        													.show();
				        										}
				        									}

				        								});
				        						formDialog.show();

				        					} else {
				        						Toast.makeText(context, "\u8054\u7cfb\u53f7\u7801\u6709\u8bef",
				        								Toast.LENGTH_SHORT).show();
				        					}
				        				}
				        			}
				        		}, null);
				        	 }
				        	 
							 }
				         }).setNegativeButton("\u53d6\u6d88", null).show();
				}
			});
		}else{
			// Default flow: only linkPhone is used, and custPhone is never offered.
			holder.callOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 确认框
					DialogUtil.displayQuestion(context, "\u7cfb\u7edf\u63d0\u793a", "\u662f\u5426\u547c\u53eb\u8be5\u7528\u6237",
							new View.OnClickListener() {
								public void onClick(View v) {

									// An empty contact number ends with a toast and no call.
									if (TextUtils.isEmpty(linkPhone)) {
										Toast.makeText(context, "\u672a\u627e\u5230\u8be5\u8054\u7cfb\u4eba\u53f7\u7801",
												Toast.LENGTH_SHORT).show();
									} else {
										if (linkPhone.length() > 6
												&& linkPhone.length() < 12) {
											// This direct path starts no InterfaceRecord task and
											// does not sleep, unlike the edit dialog's call button
											// below.
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ StringUtil4Bill
																			.getNumber(linkPhone)));
											context.startActivity(intent);
										} else {
											// 点击电话按钮后，判断电话号码，要是电话未告知，或者电话号码非法，提示用户输入电话号码
											if (linkPhone.length() > 11) {
												// Reached only for numbers longer than 11
												// characters, pre-filled so the user can shorten
												// them before calling.
												final CustomDialog formDialog = new CustomDialog(
														context,
														R.layout.bill_contratorphone);
												// 设置表单对话框的标题
												formDialog
														.setTitle(context
																.getString(R.string.bill_phoneCall));
												// 添加手机号码
												final EditText tel = (EditText) formDialog
														.getView()
														.findViewById(
																R.id.bill_contratorphone_select$value);
												tel.setText(linkPhone);
												tel.setFocusable(true);
												tel.setEnabled(true);
												formDialog.setDescHeight(140);
												formDialog
														.setPositiveButton(
																context.getString(R.string.bill_contratorphone_call),
																new View.OnClickListener() {
																	public void onClick(
																			View v) {
																		String telNum = tel
																				.getText()
																				.toString();
																		if (telNum
																				.length() > 6
																				&& telNum
																						.length() < 12) {
																			new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL", "", "", context,telNum).execute();
																			try {
																				Thread.sleep(1000);
																			} catch (InterruptedException e) {
																				e.printStackTrace();
																			}
																			Intent intent = new Intent(
																					Intent.ACTION_CALL,
																					Uri.parse("tel:"
																							+ StringUtil4Bill
																									.getNumber(telNum)));
																			context.startActivity(intent);
																		} else {
																			Toast.makeText(
																					context,
																					"\u8054\u7cfb\u53f7\u7801\u6709\u8bef",
																					Toast.LENGTH_SHORT)
																					.show();
																		}
																	}

																});
												formDialog.show();

											} else {
												Toast.makeText(context,
														"\u8054\u7cfb\u53f7\u7801\u6709\u8bef",
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									}
								}
							}, null).setTitleIcon(R.drawable.phone);
				}
			});
		}
	}
	/**
	 * Cache of one row's child views, created once per inflated row and kept in that row's tag.
	 */
	public final class ViewHolder {
		// 主单号
		public TextView		mainSn;
		/** 工单类型 */
		public TextView   workTypeName;
		/**
		 * 联系人姓名/电话
		 */
		public TextView     linkMan;
		/**
		 * 开通等级
		 */
		public TextView    openLevelValue;
		/**
		 * 工作项名称
		 */
		public TextView newWorkActionName;
		public TextView bandAccountsTitle;
		public TextView    custGradeValue;
		public TextView    befalarmtime;
		public TextView    address;
		/**
		 * 要求完成时间
		 */
		public TextView    reqRevertTime;
		public TextView    repairOpername;
		/**
		 * 预约开始/结束时间
		 */
		public TextView    bookingBeginTime;
		public TextView    bookingEndTime;
		/**
		 * 告警图标
		 */
		public TextView alarmFlag;
		/**
		 * vip图标
		 */
		public TextView vipflag;
		/**
		 * 超时图标
		 */
		public TextView    timeoutlag;
		/**
		 * 处理状态标志（挂起，待接，回单）
		 */
		public TextView    procFlag;
		/**
		 * 二次装拆标志
		 */
		public TextView    twiceFlag;
		/**
		 * 联系人按钮
		 */
		public Button    callOpt;
		/**
		 * 接单按钮
		 */
		public Button    acceptBillBtn;
		/**
		 * 退单按钮
		 */
		public Button    backBillBtn;
		/**
		 * 回单按钮
		 */
		public Button    revertBillBtn;
		/**
		 * 详情按钮
		 */
		public Button    showDetailsBtn;
		/**
		 * 预约开始时间按钮布局
		 */
		public LinearLayout	ly_bookStartTime;
		/**
		 * 预约结束时间按钮布局
		 */
		public LinearLayout		ly_bookEndTime;

		public TextView		bookStartTime;

		public TextView		bookTime;
		/**
		 *催单按钮
		 */
		public Button			hastenBtn;
		/**
		 * 反馈按钮
		 */
		public Button			feedBackBtn;
		/** 主标题 */
		public TextView		title;
		
		/**
		 * 状态按钮替代
		 */
		public LinearLayout ly_state_btn_list;
		
		/**
		 * Details section that setExpanded shows or hides according to the row's expanded state.
		 */
		public LinearLayout listLl;
		
		public LinearLayout workTypeNameLL;
		
		public TextView ossOrderId;
		
		public TextView custName;
		
		public TextView specialty;
		
	}
	
	/**
	 * Binds one action menu to one order at bind time. A click forwards both to dealBill, and the
	 * result returns through the onComplete override set up in the constructor.
	 */
	private class BillBtnListener implements View.OnClickListener {
		private MenuVO		menuVO;
		private StateOpenBillVO	billVO;

		public BillBtnListener(MenuVO menuVO,StateOpenBillVO installBillVo) {
			this.menuVO = menuVO;
			this.billVO = installBillVo;
		}

		@Override
		public void onClick(View v) {
			openBillBI.dealBill(menuVO, billVO);
		}
		
	}
}
