/*
 * Runs the leader-review step for a bill: the leader picks a decision, optionally one or more
 * people, a quick-answer phrase and a yes/no flag, then submits everything to the
 * "version_auditBill" web service. The radio, spinner and picker listeners write auditResult,
 * correctResult, isOnlyOneSelected, personId and personType, and the confirm button reads them all
 * at once when it builds the request. Picking people is a two-hop flow: tapping the person field
 * fetches the org list in GetOrgInfoAsyncTask, which opens TreeActivity with request code 8, and
 * onActivityResult parses the returned triples back into the fields. Every decision change except
 * the last branch clears the chosen people, so a person must be picked after the decision, not
 * before.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import java.util.List;

/**
 * 
 * 软件版本升级申请--领导审核
 *  
 */
public class VersionLeaderAuditBillActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Sent to the tree picker as "onlyOne"; set true by the second and third radio buttons, false
	 * by the first and fourth, and left unchanged by the fifth.
	 */
	private boolean isOnlyOneSelected; //是否只选一人
	/**
	 * Decision code sent as ResultFlag; it starts at "1", the same code the first radio button
	 * sets, so submitting before touching the radio group still demands a person.
	 */
	private String auditResult = "1";
	/**
	 * "1" when the second spinner shows "是", otherwise "0"; sent as IsNeedNativeEva.
	 */
	private String correctResult = "1";
	private OpeandProVO billVO;
	private TextView personEditText;
	private Spinner spinner;
    private Spinner spinner2;
	private EditText advice;
	private List<OrgVO> orgList;
	private Node root = null;
	/**
	 * Comma-joined ids (and, below, types) from the picker, in the same order as the names shown
	 * in personEditText.
	 */
	private String personId; 
	private String personType;
	/**
	 * Decides whether cancel/return reopens the detail screen before closing.
	 */
	private boolean isDetail;//是否从详情页面进入
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_version_leaderaudit);
		setModuleTitle("领导审核", false);//修改标题
		Bundle bundle = getIntent().getBundleExtra("b");
		// The launching Intent must carry bundle "b" holding both billVO and a Boolean isDetail;
		// the cast below unboxes that value directly.
		billVO = (OpeandProVO) bundle.getSerializable("billVO");
		
		isDetail = (Boolean)getIntent().getBundleExtra("b").getSerializable("isDetail");
		
		initViews();
	}
	
	private void initViews() {
		Button returnButton = (Button) findViewById(R.id.sys$btn_return);
		personEditText = (TextView) findViewById(R.id.version_leaderaudit_editText1);
		personEditText.setFocusable(false);
		advice = (EditText) findViewById(R.id.bill_version_leaderaudit_advice);
		Button define = (Button) findViewById(R.id.bill_version_leaderaudit_define);
		Button cancel = (Button) findViewById(R.id.bill_version_leaderaudit_cancel);
		final TableRow t1 = (TableRow) findViewById(R.id.version_leaderaudit_t1);
		final TextView textView1 = (TextView) findViewById(R.id.version_leaderaudit_textview1);
		spinner = (Spinner) findViewById(R.id.version_leaderaudit_quickanswer);
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		//是否需要本地评估
		spinner2 = (Spinner) findViewById(R.id.version_leaderaudit_iscorrect);
		ArrayAdapter<?> adapter2 = ArrayAdapter.createFromResource(this, R.array.corrects,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Replaces, not appends to, the advice text with the chosen phrase plus a
				// full-width semicolon; the "请选择" placeholder leaves the text alone.
				if(!"请选择".equals(spinner.getSelectedItem().toString())){
					advice.setText(spinner.getSelectedItem().toString() + "；");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		
		AdapterView.OnItemSelectedListener oisl = new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Matches on the displayed item text, so the wording of the corrects array decides
				// the flag: any item other than "是" yields "0".
				if( parent.getItemAtPosition(position).toString().equals("是")){
					correctResult = "1";
				}else{
					correctResult = "0";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		};
		
		spinner2.setOnItemSelectedListener(oisl);
		
		final RadioButton button1 = (RadioButton)findViewById(R.id.version_leaderaudit_radioButton1);
		final RadioButton button2 = (RadioButton)findViewById(R.id.version_leaderaudit_radioButton2);
		final RadioButton button3 = (RadioButton)findViewById(R.id.version_leaderaudit_radioButton3);
		final RadioButton button4 = (RadioButton)findViewById(R.id.version_leaderaudit_radioButton4);
		final RadioButton button5 = (RadioButton)findViewById(R.id.version_leaderaudit_radioButton5);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_version_leaderaudit_radio);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
			
	            @Override  
	            public void onCheckedChanged(RadioGroup group, int checkedId) {  
	                // Each button maps to one ResultFlag code: button1 "1" (copy-to,
	                // multi-select), button5 "0" (no person row), button2 "2" and button3 "6" (one
	                // reviewer), button4 "3" (countersign, multi-select). Branches that show the
	                // row also clear the earlier pick, because the picker mode may have changed.
	                if(checkedId == button1.getId()){  
	                	auditResult = "1";
	                	t1.setVisibility(View.VISIBLE);
	                	textView1.setText("抄送人：[派工策略]");
	                	isOnlyOneSelected = false;
	                    personEditText.setText("");
	                    personId = "";
	                    personType = "";
	                    personEditText.setFocusableInTouchMode(true);
	                    personEditText.requestFocus();
	                } else if(checkedId == button5.getId()){
	                	// Hides the person row and clears id and type, but keeps the shown name
	                	// text and the previous isOnlyOneSelected value.
	                	auditResult = "0";
	                	t1.setVisibility(View.GONE);
	                	personId = "";
	                	personType = "";
	                }else if(checkedId == button2.getId()){
	                	auditResult = "2";
	                	t1.setVisibility(View.VISIBLE);
	                	textView1.setText("审核人：");
	                	 isOnlyOneSelected = true;
	                     personEditText.setText("");
	                     personId = "";
	                     personType = "";
	                     personEditText.setFocusableInTouchMode(true);
	                     personEditText.requestFocus();
	                }
	                else if(checkedId == button4.getId()){
	                	auditResult = "3";
	                	t1.setVisibility(View.VISIBLE);
	                	textView1.setText("会签人：[派工策略]");
	                	isOnlyOneSelected = false;
	                    personEditText.setText("");
	                    personId = "";
	                    personType = "";
	                    personEditText.setFocusableInTouchMode(true);
	                    personEditText.requestFocus();
	                }else if(checkedId == button3.getId()){
	                    auditResult = "6";
	                    t1.setVisibility(View.VISIBLE);
	                    textView1.setText("审核人：");
	                     isOnlyOneSelected = true;
	                     personEditText.setText("");
	                     personId = "";
	                     personType = "";
	                     personEditText.setFocusableInTouchMode(true);
	                     personEditText.requestFocus();
	                }
	            }  
	        });  
		
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		returnButton.setOnClickListener(this);             //返回按钮 
		personEditText.setFocusableInTouchMode(true);
		personEditText.requestFocus();
		//设置选人窗口弹出
		personEditText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Arguments are read by position in the task's service method: login name, org id
                // (empty), right tag, business code, tree id (empty).
                GetOrgInfoAsyncTask orgInfoAsyncTask = new GetOrgInfoAsyncTask(VersionLeaderAuditBillActivity.this);
                orgInfoAsyncTask.execute(
                     Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "");
            }
        });      
	}

    @Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bill_version_leaderaudit_define:
			    try {
    			    // Only codes "1" and "3" require a picked person; "0", "2" and "6" submit even
    			    // with empty personId and personType.
    			    if (("1".equals(auditResult) ||"3".equals(auditResult)) && 
                            (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType))) {
                        DialogUtil.displayWarning(VersionLeaderAuditBillActivity.this, "系统提示", "必须选择人员！", false, null);
                    } else {
                        // The bill's task id, main serial and business code tie this decision to
                        // the bill passed in, alongside the current user's login name and phone.
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("Businesscode", billVO.getBusinesscode());
                        templateData.putString("ResultFlag", auditResult);
                        // 是否需要本地评估
                        templateData.putString("IsNeedNativeEva", correctResult);
                        // 人员id
                        templateData.putString("OperatId", personId);
                        templateData.putString("OperatType", personType);

                        templateData.putString("ProcDesc", advice.getText().toString());
                        templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                        BillAsyncTask billAsyncTask = new BillAsyncTask(templateData,VersionLeaderAuditBillActivity.this);
                        billAsyncTask.execute();
                    }
			    } catch (Exception e) {
                    e.printStackTrace();
                }
				break;
			case R.id.bill_version_leaderaudit_cancel:
				// Cancel and the title-bar return button behave the same: optionally reopen the
				// detail screen, then close.
				if(isDetail){
	                returnDetail();
	            }
				finish();
				break;
			case R.id.sys$btn_return:
				if(isDetail){
	                returnDetail();
	            }
				finish();
				break;
		}
	}
	
	 @Override  
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		 super.onActivityResult(requestCode, resultCode, data);  
		 // Request code 8 matches the startActivityForResult call in GetOrgInfoAsyncTask;
		 // cancelled picks leave the current selection untouched.
		 if(resultCode==RESULT_OK && requestCode==8){  
			// 返回格式：名称;id;类型;名称;id;类型;...
			String resultStr = data.getExtras().getString("orgName$Id$type");
			Log.i("resultStr",resultStr);
	        String[] personAttrArray = resultStr.split(";");  
	        int result=personAttrArray.length ;
	        StringBuffer strPersonName=new StringBuffer();
	        StringBuffer strPersonId =new StringBuffer();
	        StringBuffer strPersonType=new StringBuffer();
	        String perName;
	        String perId;
	        String perType;
	        // Example: "A;1;u;B;2;p" splits into 6 parts, the loop runs 6/3 = 2 times and yields
	        // names "A,B", ids "1,2", types "u,p". Integer division drops any trailing parts that
	        // do not form a full triple, and fewer than 3 parts leave all three values empty.
	        if (result != 3) {
	            for (int i = 0; i < result / 3; i++) {
	                perName = String.valueOf(personAttrArray[3 * i ]);   
	                strPersonName.append(perName+",");
	                
	                perId = String.valueOf(personAttrArray[3 * i + 1]);   
	                strPersonId.append(perId+",");
	                
	                perType = String.valueOf(personAttrArray[3 * i + 2]);   
	                strPersonType.append(perType+",");
	                
	            }
	            personId=strPersonId.toString();
	            // Strips the single trailing comma the loop appended; an empty result has no comma
	            // and is kept as is.
	            if (personId.lastIndexOf(",") >= 0) personId = personId.substring(0, personId.lastIndexOf(","));
	            personType=strPersonType.toString();
	            if (personType.lastIndexOf(",") >= 0) personType = personType.substring(0, personType.lastIndexOf(","));
	            String string = strPersonName.toString();
	            if (string.lastIndexOf(",") >= 0) string = string.substring(0, string.lastIndexOf(","));
	            personEditText.setText(string);
	        
	        } else { 
	            // Exactly one triple: values are copied directly without joining.
	            personEditText.setText(personAttrArray[0]);   
	            personId=personAttrArray[1];
	            personType=personAttrArray[2];
	            Log.i("type",personType);
	            
	        }     
	        // Re-enables the field so the user can tap it again to repick.
	        personEditText.setEnabled(true);
	        personEditText.setClickable(true);			
		}  
	 } 
	 
	 /**
	     * 提交
	     */
	    private class BillAsyncTask extends CommonBaseAsyTask {
	        private TemplateData templateData = null;

	        public BillAsyncTask(TemplateData templateData,Activity activity){
	            this.templateData = templateData;
	            this.activity = activity;
	        }

	        @Override
	        public void showView(BaseWsResponse resultResponse) {
	            // Status "0" means success, and the activity closes only when the user dismisses
	            // the success dialog; a failure keeps the form open for another try.
	            if("0".equals(resultResponse.getHashMap().get("status"))){
	                DialogUtil.displayWarning(VersionLeaderAuditBillActivity.this, "系统提示", "审核成功！", false, new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        finish();
	                    }
	                });
	            }else{
	                DialogUtil.displayWarning(VersionLeaderAuditBillActivity.this, "系统提示", "审核失败！", false, null);
	            }   
	        }

	        @Override
	        protected BaseWsResponse service(String... params) {
	            WsCaller wsCaller = new WsCaller(
	                    templateData,
	                    Session.currUserVO.loginName,
	                    new CommonWsResponseParser()
	            );	           
	            // Runs off the main thread via CommonBaseAsyTask, with the response parsed by
	            // CommonWsResponseParser into the status map read in showView.
	            BaseWsResponse resultResponse = wsCaller.invoke("version_auditBill");
	            
	            return resultResponse;
	        }
	    }
	    
	    
	    /**
	     * Reopens OpeandProDetails with the same billVO only while Contans.returnOK is false;
	     * otherwise it does nothing and the caller's finish alone closes this screen.
	     */
	    private void returnDetail(){
	        if(!Contans.returnOK){
	            Bundle bundle = new Bundle();
	            bundle.putSerializable("billVO", billVO);
	            Intent intent = new Intent();
	            intent.putExtra("billBundle", bundle);
	            intent.setClass(VersionLeaderAuditBillActivity.this, OpeandProDetails.class);
	            startActivity(intent);
	            finish();
	        }
	    }
	    
	    /**
	     * First hop of person picking: loads the org list for the current user, then hands it to
	     * TreeActivity and waits for result code 8.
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
	            // Fields are filled by position from the execute arguments; with fewer arguments
	            // they stay null and are sent that way.
	            if (params.length >= 4) {
	                this.loginName = params[0];
	                this.orgId = params[1];
	                this.rightTag = params[2];
	                this.businessCode = params[3];
	                this.treeId = params[4];
	                
	            }
	            TemplateData templateData = new TemplateData();
	            templateData.putString("LoginName", this.loginName);
	            templateData.putString("OrgId", this.orgId);
	            templateData.putString("RightTag", this.rightTag);
	            templateData.putString("BusinessCode", this.businessCode);
	            //treeId参数
	            templateData.putString("TreeId", this.treeId);

	            // GetOrgParser places the org list under "orgList" in the response map, which
	            // showView reads.
	            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser());
	            // 调用远程webService
	            BaseWsResponse resultResponse = wsCaller.invoke("common_getDirectOrgTreeList");
	            return resultResponse;
	        }

	        @Override
	        public void showView(final BaseWsResponse result) {
	            // On status "0" the first org becomes the tree root; an empty or missing list
	            // silently opens nothing.
	            if ("0".equals(result.getHashMap().get("status"))) {
	                // 获取组织列表
	                orgList = (List) result.getHashMap().get("orgList");
	                if (null != orgList && orgList.size()>0) {
	                	OrgVO orgVO = orgList.get(0);
	    	            root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
	    	            root.setIcon(R.drawable.sys_tree_folder);// 设置根节点的图标
	    	            // The root is shown as a closed folder without a checkbox, with its
	    	            // children not yet loaded, so the tree screen fetches them itself.
	    	            root.setCheckBox(false);// 根节点不显示checkBox
	    	            root.setGetchildren(false);
	    	            root.setLeaf(false);
	    	            root.setType(orgVO.getOrgType()); // 组织或设备类型
	    	            
	    	            Intent intent = new Intent();
	                    Bundle mbundle = new Bundle();
	                    if (null != root) {
	                        // The picker receives the root, the query parameters and the full org
	                        // list, plus the single/multi choice taken from isOnlyOneSelected at
	                        // the moment the list arrives.
	                        mbundle.putSerializable("node", root);
	                        mbundle.putSerializable("businessCode", businessCode);
	                        mbundle.putSerializable("orgId", orgId);
	                        mbundle.putSerializable("treeId", treeId);
	                        mbundle.putSerializable("rightTag", rightTag);
	                        mbundle.putSerializable("orgList", (Serializable) orgList);
	                        mbundle.putSerializable("actionForward", "ver_leaderaudit");
	                        mbundle.putSerializable("selectType", "post$user");
	                        mbundle.putSerializable("onlyOne", isOnlyOneSelected);
	                        intent.putExtra("bundle", mbundle);
	                        intent.setClass(VersionLeaderAuditBillActivity.this, TreeActivity.class);
	                        // Request code 8 is the one onActivityResult checks before parsing the
	                        // picked people.
	                        startActivityForResult(intent, 8);
	                    }
	                }
	            } else {
	                // A non-zero status only warns; the person fields keep their previous values.
	                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
	            }
	        }
	    }
}
