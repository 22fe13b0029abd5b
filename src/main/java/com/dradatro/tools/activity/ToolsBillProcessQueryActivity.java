/*
 * Lets the user enter a BSS order id and look up that order's process steps through the
 * tools_bill_process_query web-service call. onCreate binds an adapter over a still-null list, so
 * the list starts empty. The search button starts an async task: its service step builds the
 * request from the text field and the session user, and its showView step either replaces the
 * adapter with the returned "ProcessList" when status is "0" or shows a warning with the returned
 * message.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsBillProcessQueryParser;
import com.dradatro.tools.vo.ToolsBillProcessQueryDetailsVO;

import java.util.List;

/**
 * 工单流程查询
 * */
public class ToolsBillProcessQueryActivity extends BaseActivity implements
		OnClickListener {
	private ListView listView;
	private EditText bssOrderIdEditText;
	private Button serachButton;
	/**
	 * Null until a search succeeds; showView assigns the parsed list here.
	 */
	private List<ToolsBillProcessQueryDetailsVO> detailsList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bill_process_query);
		this.setModuleTitle(R.string.tools_bill_process_query_title, false);

		this.bssOrderIdEditText = (EditText) this
				.findViewById(R.id.tools_bill_process_query_bssOrderId);

		listView = (ListView) this
				.findViewById(R.id.tools_bill_process_query_listview);
		// detailsList is still null here, so this adapter reports zero rows until a search fills
		// it.
		this.listView.setAdapter(new ToolsBillProcessQueryDetailsAdapter(this,
				detailsList));
		serachButton = (Button) this.findViewById(R.id.sys_search);
		serachButton.setVisibility(View.VISIBLE);
		serachButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			// A new task is built on each click, since an AsyncTask instance can be executed only
			// once.
			new ToolsBillProcessQueryAsyTask(this).execute();
			break;
		}
	}

	private class ToolsBillProcessQueryAsyTask extends CommonBaseAsyTask {
		public ToolsBillProcessQueryAsyTask(Activity context) {
			this.activity = context;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// Status "0" in the parsed map means success; any other value takes the warning path.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				detailsList = (List<ToolsBillProcessQueryDetailsVO>) resultResponse.getHashMap().get("ProcessList");
				// A fresh adapter is set because the old one still holds the earlier list
				// reference, not this field.
				listView.setAdapter(new ToolsBillProcessQueryDetailsAdapter(ToolsBillProcessQueryActivity.this,detailsList));
			} else {
				// On failure the map is read for a message, whose text is shown after "查询失败".
				String returnMeg = resultResponse.getHashMap().get("message").toString();
				returnMeg = returnMeg + " ";
				DialogUtil.displayWarning(ToolsBillProcessQueryActivity.this,
						"系统提示", "查询失败 " + returnMeg, false,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
			}

		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The order id is sent exactly as typed, with no trimming or empty check.
			templateData.putString("BSSORDERID", bssOrderIdEditText.getText()
					.toString());
			templateData.putString("USER_ID", Session.currUserVO.getID());

			// The caller identifies the user by loginName and uses ToolsBillProcessQueryParser to
			// build the response whose map showView reads.
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.loginName,
					new ToolsBillProcessQueryParser());

			BaseWsResponse response = caller
					.invoke("tools_bill_process_query");

			return response;
		}
	}

}
