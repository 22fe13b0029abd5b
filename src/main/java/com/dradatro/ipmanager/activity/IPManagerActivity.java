/*
 * Shows the IP management web page for the logged-in user inside a WebView. onCreate maps the
 * user's nativeNetId to a region code through two parallel string-array resources, then turns that
 * code into a domain and an area name and reads the password from the intent. Next it builds the
 * login URL and loads it. The refresh button reloads a freshly built URL, and the back key steps
 * back through page history before the activity handles it. MopWebViewClient logs page starts
 * without the query string.
 */
package com.dradatro.ipmanager.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Map;

public class IPManagerActivity extends BaseActivity {

    private WebView mWebView;

    private Button reflushBtn;                                        //刷新按钮

    private String domain;                                              //域名

    private String areaName;                                         //区公司名称

    /**
     * Starts empty so that, when no key matches, the domain and area-name lookups fall back to
     * their defaults.
     */
    private String netCode = "";                                         //用户所属的片区代码

    private String password;                                          //用户的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipmanager_webview);

        //IP管理模块配置的片区所对应网络代码和城市码
        String naticeNetId = Session.currUserVO.nativeNetId;
        // nativeNetKey and nativeNetValue are parallel arrays: the code for the key at index i
        // sits at index i of the value array.
        String[] netIds = getResources().getStringArray(R.array.nativeNetKey);
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                String[] netCodes = getResources().getStringArray(R.array.nativeNetValue);
                netCode = netCodes[i];
                break;
            }
        }
        // Both values are computed once, and getUrl reuses domain on every load and refresh.
        domain = getDomainByCode(netCode);
        areaName = getAreaName(netCode);
        password = getIntent().getStringExtra("Password");
        if(password == null){
            // When the intent carries no "Password" extra, this fixed string is sent instead.
            password = "DEFAULT_PASSWORD_PLACEHOLDER"; 
        }            

        setModuleTitle(" " + areaName + this.getResources().getString(R.string.ipmanager_title) + " ", false);

        reflushBtn = (Button) findViewById(R.id.sys_search);
        reflushBtn.setVisibility(View.VISIBLE);
        reflushBtn.setBackgroundResource(R.drawable.refresh);
