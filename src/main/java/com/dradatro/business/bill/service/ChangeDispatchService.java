/*
 * Reassigns a work order to another operator as a background task. The constructor captures the
 * target operator, remark, order ids and bill type; doInBackground sends them through
 * changeDispatch; onPostExecute reports the outcome in a warning dialog. A non-cancelable loading
 * dialog stays up from onPreExecute until the result arrives. On success, the dialog's click
 * handler marks the bill list for refresh in the session and closes the calling screen when the
 * context is an Activity.
 */
package com.dradatro.business.bill.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

@SuppressLint("NewApi") 
public class ChangeDispatchService  extends AsyncTask<String, Void, BaseWsResponse>{

    private LoadingDialog proDialog = null;
    private Context _c = null;
    
    private String nextOperator;
    private String remark;
    private String taskId;
    private String taskSn;
    private String billType;
    
    
    public ChangeDispatchService(Context c, String nextOperator, String remark, String taskId,
    		String taskSn, String billType) {
    	_c = c;
    	this.nextOperator = nextOperator;
    	this.remark = remark;
    	this.taskId = taskId;
    	this.taskSn = taskSn;
    	this.billType = billType;
    }
    
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		// The execute arguments are ignored; all inputs come from the constructor fields.
		BaseWsResponse result = changeDispatch(nextOperator, remark, taskId, taskSn, billType);
		return result;
	}

    //开始运行的时候调用
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // setCancelable(false) keeps the user from dismissing the dialog while the request runs.
        proDialog = new LoadingDialog(_c);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }
    
    //执行后的操作，更新UI
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        // Failure is checked in two steps: first a non-empty fault code, then a commonMap status
        // other than "200 OK", compared ignoring case.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            DialogUtil.displayWarning(_c, "系统信息", "转派失败", false, null);
        } else {
        	HashMap<String, Object> myMap = (HashMap<String, Object>)result.getHashMap().get("commonMap");
    		String status = (String) myMap.get("status");
            //数据提交失败
    		if (!status.equalsIgnoreCase("200 OK")) {
    			DialogUtil.displayWarning(_c, "系统信息", "转派失败",false,null);
    		} else {
    			DialogUtil.displayWarning(_c, "系统信息", "转派成功",false,new View.OnClickListener() {
    							@Override
    							public void onClick(View view) {
    								//刷新列表列表
    								Session.getSession().setAttribute("freshBillList", "true");
    								// Both flags are set before finish, so they are already in the
    								// session by the time the screen closes.
    								Session.getSession().setAttribute("isWorked", true);
    								try{
    									((Activity)_c).finish();
    								}catch (Exception e) {
    								}
    							}
    						});
    		}
        }
    }
    
    public BaseWsResponse changeDispatch(String nextOperator, String remark, String taskId,
    		String taskSn, String billType) {
    	TemplateData templateData = new TemplateData();
    	// The operator's phone from the session is sent as the source, and the unit id is always
    	// sent empty.
    	templateData.putString("operateWay", "PDA");
    	templateData.putString("operateSrc", Session.currUserVO.mobilePhone);
    	templateData.putString("loginName", Session.currUserVO.loginName);
    	templateData.putString("nextOperator", nextOperator);
    	templateData.putString("nextOperatorUnitId", "");
    	templateData.putString("remark", remark);
    	templateData.putString("taskId", taskId);
    	templateData.putString("taskSn", taskSn);
    	
    	WsCaller<TemplateData> wsCaller = null;
    	BaseWsResponse changeDispatchResponse = null;
    	// billType picks the endpoint: "1" the opening interface, "2" the broadband one, and any
    	// other value, including null, the agent dial test one; for example, billType "3" calls
    	// agentInterfaceBO.changeDispatch.
    	if("1".equals(billType)) {   	
        	 //openInterfaceBO.changeDispatch  接口
         	wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
         	changeDispatchResponse = wsCaller.invoke("openInterfaceBO.changeDispatch");
		} else if("2".equals(billType)) {  	
			wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
        	changeDispatchResponse = wsCaller.invoke("interfaceBO.changeDispatch"); // 宽带
        }
		else {               
        	wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
        	changeDispatchResponse = wsCaller.invoke("agentInterfaceBO.changeDispatch"); //代维拨测
        }
        return changeDispatchResponse;
    }

}
