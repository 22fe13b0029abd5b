/*
 * Dispatches the menu actions on a business-keep bill to the screen or web-service call that
 * performs each one. dealBill compares the menu code with a fixed set of codes and calls one
 * private handler. Most handlers pack the bill into an Intent and start an activity from the
 * stored Activity, and some of them expect a result back. Accept and contact history instead run
 * inner async tasks: each builds a TemplateData request, invokes a named service through WsCaller
 * and reacts to the parsed response in showView. A successful accept is passed to the onComplete
 * hook and then registered as an action.
 */
package com.dradatro.bill.businesskeep.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.businesskeep.activity.BusiKeepBackBillActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepBookingActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepChangeActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepEditTelActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepFeedbackActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepHisRecordActivity;
import com.dradatro.bill.businesskeep.activity.BusiKeepRevertBillActivity;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.businesskeep.vo.BusiKeepHisRecordInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.marginal.activity.MarginalActivity;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.activity.ToolsBdDetailQueryActivity;
import com.dradatro.tools.activity.ToolsBdQueryActivity;
import com.dradatro.utils.NativeNetMap;

import java.io.Serializable;
import java.util.List;

public class BusiKeepBillBI extends BaseBI {

    /**
     * Context that every handler uses to build Intents, start activities and show dialogs; only
     * the one-argument constructor sets it.
     */
    private Activity activity;
    /**
     * Outcome of the latest accept request, written by AcceptBillAsyTask.showView: true after
     * status 0, false otherwise.
     */
    private boolean  isAcceptOk;

    /**
     * Leaves activity null, and every action reached through dealBill needs it, so callers that
     * dispatch menu actions use the Activity constructor.
     */
    public BusiKeepBillBI(){
        super(null);
    }

    public BusiKeepBillBI(Activity activity){
        super(null);
        this.activity = activity;
    }

