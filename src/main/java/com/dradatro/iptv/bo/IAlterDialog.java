/*
 * The contract that every dialog registered in AlertDialogConf implements.
 */
package com.dradatro.iptv.bo;

import android.app.Activity;

import java.util.HashMap;

public interface IAlterDialog {
    /**
     * 弹出框方法
     * @param dataMap
     */
    public void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap);
}
