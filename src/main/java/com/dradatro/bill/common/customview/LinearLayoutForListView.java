package com.dradatro.bill.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list that lays out all rows of its adapter as children (for lists inside a scrolling
 * page). Each row is tagged with its index as text; the click listener set on this view is the
 * listener of every row.
 */
public class LinearLayoutForListView extends LinearLayout {

    private AdapterForLinearLayout adapter;
    private OnClickListener rowListener;

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(AdapterForLinearLayout adapter) {
        this.adapter = adapter;
        bindRows();
    }

    public AdapterForLinearLayout getAdapter() {
        return adapter;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.rowListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    private void bindRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            row.setTag(String.valueOf(i));
            row.setOnClickListener(rowListener);
            addView(row);
        }
    }
}
