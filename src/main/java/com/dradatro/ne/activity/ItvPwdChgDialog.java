/*
 * Builds and shows a dialog that resets an ITV user's password. It fills an area-code spinner from
 * NativeNetConf and preselects the entry whose key equals the current user's nativeNetId. If that
 * entry has no area code, only a warning is shown and the dialog never opens. Otherwise the
 * confirm button checks that the account and the new password are both filled in, packs them with
 * the area code and the operator id into a TemplateData request, and hands that request to
 * ItvPwdAsyTask.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.List;

/**
 * ITV用户密码重置弹出界面
 */
public class ItvPwdChgDialog implements IAlterDialog{

    /**
     * View inside the most recently built CustomDialog; it is reassigned on every showAlterDialog
     * call.
     */
    private View dialogView;

    private TemplateData templateData;
    /**
     * Holds the latest account and password typed in; each click of the confirm button overwrites
     * both values.
     */
    private String userAcct = "";
    private String npd="";
    private List<DealOnlineUinfoVo>  list ;


    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_itv_pwdchg_query, 0);
        formDialog.setTitle("ITV用户密码重置");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText et = (EditText) dialogView.findViewById(R.id.itv_account);
        final EditText  npwd = (EditText) dialogView.findViewById(R.id.itv_ed_pwd);

		 final Spinner areaCodeSP = (Spinner) dialogView.findViewById(R.id.iptv_pwdchg_areacode);
		 new SpinnerCreater<KeyValue<String, KeyValue<String, String>>>(context,areaCodeSP,
				 NativeNetConf.nativeNetAndAreaCodeList);
		 
		 // Stays 0 when no key matches, so the first spinner entry is selected by default; with
		 // keys [A, B, C] and a nativeNetId of B, the loop leaves pos at 1.
		 int pos = 0;
	        String naticeNetId = Session.currUserVO.nativeNetId;
	        Logger.info("==========", "nativeNetId:"+Session.currUserVO.nativeNetId);
	        List<KeyValue<String, KeyValue<String, String>>> nativeNetAndAreaCodeList = NativeNetConf.nativeNetAndAreaCodeList;
			if(nativeNetAndAreaCodeList != null && nativeNetAndAreaCodeList.size() > 0){
				for(int i=0;i<nativeNetAndAreaCodeList.size();i++){
					KeyValue<String, KeyValue<String, String>> keyValue = nativeNetAndAreaCodeList.get(i);
					// The comparison is made on the session's nativeNetId, and the break keeps the
					// first matching entry if keys repeat.
					if(naticeNetId.equals(keyValue.getKey())){
						pos = i;
						break;
					}
				}
				new SpinnerCreater<KeyValue<String, KeyValue<String, String>>>(context,areaCodeSP,
						NativeNetConf.nativeNetAndAreaCodeList);
				areaCodeSP.setSelection(pos);
			}
			  // Each spinner item's value is itself a KeyValue, and that inner key is the area
			  // code sent as AreaCode. It is checked here before the dialog is shown and read again when the reset is sent.
			  final String cityCode  =  ((KeyValue<String, KeyValue<String, String>>) areaCodeSP.getSelectedItem()).getValue().getKey();
			  // When the area code is empty, none of the buttons are wired and show() is never
			  // called, so the user sees only this warning.
			  if(TextUtils.isEmpty(cityCode)){
				  DialogUtil.displayWarning(context, "系统信息", "请选择区号！", false, null);
			  }else{

      formDialog.setPositiveButton("ITV用户密码重置", new OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The close flag is cleared before validation and set to true only on the path
                  // that sends the request, so either warning leaves it false.
                  formDialog.close = false;
                  userAcct = et.getText().toString();
                  npd = npwd.getText().toString();
                  if(TextUtils.isEmpty(userAcct)){
                      DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
                  }else{
                      if(TextUtils.isEmpty(npd)){
                         DialogUtil.displayWarning(context, "系统信息", "新密码不能为空！", false, null);
                      }else{
                          formDialog.close = true;
                          templateData = new TemplateData();
                          templateData.putString("IfID","OPT_ResetITVPassWordForAndoroid");
                          templateData.putString("IfType","2");
                          templateData.putString("UserAcct",userAcct);
                          // The area code is read from the spinner again when the button is
                          // clicked, so the value sent is the one selected at that moment, not the
                          // cityCode checked earlier.
                          templateData.putString("AreaCode",((KeyValue<String, KeyValue<String, String>>) areaCodeSP.getSelectedItem()).getValue().getKey());
                          templateData.putString("OpeID", Session.currUserVO.userId);
                          templateData.putString("NewPwd", npd);
                          // OperatorID is a fixed terminal label, while the actual user id goes in
                          // OpeID above.
                          templateData.putString("OperatorID", "掌上综调终端-");
                          
                          // The reset runs asynchronously, and this handler returns without
                          // waiting for its result.
                          new ItvPwdAsyTask(context, templateData).execute();
                      }

                  }
              }
          });

          // The cancel handler does nothing of its own; whatever happens on cancel is left to
          // CustomDialog.
          formDialog.setNegativeButton("取消", new OnClickListener() {
              @Override
              public void onClick(View v) {
              }
          });

          formDialog.show();
  		}
	}
     
       
}
