/*
 * Shows one work order, passed in through the launching intent, on two tabs: a detail form and a
 * list of processing steps. onCreate starts two background web-service calls. BillDetailTask loads
 * the details and steps into the views, and CompBillRemoveNewStatusAsyTask clears the order's
 * new-status marker on the server. The menu key opens an operations menu, trimmed by removeMenu
 * according to the list the order came from and whether the current user is its monitor. A chosen
 * item goes to CompBillOperateBI; the camera item also starts the Camera activity first.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.comp.service.CompBillGetDetailParser;
import com.dradatro.bill.comp.service.CompBillOperateBI;
import com.dradatro.bill.comp.vo.CompBillDetailInfoVO;
import com.dradatro.bill.comp.vo.CompBillStepVO;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

public class CompBillDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private Button billDetailBtn;
	private Button billStepBtn;

	private LinearLayout billdetailLL;
	private LinearLayout stepdetailLL;
	private ListView stepdetailLV;

	/**
	 * Stays null until BillDetailTask gets a successful response. The step tab checks it to decide
	 * whether to warn, and the list adapter is built from it.
	 */
	private List<CompBillStepVO> compBillStepVOList;

	// 操作菜单
	private MenuCreater menuCreater;
	private CompBillOperateBI compBillOperateBI;
	/**
	 * Set only in onCreate from the intent. Every later method and both tasks read it; only
	 * BillDetailTask.service checks it for null.
	 */
	private CompBillVO compBillVO = null;
	/**
	 * Null until the detail call succeeds, so tapping the detail tab before the response arrives
	 * also shows the empty warning.
	 */
	private CompBillDetailInfoVO compBillDetailInfoVO = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_billdetail);

		// Precondition: the intent must carry a bundle "billBundle" holding a serializable
		// "compBillVO". Otherwise bu or compBillVO is null and the title line throws.
		Bundle bu = getIntent().getBundleExtra("billBundle");
		compBillVO = (CompBillVO) bu.getSerializable("compBillVO");

		this.setModuleTitle("投诉咨询工单：" + compBillVO.getMainSn(), false);

		menuCreater = new MenuCreater();
		compBillOperateBI = new CompBillOperateBI(this);
		billdetailLL = (LinearLayout) this
				.findViewById(R.id.comp$billdetail_ll_container);
		stepdetailLL = (LinearLayout) this
				.findViewById(R.id.comp$stepdetail_ll_container);
		stepdetailLV = (ListView) this
				.findViewById(R.id.comp$stepdetail_ListView);

		// The step views start hidden and the detail tab button is drawn as selected, so the
		// detail tab is what shows first.
		stepdetailLV.setVisibility(View.GONE);
		stepdetailLL.setVisibility(View.GONE);

		billDetailBtn = (Button) this
				.findViewById(R.id.bill_comp_mainDetail_billInfoTab);
		billDetailBtn.setOnClickListener(this);
		billDetailBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bill_prebox_tab_select));
		billStepBtn = (Button) this
				.findViewById(R.id.bill_comp_mainDetail_billStepTab);
		billStepBtn.setOnClickListener(this);

		Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

		// The two calls run independently and may finish in either order. Only the first one feeds
		// the views.
		new BillDetailTask(this).execute();
		new CompBillRemoveNewStatusAsyTask().execute();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 工单详情
		case R.id.bill_comp_mainDetail_billInfoTab:
			billDetailBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bill_prebox_tab_select));
			billStepBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bill_prebox_tab));
			billdetailLL.setVisibility(View.VISIBLE);
			stepdetailLL.setVisibility(View.GONE);
			// The container is made visible and then hidden again when no details arrived, so the
			// user sees only the warning.
			if (compBillDetailInfoVO == null) {
				billdetailLL.setVisibility(View.GONE);
				DialogUtil.displayWarning(this, "系统提示", "获取工单详情为空！", false, null);
			}
			break;
		// 步骤信息
		case R.id.bill_comp_mainDetail_billStepTab:
			billDetailBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bill_prebox_tab));
			billStepBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bill_prebox_tab_select));
			billdetailLL.setVisibility(View.GONE);
			stepdetailLL.setVisibility(View.VISIBLE);
			stepdetailLV.setVisibility(View.VISIBLE);
			// A null list and an empty list are treated alike: the list view is hidden and a
			// warning is shown.
			if (compBillStepVOList == null || compBillStepVOList.isEmpty()) {
				stepdetailLV.setVisibility(View.GONE);
				DialogUtil.displayWarning(this, "系统提示", "获取步骤信息为空！", false, null);
			}
			break;

		case R.id.sys$btn_return:
			finish();
			break;
		}

	}

	/**
	 * 具体获取菜单时，可根据具体情况删除相应的菜单选项<br>
	 * 
	 * @return 需要删除的菜单编码
	 */
	private List<String> removeMenu() {
		// Returns the menu codes to hide from the IDM_PDA_ANDROID_COMPBILL menu. For
		// "pending_list" when the current user is the monitor, the list is ACCEPT and REVERT. For
		// a non-monitor it is ACCEPT, APPLYHANDUP when dbillType is not "1", and WAITREPLY. Any
		// other flag, including null, returns an empty list, so nothing is removed.
		List<String> list = new ArrayList<String>();
		String flag = compBillVO.getExtFlag();
		if ("pending_list".equalsIgnoreCase(flag)) {// 待办工单
			list.add("IDM_PDA_ANDROID_COMPBILL_ACCEPT");// 接单

			// 监控人员对待办工单才有回退权限
			if (compBillVO.getMonitoroper().equals(Session.currUserVO.userId)) {
				list.add("IDM_PDA_ANDROID_COMPBILL_REVERT");
			}

			if (!"1".equals(compBillVO.getDbillType())
					&& !compBillVO.getMonitoroper().equals(
							Session.currUserVO.userId)) {
				list.add("IDM_PDA_ANDROID_COMPBILL_APPLYHANDUP");// 申请移交
			}

			if (!compBillVO.getMonitoroper().equals(Session.currUserVO.userId)) {
				list.add("IDM_PDA_ANDROID_COMPBILL_WAITREPLY");// 待回复
			}

		} else if ("team_list".equalsIgnoreCase(flag)) {// 本班组工单
			list.add("IDM_PDA_ANDROID_COMPBILL_REVERT");// 回退
			list.add("IDM_PDA_ANDROID_COMPBILL_REDISTRIBUTE");// 再派单
			list.add("IDM_PDA_ANDROID_COMPBILL_CANCEL");// 撤销
			list.add("IDM_PDA_ANDROID_COMPBILL_RELEASEBILL");// 竣工
			list.add("IDM_PDA_ANDROID_COMPBILL_APPLYHANDUP");// 申请移交
			list.add("IDM_PDA_ANDROID_COMPBILL_WAITREPLY");// 待回复

		} else if ("complete_list".equalsIgnoreCase(flag)) {// 已竣工工单
			list.add("IDM_PDA_ANDROID_COMPBILL_ACCEPT");// 接单
			list.add("IDM_PDA_ANDROID_COMPBILL_REVERT");// 回退
			list.add("IDM_PDA_ANDROID_COMPBILL_REDISTRIBUTE");// 再派单
			list.add("IDM_PDA_ANDROID_COMPBILL_CANCEL");// 撤销
			list.add("IDM_PDA_ANDROID_COMPBILL_RELEASEBILL");// 竣工
			list.add("IDM_PDA_ANDROID_COMPBILL_APPLYHANDUP");// 申请移交

		} else if ("history_list".equalsIgnoreCase(flag)) {// 历史工单
			list.add("IDM_PDA_ANDROID_COMPBILL_ACCEPT");// 接单
			list.add("IDM_PDA_ANDROID_COMPBILL_REVERT");// 回退
			list.add("IDM_PDA_ANDROID_COMPBILL_FEEDBACK");// 调查
			list.add("IDM_PDA_ANDROID_COMPBILL_HASTEN");// 催办
			list.add("IDM_PDA_ANDROID_COMPBILL_REDISTRIBUTE");// 再派单
			list.add("IDM_PDA_ANDROID_COMPBILL_CANCEL");// 撤销
			list.add("IDM_PDA_ANDROID_COMPBILL_RELEASEBILL");// 竣工
			list.add("IDM_PDA_ANDROID_COMPBILL_APPLYHANDUP");// 申请移交
			list.add("IDM_PDA_ANDROID_COMPBILL_WAITREPLY");// 待回复

			list.add("IDM_PDA_ANDROID_COMPBILL_CAMERA");// 拍照
			list.add("IDM_PDA_ANDROID_COMPBILL_VIDEO");// 录像

		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back first closes an open popup menu; only when no menu window exists does it leave
			// the screen. The initial MenuCreater from onCreate has no window.
			if (menuCreater._pWin_menu == null) {
				finish();
			} else {
				menuCreater.closeMenu();
			}
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			// The removal list is recomputed and a fresh MenuCreater replaces the old one on each
			// menu key press. Checking for repeat count 0 keeps a held key from acting more than
			// once.
			List<String> list = removeMenu();
			menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_COMPBILL");
			menuCreater.onCreate(list);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * called when menu item selected
	 * 
	 */
	public void searchMethod(String menuCode) {
		MenuBO menuBo = new MenuBO();
		// Looks up the selected item's menu record by its code; the code compared below is taken
		// from that record.
		MenuVO menuVO = menuBo.findByCode(menuCode);
		String menu = menuVO.menuCode;

		if ("IDM_PDA_ANDROID_COMPBILL_CAMERA".equals(menu)) {
			// Uses the session user's mobile phone, and falls back to the SIM subscriber ID from
			// TelephonyManager when it is null or empty.
			String operateMachineIp = Session.currUserVO.mobilePhone;
			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = ((TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSubscriberId();
			}
			this.camera(compBillVO.getMainSn(), "TAKE_PHOTO", "上传",
					operateMachineIp);
		}
		// Runs for every item, the camera item included, after the camera activity is launched.
		compBillOperateBI.dealBill(menuVO, compBillVO);

	}

	/**
	 * Uses startActivity, so no result comes back from this launch. The bill type is always the
	 * complaint type.
	 */
	public void camera(String MainSn, String actionType, String dealInfo,
			String operateMachineIp) {
		Intent intentCamera = new Intent(this, Camera.class);
		intentCamera.putExtra("MainSn", MainSn);
		intentCamera.putExtra("actionType", actionType);
		intentCamera.putExtra("dealInfo", dealInfo);
		intentCamera.putExtra("UploadPhone", operateMachineIp);
		intentCamera.putExtra("billType", "IDB_SVR_COMPLAIN");
		this.startActivity(intentCamera);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// For either of these two request codes, a RESULT_OK closes the detail screen. Any other
		// code or result is ignored.
		case 14111301:
		case 14111302:
			if (RESULT_OK == resultCode) {
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	/** 服务调用 */
	private class BillDetailTask extends CommonBaseAsyTask {

		/**
		 * Sets the activity field inherited from CommonBaseAsyTask, which the base task uses.
		 */
		public BillDetailTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// Status "0" marks success. The parser's map supplies the detail VO and the step list
			// under the keys read below.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				compBillDetailInfoVO = (CompBillDetailInfoVO) resultResponse
						.getHashMap().get("compBillDetailInfoVO");
				compBillStepVOList = (List<CompBillStepVO>) resultResponse
						.getHashMap().get("compBillStepVOList");
				if (compBillDetailInfoVO != null) {

					System.out.println();
					// Fills the detail container's views from the VO before the ID number view is
					// overwritten with its masked form.
					FormsUtils.BackfillForms(compBillDetailInfoVO,
							billdetailLL);
					TextView idCardNO = (TextView) findViewById(R.id.bill_comp_detail_idcNo);
					String idcNo = compBillDetailInfoVO.getIdcNo();
					// 证件号码只显示前6位和后2位
					if (!TextUtils.isEmpty(idcNo) && idcNo.length() > 8) {
						idcNo = idcNo.substring(0, 6)
								+ "*****************".substring(0,
										idcNo.length() - 8)
								+ idcNo.substring(idcNo.length() - 2);
					}
					idCardNO.setText(idcNo);

					// The adapter is set only when there are steps and only after details arrived;
					// otherwise the list stays without an adapter.
					if (compBillStepVOList != null
							&& compBillStepVOList.size() > 0) {

						stepdetailLV.setAdapter(new StepDetailAdapter(
								compBillStepVOList));
					}
				} else {
					DialogUtil.displayWarning(CompBillDetailActivity.this,
							"系统提示", "获取工单详情为空！", false, null);
				}

			} else {
				DialogUtil.displayWarning(CompBillDetailActivity.this, "系统提示",
						"获取工单详情失败！", false, null);

			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			// Runs off the main thread. The request carries the user, the order keys and the
			// order's flags.
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			if (compBillVO != null) {
				templateData.putString("MAINSN", compBillVO.getMainSn());
				templateData.putString("DISPATCHSN", compBillVO.getDispatchSn());
				templateData.putString("ISHISTORY", "N");
				// ISHISTORY is "Y" only for an archived order; every other process flag, null
				// included, sends "N".
				if ("ARCHIVE".equals(compBillVO.getProcessFlag())) {
					templateData.putString("ISHISTORY", "Y");
				}
				templateData.putString("NEWRETURN", compBillVO.getNewReturn());
				templateData.putString("OPERATETYPE",
						compBillVO.getOperateType());
				templateData.putString("BILLOPERATETYPE",
						compBillVO.getBillOperateType());

				// "1" when the session user ID matches the order's monitor, ignoring case;
				// otherwise "0".
				String isCurrentUser = "0";
				if (Session.currUserVO.userId.equalsIgnoreCase(
						compBillVO.getMonitoroper())) {
					isCurrentUser = "1";
				}
				templateData.putString("ISCURRENTUSER", isCurrentUser);
				templateData.putString("EXTFLAG", compBillVO.getExtFlag());
				templateData.putString("NEWEDIT", compBillVO.getNewEdit());// 重新新建

			}

			// Calls the web method compBill_getDetailsInfo. CompBillGetDetailParser turns the
			// reply into the map that showView reads.
			BaseWsResponse response = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new CompBillGetDetailParser())
					.invoke("compBill_getDetailsInfo");
			return response;
		}
	}

	/**
	 * 进入详细界面 去掉新工单的状态标识 为提示状态还原前端状态
	 * 
	 */
	private class CompBillRemoveNewStatusAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			// The outcome is only logged, and only on success. The user sees nothing either way.
			String message = (String) resultResponse.getHashMap().get("message");
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				Log.w("compBill_removeNewStatus", message + "提示状态已去除！");
			}
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Sends the same fields as the detail request, except that ISHISTORY is always "N" and
			// compBillVO is not null-checked.
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			templateData.putString("MAINSN", compBillVO.getMainSn());
			templateData.putString("DISPATCHSN", compBillVO.getDispatchSn());
			templateData.putString("ISHISTORY", "N");
			templateData.putString("NEWRETURN", compBillVO.getNewReturn());
			templateData.putString("OPERATETYPE", compBillVO.getOperateType());
			templateData.putString("BILLOPERATETYPE",
					compBillVO.getBillOperateType());

			String isCurrentUser = "0";
			if (Session.currUserVO.userId.equalsIgnoreCase(
					compBillVO.getMonitoroper())) {
				isCurrentUser = "1";
			}
			templateData.putString("ISCURRENTUSER", isCurrentUser);
			templateData.putString("EXTFLAG", compBillVO.getExtFlag());
			templateData.putString("NEWEDIT", compBillVO.getNewEdit());// 重新新建

			// Calls the web method compBill_removeNewStatus and parses the reply with the common
			// parser, which supplies status and message.
			BaseWsResponse response = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParser())
					.invoke("compBill_removeNewStatus");
			return response;
		}
	}

	/**
	 * 步骤详情
	 * 
	 */

	private class StepDetailAdapter extends BaseAdapter {

		/**
		 * Holds the same list object as compBillStepVOList, not a copy.
		 */
		List<CompBillStepVO> list = null;

		/**
		 * Replaced on every getView call and never stored as the row's tag, so each row looks up
		 * its five text views again each time it is drawn.
		 */
		private ViewHolder holder;

		private StepDetailAdapter(List<CompBillStepVO> compBillStepVOList) {
			this.list = compBillStepVOList;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when the list view has no recycled row to reuse.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.bill_comp_stepitem, null);
			}
			holder = new ViewHolder();
			// 操作人信息
			holder.processOperInfo = (TextView) convertView
					.findViewById(R.id.comp_tv_processOperInfo);
			holder.processOperInfo.setText(list.get(position)
					.getProcessOperInfo());

			// 操作时间
			holder.procTime = (TextView) convertView
					.findViewById(R.id.comp_tv_operatetime);
			holder.procTime.setText(list.get(position).getProcTime());

			// 操作名称
			holder.stepName = (TextView) convertView
					.findViewById(R.id.comp_tv_actiontypename);
			holder.stepName.setText(list.get(position).getStepName());
			// 处理描述
			holder.procDesc = (TextView) convertView
					.findViewById(R.id.comp_tv_dealDesc);
			holder.procDesc.setText(list.get(position).getProcDesc());
			// 时长
			holder.stepDuration = (TextView) convertView
					.findViewById(R.id.comp_tv_stepDuration);
			holder.stepDuration.setText(list.get(position).getStepDuration());
			return convertView;
		}

	}

	/**
	 * Holds the five text views of one step row.
	 */
	public final class ViewHolder {

		/** 操作人信息 */
		private TextView processOperInfo;

		/** 操作时间 */
		private TextView procTime;
		/** 操作类型 */
		private TextView stepName;
		/** 处理描述 */
		private TextView procDesc;

		/** 历时 */
		private TextView stepDuration;

	}

}
