package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import com.dradatro.R;
import com.dradatro.business.bill.bo.EponftthStartBO;
import com.dradatro.business.bill.bo.GetSuperPasswordAsyncTask;
import com.dradatro.business.bill.cusfaultbill.activity.ItmsDevOnlineAct;
import com.dradatro.business.bill.openbill.bo.WorkFlowInitAsyncTask;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.itms.activity.DevicePasswordDialog;
import com.dradatro.business.complex.userinf.activity.UserWrongInfDialog;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 已接单详情
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	// 是否是深圳
	public static boolean isSz = false;

	private boolean isGqItv;
	
	private Spinner spin;
	private Map<String, String> tvScMap1;
	private Map<String, String> tvOutMap;// TV接入方式
	
	String groupId;
	public OpenBillDetailVO detailVO;

	private String sub_taskId;    //子单Id
	
	CheckBox cb_isReleate;

	// 保存PON标识
	boolean isPon;

	/**
	 * Sub-bills shown for selection. Their task ids go into taskIdList and the sub_list extra.
	 */
	public ArrayList<InstallBillVO> sub_list_temp;
	private View dialogView;
	private View scoreDialogView;

	private SelectArgsVO vo;
	String selectResult;
	String selectResult2;
	Spinner sp_orderCode;
	HashMap<String, String> spinMap;

	private String isTriggerOdm;// 是否触发网管 Y:触发网管 N:没触发不能回单

	InstallBillVO installBillVO4Check;

	Bundle openBillListBl;

	private String newLinkPhone;

	public LoadingDialog waitDialog;// 等待框
	/**
	 * Static, so the value survives across instances of this screen.
	 */
	public static int arriveCount = 0;
	/**
	 * Static and shared. It is emptied at the start of triggerOdm2Related.
	 */
	public static StringBuffer arriveInfo = new StringBuffer();
	
	private String deviceGroupStr;
	
	/**
	 * Children chosen for the revert. Their task and bill ids are joined into the ids sent with
	 * the main bill.
	 */
	public ArrayList<InstallBillVO> childList; // 正常回单时传递用的子单集合

	/**
	 * Null means not yet queried. Empty means no photo is required before revert.
	 */
	ArrayList<PhotoInfoVO> photoInfoList;
		
	
	/** 
	 * 线路检查回单
	 */
	private void lineCheckRever() {
		ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
		OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
		mainBillVO.setOperateWay("PDA");
		mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
		mainBillVO.setLoginName(Session.currUserVO.loginName);
		mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
		mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
		mainBillVO.setIsNormalRevert("Y");
		mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
		mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
		mainBillVO.setRemark("");
		mainBillVO.setAccessType("");
		mainBillVO.setMaterial("");
		StringBuffer taskStr = new StringBuffer();
		if (childList != null && childList.size() > 0) {
			for (int j = 0; j < childList.size(); j++) {
				taskStr.append(childList.get(j).getTaskId() + ",");
			}
			// This runs only when at least one child was appended, so a trailing comma always
			// exists. Example: children T2, T3 give "T2,T3".
			taskStr.deleteCharAt(taskStr.lastIndexOf(","));
		}
		if (taskStr.length() > 0) {
			// Example: main T1 with that string gives "T1,T2,T3".
			mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + taskStr.toString());
		} else {
			mainBillVO.setTaskId(detailVO.getTask().getTaskId());
		}
		revertBillList.add(mainBillVO);
		Intent lcIntent = new Intent(OpenBillDetail.this, WorkFlowLineCheck.class);
		Bundle bl = new Bundle();
		bl.putSerializable("revertBillList", revertBillList);
		lcIntent.putExtra("openBillDetai_reverbill", bl);
		startActivity(lcIntent);
	}
	
	/** 
	 * 回单
	 */
	public void revertBill() {		
		// The constant is the receiver, so a null task status takes the non-LINECHECK path instead
		// of throwing.
		if("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus())) {
			if (sub_list_temp != null && sub_list_temp.size() > 0) {
				// With sub-bills, the user picks them in showChild first. Without sub-bills, the
				// line-check revert starts at once.
				showChild("LINECHECK");	
			} else {

				lineCheckRever();
			}			
		} else {
			// isTriggerOdm must be non-null here. On "Y" outside Shenzhen the revert is replaced
			// by a prompt. Confirming starts triggerOdmAsyTask, and cancelling does nothing.
			if(isTriggerOdm.equalsIgnoreCase("Y") && !isSz) {
				DialogUtil.displayQuestion(
						OpenBillDetail.this,
						"系统消息",
						"未触发网管，不能回单，是否触发网管？",
						new android.view.View.OnClickListener() {
							public void onClick(View v) {
								new triggerOdmAsyTask().execute();
							}
						}, null);
			} else {
				// Outside Shenzhen, any net other than "0000007" goes through the asynchronous
				// access-type check. Shenzhen and net "0000007" use the photo-checked path below.
				if(!isSz && !Session.currUserVO.nativeNetId.equals("0000007")) {
					/** 检查接入信息 */
					new AccessTypeRightAsyTask(OpenBillDetail.this,"IDD_OPEN_SPECIALTY_CODE","").execute();
					// The TV vendor and TV access-mode dictionaries are loaded only for isGqItv
					// bills.
					if(isGqItv){
						tvScMap1 = BillUtil.getDicCode("IDD_SA_OPEN_TV_VENDOR", "");
						tvOutMap = BillUtil.getDicCode("IDD_OPEN_TV_OUT", ""); //TV接入方式
					}
				} else {
					// A null list means photos were never queried, so they are fetched now. An
					// empty list skips the upload check entirely.
					if(photoInfoList == null) {
						QueryPhotoList queryPhotoList = new QueryPhotoList(true);
						queryPhotoList.execute();
					} else if(photoInfoList.size() > 0) {
						if(!havedUpload(photoInfoList)) {
							DialogUtil.displayWarn(OpenBillDetail.this, "您还未上传照片,请上传照片！", null);
						} else {
							OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
							mainBillVO.setOperateWay("PDA");
							mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
							mainBillVO.setLoginName(Session.currUserVO.loginName);
							mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
							mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
							mainBillVO.setIsNormalRevert("Y");
							mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
							mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
							mainBillVO.setRemark("");
							mainBillVO.setAccessType("");
							mainBillVO.setMaterial("");

							StringBuffer taskStr = new StringBuffer();
							// Reset on every attempt so an install bill found by an earlier revert
							// is not carried over.
							installBillVO4Check = null; 
							String jsCheckPicBillId = null;

							StringBuffer billIdList = new StringBuffer();
							billIdList.append(detailVO.getBillInfo().getBillId()).append(",");
							if (childList != null && childList.size() > 0) {
								for (int j = 0; j < childList.size(); j++) {
									// If several children need the pricing photo, the last
									// matching child's bill id wins.
									if(BillUtil.jsCheckPicMap.containsKey(childList.get(j).getSpecialtyId())) {
										jsCheckPicBillId = childList.get(j).getBillId();
									}
									taskStr.append(childList.get(j).getTaskId() + ",");
									billIdList.append(childList.get(j).getBillId() + ",");
									//判断有没有装机单
									if(installBillVO4Check == null ) {
										// Lookup order is the plain specialty id, then
										// "specialtyId|netId". A "specialtyId-netId" entry
										// excludes the child even if one of the first two matched.
										Object obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId());
										if(obj == null) {
											obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
										}
										if(BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null ) {
											obj = null;
										}
										// Only the first child whose entry is "open" is kept as
										// installBillVO4Check.
										if(obj != null && String.valueOf(obj).equals("open")) {
											installBillVO4Check = childList.get(j);
										}
									}
								}
							}
							// The main bill id is always appended with a comma, so this deletion
							// always has a comma to remove. Example: main B1 with children B2, B3
							// gives "B1,B2,B3".
							billIdList.deleteCharAt(billIdList.lastIndexOf(","));
							
							String childTaskId = StringUtil4Bill.dealString(taskStr.toString(), ",");
							StringBuffer taskIdList = new StringBuffer();
							taskIdList.append(detailVO.getTask().getTaskId()).append(",");
							// taskIdList is built from sub_list_temp, while the taskId sent in
							// mainBillVO comes from childList. With no sub-bills the value stays
							// as "T1," with its comma.
							if (sub_list_temp != null && sub_list_temp.size() > 0) {
								for (int i = 0; i < sub_list_temp.size(); i++) {
									taskIdList.append(sub_list_temp.get(i).getTaskId() + ",");
								}
								taskIdList.deleteCharAt(taskIdList.lastIndexOf(","));
							}
							// Example: main T1 with childTaskId "T2,T3" gives "T1,T2,T3". With no
							// children, only "T1" is sent.
							if (childTaskId != null && !"".equals(childTaskId)) {
								mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + childTaskId);
							} else {
								mainBillVO.setTaskId(detailVO.getTask().getTaskId());
							}
							
							if(!("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus()))) {
								//精算照片
								if(jsCheckPicBillId != null) {//存在需要照片的子单
									openBillListBl.putString("jsCheckPicBillId", jsCheckPicBillId);
								}
								openBillListBl.putString("groupId", this.groupId);
								openBillListBl.putString("isGqItv", isGqItv? "Y" : "N");
								openBillListBl.putString("specialtyId", detailVO.getBillInfo().getSpecialtyId());
								openBillListBl.putString("netRate", detailVO.getBillInfo().getNetRate());
								//宽带账号
								openBillListBl.putString("bandAccount", detailVO.getCustInfo().getBandAccount());
								//e8cSN号
								String e8cSn = detailVO.getLineInfo().getNewEponInfoVO().getE8cSN();
								// Empty, null and the literal text "null" are all treated as no
								// SN, and the key is left out.
								if(e8cSn != null && !e8cSn.equals("") && !e8cSn.equals("null")) {
									openBillListBl.putString("e8cSn", e8cSn);
								}
								openBillListBl.putString("serviceNo", detailVO.getBillInfo().getServiceNo());
								openBillListBl.putString("taskIdList", taskIdList.toString());
								
								openBillListBl.putString("billIdList", billIdList.toString());
								
								// 保留子单信息
								if (null != sub_list_temp && sub_list_temp.size() > 0){
									openBillListBl.putSerializable("sub_list", sub_list_temp);
									//子单有宽带接入类型时保存PON标识
									for(InstallBillVO vo : sub_list_temp){
										if(vo.getBrandAccessType() != null && !vo.getBrandAccessType().equals("")){
											// isPon is a field that is only ever set to true here,
											// so once set it stays true for later reverts from
											// this screen.
											isPon = true;
											break;
										}
									}
								}
								if(installBillVO4Check != null) {
									openBillListBl.putSerializable("installBillVO4Check", installBillVO4Check);
								}
								openBillListBl.putBoolean("isPon", isPon);
								
								//回单前，清空物料批量维护时选取的信息
								if (!Session.currUserVO.nativeNetId.equals("0000007")) {
									// Selected batch materials are cleared before the workflow
									// starts, except on net "0000007".
									BillUtil.cleanBillMat();
								}
								// The workflow gets the shared openBillListBl bundle. Keys put
								// into it by an earlier revert are still present.
								new WorkFlowInitAsyncTask(this,
										openBillListBl, mainBillVO,
										detailVO.getTask().getTaskId(),this.deviceGroupStr).execute();
							} else {							
								ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
								// The line-check revert sends only the main task id, replacing the
								// combined id set above.
								mainBillVO.setTaskId(detailVO.getTask().getTaskId());
								revertBillList.add(mainBillVO);
								Intent lcIntent = new Intent(this, WorkFlowLineCheck.class);
								Bundle bl = new Bundle();
								bl.putSerializable("revertBillList", revertBillList);
								bl.putString("isGqItv", isGqItv ? "Y" : "N");
								lcIntent.putExtra("groupId", this.groupId);
								lcIntent.putExtra("openBillDetai_reverbill", bl);
								startActivity(lcIntent);
							}							
						}
					} else {
						// An empty photo list reaches this branch. The steps match the
						// uploaded-photo branch above, without the upload check.
						OpenRevertBillArgsVO mainBillVO = new OpenRevertBillArgsVO();
						mainBillVO.setOperateWay("PDA");
						mainBillVO.setOperateSrc(Session.currUserVO.mobilePhone);
						mainBillVO.setLoginName(Session.currUserVO.loginName);
						mainBillVO.setServiceNo(detailVO.getBillInfo().getServiceNo());
						mainBillVO.setNativeNetId(Session.currUserVO.nativeNetId);
						mainBillVO.setIsNormalRevert("Y");
						mainBillVO.setPresentDeviceNum(detailVO.getCustInfo().getPresentDeviceNum()); // 配真终端
						mainBillVO.setDialPhone(detailVO.getCustInfo().getLinkPhone());
						mainBillVO.setRemark("");
						mainBillVO.setAccessType("");
						mainBillVO.setMaterial("");

						StringBuffer taskStr = new StringBuffer();
						installBillVO4Check = null; 
						String jsCheckPicBillId = null;

						StringBuffer billIdList = new StringBuffer();
						billIdList.append(detailVO.getBillInfo().getBillId()).append(",");
						if (childList != null && childList.size() > 0) {
							for (int j = 0; j < childList.size(); j++) {
								if(BillUtil.jsCheckPicMap.containsKey(childList.get(j).getSpecialtyId())) {
									jsCheckPicBillId = childList.get(j).getBillId();
								}
								taskStr.append(childList.get(j).getTaskId() + ",");
								billIdList.append(childList.get(j).getBillId() + ",");
								//判断有没有装机单
								if(installBillVO4Check == null ) {
									Object obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId());
									if(obj == null) {
										obj = BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
									}
									if(BillUtil.checkBusMap.get(childList.get(j).getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null ) {
										obj = null;
									}
									if(obj != null && String.valueOf(obj).equals("open")) {
										installBillVO4Check = childList.get(j);
									}
								}
							}
						}
						billIdList.deleteCharAt(billIdList.lastIndexOf(","));
						
						String childTaskId = StringUtil4Bill.dealString(taskStr.toString(), ",");
						StringBuffer taskIdList = new StringBuffer();
						taskIdList.append(detailVO.getTask().getTaskId()).append(",");
						if (sub_list_temp != null && sub_list_temp.size() > 0) {
							for (int i = 0; i < sub_list_temp.size(); i++) {
								taskIdList.append(sub_list_temp.get(i).getTaskId() + ",");
							}
							taskIdList.deleteCharAt(taskIdList.lastIndexOf(","));
						}
						if (childTaskId != null && !"".equals(childTaskId)) {
							mainBillVO.setTaskId(detailVO.getTask().getTaskId() + "," + childTaskId);
						} else {
							mainBillVO.setTaskId(detailVO.getTask().getTaskId());
						}
						
						if(!("LINECHECK".equalsIgnoreCase(detailVO.getTask().getTaskStatus()))) {
							//精算照片
							if(jsCheckPicBillId != null) {//存在需要照片的子单
								openBillListBl.putString("jsCheckPicBillId", jsCheckPicBillId);
							}
							openBillListBl.putString("groupId", this.groupId);
							openBillListBl.putString("isGqItv", isGqItv? "Y" : "N");
							openBillListBl.putString("specialtyId", detailVO.getBillInfo().getSpecialtyId());
							openBillListBl.putString("netRate", detailVO.getBillInfo().getNetRate());
							//宽带账号
							openBillListBl.putString("bandAccount", detailVO.getCustInfo().getBandAccount());
							//e8cSN号
							String e8cSn = detailVO.getLineInfo().getNewEponInfoVO().getE8cSN();
							if(e8cSn != null && !e8cSn.equals("") && !e8cSn.equals("null")) {
								openBillListBl.putString("e8cSn", e8cSn);
							}
							openBillListBl.putString("serviceNo", detailVO.getBillInfo().getServiceNo());
							openBillListBl.putString("taskIdList", taskIdList.toString());
							
							openBillListBl.putString("billIdList", billIdList.toString());
							
							// 保留子单信息
							if (null != sub_list_temp && sub_list_temp.size() > 0){
								openBillListBl.putSerializable("sub_list", sub_list_temp);
								//子单有宽带接入类型时保存PON标识
								for(InstallBillVO vo : sub_list_temp){
									if(vo.getBrandAccessType() != null && !vo.getBrandAccessType().equals("")){
										isPon = true;
										break;
									}
								}
							}
							if(installBillVO4Check != null) {
								openBillListBl.putSerializable("installBillVO4Check", installBillVO4Check);
							}
							openBillListBl.putBoolean("isPon", isPon);
							
							//回单前，清空物料批量维护时选取的信息
							if (!Session.currUserVO.nativeNetId.equals("0000007")) {
								BillUtil.cleanBillMat();
							}
							new WorkFlowInitAsyncTask(this,
									openBillListBl, mainBillVO,
									detailVO.getTask().getTaskId(),this.deviceGroupStr).execute();
						} else {							
							ArrayList<OpenRevertBillArgsVO> revertBillList = new ArrayList<OpenRevertBillArgsVO>();
							mainBillVO.setTaskId(detailVO.getTask().getTaskId());
							revertBillList.add(mainBillVO);
							Intent lcIntent = new Intent(this, WorkFlowLineCheck.class);
							Bundle bl = new Bundle();
							bl.putSerializable("revertBillList", revertBillList);
							bl.putString("isGqItv", isGqItv ? "Y" : "N");
							lcIntent.putExtra("groupId", this.groupId);
							lcIntent.putExtra("openBillDetai_reverbill", bl);
							startActivity(lcIntent);
						}							
					}
				}
			}
		}			
	}

	
	// 回单反馈
	public void feedback() {
		new GetDictionaryItemAsyncTask(this, "IDD_OPEN_FEEDBACK", "", "获取反馈原因失败,不能回单").execute();
	}

	// 点评评分选项
	public void score() {
		new GetDictionaryItemAsyncTask(this, "IDD_SA_COMMENT_TYPE", "", "获取点评值失败").execute();
	}

	private void showFeedBack() {
		
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_feedback, "反馈",
				"确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						// 获取备注信息
						String remark = ((EditText) dialogView.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillDetail.this,
									"系统消息", "备注不能为空", false, null);
						} else {
							cusTomDialog.dismiss();
							// The remark sent is prefixed with the reason label from the spinner,
							// not its code.
							remark = "反馈原因："+selectResult2+"； 备注："+remark;
							if (cb_isReleate.isChecked()) {
								// The related checkbox adds sub_taskId to the feedback only when
								// it is non-empty.
								if (TextUtils.isEmpty(sub_taskId)) {
									new feedbackBillsAsyTask().execute(remark);
								} else {
									new feedbackBillsAsyTask().execute(remark,
											sub_taskId);
								}
							} else {
								new feedbackBillsAsyTask().execute(remark);
							}
						}
					}
				});
		
		cb_isReleate = (CheckBox) dialogView.findViewById(R.id.cb_isReleate);
		// sub_taskId must be non-null here. The checkbox becomes visible (0 is View.VISIBLE) only
		// when sub_taskId contains the main task id.
		if(sub_taskId.indexOf(detailVO.getTask().getTaskId())>-1){  //若不含有该主任务ID，则不显示
			cb_isReleate.setVisibility(0);
		}
		
		spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onNothingSelected(AdapterView<?> arg0) {
					}

					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// The label is kept for the feedback remark, and the mapped code is kept
						// in selectResult.
						selectResult2 = (String) sp_orderCode.getItemAtPosition(arg2);	//选择结果
						selectResult = spinMap.get(selectResult2);//选择结果对应的code
						
						System.out.println("。。。。。。详情选择结果。。。。"+ selectResult);
					}
				});

	}

	public void showScore() {
		scoreDialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_score, "支撑单点评", "确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();
						// 获取备注信息
						String remark = ((EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark)).getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillDetail.this, "系统消息", "备注不能为空", false, null).show();
						} else {
							cusTomDialog.dismiss();
							// The score is sent as the dictionary code, not the displayed label.
							new scoreBillsAsyTask().execute(selectResult,remark);
						}
					}
				});

		spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onNothingSelected(AdapterView<?> arg0) {
					}

					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// This local shadows the field, so choosing a score leaves the feedback
						// label in selectResult2 unchanged.
						String selectResult2 = (String) sp_orderCode.getItemAtPosition(arg2);	//选择结果
						selectResult = spinMap.get(selectResult2); //选择结果对应的code
					}
				});

	}

	public void modifyLinkphone() {
		dialogView = AlertDialogUtils.alertTextDialog(this,
				R.layout.billdetail_modify_linkphone,
				"修改联系电话", "确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String phoneNum = ((EditText) dialogView.findViewById(R.id.bill$linkphone_et_phonenum)).getText().toString();
						String remark = ((EditText) dialogView.findViewById(R.id.bill$linkphone_et_remark)).getText().toString();
						if (TextUtils.isEmpty(phoneNum)) {
							DialogUtil.displayWarning(OpenBillDetail.this,"系统消息", "联系电话不能为空", false, null);
						} else {
							// Commas and semicolons are both accepted as separators. Example:
							// "A,B" becomes "A;B" and splits into two numbers.
							phoneNum=phoneNum.replaceAll(",",";");
							// The normalised number is stored before validation, so a rejected
							// input still replaces newLinkPhone.
							newLinkPhone=phoneNum;
							String[] teles=phoneNum.split(";");
							if(!checkTelephone(teles)){
								DialogUtil.displayWarning(OpenBillDetail.this, "系统信息", "您输入的号码格式不正确，请重新输入！", false, null);
							}else{
								// Both null and empty remarks are sent as "".
								if (TextUtils.isEmpty(remark)) {
									remark="";
								}
								cusTomDialog.dismiss();
								new modifyLinkphoneAsyTask().execute(phoneNum,
										remark);
							}				
						}
					}
				});

	}

	public void request() {
		new RequestCauseAsyTask(OpenBillDetail.this).execute((String[]) null);
	}

	public void triggerOdm() {
		
		new triggerOdmAsyTask().execute();
		// The task is started before the wait dialog appears, and only Shenzhen shows it.
		if(isSz){
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统正在进行处理...");
		}

	}
	
	/** 
	 * 触发网管拆装机
	 */
	public void triggerOdm2Related() {	
		waitDialog.setCancelable(false);
		waitDialog.show();
		waitDialog.setLoadingName("系统正在进行处理...");
		// arriveCount and arriveInfo are static, so they are shared by every instance. They are
		// reset here before the trigger runs.
		arriveCount = 1;
		// 触发时清空 arriveInfo
		arriveInfo.delete(0, arriveInfo.length());
		StringBuffer taskIds = new StringBuffer();
		taskIds.append(detailVO.getTask().getTaskId()).append(",");
		// childList must be non-null here. With no children, taskIds is just the main task id.
		for(int i=0; i< childList.size(); i++){
			InstallBillVO vo = childList.get(i);
			taskIds.append(vo.getTaskId()).append(",");
		}
		// The main id is always followed by a comma, so this is safe. Example: T1 with children
		// T2, T3 gives "T1,T2,T3".
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));		
		new triggerOdmAsyTask(taskIds.toString(), detailVO.getTask().getTaskSn(), "", true, detailVO.getBillInfo().getBillId(), true).execute();
	}
	
	public void snsetting(){
		String serviceNo=detailVO.getBillInfo().getServiceNo();
		new EponftthStartBO().invoke(this, serviceNo);
	}
	
	public void resetSn(){
		Intent intent=new Intent(this,SnCfgDemoActivity.class);
		intent.putExtra("bandAccount",detailVO.getCustInfo().getBandAccount());
    	intent.putExtra("e8cSN", detailVO.getLineInfo().getNewEponInfoVO().getE8cSN());
    	intent.putExtra("billId", detailVO.getBillInfo().getBillId());
    	intent.putExtra("taskId", detailVO.getTask().getTaskId());
    	intent.putExtra("operateMachineIp", Session.currUserVO.mobilePhone);
    	startActivity(intent);
	}
	
	public void snCheck(){		
		new GetSuperPasswordAsyncTask(this,detailVO).execute();
	}
	
	/** 
	 * 宽带账号报错
	 */
	public void error(){
		new UserWrongInfDialog().showAlterDialog(this,Session.currUserVO.loginName);
	}

	public void queryDevicePassword(			
			) {
		new DevicePasswordDialog().showAlterDialog(this, Session.currUserVO.loginName);

	}

	public void itmsNewSetup() {
		Intent ie = new Intent(OpenBillDetail.this,ItmsDevOnlineAct.class);	
		ie.putExtra("lineCode", detailVO.getLineInfo().getNewEponInfoVO().getOnuDevice());
		startActivity(ie);
	}

}
