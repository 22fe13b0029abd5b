package com.dradatro.business.bill.openbill.bo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 上传结果列表：每行列出一次上传的文件名及其结果
 */
public class UpFileResultAdapt extends BaseAdapter {

    private final Context context;
    private final ArrayList<Map<String, String>> list;

    public UpFileResultAdapt(Context context, ArrayList<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : list.get(position).entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.getKey()).append("：").append(entry.getValue());
        }
        textView.setText(text.toString());
        return textView;
    }
}
