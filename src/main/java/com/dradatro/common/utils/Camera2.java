/*
 * Lets a user take one photo for a bill, show it with coordinates and a remark, upload it as a
 * multipart POST, and then report a status change for the bill. onCreate binds the views and runs
 * setValue, which reads the intent extras and restores the last saved photo from a per-bill XML
 * file that savePhoto2Xml rewrites after each capture. takePhoto starts either an in-app camera
 * (request 0xB1) or the system capture (TAKEPHOTO), and onActivityResult decodes and shrinks the
 * result into the photo directory. The upload button starts the UploadPhoto task; after it
 * finishes, JumpBillService or ArriveClockAsyncTask take over. The caller gets result code 10 with
 * "jumpfinish" and "clockFinish" flags in a "billInfo" bundle.
 */
package com.dradatro.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.openbill.bo.ArriveClockAsyncTask;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("NewApi")
public class Camera2 extends BaseActivity implements OnClickListener {
	/**
	 * Request code for the system camera capture; the in-app camera uses 0xB1 instead.
	 */
	public static final int TAKEPHOTO = 1;
	public static final int PHOTORESOULT = 2;
	private TextView latitude_text;
	/**
	 * Filled from the saved XML record or the intent; setValue turns an empty value into "0.0".
	 */
	private String latitude = "";
	private TextView longitude_text = null;
	private String longitude = "";
	private ImageView previewImage = null;
	private EditText eRemark = null;
	private ImageButton delPhotoBtn = null;
	private Button cancle = null;// 取消
	private Button upload;// 上传
	/**
	 * When ticked, changeStatus reports an arrival clock for all task ids; when not, the activity
	 * finishes at once.
	 */
	private CheckBox checkBox = null;// 触点
	Uri photoUri;
	public Activity context;
	File photo;

	/**
	 * Photo records keyed by id, loaded from and written back to xmlFile; savePhoto2Xml clears it
	 * before adding a newly captured photo, so a new capture leaves a single entry.
	 */
	private Map<String, Map<String, Object>> dataMap = null;
	/**
	 * Id of the record in dataMap that is on screen; null means no saved photo, which the upload
	 * and delete branches test.
	 */
	private String currentId = null;
	private File xmlFile = null;// 存放照片信息的XML文件
	/**
	 * Record for the photo being taken: seeded in setValue, given "fileName" after a capture, and
	 * "id", "remark" and "upLoadResult" in savePhoto2Xml.
	 */
	public Map<String, Object> map = new HashMap<String, Object>();
	FileUtils fileUtils;
	/**
	 * Relative photo directory; getDirPath resolves it through FileUtils.getFilePath.
	 */
	String path = "attachment" + File.separatorChar + "photo_flow";
	File cutPhoto;
	Bitmap originalBitmap;
	/**
	 * Generated once per activity instance, so each capture here reuses the same file name and
	 * replaces the previous file.
	 */
	String randomPhotoName = RandomFileName.getGenerateName();

	public static int COMPLETE = 0;// 总计
	/**
	 * Set to the number of status requests just started (1, or 1 plus the sub-bill count);
	 * changeStatus resets it to 0.
	 */
	public static int jumpCount = 0;// 操作次数
	public static StringBuffer jumpInfo = new StringBuffer();
	public static final String JUMP = "JUMP";
	public static final String JUMP_PIC = "JUMP_PIC";

	/**
	 * Counts outstanding related uploads; onClick sets it to 1 and UploadPhoto decrements it,
	 * running the final step once it reaches 0 or below.
	 */
	public static int upLoadCount = 0;// 操作次数
	public static StringBuffer upLoadInfo = new StringBuffer();

	Context cx;
	File tempFile;
	private ImageButton photoBtn;
	String upLoadAdd;
	String compressRate;
	String heightSizeRate;
	String widthSizeRate;

	String billId;
	String isReleate;
	String groupId;
	/**
	 * Shown during uploads and the arrival clock; jumpComplete dismisses it.
	 */
	public LoadingDialog waitDialog = null;// 操作等待框
	ArrayList<InstallBillVO> sub_list;
	/**
	 * Read by jumpComplete only when the checkbox is ticked; it starts true, so a failed clock is
	 * reported only after something sets it false.
	 */
	public boolean arriveSuccess = true;

	String taskId;
	String taskSn;
	String serviceNo;
	String actionType;
	String dealInfo;
	String operateMachineIp;
	String nativeNetId;

