/*
 * Shows a server-hosted page inside an in-app WebView and logs the current user in through query
 * parameters. onCreate hashes the session login name joined with the key field using MD5,
 * upper-cases the digest, and appends name and digest to a login page URL. Links clicked on that
 * page stay in the same WebView, and the Back key steps through its history before it closes the
 * activity.
 */
package com.dradatro.LinkOtherSys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

public class YwCommentActivity extends BaseActivity {
	View inputView;
	private EditText et = null;
	WebView webView;
	final String key = "<secret-key>";
	String paramStr = null;

	@SuppressLint("SetJavaScriptEnabled")
    @Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		String phoneUserID = Session.currUserVO.loginName;
		// The same name and digest pair is built into paramStr and into the initial URL, so both
		// carry identical credentials.
		String hashCode = StringUtils.getMD5(phoneUserID + key);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Kept as a field so test() can append the same query string to an address the user types
		// in.
		paramStr = "?phoneUserID=" + phoneUserID + "&hashCode="+hashCode.toUpperCase();
		// The host comes from the shared preference "ywCommentHost", with a built-in default, so
		// the server can be changed without a rebuild.
		webView.loadUrl(GlobalInfo.getStringSharedPre("ywCommentHost", "http://203.0.113.10") + "/task_phone/page/loginphone.jsp?phoneUserID=" + phoneUserID + "&hashCode="+hashCode.toUpperCase());
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * 点击WebView中的链接，由自己应用内部的WebView载入并打开，而不调用系统其他应用程序打开
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;// return true 代表事件处理结束不会调用其他应用程序，
				// false -- 凡是各种能被系统识别的 url 都要调用其他程序，比如电话，邮件，地图等。
			}
		});
		setContentView(webView);
	}

	/**
	 * Opens a text dialog pre-filled with a login page address, and on confirm loads that address
	 * plus paramStr. et is looked up only after alertTextDialog returns, which works because the
	 * click listener reads et only when the button is pressed.
	 */
	private void test() {
		inputView = AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog, "地址确认", "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String url = et.getText().toString();
				webView.loadUrl(url + paramStr);
				dialog.dismiss();
			}
		});
		et = (EditText) inputView.findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
		et.setText("http://203.0.113.20:8080/task_phone/page/loginphone.jsp");
	}

	/**
	 * Back goes one page back in the WebView, and finishes the activity only when there is no
	 * history left. Every other key returns false, so it is reported as not handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Hands a download URL to whatever app resolves an ACTION_VIEW intent for it, instead of
	 * downloading inside the WebView.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
