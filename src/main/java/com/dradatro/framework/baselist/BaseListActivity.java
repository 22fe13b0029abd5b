/*
 * Drives a paged list screen: it inflates a shared list layout, builds two footer rows (a spinner
 * with a loading message and a larger finished message), and reloads the list from the first page
 * on every start. Loading is done by a task the subclass supplies through getGetDataAsyTask;
 * currentTask tracks one task at a time, and a reload cancels the old one before clearing the
 * adapter and footers. A first-page task that returns rows attaches the adapter, the loading
 * footer and this activity as scroll listener. After that, scrolling to the end while idle starts
 * another task as long as the adapter reports a further page and the previous task has finished.
 * Subclasses must assign dataAdapter before onStart runs and implement the query button's action.
 */
package com.dradatro.framework.baselist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.GlobalInfo;

public abstract class BaseListActivity<T extends BaseVO,Params,Progress> extends
        BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{

    protected View dialogView = null; //详细信息弹出框的视图
    /**
     * Passed unchanged to execute on every load, the first and each later page, so subclasses set
     * it once to the query arguments; it stays null if they do not.
     */
    protected Params[] asyTaskParams = null;

    protected ListView billListView;
    protected LinearLayout moreLinearLayout;
    protected Button returnButton;
    protected Button queryButton;
    /**
     * Each of these two LayoutParams instances is shared by both footers' inner views, so changing
     * one changes the layout of both footers.
     */
    private android.widget.LinearLayout.LayoutParams WClayoutParams = new android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
    private android.widget.LinearLayout.LayoutParams FFlayoutParams = new android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.FILL_PARENT,
            android.widget.LinearLayout.LayoutParams.FILL_PARENT);

    /** 创建适配器  */
    protected BaseListAdapter<T> dataAdapter = null;

    /** 创建Footer容器 */
    protected LinearLayout loadingFooter = null;//正在加载数据
    protected LinearLayout finishFooter = null;//数据加载完成

    /** 最后一行索引 */
    protected int lastItem = 0;

    /** 当前的加载任务 */
    private BaseListAsyTask<T, Params, Progress> currentTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mainScreenId = GlobalInfo.getResourceId("sys_list",
                "layout");
        setContentView(mainScreenId);
        //初始化组件
        initViews();
        //创建Footer
        creatFooterUI();
    }

    /**
     * Reloading here rather than in onCreate means the list is fetched again from page one each
     * time the activity returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开启异步线程
        getBillData();
    }

    protected void getBillData(){
        // Cancelling means the old task's onPostExecute never runs, so it cannot append stale
        // rows, and its onCancelled dismisses any first-page dialog it showed.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        // The adapter must be cleared before getGetDataAsyTask, because the new task decides in
        // its constructor whether it is a first-page load from getNextPageNum(), which returns 1
        // only once currPageNum is back to 0.
        dataAdapter.cleanData(); //清理数据
        cleanFooter(); //清理Footer
        currentTask = getGetDataAsyTask();
        currentTask.execute(asyTaskParams);
        // Redraws at once so the cleared list shows as empty while the new task loads.
        dataAdapter.notifyDataSetChanged();  //刷新数据
    };

    /** 创建Footer中的内容 */
    protected void creatFooterUI(){

        LinearLayout loadingInfoLayout = new LinearLayout(this);
        loadingInfoLayout.setOrientation(LinearLayout.HORIZONTAL);

        ProgressBar progressbar = new ProgressBar(this);
        // The progress bar is fixed at 25 by 25 raw pixels, because LayoutParams sizes are pixels,
        // not density-independent units.
        loadingInfoLayout.addView(progressbar,
                new android.widget.LinearLayout.LayoutParams(25, 25));

        TextView textView = new TextView(this);
        textView.setText(GlobalInfo.getResourceId("billlist_querymeg",
                "string"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        loadingInfoLayout.addView(textView, FFlayoutParams);
        loadingInfoLayout.setGravity(Gravity.CENTER);

        loadingFooter = new LinearLayout(this);// 查询更多数据
        loadingFooter.addView(loadingInfoLayout, WClayoutParams);
        loadingFooter.setGravity(Gravity.CENTER);

        //---------------------------------------------------//

        LinearLayout finishInfoLayout = new LinearLayout(this);
        finishInfoLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView finishTextView = new TextView(this);
        finishTextView.setText(GlobalInfo.getResourceId("billlist_queryover",
                "string"));
        finishTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        finishTextView.setGravity(Gravity.CENTER_VERTICAL);
        finishInfoLayout.addView(finishTextView, FFlayoutParams);
        finishInfoLayout.setGravity(Gravity.CENTER);

        finishFooter = new LinearLayout(this);// 数据以全部查找完毕
        finishFooter.addView(finishInfoLayout, WClayoutParams);
        finishFooter.setGravity(Gravity.CENTER);
    }

    public LinearLayout getLoadingFooter() {
        return loadingFooter;
    }

    public LinearLayout getFinishFooter() {
        return finishFooter;
    }

    /**
     * Example: with 10 data rows plus the loading footer, firstVisibleItem 3 and visibleItemCount
     * 8 give lastItem 10, which equals the adapter count of 10 because the footer occupies the
     * position after the last data row.
     */
    @Override public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,int totalItemCount) {
        //记录当前页面最后的索引，作为是否需要查询下一页的条件
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        /* 当前页面最后一条索引和数据适配器的总条数相同时(滑动到最后一条)
         * 且滚动状态为“静止”
         * 且还有下一页需要完成
         * 满足上述条件开启异步线程加载自动查询下一页数据
         */

        if (lastItem == dataAdapter.getCount() && scrollState ==
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                dataAdapter.hasNextPage() &&
                (currentTask == null || currentTask.getStatus() == AsyncTask.Status.FINISHED)){
            // A fresh task is built for each page because an AsyncTask can run only once; the
            // adapter's current page number at this moment makes it a next-page load.
            currentTask = getGetDataAsyTask();
            currentTask.execute(asyTaskParams);
        }
    }

    /** 清除Footer */
    protected void cleanFooter(){
        // Both footers are removed whether or not they are attached, so after a reload the list
        // has no footer until the first page adds the loading one.
        billListView.removeFooterView(loadingFooter);
        billListView.removeFooterView(finishFooter);
    }

    @Override public void onClick(View view) //主窗体点击事件处理
    {
        switch (view.getId())
        {
            // These case values are the same raw ids initViews looks up for returnButton and
            // queryButton, so the branches must change together with those lookups.
            case 2131558423:
                BaseListActivity.this.finish();
                break;
            case 2131558425:
                QueryButtonOnClickFun();
                break;
            default:
                break;
        }
    }

    protected abstract void QueryButtonOnClickFun();

    /** 这个是必须要重载的方法，用以提供开启具体业务的AsyncTask*/
    protected abstract BaseListAsyTask<T, Params, Progress> getGetDataAsyTask();

    /** 初始化Activity 主画面视图内的组件  */
    protected void initViews(){
        // These ids must exist in the sys_list layout set in onCreate, or findViewById returns
        // null and the calls below fail.
        billListView = (ListView)  findViewById(2131558433);
        moreLinearLayout = (LinearLayout) findViewById(2131558434);
        returnButton = (Button) findViewById(2131558423);
        queryButton = (Button) findViewById(2131558425);
        queryButton.setVisibility(View.VISIBLE);
        queryButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        moreLinearLayout.setVisibility(View.GONE);
        billListView.setPadding(0, 0, 0, 0);

    }

    public ListView getBillListView() {
        return billListView;
    }

    public void setBillListView(ListView billListView) {
        this.billListView = billListView;
    }
}
