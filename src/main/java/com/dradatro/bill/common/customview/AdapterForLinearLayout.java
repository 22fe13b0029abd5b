package com.dradatro.bill.common.customview;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of a LinearLayoutForListView: a SimpleAdapter over maps that also hands out a row's
 * value by key.
 */
public class AdapterForLinearLayout extends SimpleAdapter {

    private final List<? extends Map<String, ?>> data;

    public AdapterForLinearLayout(Context context, List<? extends Map<String, ?>> data, int resource,
                                  String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.data = data;
    }

    /** The value of key in row position, as text (null when absent). */
    public String get(int position, String key) {
        Object value = data.get(position).get(key);
        return value == null ? null : value.toString();
    }
}
