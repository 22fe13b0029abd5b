/*
 * Shows the result of an online line-speed test as read-only fields, with an operation spinner
 * that jumps to other network-element operations. intData reads the intent's "bundle" extra for
 * the spinner entries, the starting index and a serialized TestSpeedOnLineVO. It then finds the
 * TextViews and hands the VO to initPage, which copies items 4 to 20 into them and turns two codes
 * into labels. setListener runs afterwards to wire up the back button and the spinner. Any spinner
 * change after the first opens NetUnitMain.
 */
package com.dradatro.business.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.ne.service.TestSpeedOnLineService;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;

public class TestSpeedOnline extends Activity implements View.OnClickListener {
    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;
    private Spinner operationtype = null;
    /**
     * Holds 1 until the spinner's first selection callback has been ignored by SpinnerListener,
     * then 0.
     */
    private int i = 1;
    
    // 返回结果
    private TextView result = null;
    private TextView upHighSpeed = null;
    private TextView downHighSpeed = null;
    private TextView upShortSpeed = null;
    private TextView downShortSpeed = null;
    private TextView upActualSpeed = null;
    private TextView downActualSpeed = null;
    private TextView upReachSpeed = null;
    private TextView downReachSpeed = null;
    private TextView upDecay = null;
    private TextView downDecay = null;
    private TextView upNoiseMargin = null;
    private TextView downNoiseMargin = null;
    private TextView ip = null;
    private TextView frameworkPort = null;
    private TextView passageway = null;
    private TextView dataFrom = null;
    TestSpeedOnLineService service = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ne_testspeedonline);
        intData();
        
        setListener();
    }
    
    private void intData(){
        backBut = (Button)findViewById(R.id.com$backButton);
        queryBut = (Button)findViewById(R.id.com$queryButton);
        queryBut.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("在线测速");
        Intent intent = getIntent();
        // 网元操作类型
        operationtype = (Spinner)findViewById(R.id.netunit$operationtype);
        // The intent must carry a "bundle" extra holding the spinner's string array; a missing
        // bundle throws NullPointerException here.
        ArrayAdapter<String> operationAdapter
                = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
                        intent.getBundleExtra("bundle").getStringArray("testSpeedSpinnerArray"));
        operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operationtype.setAdapter(operationAdapter);
        operationtype.setPrompt("请选择操作");
        operationtype.setSelection(intent.getBundleExtra("bundle").getInt("operationtype"));
        
        TestSpeedOnLineVO testSpeedOnLine = (TestSpeedOnLineVO)intent.getBundleExtra("bundle").getSerializable("testSpeedOnLine");
        
        // This second setSelection overrides the one above. The final entry comes from the
        // top-level "operationtype" extra, or index 0 when that extra is absent, not from the
        // bundle's value.
        operationtype.setSelection(intent.getIntExtra("operationtype", 0));
        
        
        result = (TextView)findViewById(R.id.testOnLine$opResult);
        upHighSpeed = (TextView)findViewById(R.id.testOnLine$upHighSpeed);
        downHighSpeed = (TextView)findViewById(R.id.testOnLine$downHighSpeed);
        upShortSpeed = (TextView)findViewById(R.id.testOnLine$upShortSpeed);
        downShortSpeed = (TextView)findViewById(R.id.testOnLine$downShortSpeed);
        upActualSpeed = (TextView)findViewById(R.id.testOnLine$upActualSpeed);
        downActualSpeed = (TextView)findViewById(R.id.testOnLine$downActualSpeed);
        upReachSpeed = (TextView)findViewById(R.id.testOnLine$upReachSpeed);
        downReachSpeed = (TextView)findViewById(R.id.testOnLine$downReachSpeed);
        upDecay = (TextView)findViewById(R.id.testOnLine$upDecay);
        downDecay = (TextView)findViewById(R.id.testOnLine$downDecay);
        upNoiseMargin = (TextView)findViewById(R.id.testOnLine$upNoiseMargin);
        downNoiseMargin = (TextView)findViewById(R.id.testOnLine$downNoiseMargin);
        ip = (TextView)findViewById(R.id.testOnLine$ip);
        frameworkPort = (TextView)findViewById(R.id.testOnLine$frameworkport);
        passageway = (TextView)findViewById(R.id.testOnLine$passageway);
        dataFrom = (TextView)findViewById(R.id.testOnLine$datafrom);
        
        // Called only after every TextView field is assigned, because initPage writes to each of
        // them.
        initPage(testSpeedOnLine);
        
    }
    
    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
        operationtype.setOnItemSelectedListener(new SpinnerListener());
        
    }
    
    /**
     * Only the back button acts; queryBut is hidden, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.com$backButton:
            finish();
            break;
            
        default:
            break;
            
        }
    }
    
    /**
     * testSpeedOnLine must not be null: every getter is called without a check, so a missing
     * "testSpeedOnLine" entry throws here. Items 4 to 18 are shown exactly as received.
     */
    private void initPage(TestSpeedOnLineVO testSpeedOnLine) {
        result.setText(testSpeedOnLine.getItem4());
        upHighSpeed.setText(testSpeedOnLine.getItem5());
        downHighSpeed.setText(testSpeedOnLine.getItem6());
        upShortSpeed.setText(testSpeedOnLine.getItem7());
        downShortSpeed.setText(testSpeedOnLine.getItem8());
        upActualSpeed.setText(testSpeedOnLine.getItem9());
        downActualSpeed.setText(testSpeedOnLine.getItem10());
        upReachSpeed.setText(testSpeedOnLine.getItem11());
        downReachSpeed.setText(testSpeedOnLine.getItem12());
        upDecay.setText(testSpeedOnLine.getItem13());
        downDecay.setText(testSpeedOnLine.getItem14());
        upNoiseMargin.setText(testSpeedOnLine.getItem15());
        downNoiseMargin.setText(testSpeedOnLine.getItem16());
        ip.setText(testSpeedOnLine.getItem17());
        frameworkPort.setText(testSpeedOnLine.getItem18());
        // Item19 is the channel mode: "1" shows fast (快速), "0" shows interleaved (交织), and
        // anything else is shown raw.
        String way = null;
        if ("1".equals(testSpeedOnLine.getItem19())) {
            way = "快速";
        }else if ("0".equals(testSpeedOnLine.getItem19())) {
            way = "交织";
        }else {
            way = testSpeedOnLine.getItem19();
        }
        passageway.setText(way);
        // Item20 "0" marks historical data (历史数据); any other value, including null, is labelled as
        // fetched live (实时获取). The null check comes first so that equals is never called on null.
        if(testSpeedOnLine.getItem20()!=null&&testSpeedOnLine.getItem20().equals("0")){
        	dataFrom.setText("历史数据");
        }else
        {
        	dataFrom.setText("实时获取");
        }
        
    }



    /**
     * Skips the first callback through i. For every later choice it starts NetUnitMain with the
     * index under "operationtype"; this activity is not finished and stays on the back stack.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                int position, long id) {
            if (i == 1) {
                i = 0;
            } else {
                Intent deatilIntent = new Intent();
                // 网元操作类型
                deatilIntent.putExtra("operationtype", adapterView.getSelectedItemPosition());
                deatilIntent.setClass(TestSpeedOnline.this, NetUnitMain.class);
                startActivity(deatilIntent);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

}
