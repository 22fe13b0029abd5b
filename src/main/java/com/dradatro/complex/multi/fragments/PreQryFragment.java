/*
 * Looks up pre-processing records for a bill serial number entered by the user and lists them.
 * initView wires the query button to build a TemplateData request with the number as CrmCode and
 * run PreQryAsyncTask. The task's showView passes a non-empty result to update, which the button
 * handler overrides to refill preQryList and refresh the adapter. preQryList is created once and
 * shared with the adapter, so each change is made in place and followed by notifyDataSetChanged.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.PreQryAdapter;
import com.dradatro.complex.service.PreQryParser;
import com.dradatro.complex.vo.PreQryVo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PreQryFragment extends Fragment {
	
	private Activity context;
	private EditText edt_billnum;
	private Button bt_query;
    private ListView lv_result;
    private PreQryAdapter adapter;
    private List<PreQryVo> preQryList;
    
    @Override
	public void onStart() {
		super.onStart();

        // Shows earlier results again when the fragment starts; an empty list keeps the view
        // hidden.
        if (preQryList != null && preQryList.size() > 0) {
        	lv_result.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View content = inflater.inflate(R.layout.complex_frag_preqry, null);
		context = (Activity)inflater.getContext();
		initView(content);
		
		return content;
	}
	
	/**
	 * 初始化界面数据
	 * 
	 */
	private void initView(View content) {
		
		// 工单流水号输入框
		edt_billnum = (EditText)content.findViewById(R.id.complex_preqryedt);
		// 查询工单按钮
		bt_query = (Button)content.findViewById(R.id.complex_preqry$bt_query);
		// 查询结果
		lv_result = (ListView) content.findViewById(R.id.complex_preqry_info_list_view);
		

		bt_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {			
				String billNum = edt_billnum.getText().toString();
				// An empty serial number shows an error dialog and sends no request.
				if ("".equals(billNum)) {
					DialogUtil.displayError(context, "工单流水号不能为空！", null);
				} else {
					TemplateData templateData = new TemplateData();
					templateData.putString("IfID", "QRY_YCLInfo");
					templateData.putString("IfType", "1");
					templateData.putString("CrmCode", billNum);
					
					new PreQryAsyncTask(context, templateData) {
						
						@Override
						public void update(List<PreQryVo> voList) {
							super.update(voList);
							lv_result.setVisibility(View.VISIBLE);
							// Clear and addAll are used instead of assigning a new list, because
							// the adapter holds this same list object.
							preQryList.clear();
							preQryList.addAll(voList);
							adapter.notifyDataSetChanged();
						}
						
					}.execute();
				}
			}
		});
		
		// Created after the click listener is registered but before any click can fire, so update
		// and showView find the list and adapter already set.
		preQryList = new ArrayList<PreQryVo>();
		adapter = new PreQryAdapter(context, preQryList);
		lv_result.setAdapter(adapter);
        lv_result.setVisibility(View.GONE);
	}
	

	
	private class PreQryAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;

		public PreQryAsyncTask(Activity activity, TemplateData templateData) {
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
			// The request's IfID is QRY_YCLInfo, while the call itself is invoked with the name
			// complex_preqry.
			BaseWsResponse response = new WsCaller<>(
					templateData, Session.currUserVO.loginName, new PreQryParser()).invoke("complex_preqry");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources()
						.getString(message), false, null);
			} else {
				// This response reports its result under the key status, with "0" meaning success;
				// the fault code is checked before it.
				Object flag = resultResponse.getHashMap().get("status");

				if ("0".equals(flag)) {

					// 结果复制到适配器所用的列表中，不替换该列表
					List<PreQryVo> voList = (List<PreQryVo>) resultResponse.getHashMap().get("preQryList");
					// update() runs only for a non-empty list, so an empty result clears earlier
					// rows from the screen and shows a warning.
					if (voList != null && voList.size() > 0) {
						update(voList);
					}else {
						preQryList.clear();
						adapter.notifyDataSetChanged();
						DialogUtil.displayWarning(activity, "系统提示", "当前没有预处理记录信息！"
								+ resultResponse.getHashMap().get("message"), false,
								null);
					}				
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}
			}
		}
		
		/**
		 * Empty hook, called only with a non-empty list; the button handler overrides it.
		 */
		public void update(List<PreQryVo> voList) {
			
		}
	}
}
