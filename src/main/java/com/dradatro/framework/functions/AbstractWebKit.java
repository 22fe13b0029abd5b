/*
 * Wraps a caller-supplied WebView so that subclasses only supply reactions to page events.
 * initWebView enables JavaScript and appends the parameter map as a query string. It then installs
 * three handlers: a chrome client that forwards progress and titles to ProgressBar and
 * receivedTitle, a download listener that hands the URL to an outside viewer, and a WebViewClient
 * that sends every clicked link back through initWebView before calling webPress. The back,
 * forward and reload helpers install a fresh chrome client after each move, so progress and titles
 * keep reaching the subclass.
 */
package com.dradatro.framework.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.framework.util.StringUtils;

import java.util.Iterator;
import java.util.Map;

public abstract class AbstractWebKit {
    /**
     * Used only by the download listener to start the outside activity.
     */
    Context context;
    public WebView webView;

    public AbstractWebKit(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void initWebView(String url, Map<String, String> paramterMap) {
        webView.getSettings().setJavaScriptEnabled(true);
        StringBuilder urlBuf = new StringBuilder(url);

        if (paramterMap != null && paramterMap.size() > 0) {

            if (url.indexOf("?") > -1) {// 参数中包含？
                urlBuf.append("&");
            } else {
                urlBuf.append("?");
            }
            int i = 0;
            Iterator<Map.Entry<String, String>> it = paramterMap.entrySet().iterator();
            while (it.hasNext()) {
                // i counts the pairs already written, so '&' goes between pairs but never before
                // the first one; pairs follow the map's own iteration order.
                if (i > 0) {
                    urlBuf.append("&");
                }
                Map.Entry<String, String> entery = it.next();
                urlBuf.append(entery.getKey()).append("=").append(StringUtils.trimToEmpty(entery.getValue()));
                i++;
            }
        }
        //框架自带的
        webView.setWebChromeClient(new chromeClient());
        //添加下载监听器，有时候下载另持它法
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.loadUrl(urlBuf.toString());
        webView.setWebViewClient(new WebViewNewClient());
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            webView.setWebChromeClient(new chromeClient());
        }
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            webView.setWebChromeClient(new chromeClient());
        }
    }

    public void fresh() {
        webView.reload();
        webView.setWebChromeClient(new chromeClient());
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    /**
     * Delegates to the WebView: negative steps look back through history, positive steps look
     * forward.
     */
    public boolean canGoBackOrForward(int steps) {
        return webView.canGoBackOrForward(steps);
    }

    // 将加载进度与标题转交给子类处理
    class chromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            ProgressBar(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            receivedTitle(view, title);
        }
    }

    // 监控进步同时，也监控标题，title-------------------------------------------------需要对这两个方法进行重写
    public abstract void ProgressBar(WebView view, int newProgress);

    public abstract void receivedTitle(WebView view, String title);

    /**
     * Web视图——————WebViewClient 主要处理解析，渲染网页等浏览器的事情
     */
    private class WebViewNewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        // 点击链接时在当前WebView中重新加载，并交给子类处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reloads the clicked URL through initWebView with no extra parameters, which also
            // reinstalls all three handlers. Returning true keeps the WebView from loading the
            // same URL a second time on its own.
            initWebView(url, null);
            webPress(view, url);
            return true;
        }
    }

    /**
     * 子类实行点击超链接后的view,url操作
     *
     * @param view
     * @param url
     */
    public abstract void webPress(WebView view, String url);

    /**
     * 下载监听器
     *
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // No bytes are fetched here; the URL goes in an ACTION_VIEW intent to whatever
            // activity handles it, started from the stored context.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }
}
