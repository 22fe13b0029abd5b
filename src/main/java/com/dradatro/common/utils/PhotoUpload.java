package com.dradatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.common.asynctask.HttpUploadAsyTask;
import com.dradatro.framework.iface.BaseWsResponse;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 照片上传：上传后调用拍照界面（callerClass）的 addFileRecord(结果) 记录上传，
 * 上传未全部成功时调用其 savePhotoBak(结果)（如有），再以 PopDialogActivity 显示每张照片的上传结果。
 */
public class PhotoUpload extends HttpUploadAsyTask {

    private final Activity activity;
    private final String xmlFilePath;
    private final boolean isOpen;
    private final Class<?> callerClass;

    public PhotoUpload(Context context, String uploadAdd, Map<File, Map<String, Object>> photosMap,
            String xmlFilePath, Class<?> callerClass) {
        this(context, uploadAdd, photosMap, xmlFilePath, false, callerClass);
    }

    /**
     * @param isOpen 审批是否已打开：全部上传成功且已打开时，结果界面删除本地照片与 xmlFilePath
     */
    public PhotoUpload(Context context, String uploadAdd, Map<File, Map<String, Object>> photosMap,
            String xmlFilePath, boolean isOpen, Class<?> callerClass) {
        super((Activity) context, uploadAdd, photosMap);
        this.activity = (Activity) context;
        this.xmlFilePath = xmlFilePath;
        this.isOpen = isOpen;
        this.callerClass = callerClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dealResult(BaseWsResponse result) {
        List<Map<File, String>> resultList = (List<Map<File, String>>) result.getHashMap().get("result");
        Boolean isAllSuccess = (Boolean) result.getHashMap().get("isAllSuccess");
        String text = Boolean.TRUE.equals(isAllSuccess) ? "上传成功" : "上传失败";

        callBack("addFileRecord", text);
        if (!Boolean.TRUE.equals(isAllSuccess)) {
            callBack("savePhotoBak", text);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("isAllSuccess", Boolean.TRUE.equals(isAllSuccess));
        bundle.putString("xmlFilePath", xmlFilePath == null ? "" : xmlFilePath);
        bundle.putSerializable("uploadResult", (Serializable) new ArrayList<Map<File, String>>(
                resultList == null ? new ArrayList<Map<File, String>>() : resultList));
        bundle.putBoolean("isOpen", isOpen);
        Intent intent = new Intent(activity, PopDialogActivity.class);
        intent.putExtra("uploadResult_bl", bundle);
        activity.startActivity(intent);
    }

    /** 调用拍照界面的公开方法 name(String)，该界面没有此方法时不做任何事 */
    private void callBack(String name, String arg) {
        if (callerClass == null || !callerClass.isInstance(activity)) {
            return;
        }
        try {
            Method method = callerClass.getMethod(name, String.class);
            method.invoke(activity, arg);
        } catch (NoSuchMethodException e) {
            // 该界面不需要此回调
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSms() {
    }
}
