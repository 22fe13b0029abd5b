/*
 * Runs the DYS_qryPortRes query with the caller's TemplateData and QryPortResParser. A "0" status
 * with a list under "list" opens QryPortResShowActivity for a result with request code 1, carrying
 * the list as a Serializable extra. Status "1" and any other status each show a warning that
 * appends the server message to a success or failure text.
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
import com.dradatro.multifactorchg.activity.QryPortResShowActivity;
import com.dradatro.multifactorchg.vo.QryPortResVo;

import java.util.ArrayList;

public class QryPortAsync extends CommonBaseAsyTask {
	private TemplateData templateData;

	public QryPortAsync(Activity activity, TemplateData templateData) {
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
		// Calling equals on the literal keeps a null status from throwing and sends it to the
		// failure branch.
		if ("0".equals(result.getHashMap().get("status"))) {
			ArrayList<QryPortResVo> qryLineportVoList = (ArrayList<QryPortResVo>) result.getHashMap().get("list");
			if (qryLineportVoList != null) {
				Intent intent = new Intent(activity, QryPortResShowActivity.class);
				Bundle bs = new Bundle();
				// The extra uses the same "list" key that was read from the response map.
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
				new QryPortResParser()).invoke("DYS_qryPortRes");
		return response;
	}
}
