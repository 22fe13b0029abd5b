/*
 * Shows one result record as a two-column table of labels and values, with an operation spinner
 * for switching to other network-element operations. onCreate runs initComponet, getIntentValue
 * and initData in that order. initComponet finds the views and sets up the spinner, and
 * getIntentValue reads the "list" and "title" extras. initData needs both of those steps to fill
 * the title and the table. Choosing another operation replaces this screen with NetUnitMain.
 */
package com.dradatro.business.ne.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IpossQueryActivity extends BaseActivity implements View.OnClickListener {
     

    private LinearLayout linearLayout = null;
    private TableLayout tableLayout = null;

    private Button backBut;
    private Button queryBut = null;
    private Spinner operationtype = null;
    /**
     * Holds 1 until the spinner's first selection callback has been skipped, then 0.
     */
    private int i = 1;

    private ArrayList<Map<String, String>> list = null;
    String title = null;
    TextView titleView = null;
    
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // Called before setContentView, which Android requires of requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_iposs_query_result);
        initComponet();
        getIntentValue();
        initData();
    }

    /** 获取传入参数
     */
    private void getIntentValue() {
        // Unchecked cast; the extra must hold an ArrayList of string maps for initData to read.
        list = (ArrayList<Map<String, String>>)getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
    }

    /** 初始化布局
     */
    private void initComponet() {
        
        linearLayout = (LinearLayout) findViewById(R.id.table_linearlayout);
        titleView = (TextView)findViewById(R.id.com$tv_title);
        tableLayout = (TableLayout) findViewById(R.id.comTable_tl_container);
        backBut = (Button) findViewById(R.id.com$backButton);
        backBut.setOnClickListener(this);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        queryBut.setVisibility(View.GONE);

        Intent intent = getIntent();
        // 网元操作类型
        operationtype = (Spinner) findViewById(R.id.netunit$iposs$operationtype);
        ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, intent.getBundleExtra("bundle").getStringArray("typeAry"));
        operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operationtype.setAdapter(operationAdapter);
        operationtype.setPrompt("请选择操作");
        operationtype.setSelection(intent.getBundleExtra("bundle").getInt("operationtype"));
        // Attached right after setSelection; the spinner's first selection callback is then
        // swallowed by the i flag.
        operationtype.setOnItemSelectedListener(new SpinnerListener());
    }

    /** 处理数据
     */
    private void initData() {
        titleView.setText(title);
        List<String> labelList = new ArrayList<String>();
        List<String> valueList = new ArrayList<String>();
        // Only the first map is used, so list must be non-null and non-empty. Labels and values
        // are filled in the same loop, so index n of each list belongs to the same key. Row order
        // is whatever order the map yields its keys.
        Map<String,String> map = list.get(0);
        for (String key : map.keySet()) {
            labelList.add(key);
            valueList.add(map.get(key));
        }
        JumpPicUtil.createTableFromList2(tableLayout, labelList, valueList, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com$backButton:
                finish();
                break;
    
            default:
                break;
        }
    }

    /**
     * 变更网元操作类型
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                int position, long id) {
            if (i == 1) {
                i = 0;
            } else {
                Intent deatilIntent = new Intent();
                // 网元操作类型
                deatilIntent.putExtra("operationtype", adapterView.getSelectedItemPosition());
                deatilIntent.setClass(IpossQueryActivity.this, NetUnitMain.class);
                startActivity(deatilIntent);
                // finish() removes this screen, so pressing back in NetUnitMain does not return
                // here.
                finish();
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
}
