/*
 * Holds a static registry that maps Chinese menu labels to IAlterDialog handlers, filled once by
 * the static block when the class is first initialised. A label looked up in confMap yields the
 * handler whose showAlterDialog is called with an activity and a parameter string. Each label maps
 * to one shared handler instance, so any state a handler keeps persists across every use of that
 * label. The map is a public, mutable HashMap, so entries can also be added or replaced at run
 * time by other code.
 */
package com.dradatro.common.conf;

import com.dradatro.business.complex.adsl.activity.AdslAccountDialog;
import com.dradatro.business.complex.adsl.activity.AdslHisInfDialog;
import com.dradatro.business.complex.adsl.activity.AdslOnlineDelDialog;
import com.dradatro.business.complex.cricuit.activity.CricuitDialog;
import com.dradatro.business.complex.dsl.activity.DslDialog;
import com.dradatro.business.complex.itms.activity.BindInfDialog;
import com.dradatro.business.complex.itms.activity.BridgeToRouteDialog;
import com.dradatro.business.complex.itms.activity.DeviceConfigDialog;
import com.dradatro.business.complex.itms.activity.DevicePasswordDialog;
import com.dradatro.business.complex.itms.activity.DevonlineDialog;
import com.dradatro.business.complex.itms.activity.ItmsBindDialog;
import com.dradatro.business.complex.itms.activity.ItmsPasswordResetDialog;
import com.dradatro.business.complex.itms.activity.ItmsReleaseDialog;
import com.dradatro.business.complex.itms.activity.ItmsUserAccountRelease;
import com.dradatro.business.complex.itms.activity.ServiceDoneDialog;
import com.dradatro.business.complex.itms.activity.UserConfSearchDialog;
import com.dradatro.business.complex.itvuserinf.activity.ItvUserInfDialog;
import com.dradatro.business.complex.line.activity.TelLineInfDialog;
import com.dradatro.business.complex.tianyi.TianyiDialog;
import com.dradatro.business.complex.userinf.activity.UserInfDialog;
import com.dradatro.business.complex.userinf.activity.UserPlugDialog;
import com.dradatro.business.complex.userinf.activity.UserWrongInfDialog;
import com.dradatro.common.boiface.IAlterDialog;

import java.util.HashMap;
import java.util.Map;

public class AlertDialogConf {

    /**
     * 逻辑类配置
     */
    public static Map<String, IAlterDialog> confMap = new HashMap<String, IAlterDialog>();

    static {
        // Keys must match the labels exactly, character for character. put replaces an entry on a
        // duplicate key, so the last put for a label wins.
        confMap.put("用户错误信息查询", new UserWrongInfDialog());

        confMap.put("ITV用户信息查询", new ItvUserInfDialog());

        confMap.put("绑定设备信息", new BindInfDialog());

        confMap.put("终端在线信息查询", new DevonlineDialog());

        confMap.put("用户设备配置", new DeviceConfigDialog());

        confMap.put("用户信息查询", new UserInfDialog());

        confMap.put("线路信息查询", new TelLineInfDialog());

        confMap.put("宽带历史信息查询", new AdslHisInfDialog());

        confMap.put("查看终端超级密码", new DevicePasswordDialog());

        confMap.put("用户设备解绑", new ItmsReleaseDialog());

        confMap.put("业务下发", new ServiceDoneDialog());

        confMap.put("用户设备绑定", new ItmsBindDialog());

        confMap.put("宽带帐号信息查询", new AdslAccountDialog());

        confMap.put("宽带密码复位", new ItmsPasswordResetDialog());

        confMap.put("用户帐号解绑", new ItmsUserAccountRelease());

        confMap.put("宽带在线剔除", new AdslOnlineDelDialog());
        
        confMap.put("桥接改路由", new BridgeToRouteDialog());

        confMap.put("DSL线路质量实时诊断", new DslDialog());
        // One CricuitDialog class serves two labels, told apart by its constructor argument. For
        // the second label, the argument differs from the map key.
        confMap.put("IP电路信息查询", new CricuitDialog("IP电路信息查询"));
        confMap.put("光路路由信息查询", new CricuitDialog("光路路由信息"));

        confMap.put("天翼看家(看店)平台查询", new TianyiDialog());
        
        confMap.put("业务配置查询", new UserConfSearchDialog());
        
        // Adding a new dialog needs only another put here, with its label as the key.
        confMap.put("用户是否封堵查询", new UserPlugDialog());

    }
}
