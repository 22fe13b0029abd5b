/*
 * Launches the external EPONFTTH application through OutSystemBO and passes the caller's
 * testIntent string as its only named parameter.
 */
package com.dradatro.business.bill.bo;

import android.app.Activity;

import com.dradatro.framework.outsystem.bo.OutSystemBO;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动EPONFTTH外部应用
 */
public class EponftthStartBO {
    
    public void invoke(Activity activity, String testIntent) {
        OutSystemBO outSystemBO = new OutSystemBO();
        
        Map<String, String> paramterMap = new HashMap<String, String>();
        paramterMap.put("testIntent", testIntent);
        outSystemBO.startApk(activity, "EPONFTTH", paramterMap, -1);
    }
}
