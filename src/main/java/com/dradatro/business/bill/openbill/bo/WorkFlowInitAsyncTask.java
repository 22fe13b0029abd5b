/*
 * Prepares the install work-flow screen. It shows a blocking loading dialog, then from its
 * background step starts several parallel CallIface lookups (dictionaries and material stock),
 * chosen by the session's "gsandtestswitch" roles and the bill's "isPon" flag. Each lookup files
 * its result under a fixed key in the shared response map, while ifaceCheck counts the calls still
 * outstanding. The first failure cancels the rest and shows a warning; the success that brings the
 * count to zero calls finishCallService. finishCallService turns the stored responses into lists
 * and flags, and gotoWorkFlowActivity packs them into a bundle, opens OpenBillWorkFlowActivity and
 * closes the current activity.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.service.SelectMatByOrgIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.activity.OpenBillWorkFlowActivity;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.SharedPreData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.test.SystemDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装机流程 前期初始化任务
 */
@SuppressLint("NewApi")
public class WorkFlowInitAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse> {

    private final String frequentDicCode = "IDD_MAT_COMMONUSE";
    
    private final String recycleDicCode = "IDD_MAT_RESYCLE_TYPE";

    /**
     * Must be the Activity that launched the flow, because gotoWorkFlowActivity starts the next
     * screen from it and then finishes it.
     */
    Activity context;
    /**
     * Created in onPreExecute, so finishCallService and canceCallService depend on the task having
     * been started with execute().
     */
    private LoadingDialog proDialog;

    // 预受理信息
    Bundle openBillBl;
    /**
     * Handed on unchanged to the next screen as openBillMainReverVO.
     */
    OpenRevertBillArgsVO mainReverBill;
    
    String itemValue;
    String mainTaskId;
    // 是否显示光电平
    Boolean isShowLightFlag;
    // 相片类型列表
    ArrayList<PhotoInfoVO> photoInfoList;
    //常用仪器仪表
    ArrayList<DictionaryItemVO> frequentMatDicList;
    ArrayList<DictionaryItemVO> accessTypeItemList;
    
    //缓存光电平标记
    Map<String, String> bandResultMap = new HashMap<String, String>();
    Map<String, String> needTestMap = new HashMap<String, String>();
    
    String netNo;
    
    // 尚未返回的接口调用数
    private int ifaceCheck;

    String deviceListStr = null;

    /**
     * Only stores its arguments; the work begins when execute() runs onPreExecute and then
     * doInBackground. The light-level flag starts false and is set only by finishCallService on an
     * EPON answer.
     */
    public WorkFlowInitAsyncTask(Activity context, Bundle openBillBl, OpenRevertBillArgsVO mainReverBill,
        String mainTaskId, String deviceListStr) {
        this.context = context;
        this.isShowLightFlag = false;
        this.openBillBl = openBillBl;
        this.mainReverBill = mainReverBill;
        this.mainTaskId = mainTaskId;
        // Field initializers run before this body, so response, the maps and callList already
        // exist here. sharePreData2 has no initializer, so it is always null at this point and a
        // store named uploadphotosave is opened.
        if(sharePreData2 == null)
        	sharePreData2 = new SharedPreData(context, "uploadphotosave");
        // Passed to the material lookup; a null list is sent as an empty string.
        this.deviceListStr = deviceListStr;
    }
    
    SharedPreData sharePreData2;
    
    /**
     * Shared result map. doInBackground and every CallIface.onPostExecute fill it under the keys
     * attachTypeResult, lightTestDicResult, bandResult, adslTestDicResult, matResult,
     * accessTypeRight, accessTypeResult and coverResult, and finishCallService reads them back by
     * the same keys, so a key renamed on one side must be renamed on the other.
     */
    BaseWsResponse response = new BaseWsResponse();
    
    /**
     * Chooses the instrument source. True reads frequentDicResult from the response map and false
     * reads the live matResult list. The same flag decides which list gotoWorkFlowActivity puts in
     * the bundle and is passed on as isOldMat.
     */
    boolean isOldMat = false;
    
    // 单个接口调用任务
    private class CallIface extends AsyncTask<Void, Void, BaseWsResponse>{
    	
    	/**
    	 * Selects both the service called in doInBackground and the response-map key used in
    	 * onPostExecute. A code that matches no branch yields a null result, which onPostExecute
    	 * treats as a failure.
    	 */
    	private String ifaceCode;
    	/**
    	 * Supplies the specialty id and work type; only the attach-type and light-level branches
    	 * read it.
    	 */
    	private InstallBillVO installBillVO;
    	
