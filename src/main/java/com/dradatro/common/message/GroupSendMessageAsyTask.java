/*
 * Sends the same text to a list of phone numbers, one web-service call per number, on a background
 * thread while a non-cancelable loading dialog is shown. doInBackground collects every response,
 * in input order, into a list stored under responseList in a wrapper response. onPostExecute
 * counts how many succeeded and reports the totals in one dialog.
 */
package com.dradatro.common.message;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 逐条发送信息
 *
 */
public class GroupSendMessageAsyTask extends AsyncTask<String[], Void, BaseWsResponse> {

    //上下文
    private                 Context           _c           =null;
    //消息对话框
    private                 LoadingDialog     proDialog    =null;
    private  String content;

    /**
     * 逐条发送信息
     * @param c
     * @param content  发送的 内容
     */
    public GroupSendMessageAsyTask( Context c,String content) {
        this._c =c;
        this.content = content;
    }

    @Override
    protected BaseWsResponse doInBackground( String[]... params) {
        MessageService service=new MessageService();
        List<BaseWsResponse> responseList=new ArrayList<BaseWsResponse>();
        // The numbers come from the first array passed to execute; the calls run one after
        // another, each waiting for the previous one.
        for(int i=0;i<params[0].length;i++){
        	responseList.add(service.sendMessage(params[0][i], content));
        }
        BaseWsResponse respone = new BaseWsResponse();
        respone.getHashMap().put("responseList", responseList);
        return respone;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(_c);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
    	int count=0;
        proDialog.dismiss();
        List<BaseWsResponse> response =(List<BaseWsResponse>) result.getHashMap().get("responseList");
        for(BaseWsResponse resp:response){
	        // A response counts as sent only when it has no fault code and its commonMap status
	        // equals 200 OK, ignoring case. For five numbers with three such responses, the dialog
	        // reports 3 sent and 2 failed.
	        if (resp.getFaultCode() != null && !"".equals(resp.getFaultCode())) {
		    }else{
		        HashMap map=resp.getHashMap();
		        String status = (String) ((HashMap<String, Object>) map.get("commonMap")).get("status");
		        if(status.equalsIgnoreCase("200 OK")){
		        	count++;
		        }
		    }

        }
        if(count==response.size()){
        	DialogUtil.displayWarning(_c, "系统信息", "信息全部发送成功！", false, null);
        }else{
        	DialogUtil.displayWarning(_c, "系统信息", "信息发送成功"+count+"条，失败"+(response.size()-count)+"条！", false, null);
        }
    }
}
