/*
 * Shows a form dialog for querying either an order or a work order, builds a TemplateData request
 * from the form, and runs it on QueryCustAsyncTask, which calls the web service and opens a list
 * activity with the parsed results. Two radio groups drive shared state. The query-type group
 * toggles which input layout is visible and sets interfaceName; the account-type group sets
 * accountType and shows or hides the local-network spinner. The click handler, the task's service
 * call and its result handling all read the visibility of layout_order and layout_bill to pick a
 * branch, so they agree only while that visibility stays unchanged.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.BillDetailInfoParser;
import com.dradatro.complex.service.OrderDetailInfoParser;
import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderOrBillQueryDialog implements IAlterDialog{

	private Activity context;
	private View dialogView;
	/** 接口名称*/
	private String interfaceName;
	/** 报文模板*/
	private TemplateData templateData;
	/** 查询方式：0-按用户帐号；1-按订单流水号*/
	private String accountType;
	
	/** 用户账号/订单流水号、工单ID、工单流水号*/
	private EditText edt_usrAccount,  edt_billId, edt_billSn;
	/** 订单查询、工单查询、本地网的容器*/
	private LinearLayout layout_order, layout_bill, layout_nativeNet;
	
	/** 本地网*/
	private Spinner sp_nativeNetCode;
	/**
	 * Used only as a spinner position, applied before the dialog shows unless it holds -1.
	 */
	private int netId;
	/**
	 * Area code for the selected spinner row. It stays null until onItemSelected fires, and while
	 * it is null an account-based order query is refused.
	 */
	private String nativeCode;
	private RadioGroup rg_accountType, rg_qryType;
	
	@Override
	public void showAlterDialog(Activity context, String loginName,
			HashMap<String, String> dataMap) {
		this.context = context;
		
		final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_order_bill_query, 0);
		
		formDialog.setTitle("工单/订单查询");
		this.dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		
        edt_usrAccount = (EditText)dialogView.findViewById(R.id.complex_orderbill$edt_userAcct);
        
        sp_nativeNetCode = (Spinner)dialogView.findViewById(R.id.complex_orderbill$sp_nativeNetCode);
        rg_accountType = (RadioGroup) dialogView.findViewById(R.id.complex_orderbill$group_orderType);
        rg_qryType = (RadioGroup) dialogView.findViewById(R.id.complex_orderbill$group_qrytype);
        edt_billId = (EditText)dialogView.findViewById(R.id.complex_orderbill$edt_billId);
        edt_billSn = (EditText)dialogView.findViewById(R.id.complex_orderbill$edt_billSn);
        layout_order = (LinearLayout)dialogView.findViewById(R.id.complex_orderbill$ll_order);
        layout_bill = (LinearLayout)dialogView.findViewById(R.id.complex_orderbill$ll_bill);
        layout_nativeNet = (LinearLayout)dialogView.findViewById(R.id.complex_orderbill$ll_nativeNet);
                
        // 初始查询方式为订单
        layout_order.setVisibility(View.VISIBLE);
        layout_bill.setVisibility(View.GONE);
        // Makes the order branch the starting state, so a click before any query-type radio change
        // sends an order query to QRY_IOMOrderInfo.
        interfaceName = "QRY_IOMOrderInfo";
        
        // 选择查询条件
        rg_qryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup arg0, int index) {
				
				// 获取checked radio button id
		        int checkId = arg0.getCheckedRadioButtonId();
		        
		        // Reads the checked id from the group rather than the index argument. Each branch
		        // swaps the two layouts and interfaceName together, because later steps choose the
		        // branch from visibility but send interfaceName.
		        switch(checkId){
					case R.id.complex_orderbill$radio_order:
						layout_order.setVisibility(View.VISIBLE);
				        layout_bill.setVisibility(View.GONE);
						interfaceName =  "QRY_IOMOrderInfo";
						break;
					case R.id.complex_orderbill$radio_bill:
						layout_bill.setVisibility(View.VISIBLE);
						layout_order.setVisibility(View.GONE);
						interfaceName =  "QRY_IOMWorkOrderInfo";
						break;
					default:break;
		        }
			}
		});
        
        /** 初始化查询方式 */
        accountType = "0";  // 0-用户帐号；1-订单流水号
        // Starts in account mode with the spinner visible, matching accountType 0, so an area code
        // is required until the order-serial radio is chosen.
        layout_nativeNet.setVisibility(View.VISIBLE);   
        rg_accountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup arg0, int index) {
				
				// 获取checked radio button id
		        int checkId = arg0.getCheckedRadioButtonId();
		        
		        // Account mode (0) needs a local network, so the spinner layout is shown.
		        // Order-serial mode (1) hides it, which also lifts the area-code check in the
		        // query button.
		        switch(checkId){
					case R.id.complex_orderbill$radio_account:
						accountType = "0";
						layout_nativeNet.setVisibility(View.VISIBLE);
				        break;
					case R.id.complex_orderbill$radio_orderCode:
						accountType = "1";
						layout_nativeNet.setVisibility(View.GONE);
						break;
					default:break;
		        }
			}
		});
        
        /** 获取本地网 */
        final Contans contans = new Contans();
		// The same Contans instance supplies the adapter rows and the lookup from a row index back
		// to an area code, so it is kept for the listener.
		final ArrayAdapter<String> areaAdapter = contans.initAreaCode(context);
		
		// 建立数据源
		sp_nativeNetCode.setAdapter(areaAdapter);
		sp_nativeNetCode.setPrompt("请选择本地网");
		// 设置选择监听
		sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {   
            public void onItemSelected(AdapterView<?> adapterView, View view,   
                    int position, long id) {
            	// Maps the row position to its code. onNothingSelected resets nothing, so the last
            	// chosen code is kept.
            	nativeCode = contans.getAreaCodeBySelectedIndex(context, position);
            }   
            public void onNothingSelected(AdapterView<?> arg0) {
            	
            }
        });
		
		// Applied after the listener is attached, so a selection event from it passes through the
		// listener that fills nativeCode.
		if (netId != -1)
			sp_nativeNetCode.setSelection(netId);
				
		formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {
			public void onClick(View arg0) {
				
				if(layout_order.getVisibility() == View.VISIBLE){  // 订单查询
					// Requires a non-empty account and, while the spinner is showing, a chosen
					// area code. For example, type 1 with an account filled in passes even with
					// nativeCode null, while type 0 with nativeCode null is refused.
					if(!"".equals(edt_usrAccount.getText().toString()) && (layout_nativeNet.getVisibility() != View.VISIBLE || nativeCode != null)){
						templateData = new TemplateData();
						
						templateData.putString("IfID", interfaceName);  // 接口名称						
						templateData.putString("IfType", "1");   // 请求类型，1-查询
						
						templateData.putString("UserAcct", edt_usrAccount.getText().toString());   // 用户账号			
						templateData.putString("operatorID", "Android-"+ Session.currUserVO.loginName); // 操作ID				
						templateData.putString("Type", accountType);   // 查询类型值：0表示用户帐号，1表示订单流水号
						// AreaCode is sent only for account lookups, so an order-serial request
						// carries no AreaCode key.
						if("0".equals(accountType))  // 根据账号查询
							templateData.putString("AreaCode", nativeCode);   // 本地网编码
						
						new QueryCustAsyncTask(context, templateData).execute();
					}else{
						DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Shows the form dialog again when the warning's button is
								// clicked, so the user can complete the fields.
								formDialog.show();
								
							}
						});
					}
				}else if(layout_bill.getVisibility() == View.VISIBLE){  // 工单查询
					// The work-order branch sends both id fields as typed, with no emptiness
					// check, and omits Type and AreaCode.
					templateData = new TemplateData();
					templateData.putString("IfID", interfaceName);
					templateData.putString("IfType", "1");
					templateData.putString("MainId", edt_billId.getText().toString());
					templateData.putString("MainSn", edt_billSn.getText().toString());
					templateData.putString("operatorID", "Android-"+ Session.currUserVO.loginName);
					
					new QueryCustAsyncTask(context, templateData).execute();
				}
			}
		});
		
		formDialog.setNegativeButton("取消", new View.OnClickListener(){
			@Override
			public void onClick(View view) {
			}
		});

		formDialog.show();
	}
	
	/***********************************取业务数据AsyncTask************************************/
	
	private class QueryCustAsyncTask extends CommonBaseAsyTask {

		/**
		 * Request built by the query button's click handler; this task only reads it.
		 */
		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}
		
		/** 调用接口开始*/
		@Override
		protected BaseWsResponse service(String... params) {
			
			BaseWsResponse response = null;
			// interfaceName and the layout visibility are read from the dialog when the service
			// runs, and they choose the parser and the endpoint. They must still match the branch
			// that built templateData.
			if(layout_order.getVisibility() == View.VISIBLE){  // 订单查询
				response = new WsCaller<OrderDetailInfoVO>(templateData, Session.currUserVO.loginName, new OrderDetailInfoParser() ).invoke(interfaceName);
			} else if(layout_bill.getVisibility() == View.VISIBLE){  // 工单查询
				response = new WsCaller<BillDetailInfoVO>(templateData, Session.currUserVO.loginName, new BillDetailInfoParser()).invoke(interfaceName); 
			}
			
			return response;	
		}
		/** 调用接口结束*/
		
		/** 显示查询结果 */
		@Override
		public void showView(BaseWsResponse resultResponse) {

			// A non-empty fault code means the call itself failed, so a fixed failure message is
			// shown and the response map is not read.
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {

				DialogUtil.displayWarning(
						activity,
						"系统信息",
						activity.getResources().getString(R.string.tip_cust_detail_fail_message),
						false, null);

			} else {
				// Only ResponseStatus "0" counts as success. Any other value shows the server's
				// message after the failure prefix.
				if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
					
					Intent intent = null;
					if(layout_order.getVisibility() == View.VISIBLE){  // 订单查询
						intent = new Intent(activity, OrderListShowActivity.class);
						@SuppressWarnings("unchecked")
						ArrayList<OrderDetailInfoVO> orders = (ArrayList<OrderDetailInfoVO>)resultResponse.getHashMap().get("orderList"); 
						intent.putExtra("orderList", orders);
					}else if(layout_bill.getVisibility() == View.VISIBLE){  // 工单查询
						intent = new Intent(activity, BillListShowActivity.class);
						@SuppressWarnings("unchecked")
						ArrayList<BillDetailInfoVO> bills = (ArrayList<BillDetailInfoVO>)resultResponse.getHashMap().get("billList");
						intent.putExtra("billList", bills);
					}
					activity.startActivity(intent);
				} else {
					DialogUtil.displayWarning(activity, "系统提示",
							"查询失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}
	}
	
}
