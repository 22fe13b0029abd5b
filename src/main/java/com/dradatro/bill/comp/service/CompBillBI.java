/*
 * Routes menu actions on a complaint bill to screens or web-service calls. dealBill matches the
 * menu code against seven actions. Feedback, delay request and change-dispatch open an activity at
 * once, with the bill in a Bundle under the extra "b". Accept, bill steps, dispatch and revert
 * first run a CommonBaseAsyTask: service() builds a TemplateData and calls a web service, and
 * showView() treats a "status" of "0" as success. Accept reports success through the overridable
 * onComplete hook. Dispatch and revert open their screens with startActivityForResult, using
 * request codes 4 and 3.
 */
package com.dradatro.bill.comp.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.common.billStep.activity.BillStepActivity;
import com.dradatro.bill.common.billStep.service.GetBillStepParser;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetDispUserParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.comp.activity.ChgDispatchActivity;
import com.dradatro.bill.comp.activity.CompDispathActivity;
import com.dradatro.bill.comp.activity.CompFeedbackActivity;
import com.dradatro.bill.comp.activity.CompRequestActivity;
import com.dradatro.bill.comp.activity.CompRevertActivity;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class CompBillBI extends BaseBI {
    private Activity activity;
    /**
     * Filled by getOtherDeptAsyncTask.showView with the dictionary list it last received, and
     * shared by every task started from this instance.
     */
    private List<ItemInfoVO> otherDeptInfoList;
    /**
     * Set by AcceptBillAsyTask.showView, true only after a reply with status "0".
     */
    private boolean isAcceptOk;


    public CompBillBI(Activity activity) {
        // BaseBI gets null; this class keeps its own Activity reference and passes it to each
        // screen and task it starts.
        super(null);
        this.activity = activity;
    }

    /**
     * 响应工单中的单击事件
     * @param menuVO  当前功能菜单项
     * @param billVO  当前工单
     * @param isDetail 是否是工单详细界面
     */
    public void dealBill(MenuVO menuVO, CompBillVO billVO, boolean isDetail) {
        // Codes are compared by exact string equality against literals, so a null or unknown
        // menuCode falls through every branch and does nothing.
        if ("IDM_ANDROID_BILL_COMP_ACCEPT".equals(menuVO.menuCode))
            // 接单
            accept(billVO, menuVO);
        else if ("IDM_ANDROID_BILL_COMP_FEEDBACK".equals(menuVO.menuCode))
            // 回复
            feedBack(billVO, menuVO);
        else if ("IDM_ANDROID_BILL_COMP_REVERT".equals(menuVO.menuCode))
            // 回单
            revert(billVO, menuVO, isDetail);
        else if ("IDM_ANDROID_BILL_COMP_REQUEST".equals(menuVO.menuCode))
            // 申请延单
            request(billVO, menuVO);
        else if ("IDM_ANDROID_BILL_COMP_BILLSTEP".equals(menuVO.menuCode))
            // 详细步骤
            billStep(billVO, menuVO);
        else if ("IDM_ANDROID_BILL_COMP_DISPATCH".equals(menuVO.menuCode))
            // 指派
            dispatch(billVO, menuVO, isDetail);
        else if ("IDM_ANDROID_BILL_COMP_CHGDISP".equals(menuVO.menuCode))
            // 改派
            chgDispatch(billVO, menuVO, isDetail);
    }

    /**
     * 指派
     * @param billVO
     * @param menuVO
     */
    private void dispatch(CompBillVO billVO, MenuVO menuVO, boolean isDetail) {
        // 指派需要先调用common_getDispUserList接口，拿到指派人员信息。
        new GetrepairOperAsyncTask(activity, billVO, isDetail).execute();
    }

    /**
     * 改派
     * @param billVO
     * @param menuVO
     */
    private void chgDispatch(CompBillVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ChgDispatchActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        // The bill and the isDetail flag travel to ChgDispatchActivity inside the Bundle "b".
        activity.startActivity(intent);
        // Unlike request and feedBack, change-dispatch closes the current screen, so the back
        // button does not return to it.
        activity.finish();
    }

    /**
     * 详细步骤
     * @param billVO
     * @param menuVO
     */
    private void billStep(CompBillVO billVO, MenuVO menuVO) {
        // 获取流程和步骤的任务类
        new BillStepAsyncTask(activity, billVO).execute();
    }

    /**
     * 申请延单
     * @param billVO
     * @param menuVO
     */
    private void request(CompBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, CompRequestActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        // The current screen stays open underneath the delay-request screen.
        activity.startActivity(intent);
    }

    /**
     * 回单
     * @param billVO
     * @param menuVO
     */
    private void revert(CompBillVO billVO, MenuVO menuVO, boolean isDetail) {
        // 获取其它部门信息
        new getOtherDeptAsyncTask(activity, billVO, isDetail).execute();
    }

    /**
     * 回复
     * @param billVO
     * @param menuVO
     */
    private void feedBack(CompBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, CompFeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        // The current screen stays open underneath the feedback screen.
        activity.startActivity(intent);
    }

    /**
     * 接单
     * 
     * @param installBillVO
     * @param menuVO
     */
    private void accept(CompBillVO installBillVO, MenuVO menuVO) {
        // 获取受理工单的异步任务类
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }

    // 获取受理工单的异步任务类
    private class AcceptBillAsyTask extends CommonBaseAsyTask {

        private CompBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(CompBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        /**
         * Status "0" shows a success dialog, sets isAcceptOk and calls onComplete. Any other
         * status shows a failure dialog with the server message and does not call onComplete.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {

            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                onComplete(isAcceptOk, menuVO, this.billVO);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // A null message would print as the word "null" when concatenated, so null and
                // empty both become an empty suffix.
                if (TextUtils.isEmpty(message))
                    message = "";
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);

                isAcceptOk = false;
            }

        }

        /**
         * Sends the login name, the bill's dispatch serial number and the user's mobile phone to
         * "comp_accept"; CommonWsResponseParser fills the status and message that showView reads.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("comp_accept");
            return response;
        }

    }

    /**
     * Does nothing here; an override can react after a successful accept, since it runs only from
     * AcceptBillAsyTask.showView with isAcceptOk true.
     */
    public void onComplete(boolean isAcceptOk, MenuVO menuVO, CompBillVO billVO) {

    }

    // 获取流程和步骤的异步任务类
    private class BillStepAsyncTask extends CommonBaseAsyTask {
        private CompBillVO billVO;

        public BillStepAsyncTask(Activity activity, CompBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
                // The loading text is set after super.onPreExecute(), on the proDialog this task
                // inherits.
                proDialog.setLoadingName("系统正在获取处理步骤...");        
        }

        /**
         * On success, opens BillStepActivity with the parsed BillStepVO and a fixed menu code. The
         * current screen stays open.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
                Intent intent = new Intent(activity, BillStepActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("billStepVO", billStepVO);
                b.putSerializable("menuCode", "IDM_ANDROID_BILL_COMP_BILLSTEP");
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Steps are looked up by the bill's main serial number, not by the dispatch serial
            // number that accept and dispatch use.
            templateData.putString("MainSn", billVO.getMainsn());
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetBillStepParser()).invoke("common_getBillStepDetail");
            return response;
        }
    }

    // 获取指派人员的异步任务类
    public class GetrepairOperAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private CompBillVO billVO;
        private boolean isDetail;

        public GetrepairOperAsyncTask(Activity activity, CompBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 访问网络，获取指派人员列表
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetDispUserParser()).invoke("common_getDispUserList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {

            // Three outcomes: a non-"0" status warns of failure; success with a null or empty list
            // warns that there are no dispatchers; otherwise CompDispathActivity opens with
            // request code 4 and the current screen closes.
            if ("0".equals(result.getHashMap().get("status"))) {

                List<DispUserVO> dispUserList = (List<DispUserVO>) result.getHashMap().get("dispUserList");
                if ((null != dispUserList) && (dispUserList.size() != 0)) {
                    Intent intent = new Intent(activity, CompDispathActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("isDetail", isDetail);
                    // The cast needs the parsed list to be Serializable at run time, such as an
                    // ArrayList; otherwise it throws ClassCastException.
                    b.putSerializable("dispUserList", (Serializable) dispUserList);
                    activity.startActivityForResult(intent, 4);
                    activity.finish();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有指派人员！", false, null);
                }

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false, null);
            }

        }

    }

    // 获取其它部门的异步任务类
    public class getOtherDeptAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private CompBillVO billVO;
        private boolean isDetail;

        public getOtherDeptAsyncTask(Activity activity, CompBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        /**
         * The request holds only the login name and a fixed dictionary code, so the department
         * list does not depend on the bill.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            // 访问网络，获取其它部门字典项
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_COMP_OTHERDEPT");

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {

            // On success with a non-empty list, CompRevertActivity opens with request code 3. On
            // success with an empty or null list, nothing opens and no message appears.
            if ("0".equals(result.getHashMap().get("status"))) {

                // Overwrites the shared field even when the reply has no list, so a stale list
                // from an earlier call does not survive.
                otherDeptInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if ((null != otherDeptInfoList) && (otherDeptInfoList.size() > 0)) {
                    Intent intent = new Intent(activity, CompRevertActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("isDetail", isDetail);
                    b.putSerializable("otherDeptInfoList", (Serializable) otherDeptInfoList);
                    activity.startActivityForResult(intent, 3);
                    // 仅在工单详细界面时关闭当前界面
                    if (isDetail) {
                        activity.finish();
                    }
                }

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取其它部门失败！", false, null);
            }

        }

    }
}
