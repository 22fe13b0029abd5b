/*
 * Starts the system sound recorder with a new MediaStore audio entry as its output, then copies
 * the result into a local attachment folder. onCreate reads the intent extras, creates the folder
 * and starts the recorder; onActivityResult copies the audio into a .3gp file and deletes the
 * MediaStore entry. postHttpClient can send a file with its mainSn, login name and remark as a
 * multipart POST.
 */
package com.dradatro.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class AudioRecording extends BaseActivity implements View.OnClickListener {

	public static final int TASKAUDIORECORD = 1;
	public static final int AUDIORESOULT = 2;
	
	private Button cancle, upload;
	
	private FileUtils fileUtils = null;
	
	private File audioRecordFile = null;
	
	private String path = "dradatro" + File.separator + "attachment";
	
	// 音频的uri
	private Uri audioRecordingUri = null;
	// 备注输入框
	private EditText eRemark = null;
	// 唯一标示符
	private String mainSn = "";
	// 返回标示符
	private String actionType = "";
	// 处理结果
	private String dealInfo = "";
	// 操作机器IP
	private String operateMachineIp = "";

	private Bitmap originalBitmap = null;

	/**
	 * Chosen once per activity instance, so every save on this screen writes to the same file
	 * name.
	 */
	private String randomAudioName = RandomSequenceName.getGenerateFileName();

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.sys_audiorecording);

		UIComponent();

		setListener();

		getAudioRecordMsg();
		
		// Must be created before CreatDir and getDirPath, which call this instance.
		fileUtils = new FileUtils();

		CreatDir();
		
		// Runs after the folder is created, so the folder exists before any result is copied into
		// it.
		takeAudio();
	}
	
	/* 获取控件id */
	private void UIComponent() {
		eRemark = (EditText) findViewById(R.id.remark);
		upload = (Button) findViewById(R.id.bill$photo_bn_upload);
		cancle = (Button) findViewById(R.id.bill$photo_bn_cancle);
	}
	
	/* 变量监听属性 */
	private void setListener() {
		upload.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/* 获取intent传递的值 */
	private void getAudioRecordMsg() {
		// With no extras the fields keep their empty-string defaults; a Bundle without one of the
		// keys sets that field to null.
		if (getIntent().getExtras() != null) {
			mainSn = getIntent().getExtras().getString("mainSn");
			actionType = getIntent().getExtras().getString("actionType");
			dealInfo = getIntent().getExtras().getString("dealInfo");
			operateMachineIp = getIntent().getExtras().getString("operateMachineIp");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel, finish is only requested and this method keeps running, so the MediaStore
		// entry is still deleted below.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
		// 录音返回
		if (requestCode == TASKAUDIORECORD) {
			try {
				if (resultCode == RESULT_OK) {
					copyUriToFile(audioRecordingUri, savePhotoFile());
				}
				// The row inserted in takeAudio is removed once its audio is kept in the attachment
				// file; failures are only logged.
				getContentResolver().delete(audioRecordingUri, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Copies the content behind the given uri into the given file. */
	private void copyUriToFile(Uri uri, File file) throws IOException {
		// Copies in 8192-byte chunks until read returns -1. The input stream is closed even when
		// opening the output file fails, in which case out is still null.
		InputStream in = getContentResolver().openInputStream(uri);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * 以文件的方式保存音频路径
	 * 
	 * @return 音频的文件
	 */
	private File savePhotoFile() {
		// 设置相对路径
		audioRecordFile = new File(getDirPath(), randomAudioName + ".3gp");
		return audioRecordFile;
	}
	
	/**
	 * 取得文件存放目录
	 * 
	 * @return 返回地址路径
	 */
	private String getDirPath() {
		// Relative attachment folder resolved through FileUtils; savePhotoFile places the audio
		// file here.
		String PhotoDIR = fileUtils.getFilePath(path);
		return PhotoDIR;
	}
	
	/**
	 * 创建附件存放目录
	 */
	private void CreatDir() {
		try {
			fileUtils.createDirByState(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 启动系统录音 */
	private void takeAudio() {
		// 定义Uri
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "ccsoft");
		// The inserted entry's uri is passed to the recorder as EXTRA_OUTPUT and is read back and
		// deleted in onActivityResult.
		audioRecordingUri = this.getContentResolver().insert(
				android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				values);

		Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, audioRecordingUri);
		startActivityForResult(intent, TASKAUDIORECORD);
	}

	/**
	 * MultipartEntity文件上传
	 **/
	private String postHttpClient(final File file,final	String billid,final String loginName, final String remark, final String upLoadAdd)  {
		// Sends mainSn, loginName and remark as UTF-8 text parts plus the file as "multipartFile".
		// Returns "ok" only for HTTP 200, and null for any other status or any exception.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(upLoadAdd);
		MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		String s = null;
		try {
			FileBody filebody = new FileBody(file);
			mulentity.addPart("mainSn",new StringBody(billid,Charset.forName("UTF-8")));
			mulentity.addPart("loginName",new StringBody(loginName,Charset.forName("UTF-8")));
			mulentity.addPart("remark",new StringBody(remark,Charset.forName("UTF-8")));
			mulentity.addPart("multipartFile", filebody);
			httpPost.setEntity(mulentity);
			HttpResponse response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				s = "ok";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	@Override
	public void onClick(View v) {
		if (upload.equals(v)) {
			
		}
		
		// 取消并关闭
		if (cancle.equals(v)) {
			// Cancel only closes the screen; nothing is uploaded or deleted here.
			finish();
		}
	}
}
