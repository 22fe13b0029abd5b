/*
 * Downloads an APK and opens it with the system package installer, either for another app through
 * installOtherApk or as an upgrade of the running app through upgrade. In upgrade mode, with a
 * logged-in user, the IUpgradeCallback classes registered for "upgrade"/"02" run one after another
 * before the download. doNextUpgradeCallback advances callbackIndex, may ask the user first, runs
 * handle in a CallbackAsyTask and is called again with the result, and starts DownloadAsyTask once
 * the list is used up. The fields carry state between these steps and the tasks, so overlapping
 * operations on one instance would mix their state. If an upgrade download fails or is cancelled,
 * gotoIndex either exits the app or moves on to the requested or main screen.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.framework.Index;
import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.ProgressBarDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * ====================================================================
 * 说    明：软件管理类
 * ====================================================================
 */
public class SoftwareManager{
    private static final long serialVersionUID = 1L;
    private Activity context;
    private String[] classList;
    private IUpgradeCallback callback;
    private String downloadUrl;
    private String downloadParameter;
    private String systemName;
    private File downloadAPKFile;
    /**
     * Starts at -1 so that the first doNextUpgradeCallback(true) raises it to 0, the first entry
     * of classList.
     */
    private int callbackIndex = -1;
    /**
     * Set only by upgrade. It sends cancel and failure to gotoIndex, and it makes a successful
     * download exit the app unless the app is integrated.
     */
    private boolean isUpgrade;
    private Bundle intentBundle;
    private Version version;
    private UserVO userVO;

    public SoftwareManager(Activity context) {
        this.context = context;
    }

    /**
     * On an instance where upgrade was never called, isUpgrade stays false, so a failure only
     * shows a toast and the app keeps running.
     */
    public void installOtherApk(String downloadUrl, String parameter,String systemName) {
        this.systemName = systemName;
        this.downloadUrl = downloadUrl;
        this.downloadParameter = parameter;
        new DownloadAsyTask().execute();
    }

    public void upgrade(Bundle intentBundle,Version version) {
        this.isUpgrade = true;
        this.intentBundle = intentBundle;
        this.version = version;
        this.systemName = GlobalInfo.getString("title_sys_app");
        this.userVO = Session.currUserVO;
        // Requests this app's own package, for example "tag=software&clientType=ANDROID&code="
        // followed by the package name returned by getPackageName.
        this.downloadParameter = "tag=software&clientType=ANDROID&code=" + context.getPackageName();
        //查询升级回调
        if (userVO != null) {
            // Callbacks are looked up only when a user is logged in, because each callback's
            // handle receives userVO. This lookup runs on the calling thread.
            CallbackBO callbackBO = new CallbackBO();
            this.classList = callbackBO.find("upgrade", "02");   //查询符合的回调类
        }
        //存在升级回调则先进行回调
        if (classList != null && classList.length > 0) {
            doNextUpgradeCallback(true);
        } else {
            new DownloadAsyTask().execute();
        }
    }

    private void gotoIndex() {
        //若版本过低，则不再进入原功能界面，强制退出程序
        if (version.compatibleVersion > Session.localVersion) {
            BaseActivity.exit();
        } else {
            // The bundle may name an activity under "dradatro.activityName"; that activity is
            // started with the whole bundle as extras.
            if (intentBundle != null && !TextUtils.isEmpty(intentBundle.getString("dradatro.activityName"))) {
                try {
                    Intent intent = new Intent(context, Class.forName(intentBundle.getString("dradatro.activityName")));
                    intent.putExtras(intentBundle);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // An unknown class name falls back to the same choice as a bundle that names
                    // no activity.
                    if (!GlobalInfo.isGrid()) {//非网格平台则执行登陆系统回调
                        new LoginSystemCallBack(context).callBack();
                    } else {
                        Intent intent = new Intent(context, Index.class);//跳转到主界面
                        context.startActivity(intent);
                    }
                }
            } else {
                if (!GlobalInfo.isGrid()) {//非网格平台则执行登陆系统回调
                    new LoginSystemCallBack(context).callBack();
                } else {
                    Intent intent = new Intent(context, Index.class);//跳转到主界面
                    context.startActivity(intent);
                }
            }
            // Every path that does not exit finishes the current activity after the next screen or
            // the login callbacks have been started.
            context.finish();
        }
    }

    /**
     * 升级前回调
     *
     * @param success 上一个回调是否执行成功
     */
    private void doNextUpgradeCallback(boolean success) {
        // success false means the callback that just ran failed; the user then chooses either to
        // skip it and continue, or to abandon the upgrade.
        if (success) {
            callbackIndex++;
            if (callbackIndex < classList.length) {
                try {
                    // Any exception here or in run, request or the dialog setup is logged by the
                    // catch, and that entry is skipped.
                    callback = (IUpgradeCallback) Class.forName(classList[callbackIndex]).newInstance();
                    // run() returning false means this callback has nothing to do, so the next one
                    // is tried at once, synchronously.
                    if (!callback.run()) {
                        doNextUpgradeCallback(true);
                    } else {
                        // request() returning true asks the user first: confirming runs the
                        // callback, and declining skips to the next one.
                        if (callback.request()) {
                            DialogUtil.displayQuestion(context, GlobalInfo.getString("system_tip"), callback.getUpgradeRequest(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((TextView) context.findViewById(GlobalInfo.getResourceId("tip", "id"))).setText(GlobalInfo.getString("doing") + callback.getActionName());
                                    // The label found by resource name "tip" shows the action in
                                    // progress while handle runs off the main thread.
                                    new CallbackAsyTask().execute(callback);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doNextUpgradeCallback(true);
                                }
                            });
                        } else {
                            new CallbackAsyTask().execute(callback);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("update_callback", e, "升级前回调出现异常！");
                    // A failure while creating or setting up a callback is treated as a skip, not
                    // as a failed callback, so the user is not asked.
                    doNextUpgradeCallback(true);
                }
            } else {
                ((TextView) context.findViewById(GlobalInfo.getResourceId("tip", "id"))).setText("");
                // All callbacks are done: the tip label is cleared and the APK download starts.
                new DownloadAsyTask().execute();
            }
        } else {
            // callback is still the instance whose handle failed, so its action name begins the
            // prompt.
            DialogUtil.displayQuestion(context, GlobalInfo.getString("system_tip"), callback.getActionName() + GlobalInfo.getString("sys_upgrade_callbackFail_request"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doNextUpgradeCallback(true);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Abandoning the upgrade goes straight to gotoIndex without downloading.
                    gotoIndex();
                }
            });
        }
    }