	/**
	 * Name of the saved photo file; the preview click decodes this file when no bitmap is held in
	 * memory.
	 */
	public String fileName_temp;
	String photoRealPath = null;
	Bitmap bitmapTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bill_getphoto);
		// Views must be bound before setValue, which writes into the preview, remark and
		// coordinate fields.
		this.UIComponent();
		this.setViewSize();
		this.setListener();
		this.setValue();
		fileUtils = new FileUtils();
		this.CreatDir();
	}

	private void UIComponent() {
		// 经纬度字体设置
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lcdNum.ttf");
		latitude_text = (TextView) findViewById(R.id.latitude_text);
		longitude_text = (TextView) findViewById(R.id.longitude_text);
		latitude_text.setTypeface(typeface);
		longitude_text.setTypeface(typeface);

		previewImage = (ImageView) findViewById(R.id.photo_previewimage2);
		eRemark = (EditText) findViewById(R.id.remark2);
		upload = (Button) findViewById(R.id.bill$photo_bn_upload2);
		cancle = (Button) findViewById(R.id.bill$photo_bn_cancle2);
		checkBox = (CheckBox) findViewById(R.id.clockCheck);
		delPhotoBtn = (ImageButton) findViewById(R.id.delphotoBtn);
		photoBtn = (ImageButton) findViewById(R.id.photoBtn);

	}

	/**
	 * Gives the preview 30% of the screen height, e.g. 576 px on a 1920 px tall display.
	 */
	private void setViewSize() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		ViewGroup.LayoutParams params = previewImage.getLayoutParams();
		params.height = (int) (d.getHeight() * 0.3);
		previewImage.setLayoutParams(params);
	}

	private void setListener() {
		upload.setOnClickListener(this);
		cancle.setOnClickListener(this);
		photoBtn.setOnClickListener(this);
		delPhotoBtn.setOnClickListener(this);
		// Tapping the preview shows the photo in a dialog: the in-memory bitmap if there is one,
		// otherwise the saved file decoded at full size (inSampleSize 1).
		previewImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder buide = new AlertDialog.Builder(Camera2.this).setPositiveButton("关闭", null);
				try {
					Bitmap bi = null;
					if (originalBitmap != null) {
						bi = originalBitmap;
					} else {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inSampleSize = 1;
						bi = BitmapFactory.decodeFile(getDirPath() + File.separatorChar + fileName_temp, options);
					}
					View diaLoagView = LayoutInflater.from(Camera2.this).inflate(R.layout.loadphoto_image, null);
					ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
					image1.setImageBitmap(bi);
					ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
					WindowManager manager = getWindowManager();
					// Dialog image takes 60% of the screen height and 80% of its width.
					layoutParams.height = (int) (manager.getDefaultDisplay().getHeight() * 0.6);
					layoutParams.width = (int) (manager.getDefaultDisplay().getWidth() * 0.8);
					image1.setLayoutParams(layoutParams);
					buide.setView(diaLoagView);
					buide.show();
				} catch (Exception e) {
					Logger.debug("出现异常：" + e.getMessage());
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns code 10 with a fresh bundle whose "jumpfinish" is false, like the cancel
		// button, so the incoming billInfo values are not sent back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("jumpfinish", false);
			intent.putExtra("billInfo", bundle);
			setResult(10, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends back the incoming "billInfo" bundle plus the flags, so the intent must carry that
	 * extra. "clockFinish" is true only when the checkbox is ticked and arriveSuccess is still
	 * true. The sub_list is also sent back.
	 */
	public void jumpComplete() {
		waitDialog.dismiss();
		Intent intent = new Intent();
		Bundle bundle = getIntent().getBundleExtra("billInfo");
		bundle.putBoolean("jumpfinish", true);
		if (checkBox.isChecked()) {
			if (arriveSuccess) {
				bundle.putBoolean("clockFinish", true);
			} else {
				bundle.putBoolean("clockFinish", false);
			}
		} else {
			bundle.putBoolean("clockFinish", false);
		}
		intent.putExtra("billInfo", bundle);
		intent.putExtra("sub_list", sub_list);
		setResult(10, intent);
		finish();
	}

	/**
	 * 到达打点
	 */
	public void changeStatus(boolean changeListView) {

		// With the checkbox ticked, the arrival clock runs in ArriveClockAsyncTask; otherwise the
		// activity completes at once.
		if (checkBox.isChecked()) {
			waitDialog.setCancelable(false);
			waitDialog.show();
			waitDialog.setLoadingName("系统处理中,请稍后...");

			StringBuffer taskIds = new StringBuffer();
			taskIds.append(taskId).append(",");
			// Example: taskId "A" with sub-tasks "B" and "C" builds "A,B,C," and deleting the last
			// comma gives "A,B,C"; with no sub_list it is just "A".
			if (sub_list != null && sub_list.size() > 0) {
				for (int i = 0; i < sub_list.size(); i++) {
					InstallBillVO vo = sub_list.get(i);
					taskIds.append(vo.getTaskId()).append(",");
				}
			}
			taskIds.deleteCharAt(taskIds.lastIndexOf(","));

			new ArriveClockAsyncTask(this, taskIds.toString(), taskSn, "", latitude, longitude, true)
					.execute(new Bundle[0]);

		} else {
			jumpComplete();
		}
		// This reset runs right after the async clock is started, not after it finishes.
		jumpInfo.delete(0, jumpInfo.length());
		jumpCount = 0;
	}

	@SuppressWarnings("unchecked")
	private void setValue() {
		waitDialog = new LoadingDialog(this);
		sub_list = (ArrayList<InstallBillVO>) getIntent().getSerializableExtra("sub_list");

		// getExtras() must be non-null here; each string read below is null when its extra is
		// missing.
		billId = getIntent().getExtras().getString("billId");
		isReleate = getIntent().getExtras().getString("isReleate");
		taskId = getIntent().getExtras().getString("taskId");
		taskSn = getIntent().getExtras().getString("taskSn");
		serviceNo = getIntent().getExtras().getString("serviceNo");

		actionType = getIntent().getExtras().getString("actionType");
		dealInfo = getIntent().getExtras().getString("dealInfo");
		operateMachineIp = getIntent().getExtras().getString("operateMachineIp");
		nativeNetId = getIntent().getExtras().getString("nativeNetId");

		groupId = getIntent().getExtras().getString("groupId");

		// A missing groupId becomes "", so the XML record and the multipart "groupId" part get an
		// empty string instead of null.
		groupId = groupId == null ? "" : groupId;

		cx = Session.getSession();

		// The upload URL comes from resources by default; when the configured service URL contains
		// the fragment checked below, it comes from the "cameraUploadUrl" preference instead, with
		// a built-in fallback.
		upLoadAdd = cx.getResources().getString(R.string.uploadUriPhoto);
		if (GlobalInfo.getServiceURL() != null && GlobalInfo.getServiceURL().indexOf("113.43:9080") > -1) {
			upLoadAdd = GlobalInfo.getStringSharedPre("cameraUploadUrl", "http://203.0.113.43:9080/ida40/attach/camera.jhtml");
		}

		// Kept as strings and parsed later with Float.parseFloat or Integer.parseInt, so these
		// resources must hold numeric text.
		compressRate = cx.getResources().getString(R.string.compressRate);
		heightSizeRate = cx.getResources().getString(R.string.heightSizeRate);
		widthSizeRate = cx.getResources().getString(R.string.widthSizeRate);

		String filePath = FileUtils.getFilePath("attachment//xml_flow//jump");
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// One XML file per bill, named "<billId>.xml" under the jump XML directory.
		filePath += File.separatorChar + billId + ".xml";
		xmlFile = new File(filePath);
		if (xmlFile.exists()) {
			try {
				// getXmlDataMap returns the stored current id and the record map; an empty map
				// clears currentId so the screen starts without a photo.
				Object[] xmlDatas = JumpPicUtil.getXmlDataMap("photo", new FileInputStream(xmlFile), getDirPath());
				currentId = String.valueOf(xmlDatas[0]);
				dataMap = (Map<String, Map<String, Object>>) xmlDatas[1];
				if (dataMap.size() == 0) {
					currentId = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (currentId != null) {
			Map<String, Object> currMap = dataMap.get(currentId);
			// The remark is restored only when the record has a latitude entry.
			if (currMap.get("latitude") != null) {
				eRemark.setText(String.valueOf(currMap.get("remark")));
			}
			String latitude_temp = "";
			// A stored "null" text counts as empty, like a missing value.
			if (currMap.get("latitude") == null || currMap.get("latitude").equals("null")) {
				latitude_temp = "";
			} else {
				latitude_temp = currMap.get("latitude").toString();
			}
			String s = "";
			if (currMap.get("longitude") == null || currMap.get("longitude").equals("null")) {
				s = "";
			} else {
				s = currMap.get("longitude").toString();
			}
			latitude = latitude_temp;
			longitude = s;
			fileName_temp = String.valueOf(currMap.get("fileName"));
			String path = getDirPath() + File.separatorChar + currMap.get("fileName");
			Bitmap bmp = BitmapFactory.decodeFile(path);
			// 图片原始宽高
			int bitmapWidth = bmp.getWidth();
			int bitmapHeight = bmp.getHeight();
			// 创建操作图片所需要的matrix对象
			Matrix matrix = new Matrix();
			// 按照固定大小对图片进行缩放
			matrix.postScale(1.0f / Float.parseFloat(widthSizeRate), 1.0f / Float.parseFloat(heightSizeRate));
			// 创建新的位图
			// 新的图片
			Bitmap resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
			previewImage.setImageBitmap(resizeBitmap);
			photoBtn.setImageResource(R.drawable.camera_refresh_on);
			delPhotoBtn.setVisibility(View.VISIBLE);
		} else {
			// No saved record: the coordinates come from the caller's intent.
			latitude = getIntent().getExtras().getString("latitude");
			longitude = getIntent().getExtras().getString("longitude");
		}

		// Both values must be non-null here, since equals is called on them.
		latitude = latitude.equals("") ? "0.0" : latitude;
		longitude = longitude.equals("") ? "0.0" : longitude;
		// Shows each dot as a degree sign with a trailing quote, e.g. "31.2304" displays as
		// "31°2304'".
		latitude_text.setText(latitude.replace(".", "°") + "'");
		longitude_text.setText(longitude.replace(".", "°") + "'");
		map.put("name", getIntent().getExtras().getString("name"));
		map.put("phone", getIntent().getExtras().getString("phone"));
		map.put("address", getIntent().getExtras().getString("address"));
		map.put("billId", billId);
		map.put("taskId", taskId);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("type", JUMP_PIC);
		map.put("groupId", groupId);
		map.put("loginName", Session.currUserVO.loginName);
		map.put("uploader", Session.currUserVO.loginName);
	}

	private void CreatDir() {
		try {
			FileUtils.createDirByState(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The "sys_camera_switch" preference (default true) selects the in-app camera, which needs
	 * mounted external storage and writes randomPhotoName.jpg into the photo directory. Otherwise
	 * the system camera writes to attachment/temp/<name>temp.jpg, which onActivityResult reads
	 * back through photoUri.
	 */
	private void takePhoto() {
		if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(this, MyCameraActivity.class);
				intent.putExtra("imgPath", getDirPath());
				intent.putExtra("fileName", randomPhotoName + ".jpg");
				startActivityForResult(intent, 0xB1);
			} else {
				Toast.makeText(this, "sd卡不可用,不能进行拍照上传", Toast.LENGTH_LONG).show();
			}
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String dir = FileUtils.getFilePath("attachment/temp");
			File file = new File(dir, randomPhotoName + "temp.jpg");
			photoUri = Uri.fromFile(file);// 得到该图片的URI
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, TAKEPHOTO);
		}
	}

	/**
	 * After recycling, the field is cleared so later code decodes from the saved file instead of
	 * using a dead bitmap.
	 */
	private void destoryBimap() {
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
	}

	/**
	 * Persists the current photo state. If map has no file name but a record is shown, that record
	 * is updated with the remark, coordinates, uploader, task, group and result. Otherwise the map
	 * is treated as a new photo: dataMap is cleared, the map becomes its only entry and currentId
	 * points to it. A new id is generated on each call, including the update case, where it is not
	 * used as a key.
	 */
	public void savePhoto2Xml(String upLoadResult) {
		// 获取全局唯一标识
		map.put("id", UUID.randomUUID().toString().replaceAll("-", ""));
		// 获取备注
		if (eRemark.getText() != null) {
			map.put("remark", eRemark.getText());
		}
		try {
			if (dataMap == null) {
				dataMap = new HashMap<String, Map<String, Object>>();
			}
			map.put("upLoadResult", upLoadResult);
			if (map.get("fileName") == null && currentId != null) {
				Map<String, Object> currMap = dataMap.get(currentId);
				currMap.put("remark", map.get("remark"));
				currMap.put("latitude", map.get("latitude"));
				currMap.put("longitude", map.get("longitude"));
				currMap.put("uploader", map.get("uploader"));
				currMap.put("taskId", map.get("taskId"));
				currMap.put("groupId", groupId);
				currMap.put("upLoadResult", upLoadResult);
				dataMap.put(currentId, currMap);
			} else {
				dataMap.clear();
				fileName_temp = String.valueOf(map.get("fileName"));
				dataMap.put(String.valueOf(map.get("id")), map);
				currentId = String.valueOf(map.get("id"));
			}

			// The whole XML file is rewritten from dataMap, with the current id stored beside the
			// records so setValue can reselect it.
			String[] currentIdAry = { "currentId", currentId };
			JumpPicUtil.createXml(new FileOutputStream(xmlFile), dataMap, "photos", "photo", currentIdAry);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the file with billId, uploader, remark, type JUMP_PIC and groupId as UTF-8 text parts.
	 * Returns "ok" only for HTTP 200, and null for any other status or any exception.
	 */
	private String postHttpClient(File file, String billid, String uploader, String remark, String upLoadAdd) {
		String str = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(upLoadAdd);
		MultipartEntity mulentity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		HttpResponse response = null;
		try {
			FileBody filebody = new FileBody(file);
			mulentity.addPart("billId", new StringBody(billid, Charset.forName("UTF-8")));
			mulentity.addPart("uploader", new StringBody(uploader, Charset.forName("UTF-8")));
			mulentity.addPart("remark", new StringBody(remark, Charset.forName("UTF-8")));
			mulentity.addPart("type", new StringBody(JUMP_PIC, Charset.forName("UTF-8")));
			mulentity.addPart("groupId", new StringBody(groupId, Charset.forName("UTF-8")));
			mulentity.addPart("multipartFile", filebody);
			httpPost.setEntity(mulentity);
			response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				str = "ok";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, so its connection manager is shut down on every
			// path.
			httpclient.getConnectionManager().shutdown();
		}
		return str;
	}

	private Map<String, String> getParamsMap(String flowStatus) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		// Location is sent as "longitude:latitude", e.g. "121.5:31.2".
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", taskId);
		params.put("taskSn", taskSn);
		params.put("serviceNo", serviceNo);
		params.put("nativeNetId", nativeNetId);
		params.put("disFlowStatus", flowStatus);

		return params;
	}

	/**
	 * Sends one status request for the main bill carrying all task ids comma-joined, so jumpCount
	 * is 1. Within this class it is reached only from the related-upload path, which the upload
	 * button enters only when sub_list is non-empty, and the loop has no null check.
	 */
	public void callDisFlowStatus() {
		jumpCount = 1;
		jumpInfo.delete(0, jumpInfo.length());

		StringBuffer taskIds = new StringBuffer();
		taskIds.append(taskId).append(",");
		for (int i = 0; i < sub_list.size(); i++) {
			InstallBillVO vo = sub_list.get(i);
			taskIds.append(vo.getTaskId()).append(",");
		}
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));

		Map<String, String> paramsMap = getParamsMap(JUMP);
		paramsMap.put("taskId", taskIds.toString());
		new JumpBillService(Session.currUserVO.loginName, paramsMap, this, JUMP, billId, true, true, serviceNo)
				.execute();
	}

	public void callDisFlowStatus(String flowStatus) {
		// One request per bill: with two sub-bills, three requests are started and jumpCount is 3.
		jumpCount = 1 + sub_list.size();
		jumpInfo.delete(0, jumpInfo.length());

		new JumpBillService(this, Session.currUserVO.loginName, getParamsMap(flowStatus), flowStatus, billId, true,
				true, serviceNo).execute();

		for (int i = 0; i < sub_list.size(); i++) {
			InstallBillVO vo = sub_list.get(i);
			new JumpBillService(this, Session.currUserVO.loginName, getParamsMap2(vo, flowStatus), flowStatus,
					vo.getBillId(), true, true, vo.getServiceNo()).execute();
		}
	}

	public void callDisFlowStatusSingle(String flowStatus) {
		new JumpBillService(this, Session.currUserVO.loginName, getParamsMap(flowStatus), flowStatus, billId, false,
				true, serviceNo).execute();
	}

	/**
	 * Same fields as getParamsMap, but the task id and service number come from the sub-bill, and
	 * taskSn is sent empty.
	 */
	private Map<String, String> getParamsMap2(InstallBillVO vo, String flowStatus) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", vo.getTaskId());
		params.put("taskSn", "");
		params.put("serviceNo", vo.getServiceNo());
		params.put("nativeNetId", nativeNetId);
		params.put("disFlowStatus", flowStatus);

		return params;
	}

	@Override
	public void onClick(View v) {
		if (upload.equals(v)) {
			boolean flag = false;
			// Before any capture, map has no file name, so this path ends in "null" and does not
			// exist; with no restored record either, there is nothing to upload.
			File dir = new File(getDirPath() + File.separatorChar + map.get("fileName"));
			if (!dir.exists() && currentId == null) {
				flag = true;
			}
			if (flag) {
				DialogUtil.displayWarning(Camera2.this, "系统消息", "当前没有可上传的相片", false, new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				try {
					String fileName = null;
					// No bitmap in memory means the photo was restored from XML, so its name comes
					// from the shown record; otherwise it is the fresh capture's name.
					if (originalBitmap == null) {
						fileName = String.valueOf(dataMap.get(currentId).get("fileName"));
					} else {
						fileName = String.valueOf(map.get("fileName"));
					}
					File testFile = new File(getDirPath(), fileName);
					// Files over 300000 bytes are refused before anything is sent, e.g. a 350 KB
					// photo.
					if (testFile.length() > 300000) {
						DialogUtil.displayWarn(Camera2.this, "相片太大不允许上传,请调整分辨率后重新拍照.", null);
						return;
					}
					waitDialog.setCancelable(false);
					waitDialog.show();
					waitDialog.setLoadingName("照片上传中,请稍后...");
					// With sub-bills, one related upload is started for the main bill; when it
					// finishes it triggers callDisFlowStatus for all tasks.
					if (sub_list != null && sub_list.size() > 0) {
						upLoadCount = 1;
						upLoadInfo.delete(0, upLoadInfo.length());

						new UploadPhoto(Camera2.this, getDirPath(), fileName, true, billId, true).execute();
					} else {
						new UploadPhoto(Camera2.this, getDirPath(), fileName).execute();
					}
					// Started alongside the upload, whatever the upload's outcome.
					new InterfaceRecord(billId, taskId, actionType, dealInfo, operateMachineIp).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (cancle.equals(v)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("jumpfinish", false);
			intent.putExtra("billInfo", bundle);
			setResult(10, intent);
			finish();
		} else if (photoBtn.equals(v)) {
			takePhoto();
		} else if (delPhotoBtn.equals(v)) {// 删除本地上一张照片
			// A captured photo is removed by its map id and file. If that file is already gone,
			// the restored record and its file are removed instead.
			if (map.get("fileName") != null) {
				String path = getDirPath() + File.separatorChar + map.get("fileName");
				File file = new File(path);
				if (dataMap.get(map.get("id")) != null) {
					dataMap.remove(map.get("id"));
				}

				if (file.exists()) {
					file.delete();
				} else {
					if (currentId != null && dataMap.get(currentId) != null) {
						String path2 = getDirPath() + File.separatorChar + dataMap.get(currentId).get("fileName");
						File file2 = new File(path2);
						dataMap.remove(currentId);
						if (file2.exists()) {
							file2.delete();
						}
					}
				}
			} else {
				if (currentId != null && dataMap.get(currentId) != null) {
					String path2 = getDirPath() + File.separatorChar + dataMap.get(currentId).get("fileName");
					File file2 = new File(path2);
					dataMap.remove(currentId);
					if (file2.exists()) {
						file2.delete();
					}
				}
			}
			// Resets the screen and state to "no photo" and deletes the XML so nothing is restored
			// on the next launch.
			photoBtn.setImageResource(R.drawable.common_icon_photo_album_rest);
			delPhotoBtn.setVisibility(View.INVISIBLE);
			previewImage.setImageBitmap(null);
			map.remove("fileName");
			currentId = null;
			destoryBimap();
			if (xmlFile.exists()) {
				xmlFile.delete();
			}
		}
	}

	/**
	 * Builds the same temp path that takePhoto hands to the system camera.
	 */
	private File savePhotoFileTemp() {

		String dir = FileUtils.getFilePath("attachment/temp");
		return new File(dir, randomPhotoName + "temp.jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled result finishes the activity. A cancelled system camera capture is not
		// processed further.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
		// Image sources are tried in order: the returned URI's path, the "data" extra bitmap, then
		// the file written to photoUri.
		if (requestCode == TAKEPHOTO && resultCode != RESULT_CANCELED) {
			try {
				originalBitmap = null;
				BitmapFactory.Options opts = new BitmapFactory.Options();
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						originalBitmap = BitmapFactory.decodeFile(uri.getPath());
					}
					if (originalBitmap == null && data.getExtras() != null) {
						if (data.getExtras().getParcelable("data") != null) {
							originalBitmap = (Bitmap) data.getExtras().get("data");
						}
					}
				}
				if (originalBitmap == null && photoUri != null) {
					photoRealPath = photoUri.getPath();
					File file = new File(photoRealPath);
					long fileSize = file.length();

					// Smaller sample sizes and lower JPEG quality for larger files, e.g. a 1.2 MB
					// file decodes at half width and height with quality 50; files under 80000
					// bytes keep sample 1 and quality 100.
					int sampleSize = 1, quality = 100;
					if (fileSize >= 2000000) {
						sampleSize = 4;
						quality = 70;
					} else if (fileSize >= 1500000) {
						sampleSize = 4;
						quality = 80;
					} else if (fileSize >= 1000000) {
						sampleSize = 2;
						quality = 50;
					} else if (fileSize >= 500000) {
						sampleSize = 2;
						quality = 70;
					} else if (fileSize >= 200000) {
						sampleSize = 1;
						quality = 80;
					} else if (fileSize >= 80000) {
						sampleSize = 1;
						quality = 90;
					}
					opts.inSampleSize = sampleSize;
					bitmapTemp = BitmapFactory.decodeFile(photoRealPath, opts);
					// The re-encoded JPEG replaces randomPhotoName.jpg in the photo directory, and
					// the bitmap is reloaded from it. compressPhoto returns "" on failure, and
					// then decodeFile gives null.
					String dirPath = compressPhoto(bitmapTemp, quality);
					originalBitmap = BitmapFactory.decodeFile(dirPath);

				}

				// Names the file that compressPhoto writes, so upload and delete look for that
				// name.
				map.put("fileName", this.randomPhotoName + ".jpg");
				previewImage.setImageBitmap(originalBitmap);
				photoBtn.setImageResource(R.drawable.camera_refresh_on);
				delPhotoBtn.setVisibility(View.VISIBLE);

				// Recorded as not uploaded until an upload succeeds.
				savePhoto2Xml("false");
				String fileName1 = String.valueOf(map.get("fileName"));
				deleteOldPhotos();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// This branch does not test resultCode, so it still runs when a cancelled result has
		// already called finish(). The photo is taken only when the returned imgPath file exists.
		if (requestCode == 0xB1) {
			try {
				if (data != null) {
					if (data.getStringExtra("imgPath") != null) {
						String imgPath = data.getStringExtra("imgPath");
						String fileName1 = data.getStringExtra("fileName");
						File file = new File(imgPath);
						if (file.exists()) {
							map.put("fileName", fileName1);
							originalBitmap = BitmapFactory.decodeFile(file.getPath());
							previewImage.setImageBitmap(originalBitmap);
							photoBtn.setImageResource(R.drawable.camera_refresh_on);
							delPhotoBtn.setVisibility(View.VISIBLE);
							savePhoto2Xml("false");
						}
					}
				}
				deleteOldPhotos();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up the file path of a content URI through the MediaStore DATA column; any failure is
	 * logged and null is returned.
	 */
	private String getRealPath(Uri photoUri) {
		String tempPath = null;
		try {
			String[] proj = { Media.DATA };
			Cursor cursor = managedQuery(photoUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(Media.DATA);
			cursor.moveToFirst();
			tempPath = cursor.getString(column_index);
		} catch (Exception e) {
			Logger.debug("获取系统相片地址出现异常：" + e.getMessage());
		}
		return tempPath;
	}

	/**
	 * Deletes files of "JUMP" type records whose name differs from the current photo, and drops
	 * those records from dataMap. The XML is not rewritten here, so the removal reaches the file
	 * at the next savePhoto2Xml.
	 */
	private void deleteOldPhotos() {
		String photoPath = getDirPath();
		String type = null;
		String fileName = null;
		Map<String, Object> photoMap = null;
		File photoFile = null;
		Set<String> set = dataMap.keySet();
		for (String id : set) {
			photoMap = dataMap.get(id);
			type = String.valueOf(photoMap.get("type"));
			fileName = String.valueOf(photoMap.get("fileName"));
			if (type.equals("JUMP")) {
				if (!fileName.equals(map.get("fileName"))) {
					photoFile = new File(photoPath + File.separatorChar + fileName);
					if (photoFile.exists()) {
						photoFile.delete();
						dataMap.remove(id);
					}
				}
			}
		}
	}

	/**
	 * Encodes to JPEG in memory at the given quality (0–100), then replaces randomPhotoName.jpg in
	 * the photo directory. Returns the file path, or "" if anything fails.
	 */
	private String compressPhoto(Bitmap bitmap, int quality) {
		String pictureDir = "";
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		byte[] photoBytes = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			photoBytes = baos.toByteArray();
			File cutPhoto = savePhotoFile();
			if (cutPhoto.exists()) {
				cutPhoto.delete();
			}
			cutPhoto.createNewFile();
			fos = new FileOutputStream(cutPhoto);
			bos = new BufferedOutputStream(fos);
			bos.write(photoBytes);
			pictureDir = cutPhoto.getPath();
			Logger.debug("拷贝文件存放目录：" + pictureDir);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			// The buffered stream is closed before the file stream so that its buffered bytes are
			// flushed into the file first.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return pictureDir;
	}

	/**
	 * Same as the quality variant, with quality fixed at 90.
	 */
	private String compressPhoto(Bitmap bitmap) {
		String pictureDir = "";
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		byte[] photoBytes = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			photoBytes = baos.toByteArray();
			File cutPhoto = savePhotoFile();
			if (cutPhoto.exists()) {
				cutPhoto.delete();
			}
			cutPhoto.createNewFile();
			fos = new FileOutputStream(cutPhoto);
			bos = new BufferedOutputStream(fos);
			bos.write(photoBytes);
			pictureDir = cutPhoto.getPath();
			Logger.debug("拷贝文件存放目录：" + pictureDir);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return pictureDir;
	}

	private Bitmap compressPhoto(Bitmap bitmap, float scaleWidth, float scaleHeight) throws IOException {
		Bitmap resizeBitmap = null;
		// 获取这个图片的宽和高
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		try {
			// Photos under 300 px on both sides are kept unscaled, and compressRate is set to
			// "100" for this and every later call on this instance.
			if (bitmapWidth < 300 && bitmapHeight < 300) {
				compressRate = "100";
				resizeBitmap = bitmap;
			} else {
				resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
			}
			// 将经过处理后的图片以流的形式写入本地文件
			FileOutputStream out = new FileOutputStream(savePhotoFile());
			// The stream is flushed and closed only when compress reports success.
			if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(compressRate), out)) {
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			Logger.debug("出现异常：" + e.getMessage());
		}
		return resizeBitmap;
	}

	private File savePhotoFile() {
		// Also stored in the cutPhoto field, so the last target path can be read after the call.
		cutPhoto = new File(getDirPath(), randomPhotoName + ".jpg");
		return cutPhoto;
	}

	private String getDirPath() {
		return FileUtils.getFilePath(path);
	}

	@SuppressWarnings("all")
	private class UploadPhoto extends AsyncTask<String, Void, BaseWsResponse> {
		private String filePath = null;
		public String fileName = null;
		Activity activity = null;
		boolean isRelated = false;
		String billId2 = null;
		boolean mainBill = true;

		public UploadPhoto(Activity activity, String filePath, String fileName) {
			this.activity = activity;
			this.filePath = filePath;
			this.fileName = fileName;
		}

		public UploadPhoto(Activity activity, String filePath, String fileName, boolean isRelated, String billId,
				boolean mainBill) {
			this.activity = activity;
			this.filePath = filePath;
			this.fileName = fileName;
			this.isRelated = isRelated;
			this.billId2 = billId;
			this.mainBill = mainBill;
		}

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			BaseWsResponse rwsResponse = new BaseWsResponse();
			// Writes the activity's tempFile field as well as using it for the upload.
			tempFile = new File(getDirPath(), fileName);
			String result = null;
			String billId_temp = null;
			if (isRelated) {
				billId_temp = billId2;
			} else {
				billId_temp = billId;
			}
			result = postHttpClient(tempFile, billId_temp, Session.currUserVO.loginName,
					eRemark.getText().toString(), upLoadAdd);
			rwsResponse.getHashMap().put("result", result);
			return rwsResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);

			String resultCode = (String) (result.getHashMap().get("result"));
			if (isRelated) {
				// Decremented before the result is checked, so failed uploads also count toward
				// completion.
				upLoadCount--;
			}
			if (resultCode != null && resultCode.equalsIgnoreCase("ok")) {

				// Plain success: every photo file named in dataMap and the XML are removed, then
				// the JUMP status call is made.
				if (!isRelated) {
					for (String key : dataMap.keySet()) {
						String fileName = String.valueOf(dataMap.get(key).get("fileName"));
						File file = new File(filePath + File.separatorChar + fileName);
						if (file.exists()) {
							file.delete();
						}
					}
					if (xmlFile.exists()) {
						xmlFile.delete();
					}
					previewImage.setImageBitmap(null);
					new JumpBillService(Session.currUserVO.loginName, getParamsMap(JUMP), Camera2.this, JUMP,
							serviceNo).execute();
				} else {
					if (mainBill) {
						upLoadInfo.append("工单:").append(serviceNo).append("\n").append("上传图片成功").append("\n");
					} else {
						upLoadInfo.append("子单:").append(serviceNo).append("\n").append("上传图片成功").append("\n");
					}

					// When no related uploads remain, local photos and the XML are cleared, the
					// combined status call is made, and the message buffer is emptied.
					if (upLoadCount <= 0) {
						for (String key : dataMap.keySet()) {
							String fileName = String.valueOf(dataMap.get(key).get("fileName"));
							File file = new File(filePath + File.separatorChar + fileName);
							if (file.exists()) {
								file.delete();
							}
						}
						if (xmlFile.exists()) {
							xmlFile.delete();
						}
						previewImage.setImageBitmap(null);

						callDisFlowStatus();

						upLoadInfo.delete(0, upLoadInfo.length());

						upLoadInfo.indexOf("失败");
					}
				}
			} else {
				// Related failure: the photo stays recorded as not uploaded, the status call still
				// runs once the count reaches zero, and the collected messages are shown.
				if (isRelated) {

					if (mainBill) {
						upLoadInfo.append("工单:").append(serviceNo).append("\n").append("上传图片失败").append("\n");
					} else {
						upLoadInfo.append("子单:").append(serviceNo).append("\n").append("上传图片失败").append("\n");
					}
					savePhoto2Xml("false");
					if (upLoadCount <= 0) {
						callDisFlowStatus();
					}

					DialogUtil.displayWarning(activity, "系统消息", upLoadInfo.toString(), false, new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				} else {
					// Plain failure keeps the photo saved as not uploaded. Pressing the warning's
					// button still runs the JUMP status call behind a new wait dialog.
					savePhoto2Xml("false");
					waitDialog.dismiss();
					DialogUtil.displayWarning(activity, "系统消息", "相片上传失败", false, new OnClickListener() {
						@Override
						public void onClick(View v) {
							waitDialog.setCancelable(false);
							waitDialog.show();
							waitDialog.setLoadingName("系统正在处理...");
							new JumpBillService(Session.currUserVO.loginName, getParamsMap(JUMP), Camera2.this, JUMP,
									serviceNo).execute();
						}
					});
				}
			}
		}
	}

}
