/*
 * Downloads an attachment over HTTP into the app's attachment folder and offers to open it
 * afterwards. The constructor starts an AsyncTask that shows a progress dialog and streams the
 * body to a file named by toFileName. On success the task asks whether to open the file through
 * getFileIntent, which rebuilds the same path and picks a MIME type from the extension. The
 * download method writes the same file in a blocking call, with no dialog and no progress. The
 * task shares the outer isCancel flag so that a cancel click skips the result dialogs, and the url
 * field supplies the fallback name taken from the URL's last segment.
 */
package com.dradatro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.ProgressBarDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 附件下载
 */
@SuppressLint("DefaultLocale") 
public class AttachDownUtil {
	/**
	 * Server address, also the source of the fallback file name in getFileName(HttpURLConnection).
	 */
	private String url = ""; // 服务器路径
	private View dialogView;	
	/**
	 * Set by the task on cancel and reset in onPreExecute; while it is true, onPostExecute shows
	 * no dialog at all.
	 */
	private boolean isCancel;
	
	/**
	 * @param attachId 附件id
	 */
	public AttachDownUtil(String url, String attachId, String attachName, Activity context) {
		this.url = url;
		// The download starts as soon as the object is built, and AsyncTask.execute must run on
		// the UI thread, so construct this object there.
		new DownloadAsyTask(url, attachId,attachName,context).execute();
	}
	
	/**
	 * 内部类，文件下载的异步task
	 */
	private class DownloadAsyTask extends AsyncTask<Void, Integer, Boolean>{
		private ProgressBarDialog m_pDialog;	
		/**
		 * The UI thread writes this on cancel and the copy loop on the worker thread reads it,
		 * hence volatile.
		 */
		private volatile boolean stop;
		private String url;
		private String attachId;
		private String attachName;
		/**
		 * Filled on failure and shown by onPostExecute in the warning dialog.
		 */
		private String erroMessage;
		private Activity context;
		public DownloadAsyTask(String url, String attachId,String attachName, Activity context) {
			this.url = url;
			this.attachId = attachId;
			this.url = url;
			this.attachName = attachName;
			this.context = context;
		}
		
		/**
		 * Runs on the worker thread: it opens the connection, copies the body in 1 KB chunks into
		 * the attachment file, and returns false with erroMessage set on any failure. A 404 is
		 * turned into an exception so that it takes the same catch path.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean sucess = true;
			InputStream is = null;
			HttpURLConnection httpConnection = null;
			FileOutputStream fileOutputStream = null;
			try {
				HttpCaller httpCaller = new HttpCaller(url);
				httpConnection = httpCaller.download(attachId);
				// Read before the timeouts are set; it is -1 when the server sends no length.
				int updateTotalSize = httpConnection.getContentLength();
				httpConnection.setConnectTimeout(10 * 1000);
				httpConnection.setReadTimeout(20*1000);
				if (httpConnection.getResponseCode() == 404) {
					throw new Exception("fail!");
				}
				// A missing or zero length ends up as 0, which later sends the download to the
				// failure branch, so no file is written.
				if (updateTotalSize <= 0) {
					updateTotalSize = 0;
				}
				if (updateTotalSize > 0) {
					// 必须设置总进度
					m_pDialog.setMax(updateTotalSize);
				}

				is = httpConnection.getInputStream();
				if (is != null && updateTotalSize > 0) {
					int downloadCount = 0;
					int totalSize = 0;
					int readsize = 0;
					// The name comes from attachName or, if that is empty, from the URL or the
					// Content-Disposition header; getFileIntent later looks in the same attachment
					// folder.
					File file = FileUtils.createFileByState("attachment", getFileName(httpCaller,httpConnection,attachName));
					fileOutputStream = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					// A cancel click sets stop, so the loop ends after the current read and keeps
					// the bytes already written.
					while (!stop) {
						readsize = is.read(buf);
						if (readsize == -1) {
							break;
						}
						fileOutputStream.write(buf, 0, readsize);
						totalSize += readsize;
						// 百分比增加10才通知一次
						if (downloadCount == 0 || (long) totalSize * 100 / updateTotalSize - 10 > downloadCount) {
							downloadCount += 10;
							publishProgress(totalSize);
						}
					}
					if (httpConnection != null) {
						httpConnection.disconnect();
					}
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
				} else {
					// Reached when there is no stream or no known length.
					sucess = false;
					erroMessage = "下载失败，请重新下载";
					if (httpConnection != null) {
						httpConnection.disconnect();
					}
				}				
			} catch (Exception e) {
				Logger.error("download", e, "下载[" + attachName + "]出现异常！");
				// In the 404 case the message starts with the exception text; an exception without
				// a message adds the word null through string concatenation.
				erroMessage = e.getMessage() + "请重新下载";
				sucess = false;
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (Exception ignored) {
					}
				}
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			}
			return sucess;
		}

		/**
		 * Runs on the UI thread before the download starts. The dialog can't be dismissed with
		 * back, so the only way to cancel is the listener added in onProgressUpdate.
		 */
		@Override
		protected void onPreExecute() {
			isCancel = false;
			m_pDialog = new ProgressBarDialog(context);
			m_pDialog.setTitle("下载附件");
			m_pDialog.setMessage("正在下载");
			m_pDialog.setCancelable(false);
			m_pDialog.show();
		}

