/*
 * Holds the application's configuration as static values, plus helpers for shared preferences,
 * resources and device state. The static initialiser reads string and integer resources by name
 * through the Session's context when the class loads, so Session must already hold a context
 * before this class is first used. In integrated mode a fixed set of system preference keys is
 * stored in the main package's preference file, while other keys use the current package's file.
 * Service addresses are built by joining the stored server address with relative paths taken from
 * resources.
 */
package com.dradatro.framework.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dradatro.framework.system.Session;

import java.util.List;

/**
 * 全局信息
 */
public class GlobalInfo{
	/**
	 * Taken from Session once when the class loads; every resource lookup without a context, and
	 * every non-system preference, goes through it.
	 */
	private static Context context=null;
	
	public static final String DATABASE_NAME="DRADATRO_MOP";
	
	public static final String CLIENT_TYPE="ANDROID";
	
	public static final String METHOD_NAME="invokeServer";
	
	public static final String PARAMETER_NAME="xml";
	
	public static final String SYS_IS_INIT="sys_is_init";
	public static final String SYS_ONLINE_OR_OFFLINE="sys_online_mode";
	public static final String SYS_AUTOLOGIN="sys_autoLogin";
	public static final String SYS_PUSH_SWITCH="sys_push_switch";
	public static final String SYS_PUSH_RATE="sys_pushrate";
	public static final String SYS_WS_IP="sys_ws_ip";
	
	public static final String SYS_LOG_SWITCH="sys_log_switch";
	public static final String SYS_LOG_LEVAL="sys_log_leval";
	public static final String SYS_LOG_DAY="sys_log_day";
	public static final String SYS_REPORT_ERROR="sys_report_error";
	public static final String SYS_LAST_ERROR="sys_last_error";
	
	/**
	 * The default server address packaged in the main package's resources; getServiceURL copies it
	 * into preferences on first use.
	 */
	private static String sys_ws_ip=null;
	
	private static String wsdlUri=null;
	private static String downloadUri=null;
	private static String uploadUri=null;
	private static boolean onlyOnlineMode = true;
	private static String author_key = null;
	private static boolean autoLogin;
	private static boolean PopErrorRep;
	private static boolean isShowPush;
	private static boolean isGrid_main;
	private static boolean isCompress;
	static {
		// 初始化全局信息
		context = Session.getSession();
		// Must run after context is assigned, because getMainContext calls isIntegrated, which
		// reads a string resource through context; this value comes from the main package's
		// resources, the rest from the current package.
		sys_ws_ip=getMainContext().getString(GlobalInfo.getResourceId(getMainContext(),"sys_ws_ip", "string"));
		wsdlUri= context.getString(GlobalInfo.getResourceId("wsdlUri", "string"));
		downloadUri= context.getString(GlobalInfo.getResourceId("downloadUri", "string"));
		uploadUri= context.getString(GlobalInfo.getResourceId("uploadUri", "string"));
		// An integer resource of 0 allows both online and offline modes; any other value allows
		// online only.
		onlyOnlineMode= context.getResources().getInteger(GlobalInfo.getResourceId("onlyOnline", "integer"))==0?false:true;
		author_key=context.getString(GlobalInfo.getResourceId("author_key", "string"));
		// These flags are true only when the resource is exactly "Y".
		autoLogin="Y".equals(context.getString(GlobalInfo.getResourceId("autoLogin", "string")));
		PopErrorRep="Y".equals(context.getString(GlobalInfo.getResourceId("isPopErrorRep", "string")));
		isShowPush = "Y".equals(context.getResources().getString(GlobalInfo.getResourceId("isShowPush", "string")));
		isGrid_main = "Y".equals(context.getResources().getString(GlobalInfo.getResourceId("isGrid", "string")));
		isCompress = "Y".equals(context.getResources().getString(GlobalInfo.getResourceId("isCompress", "string")));
	}
	
