/*
 * Submits a fault test and acts on its result. service sends the given TemplateData to
 * "cusfault_testBill" through WsCaller with ToolsTestBillShowParserService. showView handles a
 * response: on status "0" it starts a CommonActionRegisterAsyTask and opens a result screen;
 * otherwise it shows a warning dialog.
 */
package com.dradatro.tools.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.activity.ToolsTestBillPonShowActivity;
import com.dradatro.tools.activity.ToolsTestBillShowActivity;
import com.dradatro.tools.vo.ToolsTestBillVO;

/**
 * 功能描述：提交测试单
 */
public class ToolsTestBillAsyncTask extends CommonBaseAsyTask {

    /**
     * Built by the caller and sent as given; this task adds no keys.
     */
    private TemplateData templateData      = null;            // 参数组
    private String       billType;
    private String       mainSn;
    private String       regionId;

    public ToolsTestBillAsyncTask(TemplateData templateData, Activity activity, String mainSn, String regionId,String billType) {
        this.activity = activity;
        this.templateData = templateData;
        this.mainSn = mainSn;
        this.regionId = regionId;
        this.billType = billType;
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // The status is compared as the string "0", so a missing status takes the warning branch.
        if ("0".equals(resultResponse.getHashMap().get("status"))) {
        	// billType picks the action code. For any type other than CUSFAULT or OPEN, the bill
        	// number and region are sent empty.
        	if("CUSFAULT".equalsIgnoreCase(billType)){
        		new CommonActionRegisterAsyTask().execute(mainSn, "FAULTTEST",
        				"IDM_PDA_ANDROID_BILL_CUSFAULT",regionId);
        	}else if("OPEN".equalsIgnoreCase(billType)){
        		new CommonActionRegisterAsyTask().execute(mainSn, "FAULTTEST",
        				"IDM_PDA_ANDROID_BILL_OPEN",regionId);
        	}else{
        		new CommonActionRegisterAsyTask().execute("", "FAULTTEST", "IDM_PDA_ANDROID_TOOLS","");
        	}
            // The action task starts before the result is checked, so it runs even when no test
            // result came back.
            ToolsTestBillVO toolsTestBillVO= (ToolsTestBillVO) resultResponse.getHashMap().get("toolsTestBillVO");
            if(toolsTestBillVO!=null){
            	Bundle bundle = new Bundle();
	            bundle.putSerializable("toolsTestBillVO", toolsTestBillVO);
	            // A returntype of "0" opens ToolsTestBillPonShowActivity; any other value, or
	            // none, opens ToolsTestBillShowActivity. Both receive the result in a bundle under
	            // "bundle".
	            if("0".equals(resultResponse.getHashMap().get("returntype"))){
	            	Intent intent = new Intent(activity, ToolsTestBillPonShowActivity.class);
	            	intent.putExtra("bundle", bundle);
	            	activity.startActivity(intent);
	            }else{
	            	Intent intent = new Intent(activity, ToolsTestBillShowActivity.class);
	            	intent.putExtra("bundle", bundle);
	            	activity.startActivity(intent);
	            }
            	
            }else{
            	DialogUtil.displayWarning(activity, "系统提示", "暂无测试结果！", false,null);
            }
        } else {
            String alertMsg = "故障测试失败！" ;
            // A non-empty message from the reply replaces the default failure text; a null or
            // empty message keeps it.
            if(resultResponse.getHashMap().get("message") !=null && !"".equals(resultResponse.getHashMap().get("message").toString())){
            	alertMsg = resultResponse.getHashMap().get("message").toString();
            }
            DialogUtil.displayWarning(activity, "系统提示", alertMsg, false, null);            
        }
    }

    @Override
    protected BaseWsResponse service(String... nothing) {
        BaseWsResponse response = null;
        // The call passes userId here, while the history list task passes loginName.
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new ToolsTestBillShowParserService());
        response = caller.invoke("cusfault_testBill");
        return response;
    }

}
