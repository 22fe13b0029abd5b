/*
 * Builds the device pre-configuration query dialog. The user-info type is fixed to broadband
 * account (code "1") and its spinner is disabled. Province users get a region spinner, and city
 * users have it hidden. The 查询 button collects loginName, UserInfoType, nativenetIdText, UserInfo
 * and areaCode into a parameter map and rejects empty input. It then records the type and input in
 * vo, starts an AlterDialogComAsyncTask with BussionConfigService and dismisses the dialog.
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
import com.dradatro.business.complex.itms.service.BussionConfigService;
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
 * 
 * <p dec="设备预配置信息查询弹出框">
 *
 */
public class UserConfSearchDialog implements IAlterDialog {
	private View searchView = null;
	private String loginName = null;
	private Spinner type;
	private EditText etValue;
	private Spinner areaCode = null; // 选择所属区域
	private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>();
	private Activity context;
	private SelectArgsVO vo;
	/**
	 * Declared as HashMap but holds a LinkedHashMap, so spinner labels keep insertion order.
	 */
	private HashMap<String, String> typeMap = new LinkedHashMap<String, String>();
	private TextView nativenetidTextView = null;
	private String nativeNetCode = null; // 本地网编码
	private boolean isProvinceCompany = false; // 是否为省公司身份
	/**
	 * Written on every click and sent in the parameter map as nativenetIdText.
	 */
	private String nativenetIdText;

	@Override
	public void showAlterDialog(Activity context, String loginName) {
		this.context = context;
		this.loginName = loginName;

		searchView = AlertDialogUtils.alertTextDialog(context,
				R.layout.complex_deviceconfig_search, "业务配置查询", "查询",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						IAlterDialogBaseBo iBaseBo = new BussionConfigService();

						Map<String, String> paramsMap = new HashMap<String, String>();
						// This loginName is the captured method parameter, which holds the same
						// value as the field.
						paramsMap.put("loginName", loginName);

						paramsMap.put("UserInfoType", "1");// 用户信息类别
						String areaCode;
						if (isProvinceCompany) { // 省公司身份
							nativenetIdText = UserConfSearchDialog.this.areaCodeMap
									.get(UserConfSearchDialog.this.areaCode
											.getSelectedItem().toString());
							// Uses getAreaCode, unlike ServiceDoneDialog, which uses
							// getItmsAreaCode.
							areaCode = NativeNetCodeUtils
									.getAreaCode(nativenetIdText);
						} else { // 地市公司身份
							nativenetIdText = nativeNetCode;
							areaCode = NativeNetCodeUtils
									.getAreaCode(nativenetIdText);
						}

						String UserInfo = etValue.getText().toString();
						// For code "4" the area code is added only when it is not already there.
						// For example, A123 with area code A stays A123.
						if (typeMap.get(type.getSelectedItem().toString())
								.equals("4")) {
							if (!UserInfo.startsWith(areaCode)) {
								UserInfo = areaCode + UserInfo;
							}
						}

						paramsMap.put("nativenetIdText", nativenetIdText);
						paramsMap.put("UserInfo", UserInfo);
						paramsMap.put("areaCode", areaCode);

						// UserInfoType is set to "1" just above, so in practice this checks
						// UserInfo. Returning here skips the vo update, the request and the
						// dismiss.
						if (TextUtils.isEmpty(paramsMap.get("UserInfoType"))
								|| TextUtils.isEmpty(paramsMap.get("UserInfo"))) {
							DialogUtil.displayWarning(context, "系统信息",
									"输入的参数不能为空", false, null);
							return;
						}

						FillDataUtils.addUserInfoFour(
								type.getSelectedItem().toString(), vo,
								etValue.getText().toString());
						AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
								(Dialog) searchView.getTag(), context, iBaseBo);
						asyncTask.execute(paramsMap);

						// The dialog is dismissed right after the request starts, without waiting
						// for its result.
						dialog.dismiss();
					}
				});

		etValue = (EditText) searchView
				.findViewById(R.id.complex_deviceconfig_et_searchvalue);
		typeMap.put("用户宽带帐号", "1");
		type = (Spinner) searchView.findViewById(R.id.complex_deviceconfig_rg_cond);
		SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
		type = sc.onCreat();
		// Disabled because the map offers only the broadband-account option.
		type.setEnabled(false);

		// 获得本地网参数
		nativeNetCode = Session.currUserVO.nativeNetId;
		// 判断是否为省公司身份
		isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);
		if (isProvinceCompany) { // 省公司身份
			// 获得地市公司列表
			String[] nativenetNameArray = context.getResources()
					.getStringArray(R.array.nativeNet);
			String[] nativenetValueArray = context.getResources()
					.getStringArray(R.array.nativeNetValue);
			// Pairs names with values by index. The nativeNetValue array must be at least as long
			// as nativeNet.
			for (int i = 0; i < nativenetNameArray.length; i++) {
				areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
			}
			areaCode = (Spinner) searchView
					.findViewById(R.id.complex_deviceconfig_search_sp_areaCode);
			SpinnerCreater sc1 = new SpinnerCreater(context, areaCode,
					areaCodeMap, true);
			areaCode = sc1.onCreat();
			areaCode.setPrompt("请选择所属地区");
			areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());
			// 从VO获取所选本地网，显示出来
			FillDataUtils.fillCurrLocalNet(areaCode, vo);
		} else { // 地市公司身份
			areaCode = (Spinner) searchView
					.findViewById(R.id.complex_deviceconfig_search_sp_areaCode);
			// City users do not choose a region: the spinner and its title are hidden, and the
			// click uses nativeNetCode.
			areaCode.setVisibility(View.GONE);
			nativenetidTextView = (TextView) searchView
					.findViewById(R.id.complex_deviceconfig_search_tv_areaCodeTitle);
			nativenetidTextView.setVisibility(View.GONE);
		}

		// Prefills the input field from vo after the region spinner is set up or hidden.
		FillDataUtils.fillUserInfoFour(etValue, vo, areaCode);
	}

	// 选择不同项目或本地网
	private class SelectLocalNetSpinner implements
			android.widget.AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Writes the region position into vo only for province users, since the spinner is
			// hidden otherwise.
			if (isProvinceCompany) { // 判断是否为省公司身份
				// 将选择信息写入vo
				FillDataUtils.addCurrLocalNet(vo, position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
