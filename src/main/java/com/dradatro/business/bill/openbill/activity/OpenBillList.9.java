package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dradatro.business.bill.openbill.service.AcceptBillService;
import com.dradatro.business.bill.openbill.service.InstallBillService;
import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenAcceptBillArgsVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements
		View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

	// 新装业务转出单业务
	InstallBillService service;

	private LoadingDialog proDialog;

	HashMap<String, Object> resultMap;

	List<InstallBillVO> openBillList;
	ArrayList<InstallBillVO> sub_list;
	/**
	 * Each entry joins a main task id with its newly added related task ids using "|".
	 */
	List<String> sub_taskId;

	OpenBillListdapter openBillListdapter;

	InstallBillVO installBillVO;

	AcceptBillService acceptBillService;

	public int total;
	public int sub_total;

	// 故障原因名称到ID的映射
	private Map<String, String> faultCauseMap;

	// 是否是高清itv业务
	private boolean isGqItv;

	// 维护单位
	private Map<String, String> tvScMap1;

	// 是否委外
	private Map<String, String> tvOutMap;

	/**
	 * Keyed by main bill id. The value is true when the main bill or any related bill is HD.
	 */
	Map<String, Boolean> billId2IsHd;

	/**
	 * The row button listeners keep the position from when they were created. They re-read the
	 * bill from openBillList on each click.
	 */
	public class OpenBillListdapter extends BaseAdapter {
		private class feedbackBtnListener implements View.OnClickListener {
			private int position;

			public feedbackBtnListener(int pos) {
				this.position = pos;
			}

			@Override
			public void onClick(View paramView) {
				installBillVO = openBillList.get(position);
				new GetDictionaryItemAsyncTask(OpenBillList.this,
						"IDD_OPEN_FEEDBACK", "", "获取反馈原因失败,不能回单",
						position, false).execute();
			}

		}

		private class revertBillBtnListener implements View.OnClickListener {
			private int position;
			private boolean isGroup = false;

			/**
			 * @param pos
			 *            int
			 */
			public revertBillBtnListener(int pos, boolean isGroupOrder) {
				this.position = pos;
				this.isGroup = isGroupOrder;
			}

			@Override
			public void onClick(View paramView) {
				// installBillVO is the shared current bill that the async tasks read later. It
				// must be set before any task is started.
				installBillVO = openBillList.get(position);// 刷新一下，为精确定位。

				// Assumes every bill has a non-null task status. Bills in the line-check stage go
				// straight to the line-check screen instead of the normal revert flow.
				if (installBillVO.getTaskStatus().equalsIgnoreCase(
						"LINECHECK")) {
					// 如果是组网线路检测阶段的工单，那么直接跳转到线路检测界面
					// 拼装退单vo：OpenRevertBillArgsVO
					ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
					OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
					mainBillVO.setOperateWay("PDA"); // 来源
					mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
					mainBillVO.setLoginName(Session.currUserVO.loginName);
					mainBillVO.setServiceNo(installBillVO.getServiceNo());
					mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
					mainBillVO.setIsNormalRevert("Y");
					mainBillVO.setPresentDeviceNum("");
					mainBillVO.setDialPhone(installBillVO.getLinkPhone());
					mainBillVO.setRemark("");
					mainBillVO.setAccessType("");
					mainBillVO.setMaterial("");
					mainBillVO.setTaskId(installBillVO.getTaskId());
					revertBillList.add(mainBillVO);

					// 跳转到退单线路检测界面。
					Intent lcIntent = new Intent(OpenBillList.this,
							WorkFlowLineCheck.class);
					Bundle bl = new Bundle();

					// The line-check screen receives a single-element list with only the current
					// bill's revert arguments.
					bl.putSerializable("revertBillList", revertBillList);
					// 把是否是高清itv传到下一个界面
					bl.putString("isGqItv", isGqItv ? "Y" : "N");
					// 把groupid传过去
					lcIntent.putExtra("groupId", installBillVO.getGroupId());
					lcIntent.putExtra("openBillDetai_reverbill", bl);
					startActivity(lcIntent);
				} else if (installBillVO.getIsTriggerOdm().equalsIgnoreCase("Y")) {
					// 未触发网管时询问是否触发网管
					DialogUtil.displayQuestion(OpenBillList.this, "系统消息",
							"未触发网管，不能回单，是否触发网管？", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									new triggerOdmAsyTask(position).execute(null);
								}
							}, null);
				} else {
					new AccessTypeRightAsyTask(OpenBillList.this,
							"IDD_OPEN_SPECIALTY_CODE", "", position, isGroup)
							.execute();
					// Although this runs after execute(), the task's onPostExecute runs on the
					// main thread only after this handler returns. So isGqItv and the TV maps are
					// already set by then.
					if (installBillVO.getIsHd() != null
							&& installBillVO.getIsHd().equalsIgnoreCase("Y")) {
						isGqItv = true;
					} else if (billId2IsHd.get(installBillVO.getBillId()) != null
							&& billId2IsHd.get(installBillVO.getBillId())) {
						isGqItv = true;
					} else {
						isGqItv = false;
					}
					if (isGqItv) {
						// 如果是高清itv，那么就获取维护单位和委外代码归类
						tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR",
								"");
						tvOutMap = BillUtil.getDicCode("IDD_OPEN_TV_OUT", "");
					}
				}
			}

		}

		private class scoreBtnListener implements View.OnClickListener {
			private int position;

			public scoreBtnListener(int pos) {
				this.position = pos;
			}

			@Override
			public void onClick(View paramView) {
				installBillVO = openBillList.get(position);

				new GetDictionaryItemAsyncTask(OpenBillList.this,
						"IDD_SA_COMMENT_TYPE", "", "获取点评项目失败，不能点评",
						position, false).execute();
			}

		}

	}

	/**
	 * 查询关联单，并把关联单插到主单后面
	 */
	private class OpenReleateBillAsyncTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;
		private Context _c = null;
		private String billId;
		private int r_position;

		public OpenReleateBillAsyncTask(Context c, LoadingDialog d,
				String billId, int r_position) {
			_c = c;
			proDialog = d;
			this.billId = billId;
			this.r_position = r_position;
		}

		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			OpenReleateBillService service = new OpenReleateBillService();
			BaseWsResponse result = service.queryBillList(billId);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(_c);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();
			if (result.getFaultCode() != null
					&& !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false,
						null);
				proDialog.dismiss();
			} else {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> returnMap = (HashMap<String, Object>) result
						.getHashMap().get("openBillMap");
				String status = (String) returnMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					// Prefixing "0" makes an empty count parse as 0, while "5" becomes "05" and
					// parses as 5.
					int total = Integer.parseInt("0"
							+ StringUtils.trimToEmpty((String) returnMap.get("count")));
					if (total != 0) {
						// 有未到齐的工单时给出提示
						String notAcpBill = (String) returnMap.get("UnOpBill");
						if (notAcpBill != null && !"".equalsIgnoreCase(notAcpBill)) {
							DialogUtil.displayWarning(_c, "系统信息", notAcpBill
									+ "工单在途中，未到齐！ ", false, null);
						}
						@SuppressWarnings("unchecked")
						List<InstallBillVO> temp = (List<InstallBillVO>) returnMap
								.get("data_info");
						// 主单的taskId与关联单的taskId用"|"拼接
						String temp_taskId = installBillVO.getTaskId();
						for (InstallBillVO iVO : temp) {
							iVO.setMainBillId(billId);
							// Marks the main bill as HD as soon as any returned bill has isHd "Y".
							// Once the flag is true it is never reset here.
							if ((billId2IsHd.get(billId) == null || !billId2IsHd
									.get(billId)) && iVO.getIsHd() != null
									&& iVO.getIsHd().equalsIgnoreCase("Y")) {
								billId2IsHd.put(billId, true);
							}
							// The main bill itself may come back in the result. It is skipped here
							// so it is not inserted again, but it can still set the HD flag above.
							if (!billId.equals(iVO.getBillId())) {
								// Every related bill is inserted at the same index, so they end up
								// in reverse order right after the main bill. For example, related
								// bills [A, B] at main position 3 give main, B, A at positions 3,
								// 4, 5.
								openBillList.add(r_position + 1, iVO);
								// A task id is appended only the first time a bill enters
								// sub_list.
								if (!sub_list.contains(iVO)) {
									sub_list.add(iVO);
									temp_taskId = temp_taskId + "|"
											+ iVO.getTaskId();
								}
							}
						}
						sub_taskId.add(temp_taskId);
						// Adds the full size of the returned list, including the main bill if the
						// server returned it.
						sub_total += temp.size();
						openBillListdapter.init();
						openBillListdapter.notifyDataSetChanged();
						// Returning here skips the "no related bill" warning below, which is shown
						// only when count is 0.
						return;
					}
					DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！",
							false, null);
					proDialog.dismiss();
				} else {
					DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！",
							false, null);
				}
			}
		}
	}

	private class TriggerBtnListener implements View.OnClickListener {
		private int position;

		public TriggerBtnListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View paramView) {
			installBillVO = openBillList.get(position);
			new triggerOdmAsyTask(position).execute(null);
		}
	}

	public final class ViewHolder {
		public TextView warning;
		public TextView recycleDevice;
		public TextView instAddr;
		public TextView serviceNo;
		public TextView press;
		public TextView recycleDeviceLabel;
		public TextView serveLevel;
		public TextView bookStartTime;
		public TextView applyTime;
		public TextView shiType;
		public TextView StatusLevel;
		public TextView workActionLabel;
		public TextView hangUp;
		public Button acceptBillBtn;
		public TextView presentDeviceLabel;
		public LinearLayout ly_state_btn_list;
		public Button feedbackBtn2;
		public TextView compareTime;
		public TextView ponTypeLabel;
		public TextView workActionName;
		public TextView timeout;
		public LinearLayout ly_bookEndTime;
		public TextView relate;
		public Button checkBtn;

		public TextView flowStatusLabel;
		public ImageButton phoneBtn;

		public LinearLayout ly_bookStartTime;

		public TextView accessType2;
		public Button messageBtn;
		public Button enterBtn;
		public LinearLayout btn_layout;
		public Button revertBillBtn;
		public Button backBtn;
		public TextView bookHou;
		public TextView presentDevice;
		public TextView bookQian;
		public Button icBackBtn;
		public Button icAddBtn;
		public TextView flowStatus;
		public Button feedbackBtn;
		public TextView linkphone;
		public TextView accessType;
		public Button relationBtn;
		public TextView ponTypeValue;
		public TextView linkMan;
		public TextView billStatusLabel;
		public TextView bookEndTimeLabel;
		public TextView bookEndTime;
	}

	/**
	 * 接单
	 */
	private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			acceptBillService = new AcceptBillService();
			OpenAcceptBillArgsVO argsVO = new OpenAcceptBillArgsVO();
			argsVO.setOperateWay("PDA");
			argsVO.setOperateSrc(Session.currUserVO.mobilePhone);
			argsVO.setLoginName(Session.currUserVO.loginName);
			argsVO.setTaskId(installBillVO.getTaskId());
			argsVO.setServiceNo(installBillVO.getServiceNo());
			argsVO.setNativeNetId(Session.currUserVO.nativeNetId);
			BaseWsResponse resultResponse = acceptBillService.acceptBill(argsVO);

			return resultResponse;

		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			proDialog.dismiss();
			String status;
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "接单失败！",
						false, null);
				proDialog.dismiss();
			} else {
				HashMap<String, Object> resultMap;
				// If the map cannot be read, a fallback status is used. It is not "200 OK", so the
				// failure branch runs and shows it in the alert.
				try {
					resultMap = acceptBillService.getMap();
				} catch (Exception e) {
					resultMap = new HashMap<String, Object>();
					resultMap.put("status", "接口调用异常！");
				}

				status = (String) resultMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					AlertDialogUtils.alert("接单成功！", OpenBillList.this);
					// Both statuses are emptied so the row redraws from the changed values after
					// notifyDataSetChanged.
					installBillVO.setTaskStatus("");
					installBillVO.setBillStatus("");
					openBillListdapter.notifyDataSetChanged();
				} else {
					AlertDialogUtils.alert("接单失败：" + status, OpenBillList.this);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		}
	}

	private class faultCauseAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		CodeExtensionService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse result;
			String specialtyId = installBillVO.getSpecialtyId();
			// This fault code and description form a marker that onPostExecute matches exactly.
			// Both places must change together.
			if (specialtyId == null || "".equals(specialtyId)) {
				result = new BaseWsResponse();
				result.setFaultCode("SpecialtyId");
				result.setFaultDesc("SpecialtyId is empty");
			} else {
				service = new CodeExtensionService();
				result = service.queryCodeExtension(Session.currUserVO.loginName,
						"FAULTCAUSE", specialtyId,
						"NATIVENET_ID,ORDER_TYPE,WAP",
						Session.currUserVO.nativeNetId + ","
								+ installBillVO.getBillType() + "," + "Y");
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("正在获取障碍原因,请稍后...");

		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();

			if (result.getFaultCode() == null
					|| "".equals(result.getFaultCode())) {

				// service is non-null here, because the only path that leaves it null also sets a
				// fault code.
				HashMap<String, Object> resultMap = service.getMap();
				String status = (String) resultMap.get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					@SuppressWarnings("unchecked")
					List<CodeExtensionVO> codeVoList = (List<CodeExtensionVO>) resultMap.get("data_info");
					// With no causes, the back dialog is not opened.
					if (codeVoList == null || codeVoList.size() == 0) {
						DialogUtil.displayWarning(OpenBillList.this, "系统信息",
								"当前工单没有退单原因,不能进行退单操作!", false, null);
					} else {
						// A new map is built for each query. If two causes share a name, the later
						// id wins.
						faultCauseMap = new HashMap<String, String>();
						for (CodeExtensionVO codeExtensionVO : codeVoList) {
							faultCauseMap.put(codeExtensionVO.getName(),
									codeExtensionVO.getId());
						}
						alertBackDialog();
					}
				} else {
					// 查询退单原因失败
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"获取退单原因失败,请重新操作！", false, null);
				}

			} else {
				proDialog.dismiss();
				if ("SpecialtyId".equals(result.getFaultCode())
						&& "SpecialtyId is empty".equals(result.getFaultDesc())) {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"当前工单的专业类型ID为空,不能获取退单原因！", false, null);
				} else {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息",
							"获取退单原因失败,请重新操作！", false, null);
				}
			}

		}

	}
}
