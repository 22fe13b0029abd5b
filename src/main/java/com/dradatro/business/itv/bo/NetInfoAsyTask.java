/*
 * Queries network information for one STB device in the background. On the UI thread it then shows
 * the server's message or opens NetInfoActivity with the returned NetInfoVO. Unlike the map-flag
 * tasks, the outcome comes from result_flag inside the NetInfoVO stored under key netInfo.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.itv.activity.NetInfoActivity;
import com.dradatro.business.itv.service.NetrInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.business.itv.vo.NetInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 机顶盒上网信息查询
 */
public class NetInfoAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	/**
	 * This dialog is supplied by the caller or created in onPreExecute, and it is dismissed when
	 * the result arrives.
	 */
	private LoadingDialog proDialog;
	private Context context;
	private NetrInfoService service;
	public NetInfoAsyTask(Context context,LoadingDialog proDialog) {
		super();
		this.context = context;
		this.proDialog = proDialog;
	}
	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
        //---------机顶盒上网信息查询-----------
		service=new NetrInfoService();
		// Only the first DEVInfoVO passed to execute is sent to the service.
		BaseWsResponse resultResponse=service.getNetInfo(param[0]);
		return resultResponse;
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (proDialog == null) {
			proDialog = new LoadingDialog(context);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("系统正在进行处理,请稍后...");
		}

	}
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		if(!AlertDialogUtils.noNetDialog(result, context,proDialog)){
			String resultStr;
			NetInfoVO netInfo=(NetInfoVO) result.getHashMap().get("netInfo");
			// A null NetInfoVO or an empty flag is treated as a timeout. Flag 0 shows its result
			// text, flag 1 opens the screen, and other flags show nothing.
			if(netInfo!=null && !TextUtils.isEmpty(netInfo.getResult_flag())){
				if("0".equals(netInfo.getResult_flag())){
					resultStr=netInfo.getResult();
                    DialogUtil.displayWarning(context, "系统信息", resultStr, false, null);
				}else if("1".equals(netInfo.getResult_flag())){

					Intent it = new Intent();
					Bundle bundle = new Bundle();
					// The whole NetInfoVO is passed as a Serializable inside the nested bundle
					// extra.
					bundle.putSerializable("netInfo", netInfo);
					it.putExtra("bundle", bundle);
					it.setClass(context, NetInfoActivity.class);
					context.startActivity(it);
				}
			}else{
                DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}

		}
	}
}
