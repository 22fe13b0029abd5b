/*
 * Runs a dialog-sized capture screen that photographs, previews, shrinks and uploads one picture.
 * onCreate builds the upload address from intent extras, creates the attachment folder and starts
 * GetItenInfo. GetItenInfo asks the server for a dictionary of phone models and sets isContain
 * when Build.MODEL appears in any item code; only then does it call takePhoto, so the flag is
 * settled before the camera opens. isContain picks both how the camera result is read in
 * onActivityResult and which scale factors onClick uses. On upload, compressPhoto writes a JPEG
 * named by randomPhotoName, UploadPhoto posts that same file through postHttpClient, and
 * onPostExecute deletes it and reports the server's JSON reply.
 */
package com.dradatro.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Camera extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code passed to startActivityForResult in takePhoto and matched in onActivityResult.
	 */
	public static final int TAKEPHOTO = 1; // 调用相机拍摄
	public static final int PHOTORESOULT = 2;
	public Activity context;
	Bitmap originalBitmap;
	Uri photoUri;
	File photo;
	File cutPhoto;
	/**
	 * Relative folder handed to FileUtils both when creating the directory and when resolving the
	 * photo's full path.
	 */
	String path = "fieldapp" + File.separator + "attachment";
	/**
	 * Generated once per activity instance, so compressPhoto, savePhotoFile and UploadPhoto all
	 * resolve the same file name.
	 */
	String randomPhotoName = RandomSequenceName.getGenerateFileName();
	FileUtils fileUtils;
	Context cx;
	File tempFile;
	private Button upload, cancle;
	private ImageView previewImage;
	private EditText eRemark;
	String businessDataId = null;
	String mainSn = null;
	String photoType = null;
	String actionType = null;
	String dispatchSn = null;
	String operateMachineIp = null;
	String dealInfo = null;
	String localPath = null;
	String upLoadAdd = null;

	// 以下参数从资源配置中读取
	String compressRate = null; // 图片压缩率：0~100
	String heightSizeRate = null;// 图片缩放：高度 0~1
	String widthSizeRate = null;// 图片缩放：宽度 0~1

	private List<ItemInfoVO> itemVOList;
	private String billType = "";
	private String orderId = "";
	/**
	 * Set by GetItenInfo before takePhoto runs; true means no MediaStore entry is pre-created and
	 * the configured resource scale factors are used, false means a fixed 0.2 scale.
	 */
	private boolean isContain = false;
	/**
	 * Compared by substring against each dictionary item code.
	 */
	private String model = Build.MODEL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// UIComponent must run before setViewSize and setListener, which use the views it looks
		// up; getPhotoMeg must set upLoadAdd and the rate strings before any upload.
		setContentView(R.layout.bill_takephoto);
		UIComponent();
		setViewSize();
		setListener();
		getPhotoMeg();
		fileUtils = new FileUtils(); 
		CreatDir();
		new GetItenInfo(Camera.this).execute();
	}

	private void UIComponent() {
		previewImage = (ImageView) findViewById(R.id.photo_previewimage); // 图片（预览修饰用）
		eRemark = (EditText) findViewById(R.id.remark); // 备注
		upload = (Button) findViewById(R.id.bill$photo_bn_upload);
		cancle = (Button) findViewById(R.id.bill$photo_bn_cancle);
	}

	private void setListener() {
		upload.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	private void setViewSize() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Window takes 75% of screen height and 88% of width; for a 1920 by 1080 display that is
		// 1440 by 950 (950.4 truncated), and the preview below becomes 576 by 918.
		p.height = (int) (d.getHeight() * 0.75);
		p.width = (int) (d.getWidth() * 0.88);
		getWindow().setAttributes(p);
		ViewGroup.LayoutParams params = previewImage.getLayoutParams();
		params.height = (int) (d.getHeight() * 0.3);
		params.width = (int) (d.getWidth() * 0.85);
		previewImage.setLayoutParams(params);
	}
	private void getPhotoMeg() {
		// Without extras, billType and orderId keep their empty-string defaults and the address
		// falls through to the final else branch.
		if (getIntent().getExtras() != null) {
			this.mainSn = getIntent().getExtras().getString("MainSn");
			this.actionType = getIntent().getExtras().getString("actionType");
			this.dealInfo = getIntent().getExtras().getString("dealInfo");
			this.operateMachineIp = getIntent().getExtras().getString("operateMachineIp");
			this.billType = getIntent().getExtras().getString("billType");
			this.orderId = getIntent().getExtras().getString("orderId");
		}
		cx = Session.getSession();
		// The added parameters all start with an ampersand, so the configured base address is
		// expected to already carry a query string; the state-open bill type swaps to a different
		// base and sends only orderId.
		String uri = CommonUtils.GetHttpUri(this, "uploadUriPhoto");
		if ("IDB_SVR_STATECOS_OPEN".equalsIgnoreCase(billType)) { // 开通工单
			uri = CommonUtils.GetHttpUri(this, "uploadUriForStateOpen");
			upLoadAdd = uri + "&orderId=" + orderId;
		} else if ("IDB_SVR_COMPLAIN".equalsIgnoreCase(billType)) { // 投诉工单

			upLoadAdd = uri + "&mainSn=" + mainSn + "&loginName=" + Session.currUserVO.loginName+
					"&businessCode=IDB_SVR_COMPLAIN";
		} else if ("IDB_SVR_MANAGE".equalsIgnoreCase(billType)) { // 管理工单
			upLoadAdd = uri + "&mainSn=" + mainSn + "&loginName=" + Session.currUserVO.loginName+
					"&businessCode=IDB_SVR_MANAGE";
		} else if("IDB_SVR_SELL".equalsIgnoreCase(billType)){
			upLoadAdd = uri + "&mainSn=" + mainSn + "&loginName=" + Session.currUserVO.loginName+
					"&businessCode=IDB_SVR_SELL";
					
		}else {
			upLoadAdd = uri + "&mainSn=" + mainSn + "&loginName=" + Session.currUserVO.loginName;
		}
		System.out.println("----upLoadAdd:" + upLoadAdd);
		// These strings are parsed later: compressRate as an int JPEG quality in compressPhoto,
		// the two size rates as floats in onClick.
		compressRate = cx.getResources().getString(R.string.compressRate);
		heightSizeRate = cx.getResources().getString(R.string.heightSizeRate);
		widthSizeRate = cx.getResources().getString(R.string.widthSizeRate);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel, the MediaStore row that takePhoto inserted (only when isContain is false) is
		// removed so no empty gallery entry remains, and the screen closes.
		if (resultCode == RESULT_CANCELED) {
			if (photoUri != null) {
				this.getContentResolver().delete(photoUri, null, null);
			}
			finish();
			return;
		}
		try {
			switch (requestCode) {
			case TAKEPHOTO:
				// For listed models the camera got a null output Uri, so the picture arrives
				// either as a content Uri or as a small bitmap under the "data" extra.
				if (isContain) {
					Uri uri = data.getData();
					if (uri == null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							originalBitmap = (Bitmap) bundle.get("data");
						}
					} else {
						originalBitmap = MediaStore.Images.Media.getBitmap(this
								.getContentResolver(), uri);
					}
				} else {
					// The full image is loaded from the pre-inserted Uri and the MediaStore row is
					// then deleted; only the in-memory bitmap is kept.
					originalBitmap = MediaStore.Images.Media.getBitmap(this
							.getContentResolver(), photoUri);
					this.getContentResolver().delete(photoUri, null, null);
				}
				previewImage.setImageBitmap(originalBitmap);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			upload.setEnabled(false);
		}
	}

	private File savePhotoFile() {
		//照片命名规则
		cutPhoto = new File(getDirPath(), randomPhotoName + ".jpg");
		return cutPhoto;
	}

	private String getDirPath() {
		String PhotoDIR = FileUtils.getFilePath(path);
		return PhotoDIR;
	}

	private void CreatDir() {
		try {
			// Errors are only printed; a missing folder later surfaces as an exception when
			// compressPhoto opens the output file.
			FileUtils.createDirByState(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void takePhoto() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "fieldapp");
		// When isContain is true photoUri stays null, so EXTRA_OUTPUT is null and the camera
		// returns its own result through the intent.
		if (!isContain) {
			photoUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 指定所拍摄照片的存储路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, TAKEPHOTO);
	}

	private String postHttpClient(File file, String billid, String loginName,
			String remark, String upLoadAdd) {
		String responseBody = null;
		// Returns the response body only on HTTP 200; any other status or any exception yields
		// null, which onPostExecute reports as an empty server reply.
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		try {
			// 设置连接超时和读取数据的超时
			httpclient.getParams().setParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
			httpclient.getParams().setParameter(
					HttpConnectionParams.SO_TIMEOUT, 15000);
			// The remark travels URL-encoded in the query string while the file goes as the
			// multipart field "multipartFile".
			HttpPost httpPost = new HttpPost(upLoadAdd + "&remark=" + URLEncoder.encode(remark, "UTF-8"));
			httpPost.addHeader("charset", HTTP.UTF_8);
			MultipartEntity mulentity = new MultipartEntity(
					   HttpMultipartMode.BROWSER_COMPATIBLE);
			mulentity.addPart("multipartFile", new FileBody(file));
			httpPost.setEntity(mulentity);
			HttpResponse hresponse = httpclient.execute(httpPost);
			if (hresponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity entityPost = hresponse.getEntity();
				responseBody = EntityUtils.toString(entityPost);
				System.out.println("----bodyPost:" + responseBody);
				if (entityPost != null) {
					entityPost.consumeContent();
				}
			}
		} catch (Exception e) {
			responseBody = null;
			e.printStackTrace();
		} finally {
			// Runs on every path, releasing the client's connections whether the post succeeded or
			// threw.
			httpclient.getConnectionManager().shutdown();
		}
		return responseBody;
	}

	private class UploadPhoto extends
			AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null; // 进度条
		Activity activity = null;
		public UploadPhoto(Activity activity) {
			this.activity = activity;
		}
		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			BaseWsResponse response = new BaseWsResponse();

			// Rebuilds the path compressPhoto just wrote; onClick compresses on the UI thread
			// before starting this task, so the file exists by now.
			tempFile = new File(getDirPath(), randomPhotoName + ".jpg");

			// All whitespace is removed, not only trimmed, so "a b c" is sent as "abc".
			String remark = eRemark.getText().toString().replaceAll("\\s+", "");
			// 图片文件上传接口
			String result = postHttpClient(tempFile, mainSn,
					Session.currUserVO.loginName, remark, upLoadAdd);
			
			// A null result is stored as-is and handled by onPostExecute.
			response.getHashMap().put("result", result);

			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(activity);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("相片正在上传中...");
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			String resultInfo = (String) result.getHashMap().get("result");
			// The compressed file is deleted whatever the outcome; a retry recompresses from
			// originalBitmap, which is still held.
			if (tempFile != null) {
				tempFile.delete(); // 第一时间删除临时的压缩文件
			}
			try {
				if (!TextUtils.isEmpty(resultInfo)) {
					JSONObject jsonObj = new JSONObject(resultInfo);
					// Both keys must be present: getString throws JSONException if either is
					// missing, which lands in the catch below.
					String resultCode = jsonObj.getString("returnCode");
					String message = jsonObj.getString("message");
					if (resultCode != null && resultCode.equalsIgnoreCase("0")) {//返回码0代表成功
						DialogUtil.displayWarning(activity, "系统信息",
								"相片上传成功", false, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Only the success path closes the screen with RESULT_OK;
										// the failure dialogs leave it open so the user can upload
										// again.
										activity.setResult(RESULT_OK);
										activity.finish();
									}
								});

					} else {
						DialogUtil.displayWarning(activity, "系统信息",
								"相片上传失败" + message, false, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										
									}
								});
					}
					
				} else {
					DialogUtil.displayWarning(activity, "系统信息",
							"文件上传失败,服务端消息返回为空！", false, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				DialogUtil.displayWarning(activity, "系统信息",
						"文件上传失败,解析信息出现问题！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
			}
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (upload.equals(v)) {
				if (isContain) {
					// Listed models scale by the configured resource rates; others scale by 0.2 on
					// each side, so a 3000 by 4000 photo becomes 600 by 800.
					compressPhoto(originalBitmap, Float.parseFloat(widthSizeRate),
							Float.parseFloat(heightSizeRate));
				} else {
					compressPhoto(originalBitmap, 0.2f, 0.2f);
				}
				// InterfaceRecord is started right after and runs independently of the upload's
				// result.
				new UploadPhoto(Camera.this).execute();
				// 记录该工单的前台接口操作信息
				new InterfaceRecord(mainSn, dispatchSn, actionType, dealInfo,
						operateMachineIp, this, "").execute();
			}
			if (cancle.equals(v)) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.displayWarning(Camera.this, "系统信息",
					"相片处理失败,请重新拍照！", false, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
						}
					});
		}
	}

	private Bitmap compressPhoto(Bitmap bitmap, float scaleWidth, float scaleHeight)
			throws IOException {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		
		Matrix matrix = new Matrix();
		// Scale is applied through the matrix over the whole source bitmap, e.g. 0.5 on 2000 by
		// 1000 gives 1000 by 500.
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, false);
		File photoFile = savePhotoFile();
		FileOutputStream out = new FileOutputStream(photoFile);
		boolean saved = false;
		try {
			// compressRate is the JPEG quality from 0 to 100, read from resources in getPhotoMeg.
			if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG,Integer.parseInt(compressRate), out)) {//复制压缩和命名成为目标图片
				out.flush();
				saved = true;
			}
		} finally {
			out.close();
			if (!saved) {
				photoFile.delete();
			}
		}
		if (!saved) {
			// Turned into an exception so onClick shows its retake message instead of uploading.
			throw new IOException("compress failed");
		}

		return resizeBitmap;
	}
	
	 //获取相机机型字典配置，判断当前机型是否在配置列表中
	 private class GetItenInfo extends CommonBaseAsyTask{

			@SuppressWarnings("unchecked")
			public GetItenInfo(Activity activity) {
				this.activity = activity;
			}

			@Override
			public void showView(BaseWsResponse resultResponse) {
				super.showView(resultResponse);
				
				// Status "0" means the dictionary call succeeded; any other value shows the server
				// message or a default naming the dictionary code.
				if("0".equals(resultResponse.getHashMap().get("status"))) {
					itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap()
							.get("itemInfoList");
					if(itemVOList != null && itemVOList.size() >0 ){
						for (int i = 0; i < itemVOList.size(); i++) {
							 // A substring match is enough, and one match keeps the flag true for
							 // the rest of the loop.
							 if(itemVOList.get(i).getItemCode().contains(model)){
								 isContain = true;
							 }
						}	
					}
					System.out.println("isContain--"+isContain);
					// The camera opens only here, after the flag is final; on failure the dialog
					// button closes the screen and no photo is taken.
					takePhoto();
					
				} else {
					String message = (String) resultResponse.getHashMap()
							.get("message");
					if (TextUtils.isEmpty(message)) {
						message = "获取字典配置信息失败！请查看字典“IDD_SVR_CAMERA_PHONEMODEL”。";
					}
					DialogUtil.displayWarning(activity, "系统提示", message, false,
							new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									finish();
								}
							});
				}
			}

			@Override
			protected BaseWsResponse service(String... params) {
				// Requests the items of dictionary IDD_SVR_CAMERA_PHONEMODEL through the
				// getItemInfo service under the current user's id, with GetItemInfoParser turning
				// the reply into the status and itemInfoList entries read in showView.
				TemplateData templateData = new TemplateData();
				templateData.putString("DictionaryCode", "IDD_SVR_CAMERA_PHONEMODEL");

				BaseWsResponse response = new WsCaller<GetItemInfoParser>(
						templateData, Session.currUserVO.userId,
						new GetItemInfoParser()).invoke("getItemInfo");

				return response;
			}
		}

}
