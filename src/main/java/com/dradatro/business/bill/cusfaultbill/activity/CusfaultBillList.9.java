package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.dradatro.business.bill.cusfaultbill.service.CusfaultBillListService;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.service.BillScoreService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private LoadingDialog proDialog;

	private CusfaultBillListService service;
	private CusfaultBillVO currBillVO;
	private ArrayList<MaterialVO> szClList;

	/**
	 * 异步处理，该单的点评.
	 */
	private class scoreBillsAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BillScoreService service = new BillScoreService();
			BaseWsResponse result = null;
			// Expects at least two strings from execute(): params[0] is the rating and params[1]
			// the comment text. This local service is a new BillScoreService, not the activity's
			// service field.
			result = service.score("PDA",
					Session.currUserVO.mobilePhone,
					Session.currUserVO.loginName, // 工号
					params[0], // 点评值
					params[1], // 点评内容
					currBillVO.getSupportBillId());// 订单id
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(CusfaultBillList.this);
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();

			// A null or empty fault code means the call returned normally; only then is commonMap
			// read.
			if (result.getFaultCode() != null
					&& !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "点评失败！",
						false, null);
				proDialog.dismiss();
			} else {
				HashMap commonMap = (HashMap) result.getHashMap().get("commonMap");
				String status = (String) commonMap.get("status");
				proDialog.dismiss();
				// The case-insensitive match means any casing of "200 OK" counts as success.
				if (status.equalsIgnoreCase("200 OK")) {
					DialogUtil.displayWarning(CusfaultBillList.this, "系统信息",
							"点评成功！", false, null);
				} else {
					DialogUtil.displayWarning(CusfaultBillList.this, "系统信息",
							"点评失败！", false, null);
				}
			}
		}

	}

	/**
	 * 异步处理，根据组织id查询材料
	 */
	private class selectMatByOrgIdAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {
		SelectMatByOrgIdService service;

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			service = new SelectMatByOrgIdService("2");
			BaseWsResponse result = null;
			result = service.checkNoslhMatByOrgId("",
					"0001024",// 组织id
					null);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			if (result.getFaultCode() != null
					&& !"".equals(result.getFaultCode())) {
				Toast.makeText(CusfaultBillList.this, "未查询到材料信息",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Reads the map from the service instance that doInBackground stored in this
					// field.
					HashMap<String, Object> tempMap = service.getMap();
					if (String.valueOf(tempMap.get("status")).equalsIgnoreCase(
							"200 Ok")) {
						// szClList is replaced only on a matching status; otherwise it keeps its
						// earlier value, which is null if never set.
						szClList = (ArrayList<MaterialVO>) tempMap
								.get("data_info");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
