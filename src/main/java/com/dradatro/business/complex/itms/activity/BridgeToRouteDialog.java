/*
 * Builds the bridge-to-route search dialog and starts the request when it is confirmed.
 * showAlterDialog sets up the layout through AlertDialogUtils and a query-type spinner backed by
 * typeMap. Only for a province-level user does it add an area spinner built from two resource
 * arrays; other users get the area spinner and its title hidden. The confirm listener reads the
 * fields set here, resolves the area code and forms UserInfo. When both the type and the entry are
 * present, it saves the entry through FillDataUtils and runs BridgeToRouteService in an
 * AlterDialogComAsyncTask.
 */
package com.dradatro.business.complex.itms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.service.BridgeToRouteService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @categroy 桥接改路由弹出框(查询用)
 * 
 */
public class BridgeToRouteDialog implements IAlterDialog {

	private Activity context;
	private View searchView = null;
	private String loginName = null;
	private Spinner type;
	private EditText etValue;
	private Spinner areaCode = null;
	/**
	 * Maps each area name to its network value in resource order; stays empty unless the user is
	 * province-level.
	 */
	private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>();
	/**
	 * Maps each spinner label to its UserInfoType code, e.g. "IPTV宽带帐号" to "3".
	 */
	private Map<String, String> typeMap = new LinkedHashMap<String, String>();
	private TextView nativenetidTextView = null;
	private String nativeNetCode = null;
	private boolean isProvinceCompany = false;
	private SelectArgsVO vo;

	@Override
	public void showAlterDialog(Activity context, String loginName) {
		this.context = context;
		this.loginName = loginName;
		searchView = AlertDialogUtils.alertTextDialog(this.context,
				R.layout.complex_itmsitmsbridgetoroute_search, "桥接改路由 ", "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						IAlterDialogBaseBo iBaseBo = new BridgeToRouteService();
						Map<String, String> paramsMap = new HashMap<String, String>();
						// loginName here is the method parameter, which shadows the field.
						paramsMap.put("loginName", loginName);
						String UserInfoType = typeMap.get(BridgeToRouteDialog.this.type
								.getSelectedItem().toString());
						paramsMap.put("UserInfoType",
								UserInfoType);
						String areaCodeTexy;
						// A province user's chosen area label maps through areaCodeMap to a
						// network value. Other users fall back to their session network code.
						// Either value becomes the area code via getItmsAreaCode.
						if (isProvinceCompany) {
							String nativenetIdText = areaCodeMap.get(areaCode
									.getSelectedItem().toString());
							areaCodeTexy = NativeNetCodeUtils
									.getItmsAreaCode(nativenetIdText);
						} else {
							String nativenetIdText = nativeNetCode;
							areaCodeTexy = NativeNetCodeUtils
									.getItmsAreaCode(nativenetIdText);
						}
						String userInfo;
						// typeid repeats the lookup that gave UserInfoType, so both hold the same
						// code.
						String typeid = typeMap.get(BridgeToRouteDialog.this.type
								.getSelectedItem().toString());
						// Only VOIP phone numbers (code "4") get the area code in front: area code
						// "010" with entry "12345678" yields "01012345678".
						if (typeid.equals("4")) {
							userInfo = areaCodeTexy  + etValue.getText().toString();
						}else{
							userInfo = etValue.getText().toString();
						}
						
						paramsMap.put("UserInfo", userInfo);
						paramsMap.put("areaCode", areaCodeTexy);
						// The raw entry is checked, since for type "4" the value is already prefixed.
						if(TextUtils.isEmpty(paramsMap.get("UserInfoType")) || TextUtils.isEmpty(etValue.getText().toString())){
							DialogUtil.displayWarning(BridgeToRouteDialog.this.context,
									"系统信息", "输入的参数不能为空", false, null);
						}else{
							// Stores the type label and the unprefixed entry in vo before the
							// request is started.
							FillDataUtils.addUserInfoFour(
									BridgeToRouteDialog.this.type.getSelectedItem().toString(),
									vo,
									BridgeToRouteDialog.this.etValue.getText().toString());
							
							AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
									(Dialog) searchView.getTag(), context, iBaseBo);
							asyncTask.execute(paramsMap);
						}
					}
				});

		etValue = (EditText) searchView
				.findViewById(R.id.complex_itmsBridgeToRoute_et_searchvalue);

		typeMap.put("用户宽带帐号", "1");
		typeMap.put("IPTV宽带帐号", "3");
		typeMap.put("VOIP业务电话号码", "4");
		typeMap.put("VOIP认证帐号", "5");

		type = (Spinner) searchView
				.findViewById(R.id.complex_itmsBridgeToRoute_rg_cond);
		SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
		type = sc.onCreat();

		// 获取局向编码
		nativeNetCode = Session.currUserVO.nativeNetId;
		isProvinceCompany = NativeNetCodeUtils
				.isProvinceCompany(nativeNetCode);
		// 如果是省公司的网编，则显示地市区域筛选框
		if (isProvinceCompany) {
			String[] nativenetNameArray = context.getResources().getStringArray(
					R.array.nativeNet);
			String[] nativenetValueArray = context.getResources()
					.getStringArray(R.array.nativeNetValue);
			// Names and values are paired by index, so nativeNetValue must be at least as long as
			// nativeNet.
			for (int i = 0; i < nativenetNameArray.length; i++) {
				areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
			}

			areaCode = (Spinner) searchView
					.findViewById(R.id.complex_itmsBridgeToRoute_search_sp_areaCode);
			SpinnerCreater sc1 = new SpinnerCreater(context, areaCode,
					areaCodeMap, true);
			areaCode = sc1.onCreat();
			areaCode.setPrompt("请选择所属地区");
			// Each new area choice is written to vo through SelectLocalNetSpinner.
			areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());
			FillDataUtils.fillCurrLocalNet(areaCode, vo);
		} else {
			areaCode = (Spinner) searchView
					.findViewById(R.id.complex_itmsBridgeToRoute_search_sp_areaCode);
			// Without a province code, the area spinner and its title stay hidden and the confirm
			// listener uses nativeNetCode.
			areaCode.setVisibility(View.GONE);
			nativenetidTextView = (TextView) searchView
					.findViewById(R.id.complex_itmsBridgeToRoute_search_tv_areaCodeTitle);
			nativenetidTextView.setVisibility(View.GONE);
		}
		FillDataUtils.fillUserInfoFour(etValue, vo,  areaCode);
	}

	private class SelectLocalNetSpinner implements
			AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			if (isProvinceCompany) {
				FillDataUtils.addCurrLocalNet(vo, pos);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
