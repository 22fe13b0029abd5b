/*
 * Feeds a list of bill detail records to an Android list view, one row per record, showing the
 * order id in one text view and the order type with the receiver in a second. Rows are recycled
 * through a holder kept in each row view's tag, so inflation and view lookups happen only when no
 * spare row is passed in.
 */
package com.dradatro.complex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.framework.util.StringUtils;

import java.util.List;

public class BillListAdapter extends BaseAdapter{
    
    private Context context;
    private List<BillDetailInfoVO> data;
    
    public BillListAdapter(Context context,List<BillDetailInfoVO> data){
        this.context = context;
        this.data =data;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list draws nothing instead of asking for
        // items.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int pos, View contentView, ViewGroup parent) {
        
        Holder holder = null;
        
        // With no recycled row, a new one is inflated and its two text views are found once and
        // cached in a holder set as the tag; a recycled row gets that holder back from its tag.
        if(contentView == null){
            holder = new Holder();
            contentView = LayoutInflater.from(context).inflate(R.layout.complex_billlist_item, null);
            holder.tv_orderId = (TextView) contentView.findViewById(R.id.complext_billList$tv_orderId);
            holder.tv_otherInfo = (TextView) contentView.findViewById(R.id.complext_billList$tv_otherInfo);
            contentView.setTag(holder);
        }else{
            holder = (Holder) contentView.getTag();
        }
        
        BillDetailInfoVO currData = data.get(pos);
        // The order id is shown as it is, while the two fields below go through trimToEmpty before
        // being joined to their labels.
        holder.tv_orderId.setText(currData.getOrderId());
        holder.tv_otherInfo.setText("工单类型："+StringUtils.trimToEmpty(currData.getOrderType())+
                                    "  收单人："+StringUtils.trimToEmpty(currData.getReceiver()));
        return contentView;
    }

    private class Holder{
        
        TextView tv_orderId;//工单号
        TextView tv_otherInfo;  //工单类型 收单人
    }
}
