package com.ralvivan.function.openapi.client.dradatro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PppoeAuthThread extends Thread {
    private final String userName;
    private final String password;
    private final String serviceName;
    private final String acName;
    private final String dns;
    private final Handler resultHandler;

    PppoeAuthThread(String userName, String password,
                    String serviceName, String acName, String dns,
                    Handler resultHandler) {
        this.userName = userName;
        this.password = password;
        this.serviceName = serviceName;
        this.acName = acName;
        this.dns = dns;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // One Message per run, sent once for either outcome.
        Message msg = new Message();

        StaticIpConfig config = new StaticIpConfig(userName, password,
                serviceName, acName, dns);
        // A null handler is allowed, and the result is then dropped. what 1 means success. what 2
        // carries the config's result text under the key "Erorr".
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
