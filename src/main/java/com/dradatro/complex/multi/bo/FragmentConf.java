/*
 * Registers the composite-query screens in two static maps that share the same menu-code keys. One
 * map holds a fragment instance, created once in the static initializer when the class loads. The
 * other holds the Chinese display title for that screen. Each of the twelve keys added here goes
 * into both maps, so a caller can look up a screen's fragment and its title by the same code.
 */
package com.dradatro.complex.multi.bo;

import android.support.v4.app.Fragment;

import com.dradatro.complex.multi.fragments.ADSLResourceQueryFragment;
import com.dradatro.complex.multi.fragments.AccountErrorInfoQueryFragment;
import com.dradatro.complex.multi.fragments.AccountQueryFragment;
import com.dradatro.complex.multi.fragments.ArrearageStateQueryFragment;
import com.dradatro.complex.multi.fragments.BillResourceQueryFragment;
import com.dradatro.complex.multi.fragments.BindSocketQueryFragment;
import com.dradatro.complex.multi.fragments.CustQueryFragment;
import com.dradatro.complex.multi.fragments.LineQueryFragment;
import com.dradatro.complex.multi.fragments.OnlineHisQueryFragment;
import com.dradatro.complex.multi.fragments.OrderOrBillQueryFragment;
import com.dradatro.complex.multi.fragments.PreQryFragment;
import com.dradatro.complex.multi.fragments.ServiceOpenQueryFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentConf {
    /**
     * The fragments are built once and kept here, so every lookup of a key returns the same
     * Fragment object, and any state that object holds, such as a cached query result, carries
     * over between uses.
     */
    public static Map<String, Fragment> confMap = new HashMap<String, Fragment>();

    /**
     * Titles are keyed by the same codes as confMap; a key present in only one map gives null from
     * the other.
     */
    public static Map<String, String> confNameMap = new HashMap<String, String>();

    static {
        // Each put into confMap is paired with a put into confNameMap under the identical key; a
        // new screen needs both lines.
        confMap.put("IDM_ANDROID_COMPQUERY_LINE", new LineQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_LINE", "线路信息查询");
        confMap.put("IDM_ANDROID_COMPQUERY_USER", new CustQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_USER", "用户信息查询");
        confMap.put("IDM_ANDROID_COMPQUERY_ACCOUNTINFO", new AccountQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_ACCOUNTINFO", "宽带账号信息查询");
        confMap.put("IDM_ANDROID_COMPQUERY_BROADBAND", new OnlineHisQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_BROADBAND", "宽带接入信息查询");
        confMap.put("IDM_ANDROID_COMPQUERY_OPENSTATE", new ServiceOpenQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_OPENSTATE", "开通工单综合查询");

        confMap.put("IDM_ANDROID_COMPQUERY_BINDSOCKET", new BindSocketQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_BINDSOCKET", "绑定端口查询");

        confMap.put("IDM_ANDROID_COMPQUERY_USERERROR", new AccountErrorInfoQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_USERERROR", "用户错误信息查询");

        confMap.put("IDM_ANDROID_COMPQUERY_PREQY", new PreQryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_PREQY", "预处理记录查询");

        confMap.put("IDM_ANDROID_COMPQUERY_ARREARAGESTATE", new ArrearageStateQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_ARREARAGESTATE", "用户欠费状态查询");

        confMap.put("IDM_ANDROID_COMPQUERY_ADSLRES", new ADSLResourceQueryFragment());
        confNameMap.put("IDM_ANDROID_COMPQUERY_ADSLRES", "宽带资源查询");
        
        confMap.put("IDM_ANDROID_COMPQUERY_ORDERANDBILL", new OrderOrBillQueryFragment());
    	confNameMap.put("IDM_ANDROID_COMPQUERY_ORDERANDBILL", "订单/工单查询");
    	
    	confMap.put("IDM_ANDROID_COMPQUERY_BILLRES", new BillResourceQueryFragment());
    	confNameMap.put("IDM_ANDROID_COMPQUERY_BILLRES", "工单新旧资源查询");
    }

}
