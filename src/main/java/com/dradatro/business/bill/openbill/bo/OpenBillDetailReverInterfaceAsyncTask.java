/*
 * Submits a batch of bill-completion requests off the UI thread, then sums up the outcomes and
 * routes the user on. doInBackground calls RevertBillService.revertBill once for each element of
 * the first list argument. It tags each response with its service number and wraps them all under
 * "resultList". onPostExecute walks that list: an entry with a fault code ends processing at once.
 * Otherwise each entry counts as a success when its commonMap status is "200 OK", and as a failure
 * when not. The summary dialog's click handler calls goToBillActivity, which sets session flags,
 * keeps or deletes the photo backup, and then either starts a VisitIsMopTask or finishes the
 * activity.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.bill.openbill.activity.OpenBillWorkFlowActivity;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class OpenBillDetailReverInterfaceAsyncTask extends
		AsyncTask<List<OpenRevertBillArgsVO>, Void, BaseWsResponse> {

	/**
	 * Created and shown in onPreExecute, and dismissed at the start of onPostExecute before any
	 * result is read.
	 */
	private LoadingDialog proDialog;
	/**
	 * Reassigned for every result entry in onPostExecute; it holds only the status of the entry
	 * being classified.
	 */
	String status;
	private final int REVERT_SUCCESS = 200;
	/**
	 * The counters and lists start empty and fill during one onPostExecute. An AsyncTask instance
	 * can run only once, so they never carry over between batches.
	 */
	int successCount = 0;
	List<String> failList = new ArrayList<String>();
	ArrayList<String> successList = new ArrayList<String>();
	Activity activity;
	/**
	 * Chooses between the two routing branches in goToBillActivity. It is unboxed there, so it
	 * must not be null.
	 */
	Boolean isPopPhotoWindow;
	/**
	 * These four values are used only to pass to BillUtil.savePhotoInfo when completion fails.
	 */
	List<PhotoInfoVO> photoInfoList;
	private InstallBillVO installBillVO;
	private File xmlFile;
	String groupId;

	public OpenBillDetailReverInterfaceAsyncTask(Activity activity,
			Boolean isPopPhotoWindow, List<PhotoInfoVO> photoInfoList,
			InstallBillVO installBillVO, File xmlFile, String groupId) {
		this.activity = activity;
		this.isPopPhotoWindow = isPopPhotoWindow;
		this.photoInfoList = photoInfoList;
		this.installBillVO = installBillVO;
		this.xmlFile = xmlFile;
		this.groupId = groupId;
	}

	/**
	 * Only revertBillArgsList[0] is read, so the caller must pass at least one list. Example: a
	 * list of two args yields two responses in "resultList", in the same order as the args.
	 */
	protected BaseWsResponse doInBackground(
			List<OpenRevertBillArgsVO>... revertBillArgsList) {
		List<BaseWsResponse> resultList = new ArrayList<BaseWsResponse>();
		BaseWsResponse response = new BaseWsResponse();

		RevertBillService revertBillService = new RevertBillService();
		for (int i = 0; i < revertBillArgsList[0].size(); i++) {
			BaseWsResponse result = revertBillService
					.revertBill(revertBillArgsList[0].get(i));
			// The service number is copied onto each response because onPostExecute reports
			// successes and failures by service number, not by arg object.
			result.getHashMap().put("serviceNO",
					revertBillArgsList[0].get(i).getServiceNo());
			resultList.add(result);
		}
		// The wrapper carries no fault code of its own; faults are read per entry in
		// onPostExecute.
		response.getHashMap().put("resultList", resultList);
		return response;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(activity);
		// Not cancelable, so the user can't dismiss it and act on the bill while requests are
		// still running.
		proDialog.setCancelable(false);
		proDialog.show();

		proDialog.setLoadingName("系统正在处理中...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		if (proDialog != null)
			proDialog.dismiss();
		// The key must match the one written in doInBackground, or the loop below gets a null
		// list.
		List<BaseWsResponse> resultLsit = (List<BaseWsResponse>) result
				.getHashMap().get("resultList");
		// Holds the status of the last failing entry only; earlier failure reasons are
		// overwritten.
		String failStatus = null;
		for (BaseWsResponse br : resultLsit) {
			// This tests the fault code of br. If it is set, the
			// warning is shown, photo info is saved and the method returns before any summary
			// dialog.
			if (br.getFaultCode() != null
					&& !"".equals(br.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", "竣工失败！",
						false, null);
				BillUtil.savePhotoInfo("false", photoInfoList, installBillVO,
						xmlFile, groupId);
				// Returning here skips goToBillActivity, so the session flags are not set and the
				// activity stays open.
				return;
			} else {
				HashMap<String, Object> revertResultMap = (HashMap<String, Object>) br
						.getHashMap().get("commonMap");
				status = null;
				if (revertResultMap != null) {
					// status is reset for each entry, so an entry without commonMap counts as
					// failed. The summary shows the status of the last failed entry.
					status = (String) revertResultMap.get("status");
				}
				// Case-insensitive match; a null status, from a missing commonMap or a missing
				// "status" key, falls to the failure branch.
				if ("200 OK".equalsIgnoreCase(status)) {
					successCount++;
					successList
							.add((String) br.getHashMap().get("serviceNO"));
				} else {
					failList.add((String) br.getHashMap().get("serviceNO"));
					failStatus = status;
				}
			}
		}
		// Example: three entries with statuses "200 OK", "200 OK" and "500" give successCount 2, a
		// failList of one, and a reason of "500" in the message.
		if (failList.size() != 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < failList.size(); i++) {
				builder.append(failList.get(i) + "|");
			}
			DialogUtil.displayWarning(activity, "系统提示", "竣工成功" + successCount
					+ "条," + "失败" + failList.size() + "条!\r\n" + "失败原因" + ":"
					+ failStatus, false, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goToBillActivity(activity, false);
				}
			});
		} else {
			// Also reached for an empty argument list, since no entry means no failure.
			DialogUtil.displayWarning(activity, "系统提示", "竣工成功！", false,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							goToBillActivity(activity, true);
						}
					});
		}
	}

	// 返回到活动界面
	private void goToBillActivity(Activity activity, boolean isSuccess) {
		// Both flags are set before the outcome is checked, so they are written for success and
		// for failure alike.
		Session.getSession().setAttribute("workedRever", true);
		Session.getSession().setAttribute("isWorked", true);

		if (!isSuccess) {
			// 如果竣工失败，照片信息放入xml备份
			BillUtil.savePhotoInfo("false", photoInfoList, installBillVO,
					xmlFile, groupId);
		} else {// 如果竣工成功，删除放入偏好设置的记录信息
			((OpenBillWorkFlowActivity) activity).deletePhotoBak();
			((OpenBillWorkFlowActivity) activity).deleteSharePreXml();
		}
		// When no photo window is in use, a success on the work-flow activity goes on to the visit
		// check; every other case finishes the activity.
		if (!isPopPhotoWindow) {
			// The class-name check guards the cast to OpenBillWorkFlowActivity below.
			if (isSuccess
					&& activity
							.getLocalClassName()
							.equalsIgnoreCase(
									"business.bill.openbill.activity.OpenBillWorkFlowActivity")) {

				OpenBillWorkFlowActivity billWorkFlowActivity = (OpenBillWorkFlowActivity) activity;
				// Bill ids come from the activity's own installBillVO, not from the installBillVO
				// field of this task.
				String billSn = billWorkFlowActivity.installBillVO.getBillSn();
				String billId = billWorkFlowActivity.installBillVO.getBillId();

				VisitMopVO visitMopVO = new VisitMopVO();
				visitMopVO.setBillId(billId);
				visitMopVO.setBillSn(billSn);
				visitMopVO.setBusinessId("0002555");
				// The task is started with the activity and is not followed by finish(), so the
				// activity stays open for it.
				VisitIsMopTask visitIsMopTask = new VisitIsMopTask(
						billWorkFlowActivity,
						billId, billWorkFlowActivity.reverBillVO.getTaskId(),
						billWorkFlowActivity.installBillVO.getServiceNo(),
						"0002555", "OPEN");
				visitIsMopTask.execute(visitMopVO);
			} else {
				if (activity != null) {
					activity.finish();
				}
			}

		} else {
			// The flag is null-checked before unboxing. If "workedUpload" is not true, nothing
			// else happens and the activity stays open.
			if (Session.getSession().getAttribute("workedUpload") != null
					&& (Boolean) Session.getSession().getAttribute(
							"workedUpload") == true) {
				// With the photo window in use, a failure leads to no navigation here; only a
				// success on the work-flow activity continues.
				if (isSuccess
						&& activity != null
						&& activity
								.getLocalClassName()
								.equalsIgnoreCase(
										"business.bill.openbill.activity.OpenBillWorkFlowActivity")) {

					OpenBillWorkFlowActivity billWorkFlowActivity = (OpenBillWorkFlowActivity) activity;
					String billSn = billWorkFlowActivity.installBillVO
							.getBillSn();
					String billId = billWorkFlowActivity.installBillVO
							.getBillId();

					VisitMopVO visitMopVO = new VisitMopVO();
					visitMopVO.setBillId(billId);
					visitMopVO.setBillSn(billSn);
					visitMopVO.setBusinessId("0002555");
					VisitIsMopTask visitIsMopTask = new VisitIsMopTask(
							billWorkFlowActivity,
							billId, billWorkFlowActivity.reverBillVO
									.getTaskId(),
							billWorkFlowActivity.installBillVO.getServiceNo(),
							"0002555", "OPEN");
					visitIsMopTask.execute(visitMopVO);
				}
			}

		}
	}
}
