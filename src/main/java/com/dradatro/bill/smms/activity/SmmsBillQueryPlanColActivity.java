/*
 * Builds a form of input blocks from the query-plan columns passed in the intent bundle, then on
 * confirm reads the widgets back, checks them and sends the answers with the device's coordinates
 * to the smms_writeresultplan web service. onCreate adds a label row and then the input rows for
 * every TEXT, RADIO, CHECKBOX or SELECT column to one TableLayout, and records each such column
 * under a running index in hashMap. onClick walks those indexes in the same order, so its row
 * counting must match the layout exactly. Each input widget carries a tag naming its kind, and
 * onClick uses that tag to decide how to read a row. The answers are built as RESULT elements in a
 * shared StringBuilder and copied by SmmsBillInputResultAsyncTask, whose response handler either
 * closes the screen or hands the updated bill back to the caller.
 */
package com.dradatro.bill.smms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.service.SmmsBillInputResultParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillQueryPlanColVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the click listener itself, so the back and confirm header buttons share one onClick
 * that switches on the view id.
 */
public class SmmsBillQueryPlanColActivity extends BaseActivity implements View.OnClickListener{


    private List<SmmsBillQueryPlanColVO> colList;                       // 填写列列表
    private TableLayout tableLayout;
    /**
     * Shared scratch row: onCreate assigns each TEXT input row to it, and onClick reassigns it to
     * whichever input row it is currently reading.
     */
    private TableRow tableRow;
    /**
     * Scratch values that are overwritten for every column in the onCreate loop; afterwards they
     * hold the last column's values.
     */
    private String dataType;
    private String unit;
    /**
     * Cleared at the start of each confirm, so output left behind by a confirm that failed
     * validation never reaches the next submission.
     */
    private StringBuilder builder;                                      // 输入结果记录
    private String titleObjectName;                                     // 标题的对象名称
    /**
     * Also the exclusive upper bound of hashMap's keys. Keys run from 0 to count-1 in column
     * order, and columns of any other data type get neither rows nor a key.
     */
    private int count = 0;                                              // 输入列计数
    private List<String> checkBoxList;                                  // checkBox选项值的列表
    private HashMap<Integer,SmmsBillQueryPlanColVO> hashMap;            // 输入列匹配
    private HashMap<String,CheckBox> checkBoxMap;                       // 复选框匹配
    /**
     * Column being read in onClick, reassigned for each block; for SELECT columns its cValue is
     * overwritten with the chosen item.
     */
    private SmmsBillQueryPlanColVO smmsBillQueryPlanColVO;
    private TextView title;
    /**
     * Bill taken from the bundle. It supplies the dispatch, main and region identifiers for the
     * submission, and for a detail entry it is returned to the caller marked as recorded.
     */
    private SmmsBillInfoVO billVO;
    /**
     * Repeated inside every RESULT element as ITEMID.
     */
    private String itemID;
    private String itemName;
    /**
     * Filled from CommonUtils.getGpsAddress on each confirm and read by the task's service when it
     * runs; both are empty strings when no location was available.
     */
    private String longitude = "";
    private String latitude = "";

    // 手动开关GPS
    private final int REQUEST_BAIDU_GPS = 4444;
    /**
     * Every row is added with these params: it fills the table width and wraps its content height.
     */
    final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    final int FP = ViewGroup.LayoutParams.FILL_PARENT;
    TableRow.LayoutParams tRowParams;

    // 用于GPS相关实现

    private boolean isRunningLocation = false;

