/*
 * Captures a photo with the system camera into a temporary file, shrinks and re-encodes it into an
 * attachment file, previews it, and on the upload button saves, uploads or returns it to the
 * caller. onCreate binds the views, reads the intent extras, creates the directories and starts
 * the camera. onActivityResult decodes and compresses the result. onClick checks the size and
 * picks one of four outcomes. onDestroy recycles the bitmaps and deletes the temporary files. The
 * randomPhotoName and fileName fields tie the temporary file, the final file and the upload record
 * to one name per activity instance.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.SerializableMap;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;

import dalvik.system.VMRuntime;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SystemCameraActivity extends BaseActivity implements
		View.OnClickListener {
	public static final int PHOTORESOULT = 2;
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int TAKEPHOTO = 1199;

	/**
	 * Relative directory resolved by FileUtils for the final photo; the camera's temporary file
	 * lives in its temp subdirectory.
	 */
	String path = "attachment";
	/**
	 * Generated once per instance; the temporary name adds "temp.jpg" and the final name adds
	 * ".jpg", so both files share this stem.
	 */
	String randomPhotoName = RandomFileName.getGenerateName();
	/**
	 * Set only when the camera result carried no bitmap and the EXTRA_OUTPUT file was read;
	 * destoryBimap deletes the file at this path.
	 */
	String photoRealPath = null;
	Bitmap bitmapTemp;
	private ImageView previewImage;
	private EditText eRemark;
	private Button upload, cancle;

	Bitmap originalBitmap;

	Uri testUri = null;
	Intent testdata = null;

	/**
	 * Left null until the first savePhotoFile call fixes it, after which every call resolves to
	 * the same file.
	 */
	String fileName = null;
	/**
	 * startTime and fileSize are filled in onClick and later sent by addFileRecord.
	 */
	String startTime = null;
	String fileSize = null;
	String type = null;
	FileUtils fileUtils;

	public Activity context;

	String billId;
	String taskId;
	String actionType;
	String dealInfo;
	String operateMachineIp;
	String businessId;
	String groupId;

	String businessDataId;

	Uri photoUri;
	Context cx;
	String upLoadAdd;

	String compressRate;
	String heightSizeRate;
	String widthSizeRate;


	// 是否立即上传
	private String isNeedUploadNow = "Y";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_takephoto);
		// Dalvik-specific hint that raises the heap utilization target before large bitmaps are
		// decoded.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		// UIComponent must run first because setViewSize, setListener and getPhotoMeg all
		// dereference the views it finds; CreatDir must precede takePhoto so the temp directory
		// exists for the camera to write into.
		UIComponent();
		setViewSize();
		setListener();
		getPhotoMeg();
		CreatDir();
		takePhoto();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destoryBimap removes the captured original; deletePhoto then empties the temp directory.
		this.destoryBimap();
		this.deletePhoto();
	}

	/**
	 * If the temp directory is missing, listFiles returns null and the resulting exception is
	 * caught and printed.
	 */
	private void deletePhoto() {
		try {
			// 删除临时文件内容
			String dir = FileUtils.getFilePath("attachment/temp");
			File file = new File(dir);
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				if (f.exists() && f.isFile()) {
					f.delete();
				}
			}

			File cutPhoto = new File(getDirPath(), fileName);
			if (cutPhoto.exists()) {
				cutPhoto.isFile();
			}

			if (photoRealPath != null) {
				System.out.println(photoRealPath);
				File realPath = new File(photoRealPath);
				if (realPath.exists()) {
					realPath.isFile();
				}
			}

			String path = FileUtils.getFilePath("attachment");
			File folder = new File(path);
			File[] pic = folder.listFiles();
			for (int i = 0; i < pic.length; i++) {
				File f = pic[i];
				if (f.exists() && f.isFile()) {
					f.getName().endsWith(".jpg");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拍照
	 * 
	 */
	private void takePhoto() {
		// Recycles bitmaps from any earlier capture and deletes the earlier original before a new
		// capture starts.
		this.destoryBimap();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full-size image to this file, so the
			// returned intent may carry no data.
			File file = savePhotoFileTemp();
			photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, TAKEPHOTO);
		} else {
			Toast.makeText(this, "sd卡不可用,不能进行拍照上传", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		if (resultCode == RESULT_CANCELED) {
			finish();
		}
		if (requestCode == TAKEPHOTO) {
			try {
				int percent = 100;
				int size = 1;
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// Sources are tried in order: the path of the returned URI, then the "data"
				// thumbnail extra, then the EXTRA_OUTPUT file below.
				if (data != null) {
					Uri originalUri = data.getData();
					if (originalUri != null) {
						originalBitmap = BitmapFactory.decodeFile(originalUri
								.getPath());
					}
					if (originalBitmap == null && data.getExtras() != null) {
						final Parcelable parcelable = data.getExtras()
								.getParcelable("data");
						if (parcelable != null) {
							originalBitmap = (Bitmap) data.getExtras().get(
									"data");
						}

					}
				}
				if (originalBitmap == null) {
					if (photoUri != null) {
						photoRealPath = photoUri.getPath();
						// 按照片文件大小选择采样率和压缩质量
						File photo = new File(photoRealPath);
						long photolen = photo.length();
						// Sample size shrinks each side and percent is the JPEG quality; a
						// 1,600,000-byte file gets size 4 and percent 80, decoding at a quarter of
						// the width and height (1/16 of the pixels) and re-encoding at quality 80.
						if (photolen >= 2000000) {
							size = 16;
							percent = 90;
						} else if (photolen >= 1500000) {
							size = 4;
							percent = 80;
						} else if (photolen >= 1000000) {
							size = 2;
							percent = 50;
						} else if (photolen >= 500000) {
							size = 2;
							percent = 70;
						} else if (photolen >= 200000) {
							size = 1;
							percent = 80;
						} else if (photolen >= 80000) {
							size = 1;
							percent = 90;
						} else {
							size = 1;
							percent = 100;
						}
						opt.inSampleSize = size;
						bitmapTemp = BitmapFactory.decodeFile(photoRealPath,
								opt);
						// compressPhoto returns an empty string on failure, which makes this
						// decode return null and skips the preview.
						String dirPath = compressPhoto(bitmapTemp, percent);
						originalBitmap = BitmapFactory.decodeFile(dirPath);
					}
				}

				if (originalBitmap != null) {
					previewImage.setImageBitmap(originalBitmap);
					// 设置图片显示的高度和宽度
					ViewGroup.LayoutParams params = previewImage
							.getLayoutParams();
					WindowManager wm = getWindowManager();
					// Preview takes 30% of the screen height and the full width, replacing the 85%
					// width set in setViewSize.
					params.height = (int) (wm.getDefaultDisplay().getHeight() * 0.3);
					params.width = wm.getDefaultDisplay().getWidth();
					previewImage.setLayoutParams(params);
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				// bitmapTemp is only the intermediate decode; originalBitmap is re-read from the
				// written file, so the intermediate can be recycled.
				if (bitmapTemp != null) {
					bitmapTemp.recycle();// 回收内存到的bitmap
					bitmapTemp = null;
				}
			}
		}
	}

	/**
	 * Reads the media store DATA column of the first row for the URI; any exception, such as an
	 * empty cursor, is logged and null is returned.
	 */
	private String getRealPath(final Uri uri) {
		String uriTrancation = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = this.managedQuery(uri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			uriTrancation = cursor.getString(column_index);
		} catch (Exception e) {
			Logger.debug("获取系统相片地址出现异常：" + e.getMessage());
		}
		return uriTrancation;
	}

	/**
	 * size is the JPEG quality (0 to 100), not a dimension. An existing file with the final name
	 * is deleted and recreated, so the content is always replaced. Returns the written path, or an
	 * empty string on failure.
	 */
	private String compressPhoto(final Bitmap bitmap, final int size) {
		String pictureDir = "";
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			baos = new ByteArrayOutputStream();// 字节数组输出流
			bitmap.compress(Bitmap.CompressFormat.JPEG, size, baos);
			byte[] bitmapByte = baos.toByteArray();
			File myCaptureFile = savePhotoFile();
			if (myCaptureFile.exists()) {
				myCaptureFile.delete();
			}
			myCaptureFile.createNewFile();
			fos = new FileOutputStream(myCaptureFile);
			bos = new BufferedOutputStream(fos);
			bos.write(bitmapByte);
			pictureDir = myCaptureFile.getPath();
			Logger.debug("拷贝文件存放目录：" + pictureDir);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭输出流
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Closing bos flushes its buffer into fos; fos is closed again afterwards.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return pictureDir;
	}

	/**
	 * Does not create the file; it only names it, fixing fileName on the first call so
	 * compressPhoto, onClick and addFileRecord agree.
	 */
	private File savePhotoFile() {
		if (fileName == null || "".equals(fileName)) {
			fileName = randomPhotoName + ".jpg";
		}

		File myCaptureFile = new File(getDirPath(), fileName);
		return myCaptureFile;
	}

	private String getDirPath() {
		String PhotoDIR = FileUtils.getFilePath(path);
		return PhotoDIR;
	}

	/**
	 * Failures are only printed, so takePhoto may still run without the directories.
	 */
	private void CreatDir() {
		try {
			FileUtils.createDirByState(path);
			FileUtils.createDirByState(path+"/temp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File savePhotoFileTemp() {
		String dir = FileUtils.getFilePath("attachment/temp");
		File myCaptureFile = new File(dir, randomPhotoName + "temp.jpg");
		return myCaptureFile;
	}

	private void UIComponent() {
		previewImage = (ImageView) this
				.findViewById(R.id.photo_previewimage);
		eRemark = (EditText) this.findViewById(R.id.remark);
		upload = (Button) this.findViewById(R.id.bill$photo_bn_upload);
		cancle = (Button) this.findViewById(R.id.bill$photo_bn_cancle);

	}

	/**
	 * The window is sized as a dialog: on a 1280x720 display it becomes 960 tall and 633 wide (720
	 * * 0.88 = 633.6 truncated), and the preview becomes 384 by 612.
	 */
	private void setViewSize() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();

		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.height = (int) (d.getHeight() * 0.75);
		p.width = (int) (d.getWidth() * 0.88);
		getWindow().setAttributes(p);
		ViewGroup.LayoutParams params = previewImage.getLayoutParams();
		params.height = (int) (d.getHeight() * 0.3);
		params.width = (int) (d.getWidth() * 0.85);
		previewImage.setLayoutParams(params);
	}

	/**
	 * groupId and businessId default to empty strings; the upload address and rate strings come
	 * from the Session context's resources even when no extras were passed.
	 */
	private void getPhotoMeg() {
		if (this.getIntent().getExtras() != null) {
			billId = this.getIntent().getExtras().getString("billId");
			taskId = this.getIntent().getExtras().getString("taskId");
			actionType = this.getIntent().getExtras().getString("actionType");
			dealInfo = this.getIntent().getExtras().getString("dealInfo");
			type = this.getIntent().getExtras().getString("type");
			operateMachineIp = this.getIntent().getExtras()
					.getString("operateMachineIp");
			groupId = this.getIntent().getExtras().getString("groupId");

			if (groupId == null) {
				groupId = "";
			}

			businessId = this.getIntent().getExtras().getString("businessId");

			if (businessId == null) {
				businessId = "";
			}
			isNeedUploadNow = this.getIntent().getExtras()
					.getString("isNeedUploadNow");
			// 如果传入“N”则为不立即上传，如果不传，或传任意值，为立即上传
			if (isNeedUploadNow == null) {
				isNeedUploadNow = "Y";
			}
			// This type relabels the button as save; the matching branch in onClick returns the
			// photo to the caller instead of uploading it.
			if (type.equals("IDB_GF_SE")) {
				upload.setText(R.string.save);
			}
		}
		cx = Session.getSession();
		upLoadAdd = cx.getResources().getString(R.string.uploadUriPhoto);
		compressRate = cx.getResources().getString(R.string.compressRate);
		heightSizeRate = cx.getResources().getString(R.string.heightSizeRate);
		widthSizeRate = cx.getResources().getString(R.string.widthSizeRate);
	}

	private void setListener() {
		upload.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/**
	 * isRecycled checks and nulling the fields keep repeated calls from onDestroy and takePhoto
	 * from recycling a bitmap twice.
	 */
	private void destoryBimap() {
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
			bitmapTemp.recycle();
			bitmapTemp = null;
		}
		// 删除拍照生成的原始文件
		if (photoRealPath != null) {
			File realPath = new File(photoRealPath);
			if (realPath.exists() && realPath.isFile()) {
				realPath.delete();
			}
		}
	}

	/**
	 * Stores the final photo path under index -1 in this bill's map, replacing any earlier -1
	 * entry, then sends a record whose info is "dealInfo|fileSize|startTime|fileId".
	 */
	public void addFileRecord(final String fileId) {

		if (Constant.billId2PicPath.get(billId) == null) {
			Map<Integer, String> index2Path = new HashMap<Integer, String>();
			index2Path.put(-1, savePhotoFile().getAbsolutePath());
			Constant.billId2PicPath.put(billId, index2Path);
		} else {
			Map<Integer, String> index2Path = Constant.billId2PicPath
					.get(billId);
			index2Path.put(-1, savePhotoFile().getAbsolutePath());
			Constant.billId2PicPath.put(billId, index2Path);
		}
		String info = dealInfo + "|" + fileSize + "|" + startTime + "|"
				+ fileId;
		InterfaceRecord ir = new InterfaceRecord(billId, taskId, actionType,
				info, operateMachineIp);
		ir.execute();
	}

	@Override
	public void onClick(final View v) {
		if (upload.equals(v)) {
			try {
				File uploadFile = savePhotoFile();
				if (uploadFile != null && uploadFile.exists()) {
					// Limit is 300000 bytes; a 350,000-byte file is reported as 341kb (integer
					// division by 1024).
					if (uploadFile.length() > 300000) {
						DialogUtil.displayWarning(this, "系统信息",
								"照片[" + uploadFile.length() / 1024
										+ "kb]过大不允许上传，请调整分辨率后重新拍照。", false,
								null);
						return;
					}
				}

				// The map key is the final photo File, and its value holds the upload metadata.
				if (savePhotoFile().exists()) {
					Map<File, Map<String, Object>> photosMap = new HashMap<File, Map<String, Object>>();
					Map<String, Object> infoMap = new HashMap<String, Object>();
					infoMap.put("billId", billId);
					infoMap.put("uploader", Session.currUserVO.loginName);
					infoMap.put("remark", eRemark.getText().toString());
					infoMap.put("groupId", groupId);
					infoMap.put("type", type);
					photosMap.put(savePhotoFile(), infoMap);
					DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Recorded before dispatch so addFileRecord can report the time and byte size.
					startTime = sdf.format(new Date());
					fileSize = String.valueOf(savePhotoFile().length());
					// 上传保存照片功能
					if (savePhotoFile().length() > 300000) {
						DialogUtil.displayWarning(this, "系统信息", "相片["
								+ (savePhotoFile().length() / 1024)
								+ "kb]太大不允许上传,请调整分辨率重新拍照.", false, null);
					} else {
						// 只保存图片
						if ("N".equals(isNeedUploadNow)) {
							// The session attribute must already hold a map; if it is absent, the
							// exception is caught and printed and no confirmation dialog appears.
							@SuppressWarnings("unchecked")
							Map<File, Map<String, Object>> extendPhotoMap = (HashMap<File, Map<String, Object>>) Session
									.getSession().getAttribute("extend_photo");
							extendPhotoMap.putAll(photosMap);
							DialogUtil.displayWarning(this, "系统信息", "保存图片成功！",
									false, new View.OnClickListener() {

										@Override
										public void onClick(final View v) {
											finish();
										}
									});
						} else if ("10446741".equals(businessId)) {
							// For this businessId the id is added to the metadata before the same
							// upload as the last branch.
							infoMap.put("businessId", businessId);
							PhotoUpload photoUpload = new PhotoUpload(this,
									upLoadAdd, photosMap, savePhotoFile()
											.getAbsolutePath(),
									SystemCameraActivity.class);
							photoUpload.execute();
						} else if (type == "IDB_GF_SE"
								|| type.equals("IDB_GF_SE")) {

							// 不上传，把照片信息返回给调用方
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							SerializableMap<File, Map<String, Object>> map = new SerializableMap<File, Map<String, Object>>();
							map.setMap(photosMap);
							bundle.putSerializable("param", map);
							bundle.putString("remark", eRemark.getText()
									.toString());
							intent.putExtras(bundle);
							setResult(1, intent);
							finish();
						} else {
							PhotoUpload photoUpload = new PhotoUpload(this,
									upLoadAdd, photosMap, savePhotoFile()
											.getAbsolutePath(),
									SystemCameraActivity.class);
							photoUpload.execute();
						}
					}

				} else {
					DialogUtil.displayWarning(this, "系统信息", "获取相片失败", false, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cancel only finishes the activity; onDestroy performs the file and bitmap cleanup.
		if (cancle.equals(v)) {
			finish();
		}

	}
}
