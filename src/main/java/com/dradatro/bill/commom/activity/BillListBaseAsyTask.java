/*
 * Loads one page of bills in the background and applies it on the UI thread. At construction the
 * task checks the adapter's next page number to decide whether it is a first-page load. A
 * first-page load shows a loading dialog, attaches the adapter, the loading footer and the scroll
 * listener. A later page is appended, and when no page remains the loading footer is replaced by
 * the finished footer. Subclasses implement the background work and may override onComplete.
 */
package com.dradatro.bill.commom.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

/**
 * 异步查询分页数据的类
 */
public abstract class BillListBaseAsyTask<T extends BaseVO, Params, Progress> extends AsyncTask<Params, Progress, Page<T>> {
    /** 当前activity */
    protected BillListBaseActivity<T, Params, Progress> context = null;
    /** billlist的数据适配器 */
    protected BillListBaseAdapter<T> dataAdapter = null;
    /** 进度条 */
    protected LoadingDialog pd_firstEntry = null;
    /** 是否首次进入 */
    protected boolean isFirstCall = false;

    public BillListBaseAsyTask(BillListBaseActivity<T, Params, Progress> context) {
        // 初始化业务参数
        this.context = context;
        // Read here, so the activity's dataAdapter must already be set. isFirstCall is fixed now:
        // after cleanData the next page is 1, so the load counts as first.
        this.dataAdapter = this.context.dataAdapter;
        this.isFirstCall = isFirstPage();
    }

    /** 当前页是否为首页 */
    protected boolean isFirstPage() {
        return dataAdapter.getNextPageNum() == 1 ? true : false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isFirstCall) {
            pd_firstEntry = new LoadingDialog(context);
            pd_firstEntry.setCancelable(true);
            pd_firstEntry.getWindow().setLayout(0, 0);
            pd_firstEntry.show();
            pd_firstEntry.setLoadingName(context.getResources().getString(R.string.meg));
        }
    }

    @Override
    protected void onPostExecute(Page<T> result) {
        super.onPostExecute(result);
        // The dialog is closed before the result is applied.
        if (isFirstCall)
            pd_firstEntry.dismiss();

        if (isFirstCall)// 首页处理
            firstPageProcess(result);
        else
            // 下一页处理
            nextPageProcess(result);
        // Called for every finished load, including empty or null results.
        onComplete(result);
    }

    @Override
    protected void onCancelled() {
        // A reload replaced this task: only its first-page dialog is closed.
        if (pd_firstEntry != null) pd_firstEntry.dismiss();
    }

    /**
     * 方法没有结束之前，留一个位子给子类去做其他处理
     *
     * @param result
     */
    public void onComplete(Page<T> result) {
    }

    /** 首页处理 */
    protected void firstPageProcess(Page<T> result) {
        // A null result is handled as an empty list.
        List<T> contentList = result == null ? null : result.getResult();
        if (contentList != null && contentList.size() > 0) {
            ListView listView = context.getBillListView();
            // 配置listView
            listView.addFooterView(context.getLoadingFooter(), null, false);
            listView.setAdapter(dataAdapter);
            // Makes the activity's scroll handler request the following pages.
            listView.setOnScrollListener((context));
            // 配置数据
            dataAdapter.addBillDatas(result);
            if (!dataAdapter.hasNextPage())
                listView.removeFooterView(context.getLoadingFooter());

            dataAdapter.notifyDataSetChanged();
        } else {
            // 当前列表为空
            DialogUtil.displayWarning(context, "系统信息", "当前列表为空！",
                    false, null);
        }
    }

    /** 下页处理 */
    protected void nextPageProcess(Page<T> result) {
        List<?> otherList = result == null ? null : result.getResult();
        // An empty or null later page leaves the rows, the counters and the footers unchanged.
        if (otherList != null && otherList.size() > 0) {
            dataAdapter.addBillDatas(result);
            if (!dataAdapter.hasNextPage()) {
                ListView listView = context.getBillListView();
                listView.removeFooterView(context.getLoadingFooter());
                // The finished footer is added only when no footer is left, so it is never added
                // twice.
                if (listView.getFooterViewsCount() < 1)
                    listView.addFooterView(context.getFinishFooter(), null, false);
            }
            dataAdapter.notifyDataSetChanged();
        }
    }
}
