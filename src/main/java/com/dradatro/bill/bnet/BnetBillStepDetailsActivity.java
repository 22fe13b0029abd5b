/*
 * Shows the processing steps of one broadband bill as a paged list. onCreate reads the bill and an
 * ordering map from the "billBundle" extra, builds a BnetBillStepAdapter and starts the first
 * BillStepDetailAsyncTask. The content view is set only after that first task finishes, in
 * onPostExecute, which attaches the list, footer and scroll listener once. Each task sends MAINSN,
 * ISHISTORY, PAGE, PAGESIZE, ORDERFLAG and the ordering entries to bnetBill_getBnetStepInfo and
 * appends the returned page. When the list is scrolled to the footer and left idle, and the
 * adapter reports another page, the next task starts, with mLoading preventing overlapping
 * requests.
 */
package com.dradatro.bill.bnet;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 宽带受理单步骤界面
 */
public class BnetBillStepDetailsActivity extends BaseActivity {
    /**
     * Stays null until the first result arrives, which makes it the flag for the one-time layout
     * and listener setup.
     */
    private ListView listView = null;
    private BnetBillVO bnetBillVO;
    private BillListBaseAdapter<BnetBillDetailInfoVO> mBaseAdapter;
    /**
     * The same ordering map is passed to every page request.
     */
    private Map<String, String> asyncTaskParams;

    /**
     * The footer holds three states (loading, no more data, not found), and each task shows one of
     * them.
     */
    View footerView;
    private View mLoadingIndicator;
    private View mNoMoreBillPrompt;
    private View mBillNotFound;
    
    
    /**
     * 当前最后一行在屏幕中的位置
     */
    protected int lastVisibleItem = 0;

    /**
     * 是否有分页请求正在进行
     */
    private boolean mLoading = false;
    
    
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        
        footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        
        // The launching intent must carry a "billBundle" extra; a missing bill inside it leaves
        // mainSn empty.
        bnetBillVO = (BnetBillVO) getIntent().getBundleExtra("billBundle").getSerializable("bnetBillVO");
        String mainSn = "";
        if(bnetBillVO != null){
            mainSn = bnetBillVO.getMainSn();
        }
        mBaseAdapter = new BnetBillStepAdapter(this, mainSn);
        
        // This map may be null, in which case doInBackground sends only the fixed keys.
        asyncTaskParams = (HashMap<String, String>) getIntent().getBundleExtra("billBundle").getSerializable("orderByMap");

        mBaseAdapter.cleanData();
        new BillStepDetailAsyncTask().execute(asyncTaskParams);
    }
    
    
    
    private class BillStepDetailAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<BnetBillDetailInfoVO>> {
        private LoadingDialog mLoadingDialog;
        /**
         * Set only when the first page is requested, and it forces PAGE to 1 in doInBackground.
         */
        protected boolean isFirstCall = false;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both end-of-list prompts are hidden before each request so a stale state is not
            // shown while loading.
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            
            if (mBaseAdapter != null) {
                // The first page shows a cancelable loading dialog; later pages show only the
                // footer spinner.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(BnetBillStepDetailsActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall = true;
                } else {
                    if (mLoadingIndicator != null)
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
        
        @Override
        protected Page<BnetBillDetailInfoVO> doInBackground(Map<String, String>... params) {
            int currPage;
            
            // Runs off the UI thread and reads the page number from the adapter.
            if (isFirstCall) {
                currPage = 1;
            }else{
                currPage = mBaseAdapter.getNextPageNum();
                
            }
            
            TemplateData templateData = new TemplateData();
            // With no bill, empty strings are still sent for MAINSN and ISHISTORY.
            if (bnetBillVO != null) {
                templateData.putString("MAINSN", bnetBillVO.getMainSn());
                templateData.putString("ISHISTORY", bnetBillVO.getIsHistory());
            }else{
                templateData.putString("MAINSN", "");
                templateData.putString("ISHISTORY", "");
            }
            
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.DETAIL_PAGE_SIZE));
            templateData.putString("ORDERFLAG", "ASC");
            
            // Ordering entries are added after the fixed keys, using only the first map argument.
            if (params != null && params[0] != null) {
                Set<Map.Entry<String, String>> entrys = params[0].entrySet();

                for (Iterator<Map.Entry<String, String>> it = entrys.iterator(); it.hasNext();) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(key, value);
                }
            }
            
            // Requires Session.currUserVO to be set to a logged-in user before the call.
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.userId, new GetBnetStepDetailsParserService());
            BaseWsResponse response = caller.invoke("bnetBill_getBnetStepInfo");
            // The page is taken from the response map under the key "page"; a missing entry yields
            // null, which onPostExecute shows as not found.
            return (Page<BnetBillDetailInfoVO>) response.getHashMap().get("page");
        }
        
        @Override
        protected void onPostExecute(Page<BnetBillDetailInfoVO> result) {
            super.onPostExecute(result);
            // Cleared first so the scroll listener can request the next page again.
            mLoading = false;
            
            // Checked before the new page is added to the adapter, so the dialog from the first
            // request is the one dismissed.
            if(mBaseAdapter.getNextPageNum()==1 && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }else{
                mLoadingIndicator.setVisibility(View.GONE);
            }
            
                

            // A null result or a total count of zero shows the not-found footer, on later pages as
            // well as the first.
            if(result!=null && result.getTotalCount()!=0){
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();
                // Checked after the new rows are added, so the "no more" prompt follows the latest
                // page.
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            }else{
                // 没有查询到数据
                mBillNotFound.setVisibility(View.VISIBLE);
            }
            
            // Only the first completion sets the layout and wires the list; later pages reuse it.
            if (listView == null) {
                setContentView(R.layout.bill_bnet_stepdetail);
                listView = (ListView) findViewById(R.id.bnet_bill_ListView);
                listView.addFooterView(footerView);
                listView.setAdapter(mBaseAdapter);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // The adapter count excludes the footer, so equality means the footer is
                        // visible. With 10 rows the footer sits at position 10, and onScroll
                        // values of first 3 and visible 8 give 10, which starts a load.
                        if (!mLoading && lastVisibleItem == mBaseAdapter.getCount() && scrollState == SCROLL_STATE_IDLE && mBaseAdapter.hasNextPage()) {
                            mLoading = true;
                            new BillStepDetailAsyncTask().execute(asyncTaskParams);
                        }
                    }
                    
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Position of the last visible item, counting the footer as an item.
                        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                    }
                });
            }
        }
    }


}
