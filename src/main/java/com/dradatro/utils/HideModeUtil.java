package com.dradatro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keeps the soft keyboard away from a field that is filled by a picker instead of typing.
 */
public class HideModeUtil {

    /** hide true: the field shows no soft keyboard and any open one is closed; false: normal typing. */
    public static void hideSoftInputMode(EditText editText, Activity activity, boolean hide) {
        editText.setShowSoftInputOnFocus(!hide);
        if (hide) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
