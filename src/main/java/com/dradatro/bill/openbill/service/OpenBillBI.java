/*
 * Routes an open-bill menu action to its handler and opens the next screen. Accept, dispatch,
 * change-dispatch, bill-step and back-bill each run a CommonBaseAsyTask whose service sends a
 * TemplateData request through WsCaller under the session user's login name, and whose showView
 * checks the response for status "0" before opening a screen or showing a warning dialog.
 * Feedback, revert and request open their screen at once. Every screen gets its data in a Bundle
 * stored under the extra "b". Dispatch takes two requests in a row, and the appoint-cause list
 * from the first is kept in procCodeList until the second needs it.
 */
package com.dradatro.bill.openbill.service;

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
import com.dradatro.bill.openbill.activity.BackBillActivity;
import com.dradatro.bill.openbill.activity.FeedbackActivity;
import com.dradatro.bill.openbill.activity.OpenChgDispatchActivity;
import com.dradatro.bill.openbill.activity.OpenDispathActivity;
import com.dradatro.bill.openbill.activity.RequestActivity;
import com.dradatro.bill.openbill.activity.RevertBillActivity;
import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.bill.openbill.vo.OpenBillVO;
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

/**
 * Keeps the launching activity and the lists the inner tasks write. The no-argument constructor
 * leaves activity null, and every handler and task passes that value straight to Intent or to the
 * task.
 */
public class OpenBillBI extends BaseBI {

    private Activity activity;
    /**
     * Written by GetProcCodeAsyncTask and read later by GetrepairOperAsyncTask, so it carries the
     * appoint causes from the first dispatch step to the second.
     */
    private List<ItemInfoVO> procCodeList;
    /**
     * Set from the change-code dictionary response and forwarded as is to OpenChgDispatchActivity.
     */
    private List<ItemInfoVO> chgCodeList;
    /**
     * Set from the back-bill response and bundled in the same showView call that sets it.
     */
    private List<BackBillInfoVO> backBillInfoList;
    /**
     * Result of the latest accept: true after status "0", false after any other status, and unset
     * until an accept has finished.
     */
    private boolean isAcceptOk;

    public OpenBillBI() {
        super(null);
    }

