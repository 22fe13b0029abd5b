/*
 * Loads one page of rows for a BaseListActivity in the background and applies it to the activity's
 * list on the UI thread. Whether a run is a first-page load is fixed in the constructor from the
 * adapter's next page number, so the task must be created after the adapter is assigned and, on a
 * reload, after it is cleared. A first load shows a non-cancellable loading dialog, then attaches
 * footer, adapter and scroll listener, or warns that the list is empty. Later loads append rows
 * and swap the loading footer for the finished one once no page remains. Subclasses implement
 * doInBackground to return the Page and may override onComplete.
 */
package com.dradatro.framework.baselist;

import android.os.AsyncTask;
import android.widget.ListView;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;

public abstract class BaseListAsyTask<T extends BaseVO,Params,Progress> extends AsyncTask<Params,Progress,Page<T>>{

    protected BaseListActivity<T,Params,Progress> context = null; //具体业务的Activity
    protected BaseListAdapter<T> dataAdapter = null;  //具体业务的Adatper适配器
    protected LoadingDialog pd_firstEntry = null;
    protected boolean isFirstCall = false;

    public BaseListAsyTask(BaseListActivity<T,Params,Progress> context) {
        super();
        this.context = context;
        // The adapter is read once here; if the activity later replaces dataAdapter, this task
        // keeps working on the old one.
        dataAdapter = this.context.dataAdapter;
        isFirstCall = isFirstPage();
    }

    /** 根据适配器中的数据判断是否为第一次获取数据 */
    protected boolean isFirstPage(){
        return (dataAdapter.getNextPageNum() == 1);
    }

    @Override protected void onPreExecute()
    {
        super.onPreExecute();
        //如果是第一次获取数据，创建并且显示dialog
        if (isFirstCall){
            pd_firstEntry = new LoadingDialog(context);
            // Cannot be dismissed by the user while the first page loads; onPostExecute (or
            // onCancelled, when a reload replaces this task) dismisses it.
            pd_firstEntry.setCancelable(false);
            pd_firstEntry.getWindow().setLayout(0, 0);
            pd_firstEntry.show();
            pd_firstEntry.setLoadingName(context.getResources().getString(GlobalInfo.getResourceId("meg", "string")));
        }
    }

    /**
     * Not called once the task has been cancelled; onCancelled closes the dialog in that case.
     */
    @Override protected void onPostExecute(Page<T> page) {
        super.onPostExecute(page);
        if (isFirstCall){
            pd_firstEntry.dismiss();
        }
        if (isFirstCall){
            firstPageProcess(page);
        }else
        {
            nextPageProcess(page);
        }

        // Runs after either branch, including when page is null or empty.
        onComplete(page);
    }

    @Override protected void onCancelled() {
        if (pd_firstEntry != null) pd_firstEntry.dismiss();
    }

    public void onComplete(Page<T> page) {
    }

    protected void firstPageProcess(Page<T> page){

        List<T> dataInPage = null;
        // A null page is treated the same as a page with no rows.
        if (page != null) dataInPage = page.getResult();

        if (dataInPage != null && dataInPage.size() > 0){

            ListView listView = context.getBillListView();
            // The footer is added, as non-selectable, before setAdapter, the order ListView
            // requires on older Android versions.
            listView.addFooterView(context.getLoadingFooter(), null, false);
            listView.setAdapter(dataAdapter);
            // Because the scroll listener is set only here, scroll paging starts only after a
            // first page with rows; an empty first result never enables it.
            listView.setOnScrollListener(context);

            dataAdapter.addBillDatas(page);

            // When all data fits in one page, the loading footer is removed at once, and this path
            // adds no finished footer.
            if(!dataAdapter.hasNextPage()){
                listView.removeFooterView(context.getLoadingFooter());
            }
            dataAdapter.notifyDataSetChanged();
        }else {
            // The empty case only shows a warning; this task attaches no adapter or footer to the
            // list.
            DialogUtil.displayWarning(context, "系统信息", "当前工单列表为空！",false, null);
        }
    }

    protected void nextPageProcess(Page<T> page){
        List<T> dataInPage = null;
        if (page != null) dataInPage = page.getResult();

        // An empty later page changes nothing: the page counter does not advance and the loading
        // footer stays.
        if (dataInPage != null && dataInPage.size() > 0){
            dataAdapter.addBillDatas(page);
            if(!dataAdapter.hasNextPage()){
                ListView listView = context.getBillListView();
                listView.removeFooterView(context.getLoadingFooter());
                // The footer count check keeps the finished footer from being added a second time
                // if this branch runs again.
                if (listView.getFooterViewsCount() < 1)listView.addFooterView(context.getFinishFooter(), null,false);
            }
            dataAdapter.notifyDataSetChanged();
        }
    }
}
