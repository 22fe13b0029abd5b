/*
 * Performs one login call. It reads credentials from the bundle, records the notification
 * parameter in the session, and sends a request with device identifiers to the "login" web service
 * through WsCaller and LoginParser. When the parsed response holds a userVO, the user is stored
 * locally, set as Session.currUserVO, and its menu list is refreshed through MenuBO.
 */
package com.dradatro.framework.login.demo;

import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.login.ILoginModel;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.LoginParser;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.List;
import java.util.Map;

public class DemoLoginModelImple implements ILoginModel {

   
    public DemoLoginModelImple() {
       
    }

    @Override
    public BaseWsResponse loginAction(Bundle bd) {
        String loginName = bd.getString("loginName");
        String password = bd.getString("password");
        String appAcctid =  bd.getString("appAcctid");
        String token = bd.getString("token");
        String userName =  bd.getString("userName");
        String accType =  bd.getString("serviceId");
        String openNotificationParameter = bd.getString("openNotificationParameter");
        
        
        // A missing or empty parameter is stored as "" so that a value left from an earlier login
        // does not carry over.
        if (TextUtils.isEmpty(openNotificationParameter)) {
            Session.getSession().setAttribute("openNotificationParameter", "");
        } else {
           
            Session.getSession().setAttribute("openNotificationParameter", openNotificationParameter);
        }
        
        
        
        // 登陆时需要提供账号名（或手机号码或邮箱）、密码、IMSI、IMEI这几个参数。
        String imsiId = GlobalInfo.getIMSINumber(Session.getSession().getApplicationContext());
        String imeiId = GlobalInfo.getIMEINumber(Session.getSession().getApplicationContext());
     


        UserBO userbo = new UserBO(null);
        if (TextUtils.isEmpty(loginName)) {
            // Without a login name, the account id and token become the name, e.g. appAcctid "a1"
            // and token "t9" give "acc:a1,t9". This composed value is also the name passed to
            // WsCaller.
            loginName = "acc:" + appAcctid +"," + token;
        }
        TemplateData map = new TemplateData();
        map.putString("loginName", loginName);
        map.putString("password", password);
        map.putString("imsi", imsiId);
        map.putString("imei", imeiId);
        map.putString("clientType", "ANDROID");

        // The parsed response map is read below under the keys "userVO", "versionMap" and
        // "menuList".
        BaseWsResponse response = new WsCaller<>(map, loginName, new LoginParser()).invoke("login");
        UserVO userVO = (UserVO) response.getHashMap().get("userVO");
        if (userVO != null) {
            userVO.versionMap = (Map) response.getHashMap().get("versionMap");
            userVO.lastLoginTime = response.getTime();
            // The password is copied only when one was supplied, so a token login keeps whatever
            // value the parsed userVO already has.
            if (!TextUtils.isEmpty(password)) {
                userVO.password = password;
            }
            /* 登陆成功 */
            if (!userbo.exits(userVO.userId)) {
                // A userId not yet stored is added; a known one is updated, so one local record
                // exists per userId.
                userbo.add(userVO);
            } else {
                userbo.update(userVO);
            }
            Session.currUserVO = userVO; // 登陆成功之后，给currUserVO赋值

            List<MenuVO> menuList = (List) response.getHashMap().get("menuList");
            MenuBO menuBO = new MenuBO();
            // The server menu list is applied for this user only after the user record is saved.
            menuBO.upgrade(userVO, menuList);
            
            Logger.info("login", "联线登录成功！");
        }
        // The response is returned even when no userVO came back, so the caller must inspect it to
        // tell failure from success.
        return response;
    }
  
}
