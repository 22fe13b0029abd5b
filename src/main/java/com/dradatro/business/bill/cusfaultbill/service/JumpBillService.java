/*
 * Runs one change-flow-status web-service call for a work order on a background thread and reports
 * the result on the screen that started it: either the photo screen (Camera2) or the order detail
 * screen (OpenBillDetail). The constructor picks the host screen and a display label from the
 * status code. onPreExecute builds a loading dialog, doInBackground sends the parameters through
 * the inner parser class, and onPostExecute branches on success, host screen and related mode.
 * Related calls run as a batch. Each task decrements a static counter on the host class and
 * appends a line to a static text buffer. Only a task that brings the counter to zero or below
 * closes the wait dialog and shows the combined outcome.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.common.utils.Camera2;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 接口处理各受理项返回结果信息
 */
@SuppressLint("NewApi")
public class JumpBillService extends AsyncTask<String, Void, BaseWsResponse> {
	
	/**
	 * Built in onPreExecute and dismissed at the start of onPostExecute; it is only shown for the
	 * "BOOK" code.
	 */
	private LoadingDialog proDialog = null;
	/**入参*/
	public Map<String, String> paramsMap;
	/**入参*/
	public Map<String, Map<String, String>> id2paramMap;
	/**用户帐号*/
	public String loginName;
	
	/**标记调用接口的页面*/
	Camera2 camera2 =null;
	/**
	 * Host screen for every status code except "JUMP"; set by the last three constructors when the
	 * target is not a Camera2.
	 */
	OpenBillDetail openBillDetail = null;
	
	/**
	 * Step code that drives the display label, the host choice and the branching in onPostExecute.
	 * It must be non-null, because every constructor calls equals on it.
	 */
	String currentStatus = null;
	String disPlayStatus = null;
	
	Object obj = null;
	
	/**
	 * When true, this task is one of a batch that shares the static counter and text buffer of its
	 * host class.
	 */
	boolean isRelated =false;	//是否是关联接口
	
	/**
	 * Chooses whether batch lines are labelled as the main order or as a sub-order. It stays true
	 * unless a constructor that takes mainBill sets it.
	 */
	boolean mainBill = true;	//主工单
	
	/**
	 * Set only by the Camera2 constructor; it routes results through the jump-flow branches ahead
	 * of any status-code check.
	 */
	boolean isInJump = false;	//是否跳纤流程调用
	
	String billId = null;
	
	String serviceNo = null;
	
	public ArrayList<InstallBillVO> relatedList;
	
	/**
	 * Only the value "relatedNeed" changes behaviour, and only when a related batch finishes
	 * successfully.
	 */
	String type = null;			//调用接口类型

	/** 跳纤拍照时调用接口 */
	public JumpBillService(Camera2 target, String loginName, Map<String, String> paramsMap, String currentStatus, String billId,
			boolean isRelated, boolean isInJump, String serviceNo) {
		// Photo-screen constructor. It is the only one that sets isInJump, and it leaves mainBill
		// at its default.
		this.loginName = loginName;
		this.paramsMap = paramsMap;
		this.currentStatus = currentStatus;
		this.serviceNo = serviceNo;
		// Codes other than the five listed leave disPlayStatus null.
		if (currentStatus.equals("JUMP")) {
			disPlayStatus = "照片上传";
		}else if (currentStatus.equals("ARRIVE")) {
			disPlayStatus = "报钟";
		}else if (currentStatus.equals("TRIGGER")) {
			disPlayStatus = "触发网管";
		}else if (currentStatus.equals("ACCEPT")) {
			disPlayStatus = "接单";
		}else if (currentStatus.equals("BOOK")) {
			disPlayStatus = "电话预约";
		}
		camera2 = target;
		this.isRelated = isRelated;
		this.billId = billId;
		
		this.isInJump = isInJump;
	}
	
