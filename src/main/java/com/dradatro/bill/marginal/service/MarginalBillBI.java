/*
 * Routes a bill action chosen from a menu to its handler. Three of the four known menu codes open
 * a screen and pass the bill along. Accepting sends the bill's MainSn and DispatchSn, with the
 * current user's id, to the marginal_accept web service through an AcceptBillAsyTask, and the
 * reply is read by QuertyMarginalBillWsResponseParser. showView reports the outcome in a dialog,
 * and only a status of "0" counts as success, which sets isAcceptOk and calls onComplete, an empty
 * hook that subclasses can override.
 */
package com.dradatro.bill.marginal.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.marginal.activity.MarginalChangeActivity;
import com.dradatro.bill.marginal.activity.MarginalFeedbackActivity;
import com.dradatro.bill.marginal.activity.MarginalRevertActivity;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class MarginalBillBI extends BaseBI {

    private Activity activity;
    /**
     * isAcceptOk is set by showView after each accept reply: true only when the status is "0",
     * false for a failure status or a missing reply.
     */
    private boolean isAcceptOk, isAllOk;

    private Boolean REVERFLAG = false;

    private BaseWsResponse noteTypeResponse;
    private BaseWsResponse changeReasonResponse;

    private List<ItemInfoVO> noteItemInfoList;
    private List<ItemInfoVO> reasonItemInfoList;

    public MarginalBillBI(Activity activity){
        // Passes null to BaseBI; the activity kept here is what the handlers below use to start
        // screens, and what accept hands to its task for dialogs.
        super(null);
        this.activity = activity;
    }

    /**
     * Compares menuVO.menuCode against the four codes in turn. Any other code, including null,
     * does nothing, while a null menuVO throws NullPointerException.
     */
    public void dealBill(MenuVO menuVO, MarginalVO billVO) {
        if ("IDM_PDA_ANDROID_MARGINALBILL_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO,menuVO);
        }else if("IDM_PDA_ANDROID_MARGINALBILL_FEEDBACK".equals(menuVO.menuCode)){
            feedBack(billVO,menuVO);
        }else if("IDM_PDA_ANDROID_MARGINALBILL_REVERT".equals(menuVO.menuCode)){
            revert(billVO,menuVO);
        }else if("IDM_PDA_ANDROID_MARGINALBILL_CHANGE".equals(menuVO.menuCode)){
            change(billVO,menuVO);
        }
    }

    private void change(MarginalVO billVO,MenuVO menuVO){
        Intent detailIn = new Intent(activity, MarginalChangeActivity.class);
        Bundle b = new Bundle();
        // The bill travels inside a nested Bundle under extra "b" with key "billVO", so the target
        // screen has to get the "b" Bundle first and then read "billVO" from it.
        detailIn.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(detailIn);
    }

    private void revert(MarginalVO billVO,MenuVO menuVO){
        Intent detailIn = new Intent(activity, MarginalRevertActivity.class);
        Bundle b = new Bundle();
        detailIn.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(detailIn);
    }

    private void feedBack(MarginalVO billVO,MenuVO menuVO){
        Intent detailIn = new Intent(activity, MarginalFeedbackActivity.class);
        Bundle b = new Bundle();
        detailIn.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(detailIn);
    }

    private void accept(MarginalVO installBillVO, MenuVO menuVO){
        // A new task is built for each accept, and its result reaches onComplete only through
        // showView.
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }

    private class AcceptBillAsyTask extends CommonBaseAsyTask {
        private MarginalVO billVO;

        private MenuVO menuVO;

        public AcceptBillAsyTask(MarginalVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            // Assigns the activity field inherited from CommonBaseAsyTask, which showView uses to
            // show its dialogs.
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null map means no usable reply was parsed, so a network or administrator hint is
            // shown instead of a status.
            if (resultResponse.getHashMap() != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                    isAcceptOk = true;
                    onComplete(isAcceptOk,menuVO,billVO);
                } else {
                    // Uses the server's message when one is present, otherwise a fixed failure
                    // text; onComplete is not called on this path.
                    DialogUtil.displayWarning(activity, "系统提示", resultResponse.getHashMap().get("message") == null ? "接单失败！" : resultResponse.getHashMap().get("message").toString(), false, null);
                    isAcceptOk = false;
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "接口返回为空,请检查网络或者联系管理员查看！", false, null);
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN",billVO.getMainSn());
            templateData.putString("DISPATCHSN",billVO.getDispatchSn());
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("IPADDRESS","");
            // The parser stores RETURNCODE under "status" and MESSAGE under "message", which are
            // the keys showView reads.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new QuertyMarginalBillWsResponseParser()).invoke("marginal_accept");
            return response;
        }
    }

    /**
     * Empty by default and called only after a successful accept, so sucess is always true when it
     * runs from this class.
     */
    public void onComplete(boolean sucess,MenuVO menuVO,MarginalVO billVO){}
}
