/*
 * Lets the user add another handler to the bill passed in under "billVO" in the intent's "b"
 * bundle. Tapping the person field opens TreeActivity with request code 10. onActivityResult
 * parses the returned selection into personId, personType and personTypeName. The confirm button
 * checks those values, builds a TemplateData payload and runs BillAsyncTask, which calls the
 * "eoms_addDispatchBill" service and shows the outcome. The static Contans.returnOK flag, set on
 * success and cleared on failure, decides whether back or cancel reopen OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.newbuz.activity;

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
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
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
import java.util.HashMap;
import java.util.List;

/**
 * 新业务加派单
 *
 */
public class NewbuzAddDispatchBillActivity extends BaseActivity implements OnClickListener {

	/**
	 * advice holds the free-text description sent as ProcDesc; personEditText only displays the
	 * chosen names.
	 */
	private EditText advice, personEditText;

	/**
	 * Set only in onActivityResult; with several picks each is a comma-joined list in the same
	 * order.
	 */
	private String personId, personType, personTypeName;
	
	private OpeandProVO billVO;
	
	/**
	 * Both are rebuilt on every tap of the person field; orgList is handed to the tree empty.
	 */
	private Node root = null;
	private List<OrgVO> orgList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_turn_bill);
		
		// The launching intent must carry bundle "b"; without it getBundleExtra returns null and
		// this line throws NullPointerException.
		billVO = (OpeandProVO)getIntent().getBundleExtra("b").getSerializable("billVO");
		
		initViews();
	}
	

	private void initViews() {
		Button back = (Button)findViewById(R.id.sys$btn_return);
		TextView title = (TextView)findViewById(R.id.sys$tv_title);
		title.setText("加派");
		
		advice = (EditText)findViewById(R.id.bill_producttask_turn_procDesc$value);
		personEditText = (EditText)findViewById(R.id.bill_producttask_turn_person);
		// Without focus the field cannot be typed into, so its text comes only from the tree
		// picker, while clicks still reach the listener below.
		personEditText.setFocusable(false);
		
		Button sendBtn = (Button)findViewById(R.id.bill_product_turn_define);
		Button cancel = (Button)findViewById(R.id.bill_product_turn_cancel);
		cancel.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		back.setOnClickListener(this);
		
		personEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String,String> map = new Contans().nativeMap;
				 // The root label is looked up in Contans.nativeMap by the bill's native net id;
				 // an id missing from the map gives a null label.
				 root = new Node(map.get(billVO.getNativeNetId()), billVO
		                    .getNativeNetId());
		            root.setIcon(R.drawable.sys_tree_folder);
		            root.setCheckBox(false);
		            root.setGetchildren(false);
		            root.setLeaf(false);
		            root.setType("UNIT");
		            Intent intent = new Intent();
		            Bundle bundle = new Bundle();
		            if (root != null) {
		                orgList = new ArrayList<OrgVO>();
		                 // These extras configure TreeActivity (start node, tree id, right tag,
		                 // selection type, single choice); request code 10 must match the check in
		                 // onActivityResult.
		                 bundle.putSerializable("node", root);
		                 bundle.putSerializable("businessCode", billVO.getBusinesscode());
		                 bundle.putSerializable("orgId", billVO.getNativeNetId());
		                 bundle.putSerializable("treeId", "IDT_COMMON_ORG_EOMS_TREE");
		                 bundle.putSerializable("rightTag", "IDR_IDA_SVR_ORG");
		                 bundle.putSerializable("orgList", (Serializable) orgList);
		                 bundle.putSerializable("actionForward", "new_addDispatch");
		                 bundle.putSerializable("selectType", "post$user");
		                 bundle.putSerializable("onlyOne", true);
		                 intent.putExtra("bundle", bundle);
		                 intent.setClass(NewbuzAddDispatchBillActivity.this, TreeActivity.class);
		                 startActivityForResult(intent, 10);
		            }	
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Back and cancel share returnDetail, which does nothing while Contans.returnOK is true,
		// so the screen then stays open.
		case R.id.sys$btn_return:
			returnDetail();
			break;
		case R.id.bill_product_turn_cancel:
			returnDetail();
			break;
		case R.id.bill_product_turn_define:
			
			final String procDesc = advice.getText().toString();
			// Both id and type must be non-empty before submitting; the name is not checked.
			if(TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)){
				DialogUtil.displayWarning(NewbuzAddDispatchBillActivity.this, "系统提示", "人员不能为空！", false, null);
				return ;
			}
			try {
				TemplateData templateData = new TemplateData();
				// Session.currUserVO must already hold the logged-in user; its login name is also
				// passed to WsCaller.
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId",billVO.getTaskId());
				templateData.putString("MainSn",billVO.getMainSn());
				templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);
				templateData.putString("Businesscode",billVO.getBusinesscode());
				
				// For several picks these carry comma-joined lists whose positions line up across
				// id, type and name.
				templateData.putString("RepairOper",personId);
				templateData.putString("RepairOperType",personType);
				templateData.putString("RepairOperName",personTypeName);
				templateData.putString("ProcDesc",procDesc);
				// Exceptions thrown while building the payload or starting the task are only
				// printed, and the user sees no message.
				new BillAsyncTask(templateData,NewbuzAddDispatchBillActivity.this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交加派请求并显示结果
	 *
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		/**
		 * The constructor also fills the activity field inherited from CommonBaseAsyTask.
		 */
		private TemplateData templateData;
        public BillAsyncTask(TemplateData templateData,Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }
        
		@Override
		public void showView(BaseWsResponse resultResponse) {
			HashMap<?, ?> resultMap = resultResponse.getHashMap();
			Object status = resultMap.get("status");
			// Success is status equal to the string "0"; any other value, including a non-String
			// object, takes the failure branch.
			if("0".equals(status)){
				DialogUtil.displayWarning(NewbuzAddDispatchBillActivity.this, "系统提示", "加派成功！", false, new OnClickListener() {
					public void onClick(View v) {
						// The flag is set only when the success dialog is dismissed, so
						// returnDetail skips the details screen afterwards.
						Contans.returnOK = true;
						NewbuzAddDispatchBillActivity.this.finish();
					}
				});
			}else{
				// Clearing the flag makes back and cancel reopen the details screen; a null or
				// empty message appends nothing.
				Contans.returnOK = false;
				String message = (String) resultMap.get("message");
				message = TextUtils.isEmpty(message)?"":message;
				DialogUtil.displayWarning(NewbuzAddDispatchBillActivity.this, "系统提示", "加派失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... str) {
			// Sends the payload to the "eoms_addDispatchBill" operation under the current login
			// name and parses the reply with CommonWsResponseParser.
			BaseWsResponse response = new WsCaller<TemplateData>(templateData,Session.currUserVO.loginName,new CommonWsResponseParser()).invoke("eoms_addDispatchBill");
	        return response;
		}
		
	}
	
	/**
	 * 返回详情页
	 *
	 */
	private void returnDetail() {
		// Contans.returnOK is static, so a value left by another screen also decides this branch.
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			// Opens a new details screen for the same bill under "billBundle", then closes this
			// one.
			intent.setClass(NewbuzAddDispatchBillActivity.this, OpeandProDetails.class);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
        	if (requestCode == 10) {
        		// The result is a ";"-separated list of name;id;type triples, e.g. "A;1;u;B;2;p".
        		String str = data.getExtras().getString("orgName$Id$type");
        		String [] strArry = str.split(";");
        		int arryLenth = strArry.length;
        		StringBuffer nameBuffer = new StringBuffer();
        		StringBuffer idBuffer   = new StringBuffer();
        		StringBuffer typeBuffer = new StringBuffer();
        		// Exactly three parts means one person. Any other length is read in whole triples,
        		// and fields beyond the last full triple are dropped. The example "A;1;u;B;2;p"
        		// gives name "A,B", id "1,2" and type "u,p".
        		if (arryLenth != 3) {
        			for (int i = 0; i < arryLenth / 3; i++) {
						int j = i * 3;
						String name = String.valueOf(strArry[j]);
						nameBuffer.append(new StringBuilder(name).append(",").toString());
						String id = String.valueOf(strArry[j + 1]);
						idBuffer.append(new StringBuilder(id).append(",").toString());
						String type = String.valueOf(strArry[j + 2]);
						typeBuffer.append(new StringBuilder(type).append(",").toString());
					}
	        		personId = idBuffer.toString();
	    			// Cuts off the trailing comma left by the loop.
	    			personId = personId.substring(0, personId.lastIndexOf(","));
	    			personType = typeBuffer.toString();
	    			personType = personType.substring(0, personType.lastIndexOf(","));
	    			personTypeName = nameBuffer.toString();
	    			personTypeName = personTypeName.substring(0, personTypeName.lastIndexOf(","));
	    			personEditText.setText(personTypeName);
				} else {
					personEditText.setText(strArry[0]);
	        		personTypeName = strArry[0];
	        		personId = strArry[1];
	    			personType = strArry[2];
				}
        		// Keeps the field clickable so the user can pick again.
        		personEditText.setEnabled(true);
        		personEditText.setClickable(true);
			}
		}
	}
}
