/*
 * Supplies one list row per ResourcesVO. Each row is inflated from the resource item layout or
 * recycled when the view passes one back, then filled by handing the item and the row's container
 * layout to FormsUtils.BackfillForms.
 */
package com.dradatro.bill.opeandpro.demand.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.demand.vo.ResourcesVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 资源清单
 */
public class BillResourceAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater;
    private Context activity;
    private List<ResourcesVO> rList;
    
    /**
     * Keeps the caller's list reference as is, so later changes to that list show up on the next
     * getCount or getView call.
     */
    public BillResourceAdapter(Context context, List<ResourcesVO> rList) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.rList = rList;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the view requests no rows.
        return rList == null ? 0 : rList.size();
    }
    
    @Override
    public Object getItem(int pos) {
        return rList.get(pos);
    }
    
    @Override
    public long getItemId(int pos) {
        return pos;
    }
    
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not applied against the list.
            convertView = mInflater.inflate(R.layout.bill_opeandprobill_demand_rescource_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The container is looked up and passed on at every call, new or recycled, so a reused row
        // is handed the item at the current pos each time.
        LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.bill_eoms_step_item_container);
        FormsUtils.BackfillForms(rList.get(pos), linearLayout);
        
        return convertView;
    }
    
    private final class ViewHolder {
        private TextView ContactPersonPhone;
        private TextView BusinessType;
        private TextView CompanyName;
        private TextView ResourceNo;
        private TextView Address;
        private TextView PortType;
        private TextView ResourcePerson;
        private TextView Rate;
        private TextView ContactPerson;
    }
}
