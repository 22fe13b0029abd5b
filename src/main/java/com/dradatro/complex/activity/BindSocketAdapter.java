/*
 * Backs the bound-socket list: each row inflates complex_bindsocket_item and fills its container
 * through FormsUtils.BackfillForms from the BindSocketVO at that position.
 */
package com.dradatro.complex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class BindSocketAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BindSocketVO> bindSocketList;

    public BindSocketAdapter(Context activity, List<BindSocketVO> bindSocketList) {
        this.mInflater = LayoutInflater.from(activity);
        this.bindSocketList = bindSocketList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list simply shows no rows.
        return bindSocketList == null ? 0 : bindSocketList.size();
    }

    @Override
    public Object getItem(int position) {
        // ListView only requests positions below getCount(), so a null list is never indexed here.
        return bindSocketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LinearLayout layout;

        // Recycled rows are reused; only a new row is inflated and tagged.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.complex_bindsocket_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The container is looked up on every call, recycled rows included, so the backfill
        // overwrites whatever the previous record left there.
        layout = (LinearLayout) convertView.findViewById(R.id.complex_bindSocket_container);

        //回填信息
        FormsUtils.BackfillForms(bindSocketList.get(position),layout);

        return convertView;
    }

    private final class ViewHolder {

        protected TextView port,rate;
    }
}
