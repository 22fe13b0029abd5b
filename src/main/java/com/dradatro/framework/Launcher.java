/*
 * Acts as the startup activity: it signs the user in, checks for an upgrade, and then opens the
 * main screen. onCreate reads credentials, a target activity name and an optional user object from
 * the incoming bundle. With a user object it goes straight to systemUpdate. Otherwise it either
 * hands off to Login or runs LoginAsyTask, whose result also feeds systemUpdate. systemUpdate
 * offers an upgrade when the server version is newer; if not, it may run the first data
 * initialisation or start DataUpdateService, and then ends in gotoIndex. gotoIndex opens the
 * requested activity, the list layout or Index, and adds a home-screen shortcut once.
 */
package com.dradatro.framework;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.DataManager;
import com.dradatro.framework.base.DataUpdateService;
import com.dradatro.framework.base.ExitSystemManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.pushnotification.bo.PushNotificationService;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;

import java.util.List;

public class Launcher extends BaseActivity {

	private LinearLayout loadingAnimate;
	private TextView tipView;
	/**
	 * Kept so gotoIndex and the upgrade path can forward the original extras unchanged.
	 */
	private Bundle intentBundle;
	private String loginName;
	private String password;
	private String activityName;
	private String imsiId;
	private String imeiId;
	private String phoneNum;
	/**
	 * Shared by onCreate (reading stored users) and LoginAsyTask (local lookup and login).
	 */
	private UserBO userbo = new UserBO(null);
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		
		setContentView(GlobalInfo.getResourceId("sys_launcher", "layout"));
		
		tipView = (TextView) findViewById(GlobalInfo.getResourceId("tip", "id"));
		imsiId = GlobalInfo.getIMSINumber(this);
		imeiId = GlobalInfo.getIMEINumber(this);
		phoneNum = GlobalInfo.getTelephoneNumber(this);
		UserVO userVO = null;
		Bundle bundle = getBundle();
		
		if(bundle!=null) {
			intentBundle = bundle;
			loginName = bundle.getString("loginName");
			password = bundle.getString("password");
			activityName = bundle.getString("dradatro.activityName");
			userVO = (UserVO)bundle.getSerializable("dradatro.userVO");
		}
		
		getUIComponent(GlobalInfo.isGrid());
		
