/*
 * Records a work-order action (phone contact trail, serial configuration or reaction) with a web
 * service on a background thread and, when a contact phone is given, places the call afterwards.
 * The constructor fixes the bill, task, action and mode. doInBackground passes its optional first
 * argument as groupId to recordAction, which picks the service method from actionType and type and
 * keeps the response in requestResponse. onPreExecute and onPostExecute show and dismiss a loading
 * dialog and start the call intent only when linkPhone is non-null, so the short constructor
 * records silently. The private dial and call helpers reach hidden telephony methods by
 * reflection.
 */
package com.dradatro.common.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

@SuppressLint("NewApi")
public class InterfaceRecord extends AsyncTask<String, Void, BaseWsResponse> {
	/**
	 * Last service response; recordAction overwrites it and getMap reads its commonMap.
	 */
	BaseWsResponse requestResponse = null;
	String operateWay = "PDA";
	/**
	 * Captured from the session when the object is built, so a user must be logged in before
	 * construction, and a later user change does not affect this task.
	 */
	String userId = Session.currUserVO.userId;
	String billId,taskId,actionType,dealInfo,operateMachineIp;
	private LoadingDialog proDialog;
	/**
	 * Selects the service branch in recordAction and the post-call behaviour; null means the
	 * default step record.
	 */
	String type = null;
	Context context;
	String linkPhone;
	private String groupId;
	
	/**
	 * Without a context or linkPhone, no dialog is shown and no call is placed after the record
	 * completes.
	 */
	public InterfaceRecord(String billId,String taskId,String actionType, String dealInfo,String operateMachineIp){
		this.billId = billId;
		this.taskId = taskId;
		this.actionType = actionType;
		this.dealInfo = dealInfo;
		this.operateMachineIp = operateMachineIp;

	}

	public InterfaceRecord(String billId,String taskId,String actionType,String dealInfo,String operateMachineIp,Context context,String linkPhone){
		this.billId = billId;
		this.taskId = taskId;
		this.actionType = actionType;
		this.dealInfo = dealInfo; 
		this.operateMachineIp = operateMachineIp;
		this.context =context;
		this.linkPhone=linkPhone;
	}
	
	public InterfaceRecord(String billId,String taskId,String actionType,String dealInfo,String operateMachineIp,Context context,String linkPhone,String type){
		this.billId = billId;
		this.taskId = taskId;
		this.actionType = actionType;
		this.dealInfo = dealInfo; 
		this.operateMachineIp = operateMachineIp;
		this.context =context;
		this.linkPhone=linkPhone;
		this.type = type;
	}
	
