/*
 * Routes a menu action chosen for one arrears bill either to a screen that receives the bill or to
 * a background web-service call whose outcome is shown in a warning dialog. dealBill matches the
 * menu code and hands off to one private helper. The inner tasks share the outer activity for
 * their dialogs and the screens they open. Successful fee queries, payment launches and
 * acceptances each also start a CommonActionRegisterAsyTask with the bill's main serial number and
 * an action code. A successful acceptance records isAcceptOk and calls the onComplete hook.
 */
package com.dradatro.bill.arrears.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.arrears.activity.ArrearsBillBookingActivity;
import com.dradatro.bill.arrears.activity.ArrearsBillChangeActivity;
import com.dradatro.bill.arrears.activity.ArrearsBillEditPhoneActivity;
import com.dradatro.bill.arrears.activity.ArrearsBillFeedbackActivity;
import com.dradatro.bill.arrears.activity.ArrearsRevertBillActivity;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.NativeNetMap;
import com.dradatro.utils.encrypt.DESUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 欠费工单处理
 * */
public class ArrearsBillBI extends BaseBI {

    /**
     * Host screen that all inner tasks use to show dialogs and start screens; it also receives the
     * results of the screens opened with startActivityForResult.
     */
    private Activity activity;
    /**
     * Outcome of the latest acceptance reply: true after a status "0" reply, false after any other
     * reply. It keeps its last value across calls.
     */
    private boolean isAcceptOk = false;

