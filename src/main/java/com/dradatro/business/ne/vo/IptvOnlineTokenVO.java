package com.dradatro.business.ne.vo;

import java.io.Serializable;

/** Bean of IptvOnlineTokenVO (fields as its callers use them). */
public class IptvOnlineTokenVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String expireTime;
    private String loginDate;
    private String loginIP;
    private String stbID;
    private String userID;
    private String userToken;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getLoginIP() {
        return loginIP;
    }

    public void setLoginIP(String loginIP) {
        this.loginIP = loginIP;
    }

    public String getStbID() {
        return stbID;
    }

    public void setStbID(String stbID) {
        this.stbID = stbID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
