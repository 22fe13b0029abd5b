/*
 * Fetches the members of a bill's handling group in the background, then opens a design dialog
 * where the user picks a handler, work category, repair property, repair category and project
 * category and enters a remark and time limit. The outer task calls getGroupMember off the UI
 * thread, and its onPostExecute either warns or hands the member list to popWindowUi, which fills
 * the handler map and builds the five spinners. Each spinner's listener writes the chosen code
 * into a field, and the confirm button reads those fields, so they hold whatever was last
 * selected. Confirming starts DesignBillsAsyTask, which submits through DesignTaskService and
 * finishes the activity on success.
 */
package com.dradatro.business.bill.agentbill.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.vo.AgentBillDetailVO;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.business.bill.service.GroupMemberResponseParser;
import com.dradatro.business.bill.vo.GroupMemberVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代维设计单-处理对象组-调用接口
 */
public class DesignTask4DealObjectService extends AsyncTask<String, Void, BaseWsResponse> {
    /**
     * Loading dialog shared by both tasks; each onPreExecute replaces it with a new instance, and
     * the matching onPostExecute dismisses it.
     */
    private LoadingDialog proDialog = null;
    private Context context = null;
    /**
     * Bill being designed; it supplies the task id, the handling group to query, the current
     * category names used for preselection and the default time limit.
     */
    private AgentBillDetailVO detailVO = null;
    /**
     * Content view returned by AlertDialogUtils; the confirm handler gets the Dialog itself from
     * this view's tag.
     */
    View dialogView = null;

    Spinner sp_dealObjectID = null;
    /**
     * Member user name to user id, filled in popWindowUi; if two members share a user name, the
     * later one's id wins.
     */
    private HashMap<String, String> dealObjectIDMap = null;
    /**
     * Each of these code fields is written only by its spinner's selection listener and read when
     * the user confirms.
     */
    String dealObjectID;

    Spinner sp_workType;
    /**
     * The four option maps are built from string-array resources with "=" as the separator; the
     * spinners show their keys, and each listener looks up the value to send.
     */
    private Map<String, String> workTypeMap = null;
    String workType;

    Spinner sp_repairProp;
    private Map<String, String> repairPropMap = null;
    String repairProp;

    Spinner sp_repairType;
    private Map<String, String> repairTypeMap = null;
    String repairType;

    Spinner sp_prjType;
    private Map<String, String> prjTypeMap = null;
    String prjType;

    /**
     * Builds the option maps up front so popWindowUi can use them; the handler map starts empty
     * and is filled only after the member fetch returns.
     */
    public DesignTask4DealObjectService(final Context c, AgentBillDetailVO detailVO) {
        this.context = c;
        this.detailVO = detailVO;
        dealObjectIDMap = new HashMap<String, String>();
        intData();
    }

