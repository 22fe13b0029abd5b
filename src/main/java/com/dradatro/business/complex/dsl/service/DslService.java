/*
 * Fetches fault data for one fault code off the UI thread and reports it to a ResultActivity.
 * onPreExecute shows the activity's progress dialog. doInBackground sends faultCode with the
 * session user's login name to the "predealInterfaceBO.assiaDSL" operation through WsCaller and a
 * DslParser. onPostExecute dismisses the dialog and either passes the parsed key/value map to
 * activity.callback or shows a warning.
 */
package com.dradatro.business.complex.dsl.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.complex.dsl.activity.ResultActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.Map;

@SuppressLint("NewApi")
public class DslService extends AsyncTask<Void, Void, BaseWsResponse>{
	
	private ResultActivity activity = null;
	private String faultCode;
	
	public DslService(String faultCode, ResultActivity activity) {
		this.faultCode = faultCode;
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		activity.dialogDismiss();
		// A null result or a non-empty fault code means the call itself failed.
		if ( result != null && (result.getFaultCode()==null || "".equals(result.getFaultCode())) ) {
			// String.valueOf turns a missing entry into the text "null", which never passes the
			// success test below.
			String status = String.valueOf(result.getHashMap().get("status"));
			String return_code = String.valueOf(result.getHashMap().get("return_code"));
			if ("200 OK".equalsIgnoreCase(status) && "0".equals(return_code)) {
				@SuppressWarnings("unchecked")
				Map<String, String> keyValue = (Map<String, String>) result.getHashMap().get("keyValue");
				activity.callback(keyValue);
			} else {
				String message = String.valueOf(result.getHashMap().get("return_message"));
				// message is never null after String.valueOf; the "null" text is what marks a
				// missing return_message.
				if(message == null || "null".equals(message))
					message = "接口响应超时。";
				DialogUtil.displayWarning(activity, "系统提示", "数据获取失败："+message, false, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Dismissing this warning also closes the result screen.
						activity.finish();
					}
				});
			}
		} else {
			DialogUtil.displayWarning(activity,  "系统提示", "接口调用失败,请重新操作！", false, null);
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.proDialogShow();
	}
	@Override
	protected BaseWsResponse doInBackground(Void... params) {
		return radiusOnlineUserDeleteService();
	}

	public BaseWsResponse radiusOnlineUserDeleteService() {
		TemplateData templateData = new TemplateData();
		templateData.putString("faultCode", faultCode);
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				templateData, Session.currUserVO.loginName,
				new DslParser());
		return caller.invoke("predealInterfaceBO.assiaDSL");
	}
}
