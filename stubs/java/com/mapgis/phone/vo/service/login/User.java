package com.mapgis.phone.vo.service.login;

import java.io.Serializable;

/**
 * Stand-in for the login user of the external GIS app (com.mapgis.phone*): the app reads this
 * object from the "user" extra. Only the members the project sets are here.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String username;
    private String mobile;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