    public ArrearsBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Menu codes are compared ignoring case, and a code that matches no branch does nothing.
     * Passing a null menu throws a NullPointerException when menuCode is read.
     */
    public void dealBill(MenuVO menu, ArrearsBillInfoVO billVO) {

        if ("IDM_PDA_ANDROID_ARREARS_ACCEPT".equalsIgnoreCase(menu.menuCode)) {
            accept(billVO, menu);
        } else if ("IDM_PDA_ANDROID_ARREARS_REVERT".equalsIgnoreCase(menu.menuCode)) {
            revert(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_QUERYFEE".equalsIgnoreCase(menu.menuCode)) {
            queryFee(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_PAY".equalsIgnoreCase(menu.menuCode)) {
            pay(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_CHANGE".equalsIgnoreCase(menu.menuCode)) {
            change(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_FEEDBACK".equalsIgnoreCase(menu.menuCode)) {
            feedback(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_EDITPHONE".equalsIgnoreCase(menu.menuCode)) {
            editPhone(billVO);
        } else if ("IDM_PDA_ANDROID_ARREARS_BOOKING".equalsIgnoreCase(menu.menuCode)) {
            booking(billVO);
        }
    }

    private void booking(ArrearsBillInfoVO billVO) {

        Intent i = new Intent(activity, ArrearsBillBookingActivity.class);
        // The bill travels as a Serializable under "billVO" inside a Bundle, and that Bundle is
        // stored under the extra key "bundle". The opened screen has to unwrap the bundle first.
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        i.putExtra("bundle", b);
        activity.startActivity(i);

    }

    private void editPhone(ArrearsBillInfoVO billVO) {

        Intent i = new Intent(activity, ArrearsBillEditPhoneActivity.class);
        // Same "bundle"/"billVO" packaging as booking.
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        i.putExtra("bundle", b);
        activity.startActivity(i);

    }

    private void feedback(ArrearsBillInfoVO billVO) {

        Intent i = new Intent(activity, ArrearsBillFeedbackActivity.class);
        // Same "bundle"/"billVO" packaging as booking.
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        i.putExtra("bundle", b);
        activity.startActivity(i);

    }

    private void change(ArrearsBillInfoVO billVO) {

        Intent i = new Intent(activity, ArrearsBillChangeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        i.putExtra("bundle", b);
        // The host activity's onActivityResult receives this screen's result under request code
        // 15010403.
        activity.startActivityForResult(i, 15010403);

    }

    private void pay(ArrearsBillInfoVO billVO) {

        // Looks up the payment address in a dictionary first, then opens it in an external viewer.
        new ArrearsBillPayAddressAsyncTask(activity, billVO).execute();

    }

    private void queryFee(ArrearsBillInfoVO billVO) {

        new ArrearsBillQueryFeeAsyTask(billVO).execute();

    }

    private void revert(ArrearsBillInfoVO billVO) {

        // Loads the result reasons from a dictionary before the revert screen opens, because that
        // screen receives them as "itemVOList".
        new GetRevertReasonForDicAsyTask(billVO).execute();

    }

    private void accept(ArrearsBillInfoVO billVO, MenuVO menu) {

        // The menu is passed along so that onComplete can report which action finished.
        new AcceptBillAsyTask(billVO, activity, menu).execute();

    }

    /**
     * Asks the server for the bill's outstanding fee and shows the server's message. A cancellable
     * loading dialog stays open while the call runs.
     */
    private class ArrearsBillQueryFeeAsyTask extends AsyncTask<String, Void, BaseWsResponse>{

        private LoadingDialog proDialog;
        private ArrearsBillInfoVO billVO;

        public ArrearsBillQueryFeeAsyTask(ArrearsBillInfoVO billVO) {
           this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {

            TemplateData templateData = new TemplateData();
            // With a null bill, only REMARK and DEALOPER are sent.
            if(billVO!=null){
                templateData.putString("MAINSN", billVO.getMainSn());
                templateData.putString("TASKID", billVO.getRecordSn());
                templateData.putString("NETNO", billVO.getAccount());
                templateData.putString("SRCMAINSN", billVO.getSrcMainSn());
            }
            templateData.putString("REMARK", "");
            // Session.currUserVO has to be set before this task runs, otherwise reading userId
            // throws on the background thread.
            templateData.putString("DEALOPER", Session.currUserVO.userId);
            WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse responseInfo = wc.invoke("arrears_quryFee");
            return responseInfo;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // proDialog is created in onPreExecute, which AsyncTask runs before doInBackground, so
            // it is never null here.
            proDialog.dismiss();
            if (resultResponse == null) {
                DialogUtil.displayWarning(activity, "系统提示", "欠费查询失败！", false, null);
                return;
            }
            String resultMsg = (String) resultResponse.getHashMap().get("message");
            // Only the String "0" counts as success. A missing or differently typed status falls
            // through to the failure dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The action is registered as "QUERYFEE" only after a successful query, with an
                // empty final argument.
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "QUERYFEE", "IDM_PDA_ANDROID_ARREARS_QUERYFEE", "");

                DialogUtil.displayWarning(activity, "系统提示", resultMsg, false, null);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "欠费查询失败！" + resultMsg, false, null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(activity);
            // The user can dismiss the loading dialog, but the call keeps running and its result
            // dialog still appears.
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("欠费查询中,请稍等...");
        }


    }

    /**
     * Reads the payment address from dictionary "IDD_SVR_ARREARS_PAY", then opens it with the
     * encrypted login name, bill serial number and account appended as query fields.
     */
    private class ArrearsBillPayAddressAsyncTask extends CommonBaseAsyTask{

        private ArrearsBillInfoVO billVO;

        public ArrearsBillPayAddressAsyncTask(Activity activity, ArrearsBillInfoVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();

            // The dictionary entry's item code is used as the base address.
            templateData.putString("DictionaryCode", "IDD_SVR_ARREARS_PAY");

            WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser());

            BaseWsResponse responseInfo = wc.invoke("getItemInfo");

            return responseInfo;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // showView reads the response's map without a null check.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String url = "";

                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                // Each pass overwrites url, so the last entry's item code wins. An empty list
                // leaves url empty and leads to the warning below.
                for (int i = 0; i < itemVOList.size(); i++) {
                    ItemInfoVO item = itemVOList.get(i);
                    url = item.getItemCode();

                }
                // An empty or null address leads to the configuration warning instead of opening
                // the viewer.
                if(!TextUtils.isEmpty(url)){

                    Intent intent = new Intent();

                    // Each value goes through DESUtil.getCrypt and then DESUtil.byteToString2.
                    // "s.no" and "s.sn" both carry the main serial number, and "s.ot" is the fixed
                    // text "KD". The base address is joined straight onto "s.un=", so the
                    // configured value has to end with its own query separator.
                    Uri content_url = Uri.parse(url + "s.un=" + DESUtil.byteToString2(DESUtil.getCrypt(Session.currUserVO.loginName))
                            + "&s.no=" + DESUtil.byteToString2(DESUtil.getCrypt(billVO.getMainSn()))
                            + "&s.sn=" + DESUtil.byteToString2(DESUtil.getCrypt(billVO.getMainSn()))
                            + "&s.cn=" + DESUtil.byteToString2(DESUtil.getCrypt(billVO.getAccount()))
                            + "&s.ot=KD"
                    );
                    System.out.println(content_url.toString());
                    intent.setData(content_url);
                    intent.setAction("android.intent.action.VIEW");
                    // The ACTION_VIEW intent has no target class, so the system picks an app that
                    // can open the address.
                    activity.startActivity(intent);

                    // The "PAY" action is registered once the viewer has been started, not after
                    // any payment result.
                    new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "PAY", "IDM_PDA_ANDROID_ARREARS_PAY", "");

                }else{
                    DialogUtil.displayWarning(activity,"系统提示",
                            "获取字典配置“现场缴费调用地址”为空！"
                                    +"请查看“IDD_SVR_ARREARS_PAY”字典配置。",false,null);
                }
            }else{
                String errorMsg=(String) resultResponse.getHashMap().get("message");
                // When the server sends no message, a fixed text pointing at the
                // IDD_SVR_ARREARS_PAY dictionary is shown instead.
                if(TextUtils.isEmpty(errorMsg))errorMsg="获取字典配置“现场缴费调用地址”失败！"
                        +"请查看“IDD_SVR_ARREARS_PAY”字典配置。";
                DialogUtil.displayWarning(activity,"系统提示",errorMsg,false,null);
            }
        }
    }
    /**
     * 处理结果异步请求，查询字典表
     * */
    private class GetRevertReasonForDicAsyTask extends AsyncTask<String, Void, BaseWsResponse>{

        private LoadingDialog proDialog = null;
        private ArrearsBillInfoVO billVO;

        /**
         * Fetches the "IDD_SVR_COLL_RESULT" dictionary items and opens the revert screen with both
         * the bill and the items. A null reply, a non-"0" status and an empty list each end in a
         * warning instead.
         */
        private GetRevertReasonForDicAsyTask(ArrearsBillInfoVO billVO) {
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData templateData = new TemplateData();
            // The same getItemInfo service as the payment lookup, with a different dictionary
            // code.
            templateData.putString("DictionaryCode", "IDD_SVR_COLL_RESULT");
            WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser());
            BaseWsResponse responseInfo = wc.invoke("getItemInfo");
            return responseInfo;
        }

        @Override
        protected void onPostExecute(BaseWsResponse returnResult) {
            super.onPostExecute(returnResult);
            proDialog.dismiss();
            if (returnResult != null) {
                if ("0".equals(returnResult.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) returnResult.getHashMap().get("itemInfoList");
                    // A null or empty list means there are no reasons to choose from, so the
                    // revert screen is not opened.
                    if (itemVOList != null && itemVOList.size() > 0) {

                        Intent i = new Intent(activity, ArrearsRevertBillActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("billVO",billVO);
                        // The cast assumes the parser's list implementation is Serializable. If it
                        // is not, this line throws a ClassCastException.
                        b.putSerializable("itemVOList", (Serializable) itemVOList);
                        i.putExtra("bundle", b);
                        // The host activity's onActivityResult receives the revert screen's result
                        // under request code 15010401.
                        activity.startActivityForResult(i, 15010401);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "获取\"处理结果\"为空！请查看字典‘IDD_SVR_COLL_RESULT’是否正确！" , false, null);
                    }
                } else {
                    String errorMsg = (String) returnResult.getHashMap().get("message");
                    DialogUtil.displayWarning(activity, "系统提示",
                            errorMsg + " 获取\"处理结果\"失败！请查看字典‘IDD_SVR_COLL_RESULT’是否正确",
                            false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示",
                        "获取\"处理结果\"失败！请查看字典‘IDD_SVR_COLL_RESULT’是否正确！",
                        false, null);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(activity);
            // Unlike the fee query, this loading dialog cannot be dismissed, so the user waits for
            // the dictionary reply.
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("\"处理结果\"获取中...");
        }

    }
    /**
     * Public so that it can also be built outside dealBill. It takes the activity explicitly
     * because CommonBaseAsyTask holds its own activity field.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask{

        private ArrearsBillInfoVO billVO;
        private MenuVO  menu;

        public AcceptBillAsyTask(ArrearsBillInfoVO billVO, Activity activity, MenuVO menu) {
            this.activity = activity;
            this.billVO = billVO;
            this.menu = menu;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN", billVO.getMainSn());
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            // The device address from NativeNetMap.getPsdnIp is sent with the fixed prefix
            // "[PDA]".
            templateData.putString("IpAddress", "[PDA]"+NativeNetMap.getPsdnIp());
            WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse responseInfo = wc.invoke("arrears_acceptBill");
            return responseInfo;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The message is read before the status so that both branches can show it, or show a
            // fixed fallback text when it is empty.
            String resultMsg = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (TextUtils.isEmpty(resultMsg)) {
                    resultMsg = "接单成功！";
                }
                DialogUtil.displayWarning(activity, "系统提示", resultMsg, false, null);
                // The flag is set before onComplete runs, so an override that reads isAcceptOk
                // sees the new value.
                ArrearsBillBI.this.isAcceptOk = true;
                ArrearsBillBI.this.onComplete(ArrearsBillBI.this.isAcceptOk,menu,billVO);
                // The acceptance is registered under action code "INCEPTBILL".
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "INCEPTBILL", "IDM_PDA_ANDROID_ARREARS_ACCEPT", "");

            } else {
                if (TextUtils.isEmpty(resultMsg)) {
                    resultMsg = "接单失败！";
                }
                DialogUtil.displayWarning(activity, "系统提示", resultMsg, false, null);
                // onComplete is called only on success, so a failed acceptance reaches the caller
                // only through this flag and the dialog.
                ArrearsBillBI.this.isAcceptOk = false;
            }
        }
    }

    /**
     * Does nothing in this class. An override receives the acceptance result together with the
     * menu and bill that produced it.
     */
    public void onComplete(boolean isOk,MenuVO menu,ArrearsBillInfoVO billVO){

    }

}
