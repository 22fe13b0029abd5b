package com.dradatro.bill.opeandpro.demand.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.demand.vo.ProductInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 产品清单
 */
public class BillProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ProductInfoVO> pList;

    public BillProductAdapter(Context context, List<ProductInfoVO> pList) {
        this.mInflater = LayoutInflater.from(context);
        this.pList = pList;
    }

    @Override
    public int getCount() {
        return pList == null ? 0 : pList.size();
    }

    @Override
    public Object getItem(int pos) {
        return pList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bill_opeandprobill_demand_product_item, null);
        }
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.bill_eoms_step_item_container);
        FormsUtils.BackfillForms(pList.get(pos), linearLayout);
        return convertView;
    }
}
