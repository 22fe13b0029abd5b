/*
 * Configures an optical network unit by pinging a chosen device IP and, when asked, posting a LOID
 * to that device over HTTP. onCreate takes the LOID, main serial, region and bill type from the
 * launching intent, and initView builds the IP spinner, manufacturer radio group, LOID field and
 * buttons. Both the ping and push buttons call ping, which hands a new MyHandler to NetLayerAPI;
 * results arrive in that handler directly or through onNotify. The isPush flag links the push
 * button to the handler, which starts the HTTP push only after a clean ping. A running status text
 * in result gets a line at each step and is shown in onuInfos.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;
import com.ralvivan.support.client.hangzhou.NetLayerAPI;
import com.ralvivan.support.openapi.IHandlerLikeNotify;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * ONU配置
 * 
 */
@SuppressLint("HandlerLeak")
public class ToolsOnuConfigurationActivity extends BaseActivity implements View.OnClickListener, IHandlerLikeNotify {

    private RadioGroup radioGroup;
    private EditText loidText;
    private TextView onuInfos;
    private Spinner ipsSpinner;
    private Button pingBtn;
    private Button pushBtn;

    /**
     * Replaced on every ping call; onNotify posts into whichever instance is current.
     */
    private MyHandler handler;

    /**
     * IP picked in the spinner; read by both buttons and, through ping and the push task, used as
     * the target address.
     */
    private String ipText;
    private String loidStr = "";
    /**
     * Running status log: each step appends a line and shows the whole text, while a manufacturer
     * or IP change rebuilds it from scratch.
     */
    private String result;
    /**
     * Chosen manufacturer; decides which IP array the spinner position is read from and the
     * manufacturer label in the status text.
     */
    private String manufacturer = "huawei";

    /**
     * Collects ping output lines from the handler; after a completed ping it is searched for
     * "errors".
     */
    public String pingResult;

