/*
 * Lets a field worker submit the result of an inspection work order from a screen built at
 * runtime. onCreate starts three web-service lookups. One fills two result radio buttons, one
 * fills one problem-type checkbox per dictionary item, and one decides whether this order's
 * specialty needs GPS, starting location tracking if so. On confirm, the chosen button text is
 * mapped back to a result code and the checked problems are joined into a semicolon list. The
 * current position is read next. Depending on isConfirmLocation and isNeedGps, the order is either
 * submitted at once or first passes a distance check and then a photo-count check. The submit task
 * reads the shared fields (testResult, faultcause, longitude, latitude, distance) that the click
 * handler sets.
 */
package com.dradatro.bill.smms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.smms.service.PhotoCountParser;
import com.dradatro.bill.smms.service.SmmsBillGetRevertParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 巡检工单回单
 */
public class SmmsBillRevertActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Work order passed in the launching intent's "bundle" extra; it supplies the dispatch number,
     * the record flag, the site coordinates (JD/WD), the specialty and the identifiers used when
     * registering the action.
     */
    private SmmsBillInfoVO billVO;

    /**
     * Item code of the chosen result, set on each confirm and sent as TESTRESULT; if no dictionary
     * item's value equals the button text, it keeps its previous value.
     */
    private String       testResult = "";
    /**
     * Problem dictionary items in server order; position i in this list must line up with key "i"
     * in problemCodeAndBoxMap.
     */
    private List<ItemInfoVO> smmsProblemInfoList;
    /**
     * Keyed by the item's position as a string ("0", "1", ...), not by its code, so lookups go by
     * index.
     */
    private HashMap<String, CheckBox> problemCodeAndBoxMap;
    private List<ItemInfoVO> smmsResultInfoList;

    private RadioGroup   radioGroup;
    private RadioButton  radioBtn1;
    private RadioButton  radioBtn2;
    private LinearLayout checkBoxLayout;
    private EditText     remarkET;
    /**
     * Reused across clicks and emptied after every confirm, so codes from an earlier click never
     * carry over.
     */
    private StringBuilder faultCauseBuilder;
    /**
     * Semicolon-joined problem codes sent as FAULTCAUSE, or null when no box was checked.
     */
    private String faultcause;

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.bill_smms_revertbill);
        setModuleTitle(R.string.bill_revertBill, false);
        // Requires the "bundle" extra; without it getBundleExtra returns null and this line throws
        // a NullPointerException.
        billVO = (SmmsBillInfoVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
        isConfirmLocation = this.getIntent().getBundleExtra("bundle").getString("isConfirmLocation");
        smmsProblemInfoList = new ArrayList<ItemInfoVO>();
        problemCodeAndBoxMap = new HashMap<String, CheckBox>();
        smmsResultInfoList = new ArrayList<ItemInfoVO>();
        faultCauseBuilder = new StringBuilder();
        radioGroup = (RadioGroup) this.findViewById(R.id.bill_smms_radioGroup);
        checkBoxLayout = (LinearLayout) this.findViewById(R.id.bill_smms_ll_queryproblem);
        remarkET = (EditText) this.findViewById(R.id.bill_smms_revertRemark);

        Button defineBtn = (Button) this.findViewById(R.id.bill_smms_revert_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) this.findViewById(R.id.bill_smms_revert_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 加载巡检结果
        new SmmsBillResultAsyncTask(SmmsBillRevertActivity.this).execute();
        // 加载巡检问题类型
        new SmmsBillRevertProblemAsyncTask(SmmsBillRevertActivity.this).execute();

        /** GPS **/
        new GetSmmsIsNeedGpsAsyTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the user comes back from the location settings screen opened by
        // GetSmmsIsNeedGpsAsyTask. Tracking starts only if it is not already running and a
        // provider is now enabled, with this activity as the listener.
        if (requestCode == REQUEST_BAIDU_GPS && !isRunningLocation && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(SmmsBillRevertActivity.this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(SmmsBillRevertActivity.this);
            isRunningLocation = true;
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_smms_revert_define:
                // 判断巡检结果
                if (radioBtn1 != null && (radioBtn1.isChecked() || radioBtn2.isChecked())) {

                    // Maps the visible label back to its code; if the labels are "正常"/"异常" with
                    // codes "0"/"1", checking the second button sets testResult to "1". When
                    // values repeat, the last match wins.
                    if (radioBtn1.isChecked()) {
                        for(int i=0; i < smmsResultInfoList.size();i++){
                            if(smmsResultInfoList.get(i).getItemValue().equals(radioBtn1.getText().toString().trim())){
                                testResult = smmsResultInfoList.get(i).getItemCode();
                            }
                        }
                    }
                    else if (radioBtn2.isChecked()) {
                        for(int i=0; i < smmsResultInfoList.size();i++){
                            if(smmsResultInfoList.get(i).getItemValue().equals(radioBtn2.getText().toString().trim())){
                                testResult = smmsResultInfoList.get(i).getItemCode();
                            }
                        }
                    }

                    // 判断工单是否已经录入
                    System.out.println("回单---"+billVO.getIsRecord());
                    // A result code of "1" is refused while the order's record flag reads "否"
                    // (no). Nothing is submitted, and the worker is told to enter the inspection
                    // results first.
                    if ("1".equals(testResult) && "否".equals(billVO.getIsRecord())) {
                        DialogUtil.displayWarning(this,
                                        "系统提示",
                                        "该巡检工单未录入结果，请先录入！", false, null);
                    }
                    else {
                        // 选择的问题类型同时也要和缓存中的问题类型进行校验
                        for (int i = 0; i < smmsProblemInfoList.size(); i++) {
                            // Works only because createProblemCheckBox used the same list in the
                            // same order to fill the map. A checked box counts only if its text
                            // still equals the item value at that index.
                            CheckBox checkBox = problemCodeAndBoxMap.get(i + "");
                            if (checkBox.isChecked()) {
                                if (smmsProblemInfoList.get(i).getItemValue()
                                        .equals(checkBox.getText())) {
                                    // 拼接问题类型code
                                    faultCauseBuilder.append(smmsProblemInfoList.get(i)
                                            .getItemCode())
                                            .append(";");
                                }
                            }

                        }

                        // 拼接好的问题类型
                        if (!TextUtils.isEmpty(faultCauseBuilder.toString())) {
                            // Drops the trailing separator; checking codes A and C builds "A;C;",
                            // which becomes "A;C".
                            faultcause = faultCauseBuilder.substring(0,faultCauseBuilder.length()-1);
                        } else {
                            faultcause = null;
                        }
                        faultCauseBuilder.setLength(0);

                        /** GPS **/
                        String location = CommonUtils.getGpsAddress(this);
                        if (!TextUtils.isEmpty(location)) {
                            // The stored position is read as "longitude;latitude"; index 0 goes to
                            // longitude and index 1 to latitude.
                            String[] array = location.split(";");
                            longitude = array[0];
                            latitude = array[1];
                        } else {
                            longitude = "";
                            latitude = "";
                        }

                        // 判断是否需要限制经纬度
                        if ("Y".equalsIgnoreCase(isConfirmLocation)) {
                            // isNeedGps is true only when the GPS dictionary lookup matched this
                            // order's specialty; otherwise the order is submitted without a
                            // distance check.
                            if (isNeedGps) {
                                if (!TextUtils.isEmpty(longitude)
                                        && !TextUtils.isEmpty(latitude)) {
                                } else {
                                    // With no current fix, the click ends here with no dialog, and
                                    // nothing is submitted.
                                    return;
                                }

                                if (!TextUtils.isEmpty(billVO.getJD())
                                        && !TextUtils.isEmpty(billVO.getWD())) {

                                    try {
                                        // Argument order is site latitude (WD), site longitude
                                        // (JD), then the worker's latitude and longitude; any
                                        // unparsable value lands in the NumberFormatException
                                        // branch.
                                        distance = gps2m(Double.parseDouble(billVO.getWD()),
                                                Double.parseDouble(billVO.getJD()),
                                                Double.parseDouble(latitude),
                                                Double.parseDouble(longitude));
                                        // A 30 m allowance is taken off any distance of 30 m or
                                        // more; a raw 520.4 becomes 490.4, while 25 stays 25.
                                        if (distance >= 30) {
                                            distance = distance - 30;
                                        }
                                        System.out.println("----distance:"
                                                + Integer.parseInt(new DecimalFormat("0").format(distance)));
                                        // The distance is rounded to a whole number before the 500
                                        // m limit is applied; 490.4 formats to "490" and passes,
                                        // while 530.6 formats to "531" and is refused. The dialog
                                        // shows the reduced, unrounded value.
                                        if (standardDistance >= Integer.parseInt(new DecimalFormat("0").format(distance))) {
                                            DialogUtil.displayWarning(this,
                                                    "系统提示",
                                                    "经度：" + longitude + "纬度：" + latitude + ",距离基站："
                                                            + distance + "米。",
                                                    false, null);
                                            // Passing the distance check only leads to the
                                            // photo-count check; the actual submission happens in
                                            // PhotoCountAsyTask once enough photos exist.
                                            new PhotoCountAsyTask().execute();

                                        } else {
                                            DialogUtil.displayWarning(this,
                                                    "系统提示",
                                                    "经度：" + longitude + "纬度：" + latitude + ",距离基站："
                                                            + distance + "米，且当前距离超过规定回单范围，不允许回单！",
                                                    false, null);
                                        }

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        DialogUtil.displayWarning(this,
                                                "系统提示",
                                                "请检查当前巡检对象经纬度配置！"+e.toString(),
                                                false, null);
                                    }
                                } else {
                                    DialogUtil.displayWarning(this,
                                            "系统提示",
                                            "未获取目标基站经纬度！不允许回单！", false, null);
                                }
                            } else {
                                // The specialty does not need GPS, so the order is submitted
                                // directly, with whatever coordinates were read (possibly empty).
                                new SmmsBillRevertAsyncTask(SmmsBillRevertActivity.this)
                                        .execute();
                            }
                        } else {
                            // Location confirmation is off for this order, so no distance or photo
                            // checks run before submission.
                            new SmmsBillRevertAsyncTask(SmmsBillRevertActivity.this)
                                    .execute();
                        }
                    }

                }
                else {
                    DialogUtil.displayWarning(this,
                            "系统提示", "请选择巡检结果！",
                            false, null);
                }

                break;
            case R.id.bill_smms_revert_cancel:
                finish();
                break;
        }

    }

    /**
     * gps地址转换成实际距离
     */
    private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Haversine formula: both latitudes and the longitude difference are turned into radians,
        // the central angle is computed, and multiplying by EARTH_RADIUS gives metres.
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));

        s = s * EARTH_RADIUS;
        // Rounds to four decimal places; 123.456789 m becomes 123.4568.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 构造巡检结果
     */
    private void createResultGroup(List<ItemInfoVO> smmsResultInfoList) {

        // Only the first two dictionary items are used. With fewer than two, both buttons are
        // still added but have no text, so no result code can match them.
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioBtn1 = new RadioButton(this);
        radioBtn2 = new RadioButton(this);
        if(smmsResultInfoList.size()>=2){
            radioBtn1.setText(smmsResultInfoList.get(0).getItemValue());
            System.out.println("----radioBtn1:"+smmsResultInfoList.get(0).getItemValue());
            radioBtn2.setText(smmsResultInfoList.get(1).getItemValue());
            System.out.println("----radioBtn2:"+smmsResultInfoList.get(1).getItemValue());
        }
        radioGroup.addView(radioBtn1);
        radioGroup.addView(radioBtn2);
    }

    /**
     * 构造巡检问题类型
     */
    private void createProblemCheckBox(List<ItemInfoVO> smmsProblemInfoList) {
        // Running index used as the map key, matching the list position the click handler looks
        // up.
        int i = 0;
        for (ItemInfoVO vo : smmsProblemInfoList) {
            String problemCode = vo.getItemCode();
            String problemValue = vo.getItemValue();

            CheckBox cb = new CheckBox(this);
            cb.setText(problemValue);
            // 以序号作为键值保存
            problemCodeAndBoxMap.put(i + "", cb);
            checkBoxLayout.addView(cb);
            i++;
        }
    }

    /**
     * 巡检回单
     */
    private class SmmsBillRevertAsyncTask extends CommonBaseAsyTask {

        /**
         * Stores the activity in the field inherited from CommonBaseAsyTask; showView's failure
         * dialog uses it.
         */
        public SmmsBillRevertAsyncTask(Activity currentActivity) {
            this.activity = currentActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            HashMap<String, Object> resultMap = resultResponse.getHashMap();
            // Status "0" means the submit succeeded; only then is the REVERT action registered and
            // the screen closed.
            if ("0".equals(resultMap.get("status"))) {

                // Records the REVERT action for this order's main number and region under the
                // module code given here.
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(),
                        "REVERT",
                        "IDM_PDA_ANDROID_MYBILL_SMMS",
                        billVO.getRegionId());

                final String altMsg = (String) resultMap.get("altMsg");


                // The screen closes only after the success dialog, and after the server's altMsg
                // dialog too when one is returned.
                DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                        "系统提示", "回单成功！" ,false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!TextUtils.isEmpty(altMsg)){
                                    DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                                            "系统提示", altMsg ,false,new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            });
                                }else{
                                    finish();
                                }
                            }
                        });

            }
            else {
                DialogUtil.displayWarning(activity,
                        "系统提示", "回单失败！", false,
                        null);
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            // Reads the fields the click handler set just before execute(); the remark comes from
            // the text box as it is at this moment.
            String remarkStr = remarkET.getText().toString();
            TemplateData paramMap = new TemplateData();
            paramMap.putString("USERID", Session.currUserVO.userId);
            paramMap.putString("REMARK", remarkStr);
            paramMap.putString("FAULTCAUSE", faultcause);
            paramMap.putString("TESTRESULT", testResult);

            /** GPS **/
            paramMap.putString("JD", longitude);
            paramMap.putString("WD", latitude);
            // distance is assigned only on the location-check path; on the direct-submit paths it
            // holds the last computed value, or null, which concatenation renders as the text
            // "null".
            paramMap.putString("DISTANCE", distance+"");
            if (billVO!=null) {
                paramMap.putString("DISPATCHSN", billVO.getDispatchSn());
            }else {
                paramMap.putString("DISPATCHSN", "");
            }

            WsCaller<?> revertCaller = new WsCaller<>(
                    paramMap, Session.currUserVO.userId, new SmmsBillGetRevertParser());
            String invokeString = "smmsBill_revert";
            BaseWsResponse resultResponse = revertCaller.invoke(invokeString);

            return resultResponse;
        }

    }

    /**
     * 显示巡检结果
     */
    private class SmmsBillResultAsyncTask extends CommonBaseAsyTask {

        public SmmsBillResultAsyncTask(Activity currentActivity) {
            this.activity = currentActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 确定方法是否调用成功
            HashMap<String, Object> resultMap = resultResponse.getHashMap();
            if ("0".equals(resultMap.get("status"))) {
                // Replaces the placeholder list created in onCreate; the click handler maps labels
                // to codes using this list.
                smmsResultInfoList = (List<ItemInfoVO>) resultMap
                        .get("itemInfoList");
                createResultGroup(smmsResultInfoList);
            }
            else {
                DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                        "系统提示", "加载巡检结果失败！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData paramMap = new TemplateData();
            // Same getItemInfo call as the other lookups; only the dictionary code differs.
            paramMap.putString("DictionaryCode", "IDD_SMMS_ASSESS_TESETRESULT");
            WsCaller<?> resultCaller = new WsCaller<>(
                    paramMap, Session.currUserVO.userId, new GetItemInfoParser());
            String invokeString = "getItemInfo";
            BaseWsResponse resultResponse = resultCaller.invoke(invokeString);
            return resultResponse;
        }
    }

    /**
     * 巡检问题类型
     */
    private class SmmsBillRevertProblemAsyncTask extends CommonBaseAsyTask {

        public SmmsBillRevertProblemAsyncTask(Activity currentActivity) {
            this.activity = currentActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 确定方法是否调用成功
            HashMap<String, Object> resultMap = resultResponse.getHashMap();
            if ("0".equals(resultMap.get("status"))) {
                smmsProblemInfoList = (List<ItemInfoVO>) resultMap
                        .get("itemInfoList");
                createProblemCheckBox(smmsProblemInfoList);

            }
            else {
                DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                        "系统提示", "加载巡检问题类型失败！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            TemplateData paramMap = new TemplateData();
            paramMap.putString("DictionaryCode", "IDD_SMMS_ASSESS_TESETPROBLEM");
            WsCaller<?> problemCaller = new WsCaller<>(
                    paramMap, Session.currUserVO.userId, new GetItemInfoParser());
            String invokeString = "getItemInfo";
            BaseWsResponse resultResponse = problemCaller.invoke(invokeString);
            return resultResponse;
        }
    }

    /****************************************GPS******************************************************************/

    private final double EARTH_RADIUS = 6378137.0;

    /**
     * Maximum allowed distance in metres, compared against the reduced, rounded distance from the
     * click handler.
     */
    private static final int standardDistance = 500;

    /**
     * Taken from the launch bundle; only "Y" (any case) turns on the distance and photo checks.
     */
    private String isConfirmLocation; // 是否限制经纬度

    private String longitude = "";
    private String latitude = "";
    /**
     * Distance in metres between the site and the worker, set only by the location-check path and
     * also sent as DISTANCE.
     */
    private Double distance;

    /**
     * Set once tracking starts, so onActivityResult does not start it a second time.
     */
    private boolean isRunningLocation = false;
    private LoadingDialog proDialog = null;

    /**
     * Request code for the location settings screen, checked in onActivityResult.
     */
    private final int REQUEST_BAIDU_GPS = 2222;

    /**
     * Stays false unless a dictionary item code contains this order's specialty.
     */
    private boolean isNeedGps = false;

    private class GetSmmsIsNeedGpsAsyTask extends
            AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData paramMap = new TemplateData();
            paramMap.putString("DictionaryCode", "IDD_SVR_SMMS_ISNEEDGPS");
            WsCaller<?> resultCaller = new WsCaller<>(
                    paramMap, Session.currUserVO.userId, new GetItemInfoParser());
            String invokeString = "getItemInfo";
            BaseWsResponse resultResponse = resultCaller.invoke(invokeString);
            return resultResponse;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            // A null response and a failed status both show an error and then still start location
            // tracking. isNeedGps stays false on those paths, so the distance check is skipped.
            if (null != resultResponse) {
                // 确定方法是否调用成功
                HashMap<String, Object> resultMap = resultResponse.getHashMap();
                if ("0".equals(resultMap.get("status"))) {
                    List<ItemInfoVO> combRecordList = (List<ItemInfoVO>) resultMap
                            .get("itemInfoList");

                    if (combRecordList != null && combRecordList.size() > 0) {
                        for (int i = 0; i < combRecordList.size(); i++) {
                            ItemInfoVO vo = combRecordList.get(i);
                            // Substring match; a code listing several specialties in one string
                            // turns GPS on for each of them, and one match is enough.
                            if (vo.getItemCode().contains(billVO.getSpecialty())) {
                                isNeedGps = true;
                            }
                        }

                        if (isNeedGps) {

                            // When no provider is on, the user is sent to the system settings;
                            // tracking then starts in onActivityResult if a provider has been
                            // enabled.
                            if (!LocationUtils.isProviderEnabled()) {
                                Toast.makeText(SmmsBillRevertActivity.this,
                                                GlobalInfo.getResourceId("sys_location_providerEnabled",
                                                        "string"),
                                        Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_BAIDU_GPS);

                            }
                            else {
                                GGpsManager.getInstance().create(
                                        SmmsBillRevertActivity.this, 1);
                                GGpsManager.getInstance().start();
                                GGpsManager.getInstance().setGpsListener(
                                        SmmsBillRevertActivity.this);
                                isRunningLocation = true;
                            }

                        }
                    }
                }
                else {

                    // The server message is shown if present, otherwise a fixed text naming the
                    // dictionary to check.
                    String errorDesc = (String) resultMap.get("message");

                    if (TextUtils.isEmpty(errorDesc)) {
                        errorDesc = "获取\"回单限制经纬度的专业\"失败！请查看字典‘IDD_SVR_SMMS_ISNEEDGPS’是否正确！";
                    }

                    DialogUtil.displayWarning(
                            SmmsBillRevertActivity.this,
                            "系统提示",
                            errorDesc, false, null);

                    if (!LocationUtils.isProviderEnabled()) {
                        Toast.makeText(SmmsBillRevertActivity.this,
                                        GlobalInfo.getResourceId("sys_location_providerEnabled",
                                                "string"), Toast.LENGTH_SHORT)
                                .show();
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_BAIDU_GPS);

                    }
                    else {
                        GGpsManager.getInstance().create(SmmsBillRevertActivity.this, 1);
                        GGpsManager.getInstance().start();
                        GGpsManager.getInstance().setGpsListener(SmmsBillRevertActivity.this);
                        isRunningLocation = true;
                    }
                }

            }
            else {
                // Null response from the lookup: the same fixed error text is shown, then tracking
                // is started or the settings screen is opened.
                DialogUtil.displayWarning(
                        SmmsBillRevertActivity.this,
                        "系统提示",
                        "获取\"回单限制经纬度的专业\"失败！请查看字典‘IDD_SVR_SMMS_ISNEEDGPS’是否正确！",
                        false, null);

                if (!LocationUtils.isProviderEnabled()) {
                    Toast.makeText(SmmsBillRevertActivity.this,
                                    GlobalInfo.getResourceId("sys_location_providerEnabled",
                                            "string"), Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_BAIDU_GPS);

                }
                else {
                    GGpsManager.getInstance().create(SmmsBillRevertActivity.this, 1);
                    GGpsManager.getInstance().start();
                    GGpsManager.getInstance().setGpsListener(SmmsBillRevertActivity.this);
                    isRunningLocation = true;
                }
            }
        }
    }

    /**
     * 统计拍照数量，满足要求后回单
     */
    private class PhotoCountAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Cancelable loading dialog shown while the count is fetched; it is dismissed first
            // thing in onPostExecute.
            proDialog = new LoadingDialog(SmmsBillRevertActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            proDialog.dismiss();

            // Status "0" means the count is valid; any other status shows the server message or a
            // fixed fallback.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                String countStr = (String) resultResponse.getHashMap().get(
                        "count");
                int count = 0;
                try {
                    // A missing or non-numeric count stays at 0 and gets the full three-photo
                    // warning.
                    count = Integer.parseInt(countStr);
                } catch (NumberFormatException e) {
                    // String count 转 int错误异常处理
                    e.printStackTrace();
                }

                // Each band names the photos still missing: 0 photos asks for all three, 1 asks
                // for the last two, 2 asks for the tower shot, and 3 or more submits.
                if (count < 1) {
                    DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                        "系统提示",
                        "巡检回单拍照要求：至少3张，进门前正门、进门后整体、铁塔整体（含塔桅）！",
                        false, null);
                }
                else if (count >= 1 && count < 2) {
                    DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                            "系统提示",
                            "巡检回单拍照要求：进门后整体、铁塔整体（含塔桅）！",
                            false, null);
                }
                else if (count >= 2 && count < 3) {
                    DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                            "系统提示",
                            "巡检回单拍照要求：铁塔整体（含塔桅）！",
                            false, null);
                }
                else {
                    // Submits only after both the distance and photo requirements are met.
                    new SmmsBillRevertAsyncTask(SmmsBillRevertActivity.this)
                    .execute();
                }

            }
            else {

                String message = (String) resultResponse.getHashMap()
                        .get("message");

                if (TextUtils.isEmpty(message)) {

                    message = "统计拍照数量接口调用失败！";
                }

                DialogUtil.displayWarning(SmmsBillRevertActivity.this,
                        "系统提示",
                        message, false, null);
            }

        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            // 准备数据
            final TemplateData params_Temp = new TemplateData();
            if (billVO != null) {
                // The count is looked up by dispatch number; with no work order, an empty number
                // is sent.
                params_Temp.putString("DISPATCHSN", billVO.getDispatchSn());
            } else {
                params_Temp.putString("DISPATCHSN", "");
            }

            // 调用web service
            final WsCaller<?> caller = new WsCaller<>(
                    params_Temp, Session.currUserVO.loginName,
                    new PhotoCountParser());

            final String wsMethod = "smmsBill_queryPhotoCount";
            final BaseWsResponse resultResponse = caller.invoke(wsMethod);

            return resultResponse;
        }

    }

}