    private void intData() {
        workTypeMap = MapUtils.array2map(R.array.agent_bill_workType_items, "=");// 作业类别
        repairPropMap = MapUtils.array2map(R.array.agent_bill_repairProp_items, "=");// 维修属性
        repairTypeMap = MapUtils.array2map(R.array.agent_bill_repairType_items, "=");// 维修类别
        prjTypeMap = MapUtils.array2map(R.array.agent_bill_prjType_items, "=");// 工程类别
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse result = getGroupMember();
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        // Not cancelable, so the user cannot reach the screen until the member list comes back.
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        // A non-empty fault code means the call failed; a null or empty code counts as success.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            DialogUtil.displayWarning(context, "系统信息", "未能获取处理成员名单", false, null);
        }
        else {
            HashMap hmap = (HashMap) result.getHashMap().get("GroupMemberMap");
            @SuppressWarnings("unchecked")
            List<GroupMemberVO> returnList = (List) result.getHashMap().get("GroupMemberList");

            if (returnList != null) {
                // An empty list shows a warning and opens no dialog, so the dialog only appears
                // with at least one member to choose.
                if (returnList.isEmpty()) {
                    DialogUtil.displayWarning(context, "系统信息", "无成员名单", false, null);
                }
                else {
                    popWindowUi(returnList);
                }
            }
        }
    }

    /**
     * Fills the handler map, creates the dialog with its confirm handler, then wires the five
     * spinners and prefills the time limit.
     */
    private void popWindowUi(List<GroupMemberVO> memberList) {

        // The handler map must be filled before SpinnerCreater reads it for the handler spinner
        // further down.
        for (int i = 0; i < memberList.size(); i++) {
            GroupMemberVO vo = memberList.get(i);
            dealObjectIDMap.put(vo.getUserName(), vo.getUserId());
        }

        dialogView = AlertDialogUtils.alertTextDialog(context, R.layout.agent_bill_design, "管控设计", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The tag must hold the Dialog, or this cast and the later dismiss fail.
                        Dialog agentTomDialog = (Dialog) dialogView.getTag();
                        String remark = ((EditText) dialogView.findViewById(R.id.agentBill$design_et_remark)).getText()
                                .toString();

                        String timeLimit = ((EditText) dialogView.findViewById(R.id.agentBill$design_et_billLimit))
                                .getText().toString();

                        // The remark is checked before the time limit, so with both empty only the
                        // remark warning shows; the dialog stays open in either case.
                        if (TextUtils.isEmpty(remark)) {
                            DialogUtil.displayWarning(context, "系统消息", "备注不能为空", false, null);
                        }
                        else if (TextUtils.isEmpty(timeLimit)) {
                            DialogUtil.displayWarning(context, "系统消息", "时限不能为空", false, null);
                        }
                        else {
                            // The user enters hours and the server gets minutes: "2" becomes
                            // "120". QueryAgentBillParser in this document divides by 60 the other
                            // way.
                            int timeLimitInt = Integer.parseInt(timeLimit) * 60;
                            // The dialog closes only once both checks pass, just before the submit
                            // task starts.
                            agentTomDialog.dismiss();
                            AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                            agentRevertArgsVO.setOperateWay("PDA");
                            // The operate source is the current user's mobile phone number, and
                            // the login name also comes from the session.
                            agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                            agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);
                            agentRevertArgsVO.setTaskId(detailVO.getTaskId());
                            agentRevertArgsVO.setRemark(remark);
                            agentRevertArgsVO.setTimeLimit(String.valueOf(timeLimitInt));
                            agentRevertArgsVO.setDealObjectID(dealObjectID);
                            agentRevertArgsVO.setWorkType(workType);
                            agentRevertArgsVO.setRepairProp(repairProp);
                            agentRevertArgsVO.setRepairType(repairType);
                            agentRevertArgsVO.setPrjType(prjType);
                            // The submit runs on its own AsyncTask so the network call stays off
                            // the UI thread.
                            new DesignBillsAsyTask().execute(agentRevertArgsVO);
                        }

                    }
                });

        // Each of the four category spinners follows the same pattern: SpinnerCreater builds it
        // from the map, onCreat returns the spinner to keep using, and setSelection picks the item
        // whose index getIndex finds for the bill's current name, with a null name looked up as
        // "".
        sp_workType = (Spinner) dialogView.findViewById(R.id.agentBill$design_choice_workType);
        SpinnerCreater sc1 = new SpinnerCreater(context, sp_workType, workTypeMap, true);
        sp_workType = sc1.onCreat();
        sp_workType.setSelection(sc1.getIndex(detailVO.getWorkTypeName() == null ? "" : detailVO.getWorkTypeName()));
        sp_workType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text is a map key, so the stored value is that key's mapped code; for
                // example, selecting an item "X" stores workTypeMap.get("X").
                workType = workTypeMap.get((String) sp_workType.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_repairProp = (Spinner) dialogView.findViewById(R.id.agentBill$design_choice_repairProp);
        SpinnerCreater sc2 = new SpinnerCreater(context, sp_repairProp, repairPropMap, true);
        sp_repairProp = sc2.onCreat();
        sp_repairProp.setSelection(sc2.getIndex(detailVO.getRepairPropName() == null ? "" : detailVO.getRepairPropName()));
        sp_repairProp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repairProp = repairPropMap.get((String) sp_repairProp.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_repairType = (Spinner) dialogView.findViewById(R.id.agentBill$design_choice_repairType);
        SpinnerCreater sc3 = new SpinnerCreater(context, sp_repairType, repairTypeMap, true);
        sp_repairType = sc3.onCreat();
        sp_repairType.setSelection(sc3.getIndex(detailVO.getRepairTypeName() == null ? "" : detailVO.getRepairTypeName()));
        sp_repairType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repairType = repairTypeMap.get((String) sp_repairType.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_prjType = (Spinner) dialogView.findViewById(R.id.agentBill$design_choice_prjType);
        SpinnerCreater sc4 = new SpinnerCreater(context, sp_prjType, prjTypeMap, true);
        sp_prjType = sc4.onCreat();
        sp_prjType.setSelection(sc4.getIndex(detailVO.getPrjTypeName() == null ? "" : detailVO.getPrjTypeName()));
        sp_prjType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prjType = prjTypeMap.get((String) sp_prjType.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Unlike the four category spinners, the handler spinner gets no preselection from the
        // bill.
        sp_dealObjectID = (Spinner) dialogView.findViewById(R.id.agentBill$design_choice_dealObjectID);
        SpinnerCreater sc5 = new SpinnerCreater(context, sp_dealObjectID, dealObjectIDMap, true);
        sp_dealObjectID = sc5.onCreat();
        sp_dealObjectID.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected user name back to its user id through the map filled at the
                // top of popWindowUi.
                dealObjectID = dealObjectIDMap.get((String) sp_dealObjectID.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Prefills the time limit from the bill, so confirming without editing sends it back; the
        // confirm handler multiplies this field by 60.
        final EditText et_billLimit = (EditText) dialogView.findViewById(R.id.agentBill$design_et_billLimit);// 时限
        et_billLimit.setText(detailVO.getBillLimit());
    }

    /**
     * Asks coInterfaceBO.selectAllUserByOrgId for the users of the bill's handling group, sent as
     * orgId and called as the current session user; GroupMemberResponseParser reads the reply into
     * the map whose GroupMemberList entry onPostExecute uses.
     */
    public BaseWsResponse getGroupMember() {
        TemplateData templateData = new TemplateData();
        templateData.putString("orgId", detailVO.getDealObjectGroup());// 处理对象流向
        WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new GroupMemberResponseParser());
        BaseWsResponse result = ws.invoke("coInterfaceBO.selectAllUserByOrgId");
        return result;
    }

    /**
     * 代维设计单管控指派异步任务
     */
    private class DesignBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {
        /**
         * Kept as a field because onPostExecute reads the response map that designTask stored on
         * this same instance.
         */
        DesignTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new DesignTaskService();

            // Only the first argument is submitted.
            BaseWsResponse result = service.designTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(context);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "操作失败！", false, null);
                proDialog.dismiss();
            } else {
                // Success is decided by the status entry of the reply's commonMap matching "200
                // OK", ignoring case; any other status shows the failure warning.
                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(context, "系统提示", "操作成功！", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent();
                            // 标记已处理
                            Session.getSession().setAttribute("isWorked", true);
                            Activity activity = (Activity) context;
                            activity.finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "操作失败！", false, null);
                }
            }
        }
    }

}
