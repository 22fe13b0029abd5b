package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmBeLInfoVO;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.bill.predeal.vo.WirelessRrhInfoVO;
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

/**
 * 功能 : 基站告警
 */

public class WirelessActivity extends BaseActivity implements View.OnClickListener {
    private String deviceType;
    private String networkType;

    /**
     * Starts as an empty string so AID is sent as a non-null value even before it is assigned.
     */
    private String aid = "";

    private TableLayout container;

    private TextView infoTitle;

    private int size = 12;

    /**
     * Queries alarms for one side of the site; type picks the side label used in the table heading
     * and in the failure message.
     */
    private class WirelessBtsAlarmAsyTask extends CommonBaseAsyTask {

        private String type;
        private String resultInfo;

        public WirelessBtsAlarmAsyTask(Activity activity, String type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void showView(BaseWsResponse response) {
            // The message is read up front but used only in the failure branch.
            String message = (String) response.getHashMap().get("message");
            // Old output is cleared before the status check, so a failed query also leaves the
            // table and the title empty.
            infoTitle.setText("");
            container.removeAllViews();
            String whc = "";
            // Matched ignoring case; any type other than bts or bsc leaves whc empty, so the
            // heading and the failure text carry no side prefix.
            if ("bts".equalsIgnoreCase(type)) {
                whc = "基站侧";
            } else if ("bsc".equalsIgnoreCase(type)) {
                whc = "BSC侧";
            }
            // Status is compared as the string "0". Any other value, including a missing one,
            // counts as failure.
            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessBtsAlarmVO> alarmVOList = new ArrayList<WirelessBtsAlarmVO>();
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // S_ResultInfo is read before alarmInfo so the catch branch can still show it
                    // when alarmInfo is missing or malformed. If S_ResultInfo itself is absent,
                    // resultInfo keeps the value it already had.
                    resultInfo = jsonObj.getString("S_ResultInfo");
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    // Every key is read with getString, which throws when a key is missing. One
                    // incomplete record therefore aborts the whole list and goes to the catch
                    // branch; no rows are shown.
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessBtsAlarmVO alarmVO = new WirelessBtsAlarmVO();
                        alarmVO.setAlarmSerial(obj.getString("I_AlarmSerial"));
                        alarmVO.setAlarmType(obj.getString("S_AlarmType"));
                        alarmVO.setAlarmLevel(obj.getString("S_AlarmLevel"));
                        alarmVO.setAlarmDevice(obj.getString("S_AlarmDevice"));
                        alarmVO.setAlarmNum(obj.getString("I_AlarmNum"));
                        alarmVO.setAppType(obj.getString("S_AppType"));
                        alarmVO.setAlarmName(obj.getString("S_AlarmName"));
                        // The JSON key S_AlarmStartTime is stored through setAlarmStartTim.
                        alarmVO.setAlarmStartTim(obj.getString("S_AlarmStartTime"));
                        alarmVO.setLoc(obj.getString("S_Loc"));
                        alarmVO.setRecoverStatus(obj.getString("S_RecoverStatus"));
                        alarmVO.setConfirmStatus(obj.getString("S_ConfirmStatus"));

                        alarmVOList.add(alarmVO);
                    }

                    // An empty alarmInfo array is not an error. The server's result text is shown
                    // instead of a table.
                    if (alarmVOList != null && alarmVOList.size() > 0) {
                        showBstAlarm(container, alarmVOList, whc);
                    } else {
                        // The result text goes through replaceSpecialChar before display, the same
                        // as in every other success-path dialog here.
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                              null);
                }

            } else {
                // The status is turned into a string with + "", so a missing status reaches
                // theResultForWireless as "null".
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", whc + "告警查询失败！" + message
                                                                  + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }

        }

        /**
         * Every task in this activity calls the same wireless_btsAlarm service with the same
         * parser; only params[0], sent as IN, differs. params[0] must be supplied, or indexing the
         * empty varargs array throws.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            // deviceType, networkType and aid are read from the activity when the request is
            // built, not when the task is created.
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            // Session.currUserVO must already be set; its userId is sent with every call.
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }

    }

    /**
     * Alarm query whose records use a different field set from WirelessBtsAlarmAsyTask. The result
     * goes to showAlarmInfoForBeL.
     */
    private class WirelessBtsAlarmBeAsyTask extends CommonBaseAsyTask {

        public WirelessBtsAlarmBeAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessBtsAlarmBeLInfoVO> alarmVOList = new ArrayList<WirelessBtsAlarmBeLInfoVO>();
                try {
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessBtsAlarmBeLInfoVO alarmVO = new WirelessBtsAlarmBeLInfoVO();
                        // The keys must match the server's spelling exactly, for example
                        // acknowldegedBy and numberOfOccurences.
                        alarmVO.setSeverity(obj.getString("severity"));
                        alarmVO.setOriginalSeverity(obj.getString("originalSeverity"));
                        alarmVO.setProbableCause(obj.getString("probableCause"));
                        alarmVO.setAlarmName(obj.getString("alarmName"));
                        alarmVO.setType(obj.getString("type"));
                        alarmVO.setAffectedObjectFullName(obj.getString("affectedObjectFullName"));
                        alarmVO.setAffectedObjectClassName(obj.getString("affectedObjectClassName"));
                        alarmVO.setIsAcknowledged(obj.getString("isAcknowledged"));
                        alarmVO.setAcknowldegedBy(obj.getString("acknowldegedBy"));
                        alarmVO.setClearedBy(obj.getString("clearedBy"));
                        alarmVO.setDeletedBy(obj.getString("deletedBy"));
                        alarmVO.setFirstTimeDetected(obj.getString("firstTimeDetected"));
                        alarmVO.setLastTimeDetected(obj.getString("lastTimeDetected"));
                        alarmVO.setLastTimeSeverityChanged(obj.getString("lastTimeSeverityChanged"));
                        alarmVO.setLastTimeCleared(obj.getString("lastTimeCleared"));
                        alarmVO.setLastTimeAcknowledged(obj.getString("lastTimeAcknowledged"));
                        alarmVO.setNodeTimeOffset(obj.getString("nodeTimeOffset"));
                        alarmVO.setFrequency(obj.getString("frequency"));
                        alarmVO.setNumberOfOccurences(obj.getString("numberOfOccurences"));
                        alarmVO.setNumberOfOccurencesSinceClear(obj.getString("numberOfOccurencesSinceClear"));
                        alarmVO.setNumberOfOccurencesSinceAck(obj.getString("numberOfOccurencesSinceAck"));
                        alarmVO.setAdditionalText(obj.getString("additionalText"));
                        alarmVO.setNodeId(obj.getString("nodeId"));
                        alarmVO.setNodeName(obj.getString("nodeName"));
                        alarmVO.setAffectedObjectDisplayedName(obj.getString("affectedObjectDisplayedName"));
                        alarmVO.setObjectFullName(obj.getString("objectFullName"));

                        alarmVOList.add(alarmVO);
                    }
                    // S_ResultInfo is read only after the loop. A JSONException while reading
                    // records therefore ends in a stack trace with no dialog, and the cleared
                    // table stays empty.
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    if (alarmVOList != null && alarmVOList.size() > 0) {
                        showAlarmInfoForBeL(container, alarmVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "告警查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * VSWR query. Each record carries only an id and a VSWR value.
     */
    private class WirelessBeVswrAsyTask extends CommonBaseAsyTask {

        public WirelessBeVswrAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessZxLInfoVO> vswrVOList = new ArrayList<WirelessZxLInfoVO>();
                try {
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessZxLInfoVO vswrVO = new WirelessZxLInfoVO();
                        // WirelessZxLInfoVO is reused here: id goes into alarmSerial and VSWR into
                        // diagnosisTypeNum. showBeVswrInfo has to read them from those fields.
                        vswrVO.setAlarmSerial(obj.getString("id"));
                        vswrVO.setDiagnosisTypeNum(obj.getString("VSWR"));

                        vswrVOList.add(vswrVO);
                    }
                    // As in the other list tasks, a missing S_ResultInfo or a malformed record is
                    // only printed to the stack trace.
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    if (vswrVOList != null && vswrVOList.size() > 0) {
                        showBeVswrInfo(vswrVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "驻波比跟踪查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * RRH hardware query. Each record describes one unit, such as its rack, shelf, slot, serial
     * number and state.
     */
    private class WirelessBeRrhAsyTask extends CommonBaseAsyTask {

        public WirelessBeRrhAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessRrhInfoVO> rrhVOList = new ArrayList<WirelessRrhInfoVO>();
                try {
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessRrhInfoVO rrhVO = new WirelessRrhInfoVO();
                        // All 26 keys are required; a record missing any one of them stops parsing
                        // of the whole response.
                        rrhVO.setRfmType(obj.getString("rfmType"));
                        rrhVO.setHwNumber(obj.getString("hwNumber"));
                        rrhVO.setHwName(obj.getString("hwName"));
                        rrhVO.setHwType(obj.getString("hwType"));
                        rrhVO.setRackNumber(obj.getString("rackNumber"));
                        rrhVO.setHwShelfId(obj.getString("hwShelfId"));
                        rrhVO.setSlotNumber(obj.getString("slotNumber"));
                        rrhVO.setTemperature(obj.getString("temperature"));
                        rrhVO.setDateOfLastService(obj.getString("dateOfLastService"));
                        rrhVO.setDateOfManufacture(obj.getString("dateOfManufacture"));
                        rrhVO.setSerialNumber(obj.getString("serialNumber"));
                        rrhVO.setUnitPosition(obj.getString("unitPosition"));
                        rrhVO.setVendorName(obj.getString("vendorName"));
                        rrhVO.setVendorUnitFamilyType(obj.getString("vendorUnitFamilyType"));
                        rrhVO.setVendorUnitTypeNumber(obj.getString("vendorUnitTypeNumber"));
                        rrhVO.setVersionNumber(obj.getString("versionNumber"));
                        rrhVO.setOperationalState(obj.getString("operationalState"));
                        rrhVO.setAdministrativeState(obj.getString("administrativeState"));
                        rrhVO.setSiteId(obj.getString("siteId"));
                        rrhVO.setSiteName(obj.getString("siteName"));
                        rrhVO.setDisplayedName(obj.getString("displayedName"));
                        rrhVO.setOlcState(obj.getString("olcState"));
                        rrhVO.setDeploymentState(obj.getString("deploymentState"));
                        rrhVO.setObjectFullName(obj.getString("objectFullName"));
                        rrhVO.setName(obj.getString("name"));
                        rrhVO.setSelfAlarmed(obj.getString("selfAlarmed"));

                        rrhVOList.add(rrhVO);
                    }
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    if (rrhVOList != null && rrhVOList.size() > 0) {
                        showBeRrhInfo(rrhVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "RRH查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * This task returns no list. On success it only shows the server's S_ResultInfo text.
     */
    private class WirelessBlktrmAsyTask extends CommonBaseAsyTask {

        public WirelessBlktrmAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                try {
                    // A missing S_ResultInfo on success leads to no dialog at all, only a stack
                    // trace.
                    String result = new JSONObject(json).getString("S_ResultInfo");
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(result), false,
                                              null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The failure text has no query-specific prefix, and a missing message shows as
                // "null".
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

}
