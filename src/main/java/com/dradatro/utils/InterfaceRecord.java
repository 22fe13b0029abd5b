/*
 * Records one operation through the "insertOperateRecord" web-service call on a background thread,
 * then reports the outcome as a Toast on the main thread. execute() runs doInBackground, which
 * calls recordAction with the values stored by the constructor and ignores the execute arguments.
 * The response is kept in requestResponse, which onPostExecute reads back through getMap.
 */
package com.dradatro.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class InterfaceRecord extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * Null until recordAction finishes, so getMap works only after doInBackground has completed.
     */
    BaseWsResponse requestResponse = null;
    String operateWay = "PDA";
    /**
     * Read when the task is constructed, so Session.currUserVO must already be set at that point.
     */
    String userId = Session.currUserVO.userId;


    String billId;
    String taskId;
    String actionType;
    String dealInfo;
    String operateMachineIp;
    Context context;
    String linkPhone;
    String mobilePhone;
    String businessCode;

    /**
     * Leaves mobilePhone and businessCode null, so the Caller and BusinessCode values in the
     * template are null.
     */
    public InterfaceRecord(String billId, String taskId, String actionType,
                           String dealInfo, String operateMachineIp, Context context,
                           String linkPhone) {
        super();
        this.billId = billId;
        this.taskId = taskId;
        this.actionType = actionType;
        this.dealInfo = dealInfo;
        this.operateMachineIp = operateMachineIp;
        this.context = context;
        this.linkPhone = linkPhone;
    }


    public InterfaceRecord(String billId, String taskId, String actionType,
                           String dealInfo, String operateMachineIp, Context context,
                           String linkPhone, String mobilePhone, String businessCode) {
        super();
        this.billId = billId;
        this.taskId = taskId;
        this.actionType = actionType;
        this.dealInfo = dealInfo;
        this.operateMachineIp = operateMachineIp;
        this.context = context;
        this.linkPhone = linkPhone;
        this.mobilePhone = mobilePhone;
        this.businessCode = businessCode;
    }


//   INPUT参数                          说明
//    LoginName                         登录名
//    MainSn                            工单号
//    ActionType                        任务ID
//    CalledTel                         被叫号码
//    Caller                            主叫号码
//    BusinessCode                      业务系统编号


    public BaseWsResponse recordAction(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp, Context context, String linkPhone) {
        // 拼装模板数据
        TemplateData templateData = new TemplateData();
        // Among the arguments only billId, actionType and linkPhone go into the template; Caller
        // and BusinessCode come from the fields set by the constructor.
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("MainSn", billId);
        templateData.putString("ActionType", actionType);

        templateData.putString("CalledTel", linkPhone);
        templateData.putString("Caller", mobilePhone);
        templateData.putString("BusinessCode", businessCode);
        // 接口调用
        requestResponse = new WsCaller<>(templateData,
                Session.currUserVO.loginName,
                new CommonWsResponseParser())
                .invoke("insertOperateRecord");

        return requestResponse;
    }


    /**
     * Pulls the "commonMap" entry out of the last response with an unchecked cast; returns null
     * when the response has no such entry.
     */
    public HashMap<String, Object> getMap() {
        HashMap<String, Object> commonMap
                = (HashMap<String, Object>) requestResponse.getHashMap().get("commonMap");
        return commonMap;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        HashMap<String, Object> resultMap = getMap();
        if (resultMap != null) {
            // A status of "0", case-insensitive, counts as success; any other value shows the
            // failure toast.
            if (((String) resultMap.get("status")).equalsIgnoreCase("0")) {
                System.out.println("----------留记成功!!Tel:" + linkPhone + "------");
                // Without a context only the console line is written and no toast is shown.
                if (context != null) {
                    Toast.makeText(context, "留记成功！Tel:" + linkPhone, Toast.LENGTH_SHORT).show();

                }
            } else {
                System.out.println("----------留记失败!!Tel:" + linkPhone + "------");
                if (context != null) {
                    Toast.makeText(context, "留迹失败！Tel:" + linkPhone, Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            // A response with no commonMap is reported as an interface error rather than a failed
            // record.
            if (context != null) {
                Toast.makeText(context, "留迹失败，接口异常！", Toast.LENGTH_SHORT).show();

            }
        }


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        // Runs the call on the worker thread; its result is passed by AsyncTask to onPostExecute.
        BaseWsResponse result = recordAction(billId, taskId, actionType, dealInfo, operateMachineIp, context, linkPhone);

        return result;
    }

}
