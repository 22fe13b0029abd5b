/*
 * Runs the DYS_qryCodeRes query with caller-supplied TemplateData and QryNumParser, then reacts to
 * the parsed status. On "0" with a non-null "list" entry, it passes that list as a Serializable
 * extra to QryNumResShowActivity, started for a result with request code 1. Status "1" shows the
 * success text plus the server message, and any other value, including a missing status, shows the
 * failure text plus the message.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.activity.QryNumResShowActivity;
import com.dradatro.multifactorchg.vo.QryNumResVo;

import java.util.ArrayList;

public class QryNumAsync extends CommonBaseAsyTask {
	/**
	 * Request parameters are kept as given and read only when service runs.
	 */
	private TemplateData templateData;

	public QryNumAsync(Activity activity, TemplateData templateData) {
		this.activity = activity;
		this.templateData = templateData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog.setLoadingName("系统正在处理...");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showView(BaseWsResponse result) {
		if ("0".equals(result.getHashMap().get("status"))) {
			ArrayList<QryNumResVo> qryLineportVoList = (ArrayList<QryNumResVo>) result.getHashMap().get("list");
			// Without a list nothing opens, even though the status was "0".
			if (qryLineportVoList != null) {
				Intent intent = new Intent(activity, QryNumResShowActivity.class);
				Bundle bs = new Bundle();
				bs.putSerializable("list", qryLineportVoList);
				intent.putExtras(bs);
				activity.startActivityForResult(intent, 1);
			}
		} else if ("1".equals(result.getHashMap().get("status"))) {
			DialogUtil.displayWarning(activity, "系统提示", "查询成功！" + result.getHashMap().get("message"), false, null);
		} else {
			DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + result.getHashMap().get("message"), false, null);
		}
	}

	@Override
	protected BaseWsResponse service(String... params) {
		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new QryNumParser()).invoke("DYS_qryCodeRes");
		return response;
	}

}
