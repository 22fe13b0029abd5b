/*
 * Provides a base activity for paged bill lists. onCreate sets the layout, binds the toolbar
 * buttons and builds two footers: "loading" and "finished". Every onStart clears the adapter and
 * loads page one through a new task from the subclass. Scrolling to the end while idle starts a
 * task for the next page. Subclasses must assign dataAdapter before onStart, and must supply the
 * task factory, sort() and search(). pageNum, currentTask and asyTaskParams carry state between
 * the reload and the scroll paths.
 */
package com.dradatro.bill.commom.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseVO;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public abstract class BillListBaseActivity<T extends BaseVO, Params, Progress>
        extends BaseActivity
        implements
        View.OnClickListener,
        AbsListView.OnScrollListener,
        View.OnTouchListener,
        GestureDetector.OnGestureListener,
        AdapterView.OnItemClickListener {

    /**
     * Last page number requested from the scroll handler. It is reset to 0 on reload.
     */
    protected int pageNum;
    protected LinearLayout container;
    protected ListView billListView;
    protected BillListBaseAdapter<T> dataAdapter;
    protected TextView currTextView;// 当前类型名称
    protected Button preButton;// 上一条按钮
    protected Button nextButton;// 下一条按钮
    protected Button returnButton;// 返回按钮
    protected TextView keyWord;
    protected Button searchButton;
    protected Button sortButton;
    protected Button refreshBtn;
    protected TableLayout tableLayout;
    protected int count;
    protected boolean isSearch;
    protected LinearLayout loadingFooter;
    protected LinearLayout finishFooter;
    /**
     * Index of the last visible list row, including footers. onScroll updates it.
     */
    protected int lastItem = 0;
    /** 当前的加载任务 */
    private BillListBaseAsyTask<T, Params, Progress> currentTask = null;

    protected GestureDetector mGestureDetector; // 手势检测
    protected static final int FLING_MIN_DISTANCE = 120;// 判定是滑屏的最小距离
    protected static final int FLING_MIN_VELOCITY = 0;// 判定是滑屏的最小速度

    protected final int BILL_SORT_ITEMS = 9;
    protected String[] key = new String[2];

    protected HashMap<Integer, Boolean> isSelectsMatMap = new HashMap<Integer, Boolean>();

    protected View dialogView = null;

    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    protected static String[] autoString = null;
    //异步查询方法的参数
    protected Params[] asyTaskParams = null;
    private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews() looks up its views.
        setContentView(R.layout.bill_baselist);
        initViews();
        creatFooterUI();
        BaseActivity.join(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so coming back to this screen clears the list and reloads page one.
        getBillData();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void initKey(int count) {
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.remove(this);
    }

    @SuppressWarnings("unchecked")
    protected void getBillData() {
        // A task still loading a page of the old list is cancelled, so it adds no rows to the new one.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        // After this reset the adapter's next page is 1, so the new task counts itself as a
        // first-page load and adds the loading footer again.
        dataAdapter.cleanData();
        pageNum = 0;
        cleanFooter();
        // A new task is needed for each load, because an AsyncTask can be executed only once.
        currentTask = getGetDataAsyTask();
        currentTask.execute(asyTaskParams);
        dataAdapter.notifyDataSetChanged();
    }

    protected abstract BillListBaseAsyTask<T, Params, Progress> getGetDataAsyTask();

    protected void creatFooterUI() {
        LinearLayout loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar proBar = new ProgressBar(this);
        // Progress spinner 25 by 25 pixels.
        loadingLayout.addView(proBar, new LinearLayout.LayoutParams(25, 25));
        TextView loadingTV = new TextView(this);
        loadingTV.setText(getResources().getString(R.string.billlist_querymeg));
        loadingTV.setGravity(Gravity.CENTER_VERTICAL);
        loadingLayout.addView(loadingTV, this.FFlayoutParams);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingFooter = new LinearLayout(this);
        loadingFooter.addView(loadingLayout, WClayoutParams);
        loadingFooter.setGravity(Gravity.CENTER);

        LinearLayout finishLayout = new LinearLayout(this);
        finishLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView finishTV = new TextView(this);
        finishTV.setText(getResources().getString(R.string.billlist_queryover));
        finishTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        finishTV.setGravity(Gravity.CENTER_VERTICAL);
        finishLayout.addView(finishTV, this.FFlayoutParams);
        finishLayout.setGravity(Gravity.CENTER);
        finishFooter = new LinearLayout(this);
        finishFooter.addView(finishLayout, WClayoutParams);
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
        // Example: first visible 0 and 11 visible gives lastItem 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The loading footer sits just past the data rows, at index getCount(). lastItem equal to
        // getCount() therefore means the footer is on screen. With 10 rows the footer is at 10,
        // and lastItem 10 matches.
        if (lastItem == dataAdapter.getCount()
                && scrollState == SCROLL_STATE_IDLE) {
            if (dataAdapter.hasNextPage()
                    && dataAdapter.getNextPageNum() != pageNum) {
                pageNum = dataAdapter.getNextPageNum();
                // Stored so that a later reload can cancel this page load.
                currentTask = getGetDataAsyTask();
                currentTask.execute(asyTaskParams);
            }
        }
    }

    protected void cleanFooter() {
        // Removing a footer that is not attached has no effect, so both can be removed without
        // checking.
        this.billListView.removeFooterView(loadingFooter);
        this.billListView.removeFooterView(finishFooter);
    }

    /**
     * 初始化view
     */
    protected void initViews() {
        keyWord = (TextView) findViewById(R.id.comBillBar$ac_phoneNum);

        mGestureDetector = new GestureDetector(this);

        billListView = (ListView) findViewById(R.id.bill_list_view);
        billListView.setPadding(0, 0, 0, 0);
        tableLayout = (TableLayout) findViewById(R.id.bill_list_title_ll);
        returnButton = (Button) findViewById(R.id.comBillBar$btn_return);
        searchButton = (Button) findViewById(R.id.comBillBar$btn_search);
        sortButton = (Button) findViewById(R.id.comBillBar$btn_sort);
        refreshBtn = (Button) findViewById(R.id.comBillBar$btn_refresh);
        // Hidden by default, though its click listener is still set below.
        refreshBtn.setVisibility(View.GONE);

        sortButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    /**
     * 筛选功能
     */
    protected abstract void sort();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comBillBar$btn_return://返回按钮单机事件
                this.finish();
                break;

            case R.id.comBillBar$btn_search:
                search();
                break;

            case R.id.comBillBar$btn_sort://筛选按钮
                sort();
                break;

            case R.id.comBillBar$btn_refresh:
                // Drops any parameters set earlier, so the reload runs with null parameters.
                asyTaskParams = null;
                getBillData();
                break;
            // This button is not registered in initViews, so this case runs only if other code
            // sets this activity as its listener.
            case R.id.com$backButton:
                this.finish();
                break;
            default:
                break;
        }
    }

    /** 搜索功能 */
    protected abstract void search();

    public ListView getBillListView() {
        return billListView;
    }

    public void setBillListView(ListView billListView) {
        this.billListView = billListView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    // 手势
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch to the gesture detector first. Its result is ignored, so normal
        // dispatch is unchanged.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the detector reports, which comes from the gesture callbacks below.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
