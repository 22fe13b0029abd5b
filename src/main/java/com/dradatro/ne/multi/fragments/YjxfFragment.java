package com.dradatro.ne.multi.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 一键检测修复: like YjxfDialog, only tells that the function is still being developed.
 */
public class YjxfFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView content = new TextView(inflater.getContext());
        content.setGravity(Gravity.CENTER);
        content.setText("系统开发中......");
        return content;
    }

}
