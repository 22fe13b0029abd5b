/*
 * Photo upload task that passes the activity, the upload address and a map of files to their
 * per-file parameters to HttpUploadAsyTask. It keeps its own references to those same values. Both
 * callbacks have empty bodies, so nothing happens with the response or with SMS.
 */
package com.dradatro.business.exetend.service;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dradatro.common.asynctask.HttpUploadAsyTask;
import com.dradatro.framework.iface.BaseWsResponse;

import java.io.File;
import java.util.Map;

@SuppressLint("NewApi")
public class ExtendBillPhotoUpload extends HttpUploadAsyTask {

    Activity activity;
    String uploadAdd;
    Map<File, Map<String, Object>> phtotosMap;

    public ExtendBillPhotoUpload(Activity activity, String uploadAdd, Map<File, Map<String, Object>> photosMap) {
        super(activity, uploadAdd, photosMap);
        this.activity = activity;
        this.uploadAdd = uploadAdd;
        this.phtotosMap = photosMap;
    }

    @Override
    public void dealResult(BaseWsResponse resp) {
    }

    @Override
    public void sendSms() {
    }

}
