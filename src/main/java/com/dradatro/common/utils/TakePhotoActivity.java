/*
 * Runs a dialog-sized screen that starts a camera, previews the captured photo and, when the user
 * taps upload, either stores it in the session, returns it to the caller or sends it through
 * PhotoUpload. onCreate reads intent extras and resource settings into fields, makes sure the
 * attachment directory exists, then starts MyCameraActivity. onActivityResult loads the returned
 * image into previewImage. The name returned by savePhotoFile is state shared by onActivityResult,
 * onClick, compressPhoto and addFileRecord, so it must be settled before upload is tapped.
 * addFileRecord caches the saved path per bill in Constant.billId2PicPath and sends an
 * InterfaceRecord.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Used as its own click listener for the upload and cancel buttons; all capture, preview and
 * upload state lives in instance fields, so one activity instance handles exactly one photo.
 */
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener{
    Context sessionContext;
    /** 拍照照片预览视图 **/
    private ImageView previewImage;
    /** 备注输入框 **/
    private EditText eRemark;
    /** 拍照配置信息 **/
    String billId; //单据或工单ID
    String businessId; //工单类型ID
    String taskId; //task
    String groupId;
    String businessDataId; //工单ID
    String actionType; //上传接口中参数，代表任务环节（如提交）
    String dealInfo;//处理信息，记录时与照片大小、开始时间、结果拼接
    //照片类别，type=IDB_GF_SE时，保存照片并返回结果
    String type;
    private Button upload, cancle;
    String operateMachineIp;
    /** 文件存放类 **/
    FileUtils fileUtils;
    /** 保存原有图片bitmap(为了内存释放) **/
    Bitmap originalBitmap;

    /** 照片类型 **/
    String photoType;
    /** 是否需要立即上传 **/
    private String isNeedUploadNow = "Y";
    //新建照片随机名
    String randomPhotoName = RandomFileName.getGenerateName();
    //照片存放目录
    String path = "attachment";
    //系统相册相关参数
    String photoRealPath = null;
    public static final int PHOTORESOULT = 2;
    /** 本地缓存路径信息 **/
    String localPath;
    //上传照片服务器地址
    String upLoadAdd;
    //压缩率
    String compressRate;
    //第一次缩小倍数
    String heightSizeRate;
    //第二次缩小倍数
    String widthSizeRate;
    public Activity context;
    //系统拍照输出Uri
    Uri photoUri;
    //拍照结束回调标识
    public static final int TAKEPHOTO = 1123;
    /**
     * Set only on the system camera branch, when the camera hands back a data intent.
     */
    Uri testUri = null;
    Intent testdata = null;
    /**
     * Filled from the custom camera's result; while it is null or empty, savePhotoFile falls back
     * to the random name and stores it here.
     */
    String fileName = null;
    /**
     * Both are set in onClick just before the size check and are later joined into the
     * InterfaceRecord text by addFileRecord.
     */
    String startTime = null;
    String fileSize = null;

    /**
     * Setup order matters: views must be looked up before setViewSize and getPhotoMeg touch them,
     * and the attachment directory must be created before the camera is asked to write into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_takephoto);
        //设置虚拟机堆利用率
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
        UIComponent();
        setViewSize();
        setListener();
        // 获取拍照配置信息(billId、taskId、actionType、dealInfo、type、operateMachineIp、groupId、businessId等)
        getPhotoMeg();
        fileUtils = new FileUtils();
        CreatDir();
        // 调用自定义拍照
        takePhoto(1);
    }

    private void UIComponent() {
        previewImage = (ImageView) findViewById(R.id.photo_previewimage);
        eRemark = (EditText) findViewById(R.id.remark);
        upload = (Button) findViewById(R.id.bill$photo_bn_upload);
        cancle = (Button) findViewById(R.id.bill$photo_bn_cancle);
    }

    private void setListener() {
        upload.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /**
     * Sizes the window and the preview from the display, e.g. on a 720x1280 screen the window
     * becomes 633 wide by 960 high and the preview 612 wide by 384 high, after int truncation.
     */
    private void setViewSize() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.75); // 高度设置为屏幕的0.75
        p.width = (int) (d.getWidth() * 0.88); // 宽度设置为屏幕的0.88
        getWindow().setAttributes(p); // 设置生效

        ViewGroup.LayoutParams para;
        para = previewImage.getLayoutParams();
        para.height = (int) (d.getHeight() * 0.3);
        para.width = (int) (d.getWidth() * 0.85);
        previewImage.setLayoutParams(para);
    }

    /**
     * Copies capture settings from the launching intent. groupId and businessId fall back to ""
     * and isNeedUploadNow to "Y" when their extras are missing, but if there are no extras at all
     * groupId and businessId stay null. Upload address and compression settings always come from
     * string resources through the session context.
     */
    private void getPhotoMeg() {
        if (this.getIntent().getExtras() != null) {
            this.billId = this.getIntent().getExtras().getString("billId");
            this.taskId = this.getIntent().getExtras().getString("taskId");
            this.actionType = this.getIntent().getExtras().getString(
                    "actionType");
            this.dealInfo = this.getIntent().getExtras().getString("dealInfo");
            this.type = this.getIntent().getExtras().getString("type");
            this.operateMachineIp = this.getIntent().getExtras()
                    .getString("operateMachineIp");
            this.groupId = this.getIntent().getExtras().getString("groupId");
            this.groupId = this.groupId == null ? "" : this.groupId;
            this.businessId = this.getIntent().getExtras()
                    .getString("businessId");
            this.businessId = this.businessId == null ? "" : this.businessId;
            //判断是否需要立即上传照片
            this.isNeedUploadNow = this.getIntent().getExtras()
                    .getString("isNeedUploadNow");
            this.isNeedUploadNow = this.isNeedUploadNow == null ? "Y" : this.isNeedUploadNow;
            // For IDB_GF_SE the button only saves and returns the photo to the caller (see
            // onClick), so its label changes to match.
            if (this.type != null && this.type.equals("IDB_GF_SE")) {
                this.upload.setText(R.string.save);
            }
        }
        this.sessionContext = Session.getSession();
        upLoadAdd = sessionContext.getResources().getString(
                R.string.uploadUriPhoto);
        compressRate = sessionContext.getResources().getString(
                R.string.compressRate);
        heightSizeRate = sessionContext.getResources().getString(
                R.string.heightSizeRate);
        widthSizeRate = sessionContext.getResources().getString(
                R.string.widthSizeRate);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // finish() only schedules the close, so the request-code branches below still run.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
        // 1123 is the TAKEPHOTO code used by the system camera branch of takePhoto.
        if (requestCode == 1123) {
            // 系统拍照返回
            Bitmap bitmapTemp = null;
            try {
                // The system camera writes to the temp file given as EXTRA_OUTPUT; inserting that
                // file into the media store and reading it back through the content resolver
                // yields the bitmap. The other branches are fallbacks: a file Uri in the returned
                // data, then the "data" extra bitmap, then photoUri.
                Uri uri = Uri.parse(MediaStore.Images.Media
                        .insertImage(getContentResolver(),
                                this.savePhotoFileTemp().getAbsolutePath(), null,
                                null));
                if (uri != null) {
                    ContentResolver cr = this.getContentResolver();
                    InputStream inputStream = cr.openInputStream(uri);// 获得图片
                    try {
                        bitmapTemp = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                } else if (data != null) {
                    Uri mUri = data.getData();
                    testdata = data;
                    //有些手机返回的data中带有照片的Uri，从中读取照片
                    if (mUri != null) {
                        bitmapTemp = BitmapFactory.decodeFile(mUri.getPath());
                    }
                    //返回的data可能不为null，但其中不存在bitmap
                    if (bitmapTemp == null && data.getExtras() != null
                            && data.getExtras().getParcelable("data") != null) {
                        //获取平台已生成bitmap文件
                        bitmapTemp = (Bitmap) data.getExtras().get("data");
                    }
                } else {
                	 bitmapTemp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                }
                // Writes the bitmap as JPEG at quality 90 to the savePhotoFile location and
                // decodes that file again, so the preview shows the same file that onClick will
                // upload. If writing fails the returned path is "", nothing decodes, and the
                // preview is skipped.
                String dirPath = compressPhoto(bitmapTemp);
                originalBitmap = BitmapFactory.decodeFile(dirPath);
                if (originalBitmap != null) {
                    previewImage.setImageBitmap(originalBitmap);
                    ViewGroup.LayoutParams para;
                    para = previewImage.getLayoutParams();
                    WindowManager m = getWindowManager();
                    // Unlike setViewSize, the preview now takes the full screen width while
                    // keeping 0.3 of its height.
                    para.height = (int) (m.getDefaultDisplay().getHeight() * 0.3);
                    para.width = m.getDefaultDisplay().getWidth();
                    previewImage.setLayoutParams(para);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 177) {
            //自定义拍照
            if (data != null && data.getStringExtra("imgPath") != null) {
                String imgPath = data.getStringExtra("imgPath");
                // Keeping the returned name makes savePhotoFile resolve to that name inside the
                // attachment directory, which is the file onClick checks and uploads.
                fileName = data.getStringExtra("fileName");
                File file = new File(imgPath);
                if (file.exists()) {
                    originalBitmap = BitmapFactory.decodeFile(file.getPath());
                    previewImage.setImageBitmap(originalBitmap);
                    ViewGroup.LayoutParams para;
                    para = previewImage.getLayoutParams();
                    WindowManager m = getWindowManager();
                    para.height = (int) (m.getDefaultDisplay().getHeight() * 0.3);
                    para.width = m.getDefaultDisplay().getWidth();
                    previewImage.setLayoutParams(para);
                }
            }
        }
    }

    /**
     * Looks up the file-system path stored in the media store's DATA column for a content Uri; any
     * failure, such as an empty cursor, is logged and yields null.
     */
    private String getRealPath(Uri uri) {
        String data = null;
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        try {
            Cursor cursor1 = managedQuery(uri, proj, null, null, null);
            int column_index1 = cursor1
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor1.moveToFirst();
            data = cursor1.getString(column_index1);
        } catch (Exception e) {
            Logger.debug("获取系统相片地址出现异常：" + e.getMessage());
        }
        return data;
    }

    /**
     * On the first call with no fileName, fixes it as the random name plus ".jpg", so every later
     * call returns the same File in the attachment directory.
     */
    private File savePhotoFile() {
        if (fileName == null || "".equals(fileName)) {
            fileName = randomPhotoName + ".jpg";
        }
        File cutPhoto = new File(this.getDirPath(), fileName);
        return cutPhoto;
    }

    /**
     * randomPhotoName is assigned once per instance, so the system camera's output and the later
     * read in onActivityResult point to the same temp file under attachment/temp.
     */
    private File savePhotoFileTemp() {
        String dir = FileUtils.getFilePath(path + "/temp");
        return new File(dir, randomPhotoName + "temp.jpg");
    }

    private String getDirPath() {
        String dir = FileUtils.getFilePath(path);
        return dir;
    }

    /**
     * A failure here is only printed; the camera is still started afterwards.
     */
    private void CreatDir() {
        try {
            FileUtils.createDirByState(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 0调用系统拍照 1调用自定义拍照
     */
    private void takePhoto(int type) {
        // Type 0 recycles any earlier preview bitmap and has the system camera write straight into
        // the temp file; type 1, the only type onCreate uses, starts MyCameraActivity with the
        // attachment directory. Both paths need mounted external storage, otherwise only a toast
        // is shown.
        if (type == 0) {
            this.destoryBimap();
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "0");
                intent.putExtra("orientation", 0);
                // 拍摄的照片存放目录，存放类型为Uri
                File file = savePhotoFileTemp();
                photoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKEPHOTO);
            } else {
                Toast.makeText(this, "sd卡不可用,不能进行拍照上传", Toast.LENGTH_LONG).show();
            }
        } else {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(this, MyCameraActivity.class);
                intent.putExtra("imgPath", this.getDirPath());
                startActivityForResult(intent, 177);
            } else {
                Toast.makeText(this, "sd卡不可用,不能进行拍照上传", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Upload works only if the expected photo file exists. It then builds a map from that file to
     * its metadata and goes down one of three paths: session cache, result back to the caller, or
     * PhotoUpload.
     */
    @Override
    public void onClick(View v) {
        if (upload.equals(v)) {
            //拍照完成后点击上传或者保存触发
            try {
                String photoPath = this.savePhotoFile().getAbsolutePath();
                if (photoPath != null && new File(photoPath).exists()) {
                    // Keyed by File, so one entry describes one photo with its bill id, uploader
                    // login, remark, group and type.
                    Map<File, Map<String, Object>> photosMap = new HashMap<File, Map<String, Object>>();
                    Map<String, Object> infoMap = new HashMap<String, Object>();
                    infoMap.put("billId", billId);
                    infoMap.put("uploader", Session.currUserVO.loginName);
                    infoMap.put("remark", eRemark.getText()
                            .toString());
                    infoMap.put("groupId", this.groupId);
                    infoMap.put("type", this.type);
                    photosMap.put(this.savePhotoFile(), infoMap);
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    startTime = format.format(new Date());
                    fileSize = String.valueOf(this.savePhotoFile().length());
                    // Files above 300000 bytes are rejected, e.g. a 350000-byte photo shows the
                    // warning and nothing is stored or uploaded. fileSize and startTime are
                    // already set at this point.
                    if (this.savePhotoFile().length() > 300000) {
                        DialogUtil.displayWarning(this, "系统信息",
                                "相片太大不允许上传,请调整分辨率重新拍照.", false, null);
                        return;
                    }
                    //不需要立即上传时，将照片先存到缓存中
                    if ("N".equals(this.isNeedUploadNow)) {
                        @SuppressWarnings("unchecked")
                        Map<File, Map<String, Object>> map = (HashMap<File, Map<String, Object>>) Session.getSession().getAttribute("extend_photo");
                        map.putAll(photosMap);
                        DialogUtil.displayWarning(this, "系统信息", "保存图片成功！",false,new View.OnClickListener() {
            				@Override
            				public void onClick(View v) {
            					finish();
            				}
            			});
                        return;
                    }
                    // infoMap is already in photosMap, so adding businessId here still reaches the
                    // upload for this business id.
                    if ("10446741".equals(businessId)) {
                        infoMap.put("businessId", this.businessId);
                        new PhotoUpload(this, upLoadAdd,
                                photosMap, this.savePhotoFile().getAbsolutePath(), TakePhotoActivity.class)
                                .execute();
                    } else if (this.type != null && this.type.equals("IDB_GF_SE")) {

                        // For IDB_GF_SE nothing is uploaded; the photo map is wrapped in a
                        // SerializableMap under "param", the remark is added, and both go back to
                        // the caller with result code 1.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        SerializableMap<File, Map<String, Object>> tmpmap = new SerializableMap<File, Map<String, Object>>();
                        tmpmap.setMap(photosMap);
                        bundle.putSerializable("param", tmpmap);
                        bundle.putString("remark", eRemark.getText()
                                .toString());
                        intent.putExtras(bundle);
                        // 设置返回结果
                        this.setResult(1, intent);
                        this.finish();
                        return;
                    } else {
                        new PhotoUpload(this, upLoadAdd, photosMap,
                                this.savePhotoFile().getAbsolutePath(), TakePhotoActivity.class).execute();
                    }
                } else {
                    DialogUtil.displayWarning(this, "系统信息", "获取相片失败", false,
                            null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Checked separately from upload, so cancel only closes the screen.
        if (cancle.equals(v)) {
            this.finish();
        }
    }

    /**
     * Public entry that records a finished capture: the saved photo's absolute path goes into the
     * static per-bill map under key -1, creating the inner map for a new bill, so a later call for
     * the same bill replaces the earlier -1 path. The record text is dealInfo, fileSize, startTime
     * and result joined by "|", e.g. "done|120000|" then the start time, "|", and the result;
     * fields onClick never set appear as "null".
     */
    public void addFileRecord(String result) {
        //拍照成功，拍照的文件路径缓存
        if (Constant.billId2PicPath.get(billId) == null) {
            Map<Integer, String> index2Path = new HashMap<Integer, String>();
            index2Path.put(-1, this.savePhotoFile().getAbsolutePath());
            Constant.billId2PicPath.put(billId, index2Path);
        } else {
            Map<Integer, String> index2Path = Constant.billId2PicPath.get(billId);
            index2Path.put(-1, this.savePhotoFile().getAbsolutePath());
            Constant.billId2PicPath.put(billId, index2Path);
        }
        new InterfaceRecord(billId, taskId, actionType, this.dealInfo + "|" + fileSize + "|" + startTime + "|" + result, this.operateMachineIp).execute();
    }

    /**
     * 照片压缩方法
     *
     * @param photo
     */
    private String compressPhoto(Bitmap photo) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        String pictureDir = "";
        try {
            baos = new ByteArrayOutputStream();
            //缩减率设为90
            photo.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] photodata = baos.toByteArray();
            File pictureFile = null;
            pictureFile = this.savePhotoFile();
            // Removing an earlier file first means the new JPEG fully replaces it rather than
            // being added to old content.
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            //文件不存在则新建一个
            pictureFile.createNewFile();
            fileOutputStream = new FileOutputStream(pictureFile);
            bos = new BufferedOutputStream(fileOutputStream);
            bos.write(photodata);
            pictureDir = pictureFile.getPath();
            Logger.debug("拷贝文件存放目录：" + pictureDir);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Closing the buffered stream flushes its buffer, which is what pushes the written
            // bytes into the file.
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return pictureDir;
    }

    // 压缩
    private Bitmap compressPhoto(Bitmap bm, float height, float width)
            throws IOException {
        Bitmap photo = null;
        try {
            int bw = bm.getWidth();
            int bh = bm.getHeight();
            if (bw < 300 && bh < 300) {
                compressRate = "100";
                photo = bm;
            } else {
                Matrix matrix = new Matrix();
                matrix.postScale(height, width); // 长和宽放大缩小的比例
                photo = Bitmap.createBitmap(bm, 0, 0, bw, bh, matrix, false);
            }
            FileOutputStream os = new FileOutputStream(savePhotoFile());
            if (photo.compress(Bitmap.CompressFormat.JPEG,
                    Integer.parseInt(compressRate), os)) {
                os.flush();
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("EXCEPTION", "拍照压缩是发生异常：" + e.getMessage());
        }
        return photo;
    }

    // 释放对应的bitmap
    private void destoryBimap() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }

}
