/*
 * Maps menu codes to the IAlterDialog implementation shown for each. The map is filled once, in
 * the static initializer, when the class loads. Callers look up a code in confMap and call
 * showAlterDialog on the result; a code with no entry gives null. Each entry is a single shared
 * instance, so any state a dialog keeps in fields, such as UserDeviceConfigDialog's last query and
 * results, carries over between openings.
 */
package com.dradatro.itms.bo;

import com.dradatro.itms.activity.BindDeviceInfoDialog;
import com.dradatro.itms.activity.BridgeToRoutDialog;
import com.dradatro.itms.activity.DeviceBindDialog;
import com.dradatro.itms.activity.DeviceUnBindDialog;
import com.dradatro.itms.activity.OnLineInfoDialog;
import com.dradatro.itms.activity.QueryBssSheetAndOpenStatusDialog;
import com.dradatro.itms.activity.RebootDialog;
import com.dradatro.itms.activity.ResetDialog;
import com.dradatro.itms.activity.ServiceDoneDaialog;
import com.dradatro.itms.activity.SuperPasswordDialog;
import com.dradatro.itms.activity.UserDeviceConfigDialog;

import java.util.HashMap;
import java.util.Map;

public class AlertDialogConf {

    /**
     * key menucode,<br>
     * value 弹出层实现效果实现类
     */
    public static Map<String, IAlterDialog> confMap = new HashMap<String, IAlterDialog>();

    static {
        // Keys must match menu codes exactly. Putting the same key twice would keep only the later
        // dialog.
        confMap.put("IDM_ANDROID_ITMS_USERDEVICECONFIG", new UserDeviceConfigDialog());
        confMap.put("IDM_ANDROID_ITMS_BIZSEND", new ServiceDoneDaialog());
        confMap.put("IDM_ANDROID_ITMS_RESET", new ResetDialog());
        confMap.put("IDM_ANDROID_ITMS_REBOOT", new RebootDialog());
        confMap.put("IDM_ANDROID_ITMS_EXECUTEINFO", new QueryBssSheetAndOpenStatusDialog());
        confMap.put("IDM_ANDROID_ITMS_SUPERPASSWORD", new SuperPasswordDialog());
        confMap.put("IDM_ANDROID_ITMS_BINDDEVICE", new BindDeviceInfoDialog());
        confMap.put("IDM_ANDROID_ITMS_ONLINEINFO", new OnLineInfoDialog());
        confMap.put("IDM_ANDROID_ITMS_USERDEVICEBIND", new DeviceBindDialog());
        confMap.put("IDM_ANDROID_ITMS_ACCOUNTUNBIND", new DeviceUnBindDialog());
        confMap.put("IDM_ANDROID_ITMS_BRIDGETOROUT", new BridgeToRoutDialog());
    }

}
