/*
 * Looks up the members of a dispatch group on a background thread and then shows a transfer dialog
 * for them. doInBackground calls coInterfaceBO.selectAllUserByOrgId with dealObjectGroup as orgId.
 * onPostExecute warns on a fault or an empty list and otherwise calls popWindowUi. That dialog
 * fills a spinner from nameMap and records the chosen member's login name; on confirm it starts
 * ChangeDispatchService with that name and the entered remark.
 */
package com.dradatro.business.bill.service;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.bill.vo.GroupMemberVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表转派的获取转派组下成员名单使用异步线程
 * 
 */
public class GroupChangeDispatchService extends AsyncTask<String, Void, BaseWsResponse>  {

	private LoadingDialog proDialog = null;
	private Context context = null;
	private String taskId=null;
	private String taskSn=null;
	View dialogView = null;
	EditText remark_changeDispatch = null;
	Spinner sp_changeDispatch = null;
	/**
	 * Maps each member's userName, shown in the spinner, to the loginName sent when dispatching;
	 * it uses a raw type and is filled in popWindowUi.
	 */
	Map nameMap = null;
	/**
	 * Login name of the member currently selected in the spinner, set by the item-selected
	 * listener.
	 */
	String changeDispatchName;
	String businessId;
	String billType;
	String dealObjectGroup;
	
	public GroupChangeDispatchService(Context c,String taskId,String taskSn,String businessId, String billType,String dealObjectGroup){
		this.context=c;
		this.taskId=taskId;
		this.taskSn=taskSn;
		this.businessId=businessId;
		this.billType= billType;
		this.dealObjectGroup = dealObjectGroup;
		nameMap = new HashMap();
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... arg0) {//获取转派人员名单
		
		BaseWsResponse result = getGroupMember();

		return result;
	}
	
	

	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result){

		super.onPostExecute(result);
		proDialog.dismiss();
		if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
			DialogUtil.displayWarning(context, "系统信息", "未能获取转派成员名单", false, null);
		} else {

			HashMap map = (HashMap) result.getHashMap().get("GroupMemberMap");
			List<GroupMemberVO> returnList = (List<GroupMemberVO>) result.getHashMap()
					.get("GroupMemberList");// 获取成员名单
			// A null list, as when the reply had no userVOs element, leads to no dialog and no
			// warning.
			if (returnList != null) {
				if (returnList.isEmpty()) {
					DialogUtil.displayWarning(context, "系统信息", "无成员名单", false, null);
				} else {
					popWindowUi(returnList);
				}
			}
		}
		
		
	}
	
	private void popWindowUi(List<GroupMemberVO> memberList){
		
		
		for(int i=0;i<memberList.size();i++){
			GroupMemberVO vo=memberList.get(i);
			// Two members with the same userName collapse to one entry that keeps the later
			// loginName; for example X mapped to a, then X mapped to b, leaves X mapped to b.
			nameMap.put(vo.getUserName(), vo.getLoginName());
		}
		
		dialogView = AlertDialogUtils.alertTextDialog(context, R.layout.billdetail_changedispatch, "转派", "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						// remark_changeDispatch is a field assigned further down in this method,
						// and it is read only when the button is clicked, by which time it is set.
						String v_remark = remark_changeDispatch.getText().toString();

						// The dialog itself is taken from the view's tag, so it is dismissed only
						// after the remark passes the check.
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						if (TextUtils.isEmpty(v_remark)) {

							DialogUtil.displayWarning(context, "系统消息", "备注不能为空", false, null);
						} else {
							// 执行转派
							cusTomDialog.dismiss();
							new ChangeDispatchService(context,changeDispatchName,v_remark,taskId,taskSn,billType).execute();
						}

					}
				});

		// 绑定选择组下拉框上的值
		sp_changeDispatch = (Spinner) dialogView.findViewById(R.id.billdetail$dispatch_sp_dispatch);
		remark_changeDispatch = (EditText) dialogView.findViewById(R.id.billdetail$dispatch_et_remark);
		SpinnerCreater sc1 = new SpinnerCreater(context, sp_changeDispatch, nameMap, true);
		// The spinner returned by SpinnerCreater replaces the one found in the layout, so the
		// listener below is attached to that returned spinner.
		sp_changeDispatch = sc1.onCreat();
		sp_changeDispatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The item text is a userName key of nameMap, so this yields the login name passed
				// to ChangeDispatchService.
				changeDispatchName = (String) nameMap.get((String) sp_changeDispatch.getItemAtPosition(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * 获取转派成员名单接口
	 * 
	 * @Description: TODO(调用coInterfaceBO.selectAllUserByOrgId接口,获取成员名单)
	 *
	 */
	public BaseWsResponse getGroupMember() {
		TemplateData templateData = new TemplateData();
		templateData.putString("orgId",dealObjectGroup);
		return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GroupMemberResponseParser())
				.invoke("coInterfaceBO.selectAllUserByOrgId");
	}

}
