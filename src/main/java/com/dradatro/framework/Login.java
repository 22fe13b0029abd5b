/*
 * Shows the login form and starts Launcher with the credentials that were entered. onCreate loads
 * all stored users once and pre-fills the fields from the first one. SelUserClickList turns that
 * same list into a drop-down so the user can pick a saved account. Submitting checks that neither
 * field is empty, saves the two checkbox choices as preferences, and passes name and password to
 * Launcher as extras. The other buttons open app settings or wireless settings, or show the exit
 * dialog.
 */
package com.dradatro.framework;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.SysPreference;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;

import java.util.List;

public class Login extends BaseActivity implements View.OnClickListener{

	private ImageButton _btn_login = null;
	/**
	 * Inflated once in onCreate and reused as the content of every drop-down popup.
	 */
	private View _selectUserView = null;
	private ImageButton _selectBnt = null;
	private EditText _et_loginName = null;
	private EditText _et_password = null;
	private PopupWindow _pWin_selectLoginName = null;
	private UserBO _userBO = new UserBO(null);
	/**
	 * Loaded only in onCreate, so accounts stored later appear only after the activity is
	 * recreated.
	 */
	private List<UserVO> userList = null;
	private ImageButton _sysSettingBtn = null;
	private ImageButton _netSettingBtn = null;
	private ImageButton _exitBtn = null;
	private CheckBox _isOffline = null;
	private CheckBox _isAutoLogin = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		_selectUserView = getLayoutInflater().inflate( GlobalInfo.getResourceId("sys_login_popup_win", "layout"), null);
		
		userList = _userBO.getAll();
		
		setContentView( GlobalInfo.getResourceId("sys_login", "layout") );
		getUIComponent();
		setListener();

