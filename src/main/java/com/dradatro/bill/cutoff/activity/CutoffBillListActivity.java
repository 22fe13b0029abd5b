/*
 * Shows a paged list of cutoff bills fetched from a web service for the logged-in user, and loads
 * more pages as the user scrolls to the bottom. Each fetch runs in a GetBillListAsyncTask. The
 * task reads the adapter's next page number and sends it with the user id, the page size and any
 * query conditions held in asyncTaskParams. It then appends the returned Page to the adapter. A
 * footer under the list switches between a loading indicator, a no-more-bills prompt and a
 * not-found prompt. Starting the activity, refreshing and confirming a search all clear the
 * adapter before a fresh fetch, and pageNum stops scrolling from requesting the same page twice.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cutoff.service.GetCutoffBillListParser;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 割接资源工单列表
 *
 */
public class CutoffBillListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private ListView mListView;

    private BillListBaseAdapter<CutoffBillVO> mBaseAdapter;
    /**
     * These three footer views are hidden in onPreExecute, and onPostExecute then shows the one
     * that fits the result.
     */
    private View mNoMoreBillPrompt;
    private View mLoadingIndicator;
    private View mBillNotFound;

    /**
     * Index of the last visible row in the ListView, counting the footer, recomputed on every
     * scroll callback.
     */
    protected int lastVisibleItem = 0; // 要加载下一页数据时需要知道当前已经显示到了第N个数据
    /**
     * Reset to 0 whenever the list is reloaded, so the first scroll request after a reload is
     * never suppressed by a stale page number.
     */
    private int pageNum = 0; // 如果在要求加载下一页数据时页数跟前次请求的页数一样，则不请求

    // 查询条件，无论访问第几页，查询条件一直存在
    private Map<String, String> asyncTaskParams;

    /**
     * These ids are passed to showDialog, and onCreateDialog only adds content for DIALOG_QUERY.
     */
    private static final int DIALOG_ORDER = 1; // 排序
    private static final int DIALOG_QUERY = 2;// 查询

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_listview);

        mListView = (ListView) findViewById(R.id.bill_cutoff_listview);
        Button back = (Button) findViewById(R.id.bill_cutoff_header_back);
        back.setOnClickListener(this);
        Button sort = (Button) findViewById(R.id.bill_cutoff_header_sort);
        sort.setOnClickListener(this);
        Button query = (Button) findViewById(R.id.bill_cutoff_header_query);
        query.setOnClickListener(this);
        Button refresh = (Button) findViewById(R.id.bill_cutoff_header_refresh);
        refresh.setOnClickListener(this);

        // The footer is added before setAdapter is called, which older Android releases require.
        View footerView = getLayoutInflater().inflate(R.layout.bill_cutoff_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_cutoff_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_cutoff_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_cutoff_listview_notfound);
        mListView.addFooterView(footerView);

        mBaseAdapter = new CutoffBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnScrollListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first launch and on each return to the activity, so the list is rebuilt
        // every time it becomes visible, reusing the last query conditions. On first start
        // asyncTaskParams is still null, and doInBackground then skips the condition loop.
        mBaseAdapter.cleanData();
        pageNum = 0;
        new GetBillListAsyncTask().execute(asyncTaskParams);
        mBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_cutoff_header_back:
                finish();
                break;
            case R.id.bill_cutoff_header_query:
                // Only pageNum is reset here; the list itself is cleared when the query dialog is
                // confirmed.
                pageNum = 0;
                showDialog(DIALOG_QUERY);
                break;
            case R.id.bill_cutoff_header_sort:
                pageNum = 0;
                showDialog(DIALOG_ORDER);
                break;
            case R.id.bill_cutoff_header_refresh:
                mBaseAdapter.cleanData();
                mBaseAdapter.notifyDataSetChanged();
                pageNum = 0;
                // An empty map replaces the query conditions, so refresh drops any search entered
                // in the query dialog.
                asyncTaskParams = new HashMap<String, String>();
                new GetBillListAsyncTask().execute(asyncTaskParams);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With no header, the footer sits at position getCount(), so equality means the footer is
        // the last visible row. For example, 10 bills fill positions 0 to 9 and the footer is at
        // 10; first visible 5 with 6 rows visible gives 10. Checking only when scrolling goes idle
        // keeps the check from firing during a fling.
        if (lastVisibleItem == mBaseAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (mBaseAdapter.hasNextPage() && mBaseAdapter.getNextPageNum() != pageNum) // 如果在要求加载下一页数据时页数跟前次请求的页数一样，则不请求
            {
                // pageNum is set before the task starts, so another idle event at the bottom while
                // this request is pending sees the same number and does nothing.
                pageNum = mBaseAdapter.getNextPageNum();
                new GetBillListAsyncTask().execute(asyncTaskParams);
            }
        }
    }

    /**
     * Runs one page request off the UI thread. onPreExecute and onPostExecute run on the UI thread
     * around it and manage the loading feedback and the adapter update.
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<CutoffBillVO>> {
        private LoadingDialog mLoadingDialog;
        /**
         * Each task is a new instance, so this starts false. onPreExecute sets it for a first
         * load, and doInBackground reads it to request page 1 explicitly.
         */
        protected boolean isFirstCall = false; // 记录本次是否第一次调用网络读取方法

        @Override
        protected Page<CutoffBillVO> doInBackground(Map<String, String>... params) {
            int currPage;
            if (isFirstCall) {
                currPage = 1;
            } else {
                currPage = mBaseAdapter.getNextPageNum();
            }

            Page<CutoffBillVO> bills = null;
            TemplateData templateData = new TemplateData();
            // 根据登录后的用户id
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
            templateData.putString("QUERYTYPE", "current");

            // 加入查询条件
            if ((params != null) && (params[0] != null)) {
                // Copies each query condition into the request under its own key; empty strings
                // from blank dialog fields are sent as they are.
                Iterator<Map.Entry<String, String>> iter = params[0].entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }
            WsCaller<CutoffBillVO> wsCaller = new WsCaller<CutoffBillVO>(templateData, Session.currUserVO.loginName, new GetCutoffBillListParser());
            BaseWsResponse billResponse = wsCaller.invoke("cutoffBill_getBillList");
            // The page is taken from the response's "page" entry with an unchecked cast; a null
            // here is handled in onPostExecute as not found.
            bills = (Page<CutoffBillVO>) billResponse.getHashMap().get("page");
            return bills;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 隐藏列表底部的提示
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            if (mBaseAdapter != null) {
                // A next page of 1 counts as a first load and gets the loading dialog; any later
                // page only shows the footer indicator.
                if (mBaseAdapter.getNextPageNum() == 1) { // 第一次读取数据，显示MEG
                    mLoadingDialog = new LoadingDialog(CutoffBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    this.isFirstCall = true;
                } else { // 其他情况时在列表底部显示“loading”
                    // loading View可见
                    if (mLoadingIndicator != null) {
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Page<CutoffBillVO> result) {
            super.onPostExecute(result);

            // The page number is read before addBillDatas, the same way onPreExecute decided, so
            // the feedback that was shown is the one that gets hidden.
            if ((mBaseAdapter.getNextPageNum() == 1) && (mLoadingDialog != null)) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }

            // A null page or a total of zero shows the not-found footer and leaves the adapter
            // untouched.
            if ((result == null) || (result.getTotalCount() == 0)) // 接口返回的是page，查询到的数据为空
            {
                mBillNotFound.setVisibility(View.VISIBLE);
            } else {
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();

                // 没有下一页数据时，设置list footer view可见
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Activity.showDialog calls this only the first time for each id and then reuses the dialog.
     * The fields captured below therefore belong to that one view and keep their text between
     * searches.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case DIALOG_QUERY: {
                LayoutInflater inflater = LayoutInflater.from(this);
                final View dialogView = inflater.inflate(R.layout.bill_cutoff_query, null);
                builder.setView(dialogView);
                builder.setIcon(R.drawable.bill_menu_search);
                builder.setTitle("工单搜索");

                final EditText projectName = (EditText) dialogView.findViewById(R.id.bill_cutoff_projectName);
                final EditText createPersonName = (EditText) dialogView.findViewById(R.id.bill_cutoff_createPersonName);
                // 割接开始时间
                final EditText cutoverBeginTime = (EditText) dialogView.findViewById(R.id.bill_cutoff_cutoverBeginTime);
                // A DateTimeDialog is created for each time field with the pattern yyyy-MM-dd
                // HH:mm, and no reference to it is kept here.
                new DateTimeDialog(this, cutoverBeginTime, "yyyy-MM-dd HH:mm");
                // 割接结束时间
                final EditText cutoverEndTime = (EditText) dialogView.findViewById(R.id.bill_cutoff_cutoverEndTime);
                new DateTimeDialog(this, cutoverEndTime, "yyyy-MM-dd HH:mm");

                builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new map is stored in the field, so later scroll pages and onStart
                        // reloads reuse these conditions. BILLSTATUS and CUTOVERTYPE are always
                        // sent empty.
                        asyncTaskParams = new HashMap<String, String>();
                        asyncTaskParams.put("PROJECTNAME", projectName.getText().toString());
                        asyncTaskParams.put("APPLYID", createPersonName.getText().toString());
                        asyncTaskParams.put("CUTOVERBEGINTIME", cutoverBeginTime.getText().toString());
                        asyncTaskParams.put("CUTOVERENDTIME", cutoverEndTime.getText().toString());
                        asyncTaskParams.put("BILLSTATUS", "");
                        asyncTaskParams.put("CUTOVERTYPE", "");

                        // No notifyDataSetChanged follows this call; the list repaints when
                        // onPostExecute notifies after the new page arrives.
                        mBaseAdapter.cleanData();

                        new GetBillListAsyncTask().execute(asyncTaskParams);
                        dialog.dismiss();
                    }
                });
            }
            break;
        }
        dialog = builder.create();
        return dialog;
    }

}
