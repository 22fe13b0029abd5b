/*
 * Collects the outcome of a bill and submits it as a revert. The user must pick yes or no on the
 * radio pair; yes reveals speed and optical-power fields whose values are folded into the remark.
 * For two specialty ids, GPS tracking runs from onCreate, or from onActivityResult after the
 * location settings screen, until onDestroy. On confirm, coordinates come from
 * CommonUtils.getGpsAddress, and for those ids a missing fix makes the user confirm before
 * sending. BillBnetRevertAsyTask invokes "bnetBill_revert"; on status "0" it registers a "REVERT"
 * action and closes the screen after a success dialog.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

public class BnetBillRevertActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton rBtnYes;
    private RadioButton rBtnNo;

    private EditText editTextRemark;
    private TextView speedTV;
    private EditText speedET;
    private TextView xPowerTV;
    private EditText xPowerET;

    /**
     * Read from the intent. Its specialty decides whether GPS is needed, and its getMainSn and
     * getDispSn values go into the request.
     */
    private BnetBillVO bnetBillVO;
    /**
     * Reset on every confirm from the latest GPS address, and left empty when no address is
     * available.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * True only after this activity started GGpsManager. It prevents a second start in
     * onActivityResult and makes onDestroy stop tracking only when it was started.
     */
    private boolean isRunningLocation = false;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.bill_bnet_billrevert);
        setModuleTitle(R.string.bill_revertBill, false);
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");

        // For these two specialty ids, GPS is needed. If the location provider is off, the user is
        // sent to the system location settings. Otherwise GPS tracking starts here with this
        // activity as listener, until onDestroy.
        if ("C921464E4BC84C5DBC4F118AE956DC4E".equalsIgnoreCase(bnetBillVO.getSpecialty())
                || "EF4DD5AE258748BCA9ABEBE7F1C8AF36".equalsIgnoreCase(bnetBillVO.getSpecialty())) {
            // 开启GPS
            if (!LocationUtils.isProviderEnabled()) {
                // The toast text is looked up by resource name at runtime through GlobalInfo.
                Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"),
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The request code lets onActivityResult recognise the return from the settings
                // screen.
                startActivityForResult(intent, REQUEST_BAIDU_GPS);
            } else {
                GGpsManager.getInstance().create(this, 1);
                GGpsManager.getInstance().start();
                GGpsManager.getInstance().setGpsListener(this);
                this.isRunningLocation = true;
            }
        }

        initRevertView();
    }

    /**
     * A final field with a constant initializer, so its value 4444 is already set when onCreate
     * uses it, even though it is declared below.
     */
    private final int REQUEST_BAIDU_GPS = 4444;

    @Override
    protected void onDestroy() {
        if (isRunningLocation) {
            // The listener is detached before stopping, so this activity is no longer registered
            // with the shared GGpsManager instance.
            GGpsManager.getInstance().setGpsListener(null);
            GGpsManager.getInstance().stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and the provider state is checked directly. Tracking
        // therefore starts only if the user actually enabled location, and only once.
        if (requestCode == REQUEST_BAIDU_GPS && !isRunningLocation && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this);
            this.isRunningLocation = true;
        }
    }

    private void initRevertView() {
        rBtnYes = (RadioButton) findViewById(R.id.bill_yes_rbtn);
        rBtnYes.setOnClickListener(this);
        rBtnNo = (RadioButton) findViewById(R.id.bill_no_rbtn);
        rBtnNo.setOnClickListener(this);

        speedTV = (TextView) findViewById(R.id.bill_bnet_speed_title);
        speedET = (EditText) findViewById(R.id.bill_bnet_speed);
        xPowerTV = (TextView) findViewById(R.id.bill_bnet_xPower_title);
        xPowerET = (EditText) findViewById(R.id.bill_bnet_xPower);

        // All four views are hidden at start because neither radio button is checked yet; the yes
        // and no clicks toggle them later.
        speedTV.setVisibility(View.GONE);
        speedET.setVisibility(View.GONE);
        xPowerTV.setVisibility(View.GONE);
        xPowerET.setVisibility(View.GONE);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        editTextRemark = (EditText) findViewById(R.id.bill_bnet_revertRemark);
        Button confirmBtn = (Button) findViewById(R.id.bill_bnet_revert_define);
        confirmBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_bnet_revert_cancel);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.bill_yes_rbtn:
            if (rBtnYes.isChecked()) {
                speedTV.setVisibility(View.VISIBLE);
                speedET.setVisibility(View.VISIBLE);
                xPowerTV.setVisibility(View.VISIBLE);
                xPowerET.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.bill_no_rbtn:
            if (rBtnNo.isChecked()) {
                speedTV.setVisibility(View.GONE);
                speedET.setVisibility(View.GONE);
                xPowerTV.setVisibility(View.GONE);
                xPowerET.setVisibility(View.GONE);
            }
            break;
        case R.id.bill_bnet_revert_define:
            try {
                // Confirm is refused until one of the two radio buttons is chosen.
                if (!rBtnYes.isChecked() && !rBtnNo.isChecked()) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择“是否上门”选项！", false, null);
                    break;
                }

                // The address is split as "longitude;latitude": "116.4;39.9" gives longitude
                // "116.4" and latitude "39.9". An empty address clears both, so values from an
                // earlier click are not sent again.
                String location = CommonUtils.getGpsAddress(this);
                if (!TextUtils.isEmpty(location)) {
                    String[] arr = location.split(";");
                    longitude = arr[0];
                    latitude = arr[1];
                } else {
                    longitude = "";
                    latitude = "";
                }

                // Declared final because the confirmation dialog's listener below captures it and
                // starts the task later.
                final TemplateData data = new TemplateData();
                data.putString("LOGINNAME", Session.currUserVO.loginName);
                if (bnetBillVO != null) {
                    data.putString("MAINSN", bnetBillVO.getMainSn());
                    data.putString("DISPSN", bnetBillVO.getDispSn());
                } else {
                    data.putString("MAINSN", "");
                    data.putString("DISPSN", "");
                }
                String revertRemark = editTextRemark.getText().toString();
                // With yes chosen, speed and optical power are prefixed to the remark: speed
                // "100", power "-18" and remark "ok" give "测速：100;光功率：-18;ok". Empty fields still
                // produce their labels.
                if (rBtnYes.isChecked()) {
                    String speed = speedET.getText().toString();
                    String xPower = xPowerET.getText().toString();
                    data.putString("REMARK", "测速：" + speed + ";光功率：" + xPower + ";" + revertRemark);
                } else {
                    data.putString("REMARK", revertRemark);
                }

                // Both branches send JD and WD; the specialty only decides whether empty
                // coordinates need a confirmation first.
                if ("C921464E4BC84C5DBC4F118AE956DC4E".equalsIgnoreCase(bnetBillVO.getSpecialty())
                        || "EF4DD5AE258748BCA9ABEBE7F1C8AF36".equalsIgnoreCase(bnetBillVO.getSpecialty())) {
                    data.putString("JD", longitude);
                    data.putString("WD", latitude);

                    if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                        // The first listener sends the revert anyway. The second does nothing,
                        // which leaves the form open for another try.
                        DialogUtil.displayQuestion(this, "系统提示", "未获取经纬度，是否确认回单！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new BillBnetRevertAsyTask(data, BnetBillRevertActivity.this).execute();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        new BillBnetRevertAsyTask(data, this).execute();
                    }
                } else {
                    data.putString("JD", longitude);
                    data.putString("WD", latitude);
                    // Other specialties send whatever coordinates were read, empty ones included,
                    // without asking.
                    new BillBnetRevertAsyTask(data, this).execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_bnet_revert_cancel:
            finish();
            break;
        case R.id.sys$btn_return:
            finish();
            break;
        default:

            break;
        }
    }

    private class BillBnetRevertAsyTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillBnetRevertAsyTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null response shows no message. A non-zero status shows a failure warning and
            // keeps the form open.
            if (null != resultResponse) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // Registers the "REVERT" action for this bill's main sn and region under the
                    // "IDM_PDA_ANDROID_BNETBILL" module name before the success dialog appears.
                    new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "REVERT",
                            "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
                    DialogUtil.displayWarning(BnetBillRevertActivity.this, "系统提示", "回单成功！", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BnetBillRevertActivity.this.finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(BnetBillRevertActivity.this, "系统提示", "回单失败！", false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The reply is parsed by CommonWsResponseParser under the current session user's id,
            // and its "status" entry decides which branch showView takes.
            WsCaller<?> wsCall = new WsCaller<>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = wsCall.invoke("bnetBill_revert");
            return response;
        }
    }

}
