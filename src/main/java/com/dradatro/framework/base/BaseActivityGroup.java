/*
 * Base activity group that fixes portrait orientation, removes the title bar and passes itself to
 * BaseActivity.join when created. It also gives subclasses three device features, GPS, barcode
 * scanning and the camera, each started with startActivityForResult under its own request code.
 * onActivityResult routes each result to an empty hook: onLocationChanged, onScanned or onPhotoed.
 * The options menu is rebuilt from menuList, which is filled by setMenuCode or setMenuList, and a
 * selection reaches the onOptionsItemSelected(MenuVO) hook. A single location receiver is
 * registered lazily by startGPS or by the GPS settings result, and onDestroy unregisters it.
 */
package com.dradatro.framework.base;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.CameraActivity;

import java.util.List;

public class BaseActivityGroup extends ActivityGroup {
    private List<MenuVO> menuList;
    /**
     * Request codes that onActivityResult uses to tell the three results apart, so the three
     * values must stay distinct.
     */
    private int REQUEST_SCAN = 1111;
    private int REQUEST_GPS = 2222;
    private int REQUEST_PHOTO = 3333;
    public static final String PHOTO_ABSOLUTEPATH = "absolutePath";
    public static final String PHOTO_FILENAME = "fileName";
    /**
     * Reacts only to the location broadcast action and reads the coordinates from
     * LocationService's static getters. A reading is dropped when either coordinate is the string
     * "0"; otherwise it goes to the enclosing group's onLocationChanged.
     */
    private class LocationReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.dradatro.location.location".equals(intent.getAction())){
                String longitude = LocationService.getLongitude();
                String latitude = LocationService.getLatitude();
                Logger.debug("longitude: " + longitude + "  latitude: " + latitude);
                if("0".equals(longitude) || "0".equals(latitude)){
                    return;
                }
                BaseActivityGroup.this.onLocationChanged(latitude, longitude);

            }
        }

    }
    /**
     * Stays null until startGPS or the GPS settings result registers a receiver; onDestroy checks
     * it to know whether there is a receiver to unregister.
     */
    private LocationReceiver locationReceiver;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android needs window features requested before content is set, so subclasses must call
        // setContentView only after this super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.join(this);
    }

    
    protected void onDestroy(){
        super.onDestroy();
        // Runs only when a receiver was registered. The background location service is stopped
        // unless LocationUtils reports that collecting is still going on, and the receiver is
        // always unregistered.
        if(locationReceiver != null){
            if(!LocationUtils.isCollecting()){
                LocationUtils.stopService();
            }
            this.unregisterReceiver(locationReceiver);
        }
    }
    
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // The GPS request is handled before and apart from resultCode, because what counts is
        // whether the user turned a provider on in the settings screen; if not, a toast is shown
        // and nothing starts.
        if(requestCode == REQUEST_GPS){
            if(!LocationUtils.isProviderEnabled()){
                Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();
                return;
            }
            //启动background定位service
            LocationUtils.startService("LOCATION");
                    
            // Guarded so that repeated startGPS calls or settings round trips register only one
            // receiver.
            if(locationReceiver == null){
                locationReceiver = new LocationReceiver();
                IntentFilter locationIntent = new IntentFilter(
                        "com.dradatro.location.location");
                this.registerReceiver(locationReceiver, locationIntent);
            }
            
        }
        
        // Scan and photo results reach their hooks only on RESULT_OK, and data is read without a
        // null check on that path.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_SCAN){
                // The scanned code arrives in the "SCAN_RESULT" extra of the scanner's result
                // intent.
                String barCode = data.getStringExtra("SCAN_RESULT");
                onScanned(barCode);
            }else if(requestCode == REQUEST_PHOTO){
                String absolutePath =data.getStringExtra(PHOTO_ABSOLUTEPATH);
                String fileName =data.getStringExtra(PHOTO_FILENAME);
                onPhotoed(absolutePath,fileName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The title is set only when the current layout has the sys$tv_title view, and the back button
     * is set up in the same step, so a layout without a title view also leaves the back button
     * untouched.
     */
    public void setModuleTitle(String title, boolean hidePreImage) {
        TextView titleText = (TextView) findViewById(GlobalInfo.getResourceId(
                "sys$tv_title", "id"));

        if (titleText != null) {
            titleText.setText(title);
            initButton(hidePreImage);
        }
    }

    public void setModuleTitle(int title, boolean hidePreImage) {
        TextView titleText = (TextView) findViewById(GlobalInfo.getResourceId(
                "sys$tv_title", "id"));

        if (titleText != null) {
            titleText.setText(title);
            initButton(hidePreImage);
        }
    }

    /**
     * When hidePreImage is true the back button is removed from the layout (GONE); when false, a
     * tap on it finishes this group.
     */
    public void initButton(boolean hidePreImage) {
        Button backButton = (Button) findViewById(GlobalInfo.getResourceId(
                "sys$btn_return", "id"));

        if (backButton != null) {
            if (!hidePreImage) {
                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * The back key finishes the group directly instead of going through the default back handling.
     */
    public void onBackPressed() {
        finish();
    }
    
    @Override  
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt every time it is shown, so changes to menuList or
        // getDisabledMenuItem appear the next time it opens.
        menu.clear();
        boolean isOk = false;
        List<String> disabledList = getDisabledMenuItem();
        if(menuList !=null && menuList.size()>0){
            MenuVO menuVO;
            for (int i = 0; i < menuList.size(); i++) {
                menuVO = menuList.get(i);
                // A null disabled list shows every entry; otherwise entries whose menuCode is in
                // the list are skipped.
                if(disabledList == null || !disabledList.contains(menuVO.menuCode)){
                    // Fallback icon, kept when getIconId throws.
                    int iconId = android.R.drawable.ic_menu_send;
                    try {
                        iconId = menuVO.getIconId();
                    } catch (Exception e) {
                        
                    }
                    // The item id and order are the index into menuList even when earlier entries
                    // are skipped. For example, if entry 1 is disabled, entries 0 and 2 show with
                    // ids 0 and 2, which lets onOptionsItemSelected map an id straight back with
                    // menuList.get.
                    menu.add(Menu.NONE, i, i, menuVO.menuName).setIcon(iconId);
                }
            }
            isOk = true;
        }
        // Returns false when menuList is null or empty, so no menu is shown.
        return isOk;
    }
    
    public boolean onOptionsItemSelected(MenuItem item){
        // The item id is the menuList index set in onPrepareOptionsMenu; the selection goes to the
        // MenuVO hook and false is returned.
        MenuVO menuVO = menuList.get(item.getItemId());
        onOptionsItemSelected(menuVO);
        return false;
    }
    
    public void setMenuCode(String code) {
        // Replaces the menu with the children that MenuBO finds under the given code.
        menuList = new MenuBO().findChildren(code);
    }
    
    public void setMenuList(List<MenuVO> menuList) {
        this.menuList = menuList;
    }
    
    public void onOptionsItemSelected(MenuVO menuVO){
        
    }
    
    /**
     * Subclasses override this to return the menu codes to hide; the default null hides nothing.
     */
    public List<String> getDisabledMenuItem(){
        return null;
    }
    
    /**当定位未开启时，启动system里的设置，进行定位的设置 
     * 当打开GPS后，在startActivityForResult会激活 onActivityResult方法，并且自动启动后台的定位GPS的Service 
     */ 
    public void startGPS(){
        // If no provider is on, a toast is shown and the system location settings are opened, and
        // onActivityResult with REQUEST_GPS later starts the service. Otherwise the service starts
        // at once. Both paths register the receiver lazily in the same way.
        if(!LocationUtils.isProviderEnabled()){
            Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            startActivityForResult(intent, REQUEST_GPS);
        }else{
            //启动background定位service
            LocationUtils.startService("LOCATION");
        
            if(locationReceiver == null){
                locationReceiver = new LocationReceiver();
                IntentFilter locationIntent = new IntentFilter(
                        "com.dradatro.location.location");
                this.registerReceiver(locationReceiver, locationIntent);
            }
        }
    }
    /**启动扫描apk */
    public void startScanner(){
        // The scanner's result comes back through onActivityResult as REQUEST_SCAN and is passed
        // to onScanned.
        new OutSystemBO().startApk(this, "zxing",null,REQUEST_SCAN);
    }
    /**
     * 启动拍照
     * @param photoName 拍照的名称
     * @param preView 是否预览
     * @param businessDataId 业务数据标识
     * @param systemTag 系统标识，（用于区分系统）
     * @param photoType 照片类型
     */
    public void startCamera(String photoName,boolean preView,String businessDataId,String systemTag,String photoType){
        // The result comes back as REQUEST_PHOTO, and onActivityResult reads the path and file
        // name from the PHOTO_ABSOLUTEPATH and PHOTO_FILENAME extras.
        Intent it = new Intent(this, CameraActivity.class);
        it.putExtra("businessDataId", businessDataId);
        it.putExtra("photoName", photoName);
        it.putExtra("preView", preView);
        it.putExtra("systemTag",systemTag);
        it.putExtra("photoType",photoType);
        startActivityForResult(it, REQUEST_PHOTO);
    }
    
    /**
     * GPS 位置改变事件
     * @param latitude
     * @param longitude
     */
    public void onLocationChanged(String latitude, String longitude){
        
    }
    
    /**
     * 扫描事件
     * @param barCode
     */
    public void onScanned(String barCode){
        
    }
    
    /**
     * 拍照事件
     * @param absolutePath
     * @param fileName
     */
    public void onPhotoed(String absolutePath,String fileName){
        
    }
    
}
