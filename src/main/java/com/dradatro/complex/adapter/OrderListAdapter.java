/*
 * Binds order detail records to a list view: each row shows the main serial number and a line
 * joining the order subject with the user account. Like the bill list, it keeps a holder in each
 * row view's tag so recycled rows skip inflation and view lookups.
 */
package com.dradatro.complex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.util.StringUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter{
    
    private Context context;
    private List<OrderDetailInfoVO> data;
    
    public OrderListAdapter(Context context,List<OrderDetailInfoVO> data){
        this.context = context;
        this.data =data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift if the list order changes.
        return position;
    }

    @Override
    public View getView(int pos, View contentView, ViewGroup parent) {
        
        Holder holder = null;
        
        // Inflation and the two view lookups happen only for a new row; recycled rows reuse the
        // cached holder from their tag.
        if(contentView == null){
            holder = new Holder();
            contentView = LayoutInflater.from(context).inflate(R.layout.complex_orderlist_item, null);
            holder.tv_mainSn = (TextView) contentView.findViewById(R.id.complext_orderList$tv_mainSn);
            holder.tv_otherInfo = (TextView) contentView.findViewById(R.id.complext_orderList$tv_otherInfo);
            contentView.setTag(holder);
        }else{
            holder = (Holder) contentView.getTag();
        }
        
        OrderDetailInfoVO currData = data.get(pos);
        holder.tv_mainSn.setText(currData.getMainSn());
        // The account label has no colon, unlike the subject label, so subject "A" and account
        // "u1" give "订单主题：A  用户名u1".
        holder.tv_otherInfo.setText("订单主题："+StringUtils.trimToEmpty(currData.getMainTitle())+"  用户名"+StringUtils.trimToEmpty(currData.getUserAcct()));
        return contentView;
    }

    private class Holder{
        
        TextView tv_mainSn;//订单号
        TextView tv_otherInfo;  //订单主题 用户名
    }
}
