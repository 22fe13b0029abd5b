/*
 * Shows a form dialog in which the user picks a user-info type and enters a value, pre-filled from
 * the snCode entry of dataMap. The 重启 button sends an itms_reboot web-service request through the
 * inner RebootAsyncTask. The click handler checks the value, builds a TemplateData with a fresh
 * random CmdID, stores that id in the cmdId field and starts the task. The task's showView reads
 * the same field to decide whether the reply belongs to this request, and every result is shown as
 * a DialogUtil warning.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.itms.service.ItmsCommonParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 绑定设备重启
 *
 */
public class RebootDialog implements IAlterDialog {
    
    /**
     * CmdID of the latest request. The positive-button handler writes it on every accepted press,
     * and RebootAsyncTask.showView reads it to match the reply.
     */
    private String      cmdId;
    private View        dialogView;
    private TemplateData  templateData;
    /**
     * Starts empty, then holds the snCode from dataMap, which may be null. After that it holds the
     * text in the field when the button is pressed.
     */
    private String        snCodeStr        = "";
    
    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog( context, R.layout.itms_deviceconfig_query, Gravity.NO_GRAVITY );
        formDialog.setTitle(context.getString(R.string.reboot));
        
        dialogView = formDialog.getView();
        formDialog.setDescHeight( 0 );
        
        //用户信息
        final EditText paramuserInfoET = (EditText) dialogView.findViewById( R.id.itms_deviceconfig_paramuserInfo$value_query );

        //用户信息类型
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById( R.id.itms_deviceconfig_paramuserInfoType$value_query );
        
        // dataMap may be null or lack snCode; in both cases the field stays blank and the user
        // must type a value.
        if(dataMap != null){
            snCodeStr = dataMap.get("snCode");
            if(snCodeStr != null){
                paramuserInfoET.setText(snCodeStr);
            }
        }
        
        // Each key is the code sent as UserInfoType and each value is the label shown. Key 2, the
        // logical SN number, is listed first.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add( new KeyValue<String, String>( "2", "逻辑SN号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "1", "用户宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "3", "IPTV宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "4", "VOIP业务电话号码" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "5", "VOIP认证帐号" ) );
        new SpinnerCreater<String>( context, paramuserInfoTypeSP, paramuserInfoTypeList );

        formDialog.setPositiveButton( "重启", new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                snCodeStr = paramuserInfoET.getText().toString();
                
                // TextUtils.isEmpty is true only for null or zero length, so a value of spaces
                // passes and is sent as typed.
                if(TextUtils.isEmpty(snCodeStr)){
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false,new View.OnClickListener() {
                        
                        @Override
                        public void onClick( View v ) {
                            // Acknowledging the warning calls show on the form again so the user
                            // can enter a value.
                            formDialog.show();
                        }
                    });
                }
                else{
                    // A new random UUID for each accepted press; showView reports success only
                    // when the reply echoes this id.
                    cmdId = UUID.randomUUID().toString();
                    
                    templateData = new TemplateData();
                    // getSelectedItem is cast to KeyValue, so the adapter built by SpinnerCreater
                    // must hold the KeyValue objects above. The key is sent, not the label.
                    templateData.putString( "UserInfoType", ((KeyValue<String, String>)paramuserInfoTypeSP.getSelectedItem()).getKey() );
                    templateData.putString( "UserInfo", paramuserInfoET.getText().toString() );
        
                    templateData.putString( "CmdID", cmdId );
                    // CmdType and ClientType are fixed values sent with every request from this
                    // dialog.
                    templateData.putString( "CmdType", "CX_01" );
                    templateData.putString( "ClientType", "3" );
                    
                    RebootAsyncTask asyncTask = new RebootAsyncTask(context, templateData);
                    asyncTask.execute();
                }
            }
        } );
        // The listener body is empty, so cancel starts no request.
        formDialog.setNegativeButton( "取消", new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
            }
        } );
        formDialog.show();
    }
    
    /**
     * 设备重启
     * 
     *
     */
    private class RebootAsyncTask extends CommonBaseAsyTask{

        private TemplateData templateData;
        
        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // super.onPreExecute runs first; the inherited proDialog then gets the reboot loading
            // text.
            proDialog.setLoadingName("系统正在重启绑定设备...");
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
            
            // A fault code that is neither null nor empty means the call failed. A generic
            // resource message is shown and the response map is not read.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int messageResId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning( this.activity, "系统信息", this.activity.getResources().getString(messageResId), false, null );

            } else {
                // Success needs status "0" and an echoed cmdId equal to the one sent. For example,
                // status "0" with another cmdId, or status "1", both show the failure text with
                // the reply's message appended.
                if("0".equals(resultResponse.getHashMap().get("status"))){
                    if(cmdId.equals(resultResponse.getHashMap().get("cmdId"))){
                        DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重启成功！", false, null );
                    }
                    else{
                        DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重启失败！"+ resultResponse.getHashMap().get("message"), false, null );
                    }
                }
                else{
                    DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重启失败！"+ resultResponse.getHashMap().get("message"), false, null );
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... param) {

            // Sends the map as operation itms_reboot, with the login name from Session.currUserVO
            // and an ItmsCommonParser for the reply.
            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName, new ItmsCommonParser() );
            final BaseWsResponse response = wsCaller.invoke( "itms_reboot" );
            return response;
        }
    }
}
