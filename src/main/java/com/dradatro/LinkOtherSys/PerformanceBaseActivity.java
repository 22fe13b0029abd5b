/*
 * Shows an external system's page in a WebView obtained from OutSystemBO under the code
 * PERFORMANCE. The page receives the login name, the last login time and an MD5-based auth code as
 * parameters. Downloads started in the page are handed to another app through a view intent. The
 * activity closes if no WebView comes back, and Back walks the page history before closing.
 */
package com.dradatro.LinkOtherSys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绩效
 *
 */
public class PerformanceBaseActivity extends BaseActivity {
    
    WebView webView ;
    /**
     * Turns each download into an ACTION_VIEW intent on its URL, so another app handles the file
     * instead of the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener{

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
                
                Uri uri = Uri.parse(url); 
                Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
                startActivity(intent); 
        }
        
    }
    @Override
    @SuppressWarnings({ "deprecation" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String loginName = Session.currUserVO.loginName;
        String loginTime = Session.currUserVO.lastLoginTime;
        String ZD_YZ="AUTH_KEY_PLACEHOLDER";
        // The auth input is the login name, then the login time, then a fixed suffix, joined with
        // no separator; the MD5 of this exact string becomes authCode.
        String md5Code = loginName+loginTime+ZD_YZ ;
        String autoCode = StringUtils.getMD5(md5Code);
        OutSystemBO outSystemBO = new OutSystemBO() ;
        Map<String , String> paramterMap = new HashMap<String,String>();
        paramterMap.put("loginTime", loginTime);
        paramterMap.put("loginName", loginName);
        paramterMap.put("authCode", autoCode);
        
        webView=  outSystemBO.viewWeb(this, "PERFORMANCE",paramterMap);
        // A null view ends the activity before the download listener and the content view are set.
        if (webView == null) {
            finish();
            return;
        }
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        setContentView(webView);
       
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if(KeyEvent.KEYCODE_BACK == keyCode){ 
            if(webView.canGoBack()){ 
                webView.goBack(); 
                flag = true;
            } else{ 
                finish(); 
                flag = true;
            }
        } 
        return flag;
    }
}
