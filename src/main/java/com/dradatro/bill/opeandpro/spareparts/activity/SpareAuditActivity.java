/*
 * Lets the user audit a spare-parts bill: agree, disagree or countersign, with a comment. The
 * billVO and spareDetailVO arrive in the intent bundle "b". The radio group sets checkResult to
 * "1", "0" or "2" and shows either the person field or the signer field. Tapping either field runs
 * GetOrgInfoAsyncTask, which fetches the org tree and opens TreeActivity with request code 12.
 * onActivityResult then stores the picked ids in operatId and operatType, or in signerId.
 * Submitting checks these values and sends them through BillAsyncTask; the shared fields must be
 * set by a pick before submission.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpareAuditActivity extends BaseActivity implements View.OnClickListener {

    private OpeandProVO billVO;
    private SpareDetailVO spareDetailVO;
    /**
     * "1" agree, "0" disagree, "2" countersign. It starts at "1" to match the agree button checked
     * in initViews. It decides the visible fields, the tree selection mode, which ids a pick
     * fills, and the validation on submit.
     */
    private String checkResult = "1";  
    private String flag; //判断该备件单是在‘本地审核’还是‘本地审核确认’节点。
    
    /**
     * Filled by GetOrgInfoAsyncTask.showView and passed whole to TreeActivity.
     */
    private List<OrgVO> orgList;    //获取组织结构列表用的。

    /**
     * Built from the first org returned and passed to TreeActivity as the tree's starting node.
     */
    private Node root = null;  //树形组件

    private EditText procDesc;      //处理意见

    /**
     * Comma-joined ids and types when several people are picked, for example "1,2" and
     * "USER,USER".
     */
    private String operatId = "";
    private String operatType = "";
    /**
     * Set only by a pick made while countersigning.
     */
    private String signerId = "";  
    
    private EditText personEditText, signer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_spareparts_audit);
        setModuleTitle(R.string.bill_checkBill, false);
         
        // The launching intent must carry bundle "b" holding both "billVO" and "spareDetailVO",
        // because both are used without a null check.
        Bundle billBundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) billBundle.getSerializable("billVO");
        spareDetailVO = (SpareDetailVO) billBundle.getSerializable("spareDetailVO");

        initViews();
    }

    private void initViews() {
        Button theTitle = (Button) findViewById(R.id.sys$btn_return);
        theTitle.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        
        final TextView operattext = (TextView) findViewById(R.id.bill_spareparts_audit_operattext);
        final TextView signertext = (TextView) findViewById(R.id.bill_spareparts_audit_signertext);
        
        procDesc = (EditText) findViewById(R.id.bill_spareparts_audit_procDesc);
        final TextView procDescText = (TextView) findViewById(R.id.bill_spareparts_audit_procDescText);
        final TextView personTitle = (TextView) findViewById(R.id.bill_spareparts_audit_operattext);        
        
        personEditText = (EditText) findViewById(R.id.bill_spareparts_audit_operat); 
        personEditText.setFocusable(false);
        
        signer = (EditText) findViewById(R.id.bill_spareparts_audit_signer);
        signer.setFocusable(false);
        // The signer row stays hidden until countersign is chosen.
        signer.setVisibility(View.GONE);
        signertext.setVisibility(View.GONE);
        
        final RadioGroup result = (RadioGroup) findViewById(R.id.bill_spareparts_audit_result);
        final RadioButton agree = (RadioButton) findViewById(R.id.bill_spareparts_audit_agree);
        final RadioButton disagree = (RadioButton) findViewById(R.id.bill_spareparts_audit_disagree);
        final RadioButton sign = (RadioButton) findViewById(R.id.bill_spareparts_audit_sign);  
        
        
        // Any flag other than LEADAUDIT or LEADCONFIRM leaves the title and label as they are and
        // keeps countersign available.
        flag= billVO.getProcessFlag();
        if("LEADAUDIT".equalsIgnoreCase(flag)){
            title.setText("本地审核");
            procDescText.setText(R.string.bill_spareparts_procDesc);
        }else if("LEADCONFIRM".equalsIgnoreCase(flag)){ //本地审核确认：不可会签
            title.setText("本地审核确认");
            sign.setVisibility(View.GONE);
            procDescText.setText(R.string.bill_spareparts_confirm);
        }
        
        //判断isstrideunitflag，即是否跨单位      
        if(spareDetailVO.getIsstrideunitflag().equals("是")){
            personTitle.setText("审核人：");
        }else{           
            //处理人默认调度负责人
            personTitle.setText("调度负责人：");
            personEditText.setText(spareDetailVO.getAttemperName());
            operatId = spareDetailVO.getAttemper(); 
            operatType = spareDetailVO.getAttemperType();
        }
        Button define = (Button) findViewById(R.id.bill_spareparts_audit_define);
        Button cancel = (Button) findViewById(R.id.bill_spareparts_audit_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        
        
        // Checked before the listener is attached, so no change event fires here and checkResult
        // keeps its default "1".
        agree.setChecked(true);
        
        result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  //勾选同意/不同意/会签
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing agree again refills the dispatcher defaults on a non-cross-unit bill,
                // which overwrites any earlier pick in operatId and operatType.
                if (checkedId == agree.getId()) {  //同意

                    checkResult = "1";
                    personEditText.setVisibility(View.VISIBLE);
                    operattext.setVisibility(View.VISIBLE);
                    
                    signer.setVisibility(View.GONE);
                    signertext.setVisibility(View.GONE);
                    
                    if("LEADAUDIT".equalsIgnoreCase(flag)){ 
                        procDescText.setText(R.string.bill_spareparts_procDesc);
                    }else if("LEADCONFIRM".equalsIgnoreCase(flag)){
                        procDescText.setText(R.string.bill_spareparts_confirm);
                    }    
                    
                    if(spareDetailVO.getIsstrideunitflag().equals("是")){
                        personTitle.setText("审核人：");
                    }else{
                        personTitle.setText("调度负责人：");
                        personEditText.setText(spareDetailVO.getAttemperName());
                        operatId = spareDetailVO.getAttemper(); 
                        operatType = spareDetailVO.getAttemperType();
                    }       
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();

                } else if (checkedId == disagree.getId()) {  //不同意

                    // All ids are cleared here; on submit operatId is set to the dispatcher and
                    // operatType to "USER".
                    checkResult = "0";
                    personEditText.setVisibility(View.GONE);
                    personEditText.setFocusableInTouchMode(true);
 
                    operattext.setVisibility(View.GONE);
                    
                    signer.setVisibility(View.GONE);
                    signertext.setVisibility(View.GONE);
                    
                    procDescText.setText(R.string.bill_spareparts_procDesc);
                    
                    operatId = "";
                    operatType = "";
                    signerId = ""; 

                } else if (checkedId == sign.getId()) {   //会签

                    // operatId and operatType are not cleared here, so any earlier values are
                    // still sent along with signerId.
                    checkResult = "2";
                    personEditText.setVisibility(View.GONE);

                    operattext.setVisibility(View.GONE);
                    
                    signer.setVisibility(View.VISIBLE);
                    signertext.setVisibility(View.VISIBLE);
                                      
                    procDescText.setText(R.string.bill_spareparts_signProc);
                    signer.setFocusableInTouchMode(true);
                    signer.requestFocus();
                }
            }
        });
        
        personEditText.setFocusableInTouchMode(true);  
        personEditText.requestFocus();
        // Both pickers send the same request, with the login name and fixed right and business
        // codes. checkResult then sets the selection mode in GetOrgInfoAsyncTask.showView.
        personEditText.setOnClickListener(new View.OnClickListener() { //调度负责人 或 审核人
            @Override
            public void onClick(View v) { 
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                
                templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                
                templateData.putString("TreeId", "");
                new GetOrgInfoAsyncTask(SpareAuditActivity.this, templateData).execute();
            }
        });
        
        signer.setFocusableInTouchMode(true);  
        signer.requestFocus();
        signer.setOnClickListener(new View.OnClickListener() {     //会签人员
            public void onClick(View v) {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");

                templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                
                templateData.putString("TreeId", "");
                new GetOrgInfoAsyncTask(SpareAuditActivity.this, templateData).execute();
            }
        });
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 获得组织结构标识
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 12 is the request code used when GetOrgInfoAsyncTask starts TreeActivity.
            if (requestCode == 12) {
                Bundle bundle = data.getExtras();
                String bundleTemp = bundle.getString("orgName$Id$type");
                // The result string is a run of name;id;type triples. For "A;1;USER;B;2;USER"
                // there are 6 parts, 6/3 = 2 loop passes, and the result is names "A,B", ids "1,2"
                // and types "USER,USER". Exactly 3 parts takes the single-pick branch.
                String[] orgName = bundleTemp.split(";");
                int orgNames = orgName.length;
                StringBuffer orgNameStr = new StringBuffer();
                StringBuffer operatId_temp = new StringBuffer();
                StringBuffer operatType_temp = new StringBuffer();
                if (orgNames != 3) {
                    // 多选：每三项依次为名称、标识、类型
                    for (int i = 0; i < orgNames / 3; i++) {
                        String bt = String.valueOf(orgName[3 * i]);
                        orgNameStr.append(bt + ",");
                        String id = String.valueOf(orgName[3 * i + 1]);
                        operatId_temp.append(id + ",");
                        String type = String.valueOf(orgName[3 * i + 2]);
                        operatType_temp.append(type + ",");
                    }
                    // Ids and types are stored except when countersigning, so a countersign pick
                    // leaves operatId and operatType as they were.
                    if (!"2".equals(checkResult)) {
                        // lastIndexOf(",") cuts off the trailing comma that the loop leaves after
                        // the last entry.
                        this.operatId = operatId_temp.substring(0, operatId_temp.lastIndexOf(","));
                        this.operatType = operatType_temp.substring(0, operatType_temp.lastIndexOf(","));
                    }
                    
                    String temp =  orgNameStr.toString().substring(0, orgNameStr.toString().lastIndexOf(","));
                    // While disagreeing, the name is not shown, but the ids above have already
                    // been stored.
                    if ("1".equals(checkResult)) {
                        personEditText.setText(temp);
                        personEditText.setEnabled(true);
                        personEditText.setClickable(true);   
                    } else if ("2".equals(checkResult)) {   //会签结果
                        signer.setText(temp);
                        signer.setEnabled(true);
                        signer.setClickable(true);
                        this.signerId = operatId_temp.substring(0, operatId_temp.lastIndexOf(","));
                    }
                    
                } else {
                    if (!"2".equals(checkResult)) {
                        operatId = orgName[1];
                        operatType = orgName[2];
                    }
                    // A single pick sets operatId except when countersigning, and signerId when
                    // countersigning.
                    if ("1".equals(checkResult)) {
                        personEditText.setText(orgName[0]);
                        personEditText.setEnabled(true);
                        personEditText.setClickable(true);
                    } else if ("2".equals(checkResult)) {   //会签结果
                        signer.setText(orgName[0]);
                        signerId = orgName[1];
                        signer.setEnabled(true);
                        signer.setClickable(true);
                    }                            
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // A break inside the try leaves the switch, so a failed check shows its warning and sends
        // nothing.
        case R.id.bill_spareparts_audit_define:   //提交

            try {
                String procDescStr = procDesc.getText().toString();
                
                if("1".equals(checkResult)){  //同意
                    if(TextUtils.isEmpty(operatId)){
                        DialogUtil.displayWarning(SpareAuditActivity.this, "系统提示",
                        "审核岗/人不能为空！", false, null);
                        break;
                    }
                    
                }else if("2".equals(checkResult)){  //会签
                    if(TextUtils.isEmpty(signerId)){
                        DialogUtil.displayWarning(SpareAuditActivity.this, "系统提示",
                        "会签人员不能为空！", false, null);
                        break;
                    }
                    
                }else if("0".equals(checkResult)){ //不同意       
                    // A disagree always goes back to the bill's dispatcher as a user, whatever was
                    // picked before.
                    operatId = spareDetailVO.getAttemper();    //调度负责人
                    operatType = "USER";                    
                }

                // The request carries the bill identifiers from billVO, the result flag, both
                // recipient fields and the comment. SignerId is sent even when it is empty.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", checkResult);    //本地审核结果
                
                //参数1.
                templateData.putString("OperatId", operatId);
                templateData.putString("OperatType", operatType);
                
                //参数2．
                templateData.putString("SignerId", signerId);   //会签人员列表
             
                templateData.putString("ProcDesc", procDescStr);

                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        case R.id.bill_spareparts_audit_cancel:
            this.returnDetail();//取消
            break;

        case R.id.sys$btn_return:   //返回
            this.returnDetail();
            break;

        default:
            break;
        }
    }
    
    /**
     * Sends the audit through WsCaller operation "spareParts_auditBill" with
     * CommonWsResponseParser, then reports the outcome by the response's "status".
     */
    private class BillAsyncTask extends CommonBaseAsyTask { 
        private TemplateData templateData; 
            
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData; 
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status"); //"0"完成
            // Only the string "0" counts as success, and closing its dialog finishes the screen.
            // Any other or missing status shows a failure warning and leaves the form for another
            // try.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(SpareAuditActivity.this, "系统提示",
                        "本地审核操作成功！", false, new View.OnClickListener() {  //点击确认 关闭当前页面
                            @Override
                            public void onClick(View v) {
                                SpareAuditActivity.this.finish();
                            }
                        });
            
            } else {
                DialogUtil.displayWarning(SpareAuditActivity.this, "系统提示",
                        "本地审核操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) { 
            BaseWsResponse result = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("spareParts_auditBill");
            return result;
        } 
    }

    /**
     * When Contans.returnOK is false, reopens OpeandProDetails with billVO under "billBundle" and
     * closes this screen. When it is true, cancel and back do nothing.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);

            Intent intent1 = new Intent();
            intent1.putExtra("billBundle", bundle);
            intent1.setClass(SpareAuditActivity.this,  OpeandProDetails.class);
            startActivity(intent1);
            finish();
        }
    }
    
    /**
     * Fetches the org list through WsCaller operation "common_getDirectOrgTreeList" with
     * GetOrgParser. On success it opens TreeActivity for a pick, and the result comes back to
     * onActivityResult.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private TemplateData templateData;
        /**
         * These four values go into the TreeActivity bundle, not into the web request, which uses
         * the TemplateData built by the caller.
         */
        private String orgId = "";    // 组织机构ID
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_BAK_DRAW";
        private String treeId = "";

        public GetOrgInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse result = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser()).invoke("common_getDirectOrgTreeList");
            return result;
        }

        @Override
        public void showView(BaseWsResponse result) {
            Object status = result.getHashMap().get("status"); 
            if ("0".equals(status)) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // An empty or missing list opens no tree and shows no message.
                if (orgList != null && orgList.size() > 0) {
                    List<Node> lv = new ArrayList<Node>();
                    OrgVO orgVO = orgList.get(0);
                    // Only the first org becomes the root. It is a folder node with no checkbox
                    // and not a leaf, and the full list goes along separately.
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());
                    
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "spareAudit");
                        
                        // A cross-unit agree picks exactly one post or user. A local agree or a
                        // countersign allows several users. While disagreeing, neither key is set.
                        if ("1".equals(checkResult)) { //同意，可能跨单位，岗
                            if(spareDetailVO.getIsstrideunitflag().equals("是")){
                                bundle.putSerializable("selectType", "post$user");
                                bundle.putSerializable("onlyOne", true); // 是否只选一个
                            }else{
                                bundle.putSerializable("selectType", "user");
                                bundle.putSerializable("onlyOne", false);
                            }
                            
                        }else if("2".equals(checkResult)){    //会签
                            bundle.putSerializable("selectType", "user");
                            bundle.putSerializable("onlyOne", false);     //会签:多选
                        }                         
                        intent.putExtra("bundle", bundle);
                        intent.setClass(SpareAuditActivity.this, TreeActivity.class);
                        // The picked name;id;type string comes back to onActivityResult under
                        // request code 12.
                        startActivityForResult(intent, 12);
                    }
                }
            } else {
                // Any status other than "0" only warns, and the fields keep their earlier values.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
