/*
 * Holds two static lookup tables keyed by the same module codes: one maps each code to a fragment
 * instance, and the other maps it to a display name. Both are filled once, when the class is
 * initialised. NetUnitMainFragActivity uses the first to choose the fragment to show and the
 * second for tab labels and header titles. The two maps must therefore hold the same set of keys.
 */
package com.dradatro.ne.multi.bo;

import android.support.v4.app.Fragment;

import com.dradatro.ne.multi.fragments.BroadbandTestFragment;
import com.dradatro.ne.multi.fragments.CancelBindSocketFragment;
import com.dradatro.ne.multi.fragments.ChgUserStateFragment;
import com.dradatro.ne.multi.fragments.DddTestFragment;
import com.dradatro.ne.multi.fragments.DelOnlineUinfoFragment;
import com.dradatro.ne.multi.fragments.FaultCheckFragment;
import com.dradatro.ne.multi.fragments.ItvPwdChgFragment;
import com.dradatro.ne.multi.fragments.OnlineTestFragment;
import com.dradatro.ne.multi.fragments.PONActivationFragment;
import com.dradatro.ne.multi.fragments.PONRebootFragment;
import com.dradatro.ne.multi.fragments.PonfiberPowerTestFragment;
import com.dradatro.ne.multi.fragments.PwdChgFragment;
import com.dradatro.ne.multi.fragments.QueryAccountFragment;
import com.dradatro.ne.multi.fragments.ReBindSocketFragment;
import com.dradatro.ne.multi.fragments.RestartSocketFragment;
import com.dradatro.ne.multi.fragments.SettingCheckFragment;
import com.dradatro.ne.multi.fragments.YjxfFragment;

import java.util.HashMap;
import java.util.Map;

public class NetUnitFragConf {

    /**
     * Each value is created once in the static block, so every lookup of a code returns the same
     * Fragment object. The main activity relies on that identity to find a tab that is already
     * open.
     */
    public static Map<String, Fragment> confMap = new HashMap<String, Fragment>(); //初始化fragment配置

    /**
     * The main activity uses the value both as the tab label and as the header title. A code added
     * to confMap without an entry here would get a null label.
     */
    public static Map<String, String> confNameMap = new HashMap<String, String>(); //初始化名称配置

    static {
        // Entries go in pairs, one put into each map under the same code. A new module needs both
        // puts, and repeating a code would replace the earlier fragment and name.
        confMap.put( "IDM_ANDROID_NE_TESTSPEED", new OnlineTestFragment() );
        confNameMap.put( "IDM_ANDROID_NE_TESTSPEED", "在线测速" );
        confMap.put( "IDM_ANDROID_NE_EPONINFO", new PonfiberPowerTestFragment() );
        confNameMap.put( "IDM_ANDROID_NE_EPONINFO", "EPON信息查询" );
        confMap.put( "IDM_ANDROID_NE_ADSLPORTRESET", new RestartSocketFragment() );
        confNameMap.put( "IDM_ANDROID_NE_ADSLPORTRESET", "ADSL端口复位" );
        confMap.put( "IDM_ANDROID_NE_RADUIS", new QueryAccountFragment() );
        confNameMap.put( "IDM_ANDROID_NE_RADUIS", "宽带账号速率同步" );
        confMap.put( "IDM_ANDROID_NE_CHGACCTPWD", new PwdChgFragment() );
        confNameMap.put( "IDM_ANDROID_NE_CHGACCTPWD", "宽带账号密码复位" );
        confMap.put( "IDM_ANDROID_NE_CANCLEBINDPORT", new CancelBindSocketFragment() );
        confNameMap.put( "IDM_ANDROID_NE_CANCLEBINDPORT", "取消端口绑定" );
        confMap.put( "IDM_ANDROID_NE_UNLOCK", new ChgUserStateFragment() );
        confNameMap.put( "IDM_ANDROID_NE_UNLOCK", "新装宽带账号解锁" );
        confMap.put( "IDM_ANDROID_NE_PONREBOOT", new PONRebootFragment() );
        confNameMap.put( "IDM_ANDROID_NE_PONREBOOT", "PON端口重启" );
        confMap.put( "IDM_ANDROID_NE_PONUP", new PONActivationFragment() );
        confNameMap.put( "IDM_ANDROID_NE_PONUP", "PON端口激活" );
        confMap.put( "IDM_ANDROID_NE_BROADBANDTEST", new BroadbandTestFragment() );
        confNameMap.put( "IDM_ANDROID_NE_BROADBANDTEST", "宽带业务测试" );
        confMap.put( "IDM_ANDROID_NE_SETTINGCHECK", new SettingCheckFragment() );
        confNameMap.put( "IDM_ANDROID_NE_SETTINGCHECK", "局内配置检查" );
        confMap.put( "IDM_ANDROID_NE_OPERATEFAULT", new FaultCheckFragment() );
        confNameMap.put( "IDM_ANDROID_NE_OPERATEFAULT", "故障定位" );
        confMap.put( "IDM_ANDROID_NE_BINDACCOUNTMODITY", new ReBindSocketFragment() );
        confNameMap.put( "IDM_ANDROID_NE_BINDACCOUNTMODITY", "端口重绑定" );
        confMap.put( "IDM_ANDROID_NE_DELONLINEUSER", new DelOnlineUinfoFragment() );
        confNameMap.put( "IDM_ANDROID_NE_DELONLINEUSER", "删除在线用户信息" );
        confMap.put( "IDM_ANDROID_NE_ITVPWDCHG", new ItvPwdChgFragment() );
        confNameMap.put( "IDM_ANDROID_NE_ITVPWDCHG", "ITV用户密码重置" );
        confMap.put( "IDM_ANDROID_NE_YJJCXF", new YjxfFragment() );
        confNameMap.put( "IDM_ANDROID_NE_YJJCXF", "一键检测修复" );
        // Codes must match the "code" value passed to IndexCallback.transfer exactly. Any code
        // that does not match shows the module-not-configured toast instead of opening a tab.
        confMap.put( "IDM_ANDROID_NE_DDDTEST", new DddTestFragment() );
        confNameMap.put( "IDM_ANDROID_NE_DDDTEST", "端到端测试修复" );
    }
}
