/*
 * Launches a GIS resource login screen, picking the package from the session user's nativeNetId.
 * If that launch throws, it tries eleven fixed (area, package) pairs in list order until one
 * launch returns normally. The cfg field is reused and its area overwritten for each attempt. The
 * j field counts attempts, and isOK stops further attempts after a success. The usage record is
 * sent first, before any launch.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.mapgis.phone.cfg.Cfg;

import java.util.ArrayList;
import java.util.List;

public class ToolsGisResourceActivity extends BaseActivity{
	/**
	 * Shared by onCreate and takeGisResource; each fallback attempt overwrites its area before
	 * sending it.
	 */
	private Cfg cfg;
	/**
	 * Counts takeGisResource calls and is compared with 11, the number of entries in listProjects.
	 */
	private int j=0;
	/**
	 * Set true only when startActivity returns without throwing; later loop iterations then do
	 * nothing.
	 */
	private boolean isOK=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Sent before any launch attempt, so it is recorded even when every package fails.
        new CommonActionRegisterAsyTask().execute("","TOUCH","IDM_PDA_ANDROID_LOVERESOURCE","");
        
		cfg = new Cfg();
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.MainActivity");
        
        // Each key becomes the Cfg area and each value the package holding LoginActivity, tried in
        // list order.
        List<KeyValue<String,String>> listProjects = new ArrayList<KeyValue<String,String>>();
        listProjects.add(new KeyValue<String, String>("570", "com.mapgis.phoneqz"));
    	listProjects.add(new KeyValue<String, String>("571", "com.mapgis.phoneires"));
    	listProjects.add(new KeyValue<String, String>("572", "com.mapgis.phonehuz"));
    	listProjects.add(new KeyValue<String, String>("573", "com.mapgis.phonejx"));
    	listProjects.add(new KeyValue<String, String>("574", "com.mapgis.phonenb"));
    	listProjects.add(new KeyValue<String, String>("575", "com.mapgis.phonesx"));
    	listProjects.add(new KeyValue<String, String>("576", "com.mapgis.phonetz"));
    	listProjects.add(new KeyValue<String, String>("577", "com.mapgis.phonewz"));
    	listProjects.add(new KeyValue<String, String>("578", "com.mapgis.phonels"));
    	listProjects.add(new KeyValue<String, String>("579", "com.mapgis.phonejh"));
    	listProjects.add(new KeyValue<String, String>("580", "com.mapgis.phonezs"));
    	
    	// Both the package and the area come from the same nativeNetId through CommonUtils.
    	String pack = CommonUtils.convertNativeNetIdToGisResourcePackageCode(Session.currUserVO.nativeNetId);

		cfg.setArea(CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
		ComponentName componetName = new ComponentName(pack, "com.mapgis.phone.activity.LoginActivity");

		try {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("cfg", cfg);
			intent.putExtras(bundle);
			intent.setComponent(componetName);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
			finish();
		} catch (Exception e) {
			// fall back to trying each regional GIS package in turn
			for(int i=0;i<listProjects.size();i++){
				// Example: the first two entries throw and the third launches; isOK becomes true,
				// entries four to eleven are skipped, and j stays at 3.
				if(!isOK){
					pack = listProjects.get(i).getValue();
					cfg.setArea(listProjects.get(i).getKey());
					takeGisResource(pack);
				}
			}
		}

	}
	
	private void takeGisResource(String pack){
		// Incremented before the attempt, so j equals the number of the current attempt.
		j++;
		ComponentName componetName = new ComponentName(pack, "com.mapgis.phone.activity.LoginActivity");
		try {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("cfg", cfg);
			intent.putExtras(bundle);
			intent.setComponent(componetName);
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
			finish();
			isOK=true;
		} catch (Exception e) {
			// The warning appears only when the eleventh attempt fails; since that attempt ran,
			// every earlier one also failed.
			if(j==11){
				DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			
		}
	}
}
