package com.dradatro.bulletin.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One row of the bulletin list (bulletin_getBulletinList).
 */
public class BulletinInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String bulletinId;
    private String title;
    private String category;
    private String emergency;
    private String publishTime;
    private String expireDate;

    public String getBulletinId() {
        return bulletinId;
    }

    public void setBulletinId(String bulletinId) {
        this.bulletinId = bulletinId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEmergency() {
        return emergency;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public String getID() {
        return bulletinId;
    }

    /** Not stored locally. */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
