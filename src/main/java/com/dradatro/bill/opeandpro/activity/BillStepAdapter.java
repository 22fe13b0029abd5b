/*
 * List adapter that shows an order's processing steps, one StepInfoVO per row. Each row either
 * reuses a recycled view or inflates bill_eoms_step_item. FormsUtils.BackfillForms then fills the
 * row's container layout from the step object, so which values appear is decided by that utility,
 * not by this class.
 */
package com.dradatro.bill.opeandpro.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class BillStepAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<StepInfoVO> stepList;
	private Context activity;
	public BillStepAdapter(Context activity, List<StepInfoVO> stepList) {
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.stepList = stepList;
	}
	
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of throwing.
		return stepList == null ? 0 : stepList.size();
	}
	
	public Object getItem(int position) {
		return stepList.get(position);
	}
	
	public long getItemId(int position) {
		// Row ids are the positions, so an id does not follow its step when the list changes.
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
         if (convertView == null) {
        	 ViewHolder holder = new ViewHolder();
        	 convertView = mInflater.inflate(R.layout.bill_eoms_step_item, null);
        	 convertView.setTag(holder);
         } else {
        	 ViewHolder holder = (ViewHolder) convertView.getTag();
         }
         LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.bill_eoms_step_item_container);
         // This runs on every call, including for recycled views, so a reused row is refilled with
         // the step at this position.
         FormsUtils.BackfillForms(stepList.get(position), linearLayout);
	 return convertView;
}
	
	private final class ViewHolder {
		private TextView stepName;
		private TextView procTime;
		private TextView operName;
		private TextView dutyOperName;
		private TextView operRegion;
		private TextView procDesc;

	}
}
