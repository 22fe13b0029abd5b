/*
 * Renders each arrears bill as a list row and wires that row's buttons to bill actions, a detail
 * screen and phone calls. getView inflates or reuses a row, fills its text from the bill and picks
 * the status icon and visible action button from the bill's process flag. It then calls
 * setExpanded and setListener, which both act on the shared holder field, so they must run after
 * getView has assigned it for that row. Action buttons go through BillBtnListener to
 * ArrearsBillBI.dealBill, whose onComplete callback may change the bill and refresh the list.
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.arrears.service.ArrearsBillBI;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.util.HashSet;
import java.util.List;

/**
 * 
 * 描述：欠费单列表页面的Adapter
 */
public class ArrearsBillListAdapter extends BillListBaseAdapter<ArrearsBillInfoVO> {

	private Activity context;
	private Resources resources;
	/**
	 * Holder of the row currently being bound; setExpanded and setListener read it, so they are
	 * only meaningful inside getView after it has been set or fetched from the tag.
	 */
	private ViewHolder holder;
	/**
	 * Refers to the list the base class holds at construction time; rows are read from it by
	 * position.
	 */
	private List<ArrearsBillInfoVO> billLists;

	/**
	 * Action descriptors of which only menuCode is filled in; dealBill receives one of them to
	 * know which action a button stands for.
	 */
	private MenuVO acceptBillMenu;
	private MenuVO revertBillMenu;
	private MenuVO queryFeeMenu;
	private MenuVO payMenu;
	private MenuVO bookingMenu;
	private MenuVO feedbackMenu;
	private ArrearsBillBI arrearsBillBI;

