package com.dradatro.bill.predeal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;
import java.util.ArrayList;
import java.util.List;

/**
 * 无线预处理界面
 */
public class WirelessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 设备厂商
     */
    private Spinner venderSpinner;
    /**
     * native名称
     */
    private Spinner nativeSpinner;
    /**
     * 网络类型
     */
    private RadioButton C_rButton, L_rButton;
    /**
     * BSC标识
     */
    private EditText BSC_IDET;
    /**
     * BSC_ID
     */
    private TableRow bscIdTR;

    /**
     * NODEB_IP
     */
    private EditText NODEB_IPET;
    private TableRow nodebIpTR;

    /**
     * I_CELL_ID
     */
    private EditText I_CELL_IDET;
    private TableRow I_CELL_IDTR;

    /**
     * I_MODULEID
     */
    private EditText I_MODULEIDET;
    private TableRow I_MODULEIDTR;

    /**
     * I_SN
     */
    private EditText I_SNET;
    private TableRow I_SNTR;

    /**
     * I_SRN
     */
    private EditText I_SRNET;
    private TableRow I_SRNTR;

    /**
     * I_CN
     */
    private EditText I_CNET;
    private TableRow I_CNTR;

    /**
     * BTS标识
     */
    private EditText BTS_IDET;
    /**
     * BTS_IDSpinner
     */
    private Spinner BTS_IDSpinner;

    /**
     * 本地小区标识
     */
    private EditText localcellIdET;
    private TableRow localcellIdTR;
    /** 本地小区内部标识 */
    private EditText localsectorIdET;
    private TableRow localsectorIdTR;
    /** 载波号 */
    private EditText crrIdET;
    private TableRow crrIdTR;
    /** 收发信机标识 */
    private EditText trmIdET;
    private TableRow trmIdTR;
    /**
     * 功率变化门限值(dB)
     */
    private EditText thresholdbET;
    private TableRow thresholdbTR;

    /**
     * 功率上报时间间隔(秒)
     */
    private EditText rssidurationET;
    private TableRow rssidurationTR;

    /**
     * 开始时间
     */
    private EditText starttimeET;
    private TableRow startTimeTR;

    /**
     * 结束时间
     */
    private EditText endtimeET;
    private TableRow endTimeTR;

    /**
     * BRD_ID
     */
    private EditText BRD_IDET;
    private TableRow BRD_IDTR;
    /**
     * BRD_TYPE
     */
    private Spinner BRD_TYPESpinner;
    private TableRow BRD_TYPETR;
    /**
     * 告警级别
     */
    private Spinner S_SEVERITYSpinner;
    private TableRow S_SEVERITYTR;
    /**
     * 执行
     */
    private Button executeBtn;

    /**
     * table 容器
     */
    private TableLayout container;

    /**
     * deviceType holds the vendor code (ZX, HW, BE or FH), and networkType holds C or L. Both are
     * set on each execute click.
     */
    private String deviceType;
    private String networkType;
    private int color_title, color_value;
    /**
     * 信息标题
     */
    private TextView infoTitle;
    private int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int FP = LinearLayout.LayoutParams.FILL_PARENT;
    private int size = 12;
    /**
     * aid holds the adapter name chosen from vendor and network type. It starts empty and is set
     * in onCreate.
     */
    private String aid = "";
    private boolean isOpen = false;

    /**
     * onCreate binds all views, hides the optional rows, fills the static spinners and starts the
     * two dictionary lookups. The execute handler reads the spinners and text fields at click
     * time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wireless_info);
        setModuleTitle(R.string.wireless, false);
        this.color_title = getResources().getColor(R.color.view_title);
        this.color_value = getResources().getColor(R.color.blue);
        // A missing extra gives null, and setText shows null as empty text. A missing extra
        // therefore produces an empty ID field rather than an error.
        String bscId = getIntent().getStringExtra("bscId");
        String btsId = getIntent().getStringExtra("btsId");
        String cellId = getIntent().getStringExtra("cellId");

        //native名称
        nativeSpinner = (Spinner) findViewById(R.id.wireless_nativeName_spinner);
        // The city spinner is filled from the logged-in session's nativeNetId, so
        // Session.currUserVO must already be set.
        createOfficeSpinner(Session.currUserVO.nativeNetId);

        //设备厂商
        this.venderSpinner = (Spinner) findViewById(R.id.wireless_vender_spinner);
        new SpinnerCreater<String>(this, venderSpinner, this.getResources().getStringArray(R.array.predeal_equipType));
        // This selects the second vendor entry by default. The listener set near the end of
        // onCreate still receives this initial selection once the spinner is laid out, so
        // createBTS_IDSpinner runs for the default vendor.
        venderSpinner.setSelection(1);


        // 网络类型
        C_rButton = (RadioButton) findViewById(R.id.wireless_networkType_C_rButton);
        C_rButton.setChecked(true);
        // This is the starting aid, paired with C being checked by default. Execute may overwrite
        // it depending on vendor and network type.
        aid = "WirelessAppAdapter";
        // Clicks on either network radio button go to this activity's onClick.
        C_rButton.setOnClickListener(this);

        L_rButton = (RadioButton) findViewById(R.id.wireless_networkType_L_rButton);
        L_rButton.setOnClickListener(this);

        bscIdTR = (TableRow) findViewById(R.id.wireless_BSC_ID_tr);
        nodebIpTR = (TableRow) findViewById(R.id.wireless_S_NODEB_IP_tr);
        localcellIdTR = (TableRow) findViewById(R.id.wireless_localcellId_tr);
        localsectorIdTR = (TableRow) findViewById(R.id.wireless_localsectorId_tr);
        crrIdTR = (TableRow) findViewById(R.id.wireless_crrId_tr);
        trmIdTR = (TableRow) findViewById(R.id.wireless_trmId_tr);
        thresholdbTR = (TableRow) findViewById(R.id.wireless_thresholdb_tr);
        rssidurationTR = (TableRow) findViewById(R.id.wireless_rssiduration_tr);
        startTimeTR = (TableRow) findViewById(R.id.wireless_starttime_tr);
        endTimeTR = (TableRow) findViewById(R.id.wireless_endtime_tr);
        BRD_IDTR = (TableRow) findViewById(R.id.wireless_BRD_ID_tr);
        BRD_TYPETR = (TableRow) findViewById(R.id.wireless_BRD_TYPE_tr);
        I_CNTR = (TableRow) findViewById(R.id.wireless_I_CN_tr);
        I_SRNTR = (TableRow) findViewById(R.id.wireless_I_SRN_tr);
        I_SNTR = (TableRow) findViewById(R.id.wireless_I_SN_tr);
        I_MODULEIDTR = (TableRow) findViewById(R.id.wireless_I_MODULEID_tr);
        I_CELL_IDTR = (TableRow) findViewById(R.id.wireless_I_CELL_tr);
        S_SEVERITYTR = (TableRow) findViewById(R.id.wireless_S_SEVERITY_tr);

        // Every optional input row starts hidden, and only the rows the chosen function needs are
        // shown later. BSC_ID is the only row not hidden here.
        nodebIpTR.setVisibility(View.GONE);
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
        I_CNTR.setVisibility(View.GONE);
        I_SRNTR.setVisibility(View.GONE);
        I_SNTR.setVisibility(View.GONE);
        I_MODULEIDTR.setVisibility(View.GONE);
        I_CELL_IDTR.setVisibility(View.GONE);
        S_SEVERITYTR.setVisibility(View.GONE);
        S_SEVERITYSpinner = (Spinner) findViewById(R.id.wireless_S_SEVERITY_spinner);
        I_CELL_IDET = (EditText) findViewById(R.id.wireless_I_CELL_ID);
        I_CELL_IDET.setText(cellId);
        I_MODULEIDET = (EditText) findViewById(R.id.wireless_I_MODULEID);
        I_SNET = (EditText) findViewById(R.id.wireless_I_SN);
        I_SRNET = (EditText) findViewById(R.id.wireless_I_SRN);
        I_CNET = (EditText) findViewById(R.id.wireless_I_CN);
        // 信息标题
        infoTitle = (TextView) findViewById(R.id.wireless_title);
        infoTitle.setVisibility(View.INVISIBLE);

        BSC_IDET = (EditText) findViewById(R.id.wireless_BSC_ID_ET);
        BSC_IDET.setText(bscId);

        BTS_IDET = (EditText) findViewById(R.id.wireless_BTS_ID);
        BTS_IDET.setText(btsId);

        NODEB_IPET = (EditText) findViewById(R.id.wireless_S_NODEB_IP);

        BRD_IDET = (EditText) findViewById(R.id.wireless_BRD_ID);

        BRD_TYPESpinner = (Spinner) findViewById(R.id.wireless_BRD_TYPE_spinner);
        // BRD_TYPESpinner gets its options from this task instead of a static array. Board reset
        // reads its selected item.
        new GetBrd_typeForDictAsyTask(this).execute();


        localcellIdET = (EditText) findViewById(R.id.wireless_localcellId);

        localsectorIdET = (EditText) findViewById(R.id.wireless_localsectorId);
        // The ranges 1-9 and 1-10 appear only as hints. The values are sent as typed, without a
        // range check.
        localsectorIdET.setHint("取值范围 1-9");

        crrIdET = (EditText) findViewById(R.id.wireless_crrId);
        crrIdET.setHint("取值范围 1-10");

        trmIdET = (EditText) findViewById(R.id.wireless_trmId);

        thresholdbET = (EditText) findViewById(R.id.wireless_thresholdb);
        //缺省值 3
        thresholdbET.setText("3");

        rssidurationET = (EditText) findViewById(R.id.wireless_rssiduration);
        //缺省值 30
        rssidurationET.setText("30");

        starttimeET = (EditText) findViewById(R.id.wireless_starttime);
        // This format is what D_STARTTIME and D_ENDTIME carry in the RSSI query. The text is sent
        // unchanged.
        new DateTimeDialog(this, starttimeET, "yyyy-MM-dd HH:mm:ss");

        endtimeET = (EditText) findViewById(R.id.wireless_endtime);
        new DateTimeDialog(this, endtimeET, "yyyy-MM-dd HH:mm:ss");

        // This view id names a BSC spinner, but the spinner holds the function list that Execute
        // dispatches on.
        BTS_IDSpinner = (Spinner) findViewById(R.id.wireless_BSC_ID_spinner);
        // Each time a function is picked, whichForVisibility decides which input rows to show. The
        // rows are hidden at startup.
        BTS_IDSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                whichForVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        List<KeyValue<String, String>> severityList = new ArrayList<KeyValue<String, String>>();
        // The placeholder has an empty key, and that key is what the BE alarm query sends when no
        // level is chosen.
        severityList.add(new KeyValue<String, String>("", "请选择"));
        severityList.add(new KeyValue<String, String>("critical", "critical"));
        severityList.add(new KeyValue<String, String>("info", "info"));
        severityList.add(new KeyValue<String, String>("major", "major"));
        new SpinnerCreater<>(this, S_SEVERITYSpinner, severityList);

        container = (TableLayout) findViewById(R.id.wireless_btsalarm_container);

        // 执行
        executeBtn = (Button) findViewById(R.id.wireless_executeBtn);
        // Execute maps the current vendor and network choices to codes, builds one JSON request
        // string for the selected function and starts the matching task.
        executeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The four vendor labels map to the codes ZX, HW, BE and FH. If the label matches
                // none of them, deviceType keeps the value from the previous click, which is null
                // on the first click, and no vendor block below runs.
                String venderSelected = venderSpinner.getSelectedItem().toString();
                if ("中兴".equals(venderSelected)) {
                    deviceType = "ZX";
                }
                else if ("华为".equals(venderSelected)) {
                    deviceType = "HW";
                }
                else if ("贝尔".equals(venderSelected)) {
                    deviceType = "BE";
                }
                else if ("烽火".equals(venderSelected)) {
                    deviceType = "FH";
                }

                // If neither radio button is checked, networkType keeps its value from the
                // previous click.
                if (C_rButton.isChecked()) {
                    networkType = "C";
                }
                else if (L_rButton.isChecked()) {
                    networkType = "L";
                }

                String nativeName = "";
                String nativeNameSeleted = nativeSpinner.getSelectedItem().toString();
                // nativeName gets the first two characters only when the label is not the
                // placeholder and is longer than two characters. A five-character label gives its
                // first two, and a label of exactly two characters leaves nativeName empty. The
                // empty value is still sent as S_CITY_NAME.
                if (!"请选择".equals(nativeNameSeleted) && (!TextUtils.isEmpty(nativeNameSeleted) && nativeNameSeleted.length() > 2)) {
                    nativeName = nativeNameSeleted.substring(0, 2);
                }
                System.out.println("nativeName----" + nativeName);

                // The function label is compared with the literal labels below, so those labels
                // must stay identical to the spinner's entries.
                String selected = BTS_IDSpinner.getSelectedItem().toString();

                String BSC_ID = BSC_IDET.getText().toString();
                String BTS_ID = BTS_IDET.getText().toString();

                // The function spinner must hold a real choice before any request is built. The
                // placeholder stops here with a warning.
                if ("请选择".equals(selected)) {
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示", "请选择需要执行的功能！", false, null);
                    return;
                }
                else {
                    // The three vendor blocks are separate ifs, and every branch that sends a
                    // request returns. Labels that appear under several vendors, such as cell
                    // block, are told apart only by deviceType. A label with no matching branch
                    // does nothing and shows no message.
                    String in = "";

                    // 华为
                    if ("HW".equalsIgnoreCase(deviceType)) {

                        // aid is a field, so it persists across clicks. The HW block sets it for
                        // both network types. The ZX and BE blocks change it only for L, so with C
                        // they keep whatever an earlier click left.
                        if ("C".equalsIgnoreCase(networkType)) {
                            aid = "WirelessAppAdapter";
                        }

                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEAppAdapter";
                        }

                        if ("基站侧告警".equals(selected)) {
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\"}";
                            // Both alarm commands use the same task class. The second argument,
                            // bts or bsc, is the only thing that tells them apart on the client
                            // side.
                            new WirelessBtsAlarmAsyTask(WirelessActivity.this, "bts").execute(in);
                            return;
                        }
                        else if ("BSC侧告警".equals(selected)) {
                            in = "{\"S_COMMAND\":\"bscAlarm\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\"}";
                            new WirelessBtsAlarmAsyTask(WirelessActivity.this, "bsc").execute(in);
                            return;
                        }
                        else if ("GPS卫星参数".equals(selected)) {
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"GPS\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessGpsAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("闭塞基站收发信机".equals(selected)) {
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"BLKTRM\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            // Block, unblock, board reset, RSSI start and stop, and cell block and
                            // unblock all use WirelessBlktrmAsyTask. The commands differ only in
                            // S_COMMAND and the fields sent.
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("解闭塞基站收发信机".equals(selected)) {
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"UBLTRM\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("BTS单板复位".equals(selected)) {
                            String S_BRD_TYPE = BRD_TYPESpinner.getSelectedItem().toString();
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"RSTBRD\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"S_BRD_TYPE\":\"" + S_BRD_TYPE + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-启动".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"STR\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\",\"I_THRESHOLDB\":\"" + thresholdbET.getText() + "\",\"I_RSSIDURATION\":\"" + rssidurationET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-停止".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"STP\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"QRY\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\",\"D_STARTTIME\":\"" + starttimeET.getText() + "\",\"D_ENDTIME\":\"" + endtimeET.getText() + "\"}";
                            new WirelessRssiAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("基站告警".equals(selected)) {// 华为LTE站告警

                            in = "{\"S_COMMAND\":\"btsAlarm\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            new WirelessLteAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("电压驻波比跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"VSWR\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            new WirelessVswrAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("光功率跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"SFP\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\",\"I_MODULEID\":\"" + I_MODULEIDET.getText() + "\"}";
                            new WirelessSfpAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS卫星参数查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            new WirelessGpsForHwLAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"BLKBRD\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区解闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"UBLBRD\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区挂接关系查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"LSTRRU\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            new WirelessLstrruAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                    }
                    // 中兴
                    if ("ZX".equalsIgnoreCase(deviceType)) {
                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEZXAppAdapter";
                        }

                        if ("告警查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessBtsAlarmZxAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS收星查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // GPS, VSWR, RSSI and SFP share one ZX task class and pass a title and
                            // a key. For RSSI the key is rssiInfo rather than the command name.
                            new WirelessGpsZxAsyTask(WirelessActivity.this, "GPS收星查询", "GPS").execute(in);
                            return;
                        }
                        else if ("驻波比跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"VSWR\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessGpsZxAsyTask(WirelessActivity.this, "驻波比跟踪", "VSWR").execute(in);
                            return;
                        }
                        else if ("RSSI跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessGpsZxAsyTask(WirelessActivity.this, "RSSI跟踪", "rssiInfo").execute(in);
                            return;
                        }
                        else if ("光功率跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"SFP\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessGpsZxAsyTask(WirelessActivity.this, "光功率跟踪", "SFP").execute(in);
                            return;
                        }
                        else if ("小区闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"BLKBRD\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"I_CELL_ID\":\"" + I_CELL_IDET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区解闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"UBLBRD\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"I_CELL_ID\":\"" + I_CELL_IDET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("设备面板展示".equals(selected)) {
                            in = "{\"S_COMMAND\":\"FiberCable\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessFiberCableAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                    }

                    if ("BE".equalsIgnoreCase(deviceType)) {
                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEBEAppAdapter";
                        }
                        if ("告警查询".equals(selected)) {
                            // The cast depends on S_SEVERITYSpinner being built from the KeyValue
                            // list below. If the placeholder is still selected, S_SEVERITY is sent
                            // as an empty string.
                            String S_SEVERITY = ((KeyValue<String, String>) S_SEVERITYSpinner.getSelectedItem()).getKey();
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_SEVERITY\":\"" + S_SEVERITY + "\"}";
                            new WirelessBtsAlarmBeAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS收星查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessBeGPSAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("驻波比跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"VSWR\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessBeVswrAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RRH".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RRH\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            new WirelessBeRrhAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("光功率跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"SFP\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                        }
                        else if ("小区闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"BLKBRD\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"I_CELL_ID\":\"" + I_CELL_IDET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区解闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"UBLBRD\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"I_CELL_ID\":\"" + I_CELL_IDET.getText() + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                    }
                }

            }
        });

        // The return button only closes this screen.
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Changing the vendor rebuilds the function list through createBTS_IDSpinner. The new
        // selection then reaches the BTS_IDSpinner listener, which recalculates row visibility.
        venderSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                createBTS_IDSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // This lookup is started after all views and listeners have been set up.
        new GetIsOpenForDictionaryConfigAsyTask(this).execute();
    }

}
