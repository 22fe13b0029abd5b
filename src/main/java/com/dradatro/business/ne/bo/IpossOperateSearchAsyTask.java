/*
 * Queries EPON information for a user on a background thread. It then opens the IpossOperateSearch
 * screen with the result, or shows a warning carrying the returned error info. The service is
 * created in doInBackground and its map is read in onPostExecute, so the field links the two
 * steps. Once a response passes the noNetDialog check, the loading dialog from onPreExecute is
 * dismissed in both outcomes.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.ne.activity.IpossOperateSearch;
import com.dradatro.business.ne.service.IpossEponQueryOperateService;
import com.dradatro.business.ne.vo.EPONInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class IpossOperateSearchAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
	
	private String productNativeNetId;
	private String areaId;
	private Context context;
	private String userId ;
	private LoadingDialog proDialog;
	private IpossEponQueryOperateService service;
	private Integer position;
	private String[] type;
	
	
	public IpossOperateSearchAsyTask(String userId, String productNativeNetId,
			String areaId, Context context, Integer position, String[] type) {
		this.userId = userId;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.context = context; 
		this.position = position;
		this.type = type;
	}

	@Override 
	protected BaseWsResponse doInBackground(String... params)
	{
		service = new IpossEponQueryOperateService();
        // The operation type is fixed at "8" here rather than taken from the caller.
        BaseWsResponse resultResponse = service.ipossEponQueryOperate(userId, productNativeNetId, areaId, "8");
		return resultResponse;
	}
 
	@Override
	protected void onPostExecute(BaseWsResponse result) 
	{
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog))
		{
			// The value object comes from the service's map under "eponInfoVO", not from the
			// returned response.
			EPONInfoVO eponVO = (EPONInfoVO)service.getMap().get("eponInfoVO");
			String error_code = eponVO.getOriginal_error_code();
			// Only an exact "0" is success. Any other code, including null, shows a warning with
			// the returned info appended to a fixed prefix.
			if("0".equals(error_code)){
			    Intent intent = new Intent();
		        Bundle bundle = new Bundle();
		        bundle.putSerializable("eponVO", eponVO);
		        bundle.putInt("operationtype", position);
		        bundle.putStringArray("IpossSearchSpinnerArray", type);
		        // The bundle travels under the key "bundle", which the search screen has to read.
		        intent.putExtra("bundle", bundle);
		        intent.setClass(context, IpossOperateSearch.class);
		        context.startActivity(intent);
		        proDialog.dismiss(); 
			}else{
				DialogUtil.displayWarning(
						context, 
						"系统信息", 
						"获取失败."+eponVO.getOriginal_error_info(), 
						false,
						null);
				proDialog.dismiss();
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
