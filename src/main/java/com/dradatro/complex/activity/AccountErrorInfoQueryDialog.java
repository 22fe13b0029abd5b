/*
 * Shows a query form where the user picks a local network from a spinner and enters an account,
 * checks the input, and then runs QueryAccountErrorInfoAsyncTask to call the "aaa_queryAccessInfo"
 * service through WsCaller with GetAccountErrorInfoParser. On a successful, non-empty result it
 * opens AccountErrorInfoShowActivity and passes the list as an intent extra. The spinner listener
 * writes the chosen area code into nativeCode, and the query button reads it later. The click
 * handler and the task's showView share userAcct. A failed check shows a warning whose button
 * shows the form again.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetAccountErrorInfoParser;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AccountErrorInfoQueryDialog implements IAlterDialog
{
    private String userAcct = "";
    private TemplateData templateData;
    private View dialogView;
    private int pos=0;//本地网标识
    /**
     * Area code for the current spinner selection, written only by the listener below; it stays
     * empty until a selection event fires.
     */
    private String nativeCode="";
    /**
     * Record list from the last successful response, passed on to the display screen.
     */
    private List<AccountErrorInfoVO> accountErrorInfoVOList;

    @Override
    public void showAlterDialog( final Activity context, final String loginName, HashMap<String, String> dataMap )
    {
        final CustomDialog formDialog = new CustomDialog( context, R.layout.complex_account_query, 0 );
        formDialog.setTitle( context.getString( R.string.complex_account_errorInfo ) );
        dialogView = formDialog.getView();
        formDialog.setDescHeight( 0 );
        
        final Spinner areaCodeSP = (Spinner) dialogView.findViewById( R.id.complex_nativeNet );
        ArrayAdapter<String> areaCodeAdapter = new ArrayAdapter<String>( context,
                android.R.layout.simple_spinner_item, context.getResources().getStringArray( R.array.nativeNet ) );
        String[] areaCodeData = context.getResources().getStringArray( R.array.nativeNetKey );
        final Contans c = new Contans();
        // Contans supplies the spinner entries, and getAreaCodeBySelectedIndex turns a position in
        // this adapter back into an area code, so the two must stay in step.
        ArrayAdapter<String> adapter3 = c.initAreaCode(context);
        areaCodeSP.setAdapter( adapter3);
        areaCodeSP.setPrompt( "请选择本地网" );
     // 为spinner设置监听器, 选择改变事件  
        areaCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {  
            	  // Kept in a field rather than read on click, because the query button only sees
            	  // nativeCode and not the spinner's selected item.
            	  nativeCode = c.getAreaCodeBySelectedIndex(context, position);
            }  
            public void onNothingSelected(AdapterView<?> parent) {  
            }  
        }); 
        
        final EditText userAcctET = (EditText) dialogView.findViewById( R.id.complex_account_userAcct$value_query );
        // dataMap is optional; the account field is only prefilled when a map with a non-null
        // "userAcct" entry is given.
        if ( dataMap != null )
        {
        	userAcct = dataMap.get( "userAcct" );
        	if ( userAcct != null )
            {
                userAcctET.setText( userAcct );
            }
        }

        formDialog.setPositiveButton( context.getString( R.string.query ), new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                // Read again at click time, so edits made after the prefill are what is sent; this
                // also replaces a null left by a map without "userAcct".
                userAcct = userAcctET.getText().toString();
                String earaCode = "";
                
                // The area code is required only while the spinner is visible; when it is hidden,
                // earaCode stays "" and the request is sent with an empty areaCode.
                if(areaCodeSP.getVisibility()==View.VISIBLE){
                	earaCode = nativeCode;
                	if(TextUtils.isEmpty(earaCode)){
                		// Pressing the warning's button shows the form again, so the user can
                		// correct the input without reopening the dialog.
                		View.OnClickListener buttonCallback = new View.OnClickListener()
                        {
                            public void onClick( View v )
                            {
                                formDialog.show();
                            }
                        };
                    	DialogUtil.displayWarning( context, "系统信息", "请选择本地网！", false,
                                buttonCallback );
                	}else if (TextUtils.isEmpty(userAcct))
                    {
                        View.OnClickListener buttonCallback = new View.OnClickListener()
                        {
                            public void onClick( View v )
                            {
                                formDialog.show();
                            }
                        };

                        DialogUtil.displayWarning( context, "系统信息", "用户账号不能为空！", false,
                                buttonCallback );
                    }
                    else
                    {

                        // Request for the access-info interface: IfID names the query, UserAcct is
                        // the typed account and areaCode is the spinner's code; the same keys are
                        // built in the hidden-spinner branch below.
                        templateData = new TemplateData();
                        templateData.putString( "IfID", "QRY_AccessInfo" );
                        templateData.putString( "IfType", "1" );
                        templateData.putString( "UserAcct", userAcct );
                        templateData.putString( "areaCode", earaCode );
                        QueryAccountErrorInfoAsyncTask task = new QueryAccountErrorInfoAsyncTask( context, templateData );
                        task.execute();

                    }
                }else{
                	   //判断账号是否为空
                    if (TextUtils.isEmpty(userAcct))
                    {
                        View.OnClickListener buttonCallback = new View.OnClickListener()
                        {
                            public void onClick( View v )
                            {
                                formDialog.show();
                            }
                        };

                        DialogUtil.displayWarning( context, "系统信息", "用户账号不能为空！", false,
                                buttonCallback );
                    }
                    else
                    {

                        templateData = new TemplateData();
                        templateData.putString( "IfID", "QRY_AccessInfo" );
                        templateData.putString( "IfType", "1" );
                        templateData.putString( "UserAcct", userAcct );
                        templateData.putString( "areaCode", earaCode );
                        QueryAccountErrorInfoAsyncTask task = new QueryAccountErrorInfoAsyncTask( context, templateData );
                        task.execute();

                    }
                }
             
            }

        } );
        formDialog.setNegativeButton("取消", new android.view.View.OnClickListener(){

            @Override
            public void onClick(View v) {
            	return;
            }
        });
        formDialog.show();

    }

    /**
     * Background query: service performs the web-service call and showView reacts to its response
     * using the activity and proDialog that the base class provides.
     */
    private class QueryAccountErrorInfoAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData;

        public QueryAccountErrorInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }
        
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Changes only the progress text, after the base class's own pre-execute step.
            proDialog.setLoadingName( "系统正在查询..." );
        }


        @Override
        public void showView(BaseWsResponse result)
        {
            // Clears the shared account on every outcome, whether or not the query succeeded.
            userAcct = "";
            // A non-empty faultCode means the call itself failed, so a generic failure string is
            // shown instead of reading the response map.
            if(result.getFaultCode()!=null && !"".equals(result.getFaultCode())){
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(this.activity, "系统信息", activity.getResources().getString(message),
                        false, null);
            }else{
                 // Only a status of "0" counts as success; any other value, including a missing
                 // one, shows "query failed" followed by the service message.
                 if("0".equals(result.getHashMap().get("status"))){
                     accountErrorInfoVOList = (List<AccountErrorInfoVO>)result.getHashMap().get("accountErrorInfoVOList");
                     
                    // A missing or empty list is reported as "no error information" instead of
                    // opening an empty screen.
                    if(accountErrorInfoVOList==null || accountErrorInfoVOList.size()<=0){
                        DialogUtil.displayWarning( activity, "系统提示", "当前没有用户错误信息！"+result.getHashMap().get("message"), false, null );
                    }else{
                        Intent intent = new Intent(activity,AccountErrorInfoShowActivity.class);
                        // The list is cast to Serializable to fit the putExtra overload; if the
                        // list object did not implement Serializable, the cast would throw
                        // ClassCastException.
                        intent.putExtra("accountErrorInfoVOList", (Serializable)accountErrorInfoVOList);
                        activity.startActivity(intent);
                    }
                }else{
                    DialogUtil.displayWarning( activity, "系统提示", "查询失败！"+result.getHashMap().get("message"), false, null );
                }
                
            }
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            BaseWsResponse result = null;
            // Sends the request as the logged-in user from Session.currUserVO; the parser must
            // produce the "status", "message" and "accountErrorInfoVOList" entries that showView
            // reads.
            result = new WsCaller<GetAccountErrorInfoParser>( templateData, Session.currUserVO.loginName,
                    new GetAccountErrorInfoParser() ).invoke( "aaa_queryAccessInfo" );
            return result;
        }

    }


}
