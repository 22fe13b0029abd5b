/*
 * Shows a list of plain address strings in a list view, one text row per string, reusing row views
 * through a holder kept in each view's tag.
 */
package com.dradatro.complex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;

import java.util.ArrayList;

public class GresAddrAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList<String> data;
    
    public GresAddrAdapter(Context context,ArrayList<String> data){
    	// The inflater is taken from the context once and kept in a field, so getView does not
    	// look it up for each row.
    	mInflater = LayoutInflater.from(context);
        this.context = context;
        this.data =data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater mInflater;
    @Override
    public View getView(int pos, View contentView, ViewGroup parent) {
        
        Holder holder = null;
        
        // A row is inflated only when no recycled view is passed in; its text view is cached in a
        // holder, and recycled rows read that holder back from the tag.
        if(contentView == null){
            holder = new Holder();
            contentView = mInflater.inflate(R.layout.complex_gresaddr_item, null);
            holder.tv_otherInfo = (TextView) contentView.findViewById(R.id.complext_gresadder);
            contentView.setTag(holder);
        }else{
            holder = (Holder) contentView.getTag();
        }
        
        String currData = data.get(pos);
        // The address string is shown with no trimming or label.
        holder.tv_otherInfo.setText(currData);
        return contentView;
    }

    private class Holder{
        
        TextView tv_otherInfo;  //地址
    }
}
