/*
 * Lets the user assign a department job task to one person and submits the choice to the
 * job_assignBill web service. Tapping the assignee field opens TreeActivity rooted at the bill's
 * department and set up for picking a single user. The picked name and id come back through
 * onActivityResult and fill the field and repairOperId. The confirm button refuses to send until
 * repairOperId is set, then passes the login name, the bill's task id, the assignee id and an
 * empty description to BillAsyncTask. Cancel and back can reopen the bill detail screen when
 * isDetail is true.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobDispatchActivity extends BaseActivity implements OnClickListener {

    private JobBillVO jobBillVO;
    private boolean isDetail;
    private EditText orgOperET;
    /**
     * Rebuilt on every tap of the assignee field, so each opening of the tree starts from a new
     * node for the bill's department.
     */
    private Node root = null;
    private List<OrgVO> orgList;
    /**
     * Set only by a tree selection; typing into the field does not change it, and while it is
     * empty the confirm button refuses to submit.
     */
    private String repairOperId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_job_dispatchbill);

        setModuleTitle(R.string.bill_dispatch, false);
        // Both extras must be in the bundle under "b"; isDetail is unboxed from a Boolean, so a
        // missing value would throw here.
        jobBillVO = (JobBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("指派");
        Button define = (Button) findViewById(R.id.bill_job_dispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_job_dispatch_cancel);
        orgOperET = (EditText) findViewById(R.id.bill_job_dispatch_orgId);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        orgOperET.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bill's department name and id become the tree's top node, marked as a
                // non-leaf folder without a checkbox and with type POST.
                root = new Node(jobBillVO.getDeptName(), jobBillVO.getDeptId());
                root.setIcon(R.drawable.sys_tree_folder);
                root.setCheckBox(false);
                root.setGetchildren(false);
                root.setLeaf(false);
                root.setType("POST");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (root != null) {
                    orgList = new ArrayList<OrgVO>();
                    bundle.putSerializable("node", root);
                    // These keys configure the shared tree screen: selectType user with onlyOne
                    // true asks for a single user, and orgList is a new empty list on each
                    // opening.
                    bundle.putSerializable("businessCode", "IDB_EOMS_PLAN");
                    bundle.putSerializable("orgId", jobBillVO.getDeptId());
                    bundle.putSerializable("treeId", "IDT_COMMON_ORG_USER_TREE");
                    bundle.putSerializable("rightTag", "IDR_PUB_UNIT");
                    bundle.putSerializable("orgList", (Serializable) orgList);
                    bundle.putSerializable("actionForward", "jobDispatch");
                    bundle.putSerializable("selectType", "user");
                    bundle.putSerializable("onlyOne", true);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(JobDispatchActivity.this, TreeActivity.class);
                    // Request code 8 ties the reply to the check in onActivityResult.
                    startActivityForResult(intent, 8);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so a previously chosen assignee stays in
        // place.
        if (resultCode == RESULT_OK && requestCode == 8) {
            // 返回格式为 "名称;ID"
            String orgSelect = data.getExtras().getString("orgName$Id");
            // The returned string needs at least one ';'; for example "Repair Team;1001" sets the
            // field text to Repair Team and repairOperId to 1001.
            String[] string = orgSelect.split(";");
            repairOperId = string[1];
            orgOperET.setText(string[0]);
        }
    }

    @Override
    public void onClick(View v) {
        Log.e("v.getId()", v.getId() + "");
        switch (v.getId()) {
        case R.id.bill_job_dispatch_define:
            try {

                // isEmpty treats both null and the initial empty string as no assignee.
                if (TextUtils.isEmpty(repairOperId)) {
                    DialogUtil.displayWarning(JobDispatchActivity.this, "系统提示", "指派人员不能为空！", false, null);
                    break;
                }

                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("DeptTaskId", jobBillVO.getTaskId());
                templateData.putString("RepairOper", repairOperId);
                // The dispatch form has no description field, so ProcDesc is always sent empty.
                templateData.putString("ProcDesc", "");
                new BillAsyncTask(templateData, JobDispatchActivity.this)
                        .execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.displayWarning(JobDispatchActivity.this, "系统提示", "指派操作失败！", false, null);
            }
            break;
        case R.id.bill_job_dispatch_cancel:
            // When started from the detail screen, returnDetail may reopen it before this screen
            // closes.
            if (isDetail) {
                returnDetail();
            }
            this.finish();
            break;
        case R.id.sys$btn_return:
            if (isDetail) {
                returnDetail();
            }
            this.finish();
            break;
        }
    }

    private void returnDetail() {
        // Same shared flag as in the audit screen: the detail screen is restarted with this bill
        // only when the flag is false.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", jobBillVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(JobDispatchActivity.this, JobBillDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 异步请求，提交指派结果
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of "0" counts as success and closes the screen after the message; any
            // other value, including a missing one, shows the failure message and keeps the screen
            // open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(JobDispatchActivity.this, "系统提示", "指派操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JobDispatchActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(JobDispatchActivity.this, "系统提示", "指派操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the TemplateData under the current login name to job_assignBill and parses the
            // reply with CommonWsResponseParser for showView.
            return new WsCaller<>(
                    templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser())
                    .invoke("job_assignBill");
        }
    }
}
