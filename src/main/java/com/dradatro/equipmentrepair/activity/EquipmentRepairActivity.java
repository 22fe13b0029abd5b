/*
 * Screen with two modes for fixing an equipment's location. In query mode, a scanned or typed
 * equipment code is sent to job_getEquipInfo. A found record fills the form and switches to update
 * mode. In update mode, the scan button starts GPS collection, and onLocationChanged fills the
 * coordinates and enables the execute button. Execute then validates the form and sends it to
 * job_updateLocation. A successful upload clears the form and returns to query mode. isUpdate,
 * isColed and equipmentInfoVO are the state shared between the click handler, the location
 * callback and the two async tasks.
 */
package com.dradatro.equipmentrepair.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.equipmentrepair.service.EquipmentInfoParser;
import com.dradatro.equipmentrepair.service.UpdateLocationInfoParser;
import com.dradatro.equipmentrepair.vo.EquipmentInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class EquipmentRepairActivity extends BaseActivity implements android.view.View.OnClickListener {

    private EditText equipCodeET;
    private EditText equipNameET;
    private EditText longitudeET;
    private EditText latitudeET;
    private EditText heightET;
    private EditText addressET;

    private Button scan;

    private Button excute;

    /**
     * false means query mode, true means a record is loaded; initInfoView sets it and
     * updateInfoView clears it.
     */
    private boolean isUpdate = false;
    /**
     * Set only by onLocationChanged in update mode; submitEquipInfo will not send until it is
     * true.
     */
    private boolean isColed = false;

    /**
     * Result of the last successful query; initInfoView copies it into the form.
     */
    private EquipmentInfoVO equipmentInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equipmentrepair_main);
        setModuleTitle(R.string.equipmentrepair_title, false);
        initViews();
    }

    private void initViews() {
        equipCodeET = (EditText) findViewById(R.id.equipCode$value_query);

        scan = (Button) findViewById(R.id.equipmentrepair_scan);
        excute = (Button) findViewById(R.id.equipmentrepair_excute);

        equipNameET = (EditText) findViewById(R.id.equipName$value_query);
        longitudeET = (EditText) findViewById(R.id.longitude$value_query);
        latitudeET = (EditText) findViewById(R.id.latitude$value_query);
        heightET = (EditText) findViewById(R.id.height$value_query);
        addressET = (EditText) findViewById(R.id.address$value_query);

        scan.setOnClickListener(this);
        excute.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons change meaning with isUpdate: scan becomes collect-location and execute
        // becomes submit.
        switch (v.getId()) {
            case R.id.equipmentrepair_scan:
                if (!isUpdate) {
                    startScanner();
                } else {
                    //采集经纬度
                    startGPS(2);
                    // The label stays on this text until onLocationChanged resets it to the
                    // collect-location string.
                    scan.setText("采集中");
                }
                break;
            case R.id.equipmentrepair_excute:
                if (!isUpdate) {
                    loadEquipInfo();
                } else {
                    submitEquipInfo();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onScanned(String barCode) {
        super.onScanned(barCode);
        // A null or empty code only shows a toast. Otherwise the query starts at once, with the
        // same payload loadEquipInfo builds, without pressing execute.
        if (barCode == null || "".equals(barCode)) {
            Toast.makeText(EquipmentRepairActivity.this, "扫描不成功", Toast.LENGTH_LONG).show();
        } else {
            equipCodeET.setText(barCode);
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("EquipCode", barCode);
            new EquipInfoQueryAsyncTask(this, templateData).execute();
        }
    }

    /**
     * The last fix is stored in every mode, but submitEquipInfo reads the coordinates from the
     * text fields, not from these.
     */
    String latitude;
    String longitude;

    @Override
    public void onLocationChanged(String latitude, String longitude) {
        super.onLocationChanged(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
        // In query mode a fix is stored only and the form is left untouched.
        if (isUpdate) {
            if (longitudeET != null) {
                longitudeET.setText(longitude);
                longitudeET.setTextColor(getResources().getColor(R.color.view_value));
                latitudeET.setText(latitude);
                latitudeET.setTextColor(getResources().getColor(R.color.view_value));
                // initInfoView disabled execute, so submitting becomes possible only after the
                // first fix arrives.
                excute.setEnabled(true);
            }
            String heightStr = LocationService.getAltitude();
            // An empty or "0" altitude is skipped, which leaves the height loaded from the server
            // in place.
            if (!TextUtils.isEmpty(heightStr) && !"0".equalsIgnoreCase(heightStr)) {
                heightET.setText(heightStr);
            }
            scan.setText(R.string.quickcheck_colLocation);
            isColed = true;
        }
    }

    /**
     * Query-mode action for execute; it uses the typed code, which may differ from the last scan.
     */
    public void loadEquipInfo() {
        String code = equipCodeET.getText().toString();
        if (TextUtils.isEmpty(code)) {
            DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "请扫描设备编号！", false, null);
        } else {
            //请求后台
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("EquipCode", code);
            new EquipInfoQueryAsyncTask(this, templateData).execute();
        }
    }

    public void submitEquipInfo() {
        // Checks run in order: location collected, address, longitude, latitude, height. The first
        // one that fails shows its warning and nothing is sent.
        if (isUpdate) {
            if (!isColed) {
                DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "经纬度尚未获取，请稍等！", false, null);
            } else {
                String address = addressET.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "地址不能为空！", false, null);
                } else {
                    String code = equipCodeET.getText().toString();
                    String longitude = longitudeET.getText().toString();
                    if (TextUtils.isEmpty(longitude)) {
                        DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "经度不能为空！", false, null);
                    } else {
                        String latitude = latitudeET.getText().toString();
                        if (TextUtils.isEmpty(latitude)) {
                            DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "维度不能为空！", false, null);
                        } else {
                            String height = heightET.getText().toString();
                            if (TextUtils.isEmpty(height)) {
                                DialogUtil.displayWarning(EquipmentRepairActivity.this, "系统提示", "高度不能为空！", false, null);
                            } else {
                                // Keys sent to the server, filled from the current field text; the
                                // code field is locked, so it is the loaded equipment's code.
                                TemplateData templateData = new TemplateData();
                                templateData.putString("LoginName", Session.currUserVO.loginName);
                                templateData.putString("EquipCode", code);
                                templateData.putString("Longitude", longitude);
                                templateData.putString("Height", height);
                                templateData.putString("Latitude", latitude);
                                templateData.putString("Address", address);
                                //请求后台
                                new EquipInfoUpdateAsyncTask(this, templateData).execute();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches to update mode. Locking the code field keeps the later submission tied to the
     * record just loaded.
     */
    private void initInfoView() {
        equipNameET.setText(equipmentInfoVO.getEquipName());
        longitudeET.setText(equipmentInfoVO.getLongitude());
        latitudeET.setText(equipmentInfoVO.getLatitude());
        heightET.setText(equipmentInfoVO.getHeight());
        addressET.setText(equipmentInfoVO.getAddress());
        equipCodeET.setText(equipmentInfoVO.getEquipCode());
        equipCodeET.setEnabled(false);
        scan.setText(R.string.quickcheck_colLocation);
        excute.setText(R.string.quickcheck_submit);
        excute.setEnabled(false);
        isUpdate = true;
    }

    /**
     * Returns to query mode, clearing every field and restoring the scan and query labels.
     */
    private void updateInfoView() {
        equipNameET.setText("");
        longitudeET.setText("");
        latitudeET.setText("");
        heightET.setText("");
        addressET.setText("");
        equipCodeET.setText("");
        equipCodeET.setEnabled(true);
        scan.setText(R.string.quickcheck_scan);
        excute.setText(R.string.quickcheck_query);
        excute.setEnabled(true);
        isUpdate = false;
    }


    /**
     * Looks up equipment by code. service runs on the task's background side, and showView turns
     * the response into either the filled form or a warning.
     */
    public class EquipInfoQueryAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public EquipInfoQueryAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("正在获取设备信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A non-empty fault code means the call itself failed. Otherwise status "0" is
            // success, and any other status shows the server's message.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
                equipmentInfoVO = (EquipmentInfoVO) resultResponse.getHashMap().get("equipmentInfoVO");

                // Success status with no object under "equipmentInfoVO" is reported as having no
                // equipment info.
                if (equipmentInfoVO != null) {
                    initInfoView();
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有设备信息！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取设备信息失败！" + resultResponse.getHashMap().get("message"), false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Calls job_getEquipInfo with the LoginName and EquipCode payload; EquipmentInfoParser
            // turns the reply into the map read in showView.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new EquipmentInfoParser()).invoke("job_getEquipInfo");

            return response;
        }
    }

    /**
     * Uploads the collected location and address; uses the same response handling pattern as the
     * query task.
     */
    public class EquipInfoUpdateAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public EquipInfoUpdateAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("正在上传经纬度...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // The form is reset before the success dialog, so the screen is ready for the next
                // scan whatever the user does with the dialog.
                updateInfoView();
                DialogUtil.displayWarning(activity, "系统提示", "上传成功！" + resultResponse.getHashMap().get("message"), false, null);

            } else {
                // On failure the form stays in update mode, so the user can correct it and submit
                // again.
                DialogUtil.displayWarning(activity, "系统提示", "上传失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Calls job_updateLocation with the full payload built in submitEquipInfo, parsed by
            // UpdateLocationInfoParser.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new UpdateLocationInfoParser()).invoke("job_updateLocation");

            return response;
        }
    }


}
