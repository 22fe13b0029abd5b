/*
 * Base screen for the app's activities. In onCreate it forces portrait and no title bar, records
 * itself in a static list of live activities, and sends users without a session to login handling.
 * When the last activity in that list is destroyed, exit clears the session, finishes activities
 * and stops services, then ends the process. It also routes scanner, camera and location-settings
 * results back by request code to overridable hooks. It registers one location broadcast receiver
 * on demand, and builds the options menu from MenuVO lists whose positions serve as item ids.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dradatro.framework.Launcher;
import com.dradatro.framework.location.BGpsManager;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.IGpsListener;
import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.CameraActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.traffic.activity.TrafficUtils;
import com.dradatro.framework.user.vo.UserVO;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends Activity implements IGpsListener {

	/**
	 * The three request codes tell apart the results handled in onActivityResult.
	 */
	private int REQUEST_SCAN = 1111;
	private int REQUEST_GPS = 2222;
	private int REQUEST_PHOTO = 3333;
	public static final String PHOTO_ABSOLUTEPATH = "absolutePath";
	public static final String PHOTO_FILENAME = "fileName";
	
	/**
	 * Shared by every instance: each BaseActivity joins in onCreate and leaves in onDestroy. When
	 * the list becomes empty, the process exits.
	 */
	private static List<Activity>allActivity = new LinkedList<Activity>();
	private Bundle intenBundle;
	private List<MenuVO> menuList;
	/**
	 * Stays null until location updates are started. When it is non-null it is registered, so
	 * onDestroy must unregister it.
	 */
	private LocationReceiver locationReceiver;

	@Override
	protected void onCreate(Bundle instanceState) {
		// requestWindowFeature fails once content has been set, so subclasses must call
		// super.onCreate before setContentView.
		super.onCreate(instanceState);
		// 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        join(this);
        this.intenBundle = getIntent().getExtras();
        // 如果未登录
        if((null == Session.currUserVO) && isLoginFilte()) {
        	// finish() here does not stop a subclass's own onCreate from continuing after super
        	// returns.
        	loginFilter();
        }
	}
	
	/**
	 * 获得消息
	 * @return
	 */
	public Bundle getBundle(){
		return this.intenBundle;
	}
		
	// 登陆过滤, 如果是未登录则转到登陆窗口
	private void loginFilter() {
		// There are three outcomes. A UserVO in the extras becomes the session user. A login name
		// alone hands off to Launcher. No extras, or neither value, shows a message and closes the
		// screen.
		if (null != this.intenBundle) {
			UserVO userVO = (UserVO) this.intenBundle
					.getSerializable("dradatro.userVO");
			if (userVO != null) {
				Session.currUserVO = userVO;
				Version version = Session.currUserVO
						.getVersion(this.getPackageName());
				// A newer version hands off to Launcher. For example, version 3 against a local
				// version of 2 relaunches, while an equal version stays here.
				if (version != null
						&& version.version > Session.localVersion) {
					Intent intent = new Intent(this, Launcher.class);
					// The class name is added under dradatro.activityName, and all the original
					// extras are passed along with it.
					this.intenBundle.putString("dradatro.activityName",
							this.getClass().getName());
					intent.putExtras(this.intenBundle);
					startActivity(intent);
					finish();
				}
			}else {
				String loginName = this.intenBundle.getString("loginName");
				if (!TextUtils.isEmpty(loginName)) {
					Intent intent = new Intent(this, Launcher.class);
					this.intenBundle.putString("dradatro.activityName",
							this.getClass().getName());
					intent.putExtras(this.intenBundle);
					startActivity(intent);
					finish();
				} else {
					int id = GlobalInfo.getResourceId("sys_login_userMessage",
							"string");
					Toast.makeText(this, id, Toast.LENGTH_LONG).show();
					finish();
				}
			}
		} else {
			int id = GlobalInfo.getResourceId("sys_login_userMessage", "string");
			Toast.makeText(this, id, Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location service keeps running if it is still collecting, but this screen's receiver
		// is always removed.
		if(null!=locationReceiver){
			if(!LocationUtils.isCollecting()){
				LocationUtils.stopService();
			}
			unregisterReceiver(locationReceiver);
		}
		remove(this);
        // Closing the last tracked screen ends the whole process through exit().
        if(allActivity.size()==0){
    		exit();
    	}
	}
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	// The settings screen is not judged by resultCode. The provider is checked again, and the
    	// service starts only if it is now on.
    	if(requestCode == REQUEST_GPS){
    		if(!LocationUtils.isProviderEnabled()){
    			Toast.makeText(this,GlobalInfo.getResourceId("sys_location_providerEnabled", "string") , Toast.LENGTH_LONG).show();
            	return;
    		}
    		LocationUtils.startService("LOCATION");
    		// The null check keeps the receiver from being registered twice.
    		if(null==locationReceiver){
    			locationReceiver = new LocationReceiver();
    			IntentFilter locationIntent = new IntentFilter("com.dradatro.location.location");
    			registerReceiver(locationReceiver, locationIntent);
    		}
    	}
        // Scan and photo results are read only on RESULT_OK, since otherwise data may carry
        // nothing.
        if(resultCode==RESULT_OK) {
            if(requestCode==REQUEST_SCAN) {
               String barCode = data.getStringExtra("SCAN_RESULT");
               onScanned(barCode);
            
            } 
            else if(requestCode==REQUEST_PHOTO) {
               String absolutePath = data.getStringExtra(PHOTO_ABSOLUTEPATH);
               String fileName = data.getStringExtra(PHOTO_FILENAME);
               
               onPhotoed(absolutePath,fileName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
	 * 退出应用程序
	 */
	public final static void exit() {
        // Runs the full cleanup with exit set to true before the process is killed.
        clear(true);
        System.exit(0);
	}
	
	/**
	 * 清除服务，参数：true退出，false注销
	 * @param exit
	 */
	public final static void clear(boolean exit) {
		// 保存流量
		TrafficUtils.saveTraffic();
		
		// 清除Session
		Session.getSession().clear();
		
		// 清除所有Activity
		for (Activity activity : allActivity) {
			if (null != activity) {
				activity.finish();
			}
		}
		
		// 清除所有Service
		for (BaseService service : BaseService.allService) {
			// Services choose their own behavior: isExitStop decides on exit and isLogoutStop
			// decides on logout.
			if (exit && service.isExitStop()) {
				service.stopSelf();
			}else if (!exit && service.isLogoutStop()){
				service.stopSelf();
			}
		}
		
	}
	
	// 添加进入的activity
	public final static void join(Activity activity){
		allActivity.add(activity);
	}
	
	//删除登出的activity
	public final static void remove(Activity activity){
		allActivity.remove(activity);
	}
    


	/**
	 * 设置页面标题
	 * @param title
	 * @param hidenButton
	 */
	public void setModuleTitle(String title, boolean hidenButton) {
		TextView titleText = (TextView)findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
		// Without a sys$tv_title view in the layout, neither the title nor the back button is set
		// up.
		if (null != titleText) {
			titleText.setText(title);
			initButton(hidenButton);
		}
	}
	
	public void setModuleTitle(int title, boolean hidenButton) {
		TextView titleText = (TextView)findViewById(GlobalInfo.getResourceId("sys$tv_title", "id"));
		if (null != titleText) {
			titleText.setText(title);
			initButton(hidenButton);
		}
	}
	
	public void initButton(boolean hidenButton){
		Button backButton = (Button)findViewById(GlobalInfo.getResourceId("sys$btn_return", "id"));
		if (null != backButton) {
			// When the button is hidden it gets no listener. When it is shown, it closes only this
			// screen.
			if (!hidenButton) {
				backButton.setOnClickListener(new Button.OnClickListener(){
		            public void onClick(View v){
		        		finish();
		            }
		         });
			}else {
				backButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 返回键关闭当前页面
	 */
	@Override
	public void onBackPressed() {
		// Back always closes this screen and bypasses any default back handling.
		finish();
	}
	
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
       // The menu is rebuilt on every open, so changes to menuList or to the disabled codes take
       // effect at once.
       menu.clear();
       List<String> disabledList = getDisabledMenuItem();
       if(null!=menuList&&menuList.size()>0) {
          for(int i=0;i<menuList.size();i++) {
             MenuVO menuVO = menuList.get(i);
             // A skipped entry keeps its gap, since item ids stay equal to the index in menuList.
             if(null!=disabledList && disabledList.contains(menuVO.menuCode)){
                continue;
             }
             int iconId = android.R.drawable.ic_menu_send;
             try{
                // If getIconId throws, the stock send icon is used.
                iconId = menuVO.getIconId();
             }
             catch(Exception e) {}
             
             // The item id i is the index that onOptionsItemSelected later uses to find the
             // MenuVO.
             menu.add(0,i,i,menuVO.menuName).setIcon(iconId);
          }
          return true;
       }
       else {
          // Returning false keeps the menu from showing when there are no entries.
          return false;
       }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // Maps the clicked item back to its MenuVO through the id, which is its list index.
       onOptionsItemSelected(menuList.get(item.getItemId()));
       return false;
    }
    
    
	
    /**
     * 设置父级菜单，系统会自动取子集
     * @param menuCode
     */
    public void setMenuCode(String menuCode) {
    	// The menu shows the children of the given code, not the code itself.
    	this.menuList = new MenuBO().findChildren(menuCode);
    }
	
	/**
	 * 设置menu菜单list
	 * @param menuList
	 */
	public void setMenuList(List<MenuVO> menuList){
		this.menuList = menuList;
	}
	    
	/**
	 * 菜单选择触发事件
	 * @param item
	 */
	public void onOptionsItemSelected(MenuVO menuVO){}

    /**
     * 需要屏蔽哪些按钮
     * @return
     */
    public List<String> getDisabledMenuItem() {
       // Returns null by default, so nothing is hidden. Subclasses return the menuCode values to
       // leave out.
       return null;
    }
    
    /**
     * 开启GPS
     */
    public void startGPS(){
    	// When location is off, the user is sent to system settings, and the service starts in
    	// onActivityResult once the user returns.
    	if(!LocationUtils.isProviderEnabled()){
        	Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();
        	
    		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    		startActivityForResult(intent,REQUEST_GPS);
    	}else{
    		LocationUtils.startService("LOCATION");
    		if(null==locationReceiver){
    			locationReceiver = new LocationReceiver();
    			IntentFilter locationIntent = new IntentFilter("com.dradatro.location.location");
    			registerReceiver(locationReceiver, locationIntent);
    		}
    	}
    }
    
    /**
     * 开始扫描二维码
     */
    public void startScanner() {
       OutSystemBO bo = new OutSystemBO();
       // The result comes back under REQUEST_SCAN, and its SCAN_RESULT extra is passed to
       // onScanned.
       bo.startApk(this, "zxing", null,REQUEST_SCAN);
    }
    
    /**
     * 开始拍照
     * 
     * @param photoName 照片名称
     * @param preView 照片是否可以预览
     * @param businessDataId 业务ID
     * @param systemTag 系统标签
     * @param photoType 照片类型
     */
    public void startCamera(String photoName,boolean preView,String businessDataId,String systemTag,String photoType) {
      Intent intent = new Intent(this,CameraActivity.class);
      intent.putExtra("businessDataId", businessDataId);
      intent.putExtra("photoName", photoName);
      intent.putExtra("preView", preView);
      intent.putExtra("systemTag", systemTag);
      intent.putExtra("photoType", photoType);
      // CameraActivity must return PHOTO_ABSOLUTEPATH and PHOTO_FILENAME extras for onPhotoed to
      // get values.
      startActivityForResult(intent, REQUEST_PHOTO);
    }
    
    /**
     * 开启GPS定位(GGpsManager),定位结果回调onLocationChanged
     * @param locationWay 定位方式 1：GPS,0:NETWORK,2:自动选择
     */
    public void startGPS(int locationWay){
    	// The manager is created with the chosen way, then this activity is set as the listener,
    	// then it starts.
    	GGpsManager.getInstance().create(this, locationWay);
    	GGpsManager.getInstance().setGpsListener(this);
    	GGpsManager.getInstance().start();
    }
    
    public void stopGPS(){
    	GGpsManager.getInstance().stop();
    }
    
    /**
     * 开启百度定位,定位结果回调onLocationChanged、baiduLocationChanged
     * @param locationWay 定位方式 1：GPS,0:NETWORK,2:自动选择
     */
    public void startBaiduLocation(int locationWay){
    	BGpsManager.getInstance().create(this, locationWay);
    	BGpsManager.getInstance().start();
    	BGpsManager.getInstance().setGpsListener(this);
    }
    
    public void stopBaiduLocation(){
    	BGpsManager.getInstance().stop();
    }
    
    /**
     * The location, media, scan and photo hooks below are empty by default; subclasses override
     * the ones they use.
     */
    public void onLocationChanged(String latitude,String longitude){}
    
    public void onLocationChanged(Location location){}
    
    public void baiduLocationChanged(BDLocation location){}
    
    public void getLocationAddress(String address){}
    
    /** 录音结束,返回录音文件路径 */
    public void onRecordedAudioPath(String path){}
    
    /** 播放结束 */
    public void onPlayCompletion(){}
    
    public void onScanned(String barCode) {}
    
    public void onPhotoed(String absolutePath,String fileName){}
    
    /**
     * 是否验证session
     * @return
     */
    public boolean isLoginFilte() {
    	// Returns true by default. A subclass that returns false opens without a session user.
    	return true;
    }
    
    private class LocationReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Coordinates are read from LocationService's static getters, not from the intent.
			if("com.dradatro.location.location".equals(action)){
				String longitude = LocationService.getLongitude();
				String latitude = LocationService.getLatitude();
				Logger.info("debug", "BaseActivity类---longitude: "+longitude+"  latitude: "+latitude);
				// Readings of "0" are dropped. A longitude of "0" with any latitude never reaches
				// onLocationChanged.
				if(!"0".equals(longitude)&&!"0".equals(latitude)){
					onLocationChanged(latitude, longitude);
				}
			}
		}
    	
    }
}
