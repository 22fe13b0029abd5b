/*
 * Shows a form with a user-info type spinner and a value field pre-filled from dataMap's snCode.
 * Its 重置 button sends an itms_reset web-service request through the inner RebootAsyncTask. When
 * the entered value is non-empty, the click handler builds a TemplateData with a new random CmdID,
 * keeps that id in the cmdId field and starts the task. showView then compares the reply's cmdId
 * with that field, and every outcome, including empty input, is reported with a DialogUtil
 * warning.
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

public class ResetDialog implements IAlterDialog {
    
    /**
     * Id of the last request sent. The task's showView matches the reply against it, and each
     * accepted press overwrites it.
     */
    private String      cmdId;
    private View        dialogView;
    private TemplateData  templateData;
    /**
     * Holds dataMap's snCode at setup, null if absent, and the field text at each button press.
     */
    private String        snCodeStr        = "";
    
    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog( context, R.layout.itms_deviceconfig_query, Gravity.NO_GRAVITY );
        formDialog.setTitle(context.getString(R.string.reset));
        
        dialogView = formDialog.getView();
        formDialog.setDescHeight( 0 );
        
        //用户信息
        final EditText paramuserInfoET = (EditText) dialogView.findViewById( R.id.itms_deviceconfig_paramuserInfo$value_query );

        //用户信息类型
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById( R.id.itms_deviceconfig_paramuserInfoType$value_query );
        
        // Without a map or an snCode entry, the field is left blank.
        if(dataMap != null){
            snCodeStr = dataMap.get("snCode");
            if(snCodeStr != null){
                paramuserInfoET.setText(snCodeStr);
            }
        }
        
        // Keys are the UserInfoType codes sent to the service; values are the labels the user
        // sees.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add( new KeyValue<String, String>( "2", "逻辑SN号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "1", "用户宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "3", "IPTV宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "4", "VOIP业务电话号码" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "5", "VOIP认证帐号" ) );
        new SpinnerCreater<String>( context, paramuserInfoTypeSP, paramuserInfoTypeList );

        formDialog.setPositiveButton( "重置", new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                snCodeStr = paramuserInfoET.getText().toString();
                // Null or zero-length text stops the request; text made only of whitespace is not
                // rejected.
                if(TextUtils.isEmpty(snCodeStr)){
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false,new View.OnClickListener() {
                        
                        @Override
                        public void onClick( View v ) {
                            // Reopens the form once the empty-input warning is acknowledged.
                            formDialog.show();
                        }
                    });
                }
                else{
                    // A fresh random id per request, also kept in the cmdId field for the reply
                    // check.
                    cmdId = UUID.randomUUID().toString();
                    
                    templateData = new TemplateData();
                    // The cast requires the spinner's items to be these KeyValue objects; only the
                    // selected key goes into the map.
                    templateData.putString( "UserInfoType", ((KeyValue<String, String>)paramuserInfoTypeSP.getSelectedItem()).getKey() );
                    templateData.putString( "UserInfo", paramuserInfoET.getText().toString() );
        
                    templateData.putString( "CmdID", cmdId );
                    templateData.putString( "CmdType", "CX_01" );
                    templateData.putString( "ClientType", "3" );
                    
                    // The task stores the map in its own templateData field, and service sends
                    // that field.
                    RebootAsyncTask asyncTask = new RebootAsyncTask(context, templateData);
                    asyncTask.execute();
                }
            }
        } );
        formDialog.setNegativeButton( "取消", new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
            }
        } );
        formDialog.show();
    }
    
    /**
     * 设备重置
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
            // Set after super.onPreExecute; proDialog is inherited from CommonBaseAsyTask.
            proDialog.setLoadingName("系统正在重置绑定设备...");
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
            
            // Any fault code other than null or empty ends here with the generic failure resource
            // string.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int messageResId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning( this.activity, "系统信息", this.activity.getResources().getString(messageResId), false, null );

            } else {
                // Status "0" plus a matching cmdId is the only success path. For example, status
                // "0" with cmdId "x" while "y" was sent shows the failure text plus the reply's
                // message.
                if("0".equals(resultResponse.getHashMap().get("status"))){
                    if(cmdId.equals(resultResponse.getHashMap().get("cmdId"))){
                        DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重置成功！", false, null );
                    }
                    else{
                        DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重置失败！"+ resultResponse.getHashMap().get("message"), false, null );
                    }
                }
                else{
                    DialogUtil.displayWarning( this.activity, "系统提示", "绑定设备重置失败！"+ resultResponse.getHashMap().get("message"), false, null );
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... param) {

            // The request goes out as itms_reset under the login name of Session.currUserVO, with
            // ItmsCommonParser reading the reply.
            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName, new ItmsCommonParser() );
            final BaseWsResponse response = wsCaller.invoke( "itms_reset" );
            return response;
        }
    }
}
