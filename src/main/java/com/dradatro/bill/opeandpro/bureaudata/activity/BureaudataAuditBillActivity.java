/*
 * Records a leader's approval decision on the bill passed in the intent bundle "b" and submits it
 * to the "bureaudata_auditBill" web service. A radio group sets auditResult to "0", "1" or "2".
 * Only "2" (forward) shows the reviewer rows and requires a reviewer. Tapping the reviewer field
 * runs GetOrgInfoAsyncTask, which fetches the organisation list and opens TreeActivity with
 * request code 8. onActivityResult turns the returned "name;id;type" triples into personId,
 * personType and the field text. Submitting builds a TemplateData for BillAsyncTask, whose result
 * sets the static Contans.returnOK flag; cancel and back read that flag in returnDetail.
 */
package com.dradatro.bill.opeandpro.bureaudata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
 * 
 * 类描述： 领导审批页面
 * <p>
 */
public class BureaudataAuditBillActivity extends BaseActivity implements View.OnClickListener{

    /** 审批结果 */
    private String auditResult = "1";

    /**
     * Not focusable, so it works only as a tap target for the picker; its text is the comma-joined
     * names chosen in TreeActivity.
     */
    private EditText personTextView;//运维审核人
    private EditText advice;//审批意见
    
    /** 保存传入参数 */
    private OpeandProVO billVO = null;
    
