/*
 * Routes a chosen menu action on a new-business bill to the screen or request that handles it.
 * dealBill compares the menu code with fixed strings and calls one private handler. Every handler
 * except accept opens an activity through an Intent whose extra "b" is a Bundle holding the bill
 * under "billVO", plus the flag under "isDetail" for the handlers that take it. The accept handler
 * instead runs AcceptBillAsyTask. Its service method sends the "newbuz_acceptBill" call, and its
 * showView shows the outcome, records it in isAcceptOk and, on success, calls onComplete. All
 * navigation goes through the Activity given to the constructor.
 */
package com.dradatro.bill.opeandpro.newbuz.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.activity.StopBillActivity;
import com.dradatro.bill.opeandpro.activity.SubmitAuditActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.CreatorConfirmActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzAddDispatchBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzChgDispatchBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzCorrectBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzDeptAuditBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzOpeAuditBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 新业务单各个环节 业务逻辑处理
 */
public class NewbuzBillBI extends BaseBI {

    /**
     * Context used to build each Intent, to start and finish screens and to pass to the accept
     * task for its dialogs. It stays null with the no-argument constructor, so dealBill needs the
     * Activity constructor before any handler runs.
     */
    private Activity activity;

    /**
     * Result of the latest accept request: true once a response with status "0" is shown, false
     * after any other status, and false before any response.
     */
    private boolean isAcceptOk;

    public NewbuzBillBI() {
        super(null);
    }

    public NewbuzBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Picks the handler by an exact, case-sensitive match on menuVO.menuCode. A code matching none
     * of the eleven strings does nothing, and a null menuVO throws NullPointerException. isDetail
     * tells whether the caller is a detail screen; accept, feedBack and addDispatch ignore it. For
     * example, code "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_TURN" with isDetail true opens
     * NewbuzChgDispatchBillActivity and finishes the current activity.
     */
    public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_DEPAUDIT".equals(menuVO.menuCode)) {
            audit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_FEEDBACK".equals(menuVO.menuCode)) {
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_MAINAUDIT".equals(menuVO.menuCode)) {
            opeaudit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_TURN".equals(menuVO.menuCode)) {
            turn(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_APPROVE".equals(menuVO.menuCode)) {
            correct(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ADD".equals(menuVO.menuCode)) {
            addDispatch(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_CREATORCONFIRM".equals(menuVO.menuCode)) {
            creatorConfirm(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_SUBMITAUDIT".equals(menuVO.menuCode)) {
            submitAudit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_STOPBILL".equals(menuVO.menuCode)) {
            stopBill(billVO, menuVO, isDetail);
        }
    }

    /**
     * Hook called by AcceptBillAsyTask only after a successful accept, with sucess true. The body
     * here is empty, so a subclass must override it to act on the result.
     */
    public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO billVO) {
    }

    // 新建单
    private void addDispatch(OpeandProVO billVO, MenuVO menuVO) {
        // Starts the new-bill screen with only billVO in the bundle; no isDetail is passed, and
        // the current screen stays open.
        Intent intent = new Intent(activity, NewbuzAddDispatchBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    // 创建人确认
    private void creatorConfirm(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, CreatorConfirmActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        // isDetail is boxed to a Boolean and stored through putSerializable, so the receiving
        // screen reads it from the same "b" bundle as billVO.
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // From a detail screen, that screen is finished after the next one starts, so it leaves
        // the back stack; from a list, the caller stays open.
        if (isDetail)
            activity.finish();
    }

    // 提交审核
    private void submitAudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, SubmitAuditActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 终止单
    private void stopBill(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, StopBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 订单修正
    private void correct(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // The APPROVE menu code lands here; it logs under tag "audit" like the two audit handlers,
        // then opens NewbuzCorrectBillActivity.
        Log.i("audit", "audit");
        Intent intent = new Intent(activity, NewbuzCorrectBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 审核
    private void audit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // The DEPAUDIT code lands here and opens NewbuzDeptAuditBillActivity, while opeaudit below
        // serves MAINAUDIT with NewbuzOpeAuditBillActivity.
        Log.i("audit", "audit");
        Intent intent = new Intent(activity, NewbuzDeptAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 审核
    private void opeaudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Log.i("audit", "audit");
        Intent intent = new Intent(activity, NewbuzOpeAuditBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 回复
    private void revert(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, RevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 转单（分配）
    private void turn(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // The TURN code opens NewbuzChgDispatchBillActivity with the same bundle layout as the
        // other handlers that take isDetail.
        Intent intent = new Intent(activity, NewbuzChgDispatchBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail)
            activity.finish();
    }

    // 反馈
    private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
        // Unlike revert or turn, feedback never finishes the caller, because isDetail is not
        // passed in.
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    // 接单
    private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
        // No screen is opened for accept. A new task instance is executed on each call, so two
        // taps send two requests. The task receives this object's activity for its dialogs.
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }

    /**
     * Inner, non-static task, so showView can write isAcceptOk and call onComplete on the
     * enclosing NewbuzBillBI.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask {

        private OpeandProVO billVO;

        private MenuVO menuVO;

        public AcceptBillAsyTask(OpeandProVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            // activity here is the field inherited from CommonBaseAsyTask, not the outer one; the
            // dialogs in showView use it.
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Only status "0" counts as success; any other value, including a missing one (null),
            // takes the failure branch. Success shows a dialog, sets isAcceptOk true and then
            // calls onComplete; failure never calls onComplete.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                NewbuzBillBI.this.isAcceptOk = true;
                NewbuzBillBI.this.onComplete(NewbuzBillBI.this.isAcceptOk, menuVO, billVO);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // A null message becomes an empty string, so the dialog reads just "接单失败！" instead
                // of ending in "null".
                message = message == null ? "" : message;
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);
                NewbuzBillBI.this.isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Request fields come from the logged-in user in Session.currUserVO and from the bill;
            // currUserVO must be set, or this throws NullPointerException.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

            // The login name is also passed to WsCaller, and the CommonWsResponseParser given here
            // decides how the reply is read into the returned response.
            WsCaller<BaseWsResponse> caller = new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("newbuz_acceptBill");

            return response;
        }
    }

}
