/*
 * Runs NetProbeTask on a worker thread and posts the outcome to the given handler. Success sends
 * what 1; failure sends what 2 with the text "DhcpGainingMessageFailed" under key "Erorr".
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class DhcpGainThread extends Thread {
    private final Handler resultHandler;

    DhcpGainThread(Handler resultHandler) {
        super();
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Boolean dhcpSuccess = (new NetProbeTask()).execute();
        if (dhcpSuccess) {
            // 获取成功通知应用程序
            msg.what = 1;
            // The handler is used without a null check, so the caller must pass one.
            resultHandler.sendMessage(msg);
        } else {
            // 获取失败同时把错误信息告诉应用程序
            msg.what = 2;
            Bundle data = new Bundle();
            data.putString("Erorr", "DhcpGainingMessageFailed");
            msg.setData(data);
            resultHandler.sendMessage(msg);
        }

    }

}
