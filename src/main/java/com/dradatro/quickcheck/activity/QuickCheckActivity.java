/*
 * Looks up a machine room by equipment code, but only lets the user open it when a recently taken
 * position lies close enough to the room. A location run (shinei via Baidu, shiwai via GPS then
 * optionally Baidu for the address) stores latitude, longitude, address and a minute-precision
 * time stamp in shared preferences. loadPostion checks that stamp against a 60-minute window,
 * clears the cache when it has expired, and reloads fields and labels from it. The scan and
 * execute buttons require a valid cache, then run RoomInfoQueryAsyncTask, whose result is compared
 * against the ErrorRange fetched at startup before RoomManageActivity is started.
 */
package com.dradatro.quickcheck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.BGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.quickcheck.room.activity.RoomManageActivity;
import com.dradatro.quickcheck.room.service.GetRoomInfoParser;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;
import com.dradatro.utils.CustomDialogHelp;
import com.dradatro.utils.capture.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**为了快速根据设备编码 定位到机房
  */ 
public class QuickCheckActivity extends BaseActivity implements View.OnClickListener{
	private TextView location,addrText;
	/**
	 * Set only by the three dialog buttons; it decides which provider locating starts and how
	 * onLocationChanged treats each fix.
	 */
	private LocateMethod locateMethod = LocateMethod.no;
	private Button locateBtn,scan,excute;
	private String timeFlag;//定位时间
	static private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * The pair "0.0"/"0.0" means no stored position: cleanPostion writes it and readPostion blanks
	 * the labels when it reads it back.
	 */
	private String latitude="0.0", longitude="0.0";
	/**
	 * Shared-preference keys, so a position taken in an earlier visit stays usable until its
	 * 60-minute window runs out.
	 */
	private final static String GLOBALLatStr = "quickchecklatitude";
    private final static String GLOBALLgtStr = "quickchecklongitude";
    private final static String GLOBALAddrStr = "quickcheckAddr";
    private final static String GLOBALAddTimeFlagStr = "quickcheckTimeFlag";
	private CustomDialog dialog; // 定位选择框
	/**
	 * Marks that a shiwai GPS fix has already been taken, so later fixes in the same run are not
	 * saved again and the Baidu address lookup starts at most once.
	 */
	private boolean isGpsLocEnd = false; // 是否已经进行gps定位
	private String addrStr; // 当前地址
	public enum LocateMethod {
		no, shinei, shiwai
	};
	private MenuVO menuVO;
	/**
	 * Default distance limit, used when the dictionary query fails or returns no items; it is
	 * parsed with Double.valueOf at comparison time.
	 */
	private String ErrorRange="500";
	private boolean isDisplayAddr;//是否在页面上显示地址，百度定位开关为打开,页面上显示地址信息;为关闭,页面上不显示
    /* 设备编码 */
	private EditText deviceCode;
	private String equipCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickcheck_main);
		setModuleTitle(R.string.quickcheck_title, false);
		menuVO = (MenuVO)getIntent().getSerializableExtra("menuVO");
		// Read once per creation; it hides the address row and decides whether a shiwai run adds a
		// Baidu lookup for the address.
		isDisplayAddr = GlobalInfo.getBooleanSharedPre("sys_baidu_locate_switch", true);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/** 初始化控件 */
	private void initViews() {
		deviceCode = (EditText) findViewById(R.id.deviceCode$value_query);
		scan = (Button) findViewById(R.id.quickcheck_scan);
		excute = (Button) findViewById(R.id.quickcheck_excute);
		scan.setOnClickListener(this);
		excute.setOnClickListener(this);
		location = (TextView) findViewById(R.id.bill_job_check_location);
		addrText = (TextView) findViewById(R.id.bill_job_check_addrText);
		findViewById(R.id.bill_job_check_addrLine).setVisibility(isDisplayAddr?View.VISIBLE:View.GONE);
		locateBtn = (Button) findViewById(R.id.bill_job_locate_btn);
		locateBtn.setOnClickListener(this);
		locateDialogAction();
		// 查询误差范围
		new ErrorRangeQueryAsyncTask(this).execute();
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.quickcheck_excute:
			// The cached position must be under 60 minutes old; loadPostion also refreshes the
			// labels whether or not it is.
			if(loadPostion()){
				loadActivity();
			}
			else{
				DialogUtil.displayWarning(this, "系统提示", "请进行定位", false, null);
			}
			break;
		case R.id.quickcheck_scan:
			if(loadPostion()){
				Intent intent = new Intent(QuickCheckActivity.this, CaptureActivity.class);
				// Request code 9141 is matched in onActivityResult together with result code 112.
				startActivityForResult(intent, 9141);
			}
			else{
				DialogUtil.displayWarning(this, "系统提示", "请进行定位", false, null);
			}
			break;
		case R.id.bill_job_locate_btn:
			locateDialogAction();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void startBaiduLocation(int locationWay) {
		// The client is created before start, and this activity registers as listener so fixes
		// arrive in onLocationChanged and baiduLocationChanged.
		BGpsManager.getInstance().create(this, locationWay);
		//启动百度定位服务
		BGpsManager.getInstance().start();
		//设置处理定位的回调函数
		BGpsManager.getInstance().setGpsListener(this);
	}

	@Override
	public void startGPS(int locationWay) {
		// Clearing the flag lets a new shiwai run save its first GPS fix and request the address
		// once more.
		isGpsLocEnd = false;
		super.startGPS(locationWay);
	}

	@Override
	public void baiduLocationChanged(BDLocation location) {
		super.baiduLocationChanged(location);
		// 显示地址信息
		addrStr = location.hasAddr() ? location.getAddrStr() : "地址定位失败";
		addrText.setText(addrStr);
		GlobalInfo.setStringSharedPre(GLOBALAddrStr, addrStr);
		((Button) findViewById(R.id.bill_job_locate_btn)).setText("定位");
		// Ends the run directly rather than through the lifecycle: providers stop and the cached
		// position and address are redisplayed.
		onStop();
	}

	@Override
	public void onLocationChanged(String latitude, String longitude) {
		super.onLocationChanged(latitude, longitude);
		// Empty or "0" coordinates are not saved, but the shiwai step below still runs for them.
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || "0".equals(latitude) || "0".equals(longitude));
		else if (!isGpsLocEnd
				|| QuickCheckActivity.LocateMethod.shinei == locateMethod) {
			savePostion(latitude, longitude);
			onStop();
		}
		if (QuickCheckActivity.LocateMethod.shiwai == locateMethod) {
			if (isDisplayAddr && !isGpsLocEnd) {
				// Set before the Baidu start, so the Baidu fixes that follow reach only the else
				// branch and stop adding lookups.
				isGpsLocEnd = true;
				startBaiduLocation(2);
			} else {
				locateBtn.setText("定位");
			}
		}
	}

	@Override
	protected void onStop() {
		// Reloading first puts the labels back from the cache, replacing the "正在定位..."
		// placeholders set by locating.
		loadPostion();
		stopGPS();
		stopBaiduLocation();
		super.onStop();
	}
	
	@Override
	public void onScanned(String barCode) {
		super.onScanned(barCode);
		if (barCode == null || "".equals(barCode)) {
			Toast.makeText(QuickCheckActivity.this, "扫描不成功", Toast.LENGTH_SHORT).show();
		} else {
			deviceCode.setText(barCode);
			equipCode =barCode;
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName",Session.currUserVO.loginName);
			templateData.putString("EquipCode",barCode);
			new RoomInfoQueryAsyncTask(QuickCheckActivity.this, templateData).execute();
		}
	}
	
	public void locating(){
		// 2 is the default mode passed to BGpsManager.create; 0 is used for shinei when the
		// location provider is off.
		int locationWay = 2;
		if (locateMethod == LocateMethod.shinei) {
			if(!LocationUtils.isProviderEnabled()){
				locationWay =0;
			}
			if (isNetworkConnected(this)) {
				startBaiduLocation(locationWay);
			}
			else{
				Toast.makeText(this, "请开启网络", Toast.LENGTH_SHORT).show();
			}
		} else if (locateMethod == LocateMethod.shiwai) {
			// GPS is started here only when that service is not already running.
			if (!LocationUtils.isServiceWork(
					Session.getSession(),
					"com.dradatro.framework.location.RunLineService")) {
				startGPS(2);
			}
			Logger.debug("RunLineService没有运行，开启GGpsManager");
		}
		// With this text the locate button no longer reads "定位", so pressing it again stops the
		// run instead of showing the dialog.
		locateBtn.setText("取消定位");
		location.setText("正在定位...");
		addrText.setText("正在定位...");
	}
	
	public void loadActivity(){
		// The field text is sent as it stands, except that a "(name)" suffix added by an earlier
		// lookup is dropped.
		String fieldText = deviceCode.getText().toString();
		// Example: after a lookup for "A1" the field reads "A1(name)", which keeps equipCode "A1";
		// if the user types "B2" instead, equipCode becomes "B2".
		if (TextUtils.isEmpty(equipCode) || !(fieldText.startsWith(equipCode + "(") && fieldText.endsWith(")"))) {
			equipCode = fieldText;
		}
		if (TextUtils.isEmpty(equipCode)) {
			DialogUtil.displayWarning(QuickCheckActivity.this, "系统提示", "请扫描设备编号！", false,null);
		}
		else{
			TemplateData  templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("EquipCode", equipCode);
			new RoomInfoQueryAsyncTask(QuickCheckActivity.this, templateData).execute();
		}
	}
	
	/*
	 * 从子Activity回到主activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The scanner reports success with result code 112 and puts the code under "readText".
		if (requestCode == 9141
				&& resultCode == 112) {
			if (data != null) {
				onScanned(data.getStringExtra("readText"));
			}
		} else if (requestCode == 2222) {
			if (!LocationUtils.isProviderEnabled()) {
				Toast.makeText(QuickCheckActivity.this, "开启gps定位失败", Toast.LENGTH_SHORT).show();
				loadPostion();
				return;
			}
			locating();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public long compareDateMinuteToAnotherDate(Date date1, Date date2) {

		long timedis = 0;
		timedis = date1.getTime() - date2.getTime();

		// Milliseconds are cut down to whole minutes, so 150000 ms gives 2.
		timedis = (int) (timedis / 1000 / 60);

		return timedis;
	}
	
	/** 判断网络是否可用 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	/**
	 * 读取缓存的坐标
	 * 
	 * @return 是否缓存中采集的经纬度数据是否在有效期内
	 */
	protected boolean loadPostion() {
		// The order matters: an expired cache is cleared before reading, so stale coordinates
		// never reach the labels or the distance check.
		boolean isValid = validTime();
		if (!isValid) {
			cleanPostion();
		}
		readPostion();
		return isValid;
	}
	
	protected void readPostion() {
		locateBtn.setText("定位");
		latitude = GlobalInfo.getStringSharedPre(GLOBALLatStr, latitude);
		longitude = GlobalInfo.getStringSharedPre(GLOBALLgtStr, longitude);
		addrStr = GlobalInfo.getStringSharedPre(GLOBALAddrStr, "");
		// Both values must equal "0.0" exactly for the labels to be blanked.
		if ("0.0".equals(longitude) && "0.0".equals(latitude)) {
			location.setText("");
			addrText.setText("");
		} else {
			location.setText("经度:" + longitude + " 纬度:" + latitude);
			addrText.setText(addrStr);
		}

	}
	
	/**
	 * 保存缓存
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	protected void savePostion(String latitude, String longitude) {
		// The stamp keeps only the minute, which validTime relies on when it parses it back.
		timeFlag = simpleDateFormat.format(new Date());
		location.setText("经度:" + longitude + " 纬度:" + latitude);
		locateBtn.setText("定位");
		Toast.makeText(this, "坐标有效时间为60分钟", Toast.LENGTH_SHORT).show();
		GlobalInfo.setStringSharedPre(GLOBALAddTimeFlagStr, timeFlag);
		GlobalInfo.setStringSharedPre(GLOBALLatStr, latitude);
		GlobalInfo.setStringSharedPre(GLOBALLgtStr, longitude);
	}
	
	/**
	 * 清空缓存
	 */
	protected void cleanPostion(){
		GlobalInfo.setStringSharedPre(GLOBALLatStr, "0.0");
		GlobalInfo.setStringSharedPre(GLOBALLgtStr, "0.0");
		GlobalInfo.setStringSharedPre(GLOBALAddrStr, "");
		GlobalInfo.setStringSharedPre(GLOBALAddTimeFlagStr, "");
	}

	protected boolean validTime() {
		boolean ret = false;
		final int VALIDTIME = 60;
		Date curDate=new Date();
		timeFlag = GlobalInfo.getStringSharedPre(GLOBALAddTimeFlagStr,"");
		try{
			// An empty or unparsable stamp, as after cleanPostion, throws and leaves ret false
			// without the timeout toast.
			Date date=simpleDateFormat.parse(timeFlag);
			// Seconds are dropped on both sides: a stamp written at 10:00:50 reads as 10:00, so at
			// 11:00:10 the difference is 60 and the position counts as expired after about 59 real
			// minutes.
			if (compareDateMinuteToAnotherDate(curDate, date) < VALIDTIME) {
				ret = true;
			} else {
				Toast.makeText(this, "坐标已经超时", Toast.LENGTH_SHORT).show();
				ret = false;
			}
		}catch(Exception e){
		}
				
		return ret;
	}
	
    /**
     * 定位方式选择
     */
    private void locateDialogAction() {
        // Built once and reused; the three buttons are added to the same dialog only on this first
        // call.
        if (dialog == null) {
            dialog = new CustomDialog(this, R.layout.quickcheck_locate_dlalog,
                0);
            dialog.setDescHeight(0);
            dialog.setTitle("请选择定位方式");
            new CustomDialogHelp(this, "室内定位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locateMethod = LocateMethod.shinei;
                    locating();
                    dialog.dismiss();
                }
            }, dialog);
            new CustomDialogHelp(this, "室外定位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locateMethod = LocateMethod.shiwai;
                    locating();
                    dialog.dismiss();
                }
            }, dialog);
            new CustomDialogHelp(this, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locateMethod = LocateMethod.no;
                    onStop();
                    dialog.dismiss();
                }
            }, dialog);
        }
        // The button text tracks the state: "定位" means idle, so the dialog opens; any other text
        // means a run is active, and it is stopped.
        if (locateBtn.getText().toString().equals("定位")) {
            dialog.show();
        } else {
            onStop();
        }
    }
    
	/** 误差范围查询 */
	public class ErrorRangeQueryAsyncTask extends CommonBaseAsyTask {

		public ErrorRangeQueryAsyncTask(Activity activity) {
			this.activity = activity;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is closed right away, so this lookup runs without blocking the
			// screen.
			proDialog.dismiss();
		}

		@Override
		public void showView(BaseWsResponse response) {
			// Any fault or a non-"0" status leaves ErrorRange at its previous value.
			if (response == null || null != response.getFaultCode()
					&& !"".equals(response.getFaultCode())) {
				return;
			} else if ("0".equals(response.getHashMap().get(
					"status"))) {
				@SuppressWarnings("unchecked")
				List<ItemInfoVO> itemList = (List<ItemInfoVO>) response
						.getHashMap().get("itemInfoList");
				if (itemList != null && itemList.size() > 0) {
					// Only the first dictionary item's code is used, and it is taken as a number
					// when compared against the distance.
					ErrorRange  = itemList.get(0).getItemCode();
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// The limit comes from the server dictionary under this code, fetched with the shared
			// common_getDictionaryItems call.
			templateData.putString("DictionaryCode", "IDC_EOMS_LATITUDE");
			BaseWsResponse response = new WsCaller<TemplateData>(templateData,
					Session.currUserVO.loginName, new GetItemInfoParser())
					.invoke("common_getDictionaryItems");
			return response;
		}
	}
	
	/** 机房信息查询查询 */
	public class RoomInfoQueryAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;

		public RoomInfoQueryAsyncTask(Activity activity,
				TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("正在获取数据...");
		}

		@Override
		public void showView(BaseWsResponse response) {
			if (response != null && (null == response.getFaultCode()
					|| "".equals(response.getFaultCode()))) {
				if ("0".equals(response.getHashMap().get("status"))) {
					RoomInfoVO roomInfoVO = (RoomInfoVO) response.getHashMap()
							.get("roomInfoVO");
					// A room counts as found only when it carries a non-empty net equipment id.
					if (roomInfoVO != null && !TextUtils.isEmpty(roomInfoVO.getNetequipid())) {
						// 将设备名称放入设备编码位置
						deviceCode.setText(equipCode+"("+roomInfoVO.getNetequipname()+")");				
						// Room coordinates come first, then the cached position, each as longitude
						// then latitude, all parsed from strings.
						double dx = LocationUtils.getDistance(Double.valueOf(roomInfoVO.getLongitude()), Double.valueOf(roomInfoVO.getLatitude()), Double.valueOf(longitude), Double.valueOf(latitude));
						// A distance equal to ErrorRange still passes, and the room and position
						// are handed on with the menu.
						if (dx <= Double.valueOf(ErrorRange)) {
							Intent intent = new Intent(activity,RoomManageActivity.class);
							intent.putExtra("roomInfoVO", roomInfoVO);
							intent.putExtra("menuVO", menuVO);
							intent.putExtra("latitude", latitude);
							intent.putExtra("longitude", longitude);
							startActivity(intent);
						}else {
							DialogUtil.displayWarning(activity, "系统信息",
									"当前经纬度与网元/站址经纬度信息不符，请确认您的位置!", false,
									null);
						}
					} else {
						DialogUtil.displayWarning(activity, "系统信息", "没有机房信息!", false,
								null);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统信息", ""
							+ response.getHashMap().get("message"), false, null);
				}
			} else {
				DialogUtil
						.displayWarning(activity, "系统信息",
								"获取失败！连接服务器超时，请确认网络和服务器是否可用！", false,
								null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<TemplateData>(templateData,
					Session.currUserVO.loginName, new GetRoomInfoParser())
					.invoke("quick_roomInfoQuery");
			return response;
		}
	}
}
