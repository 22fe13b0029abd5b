/*
 * Completes a batch of bills from the detail screen in the background and reports the outcome.
 * doInBackground calls RevertBillService.revertBill once per element of the first list argument,
 * tags each response with its serviceNo, and wraps them under "resultList". onPostExecute checks
 * the wrapper's fault code first, then counts an entry as a success only when its commonMap status
 * is "200 OK". It shows a success dialog when nothing failed and a failure dialog otherwise;
 * clicking either calls goToBillActivity. On success from an OpenBillDetail, that method deletes
 * pictures and starts a VisitIsMopTask with taskIds.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详细信息的竣工按钮
 * 
 */
@SuppressLint("NewApi")
public class OpenBillReverAsyncTask extends
		AsyncTask<List<OpenRevertBillArgsVO>, Void, BaseWsResponse> {

	private LoadingDialog proDialog;
	String status;
	private final int REVERT_SUCCESS = 200;
	/**
	 * These start empty and fill during the single onPostExecute an AsyncTask instance gets.
	 */
	int successCount = 0;
	List<String> failList = new ArrayList<String>();
	ArrayList<String> successList = new ArrayList<String>();
	Activity activity;
	/**
	 * Passed as is to VisitIsMopTask; it stays null when the one-argument constructor is used.
	 */
	String taskIds;
	List<PhotoInfoVO> photoInfoList;

	public OpenBillReverAsyncTask(Activity activity) {
		this.activity = activity;

	}

	public OpenBillReverAsyncTask(Activity activity, String taskIds) {
		this.activity = activity;
		this.taskIds = taskIds;
	}

	@Override
	protected BaseWsResponse doInBackground(
			List<OpenRevertBillArgsVO>... revertBillArgsList) {
		List<BaseWsResponse> resultList = new ArrayList<BaseWsResponse>();
		BaseWsResponse response = new BaseWsResponse();
		RevertBillService revertBillService = new RevertBillService();
		for (int i = 0; i < revertBillArgsList[0].size(); i++) {
			BaseWsResponse result = revertBillService
					.revertBill(revertBillArgsList[0].get(i));
			// The service number is stored so that onPostExecute can file each result under it.
			result.getHashMap().put("serviceNO",
					revertBillArgsList[0].get(i).getServiceNo());
			resultList.add(result);
		}
		response.getHashMap().put("resultList", resultList);
		return response;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(false);
		proDialog.show();

		proDialog.setLoadingName("系统正在处理中...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		if (proDialog != null)
			proDialog.dismiss();
		// A fault code on the wrapper skips all per-entry handling and leads to an error dialog
		// with no click handler.
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			List<BaseWsResponse> resultLsit = (List<BaseWsResponse>) result
					.getHashMap().get("resultList");
			String failStatus = null;
			for (BaseWsResponse br : resultLsit) {
				HashMap<String, Object> revertResultMap = (HashMap<String, Object>) br
						.getHashMap().get("commonMap");
				// Reset for each entry so that no status carries over from the previous bill.
				status = null;
				if (revertResultMap != null) {
					// status is cleared for each entry, so an entry without commonMap counts as
					// failed.
					status = (String) revertResultMap.get("status");
				}
				if ("200 OK".equalsIgnoreCase(status)) {
					successCount++;
					successList
							.add((String) br.getHashMap().get("serviceNO"));
				} else {
					failList.add((String) br.getHashMap().get("serviceNO"));
					failStatus = status;
				}
			}
			// An empty argument list also lands here, as zero failures.
			if (failList.size() == 0) {
				DialogUtil.displayWarning(activity, "系统提示", "竣工成功！", false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								goToBillActivity(activity, true);
							}
						});
			} else {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < failList.size(); i++) {
					builder.append(failList.get(i) + "|");
				}
				// Any single failure shows one failure dialog with the last failed bill's status and
				// no counts.
				DialogUtil.displayWarning(activity, "系统提示", "竣工失败!\r\n"
						+ "失败原因:" + failStatus, false, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goToBillActivity(activity, false);
					}
				});
			}
		} else {
			// Fault code "1004" gets its own timeout warning and any other code gets the generic
			// failure warning. Neither dialog calls goToBillActivity.
			if("1004".equals(result.getFaultCode())){
				DialogUtil.displayWarning(activity, "系统信息", "接口调用超时！", false, null);
			}else{
				DialogUtil.displayWarning(activity, "系统信息", "竣工失败！", false, null);
			}
			
		}
	}

	// 返回到活动界面
	private void goToBillActivity(Activity activity, boolean isSuccess) {
		
		// Set for both outcomes before any branch.
		Session.getSession().setAttribute("isWorked", true);
		// Any exception from the cleanup or the task start is caught and dropped, leaving the
		// screen as it is.
		try {

			// A failure on an OpenBillDetail does nothing further; any other activity is finished
			// whatever the outcome.
			if (activity instanceof OpenBillDetail) {
				if (isSuccess) {
					((OpenBillDetail) activity).deletePic();
					OpenBillDetail openBillDetail = ((OpenBillDetail) activity);

					String billSn = openBillDetail.detailVO.getBillInfo()
							.getBillSn();
					String billId = openBillDetail.detailVO.getBillInfo()
							.getBillId();

					VisitMopVO visitMopVO = new VisitMopVO();
					visitMopVO.setBillId(billId);
					visitMopVO.setBillSn(billSn);
					visitMopVO.setBusinessId("0002555");
					// Bill id, serial and service number come from the detail screen's detailVO;
					// the task id is the one given to this task.
					VisitIsMopTask visitIsMopTask = new VisitIsMopTask(
							openBillDetail,
							billId, taskIds, openBillDetail.detailVO
									.getBillInfo().getServiceNo(), "0002555",
							"OPEN");
					visitIsMopTask.execute(visitMopVO);
				}
			} else {
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
		}
	}
	

}
