package com.dradatro.mat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dradatro.mat.activity.MatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 可拖动列表：在材料调度界面把一行从一侧列表拖到另一侧列表，即把该材料移到另一侧。
 */
public class DragListView extends ListView {

    /** 按下时所在的行，未按在行上时为 INVALID_POSITION */
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && dragPosition != INVALID_POSITION
                && getContext() instanceof MatActivity) {
            int position = dragPosition;
            dragPosition = INVALID_POSITION;
            if (dropOnOtherList((MatActivity) getContext(), getLeft() + ev.getX(), position)) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 落点（父布局中的横坐标 x）越过两列表间的空隙、落在另一侧列表上时，把该行移过去。
     */
    @SuppressWarnings("unchecked")
    private boolean dropOnOtherList(MatActivity activity, float x, int position) {
        ListView other;
        int[] list1 = activity.getList1Ponit(); // 上、下、左、右
        if (this == activity.getListView()) {
            if (x < list1[3] + activity.middleInt()) {
                return false;
            }
            other = activity.getListView2();
        } else {
            if (x > list1[3]) {
                return false;
            }
            other = activity.getListView();
        }
        DragListAdapter from = (DragListAdapter) getAdapter();
        if (from == null || position >= from.getCount()) {
            return false;
        }
        Map<String, String> item = (Map<String, String>) from.getItem(position);
        from.remove(item);
        DragListAdapter to = (DragListAdapter) other.getAdapter();
        if (to == null) {
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list.add(item);
            other.setAdapter(new DragListAdapter(getContext(), list));
        } else {
            to.insert(to.getCount(), item);
        }
        return true;
    }
}
