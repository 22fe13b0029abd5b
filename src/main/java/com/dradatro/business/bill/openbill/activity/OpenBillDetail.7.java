package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.openbill.bo.ArriveClockAsyncTask;
import com.dradatro.business.bill.openbill.bo.OpenBillFaultLocationBo;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,
                                   AdapterView.OnItemClickListener {

	public static Map<Integer, Boolean> isSelected;
	private LayoutInflater inflater;
	Bundle bundle;
	public OpenBillDetailVO detailVO;
	public LoadingDialog waitDialog;
	private Button footBtn;
	public static int arriveCount = 0;
	boolean isUserDev;
	public Map<String, String> billId2FlowStatus;
	public Map<String, String> billId2FlowInfo; // 工单ID对应的流程环节
	public String disFlowStatusName, disFlowInfoName;
	public ListView billRelatedList;// 关联单列表
	public ArrayList<InstallBillVO> childList, childList2;
	public ArrayList<InstallBillVO> sub_list_temp;
	public List<InstallBillVO> triggerList_temp;
	public static StringBuffer arriveInfo = new StringBuffer();
	
	String workType;
	private SelectArgsVO vo;
	String latitude;
	String longitude;
	public static boolean isSz = false;

	Button config0Btn;
	EditText config0Mac;
	EditText config0Devcn;
	
	boolean needGs, needRate;
	String gsCheckNum, gsCheckNetNum;
	String rateCheckNum, rateCheckNetNum, netRateTemp;
	private Map<String, String> bandResultMap;// 宽带需进行家宽处置
	private Map<String, String> needTestMap;// 宽带需进行测速

	// 通过扫描Config0获取结果。
	private void getResultByScann(String scanResult) {
		if(scanResult != null){
			config0Btn.setText("重新扫描");
			// Text with semicolons is split. A non-empty piece of 15 characters or fewer after
			// trimming fills the MAC field, and a longer one fills the device field. Later pieces
			// overwrite earlier ones.
			if(scanResult.indexOf(";")>-1){
				String[] vstr = scanResult.split(";");
				for(String s:vstr){
					if (s.length()==0) continue;
					if (s.trim().length()<=15) {
						config0Mac.setText(s.trim());
					}else{
						config0Devcn.setText(s.trim());
					}
				}
				return;
			}
			
			// Text without a semicolon uses a 12-character limit instead. For example, a
			// 12-character code goes to the MAC field and a 13-character one goes to the device
			// field.
			if(scanResult.trim().length()<=12){
				config0Mac.setText(scanResult.trim());
			}else{
				config0Devcn.setText(scanResult.trim());
			}
		}else{
			DialogUtil.displayWarn(this,"未获取到条形码,请重新扫描或手工输入。",null);
		}

	}

	/**
	 * 启动外部系统WXZWJX，传递工单及用户相关参数
	 */
	public void wxzj() {
		OutSystemBO outSystemBO = new OutSystemBO();
		java.util.Map<String, String> paramterMap = new HashMap<String, String>();
		paramterMap.put("loginName", Session.currUserVO.loginName);
		paramterMap.put("workType", "安装");
		paramterMap.put("billSn", detailVO.getBillInfo().getBillSn());
		paramterMap.put("specialtyName", detailVO.getBillInfo().getSpecialtyName());
		paramterMap.put("subName", detailVO.getCustInfo().getSubName());
		paramterMap.put("serviceNo", detailVO.getBillInfo().getServiceNo());
		paramterMap.put("linkPhone", detailVO.getCustInfo().getLinkPhone());
		paramterMap.put("instAddr", detailVO.getCustInfo().getInstAddr());
		paramterMap.put("bandAccount", detailVO.getCustInfo().getBandAccount());
		paramterMap.put("bandAccPwd", detailVO.getCustInfo().getBandAccPwd());
		paramterMap.put("userId", Session.currUserVO.userId);
		paramterMap.put("userName", Session.currUserVO.userName);
		outSystemBO.startApk(this, "WXZWJX", paramterMap, -1);
	}


	public void openBillFaultLocation() {

		String specialtyId = detailVO.getBillInfo().getSpecialtyId();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		OpenBillFaultLocationBo location = new OpenBillFaultLocationBo(this, specialtyId, serviceNo);
		location.execute();
	}

	public void arriveClock() {
		String taskId = detailVO.getTask().getTaskId();
		String taskSn = detailVO.getTask().getTaskSn();
		String serviceNo = detailVO.getBillInfo().getServiceNo();
		// With isSz set, a non-cancelable wait dialog is shown and the task is built with the isSz
		// flag. Otherwise it runs without the dialog.
		if (isSz) {
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在进行处理...");
			new ArriveClockAsyncTask(this, taskId, taskSn, serviceNo, isSz, latitude, longitude).execute();
		}else{
			new ArriveClockAsyncTask(this, taskId, taskSn, serviceNo, latitude, longitude).execute();
		}
	}

	public void relatedNeedArigger(List<InstallBillVO> triggerList, ArrayList<InstallBillVO> relatedList) {
		waitDialog .setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		triggerList_temp = triggerList;
		childList2 = relatedList;
		// arriveCount and arriveInfo are static, so they are shared by every instance and reset
		// here before the linked trigger starts.
		arriveCount = 1;//联动触发
		arriveInfo.delete(0, arriveInfo.length());
		StringBuffer taskIds = new StringBuffer();
		String serviceNo = null, billId_temp = null;
		for (int i = 0; i < triggerList.size(); i++) {
			InstallBillVO vo = triggerList.get(i);
			taskIds.append(vo.getTaskId()).append(",");
			if(serviceNo == null) {
				serviceNo = vo.getServiceNo();
				billId_temp = vo.getBillId();
			};
		}
		// Removes the trailing comma. This needs at least one entry in triggerList; the service
		// number and bill id come from the first entry.
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));
		new triggerOdmAsyTask(taskIds.toString(), "", "", true, billId_temp, false, "relatedNeed").execute();
	}

	public void relatedNeedCallIface() {
		relatedNeedComplete();
	}
	
	public void relatedNeedComplete() {
		// Bills that were triggered join the selected children, so all of them are reverted
		// together.
		childList.addAll(triggerList_temp);
		revertBill();
	}

	// 检查关联单的处理人是否为当前用户，有不符的返回提示信息，否则返回null
	private String checkDealObject(String flowStatusName) {
		StringBuffer str = new StringBuffer("关联单:");
		String userId = Session.currUserVO.userId;
		boolean flag = false;
		for (InstallBillVO vo : sub_list_temp) {
			String objectId = vo.getDealObjectId();
			// Bills with work type "30" or "31" pass whatever their handler. Any other bill must
			// be handled by the current user or it is listed.
			if ((objectId != null && userId.equals(objectId)) || vo.getWorkType().equals("30")
					|| vo.getWorkType().equals("31")) {
				continue;
			}
			str.append("\n");
			str.append(vo.getSpecialtyName()).append("==").append(vo.getServiceNo()).append(",");
			flag = true;
		}
		if (flag) {
			// Removes the comma after the last listed bill before the closing message. This runs
			// only when at least one bill was listed, so a comma is always there.
			str.deleteCharAt(str.lastIndexOf(","));
			str.append("\n").append("处理人不是您,请调度后再进行处理。");
			return str.toString();
		}
		return null;
	}

	public void callDisFlowStatusSingle(String flowStatusName) {
		 new JumpBillService(Session.currUserVO.loginName, getParamsMap(flowStatusName),this, 
				 flowStatusName,detailVO.getBillInfo().getServiceNo()).execute();
	}
	
	public void changePage(String skipStatus) {
		arriveInfo.delete(0, arriveInfo.length());
		disFlowInfoName = bundle.getString("disFlowInfoName");
		disFlowStatusName = bundle.getString("disFlowStatusName");
		String disFlowStatusName_temp = disFlowStatusName;
		
		String[] flows = disFlowInfoName.split(",");
		for (int i = 0; i < flows.length - 1; i++) {
			if (disFlowStatusName.equals(flows[i])) {
				// Moves the main status two entries ahead in the comma-separated flow list. For
				// example, with flows "A,B,C,D" and current "A", the new status is "C"; the bundle
				// is updated so later reads see it.
				disFlowStatusName = flows[i + 2];
				bundle.putString("disFlowStatusName", disFlowStatusName);
				break;
			}
		}

		// Child bills are matched against the status from before the advance
		// (disFlowStatusName_temp) and also move two entries ahead in their own flow.
		// billId2FlowInfo must hold an entry for every child bill id.
		if (childList != null && childList.size() > 0) {
			String childFlows[] ;
			for (int i = 0; i < childList.size(); i++) {
				String billId = childList.get(i).getBillId();
				childFlows = billId2FlowInfo.get(billId).split(",");
				for (int j = 0; j < childFlows.length - 1; j++) {
					if (disFlowStatusName_temp.equals(childFlows[j])) {
						billId2FlowStatus.put(childList.get(i).getBillId(), childFlows[j + 2]);
						break;
					}
				}
			}
		}
		
		StringBuffer btnText = new StringBuffer();
		if(disFlowStatusName.equals("触发")){
			btnText.append("触   发  网  管");
		}else {
			btnText.append(disFlowStatusName);
			// Puts the tabs after the first character, so "竣工" shows as "竣\t\t\t工"; "触发" gets its
			// own spaced label instead.
			btnText.insert(1, "\t\t\t");
		}
		footBtn.setText(btnText);
		RelativeLayout rootView = (RelativeLayout) this.findViewById(R.id.billStatus_bar);
		rootView.removeAllViews();
		View billdetail = inflater.inflate(R.layout.billdetail_pagesz, null);
		JumpPicUtil.createBar(this, rootView, billdetail, detailVO, disFlowInfoName, disFlowStatusName);
	}
	
	public void arriveClockSz(boolean notChoise){
		// The selection dialog opens only when related bills exist and the caller has not asked to
		// skip it.
		if (sub_list_temp!=null && sub_list_temp.size()>0 && !notChoise) {
			showChild("ARRIVE");
		}else{
			arriveClock();
		}
	}
	
	
	private void arriveClockRelated() {
		if (childList.size() > 0) {
			String taskId = detailVO.getTask().getTaskId();
			String taskSn = detailVO.getTask().getTaskSn();
			String serviceNo = detailVO.getBillInfo().getServiceNo();
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在处理...");
			StringBuffer taskIds = new StringBuffer();
			// The main task id goes first. The main bill is skipped in the loop so its task id is
			// not added twice.
			taskIds.append(taskId).append(",");
			for(int i=0;i<childList.size();i++)
			{
				InstallBillVO vo = childList.get(i);
				if(!vo.getBillId().equals(detailVO.getBillInfo().getBillId())){
				taskIds.append(vo.getTaskId()).append(",");
				}
			}
			taskIds.deleteCharAt(taskIds.lastIndexOf(","));
			// A single request carries all task ids joined by commas, with an empty service
			// number.
			new ArriveClockAsyncTask(this, taskIds.toString(), taskSn, "", isSz,latitude,longitude).execute();
		} else {
			arriveClock();
		}

	}
	
	// 弹出关联单选择框，确定后按流程状态对所选关联单进行相应操作
	private void showChild(String flowStatusName){
		// isUserDev is only ever set to true here, never back to false.
		if ("LINECHECK".equals(flowStatusName)) {
			isUserDev = true;
		}
		if(this.workType!=null && (this.workType.equals("30")||this.workType.equals("31"))){
			isUserDev = true;
		}
		
		// changedispatch skips the handler check. Other statuses stop here with the warning, cut
		// to 300 characters.
		if(!flowStatusName.equals("changedispatch")){
			String error = checkDealObject(flowStatusName);
			if(error!=null){
				if(error.length()>300){
					error = error.substring(0, 300);
				}
				DialogUtil.displayWarn(this, error, null);
				return;
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.bill_openbill_list_check, null);
		
		billRelatedList = (ListView) layout.findViewById(R.id.billRelatedList);
		builder.setView(layout);
		
		OpenBillRelatedList obrl = new OpenBillRelatedList(true);
		// isSelected is static and is replaced each time this dialog is built.
		isSelected = obrl.initList(this, detailVO.getBillInfo().getBillId(), billRelatedList, sub_list_temp);

		Button selectAll = (Button) layout.findViewById(R.id.select_all);
		selectAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				int num = billRelatedList.getAdapter().getCount();
				for (int i = 0; i < num; i++) {
					// Each adapter item is used as a View whose tag holds the ViewHolder. The box
					// state and isSelected are kept in step by position.
					View v2 = (View) billRelatedList.getItemAtPosition(i);
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v2.getTag();
					vHollder.cBox.setChecked(true);
					isSelected.put(i, true);
				}
				((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
			}
		});

		Button selectInvert = (Button) layout.findViewById(R.id.select_invert);
		selectInvert.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				int num = billRelatedList.getAdapter().getCount();
				for (int i = 0; i < num; i++) {
					View v2;
					v2 = (View) billRelatedList.getItemAtPosition(i);
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v2.getTag();
					boolean checked = !vHollder.cBox.isChecked();
					vHollder.cBox.setChecked(checked);
					isSelected.put(i, checked);
				}
				((BaseAdapter) billRelatedList.getAdapter()).notifyDataSetChanged();
			}
		});

		billRelatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) v.getTag();
				isSelected.put(position, vHollder.cBox.isChecked());
			}
		});

		final StringBuffer cannotRelated=new StringBuffer();
		final StringBuffer relatedNeed_str=new StringBuffer();
		final List<InstallBillVO> triggerList = new ArrayList<InstallBillVO>();
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// childList is rebuilt on each confirm, so earlier selections do not carry over.
				if (childList == null) {
					childList = new ArrayList<InstallBillVO>();
				} else {
					childList.clear();
				}

				OpenBillRelatedList.MyAdapter adapter = (OpenBillRelatedList.MyAdapter) billRelatedList.getAdapter();
				// The selection is read from the adapter's own map, not from isSelected.
				Map<Integer, Boolean> selectionMap = adapter.getSelectMap();
				for (int i = 0; i < billRelatedList.getCount(); i++) {
					if (selectionMap.get(i) != null && selectionMap.get(i)) {
						InstallBillVO tempVo = sub_list_temp.get(i);
						// changedispatch、commonChildStr、LINECHECK 不校验关联单所处环节
						if(flowStatusName.equals("changedispatch") || flowStatusName.equals("commonChildStr") || flowStatusName.equals("LINECHECK"))
						{
							childList.add(sub_list_temp.get(i));
							
							//判断是否需要进行家宽处置 与 速率测试
							if (!needGs && bandResultMap.get(tempVo.getSpecialtyId()) != null) {
								needGs = true;
								gsCheckNetNum = tempVo.getNetAccount();
								gsCheckNum = tempVo.getServiceNo();
							}
							if(!needRate && needTestMap.get(tempVo.getSpecialtyId())!=null){
								needRate = true;
								rateCheckNetNum = tempVo.getNetAccount();
								rateCheckNum = tempVo.getServiceNo();
								netRateTemp = tempVo.getNetRate();
							}
						}
						else// 其余子状态只能与主状态流程相同的步骤。
						{
							// A bill is taken only when its mapped status equals the main status.
							// A bill with no mapped status falls through to the branches below.
							if (billId2FlowStatus.get(tempVo.getBillId()) != null && billId2FlowStatus.get(tempVo.getBillId()).equals(disFlowStatusName)) {
								childList.add(sub_list_temp.get(i));
							}
							else if(disFlowStatusName.equals("竣工") && "触发".equals(billId2FlowStatus.get(tempVo.getBillId()))){
								triggerList.add(sub_list_temp.get((i)));
								relatedNeed_str.append(tempVo.getServiceNo()).append("\n");
							}
							else if(disFlowStatusName.equals("竣工"))
							{
								cannotRelated.append(tempVo.getServiceNo()).append("工单\n还在"+billId2FlowStatus.get(tempVo.getBillId()));
								cannotRelated.append("环节无法对订单组进行回单\n");
							}
							else
							{
								cannotRelated.append("关联单:"+tempVo.getServiceNo()).append("\n当前处于"+billId2FlowStatus.get(tempVo.getBillId()));
								cannotRelated.append("状态,将不进行本次操作\n");
							}
						}
					}
				}
				
				if(flowStatusName.equals("changedispatch")) {//关联单派工
					changeDispatchRelated();
				} else if(flowStatusName.equals("commonChildStr")) {
					showReverDialog();
				} else if(flowStatusName.equals("LINECHECK")) {
					lineCheckRever();
				} else if(disFlowStatusName.equals("竣工") && cannotRelated.length()>0){
					DialogUtil.displayWarn(OpenBillDetail.this, cannotRelated.toString(), null);
				}else if(disFlowStatusName.equals("竣工") && triggerList.size()>0){
					DialogUtil.displayQuestion(OpenBillDetail.this, "确认窗口", "关联单："+String.valueOf(relatedNeed_str)+
							"未进行触发网管,是否进行触发?", new View.OnClickListener() {
								public void onClick(View v) {
									relatedNeedArigger(triggerList, childList);
								}
						}, null);
				}else if(cannotRelated.length()==0){
					if(childList.size()>0){
						if(flowStatusName.equals("JUMP")){
							camera2();
						}else if(flowStatusName.equals("ARRIVE")){
							arriveClockRelated();
						}else if("TRIGGER".equals(flowStatusName)){
							triggerOdm2Related();
						}else if(flowStatusName.equals("ACCEPT")){
							acceptBillByRelated();
						}else if(flowStatusName.equals("REVERT")){
							revertBill();
						}else if(flowStatusName.equals("BOOK")){
							bookRelated();
						}
					}else{
						if(flowStatusName.equals("JUMP")){
							camera2();
						}else if(flowStatusName.equals("ARRIVE")){
							// Passing true makes arriveClockSz call arriveClock directly. With
							// false it would open this same dialog again.
							arriveClockSz(true);
						}else if("TRIGGER".equals(flowStatusName)){
							triggerOdm();
						}else if(flowStatusName.equals("ACCEPT")){
							acceptBill();
						}else if(flowStatusName.equals("REVERT")){
							revertBill();
						}else if(flowStatusName.equals("BOOK")){
							book();
						}
					}
				} else {
					// For statuses other than 竣工, rejected bills are only reported. The action
					// still runs on the accepted ones once the user dismisses the warning.
					DialogUtil.displayWarn(OpenBillDetail.this, cannotRelated.toString(), new View.OnClickListener() {
						public void onClick(View v) {
							if(childList.size()>0){
								if(flowStatusName.equals("JUMP")){
									camera2();
								}else if(flowStatusName.equals("ARRIVE")){
									arriveClockRelated();
								}else if("TRIGGER".equals(flowStatusName)){
									triggerOdm2Related();
								}else if(flowStatusName.equals("ACCEPT")){
									acceptBillByRelated();
								}else if(flowStatusName.equals("REVERT")){
									revertBill();
								}else if(flowStatusName.equals("BOOK")){
									bookRelated();
								}
							}else{
								if(flowStatusName.equals("JUMP")){
									camera2();
								}else if(flowStatusName.equals("ARRIVE")){
									arriveClockSz(true);
								}else if("TRIGGER".equals(flowStatusName)){
									triggerOdm();
								}else if(flowStatusName.equals("ACCEPT")){
									acceptBill();
								}else if(flowStatusName.equals("REVERT")){
									revertBill();
								}else if(flowStatusName.equals("BOOK")){
									book();
								}
							}
						}
					});
				}
			}
		});

		builder.show();
	}
}
