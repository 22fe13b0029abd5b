/*
 * Requests a bandwidth sync through the aaa_chgBindWidth operation and shows the result.
 * ChgBandWidthParser stores ResponseStatus as "status" and ReturnCode as "returnCode"; showView
 * reads both keys, and success requires both.
 */
package com.dradatro.ne.service;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class ChgBandWidthAsyncTask extends CommonBaseAsyTask {
    
    private TemplateData templateData;
    
    public ChgBandWidthAsyncTask(Activity activity, TemplateData templateData) {
        this.activity = activity;
        this.templateData = templateData;
    }

    /**
     * proDialog is inherited from the base task and is relabelled after the base setup has run.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在同步...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // A non-empty fault code is checked first and shows the generic resource text, whatever
        // status holds.
        if (resultResponse.getFaultCode() != null &&!"".equals(resultResponse.getFaultCode())) {
            int messageId = R.string.tip_cust_detail_fail_message ;
            DialogUtil.displayWarning(this.activity,"系统信息", activity.getResources().getString(messageId),false,null);
        } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
           // Both codes must equal "0". For example, status "0" with returnCode "1" reaches the
           // failure dialog here, and status "1" fails below without returnCode being checked.
           if ("0".equals(resultResponse.getHashMap().get("returnCode"))) {
        	 DialogUtil.displayWarning(this.activity,"系统提示","同步成功！",false,null);
	  		}else {
	  			DialogUtil.displayWarning(this.activity,"系统提示","同步失败！",false,null);
	  		}
	    }else {
	    	// No message key is parsed for this call, so neither failure dialog carries detail
	    	// text.
	    	DialogUtil.displayWarning(this.activity,"系统提示","同步失败！",false,null);
	    }

       
    }

    @Override
    protected BaseWsResponse service(String... params) {
        BaseWsResponse response = null;
        WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new ChgBandWidthParser());
        response = ws.invoke("aaa_chgBindWidth");
        return response;
    }
}
