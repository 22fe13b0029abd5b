/*
 * Shows a form for appointing a customer-fault dispatch to a chosen operator with a reason and
 * remark. The bill and reason list come from the intent's "b" bundle. The operator is picked from
 * an organisation tree whose field is enabled only after OrgBO finishes loading, and the picked id
 * is stored in changeOpraIdStr. On confirm, both operator and reason must be non-empty before
 * BillAsyncTask sends the "changeDispatch" call with a fixed business code. A "0" status starts an
 * APPOINTDISP action record and closes the screen once the success dialog is dismissed. Any other
 * status shows a failure dialog and keeps the form open.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 指派
 *
 */
public class ChangeDispatchActivity extends BaseActivity implements OnClickListener {
	private CusFaultBillVO billVO;
	private List<ItemInfoVO> reasonItemInfoList;	// 指派原因信息
	private Spinner changeReason;	// 指派原因
	private List<KeyValue<String, String>> changeReasonList; 
	/**
	 * Set only by the tree dialog's onConfirm; empty means no operator has been picked.
	 */
	private String changeOpraIdStr;	// 指派人Id
	
	private EditText remark;		// 备注

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_changedispatch);
		this.setModuleTitle(R.string.bill_changedis, false);

		// The launching intent must include a "b" bundle holding the bill. Only a reason list is
		// read here, with no notify types.
		billVO = (CusFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		// 获取指派原因信息的下拉列表数据
		reasonItemInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("reasonItemInfoList");
		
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
		title.setText("指派");

		final EditText changeOpraId = (EditText) findViewById(R.id.bill_open_changedispatch_changeOpra_id);	// 指派人ID
		final EditText changeOpraName = (EditText) findViewById(R.id.bill_open_changedispatch_changeOpra_name);	// 指派人
		// Kept disabled and showing a loading message until onInitComplte, so nothing can be
		// picked before the org data arrives.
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
				// Takes only the first confirmed node; an empty selection list would throw here.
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
				//数据加载完成激活指派人组件
				changeOpraName.setClickable(true);
				changeOpraName.setEnabled(true);
				changeOpraName.setText("");
			}

		};
		//开始加载数据
		orgBO.init(Session.currUserVO.userId);
		
		treeDialog.setTitle("组织结构");

		changeReason = (Spinner)findViewById(R.id.bill_open_changedispatch_changeReason);
		changeReasonList = new ArrayList<KeyValue<String, String>>();

		// A null or empty reason list leaves the spinner with no items, which the confirm check
		// below then rejects.
		if(reasonItemInfoList!=null && reasonItemInfoList.size()>0){
			for(ItemInfoVO ii : reasonItemInfoList){
				changeReasonList.add(new KeyValue<String, String>(ii.getItemCode(), ii.getItemValue()));
			}
			// 指派原因
			new SpinnerCreater<KeyValue<String, String>>(this,changeReason,changeReasonList);
		}
		
		remark = (EditText)this.findViewById(R.id.bill_open_changedispatch_remark);		// 备注
		
		final Button define = (Button) findViewById(R.id.bill_open_changedispatch_define);  // 确定
		final Button cancel = (Button) findViewById(R.id.bill_open_changedispatch_cancel);  // 取消

		// 按钮事件
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 确定按钮事件
			case R.id.bill_open_changedispatch_define: {
				try {
					// TextUtils.isEmpty covers both null and "", so submitting needs a picked
					// operator and a selected reason with a non-empty code. For example, an item
					// whose code is "" is refused just like no selection.
					if(TextUtils.isEmpty(changeOpraIdStr)
							|| changeReason.getSelectedItem() == null
							|| TextUtils.isEmpty(((KeyValue<String, String>)changeReason.getSelectedItem()).getKey())){
						
						DialogUtil.displayWarning(this, "系统提示", "指派人员和指派原因不能为空！", false, null);
					}else{
						TemplateData templateData = new TemplateData();

						templateData.putString("USERID", Session.currUserVO.userId);		//用户登录ID
						templateData.putString("DISPSN", billVO.getDispatchsn());       // 派单流水
						templateData.putString("DISOPER", changeOpraIdStr);          	// 指派人员
						templateData.putString("CAUSE", ((KeyValue<String, String>)changeReason.getSelectedItem()).getKey());  //指派原因
						// The business code is the same for every request from this screen and is
						// not taken from the bill.
						templateData.putString("BUSSINISCODE", "IDB_SVR_USR");  		// 单据类型
						templateData.putString("REMARK",remark.getText().toString());   // 备注
	
						new BillAsyncTask(templateData, this).execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.bill_open_changedispatch_cancel: {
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
			// Only the exact string "0" counts as success; null or any other status goes to the
			// failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				/**
				 * 指派成功后登记操作记录
				 */
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"APPOINTDISP", "IDM_PDA_ANDROID_BILL_CUSFAULT",billVO.getRegionId());

				DialogUtil.displayWarning(ChangeDispatchActivity.this, "系统提示", "指派操作成功！", false, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			} else {
				DialogUtil.displayWarning(ChangeDispatchActivity.this, "系统提示", "指派操作失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {
			WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(
					templateData, 
					com.dradatro.framework.system.Session.currUserVO.userId,
					new CommonWsResponseParser());
			// Posts the template as the "changeDispatch" operation with the current user id.
			BaseWsResponse response = wsCaller.invoke("changeDispatch");
			return response;
		}

	}

}
