/*
 * Declares a click-listening activity whose onCreate only calls the superclass and whose click
 * handler does nothing.
 */
package com.dradatro.bill.open.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dradatro.framework.base.BaseActivity;

public class OpenBusinessDetail extends BaseActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

    }

    public void onClick(View view) {
    }
}
