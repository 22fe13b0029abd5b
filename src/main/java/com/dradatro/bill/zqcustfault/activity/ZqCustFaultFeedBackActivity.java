/*
 * Collects feedback on a fault bill and submits it. onCreate reads the bill from the "b" extra and
 * calls initViews. initViews wires a feedback-type spinner that sets feedBackType to "1" or "2"
 * and shows or hides the fault-cause fields. It also wires a TreeDialog that stores the chosen
 * cause's id and name, which stays disabled until FaultCauseBO finishes loading. onClick validates
 * these values and sends them through BillAsyncTask to zqcustfault_feedBackBill; a success dialog
 * then closes the screen.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.FaultCauseBO;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * <p>Title: ZqCustFaultFeedBackActivity.java</p>
 * <p>Description: 政企客户障碍 反馈界面</p>
 */
public class ZqCustFaultFeedBackActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read once in onCreate; its dispatch number and specialty drive the submission and the
     * fault-cause tree.
     */
    private ZqCustFaultBillVO billVO;

    // 反馈内容
    private EditText remark;
    // 选择反馈类型
    private Spinner feedBackTypeSp;
    // 反馈类型
    private String feedBackType;
    // 故障类别
    private EditText faultCauseET;
    private EditText faultCauseNameET;
    /**
     * Set only in the tree dialog's onConfirm, so it stays null until a cause is picked.
     */
    private String faultReason;
    private String faultReasonName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_zqcustfault_feedback);
        setModuleTitle(R.string.bill_feedback, false);

        Intent intent = getIntent();
        // The bundle key here is "b", not the "billBundle" key the detail screen reads.
        Bundle b = intent.getBundleExtra("b");
        billVO = (ZqCustFaultBillVO) b.getSerializable("billVO");

        initViews();
    }

    /**
     * <p>Description: 初始化界面视图</p>
     */
    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("反馈");

        final TextView faultCauseTV = (TextView) findViewById(R.id.bill_zqcustfault_faultCause);
        // 反馈内容
        remark = (EditText) findViewById(R.id.bill_zqcustfault$feedback_et_controlInfo);
        // 反馈类型
        feedBackTypeSp = (Spinner) findViewById(R.id.bill_zqcustfault$feedBackType_et_controlInfo);
        // 故障类别
        faultCauseET = (EditText) findViewById(R.id.bill_zqcustfault$faultCause_et_controlInfo);
        faultCauseNameET = (EditText) findViewById(R.id.bill_zqcustfault$faultCauseName_et_controlInfo);

        // 初始化feedBackTypeSp下拉框
        Map<String, String> feedBackTypeMap = new HashMap<String, String>();
        feedBackTypeMap.put("定位反馈", "1");
        feedBackTypeMap.put("一般反馈", "2");
        SpinnerCreater<String> feedBackTypeSpCreater = new SpinnerCreater<String>(ZqCustFaultFeedBackActivity.this, feedBackTypeSp, feedBackTypeMap);
        feedBackTypeSpCreater.onCreat();
        feedBackTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches on the displayed label. Switching to 一般反馈 hides the cause fields but
                // does not clear faultReason, so a cause picked earlier is still submitted.
                String feedBackTypeStr = feedBackTypeSp.getSelectedItem().toString();
                if ("定位反馈".equals(feedBackTypeStr)) {
                    faultCauseTV.setVisibility(View.VISIBLE);
                    faultCauseNameET.setVisibility(View.VISIBLE);
                    feedBackType = "1";
                } else if ("一般反馈".equals(feedBackTypeStr)) {
                    faultCauseTV.setVisibility(View.GONE);
                    faultCauseNameET.setVisibility(View.GONE);
                    feedBackType = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // 故障类别(TreeVIew)
        // 故障类别回显Editext屏蔽输入功能
        faultCauseNameET.setFocusable(false);
        // The cause field starts disabled with a loading message; onInitComplte below enables it
        // and clears the text.
        faultCauseNameET.setClickable(false);
        faultCauseNameET.setEnabled(false);
        faultCauseNameET.setText("正在加载数据，请稍后...");

        // 初始化故障类型
        TreeDialog faultCauseDialog = new TreeDialog(this, faultCauseNameET, "faultCauseTree", new String[] { billVO.getSpecialty() }, new ArrayList<String>(Arrays.asList("2"))) {

            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // Only the first selected node is used; an empty selection list would throw here.
                TreeNodeVO treeNodeVO = itemListSelected.get(0);
                faultCauseET.setText(treeNodeVO.id);
                faultCauseNameET.setText(treeNodeVO.name);

                // 定位故障设备工单传递参数
                faultReason = faultCauseET.getText().toString();
                faultReasonName = faultCauseNameET.getText().toString();

            }
        };
        faultCauseDialog.setTitle("故障类别");

        // FaultCause故障类别初始化树，按专业加载
        new FaultCauseBO() {

            @Override
            public void onInitComplte() {
                faultCauseNameET.setClickable(true);
                faultCauseNameET.setEnabled(true);
                faultCauseNameET.setText("");
            }
        }.init(billVO.getSpecialty());

        // 确定取消按钮
        Button define = (Button) findViewById(R.id.bill_zqcustfault_feedback_define);
        Button cancel = (Button) findViewById(R.id.bill_zqcustfault_feedback_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_zqcustfault_feedback_define:

            String remarkStr = remark.getText().toString();// 反馈内容

            // Checks run in order: the type must be set, and a cause is required only for type
            // "1". For example, type "2" with no cause passes, and FaultCause is sent as null.
            if (TextUtils.isEmpty(feedBackType)) {
                DialogUtil.displayWarning(this, "系统提示", "请选择反馈类型！", false, null);
                return;
            }

            if ("1".equals(feedBackType) && TextUtils.isEmpty(faultReason)) {
                DialogUtil.displayWarning(this, "系统提示", "故障类别不能为空！", false, null);
                return;
            }

            // 确定 反馈
            TemplateData templateData =new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            templateData.putString("FeedBackType", feedBackType);
            templateData.putString("FaultCause", faultReason);
            templateData.putString("FaultCauseName", faultReasonName);
            templateData.putString("ProcDesc", remarkStr);
            // The submission is asynchronous, so the form stays open until the success dialog is
            // dismissed.
            new ZqCustFaultFeedBackActivity.BillAsyncTask(templateData, this).execute();

            break;

        case R.id.bill_zqcustfault_feedback_cancel:
            // Cancel and the header return button both close the screen without submitting.
            finish();
            break;

        case R.id.sys$btn_return:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * <p>
     * Description: 反馈提交异步任务执行类
     * </p>
     *
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * 接口返回信息
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On status "0", dismissing the success dialog finishes the activity. Any other status
            // shows a failure warning and keeps the form open for another try.
            Object returnRes = resultResponse.getHashMap().get("status");
            if ("0".equals(returnRes)) {
                DialogUtil.displayWarning(ZqCustFaultFeedBackActivity.this, "系统提示", "反馈成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ZqCustFaultFeedBackActivity.this.finish();
                            }
                        });
            } else {
                DialogUtil.displayWarning(ZqCustFaultFeedBackActivity.this, "系统提示", "反馈失败！", false, null);
            }
        }

        /**
         * 接口调用
         */
        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the TemplateData built in onClick, which was captured when this task was
            // constructed, with CommonWsResponseParser reading the reply.
            BaseWsResponse resultResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("zqcustfault_feedBackBill");
            return resultResponse;
        }
    }

}
