/*
 * Shows a form for dispatching an order: the user picks a city and a user-info type and enters a
 * value pre-filled from dataMap's snCode. The confirm button sends an itms_serviceDone request
 * through ServiceDoneAsyncTask. Before the form is shown, the city choices are narrowed using the
 * session user's nativeNetId. Its position in the nativeNetKey resource array selects entries of
 * NativeNetConf.nativeNetList, a few ids get a small group of cities, and the full list is used
 * when nothing matches. The click handler builds the request with a fresh CmdID kept in the cmdId
 * field, and showView matches the reply against it.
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
import com.dradatro.itms.bo.NativeNetConf;
import com.dradatro.itms.service.ItmsCommonParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 新装单，修障单下发
 *
 */
public class ServiceDoneDaialog implements IAlterDialog {
    
    private String      userInfoType  = "2";
    /**
     * CmdID of the latest dispatch, written by the click handler and read by
     * ServiceDoneAsyncTask.showView.
     */
    private String      cmdId;
    private View        dialogView;
    private TemplateData  templateData;
    private String        snCodeStr        = "";
    
    /**
     * The unchecked warnings come from casting spinner items to KeyValue<String,String> in the
     * click handler.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog( context, R.layout.itms_servicedone_done, Gravity.NO_GRAVITY );
        formDialog.setTitle(context.getString(R.string.serviceDone));
        
        dialogView = formDialog.getView();
        formDialog.setDescHeight( 0 );
        
        //地市（设备归属地市）
        final Spinner paramCityIdSP = (Spinner) dialogView.findViewById( R.id.itms_serviceDone_paramCityId$value_query );
        
        //用户信息
        final EditText paramuserInfoET = (EditText) dialogView.findViewById( R.id.itms_serviceDone_paramuserInfo$value_query );

        //用户信息类型
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById( R.id.itms_serviceDone_paramuserInfoType$value_query );
        
        // A null map or a missing snCode leaves the user-info field blank.
        if(dataMap != null){
            snCodeStr = dataMap.get("snCode");
            if(snCodeStr != null){
                paramuserInfoET.setText(snCodeStr);
            }
        }
        
        //过滤出当前登录网粗的地市
        List<KeyValue<String,String>> currentNativeDSList = null;
        //当前登录地市的网络ID
        String naticeNetId = Session.currUserVO.nativeNetId;
        
        // The loop looks for the session's nativeNetId in the nativeNetKey array. The matching
        // index ii also indexes NativeNetConf.nativeNetList, so both lists must be in the same
        // order.
        String[] nativeNets = context.getResources().getStringArray( R.array.nativeNetKey );
        for(int ii=0;ii<nativeNets.length;ii++){
            if(naticeNetId.equals(nativeNets[ii])){
                // For these two ids the list is filled only when the match is at index 5 or 13.
                // The user's own entry comes first and the other follows; for example, a match at
                // 13 gives entries [13, 5].
                if(naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A") || naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")){
                    currentNativeDSList = new ArrayList<KeyValue<String,String>>(); 
                    if(ii == 5){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(5));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(13));
                        break;
                    }
                    else if(ii == 13){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(13));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(5));
                        break;
                    }
                }
                else if(naticeNetId.equals("2C92830F6E08F23802A204C36525FADD") || naticeNetId.equals("19F5FE870749492F0BCBA876668D657C")
                     || naticeNetId.equals("19E07C308A74947187F70C809DC772BB") || naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")){
                    // For these four ids the match must be at index 8, 9, 1 or 7. The user's own
                    // entry leads and the other three follow; for example, a match at 9 gives [9,
                    // 8, 1, 7], and a match at 7 gives [7, 1, 9, 8].
                    currentNativeDSList = new ArrayList<KeyValue<String,String>>(); 
                    if(ii == 8){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(8));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(9));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(1));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    }
                    else if(ii == 9){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(9));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(8));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(1));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    }
                    else if(ii == 1){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(1));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(9));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(8));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    }
                    else if(ii == 7){
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(7));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(1));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(9));
                        currentNativeDSList.add(NativeNetConf.nativeNetList.get(8));
                        break;
                    }
                }
                else{
                    // Any other matching id offers only its own city, taken from the same index.
                    currentNativeDSList = new ArrayList<KeyValue<String,String>>(); 
                    currentNativeDSList.add(NativeNetConf.nativeNetList.get(ii));
                    break;
                }
            }
        }
        List<KeyValue<String,String>> nativeNetListTmp = null;
        // If no entry of nativeNetKey equals the session id, the list is still null and the
        // spinner gets every city.
        if (currentNativeDSList != null){
            nativeNetListTmp = currentNativeDSList; 
        }
        else{
            nativeNetListTmp = NativeNetConf.nativeNetList; 
        }
        new SpinnerCreater<String>( context, paramCityIdSP, nativeNetListTmp );
        
        // Keys are the UserInfoType codes sent with the request and values are the shown labels;
        // key 2 is listed first.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add( new KeyValue<String, String>( "2", "逻辑SN号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "1", "用户宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "3", "IPTV宽带帐号" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "4", "VOIP业务电话号码" ) );
        paramuserInfoTypeList.add( new KeyValue<String, String>( "5", "VOIP认证帐号" ) );
        new SpinnerCreater<String>( context, paramuserInfoTypeSP, paramuserInfoTypeList );

        formDialog.setPositiveButton( context.getString(R.string.define), new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                snCodeStr = paramuserInfoET.getText().toString();
                
                // Null or zero-length input shows a warning instead of sending; text of only
                // spaces passes.
                if(TextUtils.isEmpty(snCodeStr)){
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false,new View.OnClickListener() {
                        
                        @Override
                        public void onClick( View v ) {
                            // Acknowledging the warning calls show on the form again so the value
                            // can be entered.
                            formDialog.show();
                        }
                    });
                }
                else{
                    // A new random id per accepted press; the reply is only counted as success if
                    // it echoes this value.
                    cmdId = UUID.randomUUID().toString();
                    
                    templateData = new TemplateData();
                    templateData.putString( "UserInfoType", ((KeyValue<String, String>)paramuserInfoTypeSP.getSelectedItem()).getKey() );
                    // ServiceType, SearchType, OperateType and the empty DevSN are the same for
                    // every request. Only the type key, the city key and the user info vary.
                    templateData.putString( "ServiceType", "14" );
                    templateData.putString( "SearchType", "1" );
                    templateData.putString( "OperateType", "1" );
                    templateData.putString( "DevSN", "" );
                    // The cast requires the city spinner to hold the KeyValue items from the list
                    // chosen above; only the key is sent.
                    templateData.putString( "CityId",((KeyValue<String,String>)paramCityIdSP.getSelectedItem()).getKey() );
                    // UserInfo reuses the text already checked above rather than reading the field
                    // again.
                    templateData.putString( "UserInfo", snCodeStr );
        
                    templateData.putString( "CmdID", cmdId );
                    templateData.putString( "CmdType", "CX_01" );
                    templateData.putString( "ClientType", "3" );
                    
                    // The task keeps the map in its own templateData field, which service hands to
                    // WsCaller.
                    ServiceDoneAsyncTask asyncTask = new ServiceDoneAsyncTask(context, templateData);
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
     * 新装单，修障单下发
     * 
     *
     */
    private class ServiceDoneAsyncTask extends CommonBaseAsyTask{