    /**
     * Builds the whole form in one pass. The order of the addView calls here defines the child
     * indexes that onClick later reads, so any new block type must keep the label-then-inputs
     * layout and match the row arithmetic in onClick.
     */
    @Override
    @SuppressLint({ "UseSparseArrays", "ResourceAsColor" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_smms_queryplancol);

        // 获取界面控件
        title = (TextView) findViewById(R.id.bill_smms_queryplancol_title);
        tableLayout = (TableLayout) findViewById(R.id.smmsbill_show_queryplancol);

        // 获取Intent中携带的数据
        colList = (List<SmmsBillQueryPlanColVO>) getIntent().getBundleExtra("bundle").getSerializable("colList");
        // Every extra is read from the Bundle stored under the key bundle, which must be present.
        // colList must hold the columns in display order, since that order fixes the row layout.
        billVO = (SmmsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        itemID = getIntent().getBundleExtra("bundle").getString("itemID");
        itemName = getIntent().getBundleExtra("bundle").getString("itemName");
        titleObjectName = getIntent().getBundleExtra("bundle").getString("titleObjectName");
        title.setText(titleObjectName+"/"+itemName);
        title.setTextSize(15);
        title.setGravity(Gravity.CENTER);
        builder = new StringBuilder();
        hashMap = new HashMap<Integer,SmmsBillQueryPlanColVO>();
        checkBoxMap = new HashMap<String,CheckBox>();

        // dataType, compared case-insensitively, decides the widgets; any value other than the
        // four handled ones is skipped without a row or an index.
        for (SmmsBillQueryPlanColVO smmsBillQueryPlanColVO : colList) {
            dataType = smmsBillQueryPlanColVO.getDataType();
            unit = smmsBillQueryPlanColVO.getUnit();
            final String colName = smmsBillQueryPlanColVO.getColName();

            /**
             * 输入框 输入类型为text的列
             */
            if ("TEXT".equalsIgnoreCase(dataType)) {

                TableRow tableRow1 = new TableRow(this);
                TextView textView = new TextView(this);
                // The unit appears in parentheses only when one is set; for example, column
                // Pressure with unit kPa gives Pressure(kPa)：.
                if (TextUtils.isEmpty(unit)) {
                    textView.setText(colName + "：");
                } else {
                    textView.setText(colName + "(" + unit + ")" + "：");
                }
                tableRow1.addView(textView);
                tableLayout.addView(tableRow1, new TableLayout.LayoutParams(FP, WC));
                tableRow = new TableRow(this);
                final EditText editText = new EditText(this);
                // 赋值一个唯一的tag标记，用于区分控件类型
                editText.setTag("text");
                // Registering the column just before count++ keeps hashMap keys in block order,
                // which onClick depends on to pair each block with its column.
                hashMap.put(count, smmsBillQueryPlanColVO);
                count++;
                // Prefilled with the previously saved answer.
                editText.setText(smmsBillQueryPlanColVO.getcValue());
                editText.setSingleLine(true);
                editText.setWidth(460);
                // 将控件添加至tableRow
                tableRow.addView(editText);
                // 将tableRow添加至tableLayout
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(FP, WC));
            /**
             * 单选按钮 输入类型为radio的列
             */
            } else if ("RADIO".equalsIgnoreCase(dataType)) {

                // colValue holds the option texts separated by $. The regex escape is needed
                // because split takes a pattern, and a bare $ would only match the end of the
                // input.
                String[] radioHandledValues = smmsBillQueryPlanColVO.getColValue().split("\\$");
                List<String> radioValuesList = new ArrayList<String>();
                // 将字符串数组归一化为list
                for (int i = 0; i < radioHandledValues.length; i++) {
                    radioValuesList.add(radioHandledValues[i]);
                }

                TableRow tableRow1 = new TableRow(this);
                TextView textView = new TextView(this);
                if (TextUtils.isEmpty(unit)) {
                    textView.setText(colName + "：");
                } else {
                    textView.setText(colName + "(" + unit + ")" + "：");
                }
                tableRow1.addView(textView);
                tableLayout.addView(tableRow1, new TableLayout.LayoutParams(FP, WC));
                TableRow tableRow2 = new TableRow(this);
                RadioGroup rGroup = new RadioGroup(this);
                // 设置RadioGroup为横向
                rGroup.setOrientation(RadioGroup.HORIZONTAL);
                rGroup.setTag("radio");
                hashMap.put(count, smmsBillQueryPlanColVO);
                count++;
                // 手动创建2个RadioButton
                RadioButton radio0 = new RadioButton(this);
                // Only the first two options are shown, so colValue must contain at least two
                // $-separated values or get(1) throws.
                radio0.setText(radioValuesList.get(0));
                RadioButton radio1 = new RadioButton(this);
                radio1.setText(radioValuesList.get(1));
                // 将RadioButton添加至RadioGroup
                rGroup.addView(radio0);
                rGroup.addView(radio1);
                // 对已填结果和radio的text进行对比，若已填结果等于text值，则将此radio置为默认选中
                if (smmsBillQueryPlanColVO.getcValue().equals(radio0.getText())) {
                    radio0.setChecked(true);
                } else if (smmsBillQueryPlanColVO.getcValue().equals(radio1.getText())) {
                    radio1.setChecked(true);
                }
                // 将RadioGroup添加至tableRow
                tableRow2.addView(rGroup);
                // 将tableRow添加至tableLayout
                tableLayout.addView(tableRow2, new TableLayout.LayoutParams(FP, WC));
            /**
            * 复选框 输入类型为checkbox的列
            */
            } else if ("CHECKBOX".equalsIgnoreCase(dataType)) {
                
                // The list is replaced for every checkbox column.
                String[] checkboxHandledValues = smmsBillQueryPlanColVO.getColValue().split("\\$");
                checkBoxList = new ArrayList<String>();
                // 将字符串数组归一化为list
                for (int i = 0; i < checkboxHandledValues.length; i++) {
                    checkBoxList.add(checkboxHandledValues[i]);
                }

                TableRow tableRow1 = new TableRow(this);
                TextView textView = new TextView(this);
                if (TextUtils.isEmpty(unit)) {
                    textView.setText(colName + "：");
                } else {
                    textView.setText(colName + "(" + unit + ")" + "：");
                }
                tableRow1.addView(textView);
                tableLayout.addView(tableRow1, new TableLayout.LayoutParams(FP, WC));
                
                // 手动创建N个checkBox
                hashMap.put(count, smmsBillQueryPlanColVO);
                // One key covers the whole checkbox column, even though it spans one row per
                // option.
                count++;
                for (int i = 0; i < checkBoxList.size(); i++) {
                    TableRow tableRow2 = new TableRow(this);
                    CheckBox cBox = new CheckBox(this);
                    // Option text comes from the raw split array; the list has the same length, so
                    // the indexes match.
                    cBox.setText(checkboxHandledValues[i]);
                    // 赋值一个唯一的tag标记，用于区分控件类型
                    cBox.setTag("checkbox");
                    checkBoxMap.put(i + "", cBox);

                    // 将CheckBox添加至tableRow
                    tableRow2.addView(cBox);
                    tableLayout.addView(tableRow2, new TableLayout.LayoutParams(FP, WC));
                }
            /**
             * 下拉框 输入类型为select的列
             */
            } else if ("SELECT".equalsIgnoreCase(dataType)) {

                String[] selectHandledValues = smmsBillQueryPlanColVO.getColValue().split("\\$");
                // The placeholder is inserted first, so option k of colValue ends up at spinner
                // position k+1; onClick treats the placeholder as no answer.
                List<String> selectValuesList = new ArrayList<String>();
                // 默认值为请选择
                selectValuesList.add("请选择");
                // 将字符串数组归一化为list
                for (int i = 0; i < selectHandledValues.length; i++) {
                    selectValuesList.add(selectHandledValues[i]);
                }

                TableRow tableRow1 = new TableRow(this);
                TextView textView = new TextView(this);
                if (TextUtils.isEmpty(unit)) {
                    textView.setText(colName + "：");
                } else {
                    textView.setText(colName + "(" + unit + ")" + "：");
                }
                tableRow1.addView(textView);
                tableLayout.addView(tableRow1, new TableLayout.LayoutParams(FP, WC));
                TableRow tableRow2 = new TableRow(this);

                final Spinner spinner = new Spinner(this);
                final RelativeLayout rLayout = new RelativeLayout(this);
                final LinearLayout lLayout = new LinearLayout(this);
                lLayout.setOrientation(LinearLayout.VERTICAL);
                // 赋值一个唯一的tag标记，用于区分控件类型
                rLayout.setTag("select");
                spinner.setMinimumWidth(460);
                hashMap.put(count, smmsBillQueryPlanColVO);
                count++;
                // 将spinner生成器生成的spinner设置为下拉
                new SpinnerCreater<String>(SmmsBillQueryPlanColActivity.this, spinner, selectValuesList);
                
                // Selects the position whose text equals the saved value. If several match, the
                // last one wins; no match leaves the placeholder at position 0.
                for (int i = 0; i < selectValuesList.size(); i++) {
                    if (smmsBillQueryPlanColVO.getcValue().equals(selectValuesList.get(i))) {
                        spinner.setSelection(i);
                    }
                }
                
                // 异常描述输入框
                final EditText errorText = new EditText(this);
                // Description box for the 异常 choice, prefilled with the saved exception
                // description; it stays GONE until the listener sees 异常 selected.
                errorText.setHint(R.string.bill_smms_queryplancol_error);
                errorText.setHintTextColor(getResources().getColor(R.color.view_title));
                errorText.setVisibility(View.GONE);
                errorText.setHeight(150);
                errorText.setWidth(460);
                errorText.setText(smmsBillQueryPlanColVO.getExDesc());
                // 将下拉框和异常描述框放进线性布局
                lLayout.addView(spinner);
                lLayout.addView(errorText);
                // 将线性布局放入到RelativeLayout
                rLayout.addView(lLayout);
                // 将RelativeLayout添加至tableRow
                tableRow2.addView(rLayout);
                // 选中“异常”时显示异常描述输入框，否则隐藏
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Compares the selected item's text rather than its position, so only the
                        // exact text 异常 reveals the box; switching away hides it but keeps any
                        // typed text.
                        String selectedStr = spinner.getSelectedItem().toString();
                        if ("异常".equals(selectedStr)) {
                            errorText.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // 设置tableRow的排列方式为纵向
                tableRow2.setOrientation(TableRow.VERTICAL);
                // 将tableRow添加至tableLayout
                tableLayout.addView(tableRow2, new TableLayout.LayoutParams(FP, WC));
            }
        }

        /**
         * 返回按钮
         */
        Button backBtn = (Button) findViewById(R.id.bill_smms_col_header_back);
        backBtn.setOnClickListener(this);
        /**
         * 确认按钮
         */
        Button comfirn = (Button) findViewById(R.id.bill_smms_col_header_comfirn);
        // Both header buttons route to onClick, which tells them apart by id.
        comfirn.setOnClickListener(this);

        // 如果GPS没有打开
        if (!LocationUtils.isProviderEnabled()) {
            // When location is off, the user is sent to the system location settings, and tracking
            // then starts in onActivityResult instead.
            Toast.makeText(SmmsBillQueryPlanColActivity.this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_BAIDU_GPS); // 设置完成后返回到原来的界面
        } else {
            // Both places that begin tracking run create, start and setGpsListener in this order;
            // isRunningLocation records that tracking has begun.
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this);
            isRunningLocation = true;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts tracking only for the settings request, only once, and only if the user actually
        // turned location on; returning with it still off leaves tracking stopped.
        if (requestCode == REQUEST_BAIDU_GPS && !isRunningLocation && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this);
            isRunningLocation = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        /**
         * 返回按钮事件处理
         */
        case R.id.bill_smms_col_header_back:
            // Leaves without saving or setting a result.
            finish();
            break;
        /**
         * 确认按钮事件处理
         */
        case R.id.bill_smms_col_header_comfirn:

            // 清除上次未提交的结果，避免重复录入
            builder.setLength(0);
            // row starts at 1 because child 0 of the table is the first column's label row. For
            // example, TEXT, then a CHECKBOX with options A$B$C, then SELECT give child 0 label, 1
            // text, 2 label, 3 to 5 boxes, 6 label, 7 select, so row goes 1, 3, 7.
            int row = 1;
            for (int i = 0; i < count; i++) {
                // The first input row of block i follows its label row; a checkbox block has one
                // input row per option and every other block has exactly one.
                int rows = "CHECKBOX".equalsIgnoreCase(hashMap.get(i).getDataType())
                        ? hashMap.get(i).getColValue().split("\\$").length : 1;
                // Blocks are identified by the tag of the row's first child, not by the column's
                // data type; a row with no children leaves type empty, and the block produces no
                // output.
                tableRow = (TableRow) tableLayout.getChildAt(row);
                String type = "";
                if (tableRow.getChildCount() > 0) {
                    type = (String) tableRow.getChildAt(0).getTag();
                }
                if ("text".equalsIgnoreCase(type)) {                        // text文本框

                    // An empty text box stops the whole confirm with a warning, and nothing is
                    // sent.
                    EditText editText = (EditText) tableRow.getChildAt(0);
                    smmsBillQueryPlanColVO = hashMap.get(i);
                    if (editText.getText() == null || TextUtils.isEmpty(editText.getText())) {
                        DialogUtil.displayWarning(this, "系统提示", "请全部填写完毕！", false, null);
                        return;
                    }
                    builder.append("<RESULT>");
                    builder.append("<COLCODE>").append(smmsBillQueryPlanColVO.getColCode()).append("</COLCODE>");
                    builder.append("<COLNAME>").append(smmsBillQueryPlanColVO.getColName()).append("</COLNAME>");
                    // Text is escaped with htmlEncode, so characters such as < or & typed by the
                    // user cannot break the RESULT markup.
                    builder.append("<CVALUE>").append(TextUtils.htmlEncode(editText.getText().toString())).append("</CVALUE>");
                    builder.append("<ITEMID>").append(itemID).append("</ITEMID>");
                    builder.append("</RESULT>");

                } else if ("radio".equalsIgnoreCase(type)) {               // radio单选框

                    RadioGroup rGroup = (RadioGroup) tableRow.getChildAt(0);
                    RadioButton radio0 = (RadioButton) rGroup.getChildAt(0);
                    RadioButton radio1 = (RadioButton) rGroup.getChildAt(1);

                    smmsBillQueryPlanColVO = hashMap.get(i);
                    String radioValue = new String();
                    // If neither button is checked, radioValue stays empty, but the check below
                    // returns before it is used.
                    if (radio0.isChecked()) {                              // 判断哪个radio被checked，赋值给radioValue
                        radioValue = (String) radio0.getText();
                    }

                    if (radio1.isChecked()) {
                        radioValue = (String) radio1.getText();
                    }
                    if (!radio0.isChecked() && !radio1.isChecked()) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择单选框！", false, null);
                        return;
                    }

                    builder.append("<RESULT>");
                    builder.append("<COLCODE>").append(smmsBillQueryPlanColVO.getColCode()).append("</COLCODE>");
                    builder.append("<COLNAME>").append(smmsBillQueryPlanColVO.getColName()).append("</COLNAME>");
                    builder.append("<CVALUE>").append(radioValue).append("</CVALUE>");
                    builder.append("<ITEMID>").append(itemID).append("</ITEMID>");
                    builder.append("</RESULT>");

                } else if ("checkbox".equalsIgnoreCase(type)) {         // checkBox复选框
                    // Checkboxes are optional: with none checked, CVALUE is written empty.
                    StringBuilder strBuilder = new StringBuilder();
                    smmsBillQueryPlanColVO = hashMap.get(i);
                    // 通过for循环寻找被checked的checkBox
                    for (int j = 0; j < rows; j++) {
                        CheckBox cBox = (CheckBox) ((TableRow) tableLayout.getChildAt(row + j)).getChildAt(0);
                        // The boxes are read from this column's own rows, one box per row.
                        if (cBox.isChecked()){
                            strBuilder.append(cBox.getText()).append("$");
                        }
                    }
                    String checkedValue = new String();
                    // Drops the trailing separator; for example, A and C checked gives A$C$ and
                    // then A$C.
                    if (strBuilder != null && strBuilder.length() > 0) {
                        checkedValue = strBuilder.substring(0, strBuilder.length() - 1);
                    }
                    builder.append("<RESULT>");
                    builder.append("<COLCODE>").append(smmsBillQueryPlanColVO.getColCode()).append("</COLCODE>");
                    builder.append("<COLNAME>").append(smmsBillQueryPlanColVO.getColName()).append("</COLNAME>");
                    builder.append("<CVALUE>").append(checkedValue).append("</CVALUE>");
                    builder.append("<ITEMID>").append(itemID).append("</ITEMID>");
                    builder.append("</RESULT>");

                } else if ("select".equalsIgnoreCase(type)) {               // spinner下拉框

                    RelativeLayout rLayout = (RelativeLayout) tableRow.getChildAt(0);
                    LinearLayout lLayout = (LinearLayout) rLayout.getChildAt(0);
                    Spinner spinner = (Spinner) lLayout.getChildAt(0);
                    EditText errorText = (EditText) lLayout.getChildAt(1);

                    smmsBillQueryPlanColVO = hashMap.get(i);
                    // The chosen text is stored on the column object before validation, so the
                    // object is updated even when this confirm then stops with a warning.
                    smmsBillQueryPlanColVO.setcValue(spinner.getSelectedItem().toString());
                    if ("请选择".equals(spinner.getSelectedItem())) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择下拉框！", false, null);
                        return;
                    }

                    // Choosing 异常 requires a description, which is sent escaped as a CDESC
                    // element; any other choice sends only the value.
                    if ("异常".equals(spinner.getSelectedItem())) {
                        if (TextUtils.isEmpty(errorText.getText().toString())) {
                            DialogUtil.displayWarning(this, "系统提示", "请先填写异常信息！", false, null);
                            return;
                        }
                        builder.append("<RESULT>");
                        builder.append("<COLCODE>").append(smmsBillQueryPlanColVO.getColCode()).append("</COLCODE>");
                        builder.append("<COLNAME>").append(smmsBillQueryPlanColVO.getColName()).append("</COLNAME>");
                        builder.append("<CVALUE>").append(spinner.getSelectedItem()).append("</CVALUE>");
                        builder.append("<CDESC>").append(TextUtils.htmlEncode(errorText.getText().toString())).append("</CDESC>");
                        builder.append("<ITEMID>").append(itemID).append("</ITEMID>");
                        builder.append("</RESULT>");
                    } else {
                        builder.append("<RESULT>");
                        builder.append("<COLCODE>").append(smmsBillQueryPlanColVO.getColCode()).append("</COLCODE>");
                        builder.append("<COLNAME>").append(smmsBillQueryPlanColVO.getColName()).append("</COLNAME>");
                        builder.append("<CVALUE>").append(spinner.getSelectedItem()).append("</CVALUE>");
                        builder.append("<ITEMID>").append(itemID).append("</ITEMID>");
                        builder.append("</RESULT>");
                    }
                }
                // Skips this block's input rows and the next label row; for example, from 3 a
                // three-option checkbox block moves row by 3+1 to 7.
                row += rows + 1;
            }
            
