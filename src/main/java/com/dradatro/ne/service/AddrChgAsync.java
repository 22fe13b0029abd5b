/*
 * Runs two web service calls in sequence: an address check, then a second request built from
 * separate template data. service invokes the OIP_Resource_Address_Check1 operation with the
 * current session's login name and AddrCheckParser. showView then starts the inner BillAsyncTask
 * with the submit template. That task's service uses CommonWsResponseParser, and its showView
 * reads the "status" key that parser fills to choose a success or failure dialog.
 */
package com.dradatro.ne.service;

import android.app.Activity;
import android.view.View;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.service.AddrCheckParser;

/**
 * 地址核查，然后地址变更
 */
public class AddrChgAsync extends CommonBaseAsyTask {
    
    /**
     * Request data for the address check only; the follow-up request uses the submit template
     * below.
     */
    private TemplateData templateData;
    private TemplateData submitTelplateData;
    
    public AddrChgAsync(Activity activity, TemplateData templateData,TemplateData submitTelplateData) {
        this.activity = activity;
        this.templateData = templateData;
        this.submitTelplateData = submitTelplateData;
    }

    /**
     * proDialog is inherited from the base task and is relabelled after the base setup has run.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在处理...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // The follow-up task is created and executed for every check response, whatever it
        // contains, since resultResponse is not read here.
        new BillAsyncTask(this.submitTelplateData, this.activity).execute();
    }

    @Override
    protected BaseWsResponse service(String... params) {
        BaseWsResponse response = null;
        WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new AddrCheckParser());
        response = ws.invoke("OIP_Resource_Address_Check1");
        return response;
    }

    private class BillAsyncTask extends CommonBaseAsyTask{
        
        private TemplateData templateData = null;
        
        public BillAsyncTask(TemplateData templateData,Activity activity){
            this.templateData = templateData;
            this.activity = activity;
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
    	  // Only the exact text "0", taken from the ResultCode element, counts as success; a
    	  // missing status makes equals return false and leads to the failure dialog.
    	  if ("0".equals(resultResponse.getHashMap().get("status"))) {
    		// On success the activity closes only when the user taps the dialog; the failure
    		// dialog has no listener, so the screen stays open.
    		DialogUtil.displayWarning(this.activity,"系统提示","平移成功！",false,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	activity.finish();
                }
            });
    	}else {
    		DialogUtil.displayWarning(this.activity,"系统提示","平移失败！",false,null);
    	}
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = null;
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            response = ws.invoke("onebill_QueryProductInfo2");
            return response;
        }
    }

}
