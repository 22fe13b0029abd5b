/*
 * Keeps the rows of a paged list across loads, along with the counters that decide whether another
 * page exists. addBillDatas appends a page, counts it and recomputes the page total from the
 * reported row total. hasNextPage and getNextPageNum drive the activity's scroll loading.
 * mExpanded holds one expand flag per row. Subclasses render rows in getView.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据的统一入口，数据绑定，UI组件属性绑定、监听器绑定
 */
public abstract class BillListBaseAdapter<T extends BaseVO> extends BaseAdapter {
    /** 当前Activity界面 */
    protected Activity context;
    /** 页面工具 */
    protected LayoutInflater mInflater;
    /** 记录list中元素状态（伸缩） */
    protected boolean[] mExpanded;
    /** 分页数据集合 */
    protected List<T> billLists = new ArrayList<T>();
    protected View alertDialog = null;
    /** 总行数 */
    protected int totalSize = 0;
    /** 每页的数据量大小 */
    protected int pageSize = 0;
    /** 总页数 */
    protected int pageCount = 0;
    /** 当前页数 */
    protected int currPageNum = 0;

    /** 构造方法 */
    public BillListBaseAdapter(Activity context, int pageSize) {
        this.mInflater = LayoutInflater.from(context);
        this.pageSize = pageSize;
        this.context = context;
    }

    public void remove(Object item) {
        // The index is taken before removal, so the flags after it can be shifted left to stay in
        // line with the rows. Example: flags [t,f,t] after removing row 0 become [f,t,f].
        int index = billLists.indexOf(item);
        billLists.remove(item);
        if (index >= 0 && mExpanded != null && index < mExpanded.length) {
            System.arraycopy(mExpanded, index + 1, mExpanded, index, mExpanded.length - index - 1);
            mExpanded[mExpanded.length - 1] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Example: 25 rows with a page size of 10 gives 3 pages. After 2 loads, 2 < 3 is true; after 3
     * loads it is false. A total of 0 is always false.
     */
    public boolean hasNextPage() {
        if (totalSize == 0) {
            return false;
        } else if (currPageNum < pageCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @function 获取分页对象的下一页页码
     * @description 当前页已经处理结束，而且结果不为空，返回下一页的页码
     * */
    public int getNextPageNum() {
        // Before any load this gives 1; after page 2 it gives 3.
        return currPageNum >= 1 ? currPageNum + 1 : 1;
    }

    @Override
    public int getCount() {
        return billLists.size();
    }

    @Override
    public abstract View getView(int position, View convertView,
                                 ViewGroup parent);

    @Override
    public Object getItem(int position) {
        return billLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 初始化数据
     *
     * @param page
     *            分页数据中的内容
     */
    public void addBillDatas(Page<T> page) {
        // 总页数，页大小，查询结果
        totalSize = page.getTotalCount();
        List<T> list = page.getResult();
        if (list != null && !list.isEmpty()) {
            billLists.addAll(list);
        }
        // The flags are rebuilt on every append, so every row returns to collapsed.
        mExpanded = new boolean[billLists.size()];
        for (int i = 0; i < billLists.size(); i++)
            mExpanded[i] = false;
        // The counter advances even when this page had no rows.
        currPageNum++;
        pageCount = getPageCount();

    }

    private int getPageCount() {
        // Rounds up: 25 / 10 = 2, plus 1 for the remainder, gives 3. pageSize must be non-zero,
        // because it is a divisor here.
        int pageCount = totalSize / pageSize;
        pageCount += (totalSize % pageSize == 0 ? 0 : 1);
        return pageCount;
    }

    public void cleanData() {
        // Zeroing the counters makes getNextPageNum return 1 again, which marks the next task as a
        // first-page load.
        billLists.clear();
        totalSize = 0;
        currPageNum = 0;
        pageCount = 0;
        super.notifyDataSetChanged();// 刷新
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void toggle(int position) {
        // Requires at least one loaded page, because mExpanded is null until then, and a position
        // within it.
        mExpanded[position] = !mExpanded[position];
        notifyDataSetChanged();
    }

    public List<T> getBillLists() {
        return billLists;
    }

    public void setBillLists(List<T> billLists) {
        // Replaces only the list. The counters and the expand flags are left as they are.
        this.billLists = billLists;
    }
}
