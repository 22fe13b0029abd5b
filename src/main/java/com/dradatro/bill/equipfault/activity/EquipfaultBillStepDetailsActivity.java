/*
 * Shows the step history of one equipment-fault bill as a paged list that loads more as the user
 * scrolls. onCreate reads the bill and extra query parameters from the intent and starts the first
 * load, and the activity's layout is set only once that load has returned. Each load is a
 * BillStepDetailAsyncTask: it shows a dialog or a footer spinner, calls the web service for one
 * page, and appends the rows to the shared adapter. A scroll listener starts the next task when
 * the footer comes into view, with isLoading keeping to one load at a time.
 */
package com.dradatro.bill.equipfault.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.equipfault.service.GetEquipfaultStepDetailsParserService;
import com.dradatro.bill.equipfault.vo.EquipfaultBillStepInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Iterator;
import java.util.Map;

public class EquipfaultBillStepDetailsActivity extends BaseActivity{

	private ListView                             listView  = null;
	/**
	 * Footer added below the list; it holds the loading, loaded and not-found views, and counts as
	 * one extra list position after the adapter's rows.
	 */
	View footerView;
	/**
	 * 工单VO
	 */
	private EquipfaultBillVO equipfaultBillVO;
	
	/**
	 * Set by onScroll as firstVisibleItem + visibleItemCount - 1, the position of the lowest
	 * visible row.
	 */
	protected int lastVisibleItem = 0;	//滚动停止后的最后条目索引
	/**
	 * True from the moment a scroll-triggered load starts until its onPostExecute runs, so
	 * repeated idle events cannot start a second request.
	 */
	private boolean isLoading = false;
	/**
	 * Extra request fields read from the intent; the same map is passed again to every later page
	 * load.
	 */
	private Map<String, String> asyncTaskParams;
	
	private BillListBaseAdapter<EquipfaultBillStepInfoVO>  mBaseAdapter;
	
    // 代办工单已经加载完毕视图
    private View        mNoMoreBillPrompt;
    // 还未找到指定查询条件的工单视图
    private View        mBillNotFound;
    // 还有分页工单下加载视图
    private View        mLoadingIndicator;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		footerView = getLayoutInflater().inflate(R.layout.bill_equipfault_listview_footer, null);
		
		mNoMoreBillPrompt = footerView.findViewById(R.id.bill_equipfault_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_equipfault_listview_loading);
        mBillNotFound     = footerView.findViewById(R.id.bill_equipfault_listview_notfound);
        
		// Both values come from the "billBundle" extra put there by the calling screen.
		equipfaultBillVO = (EquipfaultBillVO) getIntent().getBundleExtra("billBundle").getSerializable("equipfaultBillVO");
		asyncTaskParams  = (Map<String, String>) getIntent().getBundleExtra("billBundle").getSerializable("orderByMap");
		
		// Falls back to an empty serial when no bill was passed, so the adapter is always given a
		// string.
		String  mainSn="";
		if(equipfaultBillVO!=null){
			mainSn=equipfaultBillVO.getMainSn();
		}
        mBaseAdapter = new EquipfaultBillStepAdapter(this,mainSn);
        // Empties the adapter before the first request is made.
        mBaseAdapter.cleanData();

        new BillStepDetailAsyncTask().execute(asyncTaskParams);
		
	}

	
	/**
	 * Loads one page of steps: onPreExecute and onPostExecute run on the UI thread, and
	 * doInBackground makes the network call.
	 */
	private class BillStepDetailAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<EquipfaultBillStepInfoVO>>{
		private LoadingDialog      mLoadingDialog;
		protected boolean  isFirstCall=false;// 第一次加载工单标识
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }

            if (mBaseAdapter != null) {
                // Page 1 is the first load, so a blocking dialog is shown; later pages only show
                // the footer spinner.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(EquipfaultBillStepDetailsActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall=true;
                    
                } else {
                    if(mLoadingIndicator != null)
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
		}
		
		@Override
		protected Page<EquipfaultBillStepInfoVO> doInBackground(Map<String, String>... params) {
			int currPage;
			// isFirstCall is true only when onPreExecute found the next page to be 1.
			if(isFirstCall){
				currPage=1;
			}else{
				currPage = mBaseAdapter.getNextPageNum();
			}

			TemplateData templateData = new TemplateData();

			if(equipfaultBillVO!=null){
				templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
				templateData.putString("ISHISTORY", equipfaultBillVO.getIsHistory());
			}else{
				templateData.putString("MAINSN", "");
				templateData.putString("ISHISTORY", "");
			}

			// The paging fields are written before the intent map's entries, so those entries are
			// put last.
			templateData.putString("PAGE", String.valueOf(currPage));
			templateData.putString("PAGESIZE", String.valueOf(Contans.DETAIL_PAGE_SIZE));
			templateData.putString("ORDERFLAG", "DESC");


			if(params!=null&&params[0]!=null){
				Iterator<Map.Entry<String, String>> it = params[0].entrySet().iterator();
				while(it.hasNext()){
					Map.Entry<String, String> entry = it.next();
					String mapKey = entry.getKey();
					String mapValue = entry.getValue();
					templateData.putString(mapKey, mapValue);
				}
			}
			WsCaller<Page<EquipfaultBillStepInfoVO>> ws = new WsCaller<Page<EquipfaultBillStepInfoVO>>(
					templateData, Session.currUserVO.userId, new GetEquipfaultStepDetailsParserService());

			BaseWsResponse response = ws.invoke("bnetBill_getBnetStepInfo");

			// The parser service puts the parsed result into the response map under "page"; a
			// missing entry gives null, handled in onPostExecute.
			return (Page<EquipfaultBillStepInfoVO>) response.getHashMap().get("page");

		}

		@Override
		protected void onPostExecute(Page<EquipfaultBillStepInfoVO> result) {
			super.onPostExecute(result);
			isLoading = false;
            // Runs before addBillDatas, so the page number still reads 1 here for the first load
            // and the dialog is dismissed.
            if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null)
                mLoadingDialog.dismiss();
            else
            	mLoadingIndicator.setVisibility(View.GONE);

            // A null result or a total of zero shows the not-found view instead of adding rows.
            if (result == null || result.getTotalCount() == 0)
                mBillNotFound.setVisibility(View.VISIBLE);
            else {
                mBaseAdapter.addBillDatas(result);
                mBaseAdapter.notifyDataSetChanged();
                if (!mBaseAdapter.hasNextPage()){
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
                
            }
            // The layout is built only once, after the first load; later loads reuse the same
            // ListView.
            if (listView == null) {
            setContentView(R.layout.bill_equipfault_stepdetail);
	        listView = (ListView)findViewById(R.id.equipfault_bill_ListView);
	        // The footer is added before setAdapter because older Android versions refuse
	        // addFooterView once an adapter is set.
	        listView.addFooterView(footerView);
	        listView.setAdapter(mBaseAdapter);
	        listView.setOnScrollListener( new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// The footer sits at position getCount(), so this is true when the footer is
					// visible. Example: with 10 rows, firstVisibleItem 3 and visibleItemCount 8
					// give 3 + 8 - 1 = 10, which equals the count, and the next page loads once
					// scrolling stops.
					if(lastVisibleItem == mBaseAdapter.getCount() && scrollState == SCROLL_STATE_IDLE ){
						 if (mBaseAdapter.hasNextPage() && !isLoading){
							 isLoading = true;
							 new BillStepDetailAsyncTask().execute(asyncTaskParams);
						 }
					}
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					
					lastVisibleItem = firstVisibleItem+visibleItemCount-1; 

				}
			});
            }
		}
	}



}
