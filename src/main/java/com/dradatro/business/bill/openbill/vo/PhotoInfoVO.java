package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

/** Bean of PhotoInfoVO (fields as its callers use them). */
public class PhotoInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String photoPath;
    private String photoTypeCode;
    private String photoTypeName;
    private String photoName;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoTypeCode() {
        return photoTypeCode;
    }

    public void setPhotoTypeCode(String photoTypeCode) {
        this.photoTypeCode = photoTypeCode;
    }

    public String getPhotoTypeName() {
        return photoTypeName;
    }

    public void setPhotoTypeName(String photoTypeName) {
        this.photoTypeName = photoTypeName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

}
