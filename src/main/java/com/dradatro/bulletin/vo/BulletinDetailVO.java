package com.dradatro.bulletin.vo;

import java.io.Serializable;

/**
 * The text of one bulletin (bulletin_getBulletinDetail).
 */
public class BulletinDetailVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bulletinId;
    private String title;
    private String content;
    private String inscription;
    private String publisherName;
    private String publishTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInscription() {
        return inscription;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