	/**
	 * The package that getMainContext attaches to and that DBManager compares against.
	 */
	public static final String MAIN_PAGENAME="com.dradatro";
	
	
	/**
	 * 根据名称得到SharedPreferences
	 * @param key（一些配置信息存储在main的SharedPreferences里）
	 * @return SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences(String key){
		// These seven keys are read and written in the main package's preference file.
		if(key.equals(GlobalInfo.SYS_WS_IP) || key.equals(GlobalInfo.SYS_LOG_SWITCH)||key.equals(GlobalInfo.SYS_LOG_LEVAL)
				||key.equals(GlobalInfo.SYS_LOG_DAY)||key.equals(GlobalInfo.SYS_REPORT_ERROR)||key.equals(GlobalInfo.SYS_LAST_ERROR)
				||key.equals(GlobalInfo.SYS_PUSH_SWITCH)){ 
			return getMainContext().getSharedPreferences("com.dradatro_preferences",  
					Context.MODE_PRIVATE);
		}else{
			// Every other key uses a file of the same name in the current package.
			return context.getSharedPreferences("com.dradatro_preferences", 
					Context.MODE_PRIVATE);
		}
	}
	
	/**
	 * 获取main包的Context，非整合模式或获取失败时返回当前Context
	 * @return
	 */
	public static Context getMainContext(){
		Context main_context;
		try {
			if(GlobalInfo.isIntegrated()){
				// CONTEXT_IGNORE_SECURITY lets code from the main package be loaded; any failure,
				// such as the package not being installed, falls back to the current context.
				main_context=context.createPackageContext(MAIN_PAGENAME, Context.CONTEXT_IGNORE_SECURITY);
			}else{
				main_context=context;
			}
		} catch (Exception e) {
			main_context=context;
		}
		return main_context;
	}
	
	/**
	 * 从SharedPreferences中根据键读取字符串(GlobalInfo.getStringSharedPre(GlobalInfo.SYS_LOG_LEVAL, "2"))
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getStringSharedPre(String key, String defaultValue){
		// The preference file is picked by key, so a system key and an ordinary key can live in
		// different files.
		return getSharedPreferences(key).getString(key, defaultValue);
	}
	
	/**
	 * 将字符串写入SharedPreferences中(GlobalInfo.setStringSharedPre(GlobalInfo.SYS_IS_INIT, "1");)
	 * @param key
	 * @param value
	 */
	public static void setStringSharedPre(String key, String value){
		// commit() writes to disk synchronously before returning.
		getSharedPreferences(key).edit().putString(key, value).commit();
	}
	
	/**
	 * 从SharedPreferences中根据键读取boolean值(GlobalInfo.getBooleanSharedPre(GlobalInfo.SYS_AUTOLOGIN, true))
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBooleanSharedPre(String key, boolean defaultValue){
		return getSharedPreferences(key).getBoolean(key, defaultValue);
	}
	
	/**
	 * 将boolean写入SharedPreferences中(.setBooleanSharedPre(GlobalInfo.SYS_AUTOLOGIN, Boolean))
	 * @param key
	 * @param value
	 */
	public static void setBooleanSharedPre(String key, boolean value){
		getSharedPreferences(key).edit().putBoolean(key, value).commit();
	}
	
	
	
	/**
	 * 取客户端WebService访问地址
	 * 首次调用时使用安装包中配置的地址
	 * @return String WS服务访问基础地址
	 */
	public static String getServiceURL(){
		// On the first call, the packaged default address is copied into preferences and the flag
		// is cleared; later calls return the stored value, which may since have been changed under
		// SYS_WS_IP.
		boolean isFirstLogin=getBooleanSharedPre("isFirstLogin3", true);
		if(isFirstLogin){
			setBooleanSharedPre("isFirstLogin3", false);
			setStringSharedPre(SYS_WS_IP,sys_ws_ip);
		}
		return getStringSharedPre(SYS_WS_IP,sys_ws_ip);
	}
	
	/**
	 * 获取访问WS的地址
	 * @return String WS地址
	 */
	public static String getWsUrl(){
		// Plain string joining with no separator added, so wsdlUri must supply any leading slash;
		// the download and upload URLs work the same way.
		return getServiceURL()+wsdlUri;
	}
	
	/**
	 * 获取访问下载服务的地址
	 * @return String
	 */
	public static String getDownloadUrl(){
		return getServiceURL()+downloadUri;
	}
	
	/**
	 * 获取访问上传服务的地址
	 * @return String
	 */
	public static String getUploadUrl(){
		return getServiceURL()+uploadUri;
	}
	
	
	/**
	 * 是否自动登录
	 * @return boolean
	 */
	public static boolean isAutoLogin(){
		return autoLogin;
	}
	
	/**
	 * 是否开启登陆弹出推送工单消息(登陆成功后)
	 * @return boolean
	 */
	public static boolean isShowPush() {
		return  isShowPush;
	}
	
	/**
	 * 是否弹出错误报告
	 * @return
	 */
	public static boolean isPopErrorRep(){
		return  PopErrorRep;
	}
	
