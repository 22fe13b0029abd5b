/*
 * Plays the default notification sound by posting a bare notification, and runs the vibrator with
 * a caller-supplied pattern.
 */
package com.dradatro.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import com.dradatro.R;

import java.util.Random;

/**
 * [支撑组件: 消息提示音和震动模块 ]
 * 
 */
public class TipHelper {

    public static int playSound(Context context) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nt = new Notification();
        nt.icon = R.drawable.sys_icon;
        nt.defaults = Notification.DEFAULT_SOUND;
        // A random id makes it unlikely that a new notification replaces an earlier one. It is
        // returned so the caller can cancel it.
        int soundId = new Random().nextInt(Integer.MAX_VALUE);
        mgr.notify(soundId, nt);
        return soundId;
    }

    public static void playVibrator(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Per the Android API, repeat is the pattern index to loop from, or -1 for a single pass.
        vibrator.vibrate(pattern, repeat);
    }

}
