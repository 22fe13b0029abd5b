package com.dradatro.utils.barcodescan;

import android.content.Intent;

import com.dradatro.utils.capture.activity.CaptureActivity;

/**
 * Bar code scanner of the install revert (terminal serial numbers): the same frame decoding as
 * CaptureActivity, returning RESULT_OK with the code under extra "Code".
 */
public class ZBarCaptureActivity extends CaptureActivity {

    @Override
    protected void onDecoded(String text) {
        Intent data = new Intent();
        data.putExtra("Code", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
