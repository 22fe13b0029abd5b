package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import com.dradatro.business.bill.openbill.service.FeedbackService;
import com.dradatro.business.bill.openbill.service.InstallBillService;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.service.TriggerOdmService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通单列表
 * */
@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {

	InstallBillService service;
	private LoadingDialog proDialog;
	HashMap<String, Object> resultMap;
	List<InstallBillVO> openBillList;
	OpenBillListdapter openBillListdapter;
	InstallBillVO installBillVO;
	FeedbackService feedbackService;
	RevertBillService revertBillService;

	public int begin;
	public int length;
	String selectResult;
	private String taskIds;

	private Map<String, String> sub_isOK;

	private class scoreBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... args) {
			BillScoreService service = new BillScoreService();
			BaseWsResponse result = service.score("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName,
					args[0], args[1], installBillVO.getSupportBillId());
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			proDialog.dismiss();
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评失败！", false, null);
				proDialog.dismiss();
				return;
			} else {

				// The result status is read from the "commonMap" entry and matched
				// case-insensitively against "200 OK".
				String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
				proDialog.dismiss();
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(OpenBillList.this, "系统信息", "点评失败！", false, null);
				}
			}
		}

	}

	/**
	 * 触发网管
	 */
	private class triggerOdmAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		TriggerOdmService triggerOdmService = null;
		int position;

		public triggerOdmAsyTask(int position) {
			this.position = position;
		}

		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			triggerOdmService = new TriggerOdmService();
			BaseWsResponse resultResponse = triggerOdmService.triggerOdm("PDA", "1", Session.currUserVO.loginName,
					installBillVO.getTaskId(), installBillVO.getBillSn(), installBillVO.getServiceNo(),
					Session.currUserVO.nativeNetId);
			return resultResponse;
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			proDialog.dismiss();
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "触发网管失败！", false, null);
				proDialog.dismiss();
				return;
			} else {
				HashMap<String, Object> resultMap;
				try {
					resultMap = triggerOdmService.getMap();
				} catch (Exception e) {
					resultMap = new HashMap<String, Object>();
					resultMap.put("status", "接口调用失败。");
				}
				String status = (String) resultMap.get("status");
				proDialog.dismiss();

				if (status.equalsIgnoreCase("200 OK")) {
					AlertDialogUtils.alert("触发网管成功！", OpenBillList.this);
					// position must still point at the same row in openBillList. On success that
					// row's trigger flag becomes "D" and the adapter is refreshed.
					openBillList.get(position).setIsTriggerOdm("D");
					openBillListdapter.notifyDataSetChanged();
				} else {
					AlertDialogUtils.alert("触发网管失败：" + status, OpenBillList.this);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(OpenBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

	}

	// 反馈工单
	private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

		private String remark;
		// 工单id
		private String taskId;
		private String temp;
		private int index = 0;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			feedbackService = new FeedbackService();

			this.remark = params[0];
			if (params.length > 1) {
				this.temp = params[1];
				// The second argument is a "|"-separated list of task ids. Each run sends the
				// first id and strips "id|" from the rest. For "A|B|C" the runs send A (index 2,
				// rest "B|C"), then B (index 1, rest "C"), then C (index 0).
				String[] conda = temp.split("\\|");
				// index is the number of ids still waiting after this one. Zero marks the last
				// run, which is also the case when no list is passed.
				index = conda.length - 1;
				if (index >= 0) {
					taskId = conda[0];
					temp = temp.replace(conda[0] + "|", "");
				}
			} else {
				// With only a remark, the single feedback goes to the currently selected bill's
				// task.
				taskId = installBillVO.getTaskId();
			}

			BaseWsResponse resultResponse = feedbackService.feedBack("PDA", Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, taskId, null, null, null, null, selectResult, params[0]);
			return resultResponse;
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);

			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(OpenBillList.this, "系统信息", "反馈失败！", false, null);
				proDialog.dismiss();
				return;
			} else {
				String status = (String) feedbackService.getMap().get("status");
				if (status.equalsIgnoreCase("200 OK")) {
					// sub_isOK gathers results across the chained runs, keyed by task id, so a
					// repeated id keeps only its latest result.
					sub_isOK.put(this.taskId, "Y");
					// Only the last run closes the dialog, shows the combined summary and resets
					// the map for the next batch.
					if (index == 0) {
						proDialog.dismiss();
						DialogUtil.displayWarning(OpenBillList.this, "反馈提示", getMessage(sub_isOK), false, null);
						sub_isOK = new HashMap<String, String>();
					} else {
						// The next id is sent only after this one finishes, so the calls run one
						// at a time.
						new feedbackBillsAsyTask().execute(remark, temp);
					}
				} else {
					sub_isOK.put(this.taskId, "N");
					if (index == 0) {
						proDialog.dismiss();
						DialogUtil.displayWarning(OpenBillList.this, "反馈提示", getMessage(sub_isOK), false, null);
						sub_isOK = new HashMap<String, String>();
					} else {
						new feedbackBillsAsyTask().execute(remark, temp);
					}
				}
			}

		}

		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		};

		/**
		 * Builds one line per task, marking it as success for "Y" and failure otherwise.
		 */
		private String getMessage(Map<String, String> map) {
			String message = "";
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String temp = entry.getValue().equalsIgnoreCase("Y") ? "成功" : "失败";
				message += "工单(" + entry.getKey() + ")反馈" + temp + "\n";
			}
			return message;
		}

	}

	private class revertBillsAsyTask extends AsyncTask<List<OpenRevertBillArgsVO>, Void, BaseWsResponse> {
		int successCount = 0;
		List<String> failList = new ArrayList<String>();

		@Override
		protected BaseWsResponse doInBackground(List<OpenRevertBillArgsVO>... objs) {
			List<BaseWsResponse> resultList = new ArrayList<BaseWsResponse>();
			BaseWsResponse response = new BaseWsResponse();
			revertBillService = new RevertBillService();
			// Bills are sent one after another in the background. Each response is tagged with its
			// service number so the UI step can remove that row or name it in the failure list.
			for (int i = 0; i < objs[0].size(); i++) {
				BaseWsResponse result = revertBillService.revertBill(objs[0].get(i));
				result.getHashMap().put("serviceNO", objs[0].get(i).getServiceNo());
				resultList.add(result);
			}
			response.getHashMap().put("resultList", resultList);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			preExecute();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			try {
				proDialog.dismiss();
				List<BaseWsResponse> resultLsit = (List<BaseWsResponse>) result.getHashMap().get("resultList");
				for (BaseWsResponse br : resultLsit) {
					if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
						DialogUtil.displayWarning(OpenBillList.this, "系统信息", "回单失败！", false, null);
						proDialog.dismiss();
						return;
					} else {
						String status = (String) ((HashMap<String, Object>) br.getHashMap().get("commonMap"))
								.get("status");
						proDialog.dismiss();
						if ("200 OK".equalsIgnoreCase(status)) {
							successCount++;
							// Successful bills are removed from the list at once, so after a
							// partial failure only the failed ones remain.
							openBillList = removeRevertBill(openBillList, (String) br.getHashMap().get("serviceNO"));
							openBillListdapter.notifyDataSetChanged();
						} else {
							// A failure is recorded as "serviceNo[status]". The message ends up
							// like "N1[x],N2[y]," with a trailing comma.
							failList.add((String) br.getHashMap().get("serviceNO") + "[" + status + "]");
						}
					}

				}

				// Only a fully successful batch moves on to the visit check and reloads the page
				// with the current begin and length.
				if (failList.size() == 0) {
					DialogUtil.displayWarning(OpenBillList.this, "系统提示", "回单成功！", false, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 提示完马上调取访客
							installBillVO.setTaskStatus("");
							installBillVO.setBillStatus("");
							String billSn = installBillVO.getBillSn();
							String billId = installBillVO.getBillId();
							VisitMopVO visitMopVO2 = new VisitMopVO();
							visitMopVO2.setBillId(billId);
							visitMopVO2.setBillSn(billSn);
							visitMopVO2.setBusinessId("0002555");
							new VisitIsMopTask(OpenBillList.this, billId, taskIds, installBillVO.getServiceNo(),
									"0002555", "OPEN").execute(visitMopVO2);

							new OpenBillListTask().execute(Session.currUserVO.loginName, begin + "", length + "", "",
									"", "", "", "dealLineTime");
						}
					});

				} else {
					StringBuilder sBuilder = new StringBuilder();

					for (int i = 0; i < failList.size(); i++) {
						sBuilder.append(failList.get(i) + ",");
					}
					DialogUtil.displayWarning(OpenBillList.this, "系统提示", "回单成功" + successCount + "条,回单失败"
							+ failList.size() + "条." + "失败工单：" + sBuilder.toString(), false, null);

				}

			} catch (Exception e) {
				DialogUtil.displayWarning(OpenBillList.this, "系统提示", "接口调用异常！", false, null);
			}
		}

	}

}
