/*
 * Shows the phone's Wi-Fi state and walks the user from a connectivity check to the SN
 * configuration screen. initData fills the status labels and the network_connect flag on create
 * and on restart. The connect button runs checkNetWork, which pings the modem address in the
 * background. On success it asks for a LOID, records the operation, fetches the device password
 * through getPassword off the UI thread, and starts CfgActivity with the LOID and password. On
 * failure it shows a dialog through createDialog; when Wi-Fi is off, that dialog can open the
 * system Wi-Fi picker.
 */
package com.dradatro.business.bill.sncfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.service.DevicePasswordParser;
import com.dradatro.business.complex.itms.vo.DevicePasswordVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnCfgDemoActivity extends Activity implements View.OnClickListener {

    /**
     * Status labels written by initData and, when the ping path is taken, by checkNetWork.
     */
    TextView lblNetType, lblSSID, lblState;
    WifiManager wifiManager;
    ConnectivityManager connectivityManager;
    private Button btn, fBtn, cBtn;
    ProgressDialog progressDialog = null;
    /**
     * Set by initData from the current Wi-Fi state; checkNetWork reads it to choose between the
     * ping path and the "turn on Wi-Fi" prompt, and may clear it.
     */
    boolean network_connect = false;
    private View inputView;
    /**
     * Assigned only after the LOID dialog is inflated in the ping success path; the dialog's OK
     * handler reads it when tapped.
     */
    private EditText et = null;
    /**
     * Written in a background task by getPassword and read in that task's onPostExecute, which
     * runs after doInBackground finishes.
     */
    private String pw = null;
    /**
     * taskId, billId and operateMachineIp are copied from the launching intent when the ping
     * succeeds; an operation record is written only if taskId or billId is present.
     */
    private String taskId;
    private String billId;
    private String operateMachineIp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sncfgmain);
        setTitle("配置SN");

        // Both services must be obtained before initData, which queries them.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        initComponent();
        setListeners();
        // initData runs after initComponent because it writes to the labels found there.
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes labels and network_connect when the user comes back, for example from the
        // Wi-Fi picker opened by cfgNetWork.
        initData();
    }

    private void initComponent() {
        lblNetType = (TextView) findViewById(R.id.lblNetType);
        lblSSID = (TextView) findViewById(R.id.lblSSID);
        lblState = (TextView) findViewById(R.id.lblState);
        btn = (Button) findViewById(R.id.btnSettings);
        fBtn = (Button) findViewById(R.id.btnExit);
        cBtn = (Button) findViewById(R.id.btnConn);
    }

    private void setListeners() {
        btn.setOnClickListener(this);
        fBtn.setOnClickListener(this);
        cBtn.setOnClickListener(this);
    }

    private void initData() {
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // An address of 0 counts as not connected. For example, Wi-Fi that is enabled but has
            // no address yet falls into the first branch below.
            int ipaddr = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

            if (!wifiManager.isWifiEnabled() || ipaddr == 0) {
                lblSSID.setText("未连接");
                lblState.setText("未连接");
                lblNetType.setText("无");
                network_connect = false;
            }
            else {
                lblSSID.setText(wifiInfo.getSSID());
                lblState.setText("已连接");
                lblNetType.setText(networkInfo.getTypeName());
                network_connect = true;
            }

        } catch (Exception e) {
            // Any failure while reading the state gives the same disconnected labels and flag as
            // the branch above.
            e.printStackTrace();
            lblSSID.setText("未连接");
            lblState.setText("未连接");
            lblNetType.setText("无");
            network_connect = false;
        }
    }

    /**
     * 检查网络是否可用，路由是否ping通在后台检测
     */
    private boolean checkNetWork() {
        boolean netCheckResult = false;
        // A non-cancelable spinner; every branch below dismisses it before showing anything else.
        progressDialog = ProgressDialog.show(this, null, "网络检测中...", true, false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // 客户端已连wifi网络
        if (network_connect) {
            // 检测IP
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipaddr = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

            // Re-checks the state because it may have changed since initData. Clearing the flag
            // here does not stop the ping below, which runs in either case.
            if (!wifiManager.isWifiEnabled() || ipaddr == 0) {
                network_connect = false;
            }
            else {
                lblSSID.setText(wifiInfo.getSSID());
                lblState.setText("已连接");
                // The type label is set to the fixed text "WIFI" here, not to the network type
                // name that initData uses.
                lblNetType.setText("WIFI");
            }

            // Runs ping in a background task; the spinner shows until the process exits.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return pingIpAddr();
                }

                @Override
                protected void onPostExecute(Boolean cc_sstatus) {
                    // Only a ping exit status of 0 leads to the LOID prompt.
                    if (cc_sstatus) {
                        // 检测通信
                        progressDialog.dismiss();
                        String e8cSN = getIntent().getStringExtra("e8cSN");
                        billId = getIntent().getStringExtra("billId");
                        taskId = getIntent().getStringExtra("taskId");
                        operateMachineIp = getIntent().getStringExtra("operateMachineIp");
                        // The title asks for manual entry unless e8cSN is non-null, non-empty and
                        // not the text "null" (compared case-insensitively); the same test decides
                        // the prefill below.
                        String dialogTitle = "未读取到工单LOID值请手动输入";
                        if ((e8cSN != null) && !e8cSN.equals("") && !e8cSN.equalsIgnoreCase("null")) {
                            dialogTitle = "请确认修改的LOID";
                        }
                        // alertTextDialog returns the dialog's inflated view, which is used below
                        // to find the LOID field.
                        inputView = AlertDialogUtils.alertTextDialog(SnCfgDemoActivity.this, R.layout.sncfg_loid_input_dialog,
                                dialogTitle, "确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // et is looked up right after this dialog is created, so
                                        // it is set before the user can tap OK.
                                        String loid = et.getText().toString();
                                        if ((loid != null) && !loid.equals("")) {
                                            // 参数：billId,taskId,operId,operDesc,ip
                                            if ((taskId != null) || (billId != null)) {
                                                // 记录客户端操作日志
                                                InterfaceRecord ir = new InterfaceRecord(billId, taskId, "CONFIG_SN", "配置SN",
                                                        operateMachineIp);
                                                // The log record is sent before the password fetch
                                                // starts; only its creation and execute call are
                                                // shown here.
                                                ir.execute();
                                            }
                                            dialog.dismiss();
                                            // getPassword blocks on a web-service call, so it runs
                                            // in doInBackground while a non-cancelable loading
                                            // dialog is shown.
                                            new AsyncTask<Void, Void, Void>() {
                                                private LoadingDialog proDialog;

                                                @Override
                                                protected void onPreExecute() {
                                                    proDialog = new LoadingDialog(SnCfgDemoActivity.this);
                                                    proDialog.setCancelable(false);
                                                    proDialog.show();
                                                    proDialog.setLoadingName("数据读取中...");
                                                }

                                                @Override
                                                protected Void doInBackground(Void... params) {
                                                    pw = getPassword();
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExecute(Void result) {
                                                    proDialog.dismiss();
                                                    Intent i = new Intent(SnCfgDemoActivity.this, CfgActivity.class);
                                                    i.putExtra("e8cSN", loid);
                                                    // getPassword returns null on a fault code or a
                                                    // non-"200 OK" status, and "" on an exception;
                                                    // CfgActivity receives "" in both cases.
                                                    if (pw == null) {
                                                        i.putExtra("pw", "");
                                                    }
                                                    else {
                                                        i.putExtra("pw", pw);
                                                    }
                                                    startActivity(i);
                                                }
                                            }.execute();
                                        }
                                        else {
                                            // An empty LOID only shows a warning; no record is
                                            // written and no password is fetched.
                                            DialogUtil.displayWarning(SnCfgDemoActivity.this, "系统信息", "LOID不能为空", false, null);
                                        }
                                    }
                                });

                        et = (EditText) inputView.findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                        if ((e8cSN != null) && !e8cSN.equals("") && !e8cSN.equalsIgnoreCase("null")) {
                            et.setText(e8cSN);
                        }
                    }
                    else {
                        // 路由不通，提示检查网络连接
                        progressDialog.dismiss();
                        // Ping failure shows a dialog with only an OK button (canclebtn 0). OK
                        // does nothing here because the message is not the Wi-Fi prompt.
                        String msgValue = "访问不了路由,请检查网络连接！";
                        Map<String, Object> value = new HashMap<String, Object>();
                        value.put("title", "提示窗口");
                        value.put("msg", msgValue);
                        value.put("canclebtn", 0);
                        createDialog(value);
                    }
                }
            }.execute();

        }
        else {
            // Not connected: the dialog has a cancel button (canclebtn 1), and its OK opens the
            // Wi-Fi picker.
            progressDialog.dismiss();
            String netStatusValue = "请先打开WIFI";
            Map<String, Object> value = new HashMap<String, Object>();
            value.put("title", "提示窗口");
            value.put("msg", netStatusValue);
            value.put("canclebtn", 1);
            createDialog(value);
        }

        return netCheckResult;
    }

    /**
     * Builds an info dialog from the map. The keys are "title", "msg", an optional "icon" resource
     * id, and "canclebtn", which must parse as an int; the value 1 adds a cancel button.
     */
    private void createDialog(Map<String, Object> value) {

        final CharSequence cs = String.valueOf(value.get("msg")) == null ? "" : String.valueOf(value.get("msg"));
        AlertDialog.Builder dialog = new AlertDialog.Builder(SnCfgDemoActivity.this);
        dialog.setTitle(String.valueOf(value.get("title")));
        if (value.get("icon") != null) {
            // The icon may be an Integer or a numeric string, because it is parsed from its string
            // form.
            dialog.setIcon(Integer.parseInt(String.valueOf(value.get("icon"))));
        }
        else {
            dialog.setIcon(android.R.drawable.ic_dialog_info);
        }
        dialog.setMessage(cs);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The OK action is chosen by the message text: only the "请先打开WIFI" message opens
                // the Wi-Fi picker, and other messages just close the dialog.
                if ("请先打开WIFI".equals(cs)) {
                    cfgNetWork();
                }
            }
        });

        // If "canclebtn" is missing, String.valueOf yields "null" and parseInt throws
        // NumberFormatException, so both callers always supply it.
        if (Integer.parseInt(String.valueOf(value.get("canclebtn"))) == 1) {
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        dialog.show();
    }

    /**
     * 判断路由ip是否可以ping通
     */
    private boolean pingIpAddr() {

        try {

            // The router address is the device_modem_ip setting (192.168.1.1 by default).
            String ip = GlobalInfo.getStringSharedPre("device_modem_ip", "192.168.1.1");// ping 的地址

            // Sends a single echo request (-c 1) to the modem address through the system ping
            // command.
            Process p = Runtime.getRuntime().exec("ping -c 1 " + ip);

            // ping的状态
            int status = p.waitFor();

            // Exit status 0 means a reply arrived. Any other status, or any exception from exec or
            // waitFor, gives false.
            if (status == 0) {

                return true;

            }
            else {

                return false;

            }

        } catch (IOException e) {

        } catch (Exception e) {

        }

        return false;

    }

    private void cfgNetWork() {
        // Opens the system Wi-Fi picker; when the user returns, onRestart refreshes the status
        // through initData.
        Intent intentNetSetting = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intentNetSetting);
    }

    /**
     * Queries the device password for the bandAccount extra through a blocking web-service call, so
     * callers run it off the UI thread.
     * Returns null when the service reports a fault code or a status other than "200 OK" (compared
     * case-insensitively). Returns "" when any exception occurs.
     */
    public String getPassword() {

        String passWord = null;
        try {
            String bandAccount = getIntent().getStringExtra("bandAccount");
            // Searches by user name with the bandAccount extra and an empty DevSN; both type
            // fields are the fixed value "1".
            TemplateData templateData = new TemplateData();
            templateData.putString("UserInfoType", "1");
            templateData.putString("SearchType", "1");
            templateData.putString("UserName", bandAccount);
            templateData.putString("DevSN", "");
            // The area code comes from the logged-in user's nativeNetId through
            // NativeNetCodeUtils.
            templateData.putString("areaCode",
                NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));

            WsCaller<DevicePasswordVO> call = new WsCaller<DevicePasswordVO>(templateData, Session.currUserVO.loginName,
                    new DevicePasswordParser());

            BaseWsResponse resultResponse = call.invoke("predealInterfaceBO.itmsQueryDevicePassword");
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                HashMap<String, Object> resultMap = (HashMap<String, Object>) resultResponse.getHashMap().get(
                    "resultMap");
                // This assumes "resultMap" and "status" are present; if either is missing, the
                // resulting exception is caught and the method returns "".
                String cc_status = (String) resultMap.get("status");
                if (cc_status.equalsIgnoreCase("200 OK")) {
                    DevicePasswordVO resultVo = (DevicePasswordVO) resultMap.get("resultVo");
                    passWord = resultVo.getDevPwd();
                }
            }
        } catch (Exception e) {
            passWord = "";
        }
        return passWord;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConn:
                // Only this button starts the check; the settings button goes straight to the
                // Wi-Fi picker, and exit finishes the screen.
                checkNetWork();
                break;
            case R.id.btnSettings:
                cfgNetWork();

                break;
            case R.id.btnExit:
                finish();

                break;
        }
    }

}