		/**
		 * Called not only by AsyncTask.cancel but also directly from the dialog's cancel click; it
		 * sets both flags, so the copy loop stops and the result dialogs are skipped.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();			
			stop = true;
			isCancel = true;
		}

		/**
		 * Moves the bar to the byte count and attaches the cancel listener, so cancelling becomes
		 * possible only after the first chunk has been published.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			m_pDialog.setProgress(values[0]);
			m_pDialog.setCancelListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onCancelled();
				}
			});
		}

		/**
		 * Closes the progress dialog, then, unless cancelled, asks whether to open the file on
		 * success or shows erroMessage on failure.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			m_pDialog.dismiss();
			if (isCancel == false) {
				if (result == true) {
					DialogUtil.displayQuestion(context, "系统信息", "是否打开？", new View.OnClickListener() {						
						@Override
						public void onClick(View view) {
							try {
								// Null means no file with that name was found in the attachment
								// folder.
								Intent intent = getFileIntent(attachName);
								if (intent != null) {
									context.startActivity(intent);
								}else{
									DialogUtil.displayWarning(context, "系统提示", "抱歉，这不是文件！", false, null);
								}
							} catch (Exception e) {
								// startActivity throws when no app handles the type, and that case
								// lands here.
								Toast.makeText(context, "抱歉，可能由于您的手机不支持打开该格式的文件或者SD卡被锁定，打不开文件。请安装相关软件或解锁sd卡。", Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
						}
					});					
				} else {
					DialogUtil.displayWarning(context, "系统提示", erroMessage, false,null);
				}
			}
		}
		
	}

	/**
	 * Returns null when no regular file exists with that name in the attachment folder the download
	 * saves to. Otherwise it returns a VIEW intent whose MIME type comes from the extension.
	 */
	public static Intent getFileIntent(String attachName) {
		// Rebuilds the save path the same way the download names files, so a name such as
		// dir/report.PDF resolves to report.PDF in the attachment folder.
		String path = new StringBuilder(FileUtils.getFilePath("attachment")).append("/").append(toFileName(attachName)).toString();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"); 
        String end=attachName.substring(attachName.lastIndexOf('.')+1).toLowerCase();
        Uri uri;
        String type ="";
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");  
		file = new File(path);
		if (file == null || !file.isFile()) {
			return null;
		}else{
    		uri = Uri.fromFile(new File(path));
    		if("doc".equalsIgnoreCase(end) || "docx".equalsIgnoreCase(end)){
    			type = "application/msword";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("jpg".equalsIgnoreCase(end) || "bmp".equalsIgnoreCase(end) || "tiff".equalsIgnoreCase(end) 
    				|| "gif".equalsIgnoreCase(end) || "pcx".equalsIgnoreCase(end) || "tga".equalsIgnoreCase(end) 
    				|| "exif".equalsIgnoreCase(end) || "fpx".equalsIgnoreCase(end) || "svg".equalsIgnoreCase(end) 
    				|| "psd".equalsIgnoreCase(end) || "cdr".equalsIgnoreCase(end) || "pcd".equalsIgnoreCase(end) 
    				|| "dxf".equalsIgnoreCase(end) || "ufo".equalsIgnoreCase(end) || "eps".equalsIgnoreCase(end) 
    				|| "ai".equalsIgnoreCase(end)  || "raw".equalsIgnoreCase(end) || "jpeg".equalsIgnoreCase(end)){
    			type = "image/*";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("html".equalsIgnoreCase(end) || "htm".equalsIgnoreCase(end) || "shtml".equalsIgnoreCase(end) 
    				|| "jsp".equalsIgnoreCase(end) || "php".equalsIgnoreCase(end)){
    			type = "text/html";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("pdf".equalsIgnoreCase(end)){
    			type = "application/pdf";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("txt".equalsIgnoreCase(end) || "c".equalsIgnoreCase(end) || "java".equalsIgnoreCase(end) || 
    				"cpp".equalsIgnoreCase(end) || "py".equalsIgnoreCase(end) || "xml".equalsIgnoreCase(end) || 
    				"json".equalsIgnoreCase(end)|| "log".equalsIgnoreCase(end)){
    			type = "text/plain";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("cd".equalsIgnoreCase(end) || "ogg".equalsIgnoreCase(end) || "mp1".equalsIgnoreCase(end) 
    				|| "mp2".equalsIgnoreCase(end) || "mp3".equalsIgnoreCase(end) || "ra".equalsIgnoreCase(end) 
    				|| "mp4".equalsIgnoreCase(end) || "asf".equalsIgnoreCase(end) || "wav".equalsIgnoreCase(end)
    				|| "rm".equalsIgnoreCase(end)  || "real".equalsIgnoreCase(end) || "ape".equalsIgnoreCase(end)
    				|| "module".equalsIgnoreCase(end) || "midi".equalsIgnoreCase(end) || "wave".equalsIgnoreCase(end)
    				|| "au".equalsIgnoreCase(end) || "sng".equalsIgnoreCase(end) || "voc".equalsIgnoreCase(end)
    				|| "aif".equalsIgnoreCase(end) || "aiff".equalsIgnoreCase(end) || "aif".equalsIgnoreCase(end)
    				|| "aiff".equalsIgnoreCase(end) || "ram".equalsIgnoreCase(end) || "mid".equalsIgnoreCase(end)
    				|| "rmi".equalsIgnoreCase(end) || "mod".equalsIgnoreCase(end) || "s3m".equalsIgnoreCase(end)
    				|| "xt".equalsIgnoreCase(end) || "mtm".equalsIgnoreCase(end) || "fra".equalsIgnoreCase(end)
    				|| "kar".equalsIgnoreCase(end) || "it".equalsIgnoreCase(end)){
    			type = "audio/*";
    			// Audio and video add FLAG_ACTIVITY_CLEAR_TOP, while every other branch adds
    			// FLAG_ACTIVITY_NEW_TASK.
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		}else if("wmv".equalsIgnoreCase(end) || "asf".equalsIgnoreCase(end) || "asx".equalsIgnoreCase(end)
    				|| "rm".equalsIgnoreCase(end) || "rmvb".equalsIgnoreCase(end) || "mpg".equalsIgnoreCase(end)
    				|| "mpeg".equalsIgnoreCase(end) || "mpe".equalsIgnoreCase(end) || "3gp".equalsIgnoreCase(end)
    				|| "mov".equalsIgnoreCase(end) || "mp4".equalsIgnoreCase(end) || "m4v".equalsIgnoreCase(end)
    				|| "avi".equalsIgnoreCase(end) || "dat".equalsIgnoreCase(end) || "mkv".equalsIgnoreCase(end)
    				|| "flv".equalsIgnoreCase(end) || "vob".equalsIgnoreCase(end)){
    			type = "video/*";
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		}else if("chm".equalsIgnoreCase(end)){
    			type = "application/x-chm";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("xls".equalsIgnoreCase(end) || "xlsx".equalsIgnoreCase(end)){
    			type = "application/vnd.ms-excel";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if("ppt".equalsIgnoreCase(end) || "pptx".equalsIgnoreCase(end)){
    			type = "application/vnd.ms-powerpoint";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else if(end.equalsIgnoreCase("apk") || end.equalsIgnoreCase("jar") || end.equalsIgnoreCase("zip") 
    				|| end.equalsIgnoreCase("rar") || end.equalsIgnoreCase("gz") || end.equalsIgnoreCase("img") ){
    			// Only apk uses the package-archive type; other archive-like extensions use a generic type.
    			type = "apk".equalsIgnoreCase(end) ? "application/vnd.android.package-archive" : "*/*";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}else{
    			type = "*/*";
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}
    		intent.setDataAndType(uri,type);
		}
		
		return intent;		
	}
	
	/**
	 * Blocking variant with no dialog, no progress and no length check: it writes the whole body
	 * to the same attachment file and lets any error reach the caller. The finally blocks close
	 * the file, the stream and the connection even on failure.
	 */
	public void download(String attachId, String attachName, Context context) throws Exception {
		HttpCaller httpCaller = new HttpCaller(url);
		HttpURLConnection httpConnection = httpCaller.download(attachId);
		InputStream is = null;
		try {
			is = httpConnection.getInputStream();
			if (is != null) {
				File file = FileUtils.createFileByState("attachment", getFileName(httpCaller, httpConnection, attachName));
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					byte[] buf = new byte[1024];
					int readsize = 0;
					while (true) {
						readsize = is.read(buf);
						if (readsize <= -1)
							break;
						fileOutputStream.write(buf, 0, readsize);
					}
					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
			httpConnection.disconnect();
		}
	}
	
	/**
	 * An empty or null attachName switches to the URL or header name; in both cases toFileName
	 * then drops any directory part.
	 */
	private String getFileName(HttpCaller httpCaller, HttpURLConnection httpConnection, String attachName) {
		return toFileName(TextUtils.isEmpty(attachName) ? getFileName(httpConnection) : attachName);
	}

	/**
	 * Keeps the text after the last / or \, so a/b\c.pdf gives c.pdf; an empty result, . or ..
	 * becomes a random UUID name ending in .txt.
	 */
	private static String toFileName(String name) {
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (base.length() == 0 || ".".equals(base) || "..".equals(base)) {
			return UUID.randomUUID() + ".txt";
		}
		return base;
	}

	/**
	 * 获取文件名称
	 * @param httpConnection 连接
	 * @return String文件名称
	 */
	public String getFileName(HttpURLConnection httpConnection) {
		String filename = url.substring(url.lastIndexOf('/') + 1);
		// 获取文件名，直接从路径中获取
		if (filename.indexOf('?') >= 0) {
			filename = filename.substring(0, filename.indexOf('?'));
		}
		if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称,再从http头中获取
			// Only reached when the URL ends in a slash or the segment is blank. Header indexes
			// are walked until getHeaderField returns null, which happens past the last header.
			for (int i = 0;; i++) {
				String mine = httpConnection.getHeaderField(i);
				if (mine == null) {
					break;
				}
				if ("content-disposition".equalsIgnoreCase(httpConnection.getHeaderFieldKey(i))) {
					// The header value is lowercased and everything after filename= is returned
					// unchanged, so attachment; filename="A.PDF" yields "a.pdf" with its quotes.
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
					if (m.find()) {
						return m.group(1);
					}
				}
			}
			filename = UUID.randomUUID() + ".txt";// 默认取一个文件名
		}
		return filename;
	}
}
