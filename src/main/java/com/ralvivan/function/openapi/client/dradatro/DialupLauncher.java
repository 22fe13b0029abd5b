/*
 * Static entry points that start the static-IP, PPPoE dial and DHCP worker threads. Each start
 * method returns false at once without waiting, and any result arrives later as a message on the
 * handler passed in.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.os.Handler;

public class DialupLauncher {

    //开启PPPOE认证的线程
    public static boolean startStaticIpConfig(String ip, String netmask,
                                              String gateway, String dns1, String dns2,
                                              Handler resultHandler) {
        // A null handler is accepted here, since PppoeAuthThread skips messaging when it has none.
        new PppoeAuthThread(ip, netmask, gateway, dns1, dns2, resultHandler).start();
        return false;
    }

    public static boolean checkPppoeLink() {
        // Builds a PppoeDialTask with a null context only to call cancel on it; the result is
        // always false.
        new PppoeDialTask(null).cancel();
        return false;
    }

    //开启PPPOE拨号的线程
    public static boolean startPppoeDial(String userName, String password, Handler resultHandler, Context context) {
        new PppoeDialThread(context, userName, password, resultHandler).start();
        return false;
    }

    //动态获取IP
    public static boolean startDhcpGain(Handler resultHandler) {
        new DhcpGainThread(resultHandler).start();

        return false;
    }

    public static boolean isDslReady() {
        return false;
    }

    public static boolean isCatReady() {
        return false;
    }

}
