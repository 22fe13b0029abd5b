/*
 * Looks up the routes of the number held in the session and, when any exist, records a product id
 * and starts the in-transit order check. service sends area code, number, product type and change
 * type from the session to DYS_qryRouteByProductNo with QryRoutesParser. showView writes into the
 * caller's resultMap, which QueryOrderIngAsyncTask also receives: "routes" on success, and
 * "isfinish" set to "yesbut" on the paths that end without that follow-up task.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.vo.QryRoutesVo;
import com.dradatro.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class QryRouteByProductNoAsyncTask extends CommonBaseAsyTask {
	/**
	 * Owned by the caller and shared with QueryOrderIngAsyncTask; this task only adds entries to
	 * it.
	 */
	private HashMap<String, Object> resultMap;

	public QryRouteByProductNoAsyncTask(Activity activity, HashMap<String, Object> resultMap) {
		this.activity = activity;
		this.resultMap = resultMap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在查询...");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showView(BaseWsResponse result) {
		if ("0".equals(result.getHashMap().get("status"))) {
			ArrayList<QryRoutesVo> qryRoutesVoList = (ArrayList<QryRoutesVo>) result.getHashMap().get("list");
			// A missing list becomes empty, so "routes" is always set on success and the size
			// check below never reads a null list.
			if (qryRoutesVoList == null) {
				qryRoutesVoList = new ArrayList<QryRoutesVo>();
			}

			resultMap.put("routes", qryRoutesVoList);
			if (qryRoutesVoList.size() >= 1) {
				// Takes the first route whose prodId passes StringHelper.isNotEmpty; if none does,
				// the session keeps its earlier productId. MultifactorchgRollBackHandleAsyncTask
				// later reads this same productId attribute.
				for (QryRoutesVo vo : qryRoutesVoList) {
					if (StringHelper.isNotEmpty(vo.getProdId())) {
						Session.getSession().setAttribute("productId", vo.getProdId());
						break;
					}
				}
				// 查询在途单信息
				QueryOrderIngAsyncTask qoat = new QueryOrderIngAsyncTask(activity, resultMap);
				// THREAD_POOL_EXECUTOR lets the follow-up run in parallel instead of queuing on
				// AsyncTask's default serial executor.
				qoat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// With no routes, the in-transit order query never runs; isfinish ends the wait.
				resultMap.put("isfinish", "yesbut");
				DialogUtil.displayWarning(activity, activity.getResources().getString(R.string.sys_message), "查询成功，无路由资源", false, null);
			}
		} else {
			// A failed query ends the flow the same way as an empty result.
			resultMap.put("isfinish", "yesbut");
			DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + result.getHashMap().get("message"), false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		TemplateData templateData = new TemplateData();
		templateData.putString("AreaCode", (String) Session.getSession().getAttribute("areaCode"));
		templateData.putString("BusinessCode", (String) Session.getSession().getAttribute("productNo"));// 业务号码
		templateData.putString("ProductType", (String) Session.getSession().getAttribute("productType"));// 产品类型
		templateData.putString("ChangeType", (String) Session.getSession().getAttribute("changeType"));// 变更类型

		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new QryRoutesParser()).invoke("DYS_qryRouteByProductNo");
		return response;
	}
}
