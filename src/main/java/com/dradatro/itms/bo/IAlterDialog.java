package com.dradatro.itms.bo;

import android.app.Activity;

import java.util.HashMap;

/**
 * Implementations are looked up by menu code in AlertDialogConf.confMap.
 */
public interface IAlterDialog {

    /**
     * 显示弹出层效果接口
     * 
     * @param context 上下文
     * @param loginName 当前登录用户
     * @param dataMap 上一界面携带数据
     */
    void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap);

}
