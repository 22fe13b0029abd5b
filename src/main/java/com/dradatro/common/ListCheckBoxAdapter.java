/*
 * Adapter for list rows that show each item's "title" and "info" with a checkbox. isSelected holds
 * one checked flag per position, all set to initFlag by init and updated by checkbox toggles.
 * Callers read the selections through getIsSelected.
 */
package com.dradatro.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradatro.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带checkbox按钮的列表适配器
 */
public class ListCheckBoxAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Keeps the last view built for each position. getItem returns this view, not the data map.
	 */
	public Map<Integer,View> viewMap;
	public List<Map<String, Object>> mData;
	private Context context;
	boolean initFlag = true;
	private Map<Integer, Boolean> isSelected;

	public ListCheckBoxAdapter(Context context, List<Map<String, Object>> data,boolean initFlag) {
		this.mData = data;
		this.context = context;
		this.isSelected = new HashMap<Integer, Boolean>();
		this.initFlag = initFlag;
		mInflater = LayoutInflater.from(context);
		init();
	}
	
	/**
	 * Resets every flag to initFlag and clears viewMap. After mData grows, call this again: a
	 * position without a flag unboxes null in getView and throws.
	 */
	public void init() {
		if (mData!=null && mData.size()>0) {
			for (int i = 0; i < mData.size(); i++) {
				isSelected.put(i, initFlag);
			}
		}
		viewMap = new HashMap<Integer,View>(); 
	}
	
	public Map<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public int getCount() {
		return mData!=null?mData.size():0;
	}

	public Object getItem(int position) {
		return viewMap!=null?viewMap.get(position):null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		//checkbox按钮
		holder = new ViewHolder();
		// A new row is inflated on every call and convertView is ignored, so each visible row gets
		// its own checkbox and listener.
		convertView = mInflater.inflate(R.layout.billdetail_list_check,null);
		holder.title = (TextView) convertView.findViewById(R.id.listTitle);
		holder.info  = (TextView) convertView.findViewById(R.id.listinfo);
		holder.cBox  = (CheckBox) convertView.findViewById(R.id.listViewCheck);
    	// The saved flag is applied before the listener is attached, so restoring the state does
    	// not write it back.
    	holder.cBox.setChecked(isSelected.get(position));
		holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Toggles write straight into the shared map that getIsSelected returns, so
				// callers always see the current choices.
				isSelected.put(position, isChecked);
			}
		});
		convertView.setTag(holder);
		// Each data map must hold non-null "title" and "info" values, or toString throws.
		holder.title.setText(mData.get(position).get("title").toString());
		holder.info.setText(mData.get(position).get("info").toString());
		viewMap.put(position, convertView);
		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public TextView info;
		public CheckBox cBox;
	}
}
