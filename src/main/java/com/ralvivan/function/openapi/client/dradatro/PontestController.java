/*
 * Wraps a PowerSampler. readPower takes one sample at 1490, stops the device and returns the
 * reading as dBm text; it returns null when there is no reading or anything throws. end2 and stop2
 * each only stop the device, logging any exception.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

/**
 * 光功率仪控制器
 */
public class PontestController {
    private static final String LOG_TAG = "com.ralvivan.function.openapi.subjects.SubjectPontest";
    private int retryCount = 0;

    PowerSampler device = new PowerSampler();


    /**
     * 读数据
     */
    public String readPower(int i) {
        String result = null;
        try {
            final PowerReading m = device.sample(1490);
            // stop runs before the null check, so the device is stopped even when no reading came
            // back.
            device.stop();
            if (null != m) {
                result = m.formatDbm();
            }


        } catch (Exception e) {
            Log.e(LOG_TAG, "getPower(int)发生未知异常" + e.getMessage());
            return null;
        }
        return result;
    }

    public void end2() {

        try {
            device.stop();
        } catch (Exception e) {
            Log.e(LOG_TAG, "end()发生未知异常" + e.getMessage());
            return;
        }
    }

    public void stop2() {
        try {
            device.stop();


        } catch (Exception e) {
            Log.e(LOG_TAG, "stop()发生未知异常" + e.getMessage());
            return;
        }
    }


}
