package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.bill.predeal.vo.WirelessLstrruVO;
import com.dradatro.bill.predeal.vo.WirelessRSSIVO;
import com.dradatro.bill.predeal.vo.WirelessSfpVO;
import com.dradatro.bill.predeal.vo.WirelessVswrVO;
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

/**
 * Screen for wireless base-station queries. Each inner task fills the shared container with one
 * kind of result, so the last finished query decides what is shown.
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {
	private TableLayout container;
	private int size = 12;
	private String deviceType;
	private String networkType;
	private String aid = "";
	private TextView infoTitle;

	/**
	 * 加载数据异步方法(LSTRRU查询)
	 * 
	 */
	private class WirelessLstrruAsyTask extends CommonBaseAsyTask {

		public WirelessLstrruAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Every task sends the same request to the same "wireless_btsAlarm" service with the same
		 * parser. Only in[0] tells the server which query to run, so execute must get at least one
		 * argument or in[0] throws.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			// deviceType, networkType and aid are read when the request is built, so changes made
			// after execute starts still reach the request; aid goes out as "" until it is set.
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			// The title and table are cleared before the status check, so a failed query also
			// removes the previous result.
			infoTitle.setText("");
			container.removeAllViews();
			// Status is compared as the string "0"; a missing status counts as failure, not a
			// crash.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessLstrruVO> lstrruVOList = new ArrayList<WirelessLstrruVO>();
				JSONArray vswrInfoJson;
				try {
					// A missing "RRU" array throws here, before S_ResultInfo is read. The catch
					// below only logs, so the screen stays empty with no dialog.
					vswrInfoJson = new JSONObject(json).getJSONArray("RRU");
					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessLstrruVO lstrruVO = new WirelessLstrruVO();
						// getString throws if any key is absent or null, so one incomplete row
						// drops the whole list, not just that row.
						lstrruVO.setCN(jsonObj.getString("I_CN"));
						lstrruVO.setSRN(jsonObj.getString("I_SRN"));
						lstrruVO.setSN(jsonObj.getString("I_SN"));
						lstrruVO.setAdminState(jsonObj.getString("S_AdminState"));
						lstrruVO.setRRUTopoLocation(jsonObj.getString("S_RRUTopoLocation"));
						lstrruVO.setRRURingLinkNum(jsonObj.getString("I_RRURingLinkNum"));
						lstrruVO.setRRUPosOfLink(jsonObj.getString("I_RRUPosOfLink"));
						lstrruVO.setRRUType(jsonObj.getString("S_RRUType"));
						lstrruVO.setRFUnitWorkMode(jsonObj.getString("S_RFUnitWorkMode"));
						lstrruVO.setRecvChnNum(jsonObj.getString("I_RecvChnNum"));
						lstrruVO.setSendChnNum(jsonObj.getString("I_SendChnNum"));
						lstrruVO.setRRUName(jsonObj.getString("S_RRUName"));
						lstrruVO.setSWRAlarmDealed(jsonObj.getString("S_SWRAlarmDealed"));
						lstrruVO.setSWRAlarmDealThres(jsonObj.getString("I_SWRAlarmDealThres"));
						lstrruVO.setSWRAlarmThres(jsonObj.getString("I_SWRAlarmThres"));
						lstrruVO.setRRUFreqOffsetPara(jsonObj.getString("I_RRUFreqOffsetPara"));
						lstrruVO.setRRURFSensitivePara(jsonObj.getString("I_RRURFSensitivePara"));
						lstrruVO.setUnderCurrentProtected(jsonObj.getString("S_UnderCurrentProtected"));
						lstrruVO.setRUStandard(jsonObj.getString("S_RUStandard"));
						lstrruVO.setPAEfficiencyImprove(jsonObj.getString("S_PAEfficiencyImprove"));
						lstrruVOList.add(lstrruVO);
					}
					// S_ResultInfo is read only after every row has parsed. The server's text is
					// shown only when the array is present but empty.
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (lstrruVOList != null && lstrruVOList.size() > 0) {
						showLstrruInfo(container, lstrruVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The "" + prefix turns a null status into the text "null" before it is described.
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "小区挂接关系查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}

	}

	/**
	 * 加载数据异步方法(基站告警查询)
	 * 
	 */
	private class WirelessLteAsyTask extends CommonBaseAsyTask {

		public WirelessLteAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessBtsAlarmVO> alarmVOList = new ArrayList<WirelessBtsAlarmVO>();
				JSONArray alarmInfoJson;
				try {
					// The alarm list is read from "alarmInfo"; the same rules apply: any bad row
					// drops the whole list.
					alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
					for (int i = 0; i < alarmInfoJson.length(); i++) {
						JSONObject jsonObj = alarmInfoJson.getJSONObject(i);
						WirelessBtsAlarmVO alarmVO = new WirelessBtsAlarmVO();
						alarmVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						alarmVO.setAlarmType(jsonObj.getString("S_AlarmType"));
						alarmVO.setAlarmLevel(jsonObj.getString("S_AlarmLevel"));
						alarmVO.setAlarmDevice(jsonObj.getString("S_AlarmDevice"));
						alarmVO.setAlarmNum(jsonObj.getString("I_AlarmNum"));
						alarmVO.setAppType(jsonObj.getString("S_AppType"));
						alarmVO.setSynAlarmNum(jsonObj.getString("S_SynAlarmNum"));
						alarmVO.setAlarmName(jsonObj.getString("S_AlarmName"));
						alarmVO.setAlarmStartTim(jsonObj.getString("S_AlarmStartTime"));
						alarmVO.setLoc(jsonObj.getString("S_Loc"));
						alarmVO.setFunction(jsonObj.getString("S_Function"));
						alarmVO.setAddInfo(jsonObj.getString("S_AddInfo"));
						alarmVO.setAddInfo1(jsonObj.getString("S_AddInfo1"));
						alarmVOList.add(alarmVO);
					}
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (alarmVOList != null && alarmVOList.size() > 0) {
						showAlarmInfo(container, alarmVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "基站告警查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(RSSI查询)
	 * 
	 */
	private class WirelessRssiAsyTask extends CommonBaseAsyTask {

		public WirelessRssiAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Unlike the other tasks, this one clears the table only on success, so a failed RSSI
			// query leaves the previous result visible.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessRSSIVO> rssiVOList = new ArrayList<WirelessRSSIVO>();
				JSONArray alarmInfoJson;
				String resultInfo = "";
				infoTitle.setText("");
				container.removeAllViews();
				try {
					alarmInfoJson = new JSONObject(json).getJSONArray("rssiInfo");
					// S_ResultInfo is read before the rows, so a row that fails to parse still has
					// the server's text for the catch dialog. If "rssiInfo" itself is missing, the
					// dialog shows an empty message.
					resultInfo = new JSONObject(json).getString("S_ResultInfo");
					for (int i = 0; i < alarmInfoJson.length(); i++) {
						JSONObject jsonObj = alarmInfoJson.getJSONObject(i);
						WirelessRSSIVO rssiVO = new WirelessRSSIVO();
						rssiVO.setTime(jsonObj.getString("S_TIME"));
						rssiVO.setTrmId(jsonObj.getString("I_TRMID"));
						rssiVO.setRxA_channel(jsonObj.getString("I_RXA_CHANNEL"));
						rssiVO.setRxA_avg(jsonObj.getString("F_RXA_AVG"));
						rssiVO.setRxA_peak(jsonObj.getString("F_RXA_PEAK"));
						rssiVO.setRxA_ration(jsonObj.getString("F_RXA_RATION"));
						rssiVO.setRxB_channel(jsonObj.getString("I_RXB_CHANNEL"));
						rssiVO.setRxB_avg(jsonObj.getString("F_RXB_AVG"));
						rssiVO.setRxB_peak(jsonObj.getString("F_RXB_PEAK"));
						rssiVO.setRxB_ration(jsonObj.getString("F_RXB_RATION"));
						rssiVOList.add(rssiVO);
					}
					if (rssiVOList != null && rssiVOList.size() > 0) {
						showRssiQueryInfo(container, rssiVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					// A parse failure here shows a dialog, while the other tasks only log it.
					DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					e.printStackTrace();
				}
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示", message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(光功率跟踪查询----SFP)
	 * 
	 */
	private class WirelessSfpAsyTask extends CommonBaseAsyTask {

		public WirelessSfpAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				WirelessSfpVO sfpVO = new WirelessSfpVO();
				try {
					// SFP data comes back as one flat object, not an array, so at most one module
					// is shown per query.
					JSONObject jsonObj = new JSONObject(json);
					sfpVO.setCn(jsonObj.getString("I_CN"));
					sfpVO.setSrn(jsonObj.getString("I_SRN"));
					sfpVO.setSn(jsonObj.getString("I_SN"));
					sfpVO.setModuleId(jsonObj.getString("I_MODULEID"));
					sfpVO.setState(jsonObj.getString("S_State"));
					sfpVO.setModuleType(jsonObj.getString("S_ModuleType"));
					sfpVO.setFactory(jsonObj.getString("S_Factory"));
					sfpVO.setTransModel(jsonObj.getString("S_TransModel"));
					sfpVO.setWaveLength(jsonObj.getString("I_WaveLength"));
					sfpVO.setTransCodeRate(jsonObj.getString("I_TransCodeRate"));
					sfpVO.setTransDistanceSingle_9_1000(jsonObj.getString("I_TransDistanceSingle_9_1000"));
					sfpVO.setTransDistanceSingle_9_100(jsonObj.getString("I_TransDistanceSingle_9_100"));
					sfpVO.setTransDistanceMulti_50_10(jsonObj.getString("I_TransDistanceMulti_50_10"));
					sfpVO.setTransDistanceMulti_625_10(jsonObj.getString("I_TransDistanceMulti_625_10"));
					sfpVO.setTemp(jsonObj.getString("I_Temp"));
					sfpVO.setVol(jsonObj.getString("I_Vol"));
					sfpVO.setCurrent(jsonObj.getString("I_Current"));
					sfpVO.setTranOpticalPower(jsonObj.getString("I_TranOpticalPower"));
					sfpVO.setRecvOpticalPower(jsonObj.getString("I_RecvOpticalPower"));
					sfpVO.setRecvOpticalPowerU(jsonObj.getString("I_RecvOpticalPowerU"));
					sfpVO.setRecvOpticalPowerD(jsonObj.getString("I_RecvOpticalPowerD"));
					sfpVO.setTranOpticalPowerU(jsonObj.getString("I_TranOpticalPowerU"));
					sfpVO.setTranOpticalPowerD(jsonObj.getString("I_TranOpticalPowerD"));
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (sfpVO != null) {
						showSfpInfo(container, sfpVO);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "光功率跟踪查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(电压驻波比跟踪查询----VSWR)
	 * 
	 */
	private class WirelessVswrAsyTask extends CommonBaseAsyTask {

		public WirelessVswrAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessVswrVO> vswrVOList = new ArrayList<WirelessVswrVO>();
				JSONArray vswrInfoJson;
				try {
					// VSWR rows are read from the "VSWR" array. All seven fields must be present
					// in every row for any of them to be shown.
					vswrInfoJson = new JSONObject(json).getJSONArray("VSWR");
					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessVswrVO vswrVO = new WirelessVswrVO();
						vswrVO.setBtsName(jsonObj.getString("S_BtsName"));
						vswrVO.setSectorNo(jsonObj.getString("I_SectorNo"));
						vswrVO.setCn(jsonObj.getString("I_CN"));
						vswrVO.setSrn(jsonObj.getString("I_SRN"));
						vswrVO.setSn(jsonObj.getString("I_SN"));
						vswrVO.setSendChannelNo(jsonObj.getString("I_SendChannelNo"));
						vswrVO.setSwr(jsonObj.getString("I_SWR"));
						vswrVOList.add(vswrVO);
					}
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (vswrVOList != null && vswrVOList.size() > 0) {
						showVswrInfo(container, vswrVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "电压驻波比跟踪查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

}