	/** 上传及流程提交调用接口 */
	public JumpBillService(String loginName, Map<String, String> paramsMap, Object target, String currentStatus, String serviceNo) {
		this.loginName = loginName;
		this.paramsMap = paramsMap;
		this.currentStatus = currentStatus;
		this.serviceNo = serviceNo;
		if (currentStatus.equals("JUMP")) {
			disPlayStatus = "照片上传";
		}else if (currentStatus.equals("ARRIVE")) {
			disPlayStatus = "报钟";
		}else if (currentStatus.equals("TRIGGER")) {
			disPlayStatus = "触发网管";
		}else if (currentStatus.equals("ACCEPT")) {
			disPlayStatus = "接单";
		}else if (currentStatus.equals("BOOK")) {
			disPlayStatus = "电话预约";
		}
		// Only the "JUMP" code makes the target a Camera2. Every other code casts it to
		// OpenBillDetail, so passing the other screen type throws ClassCastException.
		if (currentStatus.equals("JUMP")) {
			this.camera2 = (Camera2) target;
		} else {
			openBillDetail = (OpenBillDetail) target;
		}
	}
	
	/** 调用关联接口时的构造函数 */
	public JumpBillService(String loginName, Map<String, String> paramsMap, Object target, String currentStatus, String billId,
			boolean isRelated,boolean mainBill, String serviceNo) {
		this.loginName = loginName;
		this.paramsMap = paramsMap;
		this.currentStatus = currentStatus;
		this.serviceNo = serviceNo;
		if (currentStatus.equals("JUMP")) {
			disPlayStatus = "照片上传";
		}else if (currentStatus.equals("ARRIVE")) {
			disPlayStatus = "报钟";
		}else if (currentStatus.equals("TRIGGER")) {
			disPlayStatus = "触发网管";
		}else if (currentStatus.equals("ACCEPT")) {
			disPlayStatus = "接单";
		}else if (currentStatus.equals("BOOK")) {
			disPlayStatus = "电话预约";
		}
		this.isRelated = isRelated;
		this.mainBill = mainBill;
		this.billId = billId;
		if (currentStatus.equals("JUMP")) {
			camera2 = (Camera2) target;
		} else {
			openBillDetail = (OpenBillDetail) target;
		}
	}
	