    	/**
    	 * Runs one remote lookup. Only the light-level lookup uses getDictionaryItemValue with the
    	 * bill's specialty id, so finishCallService reads that answer from itemValueMap rather
    	 * than DictionaryMap.
    	 */
    	@Override
    	protected BaseWsResponse doInBackground(Void... arg0) {
    		BaseWsResponse result = null;
    		SystemDate.printDate(this.ifaceCode+"1");
    		if(ifaceCode.equals("openInterfaceBO.revertAttachType")){
    			WorkFlowRevertAttachTypeService service = new WorkFlowRevertAttachTypeService();
    			result = service.getAttachType(installBillVO.getSpecialtyId(), installBillVO.getWorkType());
    		}else if(ifaceCode.equals("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY")){
    			GetDictionaryItemService dictionitemservice = new GetDictionaryItemService();
    			result = dictionitemservice.getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", installBillVO.getSpecialtyId());
    		}else if(ifaceCode.equals("IDD_OPEN_BAND_BUSINESS")){
    			GetDictionaryItemService itemservice = new GetDictionaryItemService();
    			result = itemservice.dictionaryInterface("IDD_OPEN_BAND_BUSINESS", "");
    		}else if(ifaceCode.equals("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY")){
    			GetDictionaryItemService itemservice = new GetDictionaryItemService();
    			result = itemservice.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");
    		}else if(ifaceCode.equals("matInfBO.selectMatByOrgId")){
    			SelectMatByOrgIdService service = new SelectMatByOrgIdService("1");
    			// The material service is built with "1" and given the device list;
    			// finishCallService reads its answer from selectMatByOrgIdMap.
    			result = service.checkNoslhMatByOrgId(deviceListStr == null ? "" : deviceListStr, null, null);
    		}else if(ifaceCode.equals("IDD_OPEN_SPECIALTY_CODE")){
    			GetDictionaryItemService itemservice = new GetDictionaryItemService();
    			result = itemservice.dictionaryInterface("IDD_OPEN_SPECIALTY_CODE", "");
    		}else if(ifaceCode.equals("IDD_OPEN_OPTICALFIBER_INTOUSER")){
    			GetDictionaryItemService itemservice = new GetDictionaryItemService();
    			result = itemservice.dictionaryInterface("IDD_OPEN_OPTICALFIBER_INTOUSER", "");
    		}else if(ifaceCode.equals("IDD_OPEN_COVER_TYPE")){
    			GetDictionaryItemService itemservice = new GetDictionaryItemService();
    			result = itemservice.dictionaryInterface("IDD_OPEN_COVER_TYPE", "");
    		}
    		
    		return result;
    	}

		/**
		 * Counts this call as returned, then either aborts the whole set or files the result.
		 * Example: with 5 calls pending, four successes bring ifaceCheck to 1 and only the fifth
		 * reaches 0 and calls finishCallService; a fault on the second call sets it to 0 at once
		 * and finishes nothing.
		 */
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			SystemDate.printDate(ifaceCode+"2");
			ifaceCheck--;
			// A null result or any non-empty fault code is a failure; an empty-string fault code
			// counts as success.
			if(result == null || (result.getFaultCode() != null && !"".equals(result.getFaultCode()))){//加载失败
				
		    	// Zeroing the counter and cancelling the other calls stops the set here. AsyncTask
		    	// hands a cancelled task to onCancelled rather than onPostExecute, so the
		    	// remaining calls neither file results nor reach finishCallService.
		    	ifaceCheck=0;
				canceCallService();
				
				// The warning shows the fault code, with nothing after the text when the result
				// was null.
				DialogUtil.displayWarn(context, "获取信息失败,请重试："+(result == null ? "" : result.getFaultCode()), null);
				
				return;
			}else{
				// Each code maps to a fixed key; the specialty-code dictionary goes under
				// accessTypeRight and the fibre-into-user dictionary under accessTypeResult.
				if(ifaceCode.equals("openInterfaceBO.revertAttachType"))
					response.getHashMap().put("attachTypeResult", result);
				else if(ifaceCode.equals("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY"))
					response.getHashMap().put("lightTestDicResult", result);
				else if(ifaceCode.equals("IDD_OPEN_BAND_BUSINESS"))
					response.getHashMap().put("bandResult", result);
				else if(ifaceCode.equals("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY"))
					response.getHashMap().put("adslTestDicResult", result);
				else if(ifaceCode.equals("matInfBO.selectMatByOrgId"))
					response.getHashMap().put("matResult", result);
				else if(ifaceCode.equals("IDD_OPEN_SPECIALTY_CODE"))
					response.getHashMap().put("accessTypeRight", result);
				else if(ifaceCode.equals("IDD_OPEN_OPTICALFIBER_INTOUSER"))
					response.getHashMap().put("accessTypeResult", result);
				else if(ifaceCode.equals("IDD_OPEN_COVER_TYPE"))
					response.getHashMap().put("coverResult", result);
				
				// Reached only after a success, so the success that brings the counter to zero
				// starts the screen change.
				if(ifaceCheck <= 0){
					finishCallService();
				}
				
			}
		}
    	
