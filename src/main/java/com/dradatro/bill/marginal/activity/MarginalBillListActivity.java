/*
 * Shows the signed-in user's marginal bills as a paged ListView, split into three tabs (to do, to
 * submit, handled) that set the query type sent to the "marginal_getBillList" web service. Each
 * load runs in GetBillListAsyncTask, which builds the request from the session user, the page
 * number and the checked tab. It then appends the returned page to the adapter and writes the
 * tab's total count into its label. Refresh, tab changes and onStart clear the adapter, reset
 * pageNum and bump loadGeneration so older tasks drop their results. Scrolling to the footer asks
 * for the adapter's next page.
 */
package com.dradatro.bill.marginal.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.marginal.service.QuertyMarginalBillWsResponseParser;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * @description 边缘化工单列表
 *
 */
public class MarginalBillListActivity extends BaseActivity implements AbsListView.OnScrollListener { 

    /** 定义会话参数（排序对话框） */
    private static final int DIALOG_ORDER = 1;
    
    /** 定义会话参数 （查询单对话框） */
    private static final int DIALOG_QUERY = 2;
    
    /** 可见条目中索引的最大值  */
    protected int  lastVisibleItem = 0;
    
    /** ListView适配器  */
    private BillListBaseAdapter<MarginalVO> mBaseAdapter;
    
    /**
     * One-element array holding a map of extra request keys, passed to every task and added to the
     * request in doInBackground; it stays null until a refresh or tab change, and a null array
     * adds no keys.
     */
    private HashMap[] asyncTaskParams;
    
    /**
     * Page number last requested by scrolling; it is reset to 0 on every clear so that any next
     * page differs from it, which lets onScrollStateChanged avoid starting a second task for a
     * page still loading.
     */
    private int pageNum = 0;
    
    /** Incremented whenever the list is cleared; tasks started before that drop their result. */
    private int loadGeneration = 0;
    
    private ListView mListView;
    
    /**
     * Footer prompt shown once the adapter reports no next page.
     */
    private View mNoMoreBillPrompt;
    
    /**
     * Footer spinner shown while a later page loads; the first page uses a dialog instead.
     */
    private View mLoadingIndicator;
    
    /**
     * Footer prompt shown when a result is null or has a total count of 0.
     */
    private View mBillNotFound;
    
