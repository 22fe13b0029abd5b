/*
 * Maps menu codes to the dialog that each one opens. The map is filled once when the class loads,
 * so each code reuses a single shared dialog instance.
 */
package com.dradatro.iptv.bo;

import com.dradatro.iptv.activity.ItvPwdChgDialog;
import com.dradatro.iptv.activity.ReleaseUsrDialog;

import java.util.HashMap;
import java.util.Map;

public class AlertDialogConf {
    public static  Map<String,IAlterDialog> confMap = new HashMap<String,IAlterDialog>();
    static
    {
        // itv密码变更
        confMap.put("IDM_ANDROID_ITV_ITVPWDCHG", new ItvPwdChgDialog());
        // 机顶盒解绑
        confMap.put("IDM_ANDROID_ITV_RELEASEUSR", new ReleaseUsrDialog());
    }
}
