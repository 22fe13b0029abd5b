/*
 * Lets the user pick one or more people from an organisation tree and add them as extra dispatch
 * targets (加派) on a bill. Tapping the person field runs GetOrgInfoAsyncTask, which fetches the
 * tree and opens TreeActivity with request code 8. The chosen entries come back in
 * onActivityResult as one semicolon-separated string and fill personId, personType and
 * personTypeName. The confirm button sends those values, plus fields from billVO, through
 * BillAsyncTask to the "eoms_addDispatchBill" service. The static flag Contans.returnOK holds the
 * last outcome and decides whether leaving this screen reopens the bill detail screen.
 */
package com.dradatro.bill.opeandpro.number.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

public class NumberAddDispatchBillActivity extends BaseActivity implements OnClickListener {
	/**
	 * Bill read from the launching intent; it supplies TaskId, MainSn and Businesscode, and is
	 * handed back to OpeandProDetails by returnDetail.
	 */
	private OpeandProVO billVO;
	private EditText advice;
	private EditText personEditText;
	/**
	 * These three fields hold one person's values, or comma-joined lists in matching order when
	 * several were picked.
	 */
	private String personId;
	private String personType;
	private String personTypeName;
	private List<OrgVO> orgList;
	private Node root = null;
	private boolean isDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_eoms_number_adddispatch);
		
		// The caller must put a bundle "b" holding a serializable "billVO"; without the bundle,
		// the next line dereferences null and onCreate fails.
		Bundle billBundle = getIntent().getBundleExtra("b");
		billVO = (OpeandProVO) billBundle.getSerializable("billVO"); 
		initViews();
	}

	private void initViews() {
		//---------------------标题------------------
		Button back = (Button) findViewById(R.id.sys$btn_return);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("加派");
		advice = (EditText) findViewById(R.id.bill_number_addDispatch_procDesc);
		personEditText = (EditText) findViewById(R.id.bill_number_addDispatch_operat);
		// Not focusable, so the keyboard cannot type here; the field is filled only through the
		// tree picker opened by its click listener.
		personEditText.setFocusable(false);
		Button define = (Button) findViewById(R.id.bill_number_addDispatch_define);
		Button cancel = (Button) findViewById(R.id.bill_number_addDispatch_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
		personEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GetOrgInfoAsyncTask getOrgInfoAsyncTask = new GetOrgInfoAsyncTask(NumberAddDispatchBillActivity.this);
				// Positional arguments: login name, an empty org id, right tag, business code and
				// tree id, read back in that order by GetOrgInfoAsyncTask.service.
				getOrgInfoAsyncTask.execute(Session.currUserVO.loginName, "",
						"IDR_IDA_SVR_ORG", "IDB_EOMS_NUMBER", "IDT_COMMON_ORG_EOMS_TREE");				
			}});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		       case R.id.sys$btn_return:
		    	   // returnDetail may already call finish; calling finish again afterwards does no
		    	   // harm.
		    	   if (isDetail) {
					returnDetail();
		    	   }
				   finish();
		               break;
		       case R.id.bill_number_addDispatch_define:				
					String procDesc = advice.getText().toString();
					// Only id and type are checked; personTypeName is sent as it stands, possibly
					// null.
					if(!TextUtils.isEmpty(personId) && !TextUtils.isEmpty(personType)){
						try {
							TemplateData templateData = new TemplateData();
							templateData.putString("LoginName", Session.currUserVO.loginName);
							templateData.putString("TaskId", billVO.getTaskId());
							templateData.putString("MainSn", billVO.getMainSn());
							templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
							templateData.putString("Businesscode", billVO.getBusinesscode());
							templateData.putString("RepairOper", personId);
							templateData.putString("RepairOperType", personType);
							templateData.putString("RepairOperName", personTypeName);
							templateData.putString("ProcDesc", procDesc);
							// Any exception while building or starting the request is only
							// printed, so the user gets no message.
							new BillAsyncTask(templateData, this).execute();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						DialogUtil.displayWarning(NumberAddDispatchBillActivity.this,
			 					"系统提示" , "人员不能为空！", false, null);
					}
		         break;
		       case R.id.bill_number_addDispatch_cancel:
			    if(isDetail){
					returnDetail();
				}
				finish();
				break;
		}
		
		
	}
	private void returnDetail() {
		// The detail screen is reopened only when the last dispatch did not succeed.
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(NumberAddDispatchBillActivity.this, OpeandProDetails.class);
			startActivity(intent);
			finish();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 matches the startActivityForResult call in GetOrgInfoAsyncTask.showView.
		if (resultCode == Activity.RESULT_OK && 8 == requestCode) {
			String value = data.getExtras().getString("orgName$Id$type");
			// Expected shape is repeating name;id;type groups, for example "A;1;x" for a single
			// person.
			String[] tip = value.split(";");
			int size = tip.length;
			String tempTip = "" ;
			StringBuffer name = new StringBuffer();
			String tempId = "";
			StringBuffer id = new StringBuffer();
			String tempType = "";
			StringBuffer type = new StringBuffer();
			// A single pick is stored as is, with no commas added.
			if( size == 3 )
			{
				personEditText.setText(tip[0]);
				personTypeName = tip[0];
				personId = tip[1];
				personType = tip[2];
			}else if( size != 3 ){
				// Only complete groups are read; leftover parts past the last multiple of three
				// are dropped. For "A;1;x;B;2;y" (size 6), two groups give "A,B,", "1,2," and
				// "x,y,", each then cut of its trailing comma.
				for(int i = 0; i < size/3;i++)
				{
					tempTip = String.valueOf(tip[i*3]);
					name.append(tempTip+",");
					tempId = String.valueOf(tip[i*3+1]);
					id.append(tempId+",");
					tempType = String.valueOf(tip[i*3+2]);
					type.append(tempType+",");
				}
				// This needs at least one full group: with fewer than three parts the buffers stay
				// empty, lastIndexOf returns -1 and substring throws.
				personId = id.toString();
				personId=personId.substring(0,personId.lastIndexOf(","));
				personType = type.toString();
				personType=personType.substring(0,personType.lastIndexOf(","));
				personTypeName = name.toString();
				// The trailing comma is cut, so "A,B," is shown and sent as "A,B".
				String names = personTypeName.substring(0,personTypeName.lastIndexOf(","));
				personTypeName = names;
				personEditText.setText(names);
			}
			// Keeps the field clickable so the user can open the picker again and replace the
			// selection.
			personEditText.setEnabled(true);
			personEditText.setClickable(true);
		}
	}

	 /**
	* 调用异步服务
	*/
	private class BillAsyncTask extends CommonBaseAsyTask {

		/**
		 * Request fields built in onClick, used unchanged by service.
		 */
		private TemplateData templateData;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success; returnOK is set and the screen closed only when the user
			// dismisses the success dialog.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				DialogUtil.displayWarning(NumberAddDispatchBillActivity.this,
	 					"系统提示" , "加派成功！", false, new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Contans.returnOK = true;
					NumberAddDispatchBillActivity.this.finish();
				} });	
			}else{
				// A failure clears the flag so that back or cancel will reopen the detail screen.
				Contans.returnOK = false;
				String message =(String) resultResponse.getHashMap().get("message");
				
				// An empty or missing message becomes "", so the warning never ends in "null".
				if(TextUtils.isEmpty(message)){
					message = "";
				}
				DialogUtil.displayWarning(NumberAddDispatchBillActivity.this,
	 					"系统提示" , "加派失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(
					templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse result = wsCaller.invoke("eoms_addDispatchBill");
			return result;
		}

	}
	/**
	 * Fetches the org tree for the current user and, on success, opens TreeActivity with the first
	 * org as its root node.
	 */
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;
		private String loginName = null;
		private String orgId= null;
		private String rightTag= null;
		private String businessCode= null;
		private String treeId = null;
		public GetOrgInfoAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Values are taken by position to match the execute call in initViews; if the check
			// fails the fields stay null and are sent that way.
			if (params.length >= 4) {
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
			WsCaller<TemplateData> caller = new WsCaller<TemplateData>(
					templateData, Session.currUserVO.loginName, new GetOrgParser());
			BaseWsResponse baseWsResponse = caller.invoke("common_getOneTreeOrgList");
			return baseWsResponse;
		}
		@Override
		public void showView(BaseWsResponse result) {
			if("0".equals(result.getHashMap().get("status"))){
				// Unchecked cast: the list is whatever GetOrgParser stored under "orgList".
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				if(orgList != null && orgList.size()>0){
					OrgVO vo = orgList.get(0);
					// Only the first org becomes the root node; the full list travels to
					// TreeActivity in the bundle.
					root = new Node(vo.getOrgName(), vo.getOrgId());
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);
					root.setType(vo.getOrgType());
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if(root != null){
						bundle.putSerializable("node", root);
						bundle.putSerializable("businessCode", businessCode);
						bundle.putSerializable("orgId", orgId);
						bundle.putSerializable("treeId", treeId);
						bundle.putSerializable("rightTag", rightTag);
						bundle.putSerializable("orgList", (Serializable) orgList);
						// With onlyOne false the returned string may carry several name;id;type
						// groups, which onActivityResult splits into lists.
						bundle.putSerializable("actionForward", "number_addDispatch");
						bundle.putSerializable("selectType", "post$user");
						bundle.putSerializable("onlyOne", false);
						intent.putExtra("bundle", bundle);
						intent.setClass(NumberAddDispatchBillActivity.this, TreeActivity.class);
						// Code 8 routes the picker's result to onActivityResult.
						NumberAddDispatchBillActivity.this.startActivityForResult(intent, 8);
					}
				}
			}else{
				// On failure no picker is opened, and the person field keeps its previous value.
				DialogUtil.displayWarning(activity,
	 					"系统提示" , "获取组织结构失败！", false, null);
			}
		}
	}
}
