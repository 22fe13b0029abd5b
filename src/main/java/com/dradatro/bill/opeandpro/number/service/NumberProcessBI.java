/*
 * Routes a selected menu action on a number bill to the screen that carries it out. The menuCode
 * of the MenuVO picks the branch. deal handles only the audit code, while dealBill covers
 * planAudit, reBack, revert, chgDispatch, addDispatch and creatorConfirm, and an unmatched code
 * does nothing. Each branch starts an activity with a Bundle under the extra "b" that carries the
 * bill and, in dealBill's branches, the isDetail flag. For one bill type, audit first fetches the
 * next operator through GetNextOperAsyncTask before opening the audit screen.
 */
package com.dradatro.bill.opeandpro.number.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.opeandpro.number.activity.NumCreatorConfirmActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberAddDispatchBillActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberAuditActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberChgDispatchActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberPlanAuditActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberReBackActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberRevertActivity;
import com.dradatro.bill.opeandpro.number.vo.NumberDetailVO;
import com.dradatro.bill.opeandpro.service.GetNextOperParser;
import com.dradatro.bill.opeandpro.vo.NextOperVO;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class NumberProcessBI extends BaseBI {

    /**
     * Used as the Intent context and as the screen that is finished after navigation.
     */
    private Activity activity;

    public NumberProcessBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Only the audit code is handled here, because audit also needs the bill details that decide
     * whether the next operator must be fetched first.
     */
    public void deal(MenuVO menuVo, OpeandProVO billVO, NumberDetailVO numberDetailsVO) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_AUDIT".equals(menuVo.menuCode)) {
            audit(billVO, menuVo, numberDetailsVO);
        }
    }

    public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO billVO) {}

    public void dealBill(MenuVO menuVo, OpeandProVO billVO, boolean isDetail) {

        // Matching on menuCode is exact and case-sensitive.
        if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_PLANAUDIT".equals(menuVo.menuCode)) {
            planAudit(billVO, menuVo, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REBACK".equals(menuVo.menuCode)) {
            reBack(billVO, menuVo, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REVERT".equals(menuVo.menuCode)) {
            revert(billVO, menuVo, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CHGDISPATCH".equals(menuVo.menuCode)) {
            chgDispatch(billVO, menuVo, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_ADDDISPATCH".equals(menuVo.menuCode)) {
            addDispatch(billVO, menuVo, isDetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CREATECONFIRM".equals(menuVo.menuCode)) {
            creatorConfirm(billVO, menuVo, isDetail);
        }
    }

    private void creatorConfirm(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumCreatorConfirmActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);

        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);

        activity.startActivity(intent);

        // When isDetail is true the calling activity is finished after the new one starts, so
        // pressing back does not return to it.
        if (isDetail) {
            activity.finish();
        }
    }

    private void addDispatch(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumberAddDispatchBillActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        intent.putExtra("b", b);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    private void audit(OpeandProVO billVO, MenuVO menuVO, NumberDetailVO numberDetailsVO) {
        // Bills whose type equals this literal get the next operator first, and the audit screen
        // opens only if GetNextOperAsyncTask succeeds. Any other type, including a null type,
        // opens the audit screen at once. Unlike the dealBill branches, both paths finish the
        // calling activity with no isDetail check; the async path does so only on success.
        if ("短号".equals(numberDetailsVO.getBillType())) {
            // Request parameters for the next-operator lookup: the logged-in user's loginName plus
            // the bill's TaskId, MainSn and Businesscode.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());

            new GetNextOperAsyncTask(templateData, activity, billVO, numberDetailsVO).execute();
        } else {
            Intent intent = new Intent(activity, NumberAuditActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("billVO", billVO);
            b.putSerializable("numberDetailsVO", numberDetailsVO);
            intent.putExtra("b", b);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void planAudit(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumberPlanAuditActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        intent.putExtra("b", b);
        activity.startActivity(intent);

        if (isDetail) {
            activity.finish();
        }
    }

    private void reBack(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumberReBackActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        intent.putExtra("b", b);
        activity.startActivity(intent);

        if (isDetail) {
            activity.finish();
        }
    }

    private void revert(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumberRevertActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        intent.putExtra("b", b);
        activity.startActivity(intent);

        if (isDetail) {
            activity.finish();
        }
    }

    private void chgDispatch(OpeandProVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NumberChgDispatchActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        intent.putExtra("b", b);
        b.putSerializable("isDetail", isDetail);

        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * Looks up the next operator for a bill over the web service, then opens the audit screen with
     * it. The fields hold what showView needs to build the Intent once the response is available.
     */
    private class GetNextOperAsyncTask extends CommonBaseAsyTask {
        private TemplateData  templateData;
        private OpeandProVO   billVO;
        private NumberDetailVO numberDetailsVO;

        public GetNextOperAsyncTask(TemplateData templateData, Activity activity, OpeandProVO billVO,
                NumberDetailVO numberDetailsVO) {
            this.templateData = templateData;
            // Stored on the task; showView uses this activity to start the audit screen and to
            // finish the current one.
            this.activity = activity;
            this.billVO = billVO;
            this.numberDetailsVO = numberDetailsVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only the status string "0" counts as success. Any other value, or no status at all,
            // shows a warning and leaves the current screen open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The next operator is read under the nextOperVO key and passed to the audit
                // screen with the bill and its details, all in the same "b" bundle the direct
                // audit path uses.
                NextOperVO nextOperVO = (NextOperVO) resultResponse.getHashMap().get("nextOperVO");
                Intent intent = new Intent(activity, NumberAuditActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("billVO", billVO);
                b.putSerializable("numberDetailsVO", numberDetailsVO);
                b.putSerializable("nextOperVO", nextOperVO);
                intent.putExtra("b", b);
                activity.startActivity(intent);
                activity.finish();

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取下一操作人失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends templateData as the request for the number_getNextOper operation under the
            // current login name; GetNextOperParser builds the returned response.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetNextOperParser()).invoke("number_getNextOper");
            return response;
        }
    }

}