        private TemplateData templateData;
        
        public ServiceDoneAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set after super.onPreExecute; proDialog is inherited from CommonBaseAsyTask.
            proDialog.setLoadingName("系统正在下发...");
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
            
            // A non-empty fault code ends here with the generic failure resource string, and the
            // response map is not read.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int messageResId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning( this.activity, "系统信息", this.activity.getResources().getString(messageResId), false, null );

            } else {
                // Success needs status "0" and a reply cmdId equal to the one sent. For example,
                // status "0" with a different cmdId, or status "2", shows 下发失败 followed by the
                // reply's message.
                if("0".equals(resultResponse.getHashMap().get("status"))){
                    if(cmdId.equals(resultResponse.getHashMap().get("cmdId"))){
                        DialogUtil.displayWarning( this.activity, "系统提示", "下发成功！", false, null );
                    }
                    else{
                        DialogUtil.displayWarning( this.activity, "系统提示", "下发失败！"+ resultResponse.getHashMap().get("message"), false, null );
                    }
                }
                else{
                    DialogUtil.displayWarning( this.activity, "系统提示", "下发失败！"+ resultResponse.getHashMap().get("message"), false, null );
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... param) {

            // Sends the map as operation itms_serviceDone with the login name from
            // Session.currUserVO and an ItmsCommonParser for the reply.
            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName, new ItmsCommonParser() );
            final BaseWsResponse response = wsCaller.invoke( "itms_serviceDone" );
            return response;
        }
    }
}
