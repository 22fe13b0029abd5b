/*
 * Keeps the rows of a paged list in memory and tracks paging state for the list screen. Each
 * loaded Page appends its rows and updates the total count, the number of pages loaded and the
 * page count derived from the total and the page size. hasNextPage and getNextPageNum read that
 * state to decide whether and which page to fetch next, cleanData resets it for a fresh query, and
 * mExpanded holds a per-row expanded flag that toggle flips.
 */
package com.dradatro.framework.baselist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T extends BaseVO> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> billLists = new ArrayList<T>();
    protected Activity context;
    protected View alertDialog = null; //详细信息弹出框的视图
    protected boolean[] mExpanded;

    //页面的信息
    protected int totalSize = 0;
    protected int pageSize = 0;
    protected int pageCount = 0;
    protected int currPageNum= 0;

    //初始化
    public BaseListAdapter(Activity context,int pageSize){
        mInflater = LayoutInflater.from(context);
        this.pageSize = pageSize;
        this.context = context;
    }

    public void remove(Object listItem){
        billLists.remove(listItem);
        notifyDataSetChanged();
    }

    public boolean hasNextPage(){
        if (totalSize == 0) return false;
        // Example: totalSize 23 with pageSize 10 gives pageCount 3, so this is true after one or
        // two pages and false after the third.
        if (currPageNum < pageCount) return true;
        return false;
    }

    public int getNextPageNum(){
        // Returns 1 while no page has been loaded (currPageNum 0), otherwise the page after the
        // last one loaded; the task reads the value 1 as a first load.
        return currPageNum >= 1 ? currPageNum+1 : 1;
    }


    @Override public int getCount(){
        return billLists.size();
    }

    @Override public Object getItem(int position){
        return billLists.get(position);
    }

    /**
     * The row position doubles as its id, so ids shift when a row is removed.
     */
    @Override public long getItemId(int position){
        return position;
    }

    /**
     * 添加数据（新查询到的Page<T>对象）
     * @param page
     */
    public void addBillDatas(Page<T> page){

        // The total is overwritten by each page's count, not summed across pages.
        totalSize = page.getTotalCount(); //获取当前的数据总数

        List<T> dataInPage = page.getResult();//获取当前page中的数据列表
        if (dataInPage != null && !dataInPage.isEmpty() ){
            billLists.addAll(dataInPage);
        }

        // 创建BOOLEAN数组(用来存储子视图的展开状态)
        mExpanded = new boolean[billLists.size()];
        // The array is rebuilt at the new row count on every page, so rows expanded earlier
        // collapse again when another page arrives.
        for (int i = 0; i < billLists.size(); i++)
        {
            mExpanded[i] = false;
        }

        // The page counter advances even when the page carried no rows.
        currPageNum = currPageNum + 1;
        pageCount = getPageCount();
    }

    private int getPageCount(){
        // Ceiling division: 23 / 10 gives 2, plus 1 for the remainder 3, so 3 pages; 20 / 10 gives
        // exactly 2.
        return totalSize/pageSize + (totalSize%pageSize == 0 ? 0 : 1);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void cleanData(){
        billLists.clear();
        totalSize = 0;
        currPageNum= 0;
        pageCount = 0;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void toggle(int i) {
        // i must be below the row count at the last addBillDatas, since mExpanded is sized then.
        mExpanded[i] = !mExpanded[i];
        notifyDataSetChanged();
    }
}
