/*
 * Android AsyncTask that takes a map of string parameters at construction and yields a
 * BaseWsResponse from its background step, which returns null.
 */
package com.dradatro.business.complex.itms.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;

import java.util.Map;

/**
 * 用户账号解绑服务（Radius）
 */
@SuppressLint("NewApi")
public class RadiusBindModifyCommService extends AsyncTask<Void, Void, BaseWsResponse>{

    private Map<String, String> paramsMap;
    
    public RadiusBindModifyCommService(Map<String, String> paramsMap){
        this.paramsMap = paramsMap;
    }
    
    @Override
    protected BaseWsResponse doInBackground(Void... arg0) {
        return null;
    }
    
}
