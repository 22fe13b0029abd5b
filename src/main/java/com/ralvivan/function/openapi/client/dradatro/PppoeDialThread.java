/*
 * Runs a PPPoE dial on its own thread. It builds a PppoeDialTask from the context, sets the user
 * name and password, calls getAccount and then execute. It posts what 1 on success, or what 2 with
 * task.getAttempts() under key "PPPoEError" on failure.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 开启拨号的线程
 */
class PppoeDialThread extends Thread {
    private final String userName;
    private final String password;
    private final Handler resultHandler;
    private final Context context;

    /**
     * 输入参数包括user pwd
     */
    PppoeDialThread(Context context, String userName, String password,
                    Handler resultHandler) {
        super();
        this.context = context;
        this.userName = userName;
        this.password = password;
        this.resultHandler = resultHandler;
    }

    /**
     * 获取拨号过程
     */
    @Override
    public void run() {
        Message msg = new Message();

        //创建一个拨号的task
        PppoeDialTask task = new PppoeDialTask(context);
        //设置user pwd
        task.setUsername(userName);
        task.setPassword(password);

        task.getAccount();

        //task执行拨号
        if (task.execute()) {
            // 认证完成通知应用程序
            msg.what = 1;
            // The handler is used without a null check, so callers must pass one.
            resultHandler.sendMessage(msg);
        } else {
            // 认证失败同时把错误信息告诉应用程序
            msg.what = 2;
            Bundle data = new Bundle();
            data.putInt("PPPoEError", task.getAttempts());
            msg.setData(data);
            resultHandler.sendMessage(msg);
        }
    }

}
