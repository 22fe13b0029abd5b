/*
 * Adapts a list of BillNineVo records to list rows built from the bill_open_nine_listitem layout,
 * one row per element, each showing ten of the record's text fields. getView inflates a row only
 * when no recycled view is given and caches its ten TextViews in a ViewHolder stored as the row's
 * tag. On reuse it reads the holder back from the tag instead of searching again. Every call then
 * rewrites all ten fields from the element at that position.
 */
package com.dradatro.bill.openbill.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.openbill.vo.BillNineVo;

import java.util.List;

public class BillNineAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    // 界面传过来的list，这里存放的是我要显示列表中的数据
    private List<BillNineVo> list = null;
    private Context indexActivity = null;

    /**
     * Reassigned on each getView call, so it only ever refers to the holder of the row being bound
     * at that moment.
     */
    private ViewHolder holder;

    public BillNineAdapter(Context mainActivity, List<BillNineVo> list)
    {
        this.indexActivity = mainActivity;
        // Keeps the caller's list itself, not a copy; getCount and getView read it on every call,
        // so it must not be null.
        this.list = list;
        inflater = LayoutInflater.from(mainActivity);
    }

    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int arg0)
    {
        return null;
    }

    public long getItemId(int arg0)
    {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Recycled rows already carry a ViewHolder tag from their first inflation, so the lookups
        // by id happen once per row view.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bill_open_nine_listitem, null);
            holder.clogCode = (TextView) convertView.findViewById(R.id.bill_clogCode);
            holder.mainsn = (TextView) convertView.findViewById(R.id.bill_mainsn);
            holder.SpecialtyName = (TextView) convertView.findViewById(R.id.bill_SpecialtyName);
            holder.bookStartTime = (TextView) convertView.findViewById(R.id.bill_bookStartTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.bill_endTime);
            holder.contactor = (TextView) convertView.findViewById(R.id.bill_contactor);
            holder.contactphone = (TextView) convertView.findViewById(R.id.bill_contactphone);
            holder.SnCode = (TextView) convertView.findViewById(R.id.bill_SnCode);
            holder.AccessMode = (TextView) convertView.findViewById(R.id.bill_AccessMode);
            holder.InstAddress = (TextView) convertView.findViewById(R.id.bill_InstAddress);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // All fields are set on every call, including reused rows, so values from a previously
        // shown record are always overwritten.
        holder.clogCode.setText(list.get(position).getClogCode());
        holder.mainsn.setText(list.get(position).getMainsn());
        holder.SpecialtyName.setText(list.get(position).getSpecialtyName());
        holder.bookStartTime.setText(list.get(position).getBookStartTime());
        holder.endTime.setText(list.get(position).getEndTime());
        holder.contactor.setText(list.get(position).getContactor());
        holder.contactphone.setText(list.get(position).getContactphone());
        holder.SnCode.setText(list.get(position).getSnCode());
        holder.AccessMode.setText(list.get(position).getAccessMode());
        holder.InstAddress.setText(list.get(position).getInstAddress());
        return convertView;
    }

    private final class ViewHolder
    {
        private TextView clogCode;
        private TextView mainsn;
        private TextView SpecialtyName;
        private TextView bookStartTime;
        private TextView endTime;
        private TextView contactor;
        private TextView contactphone;
        private TextView SnCode;
        private TextView AccessMode;
        private TextView InstAddress;
    }

}
