/*
 * Turns a request-bill menu action, chosen by its menu code, into either a direct screen launch or
 * a background web-service call whose answer opens the next screen. Every launched screen gets a
 * Bundle under the extra "b", with the bill under "billVO" and any fetched lists beside it. Each
 * inner task extends CommonBaseAsyTask: service builds a TemplateData from the session login plus
 * a bill key and invokes a named service, then showView treats a "status" of "0" as success and
 * shows a warning dialog otherwise. Two tasks write outer fields: the accept task sets isAcceptOk
 * and the revert task sets otherDeptInfoList. A successful accept then calls the empty onComplete
 * hook.
 */
package com.dradatro.bill.request.service;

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
import com.dradatro.bill.request.activity.ReqChgDispatchActivity;
import com.dradatro.bill.request.activity.ReqDispathActivity;
import com.dradatro.bill.request.activity.ReqFeedbackActivity;
import com.dradatro.bill.request.activity.ReqRequestActivity;
import com.dradatro.bill.request.activity.ReqRevertActivity;
import com.dradatro.bill.request.vo.RequestBillVO;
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

public class RequestBillBI extends BaseBI {

    /**
     * Written only by AcceptBillAsyTask.showView: true after a "0" status and false after any
     * other status. It stays false until an accept finishes.
     */
    private boolean isAcceptOk;
    private Activity activity;
    /**
     * Replaced by every revert lookup that succeeds, so it always holds the list from the most
     * recent call.
     */
    private List<ItemInfoVO> otherDeptInfoList;

