/*
 * Loads fault details for a user on a background thread and, on success, opens a detail screen
 * with them. The opType chooses the path. "4" asks the service for bill detail info and leads to
 * IpossOperateFault. "8" asks for EPON fault info and leads to EponOperateFault2. onPostExecute
 * reads the value object from the service's own maps, not from the returned response, so the
 * operateService field set in doInBackground links the two steps. In both the "4" and "8" paths,
 * the loading dialog from onPreExecute is dismissed in every branch.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.ne.activity.EponOperateFault2;
import com.dradatro.business.ne.activity.IpossOperateFault;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * ipossOperateFault的rpc
 *
 */
public class IpossOperateFaultAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

	private String productNativeNetId;
	private String areaId;
	private Context context;
	private String userId ;
	private LoadingDialog proDialog;
	private IpossOperateService operateService; 
	/**
	 * Menu position handed to the detail screen under "operationtype".
	 */
	private Integer position;
	private String opType;
	/**
	 * String array passed through to the detail screen for its spinner.
	 */
	private String[] type;
	
	public IpossOperateFaultAsyTask(String userId, String productNativeNetId,
			String areaId, Context context,Integer position,String opType,String[] type) 
	{
		this.userId = userId;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.context = context;
		this.position = position;
		this.opType = opType;
		this.type = type;
	}


	@Override
	protected BaseWsResponse doInBackground(String... params)
	{
		BaseWsResponse resultResponse =null; 
		operateService = new IpossOperateService(); 
		// Any opType other than "4" or "8" leaves the response null.
		if("4".equals(opType)){
			 resultResponse = operateService.saBillDetailInfo(userId, productNativeNetId, areaId, opType); 
		  }else if("8".equals(opType)){
			  resultResponse = operateService.eponFaultInfo(userId, productNativeNetId, areaId, opType);
		  }
		return resultResponse; 
	}
	
	@Override
	protected void onPostExecute(BaseWsResponse result)
	{
		// Everything below runs only when noNetDialog returns false for this response.
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog))
		{
		
			if("4".equals(opType)){
			IpossOperateVO ipossVO = (IpossOperateVO)operateService.getMap().get("ipossOperateVO");
			String error_code = ipossVO.getOriginal_error_code();
			// Code "0" is success. The value object, position and spinner array are bundled, and
			// the detail activity is started before the dialog is dismissed.
			if("0".equalsIgnoreCase(error_code)){			
				Intent intentFault= new Intent();
				Bundle bundleFault = new Bundle();
				bundleFault.putSerializable("ipossVO", ipossVO);
				bundleFault.putInt("operationtype", position);
				bundleFault.putStringArray("IpossFaultSpinnerArray", type);
				intentFault.putExtra("bundleFault", bundleFault);
	        	intentFault.setClass(context, IpossOperateFault.class);
	        	context.startActivity(intentFault);
	        	proDialog.dismiss();
			}else{
				error_code = ipossVO.getOriginal_error_code();
				// Code "3" gets a fixed message. Any other code, including null, shows the
				// returned error info, or a fixed fallback text when that info is null or empty.
				if(error_code !=null && error_code.equals("3")){
					DialogUtil.displayWarning(context, "系统信息", "用户不在表里！", false,null);
					proDialog.dismiss();
				}else{
					String err_info = ipossVO.getOriginal_error_info();
					if(err_info == null || err_info.equals("")){
						err_info = "用户不在表里";
					}
					DialogUtil.displayWarning(context, "系统信息",err_info , false,null);
					proDialog.dismiss();
				}
			   }
			}else if("8".equals(opType)){
				
				EponOperateFaultVO eponFaultVO = (EponOperateFaultVO)operateService.getEponMap().get("eponFaultVO");
				String error_code = eponFaultVO.getOriginal_error_code();
				if("0".equalsIgnoreCase(error_code)){			
					Intent intentFault= new Intent();
					Bundle bundleFault = new Bundle();
					bundleFault.putSerializable("eponFaultVO", eponFaultVO);
					bundleFault.putInt("operationtype", position);
					// This key differs from the "4" branch's "IpossFaultSpinnerArray", so each
					// detail screen must read its own key.
					bundleFault.putStringArray("EpossFaultSpinnerArray", type);
					intentFault.putExtra("bundleFault", bundleFault);
		        	intentFault.setClass(context, EponOperateFault2.class);
		        	context.startActivity(intentFault);
		        	proDialog.dismiss();
				}else{
					error_code = eponFaultVO.getOriginal_error_code();
					// Same split as the "4" branch. Code "3" gets a fixed message, and other codes
					// show the returned info or the fixed fallback when it is null or empty.
					if(error_code !=null && error_code.equals("3")){
						DialogUtil.displayWarning(context, "系统信息", "用户不在表里！", false,null);
						proDialog.dismiss();
					}else{
						String err_info = eponFaultVO.getOriginal_error_info();
						if(err_info == null || err_info.equals("")){
							err_info = "用户不在表里";
						}
						DialogUtil.displayWarning(context, "系统信息",err_info , false,null);
						proDialog.dismiss();
					}
				   }
				
				
				
			}
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}
	
	
	
}
