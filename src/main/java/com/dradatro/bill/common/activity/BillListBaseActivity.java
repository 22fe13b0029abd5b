/*
 * Base screen for a paged bill list: onStart reloads it from page one, and scrolling to the end of
 * the list pulls in further pages. getBillData cancels any running loader, clears the adapter and
 * footers, and starts the task returned by getGetDataAsyTask. That task fills dataAdapter and
 * swaps between the loading and finished footers built here. Subclasses supply the adapter, the
 * task and the search and sort actions, and must assign dataAdapter before onStart, because
 * getBillData reads it. Every touch on the screen also passes through a gesture detector whose
 * callbacks here all return false.
 */
package com.dradatro.bill.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseVO;

import java.util.HashMap;

public abstract class BillListBaseActivity<T extends BaseVO,Params, Progress> extends BaseActivity implements  
		 View.OnClickListener, AbsListView.OnScrollListener,View.OnTouchListener, GestureDetector.OnGestureListener,AdapterView.OnItemClickListener {
	protected GestureDetector mGestureDetector;
	protected ListView billListView;
	protected static final int FLING_MIN_DISTANCE = 120, FLING_MIN_VELOCITY = 0;
	protected final int BILL_SORT_ITEMS = 9;
	protected static String[] autoString = null;
	protected TextView currTextView;
	protected EditText searchValue;
	protected Button returnButton, searchButton, sortButton;
	protected String keyWord;
	protected boolean isSearch;
	protected String[] key = new String[3];
	protected HashMap<Integer, Boolean> isSelectsMatMap = new HashMap<Integer, Boolean>();
	protected LinearLayout container;
	protected View dialogView = null;
	protected int count;
	protected Button preButton;
	protected Button nextButton;
	/**
	 * Passed unchanged to execute for every task, both for the first page and for later pages.
	 */
	protected Params[] asyTaskParams = null;
	private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	protected BillListBaseAdapter<T> dataAdapter = null;
	
	protected LinearLayout loadingFooter = null;
	protected LinearLayout finishFooter = null;
	/**
	 * Index of the last visible list row, footer included; onScrollStateChanged compares it with
	 * the number of bill rows.
	 */
	protected int lastItem = 0;
	/**
	 * Page number last requested by scrolling, reset to 0 on reload; it keeps a page that is still
	 * loading from being requested twice.
	 */
	protected int pageNum = 0;
	/** 当前的加载任务 */
	private BillListBaseAsyTask<T, Params, Progress> currentTask = null;
	
	/**
	 * Read in onCreate, so a subclass must set it before calling super.onCreate.
	 */
	protected int layoutId = R.layout.bill_baselist;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		initViews();
		creatFooterUI();
		BaseActivity.join(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the screen reloads the list from page one.
		getBillData();
	}
	
	protected void initKey(int goalId)
	{
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.remove(this);
	}

	protected void getBillData() {
		// A task still loading a page of the old list is cancelled, so it adds no rows to the new one.
		if (currentTask != null) {
			currentTask.cancel(true);
		}
		// Cleared before the new task is built: the task's constructor reads the adapter's next
		// page number, and only a cleared adapter reports 1, which marks a first-page load.
		dataAdapter.cleanData();
		// Footers are removed as well, because the first-page handling adds the loading footer
		// again.
		cleanFooter();
		pageNum = 0;
		currentTask = getGetDataAsyTask();
		currentTask.execute(asyTaskParams);
		dataAdapter.notifyDataSetChanged();
	}
	
	protected void creatFooterUI() {
		
		LinearLayout loadinglinear = new LinearLayout(this);
		loadinglinear.setOrientation(LinearLayout.HORIZONTAL);
	
		// 进度条
		ProgressBar proBar = new ProgressBar(this);
		// The spinner is fixed at 25 by 25 pixels.
		loadinglinear.addView(proBar, new LinearLayout.LayoutParams(25, 25));
		proBar.setDrawingCacheBackgroundColor(Color.WHITE);
		// 文字
		TextView textview = new TextView(this);
		textview.setText(getResources().getString(R.string.billlist_querymeg));
		textview.setTextColor(Color.WHITE);
		textview.setBackgroundColor(getResources().getColor(R.color.list_loading_finished));
		textview.setGravity(Gravity.CENTER_VERTICAL);
		loadinglinear.addView(textview, FFlayoutParams);
		loadinglinear.setGravity(Gravity.CENTER);
		
	
		loadingFooter = new LinearLayout(this);
		// The loading footer wraps the spinner and the text, centred on a full-width coloured bar;
		// it is shown while more pages remain.
		loadingFooter.addView(loadinglinear, WClayoutParams);
		loadingFooter.setBackgroundColor(getResources().getColor(R.color.list_loading_finished));
		loadingFooter.setGravity(Gravity.CENTER);
	
		LinearLayout finishLinear = new LinearLayout(this);
		finishLinear.setOrientation(LinearLayout.HORIZONTAL);
		TextView finishTV = new TextView(this);
		finishTV.setText(getResources().getString(R.string.billlist_queryover));
		finishTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		finishTV.setBackgroundColor(getResources().getColor(R.color.list_loading_finished));
		finishTV.setTextColor(Color.WHITE);
		finishTV.setGravity(Gravity.CENTER_VERTICAL);
		finishLinear.addView(finishTV, FFlayoutParams);
		finishLinear.setGravity(Gravity.CENTER);
	
		
		// The finished footer has the same layout with larger 20sp text and no spinner; it is
		// shown once the last page has arrived.
		finishFooter = new LinearLayout(this);
		finishFooter.addView(finishLinear, WClayoutParams);
		finishFooter.setBackgroundColor(getResources().getColor(R.color.list_loading_finished));
		finishFooter.setGravity(Gravity.CENTER);
	}

	public LinearLayout getLoadingFooter() {
		return loadingFooter;
	}
	
	public LinearLayout getFinishFooter() {
		return finishFooter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 20 bill rows the footer sits at position 20, so a first visible row of 12 with 9
		// rows visible gives 12 + 9 - 1 = 20.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Another page loads only when scrolling stops with the footer row in view, that is, when
		// lastItem equals the number of bill rows.
		if (lastItem == dataAdapter.getCount() && scrollState == SCROLL_STATE_IDLE){
			if (dataAdapter.hasNextPage())	{
				// While page 2 is loading, currPageNum is still 1, so the next page number is
				// again 2, equal to pageNum, and no duplicate task starts; once page 2 arrives,
				// the next number becomes 3.
				if (dataAdapter.getNextPageNum() == pageNum) {
					return;
				}else {
					pageNum = dataAdapter.getNextPageNum();
					// The adapter already holds a page, so this task is not a first-page load and
					// its result goes to nextPageProcess.
					currentTask = getGetDataAsyTask();
					currentTask.execute(asyTaskParams);
				}
			}
		}
	}
	
	protected abstract BillListBaseAsyTask<T, Params, Progress> getGetDataAsyTask();
	
	protected void cleanFooter()
	{
		// Removing a footer that is not attached only returns false, so both footers can be
		// removed without checking.
		billListView.removeFooterView(loadingFooter);
		billListView.removeFooterView(finishFooter);
	}

	protected abstract void search();

	protected abstract void sort();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button and the bar's return button both close the screen.
		case R.id.com$backButton:
			finish();
			break;
		case R.id.comBillBar$btn_search:
			search();
			break;
		case R.id.comBillBar$btn_sort:
			sort();
			break;
		case R.id.comBillBar$btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	protected void initViews(){
		searchValue = (EditText)findViewById(R.id.comBillBar$ac_phoneNum);
		// Captures the field's text at creation only; it does not follow later edits.
		keyWord = ((EditText)findViewById(R.id.comBillBar$ac_phoneNum)).getText().toString();
		
		// 触摸监听
		mGestureDetector = new GestureDetector(this);
		billListView = (ListView) findViewById(R.id.bill_list_view);
		billListView.setPadding(0, 0, 0, 0);
		
		returnButton = (Button) findViewById(R.id.comBillBar$btn_return);
		searchButton = (Button) findViewById(R.id.comBillBar$btn_search);
		sortButton = (Button) findViewById(R.id.comBillBar$btn_sort);
		
		sortButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	public ListView getBillListView() {
		return billListView;
	}

	public void setBillListView(ListView billListView) {
		this.billListView = billListView;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * ContextMenu 上下文菜单，与options menu不同，没有options menu的icon和text属性
	 * */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	/**
	 * 手势触屏监听
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches the detector first; its result is ignored, so gestures never stop
		// normal dispatch.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
