/*
 * Lets a user check an account's broadband rate and, when needed, push a new rate, using two
 * chained web-service lookups. showAlterDialog collects the account and a local-network code, and
 * its sync button starts QueryAccountAsyncTask against aaa_queryAccountInfo. When a product ID and
 * bound rate are found, that task starts QueryCustAsyncTask against crm_queryCustInfo. The second
 * task compares the CRM rates with the AAA rate and may offer a button that starts
 * ChgBandWidthAsyncTask. Outer fields carry state between these steps, and the final click handler
 * reads them when pressed.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.GetAccountInfoParser;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.ChgBandWidthAsyncTask;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * 宽带账号速率同步
 */
public class QueryAccountDialog implements IAlterDialog {

    /**
     * Request for the account query; it is rebuilt on each accepted click of the sync button and
     * handed to QueryAccountAsyncTask, which keeps its own reference.
     */
    private TemplateData templateData;
    /** 上网帐号 **/
    private String userAcct = "";
    private String account = "";
    /** 本地网 */
    private String nativeCode = "";
    private View dialogView;
    private Spinner nativeNet = null;
    private String productId;
    
    /**
     * Larger of the CRM download and business rates in K, set by QueryCustAsyncTask; endab holds
     * the same number as text, and bigSpeed holds the matching rate in its original unit text.
     */
    private int maxSpeed;
    private String speedDown;
    private String businessSpeed;
    private String bandWidth;
    private String endab ;
    private String bigSpeed ;
    /**
     * Index in nativeNetKey of the logged-in user's local network; it is not reset between calls,
     * so with no match it keeps its previous value, which is 0 on a new instance.
     */
    int pos = 0;
    