	/**
	 * The parameters shadow the fields of the same names; only type, userId and operateWay come
	 * from the object itself. A CONFIG_SN action wins over any type. For type null or neBill, the
	 * standard step record is sent with the user id. openBill and falut send a second payload that
	 * names the login user, carries dealInfo as controlInfo and the machine address as both
	 * operateSrc and operateMachineIp; only openBill adds groupId. Any other type sends nothing
	 * and returns the previous requestResponse, which is null on a first call.
	 */
	public BaseWsResponse recordAction(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp,String groupId) {
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("billId", billId);
		templateData.putString("taskId", taskId);
		templateData.putString("actionType", actionType);
		templateData.putString("operateWay", operateWay);
		templateData.putString("operateMachineIp", operateMachineIp);
		templateData.putString("dealInfo", dealInfo);
		if(actionType!=null && actionType.equals("CONFIG_SN")){
			requestResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,  
					new CommonWsResponseParser()).invoke("coInterfaceBO.configSn");
		}else if(type==null){
			requestResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,  
					new CommonWsResponseParser()).invoke("coInterfaceBO.stepNew");
		}else if(type.equals("openBill")){
			TemplateData templateData2 = new TemplateData();
			templateData2.putString("operateWay", operateWay);
			templateData2.putString("operateSrc", operateMachineIp);
			templateData2.putString("loginName", Session.currUserVO.loginName);
			templateData2.putString("taskId", taskId);
			templateData2.putString("controlInfo", dealInfo);
			templateData2.putString("actionType", actionType);
			templateData2.putString("operateMachineIp", operateMachineIp);
			templateData2.putString("groupId", groupId);
			requestResponse = new WsCaller<>(templateData2, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("openInterfaceBO.reaction");
		}else if(type.equals("falut")){
			TemplateData templateData2 = new TemplateData();
			templateData2.putString("operateWay", operateWay);
			templateData2.putString("operateSrc", operateMachineIp);
			templateData2.putString("loginName", Session.currUserVO.loginName);
			templateData2.putString("taskId", taskId);
			templateData2.putString("controlInfo", dealInfo);
			templateData2.putString("actionType", actionType);
			templateData2.putString("operateMachineIp", operateMachineIp);
			requestResponse = new WsCaller<>(templateData2, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("interfaceBO.saReaction");
		}else if(type.equals("neBill")){
			requestResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,  
					new CommonWsResponseParser()).invoke("coInterfaceBO.stepNew");
		}
		
		return requestResponse;
	}
	
	/**
	 * Requires a completed recordAction; returns the commonMap nested in the last response, which
	 * holds the status string.
	 */
	public HashMap<String, Object> getMap() {
		HashMap map = requestResponse.getHashMap();
		return (HashMap<String, Object>) map.get("commonMap");
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		// Mirrors the check in onPreExecute, so the dialog is dismissed only when it was created.
		if(linkPhone!=null){
			proDialog.dismiss();
			// For neBill, the call starts whatever the service returned.
			if(type!=null&&type.equals("neBill")){
				Intent intent=new Intent();
				intent.setAction("android.intent.action.CALL");
				Uri uri=Uri.parse("tel:"+linkPhone);
				intent.setData(uri);
				context.startActivity(intent);
			}else{
				// A non-empty fault code means the service call itself failed, and the user is
				// asked to dial again.
				if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
					DialogUtil.displayWarning(context, "系统信息", "电话留迹失败，请再拨打电话", false, null);
				}else{
					String status = (String) getMap().get("status");
					// A status of 200 OK, ignoring case, means the trail was stored. DIAL_UP
					// actions dial the number StringUtil4Bill derives for OPEN; all others use
					// CUSFAULT.
					if(status.equalsIgnoreCase("200 OK")){
						if("DIAL_UP".equals(actionType)){
							//开通工单
							Intent intent=new Intent();
							intent.setAction("android.intent.action.CALL");
							Uri uri=Uri.parse("tel:"+StringUtil4Bill.getNumber(linkPhone,"OPEN"));
							intent.setData(uri);
							context.startActivity(intent);
						}else{
							//故障工单
							try {
								Intent intent=new Intent();
								intent.setAction("android.intent.action.CALL");
								Uri uri=Uri.parse("tel:"+StringUtil4Bill.getNumber(linkPhone,"CUSFAULT"));
								intent.setData(uri);
								context.startActivity(intent);
							} catch (Exception e) {
								// If the direct call intent cannot start, an ACTION_DIAL intent
								// opens the dialer with the same number instead; a second failure
								// is only logged.
								e.printStackTrace();
								Intent intent=new Intent();
								intent.setAction("android.intent.action.DIAL");
								Uri uri=Uri.parse("tel:"+StringUtil4Bill.getNumber(linkPhone,"CUSFAULT"));
								intent.setData(uri);
								try {
									context.startActivity(intent);
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
						}
					}else{
						DialogUtil.displayWarning(context, "系统信息", "调用接口失败，请再拨打电话", false, null);
					}
				}
				
			}
			
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Dialog only when a phone is to be dialled afterwards, matching the dismiss in
		// onPostExecute.
		if(linkPhone!=null){
			proDialog = new LoadingDialog(context);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("电话留迹记录中，请稍后!");
		}
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		// Empty string rather than null when execute is called without arguments; only the
		// openBill branch sends it, as groupId.
		String s="";
		if(params !=null&&params.length>0){
			s = params[0];
		}
		BaseWsResponse reponse = recordAction(billId, taskId, actionType, dealInfo, operateMachineIp,s);
		return reponse;
	}
	
	
	/**
	 * Looks up TelephonyManager's hidden getITelephony method, makes it accessible, obtains the
	 * telephony object from the system service and invokes its dial(String) with the given number;
	 * reflection failures are printed and otherwise ignored.
	 */
	private void dial(String number) {
		
		 Method getITelephonyMethod=null;
	        Class<TelephonyManager> c = TelephonyManager.class;
	        
	        try {
	            getITelephonyMethod = c.getDeclaredMethod("getITelephony", (Class[]) null);
	            getITelephonyMethod.setAccessible(true);
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        }

	        try {
	        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	            Object iTelephony;
	            iTelephony = getITelephonyMethod.invoke(tManager,(Object[])null);
	                // Get the "dial(String)" method, which accepts the
	                // phone number as a String
	            Method dial = iTelephony.getClass().getDeclaredMethod(
	                    "dial", new Class[] { String.class });
	            dial.invoke(iTelephony, number); // execute it
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        }
	    }

	/**
	 * Same reflective path as dial, but invokes the telephony object's call(String) method
	 * instead.
	 */
	private void call(String number) {
		 Method getITelephonyMethod=null;
	        Class<TelephonyManager> c = TelephonyManager.class;
	        
	        try {
	            getITelephonyMethod = c.getDeclaredMethod("getITelephony", (Class[]) null);
	            getITelephonyMethod.setAccessible(true);
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        }

	        try {
	        	
	        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	            Object iTelephony;
	            iTelephony = getITelephonyMethod.invoke(tManager,(Object[])null);
	                // Get the "call(String)" method, which accepts the
	                // phone number as a String
	            Method dial = iTelephony.getClass().getDeclaredMethod(
	                    "call", new Class[] { String.class });
	            dial.invoke(iTelephony, number); // execute it
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        }
	}
}
