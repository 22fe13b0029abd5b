/*
 * Applies a static IP configuration (address, netmask, gateway and two DNS servers) through
 * StaticIpConfig on its own thread. When a handler is given, it posts what 1 on success, or what 2
 * with config.getResult() under key "Erorr" on failure.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PppoeAuthThread extends Thread {
    private final String ip;
    private final String netmask;
    private final String gateway;
    private final String dns1;
    private final String dns2;
    private final Handler resultHandler;

    PppoeAuthThread(String ip, String netmask,
                    String gateway, String dns1, String dns2,
                    Handler resultHandler) {
        this.ip = ip;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = new Message();

        StaticIpConfig config = new StaticIpConfig(ip, netmask,
                gateway, dns1, dns2);
        if (config.execute()) {
            // 认证完成通知应用程序
            if (resultHandler != null) {
                msg.what = 1;
                resultHandler.sendMessage(msg);
            }

        } else {
            // 认证失败同时把错误信息告诉应用程序
            if (resultHandler != null) {
                msg.what = 2;
                Bundle data = new Bundle();
                data.putString("Erorr", config.getResult());
                msg.setData(data);
                resultHandler.sendMessage(msg);
            }
        }
    }

}
