/*
 * Shows value-added services as a read-only list, one row per ExtServiceInfoVO with its content
 * text and its charge item.
 */
package com.dradatro.bill.common.extService;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;

import java.util.ArrayList;

/**
 * 增值业务内容列表适配器
 */
public class ExtServiceContentlAdapter extends BaseAdapter{
	private ArrayList<ExtServiceInfoVO> extServiceList;
	private LayoutInflater mInflater;
	private Resources resources;
	private ViewHolder holder;
	private Activity context;
	
	/**
	 * Keeps the activity, its Resources and the caller's list object itself; the list is read
	 * here, never copied or changed.
	 */
	public ExtServiceContentlAdapter(Activity context, ArrayList<ExtServiceInfoVO> extServiceList) {
		mInflater = LayoutInflater.from(context);
		this.extServiceList = extServiceList;
		resources = context.getResources();
        this.context = context;
    }
	
	@Override
	public int getCount() {
		// A null list is shown as empty.
		return extServiceList == null ? 0 : extServiceList.size();
	}
	@Override
	public Object getItem(int position) {
		return extServiceList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no row view is reused while
		// scrolling.
		convertView = this.mInflater.inflate(R.layout.bill_open_extservice_contentl_item, null);
		
		TextView serviceContent = (TextView) convertView.findViewById(R.id.bill_serviceContent);
		TextView sChargeItem = (TextView) convertView.findViewById(R.id.bill_sChargeItem);
		
		// Stores the row's list position as the view's tag, readable later with getTag.
		convertView.setTag(position);
		
		ExtServiceInfoVO serviceVo = this.extServiceList.get(position);
		
		serviceContent.setText(serviceVo.getServiceContent());
		sChargeItem.setText(serviceVo.getsChargeItem());
		
    	return convertView;
	}
	public final class ViewHolder{
        public TextView serviceContent;//内容
        public TextView sChargeItem;//增值收费事项
    }
}
