/*
 * A WebChromeClient whose window-close handling only defers to the default WebChromeClient
 * behaviour.
 */
package com.dradatro.wingpayfee.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ComWebChromeClient extends WebChromeClient {
    /**
     * 关闭WebView
     */
    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }
}
