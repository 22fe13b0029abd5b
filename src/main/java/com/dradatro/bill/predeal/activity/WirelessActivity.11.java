package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class WirelessActivity extends BaseActivity implements View.OnClickListener {

    private Spinner nativeSpinner;
    private Spinner BTS_IDSpinner;
    private Spinner BRD_TYPESpinner;

    private String networkType;//网络制式
    private String deviceType;//设备类型
    private String aid = "";

    private TextView infoTitle;
    private TableLayout container;

    private TableRow bscIdTR;
    private TableRow localcellIdTR;
    private TableRow localsectorIdTR;
    private TableRow crrIdTR;
    private TableRow trmIdTR;
    private TableRow thresholdbTR;
    private TableRow rssidurationTR;
    private TableRow startTimeTR;
    private TableRow endTimeTR;
    private TableRow BRD_IDTR;
    private TableRow BRD_TYPETR;
    private TableRow nodebIpTR;
    private TableRow I_CNTR;
    private TableRow I_SRNTR;
    private TableRow I_SNTR;
    private TableRow I_MODULEIDTR;
    private TableRow I_CELL_IDTR;
    private TableRow S_SEVERITYTR;

    private int size = 12;

    /**
     * Starts false and is only switched on by the dictionary check for the current account.
     */
    private boolean isOpen = false;

    /**
     * Fills nativeSpinner according to nativeNetID. Each known ID gets a single fixed entry. An
     * unknown or null ID leaves the spinner untouched, and equals() is called on the constant so a
     * null ID is safe.
     */
    private void createOfficeSpinner(String nativeNetID) {
        //根据派单部门代码不同显示不同的区号，初始化本地派单部门的spinner

        if ("5785CCEF04230CF8EF0AF1A914F65251".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"衢州分公司"});
        } else if ("3612B5463CA9C38CE040007F01000F00".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"杭州分公司"});
        } else if ("F76A58F0156701C171F4DC6F7D8F2073".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"湖州分公司"});
        } else if ("99066407B4F6FE993A67EEE546F97094".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"嘉兴分公司"});
        } else if ("9D3EE688D47BBC1C08C344DEA4CAB390".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"宁波分公司"});
        } else if ("205FD8337E67131B02CB9BB77632C6F2".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"绍兴分公司"});
        } else if ("784DE772437B516EDE69883894F11629".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"台州分公司"});
        } else if ("5A4B551F6C74A4510EFE4B18406D072C".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"温州分公司"});
        } else if ("A0C03D5AD015E6AED1A588054B535724".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"丽水分公司"});
        } else if ("6888F2861DA76132891A8C51D4E63AF9".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"金华分公司"});
        } else if ("12EDB4BE1DC87A87ABBF453213518FA6".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"舟山分公司"});
        } else if ("F3FA5A1B426F8AEEB1D6A9F1DB10A2E2".equals(nativeNetID)) {
            // This one ID gets the whole list from R.array.bill_nativeName instead of a single
            // entry.
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    getResources().getStringArray(R.array.bill_nativeName));
        }

    }

    /**
     * 根据设备类型和所选的代维视图来显示哪些控件
     */
    protected void whichForVisibility() {
        // BTS_IDSpinner must already hold a selection when this runs, because getSelectedItem()
        // returns null on an empty spinner and toString() would then throw.
        String aid_spinner = BTS_IDSpinner.getSelectedItem().toString();
        // The device type is compared case-insensitively. For any other value, including null, no
        // row visibility is changed at all.
        if ("HW".equalsIgnoreCase(deviceType)) {
            // Every row is hidden first and only the rows for the current view are shown again.
            // Without this, rows from the previously selected view would stay visible after
            // switching.
            bscIdTR.setVisibility(View.GONE);
            localcellIdTR.setVisibility(View.GONE);
            localsectorIdTR.setVisibility(View.GONE);
            crrIdTR.setVisibility(View.GONE);
            trmIdTR.setVisibility(View.GONE);
            thresholdbTR.setVisibility(View.GONE);
            rssidurationTR.setVisibility(View.GONE);
            startTimeTR.setVisibility(View.GONE);
            endTimeTR.setVisibility(View.GONE);
            BRD_IDTR.setVisibility(View.GONE);
            BRD_TYPETR.setVisibility(View.GONE);
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // Rows are chosen by matching the visible Chinese label of the selected view, so
            // renaming a spinner entry silently stops its rows from appearing. A label not listed
            // here leaves every row hidden.
            if ("基站侧告警".equals(aid_spinner) || "BSC侧告警".equals(aid_spinner)) {//BSC/小区ID
                bscIdTR.setVisibility(View.VISIBLE);
            } else if ("GPS卫星参数".equals(aid_spinner) || "闭塞基站收发信机".equals(aid_spinner) || "解闭塞基站收发信机".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);
                BRD_IDTR.setVisibility(View.VISIBLE);//网元设备BRD-ID
            } else if ("BTS单板复位".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);
                BRD_IDTR.setVisibility(View.VISIBLE);//网元设备BRD-ID
                BRD_TYPETR.setVisibility(View.VISIBLE);//网元设备类型
            } else if ("RSSI跟踪-启动".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
                thresholdbTR.setVisibility(View.VISIBLE);
                rssidurationTR.setVisibility(View.VISIBLE);
            } else if ("RSSI跟踪-停止".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
            } else if ("RSSI跟踪-查询".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
                startTimeTR.setVisibility(View.VISIBLE);
                endTimeTR.setVisibility(View.VISIBLE);
            } else if ("基站告警".equals(aid_spinner) || "GPS卫星参数查询".equals(aid_spinner) || "小区挂接关系查询".equals(aid_spinner)) {
                // 这些视图不需要额外的输入项
            } else if ("光功率跟踪".equals(aid_spinner)) {
                I_CNTR.setVisibility(View.VISIBLE);
                I_SRNTR.setVisibility(View.VISIBLE);
                I_SNTR.setVisibility(View.VISIBLE);
                I_MODULEIDTR.setVisibility(View.VISIBLE);
            } else if ("电压驻波比跟踪".equals(aid_spinner) || "小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                I_CNTR.setVisibility(View.VISIBLE);
                I_SRNTR.setVisibility(View.VISIBLE);
                I_SNTR.setVisibility(View.VISIBLE);
            }
        } else if ("ZX".equalsIgnoreCase(deviceType)) {
            bscIdTR.setVisibility(View.GONE);
            localcellIdTR.setVisibility(View.GONE);
            localsectorIdTR.setVisibility(View.GONE);
            crrIdTR.setVisibility(View.GONE);
            trmIdTR.setVisibility(View.GONE);
            thresholdbTR.setVisibility(View.GONE);
            rssidurationTR.setVisibility(View.GONE);
            startTimeTR.setVisibility(View.GONE);
            endTimeTR.setVisibility(View.GONE);
            BRD_IDTR.setVisibility(View.GONE);
            BRD_TYPETR.setVisibility(View.GONE);
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // ZX devices only ever show the cell ID row, and only for cell block and unblock.
            if ("小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                I_CELL_IDTR.setVisibility(View.VISIBLE);
            }
        } else if ("BE".equalsIgnoreCase(deviceType)) {
            bscIdTR.setVisibility(View.GONE);
            localcellIdTR.setVisibility(View.GONE);
            localsectorIdTR.setVisibility(View.GONE);
            crrIdTR.setVisibility(View.GONE);
            trmIdTR.setVisibility(View.GONE);
            thresholdbTR.setVisibility(View.GONE);
            rssidurationTR.setVisibility(View.GONE);
            startTimeTR.setVisibility(View.GONE);
            endTimeTR.setVisibility(View.GONE);
            BRD_IDTR.setVisibility(View.GONE);
            BRD_TYPETR.setVisibility(View.GONE);
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // BE devices show the severity row for alarm queries and the cell ID row for cell
            // block and unblock. Every other view shows no input rows.
            if ("告警查询".equals(aid_spinner)) {//BE基站,告警类别
                S_SEVERITYTR.setVisibility(View.VISIBLE);
            } else if ("小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                I_CELL_IDTR.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 字典表：IDD_SVR_WIRELESS_BRD_TYPE 单板类型获取
     */
    private class GetBrd_typeForDictAsyTask extends CommonBaseAsyTask {

        /**
         * The activity is kept in the inherited field that showView uses to show its warning
         * dialogs.
         */
        public GetBrd_typeForDictAsyTask(Activity activity) {
            this.activity = activity;

        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // The status is compared as the string "0", and only that value counts as success.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {    // 取到配置信息
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    List<String> brd_typeList = new ArrayList<String>();
                    // Each dictionary item contributes its item code as one spinner entry, in
                    // dictionary order.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        brd_typeList.add(itemVOList.get(i).getItemCode());
                    }
                    // An empty dictionary produces an empty spinner rather than an error.
                    new SpinnerCreater<String>(WirelessActivity.this, BRD_TYPESpinner,
                            brd_typeList);
                } else {
                    String errorMsg = (String) resultResponse.getHashMap().get("message");
                    DialogUtil.displayWarning(activity, "系统提示",
                            errorMsg + " 单板类型查询失败，请查看字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置是否正确！",
                            false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取派单部门评述失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_WIRELESS_BRD_TYPE");
            // This needs a logged-in user, since Session.currUserVO supplies the userId sent with
            // the request.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    /**
     * Sets isOpen when the current login name appears as an item code in the dictionary
     * IDD_SVR_WIRELESS_FUNCTION_OPEN_ACCOUNT, then builds the BTS_ID spinner.
     */
    private class GetIsOpenForDictionaryConfigAsyTask extends CommonBaseAsyTask {

        public GetIsOpenForDictionaryConfigAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {    // 取到配置信息
                    List<ItemInfoVO> itemVOList =
                            (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    if (itemVOList != null) {
                        // 当前登录账号在字典中配置时开通该功能
                        for (int i = 0; i < itemVOList.size(); i++) {
                            // The match is exact and case-sensitive against loginName, and it
                            // stops at the first hit.
                            if (itemVOList.get(i).getItemCode().equals(Session.currUserVO.loginName)) {
                                // isOpen is only ever set to true here and is never reset within
                                // this activity.
                                isOpen = true;
                                break;
                            }
                        }
                        // isOpen is settled before this call. When the status is not "0" or the
                        // list is null, the spinner is not built from here.
                        createBTS_IDSpinner();
                    }
                } else {
                    String errorMsg = (String) resultResponse.getHashMap().get("message");
                    Toast.makeText(WirelessActivity.this, errorMsg + " 单板类型查询失败，请查看字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置是否正确！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(WirelessActivity.this, "获取字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置信息失败！",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode",
                    "IDD_SVR_WIRELESS_FUNCTION_OPEN_ACCOUNT");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    /**
     * BE基站GPS收星查询
     */
    private class WirelessBeGPSAsyTask extends CommonBaseAsyTask {

        public WirelessBeGPSAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // The previous result is cleared before the status is checked, so a failed query also
            // leaves the table empty instead of showing stale rows.
            infoTitle.setText("");
            container.removeAllViews();
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // "out" carries the result as a JSON string. A missing key or bad JSON ends in the
                // catch below, leaving the table empty with no message shown.
                String json = (String) resultResponse.getHashMap().get("out");
                WirelessGpsVO gpsVO = new WirelessGpsVO();
                try {
                    JSONObject jsonObj = new JSONObject(json);

                    gpsVO.setLatitude(jsonObj.getString("bbuConfiguredPositionLatitude"));
                    gpsVO.setLongitude(jsonObj.getString("bbuConfiguredPositionLongitude"));

                    JSONObject jsonObj2 = new JSONObject(json);
                    // S_ResultInfo is read before anything is displayed, so if it is absent the
                    // coordinates already parsed are never shown.
                    String resultInfo = jsonObj2.getString("S_ResultInfo");

                    if (gpsVO != null) {
                        showGpsForBeLInfo(container, gpsVO);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ",
                                CommonUtils.replaceSpecialChar(resultInfo), false, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ",
                        "GPS收星查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless(resultResponse
                                .getHashMap().get("status") + ""), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DEVICETYPE", deviceType);
            templateData.putString("NETWORKTYPE", networkType);
            templateData.putString("AID", aid);
            templateData.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
            return response;
        }
    }

}