//监听
        reflushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is rebuilt on each click, so a changed "ipmanager_url" preference takes
                // effect on refresh.
                mWebView.loadUrl(getUrl());
            }
        });

        // The refresh listener above reads mWebView only when clicked, so assigning it here after
        // registering the listener is enough.
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();   //获取WebView设置
        webSettings.setJavaScriptEnabled(true);             //启用js脚本
        // Pages without a declared charset are decoded as GBK.
        webSettings.setDefaultTextEncodingName("gbk");      //设置编码
        webSettings.setSaveFormData(false);                 //不保存表格数据
        webSettings.setSavePassword(false);                 //不保存密码数据
        webSettings.setBuiltInZoomControls(true);           //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        mWebView.setInitialScale(100);
        mWebView.requestFocus();

        mWebView.setWebViewClient(new MopWebViewClient());              //重写WebViewClient，用WebView打开url
        mWebView.setWebChromeClient(new ComWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                setModuleTitle("页面加载中，请稍候..." + progress + "%", false);
                // Activity.setProgress takes 0 to 10000, so the WebView's 0 to 100 is scaled; for
                // example, 45% becomes 4500.
                setProgress(progress * 100);
                if (progress == 100) {
                    // At 100% the loading text is replaced by the area name and module title, this
                    // time without the padding spaces used in onCreate.
                    setModuleTitle(areaName + getResources().getString(R.string.ipmanager_title), false);
                }
            }
        });
        mWebView.loadUrl(getUrl());
        
        //返回键优先在网页内后退
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                                // The key is consumed only when there is page history. Otherwise
                                // false is returned and the activity handles back as usual.
                                result = true;
                            }
                            break;
                        default:
                            break;
                    }

                }
                return result;
            }
        });

    }
    
    /**
     * 获取IP管理路径url
     */
    private String getUrl(){
        // Login name and password are URI-encoded so characters such as '&' cannot split the
        // query, while domain goes in as is. For example, with no stored preference and code
        // "0991", the URL ends "&area_name=wlmq.com&mark=1".
        return GlobalInfo.getStringSharedPre("ipmanager_url", "http://203.0.113.10/lk/liposs/wap/login.action") + "?acc_loginname=" + Uri.encode(Session.currUserVO.loginName) + "&acc_password="
        + Uri.encode(password) + "&area_name=" + domain + "&mark=1";
        
        
    }

    /**
     * 根据传递过来的城市码判断对应的域名
     */
    private String getDomainByCode(String code) {

        String domainStr = null;
        // The map is rebuilt on every call and holds sixteen region codes.
        Map<String, String> areaDomainArray = new HashMap<String, String>();
        areaDomainArray.put("0901", "tc.com");
        areaDomainArray.put("0902", "hm.com");
        areaDomainArray.put("0903", "ht.com");
        areaDomainArray.put("0906", "alt.com");
        areaDomainArray.put("0908", "kz.com");
        areaDomainArray.put("0909", "bz.com");
        areaDomainArray.put("0990", "klmy.com");
        areaDomainArray.put("0991", "wlmq.com");
        areaDomainArray.put("0992", "kt.com");
        areaDomainArray.put("0993", "shz.com");
        areaDomainArray.put("0994", "cj.com");
        areaDomainArray.put("0995", "tlf.com");
        areaDomainArray.put("0996", "baz.com");
        areaDomainArray.put("0997", "aks.com");
        areaDomainArray.put("0998", "ks.com");
        areaDomainArray.put("0999", "yl.com");
        
        // A null or empty code skips the lookup, and an unknown code yields null from the map;
        // both reach the fallback below. For example, "0991" gives "wlmq.com" and "" gives
        // "admin.com".
        if(!TextUtils.isEmpty(code)){
            domainStr = areaDomainArray.get(code);
        }            
        
        if(TextUtils.isEmpty(domainStr)){
            domainStr = "admin.com";
        }
        
        return domainStr;
    }

    /**
     * 根据传递过来的城市码判断对应的区公司
     */
    private String getAreaName(String code) {
        String nameStr = null;
        // Uses the same sixteen codes as getDomainByCode, so a code resolves to a matching area
        // name and domain.
        Map<String, String> areaNameArray = new HashMap<String, String>();
        areaNameArray.put("0901", "塔城");
        areaNameArray.put("0902", "哈密");
        areaNameArray.put("0903", "和田");
        areaNameArray.put("0906", "阿勒泰");
        areaNameArray.put("0908", "克州");
        areaNameArray.put("0909", "博州");
        areaNameArray.put("0990", "克拉玛依");
        areaNameArray.put("0991", "乌鲁木齐");
        areaNameArray.put("0992", "奎屯");
        areaNameArray.put("0993", "石河子");
        areaNameArray.put("0994", "昌吉");
        areaNameArray.put("0995", "吐鲁番");
        areaNameArray.put("0996", "巴州");
        areaNameArray.put("0997", "阿克苏");
        areaNameArray.put("0998", "喀什");
        areaNameArray.put("0999", "伊犁");
        
        if(!TextUtils.isEmpty(code)){
            nameStr = areaNameArray.get(code);
        }            
        
        // An empty or unknown code gives the generic "区公司", which then appears in the title.
        if(TextUtils.isEmpty(nameStr)){
            nameStr = "区公司";
        }
        
        return nameStr;
    }
    

    public class MopWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 不记录查询参数，登录地址中带有密码
            int queryStart = url == null ? -1 : url.indexOf('?');
            Logger.debug("url:" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // failingUrl is kept out of the log, because for the login page it would contain the
            // encoded password.
            Logger.debug("errorCode:" + errorCode + ", description:" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
