/*
 * Loads one page of bills off the main thread and merges it into the activity's list. At
 * construction it asks the adapter for the next page number; a value of 1 makes it a first-page
 * load. A first-page load shows a blocking loading dialog, attaches the adapter and scroll
 * listener, and warns when the list is empty. Later pages only append rows and, on the last page,
 * replace the loading footer with the finished footer. Subclasses implement doInBackground and may
 * override onComplete.
 */
package com.dradatro.bill.common.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

public abstract class BillListBaseAsyTask<T extends BaseVO,Params, Progress> extends
		AsyncTask<Params, Progress, Page<T>> {
	protected BillListBaseActivity<T,Params, Progress> context = null;
	protected BillListBaseAdapter<T> dataAdapter = null;
	protected LoadingDialog pd_firstEntry = null;
	protected boolean isFirstCall = false;

	public BillListBaseAsyTask(BillListBaseActivity<T,Params, Progress> context) {
		this.context = context;
		this.dataAdapter = context.dataAdapter;
		// Decided once, here, so the task must be built after any cleanData; getBillData builds it
		// in that order.
		isFirstCall = isFirstPage();
	}

	protected boolean isFirstPage() {
		return dataAdapter.getNextPageNum() == 1 ? true : false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isFirstCall) {
			pd_firstEntry = new LoadingDialog(context);
			pd_firstEntry.setCancelable(false);
			pd_firstEntry.getWindow().setLayout(0,0);
			pd_firstEntry.show();
			pd_firstEntry.setLoadingName(context.getResources().getString(R.string.meg));
		}
	}

	@Override
	protected void onPostExecute(Page<T> result) {
		super.onPostExecute(result);
		if (isFirstCall) {
			pd_firstEntry.dismiss();
		}
		if (isFirstCall) {
			firstPageProcess(result);
		} else {
			nextPageProcess(result);
		}
		// Called after either path for every load that completes without being cancelled,
		// including one with a null result.
		onComplete(result);
	}
	@Override
	protected void onCancelled() {
		// A reload replaced this task: only its first-page dialog is closed.
		if (pd_firstEntry != null) pd_firstEntry.dismiss();
	}

	public void onComplete(Page<T> result){
		
	}

	/**
	 * 首次请求数据处理
	 * 
	 * @param result
	 */
	protected void firstPageProcess(Page<T> result) {
		if (result != null) {
			result.getResultCode();
		}
		List<T> currPageList = (result==null?null:result.getResult());
		if (currPageList != null && currPageList.size() > 0) { 
			ListView billListView = context.getBillListView();
			// The loading footer is added before setAdapter, because older Android versions accept
			// footers only before an adapter is set.
			billListView.addFooterView(context.getLoadingFooter(), null,
					false);
			billListView.setAdapter(dataAdapter);
			billListView.setOnScrollListener(context);				
				
			dataAdapter.addBillDatas(result);
			// A single page holds every row, so the loading footer is removed at once and no
			// finished footer is shown.
			if (!dataAdapter.hasNextPage()) {
				billListView.removeFooterView(context.getLoadingFooter());
			}
			dataAdapter.notifyDataSetChanged();
		} else {
			DialogUtil.displayWarning(context, "系统信息", "当前列表为空！", false, null);
		}
	}

	/**
	 * 下一页请求数据处理
	 * 
	 * @param result
	 */
	protected void nextPageProcess(Page<T> result) {
		List<T> currPageList = (result==null?null:result.getResult());
		// An empty or null later page changes nothing: currPageNum stays the same, so the scroll
		// guard in the activity keeps that page from being requested again.
		if (currPageList != null && currPageList.size() > 0) { 
			dataAdapter.addBillDatas(result);
			if (!dataAdapter.hasNextPage()) {
				ListView billListView = context.getBillListView();
				billListView.removeFooterView(context.getLoadingFooter());
				// Added only when no footer remains, so the finished footer never appears twice.
				if(billListView.getFooterViewsCount() < 1){
					billListView.addFooterView(context.getFinishFooter(), null, false);
				}				
			}
			dataAdapter.notifyDataSetChanged();
		}
	}
}
