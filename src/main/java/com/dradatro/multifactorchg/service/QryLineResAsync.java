/*
 * Runs the DYS_qryLineRes query with a TemplateData built by the caller and parses the reply with
 * QryLineResParser. On status "0" it hands the list stored under "list" to QryLineResShowActivity,
 * started for a result with request code 1. Any other status shows a warning that includes the
 * server message.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.activity.QryLineResShowActivity;
import com.dradatro.multifactorchg.vo.QryLineResVo;

import java.util.ArrayList;

public class QryLineResAsync extends CommonBaseAsyTask {
	private TemplateData templateData;

	public QryLineResAsync(Activity activity, TemplateData templateData) {
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName(activity.getResources().getString(R.string.meg));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showView(BaseWsResponse result) {
		// The status is compared with equals on the literal, so only the String "0" matches; any
		// other object, or null, falls through to the later branches.
		if ("0".equals(result.getHashMap().get("status"))) {
			ArrayList<QryLineResVo> qryLineResVoList = (ArrayList<QryLineResVo>) result.getHashMap().get("list");
			// A null list on success opens nothing and shows no dialog.
			if (qryLineResVoList != null) {
				Intent intent = new Intent(activity, QryLineResShowActivity.class);
				Bundle bs = new Bundle();
				bs.putSerializable("list", qryLineResVoList);
				intent.putExtras(bs);
				activity.startActivityForResult(intent, 1);
			}
		} else if ("1".equals(result.getHashMap().get("status"))) {
			// Status "1" still shows the success text followed by the message; a null message is
			// appended as "null".
			DialogUtil.displayWarning(activity, "系统提示", "查询成功！" + result.getHashMap().get("message"), false, null);
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + result.getHashMap().get("message"), false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new QryLineResParser()).invoke("DYS_qryLineRes");
		return response;
	}

}
