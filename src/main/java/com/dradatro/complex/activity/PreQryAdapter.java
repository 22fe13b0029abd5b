/*
 * Adapter that shows a list of PreQryVo records as one inflated row per item with eight text
 * fields, reusing recycled rows through a ViewHolder stored as the view tag.
 */
package com.dradatro.complex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.PreQryVo;

import java.util.List;

public class PreQryAdapter extends BaseAdapter{
	
	private Context indexActivity;

	private List<PreQryVo> list = null;

	private LayoutInflater inflater;
	public PreQryAdapter(Context indexActivity, List<PreQryVo> list) {
		super();
		this.indexActivity = indexActivity;
		this.list = list;
		this.inflater = LayoutInflater.from(indexActivity);
	}
	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Kept as a field but reassigned on every getView call, so it only holds the holder of the row
	 * currently being bound.
	 */
	private ViewHolder holder;
	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		// A new row is inflated and its views looked up once. A recycled row brings its holder
		// back from the tag, so the lookups are skipped.
		if (view == null) {
			
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.conplex_preqry_list, null);
			
			holder.faultCode = (TextView) view.findViewById(R.id.bill_faultCode);
			holder.mainSn = (TextView) view.findViewById(R.id.bill_mainSn);
			holder.opCatalog = (TextView) view.findViewById(R.id.bill_opCatalog);
			holder.opDate = (TextView) view.findViewById(R.id.bill_opDate);
			holder.opDesc = (TextView) view.findViewById(R.id.bill_opDesc);
			holder.opName = (TextView) view.findViewById(R.id.bill_opName);
			holder.opValue = (TextView) view.findViewById(R.id.bill_opValue);
			holder.userId = (TextView) view.findViewById(R.id.bill_userId);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Every field is set on each call, recycled rows included, so no text from a previous item
		// stays visible.
		holder.faultCode.setText(list.get(pos).getFaultCode());
		holder.mainSn.setText(list.get(pos).getMainSn());
		holder.opCatalog.setText(list.get(pos).getOpCatalog());
		holder.opDate.setText(list.get(pos).getOpDate());
		holder.opDesc.setText(list.get(pos).getOpDesc());
		holder.opName.setText(list.get(pos).getOpName());
		holder.opValue.setText(list.get(pos).getOpValue());
		holder.userId.setText(list.get(pos).getUserId());
		
		return view;

	}

	private final class ViewHolder {
		private TextView faultCode, mainSn, opCatalog, opDate, opDesc, opName, opValue, userId;
	}
}
