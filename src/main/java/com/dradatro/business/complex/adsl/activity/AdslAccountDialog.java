/*
 * Builds and shows the 宽带帐号信息查询 dialog: an account field, a product-type spinner (ADSL or LAN)
 * and, for province-level users only, a local-network spinner. When the user presses 查询, the
 * positive-button listener gathers loginName, the account text, a local-network id and a
 * product-type code into a parameter map, rejects an empty account, and runs
 * AlterDialogComAsyncTask with QueryCrmUserInfoService and the dialog stored as the view's tag.
 * The spinner maps and isProvinceCompany are filled in showAlterDialog after the dialog is created
 * but before the listener can fire.
 */
package com.dradatro.business.complex.adsl.activity;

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
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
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
 * 宽带账号信息查询
 */
public class AdslAccountDialog implements IAlterDialog {

	private Activity context;

	private View searchView = null;

	private String loginName = null;

	/** 本地网代码 */
	private Spinner nativenetid = null;

	/**
	 * Display name to local-network id; LinkedHashMap keeps the resource array's order for the
	 * spinner built from it.
	 */
	private Map<String, String> nativenetidMap = new LinkedHashMap<String, String>();

	/** 区分产品类型:ADSL 、LAN */
	private Spinner specialtyId = null;

	private Map<String, String> specialtyIdMap = new LinkedHashMap<String, String>();

	/** ADSL:本地网代码提示 */
	private TextView nativenetidTextView = null;

	private String nativeNetCode = null;

	private EditText account;

	private boolean isProvinceCompany = false;

	private SelectArgsVO vo;

	@Override
	public void showAlterDialog(Activity context, String loginName) {
		this.context = context;
		this.loginName = loginName;

		// This listener runs only on a button press, by which time account, the spinners, both
		// maps and isProvinceCompany have all been set by the rest of this method.
		searchView = AlertDialogUtils.alertTextDialog(this.context,
				R.layout.complex_adslaccount_search, "宽带帐号信息查询", "查询",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						IAlterDialogBaseBo iBaseBo = new QueryCrmUserInfoService();
						Map<String, String> paramsMap = new HashMap<String, String>();
						paramsMap.put("loginName", AdslAccountDialog.this.loginName);

						paramsMap.put("queryValue", account.getText()
								.toString());

						FillDataUtils.addWideType(specialtyId
								.getSelectedItem().toString(), vo);
						
						FillDataUtils.addWideNumber(account
								.getText().toString(), vo);

						
                        String value;
					    // A province-level user's id comes from the spinner's selected name
					    // through nativenetidMap; anyone else always queries their own session
					    // local network.
					    if(isProvinceCompany) {
		                    // 省级公司从下拉框选取本地网，其余取当前用户的本地网
                        	value = nativenetidMap.get(nativenetid.getSelectedItem().toString());
		                } else {
		                	value= Session.currUserVO.nativeNetId;
		                }
					    paramsMap.put("productNativeNetId",value);
					    // Maps the visible spinner text to its code, e.g. selecting "LAN" sends
					    // "0001957".
					    value = specialtyIdMap.get(specialtyId.getSelectedItem().toString());
				        paramsMap.put("specialtyId",value);
					    
						// TextUtils.isEmpty is true only for null or zero length, so an account
						// made of spaces still passes and is sent as typed.
						if (TextUtils.isEmpty(paramsMap.get("queryValue"))) {
							DialogUtil.displayWarning(AdslAccountDialog.this.context, "系统信息", "输入的参数不能为空",
									false, null);
							return;
						}
						// A new task is created per press because an AsyncTask instance can be
						// executed only once.
						AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
								(Dialog) searchView.getTag(), AdslAccountDialog.this.context, iBaseBo);
						asyncTask.execute(paramsMap);
					}
				});

		// 查询帐号
		account = (EditText) searchView
				.findViewById(R.id.compelex$asdl_search_et_adslAccount);

		/** 如果对应地区在省级，则需要给该本地网相应其的赋值 */
		nativeNetCode = Session.currUserVO.nativeNetId;
		
		// Decides both which widgets are visible and where productNativeNetId comes from when the
		// query runs.
		isProvinceCompany = NativeNetCodeUtils
				.isProvinceCompany(nativeNetCode);

		// 本地网代码选择
		if (isProvinceCompany) {
			// 由于省级公司有多个市,用多个数组来保存市名称和它相应的编号
			String[] nativenetNameArray = this.context.getResources()
					.getStringArray(R.array.nativeNet);
			String[] nativenetValueArray = this.context.getResources()
					.getStringArray(R.array.nativeNetValue);

			// 将数组存入Map
			for (int i = 0; i < nativenetNameArray.length; i++) {
				// Pairs names and ids by index, so nativeNet and nativeNetValue must list the same
				// networks in the same order, and the value array must be at least as long as the
				// name array.
				nativenetidMap.put(nativenetNameArray[i], nativenetValueArray[i]);
			}

			nativenetid = (Spinner) searchView
					.findViewById(R.id.compelex$asdl_search_sp_productNativeNetId);

			// nativenetid spinner生成
			SpinnerCreater sc1 = new SpinnerCreater(context, nativenetid,
					nativenetidMap, true);
			// The spinner returned by SpinnerCreater replaces the looked-up one, and all later
			// reads use this returned instance.
			nativenetid = sc1.onCreat();

			nativenetid.setPrompt("请选择本地网");

			nativenetid.setOnItemSelectedListener(new SelectLocalNetSpinner());

			FillDataUtils.fillCurrLocalNet(nativenetid, vo);
		} else {
			nativenetid = (Spinner) searchView
					.findViewById(R.id.compelex$asdl_search_sp_productNativeNetId);
			// Non-province users get neither the spinner nor its title, since their local network
			// is fixed to the session value.
			nativenetid.setVisibility(View.GONE);
			nativenetidTextView = (TextView) searchView
					.findViewById(R.id.compelex$asdl_search_tv_productNativeNetIdTitle);
			nativenetidTextView.setVisibility(View.GONE);

		}

		// These two keys are also the labels shown in the product-type spinner, and the listener
		// turns the chosen label back into its code.
		specialtyIdMap.put("ADSL", "0022880");
		specialtyIdMap.put("LAN", "0001957");
		// 产品种类spinner生成
		specialtyId = (Spinner) searchView
				.findViewById(R.id.compelex$asdl_search_sp_specialtyId);
		SpinnerCreater sc2 = new SpinnerCreater(context, specialtyId,
				specialtyIdMap, true);
		specialtyId = sc2.onCreat();
		
		FillDataUtils.fillType(specialtyId, vo);	
		
		FillDataUtils.fillWideNumber(account, vo);	
	}
	
	/**
	 * 本地网选择处理
	 * 
	 */
	private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Guarded because this listener is attached only in the province branch, where the
			// selected position indexes the same ordered network list.
			if (isProvinceCompany) {
				FillDataUtils.addCurrLocalNet(vo, position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

}
