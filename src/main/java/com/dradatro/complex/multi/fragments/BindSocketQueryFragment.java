/*
 * Looks up the ports bound to a broadband account. The user types an account and picks one of two
 * region keys; the query button builds a QRY_BindSocketInfo request and runs
 * QueryBindSocketAsyncTask. Its showView checks the reply and passes the records to the update
 * hook that the click handler overrides. That hook refills bindSocketVOList in place and notifies
 * the adapter. onStart shows the list again when it holds rows.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.activity.BindSocketAdapter;
import com.dradatro.complex.service.GetBindSocketParser;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class BindSocketQueryFragment extends Fragment{
	private Activity context;
	
	private EditText edt_account;
	private Spinner sp_nativeNet;
	private Button bt_query;
	private ListView lv_result;
	
	private BindSocketAdapter adapter;
	private List<BindSocketVO> bindSocketVOList;
	
	/**
	 * Account text of the current query; set on click and cleared again when any reply arrives.
	 */
	private String userAcct="";
	
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.complex_frag_bindsocket_query, null);
		context = (Activity) inflater.getContext();
		
		initView(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Only a non-empty result makes the list visible again.
		if (null != bindSocketVOList&& bindSocketVOList.size()>0) {
			lv_result.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
	}
	private void initView(View view) {
		edt_account = (EditText) view
				.findViewById(R.id.complex_bindSocket_userAcct$value_query);
		sp_nativeNet = (Spinner) view
				.findViewById(R.id.complex_bindSocket_type$value_query);
		bt_query = (Button) view
				.findViewById(R.id.complex_bindSocket$bt_query);
		lv_result = (ListView) view
				.findViewById(R.id.complex_bindSocket_list_view);
		
		List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
		// The click handler casts the selected spinner item back to KeyValue and sends its key,
		// not its label, as Type.
		queryTypeList.add(new KeyValue<String, String>("8010002", "乌鲁木齐"));
		queryTypeList.add(new KeyValue<String, String>("8010001", "其它地州"));
		new SpinnerCreater<String>(context,sp_nativeNet,queryTypeList);
		
		// Updates clear and refill this same list object rather than replacing it, so the adapter
		// built on it sees the new rows.
		bindSocketVOList=new ArrayList<BindSocketVO>();
		adapter = new BindSocketAdapter(context,bindSocketVOList);
		lv_result.setAdapter(adapter);
		lv_result.setVisibility(View.GONE);
		
		bt_query.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				userAcct = edt_account.getText().toString();
				// Only an empty entry is refused; spaces pass the check.
				if (TextUtils.isEmpty(userAcct)) {
					DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！",false,null);
				} else {
						
					TemplateData templateData = new TemplateData();
					templateData.putString("IfID", "QRY_BindSocketInfo");
					templateData.putString("IfType", "1");
					templateData.putString("Type", ((KeyValue<String, String>) sp_nativeNet
							.getSelectedItem()).getKey());
					templateData.putString("UserAcct", userAcct);
					new QueryBindSocketAsyncTask(context,templateData){

						@Override
						public void update(List<BindSocketVO> voList) {
							// Clear and refill in place; an empty list empties the screen.
							bindSocketVOList.clear();
							bindSocketVOList.addAll(voList);
							lv_result.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
							
						}}.execute();
				}
				
			}});
		
	}
	
	

private class QueryBindSocketAsyncTask extends CommonBaseAsyTask {

	private TemplateData templateData;

		public QueryBindSocketAsyncTask(Activity activity,TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}

		/**
		 * 公共方法，用于成功和失败提示公用
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Cleared before the outcome is checked, so it resets on success and failure alike.
			userAcct = "";
			if (resultResponse.getFaultCode() == null|| "".equals(resultResponse.getFaultCode())) {// 认为查询成功
				// A null or empty fault code counts as a completed call; status "0" then means
				// success, and other values show the reply's message.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					List<BindSocketVO> voList=(List<BindSocketVO>) resultResponse.getHashMap().get("bindSocketVOList");
					// An empty or missing list counts as "no records"; the earlier rows are
					// cleared from the screen.
					if(voList!=null&&voList.size()>0){
						update(voList);
					}else{
						update(new ArrayList<BindSocketVO>());
						DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带绑定端口记录！"
								+ resultResponse.getHashMap().get("message"), false,
								null);
					}
				} else {
					
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}
			} else {
				// On a fault, the code and description go to the log and the user sees a fixed
				// string resource.
				int message = R.string.tip_cust_detail_fail_message;
				Log.e("bind",resultResponse.getFaultCode());
				Log.e("bindmessage",resultResponse.getFaultDesc());
				DialogUtil.displayWarning(activity, "系统信息", activity
						.getResources().getString(message), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The caller gets the request fields, the login name and a GetBindSocketParser; the
			// operation invoked is aaa_qryBindSocketInfo.
			WsCaller<BindSocketVO> caller = new WsCaller<BindSocketVO>(
					templateData, Session.currUserVO.loginName,
					new GetBindSocketParser());
			BaseWsResponse response = caller.invoke("aaa_qryBindSocketInfo");
			return response;
		}

		/**
		 * Hook for the caller to override; it is called with an empty list when no records are found.
		 */
		public void update(List<BindSocketVO> voList){}
	}
}
