/*
 * Provides a circuit lookup screen with a spinner holding one query type, circuit number, and a
 * field for the number. On search, empty input raises a warning; otherwise the number goes into a
 * TemplateData under CIRCUITID, and an async task calls tools_bnet_getCircuitInfo with the current
 * user's userId. When the status is "0" and a circuit info object comes back, the task registers
 * the action and opens ToolsBnetCircuitShowActivity with the object in a "bundle" extra; every
 * other outcome shows a warning dialog.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsBnetCircuitWsResponseParser;
import com.dradatro.tools.vo.ToolsBnetQueryCircuitinfoVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ToolsBnetCircuitQueryActivity extends BaseActivity implements
		OnClickListener {
	private Spinner queryTypeSp = null;
	private EditText queryNumEt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_circuit_query);
		setModuleTitle(R.string.tools_circuit_query_title, false);
		// Only one option, keyed queryCircuitSn; onClick checks the key for emptiness but does not
		// send it.
		List<KeyValue<String, String>> queryTypes = new ArrayList<KeyValue<String, String>>();
		queryTypes.add(new KeyValue<String, String>("queryCircuitSn", "电路编号"));
		queryTypeSp = (Spinner) findViewById(R.id.tools_circuit_queryType$value);
		// The SpinnerCreater is built only for its effect on queryTypeSp; the instance is not
		// kept.
		new SpinnerCreater<KeyValue<String, String>>(this, queryTypeSp,
				queryTypes);
		queryNumEt = (EditText) findViewById(R.id.tools_circuit_num_et$value);

		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		Button queryBtn = (Button) findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:// 返回
			finish();
			break;
		case R.id.sys_search:
			// The cast holds because the spinner is filled only with KeyValue entries from
			// queryTypes.
			KeyValue<String, String> queryType = (KeyValue<String, String>) queryTypeSp
					.getSelectedItem();
			String queryTypeStr = queryType.getKey();
			String queryNumStr = queryNumEt.getText().toString();
			// TextUtils.isEmpty treats both null and "" as empty, so a number made only of spaces
			// still passes.
			if (TextUtils.isEmpty(queryTypeStr)
					|| TextUtils.isEmpty(queryNumStr)) {
				DialogUtil.displayWarning(ToolsBnetCircuitQueryActivity.this,
						"系统提示", "查询类型和号码  不能为空！", false, null);
			} else {
				try {
					TemplateData templateData = new TemplateData();
					// Only the typed number goes into the request; the selected query type is not
					// sent.
					templateData.putString("CIRCUITID", queryNumStr);
					new ToolsCircuitQueryAsyTask(templateData,
							ToolsBnetCircuitQueryActivity.this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	private class ToolsCircuitQueryAsyTask extends CommonBaseAsyTask {
		public ToolsCircuitQueryAsyTask(TemplateData templateData,
				Activity context) {
			this.templateData = templateData;
			this.activity = context;
		}

		/**
		 * The constructor assigns this field; field initializers run before the constructor body,
		 * so this null does not overwrite the passed value.
		 */
		TemplateData templateData = null;

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new ToolsBnetCircuitWsResponseParser());
			BaseWsResponse response = caller
					.invoke("tools_bnet_getCircuitInfo");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A null response gets its own message, separate from a response whose status is not
			// "0".
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// The action is registered as soon as the status is "0", before the result
					// object is checked, so it runs even when the warning about no result follows.
					new CommonActionRegisterAsyTask().execute("",
							"CIRCUIT", "IDM_PDA_ANDROID_TOOLS", "");
					ToolsBnetQueryCircuitinfoVO toolsBnetQueryCircuitinfoVO = (ToolsBnetQueryCircuitinfoVO) resultResponse
							.getHashMap().get("toolsBnetQueryCircuitinfoVO");
					if (toolsBnetQueryCircuitinfoVO != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("toolsBnetQueryCircuitinfoVO",
								toolsBnetQueryCircuitinfoVO);
						// The object is wrapped in a Bundle under the extra name "bundle", the
						// same name the list activities in this package read with getBundleExtra.
						Intent intent = new Intent(activity,
								ToolsBnetCircuitShowActivity.class);
						intent.putExtra("bundle", bundle);
						activity.startActivity(intent);
					} else {
						DialogUtil.displayWarning(
								ToolsBnetCircuitQueryActivity.this, "系统提示",
								"暂无查询结果！", false, null);
					}
				} else {
					DialogUtil.displayWarning(
							ToolsBnetCircuitQueryActivity.this, "系统提示",
							"接口返回错误，状态返回错误！", false, null);
				}
			} else {
				DialogUtil.displayWarning(
						ToolsBnetCircuitQueryActivity.this, "系统提示",
						"接口返回错误，响应对象为空！", false, null);
			}
		}

	}

}
