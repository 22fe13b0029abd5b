/*
 * Runs one network operation for a product, area and user on a background thread and then reports
 * the outcome in a dialog. onPreExecute shows a loading dialog that cannot be cancelled.
 * doInBackground builds the request map and calls the service's commQuery. onPostExecute dismisses
 * the dialog and reads the response.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class IpossOperateAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

	private Context context = null;
	private String productNativeNetId = null;
	private String areaId = null;
	private String userId = null;
	private LoadingDialog proDialog = null;
	String opType = null;
	private Map<String, String> paramMapOther = null;
	public IpossOperateAsyTask(Context context, String productNativeNetId, String areaId, String userId, String opType, Map<String,String> paramMapOther){
		this.context = context;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.userId = userId;
		this.opType = opType;
		this.paramMapOther = paramMapOther;
	}
	@Override
	protected void onPostExecute(BaseWsResponse result) 
	{		
		proDialog.dismiss();
		// An error dialog is shown when there is no response or its fault code is non-empty. Only
		// a null or empty fault code goes on to read the result map.
		if(result == null || (result.getFaultCode() == null || result.getFaultCode().equals("")) == false){//接口异常抛出
			DialogUtil.displayError(context, "接口异常,请重试！", null); 
		}else {
			try{
				// Any failure in the cast or lookup below lands in the catch and shows the same
				// error as a failed call. This includes a missing value object.
				IpossOperateVO ipossOperateVO = (IpossOperateVO)result.getHashMap().get("ipossOperateVO");				
				// Only an original error code of exactly "0" counts as success. Any other code
				// shows the returned error info as a warning.
				if(!TextUtils.isEmpty(ipossOperateVO.getOriginal_error_code()) && "0".equals(ipossOperateVO.getOriginal_error_code())){
					DialogUtil.displaySucess(context, 
							"操作成功！",
							null);
				}else{
					DialogUtil.displayWarning(
							context, 
							"系统信息", 
							ipossOperateVO.getOriginal_error_info(), 
							false,
							null);
				}
			}catch(Exception e){
				DialogUtil.displayError(context, "接口异常,请重试！", null);
			}
		}
		
	}

	@Override
	protected void onPreExecute()
	{
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}
 
	@Override
	protected BaseWsResponse doInBackground(String... params)
	{		
		IpossOperateService service = new IpossOperateService();		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userId", userId);
		paramMap.put("productNativeNetId", productNativeNetId);
		paramMap.put("areaId", areaId);
		paramMap.put("opType", opType);
		paramMap.put("deviceIp", "");
		// Added last, so any key in paramMapOther replaces the fixed entry of the same name set
		// above.
		paramMap.putAll(paramMapOther);
		return service.commQuery(paramMap);
	}
}
