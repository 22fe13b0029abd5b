/*
 * Shows installation bills as checkable rows, each labelled with its bill number. Which rows are
 * checked is stored in the isSecMat map shared with the caller and keyed by row position. Checking
 * a row adds an entry and unchecking removes it, so the map's keys are exactly the checked
 * positions.
 */
package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择工单		adapter
 *
 */
public class WorkFlowWorkedtAdapt extends BaseAdapter {
	private LayoutInflater mInflater;

	//数据
	ArrayList<InstallBillVO> items;

	//上下文
	private Context mContext = null;
	//已选条目<position,true>
	HashMap<Integer,Boolean> isSecMat;

	
	public WorkFlowWorkedtAdapt(Context context,
			ArrayList<InstallBillVO> items2,HashMap<Integer,Boolean> isSecMat) {
		
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.items = items2;
		
		this.isSecMat = isSecMat;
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
		
		TextView mLeaderTV = (TextView) view.findViewById(R.id.worked_addOtherMat_ConsumableID$tv);
		TextView mContentTV = (TextView) view.findViewById(R.id.worked_addOtherMat_ConsumableName$tv);
		ImageView devide = (ImageView)view.findViewById(R.id.worked_addOtherMat_imgDivider$imageview);
		// The divider image in this row layout is always hidden.
		devide.setVisibility(View.GONE);
		CheckBox mSelectedCB = (CheckBox) view.findViewById(R.id.worked_addOtherMat_Consumable$checkbox);
		
		
		mContentTV.setTag(Integer.valueOf(position));
		mSelectedCB.setTag(position);
		// 设置显示标签
		mLeaderTV.setText("工单编号");
		//工单编号
		mContentTV.setText(items.get(position).getBillSn());
		
		
		// The listener is attached before setChecked below, so restoring a checked row only puts
		// back an entry that is already there.
		mSelectedCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Integer integer = (Integer)buttonView.getTag();
				int position = integer.intValue();
				if(isChecked) {
					isSecMat.put(position, isChecked);
				} else {
					isSecMat.remove(position);
				}
			}
		});
		// Any entry for this position, even one holding false, shows the box as checked.
		mSelectedCB.setChecked(isSecMat.get(position)!=null );
		return view;
	}

}
