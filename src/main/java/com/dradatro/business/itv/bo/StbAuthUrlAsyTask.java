/*
 * Resets the STB authentication address for one device in the background and reports the outcome
 * only through a warning dialog. It opens no other screen and carries no state beyond the dialog.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.itv.service.StbAuthUrlService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 机顶盒认证地址重置
 */
public class StbAuthUrlAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private Context context;
	private StbAuthUrlService service;

	public StbAuthUrlAsyTask(Context context,LoadingDialog proDialog) {
		super();
		this.context = context;
		this.proDialog = proDialog;
	}
	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
		//---------机顶盒认证地址重置-----------
        service=new StbAuthUrlService();
        // Only param[0] goes to the service, so execute needs at least one device.
        BaseWsResponse resultResponse=service.getStbConfInfo(param[0]);
        return resultResponse;
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A new dialog is created only when the caller passed none.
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
			// An empty flag means timeout, and flags 0 and 1 both show the server's result text.
			// Any other non-empty flag shows a fixed reset-failed message, so each response that
			// gets past noNetDialog ends in a dialog.
			if (TextUtils.isEmpty(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}else if ("0".equals(result_flag) || "1".equals(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", (String) result.getHashMap().get("result"), false, null);
			}else{
                DialogUtil.displayWarning(context, "系统信息", "业务认证地址重置失败!", false, null);
			}
		}
	}
}
