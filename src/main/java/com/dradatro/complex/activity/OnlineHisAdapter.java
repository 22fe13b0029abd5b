/*
 * Adapts a list of OnlineHisVO records to a list view. getCount treats a null list as empty.
 * getView reuses a recycled row or inflates complex_onlinehis_item, then fills the row's container
 * from the record at that position through FormsUtils.
 */
package com.dradatro.complex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.OnlineHisVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 类：OnlineHisAdapter.java
 */
public class OnlineHisAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<OnlineHisVO> onlineHisList;// 在线列表数据信息

	public OnlineHisAdapter(Context activity, List<OnlineHisVO> onlineHisList) {
		this.mInflater = LayoutInflater.from(activity);
		this.onlineHisList = onlineHisList;
	}

	@Override
	public int getCount() {
		return onlineHisList == null ? 0 : onlineHisList.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check: the list view asks only for positions below getCount, which is 0 for a
		// null list.
		return onlineHisList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow the list order rather than the records.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.complex_onlinehis_item, null);
			// The holder is stored as the tag so the reuse branch can fetch it back from a
			// recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout container = (LinearLayout) convertView.findViewById(R.id.complex_onlineHis_container);
		// Runs for new and recycled rows alike, so a reused row is refilled from the record at the
		// current position.
		FormsUtils.BackfillForms(onlineHisList.get(position), container);

		return convertView;
	}

	private final class ViewHolder {
		private TextView userName;
		private TextView startTime;
		private TextView endTime;
		private TextView linkTimeLong;
		private TextView domain;
		private TextView bindWidth;
		private TextView port;
		private TextView ip;
		private TextView inBytes;
		private TextView outBytes;
		private TextView mac;
		private TextView basIp;
	}
}
