/*
 * Loads the child boards of one parent board in the background behind a loading dialog and keeps
 * them in boardlist. The parent id is the first execute argument. Once noNetDialog accepts the
 * result, the response's "boardlist" entry is stored for getBoardlist.
 */
package com.dradatro.bbs.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.bbs.service.GetChildBoardListService;
import com.dradatro.bbs.vo.BoardVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

public class GetChildBoardListAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
	private LoadingDialog proDialog;
	private GetChildBoardListService service;
	private Context context;
	private String parentId;
	List<BoardVO> boardlist=null;

	public GetChildBoardListAsyTask(Context context) {
		this.context = context;
	}

	public List<BoardVO> getBoardlist() {
		return boardlist;
	}

	public void setBoardlist(List<BoardVO> boardlist) {
		this.boardlist = boardlist;
	}

	@Override
	protected BaseWsResponse doInBackground(String... args) {
		service = new GetChildBoardListService();
		// execute must be given at least one argument, or this index throws.
		parentId=args[0];
		return service.getChildBoardList(parentId);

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
			// Set on the UI thread only after the task completes, so getBoardlist returns null or
			// an earlier list until then.
			boardlist = (List<BoardVO>) result.getHashMap().get("boardlist");
		}
	}
}