    /**
     * Compares the constant with menuVO.menuCode, so a null code matches nothing; at most one
     * handler runs, and a code that matches none is ignored without any message.
     */
    public void dealBill(MenuVO menuVO, BusiKeepBillVO billVO) {
        if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT".equals(menuVO.menuCode)) {
            // 接单
            accept(billVO, menuVO);
        }else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT".equals(menuVO.menuCode)) {
        	// 复位
        	revert(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_CHANGE".equals(menuVO.menuCode)) {
            // 改派
            change(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD".equals(menuVO.menuCode)) {
            // 接触历史信息
            hisRecord(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_BACKBILL".equals(menuVO.menuCode)) {
            // 退单
            backBill(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_FEEDBACK".equals(menuVO.menuCode)) {
            // 回单
            feedback(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_MARGINAL".equals(menuVO.menuCode)) {
            // 现场工了
            marginal(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_EDITTEL".equals(menuVO.menuCode)) {
            // 联系电话修改
            editTel(billVO, menuVO);
        }  else if("IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING".equals(menuVO.menuCode)){
            //预约
            booking(billVO,menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_BDRECOED".equals(menuVO.menuCode)) {
            //宽带账号记录单查询
            bdRecord(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_BDQUERY".equals(menuVO.menuCode)) {
            //宽带动态信息查询
            bdQuery(billVO, menuVO);
        }
    }

    /**
     * Sends the bill as plain string extras rather than as a serialized VO; bdRecord sends the
     * same extras to a different screen.
     */
    private void bdQuery(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ToolsBdQueryActivity.class);
        intent.putExtra("accounts", billVO.getAccessAccount());
        intent.putExtra("mainSn", billVO.getMainSn());
        intent.putExtra("regionId", "");  //该模块无REGION_ID
        intent.putExtra("billType", "BUSIKEEP");

        activity.startActivity(intent);
    }

    private void bdRecord(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ToolsBdDetailQueryActivity.class);
        intent.putExtra("accounts", billVO.getAccessAccount());
        intent.putExtra("mainSn", billVO.getMainSn());
        intent.putExtra("regionId", "");  //该模块无REGION_ID
        intent.putExtra("billType", "BUSIKEEP");

        activity.startActivity(intent);
    }

    /**
     * booking, editTel, feedback and backBill all store the whole bill as a Serializable under
     * billVO in a Bundle, which is itself put into the extra named bundle.
     */
    private void booking(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, BusiKeepBookingActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }

    private void editTel(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, BusiKeepEditTelActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);

    }

    /**
     * Unlike the other bill screens, this one gets the bill under the key busiKeepBillVO, not
     * billVO.
     */
    private void marginal(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, MarginalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("busiKeepBillVO", billVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    private void feedback(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, BusiKeepFeedbackActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }

    /**
     * Started for a result with request code 15050701, so the calling activity's onActivityResult
     * sees this code when the back-bill screen finishes.
     */
    private void backBill(BusiKeepBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, BusiKeepBackBillActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("billVO", billVO);
        intent.putExtra("bundle", b);
        activity.startActivityForResult(intent, 15050701);
    }

    /**
     * Opens no screen directly: the task first fetches the contact history and opens the history
     * screen only if records come back.
     */
    private void hisRecord(BusiKeepBillVO billVO, MenuVO menuVO) {
        new BusiKeepHisRecordAsyTask(activity, billVO).execute();
    }

    /**
     * The target is set with setClass after the Intent is built, which has the same effect as the
     * two-argument constructor used elsewhere.
     */
    private void change(BusiKeepBillVO billVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        intent.setClass(activity, BusiKeepChangeActivity.class);
        // Request code 101 is shared with revert, so a result under 101 can come from either
        // screen.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Runs in the background; the caller learns the outcome only through the dialog, isAcceptOk
     * and onComplete.
     */
    private void accept(BusiKeepBillVO billVO, MenuVO menuVO) {
        new AcceptBillAsyTask(billVO, activity, menuVO).execute();
    }
    
    /**
     * Passes only mainSn and dispatchSn as string extras instead of the whole bill.
     */
    private void revert(BusiKeepBillVO billVO, MenuVO menuVO) {
    	Intent intent = new Intent(activity, BusiKeepRevertBillActivity.class);
    	intent.putExtra("mainSn", billVO.getMainSn());
    	intent.putExtra("dispatchSn", billVO.getDispatchSn());
    	activity.startActivityForResult(intent, 101);
    }

    /**
     * Calls busiKeep_accept for one bill: service builds and sends the request, and showView reads
     * the returned status.
     */
    private class AcceptBillAsyTask extends CommonBaseAsyTask {

        private BusiKeepBillVO billVO;
        private MenuVO         menuVO;

        public AcceptBillAsyTask(BusiKeepBillVO billVO, Activity activity, MenuVO menuVO){
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        };

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status 0 is the only success value; any other status, including a missing one, takes
            // the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                // Reached only on success, so onComplete always gets true here, and it runs before
                // the INCEPTBILL action is registered.
                onComplete(isAcceptOk, menuVO, billVO);
                // 接单行为注册
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "INCEPTBILL", "IDM_PDA_ANDROID_BILL_BUSIKEEP", "");
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
                isAcceptOk = false;
            }
        }

        /**
         * The request carries the dispatch serial, the current user id as operator and the device
         * IP; the parsed response goes on to showView.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DispatchSn", billVO.getDispatchSn());
            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());

            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("busiKeep_accept");
            return response;
        }

    }

    /**
     * Fetches the contact history for one bill, then either opens the history screen or shows a
     * warning.
     */
    private class BusiKeepHisRecordAsyTask extends CommonBaseAsyTask {

        private BusiKeepBillVO billVO;

        public BusiKeepHisRecordAsyTask(Activity activity, BusiKeepBillVO billVO){
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Three outcomes: status 0 with a non-empty list opens the screen, status 0 with a
            // null or empty list warns that the history is empty, and any other status shows the
            // server message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<BusiKeepHisRecordInfoVO> hisRecordInfoVOList = (List<BusiKeepHisRecordInfoVO>) resultResponse.getHashMap().get("hisRecordInfoVOList");
                if (hisRecordInfoVOList != null && hisRecordInfoVOList.size() > 0) {
                    Intent intent = new Intent(activity, BusiKeepHisRecordActivity.class);
                    Bundle b = new Bundle();
                    // putSerializable needs a Serializable, so the List is cast; a list type that
                    // does not implement Serializable would throw ClassCastException here.
                    b.putSerializable("hisRecordInfoVOList", (Serializable) hisRecordInfoVOList);
                    intent.putExtra("bundle", b);
                    activity.startActivity(intent);
                    // The HISRECORG action is registered only when the screen is opened, not when
                    // the history is empty.
                    new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "HISRECORG", "IDM_PDA_ANDROID_BILL_BUSIKEEP", "");
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "接触历史信息为空！", false, null);
                }
            } else {
                // TextUtils.isEmpty treats null and an empty string alike, so both fall back to
                // the fixed failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "接触历史信息查询失败！";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // With a null bill the request is still sent, only without MainSn and DispatchSn.
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            }
            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());

            // Uses BusiKeepGetHisRecordInfoParser rather than the common parser; showView reads
            // the result from its map under hisRecordInfoVOList.
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new BusiKeepGetHisRecordInfoParser());
            BaseWsResponse response = caller.invoke("busiKeep_hisRecord");
            return response;
        }
    }

    /**
     * Does nothing in this class; it is called only after a successful accept, so a subclass that
     * overrides it receives the accepted menu and bill.
     */
    public void onComplete(boolean isAcceptOK, MenuVO menuVO, BusiKeepBillVO currItemVO) {

    }
}
