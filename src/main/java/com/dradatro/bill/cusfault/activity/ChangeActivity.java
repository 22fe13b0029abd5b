/*
 * Shows a form for handing a customer-fault dispatch over to another operator. The bill and the
 * two option lists arrive in the launching intent's "b" bundle. The operator is picked from an
 * organisation tree, and the reason and notify type from spinners. The operator field stays
 * disabled until OrgBO reports its data loaded, and the picked node's id is kept in
 * changeOpraIdStr, which gates submission. On confirm the form is packed into a TemplateData and
 * sent by BillAsyncTask as the "cusfault_change" call. A "0" status starts a CHGDISP action record
 * and closes the screen once the success dialog is dismissed.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 转派
 *
 */
public class ChangeActivity extends BaseActivity implements OnClickListener {
	/**
	 * Bill being reassigned. Its dispatch serial is sent with the request, and its main serial and
	 * region id go into the action record after success.
	 */
	private CusFaultBillVO billVO;
	
	private List<ItemInfoVO> reasonItemInfoList;	// 转派原因信息
	private List<ItemInfoVO> noteItemInfoList;		// 通知类型信息
	
	private Spinner changeReason;	// 转派原因
	/**
	 * Each spinner item is a KeyValue of item code and display value, and only the code (the key)
	 * is sent to the server.
	 */
	private List<KeyValue<String, String>> changeReasonList; 
	
	/**
	 * Null until a tree node is confirmed. onClick refuses to submit while it is null or empty.
	 */
	private String changeOpraIdStr;	// 转派人Id
	private Spinner noteType;		// 通知类型
	private List<KeyValue<String, String>> noteTypeList; 
	
	private EditText remark;		// 备注
	
	private EditText typeContent;	// 通知内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_change);
		this.setModuleTitle(R.string.bill_change, false);

