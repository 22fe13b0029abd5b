/*
 * Shows a broadband-resource query form that restores its last-used values. On submit it saves
 * those values and starts a background web-service query, and a successful result opens
 * ADSLResShowActivity. Fields hold the form state that the listeners change and the submit handler
 * reads. accountType indexes accountTypes, nativeCode holds the area code of the chosen local
 * network, and resType holds "0" or "1". History comes in through the map passed to
 * showAlterDialog and goes out through ConditionBO, keyed by this class's simple name.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.ADSLResParser;
import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.conditionhis.bo.ConditionBO;
import com.dradatro.conditionhis.vo.ConditionHisVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ADSL资源查询对话框
 * 
 */
public class ADSLResourceQueryDialog implements IAlterDialog {
	private EditText edt_usrAccount;
	private String nativeCode;
	private String resType;
	private Activity context;
	private RadioGroup rg_resType; // 单选组 :新资源/老资源
	private Spinner sp_nativeNetCode;// 选择本地网
	private Spinner sp_accountType;
	/**
	 * Local-network spinner position saved in history. -1 means nothing was saved, so the spinner
	 * keeps its default selection.
	 */
	private int netId=-1;
	/**
	 * Position in both accountTypes and the type spinner. -1 means nothing is chosen, and the
	 * submit check then refuses the query.
	 */
	private int accountType;
	/**
	 * Codes sent as BUSI_TYPE, in the same order as the spinner labels, so a spinner position is
	 * also an index into this list.
	 */
	private List<String> accountTypes;
	private ConditionBO conditionBO;
	private View dialogView;

	private TemplateData templateData;

