/*
 * Reads and writes Android system properties by running getprop and setprop through ShellRunner.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SysPropUtil {

    /**
     * 获取系统属性值
     */
    public static String getSysProp(String props) {
        if (props != null) {
            String cmd = CommandConstants.GETPROP_CMD + " " + props;
            List result = ShellRunner.execute(cmd);
            // Only the first output line is returned. Null props gives null without running any
            // command.
            return (String) result.get(0);
        } else {
            return null;
        }
    }

    private static Map readAllSysProps() {
        Map map = new HashMap();
        List lines = ShellRunner.execute(CommandConstants.GETPROP_CMD);
        if (lines.size() > 0) {
            for (Iterator it = lines.iterator(); it.hasNext(); ) {
                String temp = (String) it.next();
                String[] s = temp.split(":");
                if (s.length > 0) {
                    map.put(s[0], s[1]);
                }
            }
        }
        return map;
    }


    /**
     * 设置系统属性
     */
    public static void setSysProp(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        // Overlong keys and values are only logged; the setprop command still runs with them.
        if (key.length() >= 32) {
            Log.e("setSysProp",
                    "setSysProp 键最长可设置31个字符，当前" + key + "长度为"
                            + key.length());
        }
        if (value.length() >= 92) {
            Log.e("setSysProp",
                    "setSysProp 值最长可设置91个字符，当前" + value + "长度为"
                            + value.length());
        }
        String cmd = "setprop " + shellQuote(key) + " " + shellQuote(value);
        ShellRunner.execute(cmd);
    }

    private static String shellQuote(String s) {
        // Wraps s in single quotes and turns each ' into '\'' so the shell sees one word, e.g.
        // it's becomes 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }

}
