/*
 * Runs a broadband speed test on the device through the Speed library and can report the measured
 * downlink rate to a web service for a work order. onCreate reads the order data from the intent,
 * wires the buttons and the bridge/route spinner, and starts GetLimitNativeIdAsyTask. That task's
 * result turns Wi-Fi and mobile data off and sets isLimit, which decides whether the IP-derived
 * account must match the order's account. Starting a test launches a timer task that posts message
 * 1 to handler about once a second; each tick advances the progress and reads the current rate,
 * and after fifteen shown ticks the test stops and uploadSpeed runs. An upload, from that path or
 * from the upload button, first calls quit() and then runs TestOtherSpeedQueryAsyTask eight
 * seconds later. flage is read by the timer thread and cleared by clean() and quit(), which end a
 * run, while percent, i and bd1 carry the progress from one tick to the next.
 */
package com.dradatro.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsTestSpeedParserService;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import com.example.speed.NotifyChecker;
import com.example.speed.Speed;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The start/cancel, upload and quit buttons all go through onClick here; the back button has its
 * own listener that calls quit() and finish() just as the quit button does.
 */
public class ToolsOtherTestSpeedActivity extends BaseActivity implements View.OnClickListener {

    private Button begspeed;
    private Button upspeed_getvalue;
    private TextView statusTextView;
    private String responseRate = "0";// 下行速率
    private String responseRateM = "0";// 易于显示的下行速率
    /**
     * Set from responseRate only when the upload button's checks pass, and read by the delayed
     * upload runnable at the moment it runs.
     */
    private String downSpeedStr = "0";// 上传下行速率


