/*
 * Collects an order ID, work order ID and change description in a dialog, then runs two web
 * service calls in sequence. The button checks the input, builds a four-field DataNumber for
 * DYS_queryOrderIng and an eleven-field order record, and starts the in-progress-order query. Only
 * when that query reports status "0" does its showView start the DYS_createChgOrder call with the
 * record. Product and change details come from session attributes and the operator from
 * Session.currUserVO.loginName; each task's service makes the WsCaller call and its showView
 * reports the result.
 */
package com.dradatro.multifactorchg.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.multifactorchg.service.CreateChgOrderParser;
import com.dradatro.multifactorchg.service.QryOrderIngParser;

import java.util.HashMap;

public class CreateChgOrderDialog {

	/**
	 * Static. It is built again on every showDialog call, for the calling activity.
	 */
	private static CustomDialog dialog = null;

	public void showDialog(Activity context, HashMap<String, Object> dataMap) {
		final Activity dialogContext = context;

		// These are read on each call. The button listener is created with each new dialog and
		// uses the values from this call.
		final String areaCode = (String) Session.getSession().getAttribute("areaCode");
		final String productNo = (String) Session.getSession().getAttribute("productNo");
		final String productType = (String) Session.getSession().getAttribute("productType");
		final String changeType = (String) Session.getSession().getAttribute("changeType");
		final String productId = (String) Session.getSession().getAttribute("productId");

		dialog = null;
		if (dialog == null) {
			dialog = new CustomDialog(context,
					R.layout.multifactor_create_chgorder_query,
					0);
			dialog.setTitle("发起变更单");
			dialog.setDescHeight(0);

			View dialogView = dialog.getView();

			// 变单ID ， WorkOrderID ， ChangeDesc
			final EditText OrderId = (EditText) dialogView.findViewById(R.id.OrderId$value);
			final EditText WorkOrderId = (EditText) dialogView.findViewById(R.id.WorkOrderId$value);
			final EditText ChangeDesc = (EditText) dialogView.findViewById(R.id.ChangeDesc$value);

			// 确定 提交
			dialog.setPositiveButton("变更", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only the change description is required; order ID and work order ID may be
					// left empty and are then sent as empty fields.
					if (TextUtils.isEmpty(ChangeDesc.getText().toString())) {
						DialogUtil.displayWarning(dialogContext, dialogContext.getResources().getString(R.string.sys_message),
								"变更描述不能为空！", false, null);
					} else if (ChangeDesc.getText().toString().contains(",")
							|| OrderId.getText().toString().contains(",")
							|| WorkOrderId.getText().toString().contains(",")) {
						// Commas are refused in all three inputs because both request strings
						// separate fields with commas, so a comma inside a value would split it
						// into two fields and shift every later field.
						DialogUtil.displayWarning(dialogContext, dialogContext.getResources().getString(R.string.sys_message),
								"输入内容不能包含英文逗号！", false, null);
					} else {// 发起 工单
						// Session values in fixed order; for example areaCode "0731", productNo
						// "12345", productId "99" and changeType "2" give "0731,12345,99,2", and a
						// missing attribute appears as "null".
						final String DataNumber = new StringBuilder()
								.append(areaCode).append(",")//lanid
								.append(productNo).append(",")//productNo
								.append(productId).append(",")//productId
								.append(changeType).toString();//变更类型
						// The order record is built now but sent only later, carried inside the
						// query task's template under "orderDataNumber".
						StringBuffer order = setupCreateOrderTemplate(OrderId,WorkOrderId,ChangeDesc);
						TemplateData queryOrderIngTemplateData = new TemplateData();
						queryOrderIngTemplateData.putString("DataNumber",DataNumber);
						queryOrderIngTemplateData.putString("orderDataNumber", order.toString());
						
						new QueryOrderIngBeforeCreateOrderAsyncTask(dialogContext,	queryOrderIngTemplateData).execute();
						return;
					}
				}
				// Appends eleven fields, each followed by a comma except the last; ChangeReason
				// and TacheID are always a single space. With the values above, empty IDs,
				// productType "T", login "op01" and description "move" it gives
				// "0731,,,12345,T,op01,2, ,move,99, ".
				private StringBuffer setupCreateOrderTemplate(EditText OrderId,EditText WorkOrderId,EditText ChangeDesc) {
					StringBuffer order = new StringBuffer();
					order.append(new StringBuilder().append(areaCode).append(",").toString());//LanID
					order.append(new StringBuilder().append(OrderId.getText().toString()).append(",").toString());//OrderID
					order.append(new StringBuilder().append(WorkOrderId.getText().toString()).append(",").toString());//WorkOrderID
					order.append(new StringBuilder().append(productNo).append(",").toString());//ProductNo
					order.append(new StringBuilder().append(productType).append(",").toString());//ProductType
					order.append(new StringBuilder().append(Session.currUserVO.loginName).append(",").toString());//OpId
					order.append(new StringBuilder().append(changeType).append(",").toString());//ChangeType
					order.append(" ,"); //ChangeReason
					order.append(new StringBuilder().append(ChangeDesc.getText().toString()).append(",").toString());//ChangeDesc
					order.append(new StringBuilder().append(productId).append(",").toString());//ProductID
					order.append(" ");//TacheID
					return order;
				}
			});
			dialog.setNegativeButton("取消", null);
		}
		dialog.show();
	}

	/**
	 * Started only by the in-progress query's showView after it finds no open order; its template
	 * holds just the order record as DataNumber.
	 */
	private class CreateChgOrderAsync extends CommonBaseAsyTask {
		private TemplateData templateData;
		
		public CreateChgOrderAsync(Activity activity,TemplateData templateData) {
			// activity is a base-class field that showView uses for its warning dialogs.
			this.activity = activity;
			this.templateData = templateData;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在处理...");
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" is success; any other value, a missing one included, is reported as
			// failure with the response's message appended.
			if("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示", "发起变更单成功！", false, null);
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "发起变更单失败！"+resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.loginName, new CreateChgOrderParser())
					.invoke("DYS_createChgOrder");
			return response;
		}

	}
	
	/**
	 * First step of the change flow: asks DYS_queryOrderIng whether an order is already in
	 * progress for the product.
	 */
	private class QueryOrderIngBeforeCreateOrderAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;
		
		public QueryOrderIngBeforeCreateOrderAsyncTask(Activity activity,TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询在途单...");
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A response with no status entry counts as a failed query.
			String status = String.valueOf(resultResponse.getHashMap().get("status"));
			// "0" means no open order and moves on to creating the change order; "1" means one
			// exists and only shows a toast; anything else is a failed query.
			if("0".equals(status)) {
				//没有在途单 
				Toast.makeText(activity, "查询成功，无在途单", Toast.LENGTH_SHORT).show();
				
				//发起变更单
				TemplateData orderTemplate = new TemplateData();
				// The record is passed on under the key DataNumber, the same key the query used
				// for its four-field string.
				orderTemplate.putString("DataNumber", templateData.get("orderDataNumber"));
				new CreateChgOrderAsync(activity, orderTemplate).execute();
				
			} else if("1".equalsIgnoreCase(status)) {
				//存在在途单
				Toast.makeText(activity, "查询成功，存在在途单，无法发起变更", Toast.LENGTH_SHORT).show();
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The template sent here still holds orderDataNumber next to DataNumber.
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.loginName, new QryOrderIngParser())
					.invoke("DYS_queryOrderIng");
			return response;
		}

	}
}
