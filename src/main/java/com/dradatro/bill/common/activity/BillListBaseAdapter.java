/*
 * Holds the bill rows of a paged list and the paging counters that decide when another page is
 * fetched. Each page that arrives through addBillDatas is appended, updates the total size,
 * advances currPageNum and recomputes pageCount. hasNextPage and getNextPageNum read those
 * counters for the activity and the task. A parallel mExpanded array keeps one expansion flag per
 * row, and subclasses draw the rows in getView.
 */
package com.dradatro.bill.common.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public abstract class BillListBaseAdapter<T extends BaseVO> extends BaseAdapter {
	protected List<T> billLists;
	protected boolean[] mExpanded;
	protected LayoutInflater mInflater;
	protected View alertDialog = null;
	protected int totalSize = 0;
	protected int pageSize = 0; 
	protected int pageCount = 0; 
	protected int currPageNum = 0; 
	protected Activity context;

	public BillListBaseAdapter(Activity context, int pageSize) {
		billLists = new ArrayList<T>();
		mInflater = LayoutInflater.from(context);
		this.pageSize = pageSize;
		this.context = context;
	}
	
	public void remove(Object item) {
		int index = billLists.indexOf(item);
		billLists.remove(item);
		// Flags after the removed row shift left by one and the last slot is cleared, so the flags
		// stay aligned with the rows; the array keeps its length.
		if (index >= 0 && mExpanded != null && index < mExpanded.length) {
			System.arraycopy(mExpanded, index + 1, mExpanded, index, mExpanded.length - index - 1);
			mExpanded[mExpanded.length - 1] = false;
		}
		notifyDataSetChanged();
	}

	public boolean hasNextPage() {
		// When nothing is loaded, or the total is zero, there are no more pages.
		if (totalSize == 0) {
			return false;
		}
		
		if (currPageNum < pageCount) {
			return true;
		}else{
			return false;
		}
		
	}

	public int getNextPageNum() {
		// Before any page is loaded (0) the next page is 1; after page 2 it is 3.
		if (currPageNum >= 1) {
			return currPageNum+1; 
		}else{
			return 1;
		}
	}

	@Override
	public int getCount() {
		return billLists.size();
	}

	@Override
	public Object getItem(int position) {
		return billLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 添加当前页的数据
	 * @param pageContent
	 */
	public void addBillDatas(Page<T> pageContent) {
		totalSize = pageContent.getTotalCount();
		List<T> currPageData = pageContent.getResult();
		if (currPageData!= null && !currPageData.isEmpty()) {
			billLists.addAll(currPageData);
		}

		// Rebuilt for every page, so all rows, earlier ones included, start collapsed again.
		mExpanded = new boolean[billLists.size()];
		for (int i = 0; i < billLists.size(); i++) {
			mExpanded[i] = false;
		}
		// Advanced even when the page brought no rows.
		currPageNum++;
		pageCount = getPageCount();
	}
	/**
	 * 计算页码
	 * @return
	 */
	private int getPageCount() {
		// Ceiling division: 45 rows in pages of 20 gives 2 plus 1 = 3 pages; pageSize must be
		// positive because it is the divisor.
		int pageCount = totalSize / pageSize; 
		return pageCount + (totalSize%pageSize==0?0:1);
	}

	public void cleanData() {
		billLists.clear();
		totalSize = 0;
		currPageNum = 0;
		pageCount = 0;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void toggle(int position) {
		// position must be below the length of mExpanded, which is set when a page is added.
		mExpanded[position] = !mExpanded[position];
		notifyDataSetChanged();
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	public List<T> getBillLists() {
		return billLists;
	}

	public void setBillLists(List<T> billLists) {
		this.billLists = billLists;
	}

}
