/*
 * Sends a bill picked from a menu to the screen or server action that matches the menu's code.
 * dealBill compares menuVO.menuCode with fixed codes. Most matches open one activity, passing the
 * bill and the isDetail flag, and close the caller when isDetail is true. The accept code instead
 * runs AcceptBillAsyTask, which calls the "version_acceptBill" web service, shows the result in a
 * dialog, records it in isAcceptOk and calls onComplete only when it succeeds. The activity field
 * must be set through the one-argument constructor before dealBill runs, since every branch uses
 * it.
 */
package com.dradatro.bill.opeandpro.version.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionAreaSignBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionAreaTransAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionAreaYesBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionCopypersonYesBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionCreatorConfirmActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionEvaluteActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionEvaluteConfirmActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionLeaderAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionLeaderYesBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionLocalSignBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionOpeAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionRevertBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionSubmitAuditActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionTurnBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * Holds no bill state of its own: each dealBill call works only on the arguments passed in plus
 * the activity given at construction.
 */
public class VersionBillBI extends BaseBI {

    /**
     * Context for every intent, every startActivity/finish call and the accept task; it stays null
     * with the no-argument constructor, so dealBill on such an instance throws
     * NullPointerException for any matched code.
     */
    private Activity activity;
    /**
     * Written only by AcceptBillAsyTask.showView: true after a "0" status, false otherwise; the
     * class reads it only when passing it to onComplete.
     */
    private boolean isAcceptOk;

    public VersionBillBI(){
        super(null);
    }

    /**
     * Empty hook, called only on a successful accept and always with result true; a failed accept
     * never reaches it, so a subclass overriding it sees successes only.
     */
    public void onComplete(boolean result, MenuVO menuVO, OpeandProVO billVO) {}

    public VersionBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Checks codes in order and stops at the first match; an unknown code does nothing. Because
     * each literal calls equals, a null menuCode falls through silently, but a null menuVO throws.
     * isDetail is ignored for accept and feedback.
     */
    public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEAAUDIT".equals(menuVO.menuCode)) {
            leaderaudit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREATRANSAUDIT".equals(menuVO.menuCode)) {
            areatransaudit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAOPEAUDIT".equals(menuVO.menuCode)) {
            opeaudit(billVO, menuVO, isDetail);
        }  else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LOCALSIGN".equals(menuVO.menuCode)) {
            localsign(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREASIGN".equals(menuVO.menuCode)) {
            areasign(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_COPYPERYES".equals(menuVO.menuCode)) {
            copypersonyes(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEADERYES".equals(menuVO.menuCode)) {
            leaderyes(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAYES".equals(menuVO.menuCode)) {
            areayes(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_FEEDBACK".equals(menuVO.menuCode)) {
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN".equals(menuVO.menuCode)) {
            turn(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_CREATORCONFIRM".equals(menuVO.menuCode)) {
            creatorConfirm(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTE".equals(menuVO.menuCode)) {
            evalute(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTECONFIRM".equals(menuVO.menuCode)) {
            evaluteConfirm(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_VERSION_SUBMITAUDIT".equals(menuVO.menuCode)) {
            submitAudit(billVO, menuVO, isDetail);
        }
    }

    /** 提交审核 */
    private void submitAudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // The bill and flag go into a nested bundle stored under the extra "b", not straight onto
        // the intent, and the same key layout is used by every screen-opening method here.
        Intent intent = new Intent(activity, VersionSubmitAuditActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // When opened from a detail page, the caller is finished so it drops out of the back stack
        // and pressing back does not return to the stale bill.
        if (isDetail) {
            activity.finish();
        }
    }

    /** 评估确认 */
    private void evaluteConfirm(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit; only the target activity class differs.
        Intent intent = new Intent(activity, VersionEvaluteConfirmActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 评估 */
    private void evalute(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the evaluation screen.
        Intent intent = new Intent(activity, VersionEvaluteActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 创建者确认 */
    private void creatorConfirm(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the creator-confirmation screen.
        Intent intent = new Intent(activity, VersionCreatorConfirmActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 领导审核 */
    private void leaderaudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Reached for the leader-audit code; same bundle layout and finish rule as submitAudit.
        Intent intent = new Intent(activity, VersionLeaderAuditBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 领导会签结果 */
    private void leaderyes(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the leader sign-off result screen.
        Intent intent = new Intent(activity, VersionLeaderYesBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }


    /** 地市转审 */
    private void areatransaudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the city transfer-audit screen.
        Intent intent = new Intent(activity, VersionAreaTransAuditBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 抄送人审阅结果 */
    private void copypersonyes(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the copy-recipient result screen.
        Intent intent = new Intent(activity, VersionCopypersonYesBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 地市领导会签 */
    private void areasign(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the city leader sign-off screen.
        Intent intent = new Intent(activity, VersionAreaSignBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 本地领导会签 */
    private void localsign(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the local leader sign-off screen.
        Intent intent = new Intent(activity, VersionLocalSignBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 地市运维审核 */
    private void opeaudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the city operations audit screen.
        Intent intent = new Intent(activity, VersionOpeAuditBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 地市领导会签结果 */
    private void areayes(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the city sign-off result screen.
        Intent intent = new Intent(activity, VersionAreaYesBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 打回 */
    private void revert(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the send-back screen.
        Intent intent = new Intent(activity, VersionRevertBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 发版升级单 转单 */
    private void turn(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        // Same steps as submitAudit, opening the transfer screen.
        Intent intent = new Intent(activity, VersionTurnBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /** 回复 */
    private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
        // Unlike the other screen-opening methods, the bundle carries no "isDetail" entry and the
        // caller is never finished.
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    /** 接单 */
    private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
        // Returns as soon as the task is started; the outcome arrives later through showView, so
        // nothing after dealBill can rely on the bill being accepted yet.
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }
    /**
     * An inner class rather than a static one, so showView can write the outer isAcceptOk and call
     * the outer onComplete.
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask {
        private OpeandProVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(OpeandProVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            // Assigns the activity field inherited from CommonBaseAsyTask, not the outer class's
            // field; the unqualified activity used in showView resolves to this inherited field.
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success is only the exact string "0" under "status". For example, status "0" shows
            // the success dialog, sets isAcceptOk to true and calls onComplete(true, menuVO,
            // billVO).
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                // The failure text appends the same "status" value; for example, status "2" gives
                // "接单失败！2". A null status becomes empty so the text stays at the fixed prefix
                // instead of ending in "null"; onComplete is not called on this path.
                String message = (String) resultResponse.getHashMap().get("status");
                if (message == null)message = "";
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Request fields come from the bill and from Session.currUserVO, so a user must be in
            // the session or this throws NullPointerException; ProcDesc is sent as an explicit
            // null.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            templateData.putString("ProcDesc", null);
            // Passes the login name a second time to WsCaller alongside the template, and parses
            // the reply with CommonWsResponseParser, whose map supplies the "status" read in
            // showView.
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            // The operation name "version_acceptBill" selects the server call; the response goes
            // back unchanged to the base task, which hands it to showView.
            BaseWsResponse response =wsCaller.invoke("version_acceptBill");

            return response;
        }
    }
}