	@Override
	public void showAlterDialog(Activity c, String itemType, HashMap<String, String> hisMap) {

		this.context = c;
		final CustomDialog formDialog = new CustomDialog(context,
				R.layout.complex_adsl_resource_query, 0);
		formDialog.setTitle("宽带资源查询");

		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		
		conditionBO = new ConditionBO();

		edt_usrAccount = (EditText)dialogView.findViewById(R.id.complex_adslres$edt_userAcct);
		sp_accountType = (Spinner) dialogView.findViewById(R.id.complex_adslres$sp_accountType);
		sp_nativeNetCode = (Spinner) dialogView.findViewById(R.id.complex_adslres$sp_nativeNetCode);
		rg_resType = (RadioGroup) dialogView.findViewById(R.id.complex_adslres$group_resflag);		

		//网络类型默认号码类型选中ADSL 	
		accountType = -1;
		// New resource is the default type. This and the -1 account type hold until the history
		// below replaces them.
		resType = "0";
		
		//历史查询条件
		initFromHis(hisMap);
				
		// 号码类型列表
		this.accountTypes = new ArrayList<String>();
		List<String> typeNames = new ArrayList<String>();
		String adslAccountType[] = context.getResources().getStringArray(
				R.array.adsl_res_account_type);
		for (String type : adslAccountType) {
			// Each array entry has the form "code=label": for "X=Y" the code is X and the label is
			// Y. An entry without "=" throws here.
			this.accountTypes.add(type.split("=")[0]);
			typeNames.add(type.split("=")[1]);
		}

		// 号码类型下拉选
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, typeNames);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_accountType.setAdapter(typeAdapter);
		sp_accountType.setPrompt("请选择号码类型");
		// A saved index from history wins. Otherwise the position of code "ADSL" is used, so codes
		// [A, ADSL, B] select position 1.
		accountType = accountType == -1 ? this.accountTypes.indexOf("ADSL") : accountType;
		sp_accountType.setSelection(accountType);
		sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner position is the same as the accountTypes index that the submit
				// handler uses.
				accountType = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// Resetting to -1 makes the submit check reject the query.
				accountType = -1;
			}
		});

		// 本地网下拉选
		final Contans contans = new Contans();
		ArrayAdapter<String> adapter3 = contans.initAreaCode(context);
		sp_nativeNetCode.setAdapter(adapter3);
		sp_nativeNetCode.setPrompt("请选择本地网");
		sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The area code is looked up from the selected position. Spinners also report
				// their first selection, so nativeCode gets a value without user action.
				nativeCode = contans.getAreaCodeBySelectedIndex(context, arg2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Runs after the listener is attached, so the restored position also updates nativeCode.
		if(netId!=-1){
			sp_nativeNetCode.setSelection(netId);	
		}

		//隐藏资源类型选择
		dialogView.findViewById(R.id.complex_adslres$tr_resflag).setVisibility(View.GONE);
		dialogView.findViewById(R.id.complex_adslres$tr_resflag_sel).setVisibility(View.GONE);
		// The resource-type rows are hidden, so resType comes from the default or from history.
		// The listener still keeps it in step with the radio group.
		this.rg_resType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		        switch (group.getCheckedRadioButtonId()) {
		            case R.id.complex_adslres$radio_newres:
		            	resType="0";
		                break;
		            case R.id.complex_adslres$radio_oldres:
		            	resType="1";
		                break;
		            default:
		                break;
		        }
		    }
		});		
		// A saved "1" is shown in the hidden radio group. check() fires the listener, which writes
		// the same value back.
		if("1".equals(resType)){
			this.rg_resType.check(R.id.complex_adslres$radio_oldres);
		}

		// 查询宽带资源信息
		formDialog.setPositiveButton(context.getString(R.string.query),	new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 做非空校验 和 查询条件保存
						if ("".equals(edt_usrAccount.getText().toString())|| accountType == -1 || "".equals(resType)) {
							// On incomplete input, the warning's button shows the form dialog
							// again, so the user can finish the entry.
							DialogUtil.displayWarning(context, "系统信息","查询条件不完整！", false,new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											formDialog.show();
										}
									});
						} else {
							// History is saved before the request goes out, so these conditions
							// stay even if the query fails.
							saveHisCondition();
							
							templateData = new TemplateData();
							templateData.putString("IfID", "QRY_ALLResource");
							templateData.putString("IfType", "1");
							templateData.putString("UserAcct", edt_usrAccount.getText().toString());
							templateData.putString("AreaCode", nativeCode);
							templateData.putString("operatorID", "Android-"+ Session.currUserVO.loginName);
							templateData.putString("IF_NEW",resType);//-- 0: 新资源   1：老资源
							// accountType is non-negative here because of the check above. A saved
							// index larger than the list would still fail in get().
							templateData.putString("BUSI_TYPE", accountTypes.get(accountType));

							// Control passes to QueryCustAsyncTask, and the dialog does nothing
							// more.
							new QueryCustAsyncTask(context, templateData).execute();
						}
					}
				});

		// 取消
		formDialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		formDialog.show();
	}

	/**
	 * Replaces every saved condition for this class with four rows: account, network position,
	 * resource type and account-type index. The view names are the keys initFromHis reads back.
	 */
	private void saveHisCondition() {
		// Resolves to "ADSLResourceQueryDialog", the belong key used for both delete and create.
		final String belong = ADSLResourceQueryDialog.this.getClass().getSimpleName();
		final ConditionHisVO his = new ConditionHisVO();
		his.setBelong(belong);
		// 删除当前条件
		conditionBO.deleteByBelong(belong);
		// 用户账号
		his.setView("edt_usrAccount");
		his.setParamter(edt_usrAccount.getText().toString());
		conditionBO.create(his);

		// 本地网
		his.setView("netId");
		// Saves the position, not the area code. initFromHis parses it back into netId.
		his.setParamter(String.valueOf(sp_nativeNetCode.getSelectedItemPosition()));
		conditionBO.create(his);
		
		//资源类型
		his.setView("resType");
		his.setParamter(resType);
		conditionBO.create(his);
		
		//号码类型
		his.setView("accountType");
		his.setParamter(String.valueOf(accountType));
		conditionBO.create(his);
	}
	
	/**
	 * hisMap must not be null. Missing keys fall back to the defaults: empty account, netId -1,
	 * resType "0" and accountType -1. Integer.parseInt throws if a stored number is not numeric.
	 */
	private void initFromHis(Map<String,String> hisMap){
		this.edt_usrAccount.setText(StringUtils.trimToEmpty(hisMap.get("edt_usrAccount")));
		
		netId = hisMap.get("netId")==null ? -1 : Integer.parseInt(hisMap.get("netId"));
		resType =  hisMap.get("resType")==null ? "0" : hisMap.get("resType");
		accountType =  hisMap.get("accountType")==null ? -1 : Integer.parseInt(hisMap.get("accountType"));
	}

	/**
	 * Sends the prepared templateData to the QRY_ALLResource service with ADSLResParser, then
	 * reacts to the reply in showView.
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// proDialog comes from CommonBaseAsyTask.
			proDialog.setLoadingName("系统正在查询宽带资源信息...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code means the call failed. Otherwise "ResponseStatus" decides:
			// "0" opens the detail screen, and anything else shows the server message.
			if (resultResponse.getFaultCode() != null&& !"".equals(resultResponse.getFaultCode())) {
				int id = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(id), false, null);
			} else {
				if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
					
					// If the parser stored no record, this is null and the detail screen shows an
					// unfilled table.
					ADSLResourceVO adslResourceVO = (ADSLResourceVO)resultResponse.getHashMap().get("adslResVO");
					
					final Intent intent = new Intent(activity,ADSLResShowActivity.class);
					intent.putExtra("adslResVO",adslResourceVO);
					activity.startActivity(intent);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"+ resultResponse.getHashMap().get("message"),false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new ADSLResParser());
			// The operation name matches the IfID placed in templateData.
			BaseWsResponse response = wsCaller.invoke("QRY_ALLResource");
			return response;
		}
	}
}
