/*
 * Sends a cancel-port-binding request and reports the outcome in a dialog. service calls the
 * aaa_CancleBindSocket operation through CancleBindSocketParser, which stores ResponseStatus as
 * "status" and FaultInfo as "message"; showView reads those keys.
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

public class CancleBindSocketAsyncTask extends CommonBaseAsyTask {
    
    private TemplateData templateData;
    
    public CancleBindSocketAsyncTask(Activity activity, TemplateData templateData) {
        this.activity = activity;
        this.templateData = templateData;
    }

    /**
     * proDialog is inherited from the base task and is relabelled after the base setup has run.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在取消...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
    	 // A non-empty fault code takes priority over any status and shows the generic localized
    	 // failure text from resources.
    	 if (resultResponse.getFaultCode() != null &&!"".equals(resultResponse.getFaultCode())) {
             int messageId = R.string.tip_cust_detail_fail_message ;
             DialogUtil.displayWarning(this.activity,"系统信息", activity.getResources().getString(messageId),false,null);
         } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
        	DialogUtil.displayWarning(this.activity,"系统提示","取消端口绑定成功！",false,null);
    	}else {
    		// The failure text has the FaultInfo content appended; when that element was absent,
    		// string concatenation renders the missing entry as the word null.
    		DialogUtil.displayWarning(this.activity,"系统提示","取消端口绑定失败！"+resultResponse.getHashMap().get("message"),false,null);
    	}
       
    }

    @Override
    protected BaseWsResponse service(String... params) {
        BaseWsResponse response = null;
        WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new CancleBindSocketParser());
        response = ws.invoke("aaa_CancleBindSocket");
        return response;
    }
}
