package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.CusfaultBillListService;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.test.SystemDate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements
							  View.OnClickListener,
							  View.OnTouchListener,
							  GestureDetector.OnGestureListener,
							  AdapterView.OnItemClickListener, 
							  AdapterView.OnItemSelectedListener{
	
	/**
	 * Holds one extended service row: its unit price and the views for name, id, fee and the
	 * entered count.
	 */
	class ExtendMatViewHolder {
		public Long price;
		public TextView feeName;
		public TextView feeId;
		public TextView fee;
		public EditText count;
	}
	
	private CusfaultBillListService service;
	
	// 出现故障类型选择页面的故障原因选择
	private RadioGroup faultCauseRG;
	private EditText totalFeeEt;
	
	// 选择的故障单
	private CusfaultBillVO currBillVO;
	private LoadingDialog proDialog;
	// 故障原因页面
	private View dialogView;
	// 电视厂家字典（名称 -> 值）
	private Map<String , String> tvScMap1;
	
	private int picTypeIndex;//保存点击照片按钮的种类
	private String changeIntentType;//保存需要跳转的intent类型
	public int length;
	/**
	 * Incremented per task launched and decremented in onPostExecute.
	 */
	private int callCount;//尚未返回的WebService调用次数
	BaseWsResponse callResponse;//按接口编码保存各接口的调用结果
	
	//本地网是否放开物料限制
	private boolean matCheck;
	//本地网是否放开物料设备类型限制
	private boolean matDeviceTypeCheck;

	private boolean isShowExtendService;
	private ListView extendMatListView;
	private List<Map<String,String>> extendMatList;
	private List<ExtendMatViewHolder> extendMatHolderList;
	private ExtendMatAdapter extendMatAdapter;
	private String feeInfo;
	private boolean isFirstCaculate;
	
	
	/**
     * 列表项的单击事件，照片处理事件-------------------------------------------------
     */
    @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {

    	// The tapped position and the "photo" type are saved before the camera starts.
    	picTypeIndex = position;
    	changeIntentType = "photo";
    	final String billId = currBillVO.getBillId();
    	final String taskId = currBillVO.getTaskId();

    	//用于存储
    	if (Constant.billId2PicPath.get(billId) == null) {
    		Map<Integer, String> index2Path = new HashMap<Integer, String>();
    		Constant.billId2PicPath.put(billId, index2Path);
    	} else {
    		Constant.billId2PicPath.get(billId).put(-1, null);
    	}
    	
    	String operateMachineIp = Session.currUserVO.mobilePhone;
		final HashMap<String,Object> map = (HashMap<String,Object>) arg0.getItemAtPosition(position);

		// A non-Integer itemImage is used as a file path and shown with a retake option. Otherwise
		// the camera starts directly.
		if (!(map.get("itemImage") instanceof Integer)) {
			AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
			try {
				buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

					/*
					 * 重拍按钮的点击事件
					 */
					public void onClick(DialogInterface dialog, int which) {
						//只删除当前选中的照片文件
						String picPathOld = String.valueOf(map.get("itemImage"));
						File file = new File(picPathOld);//String转为file
						if(file.exists()) {
							file.delete();//如果存在，就把文件删除
						}
						
						String operateMachineIp = Session.currUserVO.mobilePhone;
						// When the user has no mobile phone number, the subscriber id from
						// TelephonyManager is sent instead.
						if (operateMachineIp == null || "".equals(operateMachineIp)) {
							operateMachineIp = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
						}
						
						camera(billId, taskId, "TAKE_PHOTO", map.get("itemText")+"上传",
								operateMachineIp, currBillVO.getBillSn(), String.valueOf(map.get("itemId")));
						
					}
				});
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inSampleSize = 2; // 图片宽高都为原来的二分之一，即图片为原来的四分之一
				Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")), options);
				LayoutInflater layout = LayoutInflater.from(this);
				View diaLoagView = layout.inflate(R.layout.loadphoto_image,null);
				ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
				image1.setImageBitmap(bi);
				//以下进行图片的自适应
				ViewGroup.LayoutParams layoutParams =image1.getLayoutParams();
				WindowManager manager = getWindowManager();
				// The preview takes 60% of the screen height and 80% of its width, e.g. a
				// 1920×1080 screen gives 1152×864.
				layoutParams.height=(int) (manager.getDefaultDisplay().getHeight()*0.6);
				layoutParams.width=(int) (manager.getDefaultDisplay().getWidth()*0.8);
				image1.setLayoutParams(layoutParams);
		         
		        buide.setView(diaLoagView);
				buide.show();
			} catch (Exception e) {
				Logger.debug("出现异常：" + e.getMessage());
			}
			
		} else {

			if (operateMachineIp == null || "".equals(operateMachineIp)) {
				operateMachineIp = ((TelephonyManager) getSystemService("phone")).getSubscriberId();
			}
			
			camera(billId, taskId, "TAKE_PHOTO", map.get("itemText")+"上传",
					operateMachineIp, currBillVO.getBillSn(), String.valueOf(map.get("itemId")));
		
		}
	}
    
	/**
     * 处理费用----------------------------
     */
    private void collect() {
    	String tips = "";// 提示信息
		String type = "";// 产品类型
		String citycode = "";// 地市编码
		String number = ""; // 宽带编码
		String chargesum = ""; // 充值话费
		// Only an empty field or the exact strings "0" and "0.0" count as no fee. A value like
		// "0.00" passes through as the charge sum.
		if (totalFeeEt.getText().toString() != null && !"".equals(totalFeeEt.getText().toString()) 
				&& !"0".equals(totalFeeEt.getText().toString())
				&& !"0.0".equals(totalFeeEt.getText().toString())) {
			chargesum = totalFeeEt.getText().toString();
		} else {
			tips = "请先录入费用";
		}

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		TemplateData templateData = new TemplateData();
		templateData.putString("faultCode", currBillVO.getDealCode());
		templateData.putString("nativenetId", Session.currUserVO.nativeNetId);
		
		WsCaller<RelateCodeVO> wsCaller = new WsCaller<RelateCodeVO>(
				templateData, paramsMap.get("loginName"), new RelateCodeParser());
		BaseWsResponse resultResponse = wsCaller.invoke("interfaceBO.queryOdsProductInfo");
		if (FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
			tips = "查询用户专业异常！";
		} else {
			List<RelateCodeVO> relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
			if (relateCodeList != null && relateCodeList.size() > 0) {
				// The loop stops at the first entry that has a specialty, matches the deal code
				// and maps to a non-blank type. If the last index is reached without stopping, the
				// mismatch tip is set. An empty or null list sets no tip and leaves type empty.
				for (int i = 0; i < relateCodeList.size(); i++) {
					RelateCodeVO vo = relateCodeList.get(i);
					if (!TextUtils.isEmpty(vo.getProductSpecialty())) {
						if (vo.getRelateCode().equals(currBillVO.getDealCode())) {
							type = BillUtil.getOdsProductType(vo.getProductSpecialty());
							if (type!= null && !"".equals(type.trim())) {
								break;
							}
						}
					}
					//遍历到最后一项仍未匹配到产品类型则报错
					if (i == relateCodeList.size() - 1) {
						tips = "根据业务号码未匹配到用户产品！";
					}
				}
			}
		}
		
		citycode = BillUtil.naId2Code(Session.currUserVO.nativeNetId);
		number = currBillVO.getDealCode();
		// Broadband products are charged against the net account rather than the deal code.
		if ("broadband".equals(type)) {
			number = currBillVO.getNetAccount();
		}
		if ("".equals(tips)) {
			Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");    
            String url = "http://recharge.example/ztws/pages/recharge3/recharge_bank.html?ztInterSource=200140&platform=wap";
            url += ("&type=" + type
            		+ "&number=" + number
            		+ "&chargesum=" + chargesum
            		+ "&citycode=" + citycode);
            System.out.println(url);
			Uri content_url = Uri.parse(url);
			// The question is shown before the browser opens, so it is waiting when the user comes
			// back. Answering "是" submits the revert.
			AlertDialogUtils.displayQuestion(this, "系统提示", "是否已经成功充值？", "是", "否", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					extendRevert();
				}
			}, null);
            intent.setData(content_url);
            startActivity(intent); 
		} else {
			DialogUtil.displayWarning(this, "系统信息", tips, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		
    }
    
    private void extendRevert() {
    	RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
    	// dialogView's tag must hold the dialog that is dismissed before the revert task starts.
    	Dialog cusTomDialog = (Dialog) dialogView.getTag();
    	
    	//这里是延伸服务
    	if (isShowExtendService) {
    		revertBillArgsVO.setTotalFee(totalFeeEt.getText().toString());
    		revertBillArgsVO.setExtendFeeInfo(feeInfo);
    	}else {
    		revertBillArgsVO.setTotalFee("0");
    		revertBillArgsVO.setExtendFeeInfo("");
		}
    	
    	//服务回执项
    	String faultCause;
    	// Any state other than the yes button, including nothing checked, counts as a cancel.
    	if(faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes){
    		faultCause = "YSSQ";
    	} else {
    		faultCause = "YHQXYSFWSQ";
    	}
    	
    	String faultCauseName = "";
		if (faultCause.equals("YSSQ")) {
			faultCauseName = "延伸申请";
        } else if (faultCause.equals("YHQXYSFWSQ")) {
        	faultCauseName = "取消延伸";
        }
		
    	//合并会话中保存的两组物料信息，以分号分隔
    	StringBuffer materialStrs = new StringBuffer();
    	// String.valueOf turns a missing attribute into "null", so the null test is made on the
    	// attribute itself.
    	String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
		if(Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")) {
			materialStrs.append(materialStr);
		}
		String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
		if(Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")) {
			// A separator is added only between two non-empty parts. For example, "A" and "B"
			// become "A;B", while "A;" and "B" also become "A;B".
			if(materialStrs.length() > 0 && !materialStrs.toString().endsWith(";")) {
				materialStrs.append(";"+materialStr2);
			} else {
				materialStrs.append(materialStr2);
			}
		}
		// When both session parts are empty, no material string is set at all.
		if (materialStrs.length() > 0) {
			revertBillArgsVO.setMaterialStr(materialStrs.toString());
		}
    	
    	revertBillArgsVO.setFaultCause(faultCause);
    	revertBillArgsVO.setUseMeter("01");
    	revertBillArgsVO.setRepairMode("3");
    	revertBillArgsVO.setFaultParagraph("2");
    	revertBillArgsVO.setIsDispAccurate("Y");
    	revertBillArgsVO.setIsArrive("Y");
    	revertBillArgsVO.setIsModifyResource("N");
    	revertBillArgsVO.setOperateWay("PDA");
    	revertBillArgsVO.setOperateSrc("PDA");
    	revertBillArgsVO.setLoginName(Session.currUserVO.loginName);
    	
    	String remarkTemp = "故障原因:"+faultCauseName+";故障责任方:用户;外部原因:自然障碍;";
    	revertBillArgsVO.setRemark(remarkTemp);
    	
    	if(currBillVO != null && currBillVO.getTaskId() != null){
    		revertBillArgsVO.setTaskId(currBillVO.getTaskId());
    	}

    	cusTomDialog.dismiss();
    	// 服务后台回执
    	revertBillsAsyTask asyTask = new revertBillsAsyTask();
    	asyTask.execute(new RevertBillArgsVO[]{revertBillArgsVO});
	}
    
    private void showOtherExtendFee() {
    	//打开其他延伸服务项目的选择页面，结果在回调中处理
    	Intent intent = new Intent(CusfaultBillList.this, ExtendMatQueryActivity.class);
    	startActivityForResult(intent, 556);
    }

    private void calculateExtendFee() {
    	Map<String,TextView> extendFeeMap = new HashMap<String, TextView>();
    	Map<String,Long> countMap = new HashMap<String, Long>();
    	Map<String,Long> priceMap = new HashMap<String, Long>();
    	
    	//若没查到本地网的延伸服务则弹出提示框，要求联系管理员配置
    	if(extendMatHolderList == null || extendMatHolderList.size()==0){
    		DialogUtil.displayWarning(this, "系统信息", "未能获取到本地网的延伸服务项目信息，请联系管理员配置！", false, null);
    	}
    	
    	//把feeId,价格，个数全部封装进map，传到util
    	for(int i=0;i<extendMatHolderList.size();i++){
    		ExtendMatViewHolder holder = extendMatHolderList.get(i);
    		// All three maps are keyed by fee id text. If two rows share an id, the later row
    		// overwrites the earlier one.
    		extendFeeMap.put(holder.feeId.getText().toString(), holder.fee);
    		//先给个0
    		Long count =0L;
    		if(holder.count.getText()!=null && !StringUtil4Bill.ifNull(holder.count.getText().toString())){
    			count = Long.valueOf(holder.count.getText().toString());
    		}
    		countMap.put(holder.feeId.getText().toString(),count );
    		priceMap.put(holder.feeId.getText().toString(), holder.price);
    	}
    	
    	feeInfo = BillUtil.getExtendFeeNew(countMap, priceMap, extendFeeMap, totalFeeEt);
    	// Green marks the total as freshly calculated. selectOtherExtendBack turns it red and
    	// resets it to "0" when rows are added.
    	totalFeeEt.setTextColor(Color.GREEN);
    	isFirstCaculate = false;
	}
    
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	private void selectOtherExtendBack(List<Map<String, String>> selMatList) {	
		if (extendMatList == null) {
			extendMatList = new ArrayList<Map<String,String>>();
		}
		List<Map<String, String>> otherExtendMatList = new ArrayList<Map<String,String>>();
		for (Map<String, String> map : selMatList) {
			boolean isExists = false;
			for(int i=0;i<extendMatList.size();i++) {
				//key  feeId的值  
				if (map.get("feeId").equals(extendMatList.get(i).get("feeId"))) {
					isExists = true;
				}
			}
			if (!isExists) {
				otherExtendMatList.add(map);
			}	
		}
		// The fee state is reset only when something new was added. A selection of only known
		// items changes nothing.
		if (otherExtendMatList.size()>0) {
			extendMatList.addAll(otherExtendMatList);
			extendMatAdapter.notifyDataSetChanged();
			BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
			// The old total no longer covers the new rows, so it is zeroed and feeInfo cleared
			// until the next calculation.
			totalFeeEt.setTextColor(Color.RED);
			totalFeeEt.setText("0");
			feeInfo = "";
			
		}
	}
    
    
    /**
     * 访问后台接口------------------------------------------------------
     *
     */
    private class CallServiceTask extends AsyncTask<String, Void, BaseWsResponse> {

		private String ifaceCode;
		
		public CallServiceTask(String ifaceCode) {
			this.ifaceCode = ifaceCode;
		}
		
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// One loading dialog is shared by all tasks. It is created once, cannot be cancelled,
    		// and is shown only if it is not already visible.
    		if(proDialog == null) {
    			proDialog = new LoadingDialog(CusfaultBillList.this);
    			proDialog.setCancelable(false);
			}
    		if (!proDialog.isShowing()) {
    			proDialog.show();
    			proDialog.setLoadingName("系统正在进行处理...");
			}
    	}
    	
    	@Override
    	protected BaseWsResponse doInBackground(String... params) {
    			
    		BaseWsResponse lightTestDicResult = null;
    		SystemDate.printDate(ifaceCode + "===");
    		if (ifaceCode.equals("faultCausResult")) {
    			CodeExtensionService service = new CodeExtensionService();
    			// With a second parameter other than EPON-FTTH, no query runs and the null result
    			// reaches callFault in onPostExecute.
    			if (params.length > 1) {
    				if("EPON-FTTH".equalsIgnoreCase(params[1])){
        				//只查询电渠类型为EPON-FTTH的故障归因
        				lightTestDicResult = service.queryCodeExtension(params[0], 
        						"FAULTCAUSE", currBillVO.getSpecialtyId(),"ACCT_TYPE","EPON-FTTH");
        			}
				} else {
					lightTestDicResult = service.queryCodeExtension(params[0], 
			    			"FAULTCAUSE", currBillVO.getSpecialtyId(),"WAP","Y");
				}
    			
    				// For these two specialty ids both material flags stay false and no dictionary
    				// lookup is made.
    				if("30489661".equals(currBillVO.getSpecialtyId()) ||
    						"211118499".equals(currBillVO.getSpecialtyId())){//这两个专业不放开物料限制
    					matCheck = false;
    					matDeviceTypeCheck = false;
    				}else{
    					try {
    						// Both flags are cleared first, so an exception or a partial answer
    						// leaves them false. Each flag turns true only when the status equals
    						// "200 OK" (ignoring case) and the item code equals the user's native
    						// net id.
    						matCheck=false;
    						matDeviceTypeCheck = false;
    						GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
    						BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_NATIVENET", Session.currUserVO.nativeNetId);//判断是否可以放开物料限制
    						if(result!=null && result.getHashMap()!=null){
    							Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
    							if(String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")){
    								DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
    								if(itemValue!=null && itemValue.getItemCode()!=null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)){
    									matCheck=true;
    								}
    							}
    						}
    						result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_TYPE_NATIVENET", Session.currUserVO.nativeNetId);//判断该地市是否配置过
    						if(result!=null && result.getHashMap()!=null){
    							Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
    							if(String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")){
    								DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
    								if(itemValue!=null && itemValue.getItemCode()!=null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)){
    									matDeviceTypeCheck=true;
    								}
    							}
    						}
    					} catch (Exception e) {
    						matCheck=false;
    						matDeviceTypeCheck = false;
    					}
    				}
    		}  else if (ifaceCode.equals("lightTestDicResult")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
				lightTestDicResult = service.dictionaryInterface("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY","");
    		} else if (ifaceCode.equals("adslTestDicResult")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
    			lightTestDicResult = service.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY","");
    		}
    		else if (ifaceCode.equals("matToolDicResult")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
    			lightTestDicResult = service.dictionaryInterface("IDD_SA_SHOW_MATTOOL","");
    		} else if (ifaceCode.equals("IDD_SA_OPEN_TV_VENDOR")) {
    			GetDictionaryItemService service = new GetDictionaryItemService();
				lightTestDicResult = service.dictionaryInterface("IDD_SA_OPEN_TV_VENDOR","");
    		}
    		return lightTestDicResult;
    	}
    	
    	@Override
    	protected void onPostExecute(BaseWsResponse result) {
    		// Every task decrements the pending count once, even when its result is an error.
    		// callFinish runs only when a successful result brings the count to zero or below. An
    		// error result goes to callFault instead, so callFinish is not called from that task.
    		callCount -- ;
    		if (result == null || (result.getFaultCode() != null && !"".equals(result.getFaultCode()))) {
    			callFault();
			} else {
				
				if (ifaceCode.equals("IDD_SA_OPEN_TV_VENDOR")) {
					// The vendor map is rebuilt on every call. If two items share a name, the
					// later item's value wins.
					tvScMap1 = new HashMap<String, String>();
					if (result != null && result.getHashMap() != null) {
						HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
						if(returnMap != null) {
							List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList"); 
							for (int i = 0; i < dictionaryItemVOList.size(); i++) {
								tvScMap1.put(dictionaryItemVOList.get(i).getItemName(), dictionaryItemVOList.get(i).getItemValue());
							}
						}
					}
				} else {
					// Results are stored in callResponse under the interface code, so each code
					// holds only its latest response. The TV vendor dictionary is the exception
					// and goes into tvScMap1 instead.
					callResponse.getHashMap().put(ifaceCode, result);
				}
				if (callCount <= 0) {
					callFinish();
				}
			}
    	}
    	
    }

}
