package com.dradatro.framework.location;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads every file in the "location" folder to the web service named on the file's first line,
 * then clears or deletes the file.
 */
public class LocationUpload {

    /**
     * 上传经纬度
     * 
     * @param context
     * @return 错误信息
     */
    public String upload(@SuppressWarnings("unused") Context context) {
        Logger.debug("---进入上传经纬度的方法-----");
        String exceptionDesc = null;
        // No files means there is nothing to send, and null is returned, the same value as a full
        // success.
        File[] files = FileUtils.getFileList("location");
        if (files == null || files.length == 0) {
            return null;
        }
        StringBuilder infoBuf = new StringBuilder();
        String loginName = Session.currUserVO == null ? "System" : Session.currUserVO.loginName;
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(loginName,
                new DomWsResponseParser<BaseWsResponse>(new BaseWsResponse()));
        FileReader fileReader = null;
        BufferedReader bufReader = null;
        for (File file : files) {
            Logger.debug("---上传的文件为： " + file.getName());
            // An empty file is deleted only when no collection is running, because the collector
            // may still be writing into it.
            if (file.length() <= 0) {
                // 上传的文件没有上传内容则删除
                if (!LocationUtils.isCollecting()) {
                    file.delete();
                }
                continue;
            }
            try {
                fileReader = new FileReader(file);
                bufReader = new BufferedReader(fileReader);
                String interfaceCode = bufReader.readLine();// 接口名称
                String locationTag = bufReader.readLine();// 经纬度标识
                if (TextUtils.isEmpty(locationTag)) {
                    locationTag = "location";
                }
                String line = bufReader.readLine(); // 读取接口调用的模板数据
                TemplateData data = new TemplateData();
                // A file with no parameter line is left in place and skipped, so it is tried again
                // on the next run.
                if (line == null || "".equals(line)) {
                    continue;
                }
                JSONObject jsons = new JSONObject(line);
                Iterator<String> it = jsons.keys();
                String param = null;

                while (it.hasNext()) {
                    param = it.next();
                    data.putString(param, jsons.getString(param));
                    Logger.debug("上传接口名称：" + interfaceCode + "  --接口入参名--：" + param + "  值：  " + jsons.getString(param));
                }

                // The buffer is shared by all files and must be emptied, or the previous file's
                // points would be sent again.
                infoBuf.delete(0, infoBuf.length());// 清空之前的info
                while ((line = bufReader.readLine()) != null) {
                    // Records are joined with a trailing "|", e.g. lines "a" and "b" become
                    // "a|b|".
                    infoBuf.append(line).append("|");
                }
                bufReader.close();
                fileReader.close();

                // These are put after the JSON parameters, so they override file keys with the
                // same name.
                data.putString("loginName", loginName);
                data.putString(locationTag, infoBuf.toString());
                // 调用接口
                BaseWsResponse baseResponse = wsCaller.invoke(data, interfaceCode);
                if ("OK".equalsIgnoreCase((String)baseResponse.getHashMap().get("RETURNCODE"))) {
                    Logger.debug("服务端返回OK,经纬度上传成功!!");
                    // While collecting, the file is truncated instead of deleted, so the collector
                    // can keep writing into the same file.
                    if (LocationUtils.isCollecting()) {// 如果正处于捕捉状态
                        FileOutputStream filOut = new FileOutputStream(file);
                        filOut.write("".getBytes()); // 清空文件内容
                        filOut.close();
                    }
                    else {
                        file.delete();
                    }
                }
                else {
                    // On failure the file is kept for the next run, and only the last failing
                    // file's message is returned.
                    if (TextUtils.isEmpty(baseResponse.getFaultCode())) {
                        exceptionDesc = (String)baseResponse.getHashMap().get("status");
                    }
                    else {
                        exceptionDesc = baseResponse.getFaultDesc();
                    }
                }
            }
            catch (IOException e) {
                // An unreadable or malformed file is deleted rather than retried.
                exceptionDesc = "读取文件出现IO异常";
                Logger.error(Logger.LOG_SYSTEM_ERROR, e, "GPS定位轨迹数据上传出错");
                file.delete();
                continue;
            }
            catch (JSONException e) {
                exceptionDesc = "解析文件出现JSON异常";
                Logger.error(Logger.LOG_SYSTEM_ERROR, e, "GPS定位轨迹数据上传出错");
                file.delete();
                continue;
            }
        }
        return exceptionDesc;
    }

    /**
     * upload runs on a background thread and the handler callbacks run on the UI thread. The
     * handler may be null.
     */
    public void asyncUpload(final Context context,final BaseTaskHandler<Void, String> handler) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                if (handler != null) {
                    handler.doPreExecute();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                return upload(context);
            }

            @Override
            protected void onPostExecute(String error) {
                if (handler != null) {
                    handler.doPostExecute(error);
                }
            }
        }.execute();

    }

}
