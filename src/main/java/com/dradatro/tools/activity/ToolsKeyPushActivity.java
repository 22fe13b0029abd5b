/*
 * Screen that writes access and service credentials to a set-top box over the network after a ping
 * check. onCreate reads account values from the launching intent into fields, and initView copies
 * them into edit boxes and wires up the radio group, IP spinner and buttons. The ping and push
 * buttons both call ping, which hands a fresh MyHandler to NetLayerAPI.PING. The handler collects
 * output lines into pingResult and, when the ping ends, either just reports success or, if isPush
 * is set, connects with ToolsMamtool, writes config keys, registers the action and reboots the
 * box. Every progress step is appended to the result log shown in statusContent.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.os.ToolsMamtool;
import com.dradatro.utils.SpinnerCreater;
import com.ralvivan.support.client.hangzhou.NetLayerAPI;

/**
 * The lint warning is silenced for the inner MyHandler, a non-static Handler that reads and writes
 * this activity's fields directly.
 */
@SuppressLint("HandlerLeak")
public class ToolsKeyPushActivity extends BaseActivity implements View.OnClickListener {
    private EditText accessAccountText;
    private EditText accessPwdText;
    private EditText specialAccountText;
    private EditText specialPwdText;
    private Button keyPingBtn;
    private Button keyPushBtn;
    private TextView statusContent;
    private RadioGroup radioGroup;
    private Spinner pushIps;
    /**
     * Set only by the spinner's selection listener; it stays null until the spinner reports a
     * selection, and that value is what ping and Connect receive.
     */
    private String pushIp;
    /**
     * Defaults to PPPOE; initView normalises it to exactly "PPPOE" or "DHCP", and the radio
     * listener keeps it in step with the checked button, so the push branch only ever sees these
     * two values.
     */
    private String accessWay = "PPPOE";
    /**
     * Status log that only grows: each step appends a line and the whole string is shown again in
     * statusContent.
     */
    private String result;
    /**
     * Accumulates ping output lines from MyHandler; it is cleared only when a finished ping shows
     * errors, so output from earlier successful pings stays and is searched again on the next
     * finish.
     */
    public String pingResult = "";
    /**
     * Set by the push button before pinging so that the finished-ping branch goes on to write
     * data; reset on ping error, on an errors result and after each push attempt.
     */
    boolean isPush = false;
    /**
     * Replaced by a new MyHandler on every ping call.
     */
    private MyHandler handler;
    /**
     * Read from the launching intent; CUSFAULT or OPEN, case ignored, chooses which action code is
     * registered after a push and whether mainSn and regionId are sent with it.
     */
    private String billType;
    private String accessAccount;
    private String accessPwd;
    private String specialAccount;
    private String specialPwd;
    private String mainSn;// 主体号码
    private String regionId;// 区域ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_key_push);
        setModuleTitle(R.string.key_push, false);
        // Bundle values are read first so that initView, called last, can prefill the edit boxes
        // from them.
        getParams(getIntent());
        // These three are top-level extras, unlike the credentials nested in the "bundle" extra.
        this.mainSn = getIntent().getStringExtra("mainSn");
        this.regionId = getIntent().getStringExtra("regionId");
        this.billType = getIntent().getStringExtra("billType");
        initView();
    }

    /**
     * Reads five values from the nested "bundle" extra and turns a missing key into an empty
     * string; with no bundle the fields keep their defaults, null for the credentials and PPPOE
     * for accessWay.
     */
    public void getParams(Intent intent) {
        Bundle b = intent.getBundleExtra("bundle");
        if (b != null) {
            this.accessWay = b.getString("accessWay") == null ? "" : b.getString("accessWay");
            this.accessAccount = b.getString("accessAccount") == null ? "" : b.getString("accessAccount");
            this.accessPwd = b.getString("accessPwd") == null ? "" : b.getString("accessPwd");
            this.specialAccount = b.getString("specialAccount") == null ? "" : b.getString("specialAccount");
            this.specialPwd = b.getString("specialPwd") == null ? "" : b.getString("specialPwd");
        }
    }

    /**
     * Finds the views, prefills the edit boxes and registers listeners; onClick and MyHandler
     * depend on the edit boxes, accessWay and pushIp set up here.
     */
    public void initView() {
        statusContent = (TextView) findViewById(R.id.key_push_special_status_show);
        result = "准备就绪，请下发数据...\n";
        statusContent.setText(result);
        accessAccountText = (EditText) findViewById(R.id.key_push_account);
        // A null or empty value leaves the box blank for the user to type into.
        if (!"".equals(this.accessAccount) && this.accessAccount != null) {
            accessAccountText.setText(this.accessAccount);
        }
        accessPwdText = (EditText) findViewById(R.id.key_push_access_pwd);
        if (!"".equals(this.accessPwd) && this.accessPwd != null) {
            accessPwdText.setText(this.accessPwd);
        }
        specialAccountText = (EditText) findViewById(R.id.key_push_special_account);
        if (!"".equals(this.specialAccount) && this.specialAccount != null) {
            specialAccountText.setText(this.specialAccount);
        }
        specialPwdText = (EditText) findViewById(R.id.key_push_special_pwd);
        if (!"".equals(this.specialPwd) && this.specialPwd != null) {
            specialPwdText.setText(this.specialPwd);
        }

        // Only the exact value 二平面DHCP selects DHCP; any other value, including an empty string
        // from getParams, falls back to PPPOE. accessWay is rewritten to the short code the push
        // branch compares against.
        if ("二平面DHCP".equals(this.accessWay)) {
            RadioButton radio = (RadioButton) findViewById(R.id.key_push_dhcp);
            radio.setChecked(true);
            this.accessWay = "DHCP";
        } else {
            RadioButton radio = (RadioButton) findViewById(R.id.key_push_pppoe);
            radio.setChecked(true);
            this.accessWay = "PPPOE";
        }
        radioGroup = (RadioGroup) findViewById(R.id.key_push_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the PPPOE button counts as DHCP.
                if (checkedId == R.id.key_push_pppoe) {
                    accessWay = "PPPOE";
                } else {
                    accessWay = "DHCP";
                }
            }
        });
        pushIps = (Spinner) findViewById(R.id.key_push_ips);
        // The adapter and the listener read the same string array, so a selected position indexes
        // straight into the list shown.
        new SpinnerCreater<String>(this, pushIps, getResources().getStringArray(R.array.key_push_ips));
        pushIps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pushIp = getResources().getStringArray(R.array.key_push_ips)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        keyPingBtn = (Button) findViewById(R.id.key_ping_btn);
        keyPingBtn.setOnClickListener(this);
        keyPushBtn = (Button) findViewById(R.id.key_push_btn);
        keyPushBtn.setOnClickListener(this);
        // The return button is routed through onClick together with the ping and push buttons.
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            // eth0 is switched off, if on, before leaving, as onKeyDown also does for the back
            // key.
            if (NetLayerAPI.IS_ETH0_ENABLED()) {
                NetLayerAPI.DISABLE_ETH0();
            }
            finish();
            break;
        case R.id.key_ping_btn:
            // This path does not set isPush, so a finished ping only reports reachability unless a
            // push is already pending.
            result = result + "正在ping IP[" + pushIp + "]地址,请稍后..." + "\n";
            statusContent.setText(result);
            ping(pushIp);
            break;
        case R.id.key_push_btn:
            // Collects one message per empty required field so the user sees them all in a single
            // dialog.
            StringBuffer buff = new StringBuffer();
            String accessAccountStr = accessAccountText.getText().toString();
            String accessPwdStr = accessPwdText.getText().toString();
            String specialAccountStr = specialAccountText.getText().toString();
            if (TextUtils.isEmpty(accessAccountStr)) {
                buff.append("接入帐号  不能为空！\n");
            }
            if (TextUtils.isEmpty(accessPwdStr)) {
                buff.append("接入密码  不能为空！\n");
            }
            if (TextUtils.isEmpty(specialAccountStr)) {
                buff.append("业务帐号  不能为空！\n");
            }
            // Any message stops here, before isPush is set and before a ping starts.
            if (buff.toString().length() > 0) {
                DialogUtil.displayWarning(this, "系统提示", buff.toString(), false, null);
                break;
            }
            // The actual write happens later in MyHandler once the ping finishes; this flag tells
            // it to push rather than only report.
            isPush = true;
            result = result + "正在ping IP[" + pushIp + "]地址,请稍后....." + "\n";
            statusContent.setText(result);
            ping(pushIp);
            break;
        default:
            break;
        }
    }

    /**
     * Created in ping on the UI thread, so it binds to the main looper and may update views
     * directly while it drives the push.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 165 are handled; arg1 then selects output line, error or
            // finished.
            switch (msg.what) {
            case 165:
                switch (msg.arg1) {
                case 85:
                    // ping output line
                    switch (msg.arg2) {
                    case 1:
                        pingResult += msg.obj + "\n";
                        break;
                    default:
                        break;
                    }
                    break;

                // The push is cancelled; arg2 and obj are shown raw in the toast.
                case -1:
                    // ping error
                    Toast.makeText(ToolsKeyPushActivity.this, "Err " + msg.arg2 + ", " + msg.obj, Toast.LENGTH_LONG).show();
                    isPush = false;
                    result = result + "ping失败，请重试...！" + "\n";
                    statusContent.setText(result);
                    break;

                case 0:
                    // ping finished
                    if (pingResult.contains("errors")) {
                        DialogUtil.displayWarning(ToolsKeyPushActivity.this, "系统提示", "ping出现异常,请检查是否已连接！", false, null);
                        result = result + "ping失败，请重试...！" + "\n";
                        statusContent.setText(result);
                        pingResult = "";
                        isPush = false;
                        return;
                    }
                    if (isPush) {
                        result = result + "ping成功,下发开始....\n";
                        statusContent.setText(result);
                        result = result + "开始下发,下发IP为[" + pushIp + "]\n";
                        statusContent.setText(result);
                        // A new tool instance per push; Connect must return 0 before any SetConfig
                        // call, and DisConnect closes it after the reboot request.
                        ToolsMamtool tools = new ToolsMamtool();
                        int state = tools.Connect(pushIp);
                        if (state == 0) {
                            result = result + "连接机顶盒成功！开始下发数据\n";
                            statusContent.setText(result);
                            // States start at -1 so that a value left unwritten counts as a
                            // failure in the checks below.
                            int servicesNoState = -1;
                            int servicePwdState = -1;
                            String serviceNoStr = specialAccountText.getText().toString();
                            String servicePwdStr = specialPwdText.getText().toString();
                            // The password is written only after a non-empty account. With an
                            // account but an empty password, servicePwdState stays -1 and the pair
                            // is reported as failed.
                            if (!TextUtils.isEmpty(serviceNoStr)) {
                                servicesNoState = tools.SetConfig("ntvuseraccount", serviceNoStr, 100);
                                if (!TextUtils.isEmpty(servicePwdStr)) {
                                    servicePwdState = tools.SetConfig("ntvuserpassword", servicePwdStr, 100);
                                }
                                if (servicesNoState == 0 && servicePwdState == 0) {
                                    result = result + "业务帐号、密码下发成功！" + "\n";
                                    statusContent.setText(result);
                                } else {
                                    result = result + "业务帐号、密码下发失败！" + "\n";
                                    statusContent.setText(result);
                                }
                            }
                            int accessAccountState = -1;
                            int accessPwdState = -1;
                            String accessAccountStr = accessAccountText.getText().toString();
                            String accessPwdStr = accessPwdText.getText().toString();
                            // accessWay picks the key set: connecttype 1 with the netuser keys for
                            // PPPOE, connecttype 2 with the dhcp keys otherwise. state is reused
                            // for the connecttype result, and a failure there only skips its
                            // success line.
                            if ("PPPOE".equalsIgnoreCase(accessWay)) {
                                state = tools.SetConfig("connecttype", "1", 100);
                                if (state == 0) {
                                    result = result + "PPPOE接入方式设置成功！" + "\n";
                                    statusContent.setText(result);
                                }
                                if (!TextUtils.isEmpty(accessAccountStr)) {
                                    accessAccountState = tools.SetConfig("netuseraccount", accessAccountStr, 100);
                                    if (!TextUtils.isEmpty(accessPwdStr)) {
                                        accessPwdState = tools.SetConfig("netuserpassword", accessPwdStr, 100);
                                    }
                                    if (accessAccountState == 0 && accessPwdState == 0) {
                                        result = result + "PPPoE接入帐号、密码下发成功！" + "\n";
                                        statusContent.setText(result);
                                    } else {
                                        result = result + "PPPoE接入帐号、密码下发失败！" + "\n";
                                        statusContent.setText(result);
                                    }
                                }
                            } else {
                                state = tools.SetConfig("connecttype", "2", 100);
                                if (state == 0) {
                                    result = result + "DHCP接入方式设置成功！" + "\n";
                                    statusContent.setText(result);
                                }
                                if (!TextUtils.isEmpty(accessAccountStr)) {
                                    accessAccountState = tools.SetConfig("dhcpaccount", accessAccountStr, 100);
                                    if (!TextUtils.isEmpty(accessPwdStr)) {
                                        accessPwdState = tools.SetConfig("dhcppassword", accessPwdStr, 100);
                                    }
                                    if (accessAccountState == 0 && accessPwdState == 0) {
                                        result = result + "DHCP接入帐号、密码下发成功！" + "\n";
                                        statusContent.setText(result);
                                    } else {
                                        result = result + "DHCP接入帐号、密码下发失败！" + "\n";
                                        statusContent.setText(result);
                                    }
                                }
                            }
                            // Overall success needs all four states at 0; for example, a push with
                            // an empty service account leaves servicesNoState at -1 and reports a
                            // partial failure.
                            if (accessAccountState == 0 && accessPwdState == 0 && servicesNoState == 0 && servicePwdState == 0) {
                                result = result + "整体数据下发成功！" + "\n";
                                statusContent.setText(result);
                            } else {
                                result = result + "部分数据下发失败！可重试..." + "\n";
                                statusContent.setText(result);
                            }
                            result = result + "正在重启机顶盒,请稍后...！" + "\n" + "谢谢使用..." + "\n";
                            statusContent.setText(result);
                            // The register task runs asynchronously and is started before the
                            // reboot. An unmatched or null billType sends an empty number and
                            // region with the tools code.
                            if ("CUSFAULT".equalsIgnoreCase(billType)) {
                                // 登记一键下发操作
                                new CommonActionRegisterAsyTask().execute(mainSn, "ONEKEYPUSH", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                            } else if ("OPEN".equalsIgnoreCase(billType)) {
                                // 登记一键下发操作
                                new CommonActionRegisterAsyTask().execute(mainSn, "ONEKEYPUSH", "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                            } else {
                                // 非开通、故障流程，不需传入主体号码
                                new CommonActionRegisterAsyTask().execute("", "ONEKEYPUSH", "IDM_PDA_ANDROID_TOOLS", "");
                            }
                            // The reboot is requested after all writes, then the connection is
                            // closed and eth0 is switched off.
                            tools.IoctlReboot("reboot", "reboot", 100);
                            tools.DisConnect();
                            if (NetLayerAPI.IS_ETH0_ENABLED()) {
                                NetLayerAPI.DISABLE_ETH0();
                            }
                        } else {
                            // On connect failure nothing is written and no register task runs;
                            // isPush is still cleared below, so another push needs a new button
                            // press.
                            result = result + "连接机顶盒失败！请重试...\n";
                        }
                        statusContent.setText(result);
                        isPush = false;
                    } else {
                        // Reached from the ping button, or whenever isPush is false when the ping
                        // finishes.
                        result = result + "ping成功,ping已结束.\n";
                        statusContent.setText(result);
                    }
                    break;
                default:
                    break;
                }
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Turns eth0 off only on the first back press, where the repeat count is 0, and still lets
        // the base class handle the key so the screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (NetLayerAPI.IS_ETH0_ENABLED()) {
                NetLayerAPI.DISABLE_ETH0();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts an asynchronous ping whose results arrive in the new handler; when PING returns false
     * only a toast is shown here, and isPush is left as set.
     */
    private void ping(String ip) {
        handler = new MyHandler();
        if (!NetLayerAPI.PING(ip, handler)) {
            Toast.makeText(this, "参数 IP 是无效的", Toast.LENGTH_LONG).show();
        }
    }
}
