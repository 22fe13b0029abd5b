/*
 * Fetches the main board list in the background behind a non-cancelable loading dialog, then opens
 * BoardListActivity with the whole response map. onPreExecute builds and shows the dialog on the
 * UI thread, and doInBackground calls BoardListService. onPostExecute dismisses the dialog and
 * navigates only if AlertDialogUtils.noNetDialog returns false for the result.
 */
package com.dradatro.bbs.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.bbs.activity.BoardListActivity;
import com.dradatro.bbs.service.BoardListService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;

public class BoardListAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private BoardListService service;
	private Context context;

	public BoardListAsyTask(Context context) {
		this.context = context;
	}

	@Override
	protected BaseWsResponse doInBackground(Void... args) {
		service = new BoardListService();
		return service.getMainBoardList();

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

			ArrayList list = (ArrayList) result.getHashMap().get("boardlist");
			Intent intent = new Intent();

			Bundle bundle = new Bundle();
			// The full response map, not just the board list, is passed under "BoardMap" inside
			// the "bundle" extra.
			bundle.putSerializable("BoardMap", result.getHashMap());
			intent.putExtra("bundle", bundle);
			intent.setClass(context, BoardListActivity.class);
			context.startActivity(intent);
		}
	}
}
