/*
 * Sends an EPON up operation for the user through IpossEponUpOperateService on a background
 * thread, passing the fixed value "6", and then shows the service's message. onPreExecute shows a
 * loading dialog that cannot be cancelled. onPostExecute takes the parsed IpossOperateVO from the
 * service's map, not from the returned response.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.ne.service.IpossEponUpOperateService;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class EponUpOperateAsyTask extends AsyncTask<String, Void,BaseWsResponse> {

	private String userId;
	private String productNativeNetId;
	private String areaId;
	private Context context;
	private LoadingDialog proDialog;

	/**
	 * Set in doInBackground and read in onPostExecute, so onPostExecute relies on the background
	 * call having run.
	 */
	private IpossEponUpOperateService service;

	public EponUpOperateAsyTask(String userId, String productNativeNetId,String areaId,Context context) {
		this.userId = userId;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.context=context;

	}

	@Override
	protected BaseWsResponse doInBackground(String... params) {
     service = new IpossEponUpOperateService();

		BaseWsResponse result = service.IpossEponUpOperate(userId,productNativeNetId,areaId,"6");

		return result;
	}


	@Override
	protected void onPostExecute(final BaseWsResponse result) {

		if (AlertDialogUtils.noNetDialog(result, context, proDialog)){
			return;
		}

		IpossOperateVO ipossOperateVO = (IpossOperateVO)service.getMap().get("ipossOperateVO");

		String data_info = ipossOperateVO.getOriginal_error_info();

		// A non-empty original error info shows item4. An empty one shows "接口异常".
		if(!TextUtils.isEmpty(data_info)){
			DialogUtil.displayWarning(context, "系统消息", ipossOperateVO.getItem4() , false, null);
		}else {
			DialogUtil.displayWarning(context, "系统消息", "接口异常" , false, null);
		}
		// The dismiss is reached only when noNetDialog returned false.
		proDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");

	}
}
