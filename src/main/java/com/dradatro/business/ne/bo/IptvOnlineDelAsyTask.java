/*
 * Deletes one online IPTV device token, identified by user and set-top box id, on a background
 * thread. The outcome is reported in a warning dialog. The loading dialog is created in
 * onPreExecute and dismissed first thing in onPostExecute.
 */
package com.dradatro.business.ne.bo;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.ne.service.IptvOnlienUserStateService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 删除IPTV在线用户
 *
 */
public class IptvOnlineDelAsyTask extends AsyncTask<String, Void, BaseWsResponse>
{
	private IptvOnlienUserStateService service;
	private String userId;
	private Activity context;
	private LoadingDialog proDialog;
	private String stbID;

	public IptvOnlineDelAsyTask(String userId, Activity context,String stbID)
	{
		this.userId =userId;
		this.context = context;
		this.stbID =stbID;
	}

	@Override
	protected BaseWsResponse doInBackground(String... params)
	{
		service = new IptvOnlienUserStateService();
		return  service.delIptvOnlineToken(userId, stbID);
	}
		
	@Override
	protected void onPostExecute(BaseWsResponse result)
	{
		proDialog.dismiss();	
		// A non-empty fault code shows a fixed failure message and returns without reading the
		// response map.
		if(result.getFaultCode()!=null&&!"".equals(result.getFaultCode()))
		{
			//接口异常抛出			
			DialogUtil.displayWarning(context, "系统信息", "IPTV在线删除失败！", false,null);
			return;
		}
		
		// Status and description are read from the response's map. Whatever the status, the
		// description is what gets shown.
		String status = (String) result.getHashMap().get("status");
		String description = (String) result.getHashMap().get("description");
		if(status!=null && "0".equals(status)){
			DialogUtil.displayWarning(
					context, "系统信息", description, false,null);
		
		}else{
			DialogUtil.displayWarning(
					context, "系统信息", description, false,null);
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
