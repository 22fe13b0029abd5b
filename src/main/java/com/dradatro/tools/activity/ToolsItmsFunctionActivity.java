/*
 * Menu screen for ITMS functions. It reads mainSn, regionId and billType from the intent and sends
 * a usage record whose action code depends on billType. The Gpon-unbind option is offered only
 * when there is no mainSn. Choosing it fetches a system parameter and opens
 * ToolsItmsGponDivideActivity only if the parameter value contains the user's local-network letter
 * code; otherwise it shows a warning.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetSysParameterParser;
import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

public class ToolsItmsFunctionActivity extends BaseActivity implements View.OnClickListener{

	private String mainSn;
	/**
	 * The "" default is replaced by getStringExtra, which returns null when the extra is missing.
	 */
	private String regionId = "";
	private String billType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_itsm_function);
		setModuleTitle(R.string.tools_itms_function, false);
		mainSn = this.getIntent().getStringExtra("mainSn");
		regionId = this.getIntent().getStringExtra("regionId");
		billType = this.getIntent().getStringExtra("billType");

		RadioButton gponDivideRadio = (RadioButton) findViewById(R.id.tools_itms_gpon_divide);
		gponDivideRadio.setOnClickListener(this);
		// Shown only when mainSn is null or empty; a launch that carries a mainSn hides the
		// Gpon-unbind option.
		if(TextUtils.isEmpty(mainSn)){
			gponDivideRadio.setVisibility(View.VISIBLE);
		}else{
			gponDivideRadio.setVisibility(View.GONE);
		}
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);

		// The match ignores case, so "open" also selects the OPEN record. A null or unmatched
		// billType falls to the generic tools record, which has empty sn and region.
		if("CUSFAULT".equalsIgnoreCase(billType)){
			new CommonActionRegisterAsyTask().execute(mainSn,"ITMS","IDM_PDA_ANDROID_BILL_CUSFAULT",regionId);
		}else if("OPEN".equalsIgnoreCase(billType)){
			new CommonActionRegisterAsyTask().execute(mainSn,"ITMS","IDM_PDA_ANDROID_BILL_OPEN",regionId);
		}else{
			new CommonActionRegisterAsyTask().execute("","ITMS","IDM_PDA_ANDROID_TOOLS","");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.tools_itms_gpon_divide://gpon解绑业务
			// The parameter check runs on every click, because each click starts a new task.
			new GetSysParameterAsyncTask(this).execute();
			break;
		default:
			break;
		}
	}

	private class GetSysParameterAsyncTask extends CommonBaseAsyTask {
		public GetSysParameterAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// proDialog is inherited and set up by super.onPreExecute(), so the label must be set
			// after that call.
			proDialog.setLoadingName("正在获取系统参数...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				SysParameter parameter = (SysParameter) resultResponse.getHashMap().get("parameter");
				if (parameter != null) {
					String value = parameter.getParameterValue();
					System.out.println(CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId));
					// This is a substring test. Example: a parameter value "AB,XY" with a user
					// code "XY" opens the unbind screen, and a code "XZ" shows the warning.
					if (!value.contains(CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId))) {
						DialogUtil.displayWarning(ToolsItmsFunctionActivity.this, "系统提示", "您所在本地网暂不支撑Gpon解绑业务!",false, null);
					} else {
						Intent gponIntent = new Intent(ToolsItmsFunctionActivity.this, ToolsItmsGponDivideActivity.class);
						ToolsItmsFunctionActivity.this.startActivity(gponIntent);
					}
				} else {
					// The status was "0" but no "parameter" entry came back.
					DialogUtil.displayWarning(activity, "系统提示", "gpon解绑本地网参数为空,请厂家检查配置！", false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取“gpon解绑本地网参数”失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// OWNERID "01" and PARAMETERNAME together select the parameter whose value lists the
			// local networks that support Gpon unbind.
			templateData.putString("OWNERID", "01");
			templateData.putString("PARAMETERNAME", "IDA30_SVR_OPEN_GPONE");
			BaseWsResponse response = 
					new WsCaller<String>(templateData, Session.currUserVO.userId, new GetSysParameterParser()).invoke("getSysParameter");
			return response;
		}
	}
}
