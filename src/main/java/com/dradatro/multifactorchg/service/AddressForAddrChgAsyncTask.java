/*
 * Runs the standard address search on StandAddrService through Guang3Parser and hands the matching
 * segments to QryAddrListActivity. The result of that list activity returns to the calling
 * activity under request code 169.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.Guang3Parser;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.activity.QryAddrListActivity;

import java.util.ArrayList;

/**
 * 地址变更 --- 调用接口：StandAddrService
 */
public class AddressForAddrChgAsyncTask extends CommonBaseAsyTask {
	private TemplateData templateData;

	public AddressForAddrChgAsyncTask(Activity activity, TemplateData templateData) {
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName(activity.getResources().getString(R.string.meg));
	}

	@Override
	public void showView(BaseWsResponse resultResponse) {
		// A null or empty fault code means the call itself succeeded; any fault code instead shows
		// a generic failure message.
		if(null == resultResponse.getFaultCode() || "".equals(resultResponse.getFaultCode())){
			// The address query succeeds only when ResponseStatus is "0"; otherwise a fixed
			// query-failed warning is shown.
			if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
				@SuppressWarnings("unchecked")
				ArrayList<SegmInfoVo> list = (ArrayList<SegmInfoVo>) resultResponse.getHashMap()
						.get("segmInfoVoList");
				Intent intent = new Intent(activity, QryAddrListActivity.class);
				intent.putParcelableArrayListExtra("list", list);
				// The tag marks the list screen as opened from the multi-factor address change
				// flow.
				intent.putExtra("tag", "mutlifactor_addr");
				// The calling activity must handle request code 169 in onActivityResult to receive
				// the chosen address.
				activity.startActivityForResult(intent, 169);
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "查询失败！", false, null);
			}
		}else{
			DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... strs) {
		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new Guang3Parser()).invoke("StandAddrService");
		return response;
	}

}
