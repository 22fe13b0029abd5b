/*
 * Lets a user look up one object in a transmission network (a network element, a board or a port)
 * and view its current or historical alarms, its circuits, its real-time or historical optical
 * power, or send it a loopback command. A tab row sets the string field key, which picks the
 * query; the Execute button checks the form and starts TransferGetObjDataAsyTask to resolve the
 * entered names into candidate objects. onCreateDialog lists those candidates, and the user's
 * choice starts the AsyncTask for the current key. Each task's onPostExecute rebuilds the shared
 * container table through one of the show methods and collapses the query panel with hidden(). The
 * fields proDialog and key are shared across these steps.
 */
package com.dradatro.bill.predeal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.predeal.service.TransferGetCurrentAlarmParser;
import com.dradatro.bill.predeal.service.TransferGetObjDataParser;
import com.dradatro.bill.predeal.service.TransferSearchObjectInfoParser;
import com.dradatro.bill.predeal.service.WirelessBtsAlarmParser;
import com.dradatro.bill.predeal.vo.TransferAlarmInfoVO;
import com.dradatro.bill.predeal.vo.TransferObjDataVO;
import com.dradatro.bill.predeal.vo.TransferObjectInfoVO;
import com.dradatro.bill.predeal.vo.TransferPmDataListVO;
import com.dradatro.bill.predeal.vo.TransferPmDataVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传输接口功能
 *
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Query panel. The top search button toggles it through hiddenAndExpanded(), and hidden()
     * collapses it after a successful result so the result table has room.
     */
    private RelativeLayout rl;  // 展开布局

    /**
     * Network element name input. It is prefilled from the "Ne" Intent extra, must not be empty
     * when Execute is pressed, and is sent as S_NATIVE_NE_NAME by TransferGetObjDataAsyTask.
     */
    private EditText nativeNeNameET;
    /**
     * Board and port inputs. If either one is filled, the shelf number becomes mandatory in the
     * Execute check.
     */
    private EditText boardNoET;
    private EditText portNoET;
    /**
     * Time range row. Only the history alarm and history performance tabs make it visible. The
     * history alarm task sends the field text as typed, while the history performance request
     * strips its separators first.
     */
    private TableRow startAndEndTimeTR;
    private EditText startTimeET;
    private EditText endTimeET;
    /**
     * Shelf number input, prefilled from the "Shelf" extra and sent as S_SHELF_NO.
     */
    private EditText shelfNoET;
    /**
     * Domain selector. Its selected text is sent as S_DOMAIN_NAME, and the literal placeholder
     * "请选择" blocks execution.
     */
    private Spinner domainNameSpinner;

    /**
     * Loopback option rows, visible only under the command agent tab. The facility/terminal choice
     * becomes S_MAINT_OP and the 0/1 choice becomes I_MAINT_OP_MODE in the command JSON.
     */
    private TableRow maintOpTR;
    private RadioButton maintOpFacility;
    private RadioButton maintOpTerminal;
    private TableRow maintOpModeTR;
    private RadioButton maintOpMode0;
    private RadioButton maintOpMode1;

    /**
     * Starts the two-step query: object lookup, then the choice dialog, then the query for the
     * active key.
     */
    private Button executeBtn;

    /**
     * Alarm tab and its current/history sub-buttons. A button whose background is
     * bill_prebox_tab_select is drawn as the active one.
     */
    private Button warningBtn;
    private Button currentWarningBtn;
    private Button historyWarningBtn;

    /**
     * Container of the alarm sub-buttons. It is shown only while an alarm tab or sub-tab is
     * active.
     */
    private LinearLayout subWarningBtnLL;

    /**
     * Performance tab and its real-time/history sub-buttons. The sub-button row is hidden at start
     * and shown only while a performance tab or sub-tab is active.
     */
    private Button preformanceBtn;
    private Button currentPreformanceBtn;
    private Button historyPreformanceBtn;

    private LinearLayout subPreformanceBtnLL;

    /**
     * Resource tab. It sets key "3", which queries the circuits of the chosen object.
     */
    private Button resourceBtn;

    /**
     * Command agent tab. It sets key "6", which sends a loopback command for the chosen object.
     */
    private Button cmdAgentBtn;

    /**
     * Heading above the result table. Execute hides it, and each show method makes it visible
     * again with its own text.
     */
    private TextView titleTV;

    /**
     * Header-cell and value-cell text colors, read once in onCreate so the table builders do not
     * look them up for each cell.
     */
    private int color_title;
    private int color_value;
    /**
     * Result table. Every show method first empties it and then refills it, so only one result set
     * is visible at a time.
     */
    private TableLayout container;

    /**
     * Shorthands for the layout constants used by every generated cell and row. FILL_PARENT is the
     * older name for MATCH_PARENT and has the same value.
     */
    private int WC = TableRow.LayoutParams.WRAP_CONTENT;
    private int FP = TableRow.LayoutParams.FILL_PARENT;

    /**
     * Text size in sp for most generated table cells. The real-time performance rows use their own
     * fixed sizes of 14 and 13.
     */
    private int size = 12;

    /**
     * Loading dialog. Only TransferGetObjDataAsyTask.onPreExecute creates and shows it; the
     * follow-up tasks only dismiss it if it is still showing.
     */
    private LoadingDialog proDialog = null;
    /**
     * Despite its name, true means the next toggle will show the panel. It starts false, so the
     * first press of the search button hides the already visible panel.
     */
    private boolean expanded = false;  // 标记展开与收起
    /**
     * Active query code: "1" current alarms, "2" history alarms, "3" circuits, "4" real-time
     * performance, "5" history performance, "6" command agent. It starts as "1" to match the tab
     * highlighted in onCreate.
     */
    private String key = "1";
    /**
     * Fixed values sent as DEVICETYPE and NETWORKTYPE with every wireless_btsAlarm call, that is,
     * the real-time performance, history performance and command agent tasks.
     */
    private String deviceType = "CS";
    private String networkType = "M";

    /**
     * Binds the views, prefills the form from Intent extras, and sets the initial tab state to
     * current alarms. This state must stay consistent with the initial value of key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_info);

        setModuleTitle(R.string.transfer, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.view_value);

        // These extras may be absent. setText with a null value leaves the field empty, which the
        // Execute checks then treat as not filled.
        String Ne = getIntent().getStringExtra("Ne");
        String Shelf = getIntent().getStringExtra("Shelf");
        String Board = getIntent().getStringExtra("Board");
        String Port = getIntent().getStringExtra("Port");

        rl = (RelativeLayout) findViewById(R.id.transfer_query_view_RL);

        nativeNeNameET = (EditText) findViewById(R.id.transfer_native_ne_name);
        nativeNeNameET.setText(Ne);
        boardNoET = (EditText) findViewById(R.id.transfer_board_no);
        boardNoET.setText(Board);
        portNoET = (EditText) findViewById(R.id.transfer_port_no);
        portNoET.setText(Port);
        startAndEndTimeTR = (TableRow) findViewById(R.id.transfer_startAndEnd_time_tr);
        // Hidden at start because the default query, current alarms, takes no time range.
        startAndEndTimeTR.setVisibility(View.GONE);
        startTimeET = (EditText) findViewById(R.id.transfer_start_time);
        // Attaches a date-time picker to the field with this pattern. The history performance
        // branch relies on this shape when it removes '-', ' ' and ':'.
        new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm:ss");
        endTimeET = (EditText) findViewById(R.id.transfer_end_time);
        new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm:ss");

        shelfNoET = (EditText) findViewById(R.id.transfer_shelf_no);
        shelfNoET.setText(Shelf);
        domainNameSpinner = (Spinner) findViewById(R.id.transfer_domain_name);
        // Fills the domain spinner from the transfer_domain_info string array. The Execute check
        // compares the selection with the "请选择" placeholder.
        new SpinnerCreater<String>(this, domainNameSpinner, getResources().getStringArray(R.array.transfer_domain_info));

        maintOpTR = (TableRow) findViewById(R.id.transfer_maint_op_tr);
        maintOpTR.setVisibility(View.GONE);
        maintOpFacility = (RadioButton) findViewById(R.id.transfer_maint_op_facility_rButton);
        // Default choices, so the command agent request carries FACILITY_LOOPBACK and mode "0"
        // unless the user changes them.
        maintOpFacility.setChecked(true);
        maintOpTerminal = (RadioButton) findViewById(R.id.transfer_maint_op_terminal_rButton);
        maintOpModeTR = (TableRow) findViewById(R.id.transfer_maint_op_mode_tr);
        maintOpModeTR.setVisibility(View.GONE);
        maintOpMode0 = (RadioButton) findViewById(R.id.transfer_maint_op_mode_0_rButton);
        maintOpMode0.setChecked(true);
        maintOpMode1 = (RadioButton) findViewById(R.id.transfer_maint_op_mode_1_rButton);

        executeBtn = (Button) findViewById(R.id.transfer_executeBtn);
        executeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_forexecute));
        executeBtn.setOnClickListener(this);

        warningBtn = (Button) findViewById(R.id.transfer_info_warning_Btn);
        warningBtn.setOnClickListener(this);
        currentWarningBtn = (Button) findViewById(R.id.transfer_info_currentWarning_Btn);
        currentWarningBtn.setOnClickListener(this);
        historyWarningBtn = (Button) findViewById(R.id.transfer_info_historyWarning_Btn);
        historyWarningBtn.setOnClickListener(this);
        subWarningBtnLL = (LinearLayout) findViewById(R.id.transfer_info_sub_warningBtn);

        preformanceBtn = (Button) findViewById(R.id.transfer_info_preformance_Btn);
        preformanceBtn.setOnClickListener(this);
        currentPreformanceBtn = (Button) findViewById(R.id.transfer_info_currentPreformance_Btn);
        currentPreformanceBtn.setOnClickListener(this);
        historyPreformanceBtn = (Button) findViewById(R.id.transfer_info_historyPreformance_Btn);
        historyPreformanceBtn.setOnClickListener(this);
        subPreformanceBtnLL = (LinearLayout) findViewById(R.id.transfer_info_sub_preformanceBtn);
        subPreformanceBtnLL.setVisibility(View.GONE);

        resourceBtn = (Button) findViewById(R.id.transfer_info_resource_Btn);
        resourceBtn.setOnClickListener(this);

        cmdAgentBtn = (Button) findViewById(R.id.transfer_info_cmdAgent_Btn);
        cmdAgentBtn.setOnClickListener(this);

        titleTV = (TextView) findViewById(R.id.transfer_title);
        titleTV.setTextSize(14);
        titleTV.setTextColor(getResources().getColor(R.color.white));
        container = (TableLayout) findViewById(R.id.transfer_showInfo_container);

        // Back and search buttons from the shared title bar. The search button is made visible
        // here because it serves as the panel toggle.
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        Button searchBtn = (Button) findViewById(R.id.sys_search);
        searchBtn.setOnClickListener(this);
        searchBtn.setVisibility(View.VISIBLE);

        // Initial highlight: the alarm tab and its current sub-button are selected, matching key
        // "1". Every other tab is drawn unselected.
        warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
        currentWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
        historyWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
        preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
        resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
        cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
    }

    /**
     * Tab buttons only change key, the highlights and which option rows are visible. No request is
     * sent until the Execute button is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:  // 返回方法
                finish();
                break;
            case R.id.sys_search:  // 顶部展开按钮
                hiddenAndExpanded();
                break;
            case R.id.transfer_info_warning_Btn:  // 告警标签按钮
                // The alarm tab and its current sub-button behave the same way: key "1", no time
                // range and no loopback options.
                key = "1";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                historyWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.VISIBLE);
                subPreformanceBtnLL.setVisibility(View.GONE);
                startAndEndTimeTR.setVisibility(View.GONE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_currentWarning_Btn:  // 告警-当前告警按钮
                key = "1";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                historyWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.VISIBLE);
                subPreformanceBtnLL.setVisibility(View.GONE);
                startAndEndTimeTR.setVisibility(View.GONE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;

            case R.id.transfer_info_historyWarning_Btn:  // 告警-历史告警按钮
                // History alarms need the time range, so this case and the history performance
                // case are the only ones that show the time row.
                key = "2";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                historyWarningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.VISIBLE);
                subPreformanceBtnLL.setVisibility(View.GONE);
                startAndEndTimeTR.setVisibility(View.VISIBLE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_preformance_Btn:  // 性能标签按钮
                // The performance tab defaults to real-time (key "4"). The alarm sub-buttons are
                // hidden, so their backgrounds are left as they were.
                key = "4";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                historyPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.GONE);
                subPreformanceBtnLL.setVisibility(View.VISIBLE);
                startAndEndTimeTR.setVisibility(View.GONE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_currentPreformance_Btn:  // 性能-实时性能
                key = "4";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                historyPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.GONE);
                subPreformanceBtnLL.setVisibility(View.VISIBLE);
                startAndEndTimeTR.setVisibility(View.GONE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_historyPreformance_Btn:  // 性能-历史性能
                // History performance (key "5") shows the time row. The chosen times are later
                // reduced to digits in the request built in onCreateDialog.
                key = "5";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                currentPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                historyPreformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.GONE);
                subPreformanceBtnLL.setVisibility(View.VISIBLE);
                startAndEndTimeTR.setVisibility(View.VISIBLE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_resource_Btn:  // 资源按钮
                // Resource and command agent do not touch the sub-button backgrounds because both
                // sub-button rows are hidden in these cases.
                key = "3";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));

                subWarningBtnLL.setVisibility(View.GONE);
                subPreformanceBtnLL.setVisibility(View.GONE);
                startAndEndTimeTR.setVisibility(View.GONE);
                maintOpTR.setVisibility(View.GONE);
                maintOpModeTR.setVisibility(View.GONE);

                break;
            case R.id.transfer_info_cmdAgent_Btn:  // 命令代理按钮
                key = "6";

                warningBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                preformanceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                resourceBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cmdAgentBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));

                subWarningBtnLL.setVisibility(View.GONE);
                subPreformanceBtnLL.setVisibility(View.GONE);
                startAndEndTimeTR.setVisibility(View.GONE);
                // Only the command agent tab shows the loopback rows, whose radio buttons are read
                // when the request is built.
                maintOpTR.setVisibility(View.VISIBLE);
                maintOpModeTR.setVisibility(View.VISIBLE);

                break;
            case R.id.transfer_executeBtn:  // 执行按钮
                // The previous result is hidden before validation, so a failed check still clears
                // the old table from view.
                titleTV.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                if (!"".equals(key)) {
                    // Checks run in order, and each failure shows a warning and returns without
                    // starting a request: the network element name is required first.
                    if (nativeNeNameET != null && TextUtils.isEmpty(nativeNeNameET.getText())) {
                        DialogUtil.displayWarning(this, "系统提示", "请填入“网元名称”！", false, null);
                        return;
                    }
                    // A board or port number only makes sense within a shelf. Board "3" with an
                    // empty shelf is rejected, while an empty board and port with an empty shelf
                    // is allowed.
                    if ((boardNoET != null && !TextUtils.isEmpty(boardNoET.getText()))
                            || (portNoET != null && !TextUtils.isEmpty(portNoET.getText()))) {
                        if (shelfNoET != null && TextUtils.isEmpty(shelfNoET.getText())) {
                            DialogUtil.displayWarning(this, "系统提示", "填了插板编号或端口编号时必须填机框号！", false, null);
                            return;
                        }
                    }
                    // getSelectedItem() must return a value here. The domain is passed as the
                    // single AsyncTask parameter and read back as params[0].
                    if (domainNameSpinner != null && !"请选择".equals(domainNameSpinner.getSelectedItem().toString())) {
                        String domainName = domainNameSpinner.getSelectedItem().toString();
                        TransferGetObjDataAsyTask transferGetObjDataAsyTask = new TransferGetObjDataAsyTask();
                        transferGetObjDataAsyTask.execute(domainName);
                    } else {
                        DialogUtil.displayWarning(this, "系统提示", "请选择模糊查询所属区域！", false, null);
                        return;
                    }
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择需查询的功能！", false, null);
                    return;
                }

                break;
        }
    }

    /**
     * Shows the panel if expanded is true and hides it otherwise, then flips the flag. Starting
     * from false: first press hides and sets true; second press shows and sets false.
     */
    private void hiddenAndExpanded() {// 显示收起、展开
        rl.setVisibility(this.expanded ? View.VISIBLE : View.GONE);
        this.expanded = !expanded;// 标记反向
    }

    /**
     * Collapses the panel and sets expanded to true, so the next press of the search button shows
     * the panel again instead of hiding it a second time.
     */
    private void hidden() { // 收起
        rl.setVisibility(View.GONE);
        this.expanded = true;
    }

    /**
     * Builds a single-choice dialog from the lookup results and, on a pick, starts the request for
     * the current key. It requires a non-empty list, because it reads element 0;
     * TransferGetObjDataAsyTask calls it only when the list has entries.
     */
    public void onCreateDialog(List<TransferObjDataVO> transferObjDataVOList) {
        List<KeyValue<String, String>> objectList = new ArrayList<KeyValue<String, String>>();
        List<String> nameList = new ArrayList<String>();
        // The first element decides the object level for the whole list: a non-empty network
        // element id gives "1", else a board id gives "2", else a port id gives "3". If all three
        // are empty, type stays "-1" and the dialog has no items.
        String type = "-1";
        if (!TextUtils.isEmpty(transferObjDataVOList.get(0).getNativeNetId())) {
            type = "1";
            for (int i = 0; i < transferObjDataVOList.size(); i++) {
                nameList.add(transferObjDataVOList.get(i).getNativeNetName());
                objectList.add(new KeyValue<String, String>(transferObjDataVOList.get(i).getNativeNetId(),
                        transferObjDataVOList.get(i).getNativeNetName()));
            }
        } else if (!TextUtils.isEmpty(transferObjDataVOList.get(0).getBoardId())) {
            type = "2";
            for (int i = 0; i < transferObjDataVOList.size(); i++) {
                nameList.add(transferObjDataVOList.get(i).getBoardName());
                objectList.add(new KeyValue<String, String>(transferObjDataVOList.get(i).getBoardId(),
                        transferObjDataVOList.get(i).getBoardName()));
            }
        } else if (!TextUtils.isEmpty(transferObjDataVOList.get(0).getPortId())) {
            type = "3";
            for (int i = 0; i < transferObjDataVOList.size(); i++) {
                nameList.add(transferObjDataVOList.get(i).getPortName());
                objectList.add(new KeyValue<String, String>(transferObjDataVOList.get(i).getPortId(),
                        transferObjDataVOList.get(i).getPortName()));
            }
        }
        // Final copies, because the anonymous click listener can only capture effectively final
        // locals. objectType is sent as OBJECT_TYPE only by the circuit query.
        final String objectType = type;
        final String[] array = nameList.toArray(new String[nameList.size()]);
        // Item 0 is pre-checked, but a request starts only when the user taps an item. Cancel
        // closes the dialog without a request.
        new AlertDialog.Builder(this).setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts, so one tap gives
                        // exactly one query.
                        dialog.dismiss();
                        String name = array[which];
                        String objectId = "";
                        // The id is found again by a case-insensitive name match over the whole
                        // list, and the last match wins. If two objects share a name, such as
                        // "PORT-1" and "port-1", both resolve to the later entry's id. An empty
                        // name leaves objectId as "".
                        if (objectList != null && objectList.size() > 0) {
                            for (int i = 0; i < objectList.size(); i++) {
                                if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(objectList.get(i).getValue())) {
                                    objectId = objectList.get(i).getKey();
                                }
                            }
                        }
                        // Dispatch on key, read when the item is tapped. The alarm and circuit
                        // tasks receive the bare id; the performance and command tasks receive a
                        // JSON string built here.
                        if ("1".equals(key)) {
                            TransferGetCurrentAlarmAsyTask transferGetCurrentAlarmAsyTask = new TransferGetCurrentAlarmAsyTask();
                            transferGetCurrentAlarmAsyTask.execute(objectId);
                        } else if ("2".equals(key)) {
                            TransferGetHistoryAlarmAsyTask transferGetHistoryAlarmAsyTask = new TransferGetHistoryAlarmAsyTask();
                            transferGetHistoryAlarmAsyTask.execute(objectId);
                        } else if ("3".equals(key)) {
                            TransferSearchObjectInfoAsyTask transferSearchObjectInfoAsyTask = new TransferSearchObjectInfoAsyTask();
                            transferSearchObjectInfoAsyTask.execute(objectId, objectType);
                        } else if ("4".equals(key)) {
                            // Real-time performance request: fixed REQUEST_TYPE -1 and I_MP_TYPE
                            // 15, with the chosen id as S_PORT_ID.
                            String in = "{\"REQUEST_TYPE\": -1," +
                                    "\"I_MP_TYPE\": 15," +
                                    "\"S_PORT_ID\": \"" + objectId + "\"}";
                            TransferGetRealtimePerformanceAsyTask asyTask = new TransferGetRealtimePerformanceAsyTask();
                            asyTask.execute(in);
                        } else if ("5".equals(key)) {
                            // Removes the separators from the picker's yyyy-MM-dd HH:mm:ss text,
                            // giving 14 digits in yyyyMMddHHmmss order. An empty field stays empty
                            // and is sent as "".
                            String startTime = startTimeET.getText().toString();
                            if (!TextUtils.isEmpty(startTime)) {
                                startTime = startTime.replace("-", "").replace(" ", "").replace(":", "");
                            }
                            String endTime = endTimeET.getText().toString();
                            if (!TextUtils.isEmpty(endTime)) {
                                endTime = endTime.replace("-", "").replace(" ", "").replace(":", "");
                            }
                            // History performance request: REQUEST_TYPE 0, the same I_MP_TYPE 15,
                            // the digit-only times, and the chosen id as the single entry of
                            // OBJLIST.
                            String in = "{\"REQUEST_TYPE\": 0," +
                                    "\"I_MP_TYPE\": 15," +
                                    "\"D_SCHED_START_TIME\": \"" + startTime + "\"," +
                                    "\"D_SCHED_END_TIME\": \"" + endTime + "\"," +
                                    "\"OBJLIST\": [{\"S_OBJ_ID\": \"" + objectId + "\"}]}";
                            System.out.println("in--" + in);
                            TransferGetHistoryPerformanceAsyTask asyTask = new TransferGetHistoryPerformanceAsyTask();
                            asyTask.execute(in);
                        } else if ("6".equals(key)) {
                            // Radio states become the loopback operation and mode. If neither
                            // button of a pair is checked, the field is sent as an empty string.
                            String maintOp = "";
                            if (maintOpFacility.isChecked()) {
                                maintOp = "FACILITY_LOOPBACK";
                            } else if (maintOpTerminal.isChecked()) {
                                maintOp = "TERMINAL_LOOPBACK";
                            }
                            String maintOpMode = "";
                            if (maintOpMode0.isChecked()) {
                                maintOpMode = "0";
                            } else if (maintOpMode1.isChecked()) {
                                maintOpMode = "1";
                            }
                            // The time slot is always sent empty; no control in this screen sets
                            // it.
                            String tiemSlot = "";
                            // Command request: every value, including the mode digit, is written
                            // as a JSON string.
                            String in = "{\"S_PORT_ID\":\"" + objectId + "\"," +
                                    "\"S_TIME_SLOT\":\"" + tiemSlot + "\"," +
                                    "\"S_MAINT_OP\":\"" + maintOp + "\"," +
                                    "\"I_MAINT_OP_MODE\":\"" + maintOpMode + "\"}";
                            System.out.println("in--" + in);
                            TransferCmdAgentAsyTask asyTask = new TransferCmdAgentAsyTask();
                            asyTask.execute(in);
                        }

                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Colors an alarm-name cell by alarm type: "1" red with white text, "2" orange, "3" yellow,
     * "4" the value color. Any other type keeps the colors the caller set. It must run after
     * setBackgroundResource, or the shape drawable would replace the color.
     */
    private void chooseColor(String alarmType, TextView textView) {
        if ("1".equals(alarmType)) {
            textView.setBackgroundColor(getResources().getColor(R.color.red));
            textView.setTextColor(getResources().getColor(R.color.white));
        } else if ("2".equals(alarmType)) {
            textView.setBackgroundColor(getResources().getColor(R.color.orange));
            textView.setTextColor(getResources().getColor(R.color.view_title));
        } else if ("3".equals(alarmType)) {
            textView.setBackgroundColor(getResources().getColor(R.color.yellow));
            textView.setTextColor(getResources().getColor(R.color.view_title));
        } else if ("4".equals(alarmType)) {
            textView.setBackgroundColor(getResources().getColor(R.color.view_value));
            textView.setTextColor(getResources().getColor(R.color.view_title));
        }
    }

    /**
     * 显示当前告警信息
     */
    public void showCurrentAlarmInfo(List<TransferAlarmInfoVO> transferAlarmInfoVOList) {
        // 从后到前移除所有子View
        int index = container.getChildCount();
        // Removes every existing row, last to first, so the new table does not mix with an earlier
        // result.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("当前告警信息：");

        container.setVisibility(View.VISIBLE);

        // Five headers. The cells of each data row are added below in the same order, so the
        // columns line up by position.
        String[] infoTitle = {" 告警名称 ", " 告警时间 ", " 电路名称 ", " 客户名称 ", " 光缆段名称  "};

        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < infoTitle.length; i++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(infoTitle[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }

        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // One row per alarm. setMaxWidth(60) is in pixels and makes long text wrap inside the
        // narrow cell.
        for (int i = 0; i < transferAlarmInfoVOList.size(); i++) {
            TableRow tb = new TableRow(this);

            TextView tv_S_PROB_CAUSE = new TextView(this);
            tv_S_PROB_CAUSE.setText(transferAlarmInfoVOList.get(i).getS_PROB_CAUSE());
            tv_S_PROB_CAUSE.setTextSize(size);
            tv_S_PROB_CAUSE.setGravity(Gravity.CENTER);
            tv_S_PROB_CAUSE.setMaxWidth(60);
            tv_S_PROB_CAUSE.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_PROB_CAUSE.setTextColor(color_value);
            tv_S_PROB_CAUSE.setBackgroundResource(R.drawable.shapee);
            // Only the alarm-name cell is colored by severity; the other cells keep the plain
            // value style.
            chooseColor(transferAlarmInfoVOList.get(i).getI_ALARM_TYPE(), tv_S_PROB_CAUSE);
            tb.addView(tv_S_PROB_CAUSE);

            TextView tv_D_SYSTEM_TIME = new TextView(this);
            tv_D_SYSTEM_TIME.setText(transferAlarmInfoVOList.get(i).getD_SYSTEM_TIME());
            tv_D_SYSTEM_TIME.setTextSize(size);
            tv_D_SYSTEM_TIME.setGravity(Gravity.CENTER);
            tv_D_SYSTEM_TIME.setMaxWidth(60);
            tv_D_SYSTEM_TIME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_D_SYSTEM_TIME.setTextColor(color_value);
            tv_D_SYSTEM_TIME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_D_SYSTEM_TIME);

            TextView tv_S_CIRCUIT_NAME = new TextView(this);
            tv_S_CIRCUIT_NAME.setText(transferAlarmInfoVOList.get(i).getS_CIRCUIT_NAME());
            tv_S_CIRCUIT_NAME.setTextSize(size);
            tv_S_CIRCUIT_NAME.setGravity(Gravity.CENTER);
            tv_S_CIRCUIT_NAME.setMaxWidth(60);
            tv_S_CIRCUIT_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_CIRCUIT_NAME.setTextColor(color_value);
            tv_S_CIRCUIT_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_CIRCUIT_NAME);

            TextView tv_S_CLIENT_NAME = new TextView(this);
            tv_S_CLIENT_NAME.setText(transferAlarmInfoVOList.get(i).getS_CLIENT_NAME());
            tv_S_CLIENT_NAME.setTextSize(size);
            tv_S_CLIENT_NAME.setGravity(Gravity.CENTER);
            tv_S_CLIENT_NAME.setMaxWidth(60);
            tv_S_CLIENT_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_CLIENT_NAME.setTextColor(color_value);
            tv_S_CLIENT_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_CLIENT_NAME);

            TextView tv_S_OP_CABLE_SEG_NAME = new TextView(this);
            tv_S_OP_CABLE_SEG_NAME.setText(transferAlarmInfoVOList.get(i).getS_OP_CABLE_SEG_NAME());
            tv_S_OP_CABLE_SEG_NAME.setTextSize(size);
            tv_S_OP_CABLE_SEG_NAME.setGravity(Gravity.CENTER);
            tv_S_OP_CABLE_SEG_NAME.setMaxWidth(60);
            tv_S_OP_CABLE_SEG_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_OP_CABLE_SEG_NAME.setTextColor(color_value);
            tv_S_OP_CABLE_SEG_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_OP_CABLE_SEG_NAME);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示历史告警信息
     */
    public void showHistoryAlarmInfo(List<TransferAlarmInfoVO> transferAlarmInfoVOList) {
        // 从后到前移除所有子View
        int index = container.getChildCount();
        // Clears the table the same way as for current alarms before building the history layout.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("历史告警信息：");

        container.setVisibility(View.VISIBLE);

        // Same as the current alarm table with an extra recovery-time column, which is filled from
        // getD_SYSTEM_CLEAR_TIME as the third cell.
        String[] infoTitle = {" 告警名称 ", " 告警时间 ", " 恢复时间 ", " 电路名称 ", " 客户名称 ", " 光缆段名称  "};

        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < infoTitle.length; i++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(infoTitle[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }

        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        for (int i = 0; i < transferAlarmInfoVOList.size(); i++) {
            TableRow tb = new TableRow(this);

            TextView tv_S_PROB_CAUSE = new TextView(this);
            tv_S_PROB_CAUSE.setText(transferAlarmInfoVOList.get(i).getS_PROB_CAUSE());
            tv_S_PROB_CAUSE.setTextSize(size);
            tv_S_PROB_CAUSE.setGravity(Gravity.CENTER);
            tv_S_PROB_CAUSE.setMaxWidth(60);
            tv_S_PROB_CAUSE.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_PROB_CAUSE.setTextColor(color_value);
            tv_S_PROB_CAUSE.setBackgroundResource(R.drawable.shapee);
            chooseColor(transferAlarmInfoVOList.get(i).getI_ALARM_TYPE(), tv_S_PROB_CAUSE);
            tb.addView(tv_S_PROB_CAUSE);

            TextView tv_D_SYSTEM_TIME = new TextView(this);
            tv_D_SYSTEM_TIME.setText(transferAlarmInfoVOList.get(i).getD_SYSTEM_TIME());
            tv_D_SYSTEM_TIME.setTextSize(size);
            tv_D_SYSTEM_TIME.setGravity(Gravity.CENTER);
            tv_D_SYSTEM_TIME.setMaxWidth(60);
            tv_D_SYSTEM_TIME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_D_SYSTEM_TIME.setTextColor(color_value);
            tv_D_SYSTEM_TIME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_D_SYSTEM_TIME);

            TextView tv_D_SYSTEM_CLEAR_TIME = new TextView(this);
            tv_D_SYSTEM_CLEAR_TIME.setText(transferAlarmInfoVOList.get(i).getD_SYSTEM_CLEAR_TIME());
            tv_D_SYSTEM_CLEAR_TIME.setTextSize(size);
            tv_D_SYSTEM_CLEAR_TIME.setGravity(Gravity.CENTER);
            tv_D_SYSTEM_CLEAR_TIME.setMaxWidth(60);
            tv_D_SYSTEM_CLEAR_TIME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_D_SYSTEM_CLEAR_TIME.setTextColor(color_value);
            tv_D_SYSTEM_CLEAR_TIME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_D_SYSTEM_CLEAR_TIME);

            TextView tv_S_CIRCUIT_NAME = new TextView(this);
            tv_S_CIRCUIT_NAME.setText(transferAlarmInfoVOList.get(i).getS_CIRCUIT_NAME());
            tv_S_CIRCUIT_NAME.setTextSize(size);
            tv_S_CIRCUIT_NAME.setGravity(Gravity.CENTER);
            tv_S_CIRCUIT_NAME.setMaxWidth(60);
            tv_S_CIRCUIT_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_CIRCUIT_NAME.setTextColor(color_value);
            tv_S_CIRCUIT_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_CIRCUIT_NAME);

            TextView tv_S_CLIENT_NAME = new TextView(this);
            tv_S_CLIENT_NAME.setText(transferAlarmInfoVOList.get(i).getS_CLIENT_NAME());
            tv_S_CLIENT_NAME.setTextSize(size);
            tv_S_CLIENT_NAME.setGravity(Gravity.CENTER);
            tv_S_CLIENT_NAME.setMaxWidth(60);
            tv_S_CLIENT_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_CLIENT_NAME.setTextColor(color_value);
            tv_S_CLIENT_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_CLIENT_NAME);

            TextView tv_S_OP_CABLE_SEG_NAME = new TextView(this);
            tv_S_OP_CABLE_SEG_NAME.setText(transferAlarmInfoVOList.get(i).getS_OP_CABLE_SEG_NAME());
            tv_S_OP_CABLE_SEG_NAME.setTextSize(size);
            tv_S_OP_CABLE_SEG_NAME.setGravity(Gravity.CENTER);
            tv_S_OP_CABLE_SEG_NAME.setMaxWidth(60);
            tv_S_OP_CABLE_SEG_NAME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_S_OP_CABLE_SEG_NAME.setTextColor(color_value);
            tv_S_OP_CABLE_SEG_NAME.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_S_OP_CABLE_SEG_NAME);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示当前对象的电路信息
     */
    public void showSearchObjectInfo(List<TransferObjectInfoVO> transferObjectInfoVOList) {
        // 从后到前移除所有子View
        int index = container.getChildCount();
        // Clears the table before showing the circuits of the chosen object.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("当前对象的电路信息：");

        container.setVisibility(View.VISIBLE);

        // Nine headers. The nine cells per row are added in the getter order below and are matched
        // to the headers only by position.
        String[]
                infoTitle = {
                " 电路名称 ",
                " 电路编码 ",
                " 所属大客户 ",
                " 电路速率  ",
                " 电路状态  ",
                " 长途业务编号 ",
                " A端用户描述  ",
                " Z端用户描述  ",
                " CRM电路名称  "};

        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < infoTitle.length; i++) {
            TextView tv_title = new TextView(this);
            tv_title.setText(infoTitle[i]);
            tv_title.setTextSize(size);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb_title.addView(tv_title);
        }

        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        // One row per circuit from the circuit query. Every cell uses the same 60-pixel max width
        // as the alarm tables.
        for (int i = 0; i < transferObjectInfoVOList.size(); i++) {
            TableRow tb = new TableRow(this);

            TextView tv_state_name = new TextView(this);
            tv_state_name.setText(transferObjectInfoVOList.get(i).getState_name());
            tv_state_name.setTextSize(size);
            tv_state_name.setGravity(Gravity.CENTER);
            tv_state_name.setMaxWidth(60);
            tv_state_name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_state_name.setTextColor(color_value);
            tv_state_name.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_state_name);

            TextView tv_circuit_name = new TextView(this);
            tv_circuit_name.setText(transferObjectInfoVOList.get(i).getCircuit_name());
            tv_circuit_name.setTextSize(size);
            tv_circuit_name.setGravity(Gravity.CENTER);
            tv_circuit_name.setMaxWidth(60);
            tv_circuit_name.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_circuit_name.setTextColor(color_value);
            tv_circuit_name.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_circuit_name);

            TextView tv_user_id = new TextView(this);
            tv_user_id.setText(transferObjectInfoVOList.get(i).getUser_id());
            tv_user_id.setTextSize(size);
            tv_user_id.setGravity(Gravity.CENTER);
            tv_user_id.setMaxWidth(60);
            tv_user_id.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_user_id.setTextColor(color_value);
            tv_user_id.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_user_id);

            TextView tv_nrateId = new TextView(this);
            tv_nrateId.setText(transferObjectInfoVOList.get(i).getNrateId());
            tv_nrateId.setTextSize(size);
            tv_nrateId.setGravity(Gravity.CENTER);
            tv_nrateId.setMaxWidth(60);
            tv_nrateId.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_nrateId.setTextColor(color_value);
            tv_nrateId.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_nrateId);

            TextView tv_status = new TextView(this);
            tv_status.setText(transferObjectInfoVOList.get(i).getStatus());
            tv_status.setTextSize(size);
            tv_status.setGravity(Gravity.CENTER);
            tv_status.setMaxWidth(60);
            tv_status.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_status.setTextColor(color_value);
            tv_status.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_status);

            TextView tv_long_serviceNo = new TextView(this);
            tv_long_serviceNo.setText(transferObjectInfoVOList.get(i).getLong_serviceNo());
            tv_long_serviceNo.setTextSize(size);
            tv_long_serviceNo.setGravity(Gravity.CENTER);
            tv_long_serviceNo.setMaxWidth(60);
            tv_long_serviceNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_long_serviceNo.setTextColor(color_value);
            tv_long_serviceNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_long_serviceNo);

            TextView tv_cuserNameA = new TextView(this);
            tv_cuserNameA.setText(transferObjectInfoVOList.get(i).getCuserNameA());
            tv_cuserNameA.setTextSize(size);
            tv_cuserNameA.setGravity(Gravity.CENTER);
            tv_cuserNameA.setMaxWidth(60);
            tv_cuserNameA.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_cuserNameA.setTextColor(color_value);
            tv_cuserNameA.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_cuserNameA);

            TextView tv_cuserNameZ = new TextView(this);
            tv_cuserNameZ.setText(transferObjectInfoVOList.get(i).getCuserNameZ());
            tv_cuserNameZ.setTextSize(size);
            tv_cuserNameZ.setGravity(Gravity.CENTER);
            tv_cuserNameZ.setMaxWidth(60);
            tv_cuserNameZ.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_cuserNameZ.setTextColor(color_value);
            tv_cuserNameZ.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_cuserNameZ);

            TextView tv_cspecLineNo = new TextView(this);
            tv_cspecLineNo.setText(transferObjectInfoVOList.get(i).getCspecLineNo());
            tv_cspecLineNo.setTextSize(size);
            tv_cspecLineNo.setGravity(Gravity.CENTER);
            tv_cspecLineNo.setMaxWidth(60);
            tv_cspecLineNo.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_cspecLineNo.setTextColor(color_value);
            tv_cspecLineNo.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_cspecLineNo);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示实时性能
     */
    public void showRealtimePerformance(TransferPmDataVO pmDataVO) {
        // 从后到前移除所有子View
        int index = container.getChildCount();
        // Clears the table before building the real-time power view.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("传输实时性能：");

        container.setVisibility(View.VISIBLE);

        // Six values in header order: received power current, max and min, then transmitted power
        // current, max and min. If pmDataVO is null, all six stay null and the value cells show no
        // text.
        String[] values = new String[6];
        if (pmDataVO != null) {
            values[0] = pmDataVO.getI_PMP_RPL();
            values[1] = pmDataVO.getI_PMP_RPL_MAX();
            values[2] = pmDataVO.getI_PMP_RPL_MIN();
            values[3] = pmDataVO.getI_PMP_TPL();
            values[4] = pmDataVO.getI_PMP_TPL_MAX();
            values[5] = pmDataVO.getI_PMP_TPL_MIN();
        }

        String[] infoTitle = {
                " 输入光功率当前值 ",
                " 输入光功率最大值 ",
                " 输入光功率最小值 ",
                " 输出光功率当前值 ",
                " 输出光功率最大值 ",
                " 输出光功率最小值 "};

        // Vertical layout: one row per measurement, with a right-aligned label and a value cell
        // that setEms(12) holds at a fixed 12 ems.
        for (int i = 0; i < infoTitle.length; i++) {
            TableRow tb = new TableRow(this);
            TextView tv_title = new TextView(this);
            tv_title.setText(infoTitle[i]);
            tv_title.setTextSize(14);
            tv_title.setGravity(Gravity.RIGHT);
            tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_title.setTextColor(color_title);
            tv_title.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_title);

            TextView tv_value = new TextView(this);
            tv_value.setText(values[i]);
            tv_value.setTextSize(13);
            tv_value.setGravity(Gravity.CENTER);
            tv_value.setLayoutParams(new TableRow.LayoutParams(WC, FP));
            tv_value.setEms(12);
            tv_value.setTextColor(color_value);
            tv_value.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_value);

            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }

    /**
     * 显示历史性能
     */
    public void showPmDataInfo(List<TransferPmDataListVO> infoVOList) {
        // 从后到前移除所有子View
        int index = container.getChildCount();
        // Clears the table before showing the history power blocks.
        for (int i = index; i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText("传输历史性能：");

        container.setVisibility(View.VISIBLE);

        // Seven headers: the sample time followed by the same six power values as the real-time
        // view.
        String[] infoTitle = {
                "性能时间",
                "输入光功率当前值 ",
                "输入光功率最大值 ",
                "输入光功率最小值 ",
                "输出光功率当前值 ",
                "输出光功率最大值 ",
                "输出光功率最小值 "};

        // Builds one block per object: an id line, a header row, one row per sample and, when
        // samples exist, a spacer row.
        for (int i = 0; i < infoVOList.size(); i++) {
            TableRow tb_objId = new TableRow(this);
            TextView tv_objId = new TextView(this);
            // Shows only the first 20 characters of the object id, followed by "....".
            // substring(0, 20) requires the id to be at least 20 characters long.
            tv_objId.setText("对象ID：" + infoVOList.get(i).getS_OBJ_ID().substring(0, 20) + "....");
            tv_objId.setTextSize(14);
            tv_objId.setTextColor(getResources().getColor(R.color.white));
            tb_objId.addView(tv_objId);
            container.addView(tb_objId, new TableLayout.LayoutParams(FP, WC));

            TableRow tb_title = new TableRow(this);
            // The cells sit inside a LinearLayout, so the whole line is a single table column.
            // setEms(5) gives every cell the same width, which keeps headers and values aligned.
            LinearLayout ll_title = new LinearLayout(this);
            for (int j = 0; j < infoTitle.length; j++) {
                TextView tv_title = new TextView(this);
                tv_title.setText(infoTitle[j]);
                tv_title.setTextSize(size);
                tv_title.setEms(5);
                tv_title.setGravity(Gravity.CENTER);
                tv_title.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                tv_title.setTextColor(color_title);
                tv_title.setBackgroundResource(R.drawable.shapee);
                ll_title.addView(tv_title);
            }
            tb_title.addView(ll_title);
            container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

            // An object with no samples gets only its id line and header row, and no spacer row.
            List<TransferPmDataVO> pmDataList = infoVOList.get(i).getPmDataList();
            if (pmDataList != null && pmDataList.size() > 0) {
                for (int j = 0; j < pmDataList.size(); j++) {
                    TableRow tb = new TableRow(this);
                    LinearLayout ll = new LinearLayout(this);
                    TextView tv_D_MP_TYPE_TIME = new TextView(this);
                    // Only the first 8 characters of the sample time are shown, so a value laid
                    // out as yyyyMMddHHmmss keeps just its yyyyMMdd part.
                    tv_D_MP_TYPE_TIME.setText(pmDataList.get(j).getD_MP_TYPE_TIME().substring(0, 8));
                    tv_D_MP_TYPE_TIME.setTextSize(size);
                    tv_D_MP_TYPE_TIME.setEms(5);
                    tv_D_MP_TYPE_TIME.setGravity(Gravity.CENTER);
                    tv_D_MP_TYPE_TIME.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_D_MP_TYPE_TIME.setTextColor(color_value);
                    tv_D_MP_TYPE_TIME.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_D_MP_TYPE_TIME);

                    TextView tv_I_PMP_RPL = new TextView(this);
                    tv_I_PMP_RPL.setText(pmDataList.get(j).getI_PMP_RPL());
                    tv_I_PMP_RPL.setTextSize(size);
                    tv_I_PMP_RPL.setEms(5);
                    tv_I_PMP_RPL.setGravity(Gravity.CENTER);
                    tv_I_PMP_RPL.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_RPL.setTextColor(color_value);
                    tv_I_PMP_RPL.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_RPL);

                    TextView tv_I_PMP_RPL_MAX = new TextView(this);
                    tv_I_PMP_RPL_MAX.setText(pmDataList.get(j).getI_PMP_RPL_MAX());
                    tv_I_PMP_RPL_MAX.setTextSize(size);
                    tv_I_PMP_RPL_MAX.setEms(5);
                    tv_I_PMP_RPL_MAX.setGravity(Gravity.CENTER);
                    tv_I_PMP_RPL_MAX.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_RPL_MAX.setTextColor(color_value);
                    tv_I_PMP_RPL_MAX.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_RPL_MAX);

                    TextView tv_I_PMP_RPL_MIN = new TextView(this);
                    tv_I_PMP_RPL_MIN.setText(pmDataList.get(j).getI_PMP_RPL_MIN());
                    tv_I_PMP_RPL_MIN.setTextSize(size);
                    tv_I_PMP_RPL_MIN.setEms(5);
                    tv_I_PMP_RPL_MIN.setGravity(Gravity.CENTER);
                    tv_I_PMP_RPL_MIN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_RPL_MIN.setTextColor(color_value);
                    tv_I_PMP_RPL_MIN.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_RPL_MIN);

                    TextView tv_I_PMP_TPL = new TextView(this);
                    tv_I_PMP_TPL.setText(pmDataList.get(j).getI_PMP_TPL());
                    tv_I_PMP_TPL.setTextSize(size);
                    tv_I_PMP_TPL.setEms(5);
                    tv_I_PMP_TPL.setGravity(Gravity.CENTER);
                    tv_I_PMP_TPL.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_TPL.setTextColor(color_value);
                    tv_I_PMP_TPL.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_TPL);

                    TextView tv_I_PMP_TPL_MAX = new TextView(this);
                    tv_I_PMP_TPL_MAX.setText(pmDataList.get(j).getI_PMP_TPL_MAX());
                    tv_I_PMP_TPL_MAX.setTextSize(size);
                    tv_I_PMP_TPL_MAX.setEms(5);
                    tv_I_PMP_TPL_MAX.setGravity(Gravity.CENTER);
                    tv_I_PMP_TPL_MAX.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_TPL_MAX.setTextColor(color_value);
                    tv_I_PMP_TPL_MAX.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_TPL_MAX);

                    TextView tv_I_PMP_TPL_MIN = new TextView(this);
                    tv_I_PMP_TPL_MIN.setText(pmDataList.get(j).getI_PMP_TPL_MIN());
                    tv_I_PMP_TPL_MIN.setTextSize(size);
                    tv_I_PMP_TPL_MIN.setEms(5);
                    tv_I_PMP_TPL_MIN.setGravity(Gravity.CENTER);
                    tv_I_PMP_TPL_MIN.setLayoutParams(new TableRow.LayoutParams(WC, FP));
                    tv_I_PMP_TPL_MIN.setTextColor(color_value);
                    tv_I_PMP_TPL_MIN.setBackgroundResource(R.drawable.shapee);
                    ll.addView(tv_I_PMP_TPL_MIN);

                    tb.addView(ll);
                    container.addView(tb, new TableLayout.LayoutParams(FP, WC));
                }
                // A 30-pixel blank row that separates this object's block from the next one.
                TableRow tb_empt = new TableRow(this);
                TextView tv_empt = new TextView(this);
                tv_empt.setHeight(30);
                tb_empt.addView(tv_empt);
                container.addView(tb_empt, new TableLayout.LayoutParams(FP, WC));
            }
        }
    }

    /**
     * 获取网元ID、端口ID、插板ID信息
     */
    private class TransferGetObjDataAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Runs on a worker thread and sends the current form values with the domain passed from
         * onClick (params[0]) to the transfer_getObjData service.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("S_NATIVE_NE_NAME", nativeNeNameET.getText().toString());
            templateData.putString("S_SHELF_NO", shelfNoET.getText().toString());
            templateData.putString("S_BOARD_NO", boardNoET.getText().toString());
            templateData.putString("S_PORT_NO", portNoET.getText().toString());
            templateData.putString("S_DOMAIN_NAME", params[0]);

            // WsCaller sends the request under the session user's id, and TransferGetObjDataParser
            // turns the reply into the response map read in onPostExecute.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new TransferGetObjDataParser()).invoke("transfer_getObjData");
            return response;
        }

        /**
         * Creates and shows the loading dialog on the UI thread. The follow-up tasks started from
         * the choice dialog reuse this same dialog to hide it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(TransferActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统处理中...");
        }

        /**
         * A null response, a status other than "1" and an empty list each end in a warning. Only a
         * non-empty list opens the choice dialog.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            // A null response is treated as a call failure or timeout.
            if (result == null) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
                return;
            }
            if ("1".equals(result.getHashMap().get("status"))) {
                List<TransferObjDataVO> transferObjDataVOList = (List<TransferObjDataVO>)
                        result.getHashMap().get("transferObjDataVOList");
                if (transferObjDataVOList != null && transferObjDataVOList.size() > 0) {
                    onCreateDialog(transferObjDataVOList);
                } else {
                    DialogUtil.displayWarning(TransferActivity.this, "系统提示",
                            "查询网元ID、端口ID、插板ID信息为空！", false, null);
                }
            } else {
                // Shows the server's message when one is present and a fixed text otherwise.
                String message = (String) result.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "查询网元ID、端口ID、插板ID信息失败！";
                }
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", message, false, null);
            }
        }
    }

    /**
     * 获取传输当前告警信息
     */
    private class TransferGetCurrentAlarmAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Sends only the chosen object id to transfer_getCurrentAlarm.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("OBJECT_ID", params[0]);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new TransferGetCurrentAlarmParser()).invoke("transfer_getCurrentAlarm");
            return response;
        }

        /**
         * Status "1" with at least one alarm renders the table and collapses the panel. An empty
         * list or a failure leaves the panel open, so the user can change the query.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (result != null) {
                if ("1".equals(result.getHashMap().get("status"))) {
                    List<TransferAlarmInfoVO> transferAlarmInfoVOList = (List<TransferAlarmInfoVO>)
                            result.getHashMap().get("transferAlarmInfoVOList");
                    if (transferAlarmInfoVOList != null && transferAlarmInfoVOList.size() > 0) {
                        showCurrentAlarmInfo(transferAlarmInfoVOList);
                        hidden();
                    } else {
                        DialogUtil.displayWarning(TransferActivity.this, "系统提示", "无当前告警信息！", false, null);
                    }
                } else {
                    String message = (String) result.getHashMap().get("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "查询当前告警信息失败！";
                    }
                    DialogUtil.displayWarning(TransferActivity.this, "系统提示", message, false, null);
                }
            } else {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
            }
        }
    }

    /**
     * 获取传输历史告警信息
     */
    private class TransferGetHistoryAlarmAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * History alarms reuse the current-alarm parser and add the time range as typed, with
         * separators, unlike the history performance request.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("OBJECT_ID", params[0]);
            templateData.putString("D_START_TIME", startTimeET.getText().toString());
            templateData.putString("D_END_TIME", endTimeET.getText().toString());

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new TransferGetCurrentAlarmParser()).invoke("transfer_getHistoryAlarm");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (result != null) {
                if ("1".equals(result.getHashMap().get("status"))) {
                    List<TransferAlarmInfoVO> transferAlarmInfoVOList = (List<TransferAlarmInfoVO>)
                            result.getHashMap().get("transferAlarmInfoVOList");
                    if (transferAlarmInfoVOList != null && transferAlarmInfoVOList.size() > 0) {
                        showHistoryAlarmInfo(transferAlarmInfoVOList);
                        hidden();
                    } else {
                        DialogUtil.displayWarning(TransferActivity.this, "系统提示", "无历史告警信息！", false, null);
                    }
                } else {
                    String message = (String) result.getHashMap().get("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "查询历史告警信息失败！";
                    }
                    DialogUtil.displayWarning(TransferActivity.this, "系统提示", message, false, null);
                }
            } else {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
            }
        }
    }

    /**
     * 查询当前对象的电路信息
     */
    private class TransferSearchObjectInfoAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Circuit query: params[0] is the object id and params[1] the level type ("1", "2", "3",
         * or "-1") worked out in onCreateDialog.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("OBJECT_ID", params[0]);
            templateData.putString("OBJECT_TYPE", params[1]);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new TransferSearchObjectInfoParser()).invoke("transfer_searchObjectInfo");
            return response;
        }

        /**
         * Same result handling as the alarm tasks: status "1" and a non-empty list show the table
         * and collapse the panel.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (result == null) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
                return;
            }
            if ("1".equals(result.getHashMap().get("status"))) {
                List<TransferObjectInfoVO> transferObjectInfoVOList = (List<TransferObjectInfoVO>)
                        result.getHashMap().get("transferObjectInfoVOList");
                if (transferObjectInfoVOList != null && transferObjectInfoVOList.size() > 0) {
                    showSearchObjectInfo(transferObjectInfoVOList);
                    hidden();
                } else {
                    DialogUtil.displayWarning(TransferActivity.this,
                            "系统提示", "查询当前对象电路信息为空！", false, null);
                }
            } else {
                String message = (String) result.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "查询当前对象电路信息失败！";
                }
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", message, false, null);
            }
        }
    }

    /**
     * 传输实时性能
     */
    private class TransferGetRealtimePerformanceAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Sends the prepared JSON as IN to the shared wireless_btsAlarm service, with the
         * TransPmAdapter AID and the fixed device and network types.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("DEVICETYPE", deviceType);
            templateData.putString("NETWORKTYPE", networkType);
            templateData.putString("AID", "TransPmAdapter");
            templateData.putString("IN", params[0]);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (result == null) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
                return;
            }
            // This service reports success as status "0", not "1" as the transfer_* services do.
            // The payload comes back as the raw JSON string under "out".
            if ("0".equals(result.getHashMap().get("status"))) {
                String json = (String) result.getHashMap().get("out");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only the PMDATA object of the first PMDATALIST entry is read. A missing key
                    // or field throws JSONException and falls into the catch below.
                    JSONArray pmDataInfoJson = jsonObject.getJSONArray("PMDATALIST");
                    List<TransferPmDataVO> pmDataVOList = new ArrayList<TransferPmDataVO>();
                    if (pmDataInfoJson != null && pmDataInfoJson.length() > 0) {
                        JSONObject jsonObj = pmDataInfoJson.getJSONObject(0).getJSONObject("PMDATA");
                        TransferPmDataVO pmDataVO = new TransferPmDataVO();
                        pmDataVO.setI_PMP_RPL(jsonObj.getString("I_PMP_RPL"));
                        pmDataVO.setI_PMP_RPL_MAX(jsonObj.getString("I_PMP_RPL_MAX"));
                        pmDataVO.setI_PMP_RPL_MIN(jsonObj.getString("I_PMP_RPL_MIN"));
                        pmDataVO.setI_PMP_TPL(jsonObj.getString("I_PMP_TPL"));
                        pmDataVO.setI_PMP_TPL_MAX(jsonObj.getString("I_PMP_TPL_MAX"));
                        pmDataVO.setI_PMP_TPL_MIN(jsonObj.getString("I_PMP_TPL_MIN"));
                        pmDataVOList.add(pmDataVO);
                    }
                    if (pmDataVOList != null && pmDataVOList.size() > 0) {
                        showRealtimePerformance(pmDataVOList.get(0));
                        hidden();
                    } else {
                        DialogUtil.displayWarning(TransferActivity.this,
                                "系统提示 ", " 智能网管接口返回实时性能光功率为空！", false, null);
                    }
                } catch (JSONException e) {
                    // A parse error shows the same fixed failure text as a failure status without
                    // a message.
                    e.printStackTrace();
                    DialogUtil.displayWarning(TransferActivity.this, "系统提示", "查询传输实时性能失败！", false, null);
                }
            } else {  // 状态为失败时的处理
                String message = (String) result.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "查询传输实时性能失败！";
                }
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", message, false, null);
            }
        }
    }

    /**
     * 传输历史性能
     */
    private class TransferGetHistoryPerformanceAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Same service and adapter as the real-time task. Only the IN JSON differs: REQUEST_TYPE
         * 0, a time range and an object list.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("DEVICETYPE", deviceType);
            templateData.putString("NETWORKTYPE", networkType);
            templateData.putString("AID", "TransPmAdapter");
            templateData.putString("IN", params[0]);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (resultResponse == null) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
                return;
            }
            // Status "0" means success. The "out" JSON is expected to hold PMDATALIST, an array of
            // objects that each carry a PMDATA sample array.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String json = (String) resultResponse.getHashMap().get("out");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray vswrInfoJson = jsonObject.getJSONArray("PMDATALIST");
                    List<TransferPmDataListVO> infoVOList = new ArrayList<TransferPmDataListVO>();
                    // Each object's id, code, task flag and remark are copied, and its samples are
                    // collected into that object's own pmDataList.
                    for (int i = 0; i < vswrInfoJson.length(); i++) {
                        JSONObject jsonObj = vswrInfoJson.getJSONObject(i);
                        TransferPmDataListVO infoVO = new TransferPmDataListVO();
                        infoVO.setS_OBJ_ID(jsonObj.getString("S_OBJ_ID"));
                        infoVO.setCode(jsonObj.getString("CODE"));
                        infoVO.setTASK_FLAG(jsonObj.getString("TASK_FLAG"));
                        infoVO.setRemark(jsonObj.getString("REMARK"));
                        List<TransferPmDataVO> pmDataVOList = new ArrayList<TransferPmDataVO>();
                        JSONArray pmDataJson = jsonObj.getJSONArray("PMDATA");
                        for (int j = 0; j < pmDataJson.length(); j++) {
                            JSONObject pmDataJsonObj = pmDataJson.getJSONObject(j);
                            TransferPmDataVO pmDataVO = new TransferPmDataVO();
                            pmDataVO.setD_MP_TYPE_TIME(pmDataJsonObj.getString("D_MP_TYPE_TIME"));
                            pmDataVO.setI_PMP_RPL(pmDataJsonObj.getString("I_PMP_RPL"));
                            pmDataVO.setI_PMP_RPL_MAX(pmDataJsonObj.getString("I_PMP_RPL_MAX"));
                            pmDataVO.setI_PMP_RPL_MIN(pmDataJsonObj.getString("I_PMP_RPL_MIN"));
                            pmDataVO.setI_PMP_TPL(pmDataJsonObj.getString("I_PMP_TPL"));
                            pmDataVO.setI_PMP_TPL_MAX(pmDataJsonObj.getString("I_PMP_TPL_MAX"));
                            pmDataVO.setI_PMP_TPL_MIN(pmDataJsonObj.getString("I_PMP_TPL_MIN"));
                            pmDataVOList.add(pmDataVO);
                        }
                        infoVO.setPmDataList(pmDataVOList);
                        infoVOList.add(infoVO);
                    }
                    // An empty PMDATALIST shows a warning instead of a table.
                    if (infoVOList != null && infoVOList.size() > 0) {
                        showPmDataInfo(infoVOList);
                        hidden();
                    } else {
                        DialogUtil.displayWarning(TransferActivity.this,
                                "系统提示 ", " 智能网管接口返回历史性能光功率为空！", false, null);
                    }
                } catch (JSONException e) {
                    // On a parse error only the stack trace is printed. No dialog follows, and the
                    // loading dialog has already been dismissed.
                    e.printStackTrace();
                }
            } else {  // 状态为失败时的处理
                // On a failure status the server's message is shown with a fixed prefix, without a
                // fallback text.
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(TransferActivity.this, "系统提示 ",
                        " 智能网管接口返回结果描述：" + message, false, null);
            }
        }
    }

    /**
     * 传输命令代理
     */
    private class TransferCmdAgentAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Sends the loopback command JSON through wireless_btsAlarm with the TransCmdAgentAdapter
         * AID. Its result is only a message, not a table.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("DEVICETYPE", deviceType);
            templateData.putString("NETWORKTYPE", networkType);
            templateData.putString("AID", "TransCmdAgentAdapter");
            templateData.putString("IN", params[0]);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new WirelessBtsAlarmParser()).invoke("wireless_btsAlarm");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
            if (resultResponse == null) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示", "调用接口异常或超时！", false, null);
                return;
            }
            // The server's message is shown whether the command succeeded or not. Status "0"
            // passes an empty click listener to DialogUtil, and any other status passes null.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示 ", message, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                DialogUtil.displayWarning(TransferActivity.this, "系统提示 ", message, false, null);
            }
        }
    }


}
