/*
 * Lets a user pick one of seven network-management query types, checks that the inputs that type
 * needs are filled, and runs the matching web-service call in a task object. Each task builds a
 * TemplateData from the form fields or from its arguments. It invokes a named service through
 * WsCaller with the current user's id, and its showView either renders the reply or shows a
 * warning with the service message. Results go into two tables: headInfoContain holds a title row
 * followed by label/value rows, and showInfoContain holds a grid parsed from reply text. In that
 * text, rows are separated by a literal backslash-n sequence and cells by a literal backslash-r
 * sequence. The install flow chains three calls: the device lookup lists details with an install
 * link, the link runs the replacement, and confirming its dialog switches to the result query for
 * the returned IP.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * IPRAN-综合网管接口查询
 */
public class BnetBillIpRanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds KeyValue items whose key is the query type code; both the selection listener and
     * onClick branch on that key, never on the position.
     */
    private Spinner queryTypeSpinner;
    private Button queryBtn;
    private EditText deviceIpET;
    private EditText devicePortET;
    /**
     * Base-station IP input, read only by the type 5 task; its row is shown only while type 5 is
     * selected.
     */
    private EditText bsIpET;

    /**
     * Labels above the IP and port inputs; the selection listener rewrites their text for each
     * query type.
     */
    private TextView deviceIpTitle;
    private TextView devicePortTitle;

    /**
     * Row containers toggled by the selection listener so that only the inputs the chosen query
     * reads are visible.
     */
    private TableRow deviceIpTR;
    private TableRow devicePortTR;
    private TableRow bsIpTR;

    /**
     * IP and port of the device passed in by the caller. They prefill the form, and neIp is
     * reapplied when types 7 or 8 are selected. A successful replacement sets neIp to the
     * returned IP.
     */
    private String neIp = "";
    /**
     * Port from the intent; it only prefills the port field in onCreate and, unlike neIp, is not
     * reapplied when the selection changes.
     */
    private String nePort = "";

    /**
     * Summary table that each show method empties and rebuilds: one centered title row, then one
     * label/value row per field.
     */
    private TableLayout headInfoContain;
    /**
     * Detail grid filled only by the alarm, optical power and topology views, and only when their
     * detail text is non-empty.
     */
    private TableLayout showInfoContain;

    /**
     * Screen width in pixels, the base for grid column widths of two fifths and one fifth in the
     * optical power and alarm grids.
     */
    public int width, height;

    /**
     * These equal the platform's MATCH_PARENT (-1) and WRAP_CONTENT (-2) values; FP is passed as
     * both width and height of every grid cell's TableRow.LayoutParams.
     */
    public static final int FP = -1;
    public static final int WC = -2;

    /**
     * Reads the device IP and port extras, caches the screen size, hides both result tables,
     * builds the query-type spinner, and wires the form views and the two buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_bnet_ipran);
        setModuleTitle("IPRAN-综合网管接口查询", false);

        // getStringExtra returns null when the extra is absent, so the empty-string defaults of
        // neIp and nePort are replaced by null in that case.
        neIp = this.getIntent().getStringExtra("neIp");
        nePort = this.getIntent().getStringExtra("nePort");

        // The default display's getWidth and getHeight give pixel sizes; width is read later when
        // grid columns are sized.
        WindowManager wm = getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        headInfoContain = (TableLayout) findViewById(R.id.bill_ipran_headInfo_container);
        showInfoContain = (TableLayout) findViewById(R.id.bill_ipran_showInfo_container);

        // Both tables start hidden; each show method makes visible only the table it fills.
        headInfoContain.setVisibility(View.GONE);
        showInfoContain.setVisibility(View.GONE);

        queryTypeSpinner = (Spinner) findViewById(R.id.bill_ipran_queryType_spinner);
        // Keys are the service query type codes and the list has no entry with key 4, so positions
        // and keys differ from position 3 on: position 3 holds key 5 and position 6 holds key 8.
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        queryTypeList.add(new KeyValue<String, String>("1", "设备IP告警查询"));
        queryTypeList.add(new KeyValue<String, String>("2", "设备IP当前光功率查询"));
        queryTypeList.add(new KeyValue<String, String>("3", "端口流量测量"));
        queryTypeList.add(new KeyValue<String, String>("5", "基站业务ping测试(基站IP)"));
        queryTypeList.add(new KeyValue<String, String>("6", "设备拓扑查询"));
        queryTypeList.add(new KeyValue<String, String>("7", "设备一键安装"));
        queryTypeList.add(new KeyValue<String, String>("8", "设备更换结果查询"));

        // The selection code casts getSelectedItem() to KeyValue, so the adapter set up here must
        // expose these same list items.
        new SpinnerCreater<KeyValue<String, String>>(this, queryTypeSpinner, queryTypeList);

        // On every selection the form is first reset to the single device-IP row, then adjusted
        // for the type. The listener uses view fields assigned further down in onCreate, so those
        // lookups must stay in onCreate.
        queryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String queryType = ((KeyValue<String, String>) queryTypeSpinner.getSelectedItem()).getKey();
                // Re-enabling and relabeling first means the locked field of types 7 and 8, or the
                // A-device labels, never carry over to the next type chosen.
                deviceIpET.setEnabled(true);
                deviceIpTitle.setText("设备IP：");
                deviceIpET.setHint("设备IP");
                deviceIpTR.setVisibility(View.VISIBLE);
                devicePortTR.setVisibility(View.GONE);
                bsIpTR.setVisibility(View.GONE);

                // Type 3 needs both IP and port, so the port row is shown with its normal labels.
                if ("3".equals(queryType)) {
                    devicePortTitle.setText("设备端口：");
                    devicePortET.setHint("设备端口");
                    devicePortTR.setVisibility(View.VISIBLE);
                } else if ("4".equals(queryType)) {
                    deviceIpTitle.setText("A设备IP：");
                    deviceIpET.setHint("A设备IP");
                    devicePortTitle.setText("A设备端口：");
                    devicePortET.setHint("A设备端口");
                    devicePortTR.setVisibility(View.VISIBLE);
                } else if ("5".equals(queryType)) {
                    // 基站业务ping测试（BSIP）
                    deviceIpTR.setVisibility(View.GONE);
                    bsIpTR.setVisibility(View.VISIBLE);
                } else if ("7".equals(queryType) || "8".equals(queryType)) {
                    // Types 7 and 8 act on the caller's device: the field is reset to neIp, so an
                    // IP typed under another type is discarded when switching to 7 or 8.
                    deviceIpET.setText(neIp);
                    // Locked so the install and result queries use the caller's IP; the reset at
                    // the top of this listener unlocks it again for other types.
                    deviceIpET.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        queryBtn = (Button) findViewById(R.id.bill_ipran_queryBtn);
        queryBtn.setOnClickListener(this);

        deviceIpTitle = (TextView) findViewById(R.id.bill_ipran_deviceIp_title);
        deviceIpET = (EditText) findViewById(R.id.bill_ipran_deviceIp);
        // Prefilled from the intent; the port field below is prefilled from nePort the same way.
        deviceIpET.setText(neIp);
        deviceIpTR = (TableRow) findViewById(R.id.bill_ipran_deviceIp_TR);

        devicePortTitle = (TextView) findViewById(R.id.bill_ipran_devicePort_title);
        devicePortET = (EditText) findViewById(R.id.bill_ipran_devicePort);
        devicePortET.setText(nePort);
        devicePortTR = (TableRow) findViewById(R.id.bill_ipran_devicePort_TR);
        // Hidden at start to match the default form of one IP row; the selection listener shows it
        // again for type 3.
        devicePortTR.setVisibility(View.GONE);

        bsIpET = (EditText) findViewById(R.id.bill_ipran_bsIp);
        bsIpTR = (TableRow) findViewById(R.id.bill_ipran_bsIp_TR);
        // The base-station row is hidden until type 5 is chosen.
        bsIpTR.setVisibility(View.GONE);

        // The shared return button and the query button both route to onClick, which dispatches on
        // the view id.
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    /**
     * Dispatches by view id: return finishes the activity, the query button validates the inputs
     * the selected type needs and starts its task, and id 20151110 copies a tapped grid cell.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_ipran_queryBtn:
                // Earlier results are hidden before each query; since show methods reveal only the
                // tables they fill, a detail grid left from another query type stays hidden.
                headInfoContain.setVisibility(View.GONE);
                showInfoContain.setVisibility(View.GONE);
                // Key of the selected item, not its position; e.g. position 3 gives key 5.
                String queryType = ((KeyValue<String, String>) queryTypeSpinner.getSelectedItem()).getKey();
                if ("1".equals(queryType)) {
                    //设备IP告警查询
                    if (executeForCheck(deviceIpET.getText().toString(), "请填入设备IP！")) {
                        // Tasks receive this activity as host and read form values inside service;
                        // only the replacement task takes its values as execute arguments.
                        new BnetBillIpRanGetAlarmInfoAsyTask(this).execute();
                    }
                } else if ("2".equals(queryType)) {
                    //设备IP当前光功率查询
                    if (executeForCheck(deviceIpET.getText().toString(), "请填入设备IP！")) {
                        new BnetBillIpRanGetOptpowerAsyTask(this).execute();
                    }
                } else if ("3".equals(queryType)) {
                    //端口流量测量
                    if (TextUtils.isEmpty(deviceIpET.getText())) {
                        DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "请填入设备IP！"
                                , false, null);
                    } else if (TextUtils.isEmpty(devicePortET.getText())) {
                        DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "请填入设备端口！"
                                , false, null);
                    } else {
                        new BnetBillIpRanGetPortrateAsyTask(this).execute();
                    }
                } else if ("4".equals(queryType)) {
                    //基站业务ping测试（A设备）
                    if (TextUtils.isEmpty(deviceIpET.getText())) {
                        DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "请填入A设备IP！"
                                , false, null);
                    } else if (TextUtils.isEmpty(devicePortET.getText())) {
                        DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "请填入A设备端口！"
                                , false, null);
                    } else {
                        new BnetBillIpRanGetApingBSAsyTask(this).execute();
                    }
                } else if ("5".equals(queryType)) {
                    //基站业务ping测试（基站IP）
                    if (executeForCheck(bsIpET.getText().toString(), "请填入设备IP！")) {
                        new BnetBillIpRanGetIPpingBSAsyTask(this).execute();
                    }
                } else if ("6".equals(queryType)) {
                    //设备拓扑查询
                    if (executeForCheck(deviceIpET.getText().toString(), "请填入设备IP！")) {
                        new BnetBillIpRanGetTopoAsyTask(this).execute();
                    }
                } else if ("7".equals(queryType)) {
                    //设备一键安装
                    if (executeForCheck(deviceIpET.getText().toString(), "请填入设备IP！")) {
                        new BnetBillIpRanGetReDeviceAsyTask(this).execute();
                    }
                } else if ("8".equals(queryType)) {
                    //设备更换结果查询
                    if (executeForCheck(deviceIpET.getText().toString(), "请填入设备IP！")) {
                        new BnetBillIpRanGetReDeQueryAsyTask(this).execute();
                    }
                }
                break;
            // Matches the id given to the first cell of each optical power row in showOptpower;
            // the clicked view is that TextView, hence the cast.
            case 20151110:
                // 复制
                CommonUtils.copy(BnetBillIpRanActivity.this, (TextView) v);
                break;
            default:
                break;
        }
    }

    /**
     * 设备更换结果查询
     */
    public void showReDeQueryInfo(String msg) {
        // Replaces the header table with a title row and one status row holding msg; msg is empty
        // when the caller did not recognise the status code, and the row is still drawn.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        // Removes the existing rows from the highest index down, so rows not yet removed keep
        // their positions during the loop.
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }

        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备更换结果");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        // FILL_PARENT width lets the title row span the whole table.
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        TableRow tb = new TableRow(this);
        TextView tv_name = new TextView(this);
        TextView tv_value = new TextView(this);

        tv_value.setTextSize(14);
        tv_value.setEms(10);
        tv_value.setTextColor(getResources().getColor(R.color.view_value));
        tv_name.setTextColor(getResources().getColor(R.color.view_title));
        tv_name.setGravity(Gravity.RIGHT);
        tv_name.setText("更换状态：");
        tv_value.setText(msg);
        tb.addView(tv_name);
        tb.addView(tv_value);
        tb.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Shows nine device fields with labels in the same order, then an operation row. If neid
     * (index 3) or neip (index 4) is empty the row says there is no replacement; otherwise an
     * underlined red link starts the replacement task with neip, neid and ip (index 8). arrays
     * must hold at least nine entries, which the device lookup task checks before calling.
     */
    public void showDeviceDetials(String[] arrays) {
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }

        // Titles map to arrays by index 0 to 8, and the tenth title is the operation row; adding a
        // title shifts which index is treated as the operation.
        String deviceInfosTitle[] = new String[]{"地市：", "区县：", "厂家：", "neid：",
                "neip：", "归属B名称：", "邻居名称：", "新装时间：", "ip：", "操作："};
        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备更换详细");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        for (int j = 0; j < deviceInfosTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(deviceInfosTitle[j]);
            // The last row never reads arrays[9]; it decides between text and link from indexes 3
            // and 4 alone.
            if (j == deviceInfosTitle.length - 1) {
                if (TextUtils.isEmpty(arrays[3]) || TextUtils.isEmpty(arrays[4])) {
                    tv_value.setText("无设备更换!");
                } else {
                    tv_value.setText("一键安装！");
                    tv_value.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_value.setTextColor(getResources().getColor(R.color.red));
                    // Copied into finals for the click listener. The argument order must match
                    // service, which reads params[0] as NeIP, params[1] as NeID and params[2] as
                    // IP.
                    final String neid = arrays[3];
                    final String neip = arrays[4];
                    final String ip = arrays[8];
                    tv_value.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the details before the replacement runs; the dialog raised by
                            // that task drives the next step.
                            headInfoContain.setVisibility(View.GONE);
                            new BnetBillIpRanGetReDeRepairAsyTask(BnetBillIpRanActivity.this).execute(neip, neid, ip);
                        }
                    });
                }
            } else {
                // Rows 0 to 8 show the raw field text as split from the reply.
                tv_value.setText(arrays[j]);
            }
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设备拓扑查询
     */
    public void showTopoInfo(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Fills the header with work-order number, status text and device IP. If neighbor text is
        // present, it also builds a four-column grid where each line of the text is a row and each
        // cell-separated field is a cell.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }

        // getValue turns the status code into text; codes other than 1, 2 and 3 show as an empty
        // value.
        String[] portOptpowers = new String[]{bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP()};
        String[] portOptpowerTitle = new String[]{"工单号：", "工单执行状态：", "设备IP："};
        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备拓扑详细");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        for (int j = 0; j < portOptpowerTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(portOptpowerTitle[j]);
            tv_value.setText(portOptpowers[j]);
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // With empty neighbor text only the header appears, and showInfoContain stays hidden from
        // onClick.
        if (!TextUtils.isEmpty(bnetBillIpRanInfoVO.getNeighbor1Info())) {
            showInfoContain.setVisibility(View.VISIBLE);
            String neighbor1Info = bnetBillIpRanInfoVO.getNeighbor1Info();
            List<String> list = new ArrayList<String>();
            // The reply uses the two characters backslash and n as a row separator, not a real
            // newline. Replacing it with @@ and splitting yields rows; e.g. P1 r N1 r I1 r Q1,
            // then the separator, then P2 r N2 r I2 r Q2 (with r standing for the backslash-r
            // pair) gives two rows. Text without the separator leaves list empty, so only the
            // headings are drawn.
            if (neighbor1Info.contains("\\n")) {
                neighbor1Info = neighbor1Info.replace("\\n", "@@");
                String[] array = neighbor1Info.split("@@");
                for (int i = 0; i < array.length; i++) {
                    list.add(array[i]);
                }
            }
            // The grid is cleared only in this non-empty branch, after the row list has been
            // built.
            int indexShow = showInfoContain.getChildCount();
            for (int i = indexShow; i >= 0; i--) {
                showInfoContain.removeView(showInfoContain.getChildAt(i));
            }
            TableRow neighbor1InfoTB = new TableRow(this);
            TextView neighbor1InfoTV = new TextView(this);
            neighbor1InfoTV.setTextColor(getResources().getColor(R.color.view_title));
            neighbor1InfoTB.setGravity(Gravity.CENTER);
            neighbor1InfoTV.setGravity(Gravity.CENTER);
            neighbor1InfoTV.setText("邻居信息");
            neighbor1InfoTB.addView(neighbor1InfoTV);
            neighbor1InfoTB.setBackgroundResource(R.drawable.shappe);
            showInfoContain.addView(neighbor1InfoTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // Column headings for port, neighbor name, neighbor IP and neighbor port; the data
            // rows are not forced to match this count.
            String[] alarmTitle = new String[]{" 端口 ", " 邻居名称 ", " 邻居IP ", " 邻居端口 "};
            TableRow titleTb = new TableRow(this);
            for (int i = 0; i < alarmTitle.length; i++) {
                TextView tv_name = new TextView(this);
                tv_name.setTextColor(getResources().getColor(R.color.view_title));
                tv_name.setGravity(Gravity.CENTER);
                tv_name.setText(alarmTitle[i]);
                // Each heading cell uses FP for width and height so it fills its column and row.
                titleTb.addView(tv_name, new TableRow.LayoutParams(FP, FP));
                tv_name.setBackgroundResource(R.drawable.shappe);
            }
            showInfoContain.addView(titleTb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // list is never null here; the size check skips the data rows when no row separator
            // was found.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String item = list.get(i);
                    // Lines without a cell separator are skipped. The cell count of a row is
                    // whatever the split yields, and String.split drops trailing empty pieces, so
                    // a row ending in a separator gets fewer cells.
                    if (!TextUtils.isEmpty(item) && item.contains("\\r")) {
                        TableRow tb = new TableRow(this);
                        item = item.replace("\\r", "@@");
                        String[] items = item.split("@@");
                        for (int j = 0; j < items.length; j++) {
                            TextView tv_value = new TextView(this);
                            tv_value.setTextColor(getResources().getColor(R.color.view_value));
                            tv_value.setGravity(Gravity.CENTER);
                            tv_value.setText(items[j]);
                            // Each neighbor cell is given a width of about eight characters.
                            tv_value.setEms(8);
                            tb.addView(tv_value, new TableRow.LayoutParams(FP, FP));
                            tv_value.setBackgroundResource(R.drawable.shappe);

                        }
                        showInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }


    /**
     * ping测试（BSIP）
     */

    public void showIPpingBS(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Header-only result for the base-station ping: work order, status, A-device IP and port,
        // base-station IP and result data, each label paired by index with a value.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }
        // Values and titles are matched by index, so both arrays must keep the same length and
        // order.
        String[] portOptpowers = new String[]{
                bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP(), bnetBillIpRanInfoVO.getNePort(), bnetBillIpRanInfoVO.getBsIP(),
                bnetBillIpRanInfoVO.getResultDate()
        };
        String[] portOptpowerTitle = new String[]{
                "工单号：", "工单执行状态：", "A设备IP：", "A设备端口：", "基站IP：", "结果数据："
        };

        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        // Title text distinguishes this result from the A-device ping, which draws the same six
        // rows.
        infoTitle.setText("ping测试(BSIP)");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                , TableLayout.LayoutParams.WRAP_CONTENT));


        for (int j = 0; j < portOptpowerTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(portOptpowerTitle[j]);
            tv_value.setText(portOptpowers[j]);
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                    , TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * ping测试（A）
     */

    private void showApingBS(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Draws the same six rows as showIPpingBS under a different title; it is called only from
        // the A-device ping task.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }
        // The A-device ping reply fills the same VO getters as the base-station ping, so both
        // views read identical fields.
        String[] portOptpowers = new String[]{
                bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP(), bnetBillIpRanInfoVO.getNePort(), bnetBillIpRanInfoVO.getBsIP(),
                bnetBillIpRanInfoVO.getResultDate()
        };
        String[] portOptpowerTitle = new String[]{
                "工单号：", "工单执行状态：", "A设备IP：", "A设备端口：", "基站IP：", "结果数据："
        };

        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("ping测试(A)");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                , TableLayout.LayoutParams.WRAP_CONTENT));


        for (int j = 0; j < portOptpowerTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(portOptpowerTitle[j]);
            tv_value.setText(portOptpowers[j]);
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                    , TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设备端口流量测量
     */
    private void showPortrate(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Header rows for the port traffic result; receive and transmit rates are shown as the
        // service returns them, under kbps labels.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }
        // Index 4 is the receive rate and index 5 the transmit rate, matching the title order
        // below.
        String[] portOptpowers = new String[]{
                bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP(), bnetBillIpRanInfoVO.getNePort(), bnetBillIpRanInfoVO.getRxRate(),
                bnetBillIpRanInfoVO.getTxRate()
        };
        String[] portOptpowerTitle = new String[]{
                "工单号：", "工单执行状态：", "设备IP：", "设备端口：", "接收速率(kbps)：", "发送速率(kbps)："
        };

        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备端口流量");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                , TableLayout.LayoutParams.WRAP_CONTENT));


        for (int j = 0; j < portOptpowerTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(portOptpowerTitle[j]);
            tv_value.setText(portOptpowers[j]);
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT
                    , TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设备光功率
     */
    public void showOptpower(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Header with work order, status and IP, then, if port optical power text is present, a
        // three-column grid whose first column can be tapped to copy.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }

        String[] portOptpowers = new String[]{bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP()};
        String[] portOptpowerTitle = new String[]{"工单号：", "工单执行状态：", "设备IP："};
        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备光功率");
        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        for (int j = 0; j < portOptpowerTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(portOptpowerTitle[j]);
            tv_value.setText(portOptpowers[j]);
            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Uses the same row and cell parsing as showTopoInfo: a literal backslash-n sequence
        // between rows and a literal backslash-r sequence between cells.
        if (!TextUtils.isEmpty(bnetBillIpRanInfoVO.getPortOptpower())) {
            showInfoContain.setVisibility(View.VISIBLE);
            String portOptpower = bnetBillIpRanInfoVO.getPortOptpower();
            List<String> list = new ArrayList<String>();
            if (portOptpower.contains("\\n")) {
                portOptpower = portOptpower.replace("\\n", "@@");
                String[] array = portOptpower.split("@@");
                for (int i = 0; i < array.length; i++) {
                    list.add(array[i]);
                }
            }
            int indexShow = showInfoContain.getChildCount();
            for (int i = indexShow; i >= 0; i--) {
                showInfoContain.removeView(showInfoContain.getChildAt(i));
            }
            TableRow portOptpowerTB = new TableRow(this);
            TextView portOptpowerTV = new TextView(this);
            portOptpowerTV.setTextColor(getResources().getColor(R.color.view_title));
            portOptpowerTB.setGravity(Gravity.CENTER);
            portOptpowerTV.setGravity(Gravity.CENTER);
            portOptpowerTV.setText("设备光功率");
            portOptpowerTB.addView(portOptpowerTV);
            portOptpowerTB.setBackgroundResource(R.drawable.shappe);
            showInfoContain.addView(portOptpowerTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            String[] alarmTitle = new String[]{" 端口名称 ", " 接收光功率 ", " 发送光功率 "};
            TableRow titleTb = new TableRow(this);
            for (int i = 0; i < alarmTitle.length; i++) {
                TextView tv_name = new TextView(this);
                tv_name.setTextColor(getResources().getColor(R.color.view_title));
                tv_name.setGravity(Gravity.CENTER);
                tv_name.setText(alarmTitle[i]);
                // The name column takes two fifths of the screen width and each power column one
                // fifth; e.g. width 1080 gives 432 and 216 pixels, 864 in all.
                if (i == 0) {
                    tv_name.setWidth(width * 2 / 5);
                } else {
                    tv_name.setWidth(width / 5);
                }
                titleTb.addView(tv_name, new TableRow.LayoutParams(FP, FP));
                tv_name.setBackgroundResource(R.drawable.shappe);
            }
            showInfoContain.addView(titleTb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String item = list.get(i);
                    if (!TextUtils.isEmpty(item) && item.contains("\\r")) {
                        TableRow tb = new TableRow(this);
                        item = item.replace("\\r", "@@");
                        String[] items = item.split("@@");
                        for (int j = 0; j < items.length; j++) {
                            TextView tv_value = new TextView(this);
                            tv_value.setTextColor(getResources().getColor(R.color.view_value));
                            tv_value.setGravity(Gravity.CENTER);
                            tv_value.setText(items[j]);
                            // Only the port name cell gets id 20151110 and this activity as click
                            // listener, so tapping it reaches the copy branch of onClick. All such
                            // cells share the id; onClick works on the clicked view itself, not on
                            // a lookup by id.
                            if (j == 0) {
                                tv_value.setWidth(width * 2 / 5);
                                tv_value.setId(20151110);
                                tv_value.setOnClickListener(this);
                            } else {
                                // Power cells use the same one-fifth width as their headings so
                                // the columns line up.
                                tv_value.setWidth(width / 5);
                            }
                            tb.addView(tv_value, new TableRow.LayoutParams(FP, FP));
                            tv_value.setBackgroundResource(R.drawable.shappe);
                        }
                        showInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }


    /**
     * 设备IP告警查询
     */

    public void showAlarmInfo(BnetBillIpRanInfoVO bnetBillIpRanInfoVO) {
        // Header with work order, status, IP and alarm count, then, if alarm text is present, a
        // grid of alarm name, level, description and time.
        headInfoContain.setVisibility(View.VISIBLE);
        int indexHead = headInfoContain.getChildCount();
        for (int i = indexHead; i >= 0; i--) {
            headInfoContain.removeView(headInfoContain.getChildAt(i));
        }

        // The alarm count is shown as the service text, with no parsing into a number.
        String[] alarmInfos = new String[]{bnetBillIpRanInfoVO.getSerialID(), getValue(bnetBillIpRanInfoVO.getOperateResult()),
                bnetBillIpRanInfoVO.getNeIP(), bnetBillIpRanInfoVO.getAlarmNum()};
        String[] alarmInfoTitle = new String[]{"工单号：", "工单执行状态：", "设备IP：", "告警数量："};
        TableRow infoTitleTB = new TableRow(this);
        TextView infoTitle = new TextView(this);
        infoTitle.setTextColor(getResources().getColor(R.color.view_title));
        infoTitleTB.setGravity(Gravity.CENTER);
        infoTitle.setGravity(Gravity.CENTER);
        infoTitle.setText("设备告警详细");

        infoTitleTB.addView(infoTitle);
        infoTitleTB.setBackgroundResource(R.drawable.shappe);
        headInfoContain.addView(infoTitleTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        for (int j = 0; j < alarmInfoTitle.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(alarmInfoTitle[j]);
            tv_value.setText(alarmInfos[j]);

            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            headInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }

        // Without alarm text the detail grid stays hidden, even when the count row shows a value.
        if (!TextUtils.isEmpty(bnetBillIpRanInfoVO.getAlarmInfo())) {
            showInfoContain.setVisibility(View.VISIBLE);
            String alarmInfo = bnetBillIpRanInfoVO.getAlarmInfo();
            List<String> list = new ArrayList<String>();
            if (alarmInfo.contains("\\n")) {
                alarmInfo = alarmInfo.replace("\\n", "@@");
                String[] array = alarmInfo.split("@@");
                for (int i = 0; i < array.length; i++) {
                    list.add(array[i]);
                }
            }
            int indexShow = showInfoContain.getChildCount();
            for (int i = indexShow; i >= 0; i--) {
                showInfoContain.removeView(showInfoContain.getChildAt(i));
            }
            TableRow alarmInfoTB = new TableRow(this);
            TextView alarmInfoTV = new TextView(this);
            alarmInfoTV.setTextColor(getResources().getColor(R.color.view_title));
            alarmInfoTB.setGravity(Gravity.CENTER);
            alarmInfoTV.setGravity(Gravity.CENTER);
            alarmInfoTV.setText("告警信息");
            alarmInfoTB.addView(alarmInfoTV);
            alarmInfoTB.setBackgroundResource(R.drawable.shappe);
            showInfoContain.addView(alarmInfoTB, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            String[] alarmTitle = new String[]{"告警名称", "级别", "告警描述", "告警产生时间"};
            TableRow titleTb = new TableRow(this);
            for (int i = 0; i < alarmTitle.length; i++) {
                TextView tv_name = new TextView(this);
                tv_name.setTextColor(getResources().getColor(R.color.view_title));
                tv_name.setGravity(Gravity.CENTER);
                tv_name.setText(alarmTitle[i]);
                // Name and level columns are narrow at two ems, the description gets two fifths of
                // the width and the time one fifth; e.g. width 720 gives 288 and 144 pixels.
                if (i < 2) {
                    tv_name.setEms(2);
                } else if (i == 2) {
                    tv_name.setWidth(width * 2 / 5);
                } else if (i == 3) {
                    tv_name.setWidth(width / 5);
                }
                titleTb.addView(tv_name, new TableRow.LayoutParams(FP, FP));
                tv_name.setBackgroundResource(R.drawable.shappe);
            }
            showInfoContain.addView(titleTb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String item = list.get(i);
                    if (!TextUtils.isEmpty(item) && item.contains("\\r")) {
                        TableRow tb = new TableRow(this);
                        item = item.replace("\\r", "@@");
                        String[] items = item.split("@@");
                        for (int j = 0; j < items.length; j++) {
                            TextView tv_value = new TextView(this);
                            tv_value.setTextColor(getResources().getColor(R.color.view_value));
                            tv_value.setGravity(Gravity.CENTER);
                            tv_value.setText(items[j]);

                            // Cell sizing mirrors the heading row by column index so the cells
                            // line up; a fifth or later cell gets no explicit size.
                            if (j < 2) {
                                tv_value.setEms(2);
                            } else if (j == 2) {
                                tv_value.setWidth(width * 2 / 5);
                            } else if (j == 3) {
                                tv_value.setWidth(width / 5);
                            }
                            tb.addView(tv_value, new TableRow.LayoutParams(FP, FP));
                            tv_value.setBackgroundResource(R.drawable.shappe);

                        }
                        showInfoContain.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }

    /**
     * Maps the service OperateResult code to text: 1 is failure, 2 in progress, 3 success; null or
     * any other code gives an empty string. The replacement result query uses its own, different
     * mapping.
     */
    private String getValue(String key) {
        String value = "";
        if ("1".equals(key)) {
            // 1：失败
            value = "失败";
        } else if ("2".equals(key)) {
            // 2：查询中
            value = "查询中";
        } else if ("3".equals(key)) {
            // 3：成功
            value = "成功";
        }
        return value;
    }

    /**
     * 非空判断，为空时提示并返回false
     */
    private boolean executeForCheck(String isEmpty, String message) {
        // TextUtils.isEmpty is true for null or zero length, so input made only of spaces passes
        // the check.
        if (TextUtils.isEmpty(isEmpty)) {
            DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", message
                    , false, null);
            return false;
        }
        return true;
    }

    /**
     * 设备IP告警查询
     */
    private class BnetBillIpRanGetAlarmInfoAsyTask extends CommonBaseAsyTask {
        /**
         * Stores the host activity in the inherited activity field; every task in this class does
         * the same in its constructor.
         */
        public BnetBillIpRanGetAlarmInfoAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The parent's showView runs before the status check, in the same order in every task
            // here.
            super.showView(resultResponse);
            // Status 0 takes the success path, which renders the VO stored under
            // bnetBillIpRanInfoVO; a null VO draws nothing. Any other status shows the message
            // entry in a warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showAlarmInfo(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管设备告警查询失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Sends the device IP as NeIP; the optical power, topology, result query and device
            // lookup tasks send the same single parameter to other service names.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getAlarmInfo");
            return response;
        }
    }

    /**
     * 设备IP当前光功率查询
     */
    private class BnetBillIpRanGetOptpowerAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetOptpowerAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Success renders through showOptpower; failure shows the service message after an
            // optical power prefix.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showOptpower(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管设备光功率查询失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Same single NeIP parameter as the alarm query.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getOptpower");
            return response;
        }
    }

    /**
     * 端口流量测量
     */
    private class BnetBillIpRanGetPortrateAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetPortrateAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Success renders through showPortrate, with the same status and VO keys as the other
            // VO tasks.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showPortrate(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管端口流量测量失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Port traffic needs both NeIP and NePort, the two fields onClick checks for type 3.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            templateData.putString("NePort", devicePortET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getPortrate");
            return response;
        }
    }

    /**
     * 基站业务ping测试(A)
     */
    private class BnetBillIpRanGetApingBSAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetApingBSAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Success renders through showApingBS; failure shows the message with an A-device ping
            // prefix.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showApingBS(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管基站业务ping测试(A)失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Takes the IP and port from the same two fields as the port traffic task.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            templateData.putString("NePort", devicePortET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getApingBS");
            return response;
        }
    }

    /**
     * 基站业务ping测试(BSIP)
     */
    private class BnetBillIpRanGetIPpingBSAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetIPpingBSAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Success renders through showIPpingBS; failure shows the message with a base-station
            // ping prefix.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showIPpingBS(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管基站业务ping测试(BSIP)失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Sends only the base-station IP, under the key BsIP.
            templateData.putString("BsIP", bsIpET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getIPpingBS");
            return response;
        }
    }

    /**
     * 设备拓扑查询
     */
    private class BnetBillIpRanGetTopoAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetTopoAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Success renders through showTopoInfo, which may also fill the neighbor grid.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BnetBillIpRanInfoVO bnetBillIpRanInfoVO = (BnetBillIpRanInfoVO) resultResponse
                        .getHashMap().get("bnetBillIpRanInfoVO");
                if (bnetBillIpRanInfoVO != null) {
                    showTopoInfo(bnetBillIpRanInfoVO);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管设备拓扑查询失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Same single NeIP parameter as the alarm query.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getTopo");
            return response;
        }
    }

    /**
     * 设备更换结果查询
     */
    private class BnetBillIpRanGetReDeQueryAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetReDeQueryAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Unlike the VO tasks, the result here is a string under Message with a capital M,
                // expected in the form OperateResult= followed by a code.
                String OperateResult = (String) resultResponse.getHashMap().get("Message");

                if (!TextUtils.isEmpty(OperateResult)) {
                    // A reply without the OperateResult= prefix draws nothing and raises no
                    // warning.
                    if (OperateResult.contains("OperateResult=")) {
                        // Stripping the prefix leaves the code: OperateResult=5 gives 5, which
                        // maps to running. Here 1 is success and 2 failure, the reverse of
                        // getValue; any other code leaves msg empty, and the empty status row is
                        // still drawn.
                        String num = OperateResult.replace("OperateResult=", "");
                        String msg = "";
                        if ("1".equals(num)) {
                            msg = "成功";
                        } else if ("2".equals(num)) {
                            msg = "失败";
                        } else if ("5".equals(num)) {
                            msg = "执行中，预计5到10分钟！";
                        }
                        showReDeQueryInfo(msg);
                    }
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管设备信息更换结果查询失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Reads the IP field, which is locked to neIp for type 8 or set directly by the
            // replacement dialog.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getReDeQuery");
            return response;
        }
    }

    /**
     * 设备信息更换
     */
    private class BnetBillIpRanGetReDeRepairAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetReDeRepairAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Message carries the device IP after the replacement; it is shown in the question
                // and reused if the user continues.
                final String deviceIpInfo = (String) resultResponse.getHashMap().get("Message");
                DialogUtil.displayQuestion(BnetBillIpRanActivity.this, "系统提示", "更换设备信息接口调用成功！\n设备ip："
                        + deviceIpInfo + "  \n是否继续“设备更换结果查询”!", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // neIp is updated before the spinner changes, because selecting type 8
                        // makes the listener copy neIp into the locked IP field.
                        neIp = deviceIpInfo;
                        // Position 6 holds key 8, the replacement result query.
                        queryTypeSpinner.setSelection(6);
                        // The field is also set directly, so the task reads the new IP even if the
                        // selection callback has not run yet.
                        deviceIpET.setText(deviceIpInfo);
                        // Starts the result query at once; the user does not need to tap the query
                        // button again.
                        new BnetBillIpRanGetReDeQueryAsyTask(BnetBillIpRanActivity.this).execute();
                    }
                }, new View.OnClickListener() {
                    // Declining leaves the form and results unchanged.
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管更换设备信息失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Arguments come from the install link in the details view, in the order neip, neid,
            // ip.
            templateData.putString("NeIP", params[0]);
            templateData.putString("NeID", params[1]);
            templateData.putString("IP", params[2]);
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getReDeRepair");
            return response;
        }
    }

    /**
     * 设备信息查询
     */
    private class BnetBillIpRanGetReDeviceAsyTask extends CommonBaseAsyTask {
        public BnetBillIpRanGetReDeviceAsyTask(Activity hostActivity) {
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The device details arrive as one string under Message, not as a VO.
                String deviceMessage = (String) resultResponse.getHashMap().get("Message");
                if (!TextUtils.isEmpty(deviceMessage)) {
                    // Fields are separated by a literal backslash-r sequence; it is replaced with
                    // @@ before splitting.
                    if (deviceMessage.contains("\\r")) {
                        deviceMessage = deviceMessage.replace("\\r", "@@");
                        String[] arrays = deviceMessage.split("@@");
                        // At least nine fields are needed because showDeviceDetials reads indexes
                        // 0 to 8; shorter replies, or replies without the separator, draw nothing
                        // and raise no warning.
                        if (arrays != null && arrays.length >= 9) {
                            showDeviceDetials(arrays);
                        }
                    }
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(BnetBillIpRanActivity.this, "系统提示", "综合网管查询设备信息失败！接口返回信息："
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The IP comes from the locked field for type 7, which holds neIp.
            templateData.putString("NeIP", deviceIpET.getText().toString());
            // Calls bnetBill_ipran_getReDevice, whose Message reply feeds the details view that
            // holds the install link.
            BaseWsResponse response = new WsCaller<BnetBillIpRanInfoVO>(templateData,
                    Session.currUserVO.userId, new BnetBillIpRanInfoParser())
                    .invoke("bnetBill_ipran_getReDevice");
            return response;
        }
    }

}
