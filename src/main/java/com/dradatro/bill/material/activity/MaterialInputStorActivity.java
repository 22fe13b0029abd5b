/*
 * Collects material barcodes for putting stock into storage and submits them for the current user.
 * Codes come in three ways: the base activity's onScanned callback, the infrared button or key
 * code 212 through onBtnScan, or typing into the text field. Scanned codes build up in
 * scanCodeStore, and the field's text is rebuilt from that buffer. The add button sends the
 * field's text with Session.currUserVO.userId through MaterialInputStorByUserIdAsyTask, whose
 * showView reports the outcome in a dialog and empties the buffer on status "0".
 */
package com.dradatro.bill.material.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.TipHelper;
import com.galvatia.ScanServiceFacade;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

public class MaterialInputStorActivity extends BaseActivity implements View.OnClickListener {

    private EditText slhMateriaContent = null;// 物料编码

    private Button addRedScanMaterialBtn = null;// 红外线扫描
    private Button addScanMaterialBtn = null;// 手工录入入库
    private Button scanBtn = null;// 扫描

    /**
     * Accepted scanned codes, each followed by a comma, for example "A1,B2,". It is created at the
     * end of onCreate and reset whenever a scan finds the text field empty.
     */
    private StringBuffer scanCodeStore = null;
    private Button cancle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_meterial_input_storagepage);
        initUI();
        setListener();
        // Until this line the buffer is null, and both scan paths ignore results while it is null.
        scanCodeStore = new StringBuffer();
    }

    private void initUI() {
        slhMateriaContent = (EditText) findViewById(R.id.mat_input_storage_editText_content);
        scanBtn = (Button) findViewById(R.id.mat_input_storage_scanbtn);
        addRedScanMaterialBtn = (Button) findViewById(R.id.mat_input_storage_redscanbtn);
        addScanMaterialBtn = (Button) findViewById(R.id.mat_input_storage_addbtn);
        cancle = (Button) findViewById(R.id.mat_input_storage_canclebtn);
    }

    private void setListener() {
        scanBtn.setOnClickListener(this);
        addRedScanMaterialBtn.setOnClickListener(this);
        addScanMaterialBtn.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onScanned(String scanResult) {
        super.onScanned(scanResult);
        if (scanResult != null && scanCodeStore != null) {
            // An empty field resets the buffer, so codes removed from the field can be scanned
            // again. If the field is not empty, a scan rewrites it from the buffer, which drops
            // any text typed there by hand.
            if (slhMateriaContent.getText().length() == 0) {
                scanCodeStore.setLength(0);
            }
            // A code is skipped when it already appears as a whole entry in the buffer. A repeated
            // scan adds nothing and plays no sound.
            if (("," + scanCodeStore.toString()).indexOf("," + scanResult + ",") < 0) {
                TipHelper.playSound(this);// 声音提醒
                scanCodeStore.append(scanResult);
                scanCodeStore.append(",");
                // The field shows the whole buffer after it passes through
                // StringUtil4Bill.dealString with the comma separator.
                slhMateriaContent.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), ","));
            }
        }
    }

    /**
     * 红外扫描
     */
    private void onBtnScan() {
        try {
            final String barcodeResult;
            // The scanner API is chosen by an exact match on the device model string. On that
            // model ScanServiceFacade.scan is called with 20L; on any other model BarCodeAPI.SCAN
            // is used.
            if ("Full Android on SMDKV210".equals(android.os.Build.MODEL)) {
                barcodeResult = ScanServiceFacade.scan(20L);
            } else {
                barcodeResult = BarCodeAPI.SCAN();
            }
            if (!TextUtils.isEmpty(barcodeResult) && scanCodeStore != null) {
                if (slhMateriaContent.getText().length() == 0) {
                    scanCodeStore.setLength(0);
                }
                // 如果返回的结果不为空
                if (("," + scanCodeStore.toString()).indexOf("," + barcodeResult + ",") < 0) {
                    TipHelper.playSound(this);// 声音提醒
                    scanCodeStore.append(barcodeResult);
                    scanCodeStore.append(",");
                    slhMateriaContent.setText(StringUtil4Bill.dealString(scanCodeStore.toString(), ","));
                }

            }
        } catch (Exception e) {
            // An exception from either scanner API or from updating the field ends up here and is
            // shown as a warning dialog instead of ending the activity.
            e.printStackTrace();
            DialogUtil.displayWarning(MaterialInputStorActivity.this, "系统信息",
                    "启动红外线扫描出现异常！", false, null);
        }
    }

    @Override
    public void onClick(final View v) {

        // All four buttons share this listener, and any other id falls to default and does
        // nothing.
        switch (v.getId()) {
        case R.id.mat_input_storage_redscanbtn: {

            // 红外线扫描
            onBtnScan();
            break;
        }
        // This button calls startScanner, inherited from the base class, while the infrared button
        // scans inline through onBtnScan.
        case R.id.mat_input_storage_scanbtn: {
            // 启动扫描
            startScanner();
            break;
        }
        case R.id.mat_input_storage_addbtn: {
            addSlhScan();
            break;
        }
        case R.id.mat_input_storage_canclebtn:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key code 212 pressed down runs the same scan as the infrared button. The event is still
        // passed to the base class afterwards.
        if (keyCode == 212 && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBtnScan();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addSlhScan() {
        // The request carries the field's text, not scanCodeStore, so codes typed or edited by
        // hand are submitted exactly as shown.
        String slhData = slhMateriaContent.getText().toString();
        // Only a truly empty string is refused; text made only of spaces is still sent.
        if (!"".equals(slhData)) {
            final TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("termSerials", slhData);
            new MaterialInputStorByUserIdAsyTask(templateData, this).execute();
        } else {
            DialogUtil.displayWarning(this, "系统信息", "请手工或扫描输入条形码！", false, null);
        }

    }

    /**
     * Wraps one submission: service calls common_inputstorage_material with the template data
     * through WsCaller and CommonWsResponseParser, and showView turns a response into a dialog.
     */
    private class MaterialInputStorByUserIdAsyTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public MaterialInputStorByUserIdAsyTask(final TemplateData templateData, final Activity ownerActivity) {
            this.templateData = templateData;
            this.activity = ownerActivity;

        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                String msg = (String) resultResponse.getHashMap().get("message");
                // Only a status of exactly "0" counts as success. Any other status, or none, shows
                // the failure dialog, and a missing message appears in it as the text null.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(MaterialInputStorActivity.this, "系统提示", "入库成功！" + msg, false,
                            null);
                    // The MATUPDATE action is registered only after a successful submission.
                    new CommonActionRegisterAsyTask().execute("", "MATUPDATE", "IDM_PDA_ANDROID_TOOLS", "");
                    // The buffer is emptied but the field keeps its text. The next scan therefore
                    // starts a new list that replaces the field's content.
                    scanCodeStore.setLength(0);
                    return;
                } else {
                    DialogUtil.displayWarning(MaterialInputStorActivity.this, "系统提示", "入库失败！" + msg, false,
                            null);
                    return;
                }
            } else {
                DialogUtil.displayWarning(MaterialInputStorActivity.this, "系统提示", "入库失败，响应对象为空！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(final String... params) {
            final BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("common_inputstorage_material"); // 通用解析器
            return response;
        }
    }

}
