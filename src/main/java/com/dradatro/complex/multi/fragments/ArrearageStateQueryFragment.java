/*
 * Queries the billing state of one account and shows a readable label for it. The type and
 * local-net spinners map positions onto parallel code arrays, and the local net is preselected
 * from the logged-in user's nativeNetId. A value of -1 in netId or accountType marks no selection
 * and blocks the query. When the reply has no fault and ResponseStatus "0", the update hook stores
 * the returned status in the fragment and looks it up in the billing_status resource to display
 * its label. onStart shows the result panel again once any status has been stored.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.BillingStatusParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrearageStateQueryFragment extends Fragment {
	private Activity context;

	//页面控件
	private EditText edt_usrAccount;
	private Spinner sp_accountType;
	private Spinner sp_nativeNetCode;
	private Button bt_query;

	private LinearLayout ll_detail;
	private TextView tv_result;

	private String[] netIds;//网别值数组
	private int netId;//网别
	private List<String> accountTypes;
	private int accountType;

	/**
	 * Null until a reply carries a status; a later reply with a null status leaves the stored
	 * value unchanged.
	 */
	private String status;

	@Override
	public void onStart() {
		super.onStart();
		if (status != null) {
			ll_detail.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.complex_frag_arrearage_query, null);
		context = (Activity) inflater.getContext();

		initView(content);

		return content;
	}

	private void initView(View content) {
		edt_usrAccount = (EditText) content.findViewById(R.id.complex_arrearage$edt_userAcct);
		sp_accountType = (Spinner) content.findViewById(R.id.complex_arrearage$sp_acctType);
		sp_nativeNetCode = (Spinner) content.findViewById(R.id.complex_arrearage$sp_nativeNetCode);
		bt_query = (Button) content.findViewById(R.id.complex_arrearage$bt_query);

		ll_detail = (LinearLayout) content.findViewById(R.id.complex_billingShow$ll_detail);
		tv_result = (TextView) content.findViewById(R.id.complex_billingShow$tv_detail);

		// The panel stays hidden until the first update, or until onStart finds a stored status.
		ll_detail.setVisibility(View.GONE);


		//号码类型
		accountType = -1;
		accountTypes = new ArrayList<>();
		List<String> typeNames = new ArrayList<>();
		for (String type : context.getResources().getStringArray(R.array.billing_account_type)) {
			// Each billing_account_type entry is split on "=": the part before is kept as the code
			// sent as Type, the part after is the spinner label, and both lists share an index; an
			// entry without "=" throws here.
			accountTypes.add(type.split("=")[0]);
			typeNames.add(type.split("=")[1]);
		}
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
				typeNames);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_accountType.setAdapter(typeAdapter);
		sp_accountType.setPrompt("请选择号码类型");

		sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				accountType = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				accountType = -1;
			}
		});

		//网别
		netId = -1;
        ArrayAdapter<String> nativeCodeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.nativeNet));
		//设置下拉列表风格
		nativeCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nativeNetCode.setAdapter(nativeCodeAdapter);
		sp_nativeNetCode.setPrompt("请选择本地网");
		String naticeNetId = Session.currUserVO.nativeNetId;
		netIds = context.getResources().getStringArray(R.array.nativeNetValue);
		// There is no break, so if several entries match, the last one is selected; with no match
		// netId stays -1 until the user picks a net.
		for (int i = 0; i < netIds.length; i++) {
			if (naticeNetId.equals(netIds[i])) {
				sp_nativeNetCode.setSelection(i);
				netId = i;
			}
		}

		sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				netId = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				netId = -1;
			}
		});

		bt_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// All three inputs are required; a whitespace-only account is not rejected.
				if ("".equals(edt_usrAccount.getText().toString()) || netId == -1 || accountType == -1) {
					DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！", false, null);
				} else {
					TemplateData templateData = new TemplateData();
					templateData.putString("IfID", "QRY_BillingInfo");
					templateData.putString("IfType", "1");
					// netId and accountType hold spinner positions, and they are turned into codes
					// only here.
					templateData.putString("AreaCode", netIds[netId]);
					templateData.putString("Type", accountTypes.get(accountType));
					templateData.putString("UserAcct", edt_usrAccount.getText().toString());
					templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
					new QueryCustAsyncTask(context, templateData) {
						@Override
						public void update(String status) {
							ll_detail.setVisibility(View.VISIBLE);
							// A null status keeps the stored value, so the panel then shows the
							// earlier result's label, or unknown if none was ever stored.
							if (status != null) {
								ArrearageStateQueryFragment.this.status = status;
							}
							// billing_status entries are "code=label"; the first code equal to the
							// stored status sets the text and returns. If status is still null, no
							// code matches and the text falls through to 未知.
							for (String statusEnum : getResources().getStringArray(R.array.billing_status)) {
								if (statusEnum.split("=")[0].equals(ArrearageStateQueryFragment.this.status)) {
									tv_result.setText("计费状态：" + statusEnum.split("=")[1]);
									return;
								}
							}
							tv_result.setText("计费状态：未知");
						}
					}.execute();
				}
			}
		});
	}

	/**
	 * Despite its name it fetches the billing status; update is an empty hook that the click
	 * handler overrides.
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
			super();
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询用户欠费信息...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				// Success is judged by ResponseStatus, while the billing state itself is read
				// separately from status.
				if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
					String status = (String) resultResponse.getHashMap().get("status");
					update(status);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new BillingStatusParser()).invoke("QRY_BillingInfo");
			return response;
		}

		public void update(String status) {

		}
	}
}
