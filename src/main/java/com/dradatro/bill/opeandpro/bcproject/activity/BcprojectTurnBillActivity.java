/*
 * Lets the user pick a person from an organisation tree and transfer the bill to them. Clicking
 * the person field runs GetOrgInfoAsyncTask, which fetches the org list and opens TreeActivity
 * with request code 8. onActivityResult turns the returned selection into the shown name plus
 * personId and personType. The confirm button sends those, the bill's task data and the typed
 * description to the eoms_chgDispatchBill service through BillAsyncTask. On success the shared
 * Contans.returnOK flag is set, and returnDetail reads that flag when back or cancel decides
 * whether to reopen the detail screen.
 */
package com.dradatro.bill.opeandpro.bcproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Map;

/**
 * 政企支撑中心转派工单
 */
public class BcprojectTurnBillActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Root of the org tree handed to TreeActivity; it is rebuilt from the first entry of orgList
	 * after each successful org query.
	 */
	private Node root = null;
	private EditText advice;
	private EditText person;
	/**
	 * Holds one id for a single pick or a comma-joined list for several, and is sent as OperatId;
	 * personType follows the same pattern and is sent as OperatType.
	 */
	private String personId;
	private String personType;
	private OpeandProVO billVO;
	private List<OrgVO> orgList;
	/**
	 * True when this screen was opened from the bill detail screen; back and cancel then go
	 * through returnDetail first.
	 */
	private boolean isDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_turn_bill);
		setModuleTitle(R.string.opeandprobill_turnsend, false);
		// The launching intent must carry a bundle "b" holding the OpeandProVO under billVO and a
		// Boolean under isDetail.
		Bundle b = getIntent().getBundleExtra("b");
		billVO = (OpeandProVO) b.getSerializable("billVO");
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("转派");
		advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
		person = (EditText) findViewById(R.id.bill_producttask_turn_person);
		// Not focusable, so the field cannot be typed into; its value only comes from the tree
		// selection.
		person.setFocusable(false);
		Button define = (Button) findViewById(R.id.bill_product_turn_define);
		Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
		person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetOrgInfoAsyncTask aTask = new GetOrgInfoAsyncTask(BcprojectTurnBillActivity.this);
				//查询组织信息
				aTask.execute(new String[] { Session.currUserVO.loginName,"","IDR_IDA_SVR_ORG",billVO.getBusinesscode(),"IDT_COMMON_ORG_EOMS_TREE" });
			}
		});
	}
	
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        if(resultCode==RESULT_OK){
        	switch(requestCode){
        	// Request code 8 matches the startActivityForResult call in
        	// GetOrgInfoAsyncTask.showView.
        	case 8:
        		// The result is a semicolon-separated run of name;id;type triples, for example
        		// "A;1;u;B;2;u".
        		String str=data.getExtras().getString("orgName$Id$type");
        		String[] strs=str.split(";");
        		int length=strs.length;
        		StringBuffer nameName=new StringBuffer();
        		StringBuffer nameId=new StringBuffer();
        		StringBuffer nameType=new StringBuffer();
        		// Exactly one triple: its three parts are used directly, with no commas.
        		if(length==3){
        			person.setText(strs[0]);
                 	personId = strs[1];
                 	personType = strs[2];
        		}else{
        			// Several triples: each part is appended with a trailing comma, and elements
        			// past a whole multiple of three are skipped; "A;1;u;B;2;u" gives name "A,B",
        			// personId "1,2" and personType "u,u".
        			for (int i=0;i<length/3;i++) {
        				nameName.append(String.valueOf(strs[i*3+0])+",");
        				nameId.append(String.valueOf(strs[i*3+1])+",");
        				nameType.append(String.valueOf(strs[i*3+2])+",");
        			}
        			personId=nameId.toString();
        			// Drops the trailing comma left by the loop.
        			personId=personId.substring(0,personId.lastIndexOf(","));
                 	
                 	personType=nameType.toString();
                 	personType=personType.substring(0,personType.lastIndexOf(","));
                 	
                 	String name=nameName.toString();
                 	name=name.substring(0,name.lastIndexOf(","));
                 	person.setText(name);
        		}
        		person.setEnabled(true);
        		person.setClickable(true);
        		break;
        	}
        }
    } 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			// From the detail screen, returnDetail may reopen it before this screen closes.
			if(isDetail){
				returnDetail();
			}
			this.finish();
			break;
		case R.id.bill_product_turn_cancel:
			if(isDetail){
				returnDetail();
			}
			this.finish();
			break;
		case R.id.bill_product_turn_define:
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId", billVO.getTaskId());
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				templateData.putString("Businesscode", billVO.getBusinesscode());
				// personId and personType come from the last tree selection handled in
				// onActivityResult.
				templateData.putString("OperatId", personId);
				templateData.putString("OperatType", personType);
				templateData.putString("ProcDesc", advice.getText().toString());
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		}
	}
	

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;
		
		public BillAsyncTask(TemplateData templateData, Activity activity){
			this.templateData=templateData;
			this.activity=activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			Map<String, Object> results = resultResponse.getHashMap();
			String status = (String) results.get("status");
			if ("0".equals(status)) {
				DialogUtil.displayWarning(BcprojectTurnBillActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shared static flag; once it is true, returnDetail no longer reopens the
						// detail screen.
						Contans.returnOK=true;
						BcprojectTurnBillActivity.this.finish();
					}
				});
			} else {
				String message = (String) results.get("message");
				if(TextUtils.isEmpty(message)){
					message="";
				}
				// A missing or empty server message adds nothing after the failure text.
				DialogUtil.displayWarning(BcprojectTurnBillActivity.this, "系统提示", "转派操作失败！"+message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			return wsCaller.invoke("eoms_chgDispatchBill");
		}
	}
	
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
			if (params.length >= 4) {
				loginName = params[0];
				orgId = params[1];
				rightTag = params[2];
				businessCode = params[3];
				treeId = params[4];
			}
			// The five positional values become the request fields of the common_getOneTreeOrgList
			// call, parsed by GetOrgParser into the map read in showView.
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new GetOrgParser());
			return wsCaller.invoke("common_getOneTreeOrgList");
		}

		@Override
		public void showView(BaseWsResponse result) {
			Map<String, Object> results = result.getHashMap();
			String status = (String) results.get("status");
			if ("0".equals(status)) {
				// The list is kept on the activity and is also passed whole to TreeActivity.
				orgList = (List<OrgVO>) results.get("orgList");
				if (orgList != null && orgList.size() > 0) {
					// Only the first org becomes the tree root; an empty or missing list opens
					// nothing and shows no message.
					OrgVO topOrgVO = orgList.get(0);
					//创建树的根节点
					root = new Node(topOrgVO.getOrgName(), topOrgVO.getOrgId());
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);
					root.setType(topOrgVO.getOrgType());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (root != null) {
						bundle.putSerializable("node", root);
						bundle.putSerializable("businessCode", businessCode);
						bundle.putSerializable("orgId", orgId);
						bundle.putSerializable("treeId", treeId);
						bundle.putSerializable("rightTag", rightTag);
						bundle.putSerializable("orgList", (Serializable) orgList);
						// Options for TreeActivity: single selection through onlyOne, selection
						// type "post$user", and the fixed actionForward value passed as it is.
						bundle.putSerializable("actionForward", "applyele_chgDispatch");
						bundle.putSerializable("selectType", "post$user");
						bundle.putSerializable("onlyOne", true);
						intent.putExtra("bundle", bundle);
						intent.setClass(BcprojectTurnBillActivity.this, TreeActivity.class);
						startActivityForResult(intent, 8);
					}
				}
			} else {
				DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}
	}

	/**
	 * 返回处理单界面
	 */
	private void returnDetail(){
		//工单未结束时返回上级：工单详细信息界面
		if(!Contans.returnOK){
			// Reopens OpeandProDetails with the same bill and then closes this screen; this is
			// skipped once a successful transfer has set Contans.returnOK.
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent it = new Intent();
			it.putExtra("billBundle", billBundle);
			it.setClass(BcprojectTurnBillActivity.this, OpeandProDetails.class);
			startActivity(it);
			finish();
		}
	}
}
