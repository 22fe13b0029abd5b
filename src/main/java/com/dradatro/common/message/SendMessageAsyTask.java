/*
 * Sends one message through MessageService on a background thread behind a non-cancelable loading
 * dialog, then reports success or failure in a warning dialog. The constructor used decides which
 * service variant runs: the bill-bound one when billId and taskId are both set, otherwise the
 * plain telephone-and-text one.
 */
package com.dradatro.common.message;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

/**
 * 发送消息
 */
public class SendMessageAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

    //消息对话框
    private                 LoadingDialog     proDialog    =null;
    //上下文
    private                 Context           _c           =null;

    private String nativenetId;
    private String businessId;
    private String billId;
    private String taskId;
    private String noticeMode;
    private String noticeType;
    private String callPhone;
    private String content;

    // 传入电话和内容的构造器
    public SendMessageAsyTask(Context c,LoadingDialog d,String callPhone,String content) {
        this._c      =c;
        this.proDialog        =d;
        this.callPhone=callPhone;
        this.content=content;
    }
    
    /**
     *  传入发送消息接口所需参数的构造器
     *
     * @param c
     * @param d
     */
    public SendMessageAsyTask(Context c,LoadingDialog d,String nativenetId,String businessId,String billId,String taskId,String noticeMode,String noticeType,String callPhone,String content) {
        this._c      =c;
        this.proDialog        =d;
        this.nativenetId=nativenetId;
    	this.businessId=businessId;
    	this.billId=billId;
    	this.taskId=taskId;
    	this.noticeMode=noticeMode;
    	this.noticeType=noticeType;
    	this.callPhone=callPhone;
    	this.content=content;
    }

    @Override
    protected BaseWsResponse doInBackground(Void... params) {
    	 MessageService service=new MessageService();
    	 BaseWsResponse result;;
    	 // Both ids must be non-null for the bill-bound call; if either is missing, the business
    	 // fields are dropped and only callPhone and content are sent.
    	 if(billId!=null && taskId!=null){
    		 result=service.sendMessage(nativenetId,businessId,billId,taskId,noticeMode,noticeType,callPhone,content);
    	 }else{
    		 result=service.sendMessage(callPhone, content);
    	 }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is built here and stored in proDialog, so the one passed to the constructor
        // is replaced before anything is shown; onPostExecute dismisses this new one.
        proDialog = new LoadingDialog(_c);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        // Success needs no fault code and a commonMap status of 200 OK, ignoring case; every other
        // outcome shows the same failure text.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            DialogUtil.displayWarning( _c, "系统信息", "发送失败！", false, null);
            proDialog.dismiss();
        }else {
            HashMap map=result.getHashMap();
            String status = (String) ((HashMap<String, Object>) map.get("commonMap")).get("status");
            proDialog.dismiss();
            if(status.equalsIgnoreCase("200 OK")){
            	DialogUtil.displayWarning( _c, "系统信息", "发送成功！", false, null);
            }else{
        		DialogUtil.displayWarning( _c, "系统信息", "发送失败！", false, null);
            }
            
        }
    }

}