    @Override
    public void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_bandwidth_query, 0);
        formDialog.setTitle("宽带账号速率同步");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText userInfoET = (EditText) dialogView
                .findViewById(R.id.userAcct$value_query);
        if (null != dataMap) {
            // The account field is prefilled from the caller's map, using clogCode when userAcct
            // is missing or empty; if both are absent the field stays blank.
            userAcct = TextUtils.isEmpty(dataMap.get("userAcct")) ? dataMap.get("clogCode") : dataMap.get("userAcct");
            if (userAcct != null) {
                userInfoET.setText(userAcct);
            }
        }

        nativeNet = (Spinner) dialogView.findViewById(R.id.netunit$nativeNet);
        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        // The loop does not break, so if the key array held the same ID twice, the last index
        // would be used.
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                pos = i;
            }
        }
        
        // pos is an index into nativeNetKey but selects in the adapter from initAreaCode, so both
        // lists must share the same order.
        ArrayAdapter<String> adapter = new Contans().initAreaCode(context);
        nativeNet.setAdapter(adapter);
        nativeNet.setSelection(pos);
        nativeNet.setPrompt("请选择本地网");
        nativeNet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                // nativeCode is set only here; it stays empty until a selection event arrives, and
                // it is later sent as areaCode in the customer query.
                nativeCode = new Contans().getAreaCodeBySelectedIndex(context, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        formDialog.setPositiveButton("同步", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // close is cleared on every click and set again only after the account passes the
                // empty check, so an empty entry leaves it false while the warning shows.
                formDialog.close = false;
                userAcct = userInfoET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                } else {
                    formDialog.close = true;
                    // The text typed at click time is what gets queried, not the prefilled value;
                    // it is also passed to the task for the follow-up customer query.
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_AccountInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", userAcct);
                    new QueryAccountAsyncTask(context, templateData, userAcct).execute();

                }
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        formDialog.show();
    }

    /**
     * Looks up the account's product records on the AAA side and, when a product ID and bound rate
     * can be chosen, chains into the CRM customer lookup; it writes productId and bandWidth on the
     * outer instance for later use by the sync click handler.
     */
    private class QueryAccountAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;
        private String userAcct;

        public QueryAccountAsyncTask(Activity activity, TemplateData templateData,
                String userAcct) {

            this.activity = activity;
            this.templateData = templateData;
            this.userAcct = userAcct;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询账号信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A non-empty fault code means the call itself failed; only then is the fixed resource
            // message shown instead of the server's own message.
            if (resultResponse.getFaultCode() == null
                    || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<AccountInfoVO> accountInfoVOList = (List<AccountInfoVO>) resultResponse
                            .getHashMap().get("accountInfoVOList");
                    if (accountInfoVOList != null && accountInfoVOList.size() > 0) {
                        
                        // A single record is taken whatever its type, unlike the type search used
                        // for several records below.
                        if (accountInfoVOList.size() == 1) {
                            productId = accountInfoVOList.get(0).getProductId();
                            bandWidth = accountInfoVOList.get(0).getBindWidth();
                        }else{
                            // The first record of type 8010001 or 8010002 decides. If no record
                            // has such a type, both end up "" and no sync is offered.
                            for (int i = 0; i < accountInfoVOList.size(); i++) {
                                AccountInfoVO accountInfo = accountInfoVOList.get(i);
                                if ("8010001".equals(accountInfo.getType()) || "8010002".equals(accountInfo.getType())) {
                                    productId = accountInfo.getProductId();
                                    bandWidth = accountInfo.getBindWidth();
                                    break;
                                }else{
                                    productId = "";
                                    bandWidth = "";
                                }
                            }
                        }
                        
                        // Both values must be non-empty, which also rules out null from the record
                        // getters; otherwise the user is told no sync is needed.
                        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(bandWidth)) {
                            TemplateData templateData = new TemplateData();
                            templateData.putString("IfID", "QRY_CustInfoForAndroid");
                            templateData.putString("IfType", "1");
                            // nativeCode is read when the account answer arrives, so the spinner
                            // choice in effect at that moment is what gets sent.
                            templateData.putString("areaCode", nativeCode);
                            templateData.putString("queryType", "3");
                            templateData.putString("UserAcct", userAcct);
                            new QueryCustAsyncTask(activity, templateData, userAcct)
                            .execute();
                           
                        }else{
                            DialogUtil.displayWarning(activity, "系统提示", "不需同步！"
                                    + resultResponse.getHashMap().get("message"), false, null);
                        }
                    }
                    else {

                        // Reached when the list is null or empty; the server's message text is
                        // appended to the warning.
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带账号信息！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {

                    // Any status other than "0" counts as a failed query.
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                            + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {

                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources()
                        .getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the request built in showAlterDialog under the current login name; showView
            // then reads status, message and accountInfoVOList from the response map.
            BaseWsResponse response = null;
            WsCaller<AccountInfoVO> wsCaller =
                    new WsCaller<AccountInfoVO>(
                            templateData, Session.currUserVO.loginName,
                            new GetAccountInfoParser());
            response = wsCaller.invoke("aaa_queryAccountInfo");
            return response;
        }
    }
    
    /**
     * Fetches the CRM customer record, then shows a dialog comparing the CRM download rate, the
     * AAA bound rate and the business rate, with advice text and, only when a sync applies, a
     * button that submits the rate change.
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;
        private String userAcct;

        public QueryCustAsyncTask(Activity activity, TemplateData templateData,
                String userAcct) {

            this.activity = activity;
            this.templateData = templateData;
            this.userAcct = userAcct;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询用户信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            if (resultResponse.getFaultCode() == null
                    || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    CustInfoVO custInfoVO = (CustInfoVO) resultResponse.getHashMap()
                            .get("custInfoVO");
                    if (custInfoVO != null) {
                        
                        // Stored on the outer instance because the sync click handler reads
                        // speedDown again when pressed.
                        speedDown=custInfoVO.getSpeedDown();
                        businessSpeed =custInfoVO.getBusinessSpeed();
                       
                        // A second CustomDialog is built for the result; the query form from
                        // showAlterDialog is left as it was.
                        CustomDialog formDialog = new CustomDialog(activity,R.layout.net_chgbandwidth_show,0);
                        
                        formDialog.setTitle("速率同步");
                        formDialog.setDescHeight(0);
                        // This replaces the outer dialogView, so after this point that field
                        // refers to the result dialog rather than the query form.
                        dialogView = formDialog.getView();
                    
                        TextView crmBandWidth=(TextView) dialogView.findViewById(R.id.ipnet_crm_bandwidth);
                        TextView aaaBandWidth=(TextView) dialogView.findViewById(R.id.ipnet_aaa_bandwidth);
                        TextView businessspeed=(TextView) dialogView.findViewById(R.id.ipnet_BusinessSpeed);
                        TextView aaaAdvice=(TextView) dialogView.findViewById(R.id.ipnet_aaa_advice);
                        
                        crmBandWidth.setText(speedDown);
                        aaaBandWidth.setText(bandWidth);
                        businessspeed.setText(businessSpeed);
                        
                        // An empty CRM download rate ends here with only a back button, before any
                        // parsing could fail on it.
                        if(TextUtils.isEmpty(speedDown)){
                            aaaAdvice.setText("CRM签约速率，不可以同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                            formDialog.show();
                            return;
                        }
                        int speedDownValue;
                        int businessSpeedValue;
                        int bandWidthValue;
                        try {
                            // All three rates pass through turnData to K figures, so a null value
                            // or one without an M or K unit throws here and is caught below.
                            String speedDownn= turnData(speedDown);
                            String bandWidthh= turnData(bandWidth);
                            String businessspeedd=turnData(businessSpeed);

                            // parseInt throws on anything left that is not digits, such as "10.5"
                            // from "10.5K"; such a rate is reported instead of compared.
                            speedDownValue=Integer.parseInt(speedDownn);
                            businessSpeedValue=Integer.parseInt(businessspeedd);
                            bandWidthValue=Integer.parseInt(bandWidthh);
                        } catch (RuntimeException e) {
                            aaaAdvice.setText("速率格式无法识别，不可以同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                            formDialog.show();
                            return;
                        }
                     	
                     	
                     	// On a tie the CRM download rate wins. For example, speedDown "50M" and
                     	// businessSpeed "50000K" both give 50000, and bigSpeed becomes "50M".
                     	if(speedDownValue>=businessSpeedValue){
                     		maxSpeed=speedDownValue;
                     		bigSpeed=speedDown;
                     	}
                     	else{
                     		maxSpeed=businessSpeedValue;
                     		bigSpeed=businessSpeed;
                     	}
                     	
                        endab =String.valueOf(maxSpeed);
                    	// Checks run in this order: an equal rate in K, then AAA already at or
                    	// above the larger rate, then no CRM rate. Only when all fail is the sync
                    	// button shown. Example: speedDown "100M" and businessSpeed "50M" give
                    	// maxSpeed 100000. With bandWidth "20M" (20000 < 100000), sync is offered.
                    	if(maxSpeed==bandWidthValue){
                    		aaaAdvice.setText("速率一致，不需同步！");
                    		formDialog.setPositiveButton(activity.getString(R.string.back), null);
                    	}else if(maxSpeed<=bandWidthValue){
                    		aaaAdvice.setText("不可以同步！");
                    		formDialog.setPositiveButton(activity.getString(R.string.back), null);
                    	}else if(TextUtils.isEmpty(speedDown)){
                    		aaaAdvice.setText("CRM签约速率，不可以同步！");
                    		formDialog.setPositiveButton(activity.getString(R.string.back), null);
                    	}else{
                    		aaaAdvice.setText("需同步！");
                    		 // The handler reads outer fields at click time, so it uses whatever
                    		 // values the latest queries left there.
                    		 formDialog.setPositiveButton(activity.getString(R.string.ipnet_chgbandwidth), new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                 	
                                 	if(TextUtils.isEmpty(speedDown)){
                                 		DialogUtil.displayWarning(activity,"系统提示", "CRM签约速率，不可以同步！", false, null);
                                 	}else if(endab.equalsIgnoreCase(bandWidth)){
                                 		DialogUtil.displayWarning(activity,"系统提示", "速率一致，不需同步！" , false, null);
                                 	}
                                 	else{
                                 		TemplateData templateData = new TemplateData();
    	                         		templateData.putString("UserAcct", userAcct);
    	                         		templateData.putString("ProductId", productId);
    	                         		// BandWidth is sent as bigSpeed, the larger rate in its
    	                         		// original unit text such as "100M", not the K figure in
    	                         		// maxSpeed.
    	                         		templateData.putString("BandWidth", bigSpeed);
    	                         		templateData.putString("IfType", "2");
    	                         		templateData.putString("IfID", "OPT_chgBandWidth");
    	                     
    	                        // IfType is "2" here, unlike the "1" used in the two query
    	                        // requests, and the task gets its own new TemplateData.
    	                        new ChgBandWidthAsyncTask(activity, templateData).execute();
                                    
                                 	}
                                 }
                             });
                    		 formDialog.setNegativeButton("取消",new View.OnClickListener() {
	                                @Override
	                                public void onClick(View v) {
	
	                                }
	                            });
                    	}
                        // Every branch that reaches this line shows the dialog here; the early
                        // exits above call show themselves before returning.
                        formDialog.show();
                    }
                    else {

                        DialogUtil.displayWarning(activity, "系统提示", "当前没有用户信息！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {

                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                            + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {

                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources()
                        .getString(message), false, null);
            }
        }
        
        /**
    	 * 去掉速率单位，M 换算为 K（补 000）
    	 */
    	protected  String turnData(String content){
    		// Only the text before the first M or K counts. With M the number is shifted three
    		// places right and truncated, so "10.5M" gives "10500" and "0.0005M" gives "0".
    		// Otherwise the text before K is returned as it is, so "100K" gives "100". A lowercase
    		// unit or no unit makes substring throw.
    		String data="";
    		if(content.indexOf("M")!=-1){
    			int i=content.indexOf("M");
    			data=new BigDecimal(content.substring(0, i)).movePointRight(3).toBigInteger().toString();
    		}else{
    			int j=content.indexOf("K");
    			data=content.substring(0, j);
    		}
    		return data;
    	}

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the customer query built by QueryAccountAsyncTask under the current login
            // name; showView reads status, message and custInfoVO from the response map.
            BaseWsResponse response = null;
            WsCaller<CustInfoVO> wsCaller =
                    new WsCaller<CustInfoVO>(templateData,
                    		Session.currUserVO.loginName, new GetCustInfoParser());
            response = wsCaller.invoke("crm_queryCustInfo");
            return response;
        }
    }
}
