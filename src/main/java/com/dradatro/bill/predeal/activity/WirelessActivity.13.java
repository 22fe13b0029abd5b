package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.bill.predeal.vo.WirelessFiberCableInfoVO;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.bill.predeal.vo.WirelessZxLInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Nested async tasks that query wireless equipment over the web service and pass the
// parsed results to the display methods of this activity.
public class WirelessActivity extends BaseActivity implements View.OnClickListener {
	private TableLayout container;
	private String deviceType;
	private TextView infoTitle;
	private String networkType;
	private int size = 12;
	/**
	 * aid starts as an empty string rather than null, so every request carries a string AID even
	 * before one is assigned.
	 */
	private String aid = "";
	
	/**
	 * Rows come from the fiberCable array of out. An empty array shows S_ResultInfo in a warning
	 * instead of a table.
	 */
	private class WirelessFiberCableAsyTask extends CommonBaseAsyTask{

		public WirelessFiberCableAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		protected BaseWsResponse service(String... query) {
			// All five tasks call the same wireless_btsAlarm operation with the same three fields,
			// and the request differs only in query[0], sent as IN. deviceType, networkType and
			// aid are read when service runs, so they must be set before execute. execute needs at
			// least one argument, or query[0] throws.
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			// The view is cleared before the status check, so a failed query leaves an empty
			// screen behind the warning dialog.
			infoTitle.setText("");
			container.removeAllViews();
			// Only status "0" counts as success. Any other value, including a missing status, goes
			// to the warning branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessFiberCableInfoVO> infoVOList = new ArrayList<WirelessFiberCableInfoVO>();
				try {
					// Every key read below is required. getString throws JSONException on an
					// absent key and the catch only prints the trace, so one incomplete element
					// leaves the whole list undisplayed.
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray("fiberCable");

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessFiberCableInfoVO infoVO = new WirelessFiberCableInfoVO();
						
						infoVO.setMOI(jsonObj.getString("S_MOI"));
						infoVO.setSMOI(jsonObj.getString("S_SMOI"));
						infoVO.setSubNetwork(jsonObj.getString("I_SubNetwork"));
						infoVO.setMEID(jsonObj.getString("I_MEID"));
						infoVO.setConfigSet(jsonObj.getString("I_ConfigSet"));
						infoVO.setFiberCable(jsonObj.getString("I_FiberCable"));
						infoVO.setDescription(jsonObj.getString("S_description"));
						infoVO.setUserLabel(jsonObj.getString("S_userLabel"));
						infoVO.setRef1FiberDevice(jsonObj.getString("S_ref1FiberDevice"));
						infoVO.setRef2FiberDevice(jsonObj.getString("S_ref2FiberDevice"));
						infoVO.setRatMode(jsonObj.getString("S_ratMode"));
						infoVO.setLastModifedTime(jsonObj.getString("S_lastModifedTime"));
						
						infoVOList.add(infoVO);
					}
					
					// S_ResultInfo is required even when rows were found. It is read before the
					// branch, so if it is absent getString throws and neither the rows nor the
					// dialog appear.
					String resultInfo = (String) new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						showFiberCableZx(infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// status is turned into a string with + "", so a missing status reaches
				// theResultForWireless as "null". A missing message likewise prints as "null".
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * Rows come from the alarmInfo array of out, with the same empty-array handling as the fiber
	 * cable task.
	 */
	private class WirelessBtsAlarmZxAsyTask extends CommonBaseAsyTask {

		public WirelessBtsAlarmZxAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessBtsAlarmVO> infoVOList = new ArrayList<WirelessBtsAlarmVO>();
				try {
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray("alarmInfo");

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessBtsAlarmVO infoVO = new WirelessBtsAlarmVO();

						infoVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						infoVO.setAppType(jsonObj.getString("S_AppType"));
						infoVO.setSerialNum(jsonObj.getString("I_SerialNum"));
						infoVO.setAlarmNum(jsonObj.getString("I_AlarmNum"));
						infoVO.setAlarmType(jsonObj.getString("S_AlarmType"));
						infoVO.setAlarmCode(jsonObj.getString("I_AlarmCode"));
						infoVO.setAlarmCodeDes(jsonObj.getString("S_AlarmCodeDes"));
						infoVO.setAlarmLevel(jsonObj.getString("S_AlarmLevel"));
						infoVO.setNE(jsonObj.getString("S_NE"));
						infoVO.setAlarmStartTime(jsonObj.getString("S_AlarmStartTime"));
						infoVO.setAddText(jsonObj.getString("S_AddText"));
						infoVO.setConfirmStatus(jsonObj.getString("S_ConfirmStatus"));
						infoVO.setNELoc(jsonObj.getString("S_NELoc"));
						
						infoVOList.add(infoVO);
					}
					
					// S_ResultInfo is read before the branch, so it is required whether or not
					// alarms were found.
					String resultInfo = (String) new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						showBtsAlarmZx(container, infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "告警信息查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * This response is a single object: the GPS fields sit at the top level of out, not in an
	 * array as in the list tasks.
	 */
	private class WirelessGpsAsyTask extends CommonBaseAsyTask {

		public WirelessGpsAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			String resultInfo = "";
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				try {
					JSONObject jsonObj = new JSONObject(json);
					
					resultInfo = (String) jsonObj.getString("S_ResultInfo");
					
					WirelessGpsVO gpsVO = new WirelessGpsVO();
					gpsVO.setBtsName(jsonObj.getString("S_BtsName"));
					gpsVO.setBtsNum(jsonObj.getString("I_BtsNum"));
					gpsVO.setBrdType(jsonObj.getString("S_BrdType"));
					gpsVO.setBrdNum(jsonObj.getString("I_BrdNum"));
					gpsVO.setClockReferenceSource(jsonObj.getString("S_ClockReferenceSource"));
					gpsVO.setSoftwareLocked(jsonObj.getString("S_SoftwareLocked"));
					gpsVO.setUTC(jsonObj.getString("I_UTC"));
					gpsVO.setTimeFormat(jsonObj.getString("S_TimeFormat"));
					gpsVO.setLongitude(jsonObj.getString("S_Longitude"));
					gpsVO.setLatitude(jsonObj.getString("S_Latitude"));
					gpsVO.setHeight(jsonObj.getString("S_Height"));
					gpsVO.setPriority(jsonObj.getString("S_Priority"));
					gpsVO.setStarCardModel(jsonObj.getString("S_StarCardModel"));
					gpsVO.setStarCardType(jsonObj.getString("S_StarCardType"));
					gpsVO.setStarCardPattern(jsonObj.getString("S_StarCardPattern"));
					gpsVO.setPositionHoldingPattern(jsonObj.getString("S_PositionHoldingPattern"));
					gpsVO.setTracksGPSSatellites(jsonObj.getString("I_TracksGPSSatellites"));
					gpsVO.setTracksGLONASSSatellites(jsonObj.getString("I_TracksGLONASSSatellites"));
					gpsVO.setTracksBigDipperSatellites(jsonObj.getString("I_TracksBigDipperSatellites"));
					// S_ResultInfo is also stored on the VO, so showGpsInfo receives it together
					// with the GPS fields.
					gpsVO.setResultInfo(jsonObj.getString("S_ResultInfo"));
					
					showGpsInfo(container, gpsVO);
				} catch (JSONException e) {
					// resultInfo is assigned before any other key is read. If a later key is
					// missing, this dialog shows the server's S_ResultInfo. If the body does not
					// parse or lacks S_ResultInfo, resultInfo keeps its initial value.
					DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "GPS卫星参数查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * This task fills a different key set from WirelessGpsAsyTask into the same WirelessGpsVO,
	 * adding clock number, antenna angle, feeder delay and version. Setters used only by the other
	 * task are not called here.
	 */
	private class WirelessGpsForHwLAsyTask extends CommonBaseAsyTask {

		public WirelessGpsForHwLAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				WirelessGpsVO gpsVO = new WirelessGpsVO();
				try {
					JSONObject jsonObj = new JSONObject(json);
					
					gpsVO.setGPSClockNum(jsonObj.getString("S_GPSClockNum"));
					gpsVO.setStarCardStatus(jsonObj.getString("S_StarCardStatus"));
					gpsVO.setStarCardType(jsonObj.getString("S_StarCardType"));
					gpsVO.setGPSWorkPattern(jsonObj.getString("S_GPSWorkPattern"));
					gpsVO.setPositionHoldingPattern(jsonObj.getString("S_PositionHoldingPattern"));
					gpsVO.setTracksGPSSatellites(jsonObj.getString("I_TracksGPSSatellites"));
					gpsVO.setTracksGLONASSSatellites(jsonObj.getString("I_TracksGLONASSSatellites"));
					gpsVO.setTracksBigDipperSatellites(jsonObj.getString("I_TracksBigDipperSatellites"));
					gpsVO.setLongitude(jsonObj.getString("S_Longitude"));
					gpsVO.setLatitude(jsonObj.getString("S_Latitude"));
					gpsVO.setHeight(jsonObj.getString("S_Height"));
					gpsVO.setAntennaCoverAngle(jsonObj.getString("S_AntennaCoverAngle"));
					gpsVO.setLinkActivedStatus(jsonObj.getString("S_LinkActivedStatus"));
					gpsVO.setFeederDelay(jsonObj.getString("S_FeederDelay"));
					gpsVO.setGPSVersion(jsonObj.getString("S_GPSVersion"));
					
					// As in the other tasks, a missing S_ResultInfo throws here, so the parsed VO
					// is not shown.
					String resultInfo = (String) new JSONObject(json).getString("S_ResultInfo");
					
					if (gpsVO != null) {
						showGpsForHwLInfo(container, gpsVO);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "GPS卫星参数查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * One class serves several list queries whose rows share the WirelessZxLInfoVO shape. jsonNode
	 * names the array to read from out, and title is handed to showGPSZx.
	 */
	private class WirelessGpsZxAsyTask extends CommonBaseAsyTask {
		
		private String title;
		private String jsonNode;

		public WirelessGpsZxAsyTask(Activity activity, String title, String jsonNode) {
			this.activity = activity;
			this.title = title;
			this.jsonNode = jsonNode;
		}
		
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessZxLInfoVO> infoVOList = new ArrayList<WirelessZxLInfoVO>();
				try {
					// jsonNode must name an array in out. A missing or non-array node throws, and
					// nothing is displayed.
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray(jsonNode);

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessZxLInfoVO infoVO = new WirelessZxLInfoVO();
						
						infoVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						infoVO.setDiagnosisTypeNum(jsonObj.getString("I_DiagnosisTypeNum"));
						infoVO.setDiagnosisType(jsonObj.getString("S_DiagnosisType"));
						infoVO.setTestItemsNum(jsonObj.getString("I_TestItemsNum"));
						infoVO.setTestItems(jsonObj.getString("S_TestItems"));
						infoVO.setLoc(jsonObj.getString("S_Loc"));
						infoVO.setResult(jsonObj.getString("S_Result"));
						
						infoVOList.add(infoVO);
					}
					
					// As in the fiber cable task, S_ResultInfo is read before the branch and is
					// needed for either outcome.
					String resultInfo = (String) new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						showGPSZx(title, infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}

}