    /**
     * Runs one callback's handle with the session user in the background, then passes success or
     * failure back into doNextUpgradeCallback on the main thread.
     */
    private class CallbackAsyTask extends AsyncTask<IUpgradeCallback, Void, Boolean> {

        @Override
        protected Boolean doInBackground(IUpgradeCallback... params) {
            try {
                params[0].handle(userVO);
                return true;
            } catch (Exception e) {
                // Any exception counts as failure, which leads to the continue-or-abandon prompt.
                Logger.error("update_callback", e, "升级前回调[" + params[0].getActionName() + "]出现异常！");
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            doNextUpgradeCallback(result);
        }
    }

    /**
     * Streams the APK into a file with a random name while a progress dialog is shown, then hands
     * that file to the installer.
     */
    private class DownloadAsyTask extends AsyncTask<Void, Integer, Boolean> {
        private ProgressBarDialog m_pDialog;
        /**
         * Checked before each read in the download loop; onCancelled sets it.
         */
        private boolean stop;
        private String erroMessage;

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean sucess = true;
            try {
                HttpCaller httpCaller = new HttpCaller(downloadUrl);
                HttpURLConnection httpConnection = httpCaller.download(downloadParameter);
                // getContentLength gives -1 when the length is unknown. Any value of zero or less
                // reports "sevice_returnNull" and writes no file.
                final int updateTotalSize = httpConnection.getContentLength();

                if (updateTotalSize > 0) {
                    // m_pDialog already exists here because AsyncTask runs onPreExecute before
                    // doInBackground.
                    m_pDialog.setMax(updateTotalSize);
                }
                InputStream is = httpConnection.getInputStream();

                try {
                    if (is != null && updateTotalSize > 0) {
                        int downloadCount = 0;
                        int totalSize = 0;

                        // A random UUID name keeps one download from overwriting another.
                        downloadAPKFile = FileUtils.createFileByState("software", UUID.randomUUID() + ".apk");
                        FileOutputStream fileOutputStream = new FileOutputStream(downloadAPKFile);
                        try {
                            byte[] buf = new byte[1024];
                            int readsize;

                            while (!stop && (readsize = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, readsize);
                                totalSize += readsize;

                                // Publishes on the first chunk and after that whenever the
                                // percentage exceeds downloadCount + 10. With 100000 bytes,
                                // publishing happens at the first chunk, then at 21%, then at 31%,
                                // and so on. The long cast keeps totalSize * 100 from overflowing
                                // int on files larger than about 21 MB.
                                if (downloadCount == 0 || (long) totalSize * 100 / updateTotalSize - 10 > downloadCount) {
                                    downloadCount += 10;
                                    publishProgress(totalSize);
                                }
                            }
                            m_pDialog.cancel();
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    } else {
                        sucess = false;
                        erroMessage = GlobalInfo.getString("sevice_returnNull");
                    }
                } finally {
                    // The stream and the connection are released even when writing the file
                    // throws.
                    if (is != null) {
                        is.close();
                    }
                    httpConnection.disconnect();
                }
            } catch (Exception e) {
                Logger.error("download", e, "下载[" + systemName + "]出现异常！");
                // The exception message becomes the error text that onPostExecute shows.
                erroMessage = e.getMessage();
                sucess = false;
            }
            return sucess;
        }

        @Override
        protected void onPreExecute() {
            m_pDialog = new ProgressBarDialog(context);
            m_pDialog.setTitle(GlobalInfo.getString("sys_install_tip"));
            m_pDialog.setMessage(GlobalInfo.getString("sys_install_downloading"));
            m_pDialog.setCancelable(false);
            m_pDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel(false) does not interrupt the download thread. In upgrade mode the
                    // user then goes on through gotoIndex; otherwise the dialog just closes.
                    cancel(false);
                    if (isUpgrade) {
                        gotoIndex();
                    } else {
                        m_pDialog.dismiss();
                    }
                }
            });
            m_pDialog.show();
        }

        @Override
        protected void onCancelled() {
            stop = true;
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Integer... params) {
            m_pDialog.setProgress(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            m_pDialog.dismiss();
            if (result) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK starts the installer as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(downloadAPKFile),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
                // After an upgrade download, the running app exits once the installer has been
                // started, unless GlobalInfo reports it as integrated.
                if (isUpgrade && !GlobalInfo.isIntegrated()) {
                    BaseActivity.exit();
                }
            } else {
                if (isUpgrade) {
                    // An upgrade failure shows the error and then continues through gotoIndex,
                    // which still exits if the installed version is below compatibleVersion.
                    DialogUtil.displayError(context, erroMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoIndex();
                        }
                    });
                } else {
                    Toast.makeText(context, GlobalInfo.getString("download_fail") + "[" + systemName + "]" + erroMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
