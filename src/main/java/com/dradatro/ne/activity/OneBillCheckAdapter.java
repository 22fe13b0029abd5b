package com.dradatro.ne.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.ne.vo.ProductInfBillVO;

import java.util.List;

/**
 * Rows of the one-key move check result: the number and product of each checked product with the
 * message the check returned for it.
 */
public class OneBillCheckAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ProductInfBillVO> list;

    public OneBillCheckAdapter(Context context, List<ProductInfBillVO> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, null);
        }
        ProductInfBillVO vo = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(vo.getAccNbr() + "  " + vo.getProductId());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(vo.getReturnMessage());
        return convertView;
    }

}
