/*
 * Turns a menu choice on a cut-over bill into an action: dealBill compares the menu code and
 * either opens a screen carrying the bill or runs a web-service task. Screens receive the bill
 * serialized in a Bundle under cutoffBillVO, and that Bundle is placed in the Intent extra bundle.
 * Every screen except feedback is started for a result with request code 150402. The two task
 * classes send the bill's cut-over ID and the current session user to a named service, parse the
 * reply with CutoffBillCommonResponseParser and show its message in a dialog.
 */
package com.dradatro.bill.cutoff.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.cutoff.activity.CutoffBillAppraiseActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillAuditActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillBeginActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillConfirmActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillCooperateActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillDialConfirmActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillEndActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillFeedbackActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillInformConfirmActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillReceiveActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillRevertActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillTestActivity;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 割接申请单处理业务处理类
 */
public class CutoffBillOperateBI extends BaseBI {

    /**
     * Serves as the Intent context, the caller of startActivity and startActivityForResult, and
     * the host of the task dialogs. Results for code 150402 are delivered to this activity's
     * onActivityResult.
     */
    private Activity activity;

    public CutoffBillOperateBI(Activity activity) {
        // BaseBI is given null here; this class uses its own activity field instead.
        super(null);
        this.activity = activity;
    }

    /**
     * 处理事件
     *
     * @param menu         选择的菜单
     * @param cutoffBillVO 业务单据对象
     */
    public void dealBill(MenuVO menu, CutoffBillVO cutoffBillVO) {
        // A null menu, or a menu code not matched below, does nothing. The HANDLE code picks a
        // screen from the bill's task status, and every other code maps to one fixed action.
        if (menu != null) {
            if ("IDM_PDA_ANDROID_CUTOFFBILL_HANDLE".equals(menu.menuCode)) {
                /** 处理 */
                handle(cutoffBillVO);
            } else if ("IDM_PDA_ANDROID_CUTOFFBILL_FEEDBACK".equals(menu.menuCode)) {
                feedBack(cutoffBillVO,menu);
            } else if ("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK".equals(menu.menuCode)) {
                /** 手动同步 */
                teamwork(cutoffBillVO,menu);
            } else if ("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT".equals(menu.menuCode)) {
                createEvent(cutoffBillVO,menu);
            }else if ("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM".equals(menu.menuCode)) {
                informConfirm(cutoffBillVO,menu);
            } else if ("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM".equals(menu.menuCode)) {
                dialConfirm(cutoffBillVO,menu);
            }
        }
    }

