/*
 * Holds one user as public string fields and writes them back to a row with toContVals, using the
 * same column names that UserDAO.loadVO reads. versionMap sits beside these fields and is looked
 * up per client type through getVersion.
 */
package com.dradatro.framework.user.vo;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.Version;

import java.util.Map;

/**
 * 用户VO
 */
public class UserVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String userId;

    public String userName;                 //用户名

    public String loginName;                //登录账号

    public String password;                 //登陆密码

    public String postId;                  //业务角色ID

    public String postName;                //业务角色名称

    public String unitId;                  //组织ID

    public String unitName;                //组织名称

    public String nativeNetId;             //原生网络id

    public String lastLoginTime;           //最后一次登陆的时间

    public String lastLoginOutTime;        //最后一次登陆离开的时间

    public String mobilePhone;             //用户手机

    public String userRDN;                 //用户RDN
    
    /**
     * versionMap is neither written by toContVals nor read by UserDAO.loadVO, so it is not stored
     * with the row and stays null on loaded users until it is assigned.
     */
    public Map<String, Version> versionMap;   //该用户登陆了哪些版本的app，以及对应的版本号
    
    /**
     * @return the id
     */
    @Override
    public String getID() {
        // userId is the key column that UserDAO passes to BaseDAO.
        return userId;
    }
    
    public Version getVersion(String clientType){
        // Returns null both when versionMap is unset and when it has no entry for clientType.
        if(versionMap != null){
            return versionMap.get(clientType);
        }
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues userContent = new ContentValues();
        userContent.put("userId", userId);
        userContent.put("userName", userName);
        userContent.put("loginName", loginName);
        // A null or empty password adds no password key at all, rather than a null value, so these
        // values leave the password column out of whatever write they feed.
        if(!TextUtils.isEmpty(password)) {
            userContent.put("password", password);
        }
        userContent.put("postId", postId);
        userContent.put("postName", postName);
        userContent.put("unitId", unitId);
        userContent.put("unitName", unitName);
        userContent.put("nativeNetId", nativeNetId);
        userContent.put("lastLoginTime", lastLoginTime);
        userContent.put("lastLoginOutTime", lastLoginOutTime);
        userContent.put("mobilePhone", mobilePhone);
        userContent.put("userRDN", userRDN);
        return userContent;
    }
}
