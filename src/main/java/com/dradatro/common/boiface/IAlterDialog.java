package com.dradatro.common.boiface;

import android.app.Activity;

/**
 * Implementations are looked up by their menu label in AlertDialogConf.confMap.
 */
public interface IAlterDialog {

    /**
     * <p>
     * 显示弹出框
     * </p>
     * 
     * @param activity
     */
    public void showAlterDialog(final Activity activity, String param);

}
