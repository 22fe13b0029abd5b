/*
 * Builds and shows a custom dialog for resetting an ITV user's password. It fills an area-code
 * spinner from NativeNetConf.nativeNetAndAreaCodeList and preselects the entry whose key equals
 * the user's nativeNetId. If the selected entry has an empty city code, it warns and returns
 * without showing the dialog. The reset button checks the account and new password, then builds a
 * TemplateData request and runs it with ItvPwdAsyTask.
 */
package com.dradatro.iptv.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.iptv.bo.NativeNetConf;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.ItvPwdAsyTask;
import com.dradatro.ne.vo.DealOnlineUinfoVo;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.List;

public class ItvPwdChgDialog implements IAlterDialog, com.dradatro.iptv.bo.IAlterDialog {

	private TemplateData templateData;
	private List<DealOnlineUinfoVo> list;	
	private View dialogView;	
	/**
	 * userAcct and npd are overwritten from the input fields on each press of the reset button.
	 */
	private String userAcct = "";   //设备上用户的账号	
	private String npd = "";  //新密码
	
	@Override
	public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
		// 视图
		final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_itv_pwdchg_query, 0);
		formDialog.setTitle("ITV用户密码重置");
		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		dialogView.findViewById(R.id.itv_1).setVisibility(View.GONE);
		final EditText et = (EditText)dialogView.findViewById(R.id.itv_account);
		FillDataUtils.fillItvAccount(et);
		// The account field is hidden, so the value read on submit is whatever
		// FillDataUtils.fillItvAccount placed in it.
		et.setVisibility(View.GONE);
		final EditText npwd = (EditText)dialogView.findViewById(R.id.itv_ed_pwd);		
		//默认选中当前用户所属地市
		final Spinner areaCodeSP = (Spinner)dialogView.findViewById(R.id.iptv_pwdchg_areacode);
		new SpinnerCreater<>(context, areaCodeSP, NativeNetConf.nativeNetAndAreaCodeList);
		// When no entry matches the user's nativeNetId, the first entry stays selected.
		int pos = 0;
		String naticeNetId = Session.currUserVO.nativeNetId;
		Logger.info("==========", "nativeNetId:"+Session.currUserVO.nativeNetId);

		List<KeyValue<String, KeyValue<String,String>>> nativeNetAndAreaCodeList = NativeNetConf.nativeNetAndAreaCodeList;
		KeyValue<String, KeyValue<String,String>> keyValue = null;
		if (nativeNetAndAreaCodeList != null && nativeNetAndAreaCodeList.size() > 0) {
			for (int i = 0; i < nativeNetAndAreaCodeList.size(); i++) {
				keyValue = nativeNetAndAreaCodeList.get(i);
				// Each entry pairs a native net id with an inner key-value whose key is the area
				// code. For example, if the third entry's key matches, pos becomes 2.
				if (naticeNetId.equals(keyValue.getKey())) {
					pos = i;
					break;
				}
			}

			new SpinnerCreater<>(context, areaCodeSP,
					NativeNetConf.nativeNetAndAreaCodeList);
			areaCodeSP.setSelection(pos);
		}
					
		// This check only decides whether the dialog is shown. On submit the area code is read
		// again from the current selection, so a later change in the spinner is what gets sent.
		final String cityCode = ((KeyValue<String, KeyValue<String, String>>)areaCodeSP.getSelectedItem()).getValue().getKey();
		if(TextUtils.isEmpty(cityCode)){
			DialogUtil.displayWarning(context, "系统信息", "请选择区号！", false, null);	
			return;
		}
		formDialog.setPositiveButton("ITV用户密码重置", new View.OnClickListener() {
			public void onClick(View v) {
				// close stays false while a validation warning is shown and becomes true only once
				// both fields are filled and the request is sent.
				formDialog.close = false;
				userAcct = et.getText().toString();
				npd = npwd.getText().toString();
				
				if (TextUtils.isEmpty(userAcct)) {					
					DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
				} else if (TextUtils.isEmpty(npd)) {					
					DialogUtil.displayWarning(context, "系统信息", "新密码不能为空！", false, null);
				} else {
					formDialog.close = true;
					// A new TemplateData is built on each valid submit, carrying the interface id,
					// type "2", account, area code, operator id, new password and a fixed operator
					// label.
					templateData = new TemplateData();
					templateData.putString("IfID", "OPT_ResetITVPassWordForAndoroid");
					templateData.putString("IfType", "2");
					templateData.putString("UserAcct", userAcct);
					templateData.putString("AreaCode", ((KeyValue<String, KeyValue<String, String>>)areaCodeSP.getSelectedItem()).getValue().getKey());
					templateData.putString("OpeID", Session.currUserVO.userId);
					templateData.putString("NewPwd", npd);
					templateData.putString("OperatorID", "掌上综调终端-");
					new ItvPwdAsyTask(context, templateData).execute();
				}				
			}
		});
		// The cancel handler adds no action of its own.
		formDialog.setNegativeButton("取消", new View.OnClickListener() {
			public void onClick(View v) {					
			}
		});
		formDialog.show();
	}
}