    public OpenBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Compares menuVO.menuCode with eight fixed codes and calls the matching handler; a code that
     * matches none does nothing. Only revert, request and back-bill use isDetail.
     */
    public void dealBill(MenuVO menuVO, OpenBillVO billVO, final boolean isDetail) {
        if ("IDM_ANDROID_BILL_OPEN_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEN_FEEDBACK".equals(menuVO.menuCode)) {
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEN_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEN_REQUEST".equals(menuVO.menuCode)) {
            request(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEN_BACKBILL".equals(menuVO.menuCode)) {
            backBill(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEN_BILLSTEP".equals(menuVO.menuCode)) {
            billStep(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEN_DISPATCH".equals(menuVO.menuCode)) {
            dispatch(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEN_CHGDISPATCH".equals(menuVO.menuCode)) {
            chgDispatch(billVO, menuVO);
        }

    }

    private void chgDispatch(OpenBillVO billVO, MenuVO menuVO) {
        new GetchgCodeAsyncTask(activity, billVO).execute();
    }

    private void dispatch(OpenBillVO billVO, MenuVO menuVO) {
        new GetProcCodeAsyncTask(activity, billVO).execute();
    }

    private void billStep(OpenBillVO billVO, MenuVO menuVO) {
        new BillStepAsyncTask(activity, billVO).execute();
    }

    private void backBill(OpenBillVO billVO, MenuVO menuVO, final boolean isDetail) {
        new GetBackInfoAsyncTask(activity, billVO, isDetail).execute();
    }

    //去催办
    private void request(OpenBillVO billVO, MenuVO menuVO, final boolean isDetail) {
        // Opens RequestActivity with the bill and isDetail. When isDetail is true the caller
        // finishes right after startActivity, so only RequestActivity stays on screen.
        Intent intent = new Intent(activity, RequestActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    //回单
    private void revert(OpenBillVO billVO, MenuVO menuVO, final boolean isDetail) {
        // Opens RevertBillActivity with the bill and isDetail. Unlike request, it starts the
        // screen with request code 1.
        Intent intent = new Intent(activity, RevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivityForResult(intent, 1);
        // With isDetail true the caller finishes at once, so it is no longer there to take the
        // result asked for with code 1.
        if (isDetail) {
            activity.finish();
        }
    }

    //去反馈
    private void feedBack(OpenBillVO billVO, MenuVO menuVO) {
        // Opens FeedbackActivity with only the bill; the caller always stays open here.
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    //接单
    private void accept(OpenBillVO billVO, MenuVO menuVO) {
        // Nothing is shown until the request returns; AcceptBillAsyTask.showView reports the
        // outcome and updates isAcceptOk.
        new AcceptBillAsyTask(billVO, activity, menuVO).execute();
    }

    /**
     * Called only from a successful accept, with sucess always true; its body is empty in this
     * class.
     */
    public void onComplete(boolean sucess, MenuVO menuVO, OpenBillVO billVO) {
    }

    public class AcceptBillAsyTask extends CommonBaseAsyTask {

        private OpenBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(OpenBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success in every task of this class; any other value, a missing
            // status included, takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                // Runs only after the success dialog has been requested and isAcceptOk has been
                // set, so onComplete sees the updated flag.
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty server message becomes "", so the dialog shows just the failure
                // text and never the word null after it.
                message = TextUtils.isEmpty(message) ? "" : message;
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the session user's login name and mobile phone with the bill's Dispatchsn to
            // the "open_accept" operation.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("open_accept");
            return response;
        }

    }

    private class BillStepAsyncTask extends CommonBaseAsyTask {
        private OpenBillVO billVO;

        public BillStepAsyncTask(Activity activity, OpenBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Calls the base setup first, then changes only the loading label to the step-fetching
            // text.
            proDialog.setLoadingName("系统正在获取处理步骤...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The parsed BillStepVO goes to BillStepActivity together with the fixed bill-step
                // menu code; the current activity stays open.
                BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
                Intent intent = new Intent(activity, BillStepActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("billStepVO", billStepVO);
                b.putSerializable("menuCode", "IDM_ANDROID_BILL_OPEN_BILLSTEP");
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Bill steps are looked up by MainSn, whereas accept and the dispatch-user lookup use
            // Dispatchsn.
            templateData.putString("MainSn", billVO.getMainsn());
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetBillStepParser());
            BaseWsResponse response = caller.invoke("common_getBillStepDetail");
            return response;
        }
    }

    private class GetBackInfoAsyncTask extends CommonBaseAsyTask {
        private OpenBillVO billVO;
        private boolean isDetail;

        public GetBackInfoAsyncTask(Activity activity, OpenBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在获取退单原因...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Stores the parsed reasons on the outer field and then bundles them. The
                // Serializable cast needs the parser to return a serializable list.
                backBillInfoList = (List<BackBillInfoVO>) resultResponse.getHashMap().get("backBillInfoList");
                Intent intent = new Intent(activity, BackBillActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("isDetail", isDetail);
                b.putSerializable("billVO", billVO);
                b.putSerializable("backBillInfoList", (Serializable) backBillInfoList);
                activity.startActivity(intent);
                // Finishes the caller only in detail mode, the same rule that request and revert
                // follow.
                if (isDetail) {
                    activity.finish();
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取退单原因失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("MainSn", billVO.getMainsn());
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetBackBillTextParser());
            // Back-bill reasons come from "open.getBackInfo" and are parsed by
            // GetBackBillTextParser.
            BaseWsResponse response = caller.invoke("open.getBackInfo");
            return response;
        }
    }

    public class GetProcCodeAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private OpenBillVO billVO;

        public GetProcCodeAsyncTask(Activity activity, OpenBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // First dispatch step: fetches the appoint-cause dictionary items.
            templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("common_getDictionaryItems");
            return response;
        }

        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                procCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                // A null or empty cause list stops the chain with a warning. Only a non-empty list
                // starts the second request, which fetches the dispatch users.
                if (procCodeList != null && procCodeList.size() != 0) {
                    new GetrepairOperAsyncTask(activity, billVO).execute();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有指派原因！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false, null);
            }
        }
    }

    public class GetchgCodeAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private OpenBillVO billVO;

        public GetchgCodeAsyncTask(Activity activity, OpenBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Fetches the change-dispatch reason dictionary, using the same operation and parser
            // as the appoint causes.
            templateData.putString("DictionaryCode", "IDD_OPEN_CHGCODE");
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                chgCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                // Only a non-empty list opens OpenChgDispatchActivity. This branch always finishes
                // the caller, whatever detail mode it was opened in.
                if (chgCodeList != null && chgCodeList.size() != 0) {
                    Intent intent = new Intent(activity, OpenChgDispatchActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("chgCodeList", (Serializable) chgCodeList);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有转派原因！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false, null);
            }
        }
    }

    public class GetrepairOperAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private OpenBillVO billVO;

        public GetrepairOperAsyncTask(Activity activity, OpenBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Second dispatch step: asks "common_getDispUserList" for the users who can take this
            // Dispatchsn.
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetDispUserParser());
            BaseWsResponse response = caller.invoke("common_getDispUserList");
            return response;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                List<DispUserVO> dispUserList = (List<DispUserVO>) result.getHashMap().get("dispUserList");
                // A null or empty user list ends the dispatch with a warning, and the cause list
                // fetched earlier goes unused.
                if (dispUserList != null && dispUserList.size() != 0) {
                    Intent intent = new Intent(activity, OpenDispathActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    // procCodeList is read from the outer field set in the first step. This relies
                    // on GetProcCodeAsyncTask having filled it before starting this task.
                    b.putSerializable("procCodeList", (Serializable) procCodeList);
                    b.putSerializable("dispUserList", (Serializable) dispUserList);
                    // Starts the dispatch screen with request code 4 and then always finishes the
                    // caller.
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

}
