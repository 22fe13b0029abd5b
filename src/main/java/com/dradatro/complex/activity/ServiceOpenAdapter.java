/*
 * Backs a ListView with one row per service order, below a header showing the CRM order code, and
 * gives each row two red underlined links that start background web-service lookups. Tapping the
 * first link sends the row's CRM order id to "ida_getBillResult"; the result opens
 * IdaWorkOrderShowActivity. Tapping the second sends the first step's account number, or else its
 * work id, to "inas_searchWorkOrder"; the result opens ActiveShowAactivity. Each task stores the
 * returned list in this adapter's fields, then hands it to the next screen in a Bundle. A failed
 * or empty result shows a warning dialog instead.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.GetActiveParser;
import com.dradatro.complex.service.GetWorkOrderParse;
import com.dradatro.complex.vo.ActiveVO;
import com.dradatro.complex.vo.OpenServiceInfoVO;
import com.dradatro.complex.vo.ServiceOrderVO;
import com.dradatro.complex.vo.TacheVO;
import com.dradatro.complex.vo.WorkOrderVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.io.Serializable;
import java.util.List;

public class ServiceOpenAdapter extends BaseAdapter {

	// 服务开通信息
	private List<ServiceOrderVO> serviceOrderVOList;
	private LayoutInflater mInflater;
	private Activity activity;
	private List<ActiveVO> activeVOList;
	private List<WorkOrderVO> workOrderVOList;
	
	/**
	 * Inflates the header once and adds it to the given ListView, so call this before setAdapter
	 * (older Android rejects headers added after an adapter is set); openServiceInfoVO must not be
	 * null.
	 */
	public ServiceOpenAdapter(Activity context, ListView listView, List<ServiceOrderVO> serviceOrderVOList , OpenServiceInfoVO openServiceInfoVO) {
		this.mInflater = LayoutInflater.from(context);
		this.serviceOrderVOList = serviceOrderVOList;
		this.activity = context;
		View headView = mInflater.inflate(R.layout.complex_serviceopen_title, null);
		LinearLayout headLayout = (LinearLayout)headView.findViewById(R.id.complexserviceopen_title_ll_container);
		// CRM订单编号
		TextView crmOrderCode = (TextView) headView.findViewById(R.id.complex_serviceopen_crmOrderCode);
		crmOrderCode.setText(openServiceInfoVO.getCrmOrderCode());
		listView.addHeaderView(headLayout);
	}

	@Override
	public int getCount() {
		// A null order list shows as an empty list rather than failing.
		return serviceOrderVOList == null ? 0 : serviceOrderVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceOrderVOList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across data changes.
		return position;
	}

	private final class ViewHolder {
		private TextView desc;
		private TextView state;
		private TextView stateDate;
		private TextView errorDesc;
		private TextView crmSoId;
		private TextView result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates a new row only when there is no recycled view; recycled rows are re-bound
		// below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.complex_serviceopen_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LinearLayout listViewLayout = (LinearLayout) convertView.findViewById(R.id.complex_serviceopen_container);
		TextView txtIda = (TextView) convertView.findViewById(R.id.complex_serviceopen_ida);
		TextView txtActive = (TextView) convertView.findViewById(R.id.complex_serviceopen_active);
		final ServiceOrderVO serviceVO = serviceOrderVOList.get(position);
		FormsUtils.BackfillForms(serviceOrderVOList.get(position), listViewLayout);
        // toString() drops earlier spans, so re-wrapping a recycled row does not nest underline
        // tags.
        txtIda.setText(Html.fromHtml("<u>" + txtIda.getText().toString()+ "</u>"));
        txtActive.setText(Html.fromHtml("<u>" + txtActive.getText().toString()+ "</u>"));
        txtIda.setTextColor(Color.RED);
        txtActive.setTextColor(Color.RED);
        txtIda.setClickable(true);
        txtActive.setClickable(true);
        
		// Only rows with a non-empty CRM order id get a work-order lookup.
		String crmSoId = serviceVO.getCrmSoId();
		if(!TextUtils.isEmpty(crmSoId)){
			txtIda.setOnClickListener(new IdaOnClickListener(crmSoId));
		}else{
			// 复用的视图不能保留其他行的监听
			txtIda.setOnClickListener(null);
		}
		String accNbr = "";
		String workId = "";
		// Only the first step is used; both values stay "" if the step list is null or empty, or
		// its first entry is null.
		if(serviceVO.getTacheVOList() != null && serviceVO.getTacheVOList().size() > 0 && serviceVO.getTacheVOList().get(0) != null ){
			accNbr = serviceVO.getTacheVOList().get(0).getAccNbr();
			workId = serviceVO.getTacheVOList().get(0).getWorkId();
		}
		// The account number takes precedence: accNbr "" with workId "W1" sends "W1" as paraType
		// "1", while a non-empty accNbr always sends paraType "3".
		if(!TextUtils.isEmpty(accNbr)){
			txtActive.setOnClickListener(new ActiveOnClickListener(accNbr, false));
		}else if(!TextUtils.isEmpty(workId)){
			txtActive.setOnClickListener(new ActiveOnClickListener(workId, true));
		}else{
			// Always replacing the listener here keeps a recycled row from keeping another row's
			// lookup.
			txtActive.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.displayWarning(activity, "系统提示", "工单标识为空，无法查询！", false, null);
				}
			});
		}
		
		return convertView;
	}

	/**
	 * Captures one row's CRM order id and queries it as paraType "1".
	 */
	class IdaOnClickListener implements OnClickListener {
		String crmSoId;
		public IdaOnClickListener(String crmSoId) {
			this.crmSoId = crmSoId;
		}
		@Override
		public void onClick(View v) {
			TemplateData templateData = new TemplateData();
			templateData.putString("paraType", "1");
			templateData.putString("paraValue", crmSoId);
			//查询电子运维工单信息
			new QueryIdaAsyncTask(activity, templateData ).execute();
		}
	}
	
	/**
	 * AccNbr holds either the account number or the work id; isWorkId decides which paraType is
	 * sent.
	 */
	class ActiveOnClickListener implements OnClickListener {
		String AccNbr;
		boolean isWorkId;
		public ActiveOnClickListener(String AccNbr, boolean isWorkId) {
			this.AccNbr = AccNbr;
			this.isWorkId = isWorkId;
		}
		@Override
		public void onClick(View v) {
			TemplateData templateData = new TemplateData();
			// Session.currUserVO must be set by the time of the click.
			templateData.putString("LoginName", Session.currUserVO.loginName);
			if(isWorkId){
				templateData.putString("paraType", "1");//工单标识
			}else{
				templateData.putString("paraType", "3");//客户宽带号码
			}
			templateData.putString("paraValue", AccNbr);
			//查询综合激活信息
			new QueryActiveAsyncTask(activity, templateData ).execute();
		}
	}
	/**
	 * 
	 * 电子运维查询
	 *
	 */
	private class QueryIdaAsyncTask extends CommonBaseAsyTask {
		
		private TemplateData templateData;
		
		/**
		 * Sets the activity field the task inherits, which showView uses for dialogs and
		 * navigation.
		 */
		public QueryIdaAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	        // Must follow super.onPreExecute(), which is where proDialog is expected to be ready.
	        proDialog.setLoadingName("系统正在查询...");
	    }
		@SuppressWarnings("unchecked")
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				if("true".equals(resultResponse.getHashMap().get("status"))) {
					// Overwrites the adapter-wide list, so the latest lookup from any row replaces
					// earlier results.
					workOrderVOList = (List<WorkOrderVO>)resultResponse.getHashMap().get("workOrderVOList");
					if(workOrderVOList != null){
						Intent intent = new Intent(activity, IdaWorkOrderShowActivity.class);
						Bundle bundle = new Bundle();
						// The cast throws if the parser's list type is not Serializable.
						bundle.putSerializable("workOrderVOList", (Serializable) workOrderVOList);
						intent.putExtra("idaBundle", bundle);
						activity.startActivity(intent);
					}else{
						DialogUtil.displayWarning(activity, "系统提示", "当前没有电子运维系统信息！" + resultResponse.getHashMap().get("message"), false, null);
						return;
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+ resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = null;
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.loginName, new GetWorkOrderParse());
			response = caller.invoke("ida_getBillResult");
			return response;
		}
	}
	
	/**
	 * 
	 * 综合激活查询
	 *
	 */
	private class QueryActiveAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;
		public QueryActiveAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}
		@SuppressWarnings("unchecked")
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				// This service reports success as "0", not "true" as the work-order lookup does.
				if("0".equals(resultResponse.getHashMap().get("status"))) {
					activeVOList = (List<ActiveVO>)resultResponse.getHashMap().get("activeVOList");
					if(activeVOList != null){
						Intent intent = new Intent(activity, ActiveShowAactivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("activeVOList", (Serializable) activeVOList);
						intent.putExtra("activeBundle", bundle);
						activity.startActivity(intent);
					}else{
						DialogUtil.displayWarning(activity, "系统提示", "当前没有综合激活系统信息！" + resultResponse.getHashMap().get("message"), false, null);
						return;
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+ resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = null;
			// Same call pattern as the work-order task, with a different parser and operation
			// name.
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,Session.currUserVO.loginName, new GetActiveParser());
			response = caller.invoke("inas_searchWorkOrder");
			return response;
		}
	}
	
}
