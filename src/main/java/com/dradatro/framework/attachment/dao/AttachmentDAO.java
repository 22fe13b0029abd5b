/*
 * Binds attachment records to the MOP_CL_ATTACHMENT table, with attachId as the key column. It
 * rebuilds an AttachmentVO from each cursor row by looking up columns by name. Those names must
 * match the keys that AttachmentVO.toContVals writes.
 */
package com.dradatro.framework.attachment.dao;

import android.database.Cursor;

import com.dradatro.framework.attachment.vo.AttachmentVO;
import com.dradatro.framework.base.BaseDAO;

public class AttachmentDAO extends BaseDAO<AttachmentVO> {

    public AttachmentDAO() {
        // The table name and key column passed here are what the inherited BaseDAO operations work
        // on.
        super("MOP_CL_ATTACHMENT", "attachId");
    }

    @Override
    protected AttachmentVO loadVO(Cursor cursor) {
        AttachmentVO attachmentVO = new AttachmentVO();
        // getColumnIndex returns -1 for an absent column, and getString then fails, so every
        // column read here must exist in the query result.
        attachmentVO.attachId = cursor.getString(cursor
                .getColumnIndex("attachId"));
        attachmentVO.attachName = cursor.getString(cursor
                .getColumnIndex("attachName"));
        attachmentVO.businessDataId = cursor.getString(cursor
                .getColumnIndex("businessDataId"));
        attachmentVO.uploadTime = cursor.getString(cursor
                .getColumnIndex("uploadTime"));
        attachmentVO.businessType = cursor.getString(cursor
                .getColumnIndex("businessType"));
        attachmentVO.localPath = cursor.getString(cursor
                .getColumnIndex("localPath"));
        attachmentVO.isUpload = cursor.getString(cursor
                .getColumnIndex("isUpload"));
        return attachmentVO;
    }

}
