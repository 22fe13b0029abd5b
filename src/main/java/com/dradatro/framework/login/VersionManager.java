/*
 * Downloads an APK over HTTP into external storage or the app's private files, reporting progress
 * and the outcome to the task handler given at construction; installApkPermision then hands a
 * downloaded file to the system installer. installOtherApk starts the download at once, while
 * upgrade first loads pre-upgrade callback class names and runs them one at a time, each finished
 * step calling doNextUpgradeCallback again until the list is done and the download begins.
 * Callbacks that ask permission wait on a question dialog, and a failed callback lets the user
 * continue or close the activity. The fields set by the entry methods are read later by the
 * asynchronous tasks, so they must be set before a task executes.
 */
package com.dradatro.framework.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.IUpgradeCallback;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

public class VersionManager {
	
	/**
	 * Receives the pre-execute call, progress as bytes read so far, and the final UpgradeInfo from
	 * each download task.
	 */
	private BaseTaskHandler<Integer, UpgradeInfo> taskHandler;
	private String systemName;
	private String downloadUrl;
	private File downloadAPKFile; 
	private String downloadParameter;//下载参数
	private Activity context;
	private String[] classList;//升级前回调类名
	/**
	 * Position in classList of the callback being run; it starts at -1 so the first advance
	 * reaches index 0.
	 */
	private int callbackIndex =-1;
	private IUpgradeCallback callback;
	private Version version;
	private UserVO userVO;//当前登陆用户
	private boolean isUpgrade;// true 为升级， false为下载安装
	
	public VersionManager(Activity context, BaseTaskHandler<Integer, UpgradeInfo> taskHandler) {
		this.context=context;
		this.taskHandler=taskHandler;
	}
	
	/**
     * 安装外部应用程序
     * 
     * @param downloadUrl
     *            下载程序主机地址
     * @param downParam
     *            下载参数
     * @param systemName
     *            系统名称
     */
	public void installOtherApk(String downloadUrl, String downParam, String systemName) {
		this.systemName=systemName;
		this.downloadUrl=downloadUrl;
		this.downloadParameter=downParam;
		new DownloadAsyTask().execute();
	}
	
	/**
	 * 系统升级
	 * @param version
	 */
	public void upgrade(final Version version){
		isUpgrade=true;
		this.version=version;  
		systemName=GlobalInfo.getString("title_sys_app");// 系统名称
		userVO=Session.currUserVO;
		downloadParameter = "tag=software&clientType=ANDROID&code="+context.getPackageName(); //下载软件参数
	
		// 查询升级前回调类
		if (userVO != null) {
			CallbackBO callbackBo = new CallbackBO();
			classList = callbackBo.find("upgrade", "02");
		}
		if (classList != null && classList.length > 0) {
			doNextUpgradeCallback(true);
		} else {
			new DownloadAsyTask().execute();
		}
	}
	
	private class DownloadAsyTask extends AsyncTask<Void, Integer, UpgradeInfo> {

		/**
		 * Each task instance builds a fresh UpgradeInfo, and since an AsyncTask runs only once,
		 * every download creates a new task.
		 */
		private UpgradeInfo upGradeInfo = new UpgradeInfo();
		private FileOutputStream fileOutputStream;
		private String erroMessage;
		private boolean stop;

		@Override
		protected UpgradeInfo doInBackground(Void... arg0) {
			boolean sucess = true;
			HttpURLConnection httpConnection = null;
			InputStream is = null;
			try {
				HttpCaller httpCaller=new HttpCaller(downloadUrl);
			    httpConnection = httpCaller.download(downloadParameter);
				// A length of 0 or less, meaning an unknown size, fails the download below,
				// because the percentage step divides by this total.
				int updateTotalSize = httpConnection.getContentLength();
				Logger.debug("下载的文件大小：" + updateTotalSize);
				if (updateTotalSize > 0) {
					upGradeInfo.updateTotalSize = updateTotalSize;
				}
				
				is = httpConnection.getInputStream();
				if (is == null) {
					Logger.debug("下载取到输入流为空!");
				}
				if (is != null && updateTotalSize > 0) {
					int downloadCount = 0;
					int totalSize = 0;
					// A random name keeps downloads apart; with an SD card the file goes into the
					// software directory that login later clears, otherwise into the app's private
					// files.
					String fileName=UUID.randomUUID()+".apk";
					if (FileUtils.sdCardExist()) {
						//在sdcard卡根目录创建
						downloadAPKFile = FileUtils.createFileByState("software", fileName);
						fileOutputStream = new FileOutputStream(downloadAPKFile);
					} else {// 在手机缓存目录创建
						downloadAPKFile = new File(Session.getSession().getFilesDir(), fileName);
						fileOutputStream = Session.getSession().openFileOutput(fileName, Context.MODE_PRIVATE);
					}
					Logger.debug("下载的文件路径： " + downloadAPKFile.getAbsolutePath());
					byte[] buf = new byte[1024];
					while (!stop) {
						int readsize = is.read(buf);
						if (readsize == -1) {
							break;
						}
						fileOutputStream.write(buf, 0, readsize);
						totalSize += readsize;
						//每10%通知更新一次
						if(downloadCount==0||((totalSize*100L/updateTotalSize)-10>downloadCount)){
							downloadCount +=10;
							publishProgress(totalSize);
						}
					}
					fileOutputStream.flush();
					fileOutputStream.close();
				} else {
					sucess = false;
					erroMessage = GlobalInfo.getString("sevice_returnNull");
				}
			} catch (Exception e) {
				Logger.error("download", e, "下载[" + systemName + "]出现异常！");
				erroMessage = e.getMessage();
				sucess = false;
			} finally {
				// Closes the streams and disconnects on every path, including failures before the
				// copy started.
				closeQuietly(fileOutputStream);
				closeQuietly(is);
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			}
			// downloadAPKFile is a manager field, so a failure before a file was created reports
			// whatever it already held, which is null if no earlier run created one.
			upGradeInfo.downloadAPKFilePath = downloadAPKFile;
			upGradeInfo.errorMes = erroMessage;
			upGradeInfo.isSuccess = sucess;
			return upGradeInfo;
		}

