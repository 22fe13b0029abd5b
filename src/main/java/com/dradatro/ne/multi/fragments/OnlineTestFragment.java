/*
 * Runs an online speed test for a broadband account the user enters and shows the result in a
 * table. The button checks that the account is not empty, builds a TemplateData request and starts
 * OnlineTestAsyncTask, whose service call runs the "ipnet_userTest" web service with
 * OnlineTestParser. showView sorts the response into a fault, a failed status, an empty result or
 * a result object, and only the last reaches update. The anonymous subclass overrides update to
 * show and fill the table and to remember the result. onStart uses that remembered result to
 * refill the table, or hides the table when there is none.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.OnlineTestParser;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.utils.FormsUtils;

public class OnlineTestFragment extends Fragment {

	/**
	 * Account text read from the input at the last button press.
	 */
	private String       userAcct = "";

	private EditText     edt_userAcct;
	private Button       bt_test;
	private TemplateData templateData;
	private FragmentActivity       context;
	/**
	 * Result of the last successful test, kept so onStart can refill tl_result after the fragment
	 * restarts.
	 */
	private OnlineTestVO onlineTestVO;
	private TableLayout  tl_result;

	@Override
	public void onStart() {
		super.onStart();
		// onCreateView runs before onStart, so tl_result is already bound; with no result yet, the
		// empty table stays hidden.
		if(onlineTestVO==null){
			tl_result.setVisibility(View.GONE);
		}else {
			FormsUtils.BackfillForms(onlineTestVO, tl_result);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View content = inflater.inflate(R.layout.ne_frag_onlinetest_query, null);
		context = (FragmentActivity) inflater.getContext();
		initView(content);
		return content;
	}

	private void initView(View content) {
		edt_userAcct = (EditText) content.findViewById(R.id.userAcct$value_query);
		bt_test      = (Button) content.findViewById(R.id.userAcct$bt_test);
		tl_result	 = (TableLayout) content.findViewById(R.id.ipnet_online$detail_tl_container);
		bt_test.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				userAcct = edt_userAcct.getText().toString();

				// An empty account shows a warning and sends nothing.
				if (TextUtils.isEmpty(userAcct)) {
					DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, null);
				} else {

					templateData = new TemplateData();
					templateData.putString("REGION_CODE", "");
					// The account is sent as LINE_ID.
					templateData.putString("LINE_ID", userAcct);
					new OnlineTestAsyncTask(context, templateData) {
						@Override
						public void update(OnlineTestVO vo) {
							// 刷新当前主面板视图
							tl_result.setVisibility(View.VISIBLE);
							onlineTestVO=vo;
							FormsUtils.BackfillForms(vo, tl_result);
						}
					}.execute();
				}
			}});
	}

	/**
	 * The task flow is: onPreExecute sets the loading text, service makes the call, and showView
	 * judges the response and calls update on success.
	 */
	private class OnlineTestAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;
		private OnlineTestVO onlineTestVO;

		public OnlineTestAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在在线测速...");
		}

		@Override
		protected BaseWsResponse service(String... params) {

			BaseWsResponse response;

			// Invokes the service under the logged-in user's login name from Session.
			response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new OnlineTestParser()).invoke("ipnet_userTest");

			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code means the call itself failed; a generic failure string
			// resource is shown and the response data is not read.
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				// WS调用出错
				int message = R.string.tip_cust_detail_fail_message;

				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message),
						false, null);
			} else {
				// Status "0" marks success; any other status shows "speed test failed" with the
				// server message appended.
				if ("0".equals(resultResponse.getHashMap().get("status"))) { // 调用接口成功

					onlineTestVO = (OnlineTestVO) resultResponse.getHashMap().get("onlineTestVO");

					// A success with no onlineTestVO in the map is reported as having no speed
					// data, with the server message.
					if (onlineTestVO != null) {
						update(onlineTestVO); // 刷新当前主面板视图

					} else { // 提示后台错误信息
						DialogUtil.displayWarning(activity, "系统提示",
								"当前没有测速信息！" + resultResponse.getHashMap().get("message"), false, null);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示",
							"测速失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			}

		}

		/**
		 * Does nothing here; the fragment's anonymous subclass overrides it to update the screen.
		 */
		public void update(OnlineTestVO vo) {

		}

	}
}
