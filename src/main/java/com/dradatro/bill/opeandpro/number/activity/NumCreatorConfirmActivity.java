/*
 * Lets the originator confirm a number work order: the screen takes the order and a detail flag
 * from the launching intent, and the user chooses either to execute or to send back. Choosing send
 * back clears the earlier selection, shows the task row and starts GetBackOrgListAsyncTask, which
 * asks the number_getBackOrgList service for reassignment targets and adds one checkbox for each;
 * checking and unchecking keeps seltaskInfoList in step. Confirm joins the selected task ids into
 * a comma-separated string and sends them, with the result and description, to
 * number_creatorConfirm through BillAsyncTask. The static Contans.returnOK records the outcome and
 * decides whether cancel or return reopens the details screen.
 */
package com.dradatro.bill.opeandpro.number.activity;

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
public class NumCreatorConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Free text the user enters; its content is sent as ProcDesc with the confirm request.
     */
    private EditText procDescET;

    /**
     * Order taken from the intent; its MainSn and Businesscode go to both services, and its TaskId
     * is sent as OldTaskId on confirm.
     */
    private OpeandProVO billVO;
    /**
     * When true, cancel and return call returnDetail before finishing.
     */
    private boolean isDetail;

    /**
     * Confirming without touching the radio group sends EXECUTE; only the radio listener changes
     * this value.
     */
    private String result = "EXECUTE";// 处理结果EXECUTE：执行；BACK：退单

    /**
     * Shown only in BACK mode; onClick tests its visibility to decide whether selected task ids
     * are required.
     */
    private TableRow taskTR;
    private LinearLayout taskLL;

    /**
     * Collects each selected task id followed by a comma, so ids 11 and 12 become "11,12,".
     */
    private StringBuilder taskInfoVOBuilder;
    private List<TaskInfoVO> taskInfoVOList;
    /**
     * Checked tasks in the order they were checked; the checkbox listener adds and removes the
     * same vo object, so removal finds it by that instance.
     */
    private List<TaskInfoVO> seltaskInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_eoms_creatorconfirm);

        // The intent must carry bundle "b" with both entries; a missing isDetail unboxes null to
        // boolean and throws NullPointerException.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        // Runs after setContentView, because findViewById only finds views once the layout is set.
        initViews();
    }

    private void initViews() {
        Button sys_btn_return = (Button) findViewById(R.id.sys$btn_return);
        sys_btn_return.setOnClickListener(this);

        TextView titleTV = (TextView) findViewById(R.id.sys$tv_title);
        titleTV.setText("发起人确认");

        Button btn_define = (Button) findViewById(R.id.bill_eoms_createConfirm_define);
        Button btn_cancel = (Button) findViewById(R.id.bill_eoms_createConfirm_cancel);
        btn_cancel.setOnClickListener(this);
        btn_define.setOnClickListener(this);

        procDescET = (EditText) findViewById(R.id.bill_eoms_createConfirm_et_procDesc);

        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_y);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_n);

        RadioGroup dealR = (RadioGroup) findViewById(R.id.bill_eoms_createConfirm_dealResult);

        taskTR = (TableRow) findViewById(R.id.bill_eoms_createConfirm_task_row);
        taskLL = (LinearLayout) findViewById(R.id.bill_eoms_createConfirm_ll_container);

        // Empty collections exist from the start so confirm works before BACK is ever chosen.
        taskInfoVOBuilder = new StringBuilder();
        taskInfoVOList = new ArrayList<TaskInfoVO>();
        seltaskInfoList = new ArrayList<TaskInfoVO>();

        dealR.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == buttonno.getId()) {
                    taskTR.setVisibility(View.VISIBLE);
                    taskLL.setVisibility(View.VISIBLE);

                    result = "BACK";

                    // Each switch to BACK discards the old checkboxes and selection before the
                    // service call, so choosing BACK again does not duplicate rows or keep stale
                    // ids.
                    taskLL.removeAllViews();
                    taskInfoVOBuilder = new StringBuilder();
                    taskInfoVOList = new ArrayList<TaskInfoVO>();
                    seltaskInfoList = new ArrayList<TaskInfoVO>();

                    // 调用异步线程获取重派任务
                    new GetBackOrgListAsyncTask(NumCreatorConfirmActivity.this).execute();

                } else if (checkedId == buttonyes.getId()) {
                    // Hiding the row is enough to send no task ids: the checkboxes and selection
                    // remain, but confirm skips them while the row is gone.
                    taskTR.setVisibility(View.GONE);
                    taskLL.setVisibility(View.GONE);

                    result = "EXECUTE";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_eoms_createConfirm_define:
                try {
                    // The builder is reset first so pressing confirm again does not append the ids
                    // twice, and an EXECUTE confirm sends no task ids.
                    taskInfoVOBuilder.setLength(0);
                    // This runs only while the task row is shown, that is, after BACK was chosen.
                    if (taskTR.getVisibility() == View.VISIBLE) {
                        for (int i = 0; i < seltaskInfoList.size(); i++) {
                            taskInfoVOBuilder.append(seltaskInfoList.get(i).getTaskId()).append(",");
                        }
                        // The builder stays empty only if no task was checked; break then leaves
                        // the switch and nothing is sent.
                        if (TextUtils.isEmpty(taskInfoVOBuilder.toString())) {
                            DialogUtil.displayWarning(this, "系统提示", "重派任务单不能为空！", false, null);
                            break;
                        }
                    }

                    TemplateData templateData = new TemplateData();
                    // Session.currUserVO must already be set, otherwise reading loginName throws
                    // and the catch below swallows it.
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    // Empty for EXECUTE, because the builder was cleared and not refilled.
                    templateData.putString("TaskId", taskInfoVOBuilder.toString());
                    templateData.putString("DealResult", result);
                    templateData.putString("OldTaskId", billVO.getTaskId());
                    templateData.putString("ProcDesc", procDescET.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    // Any failure while building the request is only printed; no request is sent
                    // and the user sees no message.
                    e.printStackTrace();
                }
                break;
            case R.id.bill_eoms_createConfirm_cancel:
                // Cancel and the return button behave the same way.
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
        }
    }

    private void returnDetail() {
    	// The details screen is reopened only while returnOK is false; because the flag is static,
    	// it stays true after a success until a later failure sets it to false.
    	if(!Contans.returnOK){
	        Bundle detail = new Bundle();
	        detail.putSerializable("billVO", billVO);
	
	        Intent intent = new Intent();
	        intent.putExtra("billBundle", detail);
	        intent.setClass(this, OpeandProDetails.class);
	        startActivity(intent);
	
	        finish();
		}
    }

    /**
     * service builds the request from billVO and calls number_getBackOrgList; showView turns a
     * response into one checkbox row per task.
     */
    private class GetBackOrgListAsyncTask extends CommonBaseAsyTask {

        public GetBackOrgListAsyncTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; any other value, including null, shows the failure
            // warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Replaces the field with the service's list; a null or empty list leads to the
                // empty-target warning.
                taskInfoVOList = (List<TaskInfoVO>) resultResponse.getHashMap().get("taskInfoVOList");
                if (taskInfoVOList != null && taskInfoVOList.size() > 0) {
                    for (int i = 0; i < taskInfoVOList.size(); i++) {
                        final TaskInfoVO vo = taskInfoVOList.get(i);
                        CheckBox ck = new CheckBox(activity);
                        ck.setText(vo.getRepairOper());
                        // The checkbox shows the repair operator and carries the task id as its
                        // tag; confirm reads ids from seltaskInfoList, not from this tag.
                        ck.setTag(vo.getTaskId());
                        ck.setTextColor(NumCreatorConfirmActivity.this.getResources().getColor(R.color.black));
                        ck.setChecked(false);
                        ck.setGravity(Gravity.CENTER);
                        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    seltaskInfoList.add(vo);
                                } else if (!isChecked) {
                                    seltaskInfoList.remove(vo);
                                }
                            }

                        });

                        // Each checkbox is wrapped in its own horizontal row before being added to
                        // the container.
                        LinearLayout ll = new LinearLayout(activity);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.addView(ck);

                        taskLL.addView(ll);
                    }
                } else {
                    DialogUtil.displayWarning(NumCreatorConfirmActivity.this, "系统提示", "当前重派对象为空！", false, null);
                }
            } else {
                DialogUtil.displayWarning(NumCreatorConfirmActivity.this, "系统提示", "获取重派对象失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Only the login name, MainSn and Businesscode are needed to list the reassignment
            // targets.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());

            WsCaller<GetBackOrgListParser> caller = new WsCaller<GetBackOrgListParser>(templateData, Session.currUserVO.loginName,
                                                                                       new GetBackOrgListParser());
            BaseWsResponse response = caller.invoke("number_getBackOrgList");
            return response;
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Prepared by onClick, so the request content is fixed at the moment confirm is pressed.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.loginName,
                                                                                           new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("number_creatorConfirm");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Sets returnOK to true and finishes only when the user taps the dialog, not when
                // the response arrives.
                DialogUtil.displayWarning(NumCreatorConfirmActivity.this, "系统提示", "发起人确认成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	Contans.returnOK = true;
                        NumCreatorConfirmActivity.this.finish();
                    }
                });
            } else {
                // Clears returnOK, and the screen stays open so the user can change input and
                // confirm again.
                Contans.returnOK = false;
                DialogUtil.displayWarning(NumCreatorConfirmActivity.this, "系统提示", "发起人确认失败！", false, null);
            }
        }
    }
}
