/*
 * Runs a fault-location query for a broadband account as a chain of web-service calls, and shows
 * the results in one of two tables. Access types 10 and 11 run an online line test
 * (ipnet_userTest), and type 14 runs a PON fiber power query (ipnet_getPonFiberPower). Each of
 * these, on success, starts the same account access-info query (aaa_queryAccessInfo), which is
 * always the last step. The inner tasks write into the fragment's three result fields, which
 * resultShow reads to fill the table that matches userInfoType. Each button click clears those
 * fields before a new chain starts, and onStart redraws any complete result the fragment still
 * holds.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetAccountErrorInfoParser;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.activity.FaultCheckOnlineTestShowActivity;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.service.OnlineTestParser;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障定位
 *
 */
public class FaultCheckFragment   extends Fragment{ 

	/**
	 * The SN field and its title apply only to access type 14, and the spinner listener shows or
	 * hides them.
	 */
	private EditText snCond,textuserAcct;
	private Spinner regionSP;
	private TextView regionTitle, snTitle;
	private Button bt_locate;
	
	/**
	 * Only the inner async tasks set these three fields; resultShow and onStart read them.
	 */
	private OnlineTestVO onlineTestVO;//装载在线测试结果集
	private PonFiberPowerVO ponFiberPowerVO;//装载线路电平值结果集
	private AccountErrorInfoVO accountErrorInfoVO;//装载帐号错误信息结果集
	
	private TableLayout tl_resultOnline,tl_resultPonfiberpower;
	/**
	 * userInfoType starts as an empty string, so resultShow draws nothing until a click sets it;
	 * regionCode comes from the region spinner, and userAcct is read on click and reused by the
	 * follow-up account query.
	 */
	private String regionCode,userInfoType = "",userAcct,snCode;
	
	private Activity context;
	