	public ArrearsBillListAdapter(Activity context, TextView currTextView) {
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		this.resources = context.getResources();
		this.billLists = super.billLists;

		acceptBillMenu = new MenuVO();
		revertBillMenu = new MenuVO();
		queryFeeMenu = new MenuVO();
		payMenu = new MenuVO();
		bookingMenu = new MenuVO();
		feedbackMenu = new MenuVO();


		acceptBillMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_ACCEPT";
		revertBillMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_REVERT";
		queryFeeMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_QUERYFEE";
		payMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_PAY";
		bookingMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_BOOKING";
		feedbackMenu.menuCode ="IDM_PDA_ANDROID_ARREARS_FEEDBACK";

		// After a successful accept, the bill's flag is switched to REVERT and the list is
		// refreshed, so its row swaps the accept button for the revert button; failures and all
		// other menu codes leave the list as it is.
		arrearsBillBI = new ArrearsBillBI(context) {
			@Override
			public void onComplete(boolean sucess, MenuVO menuVO, ArrearsBillInfoVO installBillVO) {
				if (sucess) {
					if (menuVO.menuCode.equals("IDM_PDA_ANDROID_ARREARS_ACCEPT")) {
						installBillVO.setProcessFlag("REVERT");
						ArrearsBillListAdapter.this.notifyDataSetChanged();
					}

				}
			}
		};
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up once, then kept as the tag; a recycled
		// row reuses that tagged holder instead of searching again.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.bill_arrears_billlist_item, null);
			holder.callOpt = (Button) convertView.findViewById(R.id.arrears_bt_billOpt);
			holder.clogCode = (TextView) convertView.findViewById(R.id.arrears$list_tv_clogCode);
			holder.failureTime = (TextView) convertView.findViewById(R.id.arrears$list_tv_failureTime);
			holder.serviceStartTime = (TextView) convertView.findViewById(R.id.arrears$list_tv_servicestarttime);
			holder.processFlag = (TextView) convertView.findViewById(R.id.arrears_tv_processFlag);
			holder.custName = (TextView) convertView.findViewById(R.id.arrears_tv_custName);
			holder.installAddr = (TextView) convertView.findViewById(R.id.arrears_tv_installAddr);
			holder.favorableName = (TextView) convertView.findViewById(R.id.arrears_tv_favorableName);
			holder.extendField2 = (TextView) convertView.findViewById(R.id.arrears_tv_chagreWay);
			holder.accessAccount = (TextView) convertView.findViewById(R.id.arrears_tv_accessAccount);
			holder.effectiveTime = (TextView) convertView.findViewById(R.id.arrears_tv_effectiveTime);
			holder.failureTimeEr = (TextView) convertView.findViewById(R.id.arrears_tv_failureTime);
			holder.totaloweFee = (TextView) convertView.findViewById(R.id.arrears_tv_totaloweFee);
			holder.repairoper = (TextView) convertView.findViewById(R.id.arrears_tv_repairoper);
			holder.bakContactPhone = (TextView) convertView.findViewById(R.id.arrears_tv_bakContactPhone);
			holder.repairPost = (TextView) convertView.findViewById(R.id.arrears_tv_repairPost);

			holder.acceptBillBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_accept);
			holder.revertBillBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_revertBill);
			holder.queryFeeBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_queryFee);
			holder.payBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_pay);
			holder.bookingBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_bookingBill);
			holder.feedbackBtn = (Button) convertView.findViewById(R.id.arrearsBill$list_bt_feedback);

			holder.showDetailsBtn = (Button) convertView.findViewById(R.id.arrearsBillList$btn_showDetail);
			holder.listLl = (LinearLayout) convertView.findViewById(R.id.arrears$list_ll_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set again on every bind because a recycled row may now stand for a different position;
		// the click hands the current position to toggle.
		convertView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggle(position);
			}
		});

		// The text binding below is skipped when the entry is null.
		final ArrearsBillInfoVO billVO = billLists.get(position);

		if (null != billVO) {
			Drawable img;
			// 流水号
			holder.clogCode.setText(billVO.getClogCode());
			holder.failureTime.setText("截止 " + billVO.getFailureTime());
			holder.serviceStartTime.setText(billVO.getServiceStartTime() + "     " + billVO.getFavorableName() +
				"     " + "总欠费:" + billVO.getTotaloweFee());
			holder.extendField2.setText(billVO.getExtendField2());

			holder.custName.setText(billVO.getCustName());
			holder.installAddr.setText(billVO.getInstallAddr());
			holder.favorableName.setText(billVO.getFavorableName());
			holder.accessAccount.setText(billVO.getAccessAccount());
			holder.effectiveTime.setText(billVO.getEffectiveTime());
			holder.failureTimeEr.setText(billVO.getFailureTime());
			holder.totaloweFee.setText(billVO.getTotaloweFee());
			holder.repairoper.setText(billVO.getRepairoper());
			holder.bakContactPhone.setText(billVO.getBakContactPhone());
			holder.repairPost.setText(billVO.getRepairPost());
			// Both state buttons are hidden first so a recycled row does not keep the button shown
			// for the bill it displayed before.
			holder.acceptBillBtn.setVisibility(View.GONE);
			holder.revertBillBtn.setVisibility(View.GONE);
			String processFlag = billVO.getProcessFlag();
			// The flag is compared ignoring case; ACCEPT and DISPATCH both show the pending icon
			// with the accept button, REVERT shows the return icon with the revert button, and a
			// null or other flag matches no branch.
			if ("ACCEPT".equalsIgnoreCase(processFlag)) {
				img = resources.getDrawable(R.drawable.bill_daijie);
				// setCompoundDrawables draws the drawable at its own bounds, so they are set to
				// its minimum size or the icon would not appear.
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				holder.processFlag.setCompoundDrawables(img, null, null, null);
				holder.processFlag.setVisibility(View.VISIBLE);
				holder.acceptBillBtn.setVisibility(View.VISIBLE);
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);

				
			} else if ("REVERT".equalsIgnoreCase(processFlag)) {
				img = resources.getDrawable(R.drawable.bill_return);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				holder.processFlag.setCompoundDrawables(img, null, null, null);
				holder.processFlag.setVisibility(View.VISIBLE);
				holder.acceptBillBtn.setVisibility(View.GONE);
				holder.revertBillBtn.setVisibility(View.VISIBLE);
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
			} else if ("DISPATCH".equalsIgnoreCase(processFlag)) {
				img = resources.getDrawable(R.drawable.bill_daijie);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
				holder.processFlag.setCompoundDrawables(img, null, null, null);
				holder.processFlag.setVisibility(View.VISIBLE);
				holder.acceptBillBtn.setVisibility(View.VISIBLE);
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
			}
		}

		// Expanded state is kept per position, so a recycled row shows or hides its detail section
		// according to the bill it now displays.
		setExpanded(mExpanded[position]);
		setListener(billVO);
		return convertView;
	}

	/**
	 * 
	 * 描述：设置详细信息的显示和隐藏
	 * 
	 * @param isShow
	 */
	private void setExpanded(boolean isShow) {
		// Works on the holder field, that is, the row being bound by the current getView call.
		holder.listLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Fresh listeners are created on every bind so each button captures the bill the row shows
	 * now, not the one from a recycled row.
	 */
	private void setListener(final ArrearsBillInfoVO billVO) {
		holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
		holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
		holder.queryFeeBtn.setOnClickListener(new BillBtnListener(queryFeeMenu, billVO));
		holder.payBtn.setOnClickListener(new BillBtnListener(payMenu, billVO));
		holder.bookingBtn.setOnClickListener(new BillBtnListener(bookingMenu, billVO));
		holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
		holder.showDetailsBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bill is put in a Bundle under "billVO" and that Bundle under the extra
				// "bundle", so the detail screen has to read both keys.
				Intent intent = new Intent(context, ArrearsBillDetailActivity.class);
				Bundle bundle = new Bundle();
				// 传递的是当前点击的订单信息
				bundle.putSerializable("billVO", billVO);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}
		});
		
		// Builds the list of numbers to offer: a comma-separated value is split, empty pieces
		// dropped and "TEL：" removed, with the HashSet removing duplicates but not keeping order.
		// Example: "TEL：12345678,,TEL：12345678,87654321" gives the two entries 12345678 and
		// 87654321. A value with no comma gives one entry, and a null or empty value gives an
		// empty array, so the chooser shows no items.
		String linkPhone = billVO.getBakContactPhone();
		String[] arrays = new String[] {};
		HashSet<String> phoneSet = new HashSet<String>();// 联系人电话
		if (!TextUtils.isEmpty(linkPhone)) {
			if (linkPhone.contains(",")) {
				arrays = linkPhone.split(",");
				for (int i = 0; i < arrays.length; i++) {
					if (!TextUtils.isEmpty(arrays[i])) {

						// replace removes "TEL：" wherever it occurs in the entry, not only at the
						// start.
						phoneSet.add(arrays[i].replace("TEL：", ""));
					}
				}
				arrays = phoneSet.toArray(new String[phoneSet.size()]);
			} else {
				arrays = new String[] { linkPhone.replace("TEL：", "") };
			}
		}
		 final String[] phones = arrays;
		
		holder.callOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("请选择");
                    // Item 0 starts out selected; tapping an item, not a confirm button, opens the
                    // call confirmation for that number.
                    builder.setSingleChoiceItems(phones, 0, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	final String phone = phones[which];// 电话号码
                        	DialogUtil.displayQuestion(context, "系统提示", "是否确认呼叫？", new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Lengths 7 to 12 are dialed directly; since those are caught
									// first, the next branch is only reached for 13 or more
									// characters, which opens an editable dialog; 6 or fewer gives
									// an error toast. Example: a 12-character number dials at
									// once, a 15-character one opens the edit dialog.
									if(phone.length() > 6 && phone.length()<13){
										// The call is recorded against the bill's main serial
										// number with type "ONE_CALL", and the thread waits one
										// second before the call intent is started.
										new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", context ,phone).execute(new String[0]);
										 try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}	
										// ACTION_CALL starts the call without showing the dialer,
										// which requires the CALL_PHONE permission; the number
										// first passes through StringUtil4Bill.getNumber.
										Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(phone)));
			                        	context.startActivity(intent);
									}else if(phone.length() > 11){
										// Shows the long number in an editable field so the user
										// can shorten it to a single number before calling.
										final CustomDialog formDialog = new CustomDialog(context, R.layout.bill_contratorphone);
										formDialog.setTitle(context.getString(R.string.bill_phoneCall));
										final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
										tel.setText(phone);
										tel.setFocusable(true);
										tel.setEnabled(true);
										formDialog.setDescHeight(140);
										formDialog.setPositiveButton(context.getString(R.string.bill_contratorphone_call), new OnClickListener() {
											@Override
											public void onClick(View v) {
										        String telNum = tel.getText().toString();
										        // The edited number is accepted only with 7 to 11
										        // characters, one fewer than the direct branch
										        // allows; a 12-character edit shows the error toast.
										        if(telNum.length() > 6 && telNum.length() < 12){
										        	new InterfaceRecord(billVO.getMainSn(), "", "ONE_CALL", "", "", context, telNum).execute(new String[0]);
										        	try {
														Thread.sleep(1000);
													} catch (InterruptedException e) {
														e.printStackTrace();
													}
										     	    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
							            	        context.startActivity(intent);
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
							}, null);

                        }
                    }).setNegativeButton("取消", null).show();
            }
        });
	}

	/**
	 * Binds one action descriptor to one bill, so a single click class serves all six action
	 * buttons and dealBill learns both which action was chosen and which bill it is for.
	 */
	private class BillBtnListener implements OnClickListener {
		private MenuVO menuVO;
		private ArrearsBillInfoVO billVO;

		public BillBtnListener(MenuVO menuVO, ArrearsBillInfoVO billVO) {
			this.menuVO = menuVO;
			this.billVO = billVO;
		}

		public void onClick(View v) {
			// 处理当前单子
			arrearsBillBI.dealBill(menuVO, billVO);
		}
	}

	/**
	 * Caches the row's view references so binding a recycled row skips findViewById; stored as the
	 * row view's tag.
	 */
	public final class ViewHolder {
		public TextView clogCode;
		public TextView custName;// 客户姓名
		public TextView serviceStartTime;// 开始服务时间

		public TextView installAddr;// 安装地址
		public TextView favorableName;
		public TextView processFlag;
		public TextView failureTime;

		public TextView extendField2;
		public TextView accessAccount;
		public TextView effectiveTime;
		public TextView failureTimeEr;
		public TextView totaloweFee;
		public TextView repairoper;
		public TextView bakContactPhone;
		public TextView repairPost;

		public Button callOpt;

		public Button acceptBillBtn;
		public Button revertBillBtn;
		public Button queryFeeBtn;
		public Button payBtn;
		public Button bookingBtn;
		public Button feedbackBtn;
		public Button showDetailsBtn;

		public LinearLayout listLl;//列表布局
	}
}
