/*
 * Uploads files by multipart HTTP POST on a background thread, sending one request per file, while
 * a loading dialog is shown. Each file key maps to its own form fields. The outcome for each file
 * is collected into a list of single-entry maps plus an overall success flag, and both are placed
 * in the response under "result" and "isAllSuccess". Subclasses receive that response on the UI
 * thread through dealResult after the dialog is dismissed.
 */
package com.dradatro.common.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 上传文件
 */
@SuppressLint("NewApi")
public abstract class HttpUploadAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

	private LoadingDialog proDialog = null;
	Activity activity;
	String uploadAdd;
	/**
	 * Maps each file to the non-file form fields sent with it; values are cast to String when they
	 * are added.
	 */
	Map<File, Map<String, Object>> filesMap;
	/**
	 * Gains one single-entry map per file attempted, in the key iteration order of filesMap.
	 */
	List<Map<File, String>> uploadResultLs;
	/**
	 * Starts true and only ever changes to false, so a single failed file marks the whole batch as
	 * failed.
	 */
	Boolean isAllSuccess = true;

	public HttpUploadAsyTask(Activity activity, String uploadAdd,
			Map<File, Map<String, Object>> filesMap) {
		this.activity = activity;
		this.uploadAdd = uploadAdd;
		this.filesMap = filesMap;
		uploadResultLs = new ArrayList<Map<File, String>>();
	}

	@Override
	protected BaseWsResponse doInBackground(String... params) {
		BaseWsResponse response = new BaseWsResponse();

		// 服务地址为该主机时，改用其固定的上传地址
		if (GlobalInfo.getServiceURL() != null
				&& GlobalInfo.getServiceURL().indexOf("203.0.113.43:9080") > -1) {
			// Reads the upload address from shared preferences and falls back to the given default
			// when the key is absent.
			uploadAdd = GlobalInfo.getStringSharedPre("cameraUploadUrl", "http://203.0.113.43:9080/ida40/attach/camera.jhtml");
		}

		List<Map<File, String>> result = this.postHttpClient(filesMap,
				uploadAdd);

		response.getHashMap().put("result", result);
		response.getHashMap().put("isAllSuccess", isAllSuccess);

		return response;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在处理中...");
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		proDialog.dismiss();
		this.dealResult(result);
	}

	private List<Map<File, String>> postHttpClient(
			Map<File, Map<String, Object>> filesMap, String upLoadAdd) {

		// Each file gets a fresh client that is shut down in finally, so a failure on one file
		// does not stop the others.
		for (File file : filesMap.keySet()) {
			Map<File, String> phMap = new HashMap<File, String>();
			// 使用httpClient
			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httpPost = new HttpPost(upLoadAdd);
				// 设置传输模式
				MultipartEntity mulentity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				FileBody filebody = new FileBody(file);
				// 普通参数 采用循环遍历

				for (String paramKey : filesMap.get(file).keySet()) {
					// 跳过空值参数
					if (filesMap.get(file).get(paramKey) != null) {

						StringBody stringbody = new StringBody((String) filesMap
								.get(file).get(paramKey), Charset
								.forName("UTF-8"));
						mulentity.addPart(paramKey, stringbody);
					}

					// Runs for every key, including the ones skipped above for null values.
					System.out.println("文件: " + file.getName() + "  相片上传 参数key:"
							+ paramKey + "   参数KEY的值 "
							+ (String) filesMap.get(file).get(paramKey));
				}

				// The file part is added after all form fields, under the field name
				// "multipartFile".
				mulentity.addPart("multipartFile", filebody);
				httpPost.setEntity(mulentity);
				HttpResponse response = httpclient.execute(httpPost);

				// A missing response or status line counts as a failure; continue still runs the
				// finally block, so the connection manager is shut down.
				if (response == null || response.getStatusLine() == null) {

					phMap.put(file, "上传失败");
					// 未成功
					isAllSuccess = false;
					uploadResultLs.add(phMap);
					continue;
				}

				// 返回结果
				if (response.getStatusLine().getStatusCode() == 200) {
					phMap.put(file, "上传成功");

				} else {

					phMap.put(file, "上传失败");
					// 未成功
					isAllSuccess = false;
				}
				uploadResultLs.add(phMap);

			} catch (Exception e) {
				phMap.put(file, "上传失败");
				// 未成功
				isAllSuccess = false;
				uploadResultLs.add(phMap);
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

		}
		return uploadResultLs;
	}

	public abstract void dealResult(BaseWsResponse result);
	
	public abstract void sendSms();

}