	/**
	 * 系统是否只允许在线模式
	 * @return boolean
	 */
	public static boolean onlyOnlineMode(){
		return onlyOnlineMode;
	}
	
	/**
	 * 只有在onlyOnlineMode为false时，即系统允许双模式时有效
	 * 是否为在线模式(双模式在登陆时选择)
	 * @return boolean
	 */
	public static boolean OnlineOrOffline(){
		
		// In online-only mode the stored choice is ignored and the result is always true.
		if(onlyOnlineMode){
			return true;
		}else{
			return getBooleanSharedPre(SYS_ONLINE_OR_OFFLINE, true);
		}
	}
	
	/**
	 * 是否Grid样式
	 * @return true Grid样式 而 false 为列表样式
	 */
	public static boolean isGrid(){
		return isGrid_main;
	}
	
	/**
	 * 获取是否压缩配置true/false
	 * @return
	 */
	public static boolean isCompress() {
		return isCompress;
	}
	
	/**
	 * 系统唯一验证秘钥
	 * @return String 系统唯一验证秘钥
	 */
	public static String getAuthorKey(){
		return author_key;
	}
	
	/**
	 * 是否整合模式(字符串资源integrated为Y)
	 * @return 是否整合模式
	 */
	public static boolean isIntegrated(){
		// Read on every call through the current context.
		return "Y".equals(GlobalInfo.getString("integrated"));
	}
	
	/**
	 * 是否有网络连接
	 * @return true有
	 */
	public static boolean getNetWorkStatus() {
		ConnectivityManager connManager = (ConnectivityManager) Session.getSession()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nkInfo = connManager.getActiveNetworkInfo();
		if (nkInfo != null) {
			// No active network gives false; otherwise the result is that network's isAvailable
			// flag.
			return nkInfo.isAvailable();
		}
		return false;
	}
	
	/**
	 * gps是否开启
	 * @return true 已开启  false未开启
	 */
	public static boolean getGpsStatus(){
		LocationManager locationManager = (LocationManager) Session.getSession().getSystemService(Context.LOCATION_SERVICE); 
		// Only the GPS provider is checked, not network location.
		return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	}

	/**
	 * 通过资源ID的名称获取ID
	 * @param resName String 资源名称
	 * @param type 资源类型 如：id, drawable, value, layout,string等
	 * @return int 资源ID
	 */
	public static int getResourceId(String resName, String type) {
		// Resolves the name against the context's own package, captured at class load.
		return getResourceId(context, resName, type);
	}
	
	
	/**
	 * 通过Context与资源ID的名称获取ID
	 * @param context 不能为空
	 * @param resName String 资源名称
	 * @param type 资源类型 如：id, drawable, value, layout,string等
	 * @return int 资源ID
	 */
	public static int getResourceId(Context context,String resName, String type){
		// getIdentifier returns 0 when no resource has that name, and a later getString(0) throws
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(resName,type, context.getPackageName());
	}
	
	/**
	 * 通过string.xml中的字符串资源名称获取字符串信息
	 * @param resId 字符串资源名称
	 * @return String 字符串信息
	 */
	public static String getString(String resId){
		// For a name with no matching string resource, this throws rather than returning null.
		return context.getString(getResourceId(resId, "string"));
	}
	
	/**
	 * 检测当前系统的Service服务是否开启
	 * @param context Context 上下文
	 * @param serviceName service名称
	 * @return true 已开启   false未开启
	 */
	public static boolean isRunningService(Context context,String serviceName) {
		
		boolean isRunningService = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 50 running services are checked, and a match is a substring of the short
		// class name, so "Push" also matches a class named "PushService".
		List<ActivityManager.RunningServiceInfo> runnListTask = manager.getRunningServices(50);  //最多获取50个正在运行的服务
		for (ActivityManager.RunningServiceInfo service : runnListTask) {
			String name=service.service.getShortClassName();//service的名称
			if( name.indexOf(serviceName)>-1){
				isRunningService = true;
				break;
			}
		}
		return isRunningService;
	}
	
	
	public static String getIMSINumber(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission, and can return null when no SIM is present.
        String IMSI= telephonyManager.getSubscriberId();
        return IMSI;
	}
	
	public static String getIMEINumber(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the device identifier from TelephonyManager; the same permission applies.
        String imeiId = telephonyManager.getDeviceId();
        return imeiId;
	}
	
	public static String getTelephoneNumber(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// May return null or an empty string when the SIM does not store its own number.
		String phoneNum = telephonyManager.getLine1Number();
		return phoneNum;
	}
	
	
}
