/*
 * Passes window-close requests unchanged to the default WebChromeClient, and callers subclass it
 * to add their own progress handling.
 */
package com.dradatro.ipmanager.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ComWebChromeClient extends WebChromeClient{

	@Override
	public void onCloseWindow(WebView window) { 
		super.onCloseWindow(window);
	}
}
