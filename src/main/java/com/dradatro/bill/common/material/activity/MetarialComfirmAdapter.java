/*
 * Read-only adapter for the confirmation dialog that shows each chosen material's name and its
 * quantity after a "数量：" prefix. It keeps the list it is given and reuses row views through a
 * ViewHolder stored in each view's tag.
 */
package com.dradatro.bill.common.material.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.material.vo.MaterialVO;

import java.util.ArrayList;
import java.util.List;

public class MetarialComfirmAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity context;
        
    private List<MaterialVO> metarialList = new ArrayList<MaterialVO>() ;
    
    public MetarialComfirmAdapter(Activity context, List<MaterialVO> metarialList) {
        this.context = context;
        this.metarialList = metarialList;
        this.mInflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount(){
        // A null list shows no rows.
        return metarialList == null ? 0 : metarialList.size();
    }
    
    @Override
    public Object getItem(int position){
        return metarialList.get(position);
    }
    
    @Override
    public long getItemId(int position){
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        final ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled view brings its holder
        // from the tag, and only the two texts are refreshed below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_metarial_comfirm_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.bill_material_comfirm_itemData);
            holder.num =  (TextView) convertView.findViewById(R.id.bill_metarial_comfirm_num);   
            convertView.setTag(holder);
        } else {
           holder= (ViewHolder) convertView.getTag();
        }
       MaterialVO vo = metarialList.get(position);
       holder.name.setText(vo.getName());
       
       // The quantity string is shown as stored, so "3" displays as 数量：3. temp() passes only items
       // with a non-empty quantity.
       holder.num.setText("数量：" + vo.getSelectNum());    
        
        return convertView;
    }
    
    private final class ViewHolder {
        public TextView name;
        public TextView num;
    }
}
