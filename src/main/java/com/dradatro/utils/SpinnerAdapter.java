package com.dradatro.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner adapter over plain items, shown with the platform's simple spinner row.
 */
public class SpinnerAdapter<T> extends ArrayAdapter<T> {

    public SpinnerAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    public SpinnerAdapter(Context context, T[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
