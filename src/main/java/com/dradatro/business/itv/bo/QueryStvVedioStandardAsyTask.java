/*
 * Queries the video standard of one STB in the background. On success it opens
 * VideoStandardActivity with the full response map plus the queried device; otherwise it shows a
 * warning. doInBackground keeps the device in vo so onPostExecute can forward it.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.itv.activity.VideoStandardActivity;
import com.dradatro.business.itv.service.QueryStbVedioStandardService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

/**
 * 用户STB视频标准查询
 */
public class QueryStvVedioStandardAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private Context context;
	private QueryStbVedioStandardService service;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	private DEVInfoVO vo;
	public QueryStvVedioStandardAsyTask(Context context,LoadingDialog proDialog) {
		super();
		this.context = context;
		this.proDialog = proDialog;
}
	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
        //---------用户STB视频标准查询-----------
		vo=param[0];
		service=new QueryStbVedioStandardService();
		// Only param[0] is queried; any further arguments are ignored.
		BaseWsResponse resultResponse=service.queryStbVideoStandard(param[0]);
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
			String result_flag=null;
			if(result.getHashMap().get("result_flag")!=null){
				result_flag = (String) result.getHashMap().get("result_flag");
			}
			// An empty flag means timeout. Flag 0 shows the server's result text, flag 1 opens the
			// screen, and any other flag shows nothing.
			if (TextUtils.isEmpty(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}else if ("0".equals(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", (String) result.getHashMap().get("result"), false, null);
			}else if("1".equals(result_flag)){
				HashMap<String, Object> resultMap=result.getHashMap();
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				// The entire response map is forwarded, so the activity gets every entry the
				// service returned, including result_flag and result.
				bundle.putSerializable("resultMap", resultMap);
				bundle.putSerializable("DEVInfoVO", vo);
				it.putExtra("bundle", bundle);
				it.setClass(context, VideoStandardActivity.class);
				context.startActivity(it);
			}
		}
	}
}
