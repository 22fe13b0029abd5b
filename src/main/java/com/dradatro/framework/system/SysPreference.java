/*
 * Shows the system settings screen from a preference resource and reacts to edits of the service
 * address, log options and push options. onCreate inflates the preferences, getUIComponent looks
 * them up by key and setListener registers this activity as their change listener. The calls must
 * run in that order, because the lookups need the inflated hierarchy and the listeners need the
 * fields set. onPreferenceChange copies each new value into GlobalInfo's shared preferences. For
 * the push switch it also turns the push alarm on or off through PushNotificationService.
 */
package com.dradatro.framework.system;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.dradatro.component.SpinnerEditPreference;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.pushnotification.bo.PushNotificationService;

/**
 *系统配置类
 */
public class SysPreference extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	
	//配置管理
	private PreferenceManager _manager = null;
	//服务IP
	private SpinnerEditPreference _sys_ws_ip = null;
	//日志状态
	private CheckBoxPreference _sys_log_switch = null;
	//日志容量
	private ListPreference _sys_log_day = null;
	//日志级别
	private ListPreference _sys_log_leval = null;
	
	//消息推送
	private CheckBoxPreference _sys_push_switch =null;
	//推送频率
	private ListPreference _sys_push_rate =null;
	

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(GlobalInfo.getResourceId("sys_setting", "layout"));
		_manager = getPreferenceManager();
		getUIComponent();
		setListener();
	}

	/**
	 * 配置项变更时保存
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Each key has its own independent if block rather than an else-if chain; a key that
		// matches none changes nothing here but is still accepted by the return below.
		String key = preference.getKey();
		if (key.equals("sys_ws_ip")) {
			// The cast assumes this preference sends a String. A value of only spaces shows the
			// text of the sys_ws_ip string resource as summary; any other value is shown as typed.
			if (((String)newValue).trim().equals("") ) { 
				preference.setSummary(GlobalInfo.getResourceId("sys_ws_ip", "string"));
			} else { 
				preference.setSummary(newValue.toString());
			}
		}
		if (key.equals("sys_log_switch")) {
			// The checkbox value arrives boxed, so equals(true) compares against Boolean.TRUE; a
			// value that is not a Boolean matches neither branch and writes nothing.
			if (newValue.equals(true)) {
			    GlobalInfo.setBooleanSharedPre("sys_log_switch",true);
			} else if (newValue.equals(false)) {
			    GlobalInfo.setBooleanSharedPre("sys_log_switch",false);
			}
		}
		if(key.equalsIgnoreCase("sys_log_day")){
			GlobalInfo.setStringSharedPre("sys_log_day", newValue.toString());
		}
		if(key.equalsIgnoreCase("sys_log_leval")){
			GlobalInfo.setStringSharedPre("sys_log_leval", newValue.toString());
		}
		if(key.equalsIgnoreCase("sys_push_switch")){
			if (newValue.equals(true)) {
				GlobalInfo.setBooleanSharedPre("sys_push_switch",true);
				PushService(true);//开启单个闹钟
			} else if (newValue.equals(false)) {
				GlobalInfo.setBooleanSharedPre("sys_push_switch",false);
				PushService(false);//关闭闹钟
			}
		}
		if(key.equalsIgnoreCase("sys_pushrate")){
			GlobalInfo.setStringSharedPre("sys_pushrate", newValue.toString());
		}
        if(key.equalsIgnoreCase("sys_camera_switch")){
            if (newValue.equals(true)) {
                GlobalInfo.setBooleanSharedPre("sys_camera_switch",true);
                PushService(true);//开启单个闹钟
            } else if (newValue.equals(false)) {
                GlobalInfo.setBooleanSharedPre("sys_camera_switch",false);
                PushService(false);//关闭闹钟
            }
        }
		// Returning true lets the preference framework also store the new value itself.
		return true;
	}
	
	/**
	 * 获取界面组件
	 */
	private void getUIComponent() {
		_sys_ws_ip = (SpinnerEditPreference) _manager.findPreference("sys_ws_ip");
		_sys_log_switch = (CheckBoxPreference) _manager.findPreference("sys_log_switch"); 
		_sys_log_day = (ListPreference) _manager.findPreference("sys_log_day");
		_sys_log_leval = (ListPreference) _manager.findPreference("sys_log_leval");
		
		_sys_push_switch=(CheckBoxPreference) findPreference("sys_push_switch");
		_sys_push_rate=(ListPreference) findPreference("sys_pushrate");
		//根据可见性确定是否显示推送
		if(!GlobalInfo.isShowPush()){
			getPreferenceScreen().removePreference(
					(PreferenceScreen) findPreference("sys_push$PreferenceScreen"));
		}
	}

	/**
	 * 设置界面组件监听接口
	 */
	private void setListener() {
		_sys_ws_ip.setOnPreferenceChangeListener(this);
		_sys_log_switch.setOnPreferenceChangeListener(this);
		_sys_log_day.setOnPreferenceChangeListener(this);
		_sys_log_leval.setOnPreferenceChangeListener(this);
		
		_sys_push_switch.setOnPreferenceChangeListener(this);
		_sys_push_rate.setOnPreferenceChangeListener(this);
	}
	
	/**
	 * 开启消息推送服务,其中传入的参数true是开启闹钟，false是关闭闹钟
	 * @param swicther
	 */
	private void PushService(Boolean swicther){
		// A new PushNotificationService is built on every call, using the current Session.
		PushNotificationService pushService=new PushNotificationService(Session.getSession());
		pushService.alarmSwitch(swicther);
	}

}
