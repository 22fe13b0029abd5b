/*
 * Runs a wired download speed test and shows its progress. On creation it turns Wi-Fi and mobile
 * data off and fills the settings from the intent extras; the start button then builds a BMOptions
 * and passes it with the handler to BandwidthMeterAPI.START. Library notices reach MyHandler
 * either directly or through onNotify, and MyHandler updates the status and rate views and shows a
 * result dialog when a test ends. Confirming that dialog may post an upload of the evaluated speed
 * through TestSpeedQueryAsyTask. The back, return and quit paths re-enable mobile data, and
 * onDestroy stops the test and tears down the PPPoE link.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsTestSpeedParserService;
import com.dradatro.utils.SpinnerCreater;
import com.ralvivan.support.client.hangzhou.BMOptions;
import com.ralvivan.support.client.hangzhou.BandwidthMeterAPI;
import com.ralvivan.support.openapi.ApiInfo;
import com.ralvivan.support.openapi.BandwidthMeterKit;
import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StConst;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The handler-leak lint warning is silenced for MyHandler, an inner class that keeps the activity
 * reachable while messages wait; onDestroy clears its queue.
 */
@SuppressLint("HandlerLeak")
public class ToolsTestSpeedActivity extends BaseActivity implements
		IHandlerLikeNotify {
	
	/**
	 * Static so the upload task and the delayed runnable can read it. Each onCreate overwrites it,
	 * it falls back to "" when the extra is absent, and an empty value skips the upload.
	 */
	public static String mainSn;//主键ID
	/**
	 * Compared against two fixed codes before uploading; the "" default matches neither.
	 */
	private static String businessCode = "";//业务标识
	
	private Button backBtn;
	
	private Spinner chooseSpinner, chooseRouteSpinner;
	private TextView statusTextView,currentTextView,
		maximumTextView,averageTextView;
	private EditText timeoutEditText,pppoePWDEditText,pppoeUserEditText;
	private Button startButton, stopButton, quitButton;
	
	
	private MyHandler handler;
	/**
	 * Used only in onCreate to switch Wi-Fi off; nothing in this class turns Wi-Fi back on.
	 */
	private static WifiManager wifiManager;
	/**
	 * Latest rate report from the library. Each progress report replaces it, the end notice
	 * replaces it again, and the result dialog and the upload read it.
	 */
	private BandwidthMeterKit reportKit;
	
	private BMOptions options;
	/**
	 * Kept within 6..20 by the start button, with 10 as the default and fallback; the time-up
	 * dialog title shows it.
	 */
	private int stopTimeout;
	private String downloadURL,applyRate = "";
	/**
	 * True means a PPPoE dial with the user and password, false means DHCP; route spinner position
	 * 0 sets it true.
	 */
	private boolean isBridge;
	private String pppoeUser = "";
	private String pppoePWD = "";
	
	/**
	 * Once set, later stopped, ended and error notices leave the views and dialogs alone.
	 */
	private boolean isQuit = false;
	/**
	 * Whether eth0 was up when the screen opened; onDestroy disables eth0 only when it was not.
	 */
	private boolean isEthernetWorking = false;
	/**
	 * Sampled before mobile data is switched off, then reset to false each time the start button
	 * switches it off.
	 */
	private boolean mobileState = false;
	Uri uri = Uri.parse("content://telephony/carriers");
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.dradatro.R.layout.bm_activity);
		setModuleTitle(com.dradatro.R.string.test_speed, false);

		backBtn = (Button) this.findViewById(R.id.sys$btn_return);

		this.backBtn.setOnClickListener(new View.OnClickListener() {// 返回

					public void onClick(View v) {
						// Mobile data is re-enabled only when it is not connected, so a link that
						// is already up is left alone.
						if (!getMobileState()) {
							setMobileDataStatus(ToolsTestSpeedActivity.this, true);
						}								
						// eth0 is touched only on platforms the library reports as compatible, and
						// only when it is up.
						if(ApiInfo.isPlatformCompatible()){
							if (BandwidthMeterAPI.IS_ETH0_ENABLED())
								BandwidthMeterAPI.DISABLE_ETH0();	
						}
						finish();
					}
				});
		
		this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (this.wifiManager.isWifiEnabled()) {
			this.wifiManager.setWifiEnabled(false);
		}
		
		// Read before mobile data is switched off, so it holds the state the device had on entry.
		mobileState = getMobileState();
		setMobileDataStatus(this, false);//关闭移动数据
		
		// Each extra falls back to "" when absent, so the later length, isEmpty and equals checks
		// need no null guards.
		this.applyRate = getIntent().getStringExtra("applyRate") == null ? "" : getIntent().getStringExtra("applyRate");
		this.pppoeUser = getIntent().getStringExtra("pppoeUserName") == null ? "" : getIntent().getStringExtra("pppoeUserName");
		this.pppoePWD = getIntent().getStringExtra("pppoeUserPwd") == null ? "" : getIntent().getStringExtra("pppoeUserPwd");		
		this.mainSn = getIntent().getStringExtra("mainSn") == null ? "" : getIntent().getStringExtra("mainSn");
		ToolsTestSpeedActivity.businessCode = getIntent().getStringExtra("businessCode") == null ? "" : getIntent().getStringExtra("businessCode");
		
		this.statusTextView = (TextView) this.findViewById(R.id.main_status);
		this.currentTextView = (TextView) this.findViewById(R.id.main_current);
		this.maximumTextView = (TextView) this.findViewById(R.id.main_maximum);
		this.averageTextView = (TextView) this.findViewById(R.id.main_average);
		// The rate views start as their label plus the "none" text, and an ended test resets them
		// to that.
		this.averageTextView.setText(this.getString(R.string.text_average)
				+ this.getString(R.string.text_none));
		this.currentTextView.setText(this.getString(R.string.text_current)
				+ this.getString(R.string.text_none));
		this.maximumTextView.setText(this.getString(R.string.text_maximum)
				+ this.getString(R.string.text_none));
		
		this.timeoutEditText = (EditText)this.findViewById(R.id.settings_timeout);
		this.pppoeUserEditText = (EditText)this.findViewById(R.id.settings_pppoe_user);
		this.pppoePWDEditText = (EditText)this.findViewById(R.id.settings_pppoe_pwd);
		this.chooseSpinner = (Spinner)this.findViewById(R.id.settings_choose_file);
		
		
		
		this.stopTimeout = 10;
		// downloadURL comes from a string resource and is passed unchanged into every BMOptions.
		this.downloadURL = this.getString(R.string.default_download_url);
		this.isBridge = false;
		
		this.timeoutEditText.setText("" +  this.stopTimeout );
		this.pppoeUserEditText.setText(pppoeUser);
		this.pppoePWDEditText.setText(pppoePWD);
		
		
		// Spinner indexes are 0 for the default file and 1..5 for the 1, 2, 4, 10 and 20 entries,
		// which the applyRate mapping below selects.
		new SpinnerCreater<String>(this,chooseSpinner,new String[]{
				this.getString(R.string.file_default),
				this.getString(R.string.file_1),
				this.getString(R.string.file_2),
				this.getString(R.string.file_4),
				this.getString(R.string.file_10),
				this.getString(R.string.file_20),
		});		
		if(!TextUtils.isEmpty(applyRate)){
			// applyRate is expected as a number with an optional "Mbps" or "M" suffix, e.g. "10Mbps"
			// -> 10 -> index 4, a fault bill's "100M" -> 100. Exact 1, 2, 4 and 10 pick their own
			// entries, 20 and above pick the last, any other value such as 8, and an empty rate,
			// fall back to index 3.
			int rate=Integer.parseInt(applyRate.replace("Mbps", "").replace("M", ""));
			if(rate==1){
				this.chooseSpinner.setSelection(1);
			}else if(rate==2){
				this.chooseSpinner.setSelection(2);
			}else if(rate==4){
				this.chooseSpinner.setSelection(3);
			}else if(rate==10){
				this.chooseSpinner.setSelection(4);
			}else if(rate>=20){
				this.chooseSpinner.setSelection(5);
			}else{
				this.chooseSpinner.setSelection(3);
			}
		}else{
			this.chooseSpinner.setSelection(3);
		}
		

		
		this.chooseRouteSpinner = (Spinner)this.findViewById(R.id.settings_choose_route);
		new SpinnerCreater<String>(this,chooseRouteSpinner,new String[]{
				this.getString(R.string.brige),
				this.getString(R.string.route),
		});
		// Position 0 is the bridge entry; the listener below maps a selection there to isBridge
		// true.
		if(!this.isBridge){
			this.chooseRouteSpinner.setSelection(0);
		}
		this.chooseRouteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 means bridge (PPPoE) and any other position means route (DHCP); the
				// PPPoE fields can be edited only in bridge mode.
				if(arg2!=0){
					isBridge = false;
				}else{
					isBridge = true;
				}
				pppoePWDEditText.setEnabled(isBridge);
				pppoeUserEditText.setEnabled(isBridge);	
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// With no selection the screen falls back to bridge mode.
				isBridge = true;
				
			}
		});
		
		// Created here on the main thread, before the start button can hand it to START, so its
		// messages run where views may be touched.
		this.handler = new MyHandler(this);
		if (ApiInfo.isPlatformCompatible()) {
			// Records the eth0 state on entry for onDestroy; on incompatible platforms it stays
			// false.
			this.isEthernetWorking = BandwidthMeterAPI.IS_ETH0_ENABLED();
		}		
		
		
		this.startButton = (Button) this.findViewById(R.id.button_start);
		this.stopButton = (Button) this.findViewById(R.id.button_stop);
		this.quitButton = (Button) this.findViewById(R.id.button_quit);
		
		this.startButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {		
				String toastString = "";
				// Mobile data is switched off again before each run, since a dialog confirm or an
				// earlier exit path may have re-enabled it.
				if(getMobileState()){
					setMobileDataStatus(ToolsTestSpeedActivity.this, false);//关闭移动数据
					mobileState = false;
				}				
				// In bridge mode the trimmed credentials are written back to the fields. An empty
				// one clears both fields, shows an error and returns before the start button is
				// disabled.
				if(isBridge){	
					pppoeUser = pppoeUserEditText.getText().toString().trim();
					pppoePWD = pppoePWDEditText.getText().toString().trim();
					pppoeUserEditText.setText(pppoeUser);
					pppoePWDEditText.setText(pppoePWD);
					if (pppoeUser.length() < 1 || pppoePWD.length() < 1) {
						statusTextView.setText(getString(com.dradatro.R.string.status_error_bad_pppoe_string));
						pppoeUserEditText.setText("");
						pppoePWDEditText.setText("");
						return;
					}
				}
				// After this point start is re-enabled only by stop, a DHCP or PPPoE failure, an
				// ended test or an error notice.
				startButton.setEnabled(false);	
				try{
					// Text that is not a number, or one outside 6..20, falls back to 10 with a
					// toast; for example "25" throws, gives 10 and is written back, while "8" is
					// kept.
					stopTimeout = Integer.parseInt(timeoutEditText.getText().toString());
					if(stopTimeout < 6 || stopTimeout > 20){
						throw new NumberFormatException();
					}
				}catch(Exception e){
					toastString = getString(R.string.settings_timeout_error);
					stopTimeout = 10;
				}
				
				timeoutEditText.setText("" + stopTimeout);
				

				// An empty toast text means the timeout was valid, so no toast appears.
				if(toastString.length() > 10)
					Toast.makeText(ToolsTestSpeedActivity.this,toastString,Toast.LENGTH_LONG).show();
						
				// On compatible platforms a disabled eth0 shows the enable-ethernet status instead
				// of a connect message, but START is still called.
				if (ApiInfo.isPlatformCompatible()) {
					if (!BandwidthMeterAPI.IS_ETH0_ENABLED()) {
						statusTextView.setText(getString(com.dradatro.R.string.status_enable_ethernet));
					} else  if(isBridge){
						statusTextView.setText(getString(com.dradatro.R.string.status_pppoe_connect));
					} else {
						statusTextView.setText(getString(com.dradatro.R.string.status_dhcp_connect));
					}
				}else{
					if(isBridge){
						statusTextView.setText(getString(com.dradatro.R.string.status_pppoe_connect));
					} else {
						statusTextView.setText(getString(com.dradatro.R.string.status_dhcp_connect));
					}
				}
					
				
				// A new BMOptions is built for each run. In DHCP mode the user and password still
				// hold whatever was last set, from the intent or an earlier bridge run.
				options = new BMOptions();
				options.setUser(pppoeUser);
				options.setPwd(pppoePWD);
				options.setTimeout(stopTimeout);
				options.setUrl(downloadURL);
				options.setBridge(isBridge);
				// Stop becomes enabled only when a DHCP or PPPoE success message reaches the
				// handler.
				BandwidthMeterAPI.START(options, handler);
			}
		});

		
		this.stopButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				// Start is re-enabled at once, before the library confirms the stop through its
				// stopped notice.
				stopButton.setEnabled(false);		
				startButton.setEnabled(true);
				statusTextView.setText(getString(com.dradatro.R.string.status_stopping));
				BandwidthMeterAPI.STOP();
			}
		});
		
		// Stop stays off until a connection succeeds.
		this.stopButton.setEnabled(false);
		
		
		this.quitButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				BandwidthMeterAPI.STOP();
				// isQuit is set before any queued notice can be handled, because those run later
				// on this same thread and then skip their view work.
				isQuit = true;
				if(!getMobileState()){
					setMobileDataStatus(ToolsTestSpeedActivity.this, true);//开启移动数据
				}
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press does the cleanup; returning super lets the
		// activity close as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!getMobileState()) {
				setMobileDataStatus(ToolsTestSpeedActivity.this, true);// 开启移动数据
			}
			if(ApiInfo.isPlatformCompatible()){
				if (BandwidthMeterAPI.IS_ETH0_ENABLED())
					BandwidthMeterAPI.DISABLE_ETH0();	
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNotify(int what,int arg1,int arg2,Object obj) {
		// Repackages a library callback as a message with the same what, arg1, arg2 and obj, so
		// that MyHandler handles it on the main thread.
		this.handler.sendMessage(this.handler.obtainMessage(what, arg1, arg2,obj));
	}
	
	@Override
	protected void onDestroy() {
		// Set as the quit button sets it, so the stop and end notices that come after the screen
		// is gone skip their UI and dialog work.
		isQuit = true;
		BandwidthMeterAPI.STOP();
		if(ApiInfo.isPlatformCompatible()){
			// PPPoE is disconnected whether or not this screen dialled it.
			BandwidthMeterAPI.DISCONN_PPPOE();
		}
		if(!this.isEthernetWorking&&ApiInfo.isPlatformCompatible()){
			BandwidthMeterAPI.DISABLE_ETH0();
		}
		// An upload still waiting to start is dropped with the screen.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * 获取移动状态
	 * @return 移动网络是否已连接
	 */
	private boolean getMobileState() {
		// Reads the TYPE_MOBILE network info; a null result, as on devices without that network
		// type, counts as not connected.
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile != null && mobile.isConnected();
	}

	/**
	 * 设置移动数据网络开启或关闭状态
	 * @param context
	 * @param enabled
	 */
	public void setMobileDataStatus(Context context, boolean enabled) {
		// Reaches the hidden setMobileDataEnabled(boolean) on the ConnectivityManager's mService
		// object by reflection. It returns nothing, so callers cannot tell whether the switch took
		// effect.
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);		
		// ConnectivityManager类  
        Class<?> conMgrClass = null;  
        // ConnectivityManager类中的字段  
        Field iConMgrField = null;  
        // IConnectivityManager类的引用  
        Object iConMgr = null;  
        // IConnectivityManager类  
        Class<?> iConMgrClass = null;  
        // setMobileDataEnabled方法  
        Method setMobileDataEnabledMethod = null;  
        // Any failure in the lookup or the call is only printed, and the data state stays as it
        // was.
        try {  
            // 取得ConnectivityManager类  
            conMgrClass = Class.forName(conMgr.getClass().getName());    
            // 取得ConnectivityManager类中的对象Mservice  
            iConMgrField = conMgrClass.getDeclaredField("mService");    
            // 设置mService可访问  
            iConMgrField.setAccessible(true);    
            // 取得mService的实例化类IConnectivityManager  
            iConMgr = iConMgrField.get(conMgr);  
            // 取得IConnectivityManager类  
            iConMgrClass = Class.forName(iConMgr.getClass().getName());  
            // 取得IConnectivityManager类中的setMobileDataEnabled(boolean)方法  
            setMobileDataEnabledMethod = iConMgrClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);  
            // 设置setMobileDataEnabled方法是否可访问   
            setMobileDataEnabledMethod.setAccessible(true);  
            // 调用setMobileDataEnabled方法   
            setMobileDataEnabledMethod.invoke(iConMgr, enabled);      
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }  
	}

	/**
	 * Holds the activity so that its handlers can reach its views and fields directly.
	 */
	private class MyHandler extends Handler{
		private ToolsTestSpeedActivity activity;
		public MyHandler(ToolsTestSpeedActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Messages are routed by what; any other code reaches only the base handleMessage.
			switch(msg.what){
			case 170: // 测速过程通知
				this.testRecverHandler(msg);
				break;
			case 162: // PPPoE拨号结果
				this.pppoeHandler(msg);
				break;
			case 163: // DHCP结果
				this.dhcpHandler(msg);
				break;
			}
			super.handleMessage(msg);
		}
		
		private void dhcpHandler(Message msg){
			// arg1 0 enables stop and shows success, -1 shows the library's own text from obj and
			// restores start, and any other value changes nothing.
			switch(msg.arg1){
			case 0: // 成功
				this.activity.startButton.setEnabled(false);
				this.activity.stopButton.setEnabled(true);
				this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_dhcp_sccuess));
				break;
			case -1: // 失败
				this.activity.statusTextView.setText((String)msg.obj);
				this.activity.startButton.setEnabled(true);
				this.activity.stopButton.setEnabled(false);
				break;
			}
		}
		
		private void pppoeHandler(Message msg){
			switch(msg.arg1){
			case 0: // 成功
				this.activity.startButton.setEnabled(false);
				this.activity.stopButton.setEnabled(true);
				this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_pppoe_sccuess));
				break;
			case -1: // 失败
				// arg2 indexes StConst.PPPOE_ERROR_DESCRIPTIONS, so it must lie within that array.
				this.activity.statusTextView.setText("PPPoE " + StConst.PPPOE_ERROR_DESCRIPTIONS[msg.arg2]);				
				this.activity.startButton.setEnabled(true);
				this.activity.stopButton.setEnabled(false);
				break;
			}
		}
		
		private void testRecverHandler(Message msg){
			// arg1 picks the kind of notice and arg2 picks the sub-case within it.
			switch(msg.arg1){
			case 1: //测速进行中的推送
				switch(msg.arg2){
				case 1: //正在建立连接
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_build)+"...");

					break;

				case 2: //测速第一阶段
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_started_stage1));
					
					break;				
				case 3: //测速第二阶段
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_started_stage2));
					
					break;
				case 5: //速率报告
					// obj must be a BandwidthMeterKit here; bit display is switched on before its
					// three strings are read.
					this.activity.reportKit = (BandwidthMeterKit) msg.obj;
					this.activity.reportKit.setBitShow(true);
					this.activity.currentTextView.setText(this.activity.getString(R.string.text_current) + this.activity.reportKit.getCurrString());
					this.activity.averageTextView.setText(this.activity.getString(R.string.text_average) + this.activity.reportKit.getAvgString());
					this.activity.maximumTextView.setText(this.activity.getString(R.string.text_maximum) + this.activity.reportKit.getMaxString());
					break;
				}
				break;
			case 2: //测速已停止
				// After quitting, the stopped text is kept off the screen.
				if(!this.activity.isQuit){
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_stopped));
				}
				break;
			case 3: //测速结束
				if(this.activity.isQuit)
					break;
				this.activity.startButton.setEnabled(true);
				this.activity.stopButton.setEnabled(false);
				// The final report in obj replaces the last progress one, and both the dialog and
				// the upload read this kit.
				this.activity.reportKit = (BandwidthMeterKit) msg.obj;
				String titleString = null;
				// Only the time-up, file-too-small and forced-stop endings set a title; any other
				// arg2 skips the dialog and leaves the rate views as they were.
				switch(msg.arg2){
				case 1: //测速时间到
					titleString = String.format(this.activity.getString(com.dradatro.R.string.end_with_time_up),
							this.activity.stopTimeout);
				break;
				case 2: //下载文件过小
					titleString = this.activity.getString(com.dradatro.R.string.end_by_file_too_small);
				break;
				case 3: //强制停止
					titleString = this.activity.getString(com.dradatro.R.string.end_by_force);
				break;
				}
				// The live rate views are reset to "none", and the dialog shows the kit's average,
				// maximum and evaluation strings instead.
				if(titleString != null ){
					this.activity.currentTextView.setText(this.activity.getString(R.string.text_current)+ this.activity.getString(com.dradatro.R.string.text_none));
					this.activity.averageTextView.setText(this.activity.getString(R.string.text_average) + this.activity.getString(com.dradatro.R.string.text_none));
					this.activity.maximumTextView.setText(this.activity.getString(R.string.text_maximum) + this.activity.getString(com.dradatro.R.string.text_none));
					final AlertDialog.Builder aBuilder = new AlertDialog.Builder(this.activity);
					aBuilder.setTitle(titleString);
					aBuilder.setMessage(String.format("%s %s\n%s %s\n%s %s",
					this.activity.getString(R.string.text_average),
					this.activity.reportKit.getAvgString(),
					this.activity.getString(R.string.text_maximum),
					this.activity.reportKit.getMaxString(),
					this.activity.getString(R.string.text_evaluation),
					this.activity.reportKit.getEvaString()));				
					
					aBuilder.setPositiveButton(this.activity.getString(com.dradatro.R.string.confirm), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// After confirming, mobile data is re-enabled only if it is not
							// connected.
							if (!getMobileState()) {
								setMobileDataStatus(MyHandler.this.activity, true);// 开启移动数据
							}
							// The upload is posted to start 3 seconds later, the screen free meanwhile.
							MyHandler.this.postDelayed(new Runnable() {
								@Override
								public void run() {
									/** 测速上报*/
									if( (!("").equals(mainSn) ) && ("IDB_SVR_TEL97".equals(businessCode)||"IDB_SVR_USR".equals(businessCode)) ){//宽带业务的测速完毕上报
										AlertDialog dialog =aBuilder.show();
										dialog.dismiss();	
										// The kit's evaluation string is sent as the downlink
										// rate.
										new TestSpeedQueryAsyTask(MyHandler.this.activity).execute(MyHandler.this.activity.reportKit.getEvaString());
									}else{
										AlertDialog dialog =aBuilder.show();
										dialog.dismiss();	
									}
								}
							}, 3000);
							
						}
					});
					// This is the dialog the user confirms; it is separate from the one the
					// delayed runnable shows and dismisses.
					aBuilder.create().show();
				}
				
				break;
			case 4: //发生异常时回调
				// After quitting, error notices leave the buttons and the status alone.
				if(this.activity.isQuit)
					break;
				this.activity.startButton.setEnabled(true);
				this.activity.stopButton.setEnabled(false);
				// arg2 picks the error text, and any unlisted code shows the generic
				// stopped-with-error text.
				switch(msg.arg2){
				case 4: //联接超时
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_connection_timeout));
				break;
				case 2: //试图停止一个未启动的测速操作
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_not_started));
				break;
				case 1: //试图启动一个已启动的测速操作
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_already_working));
				break;
				case 3: //http连接的响应码非正常值
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_bad_response_code));
				break;
				case 7: //联接失败，连接超时次数过多
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_too_many_timeout));
				break;
				default:
					this.activity.statusTextView.setText(this.activity.getString(com.dradatro.R.string.status_error_stopped));						
				break;
				}
				
				
				break;
			}
		}
	}
	
	/**
	 * Builds a request from mainSn, businessCode, the current user and the evaluated speed, calls
	 * IDA_UPDATE_OPERATE_BAND through WsCaller with ToolsTestSpeedParserService, and reports the
	 * outcome in a warning dialog.
	 */
	private class TestSpeedQueryAsyTask extends CommonBaseAsyTask{
		String evaSpeed="";

		public TestSpeedQueryAsyTask(Activity activity) {
			// Stores the activity in an inherited field, which showView uses for its dialogs.
			this.activity=activity;
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			// params[0] must be present; it is the evaluation string passed in by the dialog's
			// runnable.
			evaSpeed = params[0];
			TemplateData date = new TemplateData();
			// Session.currUserVO must be set, since its userId serves both as a request field and
			// as the caller id; remark and upLinkRate go out empty.
			date.putString("userId", Session.currUserVO.userId);
			date.putString("mainSn", mainSn);
			date.putString("businessCode", businessCode);
			date.putString("remark", "");
			date.putString("upLinkRate", "");
			date.putString("downLinkRate", evaSpeed);
			BaseWsResponse response = new WsCaller<>(date,
					Session.currUserVO.userId, new ToolsTestSpeedParserService()).invoke("IDA_UPDATE_OPERATE_BAND");
			return response;
		
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" in the parsed response map counts as success, and the warning's
			// button then finishes the activity. Any other status leaves the screen open so the
			// user can test again.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示","数据更新成功！" , false,new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						finish();
					}
					
				});
			}else{		
				DialogUtil.displayWarning(activity, "系统提示", "数据更新失败，请重新测速", false, null);
			}
		}
		
	}
 
}