	/** 调用关联接口时的构造函数 */
	public JumpBillService(String loginName, Map<String, String> paramsMap, Object target, String currentStatus, String billId,
			boolean isRelated,boolean mainBill, String serviceNo , String type) {
		this.loginName = loginName;
		this.paramsMap = paramsMap;
		this.currentStatus = currentStatus;
		this.serviceNo = serviceNo;
		if (currentStatus.equals("JUMP")) {
			disPlayStatus = "照片上传";
		}else if (currentStatus.equals("ARRIVE")) {
			disPlayStatus = "报钟";
		}else if (currentStatus.equals("TRIGGER")) {
			disPlayStatus = "触发网管";
		}else if (currentStatus.equals("ACCEPT")) {
			disPlayStatus = "接单";
		}else if (currentStatus.equals("BOOK")) {
			disPlayStatus = "电话预约";
		}
		this.isRelated = isRelated;
		this.mainBill = mainBill;
		this.billId = billId;
		// Unlike the other constructors, this one always casts the target to OpenBillDetail,
		// whatever the status code.
		openBillDetail = (OpenBillDetail) target;
		this.type = type;
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		if (proDialog!=null) {
			proDialog.dismiss();
		}
		// A call counts as answered only when a response exists and its fault code is null or
		// empty. Anything else goes to the plain failure branch at the end.
		if (result != null && (result.getFaultCode() == null || result.getFaultCode().equals(""))) {
			try {
				// The outcome is read from the "commonMap" entry. A missing map or status value
				// throws NullPointerException here, which the catch block below handles.
				Map<String, Object> map = (Map<String, Object>) result.getHashMap().get("commonMap");
				// The comparison ignores case, so "200 ok" also counts as success; any other
				// status takes the failure branch.
				if (((String) map.get("status")).equalsIgnoreCase("200 OK")) {
					// Jump-flow success: a batch moves on through changeStatus(false) once the
					// counter runs out, but only if no line in jumpInfo contains the failure word.
					if (isInJump) {
						if (isRelated) {
							Camera2.jumpCount--;
							// Example: with Camera2.jumpCount at 3 for three related tasks, the
							// first two leave it at 2 and 1 and show nothing. The third drops it
							// to 0, closes the shared wait dialog and decides the outcome.
							if (Camera2.jumpCount <= 0) {
								camera2.waitDialog.dismiss();
								if (Camera2.jumpInfo.indexOf("失败")==-1) {
									camera2.changeStatus(false);
								}else {
									DialogUtil.displayError(camera2, Camera2.jumpInfo.toString(), null);
								}
							}							
						}else {
							camera2.waitDialog.dismiss();
							camera2.changeStatus(false);
						}						
					}else {
						// Photo-upload step outside the jump flow. Each success adds a line for
						// its order, and the summary dialog's button calls changeStatus(true) only
						// when no line reports a failure.
						if (currentStatus.equals("JUMP")) 
						{
							if (isRelated) 
							{
								Camera2.jumpCount--;
								if (mainBill) {
									Camera2.jumpInfo.append("工单：").append(serviceNo).append("\n跳纤拍照流程已完成\n");	//添加主工单成功信息
								}else {
									Camera2.jumpInfo.append("子单：").append(serviceNo).append("\n跳纤拍照流程已完成\n");	//添加子单成功信息
								}
								
								if (Camera2.jumpCount <= 0) 
								{
									camera2.waitDialog.dismiss();
									DialogUtil.displayWarning(camera2, "系统消息", Camera2.jumpInfo.toString(), false, new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// The check runs at click time, so it sees the buffer
											// as it is then.
											if (Camera2.jumpInfo.indexOf("失败")==-1) {
												camera2.changeStatus(true);
											}
										}
									});
								}	
							}else {
								camera2.waitDialog.dismiss();
								DialogUtil.displayWarning(camera2, "系统消息", "跳纤拍照流程已完成。", false, new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										camera2.changeStatus(true);
									}
								});
							}
						}else 
						{
							// Other steps on the detail screen count down
							// OpenBillDetail.flowStatusCount and fill flowStatusInfo in the same
							// way.
							if (isRelated) {
								OpenBillDetail.flowStatusCount--;
								if (mainBill) {
									OpenBillDetail.flowStatusInfo.append("工单：").append(serviceNo).append("\n"+disPlayStatus+"成功\n");	//添加主工单成功信息
								}else {
									OpenBillDetail.flowStatusInfo.append("子单：").append(serviceNo).append("\n"+disPlayStatus+"成功\n");	//添加子单成功信息
								}
									
								if (OpenBillDetail.flowStatusCount <= 0) 
								{
									openBillDetail.waitDialog.dismiss();
									// With the "relatedNeed" type there is no summary dialog. A
									// batch without failures calls relatedNeedComplete; one with
									// any failure shows the collected text as a warning.
									if (type!=null && type.equals("relatedNeed")) {
										if (OpenBillDetail.flowStatusInfo.indexOf("失败")==-1) {
											openBillDetail.relatedNeedComplete();
										}else {
											DialogUtil.displayWarn(openBillDetail, OpenBillDetail.flowStatusInfo.toString(), null);
										}
									}else {
										// For the phone-booking step, the batch goes straight to
										// changePage without checking the collected text for
										// failures.
										if (currentStatus.equals("BOOK")) 
										{
											openBillDetail.changePage();
										}else {
											DialogUtil.displayWarning(openBillDetail, "系统消息", OpenBillDetail.flowStatusInfo.toString(),false, new View.OnClickListener() {
												
												@Override
												public void onClick(View v) {
													if (OpenBillDetail.flowStatusInfo.indexOf("失败")==-1) {
														openBillDetail.changePage();
													}
												}
											});
										}
									}
										
								}
							}else {
								openBillDetail.waitDialog.dismiss();
								// Single call: the booking step changes page at once, while other
								// steps change page only after the user dismisses the success
								// dialog.
								if (currentStatus.equals("BOOK")) 
								{
									openBillDetail.changePage();
								}else {
									DialogUtil.displaySucess(openBillDetail, disPlayStatus+"成功", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											openBillDetail.changePage();
										}
									});
								}

							}
						}
					}							
				}					
				else {
					if (isInJump) {
						if (isRelated) {
							Camera2.jumpCount--;
							// This failure line always uses the main-order label, whatever
							// mainBill is.
							Camera2.jumpInfo.append("工单：").append(serviceNo).append("\n接口调用失败\n");	//添加工单失败信息
							if (Camera2.jumpCount <= 0) {
								camera2.waitDialog.dismiss();
								DialogUtil.displayError(camera2, Camera2.jumpInfo.toString(), null);
							}							
						}else {
							camera2.waitDialog.dismiss();
							DialogUtil.displayError(camera2, "接口调用失败", null);	
						}
					}else 
					{
						if (currentStatus.equals("JUMP")) 
						{
							if (isRelated) {
								Camera2.jumpCount--;
								if (mainBill) {
									Camera2.jumpInfo.append("工单：").append(serviceNo).append("\n跳纤拍照失败\n");	//添加主工单失败信息
								}else {
									Camera2.jumpInfo.append("子单：").append(serviceNo).append("\n跳纤拍照失败\n");	//添加子单失败信息
								}
								if (Camera2.jumpCount <= 0)
								{
									camera2.waitDialog.dismiss();
									DialogUtil.displayWarning(camera2, "系统消息", Camera2.jumpInfo.toString(), false, new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											if (Camera2.jumpInfo.indexOf("失败")==-1) 
												camera2.changeStatus(true);
										}
									});
								}
							}else 
							{
								camera2.waitDialog.dismiss();
								DialogUtil.displayError(camera2, "照片上传失败", new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
									}
								});
							}
						}else 
						{
							if (isRelated) {
								OpenBillDetail.flowStatusCount--;
								if (mainBill) {
									OpenBillDetail.flowStatusInfo.append("工单：").append(serviceNo).append("\n"+disPlayStatus+"失败\n");	//添加主工单失败信息
								}else {
									OpenBillDetail.flowStatusInfo.append("子单：").append(serviceNo).append("\n"+disPlayStatus+"失败\n");	//添加子单失败信息
								}
								
								// A batch ending with a failure status shows the collected text,
								// and its button does nothing further.
								if (OpenBillDetail.flowStatusCount <= 0) {
									openBillDetail.waitDialog.dismiss();
									DialogUtil.displayWarning(openBillDetail, "系统消息", OpenBillDetail.flowStatusInfo.toString(),false, new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
										}
									});
								}
							}else 
							{
								openBillDetail.waitDialog.dismiss();
								DialogUtil.displayError(openBillDetail, disPlayStatus+"失败", new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
									}
								});
							}
						}
					}
				}
			} catch (Exception e) {
				// Chooses the host by whether camera2 was set. The Camera2 constructor and the
				// "JUMP" paths set it; the other paths set openBillDetail.
				if (camera2!=null) {
					camera2.waitDialog.dismiss();
					DialogUtil.displayError(camera2, "系统处理中发生异常！", null);
				}else {
					openBillDetail.waitDialog.dismiss();
					DialogUtil.displayError(openBillDetail, "系统处理中发生异常！", null);
				}
			}
		} 
		else {// 失败
			// No usable response. A batch task still counts down and logs a failure line, but the
			// final dialog shows a generic message instead of the collected text.
			if (isInJump) {
				if (isRelated) {
					Camera2.jumpCount--;
					Camera2.jumpInfo.append("工单：").append(serviceNo).append("\n接口调用失败\n");	//添加工单失败信息
					if (Camera2.jumpCount <= 0) {
						camera2.waitDialog.dismiss();
						DialogUtil.displayError(camera2, "接口调用失败.", null);
					}							
				}else {
					camera2.waitDialog.dismiss();
					DialogUtil.displayError(camera2, "接口调用失败.", null);
				}
			}else 
			{
				if (currentStatus.equals("JUMP"))
				{
					if (isRelated) {
						Camera2.jumpCount--;
						Camera2.jumpInfo.append("工单：").append(serviceNo).append("\n接口调用失败\n");	//添加工单失败信息
						if (Camera2.jumpCount <= 0) {
							camera2.waitDialog.dismiss();
							DialogUtil.displayError(camera2, "接口调用失败.", null);
						}
					}else {
						camera2.waitDialog.dismiss();
						DialogUtil.displayError(camera2, "接口调用失败.", null);
					}					
				}else 
				{
					if (isRelated) {
						OpenBillDetail.flowStatusCount--;
						OpenBillDetail.flowStatusInfo.append("工单：").append(serviceNo).append("\n接口调用失败\n");	//添加工单失败信息
						if (OpenBillDetail.flowStatusCount <= 0) {
							openBillDetail.waitDialog.dismiss();
							DialogUtil.displayError(openBillDetail, "接口调用失败.", null);
						}
					}else {
						openBillDetail.waitDialog.dismiss();
						DialogUtil.displayError(openBillDetail, "接口调用失败.", null);
					}
				}
			}
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog belongs to the photo screen for the jump code or the jump flow, and
		// to the detail screen otherwise. Only "BOOK" shows it and makes it uncancellable; other
		// codes create it without showing it.
		if (currentStatus.equals("JUMP") || isInJump) {
			proDialog = new LoadingDialog(camera2);
		}else 
		{
			proDialog = new LoadingDialog(openBillDetail);
		}
		
		if (currentStatus.equals("BOOK")) proDialog.setCancelable(false);
		if (currentStatus.equals("BOOK")){
			proDialog.show();
			proDialog.setLoadingName("系统处理中...");		
		}
	}
	
	/**
	 * The execute() arguments are not read. The request is built only from loginName and
	 * paramsMap, which the constructor set.
	 */
	protected BaseWsResponse doInBackground(String... params) {

		JumpCallService jumpCallService = new JumpCallService();
		BaseWsResponse response = jumpCallService.callService(loginName, paramsMap);
		return response;
	}

	/**
	 * 改变工单环节
	 */
	private class JumpCallService extends BaseWsResponseParser<BaseWsResponse> {

		BaseWsResponse requestResponse = null;

		/**
		 * Copies every paramsMap entry into the request, except that keys matching "taskSn" or
		 * "serviceNo" in any letter case are sent as empty strings. For example, {taskSn=A,
		 * status=B} goes out as taskSn="" and status=B.
		 */
		BaseWsResponse callService(String loginName, Map<String, String> paramsMap) {
			TemplateData templateData = new TemplateData();
			for (String key : paramsMap.keySet()) {
				if (key.equalsIgnoreCase("taskSn") || key.equalsIgnoreCase("serviceNo"))// taskSn、serviceNo置空
				{
					templateData.putString(key, "");
				}else {
					templateData.putString(key, paramsMap.get(key));
				}
			}
			// Stores the parsed response in requestResponse and also returns it to doInBackground.
			requestResponse = new WsCaller<BaseWsResponse>(templateData, loginName, new CommonWsResponseParser()).invoke("openInterfaceBO.changeDisFlowStatus");
			return requestResponse;
		}
	}

	
}
