/*
 * Shows a web page in a WebView inside the app's base activity, loading an address read from
 * shared preferences, with a built-in fallback. onCreate configures the view's settings and
 * attaches clients that report loading progress in the module title and progress bar. It then
 * loads the page and sends the back key through the page history before the activity's own
 * handling.
 */
package com.dradatro.wingpayfee.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;

public class WingPayFee extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wingpayfee_webview);

        mWebView = (WebView) findViewById(R.id.wpf_webview);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK.
        webSettings.setDefaultTextEncodingName("gbk");
        // Nothing typed into forms or password fields is kept by the WebView.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 初始化缩放大小
        mWebView.setInitialScale(100);

        // Focus lets key events, including back, reach the key listener set below.
        mWebView.requestFocus();
        mWebView.setWebViewClient(new MopWebViewClient());
        mWebView.setWebChromeClient(new com.dradatro.ipmanager.activity.ComWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WingPayFee.this.setModuleTitle("页面加载中，请稍候..." + newProgress + "%", false);
                // Activity progress runs from 0 to 10000, so 37% becomes 3700 and 100% becomes
                // 10000, which is full.
                WingPayFee.this.setProgress(newProgress * 100);
                // When loading finishes, the percentage title is replaced by the string resource.
                if (newProgress == 100) {
                    WingPayFee.this.setModuleTitle(WingPayFee.this.getResources().getString(R.string.yzf), false);
                }
            }
        });

        // Loading starts after both clients are set, so the first progress callbacks reach them.
        mWebView.loadUrl(getUrl());

        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean scrollToLeftOrRight = false;

                // Only the back-key press is handled, not its release, and only when there is
                // history to go back to.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;

                    }
                }
                // Returning false leaves every other key to default handling, including back with
                // empty history, which then leaves the activity.
                return scrollToLeftOrRight;
            }
        });
    }

    private String getUrl() {
        // A stored "wingpayfee_url" preference overrides the built-in address.
        String url = GlobalInfo.getStringSharedPre("wingpayfee_url", "http://203.0.113.10:8082/WebApp/bestPay/JudgechannelIdforPay.action?channelid=YOUR_CHANNEL_ID");
        return url;
    }

    public class MopWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }
}