    public RequestBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }


    /**
     * 根据按钮进行相应的操作 ，各按钮具体对应
     * @param menuVO
     * @param requestBillVO
     * @param isDetail
     */
    public void dealBill(MenuVO menuVO, RequestBillVO requestBillVO, boolean isDetail) {
        // A menu code that matches none of the seven branches does nothing. isDetail is used only
        // by the revert branch.
        if ("IDM_ANDROID_BILL_REQ_ACCEPT".equals(menuVO.menuCode)) {// 接单
            accept(requestBillVO, menuVO);
        } else if ("IDM_ANDROID_BILL_REQ_FEEDBACK".equals(menuVO.menuCode)) {//反馈
            feedBack(requestBillVO, menuVO);
        } else if ("IDM_ANDROID_BILL_REQ_REVERT".equals(menuVO.menuCode)) {// 回复
            revert(requestBillVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_REQ_REQUEST".equals(menuVO.menuCode)) {// 请求
            request(requestBillVO, menuVO);
        } else if ("IDM_ANDROID_BILL_REQ_BILLSTEP".equals(menuVO.menuCode)) {// 查看工单步骤
            billStep(requestBillVO, menuVO);
        } else if ("IDM_ANDROID_BILL_REQ_DISPATCH".equals(menuVO.menuCode)) {// 指派
            dispatch(requestBillVO, menuVO);
        } else if ("IDM_ANDROID_BILL_REQ_CHGDISP".equals(menuVO.menuCode)) {// 指派跟踪
            chgDispatch(requestBillVO, menuVO);
        }
    }

    /**
     * 指派跟踪
     * @param requestBillVO
     * @param menuVO
     */
    private void chgDispatch(RequestBillVO requestBillVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ReqChgDispatchActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", requestBillVO);
        activity.startActivity(intent);
        // Unlike request and feedBack, this path closes the current screen once the tracking
        // screen is started.
        activity.finish();
    }


    /**
     * 指派
     * @param requestBillVO
     * @param menuVO
     */
    private void dispatch(RequestBillVO requestBillVO, MenuVO menuVO) {
        // Passes an empty argument array because the task reads the bill from its own field and
        // ignores the arguments.
        new GetrepairOperAsyncTask(activity, requestBillVO).execute(new String[]{});
    }


    /**
     * 处理步骤
     * @param requestBillVO
     * @param menuVO
     */
    private void billStep(RequestBillVO requestBillVO, MenuVO menuVO) {
        new BillStepAsyncTask(activity, requestBillVO).execute(new String[]{});
    }
    
    /**
     * Fetches the step history of one bill and opens BillStepActivity with it. Failure only shows
     * a warning and leaves the current screen open.
     */
    private class BillStepAsyncTask extends CommonBaseAsyTask {
        private RequestBillVO billVO;

        public BillStepAsyncTask(Activity activity, RequestBillVO installBillVO) {
            this.activity = activity;
            this.billVO = installBillVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Changes the loading text after the base onPreExecute has run.
            proDialog.setLoadingName("系统正在获取处理步骤...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
                Intent intent = new Intent(activity, BillStepActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("billStepVO", billStepVO);
    			// Sends the fixed step menu code together with the step data.
    			b.putSerializable("menuCode", "IDM_ANDROID_BILL_REQ_BILLSTEP");
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... param) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Steps are looked up by the bill's MainSn, whereas the accept and dispatch tasks send
            // Dispatchsn.
            templateData.putString("MainSn", billVO.getMainSn());

            BaseWsResponse response = (new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new GetBillStepParser())).invoke("common_getBillStepDetail");
            return response;
        }
    }
    
    /**
     * 请求
     * @param pendfeeVO
     * @param menuVO
     */
    private void request(RequestBillVO pendfeeVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ReqRequestActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", pendfeeVO);
        // The current screen stays open underneath, as it does for feedBack.
        activity.startActivity(intent);
    }
    
    
    /**
     * 回复
     * @param pendfeeVO
     * @param menuVO
     * @param isDetail
     */
    private void revert(RequestBillVO pendfeeVO, MenuVO menuVO ,boolean isDetail) {
        // The revert screen needs the other-department list first, so this path goes through a
        // lookup task instead of opening the screen directly.
        new getOtherDeptAsyncTask(activity, pendfeeVO ,isDetail).execute(new String[]{});
    }
    
    /**
     * 获取其它部门列表
     */
    public class getOtherDeptAsyncTask extends CommonBaseAsyTask {
        /**
         * This field has the same name as the proDialog that BillStepAsyncTask uses from the base
         * class, so inside this class the name refers to this null field and not to the inherited
         * one.
         */
        protected LoadingDialog proDialog = null;
        private RequestBillVO billVO;
        private boolean isDetail;;

        public getOtherDeptAsyncTask(Activity activity,RequestBillVO billVO, boolean isDetail) {
        	this.activity = activity;
			this.billVO = billVO;
			this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Asks the dictionary service for the items of this one dictionary code.
            templateData.putString("DictionaryCode", "IDD_SVR_COMP_OTHERDEPT");

            BaseWsResponse response = (new WsCaller<>(templateData, Session.currUserVO.loginName, new GetItemInfoParser()))
                    .invoke("common_getDictionaryItems");
            return response;
        }
        
        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                otherDeptInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                // A success that returns a null or empty list opens nothing and shows no message.
                // The dispatch task, by contrast, warns in that case.
                if (otherDeptInfoList != null && otherDeptInfoList.size() > 0) {
                	Intent intent = new Intent(activity, ReqRevertActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("isDetail", isDetail);
                    b.putSerializable("otherDeptInfoList", (Serializable)otherDeptInfoList);
                    // The screen is started with request code 3. The current screen is closed only
                    // when the revert came from the detail view.
                    activity.startActivityForResult(intent,3);
                    if(isDetail){
            			activity.finish();
            		}
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取其它部门失败！", false, null);
            }
        }
    }

    /**
     * 获取指派人员列表
     * 
     */
    public class GetrepairOperAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private RequestBillVO billVO;

        public GetrepairOperAsyncTask(Activity activity, RequestBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // The dispatch candidates are looked up by the bill's Dispatchsn.
            templateData.putString("Dispatchsn", billVO.getDispatchsn());

            BaseWsResponse response = (new WsCaller<>(templateData, Session.currUserVO.loginName, new GetDispUserParser()))
                    .invoke("common_getDispUserList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                List<DispUserVO> dispUserList = (List<DispUserVO>) result.getHashMap().get("dispUserList");
                // An empty candidate list counts as its own case: it shows "no dispatch staff"
                // instead of the fetch-failure warning.
                if (dispUserList != null && dispUserList.size() != 0) {
                    Intent intent = new Intent(activity, ReqDispathActivity.class);
                    Bundle b = new Bundle();
                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("dispUserList", (Serializable) dispUserList);
                    // Started with request code 4, and then the current screen is closed straight
                    // away.
                    activity.startActivityForResult(intent,4);
                    activity.finish();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有指派人员！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false, null);
            }
        }
    }
    
    /**
     * 反馈
     * @param pendfeeVO
     * @param menuVO
     */
    private void feedBack(RequestBillVO pendfeeVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ReqFeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", pendfeeVO);
        activity.startActivity(intent);
    }
    
    
    /**
     * 接单
     * @param installBillVO
     * @param menuVO
     */
    private void accept(RequestBillVO installBillVO, MenuVO menuVO) {
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute(new String[]{});
    }
    
    private class AcceptBillAsyTask extends CommonBaseAsyTask {
        private RequestBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(RequestBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                // The field is set before onComplete runs, so an override that reads isAcceptOk
                // sees true.
                isAcceptOk = true;
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                String message = (String)resultResponse.getHashMap().get("message");
                // A null or empty server message is replaced with an empty string; otherwise a
                // null would be appended as the text "null".
                if(TextUtils.isEmpty(message)){
                    message = "";
                }
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！"+message, false, null);
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... param) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            // Unlike the other tasks, the accept call also sends the session user's mobile phone.
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

            BaseWsResponse response = (new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser())).invoke("request_accept");
            return response;
        }
    }
    
    /**
     * Does nothing here. It is called only after a successful accept, so a subclass can override
     * it to react to that result.
     */
    public void onComplete(boolean isOk, MenuVO menuVO, RequestBillVO billVO) {
    }
}
