package com.dradatro.bulletin.vo;

import java.io.Serializable;

/**
 * An attachment of a bulletin.
 */
public class AttchInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attachId;
    private String fileName;
    private String fileSize;
    private String url;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
