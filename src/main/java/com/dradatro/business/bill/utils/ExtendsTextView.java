package com.dradatro.business.bill.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表中的文字标签
 */
public class ExtendsTextView extends TextView {

    public ExtendsTextView(Context context) {
        super(context);
    }

    public ExtendsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
