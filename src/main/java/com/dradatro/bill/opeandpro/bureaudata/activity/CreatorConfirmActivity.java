/*
 * Lets the initiator confirm or reject a bill, given as the OpeandProVO in bundle "b", and on
 * rejection choose which tasks to send back. Choosing the "no" radio button shows the task row,
 * resets the selection state and starts GetBackOrgListAsyncTask, whose response becomes one
 * checkbox per TaskInfoVO; ticking boxes fills seltaskInfoList. Pressing confirm joins the ticked
 * task IDs into a comma-separated string, packs it with the bill keys and the result flag into a
 * TemplateData, and hands it to BillAsyncTask, which invokes the version_creatorConfirm operation.
 * The static Contans.returnOK flag records the outcome and decides whether leaving this screen
 * reopens the details view.
 */
package com.dradatro.bill.opeandpro.bureaudata.activity;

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
 * 发起人确认
 */
public class CreatorConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Free-text description, sent unchanged as ProcDesc.
     */
    private EditText procDescET;

    /**
     * Candidate tasks from the latest fetch; replaced wholesale by the response list in
     * GetBackOrgListAsyncTask.showView.
     */
    private List<TaskInfoVO> taskInfoVOList;

    /**
     * Tasks whose checkboxes are ticked, in the order they were ticked, which is also the order of
     * IDs in the submitted TaskId string.
     */
    private List<TaskInfoVO> seltaskInfoList;

    /**
     * Its visibility doubles as the mode flag in onClick: while VISIBLE (the "no" choice) at least
     * one task must be ticked before a request is sent.
     */
    private TableRow taskTR;

    private LinearLayout taskLL;// 重派对象选择

    /**
     * Reused across submits and cleared at the start of each one.
     */
    private StringBuilder taskInfoVOBuilder;

    private OpeandProVO billVO;

    /**
     * Sent as DealResult: "1" for the yes choice, which is also the initial value, and "0" for no.
     */
    private String result = "1";

    /**
     * When true, cancel and back go through returnDetail so the details screen can be reopened.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_eoms_creatorconfirm);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("b");
        // Precondition: the intent must carry bundle "b" holding a Boolean "isDetail" and a
        // "billVO"; if the bundle or "isDetail" is absent, unboxing null throws here.
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button btnReturn = (Button) findViewById(R.id.sys$btn_return);
        btnReturn.setOnClickListener(this);
        TextView txvModuleTitle = (TextView) findViewById(R.id.sys$tv_title);
        txvModuleTitle.setText("发起人确认");
        Button btnDefine = (Button) findViewById(R.id.bill_eoms_createConfirm_define);
        Button btnCancel = (Button) findViewById(R.id.bill_eoms_createConfirm_cancel);
        btnCancel.setOnClickListener(this);
        btnDefine.setOnClickListener(this);

        procDescET = (EditText) findViewById(R.id.bill_eoms_createConfirm_et_procDesc);

        taskTR = (TableRow) findViewById(R.id.bill_eoms_createConfirm_task_row);
        taskLL = (LinearLayout) findViewById(R.id.bill_eoms_createConfirm_ll_container);

        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_y);

        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_n);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_eoms_createConfirm_dealResult);
        taskInfoVOBuilder = new StringBuilder();
        taskInfoVOList = new ArrayList<TaskInfoVO>();
        seltaskInfoList = new ArrayList<TaskInfoVO>();
        // The yes/no choice switches both the visible task picker and the result flag.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == buttonno.getId()) {
                    taskTR.setVisibility(View.VISIBLE);
                    taskLL.setVisibility(View.VISIBLE);
                    result = "0";
                    // Clearing the container and replacing all three collections before refetching
                    // keeps a repeated "no" selection from stacking duplicate checkboxes or
                    // keeping stale ticked tasks.
                    taskLL.removeAllViews();
                    taskInfoVOBuilder = new StringBuilder();
                    taskInfoVOList = new ArrayList<TaskInfoVO>();
                    seltaskInfoList = new ArrayList<TaskInfoVO>();
                    new GetBackOrgListAsyncTask(CreatorConfirmActivity.this).execute();
                } else if (checkedId == buttonyes.getId()) {
                    // Ticked tasks stay in seltaskInfoList but are ignored, because onClick only
                    // reads them while taskTR is visible.
                    taskTR.setVisibility(View.GONE);
                    taskLL.setVisibility(View.GONE);
                    result = "1";
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_eoms_createConfirm_define:
                try {
                    // Reset first so that pressing confirm again, for example after the
                    // empty-selection warning, does not append IDs to the previous attempt's
                    // string.
                    taskInfoVOBuilder.setLength(0);
                    if (taskTR.getVisibility() == View.VISIBLE) {
                        for (int i = 0; i < seltaskInfoList.size(); i++) {
                            // Every ID gets a trailing comma: ticking tasks T1 then T2 yields
                            // "T1,T2,".
                            taskInfoVOBuilder.append(seltaskInfoList.get(i).getTaskId()).append(",");
                        }
                        if (TextUtils.isEmpty((taskInfoVOBuilder.toString()))) {
                            DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "重派任务单不能为空！", false, null);
                            // This break leaves the switch, so no request is sent until a task is
                            // ticked.
                            break;
                        }
                    }
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    // Empty string when the yes choice has hidden the task row.
                    templateData.putString("TaskId", taskInfoVOBuilder.toString());
                    templateData.putString("DealResult", result);
                    templateData.putString("OldTaskId", billVO.getTaskId());
                    templateData.putString("ProcDesc", procDescET.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "发起人确认失败！", false, null);
                }

                break;
            case R.id.bill_eoms_createConfirm_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reopens OpeandProDetails with the same bill only while Contans.returnOK is false; it
     * finishes this activity itself, and both callers then call finish() again.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(CreatorConfirmActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the confirmation held in templateData; showView turns the reply status into a success
     * or failure dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of exactly "0" counts as success; any other value, including a missing
            // one, takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "发起人确认成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set when the success dialog is dismissed; returnDetail reads
                                // this flag and skips reopening the details screen while it is
                                // true.
                                Contans.returnOK = true;
                                CreatorConfirmActivity.this.finish();

                            }
                        });

            } else {
                // Cleared on failure so a later cancel or back can reopen the details screen.
                Contans.returnOK = false;
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "发起人确认失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            String loginName = Session.currUserVO.loginName;
            // The operation name selects the server action; showView reads "status" from the
            // returned response's hash map.
            BaseWsResponse response = new WsCaller<>(templateData, loginName,
                    new CommonWsResponseParser()).invoke("version_creatorConfirm");
            return response;
        }

    }

    /**
     * 重派对象查询
     */
    private class GetBackOrgListAsyncTask extends CommonBaseAsyTask {

        /**
         * Only the host activity is stored; the request is built fresh in service from the current
         * bill.
         */
        public GetBackOrgListAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The unchecked cast assumes the "taskInfoVOList" entry is a List of TaskInfoVO.
                taskInfoVOList = (List<TaskInfoVO>) resultResponse.getHashMap().get("taskInfoVOList");
                // A null or empty list leaves the container empty, so submitting in "no" mode is
                // blocked by the empty-selection check.
                if ((taskInfoVOList == null) || (taskInfoVOList.size() <= 0)) {
                    DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "当前重派对象为空！", false, null);
                    return;
                }
                for (int i = 0; i < taskInfoVOList.size(); i++) {
                    final TaskInfoVO vo = taskInfoVOList.get(i);
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setTextColor(getResources().getColor(R.color.black));
                    // The label joins getRepairOper, getRepairPost and getRepairDept with slashes,
                    // so values a, b and c show as "a/b/c".
                    checkBox.setText(new StringBuilder().append(vo.getRepairOper()).append("/")
                            .append(vo.getRepairPost()).append("/").append(vo.getRepairDept()).toString());
                    checkBox.setTag(vo.getTaskId());
                    checkBox.setChecked(false);
                    checkBox.setGravity(Gravity.CENTER);
                    // Each listener captures its own final vo, so ticking or unticking adds or
                    // removes exactly that task.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                seltaskInfoList.add(vo);
                            } else if (!isChecked) {
                                seltaskInfoList.remove(vo);
                            }

                        }
                    });
                    // Each checkbox gets its own horizontal row inside taskLL.
                    LinearLayout ll = new LinearLayout(activity);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.addView(checkBox);
                    taskLL.addView(ll);
                }
            } else {
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "获取重派对象失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The query is keyed by login name, MainSn and Businesscode of the bill being
            // confirmed.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetBackOrgListParser()).invoke("productTask_getBackOrgList");
            return response;
        }

    }

}
