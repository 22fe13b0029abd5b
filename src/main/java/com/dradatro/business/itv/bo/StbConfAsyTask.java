/*
 * Fetches the configuration of one STB in the background. On the UI thread it then shows the
 * server's message or opens UserConfActivity with the returned StbConfInfoVO. The outcome comes
 * from result_flag inside the StbConfInfoVO stored under key stbConfInfoVO, not from a top-level
 * flag.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.itv.activity.UserConfActivity;
import com.dradatro.business.itv.service.StbConfInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.business.itv.vo.StbConfInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 机顶盒配置信息
 */
public class StbConfAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	/**
	 * The caller supplies this dialog, or onPreExecute creates it when null; onPostExecute
	 * dismisses it first.
	 */
	private LoadingDialog proDialog;
	private Context context;
	private StbConfInfoService service;

	public StbConfAsyTask(Context context,LoadingDialog proDialog) {
		super();
		this.context = context;
		this.proDialog = proDialog;
	}
	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
        //---------机顶盒配置信息-----------
		service=new StbConfInfoService();
		// Only param[0] is sent, so execute needs at least one DEVInfoVO.
		BaseWsResponse resultResponse=service.getStbConfInfo(param[0]);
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
		if(!AlertDialogUtils.noNetDialog(result, context, proDialog)){
			StbConfInfoVO stbConfInfoVO=(StbConfInfoVO) result.getHashMap().get("stbConfInfoVO");
			// A null VO or an empty flag is shown as a timeout. Flag 0 shows its result text, flag
			// 1 opens the screen, and other flags show nothing.
			if(stbConfInfoVO!=null && !TextUtils.isEmpty(stbConfInfoVO.getResult_flag())){
				if("0".equals(stbConfInfoVO.getResult_flag())){
                    DialogUtil.displayWarning(context, "系统信息", stbConfInfoVO.getResult(), false, null);
				}else if("1".equals(stbConfInfoVO.getResult_flag())){
					// This reads the same map entry again, so stbConfInfoVO1 is the object already
					// checked above.
					StbConfInfoVO stbConfInfoVO1=(StbConfInfoVO) result.getHashMap().get("stbConfInfoVO");
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					// The VO travels as a Serializable under key stbConfInfoVO in the nested
					// bundle extra.
					bundle.putSerializable("stbConfInfoVO", stbConfInfoVO1);
					it.putExtra("bundle", bundle);
					it.setClass(context, UserConfActivity.class);
					context.startActivity(it);
				}
			}else{
                DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}

		}
	}
}
