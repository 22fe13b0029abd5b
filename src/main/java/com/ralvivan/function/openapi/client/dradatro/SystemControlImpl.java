/*
 * Implements SystemControlApi with shell commands and broadcasts. The power, GPIO and LAN switches
 * each run one CommandConstants command through ShellRunner and ignore its output. The two screen
 * methods broadcast an intent carrying a boolean extra. The query methods parse command output or
 * a system property into a value.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.regex.Pattern;

public class SystemControlImpl implements SystemControlApi {
    private final String tag = "SYSCTL_7625";

    @Override
    public void dcPowerOn() {
        String s = CommandConstants.DC_ON_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void showPppoeScreen(Context context, boolean isShow) {
        // A null context makes this a no-op, and no intent is sent.
        if (context != null) {
            Intent intent = new Intent("android.intent.action.pppoe");
            intent.putExtra("ShowPppoe", isShow);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void setPppoeCredentials(String user, String pass) {
        // Overwrites the file at AIM_INFO_PATH with one line "user <u> password <p>", each value
        // single-quoted so spaces and quotes survive the shell.
        ShellRunner.execute("echo user " + shellQuote(user) + " password " + shellQuote(pass) + " >"
                + CommandConstants.AIM_INFO_PATH);
    }

    private static String shellQuote(String s) {
        // String.valueOf turns null into the text "null" instead of throwing, so a null user is
        // written as 'null'.
        return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
    }

    @Override
    public void dcPowerOff() {
        String s = CommandConstants.DC_OFF_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void showNetcardScreen(Context context, boolean isShow) {
        if (context != null) {
            Intent intent = new Intent("android.intent.action.netcard");
            intent.putExtra("ShowNetcard", isShow);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void modemPowerOn() {
        String s = CommandConstants.MODEM_ON_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void modemPowerOff() {
        String s = CommandConstants.MODEM_OFF_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void gpio122On() {
        String s = CommandConstants.GPIO122_ON_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void gpio122Off() {
        String s = CommandConstants.GPIO122_OFF_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void openLan() {
        String s = CommandConstants.OPENLAN_START_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void closeLan() {
        String s = CommandConstants.CLOSELAN_START_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public int getPppoeLinkState() {
        int i = -1;
        String s = CommandConstants.PPP0_STATE_CMD;
        List list = ShellRunner.execute(s);
        // Only the first output line counts: "unknown" maps to 1, "down" to 2, and any other text,
        // such as "up", to 3. No output leaves -1.
        if (list.size() > 0) {
            s = (String) list.get(0);
            if (s.equals("unknown"))
                i = 1;
            else if (s.equals("down"))
                i = 2;
            else
                i = 3;
        }
        return i;
    }

    @Override
    public boolean hasEth0() {
        boolean result = false;
        String s = "cat /proc/net/dev";
        List list = ShellRunner.execute(s);
        int n = list.size();
        // Each line is trimmed because /proc/net/dev indents interface names. Any line starting
        // with "eth0:" makes the result true.
        if (n > 0) {
            boolean r = false;
            for (int i = 0; i < n; i++) {
                s = (String) list.get(i);
                s = s.trim();
                r = s.startsWith("eth0:");
                if (r)
                    result = r;
            }
        }
        return result;
    }

    @Override
    public void clearRoute() {
        String s = CommandConstants.DHCPCD_START_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void startDhcp() {
        String s = CommandConstants.PPPOE_START_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public void stopDhcp() {
        String s = CommandConstants.PPPOE_STOP_CMD;
        ShellRunner.execute(s);
    }

    @Override
    public int getPppoeExitCode() {
        String s = SysPropUtil.getSysProp("net.gprs.ppp-exit");
        s = s.trim();
        Log.d(tag, "检查pppoe状态-----down , error --" + s);
        boolean boo = false;
        // The property must be non-empty and all digits to be parsed; e.g. "5" gives 5, while ""
        // or "n/a" give 0.
        if (s.length() > 0) {
            boo = Pattern.compile("[0-9]*")
                    .matcher(s).matches();
        }
        return boo ? Integer.parseInt(s) : 0;
    }

}
