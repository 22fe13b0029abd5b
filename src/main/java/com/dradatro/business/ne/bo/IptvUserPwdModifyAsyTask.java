/*
 * Sends a new IPTV password for a user on a background thread and shows the service's reply as a
 * warning. The service created in doInBackground is read again in onPostExecute through its own
 * map, not through the returned response.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.ne.service.IptvUserPwdModifyService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

public class IptvUserPwdModifyAsyTask extends AsyncTask<String, Void, BaseWsResponse>{
	private IptvUserPwdModifyService service; 
	private String userId;
	private String userPwd;
	private Context  context;
	private LoadingDialog	  	proDialog ;
	
	public IptvUserPwdModifyAsyTask(String userId, String userPwd,Context  context)
	{
		this.userId = userId;
		this.userPwd= userPwd;
		this.context= context;
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... params)
	{
		service = new IptvUserPwdModifyService(); 
		return service.iptvUserPwdModify(userId, userPwd);
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) 
	{
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog ))
		{
			HashMap<String, Object> iptvUserPwdModifyMap = service.getMap();
			String resultStr = "";
			// A missing "result" entry is treated like an empty one, so both lead to the fixed
			// no-information message.
			if(iptvUserPwdModifyMap.get("result") != null)
			{
				resultStr= (String)iptvUserPwdModifyMap.get("result");
			}
			if("".equals(resultStr))//接口异常抛出
	        {
				DialogUtil.displayWarning(
						context, 
						"系统信息", 
						"接口无信息返回", 
						false,
						null);
	        }else
			{
				 // Any non-empty result shows the "description" entry, whatever the result value
				 // is.
				 DialogUtil.displayWarning(
						 context, 
						 "系统信息", 
						 (String)iptvUserPwdModifyMap.get("description"), 
						 false,
						 null);
			}
			// The dialog is dismissed only on this path, after a response passes the noNetDialog
			// check.
			proDialog.dismiss();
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
