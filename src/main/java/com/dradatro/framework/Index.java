/*
 * Serves as the app's home screen, and starts a configured menu entry automatically once it is
 * created. In grid mode onCreate builds the button and grid layout and may show the last error
 * report before running the login callback. In the other mode it only runs that callback. After
 * either branch, gotoActivity looks up the start menu entry saved in settings and launches it. The
 * static obj field holds the most recently created instance. Back presses go to
 * DisplayUtil.showIcon instead of closing, and the two image buttons open the logout and exit
 * dialogs.
 */
package com.dradatro.framework;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dradatro.framework.base.BaseSquareActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.system.SettingHelper;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.DisplayUtil;

public class Index extends BaseSquareActivity implements View.OnClickListener{

	private ImageButton _btn_logout = null;
	private ImageButton _btn_exit = null;
	private NotificationManager notifyMg;
	/**
	 * Set at the end of every onCreate, so it refers to the latest Index instance, not necessarily
	 * the one currently visible.
	 */
	public static Activity obj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!GlobalInfo.isGrid()) {
			new LoginSystemCallBack(this).callBack();			
		}else {
			setContentView(GlobalInfo.getResourceId("sys_index", "layout"));
			initUI();
			setModuleTitle(GlobalInfo.getResourceId("title_sys_app", "string"), true);
			displayGridView(null);
		
			// Both conditions must hold: the feature flag and the stored "sys_report_error"
			// preference (default false); the last stored error text is then passed to the report
			// UI.
			if(GlobalInfo.isPopErrorRep() && GlobalInfo.getBooleanSharedPre("sys_report_error", false)) {
				UEHandler.getIntan().popErrorReportUi(GlobalInfo.getStringSharedPre("sys_last_error", null));
			} 
			new LoginSystemCallBack(this).callBack();	
		}
		// Runs in both layout modes, after the login callback, so a configured start entry opens
		// on top of the home screen.
		gotoActivity();
		Logger.debug("Index--->onCreate()");
		obj = this;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void gotoActivity(){
		// An empty or unset INDEX_VIEW setting skips everything, as does a code with no matching
		// menu record.
		String code = SettingHelper.getSetting(SettingHelper.INDEX_VIEW);
		if(!TextUtils.isEmpty(code)){
			final MenuVO menuVO = new MenuBO().findByCode(code);
			if(menuVO!=null){
				try {
					// linkOut "1" means another app: linkUri "pkg@.Cls" splits into package "pkg"
					// and class "pkg.Cls", since linkUri[1] is appended to linkUri[0].
					if ("1".equals(menuVO.linkOut)) {
						String[] linkUri = menuVO.linkUri.split("@");
						Intent intent = new Intent();
						intent.putExtra("menuVO", menuVO);
						// User object, login name and password are attached only when the target
						// package is signed with the same certificate as this app.
						if (getPackageManager().checkSignatures(getPackageName(), linkUri[0]) == PackageManager.SIGNATURE_MATCH) {
							intent.putExtra("dradatro.userVO", Session.currUserVO);
							intent.putExtra("loginName", Session.currUserVO.loginName);
							intent.putExtra("password", Session.currUserVO.password);
						}
						intent.setComponent(new ComponentName(linkUri[0], linkUri[0] + linkUri[1]));
						startActivity(intent);
					} else if(!"1".equals(menuVO.linkTarget)){
						if(menuVO.linkUri.indexOf("@")>-1){
							String[] linkUri = menuVO.linkUri.split("@");
							
							Intent intent = new Intent();
							intent.putExtra("menuVO", menuVO);
							intent.setComponent(new ComponentName(linkUri[0], linkUri[0] + linkUri[1]));
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.putExtra("menuVO", menuVO);
							intent.setComponent(new ComponentName(this, menuVO.linkUri));
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					// Any failure, such as the other app not being installed, offers installation
					// when the entry points at an external package; every other case is logged and
					// shown as a toast.
					if ("1".equals(menuVO.linkOut)&& menuVO.linkUri.indexOf("@")>-1) {
						DialogUtil.displayQuestion(this, GlobalInfo.getString("system_tip"), String.format(GlobalInfo.getString("sys_uninstall_tip"), menuVO.menuName), new View.OnClickListener() {
							public void onClick(View v) {
								new SoftwareManager(Index.this).installOtherApk(null, menuVO.parameter, menuVO.menuName);
							}
						}, null);
					} else {
						Logger.error("sys_error", e, String.format(GlobalInfo.getString("start_fail"), menuVO.menuName));
						Toast.makeText(this, String.format(GlobalInfo.getString("start_fail"), menuVO.menuName), Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	private void initUI() {
		// Both lookups resolve ids by name at run time, and onClick compares against the same
		// names.
		_btn_logout = (ImageButton)findViewById(GlobalInfo.getResourceId("index$btn_logout", "id"));
		_btn_exit = (ImageButton)findViewById(GlobalInfo.getResourceId("index$btn_exit", "id"));
		_btn_logout.setOnClickListener(this);
		_btn_exit.setOnClickListener(this);
	
	}
	
	
	@Override
	public void onBackPressed() {
		DisplayUtil.showIcon(this);
	}
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == GlobalInfo.getResourceId("index$btn_logout", "id")) {
			DialogUtil.displayLogout(this, null);
		}else if(v.getId() == GlobalInfo.getResourceId("index$btn_exit", "id")) {
			DialogUtil.displayExist(this, null);
		}		
	}
}