    /**
     * Bill context from the intent: after a successful push, billType picks the action code to
     * register and mainSn and regionId are sent with it.
     */
    private String mainSn;
    private String billType;
    private String regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tools_onu_config);
        this.setModuleTitle(R.string.toos_onu_config, false);
        loidStr = this.getIntent().getStringExtra("loid");
        mainSn = this.getIntent().getStringExtra("mainSn");
        regionId = this.getIntent().getStringExtra("regionId");
        billType = this.getIntent().getStringExtra("billType");
        initView();
    }

    /**
     * 初始化操作界面
     */
    private void initView() {

        // IP地址Spinner
        ipsSpinner = (Spinner) this.findViewById(R.id.tools_onu_ips$value);
        // The spinner is filled from the same IP array that onItemSelected indexes, so the
        // position it receives points at the entry actually shown.
        new SpinnerCreater<String>(this, ipsSpinner, getResources().getStringArray(R.array.key_push_ips_zhongxing));

        // 厂家选择按钮
        radioGroup = (RadioGroup) this.findViewById(R.id.tools_onu_manufacturers_group);
        // Only one radio id is handled: it switches manufacturer, rebuilds result and reloads the
        // spinner with the same array, without refreshing the text view.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tools_onu_manufacturers_zhongxing) {
                    manufacturer = "zhongxing";
                    result = "厂家：" + ("huawei".equalsIgnoreCase(manufacturer) ? "华为" : "中兴") + "\n" + "IP地址："
                            + ipText + "\n" + getString(R.string.tools_onu_ready) + "...." + "\n";
                    new SpinnerCreater<String>(ToolsOnuConfigurationActivity.this, ipsSpinner, getResources()
                            .getStringArray(R.array.key_push_ips_zhongxing));
                }
            }
        });

        // 获取选择的 IP 名称
        ipText = (String) ipsSpinner.getSelectedItem();
        ipsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // manufacturer is set before the test, so the branch taken reads ipText from the
                // same array the spinner shows and then rewrites result, dropping the earlier log.
                manufacturer = "zhongxing";
                if ("huawei".equalsIgnoreCase(manufacturer)) {
                    ipText = getResources().getStringArray(R.array.key_push_ips)[position];
                    result = "厂家：" + ("huawei".equalsIgnoreCase(manufacturer) ? "华为" : "中兴") + "\n" + "IP地址：" + ipText
                            + "\n" + getString(R.string.tools_onu_ready) + "...." + "\n";
                    onuInfos.setText(result);
                } else if ("zhongxing".equalsIgnoreCase(manufacturer)) {
                    ipText = getResources().getStringArray(R.array.key_push_ips_zhongxing)[position];
                    result = "厂家：" + ("huawei".equalsIgnoreCase(manufacturer) ? "华为" : "中兴") + "\n" + "IP地址：" + ipText
                            + "\n" + getString(R.string.tools_onu_ready) + "...." + "\n";
                    onuInfos.setText(result);
                }
            }
        });

        // loid输入框
        loidText = (EditText) this.findViewById(R.id.tools_onu_loid$value);
        // 如果是在开工单里跳转过来的，但loid不为空，直接赋值至输入框显示
        if (!"".equalsIgnoreCase(loidStr)) {
            loidText.setText(loidStr);
        }

        // 操作过程显示框
        onuInfos = (TextView) this.findViewById(R.id.tools_onu_infos);

        // Ping按钮
        pingBtn = (Button) this.findViewById(R.id.tools_onu_ping);

        // Push按钮
        pushBtn = (Button) this.findViewById(R.id.tools_onu_push);

        pingBtn.setOnClickListener(this);
        pushBtn.setOnClickListener(this);

        Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 默认显示
        result = "厂家：" + ("huawei".equalsIgnoreCase(manufacturer) ? "华为" : "中兴") + "\n" + "IP地址：" + ipText + "\n"
                + getString(R.string.tools_onu_ready) + "...." + "\n";
        onuInfos.setText(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 退出
            case R.id.sys$btn_return:
                // Leaving the screen turns the wired eth0 link off if NetLayerAPI reports it on;
                // the back key in onKeyDown does the same.
                if (NetLayerAPI.IS_ETH0_ENABLED()) {
                    NetLayerAPI.DISABLE_ETH0();
                }
                this.finish();
                break;

            // 手动ping
            case R.id.tools_onu_ping:
                // isPush is left unchanged here; the handler decides between reporting and pushing
                // from its current value.
                result += getString(R.string.tools_onu_ping) + "....." + "\n";
                onuInfos.setText(result);
                ping(ipText);
                break;

            // 下发
            case R.id.tools_onu_push:

                // An empty LOID stops the push before the flag is set or any ping starts.
                if ("".equalsIgnoreCase(loidText.getText().toString())) {
                    DialogUtil.displayWarning(ToolsOnuConfigurationActivity.this, "系统提示", "LOID不能为空！",
                            false, null);
                    break;
                }

                // Set only once the LOID is given. At ping success the handler pushes the LOID only
                // while this is true, then clears it.
                isPush = true;

                // The push reuses the ping: the HTTP post runs from the handler only once the ping
                // reports completion without errors.
                result += getString(R.string.tools_onu_ping) + "....." + "\n";
                onuInfos.setText(result);
                ping(ipText);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) turns eth0 off; the key still goes to
        // super so the usual back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (NetLayerAPI.IS_ETH0_ENABLED()) {
                NetLayerAPI.DISABLE_ETH0();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ping处理
    private void ping(String tokenIp) {
        // A new handler per ping; a false return from PING is reported as an invalid IP toast.
        handler = new MyHandler();
        if (!NetLayerAPI.PING(tokenIp, handler)) {
            Toast.makeText(this, "参数 IP 是无效的", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Callback from NetLayerAPI: repackages the four values into a Message so handleMessage
        // runs on the handler's thread; ping must have created the handler first.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    /**
     * Sorts ping messages by code: what 165 with arg1 -1 is failure, 0 completion and 85 progress,
     * where arg2 1 carries one output line in obj.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 165:
                    switch (msg.arg1) {
                        // 测试失败
                        case -1:
                            // The toast shows arg2 and obj as the error code and text.
                            Toast.makeText(ToolsOnuConfigurationActivity.this, "Err " + msg.arg2 + ", " + msg.obj,
                                    Toast.LENGTH_LONG).show();
                            result += "ping失败，请重试...！" + "\n";
                            onuInfos.setText(result);
                            break;

                        // 测试成功
                        case 0:
                            // Completion alone is not enough: if the collected output contains
                            // "errors", the push is skipped, isPush stays set and the method
                            // returns before super.handleMessage.
                            if (pingResult.contains("errors")) {
                                DialogUtil.displayWarning(ToolsOnuConfigurationActivity.this, "系统提示",
                                        "ping出现异常，请检查是否已连接！", false, null);
                                result += "ping失败，请重试...！" + "\n";
                                pingResult = "";
                                onuInfos.setText(result);
                                pingResult = "";
                                return;
                            }

                            // 推送开始
                            if (isPush) {
                                result += "ping成功，下发开始...." + "\n";
                                onuInfos.setText(result);

                                // The post runs on an AsyncTask worker thread; ipText and the LOID
                                // text are read when the task is started, not when it runs.
                                new AsyncTask<String, Void, HttpResponse>() {
                                    @Override
                                    protected HttpResponse doInBackground(String... params) {
                                        return loidToPush(params[0], params[1]);
                                    }

                                    @Override
                                    protected void onPostExecute(HttpResponse hresp) {
                                        // Success needs a non-null response with status 200; a
                                        // null from loidToPush after an exception, or any other
                                        // status, goes to the failure branch.
                                        if(hresp != null && hresp.getStatusLine().getStatusCode() == 200){
                                            DialogUtil.displayWarning(ToolsOnuConfigurationActivity.this, "系统提示", "LOID数据下发成功！" , false, null) ;
                                            result+="下发完成！"+"\n谢谢使用...\n";
                                            onuInfos.setText(result) ;

                                            if (NetLayerAPI.IS_ETH0_ENABLED()) {
                                                NetLayerAPI.DISABLE_ETH0();
                                            }
                                            // Bill-bound types register their own action code with
                                            // mainSn and regionId; any other value, a null
                                            // billType included, registers the tools code with
                                            // empty values.
                                            if("CUSFAULT".equalsIgnoreCase(billType)){
                                                new CommonActionRegisterAsyTask().execute(mainSn,"ONUCONFIG","IDM_PDA_ANDROID_BILL_CUSFAULT",regionId);
                                            } else if("OPEN".equalsIgnoreCase(billType)){
                                                new CommonActionRegisterAsyTask().execute(mainSn,"ONUCONFIG","IDM_PDA_ANDROID_BILL_OPEN",regionId);
                                            } else {
                                                new CommonActionRegisterAsyTask().execute("","ONUCONFIG","IDM_PDA_ANDROID_TOOLS","");
                                            }
                                        }
                                        else{
                                            DialogUtil.displayWarning(ToolsOnuConfigurationActivity.this, "系统提示", "LOID数据下发失败，请重新下发！", false, null) ;
                                            result +="下发失败！"+"\n请重试...\n";
                                            onuInfos.setText(result);
                                        }
                                    }
                                }.execute(ipText, loidText.getText().toString());
                                
                                // Cleared as the push starts, whatever its outcome, so a retry needs
                                // another press of the push button.
                                isPush = false;
                                
                            } else {
                                result += "ping成功,ping已结束." + "\n";
                                onuInfos.setText(result);
                            }

                            break;

                        // ping进行中
                        case 85:
                            switch (msg.arg2) {
                                // 收集ping输出
                                case 1:
                                    // Each line is appended with a newline; pingResult is reset
                                    // only after an "errors" hit, so lines from earlier pings stay
                                    // in it.
                                    pingResult += msg.obj + "\n";
                                    break;
                            }
                            break;

                    }
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Set by the push button, then read and cleared by the handler, both on the main thread since
     * the handler is created there.
     */
    boolean isPush = false;

    // 向ONU下发LOID
    private HttpResponse loidToPush(final String ip, final String ponLoid) {

        // Runs on the AsyncTask worker: posts a URL-encoded form with the LOID and an apply action
        // to the device's page at the given IP, returning the response, or null if the request
        // throws.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("http://" + ip + "/pon_net_ponloid_t.gch");
        HttpResponse response = null;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("PonLoid", ponLoid));
            nameValuePairs.add(new BasicNameValuePair("LoidPasswd", ""));
            nameValuePairs.add(new BasicNameValuePair("IF_ACTION", "apply"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // The 5000 ms limit covers establishing the connection.
            httpclient.getParams().setParameter("http.connection.timeout", 5000);

            response = httpclient.execute(httppost);

        } catch (ClientProtocolException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shuts the client down on every path; the caller only reads the status line of the
            // returned response.
            httpclient.getConnectionManager().shutdown();
        }
        return response;
    }
}
