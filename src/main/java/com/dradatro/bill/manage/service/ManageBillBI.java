/*
 * Routes a chosen menu action on a management bill to the screen or web-service call that handles
 * it. dealBill compares the menu code with fixed codes. Most actions put the bill in a Bundle and
 * start an activity, and some start it for a result so the calling activity can react when it
 * returns. Accepting works differently: it runs AcceptBillAsyTask, which calls the
 * manage_acceptBill service and shows the server's message. On success that task sets isAcceptOk,
 * calls onComplete and starts a follow-up action-register task. The activity passed to the
 * constructor is the context for all intents and dialogs.
 */
package com.dradatro.bill.manage.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.manage.activity.ManageArchiveBillActivity;
import com.dradatro.bill.manage.activity.ManageBillAuditActivity;
import com.dradatro.bill.manage.activity.ManageBillIsReadActivity;
import com.dradatro.bill.manage.activity.ManageBillReqExtendActivity;
import com.dradatro.bill.manage.activity.ManageBillReqExtendAuditActivity;
import com.dradatro.bill.manage.activity.ManageEvaluateBillActivity;
import com.dradatro.bill.manage.activity.ManageFeedbackBillActivity;
import com.dradatro.bill.manage.activity.ManageHastenBillActivity;
import com.dradatro.bill.manage.activity.ManageRedistributeBillActivity;
import com.dradatro.bill.manage.activity.ManageRevertBillActivity;
import com.dradatro.bill.manage.vo.ManageBillApplyTaskInfoVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class ManageBillBI extends BaseBI {

    /** 接单是否成功 */
    private boolean isAcceptOk = false;
    private Activity activity;

    public ManageBillBI(Activity activity) {
        // The base class receives null; this class works only through the activity stored here.
        super(null);
        this.activity = activity;
    }

    /**
     * 根据菜单编码处理工单
     * @param menuVO
     * @param billVO
     */
    public void dealBill(MenuVO menuVO, ManageBillVO billVO) {
        // 接单
        if ("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT".equals(menuVO.menuCode)) {
            // Codes are compared exactly and case-sensitively; a code that matches no branch, or a
            // null menuCode, falls through and nothing happens.
            accept(billVO, menuVO);
        }
        // 回单
        else if ("IDM_PDA_ANDROID_MANAGEBILL_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO);
        }
        // 重派单
        else if ("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE".equals(menuVO.menuCode)) {
            redistribute(billVO, menuVO);
        }
        // 催单
        else if ("IDM_PDA_ANDROID_MANAGEBILL_HASTEN".equals(menuVO.menuCode)) {
            hasten(billVO, menuVO);
        }
        // 反馈
        else if ("IDM_PDA_ANDROID_MANAGEBILL_FEEDBACK".equals(menuVO.menuCode)) {
            feedback(billVO, menuVO);
        }
        // 工单归档：不做处理
        else if ("IDM_PDA_ANDROID_MANAGEBILL_FILE".equals(menuVO.menuCode)) {
        }
        // 评价
        else if ("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE".equals(menuVO.menuCode)) {
            evaluate(billVO, menuVO);
        }
        // 归档
        else if ("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE".equals(menuVO.menuCode)) {
            archive(billVO, menuVO);
        }
        // 阅读
        else if ("IDM_PDA_ANDROID_MANAGEBILL_ISREAD".equals(menuVO.menuCode)) {
            isRead(billVO, menuVO);
        }
        // 审核
        else if ("IDM_PDA_ANDROID_MANAGEBILL_AUDIT".equals(menuVO.menuCode)) {
            audit(billVO, menuVO);
        }
        // 申请延时
        else if ("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND".equals(menuVO.menuCode)) {
            reqExtend(billVO, menuVO);
        }

    }

    /**
     * 申请延时
     * @param billVO
     * @param menuVO
     */
    private void reqExtend(ManageBillVO billVO, MenuVO menuVO) {

        // Each launcher puts the bill in a Bundle under "billVO" and puts that Bundle into the
        // intent under "bundle", so the target screen must read the "bundle" extra first. This one
        // is started without a result, so the caller is not told when it closes.
        Intent intent = new Intent(activity, ManageBillReqExtendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * 接单完成后的回调
     */
    public void onComplete(boolean isCanProcess, MenuVO menuVO, ManageBillVO billVO) {
    }

    /**
     * 申请延时审核
     */
    public void reqExtendAudit(ManageBillVO billVO, List<ManageBillApplyTaskInfoVO> applyTaskInfoVOList) {
        Intent intent = new Intent(activity, ManageBillReqExtendAuditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        // The cast succeeds at run time only if the list's class is Serializable, as ArrayList is.
        bundle.putSerializable("applyTaskInfoVOList", (Serializable) applyTaskInfoVOList);
        intent.putExtra("bundle", bundle);
        // Started for a result; request code 20151102 is what the calling activity's
        // onActivityResult receives for this screen's return.
        activity.startActivityForResult(intent, 20151102);
    }

    /**
     * 审核处理
     * @param billVO
     * @param menuVO
     */
    private void audit(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageBillAuditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        // Audit, read and redistribute all use request code 15020401, so the caller's result
        // handler cannot tell these three apart by the code alone.
        activity.startActivityForResult(intent, 15020401);
    }

    /**
     * 阅读处理
     * @param billVO
     * @param menuVO
     */
    private void isRead(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageBillIsReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 15020401);
    }

    /**
     * 归档处理
     * @param billVO
     * @param menuVO
     */
    private void archive(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageArchiveBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        // Archive, evaluate, feedback and hasten use startActivity, so no result comes back to the
        // caller.
        activity.startActivity(intent);
    }

    /**
     * 评价处理
     * @param billVO
     * @param menuVO
     */
    private void evaluate(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageEvaluateBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * 反馈
     * @param billVO
     * @param menuVO
     */
    private void feedback(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageFeedbackBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * 催单
     * @param billVO
     * @param menuVO
     */
    private void hasten(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageHastenBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * 重派单
     * @param billVO
     * @param menuVO
     */
    private void redistribute(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageRedistributeBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 15020401);
    }

    /**
     * 回单
     * @param billVO
     * @param menuVO
     */
    private void revert(ManageBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ManageRevertBillActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        intent.putExtra("bundle", bundle);
        // Revert is the only action that uses request code 101.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 接单
     * @param billVO
     * @param menuVO
     */
    private void accept(ManageBillVO billVO, MenuVO menuVO) {
        // The outcome is handled in the task's showView, not here.
        new AcceptBillAsyTask(billVO, activity, menuVO).execute();
    }

    /**
     * Inner (non-static) class, so showView can set the outer isAcceptOk and call the outer
     * onComplete.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask {

        private ManageBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(ManageBillVO billVO, Activity activity, MenuVO menuVO) {
            // activity here is the task's inherited field, not the outer one; showView uses it for
            // the dialogs.
            this.activity = activity;
            this.billVO = billVO;
            this.menuVO = menuVO;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // The execute arguments are ignored; the request is built only from the bill and menu
            // captured in the constructor.
            TemplateData templateData = new TemplateData();
            // MAINSN carries the bill id and DISPATCHSN the task id; OPERATOR needs
            // Session.currUserVO to be set, since its userId is read directly.
            templateData.putString("MAINSN", billVO.getBillId());
            templateData.putString("DISPATCHSN", billVO.getTaskId());
            templateData.putString("SPECIALTYID", billVO.getSpecialtyId());
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            // IpAddress is always sent as an empty string.
            templateData.putString("IpAddress", "");

            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            // The operation name manage_acceptBill selects the accept call on the server.
            BaseWsResponse response = ws.invoke("manage_acceptBill");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            String message = (String) result.getHashMap().get("message");
            // Only status "0" counts as success; any other value, or a missing status, takes the
            // failure branch.
            if ("0".equals(result.getHashMap().get("status"))) {
                // An empty or missing server message falls back to a fixed success text.
                if (TextUtils.isEmpty(message)) {
                    message = "接单成功！";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
                isAcceptOk = true;
                // onComplete does nothing in this class, and the flag passed on this path is
                // always true.
                onComplete(isAcceptOk, menuVO, billVO);
                // Starts the common action-register task with the bill serial number, the fixed
                // action code INCEPTBILL and the menu group code; this happens only after a
                // successful accept.
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "INCEPTBILL",
                        "IDM_PDA_ANDROID_MANAGEBILL", "");
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "接单失败！";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
                // Failure clears the flag, so a later failed accept overrides an earlier success.
                isAcceptOk = false;
            }
        }
    }
}
