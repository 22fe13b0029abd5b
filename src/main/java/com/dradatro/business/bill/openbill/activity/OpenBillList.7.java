package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通工单
 */
@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

	/**
	 * Switches between the two revert-right rules used in getView.
	 */
	Boolean DicValue;

	Spinner accessType;

	List<InstallBillVO> openBillList;

	public int length;

	Boolean detailReverRight; // 是否有回单权限

	/**
	 * Maps a work type to the drawable used for the call button.
	 */
	Map<String, Integer> workTypeMap;

	/**
	 * These flags decide whether the check button and the external feedback button appear on every
	 * row.
	 */
	boolean checkRight;
	boolean feedback2;

	/**
	 * Handles the back button of one row. The row position is captured when the listener is
	 * created. A click stores that bill in the shared installBillVO and then starts the task with
	 * the current login name.
	 */
	private class BackBillBtnListener implements View.OnClickListener {

		private int position;

		public BackBillBtnListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View paramView) {
			// installBillVO is shared by all rows, so the last button clicked decides which bill
			// the started task sees.
			installBillVO = openBillList.get(position);
			new faultCauseAsyTask().execute(Session.currUserVO.loginName);
		}
	}

	/**
	 * Draws one bill per row, plus a trailing "more" row when further pages exist. The buttons
	 * shown depend on task status, flow status and the user's rights.
	 */
	public class OpenBillListdapter extends BaseAdapter {

		private LinearLayout linearLayout;

		private boolean[] mExpanded = null; // 存放每项元素（即一个LinearLayout）的expanded状态。

		private Context context;

		private LayoutInflater mInflater;

		private class acceptBillBtnListener implements View.OnClickListener {
			private int position;

			public acceptBillBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View paramView) {
				// The accept task gets no arguments and works on the bill stored just before it
				// starts.
				installBillVO = openBillList.get(position);
				new acceptBillsAsyTask().execute();
			}
		}

		private class feedbackBtnListener implements View.OnClickListener {

			private int position;

			public feedbackBtnListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View paramView) {
				installBillVO = openBillList.get(position);
				// Feedback first loads the feedback reason dictionary. If that load fails, the
				// message given here says the bill cannot be returned.
				new GetDictionaryItemAsyncTask(OpenBillList.this, "IDD_OPEN_FEEDBACK", "", "获取反馈原因失败,不能回单",
						position, false).execute();
			}
		}

		@Override
		public View getView(int position, View holderView, ViewGroup paramViewGroup) {
			final ViewHolder holder;
			// 处理“更多”项
			View listItem;
			// When more pages remain, the final position is drawn as a "more" row instead of a
			// bill, so openBillList is never indexed for that position.
			if (!isLastPage() && position == getCount() - 1) {
				listItem = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
				TextView moreText = (TextView) listItem.findViewById(R.id.textView);
				moreText.setText("更多");
			} else {
				// holderView is ignored: every call inflates a fresh row and a new ViewHolder, so
				// no visibility or text carries over from another bill. That is why the defaults
				// below are set on each call.
				holder = new ViewHolder();
				listItem = mInflater.inflate(R.layout.open_billlist_item, null);
				holder.presentDevice = (TextView) listItem.findViewById(R.id.openBill$list_tv_presentDevice);
				holder.serviceNo = (TextView) listItem.findViewById(R.id.openBill$list_tv_phoneNum);
				holder.applyTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_date);
				holder.timeout = (TextView) listItem.findViewById(R.id.openBill$list_tv_chaoshi);
				holder.hangUp = (TextView) listItem.findViewById(R.id.openBill$list_tv_guaqi);
				holder.press = (TextView) listItem.findViewById(R.id.openBill$list_tv_cuixiu);
				holder.bookQian = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookqiantai);
				holder.bookHou = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookjizhong);

				holder.warning = (TextView) listItem.findViewById(R.id.openBill$list_tv_yujing);
				holder.relate = (TextView) listItem.findViewById(R.id.openBill$list_tv_relate);
				holder.instAddr = (TextView) listItem.findViewById(R.id.openBill$list_tv_address);
				holder.linkphone = (TextView) listItem.findViewById(R.id.openBill$list_tv_phone);
				holder.linkMan = (TextView) listItem.findViewById(R.id.openBill$list_tv_linkMan);
				holder.shiType = (TextView) listItem.findViewById(R.id.openBill$list_tv_shiG);
				holder.serveLevel = (TextView) listItem.findViewById(R.id.openBill$list_tv_levelLabel);
				holder.billStatusLabel = (TextView) listItem.findViewById(R.id.openBill$billStatus);
				holder.bookStartTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookBeginTime);
				holder.bookEndTime = (TextView) listItem.findViewById(R.id.openBill$list_tv_bookEndTime);
				holder.acceptBillBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_acceptBill);
				holder.enterBtn = (Button) listItem.findViewById(R.id.openBillList$btn_enter);
				holder.feedbackBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_feedback);
				holder.icAddBtn = (Button) listItem.findViewById(R.id.openBillList$btn_icAdd);
				holder.relationBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_relation);
				holder.revertBillBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_revertBill);
				holder.ly_bookStartTime = (LinearLayout) listItem.findViewById(R.id.openBill$ly_bookBeginTime);
				holder.ly_bookEndTime = (LinearLayout) listItem.findViewById(R.id.openBill$ly_bookEndTime);
				holder.ly_state_btn_list = (LinearLayout) listItem.findViewById(R.id.openBill$ly_state_btn_list);
				holder.icBackBtn = (Button) listItem.findViewById(R.id.cusfaultBillList$btn_icBack);
				holder.backBtn = (Button) listItem.findViewById(R.id.openBill$list_bt_back);
				holder.accessType = (TextView) listItem.findViewById(R.id.openBill$list_tv_accesstypeLabel);
				holder.accessType2 = (TextView) listItem.findViewById(R.id.openBill$list_tv_accesstypeLabel2);
				holder.workActionName = (TextView) listItem.findViewById(R.id.openBill$list_tv_workActionName);
				holder.btn_layout = (LinearLayout) listItem.findViewById(R.id.openBill$list_btn_layout);
				holder.phoneBtn = (ImageButton) listItem.findViewById(R.id.openBill$list_telephone);
				holder.flowStatusLabel = (TextView) listItem.findViewById(R.id.openBill$list_flowStatus_label);
				holder.flowStatus = (TextView) listItem.findViewById(R.id.openBill$list_tv_flowStatus);
				holder.bookEndTimeLabel = (TextView) listItem.findViewById(R.id.openBill$bookEndTime_label);
				holder.workActionLabel = (TextView) listItem.findViewById(R.id.openBill$workAction_label);
				holder.presentDeviceLabel = (TextView) listItem.findViewById(R.id.openBill$presentDevice_label);
				holder.recycleDeviceLabel = (TextView) listItem.findViewById(R.id.openBill$recycleDevice_label);
				holder.recycleDevice = (TextView) listItem.findViewById(R.id.openBill$list_tv_recycleDevice);
				holder.checkBtn = (Button) listItem.findViewById(R.id.openBill$list_check_btn);
				holder.compareTime = (TextView) listItem.findViewById(R.id.openBill$comparetime);
				holder.feedbackBtn2 = (Button) listItem.findViewById(R.id.openBill$list_feedback_btn);
				holder.ponTypeLabel = (TextView) listItem.findViewById(R.id.openBill$pon_type);
				holder.ponTypeValue = (TextView) listItem.findViewById(R.id.openBill$pon_type_value);
				listItem.setTag(holder);
				// 默认为不显示
				holder.hangUp.setVisibility(View.GONE);
				holder.bookHou.setVisibility(View.GONE);
				holder.bookQian.setVisibility(View.GONE);
				holder.press.setVisibility(View.GONE);
				holder.warning.setVisibility(View.GONE);
				holder.timeout.setVisibility(View.GONE);
				holder.relate.setVisibility(View.GONE);
				holder.relationBtn.setVisibility(View.GONE);
				holder.acceptBillBtn.setVisibility(View.GONE);
				holder.revertBillBtn.setVisibility(View.GONE);
				holder.backBtn.setVisibility(View.GONE);

				// 如果有流程状态信息就显示流程状态，隐藏其他按钮
				InstallBillVO testVo = openBillList.get(position);
				if (testVo.getDisFlowInfo() != null && !testVo.getDisFlowInfo().equals("")
						&& testVo.getDisFlowStatus() != null && !testVo.getDisFlowStatus().equals("")) {
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.feedbackBtn.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					holder.backBtn.setVisibility(View.GONE);
					holder.flowStatusLabel.setVisibility(View.VISIBLE);
					holder.flowStatus.setVisibility(View.VISIBLE);
					holder.flowStatus.setText(openBillList.get(position).getDisFlowStatusName());
					holder.serveLevel.setVisibility(View.GONE);
					holder.billStatusLabel.setVisibility(View.GONE);
					holder.bookEndTimeLabel.setVisibility(View.GONE);
					holder.workActionLabel.setVisibility(View.GONE);
					holder.workActionName.setVisibility(View.GONE);

					holder.bookEndTime.setVisibility(View.GONE);
				}

				// 存放设备
				if (openBillList.get(position).getPresentDevice() != null
						&& !openBillList.get(position).getPresentDevice().equals("")) {
					String presentDevice = openBillList.get(position).getPresentDevice();
					// The brand access type is appended straight onto the device text, with no
					// separator.
					if (openBillList.get(position).getBrandAccessType() != null) {
						presentDevice += openBillList.get(position).getBrandAccessType();
					}
					holder.presentDevice.setText(presentDevice);

				} else { // 存放设备为空，隐藏相应项
					holder.presentDeviceLabel.setVisibility(View.GONE);
					holder.presentDevice.setVisibility(View.GONE);
				}
				// 回收设备为空，隐藏相应项
				if (openBillList.get(position).getRecycleDevice() != null
						&& !openBillList.get(position).getRecycleDevice().equals("")) {
					String recycleDevice = openBillList.get(position).getRecycleDevice();
					holder.recycleDevice.setText(recycleDevice);
					holder.recycleDeviceLabel.setVisibility(View.VISIBLE);
					holder.recycleDevice.setVisibility(View.VISIBLE);
				} else {
					holder.recycleDeviceLabel.setVisibility(View.GONE);
					holder.recycleDevice.setVisibility(View.GONE);
				}

				// PON类型
				if (openBillList.get(position).getBrandAccessType() != null
						&& !openBillList.get(position).getBrandAccessType().equals("")) {
					holder.ponTypeValue.setText(openBillList.get(position).getBrandAccessType());
				} else {
					holder.ponTypeValue.setVisibility(View.GONE);
					holder.ponTypeLabel.setVisibility(View.GONE);
				}

				// 受理按钮样式

				if ((String.valueOf(openBillList.get(position).getWorkType())).equals("18")
						&& (String.valueOf(openBillList.get(position).getWorkAction())).equalsIgnoreCase("N")
						&& (String.valueOf(openBillList.get(position).getAccessType())).equals("15")) {
					// String.valueOf turns a null field into "null", so a missing work type,
					// action or access type just fails the match instead of throwing. The branches
					// are checked in order, so this one wins over the specialty-based icon below.
					holder.icAddBtn.setBackgroundResource(R.drawable.pon2);
				} else {
					if (openBillList.get(position).getBrandAccessType() != null
							&& !openBillList.get(position).getBrandAccessType().equals("")
							&& openBillList.get(position).getSpecialtyName() != null
							&& openBillList.get(position).getSpecialtyName().indexOf("建设") > -1) {
						holder.icAddBtn.setBackgroundResource(R.drawable.pon);
					} else {
						// This looks up the icon by the bill's work type. A work type missing from
						// the map falls back to the default add icon.
						if (workTypeMap.get(openBillList.get(position).getWorkType()) != null) {
							holder.icAddBtn.setBackgroundResource(workTypeMap.get(openBillList.get(position)
									.getWorkType()));
						} else {
							holder.icAddBtn.setBackgroundResource(R.drawable.openbill_list_add);
						}
					}
				}

				linearLayout = (LinearLayout) listItem.findViewById(R.id.openBill$list_ll);

				String andStr;
				// A non-empty main bill id marks a child of a related bill, and its service number
				// is prefixed to show that.
				if (TextUtils.isEmpty(openBillList.get(position).getMainBillId())) {
					andStr = "";
				} else {
					andStr = "(子关联)";
				}
				holder.serviceNo.setText(andStr + openBillList.get(position).getServiceNo());

				String bookStart = openBillList.get(position).getBookStartTime();
				String bookEnd = openBillList.get(position).getBookEndTime();
				String dateStr = null;
				// 处理时限与当前时间做比较
				String dealLine = openBillList.get(position).getDealLineTime();
				// The booking period appears only when a start time exists, and it is written as
				// end, then "--", then start.
				if (bookStart != null && !"".equals(bookStart)) {
					dateStr = bookEnd + "--" + bookStart;
				}

				if (!TextUtils.isEmpty(dateStr)) {
					holder.applyTime.setVisibility(View.VISIBLE);
					holder.applyTime.setText("预约时间:" + dateStr);

					// The countdown text is based on the deal-line time, not the booking time, and
					// it is only shown when a booking period is shown. A deal line that cannot be
					// parsed hides it.
					try {
						holder.compareTime.setVisibility(View.VISIBLE);
						holder.compareTime.setText(DateUtils.compareWithToday(dealLine));
					} catch (ParseException e) {
						holder.compareTime.setVisibility(View.GONE);
						e.printStackTrace();
					}
				} else {
					holder.applyTime.setVisibility(View.GONE);
				}

				String addressStr = openBillList.get(position).getInstAddr();
				if (TextUtils.isEmpty(addressStr)) {
					holder.instAddr.setVisibility(View.GONE);
				} else {
					holder.instAddr.setText(addressStr);
				}

				String userLinkPhone = openBillList.get(position).getLinkPhone();

				if (!TextUtils.isEmpty(userLinkPhone)) {
					holder.linkphone.setText(userLinkPhone);
				}

				/**
				 * 列表上动态显示 联系人 预约开始-结束 时间
				 */
				String bookStartTime = openBillList.get(position).getBookStartTime();
				String startTime = DateUtils.formatDateString(bookStartTime, "yyyy-MM-dd HH:mm");
				String accessType = openBillList.get(position).getSpecialtyName();// 专业名称
				String linkMan = openBillList.get(position).getLinkMan();// 联系人
				String shiType = openBillList.get(position).getSelfManagementFlag();
				String accessType2 = openBillList.get(position).getAccessTypeName();// 接入类型
				// Text views left unset here keep whatever text the layout gives them.
				if (!TextUtils.isEmpty(accessType2)) {
					holder.accessType2.setText(accessType2);
				}
				// 工单动作类型名称
				String workActionName = openBillList.get(position).getWorkActionName();

				if (!TextUtils.isEmpty(workActionName)) {
					holder.workActionName.setText(workActionName);
				}
				if (!TextUtils.isEmpty(accessType)) {
					holder.accessType.setText(accessType);
				}
				if (!TextUtils.isEmpty(startTime)) {
					holder.bookStartTime.setText(startTime);
				} else {
					holder.ly_bookStartTime.setVisibility(View.GONE);
				}

				String endTime = DateUtils.formatDateString(openBillList.get(position).getBookEndTime(),
						"yyyy-MM-dd HH:mm");
				if (!TextUtils.isEmpty(endTime)) {
					holder.bookEndTime.setText(endTime);
				} else {
					holder.ly_bookEndTime.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(linkMan)) {
					holder.linkMan.setText(linkMan);
				}

				if (!TextUtils.isEmpty(shiType)) {
					holder.shiType.setText(shiType);
				}
				holder.serveLevel.setText(openBillList.get(position).getTaskStatusName());

				holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
				holder.enterBtn.setOnClickListener(new enterBtnListener(position));
				holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
				// The revert button and the relation button share one listener class. The second
				// argument is false here and true for the relation button.
				holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position, false));

				// These values are read once, when the row is bound. The click handlers below use
				// this snapshot, not the list as it is at click time.
				final String specialtyName = openBillList.get(position).getSpecialtyName();
				final String dealCode = openBillList.get(position).getServiceNo();
				final String specialtyId = openBillList.get(position).getSpecialtyId();
				final String accessMode = openBillList.get(position).getAccessMode();
				final String netAccount = openBillList.get(position).getNetAccount();
				final String billSn = openBillList.get(position).getBillSn();
				final String subName = openBillList.get(position).getLinkMan();
				final String linkPhone = openBillList.get(position).getLinkPhone();
				final String instAddr = openBillList.get(position).getInstAddr();
				final String bandAccPwd = openBillList.get(position).getBandAccPwd();

				// 调用外部系统进行反馈
				holder.feedbackBtn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Starts the external app registered as "WXZWJX" with the bill and user
						// fields as a parameter map. The work type is always "安装".
						OutSystemBO outSystemBO = new OutSystemBO();
						Map<String, String> paramter = new HashMap<String, String>();
						paramter.put("loginName", Session.currUserVO.loginName);
						paramter.put("workType", "安装");
						paramter.put("billSn", billSn);
						paramter.put("specialtyName", specialtyName);
						paramter.put("subName", subName);
						paramter.put("serviceNo", dealCode);
						paramter.put("linkPhone", linkPhone);
						paramter.put("instAddr", instAddr);
						paramter.put("bandAccount", netAccount);
						paramter.put("bandAccPwd", bandAccPwd);
						paramter.put("userId", Session.currUserVO.userId);
						paramter.put("userName", Session.currUserVO.userName);
						outSystemBO.startApk(OpenBillList.this, "WXZWJX", paramter, -1);
					}
				});

				holder.checkBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OpenBillList.this, CheckListActivity.class);
						intent.putExtra("specialtyIdLabel", specialtyName);
						intent.putExtra("specialtyId", specialtyId);
						intent.putExtra("dealCode", dealCode);
						intent.putExtra("accessType", "");
						intent.putExtra("complaintCause", "configchk");
						intent.putExtra("billType", "openList");
						intent.putExtra("termType", "");
						intent.putExtra("billId", billSn);
						intent.putExtra("causeLabel", "配置检查");
						// An access mode of "Y" or "1" is passed on as "IMS". Any other value,
						// including null, is passed as an empty string.
						if (accessMode != null && (accessMode.equals("Y") || accessMode.equals("1"))) {
							intent.putExtra("accessMode", "IMS");
						} else {
							intent.putExtra("accessMode", "");
						}
						intent.putExtra("netAccount", netAccount);

						startActivity(intent);

					}
				});

				holder.backBtn.setOnClickListener(new BackBillBtnListener(position));

				// 动态添加各个状态标签
				int stateBtnCount = 0;
				// Related bills that carry a main bill id are child rows and get their own
				// background colour. All other rows use the normal list background.
				if ("Y".equals(openBillList.get(position).getIsReleate())) {
					holder.relate.setVisibility(View.VISIBLE);
					stateBtnCount++;
					if (TextUtils.isEmpty(openBillList.get(position).getMainBillId())) {
						listItem.setBackgroundResource(R.drawable.list_bg);
					} else {
						listItem.setBackgroundColor(getResources().getColor(R.color.view_sub_list_bg));
					}
				} else {
					holder.relate.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					listItem.setBackgroundResource(R.drawable.list_bg);
				}
				if (!TextUtils.isEmpty(openBillList.get(position).getBookType())) {
					if ("集中预约".equalsIgnoreCase(openBillList.get(position).getBookType())) {
						holder.bookHou.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
					if ("前台预约".equalsIgnoreCase(openBillList.get(position).getBookType())) {
						holder.bookQian.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				}

				if ("SUSPEND".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
						|| "SUSPEND".equalsIgnoreCase(openBillList.get(position).getBillStatus())) {
					holder.hangUp.setVisibility(View.VISIBLE);
					stateBtnCount++;
					holder.feedbackBtn.setVisibility(View.GONE);
				} else {
					holder.feedbackBtn.setVisibility(View.VISIBLE);
					if ("accept".equalsIgnoreCase(openBillList.get(position).getTaskStatus())) {
						holder.acceptBillBtn.setVisibility(View.VISIBLE);
						holder.acceptBillBtn.setEnabled(true);
					}
					// With DicValue set, the revert button follows each bill's own reverRight
					// flag. Without it, only a LINECHECK or revert task status plus a stored right
					// flag shows it.
					if (DicValue) {// 有权限
						String rightValue = openBillList.get(position).getReverRight();

						if ("Y".equalsIgnoreCase(rightValue)) {
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							// detailReverRight is activity-wide. It becomes true as soon as any
							// drawn row grants revert, and this method never sets it back to
							// false.
							detailReverRight = true;
							if ("Y".equals(openBillList.get(position).getIsReleate())) {
								holder.relationBtn.setVisibility(View.VISIBLE);
							}
						}

					} else {// 无权限

						// Revert for a line-check task needs the stored "LineRight" flag. Revert
						// for a revert-status task needs "ReverBillRight", and only that case can
						// also show the relation button.
						if ("LINECHECK".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
								&& GlobalInfo.getBooleanSharedPre("LineRight", false)) {
							// 回单
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							detailReverRight = true;
						} else if ("revert".equalsIgnoreCase(openBillList.get(position).getTaskStatus())
								&& GlobalInfo.getBooleanSharedPre("ReverBillRight", false)) {
							holder.revertBillBtn.setVisibility(View.VISIBLE);
							holder.revertBillBtn.setEnabled(true);
							if ("Y".equals(openBillList.get(position).getIsReleate())) {
								holder.relationBtn.setVisibility(View.VISIBLE);
							}
							detailReverRight = true;
						}
					}
				}

				// The warning and timeout tags appear only when the current time is past the
				// parsed time. Any exception, including a null or wrongly formatted time, hides
				// the tag instead.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date curDate = new Date();
				// 预警
				try {
					Date warmDate = sd.parse(openBillList.get(position).getBillWarnTime());
					if (curDate.after(warmDate)) {
						holder.warning.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				} catch (Exception ex) {
					holder.warning.setVisibility(View.GONE);
				}

				// 超时
				try {
					Date timeoutDate = sd.parse(openBillList.get(position).getDealLineTime());
					if (curDate.after(timeoutDate)) {
						holder.timeout.setVisibility(View.VISIBLE);
						stateBtnCount++;
					}
				} catch (Exception ex) {
					holder.timeout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(openBillList.get(position).getHastenNum())) {
					// A positive press count is shown in brackets, for example "3" is shown as
					// "(3)".
					if (Integer.parseInt(openBillList.get(position).getHastenNum()) > 0) {
						holder.press.setVisibility(View.VISIBLE);
						stateBtnCount++;
						holder.press.setText("(" + openBillList.get(position).getHastenNum() + ")");
					} else {
						holder.press.setVisibility(View.GONE);
					}
				}

				// stateBtnCount counts only the tags made visible above. When it is zero, the
				// whole tag row is hidden, so no empty strip is left.
				if (stateBtnCount == 0) {
					holder.ly_state_btn_list.setVisibility(View.GONE);
				} else {
					holder.ly_state_btn_list.setVisibility(View.VISIBLE);
				}

				// mExpanded is indexed by list position, so it must have an entry for every bill
				// row drawn.
				setExpanded(mExpanded[position]);

				final String billId = openBillList.get(position).getBillId();
				final String taskId = openBillList.get(position).getTaskId();
				final String groupId = openBillList.get(position).getGroupId();

				// A bill without a link phone gets no phone button.
				if (linkPhone == null || linkPhone.equals("")) {
					holder.phoneBtn.setVisibility(View.GONE);
				}

				holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						JumpPicUtil.telephone(OpenBillList.this, linkPhone, billId, taskId);
					}

				});

				// 动态添加按钮
				holder.relationBtn.setOnClickListener(new revertBillBtnListener(position, true));
				// 呼叫用户
				holder.icAddBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						DialogUtil.displayQuestion(
								OpenBillList.this,
								"系统提示",
								"是否呼叫该用户",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Numbers of 6 characters or fewer are rejected with a
										// toast, and no call record is made.
										if (linkPhone != null && linkPhone.length() > 6) {
											// 获取操作工号对应的电话号码
											String operateMachineIp = Session.currUserVO.mobilePhone;
											// 如果没有绑定电话号码，则获取本地imsi号码
											if (operateMachineIp == null || "".equals(operateMachineIp)) {
												// If the user has no bound mobile number, the SIM
												// subscriber id (IMSI) is sent instead. Reading it
												// needs the phone-state permission.
												TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
												operateMachineIp = tm.getSubscriberId();
											}
											// 拨号所用的号码
											Object callPhone = Session.getSession().getAttribute("call_phone");

											String callText = "通过1183344拨过电话";
											// A dialling number stored in the session under
											// "call_phone" replaces the default number in the
											// record text.
											if (callPhone != null) {
												callText = "通过" + callPhone + "拨过电话";
											}

											InterfaceRecord ter = new InterfaceRecord(billId, taskId, "DIAL_UP",
													callText + linkPhone, operateMachineIp, OpenBillList.this,
													linkPhone.trim(), "openBill");
											ter.execute(groupId);

										} else {
											Toast.makeText(OpenBillList.this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT)
													.show();
										}
									}
								}, null).setTitleIcon(R.drawable.phone);
					}
				});

				// 如果有流程状态信息就隐藏其他按钮
				if (testVo.getDisFlowInfo() != null && !testVo.getDisFlowInfo().equals("")
						&& testVo.getDisFlowStatus() != null && !testVo.getDisFlowStatus().equals("")) {
					// This flow-status check repeats the one above because the suspend, accept and
					// revert-right checks in between can turn these buttons back on. Running it
					// last makes the flow-status state win. Keep it after those checks.
					holder.acceptBillBtn.setVisibility(View.GONE);
					holder.revertBillBtn.setVisibility(View.GONE);
					holder.feedbackBtn.setVisibility(View.GONE);
					holder.relationBtn.setVisibility(View.GONE);
					holder.backBtn.setVisibility(View.GONE);
				} else {
					// A LINECHECK task never offers the relation or back buttons, even when revert
					// is allowed.
					if (testVo.getTaskStatus().equalsIgnoreCase("LINECHECK")) {
						holder.relationBtn.setVisibility(View.GONE);
						holder.backBtn.setVisibility(View.GONE);
					}
				}

				if (checkRight) {
					holder.checkBtn.setVisibility(View.VISIBLE);
				} else {
					holder.checkBtn.setVisibility(View.GONE);
				}

				if (feedback2) {
					holder.feedbackBtn2.setVisibility(View.VISIBLE);
				} else {
					holder.feedbackBtn2.setVisibility(View.GONE);
				}
			}
			return listItem;
		}
	}
}
