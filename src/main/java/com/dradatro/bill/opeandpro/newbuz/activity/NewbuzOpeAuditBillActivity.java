/*
 * Records an operations audit decision on a bill, with optional chosen persons and an advice text,
 * and submits it to a web service. The bill and a detail flag come from the launching intent's
 * bundle "b". A yes/no radio choice sets the result flag; choosing no clears any chosen persons
 * and hides the two person rows. Tapping the person field fetches an organisation list and opens a
 * multi-select tree picker with request code 8, and onActivityResult turns the picker's
 * name/id/type triples into comma-joined fields. The confirm button sends the bill identifiers,
 * result, persons and advice through BillAsyncTask, and a success sets the shared Contans.returnOK
 * flag so returnDetail no longer reopens the detail screen.
 */
package com.dradatro.bill.opeandpro.newbuz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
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

/**
 * 运维审核
 */
public class NewbuzOpeAuditBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read-only field that shows the chosen person names; tapping it starts the organisation
     * lookup instead of editing.
     */
    private EditText personTextView;
    private EditText advice;
    /**
     * Sent as ResultFlag; the radio listener switches it between "1" and "0".
     */
    private String  auditResult = "1";//审核结果  1是 0否
    /**
     * Bill read from the launching intent; its task id, main serial number and business code are
     * sent on submit, and returnDetail hands it back to the detail screen.
     */
    private OpeandProVO billVO;
    /**
     * Decides whether back and cancel reopen the detail screen through returnDetail before
     * closing.
     */
    private boolean isDetail;
    /**
     * Comma-joined ids and types of the selected persons, filled in onActivityResult; they stay
     * null until a selection is made or "no" is chosen, which sets them to empty strings.
     */
    private String personId;
    private String personType;
    /**
     * Organisation list from the last successful lookup; only its first entry becomes the tree
     * root.
     */
    private List<OrgVO> orgList;
    private Node root = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_newbuz_opeaudit);
        setModuleTitle(R.string.bill_revertBill, false);
        // Both values come from the bundle under key "b"; isDetail is unboxed from the serialized
        // Boolean.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("运维审核");
        TextView proTitle = (TextView) this.findViewById(R.id.bill_newbuz_audit_procTitle);
        proTitle.setText("审核意见：");
        personTextView = (EditText) this.findViewById(R.id.bill_newbuz_person);
        // Not focusable, so a tap reaches the click listener below rather than opening a keyboard.
        personTextView.setFocusable(false);//无法编辑
        advice = (EditText) this.findViewById(R.id.bill_newbuz_advice);
        Button define = (Button) this.findViewById(R.id.bill_newbuz_define);
        Button cancel = (Button) this.findViewById(R.id.bill_newbuz_cancel);
        final TableRow t1 = (TableRow) findViewById(R.id.bill_new_t1_ope);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_new_t2_ope);
        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_satisfy_y);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_satisfy_n);
        RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.bill_pro_radio);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing no drops any earlier selection, so a rejected audit submits empty
                // OperatId and OperatType, and it hides both person rows. Choosing yes only shows
                // the rows again, so persons must be picked anew after switching back.
                if (checkedId == buttonno.getId()) {
                    auditResult = "0";
                    personId = "";
                    personType = "";
                    personTextView.setText("");
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                } else if (checkedId == buttonyes.getId()) {
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                }
            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        //选人
        personTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Arguments in the order GetOrgInfoAsyncTask.service reads them: login name, an
            	// empty org id, the right tag, the business code and the tree id.
            	new GetOrgInfoAsyncTask(NewbuzOpeAuditBillActivity.this)
            	.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_NEWBUZ", "IDT_COMMON_ORG_EOMS_TREE");

            }
        });
    }

    /**
     * 事件处理
     * @param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            // Back and cancel share the same exit path.
            if (isDetail)
                returnDetail();
            finish();
            break;
        case R.id.bill_newbuz_define:
            TemplateData templateData;
            // An exception while building the request is only printed, so nothing is sent and the
            // screen stays open.
            try {
                templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag",  auditResult);//1是 0否
                // OperatId and OperatType are null if no person was ever picked.
                templateData.putString("OperatId",personId);    
                templateData.putString("OperatType", personType); 
                templateData.putString("ProcDesc", advice.getText().toString());//审核意见
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_newbuz_cancel:
            if (isDetail)
                returnDetail();
            finish();
            break;
        }
    }
    /**
     * 视图跳转
     */
    private void returnDetail() {
        // Once a successful audit has set the shared flag, the detail screen is not reopened.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            // The detail screen receives the bill under the bundle key billBundle, not the key b
            // this screen reads.
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }
    
    /**
     * 接收树返回值（选人）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
          // 8 is the request code GetOrgInfoAsyncTask uses when starting TreeActivity.
          if(requestCode == 8) {
            // The picker returns one flat semicolon-separated list of name;id;type triples.
            String[]  bb = data.getExtras().getString("orgName$Id$type").split(";");
            int len = bb.length;
            StringBuffer personName = new StringBuffer();
            StringBuffer personID = new StringBuffer();
            StringBuffer personType1 = new StringBuffer();
            // Exactly three parts means one person, used as is. Otherwise triple i is read at 3i,
            // 3i+1 and 3i+2, and the values are joined with commas, with the trailing comma cut by
            // the substrings. For "A;1;U;B;2;U", len is 6, the loop runs twice and gives names
            // "A,B", ids "1,2" and types "U,U". Parts beyond a multiple of three are ignored.
            if(len != 3){
              for(int i=0; i< len/3; i++){
                personName.append(String.valueOf(bb[3*i]).concat(","));
                personID.append(String.valueOf(bb[3*i + 1]).concat(","));
                personType1.append(String.valueOf(bb[3*i + 2]).concat(","));
                }
              personId = personID.toString();
              personId = personId.substring(0, personId.lastIndexOf(","));
              personType = personType1.toString();
              personType = personType.substring(0, personType.lastIndexOf(","));
              String personNames = personName.toString();
              personNames = personNames.substring(0, personNames.lastIndexOf(","));
              personTextView.setText(personNames);
            }else{
              personTextView.setText(bb[0]);
              personId = bb[1];
              personType = bb[2];
            }
          }
      }
    }
    /**
     * 提交运维审核
     *
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Request built in onClick; the task only sends it and reports the outcome.
         */
        private TemplateData templateData = null;
        public BillAsyncTask(TemplateData templateData,Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is taken as success; the dialog's button sets the shared flag and closes
            // this screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(NewbuzOpeAuditBillActivity.this, "系统提示", "运维审核成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        NewbuzOpeAuditBillActivity.this.finish();
                    }
                });
            } else {
                String messageTxt = (String) resultResponse.getHashMap().get("message");
                // A missing message becomes empty so the warning text does not end in "null".
                if (messageTxt == null) messageTxt = "";
                DialogUtil.displayWarning(NewbuzOpeAuditBillActivity.this, "系统提示", "运维审核失败！" + messageTxt, false, null);
            }
        }
        @Override
        protected BaseWsResponse service(String... params) {
        	BaseWsResponse response = null;
            // Calls the newbuz_maiAuditBill operation with the prepared request and the current
            // login name, parsing the reply with CommonWsResponseParser.
            response = new WsCaller<TemplateData>(templateData,Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("newbuz_maiAuditBill");
            return response;
        }
    }
    
    /**
     * Fetches the organisation tree for the person picker and opens TreeActivity on a successful,
     * non-empty result.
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
	    protected BaseWsResponse service(String... params) {
	      // Values are taken by position; the click handler in initViews passes all five.
	      if (params.length >= 4) {
	        loginName = params[0];
	        orgId = params[1];
	        rightTag = params[2];
	        businessCode = params[3];
	        treeId = params[4];
	      }
	      TemplateData templateData = new TemplateData();
	      templateData.putString("LoginName", loginName);
	      templateData.putString("OrgId", orgId);
	      templateData.putString("RightTag", rightTag);
	      templateData.putString("BusinessCode", businessCode);
	      templateData.putString("TreeId", treeId);
	      BaseWsResponse response = new WsCaller(templateData, Session.currUserVO.loginName,
	          new GetOrgParser()).invoke("common_getOneTreeOrgList");
	      return response;
	    }
	
	    @Override
	    public void showView(BaseWsResponse result) {
	      if ("0".equals(result.getHashMap().get("status"))) {
	        // Stored in the activity field; the same list is also passed to the tree.
	        orgList = (List<OrgVO>) result.getHashMap().get("orgList");
	        // An empty or missing list opens nothing and shows no message.
	        if (orgList != null && orgList.size() > 0) {
	          List<Node> nodes = new ArrayList<Node>();
	          OrgVO orgVo = orgList.get(0);
	          // Root node built from the first organisation only, with no check box, not a leaf,
	          // and children not yet fetched.
	          root = new Node(orgVo.getOrgName(), orgVo.getOrgId());
	          root.setIcon(R.drawable.sys_tree_folder);
	          root.setCheckBox(false);
	          root.setGetchildren(false);
	          root.setLeaf(false);
	          root.setType(orgVo.getOrgType());
	          Intent intent = new Intent();
	          Bundle bundle = new Bundle();
	          if (root != null) {
	            bundle.putSerializable("node", root);
	            bundle.putSerializable("businessCode", businessCode);
	            bundle.putSerializable("orgId", orgId);
	            bundle.putSerializable("treeId", treeId);
	            bundle.putSerializable("rightTag", rightTag);
	            // 树形列表
	            bundle.putSerializable("orgList", (Serializable)orgList);
	            bundle.putSerializable("actionForward", "newbuz_opeaudit");
	            // post$user together with onlyOne false lets the picker return several persons,
	            // which onActivityResult joins.
	            bundle.putSerializable("selectType", "post$user");
	            // 单选：true 多选： false
	            bundle.putSerializable("onlyOne", false);
	            intent.putExtra("bundle", bundle);
	            intent.setClass(NewbuzOpeAuditBillActivity.this, TreeActivity.class);
	            startActivityForResult(intent, 8);
	          }
	        }
	      } else {
	        // A failed lookup only warns; the picker is not opened and any earlier selection is
	        // kept.
	        DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
	      }
	    }
	  }
}