    /**
     * When true, cancel and back go through returnDetail, which can reopen OpeandProDetails for
     * the same bill.
     */
    private boolean isDetail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_bureaudata_audit);
        // Both values come from the bundle extra "b", so the launching screen must supply it; a
        // missing "isDetail" fails when the cast result is unboxed to boolean.
        isDetail = (Boolean)this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
    	Button back = (Button) this.findViewById(R.id.sys$btn_return);
        TextView cmTitle = (TextView) this.findViewById(R.id.sys$tv_title);
        cmTitle.setText("领导审核");
        
        personTextView = (EditText) this.findViewById(R.id.bill_eoms_bureadata_person);
        personTextView.setFocusable(false);
        // perTitle is an activity field declared further down, so the radio listener can relabel
        // it.
        perTitle = (TextView) this.findViewById(R.id.bill_eoms_bureadata_person$title);
        advice = (EditText) this.findViewById(R.id.bill_eoms_bureadata_advice);
        Button define = (Button) this.findViewById(R.id.bill_eoms_bureadata_define);
        Button cancel = (Button) this.findViewById(R.id.bill_eoms_bureadata_cancel);
        
        final TableRow t1 = (TableRow) findViewById(R.id.bill_eoms_bureadata_t1);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_eoms_bureadata_t2);
        // Both reviewer rows start hidden to match the default auditResult "1", which is the "yes"
        // choice.
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);
        
        
        final RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_eoms_bureadata_satisfy_y);
        final RadioButton buttonsend = (RadioButton) this.findViewById(R.id.bill_eoms_bureadata_satisfy_send);
        final RadioButton buttonno = (RadioButton) this.findViewById(R.id.bill_eoms_bureadata_satisfy_n);
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.bill_eoms_bureadata_radio);
    	//点击事件
    	radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reject ("0") and approve ("1") hide the reviewer rows; only forward ("2") shows
				// them, because only forwarding needs a reviewer.
				if(checkedId == buttonno.getId()){
					auditResult = "0";
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
				}else if(checkedId == buttonsend.getId()){
					auditResult = "2";
					t1.setVisibility(View.VISIBLE);
					t2.setVisibility(View.VISIBLE);
					perTitle.setText("运维审核人：");
				}else if(checkedId == buttonyes.getId()){
					auditResult = "1";
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
				}
			}
		});    	
        
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        personTextView.setOnClickListener(new View.OnClickListener() {
            // 取组织结构数据,生成树根节点
            @Override
            public void onClick(View v) {
            	// Arguments are positional, and GetOrgInfoAsyncTask.service reads them as login
            	// name, org id (empty here), right tag, business code and tree id, in that order.
            	new GetOrgInfoAsyncTask(BureaudataAuditBillActivity.this).execute(Session.currUserVO.loginName,
                        "", "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_BUREAUDATA",
                        "IDT_COMMON_ORG_EOMS_TREE");
            }

        });
    }
    
    /**
     * Set only by onActivityResult. They are sent with every submission whatever auditResult is,
     * holding the last tree selection, or null if none was made.
     */
    private String personId;
    private String personType;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 提交
        case R.id.bill_eoms_bureadata_define:
        	// Only a forward needs a reviewer; the break skips the submission entirely, so nothing
        	// is sent until a name is picked.
        	if("2".equals(auditResult)) {//转发 选人
        		String string = personTextView.getText().toString();
        		if(TextUtils.isEmpty(string)){
        			DialogUtil.displayWarning(this, "系统提示", "必须选择运维审核人！", false, null);
        			break;
        		}
        	}
            try {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                // Carries "0", "1" or "2" exactly as the radio listener set it.
                templateData.putString("ResultFlag", auditResult);//审批结果
                templateData.putString("OperatId", personId);
                templateData.putString("OperatType", personType);
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                // The server's answer reaches BillAsyncTask.showView, which decides the success or
                // failure dialog.
                new BillAsyncTask(templateData, this).execute();// 触发异步任务
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        // 取消
        case R.id.bill_eoms_bureadata_cancel:
            // Cancel and the title-bar back button behave identically.
            if(isDetail){
                returnDetail();
            }
            this.finish();
            break;

        case R.id.sys$btn_return:
            if(isDetail){
                returnDetail();
            }
            this.finish();
            break;
        }
    }

    /**
     * 提交服务回调
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" of "0" means success. On success, returnOK becomes true only when the
            // user taps the dialog button; on failure it is cleared at once.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BureaudataAuditBillActivity.this, "系统提示", "审核成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            	// This static flag is what returnDetail checks, here and in the
                            	// other bill screens that use Contans.
                            	Contans.returnOK = true;
                                BureaudataAuditBillActivity.this.finish();
                            }

                        });
            } else {
            	Contans.returnOK = false;
                DialogUtil.displayWarning(BureaudataAuditBillActivity.this, "系统提示", "审核失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... strings) {
            BaseWsResponse resultResponse = null;
            WsCaller call_service = null;
            call_service = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
            		  new CommonWsResponseParser());
            // Sends the TemplateData built in onClick with the operation name
            // "bureaudata_auditBill", parsed by CommonWsResponseParser.
            resultResponse = call_service.invoke("bureaudata_auditBill");
            return resultResponse;
        }

    }
    /**
     * Built from the first org returned by the org service and handed to TreeActivity as the
     * tree's root.
     */
    private Node root = null;
    private TextView perTitle;
    // 处理后台数据返回树形目录
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        // 进度条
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
        protected BaseWsResponse service(String... args) {
            // Maps the positional arguments from the reviewer-field click onto the request fields
            // sent to "common_getOneTreeOrgList".
            if (args.length >= 4) {
                loginName = args[0];
                orgId = args[1];
                rightTag = args[2];
                businessCode = args[3];
                treeId = args[4];
            }
            TemplateData templatedata = new TemplateData();
            templatedata.putString("LoginName", loginName);
            templatedata.putString("OrgId", orgId);
            templatedata.putString("RightTag", rightTag);
            templatedata.putString("BusinessCode", businessCode);
            templatedata.putString("TreeId", treeId);
            WsCaller wscaller = new WsCaller<TemplateData>(templatedata, Session.currUserVO.loginName,
                    new GetOrgParser());
            BaseWsResponse bwresponse = wscaller.invoke("common_getOneTreeOrgList");
            return bwresponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // Kept in an activity field so the whole list can travel to TreeActivity alongside
                // the root node.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<OrgVO> orgVOlist = new ArrayList<OrgVO>();
                    // Only the first org becomes the root folder node; children are not preloaded
                    // (setGetchildren false), and the full list goes in the bundle.
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());

                    Bundle bundle = new Bundle();
                    Intent treeIntent = new Intent();
                    if (root != null) {
                        bundle.putSerializable("node", root); // 树
                        bundle.putSerializable("businessCode", businessCode);// businessCode
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // "bur_audit" tells TreeActivity which screen launched it.
                        bundle.putSerializable("actionForward", "bur_audit");
                        
                        bundle.putSerializable("selectType", "post$user");//岗位$人员
                        // Restricts the picker to post or user entries, one selection.
                        bundle.putSerializable("onlyOne", true);
                        
                        treeIntent.putExtra("bundle", bundle);
                        treeIntent.setClass(BureaudataAuditBillActivity.this, TreeActivity.class);
                        // Request code 8 is the one onActivityResult accepts.
                        BureaudataAuditBillActivity.this.startActivityForResult(treeIntent, 8);

                    }

                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
    private List<OrgVO> orgList = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled picker, are ignored, so personId and
        // personType keep their previous values.
        if (resultCode == RESULT_OK && requestCode == 8) {
            Bundle extras = data.getExtras();
            String resultStr = extras.getString("orgName$Id$type");
            Log.i("resultStr", resultStr);
            String[] split = resultStr.split(";");
            int length = split.length;
            StringBuffer namebuffer = new StringBuffer();
            StringBuffer idbuffer = new StringBuffer();
            StringBuffer typebuffer = new StringBuffer();
            // The picker returns flat triples. For "A;1;POST;B;2;USER" the length is 6, so two
            // triples give the names "A,B", ids "1,2" and types "POST,USER". A single triple,
            // length 3, takes the else branch.
            if (length != 3) {
                for (int i = 0; i < length / 3; i++) {
                    String name = String.valueOf(split[i * 3]);
                    namebuffer.append(new StringBuilder(name).append(",").toString());
                    String id = String.valueOf(split[i * 3 + 1]);
                    idbuffer.append(new StringBuilder(id).append(",").toString());
                    String type = String.valueOf(split[i * 3 + 2]);
                    typebuffer.append(new StringBuilder(type).append(",").toString());
                }
                // 去掉末尾的逗号
                personId = idbuffer.toString();
                // Each value was appended with a trailing comma, so cutting at the last comma
                // removes only the final separator.
                personId = personId.substring(0, personId.lastIndexOf(","));
                personType = typebuffer.toString();
                personType = personType.substring(0, personType.lastIndexOf(","));
                String name = namebuffer.toString();
                name = name.substring(0, name.lastIndexOf(","));
                personTextView.setText(name);
                
            } else {
                // A single selection is stored as is, with no comma joining.
                String name = split[0];
                personTextView.setText(name);
                personId = split[1];
                personType = split[2];
                Log.i("type", personType);
            }
        }
    }

    /**
     * Reopens the details screen with the same bill under "billBundle" only when no audit has
     * succeeded (returnOK false); the caller finishes this activity afterwards either way.
     */
    private void returnDetail() {
        if(!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", this.billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(this, OpeandProDetails.class);
            this.startActivity(intent);
            this.finish();
        }
    }
}
