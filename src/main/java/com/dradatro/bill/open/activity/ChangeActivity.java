/*
 * Lets the user pick a person from an organisation tree and reassigns the bill to them through the
 * "open_change" web service. initViews keeps the name field disabled until OrgBO reports the tree
 * data loaded, and TreeDialog, bound to that field, writes the chosen node's id and name back,
 * keeping the id in changeOpraIdStr. onClick requires that id, builds the request and starts
 * BillAsyncTask. On success the task logs the action under CHGDISP and closes the screen once the
 * message is dismissed.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.open.vo.OpenBillVO;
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

public class ChangeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set only by the tree dialog's confirm callback, so it stays null until a person is chosen,
	 * and the submit check then rejects the form.
	 */
	private String changeOpraIdStr;
	private EditText remark;
	
	private OpenBillVO billVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_change);
		setModuleTitle(R.string.bill_change, false);
		
		billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		//初始化view
		initViews();
	}
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("转派");
		
		//改变的操作人姓名信息
		final EditText changeOpraId = (EditText) findViewById(R.id.bill_open_change_changeOpra_id);
		final EditText changeOpraName = (EditText) findViewById(R.id.bill_open_change_changeOpra_name);
		// The name field is locked and shows a loading message while the organisation data loads;
		// onInitComplte below makes it clickable and enabled again and clears the text.
		changeOpraName.setFocusable(false);
		changeOpraName.setClickable(false);
        changeOpraName.setEnabled(false);
        //页面加载时加载数据显示
        changeOpraName.setText("正在加载数据，请稍后...");
        //显示的内容为组织结构树
		//树
        final String[] args = { Session.currUserVO.userId };//组织结构树人员列表
        final List<String> checkedList = new ArrayList<String>();
        checkedList.add("");
        //树的实例化
        final TreeDialog treeDialog = new TreeDialog(this, changeOpraName, "orgTree", args, null) {

            @Override
            public void onConfirm(List<TreeNodeVO> itemListSelected) {
                // Only the first selected node is used: its id goes to the id field and from there
                // into changeOpraIdStr, and its name to the visible field.
                TreeNodeVO treeNodeVO = itemListSelected.get(0);
                changeOpraId.setText(treeNodeVO.id);
                changeOpraName.setText(treeNodeVO.name);
                changeOpraIdStr = changeOpraId.getText().toString();
            }
        };
        // The override unlocks the name field when loading finishes; init then starts the load for
        // the current user.
        OrgBO orgBO = new OrgBO(this) {
            @Override
            public void onInitComplte() {
            	changeOpraName.setClickable(true);
                changeOpraName.setEnabled(true);
                changeOpraName.setText("");
            }
        };
        //请求组织树数据
        orgBO.init(Session.currUserVO.userId);
        //dialog的title赋值
		treeDialog.setTitle("组织结构");
		
		remark = (EditText) findViewById(R.id.bill_open_change_remark);
		Button define = (Button) findViewById(R.id.bill_open_change_define);
		Button cancel = (Button) findViewById(R.id.bill_open_change_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.sys$btn_return:
			finish();
			break;
		//确认按钮
		case R.id.bill_open_change_define:
			// The break in the empty-id branch leaves the whole switch, so no request is built.
			try {
				//转派人员不能为空
				if(TextUtils.isEmpty(changeOpraIdStr)){
					DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派人员不能为空！", false, null);
					break;
				}
				// Only the chosen person's id is sent as CHANGEOPER; the displayed name is not
				// part of the request, and the remark may be empty.
				final TemplateData templateData = new TemplateData();  
		        templateData.putString("USERID", Session.currUserVO.userId);
		        templateData.putString("MAINSN", billVO.getMainsn());
		        templateData.putString("CHANGEOPER", changeOpraIdStr);
		        templateData.putString("REMARK", remark.getText().toString());
		        
		        // There is no confirmation prompt, so the request starts as soon as the form
		        // passes the check.
		        BillAsyncTask bat = new BillAsyncTask(templateData, this);
		        bat.execute();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		//取消按钮
		case R.id.bill_open_change_cancel:
			finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * 回单进行转派操作
	 * 
	 */
	private class BillAsyncTask extends CommonBaseAsyTask{
		
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData,
				Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A status other than "0", or none at all, shows the failure message and leaves the
			// screen open with the chosen person kept.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"CHGDISP","IDM_PDA_ANDROID_BILL_OPEN",billVO.getRegionId());
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ChangeActivity.this.finish();
					}
				});
			}else{
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作失败！", false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... args) {
			// Calls "open_change" under the current user's id; the args passed to service are not
			// read.
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser()).invoke("open_change");
			
			return baseWsResponse;
		}
		
	}
	

}
