/*
 * Lets the user enter an order code, queries that order's state through the web-service operation
 * iom_queryOrderState, and lists the returned records. A click on the query button checks the
 * code, builds the request parameters and starts an anonymous subclass of the inner task. The
 * task's showView turns the reply into a fault warning, a no-data warning, a failure warning, or a
 * call to update with the result. The overridden update stores the result in the fragment and
 * installs a new adapter, and onStart and initView reuse that stored result and adapter to show it
 * again after the view is recreated.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.ServiceOpenAdapter;
import com.dradatro.complex.service.GetServiceOpenParser;
import com.dradatro.complex.vo.OpenServiceInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 服务开通查询Frag
 */
public class ServiceOpenQueryFragment extends Fragment {
	/**
	 * Taken from the inflater in onCreateView and used as the Activity for dialogs, adapters and
	 * the query task.
	 */
	private Activity context;
	private ListView lv_result;
	private EditText edt_crm;
	private Button bt_query;
	/**
	 * Holds the code text read at the last click; showView resets it to empty after each reply.
	 */
	private String orderId = "";
	private TemplateData templateData;
	/**
	 * Last successful result and the adapter built from it. Both stay null until a query succeeds
	 * and outlive the view, so a recreated view can show them again.
	 */
	private OpenServiceInfoVO openServiceInfoVO;
	private ServiceOpenAdapter adapter;
	
	@Override
	public void onStart() {
	    super.onStart();
	    
	    // Before any successful query both are null, and the list keeps the GONE state set in
	    // initView.
	    if(openServiceInfoVO != null && adapter != null) {
	        lv_result.setVisibility(View.VISIBLE);
	        adapter.notifyDataSetChanged();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.complex_frag_ida_query, null);
		context = (Activity) inflater.getContext();

		initView(content);
		return content;
	}

	private void initView(View content) {
		edt_crm = (EditText) content
				.findViewById(R.id.complex_serviceOpen_paraValue$value_query);
		bt_query = (Button) content
				.findViewById(R.id.complex_serviceOpen$bt_query);
		lv_result = (ListView) content
				.findViewById(R.id.complex_serviceopen_info_list_view);
		// Hidden until there is a result to show; onStart or a successful query makes it visible.
		lv_result.setVisibility(View.GONE);
		// A rebuilt view gets its own adapter and header for the last result.
		if (adapter != null) {
			adapter = new ServiceOpenAdapter(context, lv_result,
					openServiceInfoVO.getServiceOrderVOList(), openServiceInfoVO);
			lv_result.setAdapter(adapter);
		}

		bt_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				orderId = edt_crm.getText().toString();
				// An empty code gets a warning dialog, and no request is sent.
				if (TextUtils.isEmpty(orderId)) {
					DialogUtil.displayWarning(context, "系统信息", "订单编号不能为空！",
							false, null);
				} else {
					templateData = new TemplateData();
					// The request carries the typed code, a fixed revision of 1.0 and the
					// operation name query.
					templateData.putString("CRM_ORDER_CODE", orderId);
					templateData.putString("REVISION", "1.0");
					templateData.putString("ORDER_OPERATE", "query");

					// Only update is overridden; the base task's showView calls it only when
					// status is 1 and the reply holds a non-null result.
					new QueryOpenServiceAsyncTask(context, templateData) {
						public void update(OpenServiceInfoVO vo) {
							super.update(vo);
							lv_result.setVisibility(View.VISIBLE);
							openServiceInfoVO = vo;
							adapter = new ServiceOpenAdapter(context,
									lv_result,
									openServiceInfoVO.getServiceOrderVOList(),
									openServiceInfoVO);
							lv_result.setAdapter(adapter);
						}
					}.execute();
				}
			}
		});
	}

	private class QueryOpenServiceAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryOpenServiceAsyncTask(Activity activity,
				TemplateData templateData) {
			// activity is a field of the base task, and showView uses it for every dialog.
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the template data with the session user's login name to iom_queryOrderState;
			// GetServiceOpenParser turns the reply into the response map.
			BaseWsResponse response = new WsCaller<OpenServiceInfoVO>(
					templateData, Session.currUserVO.loginName,
					new GetServiceOpenParser()).invoke("iom_queryOrderState");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Checks run in order: any non-empty fault code wins over the status, then status 1
			// with a result calls update, and every other status shows the service's message.
			orderId = "";
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity
						.getResources().getString(message), false, null);
			} else if ("1".equals(resultResponse.getHashMap()
					.get("status"))) {
				// Writes the fragment's field, not the update parameter, before update is called.
				openServiceInfoVO = (OpenServiceInfoVO) resultResponse
						.getHashMap().get("openServiceInfoVO");
				if (openServiceInfoVO != null) {
					update(openServiceInfoVO);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "当前没有服务开通系统信息！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}

			} else {
				DialogUtil.displayWarning(activity, "系统提示",
						"查询失败！" + resultResponse.getHashMap().get("message"), false,
						null);
			}
		}

		/**
		 * Empty hook; the fragment's anonymous subclass fills it in to show the result.
		 */
		public void update(OpenServiceInfoVO openServiceInfoVO) {

		}
	}
}
