/*
 * Lists marginal bills for the current user over a chosen date range and loads more pages as the
 * user scrolls to the end. initView wires the screen and at once queries the last seven days.
 * After that, the period radio group, the search button and reaching the list footer each start a
 * QueryMarginalBillAsyncTask. All of them build on the shared asyncTaskParams map (userId,
 * startTime, endTime, optional isSuccess) and give each task its own copy. Each task fetches one
 * page through WsCaller in the background and appends it to the adapter, and mQueryTask marks the
 * newest task so results of older ones are dropped.
 */
package com.dradatro.bill.marginal.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TableRow;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.marginal.service.QuertyMarginalBillWsResponseParser;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class FindMarginalBillActivity extends BaseActivity  implements View.OnClickListener, AbsListView.OnScrollListener{

	private EditText startTimeText;
	public EditText endTimeText;
	private ListView listView;
	private RadioGroup radioGroup;
	private TableRow row1;
	private TableRow row2;
	private TableRow row3;
	private EditText managerNo;
	/** 底部页脚布局 */
    private View mNoMoreBillPrompt;
    /**
     * Footer children: the loading indicator is shown while a later page loads, and mBillNotFound
     * is only ever hidden in this class.
     */
    private View mLoadingIndicator;
    private View mBillNotFound;
    /**
     * Index of the last visible list row, kept by onScroll. It equals mBaseAdapter.getCount()
     * exactly when the footer is the last visible row, which is the test onScrollStateChanged uses
     * to load more.
     */
    protected int lastVisibleItem = 0;
    private BillListBaseAdapter<MarginalVO> mBaseAdapter;

	private String startTimeStr;
	private String endTimeStr;
	/**
	 * Filters shared by every query path. Tasks get a copy, so later edits from the radio groups
	 * or search button never change a request already running. Picking a preset period replaces
	 * the whole map, which drops any isSuccess entry set earlier.
	 */
	private Map<String, String> asyncTaskParams;
	List<MarginalVO> marginalVOList;
	/**
	 * Most recently started task, assigned in onPreExecute. It blocks footer-triggered loads while
	 * a task is still running and lets onPostExecute discard results from superseded tasks.
	 */
	private QueryMarginalBillAsyncTask mQueryTask;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_marginal_findbill);
		setModuleTitle(R.string.bill_marginal_bill, false);
		// Registers a QUERY action for this screen; its result is not used by this activity.
		new CommonActionRegisterAsyTask().execute("", "QUERY", "IDM_PDA_ANDROID_MARGINAL", "");
		initView();
	}
	
	// 初始化界面布局
	private void initView() {
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        Button queryBtn = (Button) findViewById(R.id.sys_search);
        queryBtn.setVisibility(View.VISIBLE);
        queryBtn.setOnClickListener(this);
        startTimeText = (EditText) findViewById(R.id.bill_marginal_findBill_startTime);
        // The pickers use the same yyyy-MM-dd pattern as the preset periods computed below, so
        // manual and preset ranges reach the service in one shape.
        new DateTimeDialog(this, startTimeText, "yyyy-MM-dd");
        endTimeText = (EditText) findViewById(R.id.bill_marginal_findBill_endTime);
        row1 = (TableRow) findViewById(R.id.bill_marginal_findBill_startTime_row);
        row2 = (TableRow) findViewById(R.id.bill_marginal_findBill_endTime_row);
        row3 = (TableRow) findViewById(R.id.bill_marginal_findBill_result_row);
        new DateTimeDialog(this, endTimeText, "yyyy-MM-dd");
        listView = (ListView) findViewById(R.id.marginal_bill_list_view);
        // The footer is inflated with no parent and added before setAdapter, which older Android
        // releases require for footer views.
        View footerView = getLayoutInflater().inflate(R.layout.bill_bnet_listview_footer, null);
        mNoMoreBillPrompt = footerView.findViewById(R.id.bill_bnet_listview_loaded);
        mLoadingIndicator = footerView.findViewById(R.id.bill_bnet_listview_loading);
        mBillNotFound = footerView.findViewById(R.id.bill_bnet_listview_notfound);
        listView.addFooterView(footerView);
        mBaseAdapter = new MarginalBillAdapter(this);
        listView.setAdapter(mBaseAdapter);
        listView.setOnScrollListener(this);
        
        radioGroup = (RadioGroup) findViewById(R.id.bill_marginal_bill_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// endTimeStr is always today's date; the Calendar round trip returns the same
				// instant it was given.
				SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd"); 
				Date newdate = new Date(); 
				Calendar newcalendar = Calendar.getInstance(); 
				newcalendar.setTime(newdate); 
				
				newdate = newcalendar.getTime(); 
				String d_str =sim.format(newdate); 
				endTimeStr = d_str;
				if (checkedId == R.id.bill_marginal_bill_week) {
					row1.setVisibility(View.GONE);
					row2.setVisibility(View.GONE);
					row3.setVisibility(View.GONE);
					Date today = new Date();
			        Calendar calendar = Calendar.getInstance();
			        calendar.setTime(today);
			        // Week preset: today minus seven days, e.g. the 10th gives the 3rd of the same
			        // month, and day 3 rolls back into the previous month.
			        calendar.add(Calendar.DATE, -7);
			        Date date = calendar.getTime();
			        String dateStr = sim.format(date);
			        startTimeStr = dateStr;
				}else if (checkedId == R.id.bill_marginal_bill_month) {
					row1.setVisibility(View.GONE);
					row2.setVisibility(View.GONE);
					row3.setVisibility(View.GONE);
					Date today = new Date();
			        Calendar calendar = Calendar.getInstance();
			        calendar.setTime(today);
			        // Calendar.add on MONTH keeps the day of month and clamps it, so a 31st maps
			        // to the last day of a shorter previous month.
			        calendar.add(Calendar.MONTH, -1);
			        Date date = calendar.getTime();
			        String dateStr = sim.format(date);
			        startTimeStr = dateStr;
				}else if (checkedId == R.id.bill_marginal_bill_threemonth) {
					row1.setVisibility(View.GONE);
					row2.setVisibility(View.GONE);
					row3.setVisibility(View.GONE);
					Date today = new Date();
			        Calendar calendar = Calendar.getInstance();
			        calendar.setTime(today);
			        calendar.add(Calendar.MONTH, -3);
			        Date date = calendar.getTime();
			        String dateStr = sim.format(date);
			        startTimeStr = dateStr;
				}else if (checkedId == R.id.bill_marginal_bill_other) {
					// Custom range: shows the date and result rows and returns without querying;
					// the user fills the fields and presses search.
					row1.setVisibility(View.VISIBLE);
					row2.setVisibility(View.VISIBLE);
					row3.setVisibility(View.VISIBLE);
					return;
				}
				
				// A fresh map, so userId and the dates are reset and any earlier isSuccess choice
				// is lost.
				asyncTaskParams = new HashMap<String, String>();
				asyncTaskParams.put("userId", Session.currUserVO.userId);
				asyncTaskParams.put("startTime", startTimeStr);
				asyncTaskParams.put("endTime", endTimeStr);
		        // Clearing before the new task runs keeps its results from being appended to the
		        // previous list.
		        mBaseAdapter.cleanData();
				new QueryMarginalBillAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
			}});
        
        // Startup defaults match the week preset: end today, start seven days back.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd"); 
		Date newdate = new Date(); 
		Calendar newcalendar = Calendar.getInstance(); 
		newcalendar.setTime(newdate); 
		
		newdate = newcalendar.getTime(); 
		String d_str =sim.format(newdate); 
		endTimeStr = d_str;
		
		Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -7);
        Date date = calendar.getTime();
        String dateStr = sim.format(date);
        startTimeStr = dateStr;
        
        
        asyncTaskParams = new HashMap<String, String>();
		asyncTaskParams.put("userId", Session.currUserVO.userId);
		asyncTaskParams.put("startTime", startTimeStr);
		asyncTaskParams.put("endTime", endTimeStr);
		
		// The result filter only edits the map; the choice takes effect on the next search or
		// scroll load. Values sent: "1" for yes, "0" for no, "" otherwise.
		RadioGroup resultGroup = (RadioGroup) findViewById(R.id.bill_marginal_bill_seccess_group);
		resultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup radiogroup, int i) {
				if (i == R.id.bill_marginal_bill_seccess_Y) {
					asyncTaskParams.put("isSuccess", "1");
				}else if(i == R.id.bill_marginal_bill_seccess_N) {
					asyncTaskParams.put("isSuccess", "0");
				}else {
					asyncTaskParams.put("isSuccess", "");
				}
			}});
		
		 // Initial load for the default seven-day range.
		 mBaseAdapter.cleanData();
         new QueryMarginalBillAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search://查询
			try {
				// Search reuses the existing map, so userId and any isSuccess choice stay; only
				// the two dates are taken from the text fields.
				asyncTaskParams.put("startTime", "".equalsIgnoreCase(startTimeText.getText().toString())?"":startTimeText.getText().toString());
				asyncTaskParams.put("endTime", "".equalsIgnoreCase(endTimeText.getText().toString())?"":endTimeText.getText().toString());
				mBaseAdapter.cleanData();
				new QueryMarginalBillAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// E.g. first visible 10 with 8 visible rows gives 17.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer sits at adapter position getCount(). With 20 bills loaded, the footer is
		// position 20, so the test passes once scrolling stops with the footer last on screen.
		if (lastVisibleItem == mBaseAdapter.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Skipping while mQueryTask is unfinished prevents two tasks fetching the same page;
            // no cleanData here, so the page is appended.
            if (mBaseAdapter.hasNextPage() && (mQueryTask == null || mQueryTask.getStatus() == AsyncTask.Status.FINISHED)) {
            	new QueryMarginalBillAsyncTask().execute(new HashMap<String, String>(asyncTaskParams));
            }
         }
	}
	
	private class QueryMarginalBillAsyncTask extends AsyncTask<Map<String, String>, Integer, Page<MarginalVO>> {
		
		private LoadingDialog mLoadingDialog;
        protected boolean isFirstCall = false;

        @Override
		protected Page<MarginalVO> doInBackground(Map<String, String>... parms) {
			// currPage ends up as mBaseAdapter.getNextPageNum(), since isFirstCall is reset to
			// false just before it is tested.
			isFirstCall = false;
			int currPage;
            if (isFirstCall) {
                currPage = 1;
            }
            else {
                // 加载下一页
                currPage = mBaseAdapter.getNextPageNum();
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("PAGENO", String.valueOf(currPage));
            // Requests one page of Contans.PAGE_SIZE records; every entry of the passed map is
            // added after these two keys.
            templateData.putString("PAGERDNUM", String.valueOf(Contans.PAGE_SIZE));
            if(parms != null && parms[0] != null) {
            	Map<String, String> paramsMap = parms[0];
            	Iterator<Map.Entry<String, String>> iter = (paramsMap.entrySet()).iterator();
            	while(iter.hasNext()) {
            		Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();  
                    String value = entry.getValue();  
                    templateData.putString(key, value);  
            	}
            }
            else {
            	// Without a params map only userId is sent, with no date filter.
            	templateData.putString("userId", Session.currUserVO.userId);
            }
 
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.userId,
    				new QuertyMarginalBillWsResponseParser());
    		BaseWsResponse response = caller.invoke("marginal_getBill_list");
    		Page<MarginalVO> objPage = (Page<MarginalVO>) response.getHashMap().get("page");
    		
			return objPage;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Assigned on the UI thread when execute is called, so the last started task is always
			// the one whose results are shown.
			mQueryTask = this;
			if (mNoMoreBillPrompt != null) {
                mNoMoreBillPrompt.setVisibility(View.GONE);
                mBillNotFound.setVisibility(View.GONE);
            }
			if (mBaseAdapter != null) {
                // Loading the first page shows a modal loading dialog; later pages only show the
                // footer indicator.
                if (mBaseAdapter.getNextPageNum() == 1) {
                	// 加载首页时显示加载对话框
                	mLoadingDialog = new LoadingDialog(FindMarginalBillActivity.this);
                	mLoadingDialog.setCancelable(true);
                	mLoadingDialog.getWindow().setLayout(0, 0);
                	mLoadingDialog.show();
                	mLoadingDialog.setLoadingName(getResources().getString(R.string.meg));
                    isFirstCall = true;
                }
                else {
                    if (mLoadingIndicator != null) {
                        mLoadingIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
		}

		@Override
		protected void onPostExecute(Page<MarginalVO> result) {
			super.onPostExecute(result);
			// A newer task has started: this one only clears its own loading UI and throws away
			// its page.
			if (this != mQueryTask) {
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				mLoadingIndicator.setVisibility(View.GONE);
				return;
			}
			// Mirrors onPreExecute: the dialog exists only for a first-page load, otherwise the
			// footer indicator is hidden.
			if (mBaseAdapter.getNextPageNum() == 1 && mLoadingDialog != null) {
				mLoadingDialog.dismiss();
            }
            else {
            	mLoadingIndicator.setVisibility(View.GONE);
            }
			
			// An empty or missing page shows a warning and leaves the adapter as it is.
			if (result == null || result.getTotalCount() == 0) {
				DialogUtil.displayWarning(FindMarginalBillActivity.this, "系统信息", "当前列表为空！", 
						false, null);
			}
			else{
				mBaseAdapter.addBillDatas(result);
				mBaseAdapter.notifyDataSetChanged();
				
				// After the last page the footer prompt shows that nothing more will load.
				if (!mBaseAdapter.hasNextPage()) {
                    mNoMoreBillPrompt.setVisibility(View.VISIBLE);
                }
			}
			
		}
	}
	
}
