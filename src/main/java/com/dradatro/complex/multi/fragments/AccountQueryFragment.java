/*
 * Looks up a user account in two chained web-service calls and lists the account records that come
 * back. Tapping query reads the typed account and the selected local-net code, then calls the
 * customer-info service. Only when that reply has no fault code and status "0" does its update
 * hook start the account-info call, whose own update hook shows the list through a new
 * AccountInfoAdapter. The customer record and the account list are fragment fields shared by both
 * tasks, the click handler and onStart. A scroll listener hides the search box once the list has
 * scrolled past its first rows.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.AccountInfoAdapter;
import com.dradatro.complex.service.GetAccountInfoParser;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountQueryFragment extends Fragment {
	private Activity context;
	private int firstItem;//用来记录第一个显示的item是哪一个。

	//页面控件
	private TableLayout tl_searchBox;
	private EditText edt_userAcct;
	private Spinner sp_nativeNet;
	private Button bt_query;
	private ListView lv_result;

	//input
	private String nativeCode = "";
	private String userAcct = "";

	//output
	private CustInfoVO custInfoVO;
	private List<AccountInfoVO> accountInfoVOList;
	private AccountInfoAdapter adapter;
	private TemplateData templateData;


	@Override
	public void onStart() {
		super.onStart();
		// The list shows only when both the account list and the customer record exist; custInfoVO
		// stays null until a customer query succeeds, so on first start the list is hidden even
		// though initView has already set an empty list.
		lv_result.setVisibility((accountInfoVOList == null || custInfoVO == null) ? View.GONE : View.VISIBLE);
		if (accountInfoVOList != null && custInfoVO != null) {
			// adapter is whichever instance the last successful account query attached, so this
			// refreshes that one.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.complex_frag_account_query, null);
		context = (Activity) inflater.getContext();

		// Starts at 0 so the scroll listener treats a fresh list as scrolled to its top and keeps
		// the search box visible.
		firstItem = 0;

		initView(content);

		return content;
	}

	private void initView(View content) {
		tl_searchBox = (TableLayout) content.findViewById(R.id.complex_account_userAcct$tl_query);
		lv_result = (ListView) content.findViewById(R.id.complex_account_info_list_view);

		sp_nativeNet = (Spinner) content.findViewById(R.id.complex_nativeNet);
		edt_userAcct = (EditText) content.findViewById(R.id.complex_account_userAcct$value_query);
		bt_query = (Button) content.findViewById(R.id.complex_account_userAcct$bt_query);

		accountInfoVOList = new ArrayList<>();
		// On first creation this adapter gets a null customer record; a successful query replaces
		// the adapter instead of updating this one.
		adapter = new AccountInfoAdapter(context, accountInfoVOList, custInfoVO);
		lv_result.setAdapter(adapter);

		//网别
		String[] nativeNets = context.getResources().getStringArray(R.array.nativeNet);
        ArrayAdapter<String> speType = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, nativeNets);
		//设置下拉列表风格
		speType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nativeNet.setAdapter(speType);
		sp_nativeNet.setPrompt("请选择本地网");

		sp_nativeNet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position arg2 indexes nativeNetValue, so that array must match the nativeNet
				// labels in the spinner entry for entry; until a selection arrives nativeCode
				// stays "" and is sent as areaCode.
				nativeCode = context.getResources().getStringArray(R.array.nativeNetValue)[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		bt_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				userAcct = edt_userAcct.getText().toString();
				// Only an empty field is rejected; a whitespace-only account passes and is sent.
				if (TextUtils.isEmpty(userAcct)) {
					DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
				} else {

					TemplateData custData = new TemplateData();

					custData.putString("IfID", "QRY_CustInfoForAndroid");
					custData.putString("IfType", "1");
					custData.putString("areaCode", nativeCode);
					custData.putString("queryType", "3");
					custData.putString("UserAcct", userAcct);
					// The account query is started only inside this update, so it never runs when
					// the customer query returns a fault code or a status other than "0".
					new QueryCustAsyncTask(context, custData, userAcct) {
						@Override
						public void update(CustInfoVO vo) {
							custInfoVO = vo;

							templateData = new TemplateData();

							templateData.putString("IfID", "QRY_AccountInfo");
							templateData.putString("IfType", "1");
							templateData.putString("UserAcct", userAcct);
							// activity is the field the outer task set from context; this request
							// sends only UserAcct and no area code.
							new QueryAccountAsyncTask(activity, templateData) {
								@Override
								public void update(List<AccountInfoVO> voList) {
									lv_result.setVisibility(View.VISIBLE);
									accountInfoVOList = voList;
									// Both the list adapter and the adapter field are replaced, so
									// the new customer record is attached and onStart later
									// notifies this instance.
									lv_result.setAdapter(adapter = new AccountInfoAdapter(context, voList, custInfoVO));
								}
							}.execute();
						}
					}.execute();
				}
			}
		});

		lv_result.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// The check runs only when scrolling stops: firstItem 2 or more hides the
					// search box, while 0 or 1 shows it.
					tl_searchBox.setVisibility(firstItem > 1 ? View.GONE : View.VISIBLE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				firstItem = firstVisibleItem;
			}
		});
	}

	/**
	 * An inner class, so it can write the fragment's custInfoVO directly; update is an empty hook
	 * that the click handler overrides.
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;
		private String userAcct;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData, String userAcct) {
			super();
			this.activity = activity;
			this.templateData = templateData;
			this.userAcct = userAcct;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				// With no fault code and a status other than "0", a warning is shown and update is
				// not called.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// The fragment field is set here before update is called, and the hook in the
					// click handler assigns it again.
					custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
					update(custInfoVO);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new GetCustInfoParser()).invoke("crm_queryCustInfo");
			return response;
		}

		public void update(CustInfoVO custInfoVO) {

		}
	}

	private class QueryAccountAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryAccountAsyncTask(Activity activity, TemplateData templateData) {
			super();
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// proDialog is set up by the base class, so the label is applied only after
			// super.onPreExecute().
			proDialog.setLoadingName("系统正在查询...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// The fragment field is assigned before the emptiness check, so a null or
					// empty reply still replaces the list that onStart tests, while the attached
					// adapter keeps its earlier list.
					accountInfoVOList = (List<AccountInfoVO>) resultResponse.getHashMap().get("accountInfoVOList");
					// A null or empty list shows a warning with the server message appended, and
					// update is not called.
					if (accountInfoVOList == null || accountInfoVOList.size() <= 0) {
						DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带账号信息！" + resultResponse.getHashMap().get("message"), false, null);
					} else {
						update(accountInfoVOList);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new GetAccountInfoParser()).invoke("aaa_queryAccountInfo");
			return response;
		}

		public void update(List<AccountInfoVO> accountInfoVOList) {

		}
	}
}
