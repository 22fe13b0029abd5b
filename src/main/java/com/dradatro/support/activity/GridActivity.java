/*
 * Shows the support-bill menu screen: it inflates the square layout, has the base class fill its
 * grid for the key string below, and sets the module title.
 */
package com.dradatro.support.activity;

import android.os.Bundle;

import com.dradatro.R;
import com.dradatro.framework.base.BaseSquareActivity;

public class GridActivity extends BaseSquareActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_square_main);
        displayGridView("IDM_ANDROID_SUPPORT_BILL");// 显示

        setModuleTitle(R.string.bill_com_support, false);
    }
}