    private String applyRate = "";
    private String pppoeUser = "";
    private String pppoeUserForBill = "";
    private String pppoePWD = "";
    private String mainSn = "";
    private String businessCode = "";
    /**
     * Progress in percent; each tick of message 1 adds 20/3 and the value is capped at 100, so
     * fifteen ticks reach 100.
     */
    private double percent = 0;
    /**
     * Loop condition of myThread; onClick sets it true before a test starts, and clean() and
     * quit() set it false so the timer thread stops posting.
     */
    private boolean flage = true;
    /**
     * Guards message 2 so the network dialog appears once; myThread1 sets it back to true when
     * Speed.status is not "failed".
     */
    private boolean t_f = true;
    /**
     * Count of ticks shown on screen; once it has reached 15, the next tick ends the test.
     */
    int i = 0;
    /**
     * percent rounded half-up to a whole number; the upload button accepts only when its text is
     * exactly "100".
     */
    BigDecimal bd1 = new BigDecimal(0);
    /**
     * Keeps at most two fraction digits, e.g. 10.456 is shown as 10.46.
     */
    private DecimalFormat df = new DecimalFormat( ".##" );
    private Spinner chooseRouteSpinner;
    private EditText pppoeUserEditText;
    private EditText pppoePWDEditText;
    /**
     * True for the first spinner entry (bridge), where the PPPoE fields are enabled and the test
     * dials with the typed credentials; false for route.
     */
    private boolean isBridge;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.tools_other_testspeed );
        setModuleTitle( R.string.title_activity_main, false );

        // 根据带出的业务代码进行 上传动作，"IDB_SVR_TEL97" "IDB_SVR_USR"
        applyRate = getIntent().getStringExtra( "applyRate" ) == null ? "" : getIntent().getStringExtra( "applyRate" );
        pppoeUser = getIntent().getStringExtra( "pppoeUserName" ) == null ? "" : getIntent().getStringExtra( "pppoeUserName" );
        // Keeps the order's account; in bridge mode pppoeUser may be replaced by the edited text,
        // but uploadSpeed compares the IP-derived account against this copy.
        pppoeUserForBill = pppoeUser;
        System.out.println( "----pppoeUserForBill:" + pppoeUserForBill );
        pppoePWD = getIntent().getStringExtra( "pppoeUserPwd" ) == null ? "" : getIntent().getStringExtra( "pppoeUserPwd" );
        mainSn = getIntent().getStringExtra( "mainSn" ) == null ? "" : getIntent().getStringExtra( "mainSn" );
        businessCode = getIntent().getStringExtra( "businessCode" ) == null ? "" : getIntent().getStringExtra( "businessCode" );


        begspeed = (Button) this.findViewById( R.id.begspeed );
        begspeed.setOnClickListener( this );

        upspeed_getvalue = (Button) this.findViewById( R.id.upspeed_getvalue );
        upspeed_getvalue.setOnClickListener( this );

        Button quitBtn = (Button) findViewById( R.id.other_button_quit );
        quitBtn.setOnClickListener( this );

        statusTextView = (TextView) this.findViewById( R.id.text );
        statusTextView.setText( " 点击开始测速后待进度为100%时测速结束。" );
        statusTextView.setTextSize( 20 );

        // One instance per activity; start_speed, speed(), stop_speed(), exit_speed() and the
        // getters used by the upload task are all called on it.
        speed = new Speed( this );

        Button backBtn = (Button) findViewById( R.id.sys$btn_return );
        backBtn.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick( View v ) {
                quit();
                finish();
            }
        } );

        pppoeUserEditText = (EditText) findViewById( R.id.other_settings_pppoe_user );
        pppoePWDEditText = (EditText) findViewById( R.id.other_settings_pppoe_pwd );

        pppoeUserEditText.setText( pppoeUser );
        pppoePWDEditText.setText( pppoePWD );

        // Route mode until the spinner listener below runs, which enables the PPPoE fields only
        // for position 0.
        isBridge = false;
        chooseRouteSpinner = (Spinner) findViewById( R.id.other_settings_choose_route );

        new SpinnerCreater<String>( this, chooseRouteSpinner, new String[]{getString( R.string.brige ),
                getString( R.string.route )} );
        chooseRouteSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
                // Position 0 is the bridge entry, the first string passed to SpinnerCreater; any
                // other position means route.
                if(position != 0) {
                    isBridge = false;
                } else {
                    isBridge = true;
                }

                pppoePWDEditText.setEnabled( isBridge );
                pppoeUserEditText.setEnabled( isBridge );
            }

            @Override
            public void onNothingSelected( AdapterView<?> parent ) {
                // Sets bridge mode without changing whether the PPPoE fields are enabled.
                isBridge = true;
            }
        } );


        // Fetches the dictionary that sets isLimit in the background; its showView also assigns
        // wifiManager and turns Wi-Fi and mobile data off.
        new GetLimitNativeIdAsyTask( this ).execute();


    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        return true;
    }


    Speed speed;
    /**
     * Set by GetLimitNativeIdAsyTask when the user's native net id is in the dictionary list;
     * uploadSpeed then requires the IP-derived account to match the order.
     */
    private boolean isLimit = false;

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.begspeed:
                // The button's own text is the run state: "开始测速" starts a test, and any other
                // text, such as the "取消测速" set below, cancels through clean().
                if (begspeed.getText().equals( "开始测速" )) {
                    try {
                        // Blocks the UI thread for one second before mobile data is switched off.
                        Thread.sleep( 1000 );
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Mobile data is turned off even when the checks below stop the start.
                    closeMobileState();
                    String type = "";
                    if(isBridge) {
                        type = "桥接";

                        pppoeUser = pppoeUserEditText.getText().toString().trim();
                        pppoePWD = pppoePWDEditText.getText().toString().trim();
                        pppoeUserEditText.setText( pppoeUser );
                        pppoePWDEditText.setText( pppoePWD );
                        // Empty credentials after trimming stop the start and clear both fields;
                        // the break leaves the button text unchanged, so the next press tries
                        // again.
                        if (pppoeUser.length() < 1 || pppoePWD.length() < 1) {
                            statusTextView.setText( getString( R.string.status_error_bad_pppoe_string ) );
                            pppoeUserEditText.setText( "" );
                            pppoePWDEditText.setText( "" );
                            Toast.makeText( this, getString( R.string.status_error_bad_pppoe_string ), Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        }
                    } else {
                        type = "路由";
                    }
                    // Resets the counters so a new run begins at 0% whatever a cancelled run left
                    // behind.
                    flage = true;
                    i = 0;
                    percent = 0;
                    speed.start_speed( type, 15, pppoeUser, pppoePWD );

                    // Ticking starts only when the DHCP or PPPoE state is 0; otherwise the state
                    // picks an error message and the button stays on start, so no ticks are
                    // posted.
                    if (NotifyChecker.getDHCPState() == 0 || NotifyChecker.getPPPOEState() == 0) {
                        // A delay of 0 runs myThread once on the Timer's own thread, and its loop
                        // keeps going until flage is cleared.
                        Timer timer = new Timer();
                        myThread t = new myThread();
                        timer.schedule( t, 0 );
                        begspeed.setText( "取消测速" );
                    } else if (NotifyChecker.getDHCPState() == 1) {
                        statusTextView.setText( "DHCP 启动失败" );
                    } else {
                        if (NotifyChecker.getPPPOEState() == 1) {
                            statusTextView.setText( "PPPoE 拨号失败！ 错误678：远程计算机没反应。" );
                        } else if (NotifyChecker.getPPPOEState() == 2) {
                            statusTextView.setText( "PPPoE 拨号异常！ 错误678：远程计算机没反应。" );
                        }
                    }
                } else {
                    // Cancel: stops the ticks and the test and restores the start text; percent is
                    // reset here because clean() leaves it as it was.
                    clean();
                    percent = 0;
                }

                break;
            case R.id.upspeed_getvalue:// 上传速率
                // Reset on each press and set from responseRate only after the checks below pass.
                downSpeedStr = "0";
                // Reaches "100" only once the fifteenth tick has run; e.g. the ticks give 7, 13,
                // 20 and so on up to 100.
                String percentStr = bd1.toString();
                if (!"100".equalsIgnoreCase( percentStr )) {
                    DialogUtil.displayWarning( ToolsOtherTestSpeedActivity.this, "系统提示",
                            "测速还未完成，待进度为100%再上传！", false, null );
                    return;
                }
                if (responseRate != null) {
                    downSpeedStr = responseRate.toString();
                    // A test without an order (empty mainSn) or for any other business code
                    // uploads nothing.
                    if ("".equals( mainSn )
                            || !("IDB_SVR_TEL97".equals( businessCode ) || "IDB_SVR_USR".equals( businessCode ))) {
                        DialogUtil.displayWarning( ToolsOtherTestSpeedActivity.this, "系统提示",
                                "无单测速不需要做上传操作！", false, null );
                        return;
                    }
                    DialogUtil.displayQuestion( ToolsOtherTestSpeedActivity.this, "系统提示",
                            "测速速率为：" + responseRateM + "Mbps" + " 是否上传速率？", new OnClickListener() {

                                @Override
                                public void onClick( View v ) {
                                    // As after the test's own prompt: re-enables mobile data and exits
                                    // the speed module; the upload call is posted to start 8 seconds
                                    // later, the screen free meanwhile.
                                    quit();
                                    // When no network is available and Wi-Fi disconnect() reports
                                    // success, Wi-Fi is switched back on; wifiManager is assigned
                                    // in GetLimitNativeIdAsyTask.showView.
                                    if (!CommonUtils.isNetworkAvailable( ToolsOtherTestSpeedActivity.this )) {
                                        if (wifiManager.disconnect()) {
                                            wifiManager.setWifiEnabled( true );
                                        }
                                    }
                                    handler.postDelayed( new Runnable() {
                                        @Override
                                        public void run() {
                                            // 启动异步线程
                                            new TestOtherSpeedQueryAsyTask( ToolsOtherTestSpeedActivity.this )
                                                    .execute( downSpeedStr );
                                        }
                                    }, 8000 );
                                }
                            }, new OnClickListener() {

                                @Override
                                public void onClick( View v ) {
                                }
                            } );
                } else {
                    DialogUtil.displayWarning( ToolsOtherTestSpeedActivity.this, "系统提示", "请先获取测速值，再上传！",
                            false, null );
                }

                break;
            // Falls through to default, which only breaks.
            case R.id.other_button_quit:
                quit();
                finish();
            default:
                break;
        }
    }

    /**
     * Shown from handler case 2 when the test reports failure.
     */
    public void dialog() {

        new AlertDialog.Builder( this ).setTitle( "提示 ：" )
                .setMessage( "       网络未连接，请连接网络" ).setPositiveButton( "确定", null ).show();
    }


    /**
     * Assigned only in GetLimitNativeIdAsyTask.showView and read by both upload confirmations.
     */
    private WifiManager wifiManager;

    public class myThread extends TimerTask {
        public void run() {
            // Posts message 1 about once per second from the timer thread until clean() or quit()
            // sets flage to false; onClick sets flage to true again before each start.
            while (flage == true) {
                try {
                    Thread.sleep( 1000 );
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage( msg );
            }

        }
    }

    /**
     * One-shot check of Speed.status: "failed" posts message 2, and anything else re-arms t_f so
     * the failure dialog can show again.
     */
    public class myThread1 extends TimerTask {
        public void run() {
            if (Speed.status.equals( "failed" )) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage( msg );
            } else {
                t_f = true;
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so ticks posted from the timer thread are
     * handled where the views can be updated; it also carries the delayed upload runnables.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {

            switch (msg.what) {
                case 1: {
                    // 20/3 per tick reaches 100 after fifteen ticks, and the cap keeps any later
                    // tick at 100.
                    percent += 20.0 / 3.0;
                    if (percent > 100) {
                        percent = 100;
                    }
                    bd1 = new BigDecimal( percent );
                    bd1 = bd1.setScale( 0, BigDecimal.ROUND_HALF_UP );

                    // The rate is read on every tick, so the value shown and later uploaded is the
                    // latest sample, not an average.
                    responseRate = speed.speed();
                    try {
                        // Multiplies by 8 and divides by 1024; e.g. a sample of "1280" gives 10.0.
                        double rate_M = Double.parseDouble( responseRate ) * 8 / 1024;
                        responseRateM = df.format( rate_M );
                    }

                    catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText( ToolsOtherTestSpeedActivity.this,
                                "NumberFormatException!测速值类型转换异常！", Toast.LENGTH_SHORT ).show();
                        // A sample that fails to parse keeps the previous responseRateM and does
                        // not count toward i, although percent has already advanced.
                        break;
                    }

                    // Ticks 1 to 15 update the status; the sixteenth tick, with i at 15, stops the
                    // test and goes to uploadSpeed with no further update.
                    if (i < 15) {
                        i++;
                        statusTextView.setText( " 速率：" + responseRateM + "Mbps" + "  进度： " + bd1
                                + "%" );
                    } else {
                        clean();
                        uploadSpeed();
                    }
                    break;
                }
                case 2: {
                    // After one dialog, t_f stays false until myThread1 sees a status other than
                    // "failed".
                    if (t_f == true) {
                        clean();
                        dialog();
                        t_f = false;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

    };

    /**
     * Ends a run by stopping the myThread loop, restoring the start text and stopping the test;
     * percent and bd1 keep their values, so a finished run still reads 100 for the upload button.
     */
    public void clean() {
        flage = false;
        begspeed.setText( "开始测速" );
        speed.stop_speed();
        i = 0;
    }

    /**
     * Unlike clean(), it leaves the button text, calls exit_speed() rather than stop_speed(), and
     * turns mobile data back on; any exception from exit_speed is printed and ignored.
     */
    public void quit() {


        // Ends the ticks of a test still running, as clean() does.
        flage = false;
        openMobileState();
        try {
            speed.exit_speed();
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    private String returnAccount = "";

    /**
     * True only when the mobile network info exists and is connected; a null info gives false.
     */
    private boolean getMobileState() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) this
                .getSystemService( CONNECTIVITY_SERVICE );
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE );
        return mMobileNetworkInfo == null ? false : mMobileNetworkInfo.isConnected();
    }

    private void openMobileState() {
        toggleMobileData( this, true );
    }

    private void closeMobileState() {
        toggleMobileData( this, false );
    }

    @Override
    protected void onDestroy() {

        // Leaving the screen always restores mobile data and exits the speed module, and drops
        // an upload still waiting to start.
        quit();
        handler.removeCallbacksAndMessages( null );
        super.onDestroy();
    }

    // 核对ip反查的宽带账号与工单中的宽带账号是否一致，再询问是否上传速率
    private void uploadSpeed() {
        // The account found from the test's IP; kept in the field so the upload task sends it as
        // well.
        returnAccount = speed.getaccount();
        // Without isLimit the account check is skipped entirely.
        if (isLimit) {
            if (TextUtils.isEmpty( returnAccount )) {
                DialogUtil.displayWarning( ToolsOtherTestSpeedActivity.this,
                        getResources().getString( R.string.system_tip ),
                        "测速后台未查到该宽带账号上网记录！ip反查宽带账号为空！", false, null );
                return;
            } else if (!returnAccount.equals( pppoeUserForBill )) {
                if (!TextUtils.isEmpty( pppoeUserForBill )) {
                    DialogUtil.displayWarning( ToolsOtherTestSpeedActivity.this,
                            getResources().getString( R.string.system_tip ),
                            "未在客户接入网络下测速！ip反查宽带账号：" + returnAccount, false, null );
                    return;
                } else {
                    Toast.makeText( this, "抓取工单中的宽带账号为空！或此次测速为无单测速！", Toast.LENGTH_SHORT ).show();
                }
            }
        }

        // Uses the same order condition as the upload button, a non-empty mainSn and one of the
        // two business codes; otherwise the run ends with no question.
        if (!"".equals( mainSn )
                && ("IDB_SVR_TEL97".equals( businessCode ) || "IDB_SVR_USR".equals( businessCode ))) {
            DialogUtil.displayQuestion( ToolsOtherTestSpeedActivity.this, "系统提示",
                    "测速速率为：" + responseRateM + "Mbps, ip反查宽带账号：" + returnAccount
                            + ", 是否上传速率？", new View.OnClickListener() {

                        @Override
                        public void onClick( View v ) {
                            // Re-enables mobile data and exits the speed module; the upload call is
                            // posted to start 8 seconds later, the screen free meanwhile.
                            quit();
                            if (!CommonUtils.isNetworkAvailable( ToolsOtherTestSpeedActivity.this )) {
                                if (wifiManager.disconnect()) {
                                    wifiManager.setWifiEnabled( true );
                                }
                            }
                            // Sends responseRate, the last sampled rate, rather than the
                            // downSpeedStr used by the upload button.
                            handler.postDelayed( new Runnable() {
                                @Override
                                public void run() {
                                    // 启动异步线程
                                    new TestOtherSpeedQueryAsyTask( ToolsOtherTestSpeedActivity.this )
                                            .execute( responseRate );
                                }
                            }, 8000 );
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick( View v ) {
                        }
                    } );
        }
    }

    // 异步调用 IDA_UPDATE_OPERATE_BAND 接口
    private class TestOtherSpeedQueryAsyTask extends CommonBaseAsyTask {
        // 下行速率
        String evaSpeed = "";

        /**
         * Stores the activity that showView uses for its dialogs.
         */
        public TestOtherSpeedQueryAsyTask(Activity targetActivity) {
            this.activity = targetActivity;
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // params[0] is the rate string passed to execute; upLinkRate is sent empty, and only
            // the downlink rate is filled in.
            evaSpeed = params[0];
            TemplateData date = new TemplateData();
            date.putString( "userId", Session.currUserVO.userId );
            date.putString( "mainSn", mainSn );
            date.putString( "returnAccount", returnAccount );
            date.putString( "businessCode", businessCode );
            date.putString( "remark", "" );
            date.putString( "upLinkRate", "" );
            date.putString( "downLinkRate", evaSpeed );
            // maxSpeed, cityCode and bandrate come from the same Speed instance that ran the test.
            date.putString( "maxSpeed", speed.getMaxSpeed() );
            date.putString( "cityCode", speed.getCityCode() );
            date.putString( "bandrate", speed.getBandrate() );
            BaseWsResponse response = new WsCaller<>( date, Session.currUserVO.userId,
                    new ToolsTestSpeedParserService() ).invoke( "IDA_UPDATE_OPERATE_BAND" );
            return response;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            // Status "0" shows the success dialog, whose button closes this screen.
            if ("0".equals( resultResponse.getHashMap().get( "status" ) )) {
                DialogUtil.displayWarning( activity, "系统提示", "数据更新成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick( View v ) {
                        // 当成功后，关闭当前页面
                        finish();
                    }

                } );
            } else {
                // Falls back to a fixed message when returnMessage is empty or absent.
                String message = (String) resultResponse.getHashMap().get( "returnMessage" );
                if (TextUtils.isEmpty( message )) {
                    message = "数据更新失败，请重新测速！";
                }
                DialogUtil.displayWarning( activity, "系统提示", message, false, null );
            }
        }

    }

    /**
     * 开关移动网络
     */
    private void toggleMobileData( Context context, boolean enabled ) {
        // Calls setMobileDataEnabled(boolean) on the ConnectivityManager by reflection, looked up
        // among the methods declared by its runtime class; any exception, such as a missing method
        // or refused access, is printed and the toggle is skipped.
        ConnectivityManager conman = (ConnectivityManager) context
                .getSystemService( Context.CONNECTIVITY_SERVICE );
        try {
            Method setMobileDataEnabl = conman.getClass().getDeclaredMethod( "setMobileDataEnabled",
                    Boolean.TYPE );
            setMobileDataEnabl.invoke( conman, enabled );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the items of dictionary IDD_SVR_HAVEACCOUNT_NATIVENETID through getItemInfo to
     * decide isLimit.
     */
    private class GetLimitNativeIdAsyTask extends CommonBaseAsyTask {
        public GetLimitNativeIdAsyTask(Activity targetActivity) {
            this.activity = targetActivity;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {

            // Wi-Fi and mobile data are turned off whatever the response status, before that
            // status is checked.
            wifiManager = (WifiManager) getSystemService( Context.WIFI_SERVICE );
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled( false );
            }
            closeMobileState();

            // 获取到值，判断是否有能否上传数据
            if ("0".equals( resultResponse.getHashMap().get( "status" ) )) {
                // isLimit becomes true when any item value equals the user's nativeNetId, ignoring
                // case; a null list or no match leaves it false.
                List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get(
                        "itemInfoList" );
                if (itemVOList != null) {
                    for (int i = 0; i < itemVOList.size(); i++) {
                        if (itemVOList.get( i ).getItemValue()
                                .equalsIgnoreCase( Session.currUserVO.nativeNetId )) {
                            isLimit = true;
                            break;
                        }
                    }
                }
            }
            else {
                // On failure, the service's message is shown, or a fixed hint about the
                // dictionary, and isLimit stays false.
                String errorMsg;
                if (resultResponse.getHashMap().get( "message" ) != null) {
                    errorMsg = (String) resultResponse.getHashMap().get( "message" );
                }else {
                    errorMsg = "获取限制本地网失败，请查看字典‘IDD_SVR_HAVEACCOUNT_NATIVENETID’配置是否正确";
                }
                DialogUtil.displayWarning( activity,"系统提示", errorMsg,false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            TemplateData templateData = new TemplateData();
            templateData.putString( "DictionaryCode", "IDD_SVR_HAVEACCOUNT_NATIVENETID" );
            BaseWsResponse response = new WsCaller<>( templateData,
                    Session.currUserVO.userId, new GetItemInfoParser() ).invoke( "getItemInfo" );
            return response;
        }

    }


}
