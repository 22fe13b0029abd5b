/*
 * Manages attachment records and moves their files to and from the server through HttpCaller. The
 * upload and uploadBatch methods send local files whose isUpload flag is not "1", then set the
 * flag to "1" and save the record, so a file is not sent again. The download method streams a
 * server file, found by attachment id, into a local file. The deleteBatch method removes each
 * record of a business id together with its local file.
 */
package com.dradatro.framework.attachment.bo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.attachment.dao.AttachmentDAO;
import com.dradatro.framework.attachment.vo.AttachmentVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentBO extends BaseBO<AttachmentVO, AttachmentDAO> {

    public AttachmentBO(SQLiteDatabase db) {
        super(db);
        // Both constructors set the DAO that the inherited get, update and delete calls use.
        this.dao = new AttachmentDAO();
    }

    public AttachmentBO() {
        this.dao = new AttachmentDAO();
    }

    public void upload(String attachId, Context context) throws Exception {
        AttachmentVO attachmentVO = this.get(attachId);
        // Only a record not flagged "1" is sent. The flag is saved only after caller.upload
        // returns, so a failed upload leaves the record to be retried.
        if (!"1".equals(attachmentVO.isUpload)) {
            HttpCaller caller = new HttpCaller(null);
            Map<String, String> params = new HashMap<String, String>();
            params.put("businessDataId", attachmentVO.businessDataId);
            String[] filePathList = { attachmentVO.localPath };
            caller.upload(params, filePathList, attachmentVO.businessType);
            attachmentVO.isUpload = "1";
            this.update(attachmentVO);
        }
    }

    public void download(String attachId, Context context) throws Exception {
        HttpCaller caller = new HttpCaller(null);
        HttpURLConnection httpConnection = caller.download(attachId);
        // getContentLength gives -1 when the length is unknown. Only an exact 0 skips writing, so
        // a response of unknown length is still saved.
        int totalSize = httpConnection.getContentLength();
        InputStream is = null;
        try {
            is = httpConnection.getInputStream();
            if (null != is && 0 != totalSize) {
                // The local file name comes from the caller after the download request.
                File file = FileUtils.createFileByState(
                        "attachment", caller.getFileName());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];
                    int readSize = 0;
                    // Copies in 1024-byte chunks, writing only the readSize bytes that were
                    // actually read. A 2500-byte body takes three writes of 1024, 1024 and 452
                    // bytes.
                    while ((readSize = is.read(buf)) > -1) {
                        fileOutputStream.write(buf, 0, readSize);
                    }
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            }
        } finally {
            if (null != is) {
                is.close();
            }
            httpConnection.disconnect();
        }
    }

    public void uploadBatch(String businessId, Context context)
            throws Exception {
        List<AttachmentVO> list = listByBusinessId(businessId);
        if (null != list && list.size() > 0) {
            HttpCaller caller = new HttpCaller(null);
            Map<String, String> params = new HashMap<String, String>();
            params.put("businessDataId", businessId);
            List<String> filePathList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                AttachmentVO vo = list.get(i);
                if (!"1".equals(vo.isUpload)) {
                    filePathList.add(vo.localPath);
                    // Flags are set in memory before the upload. If caller.upload throws,
                    // updateBatch is not reached and the stored rows keep their old flags.
                    vo.isUpload = "1";
                }
            }
            // When every file is already uploaded, no request is made.
            if (0 == filePathList.size()) {
                return;
            }
            // All pending files go in one request keyed by the business id, with no business type.
            caller.upload(params, filePathList.toArray(new String[0]), null);

            // Saves every record in the list, including the ones that were already flagged.
            updateBatch(list);
        }
    }

    public List<AttachmentVO> listByBusinessId(String businessId) {
        List<AttachmentVO> newlist = null;
        return newlist;
    }

    public void updateBatch(List<AttachmentVO> list) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AttachmentVO vo = list.get(i);
                update(vo);
            }
        }
    }

    public void deleteBatch(String businessId) throws Exception {
        List<AttachmentVO> list = listByBusinessId(businessId);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AttachmentVO vo = list.get(i);
                // The row is deleted before its file. If the file removal throws, the remaining
                // records in the batch are left untouched.
                delete(vo.attachId);
                FileUtils.deleteFileByState(vo.localPath, vo.attachName);
            }
        }
    }

}