		// A user object in the bundle means the caller is already signed in, so login is skipped
		// and the push alarm is not set up on this path.
		if(userVO !=null) {
			systemUpdate(userVO.getVersion(getPackageName()));
		}else {
			// Auto-login is only considered when the feature is enabled and no login name arrived
			// in the bundle; in every other case LoginAsyTask runs with whatever credentials are
			// present.
			if(GlobalInfo.isAutoLogin()&&TextUtils.isEmpty(loginName)){
				if (GlobalInfo.getBooleanSharedPre("sys_autoLogin", false )){
					List<UserVO> list = userbo.getAll();	
					if (list!=null && list.size()>0){
						// The first stored user supplies the credentials, matching the account
						// Login pre-fills.
						loginName = list.get(0).loginName;
						password = list.get(0).password;
					}else{
						Intent intent = new Intent(this, Login.class);
						startActivity(intent);
						// Each early exit to Login still sets up the push alarm before returning.
						PushService();
						return;
					}
				}else{
					Intent intent = new Intent(this, Login.class);
					startActivity(intent);
					PushService();
					return;
				}	
			}
			new LoginAsyTask().execute();
			PushService();
		}
	}
	
	private void PushService(){
		// Turns the push alarm on or off from the "sys_push_switch" preference, which defaults to
		// off.
		PushNotificationService pushService = new PushNotificationService(Session.getSession());
		Boolean switcher = GlobalInfo.getBooleanSharedPre("sys_push_switch", false);
		pushService.alarmSwitch(switcher);
	}
	
	private void addShortCut(){
		// The "dradatro.shortCut" flag, set right after the broadcast, ensures the shortcut is
		// requested once; integrated mode never requests it.
		if(!isAddShortCut()){
	        Intent shortcutIntent = new Intent("android.intent.action.MAIN");
	        shortcutIntent.setClassName(this, getClass().getName());
	        shortcutIntent.addCategory("android.intent.category.LAUNCHER");
	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        
	        Intent installIntent = new Intent();
	        installIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
	        Parcelable icon = Intent.ShortcutIconResource.fromContext(this, GlobalInfo.getResourceId("sys_icon", "drawable"));
	        
	        installIntent.putExtra("android.intent.extra.shortcut.NAME", GlobalInfo.getString("app_name"));
	        installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
	        // Legacy launcher broadcast; the shortcut reopens this activity as a launcher entry.
	        installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	        sendBroadcast(installIntent);
	        GlobalInfo.setBooleanSharedPre("dradatro.shortCut", true);
		}
    }
	
	private boolean isAddShortCut(){
		if (GlobalInfo.isIntegrated()){
			return true;
		}
		
		return GlobalInfo.getBooleanSharedPre("dradatro.shortCut", false);
	}
	
	@Override
	public void onBackPressed() {
		new ExitSystemManager(this, GlobalInfo.getString("sys_exit_title")).exitCallBack();
		
	}
	
	@Override
	public boolean isLoginFilte() {
		return false;
	}
	
	/**
	 * 如果是宫格布局，就显示loading动画
	 * @param isShow
	 */
	private void getUIComponent(Boolean isShow){
		if(isShow){
			loadingAnimate = (LinearLayout) findViewById(GlobalInfo.getResourceId("logo", "id"));
			
			loadingAnimate.setBackgroundResource(GlobalInfo.getResourceId("sys_ani_loading", "anim"));
			
			// Starting is delayed 50 ms until after onCreate, because an AnimationDrawable started
			// before its view is attached to a window may not run.
			new Handler().postDelayed(new Runnable() {
					
				@Override
				public void run() {
					AnimationDrawable animation = (AnimationDrawable) loadingAnimate.getBackground();				
					animation.start();
				}
			}, 50);
		}
	}
	
	private class LoginAsyTask extends AsyncTask<String, String, BaseWsResponse>{

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			publishProgress(getString(GlobalInfo.getResourceId("sys_logining", "string")));
			// When another activity is requested and only a login name was given, the password
			// comes from the locally stored account; if that account is missing, a fault response
			// is returned without calling login.
			if(!TextUtils.isEmpty(activityName)&&TextUtils.isEmpty(password)){
			    final UserVO userVO = userbo.findByLoginName(loginName);
			    if(userVO==null) {
			    	BaseWsResponse response = new BaseWsResponse();
			    	response.setFaultDesc(getString(GlobalInfo.getResourceId("sys_login_noLocalAccount", "string")));
			    	return response;
			    }
			    password = userVO.password;
			}
			final BaseWsResponse response = userbo.login(loginName, password, imsiId, imeiId, phoneNum);
			
			return response;
		}
		
		@Override
		protected void onProgressUpdate(String... params) {
			tipView.setText(params[0]);
		}
		
		@Override
		protected void onPostExecute(final BaseWsResponse response) {
			tipView.setText("");
			final UserVO userVO;	
			if( response != null ){
				// A "userVO" entry in the response map signals success; without it, the fault
				// description is appended to the failure message.
				userVO = (UserVO)response.getHashMap().get("userVO");
				if(userVO != null)
					systemUpdate(userVO.getVersion(getPackageName()));
				else    
					loginFailt(GlobalInfo.getString("sys_login_fail")+response.getFaultDesc());
			}	
			else {
				loginFailt(GlobalInfo.getString("sys_login_fail")+ GlobalInfo.getString("sys_unknown_error"));
			}	
		}
	}
	
	private void loginFailt(String message) {
		// Confirming the error opens Login; this activity is not finished here.
		DialogUtil.displayError(this, message, new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Launcher.this, Login.class);
				startActivity(intent);
			}
		});
	}
	
	
	private void gotoIndex(){
		
		if(!TextUtils.isEmpty(activityName)){
			try {
				// A class name that cannot be loaded falls back to Index instead of failing.
				Intent intent = new Intent(this, Class.forName(activityName));
				if(intentBundle!=null) intent.putExtras(intentBundle);
				startActivity(intent);
				Logger.debug("Launcher类，activityName不为空, 跳转到 activityName类");
			} catch (ClassNotFoundException e) {
				Intent intent = new Intent(this, Index.class);
				startActivity(intent);
			}
		}else if(!GlobalInfo.isGrid()){
			Logger.debug("Launcher类，选择列表布局, 跳转到列表布局");
			// In list mode the login callback takes over navigation.
			new LoginSystemCallBack(this).callBack();			
		}else {
			Intent intent = new Intent(this, Index.class);
			startActivity(intent);
		}
		addShortCut();
		// Launcher closes only in grid mode; in list mode it stays on the back stack.
		if(GlobalInfo.isGrid()) finish();
	}
	
	private void systemUpdate(final Version version) {
		// Example: local version 3 and server version 4 shows the upgrade dialog; a null version,
		// or an equal or lower one, continues startup.
		if (version != null && Session.localVersion < version.version) {
			softwareUpdate(version);
		} else {
			// With no network, data initialisation and the update service are both skipped.
			if(!GlobalInfo.getNetWorkStatus()) {
				gotoIndex();
			}else {
				// 删除已下载 的软件目录
				FileUtils.deleteDirByState("software");
				
				// "0" asks for first-time data loading; a missing key counts as "1", so
				// initialisation only runs when the preference was explicitly set to "0". The flag
				// is reset right after initData is started, and DataUpdateHandler continues to
				// gotoIndex.
				if("0".equals(GlobalInfo.getStringSharedPre("sys_is_init", "1"))) {
					DataManager dataManager = new DataManager(new DataUpdateHandler());
				    dataManager.initData();
					GlobalInfo.setStringSharedPre("sys_is_init", "1");
				}else {				
					this.startService(new Intent(this, DataUpdateService.class));
					gotoIndex();
				}
			}
		}
	}
	
	private void softwareUpdate(final Version version){
		String versionDesc = version.versionDesc;
		if(TextUtils.isEmpty(versionDesc)) versionDesc = GlobalInfo.getString("sys_upgrade_immediately");
		DialogUtil.displayResizeableQuestion(this, GlobalInfo.getString("sys_discover_newVersion"), versionDesc, 200, GlobalInfo.getString("upgrade"), new View.OnClickListener() {
										
			@Override
			public void onClick(View v) {
				new SoftwareManager(Launcher.this).upgrade(intentBundle, version);												
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Declining: with compatibleVersion 4 and local version 3 the app exits; if the
				// local version is at least the compatible one, startup continues.
				if(version.compatibleVersion >Session.localVersion) {
					BaseActivity.exit();
				}else {
					gotoIndex();
					finish();
				}													
			}
		});
		
	}
	
	private class DataUpdateHandler extends BaseTaskHandler<String, String> {
			@Override
			public void doProgressUpdate(String... params) {	
				tipView.setText(params[0]);			
			}
			@Override
			public void doPostExecute(String result) {
				// An empty result means initialisation succeeded; any other text is shown as a
				// warning before the app continues to the main screen anyway.
				if(TextUtils.isEmpty(result)) {
					gotoIndex();
					
				}else {					
					DialogUtil.displayWarn(Launcher.this, result, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoIndex();						
						}
					});
				}
			}
	}
}
