/*
 * Sends a PON port reboot request for a user picked by identifier type and value. The spinner
 * lists the identifier types as key–label pairs. Pressing the button with a non-empty value builds
 * a request from the chosen key, the value, a new UUID command id and fixed command and client
 * types, then starts RebootAsyncTask. The task calls the "itms_reboot" web service through
 * ItmsCommonParser and shows one of three dialogs: a fault message, a failure with the server
 * message, or success. Success requires status "0" and a returned cmdId that matches the one
 * generated for the request.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.itms.service.ItmsCommonParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PONRebootFragment extends Fragment {

	/**
	 * Holds the value the user typed at the last button press.
	 */
	private String   snCodeStr = "";
	private Spinner  sp_infoType;
	private EditText edt_userInfo;
	private Button   bt_reboot;
	private Activity context;
	/**
	 * Id generated for the latest request; showView compares the response's cmdId against it.
	 */
	private String   cmdId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View content = inflater.inflate(R.layout.ne_frag_pon_reboot, null);
		context = (Activity) inflater.getContext();
		initView(content);
		return content;
	}

	private void initView(View content) {
		sp_infoType   = (Spinner) content.findViewById(R.id.itms_deviceconfig_paramuserInfoType$value_query);
		edt_userInfo  = (EditText) content.findViewById(R.id.itms_deviceconfig_paramuserInfo$value_query);
		bt_reboot     = (Button) content.findViewById(R.id.itms_deviceconfig_paramuserInfo$bt_reboot);

		// 用户信息类型
		List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
		// Each key is what is sent as UserInfoType; for instance, the broadband account entry
		// sends "1".
		paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
		// The helper binds these pairs to the spinner; its instance is not kept.
		new SpinnerCreater<KeyValue<String, String>>(context, sp_infoType, paramuserInfoTypeList);
		
		bt_reboot.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {

				snCodeStr = edt_userInfo.getText().toString();

				// Empty input only raises a warning, and no task is started.
				if (TextUtils.isEmpty(snCodeStr)) {
					DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false, null);
				} else {

					// A new id per press ties the reply to this request.
					cmdId = UUID.randomUUID().toString();
					TemplateData templateData = new TemplateData();
					// The spinner's selected KeyValue supplies the type key; the cast assumes the
					// adapter holds KeyValue items.
					templateData.putString("UserInfoType", (String) ((KeyValue) sp_infoType.getSelectedItem()).getKey());
					templateData.putString("UserInfo", snCodeStr);
					templateData.putString("CmdID", cmdId);
					// The command and client types are sent as fixed values on every request.
					templateData.putString("CmdType", "CX_01");
					templateData.putString("ClientType", "3");
					new RebootAsyncTask(context, templateData).execute();
				}
			}});
	}

	/**
	 * onPreExecute sets the loading text, service runs the call, and showView shows the result
	 * dialog on the given activity.
	 */
	private class RebootAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public RebootAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在重启PON端口...");
		}

		@Override
		protected BaseWsResponse service(String... params) {

			// The call is made as the logged-in user from Session.
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new ItmsCommonParser()).invoke("itms_reboot");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A fault code that is non-null and non-empty means the call failed outright; a
			// generic string resource is shown instead of the server data.
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				// WS调用出错
				int message = R.string.tip_cust_detail_fail_message;

				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message),
						false, null);
			} else {
				if ("0".equals(resultResponse.getHashMap().get("status"))) { // 接口调用成功，返回数据成功
					// With status "0", success also needs the echoed cmdId to equal this
					// fragment's; a mismatched or absent cmdId counts as a failure.
					if(cmdId.equals(resultResponse.getHashMap().get("cmdId"))){
						DialogUtil.displayWarning(activity, "系统提示",
								"PON端口重启成功！", false, null);
					}
					else{
						DialogUtil.displayWarning(activity, "系统提示",
								"PON端口重启失败！"+resultResponse.getHashMap().get("message"), false, null);
					}
				} else {
					// Any other status reports failure with the server's message appended.
					DialogUtil.displayWarning(activity, "系统提示",
							"PON端口重启失败！"+resultResponse.getHashMap().get("message"), false, null);
				}
			}

		}
	}
}
