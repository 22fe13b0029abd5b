package com.dradatro.bill.openbill.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.bill.openbill.vo.MarketingVO;

import java.util.ArrayList;

/**
 * 营销推荐列表适配器：每行显示推荐类型与推荐产品，下面是申请序号与产品号码。
 */
public class MaketingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<MarketingVO> list;

	public MaketingAdapter(Context context, ArrayList<MarketingVO> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list == null ? new ArrayList<MarketingVO>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		MarketingVO vo = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(vo.getProductType() + "：" + vo.getContent());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("序号：" + vo.getNumSer() + "  号码：" + vo.getProductNum());
		return convertView;
	}
}
