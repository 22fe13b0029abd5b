package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增领用配件		adapter
 * A row per material with its code, name and a checkbox; a checked row's position is a key of
 * isSelectMatMap (shared with the caller), an unchecked one is removed.
 */
public class WorkFlowAddOtherMatAdapt extends BaseAdapter {
	private LayoutInflater mInflater;

	ArrayList<MaterialVO> items;

	HashMap<Integer, Boolean> isSelectMatMap;

	public WorkFlowAddOtherMatAdapt(Context context, ArrayList<MaterialVO> items, HashMap<Integer, Boolean> isSelectMatMap) {
		mInflater = LayoutInflater.from(context);
		this.items = items;
		this.isSelectMatMap = isSelectMatMap;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View handler, ViewGroup arg2) {
		View view = mInflater.inflate(R.layout.sz_bill_worked_addothermat_item, null);
		TextView idTV = (TextView) view.findViewById(R.id.worked_addOtherMat_ConsumableID$tv);
		TextView nameTV = (TextView) view.findViewById(R.id.worked_addOtherMat_ConsumableName$tv);
		CheckBox selectedCB = (CheckBox) view.findViewById(R.id.worked_addOtherMat_Consumable$checkbox);
		idTV.setText(items.get(position).getMaterialId());
		nameTV.setText(items.get(position).getName());
		selectedCB.setTag(position);
		selectedCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int position = (Integer) buttonView.getTag();
				if (isChecked) {
					isSelectMatMap.put(position, isChecked);
				} else {
					isSelectMatMap.remove(position);
				}
			}
		});
		selectedCB.setChecked(isSelectMatMap.get(position) != null);
		return view;
	}
}
