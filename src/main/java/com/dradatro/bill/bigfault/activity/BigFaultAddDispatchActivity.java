/*
 * Collects an add-dispatch request for a fault bill and sends it to the "fault_addDispatch" web
 * service. onCreate reads the bill type, the bill object and the reason codes from the "b" bundle.
 * initViews fills the reason spinner and makes the handler field start a GetOrgInfoAsyncTask,
 * which loads an organization tree and opens TreeActivity with request code 119. onActivityResult
 * parses the chosen nodes into operName, operId and operType, which onClick checks before
 * BillAsyncTask submits the form. A BILLTYPE of "ZQCUSTFAULT" selects zqCustFaultBillVO and closes
 * with setResult or finish; any other value uses billVO and the static Contans.returnOK flag.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大客户-加派界面
 */
public class BigFaultAddDispatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds KeyValue entries whose key is sent as ProcCode; an empty key means no reason has been
     * chosen.
     */
    private Spinner addCourseSP;
    private EditText remark;
    private EditText repairOperET;//处理人
    
    private BigFaultBillVO billVO;
    private ZqCustFaultBillVO zqCustFaultBillVO;
    /**
     * Reason codes supplied by the caller; initViews iterates this list directly, so the caller
     * must pass it.
     */
    private List<ItemInfoVO> addCodeList;
    private List<OrgVO> orgList; // 组织结构list
    
    /**
     * The handler chosen in the tree screen. All three stay empty until a request-code-119 result
     * arrives, and onClick will not submit while any of them is empty. When several nodes are
     * picked, each holds semicolon-joined values in matching order.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";
    
    /**
     * Built from the first returned org and handed to TreeActivity as its starting node.
     */
    private Node root = null;
    
    /**
     * Decides which bill object supplies MainSn and how the screen closes.
     */
    private String BILLTYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_netfault_adddispatch);
        setModuleTitle(R.string.bill_addDispatch, false);
        
        // The caller must put its extras under key "b".
        Bundle bundle = getIntent().getBundleExtra("b");
        BILLTYPE = (String) bundle.getSerializable("BILLTYPE");
        
        // Only the exact value "ZQCUSTFAULT" loads zqCustFaultBillVO. Null or any other value
        // loads billVO, which leaves the other bill field null.
        if(!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)){
            zqCustFaultBillVO = (ZqCustFaultBillVO)bundle.getSerializable("zqCustFaultBillVO");
        }else{
            billVO = (BigFaultBillVO) bundle.getSerializable("billVO");
        }
        addCodeList = (List<ItemInfoVO>) bundle.getSerializable("addCodeList");
        
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView billTitle = (TextView) findViewById(R.id.sys$tv_title);
        billTitle.setText("加派");
        
        addCourseSP = (Spinner) findViewById(R.id.bill_netfault_adddispatch_chgCource);
        remark = (EditText) findViewById(R.id.bill_netfault_adddispatch_remark);
        repairOperET = (EditText) findViewById(R.id.bill_netfault_adddispatch_repairOper);
        
        List<KeyValue<String, String>> listKeyValues = new ArrayList<KeyValue<String, String>>();
        // The placeholder has an empty key, so onClick's emptiness check rejects a spinner that
        // was never changed.
        listKeyValues.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO vo : addCodeList) {
            listKeyValues.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
        }
        
        // Binds these KeyValue objects to the spinner; onClick casts getSelectedItem back to
        // KeyValue<String, String>.
        new SpinnerCreater<String>(this, addCourseSP, listKeyValues);
        
        repairOperET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 参数:登录名，机构ID，权限 等
                GetOrgInfoAsyncTask getOrgInfoAsyncTask = new GetOrgInfoAsyncTask(BigFaultAddDispatchActivity.this);
                // The values are login name, org id (empty), right tag, business code and tree id.
                // GetOrgInfoAsyncTask.service reads them by position.
                getOrgInfoAsyncTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_BIGCUST","IDT_SVR_COMMON_ORG_TREE");
            }
        });

        Button define = (Button) findViewById(R.id.bill_netfault_adddispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_netfault_adddispatch_cancel);
        
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves any earlier selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 119:// 当前处理人/岗位选择
                    // Cleared first so that a new result replaces the earlier selection instead of
                    // adding to it.
                    operName = "";
                    operId = "";
                    operType = "";
                    // TreeActivity returns a flat semicolon-separated list of name;id;type
                    // triples.
                    String treenodes = (String) data.getSerializableExtra("orgName$Id$type");// 获取返回值
                    String[] sTreeNode = treenodes.split(";");
                    int countStr = sTreeNode.length;
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb1 = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    
                    // Exactly three parts means one node, whose values are taken directly.
                    // Otherwise the parts are read in groups of three, and leftovers beyond the
                    // last full group are dropped by the integer division. Fewer than three parts
                    // yields no groups, so all three values end up empty and onClick shows a
                    // warning.
                    if (countStr != 3) {
                        for (int i = 0; i < countStr / 3; i++) {
                            String value1 = String.valueOf(sTreeNode[i * 3]);
                            sb.append(value1 + ";");
                            int j = i * 3 + 1;
                            String value2 = String.valueOf(sTreeNode[j]);
                            sb1.append(value2 + ";");
                            j = j + 1;
                            String value3 = String.valueOf(sTreeNode[j]);
                            sb2.append(value3 + ";");
                        }
                        
                        // For "A;1;P;B;2;U" this gives operName "A;B", operId "1;2" and operType
                        // "P;U", with the trailing semicolon trimmed.
                        operId = sb1.toString();
                        // Math.max turns the -1 from lastIndexOf on an empty buffer into 0, which
                        // gives an empty string instead of an exception.
                        operId = operId.substring(0, Math.max(0, operId.lastIndexOf(";")));
                        operType = sb2.toString();
                        operType = operType.substring(0, Math.max(0, operType.lastIndexOf(";")));
                        String temp = sb.toString();
                        temp = temp.substring(0, Math.max(0, temp.lastIndexOf(";")));
                        operName = temp;
                        repairOperET.setText(operName);
                        
                    } else {
                        repairOperET.setText(sTreeNode[0]);
                        operId = sTreeNode[1];
                        operType = sTreeNode[2];
                        operName = sTreeNode[0];
                    }
                    
                    break;
            }
        }
    }
    
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.bill_netfault_adddispatch_define:
            try {
                // If any handler value is missing, the user sees a warning and no request is sent.
                if (!TextUtils.isEmpty(operName) && !TextUtils.isEmpty(operId) && !TextUtils.isEmpty(operType)) {
                    
                    KeyValue<String, String> chgCourse = (KeyValue<String, String>) addCourseSP.getSelectedItem();
                    String courseValue = chgCourse.getKey();

                    // An empty key means the placeholder is still selected; the break exits the
                    // switch before anything is submitted.
                    if (TextUtils.isEmpty(courseValue)){
                        DialogUtil.displayWarning(BigFaultAddDispatchActivity.this, "系统提示", "请选择加派原因！", false, null);
                        break;
                    }
                    
                    // These keys become the request parameters of "fault_addDispatch".
                    TemplateData templateData = new TemplateData();
                    // 登录名
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    // MainSn comes from whichever bill object onCreate loaded for this BILLTYPE.
                    if(!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)){
                        templateData.putString("MainSn", zqCustFaultBillVO.getMainsn()); // 主键Sn
                    }else{
                        templateData.putString("MainSn", billVO.getMainsn()); // 主键Sn
                    }
                    
                    templateData.putString("ProcCode", courseValue);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RepairOper", operId);
                    templateData.putString("RepairOperType", operType);
                    templateData.putString("RepairOperName", operName);
                    templateData.putString("ProcDesc", remark.getText().toString());
                    
                    BillAsyncTask task = new BillAsyncTask(templateData, BigFaultAddDispatchActivity.this);
                    task.execute();
                }else{

                    DialogUtil.displayWarning(BigFaultAddDispatchActivity.this, "系统提示", "请选择处理岗位或人员！", false, null);
                }
            } catch (Exception e) {
                // Any exception while building the request is only printed, and the screen stays
                // open.
                e.printStackTrace();
            }
            break;
        case R.id.bill_netfault_adddispatch_cancel:
            // ZQCUSTFAULT screens simply close back to their caller; other types go through
            // returnDetail.
            if (!TextUtils.isEmpty(BILLTYPE)&& "ZQCUSTFAULT".equals(BILLTYPE)) {
                finish();
            }else{
                returnDetail();
            }
            break;
        case R.id.sys$btn_return:
            if (!TextUtils.isEmpty(BILLTYPE)&& "ZQCUSTFAULT".equals(BILLTYPE)) {
                finish();
            }else{
                returnDetail();
            }
            break;
        }
    }
    
    /**
     * 返回详细
     */
    private void returnDetail(){
        // Contans.returnOK is a static flag that BillAsyncTask.showView sets. While it is true,
        // this method neither navigates nor finishes. While it is false, it starts a new
        // BigFaultBillDetail for the current billVO and closes this screen.
        if(!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(BigFaultAddDispatchActivity.this, BigFaultBillDetail.class);
            startActivity(intent);
            BigFaultAddDispatchActivity.this.finish();
        }
    }

    /**
     * 异步执行加派操作
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Request body built in onClick; service sends it unchanged, and showView handles the
         * reply.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" of "0" means success. Any other value, including a missing one, takes the
            // failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BigFaultAddDispatchActivity.this, "系统提示", "加派操作成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(BILLTYPE)&& "ZQCUSTFAULT".equals(BILLTYPE)){
                                    Intent resultIntent = new Intent();
                                    // The screen that started this one sees success.
                                    BigFaultAddDispatchActivity.this.setResult(RESULT_OK, resultIntent);
                                    BigFaultAddDispatchActivity.this.finish();
                                }else{
                                    // Flows other than ZQCUSTFAULT report success through the
                                    // static flag rather than through setResult.
                                    Contans.returnOK = true;
                                    BigFaultAddDispatchActivity.this.finish();
                                }
                                
                            }
                        });
            } else {
                // Reset on failure, so a later cancel or back press in returnDetail opens the
                // detail screen again.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // A missing message is shown as an empty suffix rather than the text "null".
                if (TextUtils.isEmpty(message))
                    message = "";
                DialogUtil.displayWarning(BigFaultAddDispatchActivity.this, "系统提示", "转加派操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... obj) {
            // CommonWsResponseParser produces the map that showView reads for "status" and
            // "message".
            BaseWsResponse bsr = new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("fault_addDispatch");
            return bsr;
        }
    }
    
    /**
     * 异步执行获取组织结构信息
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... strings) {
            // The arguments come from the execute call in initViews, in the order login name, org
            // id, right tag, business code, tree id.
            if (strings.length >= 4) {
                loginName = strings[0];
                orgId = strings[1];
                rightTag = strings[2];
                businessCode = strings[3];
                treeId = strings[4];
            }
            // Each value is sent under its own key; values that were never assigned stay null.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            BaseWsResponse bsr = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return bsr;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // If the list is null or empty, nothing opens and no message appears.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first org becomes the root. It is marked as a folder with no
                    // checkbox, not a leaf, and with setGetchildren(false).
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {

                        // TreeActivity receives the root, the original query parameters and the
                        // full org list.
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // 用来区分对应的Activity
                        bundle.putSerializable("actionForward", "netFaultAddDispatch");
                        // onlyOne is false, which matches onActivityResult's handling of several
                        // name;id;type triples.
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(BigFaultAddDispatchActivity.this, TreeActivity.class);
                        // 119 is the only request code that onActivityResult handles.
                        BigFaultAddDispatchActivity.this.startActivityForResult(intent, 119);
                    }
                }
            } else {
                // Uses the activity stored by the constructor as the dialog's host.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

}