		@Override
		protected void onPreExecute() {
			taskHandler.doPreExecute();
		}

		@Override
		protected void onCancelled() {
			stop = true;
			super.onCancelled();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			taskHandler.doProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(UpgradeInfo result) {
			taskHandler.doPostExecute(result);
		}

		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					Logger.debug("关闭流出现异常：" + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * 处理升级前方法回调
	 * @param isSuccess 上一个callback 执行结果
	 */
	private void doNextUpgradeCallback(boolean isSuccess){
		// Each success advances the index and starts the next callback; the chain moves on through
		// dialogs and CallbackAsyTask results rather than a loop.
		if(isSuccess){//上一个callback 执行成功
			callbackIndex++;
			if(callbackIndex<classList.length){
				 try {
					 callback=(IUpgradeCallback) Class.forName(classList[callbackIndex]).newInstance();
					 // A callback whose run() returns false is skipped; one whose request()
					 // returns true waits for the user's answer in a dialog; any other is handled
					 // at once on a CallbackAsyTask.
					 if(!callback.run()){
						 doNextUpgradeCallback(true);
					 }else if(callback.request()){
						  DialogUtil.displayQuestion(context, GlobalInfo.getString("system_tip"), callback.getUpgradeRequest(), new View.OnClickListener() {
	                            @Override
	                            public void onClick(View v) {
	                                TextView tipView = (TextView) context.findViewById(GlobalInfo.getResourceId("tip", "id"));
	                                tipView.setText(GlobalInfo.getString("doing") + callback.getActionName());
	                                new CallbackAsyTask().execute(callback);
	                            }
	                        }, new View.OnClickListener() {
	                            @Override
	                            public void onClick(View v) {
	                                doNextUpgradeCallback(true);// 拒绝更新
	                            }
	                        });
					 }else{
						   new CallbackAsyTask().execute(callback);
					 }
				} catch (Exception e) {
					 Logger.error("update_callback", e, "升级前回调出现异常！");
					 doNextUpgradeCallback(true);
				}
			}else{//回调执行完成，执行更新
				 // All callbacks are done: the tip text is cleared and the download starts.
				 TextView tipView = (TextView) context.findViewById(GlobalInfo.getResourceId("tip", "id"));
                 tipView.setText("");
				new DownloadAsyTask().execute();
			}
		}else{
			 // A failed handle lets the user skip on to the next callback, or finish the activity
			 // and abandon the upgrade.
			 DialogUtil.displayQuestion(context, GlobalInfo.getString("system_tip"), callback.getActionName()+GlobalInfo.getString("sys_upgrade_callbackFail_request"), new View.OnClickListener() {
	    	        @Override
	    	        public void onClick(View v) {
	    	             doNextUpgradeCallback(true);
	    	        }
	    	     }, new View.OnClickListener() {
	    	        @Override
	    	        public void onClick(View v) {
	    	        	context.finish();
	    	        }
	    	     });
		}
	}
	private class CallbackAsyTask extends AsyncTask<IUpgradeCallback, Void, Boolean> {

    	@Override
    	protected Boolean doInBackground(IUpgradeCallback... arg0) {
    		try {
				// handle runs on the worker thread with the user captured by upgrade; any
				// exception it throws becomes a false result.
				arg0[0].handle(userVO);
			} catch (Exception e) {
				Logger.error("update_callback", e, "升级前回调["+arg0[0].getActionName()+"]出现异常！");
				return false;
			}
    		return true;
    	}
    	
    	@Override
    	protected void onPostExecute(Boolean sucess) {
    		// Back on the UI thread, the result decides the next step of the callback chain.
    		doNextUpgradeCallback(sucess.booleanValue());
    	} 
    	
	}
	
	 public static void installApkPermision(Context context, File apkfile) {
        // A missing file is logged and nothing is launched.
        if (!apkfile.exists()) {
            Logger.error("softwareManager", new Throwable(), "文件不存在");
            return;
        }
        // 通过Intent安装APK文件
        String mFilePath = apkfile.toString();
        String command;
        // chmod 644 makes the file readable by all users, so the installer, which runs as another
        // app, can open a file in private storage.
        command = "chmod 644" + " " + mFilePath;
        try {
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ACTION_VIEW with the APK MIME type and a file URI hands the file to the system
        // installer; the log line below runs once the intent is sent, not when installation ends.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + mFilePath), "application/vnd.android.package-archive");
        context.startActivity(i);
        Logger.debug("安装完成!");
    }

}