    /**
     * 拨测确认
     * @param cutoffBillVO
     * @param menu
     */
    private void dialConfirm(CutoffBillVO cutoffBillVO, MenuVO menu) {
        // The bill is passed as a Serializable, so the opened screen works on a deserialized copy,
        // not this instance. Changes made there come back only through the activity result.
        Intent intent = new Intent(activity, CutoffBillDialConfirmActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cutoffBillVO", cutoffBillVO);
        intent.putExtra("bundle", b);
        // Every screen this class starts for a result uses 150402, so the result handler cannot
        // tell them apart by request code alone.
        activity.startActivityForResult(intent,150402);
    }

    /**
     * 通知确认
     * @param cutoffBillVO
     * @param menu
     */
    private void informConfirm(CutoffBillVO cutoffBillVO, MenuVO menu) {
        Intent intent = new Intent(activity, CutoffBillInformConfirmActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cutoffBillVO", cutoffBillVO);
        intent.putExtra("bundle", b);
        activity.startActivityForResult(intent,150402);
    }

    /**
     * 手动生成割接事件
     * @param cutoffBillVO
     * @param menu
     */
    private void createEvent(CutoffBillVO cutoffBillVO, MenuVO menu) {
        // A new task object is created and executed on each call.
        new CutoffBillCreateEventAsyTask(activity,cutoffBillVO).execute();
    }

    private class CutoffBillCreateEventAsyTask extends CommonBaseAsyTask{

        /**
         * Bill whose cut-over ID is sent in the request; set once in the constructor.
         */
        private CutoffBillVO cutoffBillVO;

        public CutoffBillCreateEventAsyTask(Activity activity, CutoffBillVO cutoffBillVO) {
            super();
            // activity is a field inherited from CommonBaseAsyTask. It is set here because the
            // no-argument super() call does not receive it, and showView needs it to show its
            // dialogs.
            this.activity = activity;
            this.cutoffBillVO = cutoffBillVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String)resultResponse.getHashMap().get("message");
            // Only a status of "0" counts as success. Any other value, including a missing status,
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // GjId is the key CutoffBillCommonResponseParser fills from the GjId element. If
                // that element is absent, the value is null and string concatenation shows the
                // text "null" in the dialog.
                String GjId = (String)resultResponse.getHashMap().get("GjId");
                DialogUtil.displayWarning(activity,"系统提示",message+",割接事件ID："+GjId,false,null);
            }else{
                // An empty or absent server message is replaced by a fixed failure text, so the
                // failure dialog is never blank.
                if(TextUtils.isEmpty(message)){
                    message = "生成割接事件失败！";
                }
                DialogUtil.displayWarning(activity,"系统提示",message,false,null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // CUTOVERID comes from the bill and DEALOPERID from the logged-in user. The same user
            // ID is also passed to WsCaller as its second argument.
            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            // Because the common parser is used, only status, message, GjId and InstanceId can
            // appear in the reply map.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CutoffBillCommonResponseParser())
                    .invoke("cutoffBill_createEvent");
            return response;
        }
    }

    /**
     * 手动同步信息到10000号协同接口
     * @param cutoffBillVO
     * @param menu
     */
    private void teamwork(CutoffBillVO cutoffBillVO, MenuVO menu) {
        // Same flow as the create-event task, except that the request also carries the bill's
        // TASKID and a successful reply shows only the server message.
        new CutoffBillTeamworkAsyTask(activity,cutoffBillVO).execute();
    }

    private class CutoffBillTeamworkAsyTask extends CommonBaseAsyTask{

        private CutoffBillVO cutoffBillVO;

        public CutoffBillTeamworkAsyTask(Activity activity, CutoffBillVO cutoffBillVO) {
            super();
            this.activity = activity;
            this.cutoffBillVO = cutoffBillVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String)resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // On success the server message is shown as received and is not replaced even when
                // it is empty.
                DialogUtil.displayWarning(activity,"系统提示",message,false,null);
            }else{
                if(TextUtils.isEmpty(message)){
                    message = "手动同步信息到10000号协同接口失败！";
                }
                DialogUtil.displayWarning(activity,"系统提示",message,false,null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            // TASKID is sent alongside CUTOVERID; this is the only difference from the
            // create-event request.
            templateData.putString("TASKID", cutoffBillVO.getTaskId());
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CutoffBillCommonResponseParser())
                    .invoke("cutoffBill_teamwork");
            return response;
        }
    }

    /**
     * 反馈
     * @param cutoffBillVO
     * @param menu
     */
    private void feedBack(CutoffBillVO cutoffBillVO, MenuVO menu) {
        Intent intent = new Intent(activity, CutoffBillFeedbackActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cutoffBillVO", cutoffBillVO);
        intent.putExtra("bundle", b);
        // Started without a result, so closing the feedback screen produces no onActivityResult
        // call here.
        activity.startActivity(intent);
    }

    /**
     * 处理：按任务状态打开对应的处理界面
     * @param cutoffBillVO
     */
    private void handle(CutoffBillVO cutoffBillVO){
        // Each task status opens its own screen with the same Bundle layout and request code.
        // s_cooperate_revert and s_appraise are compared ignoring case and the others exactly. An
        // unknown or null status opens nothing, because equals and equalsIgnoreCase return false
        // for null.
        if("s_audit_local".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillAuditActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent,150402);
        }else if("s_cooperate_revert".equalsIgnoreCase(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillCooperateActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_receive".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillReceiveActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_begin".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillBeginActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_end".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillEndActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_test".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillTestActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_confirm".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillConfirmActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_revert".equals(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillRevertActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }else if("s_appraise".equalsIgnoreCase(cutoffBillVO.getTaskStatus())){
            Intent intent = new Intent(activity, CutoffBillAppraiseActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("cutoffBillVO", cutoffBillVO);
            intent.putExtra("bundle", b);
            activity.startActivityForResult(intent, 150402);
        }
    }
}
