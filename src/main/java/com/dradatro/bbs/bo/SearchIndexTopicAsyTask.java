/*
 * Runs a topic query chosen by mode in the background behind a loading dialog and reports the
 * outcome through warning dialogs. After noNetDialog accepts the response, the "result_flag" entry
 * picks the message. A missing or empty flag shows a timeout warning, "0" shows the server's
 * "result" text, and any other flag shows nothing.
 */
package com.dradatro.bbs.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.bbs.service.SearchIndexTopicService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class SearchIndexTopicAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private SearchIndexTopicService service;
	private Context context;
	/**
	 * Passed unchanged to the service call.
	 */
	private int mode;

	public SearchIndexTopicAsyTask(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	@Override
	protected BaseWsResponse doInBackground(Void... args) {
		service = new SearchIndexTopicService();
		return service.getTopicListByBoardId(mode);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(context);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理,请稍后...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		proDialog.dismiss();
		if (!AlertDialogUtils.noNetDialog(result, context, proDialog)) {
			String result_flag = null;
			// Checked for null first so that only a present value is cast; a value that is not a
			// String would still fail the cast.
			if(result.getHashMap().get("result_flag")!=null){
				result_flag = (String)result.getHashMap().get("result_flag");
			}
			if(TextUtils.isEmpty(result_flag)){
				DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}else if("0".equals(result_flag)){
				DialogUtil.displayWarning(context, "系统信息", (String)result.getHashMap().get("result"), false, null);
			}
		}
	}
}
