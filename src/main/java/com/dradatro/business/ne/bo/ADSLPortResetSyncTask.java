/*
 * Runs an ADSL port reset off the UI thread and reports the result in a dialog. onPreExecute first
 * shows a loading dialog that cannot be cancelled. doInBackground then calls the reset service
 * with the three values given to the constructor. onPostExecute reads the ADSLPortReset value
 * object from the response map to choose the message.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.ne.service.ADSLPortResetService;
import com.dradatro.business.ne.vo.ADSLPortResetVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class ADSLPortResetSyncTask extends  AsyncTask<String, Void, BaseWsResponse>  {

	private String userId; // 号码
	private String productNativeNetId;
	private String areaId; // 地区编码
	private Context context; // 上下文
	private LoadingDialog proDialog;
	// 实例化service对象，调用接口
	private ADSLPortResetService ADSLPortResetSer = null;

	public ADSLPortResetSyncTask(String userId, String productNativeNetId,
			String areaId, Context context) {
		super();
		this.userId = userId;
		this.productNativeNetId = productNativeNetId;
		this.areaId = areaId;
		this.context = context;

	}

	/*
	 * 第一步、定义一个后台独立线程，进行接口调用
	 */
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		// The service is created inside doInBackground, so its reset call runs on the worker
		// thread rather than the UI thread.
		ADSLPortResetSer = new ADSLPortResetService();

		// ADSL端口复位
		BaseWsResponse raduisSyncResponse = ADSLPortResetSer.ADSLPortReset(
				userId, productNativeNetId, areaId);

		return raduisSyncResponse;
	}

	/*
	 * 第二步、初始化进度条
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");

	}

	/*
	 * 第三步、结束进度条，返回数据
	 */
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		// noNetDialog inspects the response first; when it returns true, the method exits before
		// the value object is read from the map.
		if (AlertDialogUtils.noNetDialog(result, context, proDialog)) {
			return;
		}
		ADSLPortResetVO ADSLPortReset = (ADSLPortResetVO) result.getHashMap().get("ADSLPortReset");
		
		// An empty original error info is shown as a generic interface error; otherwise the text
		// in item4 of the value object is what the user sees.
		if(TextUtils.isEmpty(ADSLPortReset.getOriginal_error_info())){
			DialogUtil.displayWarning(context, "系统信息", "接口异常", false,null);
			proDialog.dismiss();
		}else{
		String data_info = ADSLPortReset.getItem4();
		DialogUtil.displayWarning(context, "系统信息", data_info, false,
				null);
		proDialog.dismiss();
		}
		
		proDialog.dismiss();

	}
	

}
