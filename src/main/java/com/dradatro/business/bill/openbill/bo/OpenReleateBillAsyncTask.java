/*
 * Queries the bills related to billId on a background thread through OpenReleateBillService while
 * a non-cancelable loading dialog is shown, then reports the outcome. onPostExecute checks the
 * fault code, the status "200 OK" in openBillMap and the count, and shows a warning when the call
 * fails or no related bill is found.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenReleateBillAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
	/**
	 * Replaced in onPreExecute by a new dialog, so the one passed to the constructor is never
	 * shown.
	 */
	private LoadingDialog proDialog = null;// 提示

	private Context _c = null;

	/**
	 * Starts as an empty map and changes only through setReturnMap.
	 */
	private Map<String,Object> returnMap = new HashMap<String,Object>();

	private String billId;

	/**
	 * constructor 构造参数
	 * @param c
	 * @param d
	 * @param billId 工单id
	 */
	public OpenReleateBillAsyncTask(Context c, LoadingDialog d,String billId) {
		this._c = c;
		this.proDialog = d;
		this.billId = billId;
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
		/* 提示后台正在进行处理 */
		// 提示框
		proDialog = new LoadingDialog(this._c);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		proDialog.dismiss();
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			HashMap<String,Object> returnMap = (HashMap<String,Object>) result.getHashMap().get("openBillMap");
			// Assumes openBillMap and its status entry are present; a missing one throws here.
			String status = (String) returnMap.get("status");
			proDialog.dismiss();
			if (status.equalsIgnoreCase("200 OK")) {
				// Prefixing "0" lets an empty count parse as 0, while "12" becomes "012", which
				// parses to 12.
				int total = Integer.parseInt("0" + (StringUtils.trimToEmpty((String) returnMap.get("count"))));
				if (total == 0) {
					DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！", false, null);
					proDialog.dismiss();
				} else {
					List list = (List) returnMap.get("data_info");
				}
			} else {
				DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
			}
		} else {
			DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
		}
	}

	public Map<String, Object> getReturnMap() {
		return returnMap;
	}


	public void setReturnMap(Map<String, Object> returnMap) {
		this.returnMap = returnMap;
	}
}
