/*
 * Looks up materials for scanned serial codes in the background and, when any are found, opens
 * WorkFlowSerialCheck for result with the list. doInBackground creates the service, and
 * onPostExecute reads that service's map through getMap. Status and data_info therefore come from
 * the service's map, not from result.getHashMap(). A loading dialog covers the call, and warnings
 * report an empty list, a bad status or a failed call.
 */
package com.dradatro.business.bill.openbill.bo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.activity.WorkFlowSerialCheck;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchMatBySerialNumAsyTask extends AsyncTask<String, Void, BaseWsResponse>{

	Activity activity;
	LoadingDialog proDialog;
	SelectMatByOrgIdService service;
	HashMap<String,Object> resultMap;
	/**
	 * Request code given to startActivityForResult, so the calling activity's onActivityResult
	 * receives 100 for this screen.
	 */
	int RESULT_CHECK = 100;
	String scanCodes;//串码
	String businessId;
	String specialId;
	public SearchMatBySerialNumAsyTask(Activity activity,String scanCodes,String businessId,String specialId){
		this.scanCodes = scanCodes;
		this.activity = activity;
		this.businessId = businessId;
		this.specialId = specialId;
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		service = new SelectMatByOrgIdService();
		BaseWsResponse result = service.selectMatByOrgId(scanCodes,businessId,specialId);
		
		return result;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("正在获取信息,请稍后...");
	}
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		// Reads the service assigned in doInBackground, which relies on AsyncTask running that
		// method before this one.
		resultMap = service.getMap();
		proDialog.dismiss();
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			// The status is matched ignoring case. Any status other than 200 OK dismisses the
			// dialog and shows a warning.
			if(((String) resultMap.get("status")).equalsIgnoreCase("200 Ok")){
				ArrayList<MaterialVO> serialMatList = (ArrayList<MaterialVO>) resultMap.get("data_info");
				if(null != serialMatList && serialMatList.size() > 0){
					Intent intent = new Intent(activity, WorkFlowSerialCheck.class);//跳转到串码核对页面
					Bundle bundle = new Bundle();
					// The list travels inside a Bundle under serialMatList, and that Bundle is
					// stored in the intent as serialNumBl, so the receiving screen must unwrap
					// both keys.
					bundle.putSerializable("serialMatList", serialMatList);
					intent.putExtra("serialNumBl", bundle);
					activity.startActivityForResult(intent, RESULT_CHECK);
				}else{
					DialogUtil.displayWarning(activity, "系统信息", "无相关材料信息", false,null);
				}
			}else{
				DialogUtil.displayWarning(activity, "系统信息", "获取材料信息失败！", false,null);
			}
		} else {
			DialogUtil.displayWarning(activity, "系统信息", "调接口失败，请检查网络！", false,null);
		}
	}

}
