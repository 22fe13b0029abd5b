/*
 * Lets the user audit a suggestion bill read from the intent bundle "b". Two radio buttons set the
 * result: "0" shows the handling-post row, whose field opens TreeActivity with request code 112
 * and is filled from its result, while "1" shows the transfer-department row with a spinner built
 * from the bundle's department list. Confirm checks the visible row, then BillAsyncTask sends the
 * audit to the "sug_audit" service; on success the screen sets result 202 and closes. The
 * title-bar search button opens the Camera activity, and GetOrgInfoAsyncTask can load an
 * organisation list before opening the same tree.
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.openbill.activity.OpenBillList;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the return, cancel, confirm and camera buttons itself, told apart by view id
 * in onClick.
 */
public class SugAuditActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Shows operName after a tree pick; its click listener, not typing, is how a handling post
     * gets chosen.
     */
    private EditText operET;

    /**
     * Holds KeyValue items of department code and value; the selected item's key is sent as
     * OtherDept.
     */
    private Spinner otherDeptSP;

    /**
     * Read from the intent bundle; when null or empty the spinner is never filled.
     */
    private List<ItemInfoVO> otherDeptInfoList;

    private EditText remark;// 审核情况描述

    /**
     * Gives the tree its root id (native net id), the request its Dispatchsn and the camera its
     * serial numbers.
     */
    private SugBillVO billVO;

    /**
     * Sent as ResultFlag; starts at "0", matching the first radio button, and becomes "1" when the
     * second is chosen.
     */
    private String resultStr = "0";

    /**
     * Null until TreeActivity returns a non-null value for the key orgName$Id$type.
     */
    private String operStr;// 处理岗位返回的名称;id;类型

    /**
     * Set only by GetOrgInfoAsyncTask on success and passed to the tree as the "orgList" extra;
     * null before that.
     */
    private List<OrgVO> orgList;

    /**
     * A new root node is built each time the tree is opened.
     */
    private Node root = null;

    /**
     * Semicolon-terminated lists built in onActivityResult. Each pick from the tree replaces the
     * previous one.
     */
    String operId = "", operName = "", operType = "";

    /**
     * The shared title-bar search button, shown here with a camera image.
     */
    private Button photoButton;

    /**
     * Title and value rows are shown and hidden in pairs; their visibility also decides which
     * input the confirm button checks.
     */
    private TableRow operTRow, operVRow, otherDeptTRow, otherDeptVRow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_sug_audit);
        setModuleTitle(R.string.bill_sug_audit, false);

        // The launching intent must carry a bundle extra "b"; without it getBundleExtra returns
        // null and this line throws.
        billVO = (SugBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        otherDeptInfoList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable(
                "otherDeptInfoList");

        // Runs after setContentView, since every findViewById in initViews looks up views of that
        // layout.
        initViews();
    }

    private void initViews()
    {
        // The sys_search button is turned into the camera button: made visible, given the camera
        // image and routed to onClick.
        photoButton = (Button) findViewById(R.id.sys_search);
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);

        otherDeptTRow = (TableRow) findViewById(R.id.bill_sug_audit_otherDept_titleRow);
        otherDeptVRow = (TableRow) findViewById(R.id.bill_sug_audit_otherDept_valueRow);

        operTRow = (TableRow) findViewById(R.id.bill_sug_audit_oper_titleRow);
        operVRow = (TableRow) findViewById(R.id.bill_sug_audit_oper_valueRow);

        remark = (EditText) findViewById(R.id.bill_sug_audit_procDesc);

        operET = (EditText) findViewById(R.id.bill_sug_audit_oper);

        otherDeptSP = (Spinner) findViewById(R.id.bill_sug_audit_otherDept);

        RadioGroup rdg = (RadioGroup) findViewById(R.id.bill_sug_audit_resultFlag);

        final RadioButton rdOne = (RadioButton) findViewById(R.id.bill_sug_audit_resultFlag_y);
        final RadioButton rdTwo = (RadioButton) findViewById(R.id.bill_sug_audit_resultFlag_n);

        Button btn_return = (Button) findViewById(R.id.sys$btn_return);
        btn_return.setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("审核");

        Button btnDefine = (Button) findViewById(R.id.bill_sug_audit_define);
        Button btnCancel = (Button) findViewById(R.id.bill_sug_audit_cancel);

        btnCancel.setOnClickListener(this);
        btnDefine.setOnClickListener(this);

        // Sets the starting state from the layout's checked radio button; if the first one is
        // checked, the handling-post rows show and the department rows hide, otherwise the rows
        // keep their layout visibility and operET gets no listener until the radio changes.
        if (rdOne.isChecked())
        {
            resultStr = "0";
            operTRow.setVisibility(View.VISIBLE);
            operVRow.setVisibility(View.VISIBLE);
            otherDeptTRow.setVisibility(View.GONE);
            otherDeptVRow.setVisibility(View.GONE);
            operET.setOnClickListener(new OperClickListener());
        }

        // Each change re-applies the row visibility and result flag; choosing the second option
        // refills the department spinner every time, and switching back leaves any earlier post
        // pick in place.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == rdOne.getId())
                {
                    resultStr = "0";
                    otherDeptTRow.setVisibility(View.GONE);
                    otherDeptVRow.setVisibility(View.GONE);
                    operTRow.setVisibility(View.VISIBLE);
                    operVRow.setVisibility(View.VISIBLE);
                    operET.setOnClickListener(new OperClickListener());
                }
                else if (checkedId == rdTwo.getId())
                {
                    resultStr = "1";
                    operTRow.setVisibility(View.GONE);
                    operVRow.setVisibility(View.GONE);
                    otherDeptTRow.setVisibility(View.VISIBLE);
                    otherDeptVRow.setVisibility(View.VISIBLE);
                    getOtherData();// 转派部门
                }
            }
        });
    }

    /**
     * 创建组织结构树
     * */
    private void createRoot()
    {
        // Builds a non-leaf UNIT root with the bill's native net id, then opens TreeActivity with
        // fixed business, tree and right codes, selectType "post$user" and onlyOne true; orgList
        // is null here unless GetOrgInfoAsyncTask has already loaded it.
        root = new Node("组织结构", billVO.getNativeNetId());
        root.setIcon(R.drawable.sys_tree_folder);
        root.setCheckBox(false);
        root.setGetchildren(false);
        root.setLeaf(false);
        root.setType("UNIT");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (null != root)
        {
            bundle.putSerializable("node", root);
            bundle.putSerializable("businessCode", "IDB_SVR_SUG");
            bundle.putSerializable("orgId", billVO.getNativeNetId());
            bundle.putSerializable("treeId", "IDT_SVR_COMMON_ORG_TREE");
            bundle.putSerializable("rightTag", "IDR_IDA_SVR_DISP_ORG");
            bundle.putSerializable("orgList", (Serializable) orgList);
            bundle.putSerializable("actionForward", "sugAudit");
            bundle.putSerializable("selectType", "post$user");
            bundle.putSerializable("onlyOne", true);
            intent.putExtra("bundle", bundle);
            intent.setClass(SugAuditActivity.this, TreeActivity.class);
            // Request code 112 is matched in onActivityResult.
            startActivityForResult(intent, 112);
        }
    }

    /**
     * 获取转派部门
     * */
    private void getOtherData()
    {
        // A null or empty department list leaves the spinner untouched, so confirm then warns that
        // the department is empty.
        if (otherDeptInfoList != null && otherDeptInfoList.size() > 0)
        {
            List<KeyValue<String, String>> otherDeptList = new ArrayList<KeyValue<String, String>>();
            for (ItemInfoVO vo : otherDeptInfoList)
            {
                // Each item maps the item code, later sent as OtherDept, to the item value.
                otherDeptList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
            }
            new SpinnerCreater<String>(this, otherDeptSP, otherDeptList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the last pick in place.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 112:
                    // The tree returns one semicolon-separated string of name, id and type groups.
                    operStr = (String) data.getSerializableExtra("orgName$Id$type");
                    if (operStr != null)
                    {
                        // Each new pick clears the three lists before rebuilding them.
                        operName = "";
                        operId = "";
                        operType = "";
                        String[] operStrT = operStr.split(";");
                        if (operStrT != null)
                        {
                            // Only whole groups of three are used; for example "A;7;POST;B" splits
                            // into four parts, 4 / 3 = 1 group, giving operName "A;", operId "7;"
                            // and operType "POST;", and the trailing "B" is dropped.
                            for (int i = 0; i < operStrT.length / 3; i++)
                            {
                                operName = operName + operStrT[i * 3] + ";";
                                operId = operId + operStrT[i * 3 + 1] + ";";
                                operType = operType + operStrT[i * 3 + 2] + ";";
                            }
                        }
                    }
                    // If the result held no string, the field shows the previous operName again.
                    operET.setText(operName);
                    break;

            }
        }
    }

    /**
     * 调用Camera
     * 
     * @param billVO
     * @param actionType
     * @param dealInfo
     * @param operateMachineIp
     */
    public void camera(SugBillVO billVO, String actionType, String dealInfo,
            String operateMachineIp)
    {
        // Passes the bill's MainSn and Dispatchsn, the action, the description and the phone value
        // as UploadPhone to the Camera activity, without waiting for a result.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainSn());
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Return and cancel close the screen without setting a result.
            case R.id.sys$btn_return:
            case R.id.bill_sug_audit_cancel:
                finish();
                break;
            case R.id.bill_sug_audit_define:
                String remarkStr = remark.getText().toString();
                try
                {
                    // Stays empty when the result is "0", since the department row is hidden then.
                    String otherDeptStr = "";
                    if (otherDeptVRow.getVisibility() == View.VISIBLE)
                    {
                        // getSelectedItem returns null if the spinner was never filled. That case
                        // counts as an empty transfer department.
                        KeyValue<String, String> otherDeptItem = (KeyValue<String, String>) otherDeptSP
                                .getSelectedItem();
                        otherDeptStr = otherDeptItem == null ? "" : otherDeptItem.getKey();
                        if (TextUtils.isEmpty(otherDeptStr))
                        {
                            DialogUtil.displayWarning(this, "系统提示", "转派部门不能为空！", false, null);
                            // This break leaves the switch, so the request is not sent.
                            break;
                        }
                    }
                    if (operStr != null)
                    {
                        operStr = operStr.substring(0, operStr.length() - 1);
                    }
                    // The post check runs only for result "0"; for "1" the post fields are sent as
                    // they stand, empty or from an earlier pick.
                    if (operVRow.getVisibility() == View.VISIBLE)
                    {
                        if (TextUtils.isEmpty(operId) || TextUtils.isEmpty(operName)
                                || TextUtils.isEmpty(operType))
                        {
                            DialogUtil.displayWarning(this, "系统提示", "处理岗位不能为空！", false, null);
                            break;
                        }
                    }

                    // Request fields for the "sug_audit" call, read from the current user, the
                    // bill and the inputs above.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("OtherDept", otherDeptStr);
                    templateData.putString("ResultFlag", resultStr);
                    templateData.putString("OperId", operId);
                    templateData.putString("OperType", operType);
                    templateData.putString("OperName", operName);
                    templateData.putString("ProcDesc", remarkStr);

                    // Sending and the reply handling happen in BillAsyncTask's service and
                    // showView.
                    new BillAsyncTask(templateData, this).execute();
                }
                catch (Exception e)
                {
                    // Any exception while building the request is only printed; the user sees no
                    // message.
                    e.printStackTrace();
                }
                break;
            case R.id.sys_search:
                // Uses the user's mobile phone number, and when it is null or empty falls back to
                // the subscriber id from TelephonyManager.
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp))
                {
                    TelephonyManager telMag = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    operateMachineIp = telMag.getSubscriberId();
                }
                camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
                break;
        }
    }

    /**
     * Each tap on operET opens the tree right away through createRoot, without loading an
     * organisation list first.
     */
    class OperClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            createRoot();
        }
    }

    /**
     * Carries one prepared audit request; activity is set to this screen so the success handler
     * can set its result.
     */
    private class BillAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity context)
        {
            super();
            this.templateData = templateData;
            this.activity = context;
        }

        @Override
        public void showView(BaseWsResponse resultResponse)
        {
            // Status "0" means success: once the user taps the dialog, result code 202 is set with
            // an intent naming OpenBillList and the screen finishes.
            if ("0".equals(resultResponse.getHashMap().get("status")))
            {
                DialogUtil.displayWarning(SugAuditActivity.this, "系统提示", "审核操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = new Intent(activity, OpenBillList.class);
                                activity.setResult(202, intent);
                                SugAuditActivity.this.finish();
                            }
                            
                        });
            }
            else
            {
                // Any other status shows the server's message after the failure text; a null or
                // empty message adds nothing.
                String msg = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(msg))
                {
                    msg = "";
                }
                DialogUtil.displayWarning(SugAuditActivity.this, "系统提示", "审核操作失败！" + msg, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // Calls the "sug_audit" service as the current user, parsing the reply with
            // CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("sug_audit");
            return response;
        }
    }

    /**
     * Loads an organisation list for the given login, org, right tag, business code and tree id,
     * then opens the tree with that list; the parameters are expected in that order.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask
    {
        protected LoadingDialog proDialog = null;

        private String loginName = null;

        private String orgId = null;

        private String rightTag = null;

        private String businessCode = null;

        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity context)
        {
            super();
            this.activity = context;
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // five parameters are read, so all of them must be present
            if (params.length >= 5)
            {
                // With fewer than five parameters the fields keep their previous values, which are
                // null for a new task.
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            // Calls "common_getOneTreeOrgList" and parses the reply with GetOrgParser; showView
            // reads status and orgList from the map.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result)
        {
            if ("0".equals(result.getHashMap().get("status")))
            {
                // Stored in the activity field, so later createRoot calls also pass this list to
                // the tree.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                List<Node> citys = null;
                // An empty or missing list does nothing and shows no message.
                if (orgList != null && orgList.size() > 0)
                {
                    citys = new ArrayList<Node>();

                    root = new Node("组织结构", billVO.getNativeNetId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType("UNIT");

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (null != root)
                    {
                        // Same extras as createRoot, except business code, org id, tree id and
                        // right tag come from this task's parameters.
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "sugAudit");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(SugAuditActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 112);
                    }
                }
            }
            else
            {
                // Any status other than "0" shows the load-failure warning.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
