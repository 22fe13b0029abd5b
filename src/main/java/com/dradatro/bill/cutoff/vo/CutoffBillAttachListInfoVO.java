package com.dradatro.bill.cutoff.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 割接单附件实体
 */
public class CutoffBillAttachListInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String attachmentId;
    private String fileName;
    private String fileSize;
    private String uploadDate;
    private String uploadPoerName;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getUploadPoerName() {
        return uploadPoerName;
    }

    public void setUploadPoerName(String uploadPoerName) {
        this.uploadPoerName = uploadPoerName;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
