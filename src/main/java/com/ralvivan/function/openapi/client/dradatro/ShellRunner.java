/*
 * Runs one command line through sh -c and collects what it prints. Standard output is read to its
 * end first, then standard error, and every line from both goes into one list in that order. When
 * a Handler is given, each line is also posted to it as it is read, and the one-argument form
 * passes no handler.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShellRunner {
    private static final String TAG = "COMMUNICATION";
    public static final List execute(String command){
        return execute(command,null);
    }
    /**
     * Each posted Message has what = 1 and a Bundle whose Result entry is the line. If exec fails,
     * the IOException is logged under the COMMUNICATION tag and the empty list is returned. A read
     * failure stops reading and returns the lines gathered so far.
     */
    public static final List execute(String command, Handler handler) {
        List result = new ArrayList();
        String[] param = new String[]{"sh", "-c", command};
        Process proc = null;
        try {
            // 执行命令
            proc = Runtime.getRuntime().exec(param);
            // 获取输出流
            BufferedReader inStream = new BufferedReader(new InputStreamReader(proc.getInputStream()), 2048);
            // 获取错误流
            BufferedReader inStreamErr = new BufferedReader(new InputStreamReader(proc.getErrorStream()), 2048);
            StringBuilder outMesg = new StringBuilder();
            try {
                String lineStr;
                while ((lineStr = inStream.readLine()) != null) {
                    if (lineStr != null) {
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("Result", lineStr);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                        result.add(lineStr);
                    }
                }
                while ((lineStr = inStreamErr.readLine()) != null) {
                    if (lineStr != null) {
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("Result", lineStr);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                        result.add(lineStr);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IOException e3) {
            Log.d(TAG, e3.toString());
            e3.printStackTrace();
        }
        return result;
    }
}
