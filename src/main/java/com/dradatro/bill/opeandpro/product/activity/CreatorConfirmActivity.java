/*
 * Lets the initiator confirm a bill, either handling it personally or sending it back to chosen
 * task handlers, and submits the choice to the productTask_creatorConfirm web service. Choosing
 * redispatch shows a task row, fetches candidates from productTask_getBackOrgList and lists them
 * as checkboxes whose ticks fill seltaskInfoList. Confirm joins the ticked task IDs with commas
 * and adds the result flag, the bill keys, the note and user data, then sends them on a background
 * task. The static Contans.returnOK flag links to returnDetail: success sets it true, failure
 * false, and cancelling reopens the detail screen only while it is false.
 */
package com.dradatro.bill.opeandpro.product.activity;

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

public class CreatorConfirmActivity extends BaseActivity implements View.OnClickListener {

    private EditText procDescET;
    /**
     * Sent as DealResult: "1" for self handling, the default until redispatch is picked, and "0"
     * for redispatch.
     */
    private String result = "1";
    private TableRow taskTR;
    private List<TaskInfoVO> taskInfoVOList;
    /**
     * Holds the TaskId string; it is cleared before each submit so repeated taps do not pile up
     * IDs.
     */
    private StringBuilder taskInfoVOBuilder;
    private LinearLayout taskLL;
    /**
     * Entries the user has ticked; checkbox listeners add and remove entries, and submit reads
     * this list.
     */
    private List<TaskInfoVO> seltaskInfoList;
    private OpeandProVO billVO;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_eoms_creatorconfirm);

        Bundle bundle = this.getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        // The bundle must carry isDetail, because the cast unboxes it and a missing value throws
        // before the views are set up.
        isDetail = (Boolean) bundle.getSerializable("isDetail");

        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("发起人确认");
        Button define = (Button) findViewById(R.id.bill_eoms_createConfirm_define);
        Button cancel = (Button) findViewById(R.id.bill_eoms_createConfirm_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        procDescET = (EditText) findViewById(R.id.bill_eoms_createConfirm_et_procDesc);

        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_y);// 自行处理
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_eoms_createConfirm_dealResult_n);// 重派处理
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_eoms_createConfirm_dealResult);
        taskTR = (TableRow) this.findViewById(R.id.bill_eoms_createConfirm_task_row);
        taskLL = (LinearLayout) this.findViewById(R.id.bill_eoms_createConfirm_ll_container);

        taskInfoVOBuilder = new StringBuilder();
        taskInfoVOList = new ArrayList<TaskInfoVO>();
        seltaskInfoList = new ArrayList<TaskInfoVO>();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each redispatch pick clears old checkboxes and replaces the lists before
                // fetching again; without this, a second pick would add a duplicate set of
                // checkboxes and keep stale ticks.
                if (checkedId == buttonno.getId()) {// 重派处理
                    taskTR.setVisibility(View.VISIBLE);
                    taskLL.setVisibility(View.VISIBLE);
                    result = "0";
                    taskLL.removeAllViews();// 要先清除掉

                    taskInfoVOBuilder = new StringBuilder();
                    taskInfoVOList = new ArrayList<TaskInfoVO>();
                    seltaskInfoList = new ArrayList<TaskInfoVO>();
                    GetBackOrgListAsyncTask task = new GetBackOrgListAsyncTask(CreatorConfirmActivity.this);
                    task.execute();
                } else if (checkedId == buttonyes.getId()) {// 自行处理
                    // Switching back hides the row but leaves earlier ticks in seltaskInfoList;
                    // submit ignores them because it only reads the list while the row is visible.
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
            case R.id.sys$btn_return:
            case R.id.bill_eoms_createConfirm_cancel:
                if (isDetail) {// 判断是否需要返回详单
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_eoms_createConfirm_define:
                try {
                    // The builder survives between taps, so it is reset first; otherwise two taps
                    // with tasks 7 and 9 ticked would send "7,9,7,9,".
                    taskInfoVOBuilder.setLength(0);
                    if (taskTR.getVisibility() == View.VISIBLE) {// 判断是否已显示重派信息，只有在显示的情况下需要选择重派信息
                        for (int i = 0; i < seltaskInfoList.size(); i++) {
                            // Each ID gets a trailing comma, so ticks on tasks 7 and 9 give
                            // "7,9,".
                            taskInfoVOBuilder.append(seltaskInfoList.get(i).getTaskId() + ",");
                        }
                        // Empty means nothing is ticked, which includes the case where the fetch
                        // returned no candidates.
                        if (TextUtils.isEmpty(taskInfoVOBuilder.toString())) {
                            DialogUtil.displayWarning(this, "系统提示", "重派任务单不能为空！", false, null);
                            return;
                        }
                    }
                    // In self-handling mode TaskId goes out as an empty string with DealResult
                    // "1".
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());

                    templateData.putString("TaskId", taskInfoVOBuilder.toString());
                    templateData.putString("DealResult", result);
                    templateData.putString("OldTaskId", billVO.getTaskId());
                    templateData.putString("ProcDesc", procDescET.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    task.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单据处理
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            super();
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Only "0" counts as success; any other value, or a missing status key, takes the
            // failure branch.
            String status = (String) resultResponse.getHashMap().get("status");

            if ("0".equals(status)) {
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "发起人确认成功！",
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The flag becomes true only when the user dismisses the success
                                // dialog, which stops returnDetail from reopening the detail
                                // screen.
                                Contans.returnOK = true;
                                CreatorConfirmActivity.this.finish();
                            }
                        });
            } else {
                // Reset to false so a later cancel reopens the detail screen.
                Contans.returnOK = false;
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "发起人确认失败！",
                        false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<Object> caller = new WsCaller<Object>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // Sends the prepared request with CommonWsResponseParser, which supplies the map that
            // showView reads status from.
            BaseWsResponse resultResponse = caller.invoke("productTask_creatorConfirm");
            return resultResponse;
        }

    }

    /**
     * 获取重派对象
     */
    private class GetBackOrgListAsyncTask extends CommonBaseAsyTask {

        public GetBackOrgListAsyncTask(Activity activity3) {
            this.activity = activity3;
        }

        @Override
        public void showView(BaseWsResponse res) {
            String status = (String) res.getHashMap().get("status");
            if ("0".equals(status)) {
                // The fetched list replaces taskInfoVOList; a null or empty list only shows a
                // warning and adds no checkboxes.
                taskInfoVOList = (List<TaskInfoVO>) res.getHashMap().get("taskInfoVOList");
                if (taskInfoVOList == null || taskInfoVOList.size() <= 0) {
                    DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "当前重派对象为空！", false, null);
                    return;
                }
                for (int i = 0; i < taskInfoVOList.size(); i++) {
                    final TaskInfoVO vo = taskInfoVOList.get(i);
                    CheckBox box = new CheckBox(activity);// 添加 checkbox
                    box.setTextColor(getResources().getColor(R.color.black));
                    // The label joins getRepairOper, getRepairPost and getRepairDept with slashes,
                    // as in X/Y/Z, and the tag stores the task ID.
                    box.setText(vo.getRepairOper() + "/" + vo.getRepairPost() + "/" + vo.getRepairDept());
                    box.setTag(vo.getTaskId());
                    box.setChecked(false);
                    box.setGravity(Gravity.CENTER);
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ticking adds this entry and unticking removes it, so seltaskInfoList
                            // follows the visible ticks.
                            if (isChecked) {
                                seltaskInfoList.add(vo);
                            } else if (!isChecked) {
                                seltaskInfoList.remove(vo);
                            }

                        }
                    });

                    // Each checkbox sits in its own horizontal row inside taskLL.
                    LinearLayout ll = new LinearLayout(activity);// 添加 线性布局
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.addView(box);
                    taskLL.addView(ll);
                }
            } else {
                DialogUtil.displayWarning(CreatorConfirmActivity.this, "系统提示", "获取重派对象失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request carries only the login name and bill keys; showView reads the candidates
            // from the taskInfoVOList key of the response.
            TemplateData data = new TemplateData();
            data.putString("LoginName", Session.currUserVO.loginName);
            data.putString("MainSn", billVO.getMainSn());
            data.putString("Businesscode", billVO.getBusinesscode());

            WsCaller<Object> caller = new WsCaller<Object>(data, Session.currUserVO.loginName,
                    new GetBackOrgListParser());
            BaseWsResponse resultResponse = caller.invoke("productTask_getBackOrgList");
            return resultResponse;
        }

    }

    /**
     * 返回详情
     */
    private void returnDetail() {
        // Reopens the detail screen with the same billVO only while returnOK is false; after a
        // success it does nothing, and onClick still finishes this screen.
        if (Contans.returnOK == false) {// false不需要刷新

            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }

    }

}
