/*
 * Lets the user approve or reject a bill's pending extension requests. onCreate shows the requests
 * from the intent's "applyTaskInfoVOList" in a ListView through ReqExtendTaskAdapter, and fills an
 * agree spinner with a blank prompt plus "1" and "0". The confirm click requires a non-blank
 * choice and passes it as the only parameter to ManageBillReqExtendAuditAsyTask. That task's
 * service sends every request's recordSn, along with the bill, task, choice and remark, to
 * "manage_reqExtendAudit". On a "0" status the action is logged and, after the dialog is
 * dismissed, the screen returns RESULT_OK with its launching intent; otherwise it stays open.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.manage.vo.ManageBillApplyTaskInfoVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 延时审核
 */
@SuppressWarnings("rawtypes")
public class ManageBillReqExtendAuditActivity extends BaseActivity implements View.OnClickListener {

    private ListView taskListView;
    private Spinner isAgreeSpinner;// 是否同意
    private EditText remarkET;

    private ManageBillVO billVO;

    /**
     * Extension requests under review, from the intent. The list is both the adapter's data and
     * the source of the record numbers sent in the audit.
     */
    private List<ManageBillApplyTaskInfoVO> applyTaskInfoVOList;

    // recordSn拼接
    private StringBuffer recordSnBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_reqextendaudit);
        setModuleTitle("延时审核", false);

        // 获取工单
        billVO = (ManageBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
        // 获取延时申请任务
        applyTaskInfoVOList = (List<ManageBillApplyTaskInfoVO>) this.getIntent().getBundleExtra("bundle")
            .getSerializable("applyTaskInfoVOList");

        // 任务信息列表
        taskListView = (ListView) this.findViewById(R.id.bill_manage_reqExtendAudit_task_ListView);
        // The adapter reads this same list directly, one row per request in list order.
        taskListView.setAdapter(new ReqExtendTaskAdapter(applyTaskInfoVOList));

        isAgreeSpinner = (Spinner) this.findViewById(R.id.bill_manage_reqExtendAudit_isAgree_spinner);
        List<KeyValue<String, String>> isAgreeList = new ArrayList<KeyValue<String, String>>();
        // The blank key is the unselected prompt, and onClick rejects it, so only "1" (agree) or
        // "0" (disagree) can reach the service.
        isAgreeList.add(new KeyValue<String, String>("", "请选择"));
        isAgreeList.add(new KeyValue<String, String>("1", "同意"));
        isAgreeList.add(new KeyValue<String, String>("0", "不同意"));
        new SpinnerCreater<String>(this, isAgreeSpinner, isAgreeList);

        remarkET = (EditText) this.findViewById(R.id.bill_manage_reqExtendAudit_remark);

        Button defineBtn = (Button) this.findViewById(R.id.bill_manage_reqExtendAudit_define);
        defineBtn.setOnClickListener(this);

        Button cancelBtn = (Button) this.findViewById(R.id.bill_manage_reqExtendAudit_cancel);
        cancelBtn.setOnClickListener(this);

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;

        case R.id.bill_manage_reqExtendAudit_define:

            // 获取“是否同意”的选项，必须选择
            String key = (String) ((KeyValue) isAgreeSpinner.getSelectedItem()).getKey();
            if (TextUtils.isEmpty(key)) {
                DialogUtil.displayWarning(this, "系统提示", "请选择“是否同意”！",
                    false, null);
                break;
            }

            // The choice reaches service as params[0].
            new ManageBillReqExtendAuditAsyTask(this).execute(key);
            break;

        case R.id.bill_manage_reqExtendAudit_cancel:
            this.finish();
            break;

        default:
            break;
        }
    }

    /**
     * 延时审核
     */
    private class ManageBillReqExtendAuditAsyTask extends CommonBaseAsyTask {

        public ManageBillReqExtendAuditAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // status为0代表成功
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // 调用公共异步任务，记录操作数据
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "REQEXTENDAUDIT",
                    "IDM_PDA_ANDROID_MANAGEBILL", "");
                if (TextUtils.isEmpty(message)) {
                    message = "延时审核成功！";
                }
                DialogUtil.displayWarning(ManageBillReqExtendAuditActivity.this, "系统提示", message,
                    false, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Returns RESULT_OK with the unchanged launching intent after the user
                            // dismisses the dialog, so the caller learns only that the audit
                            // succeeded.
                            ManageBillReqExtendAuditActivity.this.setResult(RESULT_OK,
                                ManageBillReqExtendAuditActivity.this.getIntent());
                            ManageBillReqExtendAuditActivity.this.finish();
                        }
                    });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "延时审核失败！";
                }
                DialogUtil.displayWarning(ManageBillReqExtendAuditActivity.this, "系统提示", message,
                    false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();

            if (ManageBillReqExtendAuditActivity.this.billVO != null) {
                templateData.putString("billId", billVO.getBillId());
                templateData.putString("taskId", billVO.getTaskId());
                // 如果是自己创建的工单且为主任务，taskId传空
                if (billVO.getCreateOper().equalsIgnoreCase(Session.currUserVO.userId)
                    && "MAIN".equalsIgnoreCase(billVO.getTaskType())) {
                    templateData.putString("taskId", "");
                } else {
                    templateData.putString("taskId", billVO.getTaskId());
                }
            }

            // 拼接所有延时申请任务的recordSn
            recordSnBuffer.setLength(0);
            if (applyTaskInfoVOList != null && applyTaskInfoVOList.size() > 0) {
                // With records R1 and R2 the buffer becomes "R1$R2$" before
                // StringUtil4Bill.dealString is applied with "$". With no records an empty string
                // is passed.
                for (int i = 0; i < applyTaskInfoVOList.size(); i++) {
                    recordSnBuffer.append(applyTaskInfoVOList.get(i).getRecordSn()).append("$");
                }
            }
            String recordSnStr = StringUtil4Bill.dealString(recordSnBuffer.toString(), "$");
            templateData.putString("recordSnStr", recordSnStr);
            // The spinner key chosen in onClick, either "1" or "0".
            templateData.putString("isAgree", params[0]);
            templateData.putString("dealoperId", Session.currUserVO.userId);
            templateData.putString("remark", remarkET.getText().toString());
            BaseWsResponse response = new WsCaller<>(templateData,
                Session.currUserVO.userId, new CommonWsResponseParser()).invoke("manage_reqExtendAudit");
            return response;
        }

    }

    /**
     * 所要申请的延时任务信息
     */
    private class ReqExtendTaskAdapter extends BaseAdapter {

        /**
         * The same list object the activity passed in. Each adapter position maps directly to one
         * request at that index.
         */
        List<ManageBillApplyTaskInfoVO> list = null;

        public ReqExtendTaskAdapter(List<ManageBillApplyTaskInfoVO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder slot shared by all getView calls, pointing at the holder of the row currently
         * being bound.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Its TextViews are then
            // looked up once and cached in a holder stored as the view's tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bill_manage_taskitem, null);
                holder.num = (TextView) convertView.findViewById(R.id.manage_task_num);
                holder.taskSn = (TextView) convertView.findViewById(R.id.manage_task_sn);
                holder.operator = (TextView) convertView.findViewById(R.id.manage_task_operator);
                holder.lastTime = (TextView) convertView.findViewById(R.id.manage_task_lastTime);
                holder.timeExpand = (TextView) convertView.findViewById(R.id.manage_task_timeExpand);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null entry leaves a recycled row showing whatever it displayed before.
            if (holder != null && list != null && list.size() > 0) {
                ManageBillApplyTaskInfoVO info = list.get(position);
                if (info != null) {
                    holder.num.setText(info.getCount());
                    holder.taskSn.setText(info.getDispatchSn());
                    // The operator column joins post name and user name with a slash, giving
                    // "post/user".
                    holder.operator.setText(info.getPostName() + "/" + info.getUserName());
                    holder.lastTime.setText(info.getReqRepairTime());
                    // The column held as timeExpand is filled from the request's procCode.
                    holder.timeExpand.setText(info.getProcCode());
                }
            }
            return convertView;
        }

    }

    /**
     * Cached references to one task row's five TextViews. They are filled when the row is inflated
     * and read back from the view's tag when the row is recycled.
     */
    public class ViewHolder {
        public TextView num;// 序列
        public TextView taskSn;// 任务单号
        public TextView operator;// 操作者
        public TextView lastTime;// 请求截至时间
        public TextView timeExpand;
    }

}
