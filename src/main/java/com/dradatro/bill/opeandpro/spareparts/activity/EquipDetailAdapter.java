/*
 * Supplies list rows for a list of EquipInfoVO items. A null list counts as empty, and an item's
 * id is its position. Each row is inflated once and reused when the list passes it back as
 * convertView. Its container layout is then handed, with the item at that position, to
 * FormsUtils.BackfillForms.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.spareparts.vo.EquipInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class EquipDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;  
    private Context activity;
    private List<EquipInfoVO> equipList;// 数据源存放对象

    /**
     * The list is kept as given, so later changes to it show up on the next redraw.
     */
    public EquipDetailAdapter(Context context, List<EquipInfoVO> ic) {

        mInflater = LayoutInflater.from(context);
        activity = context;
        this.equipList = ic;
    }

    public int getCount() {
        return equipList == null ? 0 : equipList.size();
    }

    public Object getItem(int position) {
        return equipList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) { 

        ViewHolder holder = null;
        // Only a fresh row gets a new holder as its tag; a recycled row already carries one.
        if (convertView == null) {
            holder = new ViewHolder();  

            convertView = mInflater.inflate(R.layout.bill_eoms_draw_equip_listitem,
                    null);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        
        // The container is looked up again on every call, whether the row is new or reused.
        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.bill_eoms_equiq_item_container);
        FormsUtils.BackfillForms(equipList.get(position), container);
        
        return convertView;
    }  
    
    private final class ViewHolder {  
        private TextView equipTypeName;
        private TextView factoryName;
        private TextView equipModelName;
        private TextView specialtyName;
        private TextView belongStoreRoom;
        private TextView unitName;
        private TextView equipNameEN;
    }
}