		if(userList!=null&&!userList.isEmpty()){
			_et_loginName.setText(userList.get(0).loginName);
			_et_password.setText(userList.get(0).password);
		}
	}
	
	@Override
	public void onBackPressed(){
		DialogUtil.displayExist(this, null);
	}	

	@Override
	public boolean isLoginFilte() {
		return false;
	}

	private void getUIComponent(){
		_btn_login = (ImageButton)findViewById( GlobalInfo.getResourceId("login$btn_submit", "id") );
		_selectBnt = (ImageButton) findViewById( GlobalInfo.getResourceId("login$imgbtn_selectUser", "id") );
		_et_loginName = (EditText) findViewById( GlobalInfo.getResourceId("login$et_loginName", "id") );
		_et_password = (EditText) findViewById( GlobalInfo.getResourceId("login$et_passWord", "id") );
		_sysSettingBtn = (ImageButton) findViewById( GlobalInfo.getResourceId("login$btn_sys_setting", "id") );
		_netSettingBtn = (ImageButton) findViewById( GlobalInfo.getResourceId("login$btn_net_setting", "id") );
		_exitBtn = (ImageButton) findViewById( GlobalInfo.getResourceId("login$btn_sys_exit", "id") );
		_isOffline = (CheckBox) findViewById(GlobalInfo.getResourceId("isOffline", "id"));
		_isAutoLogin = (CheckBox) findViewById(GlobalInfo.getResourceId("isAutoLogin", "id"));
		// Each checkbox is hidden when its mode is not offered. The offline box starts from
		// "sys_online_mode", which defaults to checked, and the auto-login box starts from
		// "sys_autoLogin", which defaults to unchecked.
		if(GlobalInfo.onlyOnlineMode()) {
			_isOffline.setVisibility(View.GONE);
		}else {
			_isOffline.setChecked(GlobalInfo.getBooleanSharedPre("sys_online_mode", true));
		}
		if(!GlobalInfo.isAutoLogin()) {
			_isAutoLogin.setVisibility(View.GONE);
		}else {
			_isAutoLogin.setChecked(GlobalInfo.getBooleanSharedPre("sys_autoLogin", false));
		}
		
	}
	
	private void setListener() {
		_btn_login.setOnClickListener(this);
		_sysSettingBtn.setOnClickListener(this);
		_netSettingBtn.setOnClickListener(this);
		_exitBtn.setOnClickListener(this);
		_selectBnt.setOnClickListener(new SelUserClickList() );
	}
	
	private boolean validate() {
		
		boolean flag = true;
		// Trimming applies only to this check, so a field of spaces only counts as empty; onClick
		// still sends the untrimmed text.
		String _loginName = StringUtils.trimToEmpty( _et_loginName.getText().toString() );
		String _pwd = StringUtils.trimToEmpty( _et_password.getText().toString() );
		
		if( TextUtils.isEmpty(_loginName) || TextUtils.isEmpty(_pwd) ) {
			Toast.makeText(this, GlobalInfo.getString("sys_login_denial"), Toast.LENGTH_LONG).show();
			flag = false;
		}
		return flag;
	}

	private class SelUserClickList implements View.OnClickListener{
		private void buildListView() {
			ListView listView = (ListView) _selectUserView.findViewById(
					GlobalInfo.getResourceId("login$userSel$lv_userList", "id"));
			// A new adapter is created on each open, built from this activity.
			LoginNameSelectAdapter adapter = new LoginNameSelectAdapter(Login.this);
			
			// here setAdapter 
			listView.setAdapter( adapter );
			
			// 在ListView的item侦听点击事件，即选择
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener (){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					UserVO vo = (UserVO) parent.getItemAtPosition(position);//点击项
					
					_et_loginName.setText(vo.loginName);
					_et_password.setText(vo.password);

					// Selecting an item dismisses the popup and clears the field, so
					// getSelUserPopupWin returns null afterwards.
					if(_pWin_selectLoginName != null) {
						_pWin_selectLoginName.dismiss();
						_pWin_selectLoginName = null;
					}
				}
			} );
		}
		private void popupWin() {
			
			// Height is item height times user count: one user gives 60 px, three users give 3 ×
			// 50 = 150 px.
			int itemHeight =60;
			if(userList.size()>1)
				itemHeight =50;
			
			int winHeight = itemHeight*userList.size();
			
			View login = findViewById( GlobalInfo.getResourceId("login$et_loginName", "id") );
			
			// The popup is 10 px wider than the login-name field, and the −10 x offset shifts it
			// left by the same amount to line it up under the field.
			_pWin_selectLoginName = new PopupWindow(_selectUserView, login.getWidth()+10, winHeight);
			// Focusable, so touches and key presses go to the popup while it is open.
			_pWin_selectLoginName.setFocusable(true);							
			
			_pWin_selectLoginName.setBackgroundDrawable( getResources().getDrawable( GlobalInfo.getResourceId("sys_login_combo_bg", "drawable") ) );
					
			_pWin_selectLoginName.showAsDropDown( login, -10, 0 );
		}
		
		public void onClick(View v) {
			// With no stored users the button does nothing and no popup is shown.
			if(userList == null || userList.isEmpty()) return;
			buildListView();	
			popupWin();
		}
	}
	
	/**
	 * Returns the open drop-down, or null when none has been created or it was dismissed after a
	 * selection.
	 */
	public PopupWindow getSelUserPopupWin() {
		return _pWin_selectLoginName;
	}

	public void onClick(View v) {
		
		if(v.getId() == GlobalInfo.getResourceId("login$btn_submit", "id")) {
			if(validate()) {				
				Intent intent = new Intent(this, Launcher.class);
				intent.putExtra("loginName",_et_loginName.getText().toString());
				intent.putExtra("password", _et_password.getText().toString());
				// The offline checkbox's state is saved under "sys_online_mode", the same key
				// getUIComponent reads it from; Launcher then reads "sys_autoLogin".
				GlobalInfo.setBooleanSharedPre("sys_online_mode", _isOffline.isChecked());
				GlobalInfo.setBooleanSharedPre("sys_autoLogin", _isAutoLogin.isChecked());
				
				// Login stays on the back stack, which is why Launcher can return here after a
				// failed login.
				startActivity(intent);
			}
		}else if(v.getId() == GlobalInfo.getResourceId("login$btn_sys_setting", "id")) {
			Intent intentSetting = new Intent(this, SysPreference.class);
			startActivity(intentSetting);
		}else if(v.getId() == GlobalInfo.getResourceId("login$btn_net_setting", "id")) {
			Intent intentNetSetting = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intentNetSetting);
		}else if(v.getId() == GlobalInfo.getResourceId("login$btn_sys_exit", "id")) {
			DialogUtil.displayExist(this, null);
		}					
	}
}
