package com.dradatro.business.bill.vo;

import java.io.Serializable;

/** Bean of GroupMemberVO (fields as its callers use them). */
public class GroupMemberVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String loginName;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