            // The location string is split on a semicolon, longitude first and latitude second. An
            // empty result clears both fields, so coordinates from an earlier confirm are not
            // reused.
            String location = CommonUtils.getGpsAddress(SmmsBillQueryPlanColActivity.this);
            if (!TextUtils.isEmpty(location)) {
                String[] arr = location.split(";");
                longitude = arr[0];
                latitude = arr[1];
            }else{
                longitude = "";
                latitude = "";
            }
            
            
            // If either coordinate is missing, the user must confirm before sending; cancelling
            // sends nothing and leaves the form as it is.
            if(TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)){
                DialogUtil.displayQuestion(this, "系统提示", "未获取经纬度，是否确认录入！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击确定下发数据
                        new SmmsBillInputResultAsyncTask(SmmsBillQueryPlanColActivity.this).execute();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击取消时的调用函数
                    }
                });
            }else{
                // 录入结果
                new SmmsBillInputResultAsyncTask(SmmsBillQueryPlanColActivity.this).execute();
            }
                      
            break;
        default:
            break;
        }
    }

    /**
     * 录入结果
     */
    private class SmmsBillInputResultAsyncTask extends CommonBaseAsyTask {

        /**
         * Runs on the click, so the results are fixed at this moment; the coordinates are not
         * captured here and are read from the activity's fields when service runs.
         */
        public SmmsBillInputResultAsyncTask(Activity activity) {
            this.activity = activity;
            resultList = builder.toString();
        }

        private final String resultList;

        @Override
        public void showView(final BaseWsResponse resultResponse) {

            // Status 0 marks success; any other status shows the response message, or a default
            // text when the message is empty.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                //执行后续操作
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "INPUTRESULT", "IDM_PDA_ANDROID_MYBILL_SMMS", billVO.getRegionId());
                // A separate task is started to register the INPUTRESULT action for the bill's
                // main serial and region; this flow does not wait on it or check its outcome.
                DialogUtil.displayWarning(SmmsBillQueryPlanColActivity.this, "系统提示", "录入结果成功！", false, new View.OnClickListener() {

                    // A list entry just closes the screen. A detail entry marks the bill as
                    // recorded and returns it to the caller with RESULT_OK under the extra billVO.
                    // Any other value neither finishes nor sets a result.
                    @Override
                    public void onClick(View v) {

                        // 关闭当前页面
                        if ("list".equals(billVO.getWitchInput())) {
                            activity.finish();
                        } else if ("detail".equals(billVO.getWitchInput())) {
                            billVO.setIsRecord("是");
                            Intent intent = new Intent(activity, SmmsBillInputResultActivity.class);
                            intent.putExtra("billVO", billVO);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }

                    }
                });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "录入结果失败！";
                }
                DialogUtil.displayWarning(SmmsBillQueryPlanColActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Request fields are the login name, the bill's dispatch serial, the RESULT markup,
            // and longitude as JD and latitude as WD.
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.loginName);
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            // The result list is the copy taken from builder when the task was created.
            templateData.putString("RESULTLIST", resultList);
            templateData.putString("JD", longitude);
            templateData.putString("WD", latitude);
            
            // The reply is parsed by SmmsBillInputResultParser, and showView expects its hash map
            // to carry status and message.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new SmmsBillInputResultParser());
            BaseWsResponse response = wsCaller.invoke("smms_writeresultplan");
            return response;
        }
    }
}
