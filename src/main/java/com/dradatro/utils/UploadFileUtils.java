/*
 * Uploads one local file as a multipart POST from a background task and reports the outcome in
 * dialogs. onPreExecute shows a loading dialog. doInBackground takes an optional bill type from
 * its first argument, posts the file and stores the server reply, or null, under "result".
 * onPostExecute parses that reply as JSON with returnCode and message. On returnCode "0" with a
 * bill type, the file may be deleted, a SIGN action is registered for that type, and the
 * satisfaction task submits its data and opens the matching reply screen; without a bill type the
 * file is handed back to the calling activity.
 */
package com.dradatro.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.bill.bnet.BnetBillRevertActivity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.cusfault.activity.CusRevertBillActivity;
import com.dradatro.bill.open.activity.RevertBillActivity;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.statecosbill.open.activity.StateRevertBillActivity;
import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 文件上传异步任务
 */
public class UploadFileUtils extends AsyncTask<String, Void, BaseWsResponse> {
    /** 上传进度提示框 */
    private LoadingDialog proDialog = null;
    // 上下文
    Activity activity;
    // 文件路径
    private String path;
    // 流水号
    private String mainSn;
    // 备注
    private String remark;
    // 上传地址
    private String upLoadAdd;
    // 资料上传后跳转至回复页面所需的BillVO
    private BaseVO billVO;
    // 资料上传后跳转至回复页面所需的子工单编码及类型
    private String billType;
    // 资料上传后跳转至回复页面所需的regionId
    private String regionId;
    // 临时文件（删除原文件使用）
    private File tempFile;
    // 存储信息
    private HashMap<String, String> map;
    FileUtils fileUtils;

    /**
     * Leaves billVO, regionId and map null; those are read only on the bill-type branch after a
     * successful upload.
     */
    public UploadFileUtils(Activity activity, String mainSn, String upLoadAdd, String path, String remark) {
        this.activity = activity;
        this.mainSn = mainSn;
        this.path = path;
        this.remark = remark;
        this.upLoadAdd = upLoadAdd;
    }

    /**
     * 包含工单信息、regionId及满意度信息的文件上传构造方法
     */
    public UploadFileUtils(Activity activity, String mainSn, String upLoadAdd, String path, String remark,
            BaseVO billVO, String regionId, HashMap<String, String> map) {
        // billVO selects and feeds the reply screen, regionId goes with the SIGN registration, and
        // map supplies "satisfydegree" and "chooseStr" to the satisfaction submission.
        this.activity = activity;
        this.mainSn = mainSn;
        this.path = path;
        this.remark = remark;
        this.upLoadAdd = upLoadAdd;
        this.billVO = billVO;
        this.regionId = regionId;
        this.map = map;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // billType comes only from the first argument; with no arguments it stays null, which
        // selects the return-to-caller branch after success.
        if (params.length > 0)
            billType = params[0];

        BaseWsResponse response = new BaseWsResponse();
        // The File is kept in tempFile because onPostExecute later deletes it or returns it to the
        // caller.
        tempFile = new File(path);
        // Session.currUserVO must already be set here, since its loginName is read.
        String result = postHttpClient(tempFile, mainSn, Session.currUserVO.loginName, remark, upLoadAdd);
        // A null result from a failed POST is stored as is, and onPostExecute treats it like an
        // empty reply.
        response.getHashMap().put("result", result);

        return response;
    }

