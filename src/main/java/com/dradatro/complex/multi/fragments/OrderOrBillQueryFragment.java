/*
 * Lets the user look up either order records or bill records through a web-service call, list
 * them, and open a detail screen for a tapped row. onCreateView inflates the layout, and initView
 * wires the widgets: two radio groups switch between the order and bill input sections and set the
 * account type, a spinner picks the local network, and the search button builds a TemplateData
 * request. QueryCustAsyncTask sends the request and, on success, hands the parsed list to
 * updateOrder or updateBill. The click handler overrides these two methods to store the list, set
 * queryType and attach a new adapter. onStart and the row-click handler then read queryType to
 * pick the matching list.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.BillDetailInfoShowActivity;
import com.dradatro.complex.activity.OrderDetailInfoShowActivity;
import com.dradatro.complex.adapter.BillListAdapter;
import com.dradatro.complex.adapter.OrderListAdapter;
import com.dradatro.complex.service.BillDetailInfoParser;
import com.dradatro.complex.service.OrderDetailInfoParser;
import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;

public class OrderOrBillQueryFragment extends Fragment {

	private Activity context;

	private RadioGroup rg_accountType;
	private RadioGroup rg_qryType;
	private Spinner sp_nativeNetCode;
	private ListView lv_result;
	private LinearLayout query_table;
	private LinearLayout layout_order;
	private LinearLayout layout_bill;
	private LinearLayout layout_nativeNet;
	private EditText edt_usrAccount;
	private EditText edt_billId;
	private EditText edt_billSn;
	private TextView tv_search;
	
	private String accountType;//帐号类型
	private String[] netIds;//本地网代码
	/**
	 * Selected spinner position, used as an index into netIds; -1 means nothing is selected, and
	 * the order search refuses to run while it is -1 and the local-network row is shown.
	 */
	private int netId;
	private String interfaceName;
	/**
	 * 0 when lv_result last showed orders, 1 when it last showed bills; onStart and the row-click
	 * handler both branch on it, so it must change together with the adapter.
	 */
	private int queryType;
	
	/**
	 * Kept so the rows can be shown again in onStart and so a tapped position can be mapped back
	 * to its record.
	 */
	private ArrayList<OrderDetailInfoVO> dataOrder;
	private ArrayList<BillDetailInfoVO> dataBill;
	private OrderListAdapter adapterOrder;
	private BillListAdapter adapterBill;
	
	@Override
	public void onStart() {
		super.onStart();

        // Restores the last result when the fragment starts again: the list and adapter matching
        // queryType are reattached only when that list is non-empty. For example, after a bill
        // search returned three rows, queryType is 1, so adapterBill is set back on lv_result.
        if (dataOrder != null && dataOrder.size() > 0 && queryType == 0) {
            lv_result.setVisibility(View.VISIBLE);
            lv_result.setAdapter(adapterOrder);
        } else if (dataBill != null && dataBill.size() > 0 && queryType == 1) {
        	lv_result.setVisibility(View.VISIBLE);
        	lv_result.setAdapter(adapterBill);
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View content = inflater.inflate(R.layout.complex_frag_order_bill_query, null);
		
		context = (Activity)inflater.getContext();
		
		initView(content);
		
		return content;
	}
	
	private void initView(View content){
		
		// These defaults match the order section made visible below: order query type, the order
		// interface name, and account type "0" with the local-network row shown.
		queryType = 0;
		
		tv_search = (TextView)content.findViewById(R.id.complex_orderbill$tv_query);
		lv_result = (ListView)content.findViewById(R.id.complex_orderList$lv_orders);
		query_table = (LinearLayout)content.findViewById(R.id.complex_orderList$query_table);
		// Hidden until a query succeeds; the update callbacks make it visible.
		lv_result.setVisibility(View.GONE);
		
		// The query form is a separate layout added into query_table, so its widgets are looked up
		// on queryView rather than on content.
		View queryView = LayoutInflater.from(context).inflate(R.layout.complex_frag_order_bill_query_head, null);
		query_table.addView(queryView);
		
		edt_usrAccount = (EditText)queryView.findViewById(R.id.complex_orderbill$edt_userAcct);
		sp_nativeNetCode = (Spinner)queryView.findViewById(R.id.complex_orderbill$sp_nativeNetCode);
		
		rg_accountType = (RadioGroup)queryView.findViewById(R.id.complex_orderbill$group_orderType);
		rg_qryType = (RadioGroup)queryView.findViewById(R.id.complex_orderbill$group_qrytype);
		
		edt_billId = (EditText)queryView.findViewById(R.id.complex_orderbill$edt_billId);
		edt_billSn = (EditText)queryView.findViewById(R.id.complex_orderbill$edt_billSn);
		
		layout_order = (LinearLayout)queryView.findViewById(R.id.complex_orderbill$ll_order);
		layout_bill = (LinearLayout)queryView.findViewById(R.id.complex_orderbill$ll_bill);
		layout_nativeNet = (LinearLayout)queryView.findViewById(R.id.complex_orderbill$ll_nativeNet);
		
		layout_order.setVisibility(View.VISIBLE);
		layout_bill.setVisibility(View.GONE);
		
		interfaceName = "QRY_IOMOrderInfo";
		
		rg_qryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Switches which input section is visible and which interface is called; the
				// search button, the task's service and showView all choose between order and bill
				// by this visibility, not by a separate flag.
				switch (arg0.getCheckedRadioButtonId()) {
				case R.id.complex_orderbill$radio_order:
					layout_order.setVisibility(View.VISIBLE);
					layout_bill.setVisibility(View.GONE);
					interfaceName = "QRY_IOMOrderInfo";
					break;
				case R.id.complex_orderbill$radio_bill:
					layout_bill.setVisibility(View.VISIBLE);
					layout_order.setVisibility(View.GONE);
					interfaceName = "QRY_IOMWorkOrderInfo";
					break;
				}
			}
		});
		
		accountType = "0";
		
		layout_nativeNet.setVisibility(View.VISIBLE);
		
		rg_accountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Account type "0" needs an area code, so the local-network row is shown; type "1"
				// hides it, which also lifts the netId check in the search handler.
				switch (arg0.getCheckedRadioButtonId()) {
				case R.id.complex_orderbill$radio_account:
					accountType = "0";
					layout_nativeNet.setVisibility(View.VISIBLE);
					break;
				case R.id.complex_orderbill$radio_orderCode:
					accountType = "1";
					layout_nativeNet.setVisibility(View.GONE);
					break;
				}
			}
		});
		
		netId = -1;
		
		// Display names come from nativeNet, while the codes come from nativeNetValue; a spinner
		// position indexes netIds, so the two arrays must match position for position.
		ArrayAdapter<String> nativeCodeAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.nativeNet));
		nativeCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nativeNetCode.setAdapter(nativeCodeAdapter);
		sp_nativeNetCode.setPrompt("请选择本地网");
		
		String naticeNetId = Session.currUserVO.nativeNetId;
		netIds = context.getResources().getStringArray(R.array.nativeNetValue);
		
		// Preselects the current user's local network by its code; if several entries match, the
		// last one wins, and if none matches netId stays -1 until the user picks one.
		for (int i = 0; i < netIds.length; i++) {
			if (naticeNetId.equals(netIds[i])) {
				sp_nativeNetCode.setSelection(i);
				netId = i;
			}
		}
		
		sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the spinner position, later read as netIds[netId] for the AreaCode.
				netId = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				netId = -1;
			}
		});
		
		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (layout_order.getVisibility() == View.VISIBLE) {
					// The order search needs a non-empty account and, while the local-network row
					// is visible, a selected network; otherwise a warning is shown and nothing is
					// sent.
					if ("".equals(edt_usrAccount.getText().toString()) ||(netId == -1 && layout_nativeNet.getVisibility() == View.VISIBLE)) {
						DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！",
								false, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
					}else{
						TemplateData templateData = new TemplateData();
						templateData.putString("IfID", interfaceName);
						templateData.putString("IfType", "1");
						templateData.putString("UserAcct", edt_usrAccount.getText().toString());
						// For example, a login name of abc gives an operatorID of "Android-abc".
						templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
						templateData.putString("Type", accountType);
						// AreaCode is added only for account type "0", the case where the
						// local-network row is shown and netId was checked above.
						if ("0".equals(accountType)) {
							templateData.putString("AreaCode", netIds[netId]);
						}
						
						// The anonymous subclass fills in the empty update hooks, so the task's
						// showView can push results into this fragment's fields and list view.
						new QueryCustAsyncTask(context, templateData) {
							
							@Override
							public void updateBill(
									ArrayList<BillDetailInfoVO> bills) {
								super.updateBill(bills);
								
								lv_result.setVisibility(View.VISIBLE);
								// Storing the list, setting queryType and building the adapter
								// together keeps onStart and the row click reading the same list
								// that is on screen.
								dataBill = bills;
								queryType = 1;
								adapterBill = new BillListAdapter(context, bills);
								lv_result.setAdapter(adapterBill);
							}
							
							@Override
							public void updateOrder(
									ArrayList<OrderDetailInfoVO> orders) {
								super.updateOrder(orders);
								
								lv_result.setVisibility(View.VISIBLE);
								dataOrder = orders;
								queryType = 0;
								adapterOrder = new OrderListAdapter(context, orders);
								lv_result.setAdapter(adapterOrder);
							}
						}.execute();
					}
				}else if (layout_bill.getVisibility() == View.VISIBLE) {
					// The bill search sends the entered main id and serial number as MainId and
					// MainSn; no account or area code is included.
					TemplateData templateData = new TemplateData();
					templateData.putString("IfID", interfaceName);
					templateData.putString("IfType", "1");
					templateData.putString("MainId", edt_billId.getText().toString());
					templateData.putString("MainSn", edt_billSn.getText().toString());
					templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
					
					new QueryCustAsyncTask(context, templateData) {
						
						@Override
						public void updateBill(ArrayList<BillDetailInfoVO> bills) {
							super.updateBill(bills);
							
							lv_result.setVisibility(View.VISIBLE);
							dataBill = bills;
							queryType = 1;
							adapterBill = new BillListAdapter(context, bills);
							lv_result.setAdapter(adapterBill);
						}
						
						@Override
						public void updateOrder(ArrayList<OrderDetailInfoVO> orders) {
							super.updateOrder(orders);
							
							lv_result.setVisibility(View.VISIBLE);
							dataOrder = orders;
							queryType = 0;
							adapterOrder = new OrderListAdapter(context, orders);
							lv_result.setAdapter(adapterOrder);
						}
					}.execute();
					
				}
			}
		});
		
		lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the tapped row's position, read from whichever list queryType says is
				// shown; the chosen record is passed to the detail activity as an extra named
				// order or bill.
				if (queryType == 0) {
					OrderDetailInfoVO order = dataOrder.get(arg2);
					Intent intent = new Intent(context, OrderDetailInfoShowActivity.class);
					intent.putExtra("order", order);
					startActivity(intent);
				} else if (queryType == 1) {
					BillDetailInfoVO bill = dataBill.get(arg2);
					Intent intent = new Intent(context, BillDetailInfoShowActivity.class);
					intent.putExtra("bill", bill);
					startActivity(intent);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	
	/**
	 * 订单/工单查询
	 * 
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
			// activity is set here and later used by showView for dialogs and resource strings.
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
			BaseWsResponse response = null;
			// Chooses the parser by which section is visible when this runs; both branches invoke
			// the current interfaceName, and if neither section is visible the response stays
			// null.
			if (layout_order.getVisibility() == View.VISIBLE) {
				response = new WsCaller<>(
						templateData, Session.currUserVO.loginName, new OrderDetailInfoParser()).invoke(
								interfaceName);
			}else if (layout_bill.getVisibility() == View.VISIBLE) {
				response = new WsCaller<>(
						templateData, Session.currUserVO.loginName, new BillDetailInfoParser()).invoke(
								interfaceName);
			}
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code takes priority and shows a generic failure message from
			// resources; ResponseStatus is checked only when there is no fault code.
			if (resultResponse.getFaultCode() != null
					&& !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity
						.getResources().getString(message), false, null);
			} else {
				Object flag = resultResponse.getHashMap().get(
						"ResponseStatus");

				// ResponseStatus "0" means success; any other value shows the response's message
				// after the failure text.
				if ("0".equals(flag)) {
					
					if (layout_order.getVisibility() == View.VISIBLE) {
						// The list is read under orderList or billList, and the same visibility
						// check used in service picks which key to read.
						ArrayList<OrderDetailInfoVO> orders = (ArrayList<OrderDetailInfoVO>) resultResponse.getHashMap().get("orderList");
						updateOrder(orders);
					}else if (layout_bill.getVisibility() == View.VISIBLE) {
						ArrayList<BillDetailInfoVO> bills = (ArrayList<BillDetailInfoVO>) resultResponse.getHashMap().get("billList");
						updateBill(bills);
					}
					
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}
			}
		}
		
		/**
		 * Empty hooks that showView calls on success; callers override them to display the result.
		 */
		public void updateOrder(ArrayList<OrderDetailInfoVO> orders){
			
		}
		
		public void updateBill(ArrayList<BillDetailInfoVO> bills){
			
		}
	}
}
