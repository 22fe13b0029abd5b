/*
 * Shows a dialog that unbinds a set-top box from a user account and sends the request to a web
 * service. The account field is prefilled, and the area spinner is filled from NativeNetConf with
 * the current session user's native network preselected. When the positive button is pressed, the
 * code checks the account and area, builds a TemplateData request and hands it to
 * ReleaseUsrAsyncTask. The task's service() calls "itv_releaseUsr" through WsCaller with
 * ReleaseUsrParser. showView then turns the fault code or the "status" value into a message for
 * the user.
 */
package com.dradatro.iptv.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.iptv.bo.IAlterDialog;
import com.dradatro.iptv.bo.NativeNetConf;
import com.dradatro.iptv.service.ReleaseUsrParser;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.List;

public class ReleaseUsrDialog implements IAlterDialog{

    /**
     * Reassigned on every showAlterDialog call, so it always points at the layout of the most
     * recently built dialog.
     */
    private View dialogView;
    /**
     * Replaced with a new object on each positive click; the async task keeps its own reference,
     * so a later click cannot change a request already handed to a running task.
     */
    private TemplateData templateData;
    
    public void showAlterDialog(final Activity context,final  String loginName, final HashMap<String, String> dataMap) {
       
        final CustomDialog formDialog = new CustomDialog(context, R.layout.iptv_releaseusr_query, 0);
        formDialog.setTitle("机顶盒解绑");
        dialogView = formDialog.getView();
        
        formDialog.setDescHeight(0);
        
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.iptv_releaseusr_userAcct$value_query);
        FillDataUtils.fillItvAccount(userAcctET);
     
        final Spinner areaCodeSP = (Spinner) dialogView.findViewById(R.id.iptv_releaseusr_areaCode$value_query);
        final EditText ext1ET = (EditText) dialogView.findViewById(R.id.iptv_releaseusr_ext1$value_query);
        final EditText ext2ET = (EditText) dialogView.findViewById(R.id.iptv_releaseusr_ext2$value_query);
        
        // 查询本地网信息并初始化下拉框
        int pos = 0; // 默认选中第一项
        final String naticeNetId = Session.currUserVO.nativeNetId;
        Logger.info("==========", "nativeNetId:" + Session.currUserVO.nativeNetId);
        List<KeyValue<String, KeyValue<String, String>>> nativeNetAndAreaCodeList = NativeNetConf.nativeNetAndAreaCodeList;
        // pos stays 0 when no entry's key equals the session's native network id, so the first
        // entry is shown; for example, a nativeNetId equal to the third entry's key gives pos 2.
        if (nativeNetAndAreaCodeList != null && nativeNetAndAreaCodeList.size() > 0) {
            for (int i = 0; i < nativeNetAndAreaCodeList.size(); i++) {
                KeyValue<String, KeyValue<String, String>> keyValue = nativeNetAndAreaCodeList.get(i);
                // The loop breaks on the first match, so if two entries shared a key only the
                // earlier one could ever be preselected.
                if (naticeNetId.equals(keyValue.getKey())) {
                    pos = i;
                    break;
                }
            }
            new SpinnerCreater<>(context, areaCodeSP, NativeNetConf.nativeNetAndAreaCodeList);
            // The selection is set after the spinner has been bound to the list, because the
            // position indexes into that same list.
            areaCodeSP.setSelection(pos);
        }
        

        formDialog.setPositiveButton("解绑", new View.OnClickListener() {

            public void onClick(View view) {
                
                // 把close改为false，标识不要关闭页面
                formDialog.close = false;
                String reservation1 = ext1ET.getText().toString();
                String reservation2 = ext2ET.getText().toString();
                final String userAcctStr = userAcctET.getText().toString();
                // On an empty account the method returns before any request is built; with close
                // set to false the dialog stays open for correction.
                if(TextUtils.isEmpty(userAcctStr)){
                    DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
                    return;
                }
                
                // Each spinner item is a KeyValue whose value is a (code, label) pair; the code is
                // sent, e.g. "0991" when the first entry is selected.
                String cityCode = ((KeyValue<String, KeyValue<String, String>>)areaCodeSP.getSelectedItem()).getValue().getKey();
                if(TextUtils.isEmpty(cityCode)){
                    DialogUtil.displayWarning(context, "系统信息", "请选择区号！", false, null);
                    return;
                } 
                templateData = new TemplateData();
                // 机顶盒解绑需求
                templateData.putString("IfID", "OPT_CancleMACForAndoroid");
                templateData.putString("IfType", "2");
                templateData.putString("UserAcct", userAcctStr);
                templateData.putString("AreaCode", cityCode);
                // The operator id comes from the session user, not from the loginName parameter
                // passed to showAlterDialog.
                templateData.putString("OpeID", Session.currUserVO.loginName);
                new ReleaseUsrAsyncTask(context,templateData).execute();
                
            }
        });
        // The cancel listener does nothing itself; closing is left to CustomDialog's default close
        // handling.
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        formDialog.show();
    }
    
    /**
     * Runs the unbind call through CommonBaseAsyTask: service() produces the response and showView
     * displays its outcome.
     */
    private class ReleaseUsrAsyncTask extends CommonBaseAsyTask{
    	
    	private TemplateData templateData;
    	
    	public ReleaseUsrAsyncTask(Activity activity,TemplateData templateData){
    		// activity is inherited from the base task and is the context showView uses for its
    		// warning dialogs.
    		this.activity = activity;
    		this.templateData = templateData;
    	}
    	
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Relabels the inherited progress dialog after the base class has run its own
            // pre-execute step.
            proDialog.setLoadingName("系统正在处理...");
        }
        
        /**
         * A non-empty fault code takes priority over any status. Otherwise "status" "0" reports
         * success and appends the server message, "1" and "2" have fixed texts, and any other
         * value shows the server message or a default text. For example, status "3" with no
         * message shows the default.
         */
        @Override
        public void showView(final BaseWsResponse resultResponse) {
            // 如果发生系统级异常
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else if("0".equals(resultResponse.getHashMap().get("status"))){
            	DialogUtil.displayWarning(activity, "系统提示", "机顶盒解绑成功！" + resultResponse.getHashMap().get("message"), false, null);
            } else if("1".equals(resultResponse.getHashMap().get("status"))){
            	DialogUtil.displayWarning(activity, "系统提示", "操作失败！", false, null);
            } else if("2".equals(resultResponse.getHashMap().get("status"))){
            	DialogUtil.displayWarning(activity, "系统提示", "用户没有绑定MAC地址！", false, null);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", resultResponse.getHashMap().get("message") == null || TextUtils.isEmpty(resultResponse.getHashMap().get("message") + "") ? 
                		"用户帐号解绑失败！" : resultResponse.getHashMap().get("message") + "", false, null);
            }
        }
        
        /**
         * The params argument is ignored; the request comes from the templateData passed to the
         * constructor, sent under the session login name.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, 
            		new ReleaseUsrParser()).invoke("itv_releaseUsr");
            return response;
        }
    }
}
