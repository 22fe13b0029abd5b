package com.dradatro.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizing of a list shown inside a dialog or a scrolling page.
 */
public class ListViewUtils {

    /** Sets the list's height to the height of all its rows, at most maxHeight pixels; returns it. */
    public static int getTotalHeightofListView(ListView listView, int maxHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        total += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        int height = Math.min(total, maxHeight);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = height;
            listView.setLayoutParams(params);
        }
        return height;
    }
}
