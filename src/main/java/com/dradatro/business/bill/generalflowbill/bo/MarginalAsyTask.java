/*
 * Sends a marginal-marketing bill as one multipart HTTP POST off the UI thread and shows the
 * outcome in a dialog. doInBackground picks the URL, then acceptBill builds and sends the request
 * from param and photoMap and returns a status string. onPostExecute compares that string with
 * SUCCESS_STATUS to choose the dialog text. postHttpClient holds a separate upload that sends one
 * request per file and records the results in uploadResultLs and isAllSuccess.
 */
package com.dradatro.business.bill.generalflowbill.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class MarginalAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * Serves both as the value acceptBill returns and as the text shown to the user, so changing
     * it changes both.
     */
    final static String SUCCESS_STATUS = "受理成功";
    final static String FAULT_STATUS = "受理失败";

    private String httpUrl;
    private Map<String, Object> param;
    private Map<File, Map<String, Object>> photoMap;
    private Context contenxt;

    public MarginalAsyTask(String httpUrl, Map<String, Object> param,
            Map<File, Map<String, Object>> photoMap, Context contenxt) {
        super();
        this.httpUrl = httpUrl;
        this.param = param;
        this.photoMap = photoMap;
        this.contenxt = contenxt;
    }

    /**
     * Starts true and is set false by postHttpClient whenever a file upload fails in any way.
     */
    Boolean isAllSuccess = true;

    Map<File, Map<String, Object>> filesMap;
    List<Map<File, String>> uploadResultLs;

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // The execute arguments are not read. When the global service URL contains the address
        // checked below, the bill goes to the marginalRegisterUrl preference instead of the URL
        // given to the constructor. The status string is stored under the "result" key for
        // onPostExecute.
        BaseWsResponse result = new BaseWsResponse();
        String url = httpUrl;
        if (GlobalInfo.getServiceURL() != null
                && GlobalInfo.getServiceURL().indexOf("203.0.113.10:9080") > -1) {
            url = GlobalInfo.getStringSharedPre("marginalRegisterUrl", "http://203.0.113.10:9080/ida40/margenal/register/acceptBill.jhtml");
        }
        String showResult = acceptBill(url, param, photoMap);
        result.getHashMap().put("result", showResult);
        return result;
    }

    /**
     * Returns SUCCESS_STATUS on HTTP 200, and FAULT_STATUS on any other status or a missing status
     * line. It returns an empty string when building or sending the request throws, for example on
     * a null param value, whose toString call fails.
     */
    private String acceptBill(String httpUrl, Map<String, Object> param,
            Map<File, Map<String, Object>> photoMap) {
        HttpClient httpclient = new DefaultHttpClient();
        try {

            HttpPost httpPost = new HttpPost(httpUrl);
            MultipartEntity mentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // 添加参数
            for (String paramKey : param.keySet()) {
                System.out.println(paramKey + "---------");
                // Each param entry becomes a UTF-8 string part named by its key, built from the
                // value's toString.
                mentity.addPart(
                        paramKey,
                        new StringBody(param.get(paramKey).toString(), Charset
                                .forName("UTF-8")));
            }
            if (photoMap != null && photoMap.size() > 0) {
                // Every photo file is added under the same part name, multipartFile, and the
                // per-photo maps in photoMap are not sent.
                for (File file : photoMap.keySet()) {
                    FileBody filebody = new FileBody(file);
                    mentity.addPart("multipartFile", filebody);
                }
            }
            httpPost.setEntity(mentity);
            HttpResponse response = httpclient.execute(httpPost);
            if (response != null && response.getStatusLine() != null) {
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return MarginalAsyTask.SUCCESS_STATUS;
                }
                return MarginalAsyTask.FAULT_STATUS;
            }
            return MarginalAsyTask.FAULT_STATUS;

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on every path, including the early returns, so the client's connections are
            // released once per call.
            httpclient.getConnectionManager().shutdown();
        }

        return "";
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        // Any result other than SUCCESS_STATUS shows the failure text, including the empty string
        // from a request that threw.
        if (result.getHashMap().get("result").equals(MarginalAsyTask.SUCCESS_STATUS)) {
            DialogUtil.displayWarning(contenxt, "提示信息", MarginalAsyTask.SUCCESS_STATUS, true, null);
        } else {
            DialogUtil.displayWarning(contenxt, "提示信息", MarginalAsyTask.FAULT_STATUS, true, null);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Posts each file in its own request, with its non-null map values cast to String as string
     * parts plus the file as multipartFile. Each file adds one map to uploadResultLs, holding 上传成功
     * or 上传失败. Any status other than 200, a missing status line or an exception clears
     * isAllSuccess.
     */
    private List<Map<File, String>> postHttpClient(Map<File, Map<String, Object>> filesMap,
            String upLoadAdd) {

        for (File file : filesMap.keySet()) {
            Map<File, String> phMap = new HashMap<File, String>();
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(upLoadAdd);
                MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                FileBody filebody = new FileBody(file);
                for (String paramKey : filesMap.get(file).keySet()) {
                    if (filesMap.get(file).get(paramKey) != null) {
                        mulentity.addPart(
                                paramKey,
                                new StringBody((String) filesMap.get(file).get(paramKey), Charset
                                        .forName("UTF-8")));
                    }
                    // This log line runs for every key, including keys skipped because their value
                    // is null.
                    System.out.println("文件: " + file.getName() + "  相片上传 参数key:" + paramKey
                            + "   参数KEY的值 " + (String) filesMap.get(file).get(paramKey));
                }
                mulentity.addPart("multipartFile", filebody);
                httpPost.setEntity(mulentity);
                HttpResponse response = httpclient.execute(httpPost);
                if (response != null && response.getStatusLine() != null) {
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        phMap.put(file, "上传成功");
                    } else {
                        phMap.put(file, "上传失败");
                        isAllSuccess = false;
                    }
                    uploadResultLs.add(phMap);
                } else {
                    phMap.put(file, "上传失败");
                    isAllSuccess = false;
                    uploadResultLs.add(phMap);
                }
            } catch (Exception e) {
                phMap.put(file, "上传失败");
                isAllSuccess = false;
                uploadResultLs.add(phMap);
            }
        }
        return uploadResultLs;
    }
}