		// Requires the intent to carry a bundle under "b". Without it getBundleExtra returns null
		// and this line throws.
		billVO = (CusFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		// 获取转派原因和通知类型的下拉列表数据
		reasonItemInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("reasonItemInfoList");
		// These are unchecked casts, so the extras must hold List<ItemInfoVO> values. Either one
		// may be absent, in which case initViews leaves that spinner without items.
		noteItemInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("noteItemInfoList");
		
		initViews();
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// 返回
		Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
		// 返回(按钮)
		returnBtn.setOnClickListener(this);
		// 标题
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("转派");

		final EditText changeOpraId = (EditText) findViewById(R.id.bill_cus_change_changeOpra_id);	// 转派人ID
		final EditText changeOpraName = (EditText) findViewById(R.id.bill_cus_change_changeOpra_name);	// 转派人
		// The operator field starts disabled so nothing can be picked before the org data is
		// loaded. Focus is never restored, so the field is only filled from the tree dialog.
		changeOpraName.setFocusable(false);
		changeOpraName.setClickable(false);
		changeOpraName.setEnabled(false);
		changeOpraName.setText("正在加载数据，请稍后...");
		
		String[] params = new String[] { Session.currUserVO.userId };
		List<String> nodeId = new ArrayList<String>();
		nodeId.add("");
		TreeDialog treeDialog = new TreeDialog(this, changeOpraName, "orgTree", params, null) {
			// 点击树节点后回调方法，并把点击节点信息封装到itemListSelected中
			@Override
			public void onConfirm(List<TreeNodeVO> itemListSelected) {
				// Only the first selected node is used. Its id is written to the id field and read
				// back, so changeOpraIdStr matches what the form shows.
				TreeNodeVO t = itemListSelected.get(0);
				changeOpraId.setText(t.id);
				changeOpraName.setText(t.name);
				
				changeOpraIdStr = changeOpraId.getText().toString();
			}
		};

		// 组织信息查询接口
		OrgBO orgBO = new OrgBO(this) {
			@Override
			public void onInitComplte() {
				//数据加载完成激活转派人组件
				changeOpraName.setClickable(true);
				changeOpraName.setEnabled(true);
				changeOpraName.setText("");
			}

		};
		//开始加载数据
		orgBO.init(Session.currUserVO.userId);
		
		treeDialog.setTitle("组织结构");

		noteType = (Spinner)findViewById(R.id.bill_cusfault_change_noteType);
		changeReason = (Spinner)findViewById(R.id.bill_cusfault_change_changeReason);
		changeReasonList = new ArrayList<KeyValue<String, String>>();
		noteTypeList = new ArrayList<KeyValue<String, String>>();

		// With a null or empty list no SpinnerCreater is built, so the spinner has no items and
		// getSelectedItem returns null at submit time.
		if(reasonItemInfoList!=null && reasonItemInfoList.size()>0){
			for(ItemInfoVO ii : reasonItemInfoList){
				changeReasonList.add(new KeyValue<String, String>(ii.getItemCode(), ii.getItemValue()));
			}
			// 转派原因
			new SpinnerCreater<KeyValue<String, String>>(this,changeReason,changeReasonList);
		}
		
		if(noteItemInfoList!=null && noteItemInfoList.size()>0){
			for(ItemInfoVO ii : noteItemInfoList){
				noteTypeList.add(new KeyValue<String, String>(ii.getItemCode(), ii.getItemValue()));
			}
			// 通知类型
			new SpinnerCreater<KeyValue<String, String>>(this,noteType,noteTypeList);
		} 
		
		remark = (EditText)this.findViewById(R.id.bill_cusfault_change_remark);		// 备注
		typeContent = (EditText)this.findViewById(R.id.bill_cusfault_change_noteContent);// 通知内容
		
		final Button define = (Button) findViewById(R.id.bill_cusfault_change_define);  // 确定
		final Button cancel = (Button) findViewById(R.id.bill_cusfault_change_cancel);  // 取消

		// 按钮事件
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_cusfault_change_define: {
				// Only the operator is validated here; the spinners are not checked.
				if (changeOpraIdStr == null || changeOpraIdStr.length() == 0) {
					DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "请选择转派人！", false, null);
					break;
				}
				try {
					TemplateData templateData = new TemplateData();
					
					templateData.putString("USERID", Session.currUserVO.userId);		//用户登录ID
					templateData.putString("DISPSN", billVO.getDispatchsn());       //派单流水
					templateData.putString("CHANGEOPER", changeOpraIdStr);          //转派人员
					// If either spinner has no items, getSelectedItem is null and getKey throws.
					// The catch below then prints the trace and no request is started.
					templateData.putString("CHANGECAUSE", ((KeyValue<String, String>)changeReason.getSelectedItem()).getKey());  //转派原因
					templateData.putString("NOTIFYTYPE", ((KeyValue<String, String>)noteType.getSelectedItem()).getKey());  //通知类型
					templateData.putString("NOTIFYCONTENT", typeContent.getText().toString()); //通知内容
					templateData.putString("REMARK",remark.getText().toString());   //备注

					// The task gets the finished TemplateData of strings, so later edits to the
					// form do not change this request.
					new BillAsyncTask(templateData, this).execute();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.bill_cusfault_change_cancel: {
				finish();
				break;
			}
			// 返回
			case R.id.sys$btn_return: {
				finish();
				break;
			}
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// Success only when the response map's "status" is exactly the string "0". A missing
			// status or, for example, "1" goes to the failure dialog, which leaves the screen open
			// for another try.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				/**
				 * 转派成功后登记操作记录
				 */
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"CHGDISP", "IDM_PDA_ANDROID_BILL_CUSFAULT",billVO.getRegionId());

				// The activity finishes only from the dialog's button, so the user sees the result
				// first.
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作成功！", false, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			} else {
				DialogUtil.displayWarning(ChangeActivity.this, "系统提示", "转派操作失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {

			WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(
					templateData, 
					com.dradatro.framework.system.Session.currUserVO.userId,
					new CommonWsResponseParser());

			// Sends the TemplateData as the "cusfault_change" operation, with the current user id
			// also passed to WsCaller.
			BaseWsResponse response = wsCaller.invoke("cusfault_change");

			return response;
		}

	}

}
