/*
 * Synchronises a port's rate by chaining three service calls on a background thread, then reports
 * success or failure in a dialog. doInBackground looks up the CRM product for the user and feeds
 * its account number into the BSS resource query to get the maximum up and down rates. It converts
 * both rates to a K figure and passes them to the rate sync service. The outcome, or a message
 * built along the way, reaches onPostExecute as data_info inside an ADSLPortSpeedSyncMap stored in
 * the response. When FaultCodeUtils.isEmptyFaultCode flags a service response, that response is
 * returned unchanged instead.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.business.ne.service.ADSLPortSpeedSyncService;
import com.dradatro.business.ne.vo.ADSLPortSpeedSyncVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class ADSLPortSpeedSyncTask extends  AsyncTask<String, Void, BaseWsResponse>  {
	
	private String userId;
	private String productNativeNetId;
	private String areaId;
	private Context context;
	private LoadingDialog proDialog;

	private ADSLPortSpeedSyncService ADSLPortSpeedSyncservice = null;
	/**
	 * Compared with "3" to pick the ADSL-specific wording of messages, and also forwarded
	 * unchanged to the sync service.
	 */
	private		String	opType	;//操作请求类型
	
	public ADSLPortSpeedSyncTask(String userId,String productNativeNetId, String areaId,
			Context context, String opType) {
		super();
		this.userId = userId;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.context = context;
		this.opType = opType;
	}

	/*
	 * 第一步、定义一个后台独立线程，进行接口调用
	 */
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		// Carries the messages built in this method and is returned whenever no service response
		// was returned early.
		BaseWsResponse response = new BaseWsResponse();

		ADSLPortSpeedSyncservice = new ADSLPortSpeedSyncService();
		Map<String, String> ADSLPortSpeedSyncMap = new HashMap<String, String>(); // 数据信息map

		BaseWsResponse queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(
				userId, productNativeNetId, "0001415");// 宽带账号查询

		if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
			return queryCrmUserInfoResponse;
		}
		
		// The CRM response carries a crmUserInfoMap whose productInfo entry supplies the account
		// number that becomes the relate code for the resource query below.
		Map<String, ProductInfoVO> map = (Map<String, ProductInfoVO>) queryCrmUserInfoResponse.getHashMap() .get("crmUserInfoMap");
		ProductInfoVO productInfo = map.get("productInfo");
		String accNbr = productInfo.getAccNbr();
		
		// Without an account number no further service is called; data_info and an opType-specific
		// item4 message are returned in the map instead.
		if(TextUtils.isEmpty(accNbr)) {
			
			ADSLPortSpeedSyncMap.put("data_info", "宽带帐号不存在");
			if(opType.equals("3")){
				ADSLPortSpeedSyncMap.put("item4", "调用CRM接口,CRM接口提示宽带帐号不存在,不允许ADSL端口速率同步,请核实宽带帐号");
			}
			else{
				ADSLPortSpeedSyncMap.put("item4", "调用CRM接口,CRM接口提示宽带帐号不存在,不允许速率同步,请核实宽带帐号");
			}
			response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
			
		}else {
			RelateCodeVO vo = new RelateCodeVO();
			vo.setRelateCode(accNbr);
			vo.setNativenetId(productNativeNetId);
			vo.setProdSpec("2");
			
			//调用资源信息查询接口
			BaseWsResponse TelLineInfResponse = new TelLineInfService().queryUserBSSInfo(vo);
			
			if (FaultCodeUtils.isEmptyFaultCode(TelLineInfResponse)) {
				return TelLineInfResponse;
			}
			
			//获取相应报文
			Map<String, Object> resResourceMap = (Map<String, Object>) TelLineInfResponse.getHashMap().get("resultMap");
			TelLineInfVO resultVo = (TelLineInfVO) resResourceMap .get("resultVo");

			String prodDownMaxRate = resultVo.getProdDownMaxRate();
			String prodUpMaxRate = resultVo.getProdUpMaxRate();
			// Both rates must be non-null and non-empty; if either is missing, the else branch at
			// the end builds a refusal message and the sync service is not called.
			if(prodUpMaxRate !=null && !"".equalsIgnoreCase(prodUpMaxRate) && (prodDownMaxRate !=null && !"".equalsIgnoreCase(prodDownMaxRate))) {
				//如果速率为M结束，需要取其中数字，并乘以1024，转换为K进行同步。
				if(prodDownMaxRate.endsWith("M") || prodDownMaxRate.endsWith("m")){
					prodDownMaxRate = prodDownMaxRate.substring(0,prodDownMaxRate.length() - 1);
					prodDownMaxRate = String.valueOf(Math.round(Double.parseDouble(prodDownMaxRate) * 1024));
				}
				else if(prodDownMaxRate.endsWith("K") || prodDownMaxRate.endsWith("k")){
					prodDownMaxRate = prodDownMaxRate.substring(0,prodDownMaxRate.length() - 1);
				}
				if(prodUpMaxRate.endsWith("M") || prodUpMaxRate.endsWith("m")){
					prodUpMaxRate = prodUpMaxRate.substring(0,prodUpMaxRate.length() - 1);
					prodUpMaxRate = String.valueOf(Math.round(Double.parseDouble(prodUpMaxRate) * 1024));
				}
				else if(prodUpMaxRate.endsWith("K") || prodUpMaxRate.endsWith("k")){
					prodUpMaxRate = prodUpMaxRate.substring(0,prodUpMaxRate.length() - 1);
				}
				
				//调用ADSL端口速率同步接口
				BaseWsResponse raduisSyncResponse = ADSLPortSpeedSyncservice.ADSLPortSpeedSync(userId,productNativeNetId, areaId, opType,prodUpMaxRate,prodDownMaxRate);
				
				if (FaultCodeUtils.isEmptyFaultCode(raduisSyncResponse)) {
					return raduisSyncResponse;
				}
				
				// The sync response nests its value object under ADSLPortSpeedSync inside its own
				// ADSLPortSpeedSyncMap; item3 of that object is the result code checked next.
				ADSLPortSpeedSyncVO	ADSLPortSpeedSync	= (ADSLPortSpeedSyncVO) ((HashMap)raduisSyncResponse.getHashMap().get("ADSLPortSpeedSyncMap")).get("ADSLPortSpeedSync");
				
				if(ADSLPortSpeedSync.getItem3() == null || "".equalsIgnoreCase(ADSLPortSpeedSync.getItem3())) {
					ADSLPortSpeedSyncMap.put("data_info", "速率同步接口返回结果为空");
					response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
				}
				else {
					// Only an item3 of "0" is copied into data_info, which is exactly what
					// onPostExecute treats as success; any other code is replaced by a fixed
					// message.
					if("0".equalsIgnoreCase(ADSLPortSpeedSync.getItem3())) {
						ADSLPortSpeedSyncMap.put("data_info", ADSLPortSpeedSync.getItem3());	
						response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
					}
					else {
						ADSLPortSpeedSyncMap.put("data_info", "用户不在表里面");
						response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);				
					}
				}				
			}
			else {
				if(opType.equals("3")){
					ADSLPortSpeedSyncMap.put("data_info", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许ADSL端口速率同步!");
					ADSLPortSpeedSyncMap.put("item4", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许ADSL端口速率同步!");
				}
				else{
					ADSLPortSpeedSyncMap.put("data_info", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许速率同步!");
					ADSLPortSpeedSyncMap.put("item4", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许速率同步!");
				}
				response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
			}
					
		}
		
		return response;
	}
	
	/*
	 * 第二步、初始化进度条
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");

	}

	/*
	 * 第三步、结束进度条，返回数据
	 */
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		if (AlertDialogUtils.noNetDialog(result, context, proDialog)) {
			return;
		}
		// data_info comes from the map that doInBackground stored; it holds either the "0" copied
		// from item3 or one of the messages built there.
		String	data_info  	= (String) ((HashMap)result.getHashMap().get("ADSLPortSpeedSyncMap")).get("data_info");
		if (data_info != null && !"".equalsIgnoreCase(data_info) && "0".equalsIgnoreCase(data_info)) {
			
			if(opType.equals("3")){
				// 展示提交成功信息
				DialogUtil.displayWarning(context, "系统信息",  "ADSL端口速率同步成功", false, null);
			}
			else{
				// 展示提交成功信息
				DialogUtil.displayWarning(context, "系统信息",  "速率同步成功", false, null);
			}
			
			proDialog.dismiss();
			
		} else {
			// On failure the data_info text, such as the missing-account or empty-rate message, is
			// appended after the opType-specific failure prefix.
			if(opType.equals("3")){
				// 展示提交失败信息
				DialogUtil.displayWarning(context, "系统信息",  "ADSL端口速率同步失败:"+ data_info, false, null);
			}
			else{
				// 展示提交失败信息
				DialogUtil.displayWarning(context, "系统信息",  "速率同步失败:"+ data_info, false, null);
			}
				
			proDialog.dismiss();
		}
		proDialog.dismiss();
	
	}

}
