package com.dradatro.framework.system.desktop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 工具栏适配器：每项显示一个名称（及图标），只有posClickable中的位置可以点击
 */
public class ToolbarAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    private int[] images;
    private int[] posClickable;

    public ToolbarAdapter(Context context, String[] name_array, int[] image_array, int[] pos_array) {
        this.context = context;
        this.names = name_array == null ? new String[0] : name_array;
        // 图标数量与名称数量一致时才使用
        this.images = (image_array != null && image_array.length == this.names.length) ? image_array : null;
        this.posClickable = pos_array;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (posClickable == null) {
            return true;
        }
        for (int pos : posClickable) {
            if (pos == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(5, 15, 5, 15);
        view.setTextSize(15f);
        view.setText(names[position]);
        view.setCompoundDrawablesWithIntrinsicBounds(0, images == null ? 0 : images[position], 0, 0);
        return view;
    }
}
