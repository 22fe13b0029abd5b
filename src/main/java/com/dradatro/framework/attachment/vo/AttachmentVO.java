/*
 * Holds one attachment row as public string fields, with attachId as its id. It converts itself to
 * ContentValues for writing, using the same column names that AttachmentDAO reads back.
 */
package com.dradatro.framework.attachment.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class AttachmentVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    public String attachId;
    public String attachName;
    public String businessDataId;
    public String uploadTime;
    public String businessType;
    public String localPath;
    /**
     * Holds "1" once the file has been sent; AttachmentBO treats any other value, null included,
     * as not uploaded.
     */
    public String isUpload;

    @Override
    public String getID() {
        // Must match the key column attachId that AttachmentDAO declares.
        return attachId;
    }

    @Override
    protected ContentValues toContVals() {
        // Every field is written, so a null field is stored as a null column value.
        ContentValues attachmentContent = new ContentValues();
        attachmentContent.put("attachId", attachId);
        attachmentContent.put("attachName", attachName);
        attachmentContent.put("businessDataId", businessDataId);
        attachmentContent.put("uploadTime", uploadTime);
        attachmentContent.put("businessType", businessType);
        attachmentContent.put("localPath", localPath);
        attachmentContent.put("isUpload", isUpload);
        return attachmentContent;
    }

}
