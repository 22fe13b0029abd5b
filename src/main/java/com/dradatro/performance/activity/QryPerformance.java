/*
 * Shows a per-user performance report in an embedded WebView, loaded from a configured base URL
 * with a query date and the logged-in user's login name appended as parameters. When the screen
 * opens it loads the report for the previous day. The search button reloads the report for the
 * date typed in the field, but only after checking that the date is non-empty, parses as
 * yyyy-MM-dd and is not in the future. The back key steps back through the WebView's history
 * before it leaves the screen.
 */
package com.dradatro.performance.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({ "SetJavaScriptEnabled", "SimpleDateFormat" })
public class QryPerformance extends BaseActivity implements View.OnClickListener{

	private EditText date;
	
	// This one format both renders the default date and parses the typed date, so both sides use
	// the same yyyy-MM-dd text.
	private SimpleDateFormat sd;
	private Date dateTime;
	private WebView webView;
	private String uri="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qryperformance);
		setModuleTitle(R.string.line_performance, false);
		
        // Must be assigned before initViews, which formats the default date with it.
        sd=new SimpleDateFormat("yyyy-MM-dd");
		
		initViews();
	}
	
	private void initViews() {
		Button back = (Button)this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView)this.findViewById(R.id.sys$tv_title);
		title.setText("绩效考核");
		Button query = (Button)this.findViewById(R.id.sys_search);
		query.setVisibility(View.VISIBLE);
		query.setOnClickListener(this);
		
		date=(EditText) findViewById(R.id.performance_date);
		new DateTimeDialog(this,date,"yyyy-MM-dd");		
		
		webView= (WebView) findViewById(R.id.webview);
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// The default query date is one calendar day before now, and Calendar.add rolls the month
		// and year back when needed.
		dateTime=new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateTime);  
		cal.add(Calendar.DATE, -1);
		dateTime=cal.getTime();
		String st=sd.format(dateTime);
		Toast.makeText(this, st+" 绩效！", Toast.LENGTH_LONG).show();
		
		// The parameters below are appended starting with '&', so the stored URL is joined as-is,
		// with no '?' added.
		uri = CommonUtils.GetHttpUri(QryPerformance.this, "performaneUrl");
		
		webView.loadUrl(uri+"&qryDate="+st+"&loginName="+Session.currUserVO.loginName);//参数 日期与用户账号
		// Without this client, clicked links would leave the app instead of loading in this view.
		webView.setWebViewClient(new PWebViewClient());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the page has history; otherwise the activity handles it
		// normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){  
			webView.goBack(); 
			return true;
		}  
		return super.onKeyDown(keyCode, event);
	}

	private class PWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView that this code has already loaded the URL itself.
			view.loadUrl(url);
			return true;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.sys_search:
			try {
				String st=date.getText().toString();
				if(TextUtils.isEmpty(st)){
					DialogUtil.displayWarning(this, "系统提示", "查询时间不能为空！", false, null);
				}else{
					Date curDate = new Date();
					// Parsing yields midnight of the entered day, so today's date is not after now
					// and passes, while tomorrow's date is rejected.
					Date date = sd.parse(st);
					if(date.after(curDate)){
						DialogUtil.displayWarning(this, "系统提示", "查询时间不能在当前时间之后！", false, null);
					}else{
						webView.getSettings().setJavaScriptEnabled(true);
						Toast.makeText(this, st+" 绩效！", Toast.LENGTH_LONG).show();
						webView.loadUrl(uri+"&qryDate="+st+"&loginName="+Session.currUserVO.loginName);
						webView.setWebViewClient(new PWebViewClient());
					 	new CommonActionRegisterAsyTask().execute("", "PERSONKPI", "IDM_PDA_ANDROID_STATISTICAL_REPORT", "");
					}
				}
			} catch (Exception e) {
				// An unparsable date ends here; it is printed and a warning dialog is shown.
				e.printStackTrace();
				DialogUtil.displayWarning(this, "系统提示", "查询时间格式不正确！", false, null);
			}
			break;
		}
	}

}