	@Override
	public void onStart() {
		super.onStart();
		// The account query always runs last in both chains, so a non-null accountErrorInfoVO
		// together with either first-step result means a chain has finished.
		if ((onlineTestVO != null || ponFiberPowerVO != null) && accountErrorInfoVO != null) {//有一个不为空，并且用户信息也不为空的情况下显示
			resultShow();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast on the next line assumes the inflater's context is an Activity; that Activity
		// is used for adapters, dialogs and starting the detail screen.
		View content = inflater.inflate(R.layout.ne_frag_faultcheck_query, null);
		context = (Activity) inflater.getContext();
		initView(content);
		return content;
	}

	private void initView(View content) {

		regionTitle = (TextView)content.findViewById(R.id.ne_faultcheck_grgion$Title_TV);

		snTitle = (TextView)content.findViewById(R.id.ne_faultcheck_sn$title_TV);
		// The SN row stays hidden until the access-type spinner selects its third entry.
		snTitle.setVisibility(View.GONE);
		snCond = (EditText)content.findViewById(R.id.ne_faultcheck$value_ET);
		snCond.setVisibility(View.GONE);

		textuserAcct = (EditText)content.findViewById(R.id.ne_faultcheck$userAcctValue_ET);
		
		bt_locate = (Button)content.findViewById(R.id.ne_faultcheck$bt_locate);
		
		tl_resultOnline = (TableLayout)content.findViewById(R.id.ipnet_online$detail_tl_container);
		// Both result tables stay hidden until resultShow makes the one for the current access
		// type visible.
		tl_resultOnline.setVisibility(View.GONE);
		tl_resultPonfiberpower = (TableLayout)content.findViewById(R.id.ipnet_ponfiberpower$detail_tl_container);
		tl_resultPonfiberpower.setVisibility(View.GONE);

		regionSP = (Spinner)content.findViewById(R.id.ne_faultcheck$grgion_SP);
		// Labels come from the nativeNet array, while the code for each label is read by index
		// from nativeNetValue, so the two arrays must match in order and length.
		ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				context.getResources().getStringArray(R.array.nativeNet));
		specialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		regionSP.setAdapter(specialAdapter);
		regionSP.setPrompt("请选择本地网");
		regionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Picking position 2, for example, stores the third element of nativeNetValue as
				// the region code sent with the line test.
				regionCode = context.getResources().getStringArray(R.array.nativeNetValue)[position];

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent){}
		});

		final Spinner paramuserInfoTypeSP = (Spinner)content.findViewById(R.id.ne_faultcheck$value_query);
		// The keys 10, 11 and 14 decide which task chain runs, and the visibility listener
		// switches on list position, so the order of these entries matters.
		List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
		paramuserInfoTypeList.add(new KeyValue<String, String>("10","电接入"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("11","EPON+AD接入"));
		paramuserInfoTypeList.add(new KeyValue<String, String>("14","FTTH"));
		new SpinnerCreater<String>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
		paramuserInfoTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int index, long position) {
				// Positions 0 and 1 (keys 10 and 11) need a region, and position 2 (key 14) needs
				// an SN code instead.
				switch (index) {
				case 0:
				case 1:
					snCond.setVisibility(View.GONE);
					snTitle.setVisibility(View.GONE);
					regionTitle.setVisibility(View.VISIBLE);
					regionSP.setVisibility(View.VISIBLE);
					break;
				case 2:
					snCond.setVisibility(View.VISIBLE);
					snTitle.setVisibility(View.VISIBLE);
					regionTitle.setVisibility(View.GONE);
					regionSP.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		bt_locate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast assumes SpinnerCreater fills the spinner with the KeyValue items from
				// the list above.
				userInfoType = ((KeyValue<String, String>)paramuserInfoTypeSP.getSelectedItem()).getKey();
				// Clearing all three results first keeps onStart and resultShow from showing a
				// previous query's data next to the new one.
				onlineTestVO = null;
				ponFiberPowerVO = null;
				accountErrorInfoVO = null;
				if (TextUtils.isEmpty(userInfoType)) {
					DialogUtil.displayWarning(context, "系统信息","请选择接入方式！",false,null);
				} else {
					userAcct = textuserAcct.getText().toString();
					if(TextUtils.isEmpty(userAcct)){
						DialogUtil.displayWarning(context, "系统信息","宽带帐号不能为空！",false,null);
					} else if ("10".equalsIgnoreCase(userInfoType) || "11".equalsIgnoreCase(userInfoType)) {
						if (TextUtils.isEmpty(regionCode)) {
							DialogUtil.displayWarning(context, "系统信息","选择本地网！",false,null);
						} else {
							TemplateData templateData = new TemplateData();
							templateData.putString("REGION_CODE", regionCode);
							templateData.putString("LINE_ID", userAcct);
							new OnlineTestAsyncTask(context,templateData, userInfoType).execute();
						}
					} else if ("14".equalsIgnoreCase(userInfoType)) {
						snCode = snCond.getText().toString();
						if(TextUtils.isEmpty(snCode)){
							DialogUtil.displayWarning(context, "系统信息","SN码不能为空！",false,null);
						}else {
							TemplateData templateData = new TemplateData();
							// The FTTH request sends the logged-in user's name, Type 0 and the SN
							// as Loid; userAcct is used only by the follow-up account query.
							templateData.putString("LoginName", Session.currUserVO.loginName);
							templateData.putString("Type", "0");
							templateData.putString("Loid", snCode);
							new linePowerAsyncTask( context ,templateData, userInfoType).execute();
						} 
					}
				}
			}
		});
	}

	private void resultShow() {
		// For any access type other than 10, 11 or 14, neither table is shown.
		if ("10".equalsIgnoreCase(userInfoType) || "11".equalsIgnoreCase(userInfoType)) {
			tl_resultOnline.setVisibility(View.VISIBLE);
			tl_resultPonfiberpower.setVisibility(View.GONE);
			if (onlineTestVO != null) {
				// Both result objects are written into the same table, and a null one is skipped.
				FormsUtils.BackfillForms(onlineTestVO,tl_resultOnline);
			}
			if (accountErrorInfoVO != null) {
				FormsUtils.BackfillForms(accountErrorInfoVO, tl_resultOnline);
			}
		} else if ("14".equalsIgnoreCase(userInfoType)) {
			tl_resultOnline.setVisibility(View.GONE);
			tl_resultPonfiberpower.setVisibility(View.VISIBLE);
			if (ponFiberPowerVO != null) {
				FormsUtils.BackfillForms(ponFiberPowerVO,tl_resultPonfiberpower);
			}
			if (accountErrorInfoVO != null) {
				FormsUtils.BackfillForms(accountErrorInfoVO, tl_resultPonfiberpower);
			}
		}
	}

	/**
	 * 电接入，epon+AD接入（线路在线测试）
	 */
	private class OnlineTestAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		/**
		 * activity is stored in the field inherited from CommonBaseAsyTask, which showView uses
		 * for its dialogs.
		 */
		public OnlineTestAsyncTask(Activity activity,	TemplateData templateData, String snCode) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("正在进行故障定位...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code shows a generic failure message. Otherwise status "0" counts
			// as success, and any other status shows the server message after "Location failed!".
			if ((resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);// 提示错误框
			} else if ("0".equals(resultResponse.getHashMap().get("status"))) {//测试成功并拿到用户信息
				onlineTestVO = (OnlineTestVO)resultResponse.getHashMap().get("onlineTestVO");
				// If the call succeeds but returns no test object, a placeholder carries the
				// server message in neState so the table still shows a line-state value.
				if (onlineTestVO == null) {
					onlineTestVO = new OnlineTestVO();
					onlineTestVO.setNeState(""+resultResponse.getHashMap().get("message"));
				} 

				// The field is reused to hold the request for the account access-info query, keyed
				// by the account entered on click.
				templateData = new TemplateData();
				templateData.putString("IfID", "QRY_AccessInfo");
				templateData.putString("IfType", "1");
				templateData.putString("UserAcct", userAcct);
				// Results are shown only after this second call succeeds, so a failure here leaves
				// the first-step result stored but not displayed.
				new QueryAccountErrorInfoAsyncTask( context, templateData, userInfoType).execute();

			} else {
				DialogUtil.displayWarning(activity, "系统提示", "定位失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The response's hash map is expected to hold the status, message and onlineTestVO
			// keys that showView reads.
			BaseWsResponse response = new WsCaller<OnlineTestVO>(templateData, Session.currUserVO.loginName, new OnlineTestParser()).invoke("ipnet_userTest");
			return response;
		} 

	}

	/**
	 * The final step for both chains: it fetches access-info error records for userAcct, displays
	 * everything, and for types 10 and 11 also opens the detail screen.
	 */
	private class QueryAccountErrorInfoAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryAccountErrorInfoAsyncTask(Activity activity,TemplateData templateData, String snCode) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("正在进行故障定位...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ((resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);// 提示错误框
			} else if ("0".equals(resultResponse.getHashMap().get("status"))) {//测试成功并拿到用户信息
				List<AccountErrorInfoVO> accountErrorInfoVOList = (List<AccountErrorInfoVO>)resultResponse.getHashMap().get("accountErrorInfoVOList");
				// Only the first record is used. A missing or empty list becomes a placeholder
				// whose auth result reads that there is no user error information.
				if (accountErrorInfoVOList != null && accountErrorInfoVOList.size() > 0) {
					accountErrorInfoVO = accountErrorInfoVOList.get(0);
				} else {
					accountErrorInfoVO = new AccountErrorInfoVO();
					accountErrorInfoVO.setAuthResult("当前没有用户错误信息");
				}

				// resultShow runs first so the fragment's table is filled even when the detail
				// activity opens on top of it.
				resultShow();
				if ("10".equalsIgnoreCase(userInfoType) || "11".equalsIgnoreCase(userInfoType)) {
					Intent intent=new Intent(context,FaultCheckOnlineTestShowActivity.class);
					// These putExtra calls need both result classes to be Serializable or
					// Parcelable, since those are the overloads that accept such objects.
					intent.putExtra("accountErrorInfoVO", accountErrorInfoVO);
					intent.putExtra("onlineTestVO", onlineTestVO);
					context.startActivity(intent);
				}

			} else {
				DialogUtil.displayWarning(activity, "系统提示", "定位失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<AccountErrorInfoVO>(templateData, Session.currUserVO.loginName, new GetAccountErrorInfoParser()).invoke("aaa_queryAccessInfo");
			return response;
		} 

	}

	/**
	 * First step for FTTH (type 14): it queries the PON fiber power for the SN code, then chains
	 * the account query on success.
	 */
	public class linePowerAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public linePowerAsyncTask(Activity activity, TemplateData templateData, String snCode) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("正在进行故障定位...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ((resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);// 提示错误框
			} else if ("0".equals(resultResponse.getHashMap().get("status"))) {//测试成功并拿到用户信息
				ponFiberPowerVO = (PonFiberPowerVO)resultResponse.getHashMap().get("ponFiberPowerVO");
				// On success without a power object, a placeholder stores the server message as
				// its test result so the table has something to show.
				if (ponFiberPowerVO == null) {
					ponFiberPowerVO = new PonFiberPowerVO();
					ponFiberPowerVO.setTestResult(""+resultResponse.getHashMap().get("message"));
				} 

				templateData = new TemplateData();
				templateData.putString("IfID", "QRY_AccessInfo");
				templateData.putString("IfType", "1");
				templateData.putString("UserAcct", userAcct);
				new QueryAccountErrorInfoAsyncTask( context,templateData, userInfoType).execute();

			} else {
				// Failure text here reads "Test failed!", unlike the line-test task's "Location
				// failed!".
				DialogUtil.displayWarning(activity, "系统提示", "测试失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The response's hash map is expected to hold status, message and ponFiberPowerVO for
			// showView.
			BaseWsResponse response = new WsCaller<PonFiberPowerVO>(templateData, Session.currUserVO.loginName, new GetPonFiberPowerParser()).invoke("ipnet_getPonFiberPower");
			return response;
		} 

	}

}
