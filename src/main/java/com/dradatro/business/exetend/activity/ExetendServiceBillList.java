/*
 * Activity that lists the extension-service fee items for the user's local network, lets the user
 * enter a count for each item, compute a total, add more items, pick materials and take photos,
 * then submit everything to a web service. onCreate reads the bill, task and customer ids from the
 * Intent and builds the list and button handlers through addExtendInfo. ExtendMatAdapter registers
 * one view holder per row, and calculateExtendFee reads those holders to produce feeInfo and the
 * total. feeInfo also marks whether the total is current: count edits and added items blank it and
 * turn the total red, and submission is refused until a new calculation fills it. Submission goes
 * either straight to exetendServiceBillAsyTask or first through collect, which opens a payment
 * page and submits once the user confirms payment; selected materials and pending photos travel
 * through Session attributes.
 */
package com.dradatro.business.exetend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.exetend.service.ExetendService;
import com.dradatro.business.exetend.service.ExtendBillPhotoUpload;
import com.dradatro.business.exetend.vo.ExetendServiceVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi")
public class ExetendServiceBillList extends BaseActivity implements OnClickListener,
		OnTouchListener, OnGestureListener,
		OnItemSelectedListener {
	
	/**
	 * Session object kept here only to read the upload address string resource in onCreate.
	 */
	Context sessionContext;
	/**
	 * Photo upload address taken from resources and handed to ExtendBillPhotoUpload by
	 * uploadPhoto.
	 */
	String upLoadAdd;
	
	private LoadingDialog proDialog = null;
	private HashMap<String, Object> resultMap = null;
	private ExetendServiceVO exetendServiceVO = null;
	private String billId = "";
	private String taskId = "";
	private String custId = "";//用户id
	CusBillVO cusBillVO = new CusBillVO();	// 当前故障单的VO对象
	CusTaskVO custaskVO = new CusTaskVO();
	BillInfoVO openBillVO = new BillInfoVO();
	Task opentaskVO = new Task();
	private String businessId = "";//业务类型
	private String nativeNetId = "";//当前登录用户的归属本地网
	
	private EditText totalFeeEt = null;// 总费用输入框
	/**
	 * The material button sets this just before calling material(), and material() resets it
	 * afterwards, so only that path keeps the previously selected materials in session.
	 */
	Boolean REVERFLAG = false;
	Boolean ISSHOWCOLLECT = false;
	/**
	 * Request code used for ExtendMatQueryActivity; onActivityResult handles only this code.
	 */
	private final int EXTEND_QUERY_SUCCESS = 0x22C;
	private String isOften = "Y"; //是否当前查看常用项目,默认为是常用
	private ListView extendMatListView = null;
	private List<Map<String,String>> extendMatList = null;
	/**
	 * Holds one holder per row built by ExtendMatAdapter; the adapter constructor replaces this
	 * list, and calculateExtendFee reads counts and prices from it.
	 */
	private List<ExtendMatViewHolder> extendMatHolderList = null;
	private ExtendMatAdapter extendMatAdapter = null;
	/**
	 * Fee breakdown from the last calculation; an empty value means there is no valid calculation,
	 * which blocks submission.
	 */
	private String feeInfo = "";
	private boolean isFirstCaculate = true;
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_exetend_service_main);
		
		// These ids are sent unchanged with the submission and may be null when the caller leaves
		// them out.
		billId = getIntent().getStringExtra("billId");
		taskId = getIntent().getStringExtra("taskId");
		custId = getIntent().getStringExtra("custId");
		businessId = getIntent().getStringExtra("businessId");
		
		// Either bundle may be absent; each bundle that is present replaces the matching default
		// VOs, which material() and collect() read.
		Bundle cusBundle = getIntent().getBundleExtra("CUSBUNDLE");
		Bundle openBundle = getIntent().getBundleExtra("OPENBUNDLE");
		
		if(openBundle != null){ //代表调用新开受理
			openBillVO = (BillInfoVO) openBundle.getSerializable("OPENBILLVO");//传入的工单对象
			opentaskVO = (Task) openBundle.getSerializable("OPENTASKVO");// 传入的任务对象
		}
		if(cusBundle != null){ //代表调用故障维修
			cusBillVO = (CusBillVO) cusBundle.getSerializable("CUSBILLVO");//传入的工单对象
			custaskVO = (CusTaskVO) cusBundle.getSerializable("CUSTASKVO");// 传入的任务对象
		}
		
		// Uses the session user's local network, or a fixed default id when that value is null or
		// empty; this field feeds collect's product query.
		if(null != Session.currUserVO.nativeNetId && !"".equals(Session.currUserVO.nativeNetId)){
			nativeNetId = Session.currUserVO.nativeNetId;
		}
		else{
			nativeNetId = "0000002";
		}
		
		//获取所有组件
		totalFeeEt     = (EditText) findViewById(R.id.exetSerBill$bill_et_fee_total);
		
		// 延伸服务项目列表
		extendMatListView = (ListView) findViewById(R.id.extend_material_container);
		
		// Must run after the views are found because it binds the list and the buttons; when the
		// item query fails it returns before attaching any button listener.
		addExtendInfo();
		
		// 存放待上传的照片
		Map<File, Map<String, Object>> extendPhotoMap = new HashMap<File, Map<String, Object>>();
		// A fresh map replaces any photos queued under this session key earlier; uploadPhoto reads
		// the same attribute after a successful submission.
		Session.getSession().setAttribute("extend_photo", extendPhotoMap);
		sessionContext = Session.getSession();
		upLoadAdd = sessionContext.getResources().getString(R.string.uploadUriPhoto);
		//先清空session里面的材料,第一次进来也要清空下
		BillUtil.cleanBillMat();
	}
	
	/**
	 * 根据本地网查询延伸服务收费项目，并初始化界面按钮
	 */
	private void addExtendInfo(){
		
		ExetendMatFeeService exetendMatFeeService = new ExetendMatFeeService();
		// Queries with the session user's raw local network id rather than the defaulted
		// nativeNetId field, and passes isOften, which starts as Y.
		exetendMatFeeService.queryExtendFeePriceByNat(Session.currUserVO.nativeNetId, isOften);
		Map<String,Object> returnMap = exetendMatFeeService.getMap();
		// A missing map, or any status other than 200 OK in any letter case, counts as failure.
		if (returnMap == null || !String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
			DialogUtil.displayWarning(this,
					"系统信息", "未能获取到本地网的延伸服务项目信息，请联系管理员配置！",
					false, null);
			return;
		}
		else {
			
			// The adapter works on this same list, so items merged in later by
			// selectOtherExtendBack appear after notifyDataSetChanged.
			extendMatList = (List<Map<String,String>>) returnMap.get("dataList");
			extendMatAdapter = new ExtendMatAdapter(this, extendMatList);
			extendMatListView.setAdapter(extendMatAdapter);
			BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
			
			extendMatListView.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Letting descendants take focus on selection moves the cursor into the row's
					// count field; when nothing is selected, the list takes focus ahead of its
					// rows again.
					extendMatListView.setDescendantFocusability(ListView.FOCUS_AFTER_DESCENDANTS);
					EditText eText = (EditText) view.findViewById(R.id.extend$list_et_count);
					eText.requestFocus();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					extendMatListView.setDescendantFocusability(ListView.FOCUS_BEFORE_DESCENDANTS);
				}
			}); 
			
			//添加材料按钮
			Button button = (Button) findViewById(R.id.material_button);
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					REVERFLAG = true;
					//调用添加材料的方法
					ExetendServiceBillList.this.material();
				}
			});
			
			//提交延伸业务单
			final Button submitButton = (Button) findViewById(R.id.exetSerBill$submit_exetSer_button);
			submitButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// A blank feeInfo means there has been no calculation yet, or the last one was
					// made stale by an edit; isFirstCaculate only picks which of the two messages
					// appears.
					if(StringUtil4Bill.ifNull(feeInfo)){
						String msg = "录入信息有变更，请重新计算费用！";
						if(isFirstCaculate){
							msg = "请先计算费用！";
						}
						DialogUtil.displayWarning(ExetendServiceBillList.this, "系统消息",
								msg,
								false, new OnClickListener() {
									@Override
									public void onClick(View arg0) {
									}
								});
					}
					else{
						// Yes goes through collect for payment before submitting; No submits at
						// once without payment.
						AlertDialogUtils.displayQuestion(ExetendServiceBillList.this, "系统提示", "用户是否同意现场收费？", "是", "否", new OnClickListener() {
							@Override
							public void onClick(View view) {
								collect();
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View view) {
								submitExetend();
							}
						});
					}
				}
			});
			
			//选择其他收费项目按钮
			Button extendOtherFeeBtn = (Button) findViewById(R.id.exetSerBill$bill_btn_fee_other);
			extendOtherFeeBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showOtherExtendFee();
				}
			});
			
			//计算费用按钮
			Button extendCalculateFeeBtn = (Button) findViewById(R.id.exetSerBill$bill_btn_fee_calculate);
			extendCalculateFeeBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					calculateExtendFee();
				}
			});
			
			//调用摄像头按钮
			ImageView cameraView = (ImageView) findViewById(R.id.exetSerBill$bill_view_camera);
			cameraView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The identifier sent to the camera screen is the user's mobile number, or the
					// SIM subscriber id from TelephonyManager when the number is null or empty.
					String operateMachineIp = Session.currUserVO.mobilePhone;
					if(operateMachineIp == null || "".equals(operateMachineIp)){
						TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
						operateMachineIp = telephonyManager.getSubscriberId();
					}
					camera("TAKE_PHOTO", "拍照上传", operateMachineIp);
				}
			});
		}
	}
	
	private void submitExetend(){

		// 获取界面相关信息，存储到Vo中
		exetendServiceVO = new ExetendServiceVO();
		// A blank total field is sent as 0.
		if (totalFeeEt.getText().toString() != null && !"".equals(totalFeeEt.getText().toString())){
			exetendServiceVO.setTotalFee(totalFeeEt.getText().toString());
		}
		else{
			exetendServiceVO.setTotalFee("0");
		}
		exetendServiceVO.setExtendFeeInfo(feeInfo);
		exetendServiceVO.setBillId(billId);
		exetendServiceVO.setTaskId(taskId);
		exetendServiceVO.setCustId(custId);
		
		StringBuffer materialStrs = new StringBuffer();
		// String.valueOf turns a missing attribute into the text null, so the attribute itself is
		// null-checked before its text is used.
		String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
		
		if (Session.getSession().getAttribute("materialStr") != null
				&& !materialStr.equals("")) {
			materialStrs.append(materialStr);
		}
		String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
		if (Session.getSession().getAttribute("materialStr2") != null
				&& !materialStr2.equals("")) {
			// Joins the two material strings with one semicolon: a;b plus c gives a;b;c, and a;
			// plus c gives a;c without a doubled separator.
			if (materialStrs.length() > 0 && !materialStrs.toString().endsWith(";")) {
				materialStrs.append(";").append(materialStr2);
			} else {
				materialStrs.append(materialStr2);
			}
		}
		// Session materials are cleared right after this step, so the VO holds the only copy for
		// the request.
		if(materialStrs.length() > 0){
			exetendServiceVO.setMaterialStr(materialStrs.toString());
		}
		
		//清除材料
		BillUtil.cleanBillMat();
		//调用WebService
		new exetendServiceBillAsyTask().execute(exetendServiceVO);
	}
	
	/**
	 * Runs the submit web-service call off the main thread while a non-cancelable loading dialog
	 * covers the screen; every outcome ends in a dialog whose button closes this activity.
	 */
	@SuppressLint("NewApi")
	private class exetendServiceBillAsyTask extends AsyncTask<ExetendServiceVO, Void, BaseWsResponse> {
		ExetendService service = null;

		@Override
		protected BaseWsResponse doInBackground(ExetendServiceVO... params) {
			service = new ExetendService();
			// Only the first VO passed to execute is submitted.
			BaseWsResponse result = service.submitExetendInfo(params[0]);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(ExetendServiceBillList.this);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理..."); // 设置文字
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			// A non-empty fault code means the call itself failed, and the response body is not
			// read in that case.
			if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
				DialogUtil.displayWarning(ExetendServiceBillList.this, "系统信息",
						"调用失败:" + result.getFaultCode() + "！",
						false, new OnClickListener() {
							@Override
							public void onClick(View v) {
								ExetendServiceBillList.this.finish();
							}
						});
				return;
			}
			// The reply's status and the new bill id are read from the commonMap entry of the
			// response map.
			resultMap = (HashMap<String, Object>) result.getHashMap().get("commonMap");
			String status= (String) resultMap.get("status");
			if (status != null && !"".equals(status) && status.equalsIgnoreCase("200 OK")) {
				String billId = "";
				if(resultMap.get("bill_id") != null){
					billId = (String) resultMap.get("bill_id");
				}
				// Photos are uploaded only when the reply carries a bill id, and the upload starts
				// before the success dialog appears.
				if(!StringUtil4Bill.ifNull(billId)){
					//上传照片
					ExetendServiceBillList.this.uploadPhoto(billId);
				}
				DialogUtil.displayWarning(ExetendServiceBillList.this, "系统信息",
						"调用成功！",
						false, new OnClickListener() {
							@Override
							public void onClick(View v) {
								ExetendServiceBillList.this.finish();
							}
				});
			}
			else {
				DialogUtil.displayWarning(ExetendServiceBillList.this, "系统信息",
						"调用失败！ " + status,
						false, new OnClickListener() {
							@Override
							public void onClick(View v) {
								ExetendServiceBillList.this.finish();
							}
				});
			}
		}
	}
	
	/**
	 * 打开材料选择界面
	 */
	public void material() {
		// The material button calls this with REVERFLAG true, so the earlier selection stays; any
		// call with the flag false first drops both selected-material lists from session.
		if (!REVERFLAG) {
			//在代办单详情清除材料
			Session.getSession().removeAttribute("selectMatVOList2");
			Session.getSession().removeAttribute("selectMatVOList");
		}

		Intent intent = new Intent(ExetendServiceBillList.this, MatTabSwitch.class);
		intent.putExtra("isShowRecycle", false);

		Bundle bl = new Bundle();
		bl.putSerializable("CUSBILLVO", cusBillVO);
		bl.putSerializable("CUSTASKVO", custaskVO);
		bl.putBoolean("REVERFLAG", REVERFLAG);
		bl.putBoolean("isCusfault", true);
		// The material screen receives the fault-bill VOs with fixed business and specialty ids
		// rather than the businessId from the Intent.
		bl.putString("businessId", "0001024");
		bl.putString("specialId", "211118499");
		intent.putExtra("CUSBUNDLE", bl);
		startActivity(intent);
		// The flag is reset right after the screen starts, so the next call clears the selection
		// unless the button sets the flag again.
		REVERFLAG = false;
  }
	
	private void collect() {
		final String fee = totalFeeEt.getText().toString();
		// No query is made when the fee is blank or zero, or when the business is not the one that
		// needs a product lookup; collect(null) then decides. For example, a fee of 50 with
		// another businessId goes straight to the payment page with a blank type and number.
		if ("".equals(fee) || "0".equals(fee) || "0.0".equals(fee) || !"0001024".equals(businessId)) {
			collect(null);
			return;
		}
		final TemplateData templateData = new TemplateData();
		// Looks up the customer's products by the bill's deal code within the local network.
		templateData.putString("faultCode", cusBillVO.getDealCode());
		templateData.putString("nativenetId", nativeNetId);
		new AsyncTask<Void, Void, BaseWsResponse>() {
			@Override
			protected BaseWsResponse doInBackground(Void... params) {
				// The call runs on a background thread, and the answer goes back to collect on the
				// main thread, where isEmptyFaultCode decides whether it can be used.
				return new WsCaller<List<RelateCodeVO>>(templateData, Session.currUserVO.loginName,
						new RelateCodeParser()).invoke("interfaceBO.queryOdsProductInfo");
			}

			@Override
			protected void onPostExecute(BaseWsResponse resultResponse) {
				collect(resultResponse);
			}
		}.execute();
	}

	/**
	 * resultResponse is the product query's answer, or null where no query is needed.
	 */
	private void collect(BaseWsResponse resultResponse) {
		// tips holds the one message that blocks payment, and payment opens only when it stays
		// empty; type and number select the product and account on the payment page, and citycode
		// comes from the session's local network.
		String tips = "";
		String type = "";
		String citycode = BillUtil.naId2Code(Session.currUserVO.nativeNetId);
		String number = "";
		// A blank or zero total stops here with a prompt to enter the fee, before any product
		// matching.
		if(totalFeeEt.getText().toString() == null || "".equals(totalFeeEt.getText().toString()) || "0".equals(totalFeeEt.getText().toString()) || "0.0".equals(totalFeeEt.getText().toString())){
			tips = "请先录入费用";
		}
		else{
			if ("0001024".equals(businessId)) {
				if (FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
					tips = "查询用户专业异常！";
				} else {
					HashMap<String, Object> resultMap = resultResponse.getHashMap();
					List<RelateCodeVO> relateCodeList = (List<RelateCodeVO>) resultMap.get("relateCodeList");
					if (relateCodeList != null && relateCodeList.size() > 0) {
						// Scans for the first product whose relate code equals the deal code, has
						// a specialty, and maps to a non-blank type. Reaching the last entry
						// without such a match sets the no-product tip; an empty or missing list
						// sets no tip and leaves type blank.
						for (int i = 0; i < relateCodeList.size(); i++) {
							RelateCodeVO vo = relateCodeList.get(i);
							if (!TextUtils.isEmpty(vo.getProductSpecialty()) && vo.getRelateCode().equals(cusBillVO.getDealCode())) {
								type = BillUtil.getOdsProductType(vo.getProductSpecialty());
								if (type != null && !"".equals(type.trim())) {
									break;
								}
							}
							if (i == relateCodeList.size() - 1) {
								tips = "根据业务号码未匹配到用户产品！";
							}
						}
					}
				}
				if (cusBillVO.getDealCode() == null) {
					number = "";
				} else {
					number = cusBillVO.getDealCode();
				}

				// For broadband the payment number is the bill's net account instead of the deal
				// code.
				if ("broadband".equals(type)) {
					number = cusBillVO.getNetAccount();
				}

			} else if ("0002555".equals(businessId)) {
			}
		}
		String chargesum = totalFeeEt.getText().toString();
		if ("".equals(tips)) {
			//拼接充值参数
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The payment page address comes from shared preferences under payUrl, with the
			// built-in default as fallback, and the query parameters are appended to it.
			String url = GlobalInfo.getStringSharedPre("payUrl", "http://pay.example/ztws/pages/recharge3/recharge_bank.html?ztInterSource=200140&platform=wap");
			url += "&type="+type+"&number="+number+"&chargesum="+chargesum+"&citycode="+citycode;
			System.out.println(url);
			Uri content_url = Uri.parse(url);
			// The confirmation dialog is shown before the browser opens, so it waits underneath;
			// answering yes after returning submits the bill, and no does nothing.
			AlertDialogUtils.displayQuestion(ExetendServiceBillList.this, "系统提示", "是否成功充值？", "是", "否", new OnClickListener() {
				@Override
				public void onClick(View v) {
					ExetendServiceBillList.this.submitExetend();
				}
			},null);
			intent.setData(content_url);
			startActivity(intent);
			
		} else {
			DialogUtil.displayWarning(ExetendServiceBillList.this, "系统信息", tips, false, new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		
	}
	
	
	
	

	/**
	 * The gesture, touch and click callbacks below do nothing, and those that return false leave
	 * each event unconsumed.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {

	}
	 
	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A canceled result is ignored; for the item-query request code, the picked items arrive
	    // as a serializable list in the responseInfo bundle.
	    if (resultCode != Activity.RESULT_CANCELED) {
	       switch (requestCode) {
           case EXTEND_QUERY_SUCCESS://选择延伸服务,将返回的结果放到LAYOUT中动态显示
        	   Bundle bundle = data.getBundleExtra("responseInfo");
        	   List<Map<String,String>> selMatList =  (List<Map<String,String>>) bundle.getSerializable("selMatList");
        	   selectOtherExtendBack(selMatList);
	       }
	    }
	 }
	
	 //当从material界面返回之后触发，在app切换到后台，再切回到前台，触发的方法
	   @Override
	  protected void onRestart() {
		 super.onRestart();
		 
		 //从session中恢复材料显示
		  if (Session.getSession().getAttribute("materialList") != null) {
			  
			  Map<String, String> map =(Map<String, String>) Session.getSession().getAttribute("materialList");
			  LinearLayout layout = (LinearLayout) findViewById(R.id.extend_material_list_info);
			  layout.removeAllViews();//先清空再重新添加
			  if (map.size() > 0) {
				  for (String key : map.keySet()) {
					  TextView textView = new TextView(this);
					  // Each value is HTML markup shown in its own TextView; the map keys are not
					  // displayed.
					  textView.setText(Html.fromHtml(map.get(key)));
					  layout.addView(textView);
				  }
			  }
		  }
		 
	   }
	   
	   /**
	    * 选择延伸业务服务
	    */
	   private void showOtherExtendFee(){
		   Intent intent = new Intent (ExetendServiceBillList.this,ExtendMatQueryActivity.class); 
		   // The result comes back to onActivityResult under EXTEND_QUERY_SUCCESS.
		   startActivityForResult(intent, EXTEND_QUERY_SUCCESS);
	   }
	   
	   private void calculateExtendFee(){
		   Map<String,TextView> extendFeeMap = new HashMap<String,TextView>();
		   Map<String,Long> countMap = new HashMap<String,Long>();
		   Map<String,Long> priceMap = new HashMap<String,Long>();
		   
		   // With no holders, as after a failed item query, the same configuration warning as in
		   // addExtendInfo is shown and nothing is computed.
		   if(extendMatHolderList == null || extendMatHolderList.size() == 0){
			   DialogUtil.displayWarning(this,
						"系统信息", "未能获取到本地网的延伸服务项目信息，请联系管理员配置！",
						false, null);
				return;
		   }
		   
		   for(int i=0; i < extendMatHolderList.size(); i++){
			   ExtendMatViewHolder holder = extendMatHolderList.get(i);
			   // Holders of rows that are not on screen, such as rows built only for measuring, are
			   // skipped.
			   if(!holder.count.isShown()){
				   continue;
			   }
			   // All three maps are keyed by the row's fee id, so a second holder for the same id
			   // overwrites the first.
			   extendFeeMap.put(holder.feeId.getText().toString(),holder.fee);
			   
			   // A blank count is treated as 0; otherwise the text is parsed as a whole number, so
			   // a row showing 3 contributes a count of 3 under its fee id.
			   Long count = 0l;
			   if(holder.count.getText() != null && !StringUtil4Bill.ifNull(holder.count.getText().toString())){
				   count = Long.valueOf(holder.count.getText().toString());
			   }
			   countMap.put(holder.feeId.getText().toString(),count);
			   priceMap.put(holder.feeId.getText().toString(), holder.price);
		   }
		   // getExtendFeeNew receives the per-fee counts, prices and fee cells plus the total
		   // field, and returns the breakdown kept in feeInfo; green then marks the total as
		   // current until an edit turns it red.
		   feeInfo = BillUtil.getExtendFeeNew(countMap,priceMap,extendFeeMap,totalFeeEt);
		   totalFeeEt.setTextColor(Color.GREEN);
		   isFirstCaculate = false;
		}
	   
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
		//选择其他延伸业务的返回值,合并到列表后需重新计算费用
		private void selectOtherExtendBack(List<Map<String,String>> selMatList){
			if(extendMatList == null ){
				extendMatList = new ArrayList<Map<String,String>>();
			}
			List<Map<String,String>> otherExtendMatList = new ArrayList<Map<String,String>>();
			
			//过滤已经存在的数据
			for(Map<String,String> map : selMatList ){
				boolean isExists = false;
				for(int i=0; i < extendMatList.size(); i++ ){
					if(map.get("feeId").equals(extendMatList.get(i).get("feeId"))){
						isExists = true;
					}
				}
				if(!isExists){
					otherExtendMatList.add(map);
				}
			}
			
			// New rows make the old total stale, so it resets to a red 0 and feeInfo is blanked,
			// which forces a new calculation before submission.
			if(otherExtendMatList.size() > 0){
				extendMatList.addAll(otherExtendMatList);
				extendMatAdapter.notifyDataSetChanged();
				BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
				totalFeeEt.setTextColor(Color.RED);
				totalFeeEt.setText("0");
				feeInfo = "";
			}
		}
	
	
	class ExtendMatAdapter extends BaseAdapter{

        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<Map<String,String>> items;
        
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
		
		public ExtendMatAdapter(Context context,List<Map<String,String>> listVO) {
		    this.mContext = context;
		    this.mInflater = LayoutInflater.from(mContext);
		    // Constructing the adapter replaces the activity's holder list, which drops holders
		    // from any older adapter.
		    ExetendServiceBillList.this.extendMatHolderList = new ArrayList<ExtendMatViewHolder>();
		    this.items = listVO;
		}
	    
		@Override
		public Object getItem(int Position) {
			return items.get(Position);
		}

		@Override
		public long getItemId(int Position) {
			return Position;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call inflates a new row and ignores convertView, and every call appends one
			// more holder to extendMatHolderList after dropping holders of rows not on screen.
			View view = mInflater.inflate(R.layout.bill_extend_service_item, null);
			ExtendMatViewHolder holder = new ExtendMatViewHolder();
			
			holder.feeId = (TextView)view.findViewById(R.id.extend$list_tv_feeId);
			holder.feeName = (TextView)view.findViewById(R.id.extend$list_tv_feeName);
			holder.count=(EditText)view.findViewById(R.id.extend$list_et_count);
			holder.fee = (TextView)view.findViewById(R.id.extend$list_tv_fee);
			
			holder.feeId.setText(items.get(position).get("feeId"));
			holder.feeName.setText(items.get(position).get("feeName"));
			holder.count.setText("0");
			holder.fee.setText("0");
			
			// The price comes from the item's extendFee text, parsed as a whole number, or 0 when
			// that text is missing.
			holder.price = items.get(position).get("extendFee") == null ? 0l : Long.valueOf(items.get(position).get("extendFee"));
			view.setTag(holder);

			// Each count field gets its own watcher, so any edit invalidates the last calculation.
			holder.count.addTextChangedListener(new extendCountTextListener(holder.count));
			
			// Walking backwards lets rows be removed without skipping the next index.
			for (int i = ExetendServiceBillList.this.extendMatHolderList.size() - 1; i >= 0; i--) {
				if (!ExetendServiceBillList.this.extendMatHolderList.get(i).count.isShown()) {
					ExetendServiceBillList.this.extendMatHolderList.remove(i);
				}
			}
			ExetendServiceBillList.this.extendMatHolderList.add(holder);
			return view;
		}
		
	}
	
	/**
	 * Holds the views of one fee row plus its unit price, which calculateExtendFee reads.
	 */
	class ExtendMatViewHolder{
		public TextView feeId;
		public TextView feeName;
		public EditText count;
		public TextView fee;
		public Long price;
	}
	
	/**
	 * Keeps a count field normalized and marks the fee total stale after every edit.
	 */
	private class extendCountTextListener implements TextWatcher {
			private EditText editText;
			
			public extendCountTextListener(EditText editText){
				this.editText = editText;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Blank input becomes 0; setting the text inside afterTextChanged runs this
				// watcher again on the new text, which then stays as it is.
				if(editText.getText() == null || "".equals(StringUtils.trimToEmpty(editText.getText().toString()))){
					editText.setText("0");
				}
				else{
					// Drops one leading zero per pass, and each setText re-enters the watcher, so
					// 007 becomes 07 and then 7, while a single 0 is kept.
					if(editText.getText().toString().length() > 1 && editText.getText().toString().indexOf("0") == 0){
						editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
					}
				}
				
				// Any change resets the total to a red 0 and blanks feeInfo, so submission asks
				// for a new calculation.
				ExetendServiceBillList.this.totalFeeEt.setText("0");
				ExetendServiceBillList.this.totalFeeEt.setTextColor(Color.RED);
				ExetendServiceBillList.this.feeInfo="";
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		}
	
	public void camera(String actionType,String dealInfo,String operateMachineIp){
		
		//判断使用哪种拍照界面
		Intent intent = new Intent();
		// The sys_camera_switch preference, true by default, picks TakePhotoActivity; false picks
		// SystemCameraActivity.
		if(GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
			intent.setClass(this, TakePhotoActivity.class);
		} else {
			intent.setClass(this, SystemCameraActivity.class);
		}
        
        // Bill and task ids are sent blank and isNeedUploadNow is N; after submission, uploadPhoto
        // stamps the queued photos with the bill id the server returns.
        intent.putExtra("billId", "");
        intent.putExtra("taskId", "");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo",dealInfo);
        intent.putExtra("operateMachineIp",operateMachineIp);
        intent.putExtra("isNeedUploadNow","N");
        startActivity(intent);
    }
	private void uploadPhoto(String billId){
        @SuppressWarnings({ "unchecked"})
		Map<File,Map<String,Object>> extendPhotoMap = (HashMap<File,Map<String,Object>>)Session.getSession().getAttribute("extend_photo");
        //延伸服务照片上传
        if(extendPhotoMap!=null && extendPhotoMap.size()>0){
        	Set<File> keySet = extendPhotoMap.keySet();
        	for (File file : keySet) {
				// Every queued photo's data map gets the returned bill id before the upload task
				// starts with the address read in onCreate.
				extendPhotoMap.get(file).put("billId", billId);
			}
        	new ExtendBillPhotoUpload(this, upLoadAdd, extendPhotoMap).execute();
		}
        Map<File, Map<String, Object>> extendPhotoMapNew = new HashMap<File, Map<String, Object>>();
    }
    
}
