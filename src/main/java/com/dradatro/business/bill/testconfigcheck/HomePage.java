/*
 * A query screen: the user picks a lookup type from a spinner, enters a value and taps check. A
 * background task sends an EPON accept-check web-service request and, on success, passes the
 * returned item strings to ConfigCheck in a bundle. The spinner listener sets typeStr, which the
 * task reads to decide which request field gets the entered value. Failures show a warning dialog
 * instead.
 */
package com.dradatro.business.bill.testconfigcheck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.service.IpossEponAcceptCheckService;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

@SuppressLint("NewApi")
public class HomePage extends BaseActivity implements View.OnClickListener {

    private EditText sn;
    private Button check = null;
    private Button cancle;
    private Button backBtn;
    private Button queryBut;
    private TextView titelTv;

    /**
     * Copied from the returned check object in onPostExecute, then forwarded to ConfigCheck.
     */
    private String items4;
    private String items10;
    private String items11;
    private String items9;
    private String items8;
    private String items7;
    private String items6;
    private String items5;
    private String items12;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.test_configcheck_homepage);
        initUI();
        setListener();
    }

    Spinner spinner;

    private void initUI() {
        sn = (EditText) findViewById(R.id.config_check_homepage_dealcode);
        check = (Button) findViewById(R.id.config_check$check);
        cancle = (Button) findViewById(R.id.config_check$cancle);
        backBtn = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        queryBut.setVisibility(View.GONE);
        titelTv = (TextView) findViewById(R.id.com$tv_title);
        titelTv.setText("带业务测试");

        // Entries come from the test_config_type array; the selected entry's text becomes typeStr
        // and the input hint.
        spinner = (Spinner) findViewById(R.id.test_config_check_type);
        ArrayAdapter<String> warrantyPhoneAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.test_config_type));
        warrantyPhoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(warrantyPhoneAdapter);

    }

    private void setListener() {
        check.setOnClickListener(this);
        cancle.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
                // Reads the array again by index, so typeStr is the exact entry text that is
                // compared with "SN" and "MAC地址" in doInBackground.
                typeStr = getResources().getStringArray(R.array.test_config_type)[index];
                sn.setHint("请输入" + typeStr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.com$backButton:
                finish();
                break;

            case R.id.config_check$check:// 查询

                ePonCompare();

                break;
            case R.id.config_check$cancle:
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Starts as "SN", so before any selection the input is sent as the SN value.
     */
    String typeStr = "SN";

    private void ePonCompare() {
        // The query starts only when ifNull returns false for the entered text; otherwise a
        // warning says the input cannot be empty.
        if (!StringUtil4Bill.ifNull(sn.getText().toString())) {
            new checkInterface().execute();
        } else {
            DialogUtil.displayWarning(this, "系统信息", "输入的参数不能为空", false, null);
        }
    }

    /**
     * Runs the EPON accept-check call in the background and, in onPostExecute, either opens
     * ConfigCheck or shows a warning.
     */
    private class checkInterface extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(HomePage.this);
            // Only the dialog can be cancelled. Nothing here cancels the task, so onPostExecute
            // still runs, and drops the result once the screen is finishing.
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            BaseWsResponse result = new BaseWsResponse();
            String userid;
            String productNativeNetId = Session.currUserVO.nativeNetId;
            // A null, empty or "0000002" native net id is replaced by "0000003" before the area
            // code is looked up.
            if (productNativeNetId == null || productNativeNetId.equals("") || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);
            IpossEponAcceptCheckService ipossEpon = new IpossEponAcceptCheckService();
            String snStr = "";

            // For "SN" or "MAC地址", the input goes in as snStr and the login name as userid. For
            // any other type, the input is the userid and snStr stays "". For example, type
            // "MAC地址" with input X sends userid = login name and snStr = X.
            if (typeStr.equals("SN") || typeStr.equals("MAC地址")) {
                snStr = sn.getText().toString();
                userid = Session.currUserVO.loginName;
            } else {
                userid = sn.getText().toString();
            }
            result = ipossEpon.ipossEponAcceptCheck(userid, productNativeNetId, areaID, "12", snStr, "", "");
            return result;

        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            if (isFinishing()) {
                return;
            }

            // An empty or null fault code means success. If the response has no
            // "IpossEponAcceptMap" object, nothing happens and no message is shown.
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
                IpossEponAcceptCheckVO ipossEponVO = (IpossEponAcceptCheckVO) result.getHashMap().get(
                        "IpossEponAcceptMap");
                if (ipossEponVO != null) {
                    items4 = ipossEponVO.getItems4();
                    items6 = ipossEponVO.getItems6();
                    items7 = ipossEponVO.getItems7();
                    items8 = ipossEponVO.getItems8();
                    items9 = ipossEponVO.getItems9();
                    items10 = ipossEponVO.getItems10();
                    items11 = ipossEponVO.getItems11();

                    // The bundle keys match the ones ConfigCheck.getData reads.
                    Intent intent = new Intent();
                    Bundle bl = new Bundle();
                    bl.putString("items4", items4);
                    bl.putString("items6", items6);
                    bl.putString("items7", items7);
                    bl.putString("items8", items8);
                    bl.putString("items9", items9);
                    bl.putString("items10", items10);
                    bl.putString("items11", items11);
                    intent.setClass(HomePage.this, ConfigCheck.class);
                    intent.putExtra("EPON_CHECK", bl);
                    startActivity(intent);
                }
            } else {
                // Any fault code shows a warning asking the user to try again, and the screen
                // stays open.
                DialogUtil.displayWarning(HomePage.this, "系统信息", "获取预配置信息失败,请重新操作", false, null);
            }

        }
    }

}
