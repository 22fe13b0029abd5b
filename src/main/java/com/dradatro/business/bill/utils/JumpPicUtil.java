/*
 * Gathers helpers for a bill-handling screen: blocking location lookups that poll the location
 * service for a last known fix, a network-type check, builders that turn label and value data into
 * table rows and a stage progress bar, a confirm-then-log phone call action, and XML readers and
 * writers for record lists whose entries name files in a directory. The class is an Activity:
 * onLocationChanged fills its latitude and longitude fields and getLocation2 reads them back.
 * Apart from onCreate, onLocationChanged and getLocation2, every member is static. The XML readers
 * return an Object array holding the current record id first and the parsed map second, and every
 * writer closes the stream it is given.
 */
package com.dradatro.business.bill.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

@SuppressLint("NewApi")
public class JumpPicUtil extends BaseActivity{
	/**
	 * Last coordinates delivered to onLocationChanged; null until the first callback, and returned
	 * as they are by getLocation2.
	 */
	private String latitude=null;
	private String longitude=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
	}
	/**
	 * 重写 获取经纬度方法
	 */
	@Override
	public void onLocationChanged(String latitude, String longitude) {
		// Keeps the base class behaviour, then stores the pair so getLocation2 can return it.
		super.onLocationChanged(latitude, longitude);
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * 获取经纬度方法2
	 * @return
	 * @throws Exception
	 */
	public String[] getLocation2() throws Exception{
		// The array holds whatever the fields contain when startGPS returns; a fix stored later
		// does not change this array, and both entries are null if no callback has run yet.
		startGPS();
		return new String[]{latitude,longitude};
	}
	
	/**
	 * 通过GPS获取经纬度
	 * @param activity
	 * @param latitude
	 * @param longitude
	 * @return
	 * @throws Exception
	 */
	public static String[] getLocationBy3G(final Activity activity,String latitude,String longitude) throws Exception{
	    /**
	     * 获取经度和纬度
	     */
		// 获取位置管理服务
        LocationManager locationManager = (LocationManager) activity.getSystemService(
            Context.LOCATION_SERVICE);
        // 通过GPS获取位置
        String providerName = locationManager.getProvider(LocationManager.GPS_PROVIDER).getName();
        // Uses only the GPS provider; the latitude and longitude arguments are overwritten and
        // their incoming values are never read.
        Location location = locationManager.getLastKnownLocation(providerName);
        // Stays null when a cached fix already exists, which is how both exits below know whether
        // there is an update registration to remove.
        LocationListener updateListener = null;
        if (location == null) {
        	// With no cached fix, asks for updates with 0 ms and 0 m minimums; the listener
        	// ignores every callback, so the registration serves only to make the provider active
        	// so the polling loop can pick up a fix through getLastKnownLocation.
        	locationManager.requestLocationUpdates(providerName, 0, 0, updateListener = new LocationListener() {
				
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					
				}
				
				@Override
				public void onProviderEnabled(String provider) {
					
				}
				
				@Override
				public void onProviderDisabled(String provider) {
					
				}
				
				@Override
				public void onLocationChanged(Location location) {
					
				}
			});
        }
        
        GpsStatus.Listener statusListener;
        // Registered for the whole polling loop and removed on both exits; its handler reads the
        // satellite list on each satellite status event but keeps nothing.
        locationManager.addGpsStatusListener(statusListener = new GpsStatus.Listener(){

			@Override
			public void onGpsStatusChanged(int e) {
				GpsStatus gpsstatus=locationManager.getGpsStatus(null);
				switch (e) 
		        {
		        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
		            Iterable<GpsSatellite> allSatellites = gpsstatus.getSatellites();
		            allSatellites.iterator();
		            break;
		            default:
		            break;
		        }
			}
        	
		});
        // 获取位置对象,最多尝试12次,每次间隔10秒
        int i =0;
        // Each pass checks once, then sleeps 10 seconds unless this was the 12th attempt, so with
        // no fix the calling thread is blocked for about 110 seconds (11 sleeps) before giving up.
        do{
        	i+=1;
        	location = locationManager.getLastKnownLocation(providerName);
            // 获取纬度
            
            if(location != null){
            	latitude  = String.valueOf(location.getLatitude());
                // 获取经度
                longitude = String.valueOf(location.getLongitude());
                
                // Values of 8 or more characters with at least four decimals are cut to four
                // decimal places, and exponent forms are left as they are. For example,
                // "30.123456789" becomes "30.1234", while a shorter string such as "30.123" is
                // returned unchanged.
                if (latitude.length()>=8 && latitude.indexOf("E")<0 && latitude.indexOf(".")+5<=latitude.length()){
                	latitude = latitude.substring(0, latitude.indexOf(".")+5);
                }
                if (longitude.length()>=8 && longitude.indexOf("E")<0 && longitude.indexOf(".")+5<=longitude.length()){
                	longitude = longitude.substring(0, longitude.indexOf(".")+5);
                }
                // Both registrations are dropped before returning, otherwise they outlive the
                // call.
                locationManager.removeGpsStatusListener(statusListener);
                if (updateListener != null) {
                	locationManager.removeUpdates(updateListener);
                }
                return new String[]{latitude,longitude};
            }
            if (i>=12){
            	break;
            }
            try {
    			Thread.sleep(10000);
    		} catch (InterruptedException e) {
    			// An interrupt is only printed; the loop goes on to the next attempt, so
    			// interruption does not shorten the wait.
    			e.printStackTrace();
    		}
	        
        }while(true);
        
        locationManager.removeGpsStatusListener(statusListener);
        if (updateListener != null) {
        	locationManager.removeUpdates(updateListener);
        }
        // Empty strings, not null, signal that no fix arrived within the 12 attempts, so callers
        // must test for empty values.
        return new String[]{"",""};
        
        
	}
	
	/**
	 * 检查当前网络类型
	 * @param activity
	 * @return
	 */
	public static String CheckNetworkState(Context activity){
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(
		        Context.CONNECTIVITY_SERVICE);

		    // Only the Wi-Fi network is queried: any state other than CONNECTED, including having
		    // no connection at all, yields "mobile".
		    NetworkInfo.State mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		    if (mobile == NetworkInfo.State.CONNECTED) {
		      return "wifi";
		    } else {
		    	return "mobile";
		    }
	}
	
	
	/**
	 * 获取经纬度
	 * @param activity
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static String[] getLocation(final Activity activity,String latitude,String longitude) throws Exception{

		LocationManager locationManager;
		String  locationProvider;
		Location location; 

		//获取地理位置管理器
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		
		// Asks for coarse accuracy, high power and allowed cost, with no altitude, bearing or
		// speed.
		Criteria criteria = new Criteria();
       
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		//允许有費用支出

		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		//不需要獲取速度信息
		criteria.setSpeedRequired(false);
		
		// Passing true limits the choice to enabled providers, so the chosen provider can change
		// between calls as device settings change.
		locationProvider = locationManager.getBestProvider(criteria, true); 
		// As in getLocationBy3G, the argument coordinates are replaced, never used.
		location = locationManager.getLastKnownLocation(locationProvider); 

		LocationListener updateListener = null;
		if(location == null){
			// A no-op listener is registered only when nothing is cached, for the same reason as
			// in getLocationBy3G; this method adds no GPS status listener.
			locationManager.requestLocationUpdates(locationProvider, 0, 0, updateListener = new LocationListener() {
				
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					
				}
				
				@Override
				public void onProviderEnabled(String provider) {
					
				}
				
				@Override
				public void onProviderDisabled(String provider) {
					
				}
				
				@Override
				public void onLocationChanged(Location location) {
					
				}
			});
		}
		
		
		//獲取位置,最多尝试6次,每次间隔10秒
		int i =0;
        // Six attempts with five 10 second sleeps between them, so a failed lookup blocks the
        // caller for about 50 seconds.
        do{
        	i+=1;
        	location = locationManager.getLastKnownLocation(locationProvider);
            if(location != null){
            	latitude  = String.valueOf(location.getLatitude());
                // 获取经度
                longitude = String.valueOf(location.getLongitude());
                
                // Same cut to four decimals: "-122.419415" has length 11, its '.' sits at index 4
                // and 4+5=9 is at most 11, so it becomes "-122.4194"; "5.0E-5" contains E and is
                // kept as it is.
                if (latitude.length()>=8 && latitude.indexOf("E")<0 && latitude.indexOf(".")+5<=latitude.length()){
                	latitude = latitude.substring(0, latitude.indexOf(".")+5);
                }
                if (longitude.length()>=8 && longitude.indexOf("E")<0 && longitude.indexOf(".")+5<=longitude.length()){
                	longitude = longitude.substring(0, longitude.indexOf(".")+5);
                }
                // Only the update registration exists here to remove.
                if (updateListener != null) {
                	locationManager.removeUpdates(updateListener);
                }
                return new String[]{latitude,longitude};
            }
            if (i>=6){
            	break;
            }
            try {
    			Thread.sleep(10000);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
	        
        }while(true);
		     	        
		if (updateListener != null) {
			locationManager.removeUpdates(updateListener);
		}
		// Same empty pair as getLocationBy3G when all six attempts fail.
		return new String[]{"",""};
	}
	   
	
	/**
	 * 创建工具条
	 * @param activity
	 * @param rl
	 * @param child
	 * @param vo
	 * @param disFlowInfo
	 * @param disFlowStatusName
	 */
	public static ViewGroup createBar(final Activity activity,RelativeLayout rl,View child,OpenBillDetailVO vo,
			String disFlowInfo,String disFlowStatusName){
		// The footer button caption comes from the current stage name: two names get fixed
		// spaced-out captions, any other gets three tabs inserted after its first character, so
		// disFlowStatusName must not be empty.
		Button btn = (Button)activity.findViewById(R.id.footBtn);
		// This resource array fixes the stage order; its i-th name is paired with the i-th group
		// in list below, so it may hold at most six names.
		String[] billStatus =  activity.getResources().getStringArray(R.array.bill_flow); 
		
		String currstatus =  disFlowStatusName;
		if(currstatus.equals("触发")){
			btn.setText("触  发  网  管");
		}else if(currstatus.equals("电话预约")){
			btn.setText("电  话  预  约");
		}else{
			StringBuffer str = new StringBuffer(disFlowStatusName);
			str.insert(1, "\t\t\t");
			btn.setText(str);
		}
		// Numbers each stage in the comma-separated flow: 0 before the current stage, 1 for the
		// current one, 2 for every later one. For "A,B,C,D" with current "C" the map is A=0, B=0,
		// C=1, D=2; if the current name is absent, all stay 0, and a repeated name keeps its last
		// value.
		String[] ary= disFlowInfo.split(",");
		Map<String,Integer> statusMap = new HashMap<String,Integer>();
		int temp = 0;
		for(int i = 0;i<ary.length;i++){
			if(currstatus.equals(ary[i])){
				temp = 1;//到当前阶段,显示黄色
			}else if(temp>0){
				temp = 2;//当前阶段后面的阶段,显示灰色
			}
			statusMap.put(ary[i], temp);
		}
		BillInfoVO binllInfo = vo.getBillInfo();
		binllInfo.getBillStatus();

		ImageView img1 = (ImageView)child.findViewById(R.id.getBillImg);
		ImageView img2 = (ImageView)child.findViewById(R.id.getBill2BookImg);
		ImageView img3 = (ImageView)child.findViewById(R.id.bookImg);
		ImageView img4 = (ImageView)child.findViewById(R.id.getBill2PhotoImg);
		ImageView img5 = (ImageView)child.findViewById(R.id.photoImg);
		ImageView img6 = (ImageView)child.findViewById(R.id.photo2CheckImg);
		ImageView img7 = (ImageView)child.findViewById(R.id.checkInImg);
		ImageView img8 = (ImageView)child.findViewById(R.id.check2clickImg);
		ImageView img9 = (ImageView)child.findViewById(R.id.clickImg);
		ImageView img10 = (ImageView)child.findViewById(R.id.click2endImg);
		ImageView img11 = (ImageView)child.findViewById(R.id.endImg);
		
		TextView text1 = (TextView)child.findViewById(R.id.getBillLabel);
		TextView text2 = (TextView)child.findViewById(R.id.bookLabel);
		TextView text3 = (TextView)child.findViewById(R.id.photoLabel);
		TextView text4 = (TextView)child.findViewById(R.id.checkLabel);
		TextView text5 = (TextView)child.findViewById(R.id.clickLabel);
		TextView text6 = (TextView)child.findViewById(R.id.endLabel);
		
		// Each entry pairs a stage icon, the connector image after it (none for the last stage)
		// and the stage label, in the bill_flow order.
		List<Object[]> list = new ArrayList<Object[]>();
		list.add(new Object[]{img1,img2,text1});
		list.add(new Object[]{img3,img4,text2});
		list.add(new Object[]{img5,img6,text3});
		list.add(new Object[]{img7,img8,text4});
		list.add(new Object[]{img9,img10,text5});
		list.add(new Object[]{img11,null,text6});
		int orange = activity.getResources().getColor(R.color.orange);
		
		// Stages before the current one get the green icon, green label and green connector; the
		// current stage gets the orange icon and label while its connector keeps the layout's
		// image.
		for(int i = 0; i< billStatus.length;i++){
			Object[] objs = list.get(i);
			// Stages missing from disFlowInfo are hidden. Stages after the
			// current one (value 2) keep the layout's own images and colours.
			if(statusMap.get(billStatus[i])== null){
				((ImageView)objs[0]).setVisibility(View.GONE);
				if(objs[1]!= null){
					((ImageView)objs[1]).setVisibility(View.GONE);
				}
				((TextView)objs[2]).setVisibility(View.GONE);
			}else if(statusMap.get(billStatus[i])== 0){
				((ImageView)objs[0]).setImageResource(R.drawable.install_1);
				((TextView)objs[2]).setTextColor(Color.GREEN);
				if(objs[1]!= null){
					((ImageView)objs[1]).setImageResource(R.drawable.install_go1);
				}
			}else if(statusMap.get(billStatus[i])== 1){
				((ImageView)objs[0]).setImageResource(R.drawable.install_3);
				((TextView)objs[2]).setTextColor(orange);
			}
		}
		rl.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		// Inserted at index 0 so the bar is drawn before the other children of rl; the same
		// RelativeLayout that was passed in is returned.
		rl.addView(child,0);
		rl.setBackgroundResource(R.drawable.sys_title_bg);
		return rl;
	}
	
	
	/**
	 * Inflates the shared table layout and adds one two-cell row per label; valueList is read at
	 * the same index, so it must be at least as long as labelList. A null title hides the title
	 * table instead of showing empty text.
	 */
	public static View createTableFromList(LayoutInflater inflater ,List<String> labelList,List<String> valueList,Context activity,String title) {
		
		View actionInfoView = inflater.inflate(R.layout.com_table_info, null);
		TableLayout  tableLayout = (TableLayout)actionInfoView.findViewById(R.id.comTable_tl_container);
		
		TableLayout titleLayout = (TableLayout)actionInfoView.findViewById(R.id.tableTitle_TableLayout);
		if(title != null){
			TextView tableTitle = ((TextView)actionInfoView.findViewById(R.id.tableTitle));
			tableTitle.setText(title);
			titleLayout.setVisibility(View.VISIBLE);
		}else{
			titleLayout.setVisibility(View.GONE);
		}
		
		
		for(int i = 0;i<labelList.size();i++){
			
			TableRow tb = new TableRow(activity);
			TextView tv_name = new TextView(activity);
			TextView tv_value = new TextView(activity);
			tv_name.setTextColor(Color.BLACK);
			tv_value.setTextColor(Color.BLUE);
			tv_name.setText(labelList.get(i));
			tv_value.setText(valueList.get(i));
			tv_name.setBackgroundResource(R.drawable.shappe);
			tv_value.setBackgroundResource(R.drawable.shappe);
			// Label cells get a fixed width of 120 pixels; value cells get no set width.
			tv_name.setWidth(120);
			tb.addView(tv_name);
			tb.addView(tv_value);
			tableLayout.addView(tb,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		}
		
		return actionInfoView;
	}
	
	/**
	 * Same rows as createTableFromList, but appended to a table the caller already holds, with no
	 * title handling, so repeated calls keep adding rows.
	 */
	public static void createTableFromList2(TableLayout  tableLayout,List<String> labelList,List<String> valueList,Context activity) {
		for(int i = 0;i<labelList.size();i++){
			
			TableRow tb = new TableRow(activity);
			TextView tv_name = new TextView(activity);
			TextView tv_value = new TextView(activity);
			tv_name.setTextColor(Color.BLACK);
			tv_value.setTextColor(Color.BLUE);
			
			tv_name.setText(labelList.get(i));
			tv_value.setText(valueList.get(i));
			tv_name.setBackgroundResource(R.drawable.shappe);
			tv_value.setBackgroundResource(R.drawable.shappe);
			tv_name.setWidth(120);
			tb.addView(tv_name);
			tb.addView(tv_value);
			tableLayout.addView(tb,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		}
	}
	
	
	/**
	 * One row per key of each map, in that map's own iteration order, so a HashMap gives no fixed
	 * row order; unlike the list builders, the title is always set and label cells get no fixed
	 * width.
	 */
	public static View createTableFromMap(LayoutInflater inflater ,List<Map<String,String>> list,Activity activity,String title) {
		
		View actionInfoView = inflater.inflate(R.layout.com_table_info, null);
		TableLayout  tableLayout = (TableLayout)actionInfoView.findViewById(R.id.comTable_tl_container);
		
		TextView tableTitle =((TextView)actionInfoView.findViewById(R.id.tableTitle));
		tableTitle.setText(title);
		
		for(Map<String,String> map:list){
			for(String key:map.keySet()){
				TableRow tb = new TableRow(activity);
				TextView tv_name = new TextView(activity);
				TextView tv_value = new TextView(activity);
				tv_name.setTextColor(Color.BLACK);
				tv_value.setTextColor(Color.BLUE);
				tv_name.setText(key);
				tv_value.setText(map.get(key));
				tv_name.setBackgroundResource(R.drawable.shappe);
				tv_value.setBackgroundResource(R.drawable.shappe);
				tb.addView(tv_name);
				tb.addView(tv_value);
				tableLayout.addView(tb,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			}
		}
	
		return actionInfoView;
	}
	

/**
 * Builds the same table as the other createTableFromMap, plus a call button on rows whose label
 * contains the contact-phone text and whose value is neither null nor empty.
 */
public static View createTableFromMap(LayoutInflater inflater ,List<Map<String,String>> list,Activity activity,String title,final OpenBillDetailVO vo ) {
		
		View actionInfoView = inflater.inflate(R.layout.com_table_info, null);
		TableLayout  tableLayout = (TableLayout)actionInfoView.findViewById(R.id.comTable_tl_container);
		
		TextView tableTitle =((TextView)actionInfoView.findViewById(R.id.tableTitle));
		tableTitle.setText(title);
		
		for(Map<String,String> map:list){
			for(String key:map.keySet()){
				TableRow tb = new TableRow(activity);
				TextView tv_name = new TextView(activity);
				TextView tv_value = new TextView(activity);
				tv_name.setTextColor(Color.BLACK);
				tv_value.setTextColor(Color.BLUE);
				tv_name.setText(key);
				tv_value.setText(map.get(key));
				tv_name.setBackgroundResource(R.drawable.shappe);
				tv_value.setBackgroundResource(R.drawable.shappe);
				tb.addView(tv_name);
				
				tb.addView(tv_value);
				
				
				if(key.indexOf("联系电话")>-1){
					if(map.get(key)!=null&&!map.get(key).equals("")){
						ImageButton imageButton = new ImageButton(activity);
						imageButton.setBackgroundResource(R.drawable.sys_phone_btn);
						imageButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The button dials the customer phone held in vo, not the value
								// shown in the row, and passes the bill and task ids from vo for
								// the call record.
								telephone(activity,vo.getCustInfo().getLinkPhone(),vo.getBillInfo().getBillId(),vo.getTask().getTaskId());
							}
						});
						
						tb.addView(imageButton);
					}
				}
				tableLayout.addView(tb,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			}
		}
	
		return actionInfoView;
	}
	
	
	
	
	/**
	 * Shows a question dialog through DialogUtil, passing the call action as its first listener
	 * and null as the second; the returned dialog is used only to set the phone icon.
	 */
	public static void telephone(final Context context,final String linkPhone,final String billId,final String taskId) {

	    DialogUtil.displayQuestion(context, "系统提示", "是否呼叫该用户", new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            // Numbers of six characters or fewer, such as "12345", get a toast instead of a
	            // call record; linkPhone must not be null.
	            if (linkPhone.length() > 6) {
	                // 优先使用当前用户的手机号,没有时取SIM卡的用户标识
	                String operateMachineIp = null;
	                if (Session.currUserVO.mobilePhone != null
	                        && !"".equals(Session.currUserVO.mobilePhone)) {
	                    operateMachineIp = Session.currUserVO.mobilePhone;
	                } else {
	                    operateMachineIp = ((TelephonyManager) context.getSystemService(
	                        Context.TELEPHONY_SERVICE)).getSubscriberId();
	                }

	                // The record message names the dialing number from the session's call_phone
	                // attribute, or a fixed number when it is unset, followed by the customer
	                // number; call_phone "800" and linkPhone "12345678" give "通过800拨过电话12345678".
	                Object callPhone = Session.getSession().getAttribute("call_phone");
	                String msg = "通过5550123拨过电话";
	                if (callPhone != null && !callPhone.equals("")) {
	                    msg = "通过" + callPhone + "拨过电话";
	                }

	                // The record is tagged DIAL_UP with source openBill and carries the trimmed
	                // number, then runs through execute.
	                InterfaceRecord interfaceRecord = new InterfaceRecord(billId,
	                    taskId, "DIAL_UP", msg + linkPhone, operateMachineIp,context, linkPhone.trim(),"openBill");
	                interfaceRecord.execute();

	            } else {
	                Toast.makeText(context, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
	            }
	        }
	    }, null).setTitleIcon(R.drawable.phone);

	}
	
	
	/**
	 * Parses a three-level document: the depth-one element names a list in dataMap, each depth-two
	 * element becomes one record map, and each depth-three element's text becomes a field; a
	 * currentId element at any depth is read out on its own and not counted as a level. Returns
	 * {currentId, dataMap}; on a parse error the exception is logged and what was read so far is
	 * returned.
	 */
	public static Object[] getXmlDataMap(InputStream io,String dir,boolean isDelete,String[] delColumn){
		Map<String,List<Map<String,String>>> dataMap = new HashMap<String,List<Map<String,String>>>();
		
		String currentId = null;
		XmlPullParser parser = Xml.newPullParser();
		
		try { 
			parser.setInput(io, "UTF-8");
			int eventType = parser.getEventType();  
            List<Map<String,String>> list = null;
            Map<String,String> vo = null;
            String temp = null;
            // 当前标签的嵌套层级
            int count = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        dataMap = new HashMap<String,List<Map<String,String>>>();
                        break;
                    case XmlPullParser.START_TAG:
                    	count ++;
                    	
                    	if("currentId".equals(parser.getName())){
                    		currentId = parser.nextText();
                    		// nextText leaves the parser on the element's end tag and the
                    		// following next() moves past it, so END_TAG never fires for this
                    		// element; the depth count is undone here instead.
                    		count --;
                    	}else{
                    		if(count == 1){
                        		temp = parser.getName();
                        		// A repeated depth-one name reuses the list already stored, so
                        		// records from every occurrence collect under one key.
                        		if(dataMap.get(parser.getName()) == null){
                            		list = new ArrayList<Map<String,String>>(); 
                            		dataMap.put(parser.getName(), list);
                            	}else{
                            		list = dataMap.get(parser.getName());
                            	}
                        	}
                        	if(count == 2){
                        		vo = new HashMap<String, String>();
                        	}else if(count == 3){
                        		vo.put(parser.getName(), parser.nextText());
                        		// Undone for the same reason as for currentId.
                        		count --;
                        	}
                    	
                    	}
                        break;
                    case XmlPullParser.END_TAG:
                        // When a record closes: with isDelete only records whose dir/fileName
                        // exists are kept, and delColumn, when given, is {column, value} keeping a
                        // record whose column is missing or equals value; {"state","0"} keeps
                        // state 0 or no state and drops state 1.
                        if(count == 2){
                        	if(isDelete){
                        		// A record with no fileName field builds a path ending in "null".
                        		File file = new File(dir+File.separatorChar+vo.get("fileName"));
                            	if(file.exists()){
                    	           if(delColumn!= null){
	                            		if(vo.get(delColumn[0]) == null || vo.get(delColumn[0]).equals(delColumn[1])){
	                            			list.add(vo);
	                            		}
	                            	}else{
	    	                           list.add(vo);
	                            	}
                    			}
                        	}else{
                        		if(delColumn!= null){
                            		if(vo.get(delColumn[0]) == null || vo.get(delColumn[0]).equals(delColumn[1])){
                            			list.add(vo);
                            		}
                            	}else{
    	                           list.add(vo);
                            	}
                        	}
                            vo = null;
                        }
                        if(count == 1){
                        	dataMap.put(temp, list);
                        	list = null;
                        }
                        // Runs for every end tag that reaches this case, so count again equals the
                        // depth of the next start tag.
                        count --;
                        break;
                }
                eventType = parser.next();   
            }
		} catch (Exception e){
			e.printStackTrace();
			Log.e("exception", String.valueOf(e.getMessage()));
		}
		return new Object[]{currentId,dataMap};
	}
	

	/**
	 * Collects every element named startName, at any depth, as a record whose child element texts
	 * are its fields, and keeps only records whose dir/fileName exists, keyed by String.valueOf of
	 * their id field, so a missing id gives the key "null" and a repeated id keeps the last
	 * record. Returns {currentId, dataMap}.
	 */
	public static Object[] getXmlDataMap(String startName,InputStream io,String dir){
		Map<String,Map<String,Object>> dataMap = null;
		Map<String,Object> vo = null;
		
		String currentId = null;
		String currentId_temp = null;
		XmlPullParser parser = Xml.newPullParser();
		
		try { 
			parser.setInput(io, "UTF-8");
			int eventType = parser.getEventType();  
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                    	dataMap = new HashMap<String,Map<String,Object>>();
                        break;
                    case XmlPullParser.START_TAG:
                    	if("currentId".equals(parser.getName())){
                    		currentId = parser.nextText();
                    	}else if(startName.equals(parser.getName())){
                    		vo = new HashMap<String, Object>();
                    	}else{
                    		if(vo != null){
                    			vo.put(parser.getName(), parser.nextText());
                    		}
                    	}
                        break;
                    case XmlPullParser.END_TAG:
                    	if(dataMap != null && vo != null && startName.equals(parser.getName())){
                    		File file = new File(dir+File.separatorChar+vo.get("fileName"));
                    		if(file.exists()){
                    			dataMap.put(String.valueOf(vo.get("id")), vo);
                    			currentId_temp =String.valueOf(vo.get("id"));	
                    		}else if(currentId!= null){
                    			if(String.valueOf(vo.get("id")).equals(currentId)){
                    				currentId = currentId_temp;
                    			}
                    		}
                            vo = null;
                        }
                        break;
                }
                eventType = parser.next();   
            }
            // With records 1, 2, 3 where only the file of 2 is missing and currentId 2, currentId
            // becomes "1" at record 2; with no currentId element it ends as "3", the last kept
            // record.
            if(currentId == null){
            	currentId = currentId_temp;
            }
		} catch (Exception e){
			e.printStackTrace();
			Log.e("exception", String.valueOf(e.getMessage()));
		}
		return new Object[]{currentId,dataMap};
	}
	
	public static void deletePhoto(String dir,Map<String,String> map){
	}

	/**
	 * Hands every argument unchanged to a new JumpBillService and calls its execute; nothing is
	 * returned to the caller.
	 */
	public static void callDisFlowStatus(String dir, Map<String, String> map,Object vo,String id,String disState){
		
		JumpBillService jbs = new JumpBillService(dir,map,vo,id,disState);
		jbs.execute();
	}
	
	
	
	/**
	 * Writes root, then an optional currentId element named currentId[0] with text currentId[1],
	 * then one wrapper per nodeName[i] filled from dataList.get(i): each map key becomes one
	 * element per list entry, holding one child per field. dataList needs at least nodeName.length
	 * entries; a null list writes nothing, a null entry writes an empty element and a null field
	 * writes empty text.
	 */
	public static void createXml(OutputStream ps,List<Map<String,List<Map<String,Object>>>> dataList,String[] nodeName,String rootName,String[] currentId) throws Exception {
	    StringWriter stringWriter = new StringWriter();  
	    XmlSerializer serializer = null;  
	    OutputStreamWriter out = null;
	    try {  
	        try {  
	            // The whole document is built in stringWriter and written in one go through an
	            // OutputStreamWriter, which has no charset argument and so encodes with the
	            // platform default charset.
	            out = new OutputStreamWriter(ps);  
	            serializer = XmlPullParserFactory.newInstance().newSerializer();  
	            serializer.setOutput(stringWriter);  
	            serializer.startDocument("UTF-8",true);  
	            serializer.startTag("", rootName);  
	            if(currentId!= null){
	            	serializer
	                .startTag("", currentId[0]);  
		            serializer.text(currentId[1]);  
		            serializer.endTag("",currentId[0]); 
	            }
	            for(int i = 0; i < nodeName.length; i++){
	            	Map<String,List<Map<String,Object>>> map = dataList.get(i);
	            	serializer.startTag("", nodeName[i]);
	            	for(String vo : map.keySet()){
            			List<Map<String,Object>> list = map.get(vo);
            			if(list != null){
            				for(int j= 0;j<list.size();j++){
        	            		serializer.startTag("", vo);
        	            		Map<String,Object> infoVo = list.get(j);
        	            		if(infoVo != null){
            	            		for(String info :infoVo.keySet() ){
            	            			serializer.startTag("", info);
            	                    	serializer.text(infoVo.get(info) == null? "" : String.valueOf(infoVo.get(info)));
            	                    	serializer.endTag("",info);  
            	            		}
            	                	serializer.endTag("", vo);
        	            		}else{
        	            			serializer.endTag("", vo);
        	            		}
        	            	}
            			}
	            	}
	            	serializer.endTag("", nodeName[i]); 
	            }
	            serializer.endTag("", rootName);  
	            serializer.endDocument(); 
	            out.write(stringWriter.toString());  
	            out.flush();  
	        } catch (Exception e) {  
	            // Rethrown unchanged; the finally block still closes ps, so the caller's stream is
	            // closed whether or not writing succeeds.
	            throw e;  
	        }  
	    } finally {  
	        if (stringWriter != null) {  
	        	stringWriter.close();  
	        }  
	        if (out != null) {  
	        	out.close();
	        }
	        if(ps != null){
	        	ps.close();
	        }
	    }  
	}
	
	
	/**
	 * One nodeName element per dataMap value, with a child element per field and null values
	 * written as empty text; the dataMap keys themselves are not written, and
	 * getXmlDataMap(String, InputStream, String) rebuilds them from each record's id field.
	 */
	public static void createXml(OutputStream ps,Map<String,Map<String,Object>> dataMap,String rootName,String nodeName,String[] currentId) throws Exception {
	    StringWriter stringWriter = new StringWriter();  
	    XmlSerializer serializer = null;  
	    OutputStreamWriter out = null;
	    try {  
	        try {  
	            out = new OutputStreamWriter(ps);  
	            serializer = XmlPullParserFactory.newInstance().newSerializer();  
	            serializer.setOutput(stringWriter);  
	            serializer.startDocument("UTF-8",true);  
	            serializer.startTag("", rootName);  
	            if(currentId!= null){
	            	serializer
	                .startTag("", currentId[0]);  
		            serializer.text(currentId[1]);  
		            serializer.endTag("",currentId[0]); 
	            }
	            for(String key : dataMap.keySet()){
	            	serializer.startTag("", nodeName); 
	            	Map<String,Object> map = dataMap.get(key);
	            	for(String _key: map.keySet()){
	            		Object obj = map.get(_key);
	            		String str = obj == null ? "" : String.valueOf(obj);
	            		serializer
		                .startTag("", _key);  
			            serializer.text(str);  
			            serializer.endTag("",_key); 
	            	}
	            	serializer.endTag("", nodeName); 
	            }
	            serializer.endTag("", rootName);  
	            serializer.endDocument(); 
	            out.write(stringWriter.toString());  
	            out.flush();  
	        } catch (Exception e) {  
	            throw e;  
	        }  
	    } finally {  
	        if (stringWriter != null) {  
	        	stringWriter.close();  
	        }  
	        if (out != null) {  
	        	out.close();
	        }
	        if(ps != null){
	        	ps.close();
	        }
	    }  
	}
	
	/**
	 * Writes the list in order, one nodeName element per map with one child per field and no
	 * currentId element; null values become empty text and ps is closed afterwards.
	 */
	public static void createXml(OutputStream ps,List<Map<String,Object>> dataList,String rootName,String nodeName) throws Exception {
	    StringWriter stringWriter = new StringWriter();  
	    XmlSerializer serializer = null;  
	    OutputStreamWriter out = null;
	    try {  
	        try {  
	            out = new OutputStreamWriter(ps);  
	            serializer = XmlPullParserFactory.newInstance().newSerializer();  
	            serializer.setOutput(stringWriter);  
	            serializer.startDocument("UTF-8",true);  
	            serializer.startTag("", rootName);  
	            for(int i = 0; i < dataList.size(); i++){
	            	Map<String,Object> map = dataList.get(i);
	            	serializer.startTag("", nodeName);

	            	for(String _key: map.keySet()){
	            		Object obj = map.get(_key);
	            		String str = obj == null ? "" : String.valueOf(obj);
	            		serializer
		                .startTag("", _key);  
			            serializer.text(str);
			            serializer.endTag("",_key); 
	            	}
	            	serializer.endTag("", nodeName); 
	            }
	            serializer.endTag("", rootName);  
	            serializer.endDocument(); 
	            out.write(stringWriter.toString());  
	            out.flush();  
	        } catch (Exception e) {  
	            throw e;  
	        }  
	    } finally {  
	        if (stringWriter != null) {  
	        	stringWriter.close();  
	        }  
	        if (out != null) {  
	        	out.close();
	        }
	        if(ps != null){
	        	ps.close();
	        }
	    }  
	}
	
	//返回信息保存到xml_list
	public static List<Map<String,Object>> getXmlDataList(String nodeName,InputStream io){
		// Stays null only if an exception occurs before the parser reports START_DOCUMENT, such as
		// a failing setInput; otherwise it holds the records parsed so far.
		List<Map<String,Object>> xmlList = null;
		Map<String,Object> vo = null;
		XmlPullParser parser = Xml.newPullParser();
		
		try { 
			parser.setInput(io, "UTF-8");
			int eventType = parser.getEventType();  
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                    	xmlList = new ArrayList<Map<String,Object>>();
                        break;
                    case XmlPullParser.START_TAG:
                    	// Each element named nodeName starts a new record; other elements are read
                    	// as its fields with nextText, and elements before the first record are
                    	// skipped because vo is still null.
                    	if(nodeName.equals(parser.getName())){
                    		vo = new HashMap<String, Object>();
                    	}else{
                    		if(vo != null){
                    			vo.put(parser.getName(), parser.nextText());
                    		}
                    	}
                        break;
                    case XmlPullParser.END_TAG:
                    	// A record is appended at its end tag; field elements never reach this
                    	// case because nextText consumes their end tags.
                    	if(nodeName.equals(parser.getName())){
                    		xmlList.add(vo);
                    	}
                        break;
                }
                eventType = parser.next();   
            }
		} catch (Exception e){
			e.printStackTrace();
			Log.e("exception", String.valueOf(e.getMessage()));
		}
		return xmlList;
	}
}
