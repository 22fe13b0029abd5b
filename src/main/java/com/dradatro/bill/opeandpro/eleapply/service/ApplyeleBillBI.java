/*
 * Routes a bill picked from a menu to the screen that handles it. dealBill compares the menu's
 * code against a fixed set of codes and calls one private helper. That helper opens the matching
 * activity and passes the bill in a Bundle under the extra key "b". All helpers share the activity
 * field as their launch context and, for detail screens, as the screen to close afterwards. An
 * instance therefore needs an Activity before dealBill is called.
 */
package com.dradatro.bill.opeandpro.eleapply.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleAcceptBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleAddeleBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleLocalAuditBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleLocalYesBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleNowProtectBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleOpeYesBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleSubmitAuditActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleTurnBillActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 用电申请单据业务处理类
 */
public class ApplyeleBillBI extends BaseBI {
    /**
     * Launch context for every Intent, and the screen finished when isDetail is true; only the
     * one-argument constructor sets it.
     */
    private Activity activity;

    /**
     * Leaves activity null, so an instance built this way has no context for the navigation that
     * dealBill performs; use the Activity constructor for that.
     */
    public ApplyeleBillBI() {
        super(null);
    }

    public ApplyeleBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Picks the handler by exact, case-sensitive match of menuVO.menuCode. A code matching none of
     * the nine branches does nothing, and a null code also falls through because each literal is
     * the receiver of equals. isDetail is forwarded to every handler except feedBack. Example: a
     * code ending in _TURN opens FeedbackActivity, while _CHGDISPATCH opens
     * ApplyeleTurnBillActivity.
     */
    public void dealBill(MenuVO menuVO, OpeandProVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AUDIT".equals(menuVO.menuCode)) { // 局端受理
            accept(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_NATIVECHECK".equals(menuVO.menuCode)) { // 现场验收
            nowprotect(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALAUDIT".equals(menuVO.menuCode)) { //现场预审
            localaudit(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AREACONFIRM".equals(menuVO.menuCode)) { // 用电启动确认地市
            opeyes(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALCONFIRM".equals(menuVO.menuCode)) { // 用电启动现场
            localyes(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_ADDELE".equals(menuVO.menuCode)) { // 基站增容
            addele(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_TURN".equals(menuVO.menuCode)) { // 反馈
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_CHGDISPATCH".equals(menuVO.menuCode)) { // 转派
            chgDispatch(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_SUBMITAUDIT".equals(menuVO.menuCode)) { // 提交预审
            submitAudit(billVO, menuVO, isDetail);
        }
    }

    /**
     * Opens ApplyeleSubmitAuditActivity. Here and in the handlers below, the Bundle under "b"
     * carries the bill as "billVO" and the flag as "isDetail", so any screen reading them has to
     * use these same keys.
     */
    private void submitAudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleSubmitAuditActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        // The flag is boxed to Boolean and stored through putSerializable rather than putBoolean.
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // When called from a detail screen, that screen is closed after the next one starts, so
        // Back does not return to it; called from a list, the list stays on the stack.
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleTurnBillActivity for the _CHGDISPATCH code, with the same bundle layout and
     * detail-screen closing as submitAudit.
     */
    private void chgDispatch(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleTurnBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleAcceptBillActivity for the _AUDIT code.
     */
    private void accept(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleAcceptBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleLocalYesBillActivity for the _LOCALCONFIRM code.
     */
    private void localyes(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleLocalYesBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleNowProtectBillActivity for the _NATIVECHECK code.
     */
    private void nowprotect(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleNowProtectBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleAddeleBillActivity for the _ADDELE code.
     */
    private void addele(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleAddeleBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleOpeYesBillActivity for the _AREACONFIRM code.
     */
    private void opeyes(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleOpeYesBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens ApplyeleLocalAuditBillActivity for the _LOCALAUDIT code.
     */
    private void localaudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, ApplyeleLocalAuditBillActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        bundle.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Opens FeedbackActivity for the _TURN code with only the bill in the bundle; no isDetail
     * entry is written and the current screen is never finished.
     */
    private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("b", bundle);
        bundle.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }
}
