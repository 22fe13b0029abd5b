/*
 * List adapter that shows one row per ChargeItemVO: charge item, rule, count and subtotal.
 * getCount and getItem read the list passed to the constructor, and getView binds each position to
 * a recycled or newly inflated row.
 */
package com.dradatro.bill.openbill.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.openbill.vo.ChargeItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 装机工单-资费项明细-适配器
 */
public class OpenChargeDetailAdapter extends BaseAdapter {

	private Context indexActivity;
	private LayoutInflater mInflater;
	/**
	 * Holds only the holder of the row most recently bound; each row keeps its own holder in its
	 * tag.
	 */
	private ViewHolder holder;
	private List<ChargeItemVO> chargeItemList;

	public OpenChargeDetailAdapter(Context indexActivity, ArrayList<ChargeItemVO> chargeItemList) {
		this.indexActivity = indexActivity;
		this.chargeItemList = chargeItemList;
		this.mInflater = LayoutInflater.from(indexActivity);
	}

	public int getCount() {
		// Throws if the list given to the constructor was null.
		return chargeItemList.size();
	}

	public Object getItem(int position) {
		return chargeItemList.get(position);
	}

	public long getItemId(int position) {
		// The row id is just the position, so ids are not tied to particular items.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its four TextViews are looked up only when no recycled view is
		// offered. Recycled rows reuse the holder stored in their tag, so findViewById is avoided.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the item layout's root layout parameters are not
			// applied from the list.
			convertView = mInflater.inflate(R.layout.bill_usrfault_extservicechargedetail_item, null);
			holder.chargeItem = (TextView) convertView.findViewById(R.id.bill_exServiceChargeItem);
			holder.chargeRule = (TextView) convertView.findViewById(R.id.bill_exServiceChargeRule);
			holder.chargeNum = (TextView) convertView.findViewById(R.id.bill_exServiceChargeNum);
			holder.subTotal = (TextView) convertView.findViewById(R.id.bill_exServiceSubTotal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.chargeItem.setText(chargeItemList.get(position).getChargeItem());
		holder.chargeNum.setText(chargeItemList.get(position).getChargeNum());
		holder.chargeItem.setText(chargeItemList.get(position).getChargeItem());
		holder.chargeRule.setText(chargeItemList.get(position).getChargeRule());
		holder.subTotal.setText(chargeItemList.get(position).getSubTotal());
		return convertView;
	}

	private final class ViewHolder {
		public TextView chargeItem;
		public TextView chargeRule;
		public TextView chargeNum;
		public TextView subTotal;
	}
}