    /**
     * Tab buttons; after each load the checked one's label is replaced with its name and total
     * count.
     */
    private RadioButton radioButton_todo;
    private RadioButton radioButton_need;
    private RadioButton radioButton_handle;
    private RadioGroup  radioGroup;
    
    
    /**
     * Builds the views and wires the header buttons and tabs; it starts no load itself, because
     * onStart does that each time the activity becomes visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /** 将标题栏隐藏 */
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_marginal_bill_list);
        mListView = (ListView)findViewById(R.id.bill_marginal_listview);
        
        View backButton = findViewById(R.id.bill_marginal_header_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
        
        // 定义排序按钮，点击排序按钮显示排序单选对话框
        View sortButton = findViewById(R.id.bill_marginal_header_sort);
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 获取显示的页码为0
                    pageNum = 0;
                    // 显示一个排序对话框
                    showDialog(DIALOG_ORDER);
                }
            });
        }
        
        // 定义查询按钮，点击查询按钮显示查询对话框
        View queryButton = findViewById(R.id.bill_marginal_header_query);
        if (queryButton != null) {
            queryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 获取显示的页码为0
                    pageNum = 0;
                    // 显示一个查询对话框
                    showDialog(DIALOG_QUERY);
                }
            });
        }
        
        // 定义刷新按钮，点击后返回第一页的数据
        View refreshButton = findViewById(R.id.bill_marginal_header_refresh);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clears the items, resets paging and bumps loadGeneration so a task still
                    // running for the old list drops its page; the new request carries an empty
                    // map of extra keys.
                    mBaseAdapter.cleanData();
                    pageNum = 0;
                    loadGeneration++;
                    asyncTaskParams = new HashMap[1];
                    asyncTaskParams[0] = new HashMap<String, String>();
                    new GetBillListAsyncTask().execute(asyncTaskParams);
                }
            });
        }
        
        radioGroup = (RadioGroup) findViewById(R.id.bill_marginal_radiogroup);
        if (radioGroup != null) {
        	radioButton_todo = (RadioButton) findViewById(R.id.bill_marginal_radio_todo);
        	// Checked before the listener is attached, so this default selection does not start a
        	// load.
        	radioButton_todo.setChecked(true);
        	radioButton_need = (RadioButton) findViewById(R.id.bill_marginal_radio_need);
        	radioButton_handle = (RadioButton) findViewById(R.id.bill_marginal_radio_handle);
        	if (radioButton_todo != null && radioButton_need != null && radioButton_handle != null) {
        		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Calling notifyDataSetChanged here empties the shown rows at once instead
						// of waiting for the new page.
						mBaseAdapter.cleanData();
						mBaseAdapter.notifyDataSetChanged();
						pageNum = 0;
						// 封装数据参数
						asyncTaskParams = new HashMap[1];
						asyncTaskParams[0] = new HashMap<String, String>();
						// 执行异步调用
						loadGeneration++;
						new GetBillListAsyncTask().execute(asyncTaskParams);
					}
				});
        	}
        }
        
        View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        // The footer sits at the index equal to the adapter's item count, which
        // onScrollStateChanged uses to detect the end of the list.
        mListView.addFooterView(footerView);
        
        mBaseAdapter = new MarginalBillListAdapter(this);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnScrollListener(this);
        // Each tab label gets a "（..）" suffix until a load for that tab sets the whole text to its
        // name and count.
        radioButton_todo.append("（..）"); radioButton_need.append("（..）"); radioButton_handle.append("（..）");
    }
    
    /**
     * Runs on every start, including a return from another screen, so the list always reloads from
     * page 1 with the last extra keys.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 清空适配器数据
        mBaseAdapter.cleanData();
        pageNum = 0;
        loadGeneration++;
        // 执行ListView数据列表的显示
        new GetBillListAsyncTask().execute(asyncTaskParams);
    }
    
    /**
     * Example: first visible row 12 with 9 rows visible gives lastVisibleItem 20.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 记录最后一个可见条目的索引
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    /**
     * Loads the next page when scrolling stops with the footer as the last visible row. Example:
     * with 20 bills the footer is index 20; if lastVisibleItem is 20 it equals getCount(), so page
     * 2 is requested when the adapter has one.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState){
        // 滚动到末尾并停止时，若还有下一页则加载下一页数据
        if (lastVisibleItem == mBaseAdapter.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The adapter's next page number only changes once a page is added, so repeated idle
            // events while page 2 loads find pageNum already 2 and start nothing.
            if (mBaseAdapter.hasNextPage()
                    && mBaseAdapter.getNextPageNum() != pageNum) {
                pageNum = mBaseAdapter.getNextPageNum();
                new GetBillListAsyncTask().execute(asyncTaskParams);
            }
        }
    }
    
    
    /**
     * 
     * @description 获取列表数据异步调用
     */
    private class GetBillListAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<MarginalVO>> {
        
        /** 加载框 */
        private LoadingDialog mLoadingDialog;
        /** 查询条件 */
        private String choose = ""; 
        protected boolean isFirstCall = false;
        /** List generation at the time this task was created. */
        private final int generation = loadGeneration;
        
        @Override
        protected Page<MarginalVO> doInBackground(Map<String, String>... params) {
            // isFirstCall is set in onPreExecute, which AsyncTask runs on the UI thread before
            // this method, so a task started on an empty list requests page 1.
            int currPage;
            if (isFirstCall == true){
                
                currPage = 1;
                
            } else {
                
                currPage = mBaseAdapter.getNextPageNum();
            }
            
            TemplateData templateData = new TemplateData();
            // Reads Session.currUserVO, which must be set before this activity loads.
            templateData.putString("DEALPERSON", Session.currUserVO.userId);
            templateData.putString("DEALPERSONNAME", Session.currUserVO.loginName);
            templateData.putString("PAGE", String.valueOf(currPage));
            templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
            
            // Maps the checked tab to QUERYTYPE and ISHISTORY and records it in choose for
            // onPostExecute; if no known tab is checked neither key is sent and choose stays
            // empty, so no label is updated.
            switch (radioGroup.getCheckedRadioButtonId()) {
	            case R.id.bill_marginal_radio_todo:	// 待办工单
	            	templateData.putString("QUERYTYPE", "current");templateData.putString("ISHISTORY", String.valueOf(Contans.FALSE));
	            	choose = "TODO";
			    break;
	            case R.id.bill_marginal_radio_need:	// 待提交
	            	templateData.putString("QUERYTYPE", "need");	  templateData.putString("ISHISTORY", String.valueOf(Contans.FALSE));
	            	choose = "NEED";
	            break;
	            case R.id.bill_marginal_radio_handle:	// 已处理
	            	templateData.putString("QUERYTYPE", "history");  templateData.putString("ISHISTORY", String.valueOf(Contans.TRUE));
	            	choose = "HANDLE";
	            break;
            }
            
            // Extra keys from the caller are added after the fixed ones.
            if (params != null && params[0] != null) {
                Set<Map.Entry<String, String>> entrys = params[0].entrySet();
                for (Map.Entry<String, String> entry : entrys) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    templateData.putString(name, value);
                }
            }
            
            BaseWsResponse wsResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new QuertyMarginalBillWsResponseParser()).invoke("marginal_getBillList");
            HashMap<String, Object> data = wsResponse.getHashMap();
            // Takes the page from the parser's map under "page"; a missing entry returns null,
            // which onPostExecute shows as not found.
            Page<MarginalVO> billPage = (Page<MarginalVO>) data.get("page");
            return billPage;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides both end-of-list prompts so only the prompt for the new result is shown.
            if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
            if (mBaseAdapter != null) {
                // A next page number of 1 means the adapter is empty, so the first page shows a
                // cancelable modal dialog while later pages show only the footer spinner.
                if (mBaseAdapter.getNextPageNum() == 1) {
                    mLoadingDialog = new LoadingDialog(MarginalBillListActivity.this);
                    mLoadingDialog.setCancelable(true);
                    mLoadingDialog.getWindow().setLayout(0, 0);
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall = true;
                } else if (mLoadingIndicator != null) {
                    mLoadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPostExecute(Page<MarginalVO> page) {
            super.onPostExecute(page);
            // Runs before the generation check so even a dropped task closes the dialog or spinner
            // it opened; the adapter's next page is still 1 when nothing has been added yet.
            if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            } else {
                mLoadingIndicator.setVisibility(View.GONE);
            }
            
            // The list was cleared after this task was created, so its page belongs to an older
            // query and is dropped.
            if (generation != loadGeneration) {
                return;
            }
            // A total count of 0 is handled the same as no result.
            if (page != null && page.getTotalCount() != 0) {
                mBaseAdapter.addBillDatas(page);
                mBaseAdapter.notifyDataSetChanged();
                // Checked after adding, so the end prompt appears as soon as the last page
                // arrives.
                if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
            } else {
                mBillNotFound.setVisibility(View.VISIBLE);
            }
            int count = 0;
            if (page != null) {
            	count = page.getTotalCount();
            }
            // The label shows the server's total count, not the rows loaded so far: 45 bills in
            // total give "（45）" even when only the first page is shown.
            if ("TODO".equals(choose)) {
            	radioButton_todo.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_todo), count));
            } else if ("NEED".equals(choose)) {
            	radioButton_need.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_done), count));
            } else if ("HANDLE".equals(choose)) {
            	radioButton_handle.setText(String.format("%s（%d）", getResources().getString(R.string.bill_radio_history), count));
            } 
        }
    }
}
