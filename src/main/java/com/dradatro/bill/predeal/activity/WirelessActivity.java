/*
 * Runs a screen that sends diagnostic and control commands for wireless base stations to a remote
 * service and shows each reply as a table. The vendor spinner and the network radio buttons set
 * deviceType and networkType; together with isOpen they pick the string array of functions. The
 * chosen function then decides which input rows are visible. The execute button builds a JSON
 * request string from the inputs and starts one inner task. That task's service() sends the
 * request, with the shared deviceType, networkType and aid fields, to the wireless_btsAlarm
 * operation. Its showView parses the out JSON into value objects and hands them to a show method
 * that rebuilds the container.
 */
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
import android.util.Log;
import android.view.Gravity;
import com.dradatro.bill.predeal.vo.WirelessRrhInfoVO;
import com.dradatro.bill.predeal.vo.WirelessZxLInfoVO;
import java.lang.reflect.Field;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmBeLInfoVO;
import com.dradatro.bill.predeal.vo.WirelessGpsVO;
import com.dradatro.bill.predeal.vo.WirelessFiberCableInfoVO;
import com.dradatro.bill.predeal.vo.WirelessBtsAlarmVO;
import com.dradatro.bill.predeal.vo.WirelessLstrruVO;
import com.dradatro.bill.predeal.vo.WirelessSfpVO;
import com.dradatro.bill.predeal.vo.WirelessVswrVO;
import com.dradatro.bill.predeal.vo.WirelessRSSIVO;
import android.view.ViewGroup;
import android.app.Activity;
import android.widget.Toast;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.utils.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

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
    /**
     * Row that wraps NODEB_IPET. Its text goes out as S_NODEB_IP in the HW requests that also
     * carry a fixed S_EMSNAME, such as 基站告警, 电压驻波比跟踪 and 小区挂接关系查询. onCreate sets the row to GONE,
     * and every vendor branch of whichForVisibility sets it to GONE again.
     */
    private TableRow nodebIpTR;

    /**
     * I_CELL_ID
     */
    private EditText I_CELL_IDET;
    /**
     * Row for the cell id. onCreate prefills I_CELL_IDET from the cellId intent extra.
     * whichForVisibility shows the row only for the ZX and BE 小区闭塞 and 小区解闭塞 functions, and those
     * requests send the text as I_CELL_ID.
     */
    private TableRow I_CELL_IDTR;

    /**
     * I_MODULEID
     */
    private EditText I_MODULEIDET;
    /**
     * Row for the module id. It becomes visible only for the HW 光功率跟踪 function. That function's
     * SFP request is the only one that reads I_MODULEIDET, sending it as I_MODULEID.
     */
    private TableRow I_MODULEIDTR;

    /**
     * I_SN
     */
    private EditText I_SNET;
    /**
     * Row for I_SN. whichForVisibility shows it for four HW functions: 光功率跟踪, 电压驻波比跟踪, 小区闭塞 and
     * 小区解闭塞. The requests of those four functions send the text as I_SN, next to I_CN and I_SRN.
     */
    private TableRow I_SNTR;

    /**
     * I_SRN
     */
    private EditText I_SRNET;
    /**
     * Row for I_SRN. It is shown and hidden together with the I_CN and I_SN rows. The same four HW
     * requests send it, because those three values together locate one unit.
     */
    private TableRow I_SRNTR;

    /**
     * I_CN
     */
    private EditText I_CNET;
    /**
     * Row for I_CN. It is the first of the three location rows that whichForVisibility turns on as
     * a group. The VSWR, SFP and cell block/unblock requests for HW send it as I_CN.
     */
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
    /**
     * Row for the local cell id. It is visible for all three HW RSSI tracking functions, which
     * send the text as I_LOCALCELLID.
     */
    private TableRow localcellIdTR;
    /** 本地小区内部标识 */
    private EditText localsectorIdET;
    /**
     * Row for the local sector id. The hint set in onCreate gives the range 1-9, but the click
     * handler sends whatever text is typed, as I_LOCALSECTORID in the three RSSI requests.
     */
    private TableRow localsectorIdTR;
    /** 载波号 */
    private EditText crrIdET;
    /**
     * Row for the carrier id. The hint gives the range 1-10, and the text is sent unchanged as
     * I_CRRID in the three RSSI requests.
     */
    private TableRow crrIdTR;
    /** 收发信机标识 */
    private EditText trmIdET;
    /**
     * Row for the transceiver id. The three RSSI requests send it as I_TRMID, and the RSSI query
     * table shows a TRM id column for each record it returns.
     */
    private TableRow trmIdTR;
    /**
     * 功率变化门限值(dB)
     */
    private EditText thresholdbET;
    /**
     * Row for the power-change threshold in dB. onCreate sets it to 3, and only the RSSI start
     * request (STR) sends it, as I_THRESHOLDB.
     */
    private TableRow thresholdbTR;

    /**
     * 功率上报时间间隔(秒)
     */
    private EditText rssidurationET;
    /**
     * Row for the power reporting interval in seconds. onCreate sets it to 30, and only the RSSI
     * start request sends it, as I_RSSIDURATION.
     */
    private TableRow rssidurationTR;

    /**
     * 开始时间
     */
    private EditText starttimeET;
    /**
     * Row for the query start time. It is shown only for RSSI跟踪-查询, and its text goes out as
     * D_STARTTIME in the format the DateTimeDialog writes, yyyy-MM-dd HH:mm:ss.
     */
    private TableRow startTimeTR;

    /**
     * 结束时间
     */
    private EditText endtimeET;
    /**
     * Row for the query end time. It pairs with the start time row, is shown only for the RSSI
     * query, and is sent as D_ENDTIME.
     */
    private TableRow endTimeTR;

    /**
     * BRD_ID
     */
    private EditText BRD_IDET;
    /**
     * Row for the board id. whichForVisibility shows it for the HW GPS卫星参数, 闭塞基站收发信机, 解闭塞基站收发信机
     * and BTS单板复位 functions, and their requests send the text as I_BRD_ID.
     */
    private TableRow BRD_IDTR;
    /**
     * BRD_TYPE
     */
    private Spinner BRD_TYPESpinner;
    /**
     * Row for the board type spinner. It is shown only for BTS单板复位. The spinner has no items until
     * GetBrd_typeForDictAsyTask returns the dictionary entries.
     */
    private TableRow BRD_TYPETR;
    /**
     * 告警级别
     */
    private Spinner S_SEVERITYSpinner;
    /**
     * Row for the alarm severity filter. It is shown only for the BE 告警查询 function, which sends
     * the key of the chosen KeyValue as S_SEVERITY.
     */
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
     * Two-letter vendor code: ZX, HW, BE or FH. Both createBTS_IDSpinner and the execute handler
     * write it. whichForVisibility reads it, and every task's service() sends it as DEVICETYPE, so
     * it must be set before any task starts.
     */
    private String deviceType;
    /**
     * Network code, C or L, taken from whichever radio button is checked. It picks the function
     * array and goes out as NETWORKTYPE with every request.
     */
    private String networkType;
    /**
     * Colours resolved once in onCreate: header cells use color_title and value cells use
     * color_value, in every table.
     */
    private int color_title, color_value;
    /**
     * 信息标题
     */
    private TextView infoTitle;
    /**
     * Shorthand layout constants. Cells use WC width and FP height; rows added to the TableLayout
     * use FP width and WC height.
     */
    private int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int FP = LinearLayout.LayoutParams.FILL_PARENT;
    /**
     * Text size for every title and value cell in the tables; the result heading infoTitle uses 14
     * instead.
     */
    private int size = 12;
    /**
     * Adapter id sent as AID with every request. onCreate sets it for the C network, and the
     * execute handler changes it per vendor and network before starting a task.
     */
    private String aid = "";
    /**
     * Becomes true when the open-account dictionary lists the current login name.
     * createBTS_IDSpinner then appends _OPEN to the array name, which gives a different function
     * list.
     */
    private boolean isOpen = false;

    /**
     * Builds the whole screen. It finds each input, hides the optional rows, fills in defaults,
     * attaches the listeners and starts two dictionary lookups. The board-type lookup fills
     * BRD_TYPESpinner later. The open-account lookup may set isOpen and rebuild the function list,
     * so both spinners can still change after onCreate returns. Changing the vendor rebuilds
     * BTS_IDSpinner, and the selection listener on BTS_IDSpinner in turn recomputes which rows are
     * visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wireless_info);
        setModuleTitle(R.string.wireless, false);
        this.color_title = getResources().getColor(R.color.view_title);
        this.color_value = getResources().getColor(R.color.blue);
        // Intent extras that prefill the BSC, BTS and cell id inputs, so the screen can open
        // already pointing at one site.
        String bscId = getIntent().getStringExtra("bscId");
        String btsId = getIntent().getStringExtra("btsId");
        String cellId = getIntent().getStringExtra("cellId");

        //native名称
        nativeSpinner = (Spinner) findViewById(R.id.wireless_nativeName_spinner);
        // The session user's nativeNetId decides which branch labels nativeSpinner offers; the
        // execute handler later takes the city name from that label.
        createOfficeSpinner(Session.currUserVO.nativeNetId);

        //设备厂商
        this.venderSpinner = (Spinner) findViewById(R.id.wireless_vender_spinner);
        // Fills the vendor spinner from the predeal_equipType array. The second entry is
        // preselected, and that entry becomes the starting deviceType.
        new SpinnerCreater<String>(this, venderSpinner, this.getResources().getStringArray(R.array.predeal_equipType));
        venderSpinner.setSelection(1);


        // 网络类型
        C_rButton = (RadioButton) findViewById(R.id.wireless_networkType_C_rButton);
        // C starts checked, and aid starts as the C adapter id to match. A request sent before any
        // change therefore uses a consistent network and adapter.
        C_rButton.setChecked(true);
        aid = "WirelessAppAdapter";
        // Both radio buttons use this activity as their click listener, so onClick rebuilds the
        // function list whenever the network changes.
        C_rButton.setOnClickListener(this);

        // The L button shares the same listener. Clicking either button reruns createBTS_IDSpinner
        // with the newly checked network.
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

        // Every optional row starts hidden until a function is chosen. bscIdTR is not hidden here,
        // so the BSC row is visible at start.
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
        // Prefills the cell id from the intent; the ZX and BE cell block/unblock requests read it
        // back from this field.
        I_CELL_IDET.setText(cellId);
        I_MODULEIDET = (EditText) findViewById(R.id.wireless_I_MODULEID);
        I_SNET = (EditText) findViewById(R.id.wireless_I_SN);
        I_SRNET = (EditText) findViewById(R.id.wireless_I_SRN);
        I_CNET = (EditText) findViewById(R.id.wireless_I_CN);
        // 信息标题
        infoTitle = (TextView) findViewById(R.id.wireless_title);
        // INVISIBLE keeps the heading's space in the layout while there is no result yet; the show
        // methods make it visible when a table is drawn.
        infoTitle.setVisibility(View.INVISIBLE);

        BSC_IDET = (EditText) findViewById(R.id.wireless_BSC_ID_ET);
        BSC_IDET.setText(bscId);

        BTS_IDET = (EditText) findViewById(R.id.wireless_BTS_ID);
        BTS_IDET.setText(btsId);

        NODEB_IPET = (EditText) findViewById(R.id.wireless_S_NODEB_IP);

        BRD_IDET = (EditText) findViewById(R.id.wireless_BRD_ID);

        BRD_TYPESpinner = (Spinner) findViewById(R.id.wireless_BRD_TYPE_spinner);
        // Starts the dictionary lookup for board types. Until it returns, BRD_TYPESpinner has no
        // items to offer.
        new GetBrd_typeForDictAsyTask(this).execute();


        localcellIdET = (EditText) findViewById(R.id.wireless_localcellId);

        localsectorIdET = (EditText) findViewById(R.id.wireless_localsectorId);
        // The range appears only as a hint; nothing checks the typed value before it is sent.
        localsectorIdET.setHint("取值范围 1-9");

        crrIdET = (EditText) findViewById(R.id.wireless_crrId);
        // The range is again only a hint; the RSSI requests send crrIdET's text as typed.
        crrIdET.setHint("取值范围 1-10");

        trmIdET = (EditText) findViewById(R.id.wireless_trmId);

        thresholdbET = (EditText) findViewById(R.id.wireless_thresholdb);
        //缺省值 3
        thresholdbET.setText("3");

        rssidurationET = (EditText) findViewById(R.id.wireless_rssiduration);
        //缺省值 30
        rssidurationET.setText("30");

        starttimeET = (EditText) findViewById(R.id.wireless_starttime);
        // Attaches a date-time picker that writes into starttimeET in the stated pattern; the RSSI
        // query sends that text unchanged.
        new DateTimeDialog(this, starttimeET, "yyyy-MM-dd HH:mm:ss");

        endtimeET = (EditText) findViewById(R.id.wireless_endtime);
        // The same picker for the end time, so both bounds of the RSSI query use one format.
        new DateTimeDialog(this, endtimeET, "yyyy-MM-dd HH:mm:ss");

        BTS_IDSpinner = (Spinner) findViewById(R.id.wireless_BSC_ID_spinner);
        // Choosing a function reruns whichForVisibility, which shows only the input rows that
        // function's request reads.
        BTS_IDSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // whichForVisibility reads both the selected label and deviceType, so the vendor
                // must already have been mapped by createBTS_IDSpinner.
                whichForVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Severity options as key/label pairs. The placeholder has an empty key, so leaving it
        // selected sends an empty S_SEVERITY; the other keys match their labels.
        List<KeyValue<String, String>> severityList = new ArrayList<KeyValue<String, String>>();
        severityList.add(new KeyValue<String, String>("", "请选择"));
        severityList.add(new KeyValue<String, String>("critical", "critical"));
        severityList.add(new KeyValue<String, String>("info", "info"));
        severityList.add(new KeyValue<String, String>("major", "major"));
        new SpinnerCreater<>(this, S_SEVERITYSpinner, severityList);

        // Shared result table. Each task clears it and each show method rebuilds it, so only the
        // latest reply is on screen.
        container = (TableLayout) findViewById(R.id.wireless_btsalarm_container);

        // 执行
        executeBtn = (Button) findViewById(R.id.wireless_executeBtn);
        // Reads the current vendor, network and function, builds one JSON request string and
        // starts the task for that function. deviceType and networkType are worked out again from
        // the widgets, and aid is set before the task starts, because each task's service() reads
        // these fields instead of taking them as arguments.
        executeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Maps the visible vendor label to the code used in requests and array names. A
                // label outside these four leaves deviceType unchanged.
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

                // The checked radio button gives the network code. The layout keeps one of the two
                // checked from onCreate onward, since C starts checked.
                if (C_rButton.isChecked()) {
                    networkType = "C";
                }
                else if (L_rButton.isChecked()) {
                    networkType = "L";
                }

                // The city name defaults to empty. It stays empty when the placeholder is chosen
                // or when the label is too short to cut.
                String nativeName = "";
                String nativeNameSeleted = nativeSpinner.getSelectedItem().toString();
                // Takes the first two characters of the branch label: 杭州分公司 gives 杭州. A label of
                // two characters or fewer, or 请选择, leaves S_CITY_NAME empty.
                if (!"请选择".equals(nativeNameSeleted) && (!TextUtils.isEmpty(nativeNameSeleted) && nativeNameSeleted.length() > 2)) {
                    nativeName = nativeNameSeleted.substring(0, 2);
                }
                System.out.println("nativeName----" + nativeName);

                // The selected function label decides which request is built. Each branch below
                // compares it with a literal that must match the array text exactly.
                String selected = BTS_IDSpinner.getSelectedItem().toString();

                // BSC_ID and BTS_ID are read once here and inserted into most HW requests; ZX and
                // BE send BTS_ID as I_NODEB_ID instead.
                String BSC_ID = BSC_IDET.getText().toString();
                String BTS_ID = BTS_IDET.getText().toString();

                // The placeholder entry means no function has been picked, so a warning is shown
                // and nothing is sent.
                if ("请选择".equals(selected)) {
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示", "请选择需要执行的功能！", false, null);
                    return;
                }
                else {
                    // Each matched branch starts at most one task and then returns. When no branch
                    // starts a task, the click ends with no request and no message.
                    String in = "";

                    // 华为
                    if ("HW".equalsIgnoreCase(deviceType)) {

                        // aid is a field, so it persists across clicks. The HW, ZX and BE blocks
                        // each set it for both network types.
                        if ("C".equalsIgnoreCase(networkType)) {
                            aid = "WirelessAppAdapter";
                        }

                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEAppAdapter";
                        }

                        // The bts/bsc type passed to WirelessBtsAlarmAsyTask only picks the 基站侧 or
                        // BSC侧 prefix for the result heading and error text; the command itself
                        // differs through S_COMMAND.
                        if ("基站侧告警".equals(selected)) {
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\"}";
                            // The values are inserted between quote marks without escaping. A
                            // quote typed into BSC_IDET or BTS_IDET therefore becomes part of the
                            // JSON text.
                            new WirelessBtsAlarmAsyTask(WirelessActivity.this, "bts").execute(in);
                            return;
                        }
                        else if ("BSC侧告警".equals(selected)) {
                            in = "{\"S_COMMAND\":\"bscAlarm\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\"}";
                            // BSC-side alarms use the same task and table as base-station alarms;
                            // only the command name and the heading prefix change.
                            new WirelessBtsAlarmAsyTask(WirelessActivity.this, "bsc").execute(in);
                            return;
                        }
                        else if ("GPS卫星参数".equals(selected)) {
                            // This function also sends the board id, which whichForVisibility
                            // shows for it. WirelessGpsAsyTask then renders the reply with
                            // showGpsInfo.
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"GPS\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessGpsAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("闭塞基站收发信机".equals(selected)) {
                            // Blocking, unblocking and board reset only return a result text. They
                            // share WirelessBlktrmAsyTask, which shows S_ResultInfo in a dialog
                            // and draws no table.
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"BLKTRM\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("解闭塞基站收发信机".equals(selected)) {
                            // The same request shape as blocking, with UBLTRM as the command, so
                            // the reply is handled the same way.
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"UBLTRM\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("BTS单板复位".equals(selected)) {
                            // The board type is the item code chosen in BRD_TYPESpinner, whose
                            // entries come from the IDD_SVR_WIRELESS_BRD_TYPE dictionary.
                            String S_BRD_TYPE = BRD_TYPESpinner.getSelectedItem().toString();
                            String I_BRD_ID = BRD_IDET.getText().toString();
                            in = "{\"S_COMMAND\":\"RSTBRD\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"S_BRD_TYPE\":\"" + S_BRD_TYPE + "\",\"I_BRD_ID\":\"" + I_BRD_ID + "\"}";
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-启动".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"STR\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\",\"I_THRESHOLDB\":\"" + thresholdbET.getText() + "\",\"I_RSSIDURATION\":\"" + rssidurationET.getText() + "\"}";
                            // RSSI start sends STR with the threshold and reporting interval,
                            // which default to 3 and 30. All three RSSI operations share the cell,
                            // sector, carrier and transceiver fields.
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-停止".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"STP\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\"}";
                            // RSSI stop sends STP without the threshold and interval. This matches
                            // whichForVisibility, which hides those rows for this function.
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RSSI跟踪-查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RSSI\",\"S_OPERATE\":\"QRY\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_BSC_ID\":\"" + BSC_ID + "\",\"I_BTS_ID\":\"" + BTS_ID + "\",\"I_LOCALCELLID\":\"" + localcellIdET.getText() + "\",\"I_LOCALSECTORID\":\"" + localsectorIdET.getText() + "\",\"I_CRRID\":\"" + crrIdET.getText() + "\",\"I_TRMID\":\"" + trmIdET.getText() + "\",\"D_STARTTIME\":\"" + starttimeET.getText() + "\",\"D_ENDTIME\":\"" + endtimeET.getText() + "\"}";
                            // RSSI query sends QRY with the two time bounds. It is the only RSSI
                            // operation whose reply is parsed into a table, by
                            // WirelessRssiAsyTask.
                            new WirelessRssiAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("基站告警".equals(selected)) {// 华为LTE站告警

                            in = "{\"S_COMMAND\":\"btsAlarm\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            // From here on, the HW functions address the node by I_NODEB_ID, taken
                            // from the same BTS_IDET field, and add S_NODEB_IP and a fixed
                            // S_EMSNAME instead of BSC_ID.
                            new WirelessLteAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("电压驻波比跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"VSWR\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            // The VSWR request identifies the unit by I_CN, I_SRN and I_SN.
                            // WirelessVswrAsyTask reads the VSWR array from the reply into a
                            // seven-column table.
                            new WirelessVswrAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("光功率跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"SFP\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\",\"I_MODULEID\":\"" + I_MODULEIDET.getText() + "\"}";
                            // The SFP request adds I_MODULEID to the three location values. The
                            // reply is a single object, so it is shown as title/value rows.
                            new WirelessSfpAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS卫星参数查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            // GPS for this request set has its own task because the reply carries
                            // different keys from the BSC-based GPS reply, such as S_GPSClockNum
                            // and S_FeederDelay.
                            new WirelessGpsForHwLAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"BLKBRD\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            // For HW, cell blocking locates the unit by the three location fields
                            // rather than by I_CELL_ID, which the ZX and BE versions use.
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区解闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"UBLBRD\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\",\"I_CN\":\"" + I_CNET.getText() + "\",\"I_SRN\":\"" + I_SRNET.getText() + "\",\"I_SN\":\"" + I_SNET.getText() + "\"}";
                            // Unblocking mirrors the blocking request with UBLBRD, and likewise
                            // only reports a result text.
                            new WirelessBlktrmAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("小区挂接关系查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"LSTRRU\",\"S_EMSNAME\":\"省网管华为LTE网管\",\"S_CITY_NAME\":\"" + nativeName + "\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_NODEB_IP\":\"" + NODEB_IPET.getText() + "\"}";
                            // Reads the RRU attachment list, which showLstrruInfo lays out as a
                            // twenty-column table.
                            new WirelessLstrruAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                    }
                    // 中兴
                    if ("ZX".equalsIgnoreCase(deviceType)) {
                        if ("C".equalsIgnoreCase(networkType)) {
                            aid = "WirelessAppAdapter";
                        }
                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEZXAppAdapter";
                        }

                        if ("告警查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // ZX alarms have their own task, because their reply fields differ
                            // from the HW alarm fields and are shown by showBtsAlarmZx.
                            new WirelessBtsAlarmZxAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS收星查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // WirelessGpsZxAsyTask serves four ZX diagnostics. Its second argument
                            // becomes the table heading and its third names the JSON array to
                            // read: GPS here, VSWR, rssiInfo and SFP below.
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
                            // The RSSI array in the ZX reply is keyed rssiInfo, not RSSI, so the
                            // key passed here differs from the command name.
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
                            // ZX cell block uses the cell id row, which whichForVisibility shows
                            // only for these two ZX functions.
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
                            // The equipment-panel query reads the fiberCable array and shows it
                            // through showFiberCableZx.
                            new WirelessFiberCableAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                    }

                    // BE requests also identify the node only by I_NODEB_ID; the alarm query
                    // additionally carries a severity filter.
                    if ("BE".equalsIgnoreCase(deviceType)) {
                        if ("C".equalsIgnoreCase(networkType)) {
                            aid = "WirelessAppAdapter";
                        }
                        if ("L".equalsIgnoreCase(networkType)) {
                            aid = "LTEBEAppAdapter";
                        }
                        if ("告警查询".equals(selected)) {
                            // The severity spinner holds KeyValue items, so the key is sent. The
                            // placeholder gives an empty string; the other choices give critical,
                            // info or major.
                            String S_SEVERITY = ((KeyValue<String, String>) S_SEVERITYSpinner.getSelectedItem()).getKey();
                            in = "{\"S_COMMAND\":\"btsAlarm\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"S_SEVERITY\":\"" + S_SEVERITY + "\"}";
                            new WirelessBtsAlarmBeAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("GPS收星查询".equals(selected)) {
                            in = "{\"S_COMMAND\":\"GPS\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // BE GPS has its own task, which reads only the configured latitude
                            // and longitude and shows two rows.
                            new WirelessBeGPSAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("驻波比跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"VSWR\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // BE VSWR replies are parsed into WirelessZxLInfoVO and shown by
                            // showBeVswrInfo, not by the HW VSWR table.
                            new WirelessBeVswrAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("RRH".equals(selected)) {
                            in = "{\"S_COMMAND\":\"RRH\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                            // The RRH list is shown by showBeRrhInfo as a 26-column table.
                            new WirelessBeRrhAsyTask(WirelessActivity.this).execute(in);
                            return;
                        }
                        else if ("光功率跟踪".equals(selected)) {
                            in = "{\"S_COMMAND\":\"SFP\",\"I_NODEB_ID\":\"" + BTS_ID + "\"}";
                        }
                        else if ("小区闭塞".equals(selected)) {
                            in = "{\"S_COMMAND\":\"BLKBRD\",\"I_NODEB_ID\":\"" + BTS_ID + "\",\"I_CELL_ID\":\"" + I_CELL_IDET.getText() + "\"}";
                            // BE cell block uses the cell id row, as ZX does, and reports only a
                            // result text.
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

        // The back button ends the activity without sending anything.
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Changing the vendor rebuilds the function list, because the array name contains
        // deviceType.
        venderSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // createBTS_IDSpinner also updates deviceType, which whichForVisibility needs when
                // the new function list is selected.
                createBTS_IDSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Asks which accounts may use the extended function lists. When the reply lists the
        // current login, isOpen is set and the function list is rebuilt with the _OPEN arrays.
        new GetIsOpenForDictionaryConfigAsyTask(this).execute();
    }

    
    /**
     * Rebuilds BTS_IDSpinner from the R.array resource named
     * wireless_selected_<deviceType>_<networkType>, with _OPEN added when isOpen is true. For
     * example, vendor HW with L checked for an open account gives wireless_selected_HW_L_OPEN. The
     * name is looked up by reflection on the generated R.array class. deviceType and networkType
     * are refreshed from the widgets first. If no field has that name, the exception is printed
     * and the spinner keeps its previous items.
     */
    private void createBTS_IDSpinner(){
        //根据不同厂家、网络类型(C/L)选择相应的BTS_ID
        String venderSelected = venderSpinner.getSelectedItem().toString();
        if("中兴".equals(venderSelected)){
            deviceType = "ZX";
        }else if("华为".equals(venderSelected)){
            deviceType = "HW";
        }else if("贝尔".equals(venderSelected)){
            deviceType = "BE";
        }else if("烽火".equals(venderSelected)){
            deviceType = "FH";
        }
        if(C_rButton.isChecked()){
            networkType = "C";
        }else if(L_rButton.isChecked()){
            networkType = "L";
        }
        // The suffix is empty unless the dictionary lookup set isOpen, so most accounts get the
        // base array.
        String open = "";
        if(isOpen){
            open = "_OPEN";
        }
        try {
            //根据deviceType和networkType和isOpen动态获取R.array中值
            Field field = R.array.class.getField("wireless_selected_" + deviceType + "_" + networkType + open);
            // getInt on a static field ignores its instance argument, so the new R.array object
            // only satisfies the method signature.
            int arrayId = field.getInt(new R.array());
            Log.i("test", "++++++++++++++++++++" + arrayId);
            // Replacing the adapter changes the function list; the row layout follows through the
            // BTS_IDSpinner selection listener.
            new SpinnerCreater<String>(this, BTS_IDSpinner, getResources().getStringArray(arrayId));
        } catch (Exception e) {
            // Covers a missing array name and access errors alike; either way the spinner keeps
            // its old list.
            e.printStackTrace();
        }
        
    }
    
    /**
     * Serves both network radio buttons. C and L use different function arrays, so the list is
     * rebuilt, not just re-read.
     */
    @Override
    public void onClick(View v) {
        //查询BTS_ID
        createBTS_IDSpinner();
    }
    
    /**创建BE的RRH显示方法**/
    public void showBeRrhInfo(List<WirelessRrhInfoVO> rrhVOList){
        //动态移除之前的查询条目
        int index = container.getChildCount();
        // showBeRrhInfo renders the BE RRH reply as a 26-column grid. It clears every child of
        // container, adds a header row of fixed titles, then adds one row per WirelessRrhInfoVO.
        // The loop counts downward so that removing a child never shifts one still to be visited.
        for(int i=index;i>=0;i--){
            container.removeView(container.getChildAt(i));
        }
        
        // infoTitle starts INVISIBLE and the tasks blank its text before calling here, so each
        // show method sets visibility, text, size and colour again.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("RRH："); //显示组件名
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
        //动态生成表格
        //创建标题行
        String[] title = new String[]{" RFM类型 ", " 硬件编码 ", " 硬件名称 ", " 硬件类型 ", " 机架编号 ", " 机框ID ", " 槽道编号 ", " 温度 ", " 最近服务日期 ",
                                      " 生产日期 ", " 序列号 ", " 位置 ", " 厂家 ", " 厂家设备类型 ", " 厂家设备编号 ", " 版本 ", " 操作状态 ",
                                      " 管理状态 ", " 基站ID ", " 基站名称 ", " 显示名称 ", " OLC状态 ", " 部署状态 ", " 对象全名称 ", " RRH名称 ", " 自身告警 "};
        // Titles and value cells are added in the same order, so the n-th title heads the n-th
        // getter below. Adding or removing a column means editing both lists.
        TableRow tb_title = new TableRow(this);

        for(int i = 0;i < title.length;i++){
            TextView tv_title = new TextView(this);
            tv_title.setText(title[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            // WC width lets each header size to its text. FP height makes the cell fill its row's
            // height, so cells with wrapped and unwrapped text share one row height.
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        // The header row goes in first, so it is child 0 and the data rows follow in list order.
        container.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
        
        //动态生成查询值行
        for(int i = 0;i < rrhVOList.size();i++){
            // One row per list entry. An empty list leaves only the header, though the calling
            // task shows a dialog instead of calling here in that case.
            TableRow tb = new TableRow(this);                            
            
            TextView tv_rfmType = new TextView(this);
            tv_rfmType.setText(rrhVOList.get(i).getRfmType());
            tv_rfmType.setTextSize(size);
            tv_rfmType.setGravity(Gravity.CENTER);
            // setMaxWidth(60) caps value cells at 60 pixels, so long values wrap onto more lines
            // instead of widening the column; header cells have no cap.
            tv_rfmType.setMaxWidth(60);
            tv_rfmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rfmType.setTextColor(color_value);
            tv_rfmType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rfmType);
            
            TextView tv_hwNumber = new TextView(this);
            tv_hwNumber.setText(rrhVOList.get(i).getHwNumber());
            tv_hwNumber.setTextSize(size);
            tv_hwNumber.setGravity(Gravity.CENTER);
            tv_hwNumber.setMaxWidth(60);
            tv_hwNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwNumber.setTextColor(color_value);
            tv_hwNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwNumber);
            
            TextView tv_hwName = new TextView(this);
            tv_hwName.setText(rrhVOList.get(i).getHwName());
            tv_hwName.setTextSize(size);
            tv_hwName.setGravity(Gravity.CENTER);
            tv_hwName.setMaxWidth(60);
            tv_hwName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwName.setTextColor(color_value);
            tv_hwName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwName);
            
            TextView tv_hwType = new TextView(this);
            tv_hwType.setText(rrhVOList.get(i).getHwType());
            tv_hwType.setTextSize(size);
            tv_hwType.setGravity(Gravity.CENTER);
            tv_hwType.setMaxWidth(60);
            tv_hwType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwType.setTextColor(color_value);
            tv_hwType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwType);
            
            TextView tv_rackNumber = new TextView(this);
            tv_rackNumber.setText(rrhVOList.get(i).getRackNumber());
            tv_rackNumber.setTextSize(size);
            tv_rackNumber.setGravity(Gravity.CENTER);
            tv_rackNumber.setMaxWidth(60);
            tv_rackNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rackNumber.setTextColor(color_value);
            tv_rackNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rackNumber);
            
            TextView tv_hwShelfId = new TextView(this);
            tv_hwShelfId.setText(rrhVOList.get(i).getHwShelfId());
            tv_hwShelfId.setTextSize(size);
            tv_hwShelfId.setGravity(Gravity.CENTER);
            tv_hwShelfId.setMaxWidth(60);
            tv_hwShelfId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_hwShelfId.setTextColor(color_value);
            tv_hwShelfId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hwShelfId);
            
            TextView tv_slotNumber = new TextView(this);
            tv_slotNumber.setText(rrhVOList.get(i).getSlotNumber());
            tv_slotNumber.setTextSize(size);
            tv_slotNumber.setGravity(Gravity.CENTER);
            tv_slotNumber.setMaxWidth(60);
            tv_slotNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_slotNumber.setTextColor(color_value);
            tv_slotNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_slotNumber);
            
            TextView tv_temperature = new TextView(this);
            tv_temperature.setText(rrhVOList.get(i).getTemperature());
            tv_temperature.setTextSize(size);
            tv_temperature.setGravity(Gravity.CENTER);
            tv_temperature.setMaxWidth(60);
            tv_temperature.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_temperature.setTextColor(color_value);
            tv_temperature.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_temperature);
            
            TextView tv_dateOfLastService = new TextView(this);
            tv_dateOfLastService.setText(rrhVOList.get(i).getDateOfLastService());
            tv_dateOfLastService.setTextSize(size);
            tv_dateOfLastService.setGravity(Gravity.CENTER);
            tv_dateOfLastService.setMaxWidth(60);
            tv_dateOfLastService.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_dateOfLastService.setTextColor(color_value);
            tv_dateOfLastService.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_dateOfLastService);
            
            TextView tv_dateOfManufacture = new TextView(this);
            tv_dateOfManufacture.setText(rrhVOList.get(i).getDateOfManufacture());
            tv_dateOfManufacture.setTextSize(size);
            tv_dateOfManufacture.setGravity(Gravity.CENTER);
            tv_dateOfManufacture.setMaxWidth(60);
            tv_dateOfManufacture.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_dateOfManufacture.setTextColor(color_value);
            tv_dateOfManufacture.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_dateOfManufacture);
            
            TextView tv_serialNumber = new TextView(this);
            tv_serialNumber.setText(rrhVOList.get(i).getSerialNumber());
            tv_serialNumber.setTextSize(size);
            tv_serialNumber.setGravity(Gravity.CENTER);
            tv_serialNumber.setMaxWidth(60);
            tv_serialNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_serialNumber.setTextColor(color_value);
            tv_serialNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_serialNumber);
            
            TextView tv_unitPosition = new TextView(this);
            tv_unitPosition.setText(rrhVOList.get(i).getUnitPosition());
            tv_unitPosition.setTextSize(size);
            tv_unitPosition.setGravity(Gravity.CENTER);
            tv_unitPosition.setMaxWidth(60);
            tv_unitPosition.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_unitPosition.setTextColor(color_value);
            tv_unitPosition.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_unitPosition);
            
            TextView tv_vendorName = new TextView(this);
            tv_vendorName.setText(rrhVOList.get(i).getVendorName());
            tv_vendorName.setTextSize(size);
            tv_vendorName.setGravity(Gravity.CENTER);
            tv_vendorName.setMaxWidth(60);
            tv_vendorName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorName.setTextColor(color_value);
            tv_vendorName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorName);
            
            TextView tv_vendorUnitFamilyType = new TextView(this);
            tv_vendorUnitFamilyType.setText(rrhVOList.get(i).getVendorUnitFamilyType());
            tv_vendorUnitFamilyType.setTextSize(size);
            tv_vendorUnitFamilyType.setGravity(Gravity.CENTER);
            tv_vendorUnitFamilyType.setMaxWidth(60);
            tv_vendorUnitFamilyType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorUnitFamilyType.setTextColor(color_value);
            tv_vendorUnitFamilyType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorUnitFamilyType);
            
            TextView tv_vendorUnitTypeNumber = new TextView(this);
            tv_vendorUnitTypeNumber.setText(rrhVOList.get(i).getVendorUnitTypeNumber());
            tv_vendorUnitTypeNumber.setTextSize(size);
            tv_vendorUnitTypeNumber.setGravity(Gravity.CENTER);
            tv_vendorUnitTypeNumber.setMaxWidth(60);
            tv_vendorUnitTypeNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_vendorUnitTypeNumber.setTextColor(color_value);
            tv_vendorUnitTypeNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_vendorUnitTypeNumber);
            
            TextView tv_versionNumber = new TextView(this);
            tv_versionNumber.setText(rrhVOList.get(i).getVersionNumber());
            tv_versionNumber.setTextSize(size);
            tv_versionNumber.setGravity(Gravity.CENTER);
            tv_versionNumber.setMaxWidth(60);
            tv_versionNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_versionNumber.setTextColor(color_value);
            tv_versionNumber.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_versionNumber);
            
            TextView tv_operationalState = new TextView(this);
            tv_operationalState.setText(rrhVOList.get(i).getOperationalState());
            tv_operationalState.setTextSize(size);
            tv_operationalState.setGravity(Gravity.CENTER);
            tv_operationalState.setMaxWidth(60);
            tv_operationalState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_operationalState.setTextColor(color_value);
            tv_operationalState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_operationalState);
            
            TextView tv_administrativeState = new TextView(this);
            tv_administrativeState.setText(rrhVOList.get(i).getAdministrativeState());
            tv_administrativeState.setTextSize(size);
            tv_administrativeState.setGravity(Gravity.CENTER);
            tv_administrativeState.setMaxWidth(60);
            tv_administrativeState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_administrativeState.setTextColor(color_value);
            tv_administrativeState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_administrativeState);
            
            TextView tv_siteId = new TextView(this);
            tv_siteId.setText(rrhVOList.get(i).getSiteId());
            tv_siteId.setTextSize(size);
            tv_siteId.setGravity(Gravity.CENTER);
            tv_siteId.setMaxWidth(60);
            tv_siteId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_siteId.setTextColor(color_value);
            tv_siteId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_siteId);
            
            TextView tv_siteName = new TextView(this);
            tv_siteName.setText(rrhVOList.get(i).getSiteName());
            tv_siteName.setTextSize(size);
            tv_siteName.setGravity(Gravity.CENTER);
            tv_siteName.setMaxWidth(60);
            tv_siteName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_siteName.setTextColor(color_value);
            tv_siteName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_siteName);
            
            TextView tv_displayedName = new TextView(this);
            tv_displayedName.setText(rrhVOList.get(i).getDisplayedName());
            tv_displayedName.setTextSize(size);
            tv_displayedName.setGravity(Gravity.CENTER);
            tv_displayedName.setMaxWidth(60);
            tv_displayedName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_displayedName.setTextColor(color_value);
            tv_displayedName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_displayedName);
            
            TextView tv_olcState = new TextView(this);
            tv_olcState.setText(rrhVOList.get(i).getOlcState());
            tv_olcState.setTextSize(size);
            tv_olcState.setGravity(Gravity.CENTER);
            tv_olcState.setMaxWidth(60);
            tv_olcState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_olcState.setTextColor(color_value);
            tv_olcState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_olcState);
            
            TextView tv_deploymentState = new TextView(this);
            tv_deploymentState.setText(rrhVOList.get(i).getDeploymentState());
            tv_deploymentState.setTextSize(size);
            tv_deploymentState.setGravity(Gravity.CENTER);
            tv_deploymentState.setMaxWidth(60);
            tv_deploymentState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_deploymentState.setTextColor(color_value);
            tv_deploymentState.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_deploymentState);
            
            TextView tv_objectFullName = new TextView(this);
            tv_objectFullName.setText(rrhVOList.get(i).getObjectFullName());
            tv_objectFullName.setTextSize(size);
            tv_objectFullName.setGravity(Gravity.CENTER);
            tv_objectFullName.setMaxWidth(60);
            tv_objectFullName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_objectFullName.setTextColor(color_value);
            tv_objectFullName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_objectFullName);
            
            TextView tv_name = new TextView(this);
            tv_name.setText(rrhVOList.get(i).getName());
            tv_name.setTextSize(size);
            tv_name.setGravity(Gravity.CENTER);
            tv_name.setMaxWidth(60);
            tv_name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_name.setTextColor(color_value);
            tv_name.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_name);
            
            TextView tv_selfAlarmed = new TextView(this);
            tv_selfAlarmed.setText(rrhVOList.get(i).getSelfAlarmed());
            tv_selfAlarmed.setTextSize(size);
            tv_selfAlarmed.setGravity(Gravity.CENTER);
            tv_selfAlarmed.setMaxWidth(60);
            tv_selfAlarmed.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_selfAlarmed.setTextColor(color_value);
            tv_selfAlarmed.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_selfAlarmed);
            
            // The row is added only after all 26 cells, so its width matches the header's cell
            // count.
            container.addView(tb,new TableLayout.LayoutParams(FP,WC));
        }
  
    }
    
  /**创建驻波告警详细显示方法**/
    public void showBeVswrInfo(List<WirelessZxLInfoVO> vswrVOList){
        //动态移除之前的查询条目
        int index = container.getChildCount();
        // showBeVswrInfo shows the BE VSWR reply in two columns after clearing the container.
        // WirelessBeVswrAsyTask stores each record's id in alarmSerial and its VSWR value in
        // diagnosisTypeNum. Those two getters therefore fill the 记录号 and 诊断类型号 columns here.
        for(int i=index;i>=0;i--){
            container.removeView(container.getChildAt(i));
        }
        
        // Shows the heading for this result; the BE VSWR task cleared its text before calling.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("驻波比跟踪："); //显示组件名
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
        //动态生成表格
        //创建标题行
        String[] title = new String[]{" 记录号 ", " 诊断类型号 "};
        TableRow tb_title = new TableRow(this);

        for(int i = 0;i < title.length;i++){
            TextView tv_title = new TextView(this);
            tv_title.setText(title[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        container.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
        
        //动态生成查询值行
        for(int i = 0;i < vswrVOList.size();i++){
            TableRow tb = new TableRow(this);                            
            
            TextView tv_AlarmSerial = new TextView(this);
            // Holds the reply's id field, which WirelessBeVswrAsyTask put in alarmSerial.
            tv_AlarmSerial.setText(vswrVOList.get(i).getAlarmSerial());
            tv_AlarmSerial.setTextSize(size);
            tv_AlarmSerial.setGravity(Gravity.CENTER);
            tv_AlarmSerial.setMaxWidth(60);
            tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_AlarmSerial.setTextColor(color_value);
            tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_AlarmSerial);
            
            TextView tv_DiagnosisTypeNum = new TextView(this);
            // Holds the VSWR reading, which the parsing task put in diagnosisTypeNum.
            tv_DiagnosisTypeNum.setText(vswrVOList.get(i).getDiagnosisTypeNum());
            tv_DiagnosisTypeNum.setTextSize(size);
            tv_DiagnosisTypeNum.setGravity(Gravity.CENTER);
            tv_DiagnosisTypeNum.setMaxWidth(60);
            tv_DiagnosisTypeNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisTypeNum.setTextColor(color_value);
            tv_DiagnosisTypeNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisTypeNum);
            
            // Each two-cell row lines up under the two-cell header.
            container.addView(tb,new TableLayout.LayoutParams(FP,WC));
        }
        
    }
	
	/**
	 * 将基础基站GPS的信息展示给用户
	 * @param container
	 * @param gpsVO
	 */
	public void showGpsForBeLInfo(TableLayout container, WirelessGpsVO gpsVO) {
		// The container parameter shadows the field of the same name; the BE GPS task passes the
		// field. The while loop counts down from getChildCount() to 0 and clears children from the
		// last one back.
		int index = container.getChildCount(); 
		//清除容器中已存在的子视图  
        while(index >= 0){
        	container.removeView(container.getChildAt(index));  
        	index--;
        }
        // Restores the heading that the BE GPS task blanked before calling.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("GPS收星查询：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        
		// Two parallel arrays: gpsInfo[i] is shown beside newGpsInfoTitle[i], so longitude sits
		// next to 经度 and latitude next to 纬度. Both arrays must keep the same length and order.
		String [] gpsInfo = {gpsVO.getLongitude(),gpsVO.getLatitude()};
		
		String [] newGpsInfoTitle = {"经度","纬度"};
		
		for (int i = 0; i < newGpsInfoTitle.length;i++) {
			// One title/value row per parameter rather than a header row, because the reply is a
			// single object.
			TableRow tb = new TableRow(this);
			// 表头
			TextView tv_title = new TextView(this);
			tv_title.setText(newGpsInfoTitle[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_title);
			// 基本信息
			TextView tv_value = new TextView(this);
			// Two leading spaces pad the value from the cell edge. Through string concatenation a
			// null getter result would show as the text null.
			tv_value.setText("  " + gpsInfo[i]);
			tv_value.setTextSize(size);
			tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			// setEms(11) fixes the value cell at about eleven characters wide, which keeps the
			// value column even.
			tv_value.setEms(11);
			tv_value.setTextColor(color_value);
			tv_value.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_value);
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
		// Stretching every column spreads the two-column table across the full width of the
		// container.
		container.setStretchAllColumns(true);
	}
	
	/**
	 * 将基础基站告警的信息展示给用户
	 * @param container
	 * @param alarmVOList
	 */
	public void showAlarmInfoForBeL (TableLayout container,List<WirelessBtsAlarmBeLInfoVO> alarmVOList){
		// showAlarmInfoForBeL shows the BE alarm list as a 26-column table: it clears the
		// container, adds the header row, then adds one row per alarm object. It has the same
		// countdown clearing and heading setup as the other show methods.
		int index = container.getChildCount(); 
		//清除容器中已存在的子视图  
        while(index >= 0){
        	container.removeView(container.getChildAt(index));  
        	index--;
        }
        // Restores the heading that the BE alarm task blanked before calling.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("告警信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
		
		// Twenty-six headers, one per getter below and in the same order; a column added here also
		// needs a matching cell in the row loop.
		String [] title = {" 告警等级 "," 原始告警等级 "," 告警原因 "," 告警名称 "," 告警类型 "," 影响对象全名称 "," 影响对象类名称 "," 是否确认 "," 确认人 "," 清除人 "," 删除人 "," 第一次上报时间 "," 最近上报时间 "," 最近等级变更时间 "," 最近清除时间 "," 最近确认时间 "," 时区 "," 频率 "," 发生次数 "," 清除后发生次数 "," 确认后发生次数 "," 附加内容 "," 节点ID "," 节点名称 "," 影响对象显示名称 "," 对象全名称 "};
		
		TableRow tb_title = new TableRow(this);
		// 表头
		for(int i = 0; i < title.length;i++){
			TextView tv_title = new TextView(this);
			tv_title.setText(title[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb_title.addView(tv_title);
		}
		// The header row becomes child 0, ahead of the alarm rows.
		container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
		// 基本信息
		for (int i = 0; i < alarmVOList.size();i++) {
			TableRow tb = new TableRow(this);
			// Local names are carried over from the RRH table: tv_rfmType holds severity,
			// tv_hwNumber the original severity, and so on. The getter on each cell, not the
			// variable name, decides the column.
			TextView tv_rfmType = new TextView(this);
			tv_rfmType.setText(alarmVOList.get(i).getSeverity());
			tv_rfmType.setTextSize(size);
			tv_rfmType.setGravity(Gravity.CENTER);
			tv_rfmType.setMaxWidth(60);
			tv_rfmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_rfmType.setTextColor(color_value);
			tv_rfmType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_rfmType);
			
			TextView tv_hwNumber = new TextView(this);
			tv_hwNumber.setText(alarmVOList.get(i).getOriginalSeverity());
			tv_hwNumber.setTextSize(size);
			tv_hwNumber.setGravity(Gravity.CENTER);
			tv_hwNumber.setMaxWidth(60);
			tv_hwNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_hwNumber.setTextColor(color_value);
			tv_hwNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwNumber);

			TextView tv_hwName = new TextView(this);
			tv_hwName.setText(alarmVOList.get(i).getProbableCause());
			tv_hwName.setTextSize(size);
			tv_hwName.setGravity(Gravity.CENTER);
			tv_hwName.setMaxWidth(60);
			tv_hwName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_hwName.setTextColor(color_value);
			tv_hwName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwName);

			TextView tv_hwType = new TextView(this);
			tv_hwType.setText(alarmVOList.get(i).getAlarmName());
			tv_hwType.setTextSize(size);
			tv_hwType.setGravity(Gravity.CENTER);
			tv_hwType.setMaxWidth(60);
			tv_hwType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_hwType.setTextColor(color_value);
			tv_hwType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwType);

			TextView tv_rackNumber = new TextView(this);
			tv_rackNumber.setText(alarmVOList.get(i).getType());
			tv_rackNumber.setTextSize(size);
			tv_rackNumber.setGravity(Gravity.CENTER);
			tv_rackNumber.setMaxWidth(60);
			tv_rackNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_rackNumber.setTextColor(color_value);
			tv_rackNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_rackNumber);

			TextView tv_hwShelfId = new TextView(this);
			tv_hwShelfId.setText(alarmVOList.get(i).getAffectedObjectFullName());
			tv_hwShelfId.setTextSize(size);
			tv_hwShelfId.setGravity(Gravity.CENTER);
			tv_hwShelfId.setMaxWidth(60);
			tv_hwShelfId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_hwShelfId.setTextColor(color_value);
			tv_hwShelfId.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_hwShelfId);

			TextView tv_slotNumber = new TextView(this);
			tv_slotNumber.setText(alarmVOList.get(i).getAffectedObjectClassName());
			tv_slotNumber.setTextSize(size);
			tv_slotNumber.setGravity(Gravity.CENTER);
			tv_slotNumber.setMaxWidth(60);
			tv_slotNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_slotNumber.setTextColor(color_value);
			tv_slotNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_slotNumber);

			TextView tv_temperature = new TextView(this);
			// Shows isAcknowledged as the text the server sent; nothing here converts it to a
			// yes/no label.
			tv_temperature.setText(alarmVOList.get(i).getIsAcknowledged());
			tv_temperature.setTextSize(size);
			tv_temperature.setGravity(Gravity.CENTER);
			tv_temperature.setMaxWidth(60);
			tv_temperature.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_temperature.setTextColor(color_value);
			tv_temperature.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_temperature);

			TextView tv_dateOfLastService = new TextView(this);
			tv_dateOfLastService.setText(alarmVOList.get(i).getAcknowldegedBy());
			tv_dateOfLastService.setTextSize(size);
			tv_dateOfLastService.setGravity(Gravity.CENTER);
			tv_dateOfLastService.setMaxWidth(60);
			tv_dateOfLastService.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_dateOfLastService.setTextColor(color_value);
			tv_dateOfLastService.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_dateOfLastService);

			TextView tv_dateOfManufacture = new TextView(this);
			tv_dateOfManufacture.setText(alarmVOList.get(i).getClearedBy());
			tv_dateOfManufacture.setTextSize(size);
			tv_dateOfManufacture.setGravity(Gravity.CENTER);
			tv_dateOfManufacture.setMaxWidth(60);
			tv_dateOfManufacture.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_dateOfManufacture.setTextColor(color_value);
			tv_dateOfManufacture.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_dateOfManufacture);

			TextView tv_serialNumber = new TextView(this);
			tv_serialNumber.setText(alarmVOList.get(i).getDeletedBy());
			tv_serialNumber.setTextSize(size);
			tv_serialNumber.setGravity(Gravity.CENTER);
			tv_serialNumber.setMaxWidth(60);
			tv_serialNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_serialNumber.setTextColor(color_value);
			tv_serialNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_serialNumber);

			TextView tv_unitPosition = new TextView(this);
			tv_unitPosition.setText(alarmVOList.get(i).getFirstTimeDetected());
			tv_unitPosition.setTextSize(size);
			tv_unitPosition.setGravity(Gravity.CENTER);
			tv_unitPosition.setMaxWidth(60);
			tv_unitPosition.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_unitPosition.setTextColor(color_value);
			tv_unitPosition.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_unitPosition);

			TextView tv_vendorName = new TextView(this);
			tv_vendorName.setText(alarmVOList.get(i).getLastTimeDetected());
			tv_vendorName.setTextSize(size);
			tv_vendorName.setGravity(Gravity.CENTER);
			tv_vendorName.setMaxWidth(60);
			tv_vendorName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_vendorName.setTextColor(color_value);
			tv_vendorName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorName);

			TextView tv_vendorUnitFamilyType = new TextView(this);
			tv_vendorUnitFamilyType.setText(alarmVOList.get(i).getLastTimeSeverityChanged());
			tv_vendorUnitFamilyType.setTextSize(size);
			tv_vendorUnitFamilyType.setGravity(Gravity.CENTER);
			tv_vendorUnitFamilyType.setMaxWidth(60);
			tv_vendorUnitFamilyType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_vendorUnitFamilyType.setTextColor(color_value);
			tv_vendorUnitFamilyType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorUnitFamilyType);

			TextView tv_vendorUnitTypeNumber = new TextView(this);
			tv_vendorUnitTypeNumber.setText(alarmVOList.get(i).getLastTimeCleared());
			tv_vendorUnitTypeNumber.setTextSize(size);
			tv_vendorUnitTypeNumber.setGravity(Gravity.CENTER);
			tv_vendorUnitTypeNumber.setMaxWidth(60);
			tv_vendorUnitTypeNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_vendorUnitTypeNumber.setTextColor(color_value);
			tv_vendorUnitTypeNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_vendorUnitTypeNumber);

			TextView tv_versionNumber = new TextView(this);
			tv_versionNumber.setText(alarmVOList.get(i).getLastTimeAcknowledged());
			tv_versionNumber.setTextSize(size);
			tv_versionNumber.setGravity(Gravity.CENTER);
			tv_versionNumber.setMaxWidth(60);
			tv_versionNumber.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_versionNumber.setTextColor(color_value);
			tv_versionNumber.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_versionNumber);

			TextView tv_operationalState = new TextView(this);
			// The node time offset fills the 时区 column.
			tv_operationalState.setText(alarmVOList.get(i).getNodeTimeOffset());
			tv_operationalState.setTextSize(size);
			tv_operationalState.setGravity(Gravity.CENTER);
			tv_operationalState.setMaxWidth(60);
			tv_operationalState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_operationalState.setTextColor(color_value);
			tv_operationalState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_operationalState);

			TextView tv_administrativeState = new TextView(this);
			tv_administrativeState.setText(alarmVOList.get(i).getFrequency());
			tv_administrativeState.setTextSize(size);
			tv_administrativeState.setGravity(Gravity.CENTER);
			tv_administrativeState.setMaxWidth(60);
			tv_administrativeState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_administrativeState.setTextColor(color_value);
			tv_administrativeState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_administrativeState);

			TextView tv_siteId = new TextView(this);
			tv_siteId.setText(alarmVOList.get(i).getNumberOfOccurences());
			tv_siteId.setTextSize(size);
			tv_siteId.setGravity(Gravity.CENTER);
			tv_siteId.setMaxWidth(60);
			tv_siteId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_siteId.setTextColor(color_value);
			tv_siteId.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_siteId);

			TextView tv_siteName = new TextView(this);
			tv_siteName.setText(alarmVOList.get(i).getNumberOfOccurencesSinceClear());
			tv_siteName.setTextSize(size);
			tv_siteName.setGravity(Gravity.CENTER);
			tv_siteName.setMaxWidth(60);
			tv_siteName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_siteName.setTextColor(color_value);
			tv_siteName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_siteName);

			TextView tv_displayedName = new TextView(this);
			tv_displayedName.setText(alarmVOList.get(i).getNumberOfOccurencesSinceAck());
			tv_displayedName.setTextSize(size);
			tv_displayedName.setGravity(Gravity.CENTER);
			tv_displayedName.setMaxWidth(60);
			tv_displayedName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_displayedName.setTextColor(color_value);
			tv_displayedName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_displayedName);

			TextView tv_olcState = new TextView(this);
			tv_olcState.setText(alarmVOList.get(i).getAdditionalText());
			tv_olcState.setTextSize(size);
			tv_olcState.setGravity(Gravity.CENTER);
			tv_olcState.setMaxWidth(60);
			tv_olcState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_olcState.setTextColor(color_value);
			tv_olcState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_olcState);

			TextView tv_deploymentState = new TextView(this);
			tv_deploymentState.setText(alarmVOList.get(i).getNodeId());
			tv_deploymentState.setTextSize(size);
			tv_deploymentState.setGravity(Gravity.CENTER);
			tv_deploymentState.setMaxWidth(60);
			tv_deploymentState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_deploymentState.setTextColor(color_value);
			tv_deploymentState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_deploymentState);

			TextView tv_objectFullName = new TextView(this);
			tv_objectFullName.setText(alarmVOList.get(i).getNodeName());
			tv_objectFullName.setTextSize(size);
			tv_objectFullName.setGravity(Gravity.CENTER);
			tv_objectFullName.setMaxWidth(60);
			tv_objectFullName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_objectFullName.setTextColor(color_value);
			tv_objectFullName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_objectFullName);

			TextView tv_name = new TextView(this);
			tv_name.setText(alarmVOList.get(i).getAffectedObjectDisplayedName());
			tv_name.setTextSize(size);
			tv_name.setGravity(Gravity.CENTER);
			tv_name.setMaxWidth(60);
			tv_name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_name.setTextColor(color_value);
			tv_name.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_name);

			TextView tv_selfAlarmed = new TextView(this);
			tv_selfAlarmed.setText(alarmVOList.get(i).getObjectFullName());
			tv_selfAlarmed.setTextSize(size);
			tv_selfAlarmed.setGravity(Gravity.CENTER);
			tv_selfAlarmed.setMaxWidth(60);
			tv_selfAlarmed.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_selfAlarmed.setTextColor(color_value);
			tv_selfAlarmed.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_selfAlarmed);
			// Each alarm row is added once all 26 cells are in, so it lines up with the header.
			container.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
	}

    /**
     * 设备面板展示
     * 
     * @param infoVOList
     */
    public void showFiberCableZx(List<WirelessFiberCableInfoVO> infoVOList) {
        // showFiberCableZx shows the ZX equipment-panel reply as a twelve-column table. It clears
        // the container, writes the heading, and adds a header row plus one row per
        // WirelessFiberCableInfoVO. Cells are created with WirelessActivity.this, which is the
        // same context as this in the other show methods.
        int ivcount = container.getChildCount();
        for (int i = ivcount; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        // Restores the heading that the fiber-cable task blanked before calling.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("设备面板展示：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Twelve headers matching the twelve getters below, from getMOI through
        // getLastModifedTime.
        String[] title = { " 管理对象标识 ", " 管理对象标识简写 ", " 子网ID ", " 网元ID ", " 配置集ID ", " 光纤对象ID ",
                " 对象描述 ", " 光纤描述信息 ", " 拓扑结构中的上级光口 ", " 拓扑结构中的下级光口 ", " 归属的制式信息 ", " 最新修改时间 " };
        TableRow tb_title = new TableRow(WirelessActivity.this);
        for (int j = 0; j < title.length; j++) {
            TextView tv_title = new TextView(WirelessActivity.this);
            tv_title.setText(title[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // The loop index is x, but the pattern is the same: one row per list entry after the
        // header.
        for (int x = 0; x < infoVOList.size(); x++) {
            TableRow tb = new TableRow(WirelessActivity.this);

            TextView tv_MOI = new TextView(WirelessActivity.this);
            // The MOI and SMOI values from the reply's S_MOI and S_SMOI keys fill the first two
            // columns.
            tv_MOI.setText(infoVOList.get(x).getMOI());
            tv_MOI.setTextSize(size);
            tv_MOI.setGravity(Gravity.CENTER);
            tv_MOI.setMaxWidth(60);
            tv_MOI.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_MOI.setTextColor(color_value);
            tv_MOI.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_MOI);

            TextView tv_SMOI = new TextView(WirelessActivity.this);
            tv_SMOI.setText(infoVOList.get(x).getSMOI());
            tv_SMOI.setTextSize(size);
            tv_SMOI.setGravity(Gravity.CENTER);
            tv_SMOI.setMaxWidth(60);
            tv_SMOI.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_SMOI.setTextColor(color_value);
            tv_SMOI.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SMOI);

            TextView tv_SubNetwork = new TextView(WirelessActivity.this);
            tv_SubNetwork.setText(infoVOList.get(x).getSubNetwork());
            tv_SubNetwork.setTextSize(size);
            tv_SubNetwork.setGravity(Gravity.CENTER);
            tv_SubNetwork.setMaxWidth(60);
            tv_SubNetwork.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_SubNetwork.setTextColor(color_value);
            tv_SubNetwork.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SubNetwork);

            TextView tv_MEID = new TextView(WirelessActivity.this);
            tv_MEID.setText(infoVOList.get(x).getMEID());
            tv_MEID.setTextSize(size);
            tv_MEID.setGravity(Gravity.CENTER);
            tv_MEID.setMaxWidth(60);
            tv_MEID.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_MEID.setTextColor(color_value);
            tv_MEID.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_MEID);

            TextView tv_ConfigSet = new TextView(WirelessActivity.this);
            tv_ConfigSet.setText(infoVOList.get(x).getConfigSet());
            tv_ConfigSet.setTextSize(size);
            tv_ConfigSet.setGravity(Gravity.CENTER);
            tv_ConfigSet.setMaxWidth(60);
            tv_ConfigSet.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ConfigSet.setTextColor(color_value);
            tv_ConfigSet.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ConfigSet);

            TextView tv_FiberCable = new TextView(WirelessActivity.this);
            tv_FiberCable.setText(infoVOList.get(x).getFiberCable());
            tv_FiberCable.setTextSize(size);
            tv_FiberCable.setGravity(Gravity.CENTER);
            tv_FiberCable.setMaxWidth(60);
            tv_FiberCable.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_FiberCable.setTextColor(color_value);
            tv_FiberCable.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_FiberCable);

            TextView tv_description = new TextView(WirelessActivity.this);
            tv_description.setText(infoVOList.get(x).getDescription());
            tv_description.setTextSize(size);
            tv_description.setGravity(Gravity.CENTER);
            tv_description.setMaxWidth(60);
            tv_description.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_description.setTextColor(color_value);
            tv_description.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_description);

            TextView tv_userLabel = new TextView(WirelessActivity.this);
            tv_userLabel.setText(infoVOList.get(x).getUserLabel());
            tv_userLabel.setTextSize(size);
            tv_userLabel.setGravity(Gravity.CENTER);
            tv_userLabel.setMaxWidth(60);
            tv_userLabel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_userLabel.setTextColor(color_value);
            tv_userLabel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_userLabel);

            TextView tv_ref1FiberDevice = new TextView(WirelessActivity.this);
            tv_ref1FiberDevice.setText(infoVOList.get(x).getRef1FiberDevice());
            tv_ref1FiberDevice.setTextSize(size);
            tv_ref1FiberDevice.setGravity(Gravity.CENTER);
            tv_ref1FiberDevice.setMaxWidth(60);
            tv_ref1FiberDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ref1FiberDevice.setTextColor(color_value);
            tv_ref1FiberDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ref1FiberDevice);

            TextView tv_ref2FiberDevice = new TextView(WirelessActivity.this);
            tv_ref2FiberDevice.setText(infoVOList.get(x).getRef2FiberDevice());
            tv_ref2FiberDevice.setTextSize(size);
            tv_ref2FiberDevice.setGravity(Gravity.CENTER);
            tv_ref2FiberDevice.setMaxWidth(60);
            tv_ref2FiberDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ref2FiberDevice.setTextColor(color_value);
            tv_ref2FiberDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ref2FiberDevice);

            TextView tv_ratMode = new TextView(WirelessActivity.this);
            tv_ratMode.setText(infoVOList.get(x).getRatMode());
            tv_ratMode.setTextSize(size);
            tv_ratMode.setGravity(Gravity.CENTER);
            tv_ratMode.setMaxWidth(60);
            tv_ratMode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_ratMode.setTextColor(color_value);
            tv_ratMode.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_ratMode);

            TextView tv_lastModifedTime = new TextView(WirelessActivity.this);
            tv_lastModifedTime.setText(infoVOList.get(x).getLastModifedTime());
            tv_lastModifedTime.setTextSize(size);
            tv_lastModifedTime.setGravity(Gravity.CENTER);
            tv_lastModifedTime.setMaxWidth(60);
            tv_lastModifedTime.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_lastModifedTime.setTextColor(color_value);
            tv_lastModifedTime.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_lastModifedTime);

            // Adds the completed row under the header.
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * GPS诊断
     * 
     * @param Value
     * @param infoVOList
     */
    public void showGPSZx(String Value, List<WirelessZxLInfoVO> infoVOList) {
        // showGPSZx serves the four ZX diagnostics parsed by WirelessGpsZxAsyTask. Value is that
        // task's heading: 驻波比跟踪 becomes the title 驻波比跟踪：. Every row has the same seven fields of
        // WirelessZxLInfoVO, whichever diagnostic produced it.
        int ivcount = container.getChildCount();
        for (int i = ivcount; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        infoTitle.setVisibility(View.VISIBLE);
        // The heading comes from the caller, so one method serves GPS, VSWR, RSSI and
        // optical-power diagnostics.
        infoTitle.setText(Value + "：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Extra spaces around 位置 widen that header, since location values are usually longer than
        // the numeric columns.
        String[] title = { " 记录号 ", " 诊断类型号 ", " 诊断类型 ", " 测试项号 ", " 测试项 ", "   位置    ", " 结果 " };
        TableRow tb_title = new TableRow(WirelessActivity.this);
        for (int j = 0; j < title.length; j++) {
            TextView tv_title = new TextView(WirelessActivity.this);
            tv_title.setText(title[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // One row per diagnostic record; an empty list never reaches here because the task shows
        // S_ResultInfo instead.
        for (int x = 0; x < infoVOList.size(); x++) {
            TableRow tb = new TableRow(WirelessActivity.this);

            TextView tv_AlarmSerial = new TextView(WirelessActivity.this);
            tv_AlarmSerial.setText(infoVOList.get(x).getAlarmSerial());
            tv_AlarmSerial.setTextSize(size);
            tv_AlarmSerial.setGravity(Gravity.CENTER);
            tv_AlarmSerial.setMaxWidth(60);
            tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_AlarmSerial.setTextColor(color_value);
            tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_AlarmSerial);

            TextView tv_DiagnosisTypeNum = new TextView(WirelessActivity.this);
            tv_DiagnosisTypeNum.setText(infoVOList.get(x).getDiagnosisTypeNum());
            tv_DiagnosisTypeNum.setTextSize(size);
            tv_DiagnosisTypeNum.setGravity(Gravity.CENTER);
            tv_DiagnosisTypeNum.setMaxWidth(60);
            tv_DiagnosisTypeNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisTypeNum.setTextColor(color_value);
            tv_DiagnosisTypeNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisTypeNum);

            TextView tv_DiagnosisType = new TextView(WirelessActivity.this);
            tv_DiagnosisType.setText(infoVOList.get(x).getDiagnosisType());
            tv_DiagnosisType.setTextSize(size);
            tv_DiagnosisType.setGravity(Gravity.CENTER);
            tv_DiagnosisType.setMaxWidth(60);
            tv_DiagnosisType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_DiagnosisType.setTextColor(color_value);
            tv_DiagnosisType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_DiagnosisType);

            TextView tv_TestItemsNum = new TextView(WirelessActivity.this);
            tv_TestItemsNum.setText(infoVOList.get(x).getTestItemsNum());
            tv_TestItemsNum.setTextSize(size);
            tv_TestItemsNum.setGravity(Gravity.CENTER);
            tv_TestItemsNum.setMaxWidth(60);
            tv_TestItemsNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_TestItemsNum.setTextColor(color_value);
            tv_TestItemsNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_TestItemsNum);

            TextView tv_TestItems = new TextView(WirelessActivity.this);
            tv_TestItems.setText(infoVOList.get(x).getTestItems());
            tv_TestItems.setTextSize(size);
            tv_TestItems.setGravity(Gravity.CENTER);
            tv_TestItems.setMaxWidth(60);
            tv_TestItems.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_TestItems.setTextColor(color_value);
            tv_TestItems.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_TestItems);

            TextView tv_Loc = new TextView(WirelessActivity.this);
            tv_Loc.setText(infoVOList.get(x).getLoc());
            tv_Loc.setTextSize(size);
            tv_Loc.setGravity(Gravity.CENTER);
            tv_Loc.setMaxWidth(60);
            tv_Loc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_Loc.setTextColor(color_value);
            tv_Loc.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Loc);

            TextView tv_Result = new TextView(WirelessActivity.this);
            tv_Result.setText(infoVOList.get(x).getResult());
            tv_Result.setTextSize(size);
            tv_Result.setGravity(Gravity.CENTER);
            tv_Result.setMaxWidth(60);
            tv_Result.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_Result.setTextColor(color_value);
            tv_Result.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Result);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }
	
	
	/** 显示中兴无线告警信息列表
	 * @param tl 容器
	 * @param infoVOList 信息列表
	 */	
	public void showBtsAlarmZx(TableLayout tl,List<WirelessBtsAlarmVO> infoVOList){
		// showBtsAlarmZx shows ZX alarms in thirteen columns. It clears the passed layout, which
		// the ZX alarm task gives as the container field, and adds a header row and one row per
		// WirelessBtsAlarmVO.
		int childCount = tl.getChildCount();
		for(int i = childCount; i>=0;i--){
			tl.removeView(tl.getChildAt(i));
		}
		// Restores the heading that the ZX alarm task blanked before calling.
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("告警信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));
		
		
		// Thirteen headers in the same order as the thirteen getters in the loop, from
		// getAlarmSerial through getNELoc.
		String title[] = {" 记录号 "," 系统类型 "," 原始流水号 "," 告警编号 "," 告警类型 "," 告警码 "," 告警码描述 "," 级别 "," 网元 "," 发生时间 "," 附加文本 "," 告警确认状态 "," 网元内定位 "};
		TableRow tb_title = new TableRow(this);
		for(int i = 0;i<title.length;i++){
			TextView tv_title = new TextView(this);
			tv_title.setText(title[i]);
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb_title.addView(tv_title);
		}
		// The header row is added before any alarm row so it stays at the top.
		tl.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
		
		
		
		//循环告警列表
		for(int i=0;i<infoVOList.size();i++){
			// Each alarm becomes one row. Only the ZX-specific fields, such as the serial number,
			// alarm code and its description, are read here.
			TableRow tb = new TableRow(this);
			
			TextView tv_AlarmSerial = new TextView(this);
			tv_AlarmSerial.setText(infoVOList.get(i).getAlarmSerial());//AlarmSerial 记录号
			tv_AlarmSerial.setTextSize(size);
			tv_AlarmSerial.setGravity(Gravity.CENTER);
			tv_AlarmSerial.setMaxWidth(60);
			tv_AlarmSerial.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmSerial.setTextColor(color_value);
			tv_AlarmSerial.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmSerial);
			
			TextView tv_AppType = new TextView(this);
			tv_AppType.setText(infoVOList.get(i).getAppType());//系统类型
			tv_AppType.setTextSize(size);
			tv_AppType.setGravity(Gravity.CENTER);
			tv_AppType.setMaxWidth(60);
			tv_AppType.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AppType.setTextColor(color_value);
			tv_AppType.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AppType);
			
			TextView tv_SerialNum = new TextView(this);
			tv_SerialNum.setText(infoVOList.get(i).getSerialNum());//	原始流水号
			tv_SerialNum.setTextSize(size);
			tv_SerialNum.setGravity(Gravity.CENTER);
			tv_SerialNum.setMaxWidth(60);
			tv_SerialNum.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_SerialNum.setTextColor(color_value);
			tv_SerialNum.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_SerialNum);
			
			TextView tv_AlarmNum = new TextView(this);
			tv_AlarmNum.setText(infoVOList.get(i).getAlarmNum());//	告警编号
			tv_AlarmNum.setTextSize(size);
			tv_AlarmNum.setGravity(Gravity.CENTER);
			tv_AlarmNum.setMaxWidth(60);
			tv_AlarmNum.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmNum.setTextColor(color_value);
			tv_AlarmNum.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmNum);
			
			TextView tv_AlarmType = new TextView(this);
			tv_AlarmType.setText(infoVOList.get(i).getAlarmType());//	告警类型
			tv_AlarmType.setTextSize(size);
			tv_AlarmType.setGravity(Gravity.CENTER);
			tv_AlarmType.setMaxWidth(60);
			tv_AlarmType.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmType.setTextColor(color_value);
			tv_AlarmType.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmType);
			
			TextView tv_AlarmCode = new TextView(this);
			tv_AlarmCode.setText(infoVOList.get(i).getAlarmCode());//		告警码
			tv_AlarmCode.setTextSize(size);
			tv_AlarmCode.setGravity(Gravity.CENTER);
			tv_AlarmCode.setMaxWidth(60);
			tv_AlarmCode.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmCode.setTextColor(color_value);
			tv_AlarmCode.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmCode);
			
			TextView tv_AlarmCodeDes = new TextView(this);
			tv_AlarmCodeDes.setText(infoVOList.get(i).getAlarmCodeDes());//			告警码描述
			tv_AlarmCodeDes.setTextSize(size);
			tv_AlarmCodeDes.setGravity(Gravity.CENTER);
			tv_AlarmCodeDes.setMaxWidth(60);
			tv_AlarmCodeDes.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmCodeDes.setTextColor(color_value);
			tv_AlarmCodeDes.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmCodeDes);
			
			TextView tv_AlarmLevel = new TextView(this);
			tv_AlarmLevel.setText(infoVOList.get(i).getAlarmLevel());//		级别
			tv_AlarmLevel.setTextSize(size);
			tv_AlarmLevel.setGravity(Gravity.CENTER);
			tv_AlarmLevel.setMaxWidth(60);
			tv_AlarmLevel.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmLevel.setTextColor(color_value);
			tv_AlarmLevel.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmLevel);
			
			TextView tv_NE = new TextView(this);
			tv_NE.setText(infoVOList.get(i).getNE());//			网元
			tv_NE.setTextSize(size);
			tv_NE.setGravity(Gravity.CENTER);
			tv_NE.setMaxWidth(60);
			tv_NE.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_NE.setTextColor(color_value);
			tv_NE.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_NE);
			
			TextView tv_AlarmStartTime = new TextView(this);
			tv_AlarmStartTime.setText(infoVOList.get(i).getAlarmStartTime());//		发生时间
			tv_AlarmStartTime.setTextSize(size);
			tv_AlarmStartTime.setGravity(Gravity.CENTER);
			tv_AlarmStartTime.setMaxWidth(60);
			tv_AlarmStartTime.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AlarmStartTime.setTextColor(color_value);
			tv_AlarmStartTime.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AlarmStartTime);
			
			TextView tv_AddText = new TextView(this);
			tv_AddText.setText(infoVOList.get(i).getAddText());//			附加文本
			tv_AddText.setTextSize(size);
			tv_AddText.setGravity(Gravity.CENTER);
			tv_AddText.setMaxWidth(60);
			tv_AddText.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_AddText.setTextColor(color_value);
			tv_AddText.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_AddText);
			
			TextView tv_ConfirmStatus = new TextView(this);
			tv_ConfirmStatus.setText(infoVOList.get(i).getConfirmStatus());//			告警确认状态
			tv_ConfirmStatus.setTextSize(size);
			tv_ConfirmStatus.setGravity(Gravity.CENTER);
			tv_ConfirmStatus.setMaxWidth(60);
			tv_ConfirmStatus.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_ConfirmStatus.setTextColor(color_value);
			tv_ConfirmStatus.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_ConfirmStatus);
			
			TextView tv_NELoc = new TextView(this);
			tv_NELoc.setText(infoVOList.get(i).getNELoc());//			网元内定位
			tv_NELoc.setTextSize(size);
			tv_NELoc.setGravity(Gravity.CENTER);
			tv_NELoc.setMaxWidth(60);
			tv_NELoc.setLayoutParams(new TableRow.LayoutParams(WC,FP));
			tv_NELoc.setTextColor(color_value);
			tv_NELoc.setBackgroundResource(R.drawable.shapee);//设置 背景
			tb.addView(tv_NELoc);
			// Each finished row is added under the header.
			tl.addView(tb,new TableLayout.LayoutParams(FP,WC));
		}
	}

	/**
	 * 显示小区挂接关系信息
	 */
	public void showLstrruInfo(TableLayout tablayout,
			List<WirelessLstrruVO> vos) {
		// showLstrruInfo shows the RRU attachment list in twenty columns after clearing the layout
		// it is given. The header titles carry the unit for several numeric fields, and the values
		// are shown as received, with no scaling.
		int number = tablayout.getChildCount();
		for (int j = number; j >= 0; j--) {
			tablayout.removeView(tablayout.getChildAt(j));
		}
		// Restores the heading that the LSTRRU task blanked before calling.
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("小区挂接关系信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));

		// Several titles state the unit of the raw value. For example, a VSWR alarm threshold of
		// 15 under 驻波比告警门限(0.1) means 1.5, and a frequency offset of 3 under the 100 kHz title
		// means 300 kHz.
		String[] newLstrruInfoTitle = { "柜号", "框号", "槽号", "管理状态",
				"RRU拓扑位置", "RRU链/环编号", "RRU在链中的插入位置", "RRU类型", "射频单元工作制式",
				"接收通道个数", "发射通道个数", "RRU名称", "驻波比告警后处理开关",
				"驻波比告警后处理门限(0.1)", "驻波比告警门限(0.1)", "RRU中频偏移参数(100千赫兹)",
				"RRU射频去敏参数(分贝)", "欠流保护开关", "RU规格", "功放效率提升开关" };

		TableRow tb_title = new TableRow(this);
		for (int i = 0; i < newLstrruInfoTitle.length; i++) {
			TextView tv_title = new TextView(this);
			tv_title.setText(newLstrruInfoTitle[i]); // 标题。
			tv_title.setTextSize(size);
			// CENTER_HORIZONTAL combined with CENTER_VERTICAL is the same as Gravity.CENTER, which
			// the other tables use.
			tv_title.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb_title.addView(tv_title);
		}
		tablayout.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

		// One row per RRU entry, with its twenty cells in header order.
		for (int i = 0; i < vos.size(); i++) {
			TableRow tb = new TableRow(this);
			TextView tv_CN = new TextView(this);
			tv_CN.setText(vos.get(i).getCN());
			tv_CN.setTextSize(size);
			tv_CN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			// The same 60-pixel cap as the other tables makes the long RRU names wrap.
			tv_CN.setMaxWidth(60);
			tv_CN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_CN.setTextColor(color_value);
			tv_CN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_CN);

			TextView tv_SRN = new TextView(this);
			tv_SRN.setText(vos.get(i).getSRN());
			tv_SRN.setTextSize(size);
			tv_SRN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SRN.setMaxWidth(60);
			tv_SRN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SRN.setTextColor(color_value);
			tv_SRN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SRN);

			TextView tv_SN = new TextView(this);
			tv_SN.setText(vos.get(i).getSN());
			tv_SN.setTextSize(size);
			tv_SN.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SN.setMaxWidth(60);
			tv_SN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SN.setTextColor(color_value);
			tv_SN.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SN);

			TextView tv_adminState = new TextView(this);
			tv_adminState.setText(vos.get(i).getAdminState());
			tv_adminState.setTextSize(size);
			tv_adminState.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_adminState.setMaxWidth(60);
			tv_adminState.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_adminState.setTextColor(color_value);
			tv_adminState.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_adminState);

			TextView tv_RRUTopoLocation = new TextView(this);
			tv_RRUTopoLocation.setText(vos.get(i).getRRUTopoLocation());
			tv_RRUTopoLocation.setTextSize(size);
			tv_RRUTopoLocation.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUTopoLocation.setMaxWidth(60);
			tv_RRUTopoLocation.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUTopoLocation.setTextColor(color_value);
			tv_RRUTopoLocation.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUTopoLocation);

			TextView tv_RRURingLinkNum = new TextView(this);
			tv_RRURingLinkNum.setText(vos.get(i).getRRURingLinkNum());
			tv_RRURingLinkNum.setTextSize(size);
			tv_RRURingLinkNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRURingLinkNum.setMaxWidth(60);
			tv_RRURingLinkNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRURingLinkNum.setTextColor(color_value);
			tv_RRURingLinkNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRURingLinkNum);

			TextView tv_RRUPosOfLink = new TextView(this);
			tv_RRUPosOfLink.setText(vos.get(i).getRRUPosOfLink());
			tv_RRUPosOfLink.setTextSize(size);
			tv_RRUPosOfLink.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUPosOfLink.setMaxWidth(60);
			tv_RRUPosOfLink.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUPosOfLink.setTextColor(color_value);
			tv_RRUPosOfLink.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUPosOfLink);

			TextView tv_RRUType = new TextView(this);
			tv_RRUType.setText(vos.get(i).getRRUType());
			tv_RRUType.setTextSize(size);
			tv_RRUType.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUType.setMaxWidth(60);
			tv_RRUType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUType.setTextColor(color_value);
			tv_RRUType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUType);

			TextView tv_RFUnitWorkMode = new TextView(this);
			tv_RFUnitWorkMode.setText(vos.get(i).getRFUnitWorkMode());
			tv_RFUnitWorkMode.setTextSize(size);
			tv_RFUnitWorkMode.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RFUnitWorkMode.setMaxWidth(60);
			tv_RFUnitWorkMode.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RFUnitWorkMode.setTextColor(color_value);
			tv_RFUnitWorkMode.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RFUnitWorkMode);

			TextView tv_recvChnNum = new TextView(this);
			tv_recvChnNum.setText(vos.get(i).getRecvChnNum());
			tv_recvChnNum.setTextSize(size);
			tv_recvChnNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_recvChnNum.setMaxWidth(60);
			tv_recvChnNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_recvChnNum.setTextColor(color_value);
			tv_recvChnNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_recvChnNum);

			TextView tv_sendChnNum = new TextView(this);
			tv_sendChnNum.setText(vos.get(i).getSendChnNum());
			tv_sendChnNum.setTextSize(size);
			tv_sendChnNum.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_sendChnNum.setMaxWidth(60);
			tv_sendChnNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sendChnNum.setTextColor(color_value);
			tv_sendChnNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_sendChnNum);

			TextView tv_RRUName = new TextView(this);
			tv_RRUName.setText(vos.get(i).getRRUName());
			tv_RRUName.setTextSize(size);
			tv_RRUName.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUName.setMaxWidth(60);
			tv_RRUName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RRUName.setTextColor(color_value);
			tv_RRUName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUName);

			TextView tv_SWRAlarmDealed = new TextView(this);
			tv_SWRAlarmDealed.setText(vos.get(i).getSWRAlarmDealed());
			tv_SWRAlarmDealed.setTextSize(size);
			tv_SWRAlarmDealed.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmDealed.setMaxWidth(60);
			tv_SWRAlarmDealed.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWRAlarmDealed.setTextColor(color_value);
			tv_SWRAlarmDealed.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmDealed);

			TextView tv_SWRAlarmDealThres = new TextView(this);
			tv_SWRAlarmDealThres.setText(vos.get(i).getSWRAlarmDealThres());
			tv_SWRAlarmDealThres.setTextSize(size);
			tv_SWRAlarmDealThres.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmDealThres.setMaxWidth(60);
			// The wrapped argument lists are only formatting; these cells get the same WC/FP
			// parameters as the rest.
			tv_SWRAlarmDealThres.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_SWRAlarmDealThres.setTextColor(color_value);
			tv_SWRAlarmDealThres.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmDealThres);

			TextView tv_SWRAlarmThres = new TextView(this);
			tv_SWRAlarmThres.setText(vos.get(i).getSWRAlarmThres());
			tv_SWRAlarmThres.setTextSize(size);
			tv_SWRAlarmThres.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_SWRAlarmThres.setMaxWidth(60);
			tv_SWRAlarmThres.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWRAlarmThres.setTextColor(color_value);
			tv_SWRAlarmThres.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_SWRAlarmThres);

			TextView tv_RRUFreqOffsetPara = new TextView(this);
			tv_RRUFreqOffsetPara.setText(vos.get(i).getRRUFreqOffsetPara());
			tv_RRUFreqOffsetPara.setTextSize(size);
			tv_RRUFreqOffsetPara.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRUFreqOffsetPara.setMaxWidth(60);
			tv_RRUFreqOffsetPara.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_RRUFreqOffsetPara.setTextColor(color_value);
			tv_RRUFreqOffsetPara.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRUFreqOffsetPara);

			TextView tv_RRURFSensitivePara = new TextView(this);
			tv_RRURFSensitivePara.setText(vos.get(i).getRRURFSensitivePara());
			tv_RRURFSensitivePara.setTextSize(size);
			tv_RRURFSensitivePara.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RRURFSensitivePara.setMaxWidth(60);
			tv_RRURFSensitivePara.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_RRURFSensitivePara.setTextColor(color_value);
			tv_RRURFSensitivePara.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RRURFSensitivePara);

			TextView tv_UnderCurrentProtected = new TextView(this);
			tv_UnderCurrentProtected.setText(vos.get(i)
					.getUnderCurrentProtected());
			tv_UnderCurrentProtected.setTextSize(size);
			tv_UnderCurrentProtected.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_UnderCurrentProtected.setMaxWidth(60);
			tv_UnderCurrentProtected.setLayoutParams(new TableRow.LayoutParams(
					WC, FP));
			tv_UnderCurrentProtected.setTextColor(color_value);
			tv_UnderCurrentProtected.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_UnderCurrentProtected);

			TextView tv_RUStandard = new TextView(this);
			tv_RUStandard.setText(vos.get(i).getRUStandard());
			tv_RUStandard.setTextSize(size);
			tv_RUStandard.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_RUStandard.setMaxWidth(60);
			tv_RUStandard.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_RUStandard.setTextColor(color_value);
			tv_RUStandard.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_RUStandard);

			TextView tv_PAEfficiencyImprove = new TextView(this);
			tv_PAEfficiencyImprove.setText(vos.get(i).getPAEfficiencyImprove());
			tv_PAEfficiencyImprove.setTextSize(size);
			tv_PAEfficiencyImprove.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_PAEfficiencyImprove.setMaxWidth(60);
			tv_PAEfficiencyImprove.setLayoutParams(new TableRow.LayoutParams(WC,
					FP));
			tv_PAEfficiencyImprove.setTextColor(color_value);
			tv_PAEfficiencyImprove.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_PAEfficiencyImprove);

			// Adds the finished RRU row to the passed layout.
			tablayout.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
	}

	/**
	 * 显示GPS卫星参数信息
	 */
	public void showGpsForHwLInfo(TableLayout tablayout, WirelessGpsVO vo) {
		// showGpsForHwLInfo shows the single GPS reply for the fixed-S_EMSNAME HW requests as
		// fifteen title/value rows, using parallel arrays in the same way as showGpsForBeLInfo.
		int number = tablayout.getChildCount();
		for (int j = number; j >= 0; j--) {
			tablayout.removeView(tablayout.getChildAt(j));
		}
		// Restores the heading that the HW GPS task blanked before calling.
		infoTitle.setVisibility(View.VISIBLE);
		infoTitle.setText("GPS卫星参数信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));

		// Fifteen values in the same order as the fifteen titles below; gpsInfo[i] is shown beside
		// newGpsInfoTitle[i].
		String[] gpsInfo = { vo.getGPSClockNum(), vo.getStarCardStatus(),
				vo.getStarCardType(), vo.getGPSWorkPattern(),
				vo.getPositionHoldingPattern(), vo.getTracksGPSSatellites(),
				vo.getTracksGLONASSSatellites(),
				vo.getTracksBigDipperSatellites(), vo.getLongitude(),
				vo.getLatitude(), vo.getHeight(), vo.getAntennaCoverAngle(),
				vo.getLinkActivedStatus(), vo.getFeederDelay(), vo.getGPSVersion() };

		// Coordinates are in millionths of a degree, so a raw longitude of 120123456 means
		// 120.123456°. Feeder delay is in nanoseconds, and the values are shown unscaled.
		String[] newGpsInfoTitle = { "GPS时钟编号", "星卡状态", "星卡类型", "GPS工作模式",
				"位置保持状态", "跟踪的GPS卫星数目", "跟踪的GLONASS卫星数目", "跟踪的北斗卫星数目",
				"天线经度(1e-6度)", "天线纬度(1e-6度)", "天线高度(米)", "天线掩角(度)",
				"链路激活状态", "馈线时延(纳秒)", "GPS版本号" };

		for (int i = 0; i < newGpsInfoTitle.length; i++) {
			TableRow tb = new TableRow(this);
			TextView tv_title = new TextView(this);
			tv_title.setText(newGpsInfoTitle[i]); // 标题。
			tv_title.setTextSize(size);
			tv_title.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_title);

			TextView tv_value = new TextView(this);
			tv_value.setText("  " + gpsInfo[i]);
			tv_value.setTextSize(size);
			tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			// A fixed width of eleven ems keeps the value column even across the fifteen rows.
			tv_value.setEms(11);
			tv_value.setTextColor(color_value);
			tv_value.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_value);

			tablayout.addView(tb, new TableLayout.LayoutParams(FP, WC));
		}
		// Stretching every column fills the container width with the two-column layout.
		tablayout.setStretchAllColumns(true);
	}

    /**
     * 显示SFP(光功率跟踪)信息
     *
     * @param sfpVO
     */
    public void showSfpInfo(TableLayout info_detail, WirelessSfpVO sfpVO) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            // showSfpInfo clears the layout it is given, then adds 23 title/value rows for the
            // single SFP reply. Rows come from parallel arrays, so sfpInfo[i] is shown next to
            // newSfpInfoTitle[i].
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        // Restores the heading that the SFP task blanked before calling.
        infoTitle.setText("光功率跟踪信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 获取SFP信息
        String[] sfpInfo = new String[]{sfpVO.getCn(), sfpVO.getSrn(),
                sfpVO.getSn(), sfpVO.getModuleId(), sfpVO.getState(),
                sfpVO.getModuleType(), sfpVO.getFactory(),
                sfpVO.getTransModel(), sfpVO.getWaveLength(),
                sfpVO.getTransCodeRate(),
                sfpVO.getTransDistanceSingle_9_1000(),
                sfpVO.getTransDistanceSingle_9_100(),
                sfpVO.getTransDistanceMulti_50_10(),
                sfpVO.getTransDistanceMulti_625_10(), sfpVO.getTemp(),
                sfpVO.getVol(), sfpVO.getCurrent(),
                sfpVO.getTranOpticalPower(), sfpVO.getRecvOpticalPower(),
                sfpVO.getRecvOpticalPowerU(), sfpVO.getRecvOpticalPowerD(),
                sfpVO.getTranOpticalPowerU(), sfpVO.getTranOpticalPowerD()};

        // SFP标题
        String[] newSfpInfoTitle = new String[]{"柜号", "框号", "槽号", "端口号",
                "在位状态", "模块类型", "厂商名称", "传输模式", "波长(纳米)", "传输码速率(100兆比特/秒)",
                "纤心直径为9微米的单模\n光纤的传输距离(千米)", "纤心直径为9微米的单模\n光纤的传输距离(100米)",
                "纤心直径为50微米的多模\n光纤的传输距离(10米)", "纤心直径为62.5微米的多\n模光纤的传输距离(10米)", "温度(0.1℃)",
                "电压(100微伏)", "电流(2微安培)", "发送光功率(0.1微瓦)", "接收光功率(0.1微瓦)",
                "接收功率上限(0.1微瓦)", "接收功率下限(0.1微瓦)", "发送功率上限(0.1微瓦)",
                "发送功率下限(0.1微瓦)"};
        // Raw values are scaled as the titles say: a temperature of 253 under 温度(0.1℃) is 25.3 ℃,
        // and a voltage of 33000 under 电压(100微伏) is 3.3 V.
        for (int i = 0; i < newSfpInfoTitle.length; i++) {
            TableRow tb = new TableRow(this);
            TextView tv_title = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_title.setText(newSfpInfoTitle[i]);
            // Two leading spaces pad each value from its border, as in the other key/value tables.
            tv_value.setText("  " + sfpInfo[i]);
            tv_title.setTextSize(size);
            tv_value.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            // Values are centred only vertically, so they sit at the start edge while the titles
            // are fully centred.
            tv_value.setGravity(Gravity.CENTER_VERTICAL);
            // Fixes each value cell at eleven ems. The titles that contain a line break wrap onto
            // two lines instead of widening their column.
            tv_value.setEms(11);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_value.setTextColor(color_value);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tv_value.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_title);
            tb.addView(tv_value);
            // Each title/value pair forms one row of the layout.
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示VSWR(电压驻波比)信息
     *
     * @param vswrVOList
     */
    public void showVswrInfo(TableLayout info_detail,
                             List<WirelessVswrVO> vswrVOList) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            // showVswrInfo shows the HW VSWR list as seven columns after clearing the layout it is
            // given: base-station name, sector, the three location numbers, channel and VSWR.
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        // Restores the heading that the VSWR task blanked before calling.
        infoTitle.setText("电压驻波比信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 电压驻波比信息标题
        String[] newAlarmInfoTitle = new String[]{"  基站名称 ", " 小区编号 ", " 柜号 ",
                " 框号 ", " 槽号 ", " 发生通道号 ", " 驻波比  "};
        // Seven headers in the same order as the seven getters in the row loop.
        TableRow tb_title = new TableRow(this);
        for (int j = 0; j < newAlarmInfoTitle.length; j++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(newAlarmInfoTitle[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        info_detail.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        // 电压驻波比信息实体
        for (int i = 0; i < vswrVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            TextView tv_btsName = new TextView(this);
            tv_btsName.setText(vswrVOList.get(i).getBtsName());
            tv_btsName.setTextSize(size);
			tv_btsName.setGravity(Gravity.CENTER);
			tv_btsName.setMaxWidth(60);
			tv_btsName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_btsName.setTextColor(color_value);
			tv_btsName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_btsName);
            TextView tv_sectorNo = new TextView(this);
            tv_sectorNo.setText(vswrVOList.get(i).getSectorNo());
            tv_sectorNo.setTextSize(size);
			tv_sectorNo.setGravity(Gravity.CENTER);
			tv_sectorNo.setMaxWidth(60);
			tv_sectorNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sectorNo.setTextColor(color_value);
			tv_sectorNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_sectorNo);

            TextView tv_CN = new TextView(this);
            tv_CN.setText(vswrVOList.get(i).getCn());
            tv_CN.setTextSize(size);
			tv_CN.setGravity(Gravity.CENTER);
			tv_CN.setMaxWidth(60);
			tv_CN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_CN.setTextColor(color_value);
			tv_CN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_CN);
            TextView tv_SRN = new TextView(this);
            tv_SRN.setText(vswrVOList.get(i).getSrn());
            tv_SRN.setTextSize(size);
			tv_SRN.setGravity(Gravity.CENTER);
			tv_SRN.setMaxWidth(60);
			tv_SRN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SRN.setTextColor(color_value);
			tv_SRN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SRN);
            TextView tv_SN = new TextView(this);
            tv_SN.setText(vswrVOList.get(i).getSn());
            tv_SN.setTextSize(size);
			tv_SN.setGravity(Gravity.CENTER);
			tv_SN.setMaxWidth(60);
			tv_SN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SN.setTextColor(color_value);
			tv_SN.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SN);
            TextView tv_sendChannelNo = new TextView(this);
            tv_sendChannelNo.setText(vswrVOList.get(i).getSendChannelNo());
            tv_sendChannelNo.setTextSize(size);
			tv_sendChannelNo.setGravity(Gravity.CENTER);
			tv_sendChannelNo.setMaxWidth(60);
			tv_sendChannelNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_sendChannelNo.setTextColor(color_value);
			tv_sendChannelNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_sendChannelNo);
            TextView tv_SWR = new TextView(this);
            tv_SWR.setText(vswrVOList.get(i).getSwr());
            tv_SWR.setTextSize(size);
			tv_SWR.setGravity(Gravity.CENTER);
			tv_SWR.setMaxWidth(60);
			tv_SWR.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_SWR.setTextColor(color_value);
			tv_SWR.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_SWR);
            // Each row joins the layout after its seventh cell, so it lines up with the header.
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示基站告警信息
     *
     * @param alarmVOList
     */
    public void showAlarmInfo(TableLayout info_detail,
                              List<WirelessBtsAlarmVO> alarmVOList) {
        // 去除info_detail所有子组件
        for (int i = info_detail.getChildCount(); i >= 0; i--) {
            // showAlarmInfo shows the HW alarms for the fixed-S_EMSNAME requests as a
            // thirteen-column table, with the same clear, heading, header row and data rows steps
            // as the other list tables.
            info_detail.removeView(info_detail.getChildAt(i));
        }
        // 显示标题
        infoTitle.setVisibility(View.VISIBLE);
        // Restores the heading that the LTE alarm task blanked before calling.
        infoTitle.setText("基站告警信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));
        // 基站告警标题
        String[] newAlarmInfoTitle = new String[]{" 告警流水号 ", " 告警类型 ",
                " 告警等级 ", " 告警设备 ", " 告警编码 ", " 告警网管分类 ", " 告警同步号 ",
                " 告警名称 ", " 告警开始时间 ", " 告警定位信息 ", "    功能    ", " 附加信息 ",
                " 附加信息1 "};
        // Thirteen headers matching the getters below, ending with 附加信息 and 附加信息1 for the two
        // additional-info fields.
        TableRow tb_title = new TableRow(this);
        for (int j = 0; j < newAlarmInfoTitle.length; j++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(newAlarmInfoTitle[j]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
			tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_title.setTextColor(color_title);
			tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }
        info_detail.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // 基站告警列表实体
        for (int i = 0; i < alarmVOList.size(); i++) {
            TableRow tb = new TableRow(this);
            TextView tv_alarmSerial = new TextView(this);
            tv_alarmSerial.setText(alarmVOList.get(i).getAlarmSerial());
            tv_alarmSerial.setTextSize(size);
			tv_alarmSerial.setGravity(Gravity.CENTER);
			tv_alarmSerial.setMaxWidth(60);
			tv_alarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmSerial.setTextColor(color_value);
			tv_alarmSerial.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmSerial);
            TextView tv_alarmType = new TextView(this);
            tv_alarmType.setText(alarmVOList.get(i).getAlarmType());
            tv_alarmType.setTextSize(size);
			tv_alarmType.setGravity(Gravity.CENTER);
			tv_alarmType.setMaxWidth(60);
			tv_alarmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmType.setTextColor(color_value);
			tv_alarmType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmType);

            TextView tv_alarmLevel = new TextView(this);
            tv_alarmLevel.setText(alarmVOList.get(i).getAlarmLevel());
            tv_alarmLevel.setTextSize(size);
			tv_alarmLevel.setGravity(Gravity.CENTER);
			tv_alarmLevel.setMaxWidth(60);
			tv_alarmLevel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmLevel.setTextColor(color_value);
			tv_alarmLevel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmLevel);
            TextView tv_alarmDevice = new TextView(this);
            tv_alarmDevice.setText(alarmVOList.get(i).getAlarmDevice());
            tv_alarmDevice.setTextSize(size);
			tv_alarmDevice.setGravity(Gravity.CENTER);
			tv_alarmDevice.setMaxWidth(60);
			tv_alarmDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmDevice.setTextColor(color_value);
			tv_alarmDevice.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmDevice);
            TextView tv_alarmNum = new TextView(this);
            tv_alarmNum.setText(alarmVOList.get(i).getAlarmNum());
            tv_alarmNum.setTextSize(size);
			tv_alarmNum.setGravity(Gravity.CENTER);
			tv_alarmNum.setMaxWidth(60);
			tv_alarmNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmNum.setTextColor(color_value);
			tv_alarmNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmNum);
            TextView tv_appType = new TextView(this);
            tv_appType.setText(alarmVOList.get(i).getAppType());
            tv_appType.setTextSize(size);
			tv_appType.setGravity(Gravity.CENTER);
			tv_appType.setMaxWidth(60);
			tv_appType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_appType.setTextColor(color_value);
			tv_appType.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_appType);
            TextView tv_synAlarmNum = new TextView(this);
            tv_synAlarmNum.setText(alarmVOList.get(i).getSynAlarmNum());
            tv_synAlarmNum.setTextSize(size);
			tv_synAlarmNum.setGravity(Gravity.CENTER);
			tv_synAlarmNum.setMaxWidth(60);
			tv_synAlarmNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_synAlarmNum.setTextColor(color_value);
			tv_synAlarmNum.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_synAlarmNum);
            TextView tv_alarmName = new TextView(this);
            tv_alarmName.setText(alarmVOList.get(i).getAlarmName());
            tv_alarmName.setTextSize(size);
			tv_alarmName.setGravity(Gravity.CENTER);
			tv_alarmName.setMaxWidth(60);
			tv_alarmName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmName.setTextColor(color_value);
			tv_alarmName.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmName);
            TextView tv_alarmStartTim = new TextView(this);
            tv_alarmStartTim.setText(alarmVOList.get(i).getAlarmStartTim());
            tv_alarmStartTim.setTextSize(size);
			tv_alarmStartTim.setGravity(Gravity.CENTER);
			tv_alarmStartTim.setMaxWidth(60);
			tv_alarmStartTim.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmStartTim.setTextColor(color_value);
			tv_alarmStartTim.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_alarmStartTim);
            TextView tv_Loc = new TextView(this);
            tv_Loc.setText(alarmVOList.get(i).getLoc());
            tv_Loc.setTextSize(size);
			tv_Loc.setGravity(Gravity.CENTER);
			tv_Loc.setMaxWidth(60);
			tv_Loc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_Loc.setTextColor(color_value);
			tv_Loc.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_Loc);
            // getFunction fills the 功能 column, whose header is padded to stay readable when values
            // are short.
            TextView tv_function = new TextView(this);
            tv_function.setText(alarmVOList.get(i).getFunction());
            tv_function.setTextSize(size);
			tv_function.setGravity(Gravity.CENTER);
			tv_function.setMaxWidth(60);
			tv_function.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_function.setTextColor(color_value);
			tv_function.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_function);
            TextView tv_addInfo = new TextView(this);
            tv_addInfo.setText(alarmVOList.get(i).getAddInfo());
            tv_addInfo.setTextSize(size);
			tv_addInfo.setGravity(Gravity.CENTER);
			tv_addInfo.setMaxWidth(60);
			tv_addInfo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_addInfo.setTextColor(color_value);
			tv_addInfo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_addInfo);
            TextView tv_addInfo1 = new TextView(this);
            tv_addInfo1.setText(alarmVOList.get(i).getAddInfo1());
            tv_addInfo1.setTextSize(size);
			tv_addInfo1.setGravity(Gravity.CENTER);
			tv_addInfo1.setMaxWidth(60);
			tv_addInfo1.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_addInfo1.setTextColor(color_value);
			tv_addInfo1.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_addInfo1);
            // Adds the row once its thirteen cells are in place.
            info_detail.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }								//告警信息的title标题

	/**
	 * 展示基站告警信息
	 */
	public void showBstAlarm(TableLayout information,List<WirelessBtsAlarmVO> wirelessBtsAlarmVOInfo,String alarmTitle){
		//清空之前的数据
		int index = information.getChildCount();
        // showBstAlarm shows the BTS/BSC-side alarm list in eleven columns. It clears the layout,
        // builds the header cell by cell and adds one row per alarm. The alarmTitle argument is
        // the side prefix chosen by WirelessBtsAlarmAsyTask.
        for (int i = index; i >= 0; i--) {
        	information.removeView(information.getChildAt(i));
        }
        
		//设置标题
		infoTitle.setVisibility(View.VISIBLE);
		// The prefix joins the fixed suffix: 基站侧 becomes 基站侧告警信息：. An empty prefix leaves just
		// 告警信息：.
		infoTitle.setText(alarmTitle+"告警信息：");
		infoTitle.setTextSize(14);
		infoTitle.setTextColor(getResources().getColor(R.color.white));
	    //设置基站告警信息标题
		TableRow tb_title=new TableRow(this);
		// The header cells are written out one by one rather than from an array; their order must
		// match the eleven getters in the row loop.
		TextView tv_alarmSerial_title=new TextView(this);
		tv_alarmSerial_title.setText("告警流水号  ");
		tv_alarmSerial_title.setTextSize(size);
		tv_alarmSerial_title.setGravity(Gravity.CENTER);
		tv_alarmSerial_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmSerial_title.setTextColor(color_title);
		tv_alarmSerial_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmSerial_title);
		
		TextView tv_alarmType_title=new TextView(this);
		tv_alarmType_title.setText("告警类型  ");
		tv_alarmType_title.setTextSize(size);
		tv_alarmType_title.setGravity(Gravity.CENTER);
		tv_alarmType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmType_title.setTextColor(color_title);
		tv_alarmType_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmType_title);
		
		TextView tv_alarmLevel_title=new TextView(this);
		tv_alarmLevel_title.setText("告警等级  ");
		tv_alarmLevel_title.setTextSize(size);
		tv_alarmLevel_title.setGravity(Gravity.CENTER);
		tv_alarmLevel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmLevel_title.setTextColor(color_title);
		tv_alarmLevel_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmLevel_title);
		
		TextView tv_alarmDevice_title=new TextView(this);
		tv_alarmDevice_title.setText("告警设备  ");
		tv_alarmDevice_title.setTextSize(size);
		tv_alarmDevice_title.setGravity(Gravity.CENTER);
		tv_alarmDevice_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmDevice_title.setTextColor(color_title);
		tv_alarmDevice_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmDevice_title);
		
		TextView tv_alarmNum_title=new TextView(this);
		tv_alarmNum_title.setText("告警编码  ");
		tv_alarmNum_title.setTextSize(size);
		tv_alarmNum_title.setGravity(Gravity.CENTER);
		tv_alarmNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmNum_title.setTextColor(color_title);
		tv_alarmNum_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmNum_title);
	
		TextView tv_appType_title=new TextView(this);
		tv_appType_title.setText("告警网管分类  ");
		tv_appType_title.setTextSize(size);
		tv_appType_title.setGravity(Gravity.CENTER);
		tv_appType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_appType_title.setTextColor(color_title);
		tv_appType_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_appType_title);
		
		TextView tv_alarmName_title=new TextView(this);
		tv_alarmName_title.setText("告警名称  ");
		tv_alarmName_title.setTextSize(size);
		tv_alarmName_title.setGravity(Gravity.CENTER);
		tv_alarmName_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmName_title.setTextColor(color_title);
		tv_alarmName_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmName_title);
		
		TextView tv_alarmStartTim_title=new TextView(this);
		tv_alarmStartTim_title.setText("告警开始时间  ");
		tv_alarmStartTim_title.setTextSize(size);
		tv_alarmStartTim_title.setGravity(Gravity.CENTER);
		tv_alarmStartTim_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_alarmStartTim_title.setTextColor(color_title);
		tv_alarmStartTim_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_alarmStartTim_title);
		
		TextView tv_Loc_title=new TextView(this);
		tv_Loc_title.setText("告警定位信息  ");
		tv_Loc_title.setTextSize(size);
		tv_Loc_title.setGravity(Gravity.CENTER);
		tv_Loc_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_Loc_title.setTextColor(color_title);
		tv_Loc_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_Loc_title);
		
		TextView tv_recoverStatus_title=new TextView(this);
		tv_recoverStatus_title.setText("恢复状态  ");
		tv_recoverStatus_title.setTextSize(size);
		tv_recoverStatus_title.setGravity(Gravity.CENTER);
		tv_recoverStatus_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_recoverStatus_title.setTextColor(color_title);
		tv_recoverStatus_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_recoverStatus_title);
		
		TextView tv_confirmStatus_title=new TextView(this);
		tv_confirmStatus_title.setText("确认状态  ");
		tv_confirmStatus_title.setTextSize(size);
		tv_confirmStatus_title.setGravity(Gravity.CENTER);
		tv_confirmStatus_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
		tv_confirmStatus_title.setTextColor(color_title);
		tv_confirmStatus_title.setBackgroundResource(R.drawable.shapee);
		tb_title.addView(tv_confirmStatus_title);
		// The header row joins the layout first, ahead of the alarm rows.
		information.addView(tb_title,new TableLayout.LayoutParams(FP, WC));
		//设置基站告警信息值
		for(int i=0;i<wirelessBtsAlarmVOInfo.size();i++){
			// Each alarm object becomes one row of eleven cells, from the serial number to the
			// confirm status.
			TableRow tb=new TableRow(this);
			//获取告警流水号字段的值
			TextView tv_alarmSerial=new TextView(this);
			tv_alarmSerial.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmSerial());
			tv_alarmSerial.setTextSize(size);
			tv_alarmSerial.setGravity(Gravity.CENTER);
			tv_alarmSerial.setMaxWidth(60);
			tv_alarmSerial.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmSerial.setTextColor(color_value);
			tv_alarmSerial.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmSerial);
			//获取告警类型字段的值
			TextView tv_alarmType=new TextView(this);
			tv_alarmType.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmType());
			tv_alarmType.setTextSize(size);
			tv_alarmType.setGravity(Gravity.CENTER);
			tv_alarmType.setMaxWidth(60);
			tv_alarmType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmType.setTextColor(color_value);
			tv_alarmType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmType);
			//获取告警等级字段的值
			TextView tv_alarmLevel=new TextView(this);
			tv_alarmLevel.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmLevel());
			tv_alarmLevel.setTextSize(size);
			tv_alarmLevel.setGravity(Gravity.CENTER);
			tv_alarmLevel.setMaxWidth(60);
			tv_alarmLevel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmLevel.setTextColor(color_value);
			tv_alarmLevel.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmLevel);
			//获取告警设备字段的值
			TextView tv_alarmDevice=new TextView(this);
			tv_alarmDevice.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmDevice());
			tv_alarmDevice.setTextSize(size);
			tv_alarmDevice.setGravity(Gravity.CENTER);
			tv_alarmDevice.setMaxWidth(60);
			tv_alarmDevice.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmDevice.setTextColor(color_value);
			tv_alarmDevice.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmDevice);
			//获取告警编码字段的值
			TextView tv_alarmNum=new TextView(this);
			tv_alarmNum.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmNum());
			tv_alarmNum.setTextSize(size);
			tv_alarmNum.setGravity(Gravity.CENTER);
			tv_alarmNum.setMaxWidth(60);
			tv_alarmNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmNum.setTextColor(color_value);
			tv_alarmNum.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmNum);
			//获取告警网管分类字段的值
			TextView tv_appType=new TextView(this);
			tv_appType.setText(wirelessBtsAlarmVOInfo.get(i).getAppType());
			tv_appType.setTextSize(size);
			tv_appType.setGravity(Gravity.CENTER);
			tv_appType.setMaxWidth(60);
			tv_appType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_appType.setTextColor(color_value);
			tv_appType.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_appType);
			//获取告警名称字段的值
			TextView tv_alarmName=new TextView(this);
			tv_alarmName.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmName());
			tv_alarmName.setTextSize(size);
			tv_alarmName.setGravity(Gravity.CENTER);
			tv_alarmName.setMaxWidth(60);
			tv_alarmName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmName.setTextColor(color_value);
			tv_alarmName.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmName);
			//获取告警开始时间字段的值
			TextView tv_alarmStartTim=new TextView(this);
			tv_alarmStartTim.setText(wirelessBtsAlarmVOInfo.get(i).getAlarmStartTim());
			tv_alarmStartTim.setTextSize(size);
			tv_alarmStartTim.setGravity(Gravity.CENTER);
			tv_alarmStartTim.setMaxWidth(60);
			tv_alarmStartTim.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_alarmStartTim.setTextColor(color_value);
			tv_alarmStartTim.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_alarmStartTim);
			//获取告警定位信息字段的值
			TextView tv_Loc=new TextView(this);
			tv_Loc.setText(wirelessBtsAlarmVOInfo.get(i).getLoc());
			tv_Loc.setTextSize(size);
			tv_Loc.setGravity(Gravity.CENTER);
			tv_Loc.setMaxWidth(60);
			tv_Loc.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_Loc.setTextColor(color_value);
			tv_Loc.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_Loc);
			//获取恢复状态字段的值
			TextView tv_recoverStatus=new TextView(this);
			// Recovery status is shown only in this table; the other alarm tables have no such
			// column.
			tv_recoverStatus.setText(wirelessBtsAlarmVOInfo.get(i).getRecoverStatus());
			tv_recoverStatus.setTextSize(size);
			tv_recoverStatus.setGravity(Gravity.CENTER);
			tv_recoverStatus.setMaxWidth(60);
			tv_recoverStatus.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_recoverStatus.setTextColor(color_value);
			tv_recoverStatus.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_recoverStatus);
			//获取确认状态字段的值
			TextView tv_confirmStatus=new TextView(this);
			tv_confirmStatus.setText(wirelessBtsAlarmVOInfo.get(i).getConfirmStatus());
			tv_confirmStatus.setTextSize(size);
			tv_confirmStatus.setGravity(Gravity.CENTER);
			tv_confirmStatus.setMaxWidth(60);
			tv_confirmStatus.setLayoutParams(new TableRow.LayoutParams(WC, FP));
			tv_confirmStatus.setTextColor(color_value);
			tv_confirmStatus.setBackgroundResource(R.drawable.shapee);
			tb.addView(tv_confirmStatus);
			// Adds the finished row under the header.
			information.addView(tb,new TableLayout.LayoutParams(FP, WC));
		}
	}

    /**
     * Shows the HW RSSI query results as ten columns: time, TRM id, then channel, average, peak
     * and over-threshold ratio for receive paths A and B. It clears the layout first, and its
     * value cells have no width cap, so long values widen their columns instead of wrapping.
     */
    public void showRssiQueryInfo(TableLayout show_list,
            List<WirelessRSSIVO> wirelessRSSIVOlist) {
        int chidren = show_list.getChildCount();
        for (int i = chidren; i >= 0; i--) {
            show_list.removeView(show_list.getChildAt(i));
        }

        // Restores the heading. Unlike the other tasks, the RSSI task blanks it only after a
        // successful status.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("RSSI跟踪信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // 创建标题行
        TableRow tb_title = new TableRow(this);

        TextView tv_time_title = new TextView(this);
        tv_time_title.setText("时间");
        tv_time_title.setTextSize(size);
        tv_time_title.setGravity(Gravity.CENTER);
        tv_time_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_time_title.setTextColor(color_title);
        tv_time_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_time_title);

        TextView tv_trmId_title = new TextView(this);
        tv_trmId_title.setText("TRM板编号");
        tv_trmId_title.setTextSize(size);
        tv_trmId_title.setGravity(Gravity.CENTER);
        tv_trmId_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_trmId_title.setTextColor(color_title);
        tv_trmId_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_trmId_title);

        TextView tv_rxA_channel_title = new TextView(this);
        tv_rxA_channel_title.setText("接收通道A信道");
        tv_rxA_channel_title.setTextSize(size);
        tv_rxA_channel_title.setGravity(Gravity.CENTER);
        tv_rxA_channel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_channel_title.setTextColor(color_title);
        tv_rxA_channel_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_channel_title);

        TextView tv_rxA_avg_title = new TextView(this);
        tv_rxA_avg_title.setText("通道A RSSI均值");
        tv_rxA_avg_title.setTextSize(size);
        tv_rxA_avg_title.setGravity(Gravity.CENTER);
        tv_rxA_avg_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_avg_title.setTextColor(color_title);
        tv_rxA_avg_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_avg_title);

        TextView tv_rxA_peak_title = new TextView(this);
        tv_rxA_peak_title.setText("通道A RSSI峰值");
        tv_rxA_peak_title.setTextSize(size);
        tv_rxA_peak_title.setGravity(Gravity.CENTER);
        tv_rxA_peak_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_peak_title.setTextColor(color_title);
        tv_rxA_peak_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_peak_title);

        TextView tv_rxA_ration_title = new TextView(this);
        tv_rxA_ration_title.setText("通道A超过门限值比率");
        tv_rxA_ration_title.setTextSize(size);
        tv_rxA_ration_title.setGravity(Gravity.CENTER);
        tv_rxA_ration_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxA_ration_title.setTextColor(color_title);
        tv_rxA_ration_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxA_ration_title);

        TextView tv_rxB_channel_title = new TextView(this);
        tv_rxB_channel_title.setText("接收通道B信道");
        tv_rxB_channel_title.setTextSize(size);
        tv_rxB_channel_title.setGravity(Gravity.CENTER);
        tv_rxB_channel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_channel_title.setTextColor(color_title);
        tv_rxB_channel_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_channel_title);

        TextView tv_rxB_avg_title = new TextView(this);
        tv_rxB_avg_title.setText("通道B RSSI均值");
        tv_rxB_avg_title.setTextSize(size);
        tv_rxB_avg_title.setGravity(Gravity.CENTER);
        tv_rxB_avg_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_avg_title.setTextColor(color_title);
        tv_rxB_avg_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_avg_title);

        TextView tv_rxB_peak_title = new TextView(this);
        tv_rxB_peak_title.setText("通道B RSSI峰值");
        tv_rxB_peak_title.setTextSize(size);
        tv_rxB_peak_title.setGravity(Gravity.CENTER);
        tv_rxB_peak_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_peak_title.setTextColor(color_title);
        tv_rxB_peak_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_peak_title);

        TextView tv_rxB_ration_title = new TextView(this);
        tv_rxB_ration_title.setText("通道B超过门限值比率");
        tv_rxB_ration_title.setTextSize(size);
        tv_rxB_ration_title.setGravity(Gravity.CENTER);
        tv_rxB_ration_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_rxB_ration_title.setTextColor(color_title);
        tv_rxB_ration_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_rxB_ration_title);

        // The header row, built cell by cell, goes in before the data rows.
        show_list.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // 创建列内容
        for (int i = 0; i < wirelessRSSIVOlist.size(); i++) {
            // One row per RSSI record, in the order the reply gave them.
            TableRow tb = new TableRow(this);

            TextView tv_time = new TextView(this);
            tv_time.setText(wirelessRSSIVOlist.get(i).getTime());
            tv_time.setTextSize(size);
            tv_time.setGravity(Gravity.CENTER);
            // No setMaxWidth here, unlike most tables, so a long time stamp stays on one line and
            // widens its column.
            tv_time.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_time.setTextColor(color_value);
            tv_time.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_time);

            TextView tv_trmId = new TextView(this);
            tv_trmId.setText(wirelessRSSIVOlist.get(i).getTrmId());
            tv_trmId.setTextSize(size);
            tv_trmId.setGravity(Gravity.CENTER);
            tv_trmId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_trmId.setTextColor(color_value);
            tv_trmId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_trmId);

            TextView tv_rxA_channel = new TextView(this);
            tv_rxA_channel.setText(wirelessRSSIVOlist.get(i).getRxA_channel());
            tv_rxA_channel.setTextSize(size);
            tv_rxA_channel.setGravity(Gravity.CENTER);
            tv_rxA_channel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_channel.setTextColor(color_value);
            tv_rxA_channel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_channel);

            TextView tv_rxA_avg = new TextView(this);
            tv_rxA_avg.setText(wirelessRSSIVOlist.get(i).getRxA_avg());
            tv_rxA_avg.setTextSize(size);
            tv_rxA_avg.setGravity(Gravity.CENTER);
            tv_rxA_avg.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_avg.setTextColor(color_value);
            tv_rxA_avg.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_avg);

            TextView tv_rxA_peak = new TextView(this);
            tv_rxA_peak.setText(wirelessRSSIVOlist.get(i).getRxA_peak());
            tv_rxA_peak.setTextSize(size);
            tv_rxA_peak.setGravity(Gravity.CENTER);
            tv_rxA_peak.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_peak.setTextColor(color_value);
            tv_rxA_peak.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_peak);

            TextView tv_rxA_ration = new TextView(this);
            tv_rxA_ration.setText(wirelessRSSIVOlist.get(i).getRxA_ration());
            tv_rxA_ration.setTextSize(size);
            tv_rxA_ration.setGravity(Gravity.CENTER);
            tv_rxA_ration.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxA_ration.setTextColor(color_value);
            tv_rxA_ration.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxA_ration);

            TextView tv_rxB_channel = new TextView(this);
            tv_rxB_channel.setText(wirelessRSSIVOlist.get(i).getRxB_channel());
            tv_rxB_channel.setTextSize(size);
            tv_rxB_channel.setGravity(Gravity.CENTER);
            tv_rxB_channel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_channel.setTextColor(color_value);
            tv_rxB_channel.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_channel);

            TextView tv_rxB_avg = new TextView(this);
            tv_rxB_avg.setText(wirelessRSSIVOlist.get(i).getRxB_avg());
            tv_rxB_avg.setTextSize(size);
            tv_rxB_avg.setGravity(Gravity.CENTER);
            tv_rxB_avg.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_avg.setTextColor(color_value);
            tv_rxB_avg.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_avg);

            TextView tv_rxB_peak = new TextView(this);
            tv_rxB_peak.setText(wirelessRSSIVOlist.get(i).getRxB_peak());
            tv_rxB_peak.setTextSize(size);
            tv_rxB_peak.setGravity(Gravity.CENTER);
            tv_rxB_peak.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_peak.setTextColor(color_value);
            tv_rxB_peak.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_peak);

            TextView tv_rxB_ration = new TextView(this);
            tv_rxB_ration.setText(wirelessRSSIVOlist.get(i).getRxB_ration());
            tv_rxB_ration.setTextSize(size);
            tv_rxB_ration.setGravity(Gravity.CENTER);
            tv_rxB_ration.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_rxB_ration.setTextColor(color_value);
            tv_rxB_ration.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_rxB_ration);

            // Adds the completed ten-cell row.
            show_list.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    // Clears the container and fills it with one title/value row per GPS parameter.
    public void showGpsInfo(TableLayout container, WirelessGpsVO gpsVO) {
        // Clears the layout the GPS task gives, counting down from getChildCount() like the other
        // show methods.
        int index = container.getChildCount();
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }

        // Restores the heading that WirelessGpsAsyTask blanked before calling.
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText("GPS卫星参数信息：");
        infoTitle.setTextSize(14);
        infoTitle.setTextColor(getResources().getColor(R.color.white));

        // Each parameter gets its own two-cell row with a title and a value, nineteen rows in all
        // from station name to BeiDou satellite count.
        TableRow tb_btsName_title = new TableRow(this);
        TextView tv_btsName_title = new TextView(this);
        tv_btsName_title.setText("基站名称");
        tv_btsName_title.setTextSize(size);
        tv_btsName_title.setGravity(Gravity.CENTER);
        tv_btsName_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsName_title.setTextColor(color_title);
        tv_btsName_title.setBackgroundResource(R.drawable.shapee);
        tb_btsName_title.addView(tv_btsName_title);

        TextView tv_btsName = new TextView(this);
        // Value cells here have no leading spaces, ems width or gravity, unlike the array-based
        // GPS tables, so they size to their text.
        tv_btsName.setText(gpsVO.getBtsName());
        tv_btsName.setTextSize(size);
        tv_btsName.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsName.setTextColor(color_value);
        tv_btsName.setBackgroundResource(R.drawable.shapee);
        tb_btsName_title.addView(tv_btsName);
        // Each title/value row is added as soon as it is built, so rows appear in the order
        // written here.
        container.addView(tb_btsName_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_btsNum_title = new TableRow(this);
        TextView tv_btsNum_title = new TextView(this);
        tv_btsNum_title.setText("基站编号");
        tv_btsNum_title.setTextSize(size);
        tv_btsNum_title.setGravity(Gravity.CENTER);
        tv_btsNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsNum_title.setTextColor(color_title);
        tv_btsNum_title.setBackgroundResource(R.drawable.shapee);
        tb_btsNum_title.addView(tv_btsNum_title);

        TextView tv_btsNum = new TextView(this);
        tv_btsNum.setText(gpsVO.getBtsNum());
        tv_btsNum.setTextSize(size);
        tv_btsNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_btsNum.setTextColor(color_value);
        tv_btsNum.setBackgroundResource(R.drawable.shapee);
        tb_btsNum_title.addView(tv_btsNum);
        container.addView(tb_btsNum_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_brdType_title = new TableRow(this);
        TextView tv_brdType_title = new TextView(this);
        tv_brdType_title.setText("单板类型");
        tv_brdType_title.setTextSize(size);
        tv_brdType_title.setGravity(Gravity.CENTER);
        tv_brdType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdType_title.setTextColor(color_title);
        tv_brdType_title.setBackgroundResource(R.drawable.shapee);
        tb_brdType_title.addView(tv_brdType_title);

        TextView tv_brdType = new TextView(this);
        tv_brdType.setText(gpsVO.getBrdType());
        tv_brdType.setTextSize(size);
        tv_brdType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdType.setTextColor(color_value);
        tv_brdType.setBackgroundResource(R.drawable.shapee);
        tb_brdType_title.addView(tv_brdType);
        container.addView(tb_brdType_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_brdNum_title = new TableRow(this);
        TextView tv_brdNum_title = new TextView(this);
        tv_brdNum_title.setText("单板编号");
        tv_brdNum_title.setTextSize(size);
        tv_brdNum_title.setGravity(Gravity.CENTER);
        tv_brdNum_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdNum_title.setTextColor(color_title);
        tv_brdNum_title.setBackgroundResource(R.drawable.shapee);
        tb_brdNum_title.addView(tv_brdNum_title);

        TextView tv_brdNum = new TextView(this);
        tv_brdNum.setText(gpsVO.getBrdNum());
        tv_brdNum.setTextSize(size);
        tv_brdNum.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_brdNum.setTextColor(color_value);
        tv_brdNum.setBackgroundResource(R.drawable.shapee);
        tb_brdNum_title.addView(tv_brdNum);
        container.addView(tb_brdNum_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_clockReferenceSource_title = new TableRow(this);
        TextView tv_clockReferenceSource_title = new TextView(this);
        tv_clockReferenceSource_title.setText("时钟参考源");
        tv_clockReferenceSource_title.setTextSize(size);
        tv_clockReferenceSource_title.setGravity(Gravity.CENTER);
        tv_clockReferenceSource_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_clockReferenceSource_title.setTextColor(color_title);
        tv_clockReferenceSource_title.setBackgroundResource(R.drawable.shapee);
        tb_clockReferenceSource_title.addView(tv_clockReferenceSource_title);

        TextView tv_clockReferenceSource = new TextView(this);
        tv_clockReferenceSource.setText(gpsVO.getClockReferenceSource());
        tv_clockReferenceSource.setTextSize(size);
        tv_clockReferenceSource.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_clockReferenceSource.setTextColor(color_value);
        tv_clockReferenceSource.setBackgroundResource(R.drawable.shapee);
        tb_clockReferenceSource_title.addView(tv_clockReferenceSource);
        container.addView(tb_clockReferenceSource_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_softwareLocked_title = new TableRow(this);
        TextView tv_softwareLocked_title = new TextView(this);
        tv_softwareLocked_title.setText("软件锁相环状态");
        tv_softwareLocked_title.setTextSize(size);
        tv_softwareLocked_title.setGravity(Gravity.CENTER);
        tv_softwareLocked_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_softwareLocked_title.setTextColor(color_title);
        tv_softwareLocked_title.setBackgroundResource(R.drawable.shapee);
        tb_softwareLocked_title.addView(tv_softwareLocked_title);

        TextView tv_softwareLocked = new TextView(this);
        tv_softwareLocked.setText(gpsVO.getSoftwareLocked());
        tv_softwareLocked.setTextSize(size);
        tv_softwareLocked.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_softwareLocked.setTextColor(color_value);
        tv_softwareLocked.setBackgroundResource(R.drawable.shapee);
        tb_softwareLocked_title.addView(tv_softwareLocked);
        container.addView(tb_softwareLocked_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_UTC_title = new TableRow(this);
        TextView tv_UTC_title = new TextView(this);
        tv_UTC_title.setText("当前UTC闰秒数");
        tv_UTC_title.setTextSize(size);
        tv_UTC_title.setGravity(Gravity.CENTER);
        tv_UTC_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_UTC_title.setTextColor(color_title);
        tv_UTC_title.setBackgroundResource(R.drawable.shapee);
        tb_UTC_title.addView(tv_UTC_title);

        TextView tv_UTC = new TextView(this);
        tv_UTC.setText(gpsVO.getUTC());
        tv_UTC.setTextSize(size);
        tv_UTC.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_UTC.setTextColor(color_value);
        tv_UTC.setBackgroundResource(R.drawable.shapee);
        tb_UTC_title.addView(tv_UTC);
        container.addView(tb_UTC_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_timeFormat_title = new TableRow(this);
        TextView tv_timeFormat_title = new TextView(this);
        tv_timeFormat_title.setText("时间制式");
        tv_timeFormat_title.setTextSize(size);
        tv_timeFormat_title.setGravity(Gravity.CENTER);
        tv_timeFormat_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_timeFormat_title.setTextColor(color_title);
        tv_timeFormat_title.setBackgroundResource(R.drawable.shapee);
        tb_timeFormat_title.addView(tv_timeFormat_title);

        TextView tv_timeFormat = new TextView(this);
        tv_timeFormat.setText(gpsVO.getTimeFormat());
        tv_timeFormat.setTextSize(size);
        tv_timeFormat.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_timeFormat.setTextColor(color_value);
        tv_timeFormat.setBackgroundResource(R.drawable.shapee);
        tb_timeFormat_title.addView(tv_timeFormat);
        container.addView(tb_timeFormat_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_longitude_title = new TableRow(this);
        TextView tv_longitude_title = new TextView(this);
        tv_longitude_title.setText("经度");
        tv_longitude_title.setTextSize(size);
        tv_longitude_title.setGravity(Gravity.CENTER);
        tv_longitude_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_longitude_title.setTextColor(color_title);
        tv_longitude_title.setBackgroundResource(R.drawable.shapee);
        tb_longitude_title.addView(tv_longitude_title);

        TextView tv_longitude = new TextView(this);
        // Longitude and latitude are shown as received; no unit is given in their titles.
        tv_longitude.setText(gpsVO.getLongitude());
        tv_longitude.setTextSize(size);
        tv_longitude.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_longitude.setTextColor(color_value);
        tv_longitude.setBackgroundResource(R.drawable.shapee);
        tb_longitude_title.addView(tv_longitude);
        container.addView(tb_longitude_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_latitude_title = new TableRow(this);
        TextView tv_latitude_title = new TextView(this);
        tv_latitude_title.setText("纬度");
        tv_latitude_title.setTextSize(size);
        tv_latitude_title.setGravity(Gravity.CENTER);
        tv_latitude_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_latitude_title.setTextColor(color_title);
        tv_latitude_title.setBackgroundResource(R.drawable.shapee);
        tb_latitude_title.addView(tv_latitude_title);

        TextView tv_latitude = new TextView(this);
        tv_latitude.setText(gpsVO.getLatitude());
        tv_latitude.setTextSize(size);
        tv_latitude.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_latitude.setTextColor(color_value);
        tv_latitude.setBackgroundResource(R.drawable.shapee);
        tb_latitude_title.addView(tv_latitude);
        container.addView(tb_latitude_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_height_title = new TableRow(this);
        TextView tv_height_title = new TextView(this);
        tv_height_title.setText("高度");
        tv_height_title.setTextSize(size);
        tv_height_title.setGravity(Gravity.CENTER);
        tv_height_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_height_title.setTextColor(color_title);
        tv_height_title.setBackgroundResource(R.drawable.shapee);
        tb_height_title.addView(tv_height_title);

        TextView tv_height = new TextView(this);
        tv_height.setText(gpsVO.getHeight());
        tv_height.setTextSize(size);
        tv_height.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_height.setTextColor(color_value);
        tv_height.setBackgroundResource(R.drawable.shapee);
        tb_height_title.addView(tv_height);
        container.addView(tb_height_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_priority_title = new TableRow(this);
        TextView tv_priority_title = new TextView(this);
        tv_priority_title.setText("优先级");
        tv_priority_title.setTextSize(size);
        tv_priority_title.setGravity(Gravity.CENTER);
        tv_priority_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_priority_title.setTextColor(color_title);
        tv_priority_title.setBackgroundResource(R.drawable.shapee);
        tb_priority_title.addView(tv_priority_title);

        TextView tv_priority = new TextView(this);
        tv_priority.setText(gpsVO.getPriority());
        tv_priority.setTextSize(size);
        tv_priority.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_priority.setTextColor(color_value);
        tv_priority.setBackgroundResource(R.drawable.shapee);
        tb_priority_title.addView(tv_priority);
        container.addView(tb_priority_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardModel_title = new TableRow(this);
        TextView tv_starCardModel_title = new TextView(this);
        tv_starCardModel_title.setText("星卡型号");
        tv_starCardModel_title.setTextSize(size);
        tv_starCardModel_title.setGravity(Gravity.CENTER);
        tv_starCardModel_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardModel_title.setTextColor(color_title);
        tv_starCardModel_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardModel_title.addView(tv_starCardModel_title);

        TextView tv_starCardModel = new TextView(this);
        tv_starCardModel.setText(gpsVO.getStarCardModel());
        tv_starCardModel.setTextSize(size);
        tv_starCardModel.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardModel.setTextColor(color_value);
        tv_starCardModel.setBackgroundResource(R.drawable.shapee);
        tb_starCardModel_title.addView(tv_starCardModel);
        container.addView(tb_starCardModel_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardType_title = new TableRow(this);
        TextView tv_starCardType_title = new TextView(this);
        tv_starCardType_title.setText("星卡类型");
        tv_starCardType_title.setTextSize(size);
        tv_starCardType_title.setGravity(Gravity.CENTER);
        tv_starCardType_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardType_title.setTextColor(color_title);
        tv_starCardType_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardType_title.addView(tv_starCardType_title);

        TextView tv_starCardType = new TextView(this);
        tv_starCardType.setText(gpsVO.getStarCardType());
        tv_starCardType.setTextSize(size);
        tv_starCardType.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardType.setTextColor(color_value);
        tv_starCardType.setBackgroundResource(R.drawable.shapee);
        tb_starCardType_title.addView(tv_starCardType);
        container.addView(tb_starCardType_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_starCardPattern_title = new TableRow(this);
        TextView tv_starCardPattern_title = new TextView(this);
        tv_starCardPattern_title.setText("星卡模式");
        tv_starCardPattern_title.setTextSize(size);
        tv_starCardPattern_title.setGravity(Gravity.CENTER);
        tv_starCardPattern_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardPattern_title.setTextColor(color_title);
        tv_starCardPattern_title.setBackgroundResource(R.drawable.shapee);
        tb_starCardPattern_title.addView(tv_starCardPattern_title);

        TextView tv_starCardPattern = new TextView(this);
        tv_starCardPattern.setText(gpsVO.getStarCardPattern());
        tv_starCardPattern.setTextSize(size);
        tv_starCardPattern.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_starCardPattern.setTextColor(color_value);
        tv_starCardPattern.setBackgroundResource(R.drawable.shapee);
        tb_starCardPattern_title.addView(tv_starCardPattern);
        container.addView(tb_starCardPattern_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_positionHoldingPattern_title = new TableRow(this);
        TextView tv_positionHoldingPattern_title = new TextView(this);
        tv_positionHoldingPattern_title.setText("位置保持模式");
        tv_positionHoldingPattern_title.setTextSize(size);
        tv_positionHoldingPattern_title.setGravity(Gravity.CENTER);
        tv_positionHoldingPattern_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_positionHoldingPattern_title.setTextColor(color_title);
        tv_positionHoldingPattern_title.setBackgroundResource(R.drawable.shapee);
        tb_positionHoldingPattern_title.addView(tv_positionHoldingPattern_title);

        TextView tv_positionHoldingPattern = new TextView(this);
        tv_positionHoldingPattern.setText(gpsVO.getPositionHoldingPattern());
        tv_positionHoldingPattern.setTextSize(size);
        tv_positionHoldingPattern.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_positionHoldingPattern.setTextColor(color_value);
        tv_positionHoldingPattern.setBackgroundResource(R.drawable.shapee);
        tb_positionHoldingPattern_title.addView(tv_positionHoldingPattern);
        container.addView(tb_positionHoldingPattern_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksGPSSatellites_title = new TableRow(this);
        TextView tv_tracksGPSSatellites_title = new TextView(this);
        tv_tracksGPSSatellites_title.setText("跟踪GPS卫星数目");
        tv_tracksGPSSatellites_title.setTextSize(size);
        tv_tracksGPSSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksGPSSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGPSSatellites_title.setTextColor(color_title);
        tv_tracksGPSSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksGPSSatellites_title.addView(tv_tracksGPSSatellites_title);

        TextView tv_tracksGPSSatellites = new TextView(this);
        tv_tracksGPSSatellites.setText(gpsVO.getTracksGPSSatellites());
        tv_tracksGPSSatellites.setTextSize(size);
        tv_tracksGPSSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGPSSatellites.setTextColor(color_value);
        tv_tracksGPSSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksGPSSatellites_title.addView(tv_tracksGPSSatellites);
        container.addView(tb_tracksGPSSatellites_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksGLONASSSatellites_title = new TableRow(this);
        TextView tv_tracksGLONASSSatellites_title = new TextView(this);
        tv_tracksGLONASSSatellites_title.setText("跟踪GLONASS卫星数目");
        tv_tracksGLONASSSatellites_title.setTextSize(size);
        tv_tracksGLONASSSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksGLONASSSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGLONASSSatellites_title.setTextColor(color_title);
        tv_tracksGLONASSSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksGLONASSSatellites_title.addView(tv_tracksGLONASSSatellites_title);

        TextView tv_tracksGLONASSSatellites = new TextView(this);
        tv_tracksGLONASSSatellites.setText(gpsVO.getTracksGLONASSSatellites());
        tv_tracksGLONASSSatellites.setTextSize(size);
        tv_tracksGLONASSSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksGLONASSSatellites.setTextColor(color_value);
        tv_tracksGLONASSSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksGLONASSSatellites_title.addView(tv_tracksGLONASSSatellites);
        container.addView(tb_tracksGLONASSSatellites_title, new TableLayout.LayoutParams(FP, WC));

        TableRow tb_tracksBigDipperSatellites_title = new TableRow(this);
        TextView tv_tracksBigDipperSatellites_title = new TextView(this);
        tv_tracksBigDipperSatellites_title.setText("跟踪北斗星卫星数目");
        tv_tracksBigDipperSatellites_title.setTextSize(size);
        tv_tracksBigDipperSatellites_title.setGravity(Gravity.CENTER);
        tv_tracksBigDipperSatellites_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksBigDipperSatellites_title.setTextColor(color_title);
        tv_tracksBigDipperSatellites_title.setBackgroundResource(R.drawable.shapee);
        tb_tracksBigDipperSatellites_title.addView(tv_tracksBigDipperSatellites_title);

        TextView tv_tracksBigDipperSatellites = new TextView(this);
        tv_tracksBigDipperSatellites.setText(gpsVO.getTracksBigDipperSatellites());
        tv_tracksBigDipperSatellites.setTextSize(size);
        tv_tracksBigDipperSatellites.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv_tracksBigDipperSatellites.setTextColor(color_value);
        tv_tracksBigDipperSatellites.setBackgroundResource(R.drawable.shapee);
        tb_tracksBigDipperSatellites_title.addView(tv_tracksBigDipperSatellites);
        // The last row holds the BeiDou satellite count, so the table ends there.
        container.addView(tb_tracksBigDipperSatellites_title, new TableLayout.LayoutParams(FP, WC));

    }

    /**
     * Fills nativeSpinner according to the user's branch identifier. Each fixed identifier string
     * below maps to one branch label, and one maps to the full bill_nativeName array. An
     * identifier matching none of them leaves the spinner without a new adapter. The label chosen
     * here later gives the two-character city name sent as S_CITY_NAME.
     */
    private void createOfficeSpinner(String nativeNetID) {
        //根据派单部门代码不同显示不同的区号，初始化本地派单部门的spinner

        if ("5785CCEF04230CF8EF0AF1A914F65251".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"衢州分公司"});
        } else if ("3612B5463CA9C38CE040007F01000F00".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"杭州分公司"});
        } else if ("F76A58F0156701C171F4DC6F7D8F2073".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"湖州分公司"});
        } else if ("99066407B4F6FE993A67EEE546F97094".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"嘉兴分公司"});
        } else if ("9D3EE688D47BBC1C08C344DEA4CAB390".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"宁波分公司"});
        } else if ("205FD8337E67131B02CB9BB77632C6F2".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"绍兴分公司"});
        } else if ("784DE772437B516EDE69883894F11629".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"台州分公司"});
        } else if ("5A4B551F6C74A4510EFE4B18406D072C".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"温州分公司"});
        } else if ("A0C03D5AD015E6AED1A588054B535724".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"丽水分公司"});
        } else if ("6888F2861DA76132891A8C51D4E63AF9".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"金华分公司"});
        } else if ("12EDB4BE1DC87A87ABBF453213518FA6".equals(nativeNetID)) {
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    new String[]{"舟山分公司"});
        } else if ("F3FA5A1B426F8AEEB1D6A9F1DB10A2E2".equals(nativeNetID)) {
            // This identifier gets every branch name from resources rather than a single fixed
            // label.
            new SpinnerCreater<String>(WirelessActivity.this, nativeSpinner,
                    getResources().getStringArray(R.array.bill_nativeName));
        }

    }

    /**
     * 根据设备类型和所选的代维视图来显示哪些控件
     */
    protected void whichForVisibility() {
        // The selected label drives the row layout. Every vendor branch first hides all optional
        // rows, then shows only the ones its request reads, so no row stays visible from an
        // earlier choice.
        String aid_spinner = BTS_IDSpinner.getSelectedItem().toString();
        // HW functions need the widest set of inputs: BSC id, board, RSSI parameters, time bounds
        // or unit location, depending on the label.
        if ("HW".equalsIgnoreCase(deviceType)) {
            bscIdTR.setVisibility(View.GONE);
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
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // Both alarm queries need only the BSC row; the BTS id field stays available without
            // its own row.
            if ("基站侧告警".equals(aid_spinner) || "BSC侧告警".equals(aid_spinner)) {//BSC/小区ID
                bscIdTR.setVisibility(View.VISIBLE);
            } else if ("GPS卫星参数".equals(aid_spinner) || "闭塞基站收发信机".equals(aid_spinner) || "解闭塞基站收发信机".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);
                BRD_IDTR.setVisibility(View.VISIBLE);//网元设备BRD-ID
            } else if ("BTS单板复位".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);
                BRD_IDTR.setVisibility(View.VISIBLE);//网元设备BRD-ID
                BRD_TYPETR.setVisibility(View.VISIBLE);//网元设备类型
            } else if ("RSSI跟踪-启动".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
                thresholdbTR.setVisibility(View.VISIBLE);
                rssidurationTR.setVisibility(View.VISIBLE);
            } else if ("RSSI跟踪-停止".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
            } else if ("RSSI跟踪-查询".equals(aid_spinner)) {
                bscIdTR.setVisibility(View.VISIBLE);//BSC/小区ID
                localcellIdTR.setVisibility(View.VISIBLE);//基站LocalCellId
                localsectorIdTR.setVisibility(View.VISIBLE);//基站LocalSectorId
                crrIdTR.setVisibility(View.VISIBLE);//RRU载频ID
                trmIdTR.setVisibility(View.VISIBLE);//RRU
                startTimeTR.setVisibility(View.VISIBLE);
                endTimeTR.setVisibility(View.VISIBLE);
            } else if ("基站告警".equals(aid_spinner) || "GPS卫星参数查询".equals(aid_spinner) || "小区挂接关系查询".equals(aid_spinner)) {
                // 这些视图不需要额外的输入项
            } else if ("光功率跟踪".equals(aid_spinner)) {
                // Optical power tracking needs the three location rows plus the module id row.
                I_CNTR.setVisibility(View.VISIBLE);
                I_SRNTR.setVisibility(View.VISIBLE);
                I_SNTR.setVisibility(View.VISIBLE);
                I_MODULEIDTR.setVisibility(View.VISIBLE);
            } else if ("电压驻波比跟踪".equals(aid_spinner) || "小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                // VSWR and HW cell block/unblock need only the three location rows.
                I_CNTR.setVisibility(View.VISIBLE);
                I_SRNTR.setVisibility(View.VISIBLE);
                I_SNTR.setVisibility(View.VISIBLE);
            }
        } else if ("ZX".equalsIgnoreCase(deviceType)) {
            // ZX shows no optional rows except the cell id for block/unblock; its other requests
            // send only the node id.
            bscIdTR.setVisibility(View.GONE);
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
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // Cell block and unblock are the only ZX functions with an extra input.
            if ("小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                I_CELL_IDTR.setVisibility(View.VISIBLE);
            }
        } else if ("BE".equalsIgnoreCase(deviceType)) {
            // BE hides everything, then shows the severity filter or the cell id, depending on the
            // function.
            bscIdTR.setVisibility(View.GONE);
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
            nodebIpTR.setVisibility(View.GONE);
            I_CNTR.setVisibility(View.GONE);
            I_SRNTR.setVisibility(View.GONE);
            I_SNTR.setVisibility(View.GONE);
            I_MODULEIDTR.setVisibility(View.GONE);
            I_CELL_IDTR.setVisibility(View.GONE);
            S_SEVERITYTR.setVisibility(View.GONE);
            // The BE alarm query shows the severity spinner; its KeyValue key goes out as
            // S_SEVERITY.
            if ("告警查询".equals(aid_spinner)) {//BE基站,告警类别
                S_SEVERITYTR.setVisibility(View.VISIBLE);
            } else if ("小区闭塞".equals(aid_spinner) || "小区解闭塞".equals(aid_spinner)) {
                // BE cell block and unblock need the cell id, the same as ZX.
                I_CELL_IDTR.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 字典表：IDD_SVR_WIRELESS_BRD_TYPE 单板类型获取
     */
    private class GetBrd_typeForDictAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity for CommonBaseAsyTask, and for the warning dialogs that showView
         * raises through it.
         */
        public GetBrd_typeForDictAsyTask(Activity activity) {
            this.activity = activity;

        }

        /**
         * Turns the board-type dictionary reply into spinner items, or shows a warning when the
         * reply is null or its status is not 0.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // A status of 0 means the dictionary was read. Any other status is reported
                // together with the server's message text.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {    // 取到配置信息
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    List<String> brd_typeList = new ArrayList<String>();
                    // Only the item codes become spinner entries, so the chosen code is what the
                    // board reset request sends as S_BRD_TYPE.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        brd_typeList.add(itemVOList.get(i).getItemCode());
                    }
                    // Replaces BRD_TYPESpinner's adapter. Until this runs, the board type spinner
                    // is empty.
                    new SpinnerCreater<String>(WirelessActivity.this, BRD_TYPESpinner,
                            brd_typeList);
                } else {
                    // The server's message comes first in the warning, followed by a pointer to
                    // the dictionary entry to check.
                    String errorMsg = (String) resultResponse.getHashMap().get("message");
                    DialogUtil.displayWarning(activity, "系统提示",
                            errorMsg + " 单板类型查询失败，请查看字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置是否正确！",
                            false, null);
                }
            } else {
                // A null response gets this generic warning instead.
                DialogUtil.displayWarning(activity, "系统提示", "获取派单部门评述失败！", false, null);
            }
        }

        /**
         * Requests the IDD_SVR_WIRELESS_BRD_TYPE dictionary through getItemInfo, as the current
         * user.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_WIRELESS_BRD_TYPE");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    /**
     * Looks up the IDD_SVR_WIRELESS_FUNCTION_OPEN_ACCOUNT dictionary and sets isOpen when one of
     * its item codes equals the current login name. It then rebuilds the function list so that the
     * _OPEN arrays apply. Failures are reported with a short toast instead of a dialog.
     */
    private class GetIsOpenForDictionaryConfigAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by CommonBaseAsyTask.
         */
        public GetIsOpenForDictionaryConfigAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Applies the open-account reply. isOpen only changes from false to true here, and the
         * function list is rebuilt whenever the item list is present.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // A status of 0 means the dictionary was read; other statuses show the server
                // message in a toast.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {    // 取到配置信息
                    List<ItemInfoVO> itemVOList =
                            (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    // A present but empty list leaves isOpen false, and the spinner is still
                    // rebuilt with the base array.
                    if (itemVOList != null) {
                        // 当前登录账号在字典中配置时开通该功能
                        for (int i = 0; i < itemVOList.size(); i++) {
                            // An exact, case-sensitive match against the login name turns on the
                            // extended lists; the loop stops at the first match.
                            if (itemVOList.get(i).getItemCode().equals(Session.currUserVO.loginName)) {
                                isOpen = true;
                                break;
                            }
                        }
                        // The rebuild runs after the loop so that the array name already carries
                        // the _OPEN suffix when it applies.
                        createBTS_IDSpinner();
                    }
                } else {
                    // The toast reuses the board-type wording although this lookup reads the
                    // open-account dictionary.
                    String errorMsg = (String) resultResponse.getHashMap().get("message");
                    Toast.makeText(WirelessActivity.this, errorMsg + " 单板类型查询失败，请查看字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置是否正确！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null response also shows a toast; isOpen stays false and the spinner keeps the
                // base array.
                Toast.makeText(WirelessActivity.this, "获取字典‘IDD_SVR_WIRELESS_BRD_TYPE’配置信息失败！",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Names the dictionary whose item codes are the login names allowed the extended
            // functions.
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode",
                    "IDD_SVR_WIRELESS_FUNCTION_OPEN_ACCOUNT");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }
    }

    /**
     * BE基站GPS收星查询
     */
    private class WirelessBeGPSAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by CommonBaseAsyTask.
         */
        public WirelessBeGPSAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Shows the BE GPS reply. The heading is blanked and the table cleared first, so a failed
         * query leaves an empty result area and a dialog.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();
            // A status of 0 means the out JSON holds the configured position; any other status
            // gets a failure dialog with the status description.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String json = (String) resultResponse.getHashMap().get("out");
                WirelessGpsVO gpsVO = new WirelessGpsVO();
                try {
                    JSONObject jsonObj = new JSONObject(json);

                    // Only the two configured-position keys are read. A missing key throws
                    // JSONException, which is printed and leaves the table empty.
                    gpsVO.setLatitude(jsonObj.getString("bbuConfiguredPositionLatitude"));
                    gpsVO.setLongitude(jsonObj.getString("bbuConfiguredPositionLongitude"));

                    // The same out string is parsed a second time to read S_ResultInfo. That text
                    // feeds the dialog branch when a position is not shown.
                    JSONObject jsonObj2 = new JSONObject(json);
                    String resultInfo = jsonObj2.getString("S_ResultInfo");

                    if (gpsVO != null) {
                        // showGpsForBeLInfo writes two rows, longitude and latitude.
                        showGpsForBeLInfo(container, gpsVO);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ",
                                CommonUtils.replaceSpecialChar(resultInfo), false, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ",
                        "GPS收星查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless(resultResponse
                                .getHashMap().get("status") + ""), false, null);
            }
        }

        /**
         * Sends the request built by the click handler, with the vendor, network and adapter
         * fields as they are when service() runs.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // deviceType, networkType and aid are fields, so a change made by another click before
            // service() runs would be sent with this request.
            templateData.putString("DEVICETYPE", deviceType);
            templateData.putString("NETWORKTYPE", networkType);
            templateData.putString("AID", aid);
            // IN carries the JSON request string exactly as the execute handler built it.
            templateData.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * Runs the HW base-station-side or BSC-side alarm query and shows the alarm list through
     * showBstAlarm. The type given at construction, bts or bsc, picks the wording of the heading
     * and errors. When the list is empty, the server's S_ResultInfo text is shown in a dialog
     * instead.
     */
    private class WirelessBtsAlarmAsyTask extends CommonBaseAsyTask {

        /**
         * Either bts or bsc; any other value leaves the heading and error texts without a side
         * prefix.
         */
        private String type;
        /**
         * Kept as a field so the JSONException handler can still show the result text after a
         * later key is found to be missing.
         */
        private String resultInfo;

        /**
         * Stores the activity for the base class and the side type for the heading.
         */
        public WirelessBtsAlarmAsyTask(Activity activity, String type) {
            this.activity = activity;
            this.type = type;
        }

        /**
         * Parses the alarm array from the out JSON, or reports a failed status with the server
         * message and the status description.
         */
        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();
            // Maps the type to the Chinese prefix used in both the table heading and the failure
            // text.
            String whc = "";
            if ("bts".equalsIgnoreCase(type)) {
                whc = "基站侧";
            } else if ("bsc".equalsIgnoreCase(type)) {
                whc = "BSC侧";
            }
            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessBtsAlarmVO> alarmVOList = new ArrayList<WirelessBtsAlarmVO>();
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // S_ResultInfo is read before the alarm array, so it is available even if
                    // parsing stops partway through the array.
                    resultInfo = jsonObj.getString("S_ResultInfo");
                    // Each element of alarmInfo becomes a WirelessBtsAlarmVO. Every key is read
                    // with getString, so one missing key aborts the whole list.
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessBtsAlarmVO alarmVO = new WirelessBtsAlarmVO();
                        alarmVO.setAlarmSerial(obj.getString("I_AlarmSerial"));
                        alarmVO.setAlarmType(obj.getString("S_AlarmType"));
                        alarmVO.setAlarmLevel(obj.getString("S_AlarmLevel"));
                        alarmVO.setAlarmDevice(obj.getString("S_AlarmDevice"));
                        alarmVO.setAlarmNum(obj.getString("I_AlarmNum"));
                        alarmVO.setAppType(obj.getString("S_AppType"));
                        alarmVO.setAlarmName(obj.getString("S_AlarmName"));
                        alarmVO.setAlarmStartTim(obj.getString("S_AlarmStartTime"));
                        alarmVO.setLoc(obj.getString("S_Loc"));
                        alarmVO.setRecoverStatus(obj.getString("S_RecoverStatus"));
                        alarmVO.setConfirmStatus(obj.getString("S_ConfirmStatus"));

                        alarmVOList.add(alarmVO);
                    }

                    // A non-empty list draws the table; an empty one shows the server's
                    // explanation instead.
                    if (alarmVOList != null && alarmVOList.size() > 0) {
                        showBstAlarm(container, alarmVOList, whc);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the dialog shows whatever S_ResultInfo was read before the
                    // failure.
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                              null);
                }

            } else {
                // A failed status shows the side prefix, the server message and the status
                // description from CommonUtils.theResultForWireless.
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", whc + "告警查询失败！" + message
                                                                  + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }

        }

        /**
         * Builds the same four-key request as the other tasks and calls wireless_btsAlarm with
         * WirelessBtsAlarmParser.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }

    }

    /**
     * Runs the BE alarm query and maps each alarm's 26 JSON keys into a WirelessBtsAlarmBeLInfoVO
     * for showAlarmInfoForBeL. An empty list shows S_ResultInfo in a dialog, and a parse error is
     * only printed.
     */
    private class WirelessBtsAlarmBeAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by the base class.
         */
        public WirelessBtsAlarmBeAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Clears the heading and table first, then parses or reports the failed status.
         */
        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessBtsAlarmBeLInfoVO> alarmVOList = new ArrayList<WirelessBtsAlarmBeLInfoVO>();
                try {
                    // Reads the alarmInfo array. Each element must contain every key below, or
                    // getString throws and nothing is shown.
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessBtsAlarmBeLInfoVO alarmVO = new WirelessBtsAlarmBeLInfoVO();
                        alarmVO.setSeverity(obj.getString("severity"));
                        alarmVO.setOriginalSeverity(obj.getString("originalSeverity"));
                        alarmVO.setProbableCause(obj.getString("probableCause"));
                        alarmVO.setAlarmName(obj.getString("alarmName"));
                        alarmVO.setType(obj.getString("type"));
                        alarmVO.setAffectedObjectFullName(obj.getString("affectedObjectFullName"));
                        alarmVO.setAffectedObjectClassName(obj.getString("affectedObjectClassName"));
                        alarmVO.setIsAcknowledged(obj.getString("isAcknowledged"));
                        // The reply key is spelled acknowldegedBy, and the setter has the same
                        // spelling; the two must stay in step.
                        alarmVO.setAcknowldegedBy(obj.getString("acknowldegedBy"));
                        alarmVO.setClearedBy(obj.getString("clearedBy"));
                        alarmVO.setDeletedBy(obj.getString("deletedBy"));
                        alarmVO.setFirstTimeDetected(obj.getString("firstTimeDetected"));
                        alarmVO.setLastTimeDetected(obj.getString("lastTimeDetected"));
                        alarmVO.setLastTimeSeverityChanged(obj.getString("lastTimeSeverityChanged"));
                        alarmVO.setLastTimeCleared(obj.getString("lastTimeCleared"));
                        alarmVO.setLastTimeAcknowledged(obj.getString("lastTimeAcknowledged"));
                        alarmVO.setNodeTimeOffset(obj.getString("nodeTimeOffset"));
                        alarmVO.setFrequency(obj.getString("frequency"));
                        alarmVO.setNumberOfOccurences(obj.getString("numberOfOccurences"));
                        alarmVO.setNumberOfOccurencesSinceClear(obj.getString("numberOfOccurencesSinceClear"));
                        alarmVO.setNumberOfOccurencesSinceAck(obj.getString("numberOfOccurencesSinceAck"));
                        alarmVO.setAdditionalText(obj.getString("additionalText"));
                        alarmVO.setNodeId(obj.getString("nodeId"));
                        alarmVO.setNodeName(obj.getString("nodeName"));
                        alarmVO.setAffectedObjectDisplayedName(obj.getString("affectedObjectDisplayedName"));
                        alarmVO.setObjectFullName(obj.getString("objectFullName"));

                        alarmVOList.add(alarmVO);
                    }
                    // S_ResultInfo is read only after the array is parsed, so a parse failure
                    // skips the dialog as well.
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    // A non-empty list draws the 26-column table; an empty one shows the server's
                    // explanation.
                    if (alarmVOList != null && alarmVOList.size() > 0) {
                        showAlarmInfoForBeL(container, alarmVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "告警查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        /**
         * Sends the BE alarm request, including the severity filter, to wireless_btsAlarm.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * Runs the BE VSWR query. Each record's id and VSWR value are stored in a WirelessZxLInfoVO
     * and drawn by showBeVswrInfo as two columns.
     */
    private class WirelessBeVswrAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by the base class.
         */
        public WirelessBeVswrAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Parses the reply or reports a failed status, after clearing the earlier result.
         */
        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessZxLInfoVO> vswrVOList = new ArrayList<WirelessZxLInfoVO>();
                try {
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessZxLInfoVO vswrVO = new WirelessZxLInfoVO();
                        // The reply uses id and VSWR keys. They go into alarmSerial and
                        // diagnosisTypeNum, which showBeVswrInfo reads back for its two columns.
                        vswrVO.setAlarmSerial(obj.getString("id"));
                        vswrVO.setDiagnosisTypeNum(obj.getString("VSWR"));

                        vswrVOList.add(vswrVO);
                    }
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    if (vswrVOList != null && vswrVOList.size() > 0) {
                        // Draws the two-column table only when at least one record was parsed.
                        showBeVswrInfo(vswrVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "驻波比跟踪查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        /**
         * Sends the BE VSWR request, whose only fields are S_COMMAND and I_NODEB_ID.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * Runs the BE RRH query and maps each of the reply's 26 keys into a WirelessRrhInfoVO for the
     * RRH table.
     */
    private class WirelessBeRrhAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by the base class.
         */
        public WirelessBeRrhAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Clears the previous result, then parses or reports a failed status.
         */
        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                List<WirelessRrhInfoVO> rrhVOList = new ArrayList<WirelessRrhInfoVO>();
                try {
                    // The RRH records also come under the alarmInfo key in this reply, not under a
                    // key named after RRH.
                    JSONArray alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
                    for (int i = 0; i < alarmInfoJson.length(); i++) {
                        JSONObject obj = alarmInfoJson.getJSONObject(i);
                        WirelessRrhInfoVO rrhVO = new WirelessRrhInfoVO();
                        rrhVO.setRfmType(obj.getString("rfmType"));
                        rrhVO.setHwNumber(obj.getString("hwNumber"));
                        rrhVO.setHwName(obj.getString("hwName"));
                        rrhVO.setHwType(obj.getString("hwType"));
                        rrhVO.setRackNumber(obj.getString("rackNumber"));
                        rrhVO.setHwShelfId(obj.getString("hwShelfId"));
                        rrhVO.setSlotNumber(obj.getString("slotNumber"));
                        rrhVO.setTemperature(obj.getString("temperature"));
                        rrhVO.setDateOfLastService(obj.getString("dateOfLastService"));
                        rrhVO.setDateOfManufacture(obj.getString("dateOfManufacture"));
                        rrhVO.setSerialNumber(obj.getString("serialNumber"));
                        rrhVO.setUnitPosition(obj.getString("unitPosition"));
                        rrhVO.setVendorName(obj.getString("vendorName"));
                        rrhVO.setVendorUnitFamilyType(obj.getString("vendorUnitFamilyType"));
                        rrhVO.setVendorUnitTypeNumber(obj.getString("vendorUnitTypeNumber"));
                        rrhVO.setVersionNumber(obj.getString("versionNumber"));
                        rrhVO.setOperationalState(obj.getString("operationalState"));
                        rrhVO.setAdministrativeState(obj.getString("administrativeState"));
                        rrhVO.setSiteId(obj.getString("siteId"));
                        rrhVO.setSiteName(obj.getString("siteName"));
                        rrhVO.setDisplayedName(obj.getString("displayedName"));
                        rrhVO.setOlcState(obj.getString("olcState"));
                        rrhVO.setDeploymentState(obj.getString("deploymentState"));
                        rrhVO.setObjectFullName(obj.getString("objectFullName"));
                        rrhVO.setName(obj.getString("name"));
                        rrhVO.setSelfAlarmed(obj.getString("selfAlarmed"));

                        rrhVOList.add(rrhVO);
                    }
                    // S_ResultInfo is read after the list, ready for the empty-list dialog.
                    String resultInfo = new JSONObject(json).getString("S_ResultInfo");
                    if (rrhVOList != null && rrhVOList.size() > 0) {
                        // A non-empty list draws the RRH grid; an empty one shows the server's
                        // explanation.
                        showBeRrhInfo(rrhVOList);
                    } else {
                        DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false,
                                                  null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "RRH查询失败！" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        /**
         * Sends the BE RRH request to wireless_btsAlarm.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }

    /**
     * Handles every command whose reply is just a result text: transceiver block/unblock, board
     * reset, RSSI start and stop, and cell block/unblock for all three vendors. It clears the
     * table and shows S_ResultInfo in a dialog.
     */
    private class WirelessBlktrmAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity used by the base class.
         */
        public WirelessBlktrmAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * No table is drawn; the earlier result is cleared, so only the dialog remains.
         */
        @Override
        public void showView(BaseWsResponse response) {
            String message = (String) response.getHashMap().get("message");
            infoTitle.setText("");
            container.removeAllViews();

            if ("0".equals(response.getHashMap().get("status"))) {
                String json = (String) response.getHashMap().get("out");
                try {
                    // A reply without S_ResultInfo throws here, and the exception is only printed.
                    String result = new JSONObject(json).getString("S_ResultInfo");
                    DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(result), false,
                                              null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed status shows the server message and the status description, with no
                // function-specific prefix.
                DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "" + message + " 智能网管接口返回结果描述："
                                                                  + CommonUtils.theResultForWireless(response.getHashMap()
                                                                      .get("status") + ""), false, null);
            }
        }

        /**
         * Sends the command built by whichever branch started this task.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData data = new TemplateData();
            data.putString("DEVICETYPE", deviceType);
            data.putString("NETWORKTYPE", networkType);
            data.putString("AID", aid);
            data.putString("IN", params[0]);
            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId,
                                                     new WirelessBtsAlarmParser())
                .invoke("wireless_btsAlarm");
            return response;
        }
    }
	
	/**
	 * Runs the ZX equipment-panel query and maps each fiberCable entry's twelve keys into a
	 * WirelessFiberCableInfoVO for showFiberCableZx.
	 */
	private class WirelessFiberCableAsyTask extends CommonBaseAsyTask{

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessFiberCableAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		/**
		 * The argument is named query here, but it is still the one JSON string passed to execute.
		 */
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		/**
		 * Clears the earlier result, then parses or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessFiberCableInfoVO> infoVOList = new ArrayList<WirelessFiberCableInfoVO>();
				try {
					// The array is read under fiberCable. The local name vswrInfoJson does not
					// reflect its contents.
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray("fiberCable");

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessFiberCableInfoVO infoVO = new WirelessFiberCableInfoVO();
						
						infoVO.setMOI(jsonObj.getString("S_MOI"));
						infoVO.setSMOI(jsonObj.getString("S_SMOI"));
						infoVO.setSubNetwork(jsonObj.getString("I_SubNetwork"));
						infoVO.setMEID(jsonObj.getString("I_MEID"));
						infoVO.setConfigSet(jsonObj.getString("I_ConfigSet"));
						infoVO.setFiberCable(jsonObj.getString("I_FiberCable"));
						infoVO.setDescription(jsonObj.getString("S_description"));
						infoVO.setUserLabel(jsonObj.getString("S_userLabel"));
						infoVO.setRef1FiberDevice(jsonObj.getString("S_ref1FiberDevice"));
						infoVO.setRef2FiberDevice(jsonObj.getString("S_ref2FiberDevice"));
						infoVO.setRatMode(jsonObj.getString("S_ratMode"));
						infoVO.setLastModifedTime(jsonObj.getString("S_lastModifedTime"));
						
						infoVOList.add(infoVO);
					}
					
					// S_ResultInfo is read after the list, for the empty-list dialog.
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						// Draws the twelve-column panel table when any entry was parsed.
						showFiberCableZx(infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * Runs the ZX alarm query and maps each alarmInfo element's thirteen keys into a
	 * WirelessBtsAlarmVO for showBtsAlarmZx.
	 */
	private class WirelessBtsAlarmZxAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessBtsAlarmZxAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		/**
		 * Sends the ZX alarm request, which carries only the command and the node id.
		 */
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		/**
		 * Clears the earlier result, then parses the alarm list or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessBtsAlarmVO> infoVOList = new ArrayList<WirelessBtsAlarmVO>();
				try {
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray("alarmInfo");

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessBtsAlarmVO infoVO = new WirelessBtsAlarmVO();

						// Reads ZX-specific keys such as I_SerialNum, I_AlarmCode and S_NELoc into
						// the shared alarm value type.
						infoVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						infoVO.setAppType(jsonObj.getString("S_AppType"));
						infoVO.setSerialNum(jsonObj.getString("I_SerialNum"));
						infoVO.setAlarmNum(jsonObj.getString("I_AlarmNum"));
						infoVO.setAlarmType(jsonObj.getString("S_AlarmType"));
						infoVO.setAlarmCode(jsonObj.getString("I_AlarmCode"));
						infoVO.setAlarmCodeDes(jsonObj.getString("S_AlarmCodeDes"));
						infoVO.setAlarmLevel(jsonObj.getString("S_AlarmLevel"));
						infoVO.setNE(jsonObj.getString("S_NE"));
						infoVO.setAlarmStartTime(jsonObj.getString("S_AlarmStartTime"));
						infoVO.setAddText(jsonObj.getString("S_AddText"));
						infoVO.setConfirmStatus(jsonObj.getString("S_ConfirmStatus"));
						infoVO.setNELoc(jsonObj.getString("S_NELoc"));
						
						infoVOList.add(infoVO);
					}
					
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						// Draws the thirteen-column ZX alarm table when the list is not empty.
						showBtsAlarmZx(container, infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "告警信息查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * Runs the HW GPS query that carries a board id. It maps the single reply object's nineteen
	 * keys into a WirelessGpsVO and shows them with showGpsInfo.
	 */
	private class WirelessGpsAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessGpsAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		/**
		 * Sends the GPS request built from the BSC, BTS and board ids.
		 */
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		/**
		 * Clears the earlier result, then parses the reply or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			// Starts empty so that the catch block can show whatever result text was read before a
			// failure.
			String resultInfo = "";
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				try {
					JSONObject jsonObj = new JSONObject(json);
					
					// The result text is read first; if any later key is missing, the catch block
					// still has it for the dialog.
					resultInfo = jsonObj.getString("S_ResultInfo");
					
					WirelessGpsVO gpsVO = new WirelessGpsVO();
					gpsVO.setBtsName(jsonObj.getString("S_BtsName"));
					gpsVO.setBtsNum(jsonObj.getString("I_BtsNum"));
					gpsVO.setBrdType(jsonObj.getString("S_BrdType"));
					gpsVO.setBrdNum(jsonObj.getString("I_BrdNum"));
					gpsVO.setClockReferenceSource(jsonObj.getString("S_ClockReferenceSource"));
					gpsVO.setSoftwareLocked(jsonObj.getString("S_SoftwareLocked"));
					gpsVO.setUTC(jsonObj.getString("I_UTC"));
					gpsVO.setTimeFormat(jsonObj.getString("S_TimeFormat"));
					gpsVO.setLongitude(jsonObj.getString("S_Longitude"));
					gpsVO.setLatitude(jsonObj.getString("S_Latitude"));
					gpsVO.setHeight(jsonObj.getString("S_Height"));
					gpsVO.setPriority(jsonObj.getString("S_Priority"));
					gpsVO.setStarCardModel(jsonObj.getString("S_StarCardModel"));
					gpsVO.setStarCardType(jsonObj.getString("S_StarCardType"));
					gpsVO.setStarCardPattern(jsonObj.getString("S_StarCardPattern"));
					gpsVO.setPositionHoldingPattern(jsonObj.getString("S_PositionHoldingPattern"));
					gpsVO.setTracksGPSSatellites(jsonObj.getString("I_TracksGPSSatellites"));
					gpsVO.setTracksGLONASSSatellites(jsonObj.getString("I_TracksGLONASSSatellites"));
					gpsVO.setTracksBigDipperSatellites(jsonObj.getString("I_TracksBigDipperSatellites"));
					// The result text is also stored on the value object, though showGpsInfo does
					// not display it.
					gpsVO.setResultInfo(jsonObj.getString("S_ResultInfo"));
					
					// Unlike the list tasks, there is no empty check: a parsed reply is always
					// drawn.
					showGpsInfo(container, gpsVO);
				} catch (JSONException e) {
					// On a missing key, the dialog shows the server result text read before the
					// failure.
					DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "GPS卫星参数查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * Runs the GPS query for the fixed-S_EMSNAME HW requests. It maps fifteen keys into a
	 * WirelessGpsVO and shows them with showGpsForHwLInfo.
	 */
	private class WirelessGpsForHwLAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessGpsForHwLAsyTask(Activity activity) {
			this.activity = activity;
		}
		
		/**
		 * Sends the request containing the node id and node IP.
		 */
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		/**
		 * Clears the earlier result, then parses the single object or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				WirelessGpsVO gpsVO = new WirelessGpsVO();
				try {
					JSONObject jsonObj = new JSONObject(json);
					
					// These keys differ from the other GPS reply: clock number, star card status,
					// work pattern, antenna angle, link state, feeder delay and version.
					gpsVO.setGPSClockNum(jsonObj.getString("S_GPSClockNum"));
					gpsVO.setStarCardStatus(jsonObj.getString("S_StarCardStatus"));
					gpsVO.setStarCardType(jsonObj.getString("S_StarCardType"));
					gpsVO.setGPSWorkPattern(jsonObj.getString("S_GPSWorkPattern"));
					gpsVO.setPositionHoldingPattern(jsonObj.getString("S_PositionHoldingPattern"));
					gpsVO.setTracksGPSSatellites(jsonObj.getString("I_TracksGPSSatellites"));
					gpsVO.setTracksGLONASSSatellites(jsonObj.getString("I_TracksGLONASSSatellites"));
					gpsVO.setTracksBigDipperSatellites(jsonObj.getString("I_TracksBigDipperSatellites"));
					gpsVO.setLongitude(jsonObj.getString("S_Longitude"));
					gpsVO.setLatitude(jsonObj.getString("S_Latitude"));
					gpsVO.setHeight(jsonObj.getString("S_Height"));
					gpsVO.setAntennaCoverAngle(jsonObj.getString("S_AntennaCoverAngle"));
					gpsVO.setLinkActivedStatus(jsonObj.getString("S_LinkActivedStatus"));
					gpsVO.setFeederDelay(jsonObj.getString("S_FeederDelay"));
					gpsVO.setGPSVersion(jsonObj.getString("S_GPSVersion"));
					
					// S_ResultInfo is read after all other keys, so a missing key skips both the
					// table and the dialog.
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					
					if (gpsVO != null) {
						// Draws fifteen title/value rows.
						showGpsForHwLInfo(container, gpsVO);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "GPS卫星参数查询失败！" + message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}
	
	/**
	 * Runs four ZX diagnostics with one parser: GPS, VSWR, RSSI and optical power. The title is
	 * the heading for showGPSZx, and jsonNode is the array key in the reply. Each record is read
	 * into a WirelessZxLInfoVO with seven fields.
	 */
	private class WirelessGpsZxAsyTask extends CommonBaseAsyTask {
		
		/**
		 * Heading for showGPSZx; the click handler passes the same label as the function.
		 */
		private String title;
		/**
		 * Array key in the reply: GPS, VSWR, rssiInfo or SFP, as chosen by the click handler.
		 */
		private String jsonNode;

		/**
		 * Stores the activity, heading and array key for this run.
		 */
		public WirelessGpsZxAsyTask(Activity activity, String title, String jsonNode) {
			this.activity = activity;
			this.title = title;
			this.jsonNode = jsonNode;
		}
		
		/**
		 * Sends the ZX diagnostic request, which carries only the command and the node id.
		 */
		@Override
		protected BaseWsResponse service(String... query) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", query[0]);
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,Session.currUserVO.userId, new WirelessBtsAlarmParser())
					.invoke("wireless_btsAlarm");
			return baseWsResponse;
		}
		
		/**
		 * Clears the earlier result, then parses the named array or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessZxLInfoVO> infoVOList = new ArrayList<WirelessZxLInfoVO>();
				try {
					// A wrong key for the reply throws JSONException, which is printed, and the
					// result area stays empty.
					JSONArray vswrInfoJson = new JSONObject(json).getJSONArray(jsonNode);

					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessZxLInfoVO infoVO = new WirelessZxLInfoVO();
						
						// All four diagnostics share the same seven record keys, so one value type
						// and one table serve them all.
						infoVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						infoVO.setDiagnosisTypeNum(jsonObj.getString("I_DiagnosisTypeNum"));
						infoVO.setDiagnosisType(jsonObj.getString("S_DiagnosisType"));
						infoVO.setTestItemsNum(jsonObj.getString("I_TestItemsNum"));
						infoVO.setTestItems(jsonObj.getString("S_TestItems"));
						infoVO.setLoc(jsonObj.getString("S_Loc"));
						infoVO.setResult(jsonObj.getString("S_Result"));
						
						infoVOList.add(infoVO);
					}
					
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					
					if (infoVOList != null && infoVOList.size() > 0) {
						// The heading passed at construction becomes the table title.
						showGPSZx(title, infoVOList);
					}else{
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", message + " 智能网管接口返回结果描述："
						+ CommonUtils.theResultForWireless(resultResponse.getHashMap().get("status") + ""), false, null);
			}
		}
		
	}

	/**
	 * 加载数据异步方法(LSTRRU查询)
	 * 
	 */
	private class WirelessLstrruAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessLstrruAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Sends the LSTRRU request with node id and node IP.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		/**
		 * Clears the earlier result, then parses the RRU array or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessLstrruVO> lstrruVOList = new ArrayList<WirelessLstrruVO>();
				JSONArray vswrInfoJson;
				try {
					// The RRU list is under the key RRU. Each element is read with twenty keys,
					// which must match the twenty columns of showLstrruInfo.
					vswrInfoJson = new JSONObject(json).getJSONArray("RRU");
					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessLstrruVO lstrruVO = new WirelessLstrruVO();
						lstrruVO.setCN(jsonObj.getString("I_CN"));
						lstrruVO.setSRN(jsonObj.getString("I_SRN"));
						lstrruVO.setSN(jsonObj.getString("I_SN"));
						lstrruVO.setAdminState(jsonObj.getString("S_AdminState"));
						lstrruVO.setRRUTopoLocation(jsonObj.getString("S_RRUTopoLocation"));
						lstrruVO.setRRURingLinkNum(jsonObj.getString("I_RRURingLinkNum"));
						lstrruVO.setRRUPosOfLink(jsonObj.getString("I_RRUPosOfLink"));
						lstrruVO.setRRUType(jsonObj.getString("S_RRUType"));
						lstrruVO.setRFUnitWorkMode(jsonObj.getString("S_RFUnitWorkMode"));
						lstrruVO.setRecvChnNum(jsonObj.getString("I_RecvChnNum"));
						lstrruVO.setSendChnNum(jsonObj.getString("I_SendChnNum"));
						lstrruVO.setRRUName(jsonObj.getString("S_RRUName"));
						lstrruVO.setSWRAlarmDealed(jsonObj.getString("S_SWRAlarmDealed"));
						lstrruVO.setSWRAlarmDealThres(jsonObj.getString("I_SWRAlarmDealThres"));
						lstrruVO.setSWRAlarmThres(jsonObj.getString("I_SWRAlarmThres"));
						lstrruVO.setRRUFreqOffsetPara(jsonObj.getString("I_RRUFreqOffsetPara"));
						lstrruVO.setRRURFSensitivePara(jsonObj.getString("I_RRURFSensitivePara"));
						lstrruVO.setUnderCurrentProtected(jsonObj.getString("S_UnderCurrentProtected"));
						lstrruVO.setRUStandard(jsonObj.getString("S_RUStandard"));
						lstrruVO.setPAEfficiencyImprove(jsonObj.getString("S_PAEfficiencyImprove"));
						lstrruVOList.add(lstrruVO);
					}
					// The result text is read after the list, for the empty-list dialog.
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (lstrruVOList != null && lstrruVOList.size() > 0) {
						// Draws the twenty-column attachment table when any RRU entry was parsed.
						showLstrruInfo(container, lstrruVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "小区挂接关系查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}

	}

	/**
	 * 加载数据异步方法(基站告警查询)
	 * 
	 */
	private class WirelessLteAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessLteAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Sends the alarm request for the fixed-S_EMSNAME HW requests.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		/**
		 * Clears the earlier result, then parses the alarm list or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessBtsAlarmVO> alarmVOList = new ArrayList<WirelessBtsAlarmVO>();
				JSONArray alarmInfoJson;
				try {
					// Each alarmInfo element has thirteen keys, including S_SynAlarmNum,
					// S_Function and the two additional-info keys that only this table shows.
					alarmInfoJson = new JSONObject(json).getJSONArray("alarmInfo");
					for (int i = 0; i < alarmInfoJson.length(); i++) {
						JSONObject jsonObj = alarmInfoJson.getJSONObject(i);
						WirelessBtsAlarmVO alarmVO = new WirelessBtsAlarmVO();
						alarmVO.setAlarmSerial(jsonObj.getString("I_AlarmSerial"));
						alarmVO.setAlarmType(jsonObj.getString("S_AlarmType"));
						alarmVO.setAlarmLevel(jsonObj.getString("S_AlarmLevel"));
						alarmVO.setAlarmDevice(jsonObj.getString("S_AlarmDevice"));
						alarmVO.setAlarmNum(jsonObj.getString("I_AlarmNum"));
						alarmVO.setAppType(jsonObj.getString("S_AppType"));
						alarmVO.setSynAlarmNum(jsonObj.getString("S_SynAlarmNum"));
						alarmVO.setAlarmName(jsonObj.getString("S_AlarmName"));
						alarmVO.setAlarmStartTim(jsonObj.getString("S_AlarmStartTime"));
						alarmVO.setLoc(jsonObj.getString("S_Loc"));
						alarmVO.setFunction(jsonObj.getString("S_Function"));
						alarmVO.setAddInfo(jsonObj.getString("S_AddInfo"));
						alarmVO.setAddInfo1(jsonObj.getString("S_AddInfo1"));
						alarmVOList.add(alarmVO);
					}
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (alarmVOList != null && alarmVOList.size() > 0) {
						// Draws the thirteen-column alarm table through showAlarmInfo.
						showAlarmInfo(container, alarmVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "基站告警查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(RSSI查询)
	 * 
	 */
	private class WirelessRssiAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessRssiAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Sends the RSSI query with its time bounds.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Unlike the other tasks, the heading and table are cleared only inside the success
			// branch, so a failed status leaves the previous result on screen under the dialog.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessRSSIVO> rssiVOList = new ArrayList<WirelessRSSIVO>();
				JSONArray alarmInfoJson;
				String resultInfo = "";
				infoTitle.setText("");
				container.removeAllViews();
				try {
					alarmInfoJson = new JSONObject(json).getJSONArray("rssiInfo");
					// The result text is read right after the array, so the catch block can still
					// show it if a record is missing a key.
					resultInfo = new JSONObject(json).getString("S_ResultInfo");
					for (int i = 0; i < alarmInfoJson.length(); i++) {
						JSONObject jsonObj = alarmInfoJson.getJSONObject(i);
						WirelessRSSIVO rssiVO = new WirelessRSSIVO();
						// Each record provides time, TRM id and, for paths A and B, channel,
						// average, peak and over-threshold ratio.
						rssiVO.setTime(jsonObj.getString("S_TIME"));
						rssiVO.setTrmId(jsonObj.getString("I_TRMID"));
						rssiVO.setRxA_channel(jsonObj.getString("I_RXA_CHANNEL"));
						rssiVO.setRxA_avg(jsonObj.getString("F_RXA_AVG"));
						rssiVO.setRxA_peak(jsonObj.getString("F_RXA_PEAK"));
						rssiVO.setRxA_ration(jsonObj.getString("F_RXA_RATION"));
						rssiVO.setRxB_channel(jsonObj.getString("I_RXB_CHANNEL"));
						rssiVO.setRxB_avg(jsonObj.getString("F_RXB_AVG"));
						rssiVO.setRxB_peak(jsonObj.getString("F_RXB_PEAK"));
						rssiVO.setRxB_ration(jsonObj.getString("F_RXB_RATION"));
						rssiVOList.add(rssiVO);
					}
					if (rssiVOList != null && rssiVOList.size() > 0) {
						// Draws the ten-column RSSI table when any record was parsed.
						showRssiQueryInfo(container, rssiVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					// A parse failure shows the result text read so far, then prints the
					// exception.
					DialogUtil.displayWarning(WirelessActivity.this, "系统提示", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					e.printStackTrace();
				}
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示", message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(光功率跟踪查询----SFP)
	 * 
	 */
	private class WirelessSfpAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessSfpAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Sends the SFP request, which includes the three location values and the module id.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		/**
		 * Clears the earlier result, then parses the single SFP object or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				WirelessSfpVO sfpVO = new WirelessSfpVO();
				try {
					// The reply is one object with 23 keys, read in the same order as the values
					// showSfpInfo lays out.
					JSONObject jsonObj = new JSONObject(json);
					sfpVO.setCn(jsonObj.getString("I_CN"));
					sfpVO.setSrn(jsonObj.getString("I_SRN"));
					sfpVO.setSn(jsonObj.getString("I_SN"));
					sfpVO.setModuleId(jsonObj.getString("I_MODULEID"));
					sfpVO.setState(jsonObj.getString("S_State"));
					sfpVO.setModuleType(jsonObj.getString("S_ModuleType"));
					sfpVO.setFactory(jsonObj.getString("S_Factory"));
					sfpVO.setTransModel(jsonObj.getString("S_TransModel"));
					sfpVO.setWaveLength(jsonObj.getString("I_WaveLength"));
					sfpVO.setTransCodeRate(jsonObj.getString("I_TransCodeRate"));
					sfpVO.setTransDistanceSingle_9_1000(jsonObj.getString("I_TransDistanceSingle_9_1000"));
					sfpVO.setTransDistanceSingle_9_100(jsonObj.getString("I_TransDistanceSingle_9_100"));
					sfpVO.setTransDistanceMulti_50_10(jsonObj.getString("I_TransDistanceMulti_50_10"));
					sfpVO.setTransDistanceMulti_625_10(jsonObj.getString("I_TransDistanceMulti_625_10"));
					sfpVO.setTemp(jsonObj.getString("I_Temp"));
					sfpVO.setVol(jsonObj.getString("I_Vol"));
					sfpVO.setCurrent(jsonObj.getString("I_Current"));
					sfpVO.setTranOpticalPower(jsonObj.getString("I_TranOpticalPower"));
					sfpVO.setRecvOpticalPower(jsonObj.getString("I_RecvOpticalPower"));
					sfpVO.setRecvOpticalPowerU(jsonObj.getString("I_RecvOpticalPowerU"));
					sfpVO.setRecvOpticalPowerD(jsonObj.getString("I_RecvOpticalPowerD"));
					sfpVO.setTranOpticalPowerU(jsonObj.getString("I_TranOpticalPowerU"));
					sfpVO.setTranOpticalPowerD(jsonObj.getString("I_TranOpticalPowerD"));
					// The result text is read last; a missing key earlier means neither the table
					// nor a dialog appears.
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (sfpVO != null) {
						// Draws the 23 title/value rows.
						showSfpInfo(container, sfpVO);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "光功率跟踪查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}

	/**
	 * 加载数据异步方法(电压驻波比跟踪查询----VSWR)
	 * 
	 */
	private class WirelessVswrAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the activity used by the base class.
		 */
		public WirelessVswrAsyTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Sends the VSWR request with the three location values.
		 */
		@Override
		protected BaseWsResponse service(String... in) {
			TemplateData templateData = new TemplateData();
			templateData.putString("DEVICETYPE", deviceType);
			templateData.putString("NETWORKTYPE", networkType);
			templateData.putString("AID", aid);
			templateData.putString("IN", in[0]);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
			return response;
		}

		/**
		 * Clears the earlier result, then parses the VSWR array or reports a failed status.
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get("message");
			infoTitle.setText("");
			container.removeAllViews();
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				String json = (String) resultResponse.getHashMap().get("out");
				List<WirelessVswrVO> vswrVOList = new ArrayList<WirelessVswrVO>();
				JSONArray vswrInfoJson;
				try {
					// The records are under the key VSWR. Each one gives station name, sector, the
					// three location numbers, channel and VSWR reading.
					vswrInfoJson = new JSONObject(json).getJSONArray("VSWR");
					for (int i = 0; i < vswrInfoJson.length(); i++) {
						JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
						WirelessVswrVO vswrVO = new WirelessVswrVO();
						vswrVO.setBtsName(jsonObj.getString("S_BtsName"));
						vswrVO.setSectorNo(jsonObj.getString("I_SectorNo"));
						vswrVO.setCn(jsonObj.getString("I_CN"));
						vswrVO.setSrn(jsonObj.getString("I_SRN"));
						vswrVO.setSn(jsonObj.getString("I_SN"));
						vswrVO.setSendChannelNo(jsonObj.getString("I_SendChannelNo"));
						vswrVO.setSwr(jsonObj.getString("I_SWR"));
						vswrVOList.add(vswrVO);
					}
					String resultInfo = new JSONObject(json).getString("S_ResultInfo");
					if (vswrVOList != null && vswrVOList.size() > 0) {
						// Draws the seven-column VSWR table when any record was parsed.
						showVswrInfo(container, vswrVOList);
					} else {
						DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", CommonUtils.replaceSpecialChar(resultInfo), false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.displayWarning(WirelessActivity.this, "系统提示 ", "电压驻波比跟踪查询失败！" + message + " 智能网管接口返回结果描述：" + CommonUtils.theResultForWireless("" + resultResponse.getHashMap().get("status")), false, null);
			}
		}
	}
}
