/*
 * Lets the applicant either agree to or reject a bill, and on rejection choose which tasks are
 * sent back. The bill and the isDetail flag come from the launching Intent. Picking the "no" radio
 * button clears the earlier state and starts GetBackOrgListAsyncTask, whose showView fills taskLL
 * with one checkbox per returned task. Checkbox listeners keep seltaskInfoList in step with what
 * is ticked. On submit, the ticked task IDs are joined into taskInfoVOBuilder, and BillAsyncTask
 * posts them with the result code. Its response sets the shared Contans.returnOK flag, which
 * returnDetail reads to decide whether to reopen the details screen.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.product.service.GetBackOrgListParser;
import com.dradatro.bill.opeandpro.product.vo.TaskInfoVO;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请人确认
 */
public class VersionCreatorConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bill passed in by the caller. It supplies MainSn, Businesscode and the old TaskId to both
     * requests, and it is handed back to the details screen by returnDetail.
     */
    private OpeandProVO billVO;

    private EditText procDescET;// 描述

    /**
     * The row and its container are shown only while "no" is selected. At submit time, taskTR's
     * visibility decides whether a task must be chosen.
     */
    private TableRow taskTR;
    private LinearLayout taskLL;
    /**
     * Candidate tasks from the most recent fetch. The field is reassigned from the response on
     * each fetch.
     */
    private List<TaskInfoVO> taskInfoVOList;
    /**
     * Holds the chosen task IDs joined as a comma-terminated string, sent as TaskId. It is emptied
     * whenever "yes" is chosen, so agreeing sends an empty TaskId.
     */
    private StringBuilder taskInfoVOBuilder;
    /**
     * Tasks whose checkboxes are ticked. The listeners add and remove the same VO objects, so the
     * order follows the order of ticking.
     */
    private List<TaskInfoVO> seltaskInfoList;
    /**
     * True when this screen was opened from the details screen. Cancel and return then go through
     * returnDetail before finishing.
     */
    private boolean isDetail;
    private String result = "1";// 状态为同意
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_eoms_creatorconfirm);

        // Precondition: the Intent must carry bundle "b" with "billVO" and "isDetail". A missing
        // bundle, or a missing isDetail being unboxed, throws here and the screen fails to open.
        Bundle bundle = this.getIntent().getBundleExtra("b");
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button button = (Button) this.findViewById(R.id.sys$btn_return);
        button.setOnClickListener(this);

        TextView textView = (TextView) this.findViewById(R.id.sys$tv_title);
        textView.setText("申请人确认");

        Button define = (Button) this.findViewById(R.id.bill_eoms_createConfirm_define);
        Button cancel = (Button) this.findViewById(R.id.bill_eoms_createConfirm_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        procDescET = (EditText) this.findViewById(R.id.bill_eoms_createConfirm_et_procDesc);

        taskTR = (TableRow) this.findViewById(R.id.bill_eoms_createConfirm_task_row);
        taskLL = (LinearLayout) this.findViewById(R.id.bill_eoms_createConfirm_ll_container);

        final RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_eoms_createConfirm_dealResult_y);
        final RadioButton buttonno = (RadioButton) this.findViewById(R.id.bill_eoms_createConfirm_dealResult_n);
        final RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.bill_eoms_createConfirm_dealResult);

        // These are created before any radio change, so submitting with "yes" still selected finds
        // empty, non-null collections.
        taskInfoVOBuilder = new StringBuilder();
        taskInfoVOList = new ArrayList<TaskInfoVO>();
        seltaskInfoList = new ArrayList<TaskInfoVO>();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup v, int checkedId) {
                // Each switch to "no" wipes the old checkboxes and selections and fetches again.
                // Toggling back and forth therefore neither duplicates rows nor keeps stale picks.
                if (checkedId == buttonno.getId()) {
                    taskTR.setVisibility(View.VISIBLE);
                    taskLL.setVisibility(View.VISIBLE);
                    result = "0";// 状态为不同意
                    taskLL.removeAllViews();
                    taskInfoVOBuilder = new StringBuilder();
                    seltaskInfoList = new ArrayList<TaskInfoVO>();
                    taskInfoVOList = new ArrayList<TaskInfoVO>();
                    new GetBackOrgListAsyncTask(VersionCreatorConfirmActivity.this).execute();
                } else if (checkedId == buttonyes.getId()) {
                    taskTR.setVisibility(View.GONE);
                    taskLL.setVisibility(View.GONE);
                    result = "1";// 状态为同意
                    // Only the builder is cleared. seltaskInfoList keeps its entries, but because
                    // taskTR is now hidden the submit path skips it, and TaskId is sent empty.
                    taskInfoVOBuilder.setLength(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and the title-bar return button behave the same way: they go through
            // returnDetail when isDetail is set, then finish.
            case R.id.bill_eoms_createConfirm_cancel:
                if(isDetail){
                    returnDetail();
                }
                VersionCreatorConfirmActivity.this.finish();
                break;
            case R.id.bill_eoms_createConfirm_define:
                try {
                    // The builder is rebuilt from the current selection. For example, ticked tasks
                    // with IDs T1 then T2 give "T1,T2,", including the trailing comma.
                    if (taskTR.getVisibility() == View.VISIBLE) {
                        taskInfoVOBuilder.setLength(0);
                        for (int i = 0; i < seltaskInfoList.size(); i++) {
                            taskInfoVOBuilder.append(seltaskInfoList.get(i).getTaskId()).append(",");
                        }

                        // If nothing is ticked, the builder stays empty. The user gets a warning
                        // and no request is sent.
                        if (TextUtils.isEmpty(taskInfoVOBuilder.toString())) {
                            DialogUtil.displayWarning(this, "系统提示", "重派任务单不能为空！", false, null);
                            return;
                        }
                    }

                    // Request for the confirm call. DealResult is "1" or "0" from the radio group,
                    // and OldTaskId is the bill's own task.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("TaskId", taskInfoVOBuilder.toString());
                    templateData.putString("DealResult", result);
                    templateData.putString("OldTaskId", billVO.getTaskId());
                    templateData.putString("ProcDesc", procDescET.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    // The outcome is handled in BillAsyncTask.showView.
                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.sys$btn_return:
                if(isDetail){
                    returnDetail();
                }
                VersionCreatorConfirmActivity.this.finish();
                break;
        }
    }
    
    /**
     * Reopens the details screen with the same bill unless Contans.returnOK is set. After a
     * successful confirm, leaving just closes this screen. The flag is a shared static that the
     * other version screens also write.
     */
    private void returnDetail(){
        if(!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the prepared templateData to "productTask_creatorConfirm" and reports the outcome
     * through a dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status");
            // A status of "0" means success. The flag is set and the screen closed only when the
            // user taps the dialog, not when the response arrives.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(VersionCreatorConfirmActivity.this, "系统提示", "申请人确认成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                VersionCreatorConfirmActivity.this.finish();
                            }
                        });
            } else{
                // On failure the flag is cleared, so a later cancel or return reopens the details
                // screen. The activity stays open for another try.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionCreatorConfirmActivity.this, "系统提示", "申请人确认失败！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(this.templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("productTask_creatorConfirm");
            return response;
        }
    }

    /**
     * Fetches the tasks that can be sent back for this bill and builds one checkbox row per task
     * in taskLL.
     */
    private class GetBackOrgListAsyncTask extends CommonBaseAsyTask {
        public GetBackOrgListAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status");
            if ("0".equals(status)) {
                // The list is read from the parsed response under "taskInfoVOList". A null list
                // falls through to the empty-list warning below.
                taskInfoVOList = (List<TaskInfoVO>) resultResponse.getHashMap().get("taskInfoVOList");
                if (taskInfoVOList != null && taskInfoVOList.size() > 0) {
                    for (int i = 0; i < taskInfoVOList.size(); i++) {
                        final TaskInfoVO vo = taskInfoVOList.get(i);
                        CheckBox taskCB = new CheckBox(activity);
                        taskCB.setTextColor(getResources().getColor(R.color.black));
                        // The label reads as oper/post/dept, for example "a/b/c".
                        taskCB.setText(new StringBuilder().append(vo.getRepairOper()).append("/")
                                .append(vo.getRepairPost()).append("/").append(vo.getRepairDept()));
                        taskCB.setTag(vo.getTaskId());
                        taskCB.setChecked(false);
                        taskCB.setGravity(Gravity.CENTER);
                        // Each listener captures its own VO. Ticking adds it to seltaskInfoList
                        // and unticking removes it; the ID is read only at submit.
                        taskCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                                if (isChecked) {
                                    seltaskInfoList.add(vo);
                                } else if (!isChecked) {
                                    seltaskInfoList.remove(vo);
                                }
                            }
                        });

                        // Each checkbox is placed in its own horizontal LinearLayout before being
                        // added to the container.
                        LinearLayout ll = new LinearLayout(activity);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.addView(taskCB);
                        taskLL.addView(ll);
                    }
                } else {
                    // With no candidates the container stays empty, so a submit while "no" is
                    // selected hits the empty-selection warning.
                    DialogUtil.displayWarning(VersionCreatorConfirmActivity.this, "系统提示", "当前重派对象为空！", false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(VersionCreatorConfirmActivity.this, "系统提示", "获取重派对象失败！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // The request is built when service runs, from the bill's MainSn and Businesscode and
            // the current user's login name.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetBackOrgListParser());
            BaseWsResponse response = wsCaller.invoke("productTask_getBackOrgList");
            return response;
        }
    }
}
