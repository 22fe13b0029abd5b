package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.activity.Monitor;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.message.MessageUtils;
import com.dradatro.common.message.SendMessageAsyTask;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener,View.OnTouchListener,GestureDetector.OnGestureListener, AdapterView.OnItemClickListener
{
	private LoadingDialog proDialog;
	List<InstallBillVO> openBillList;
	OpenBillListdapter openBillListdapter;
	InstallBillVO installBillVO;
	InstallBillVO installBillVO4Check;
	private View searchView;
	//短信接收号码
	private EditText et_phone;
	
	public List<InstallBillVO> childList;
	
	Boolean REVERFLAG;
	
	private String taskIds;
	List<String> sub_taskId;
	//是否已经做过客户端校验
	boolean checked;
	String unAllowMsg;
	boolean allowRevert;

	private ProgressBar progressBar;
	private TextView barText;
	int checkCount;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode== 200){
			// Drop the handled bill first; removeRevertBill below then also removes every entry
			// that shares its bill id, once per returned number.
			openBillList.remove(installBillVO);
			ArrayList<String> successRevertBills = data.getStringArrayListExtra("success");
			for (int k = 0; k < successRevertBills.size(); k++) {
				removeRevertBill(openBillList,successRevertBills.get(k));
			}
			openBillListdapter.notifyDataSetChanged();
		}    
		if(resultCode== 201){
			// Result 201 only marks the current bill with "D"; the list is left as is.
			installBillVO.setIsTriggerOdm("D");
		}
		
	}

	/**
	 * 发送短信
	 * @param specialtyId
	 */
	public void sendMessage(String specialtyId){
		Map<String , String> map = new HashMap<String, String>();
		map.put("time", installBillVO.getBookStartTime());
		String specialtyName;
		// Listed specialty ids are labelled 固话 or ITV for the message text; any other id,
		// including null, falls through to 宽带.
		if("0002644".equals(specialtyId) || "0002578".equals(specialtyId) 
				|| "0002580".equals(specialtyId) ||"8661475".equals(specialtyId)
				|| "0002626".equals(specialtyId) || "0002627".equals(specialtyId)){
			specialtyName = "固话";
		}else if("0002600".equals(specialtyId) || "0002621".equals(specialtyId)
				|| "0002623".equals(specialtyId) ||"1690752".equals(specialtyId)
				|| "1697541".equals(specialtyId)){
			specialtyName = "ITV";
		}else{
			specialtyName = "宽带";
		}
		map.put("specialtyName", specialtyName);
		map.put("phone", Session.currUserVO.mobilePhone);
		final String _message = new MessageUtils().getMsg(R.string.MSG_VISIT, map);
		final String billId = installBillVO.getBillId();
		final String taskId = installBillVO.getTaskId();
		final String nativeNetid = Session.currUserVO.nativeNetId;
		
		// et_phone is assigned after the dialog is built, but the listener reads the field only on
		// click, so the user's edits to the number are what gets sent.
		searchView = AlertDialogUtils.alertTextDialog(this, R.layout.send_message, "短信发送", "发送",
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//用户手机号由输入框输入
						new SendMessageAsyTask(OpenBillList.this,proDialog,nativeNetid, "0002555",
								billId,taskId, "2", "MSG",et_phone.getText().toString(), _message).execute();
					}
		});
		// Link phone may hold several numbers joined by "/"; only the first is prefilled, e.g.
		// "A/B" gives "A". With no "/" the whole value is used.
		String phone = installBillVO.getLinkPhone().split("/")[0];
		((TextView) searchView.findViewById(R.id.message_content)).setText(_message);
		et_phone = (EditText) searchView.findViewById(R.id.receiver_phone);
		et_phone.setText(phone);
	}
	
	/**
	 * 显示处理进度框
	 */
	private void preExecute() {
		// Skip when already showing; not cancelable so the user cannot close it while work runs.
		if (!proDialog.isShowing()) {
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理...");
		}

	}
	
	
	/** 
	* 方法描述：去除反悔工单后的反向工单列表
	* @param billList
	* @return 
	 **/
	private List<InstallBillVO> removeRevertBill(List<InstallBillVO> billList, String serviceNO) {
		//装机单
		String billId = installBillVO.getBillId();
		// Walk a copy because matches are removed from billList itself; removing while indexing
		// the live list would skip the entry after each match.
		List<InstallBillVO> billListTemp = new ArrayList<InstallBillVO>();
		billListTemp.addAll(billList);
		for(int i=0;i<billListTemp.size();i++){
			if(billListTemp.get(i).getBillId().equals(billId)){
				billList.remove(billListTemp.get(i));
				BillUtil.deletePic(billId);
			}
		}
		//删除子工单的图片
		if(childList!=null && childList.size()>0){
			for(InstallBillVO vo : childList){
				BillUtil.deletePic(vo.getBillId());
			}
			return billList;
		}
		return billList;
	}
	
	private void monitor() {
		Intent intent = new Intent(this,Monitor.class);
		intent.putExtra("cusfaultbill_openbill", "openbill");
		startActivity(intent);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Reset on every resume so a visit flag from an earlier screen does not carry over.
		String isVisitOver = "N";
		Session.getSession().setAttribute("isVisitOver", isVisitOver);
		String allbillSn = (String)Session.getSession().getAttribute("allbill_et_billSn");
		String allBilldealCode = (String)Session.getSession().getAttribute("allbill_et_dealCode");
		if(StringUtil4Bill.ifNull(allbillSn)&&StringUtil4Bill.ifNull(allBilldealCode)){
		}else {
			// Reload only when another screen left a bill number or deal code in the session.
			new OpenBillListTask().execute(new String[] { Session.currUserVO.loginName,"0","15",allBilldealCode,"","",allbillSn, "" });
		}
		// Clear both keys so the next resume does not repeat the same search.
		Session.getSession().setAttribute("allbill_et_dealCode", "");
		Session.getSession().setAttribute("allbill_et_billSn", "");
	}
	Spinner sp_orderCode;
	private  Spinner spin;
	private View dialogView;
	private View scoreDialogView;
	CheckBox cb_isReleate;
	public void camera(String billId,String taskId,String actionType,String dealInfo,String operateMachineIp,String groupId,String type) {
		Intent intent = new Intent();
		// Preference defaults to true, so TakePhotoActivity is used unless it is switched off.
		if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true))
		{
			intent.setClass(this, TakePhotoActivity.class);
		}
		else
		{
			intent.setClass(this, SystemCameraActivity.class);
		}
		intent.putExtra("billId", billId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("actionType", actionType);
		intent.putExtra("dealInfo", dealInfo);
		intent.putExtra("groupId",groupId);
		intent.putExtra("type",type);
		intent.putExtra("operateMachineIp", operateMachineIp);
		startActivity(intent);
	}
	
	private void material(String workType) {
		Intent intent = new Intent(this, MatTabSwitch.class);
		// Recycle stays shown unless the dictionary call succeeds, reports status "200 OK" and the
		// item value is "Y"; any failed or partial reply keeps it true.
		Boolean value = true;
		if (value) {
			GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
			BaseWsResponse isShowResult = dictionItemObject.getDictionaryItemValue("IDD_MAT_OPEN_ISSHOW_RECYCLE",Session.currUserVO.nativeNetId);
			if (isShowResult != null && isShowResult.getFaultCode() == null) {
				Map<String, Object> isShowResultMap = (Map<String, Object>)isShowResult.getHashMap().get("itemValueMap");
				if (isShowResultMap != null && "200 OK".equalsIgnoreCase((String) isShowResultMap.get("status"))) {
					if ("Y".equals(((DictionaryItemValueVO) isShowResultMap.get("itemValueVO")).getItemValue())) {
						value = false; 
					}
				} 
			}
		}
		Bundle bl = new Bundle();
		bl.putBoolean("REVERFLAG", REVERFLAG);
		bl.putString("specialId", installBillVO.getSpecialtyId());
		bl.putString("businessId", "0002555");
		// The reverse flow sends the device group string and the normal flow the device list; the
		// key is left out when the chosen string is null or empty.
		if (REVERFLAG) {
			if (null != installBillVO.getDeviceGroupStr() && !installBillVO.getDeviceGroupStr().equals("")) {
				bl.putString("deviceListStr", installBillVO.getDeviceGroupStr());
			}
		} else {
			if (null != installBillVO.getDeviceListStr() && !installBillVO.getDeviceListStr().equals("")) {
				bl.putString("deviceListStr", installBillVO.getDeviceListStr());
			}
		}
		bl.putSerializable("installBillVO", installBillVO);
		intent.putExtra("OPENBUNDLE", bl);
		intent.putExtra("isShowRecycle", value);
		startActivity(intent);
	}
	
	HashMap<String,String> spinMap;
	public void showFeedBack(){
		dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billdetail_feedback, "反馈",
				"确定",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton) {
						Dialog cusTomDialog = (Dialog) dialogView.getTag();
						String remark = ((EditText) dialogView
								.findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).getText()
								.toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillList.this, "系统消息",
									"备注不能为空", false, null);
						} else {
							cusTomDialog.dismiss();
							// Reads the label chosen in the spinner at click time, not when the
							// dialog opened.
							remark="反馈原因："+selectResult2+"； "+ "备注："+remark;
							// Related task ids are sent only when the box is ticked; taskIds is
							// then cleared so a later feedback does not reuse it.
							if(cb_isReleate.isChecked()){
								if(TextUtils.isEmpty(taskIds)){
									new feedbackBillsAsyTask().execute(new String[] {remark});
								} else{
									new feedbackBillsAsyTask().execute(new String[]{remark,taskIds});
									taskIds=null;
								}
								
							} else {
								new feedbackBillsAsyTask().execute(new String[] {remark});
							}
						}
					}
		});
		cb_isReleate = (CheckBox) dialogView.findViewById(R.id.cb_isReleate);
		spin = (Spinner)dialogView.findViewById(R.id.openBill$feedback_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(OpenBillList.this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				
				// selectResult2 keeps the shown label for the remark; selectResult holds its
				// mapped value from spinMap.
				selectResult2  = (String) sp_orderCode.getItemAtPosition(arg2);
				selectResult = spinMap.get(selectResult2);
				System.out.println("。。。。。。选择结果。。。。"+selectResult);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
			// Enable the related-bills option only for the first entry whose text contains the
			// current task id; that whole entry becomes taskIds.
			for(String str:sub_taskId){
				if(str.indexOf(installBillVO.getTaskId())>-1){
					cb_isReleate.setVisibility(View.VISIBLE);
					taskIds = str;
					break;
				}
			}
	}
	String selectResult;
	String selectResult2;
	public void showScore(){
		scoreDialogView = AlertDialogUtils
		.alertTextDialog(
				this,
				R.layout.billdetail_score,
				"支撑单点评",
				"确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						Dialog cusTomDialog = (Dialog) scoreDialogView
								.getTag();
						String remark = ((EditText) scoreDialogView.findViewById(R.id.bill$score_et_remark))
								.getText().toString();
						if (TextUtils.isEmpty(remark)) {
							DialogUtil.displayWarning(OpenBillList.this,"系统消息","备注不能为空", false, null)
									.show();
						}else{
							cusTomDialog.dismiss();
							new scoreBillsAsyTask().execute(new String[] {
									selectResult,remark });
						}
											}
								});
		spin = (Spinner)scoreDialogView.findViewById(R.id.bill$score_choice_result);
		SpinnerCreater sc2 = new SpinnerCreater(OpenBillList.this, spin, spinMap, true);
		sp_orderCode = sc2.onCreat();
		sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				selectResult  = (String) sp_orderCode.getItemAtPosition(arg2);
				// Here only the mapped value is kept; it is what scoreBillsAsyTask receives.
				selectResult = spinMap.get(selectResult);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	public void setCount(int count){
		checkCount = count;
		if(barText!=null){
			// Starting text always shows zero done; updateProBar overwrites it as checks finish.
			barText.setText("已完成0项/共检测"+count+"项");
		}
	}
    
	
	public void updateProBar(int k) {
		// k is the number of checks still pending. Example: checkCount 8, k 2 gives 6 done and
		// 6*100/8 = 75 percent.
		int i = checkCount - k;
		if (progressBar != null) {
			if(progressBar.getVisibility() == View.VISIBLE){
				// checkCount must be non-zero while the bar is visible, as it is the divisor.
				progressBar.setProgress(i * 100 / checkCount);
			}
		}
		if (barText != null) {
			barText.setText("已完成" + i + "项" + "/共检测" + checkCount + "项");
		}
	}
	
	/**
	 * 反悔前校验
	 */
	public void revertCheck() {
		
		InstallBillVO temp = installBillVO;
		
		// Look up by specialty first, then by specialty plus local net id.
		Object obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
		if(obj==null){
			obj = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+"|"+Session.currUserVO.nativeNetId);
		}
		// Unless the lookup gives exactly "open", check against installBillVO4Check when one is
		// set.
		if(obj==null || !String.valueOf(obj).equals("open")){
			if(installBillVO4Check != null){
				temp = installBillVO4Check;
			}
		}
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sessionId", "");
		paramMap.put("clientIP",getResources().getString(R.string.clientIP));
		paramMap.put("complaintCause", "revert");
		paramMap.put("accessType", "");
		paramMap.put("billId", temp.getBillSn());
		paramMap.put("faultCode", temp.getServiceNo());
		paramMap.put("netAccount", temp.getNetAccount());
		paramMap.put("specialtyId", temp.getSpecialtyId());
		String accessMode = temp.getAccessMode();
		if(accessMode !=null){
			//accessMode:Y是IMS,接入模式为1表示：IMS账号
			if(accessMode.equals("Y") || accessMode.equals("1")){
				paramMap.put("cnType", "IMS");
			}else{
				paramMap.put("cnType", "");
			}
		}else{
			paramMap.put("cnType", "");
		}
		paramMap.put("termType", "");
		paramMap.put("errCode", "");
		new CheckComAsyncTask(this, OpenBillList.class, "系统检验中...", paramMap, null, "-1", null, false, null, false).execute(new String[] {});
	}
	
	public void checkResult(boolean isFirst,boolean result, String msg) {
		// Record the outcome so later steps know the client check already ran and whether revert
		// is allowed.
		checked = true;
		allowRevert = result;
		unAllowMsg = msg;
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if(barText!=null){
			barText.setVisibility(View.GONE);
		}
		// Warn only when a message came back; a null or empty message shows nothing.
		if(msg!=null && !msg.equals("")){
			DialogUtil.displayWarn(this, msg, null);
		}
	}
}