    /** 提示正在上传文件 */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cancelling the dialog with back only closes it; nothing here cancels the upload task.
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(true);
        proDialog.show();
        proDialog.setLoadingName("文件正在上传中...");
    }

    /** 文件上传后返回提示上传结果 */
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        // The dialog is dismissed before any parsing, so a later JSONException finds it already
        // closed.
        String resultInfo = (String) result.getHashMap().get("result");
        String resultCode;
        try {
            if (!TextUtils.isEmpty(resultInfo)) {
                proDialog.dismiss();
                JSONObject jsonObj = new JSONObject(resultInfo);
                // getString throws JSONException when either key is missing, which leads to the
                // parse-failure branch; only "0" counts as success.
                resultCode = jsonObj.getString("returnCode");
                String message = jsonObj.getString("message");
                if (null != resultCode && resultCode.equalsIgnoreCase("0")) {
                    // With Object's default toString, activity.toString() is the class name
                    // followed by "@" and a hash, so the check singles out an activity of class
                    // com.dradatro.utils.FileUpload.
                    if (null != tempFile) {
                        // 从最初的入口进入文件上传的,不需要删除原文件;带入billType参数的,进入文件上传需要删除原文件.
                        // 删除文件通过临时文件进行
                        if (!activity.toString().contains("com.dradatro.utils.FileUpload@")
                                && !TextUtils.isEmpty(billType))
                            tempFile.delete();
                    }
                    // The follow-up runs only when the user taps the success dialog, not as soon
                    // as the upload finishes.
                    DialogUtil.displayWarning(activity, "系统信息", "文件上传成功", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 文件上传成功后跳转至相应的差错回复界面
                            if (!TextUtils.isEmpty(billType)) {
                                // These are independent checks on one billType value, so at most
                                // one SIGN registration fires, each with mainSn, "SIGN", a
                                // per-type code and regionId. An unknown non-empty billType
                                // registers nothing but still runs the satisfaction task.
                                if ("IDB_SVR_TEL97".equalsIgnoreCase(billType)) {
                                    // 差错回复后的调用方法
                                    new CommonActionRegisterAsyTask().execute(mainSn, "SIGN",
                                            "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                                }
                                if ("IDB_SVR_USR".equalsIgnoreCase(billType)) {
                                    // 差错回复后的调用方法
                                    new CommonActionRegisterAsyTask().execute(mainSn, "SIGN",
                                            "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                                }
                                if ("IDB_SVR_BNET".equalsIgnoreCase(billType)) {
                                    // 差错回复后的调用方法
                                    new CommonActionRegisterAsyTask().execute(mainSn, "SIGN",
                                            "IDM_PDA_ANDROID_BNETBILL", regionId);
                                }
                                if("IDB_SVR_STATECOS_OPEN".equalsIgnoreCase(billType)) {
                                    // 差错回复后的调用方法
                                    new CommonActionRegisterAsyTask().execute(mainSn, "SIGN",
                                            "IDM_PDA_ANDROID_STATECOSBILL", regionId);
                                }
                                // 提交客户满意度和服务规范
                                new SignSatisfydegreeAndServiceNormTask(activity).execute();
                            } else { // 从最初的入口进入文件上传的，将上传的文件返回给调用的界面
                                // The activity's own launching intent is reused as the result,
                                // carrying the File in a Bundle under "bundle" and "tempFile"; the
                                // activity then finishes.
                                Intent intent = activity.getIntent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("tempFile", tempFile);
                                intent.putExtra("bundle", bundle);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        }
                    });

                } else {
                    // The server's message is appended to the failure text, and tempFile is not
                    // deleted on this branch.
                    DialogUtil.displayWarning(activity, "系统信息", "文件上传失败!" + message, false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            } else {
                // An empty or null result covers a non-200 status, network errors and any
                // exception inside postHttpClient.
                proDialog.dismiss();
                DialogUtil.displayWarning(activity, "系统信息", "文件上传失败,服务端消息返回为空或登录失败！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } catch (JSONException e) {
            // Same deletion rule as in the success branch above, which an unreadable reply never
            // reaches.
            if (null != tempFile) {
                // 从最初的入口进入文件上传的,不需要删除原文件;带入billType参数的,进入文件上传需要删除原文件
                // 删除文件通过临时文件进行
                if (!activity.toString().contains("com.dradatro.utils.FileUpload@") && !TextUtils.isEmpty(billType))
                    tempFile.delete();
            }
            // Reached when the reply is not valid JSON or lacks returnCode or message.
            e.printStackTrace();
            DialogUtil.displayWarning(activity, "系统信息", "文件上传失败,解析信息出现问题！", false, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 以multipart方式将文件上传至服务器
     * 
     * @param file 文件地址
     * @param billid 工单号码
     * @param loginName 登录名
     * @param remark 备注
     * @param upLoadAdd 服务器上传地址
     * @return 服务端返回的字符串，失败时为null
     */
    public String postHttpClient(File file, String billid, String loginName, String remark, String upLoadAdd) {
        // A new client is built for each call, and its connection manager is shut down in finally
        // whichever way the call ends.
        HttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        String body = null;
        try {
            // The connection timeout is 30 000 ms and the socket read timeout is 15 000 ms, set
            // through the generic parameter names.
            httpclient.getParams().setParameter("http.connection.timeout", 30 * 1000);// 连接超时30s
            httpclient.getParams().setParameter("http.socket.timeout", 15 * 1000);// 响应超时15s
            // 参数设置 开始
            HttpPost httpPost = new HttpPost(upLoadAdd);
            // charset=utf-8
            httpPost.addHeader("charset", "UTF-8");
            // The file is sent as a single part named "multipartFile".
            MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            mulentity.addPart("multipartFile", new FileBody(file));
            httpPost.setEntity(mulentity);
            // 参数设置 结束
            HttpResponse hresponse = httpclient.execute(httpPost);
            // Any status other than 200, including other 2xx codes, returns null without reading
            // the body.
            if (hresponse.getStatusLine().getStatusCode() != 200) { // 访问失败
                return null;
            } else {
                HttpEntity entityPost = hresponse.getEntity();
                // The whole reply is read into a String before the entity is released with
                // consumeContent.
                body = EntityUtils.toString(entityPost);
                System.out.println("----bodyPost:" + body);
                if (entityPost != null)// 校验释放资源
                    entityPost.consumeContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a timeout, yields null, and the finally block still shuts
            // the client down.
            return null;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return body;
    }

    /**
     * @description:附加功能：客户满意度和服务规范提交任务
     */
    private class SignSatisfydegreeAndServiceNormTask extends CommonBaseAsyTask {
        /**
         * this.activity is the field inherited from CommonBaseAsyTask, set to the same activity as
         * the outer task.
         */
        public SignSatisfydegreeAndServiceNormTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Each check opens the reply screen for one bill type and passes billVO serialized in
            // a Bundle under keys specific to that type.
            if ("IDB_SVR_TEL97".equalsIgnoreCase(billType)) {
                // 如果是开户且clogCode为空或包含“SN”就不跳转到差错回复界面
                if (!TextUtils.isEmpty(((OpenBillVO) billVO).getClogCode()) && !(((OpenBillVO) billVO).getClogCode()).contains("SN")) {
                    Intent intent = new Intent(activity, RevertBillActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("b", bundle);
                    bundle.putSerializable("billVO", billVO);
                    activity.startActivity(intent);
                }
            }

            // The other types open their screens unconditionally: USR uses
            // "bundle"/"cusfaultBillVO", BNET uses "billBundle"/"bnetBillVO", and STATECOS_OPEN
            // uses "b"/"billVO".
            if ("IDB_SVR_USR".equalsIgnoreCase(billType)) {
                Intent intent = new Intent(activity, CusRevertBillActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("bundle", bundle);
                bundle.putSerializable("cusfaultBillVO", billVO);
                activity.startActivity(intent);
            }

            if ("IDB_SVR_BNET".equalsIgnoreCase(billType)) {
                Intent intent = new Intent(activity, BnetBillRevertActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("billBundle", bundle);
                bundle.putSerializable("bnetBillVO", billVO);
                activity.startActivity(intent);
            }

            if ("IDB_SVR_STATECOS_OPEN".equalsIgnoreCase(billType)) {
                Intent intent = new Intent(activity, StateRevertBillActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("b", bundle);
                bundle.putSerializable("billVO", billVO);
                activity.startActivity(intent);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // map comes from the eight-argument constructor, and its "chooseStr" value is sent as
            // serviceNorm.
            System.out.println("--satisfydegree:" + map.get("satisfydegree"));
            System.out.println("--chooseStr:" + map.get("chooseStr"));

            // 签收时存取客户满意度和服务规范提交信息
            TemplateData templateData = new TemplateData();
            // The request carries mainSn, the current userId, satisfydegree and serviceNorm, and
            // goes out as the "signUploadInfo" call with the common response parser.
            templateData.putString("mainSn", mainSn);
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("satisfydegree", map.get("satisfydegree"));
            templateData.putString("serviceNorm", map.get("chooseStr"));

            // 调用接口
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new com.dradatro.bill.commom.service.CommonWsResponseParser())
                    .invoke("signUploadInfo");

            return response;
        }
    }
}
