/*
 * Adapter that lists the process steps of a bill, one row per ToolsBillProcessQueryDetailsVO,
 * showing a row number, work order id, step name and creation date. Row views from
 * tools_bill_process_query_item are recycled, and their TextViews are cached in a ViewHolder set
 * as the view tag.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.vo.ToolsBillProcessQueryDetailsVO;

import java.util.List;

public class ToolsBillProcessQueryDetailsAdapter extends BaseAdapter {
	private List<ToolsBillProcessQueryDetailsVO> detailsList;
	private LayoutInflater layoutInflater;
	/**
	 * Overwritten on every getView call and only used within that call, so it never carries state
	 * from one row to the next.
	 */
	private ViewHolder holder;

	public ToolsBillProcessQueryDetailsAdapter(Activity context,
			List<ToolsBillProcessQueryDetailsVO> detailsList) {
		this.detailsList = detailsList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list, as passed in before any search, gives an empty list view.
		return detailsList != null ? detailsList.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.tools_bill_process_query_item, null);
			holder.rowNumText = (TextView) convertView
					.findViewById(R.id.tools_bill_process_query_rowNum);
			holder.workOrderIdText = (TextView) convertView
					.findViewById(R.id.tools_bill_process_query_workorderId);
			holder.TacheNameText = (TextView) convertView
					.findViewById(R.id.tools_bill_process_query_tacheName);
			holder.createDateText = (TextView) convertView
					.findViewById(R.id.tools_bill_process_query_createTime);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The size check keeps get(position) from running against an empty list.
		if (holder != null && detailsList != null && detailsList.size() > 0) {
			ToolsBillProcessQueryDetailsVO vo = detailsList.get(position);

			if (vo != null) {
				// Row numbers start at 1: position 0 shows "1". Adding "" makes a String, so
				// setText takes text and does not treat the int as a resource id.
				holder.rowNumText.setText(position + 1 + "");
				holder.createDateText.setText(vo.getCreateDate());
				holder.TacheNameText.setText(vo.getTacheName());
				holder.workOrderIdText.setText(vo.getWorkOrderId());
			}

		}
		return convertView;
	}

	/**
	 * Fields are private but readable by the enclosing adapter, since Java lets an outer class
	 * reach its inner class's private members.
	 */
	public final class ViewHolder {
		private TextView rowNumText;
		private TextView workOrderIdText;
		private TextView TacheNameText;
		private TextView createDateText;
	}

}