		/**
		 * One instance is created per code by the outer task; AsyncTask lets each instance execute
		 * once.
		 */
		private CallIface(String ifaceCode, InstallBillVO installBillVO){
			this.ifaceCode = ifaceCode;
			this.installBillVO = installBillVO;
		}
    	
    }
	
	/**
	 * Every started call is kept here so canceCallService can cancel them all after the first
	 * failure. ifaceCheck, the count of pending calls, is fully summed before the first call
	 * starts, so an early reply cannot drop it to zero too soon.
	 */
	List<CallIface> callList = new ArrayList<CallIface>();
	/**
	 * Runs once all calls have succeeded. It dismisses the dialog and derives the rate-test
	 * specialties, the instrument list and the light-level specialties. If the photo types and
	 * specialty codes are both fault-free it opens the work-flow screen; otherwise it shows a
	 * warning and stays.
	 */
	private void finishCallService() {
		SystemDate.printDate("op8");
		ifaceCheck = 0;
		
		proDialog.dismiss();
		
		if(response != null){
			BaseWsResponse attachTypeResult = (BaseWsResponse) response.getHashMap().get("attachTypeResult");
			BaseWsResponse lightTestDicResult = (BaseWsResponse) response.getHashMap().get(
					"lightTestDicResult");
	    	BaseWsResponse accessTypeRight = (BaseWsResponse) response.getHashMap().get("accessTypeRight");
	    	BaseWsResponse accessTypeResult = (BaseWsResponse) response.getHashMap().get("accessTypeResult");
	    	BaseWsResponse bandResult = (BaseWsResponse) response.getHashMap().get("bandResult");
	    	BaseWsResponse adslTestDicResult = (BaseWsResponse) response.getHashMap().get("adslTestDicResult");
	    	// Present only when the role string holds OPEN-RATE. Each dictionary item whose value
	    	// is ADSL has its item code stored as both key and value, so needTestMap tells whether
	    	// a specialty id needs a rate test. Example: items (S1, ADSL) and (S2, NET) give
	    	// needTestMap {S1=S1}.
	    	if(adslTestDicResult!=null){
	    		if(adslTestDicResult.getFaultCode()==null
							||adslTestDicResult.getFaultCode().equals("")){
	    			Map<String, Object> adsResultMap = (Map<String, Object>) adslTestDicResult.getHashMap().get("DictionaryMap");
	    			String status = String.valueOf(adsResultMap.get("status"));
					// The status is compared without case; String.valueOf turns a missing status
					// into the text "null", which fails the test.
					if ("200 OK".equalsIgnoreCase(status)) {
						String value = "";
						List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adsResultMap.get("dictionaryItemList");
						for(DictionaryItemVO tempVo : testList){
							value = tempVo.getItemValue();
							if("ADSL".equals(value)){
								needTestMap.put(tempVo.getItemCode(), tempVo.getItemCode());
							}
						}
						
					}
	    		}
	    	}
	    	
	    	ArrayList<MaterialVO> listVO = null;
            // This branch treats any non-null fault code on attachTypeResult or accessTypeRight as
            // a failure, even an empty one, and stops with a warning before reading
            // frequentDicResult.
            if (isOldMat) {  // 仪器仪表走锁定的数据
            	BaseWsResponse frequentDicResult = (BaseWsResponse) response.getHashMap().get("frequentDicResult");
            	if (attachTypeResult.getFaultCode() != null || accessTypeRight.getFaultCode() != null) {
    				DialogUtil.displayWarning(context, "系统信息", "与服务器连接失败!", false, null);
    				proDialog.dismiss();
    				return;
    			}
            	// The frequent-instrument list is kept only for a status of exactly "200 OK";
            	// otherwise frequentMatDicList keeps its earlier value.
            	HashMap<String, Object> returnMap = (HashMap<String, Object>) frequentDicResult.getHashMap().get("DictionaryMap");
    			if(null != returnMap){
    				String status = (String) returnMap.get("status");
    				if ("200 OK".equals(status)) {
    					frequentMatDicList = (ArrayList<DictionaryItemVO>) returnMap.get("dictionaryItemList");
    				}
    			}
            }else{  //仪器仪表走实时的数据
            	// A fault here is shown only as a short toast and the flow carries on with listVO
            	// null, so the next screen gets no listVO entry.
            	BaseWsResponse matResult = (BaseWsResponse) response.getHashMap().get("matResult");
                if (matResult != null) {
                    if (matResult.getFaultCode() != null && !"".equals(matResult.getFaultCode())) {
                        Toast.makeText(context, "查询材料信息失败。", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> resultMap = (Map<String, Object>) matResult.getHashMap().get("selectMatByOrgIdMap");
                        String status = String.valueOf(resultMap.get("status"));
                        if ("200 OK".equalsIgnoreCase(status)) {// 返回成功
                            listVO = (ArrayList<MaterialVO>) resultMap.get("data_info");
                            if (listVO != null) {
                                int size = listVO.size();
                            }
                        }
                    }
                }
            }
	    	
	    	// Present only under the OPEN-GS role, which also starts the band lookup, so
	    	// bandResult is filed whenever this result succeeded. An EPON answer turns the light
	    	// flag on and collects into bandResultMap the item codes whose value is NET. Example:
	    	// band items (S1, NET) and (S2, ADSL) give {S1=NET}.
	    	if (lightTestDicResult != null && (lightTestDicResult.getFaultCode() == null || "".equals(lightTestDicResult.getFaultCode()))) {
				Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult.getHashMap().get(
						"itemValueMap");
				if (lightTestDicResultMap != null
						&& "200 OK".equalsIgnoreCase((String) lightTestDicResultMap.get("status"))) {
					DictionaryItemValueVO valueVO = (DictionaryItemValueVO) lightTestDicResultMap.get("itemValueVO");
						String lightTestDicResultValue =  valueVO.getItemValue();
						if("EPON".equals(lightTestDicResultValue)){
							isShowLightFlag =true;
							HashMap<String, Object> bandMap = (HashMap<String, Object>) bandResult.getHashMap().get("DictionaryMap");
							ArrayList<DictionaryItemVO> bandList = (ArrayList<DictionaryItemVO>) bandMap.get("dictionaryItemList");
							String value = "";
							for(DictionaryItemVO tempVo :bandList ){
								value = tempVo.getItemValue();
								if(value.equals("NET")){
									bandResultMap.put(tempVo.getItemCode(), tempVo.getItemValue());
								}
							}
						}
						
					}
				}
	    		
	    		// doInBackground files a local photo-type result with status 200 OK, so this entry
	    		// is present. Both it and accessTypeRight must have a null or empty fault code.
	    		// accessTypeRight is read without a null check because its lookup is started on
	    		// every run.
	    		if (attachTypeResult != null) {
					if ((attachTypeResult.getFaultCode() == null || "".equals(attachTypeResult.getFaultCode()))
							&& (accessTypeRight.getFaultCode() == null || "".equals(accessTypeRight.getFaultCode()))) {
						HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) attachTypeResult
								.getHashMap().get("photoInfoListMap");
						if (resultAttachTypeMap != null
								&& "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
							
							 photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
							 
							 HashMap<String, Object> accessTypeRightMap = (HashMap<String, Object>) accessTypeRight
								 		.getHashMap().get("DictionaryMap");
							 
					
							ArrayList<DictionaryItemVO> accessTypeRightItemList = (ArrayList<DictionaryItemVO>) accessTypeRightMap
										.get("dictionaryItemList");
							
							HashMap<String, Object> accessTypeResultMap = (HashMap<String, Object>) accessTypeResult.getHashMap().get(
									"DictionaryMap");
							
							if(accessTypeResultMap != null){
								accessTypeItemList =  (ArrayList<DictionaryItemVO>) accessTypeResultMap.get("dictionaryItemList");
							}
							
							proDialog.dismiss();
							
							ArrayList<DictionaryItemVO> coverItemList = null;
							
							// The cover-type list is read only for PON bills, whose run started
							// that lookup. Any exception leaves coverItemList null, and the bundle
							// then has no coverItemList entry.
							if (openBillBl.getBoolean("isPon", false)) {
								try{
									BaseWsResponse coverResult = (BaseWsResponse)response.getHashMap().get("coverResult");
									Map<String, Object> coverResultMap = (Map<String, Object>) coverResult.getHashMap().get("DictionaryMap");
									if(coverResultMap != null){
										coverItemList =  (ArrayList<DictionaryItemVO>) coverResultMap.get("dictionaryItemList");
									}
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							SystemDate.printDate("op9");
					       // Passes the field isShowLightFlag, which gotoWorkFlowActivity may
					       // still clear because of the role string or the sub-bill checks.
					       gotoWorkFlowActivity(openBillBl, photoInfoList, isShowLightFlag, frequentMatDicList,  itemValue,accessTypeItemList, accessTypeRightItemList, coverItemList,  listVO);
						} else {
							DialogUtil.displayWarning(context, "系统信息", "取相片类型接口失败，检查网络！", false, null);
							proDialog.dismiss();
						}
					} else {
						DialogUtil.displayWarning(context, "系统信息", "与服务器连接失败!", false, null);
						proDialog.dismiss();
					}
				}
    	}
	}
	
	/**
	 * Dismisses the dialog and asks every started call that is not already cancelled to stop.
	 * cancel(true) has no effect on a call whose work has already completed.
	 */
	private void canceCallService() {
		proDialog.dismiss();
		for(CallIface callTask : callList){
			if(callTask!=null&&callTask.isCancelled() == false)
				callTask.cancel(true);
		}
	}

    /**
     * Runs off the UI thread. Without openBillBl it starts nothing and returns the empty response,
     * and the loading dialog stays up because onPostExecute does nothing.
     */
    @Override
    protected BaseWsResponse doInBackground(Bundle... params) {
    	SystemDate.printDate("op4");
        if (openBillBl != null) {
            InstallBillVO installBillVO = (InstallBillVO) openBillBl.getSerializable("InstallBillListVO");
              
                // A local photo-type result with an empty list and status 200 OK is filed first,
                // so finishCallService's photo-type check finds a valid entry.
                BaseWsResponse attachTypeResult = new BaseWsResponse();
                // 取相片类型降级
                Map<String, Object> photoInfoListMap = new HashMap<String, Object>();
                List<PhotoInfoVO> photoInfoList = new ArrayList<PhotoInfoVO>();
                photoInfoListMap.put("photoInfoList", photoInfoList);
                photoInfoListMap.put("status", "200 OK");
                attachTypeResult.getHashMap().put("photoInfoListMap", photoInfoListMap);
                response.getHashMap().put("attachTypeResult", attachTypeResult);
                
                // The same session string gates the calls here and the flags in
                // gotoWorkFlowActivity. OPEN-GS adds the light-level and band lookups and
                // OPEN-RATE adds the rate-test lookup, each matched anywhere in the string.
                // Example: "OPEN-GS,OPEN-RATE" on a PON bill gives 2 + 1 + 3 + 1 = 7 pending
                // calls; no roles on a non-PON bill gives 3.
                Object roleCode = Session.getSession().getAttribute("gsandtestswitch");
                if(roleCode != null){
                	String roleCodeStr = String.valueOf(roleCode);
                	if(roleCodeStr.indexOf("OPEN-GS") > -1){
                		ifaceCheck += 2;
                	}
                	
                	if(roleCodeStr.indexOf("OPEN-RATE") > -1){
                		ifaceCheck += 1;
                	}
                }
                
                // 耗材信息
                ifaceCheck+=1;
                // 专业码表
                ifaceCheck+=1;
                // 尾缆查询
                ifaceCheck+=1;
                
                  // isPon must be read the same way here and where the cover lookup starts below,
                  // or the counter would not match the number of calls started.
                  if(openBillBl.getBoolean("isPon",false)){
                	  ifaceCheck+=1;
                  }
                
                  
                  // Calls start only after the count is complete, and each is added to callList
                  // right after execute().
                  if(roleCode != null){
                  	String roleCodeStr = String.valueOf(roleCode);
                  	if(roleCodeStr.indexOf("OPEN-GS") > -1){
                  		   //光电平
                          CallIface lightTestDic = new CallIface("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", installBillVO);
                          lightTestDic.execute(new Void[] { });
                          callList.add(lightTestDic);
                          //光电平基本信息标识
                          CallIface bandTestDic  = new CallIface("IDD_OPEN_BAND_BUSINESS",installBillVO);
                          bandTestDic.execute(new Void[] {});
                          callList.add(bandTestDic);
                  	}
                  	
                  	if(roleCodeStr.indexOf("OPEN-RATE") > -1){
                  		CallIface rateTestDic = new CallIface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", installBillVO);
	                    rateTestDic.execute(new Void[] { });
	                    callList.add(rateTestDic);
                  	}
                  }
                  // 系统耗材方式
                  CallIface matIface = new CallIface("matInfBO.selectMatByOrgId", installBillVO);
                  matIface.execute(new Void[] {});
                  callList.add(matIface);
                   //专业码表
                  CallIface accessType = new CallIface("IDD_OPEN_SPECIALTY_CODE", installBillVO);
                  accessType.execute(new Void[] {});
                  callList.add(accessType);
                  //尾缆查询
				  CallIface coverAcessType = new CallIface("IDD_OPEN_OPTICALFIBER_INTOUSER", installBillVO);
				  coverAcessType.execute(new Void[] {});
				  callList.add(coverAcessType);
				  
                  if(openBillBl.getBoolean("isPon", false)){
                	  //跳纤码表
                	  CallIface coverType = new CallIface("IDD_OPEN_COVER_TYPE", installBillVO);
                	  coverType.execute(new Void[] {});
                	  callList.add(coverType);
            		 
                  }
                
            
            // Pre-AI setup depends on the check bill, the session revertcheck string and
            // BillUtil.checkBusMap. The flag is looked up by specialty id, then by id|nativeNetId,
            // and an entry under id-nativeNetId clears it. Example: for specialty S on net N, an
            // entry under S-N suppresses setup even if S maps to open, unless installBillVO4Check
            // is set.
            try{
            	Serializable installBillVO4Check = openBillBl.getSerializable("installBillVO4Check");
            	InstallBillVO installBillVO1 = (InstallBillVO)openBillBl.getSerializable("InstallBillListVO");
            	
            	Object roleObj1 = Session.getSession().getAttribute("revertcheck"); 
            	Object timeoutFlag = BillUtil.checkBusMap.get(installBillVO1.getSpecialtyId());
            	if(timeoutFlag == null){
            		timeoutFlag = BillUtil.checkBusMap.get(installBillVO1.getSpecialtyId()+"|" + Session.currUserVO.nativeNetId);
            	}
            	if(BillUtil.checkBusMap.get(installBillVO1.getSpecialtyId()+"-" + Session.currUserVO.nativeNetId) != null){
            		timeoutFlag = null;
            	}
            	
            	// initPreAi runs when revertcheck contains open and the flag text equals open, or
            	// whenever installBillVO4Check is present. Any exception in this block is caught,
            	// so the response is still returned.
            	if((roleObj1 != null && String.valueOf(roleObj1).indexOf("open") > -1
            			&& timeoutFlag != null && String.valueOf(timeoutFlag).equals("open")) || installBillVO4Check != null){
					BillUtil.initPreAi();
            	}
            }catch(Exception e){
            	
            }
            
        }
        SystemDate.printDate("op6");
        return response;
    }

    /**
     * Left empty because the screen change happens in finishCallService, driven by the CallIface
     * callbacks rather than by the end of this task.
     */
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        
    }

    /**
     * Runs on the UI thread before doInBackground. The user cannot dismiss the dialog; it stays
     * until finishCallService, canceCallService or a warning path dismisses it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    // 跳转到装机流程
    private void gotoWorkFlowActivity(Bundle openBillListBl,ArrayList<PhotoInfoVO> photoInfoList,Boolean isShowLightFlag, 
    		ArrayList<DictionaryItemVO> frequentMatDicList, String itemValue,
    		ArrayList<DictionaryItemVO> accessTypeItemList, ArrayList<DictionaryItemVO> accessTypeRightItemList, ArrayList<DictionaryItemVO> coverItemList, ArrayList<MaterialVO> listVO) {
        // Builds a new bundle for OpenBillWorkFlowActivity and sends the incoming bill bundle
        // alongside it as a separate extra.
        Intent reverIntent = new Intent(context, OpenBillWorkFlowActivity.class);
        Bundle bl = new Bundle();
        // 相机拍照用到
        bl.putSerializable("photoInfoList", photoInfoList);
        // Only one instrument source goes into the bundle, matching the branch finishCallService
        // took; listVO is left out when null.
        if(this.isOldMat){
        	bl.putSerializable("frequentMatDicList", frequentMatDicList);
        }else{
        	if(listVO != null)
        		bl.putSerializable("listVO", listVO);
        }
        // 预受理工单
        bl.putSerializable("openBillMainReverVO", this.mainReverBill);
        // 光电平
        boolean needRateTest = false;
        String netRateTemp = "";
        // Scans the sub-bills. While the light flag is on, a sub-bill whose specialty is in
        // bandResultMap sets netNo to its service number, and a sub-bill in needTestMap turns the
        // rate test on with its net rate. When several sub-bills match, the last one wins.
        if(openBillListBl != null && openBillListBl.getSerializable("sub_list") != null){
        	ArrayList<InstallBillVO> tempList = (ArrayList<InstallBillVO>) openBillListBl.getSerializable("sub_list");
        	
        	for(InstallBillVO vo : tempList){
        		if(bandResultMap.get(vo.getSpecialtyId()) != null && isShowLightFlag){
        			netNo = vo.getServiceNo();
        			vo.getNetAccount();
        		}
        		
        		if(needTestMap.get(vo.getSpecialtyId()) != null){
        			needRateTest = true;
        			netRateTemp = vo.getNetRate();
        		}
        	}
        	
        	// The light flag survives only if some sub-bill supplied a service number or the main
        	// specialty is itself a NET band item, and this check runs only when sub_list exists.
        	// Example: with bandResultMap {S1=NET}, sub-bills S2 and S3 and main specialty S4,
        	// netNo stays null and the flag is cleared.
        	if(isShowLightFlag){
        		String specialtyId = openBillListBl.getString("specialtyId");
        		if(netNo == null && bandResultMap.get(specialtyId) == null){
        			isShowLightFlag = false;
            	}
        	}
        }
        
        // The main bill is checked after the sub-bills, so when its specialty needs a rate test
        // its netRate replaces any rate taken from a sub-bill.
        if(openBillListBl != null){
        	String specialtyId = openBillListBl.getString("specialtyId");
        	String netRate = openBillListBl.getString("netRate");
        	if(needTestMap.get(specialtyId) != null){
    			needRateTest = true;
    			netRateTemp = netRate;
    		}
        }
        
        // Role gates are applied last, so a flag derived above is dropped unless the session still
        // holds the matching role. No role string clears both flags, a missing OPEN-GS clears the
        // light flag and a missing OPEN-RATE clears the rate test.
        Object roleCode = Session.getSession().getAttribute("gsandtestswitch");
        if(roleCode == null){
        	needRateTest = false;
        	isShowLightFlag = false;
        }else{
        	String roleCodeStr = String.valueOf(roleCode);
        	if(roleCodeStr.indexOf("OPEN-GS") == -1){
        		isShowLightFlag = false;
        	}
        	
        	if(roleCodeStr.indexOf("OPEN-RATE") == -1){
        		needRateTest = false;
        	}
        }
     
        bl.putBoolean("isOldMat", this.isOldMat);
        bl.putBoolean("needRateTest", needRateTest);
        // Null text is sent as an empty string, so netRateTemp and netNo always carry a value.
        bl.putString("netRateTemp", netRateTemp == null ? "" : netRateTemp);
        bl.putBoolean("isShowLightFlag", isShowLightFlag);
        bl.putString("netNo", netNo == null ? "" : netNo);
        
        bl.putString("recycleStr",itemValue);
        bl.putSerializable("accessTypeItemList", accessTypeItemList);
        bl.putSerializable("accessTypeRightItemList", accessTypeRightItemList);
        if(coverItemList != null){
        	bl.putSerializable("coverItemList", coverItemList);
        }
        
        // The new bundle travels under openBillDetaiBl and the caller's bundle under
        // openBillListBl, as two separate extras.
        reverIntent.putExtra("openBillDetaiBl", bl);
        reverIntent.putExtra("openBillListBl", openBillListBl);
      
        SystemDate.printDate("op10");
        // Calling finish() after startActivity closes the launching activity, so going back from
        // the work-flow screen does not return to it.
        context.startActivity(reverIntent);

        context.finish();
    }
}
