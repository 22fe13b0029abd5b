/*
 * Resets an ITV account password. The area-code spinner is built from NativeNetConf's native-net
 * list and preselected to the entry whose key matches the logged-in user's native net id. Each tap
 * on the reset button checks the account, the new password and the selected area code, then sends
 * an OPT_ResetITVPassWordForAndoroid request through ItvPwdAsyTask.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.iptv.bo.NativeNetConf;
import com.dradatro.ne.service.ItvPwdAsyTask;
import com.dradatro.utils.SpinnerCreater;

import java.util.List;

public class ItvPwdChgFragment   extends Fragment{

	private Button bt_reset;
	private Activity context;
	/**
	 * Both strings are overwritten from the input fields on every tap, before validation.
	 */
	private String userAcct = "";
	private String npd = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.ne_frag_itv_pwdchg_query, null);
		context = (Activity) inflater.getContext();
		initView(content);
		return content;
	}
	private void initView(View content){
		final EditText et = (EditText)content.findViewById(R.id.itv_account);
		final EditText npwd = (EditText)content.findViewById(R.id.itv_ed_pwd);
		final Spinner areaCodeSP = (Spinner)content.findViewById(R.id.iptv_pwdchg_areacode);
		new SpinnerCreater<KeyValue<String, String>>(context, areaCodeSP, NativeNetConf.nativeNetAndAreaCodeList);
		bt_reset = (Button)content.findViewById(R.id.itv$bt_reset);
		String naticeNetId = Session.currUserVO.nativeNetId;
		Logger.info("==========", "nativeNetId:"+Session.currUserVO.nativeNetId);
		List<KeyValue<String, KeyValue<String, String>>> nativeNetAndAreaCodeList = NativeNetConf.nativeNetAndAreaCodeList;
		if(nativeNetAndAreaCodeList != null && nativeNetAndAreaCodeList.size() > 0){
			// pos stays 0 when no key matches, so the first entry is selected; if the user's id
			// matches the key at index 3, pos becomes 3.
			int pos = 0;
			for(int i = 0;i < nativeNetAndAreaCodeList.size();i++){
				KeyValue<String, KeyValue<String, String>> keyValue = nativeNetAndAreaCodeList.get(i);
				if(naticeNetId.equals(keyValue.getKey())){
					pos = i;
					break;
				}
			}
			new SpinnerCreater<KeyValue<String, String>>(context, areaCodeSP, NativeNetConf.nativeNetAndAreaCodeList);
			areaCodeSP.setSelection(pos);
		}
		// Each list entry is a KeyValue whose value is itself a KeyValue, and the area code is the
		// inner key.
		final String cityCode = ((KeyValue<String, String>) ((KeyValue<?, ?>) areaCodeSP.getSelectedItem()).getValue()).getKey();
		// If the preselected code is empty, a warning is shown; the reset button still gets a
		// listener, and the area code is checked again on each tap.
		if (TextUtils.isEmpty(cityCode)) {
			DialogUtil.displayWarning(context, "系统信息","请选择区号！",false,null);
		}
		{
			bt_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userAcct = et.getText().toString();
					npd = npwd.getText().toString();
					if(TextUtils.isEmpty(userAcct)){
						DialogUtil.displayWarning(context, "系统信息","用户账号不能为空！",false,null);
					}else if(TextUtils.isEmpty(npd)){
						DialogUtil.displayWarning(context, "系统信息","新密码不能为空！",false,null);
					}else{
						// area code currently chosen in the spinner
						String areaCode = ((KeyValue<String, String>) ((KeyValue<?, ?>) areaCodeSP.getSelectedItem()).getValue()).getKey();
						if(TextUtils.isEmpty(areaCode)){
							DialogUtil.displayWarning(context, "系统信息","请选择区号！",false,null);
							return;
						}
						// The request sends the account, the new password, the selected area code
						// and the session user id as OpeID.
						TemplateData templateData = new TemplateData();;
						templateData.putString("IfID", "OPT_ResetITVPassWordForAndoroid");
						templateData.putString("IfType", "2");
						templateData.putString("UserAcct", userAcct);
						templateData.putString("AreaCode", areaCode);
						templateData.putString("OpeID", Session.currUserVO.userId);
						templateData.putString("NewPwd", npd);
						// OperatorID is a fixed terminal label, not the logged-in user's id.
						templateData.putString("OperatorID", "掌上综调终端-");
						new ItvPwdAsyTask(context,templateData).execute();
					}
				}
			});
		}
	}
}
