/*
 * Handles reassigning a work order to another person chosen from an organization tree. onCreate
 * reads the StateOpenBillVO passed under "b". initViews disables the name field until OrgBO
 * finishes loading, then lets the user open a TreeDialog. Confirming a node fills the id and name
 * fields and stores the id in changeOpraIdStr. Submitting requires that id and sends the user id,
 * the bill's main serial number, the target id and the remark to "statecos_open_change". A "0"
 * status registers a CHGDISP action and shows a dialog that closes the screen.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ChangeActivity
 * @Description: 工单转派
 */
public class ChangeActivity extends BaseActivity implements View.OnClickListener {

	private StateOpenBillVO billVO;

    private EditText remark;
    /**
     * Set only in the tree dialog's onConfirm; submit is rejected while it is null or empty.
     */
    private String changeOpraIdStr;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_statecos_open_change);
		setModuleTitle(R.string.bill_change, false);
		billVO = (StateOpenBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}

	private void initViews() {
		
		Button btnReturn = ((Button) this.findViewById(R.id.sys$btn_return));
		btnReturn.setOnClickListener(this);
		
		// 设置标题
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("转派");
		
		final EditText changeOpraId = ((EditText)this.findViewById(R.id.bill_statecos_open_change_changeOpra_id));
		final EditText changeOpraName = ((EditText)this.findViewById(R.id.bill_statecos_open_change_changeOpra_name));
		
		// The name field stays disabled and shows a loading message until OrgBO reports
		// completion, so the tree cannot be opened early.
		changeOpraName.setFocusable(false);
		changeOpraName.setClickable(false);
		changeOpraName.setEnabled(false);
		changeOpraName.setText("正在加载数据，请稍后...");
		
		// Passes the current user's id as the argument for loading the "orgTree" data.
		String[] args = new String[] { Session.currUserVO.userId };
		List<String> rule = new ArrayList<String>();
		rule.add("");

		TreeDialog orgTree = new TreeDialog(this, changeOpraName, "orgTree", args, null) {
			@Override
			public void onConfirm(List<TreeNodeVO> itemListSelected) {
				// Only the first selected node is used, even when several are selected.
				TreeNodeVO treeNodeVO = itemListSelected.get(0);
				changeOpraId.setText(treeNodeVO.id);
				changeOpraName.setText(treeNodeVO.name);
				// Reads the value back from the id field, so the stored id matches what the field
				// shows.
				changeOpraIdStr = changeOpraId.getText().toString();
			}
		};		
		
		new OrgBO(this) {

			@Override
			public void onInitComplte() {
				// Re-enables the name field and clears the loading text so the user can pick a
				// node.
				changeOpraName.setClickable(true);
				changeOpraName.setEnabled(true);
				changeOpraName.setText("");
			}
		}.init(Session.currUserVO.userId);

		orgTree.setTitle("组织结构");

		remark = ((EditText)this.findViewById(R.id.bill_statecos_open_change_remark));
		
	    Button changeDefine = (Button)findViewById(R.id.bill_statecos_open_change_define);
	    Button changeCancel = (Button)findViewById(R.id.bill_statecos_open_change_cancel);
	    
	    changeCancel.setOnClickListener(this);
	    changeDefine.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出按钮
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_statecos_open_change_define:
			try {
				//如果转派人员为空
				if (changeOpraIdStr == null || "".equals(changeOpraIdStr)  ){
					DialogUtil.displayWarning(this, "系统提示","转派人员不能为空！",false,null);
					return;
				} else {
					
					//呼叫webx提交数据
					TemplateData templateData=new TemplateData();
					
					templateData.putString("USERID", Session.currUserVO.userId);
					// The bill is identified by its main serial number.
					templateData.putString("MAINSN", billVO.getMainsn());
					templateData.putString("CHANGEOPER", changeOpraIdStr);
					templateData.putString("REMARK", remark.getText().toString());
					
					new BillAsyncTask(templateData,ChangeActivity.this).execute();
					
				}		
	
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			break;
		case R.id.bill_statecos_open_change_cancel:
			finish();
			break;
		}
	}

	/**
	 * @ClassName: BillAsyncTask
	 * @Description: 呼叫WebX,根据结构提交-- 工单转派
	 */	
	
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData = null;
		
		public BillAsyncTask(TemplateData templateData,Activity activity) {
				this.templateData=templateData;
				this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// Only the status "0" counts as success; anything else shows the failure dialog.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				
				
				// Records a CHGDISP action for this bill and region before the success dialog
				// appears.
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"CHGDISP",
			    		"IDM_PDA_ANDROID_STATECOSBILL",billVO.getRegionId()); 
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						ChangeActivity.this.finish();
					}	
					
				});
			} else {
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			// Calls "statecos_open_change" as the session user, using CommonWsResponseParser to
			// build the response map.
			BaseWsResponse  response = new WsCaller<>(templateData,Session.currUserVO.userId,
					  new CommonWsResponseParser()).invoke("statecos_open_change");
			return response;
		} 
   }
	
	
	
}
