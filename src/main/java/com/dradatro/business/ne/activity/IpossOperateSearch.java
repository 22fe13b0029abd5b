/*
 * Shows the outcome of an EPON query for one OLT and the ONU beneath it as read-only text.
 * onCreate inflates the layout and then calls intData. intData reads everything from the intent's
 * "bundle" extra: the operation names and starting index for the spinner, and a serialized
 * EPONInfoVO. initPage turns that VO into display text, mapping numeric status codes and sentinel
 * values to labels. The back button closes the screen, and choosing another operation in the
 * spinner opens NetUnitMain with that index.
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
import com.dradatro.business.ne.service.IpossEponQueryOperateService;
import com.dradatro.business.ne.vo.EPONInfoVO;

public class IpossOperateSearch extends Activity implements View.OnClickListener {
    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;
    private Spinner operationtype = null;
    /**
     * Holds 1 until the spinner delivers its first selection callback, then 0 for good;
     * SpinnerListener uses it to ignore that first callback.
     */
    private int i = 1;
    
    private TextView result ;
    // OLT信息
    private TextView oltName;
    private TextView oltIp;
    private TextView oltOdm;
    private TextView oltOdmExp;
    private TextView oltLight;
    private TextView oltLightExp;
    private TextView oltLightPre;
    private TextView oltLightPreExp;
    private TextView oltLightWarm;
    private TextView oltLightWarmExp;
    private TextView oltRunStateArgs;
    private TextView oltMagStateArgs;
    private TextView oltType;

    // ONU信息
    private TextView ounName;
    private TextView ounIp;
    private TextView ounTypeName;
    private TextView ounPortCode;
    private TextView lightLength;
    private TextView macAddress;
    private TextView ounSn;
    private TextView ounUpExpress;
    private TextView ounDownExpress;
    private TextView ounLightArgs;
    private TextView ounlightExpMa;
    private TextView ounLightPre;
    private TextView ounLightExp;
    private TextView ounWorm;
    private TextView ounWormExp;
    private TextView ounUpArgs;
    private TextView ounUpExp;
    private TextView ounPortArgs;
    private TextView ounPortRunArgs;
    
    IpossEponQueryOperateService service = null;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ne_ipossoperatesearch1);
        intData();
        
        // Must run after intData, because backBut, queryBut and operationtype are only looked up
        // there; called earlier, they would still be null and registering the listeners would
        // throw.
        setListener();
    }

    private void intData(){
        backBut = (Button)findViewById(R.id.com$backButton);
        queryBut = (Button)findViewById(R.id.com$queryButton);
        queryBut.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("EPON信息查询");
        Intent intent = getIntent();
        // 网元操作类型
        operationtype = (Spinner)findViewById(R.id.netunit$operationtype);
        // The intent must carry a "bundle" extra; it is read three times here, and a missing one
        // throws NullPointerException. Its string array fills the spinner and its int chooses the
        // starting entry.
        ArrayAdapter<String> operationAdapter
                = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,
                        intent.getBundleExtra("bundle").getStringArray("IpossSearchSpinnerArray"));
        operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operationtype.setAdapter(operationAdapter);
        operationtype.setPrompt("请选择操作");
        // The listener is attached later, in setListener; the selection callback the spinner
        // reports for this starting entry is the one SpinnerListener skips through i.
        operationtype.setSelection(intent.getBundleExtra("bundle").getInt("operationtype"));
        
        // May be null, in which case initPage writes nothing and every field keeps its layout
        // default.
        EPONInfoVO eponVO = (EPONInfoVO)intent.getBundleExtra("bundle").getSerializable("eponVO");
        
        
        // OLT信息
        result = (TextView)findViewById(R.id.epon_result);
        oltName = (TextView)findViewById(R.id.olt_name);
        oltIp = (TextView)findViewById(R.id.olt_ip);
        oltType = (TextView)findViewById(R.id.olt_type);
        oltRunStateArgs = (TextView)findViewById(R.id.olt_run_state_args);
        oltMagStateArgs = (TextView)findViewById(R.id.olt_mag_state_args);
        oltLight = (TextView)findViewById(R.id.olt_light);
        oltLightExp = (TextView)findViewById(R.id.olt_light_exp);
        oltLightPre = (TextView)findViewById(R.id.olt_light_pre);
        oltLightPreExp = (TextView)findViewById(R.id.olt_light_pre_exp);
        oltLightWarm = (TextView)findViewById(R.id.olt_light_warm);
        oltLightWarmExp = (TextView)findViewById(R.id.olt_light_warm_exp);
        oltOdm = (TextView)findViewById(R.id.olt_odm);
        oltOdmExp = (TextView)findViewById(R.id.olt_odm_exp);
        
        // ONU信息
        ounName = (TextView)findViewById(R.id.oun_name);
        ounIp = (TextView)findViewById(R.id.oun_ip);
        ounTypeName= (TextView)findViewById(R.id.oun_typeName);
        ounPortCode = (TextView)findViewById(R.id.oun_port_code);
        lightLength = (TextView)findViewById(R.id.light_length);
        macAddress = (TextView)findViewById(R.id.mac_address);
        ounSn = (TextView)findViewById(R.id.oun_sn);
        ounUpExpress = (TextView)findViewById(R.id.oun_up_express);
        ounDownExpress = (TextView)findViewById(R.id.oun_down_express);
        ounPortRunArgs = (TextView)findViewById(R.id.oun_port_run_args);
        ounPortArgs = (TextView)findViewById(R.id.oun_port_args);
        ounLightArgs = (TextView)findViewById(R.id.oun_light_args);
        ounlightExpMa = (TextView)findViewById(R.id.oun_light_exp_ma);
        ounLightPre= (TextView)findViewById(R.id.oun_light_pre);
        ounLightExp = (TextView)findViewById(R.id.oun_light_exp);
        ounWorm = (TextView)findViewById(R.id.oun_worm);
        ounWormExp = (TextView)findViewById(R.id.oun_worm_exp);
        ounUpArgs = (TextView)findViewById(R.id.oun_up_args);
        ounUpExp = (TextView)findViewById(R.id.oun_up_exp);
        // Called last, once every TextView field is assigned, because initPage writes to all of
        // them.
        initPage(eponVO);
        
    }
    
    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
        operationtype.setOnItemSelectedListener(new SpinnerListener());
        
    }
    
    /**
     * Only the back button acts; queryBut is hidden in intData, and any other id falls through to
     * default and is ignored.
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
     * Copies the VO's item getters into the TextViews, one getter per field. Values are shown
     * unchanged unless a rule below replaces a code with a label. With a null VO nothing is
     * written.
     */
    private void initPage(EPONInfoVO eponVO) {
        if (eponVO != null) {
            result.setText(eponVO.getItem4());
            oltName.setText(eponVO.getItem11());
            oltIp.setText(eponVO.getItem12());
            oltType.setText(eponVO.getItem13());
            // Item15 is the OLT run state: "1" shows UP, "0" shows DOWN, "-1" shows collection
            // failed (采集失败), and anything else, null included, shows device not supported (设备不支持).
            // For example, "2" shows 设备不支持.
            String tempStr = eponVO.getItem15();
            if ("1".equalsIgnoreCase(tempStr)) {
                tempStr = "UP";
            }else if ("0".equalsIgnoreCase(tempStr)) {
                tempStr = "DOWN";
            }else if ("-1".equalsIgnoreCase(tempStr)) {
                tempStr = "采集失败";
            }else {
                tempStr = "设备不支持";
            }
            oltRunStateArgs.setText(tempStr);
            
            // Item14, the OLT management state, uses the same four-way mapping as the run state
            // above.
            String magtempStr = eponVO.getItem14();
            if ("1".equalsIgnoreCase(magtempStr)) {
                magtempStr = "UP";
            }else if ("0".equalsIgnoreCase(magtempStr)) {
                magtempStr = "DOWN";
            }else if ("-1".equalsIgnoreCase(magtempStr)) {
                magtempStr = "采集失败";
            }else {
                magtempStr = "设备不支持";
            }
            oltMagStateArgs.setText(magtempStr);
            
            // Light values use -3 as the not-supported sentinel, in either spelling, "-3" or
            // "-3.00". Any other value, such as "-2.50", is shown as it is. The paired *Exp fields
            // are always shown raw.
            String lightTempStr = eponVO.getItem16();
            if ("-3".equalsIgnoreCase(lightTempStr)) {
                lightTempStr = "设备不支持";
            }else if ("-3.00".equalsIgnoreCase(lightTempStr)) {
                lightTempStr = "设备不支持";
            }
            oltLight.setText(lightTempStr);
            
            oltLightExp.setText(eponVO.getItem17());
            
            // Applies the same -3 rule to item18 as an if chain; items 20, 22, 35, 37, 39 and 41
            // apply it inline with a conditional expression.
            String lightPreStr = null;
            if ("-3".equalsIgnoreCase(eponVO.getItem18())) {
                lightPreStr = "设备不支持";
            }else if ("-3.00".equalsIgnoreCase(eponVO.getItem18())) {
                lightPreStr = "设备不支持";
            }else {
                lightPreStr = eponVO.getItem18();
            }
            oltLightPre.setText(lightPreStr);
            
            oltLightPreExp.setText(eponVO.getItem19());
            
            oltLightWarm.setText(("-3".equalsIgnoreCase(eponVO.getItem20()) || "-3.00".equalsIgnoreCase(eponVO.getItem20())) ? "设备不支持" : eponVO.getItem20());
            oltLightWarmExp.setText(eponVO.getItem21());
            
            oltOdm.setText(("-3".equalsIgnoreCase(eponVO.getItem22()) || "-3.00".equalsIgnoreCase(eponVO.getItem22())) ? "设备不支持" : eponVO.getItem22());
            oltOdmExp.setText(eponVO.getItem23());
            
            ounName.setText(eponVO.getItem24());
            ounIp.setText(eponVO.getItem25());
            ounTypeName.setText(eponVO.getItem26());
            ounPortCode.setText(eponVO.getItem27());
            // Item28 treats null and the empty string as not supported; unlike the light fields,
            // it has no -3 sentinel.
            String lightLengthStr = null;
            if (eponVO.getItem28() != null && ! ("".equals(eponVO.getItem28()))) {
                lightLengthStr = eponVO.getItem28();
            }else {
                lightLengthStr = "设备不支持";
            }
            lightLength.setText(lightLengthStr);
            macAddress.setText(eponVO.getItem29());
            // Item30 adds a failure check: null or empty shows not supported, "-1" shows
            // collection failed, and any other string, such as a serial number, is shown raw.
            String tempSn = null;
            if (eponVO.getItem30() != null && ! ("".equals(eponVO.getItem30()))) {
                if ("-1".equals(eponVO.getItem30())) {
                    tempSn = "采集失败";
                }else {
                    tempSn = eponVO.getItem30();
                }
                
            }else{
                tempSn = "设备不支持";
            }
            ounSn.setText(tempSn);
            // Item31, and item32 below for the downstream field, map "-1" to collection failed and
            // "0" to unlimited (无限制). Other values, including null, are shown raw, so a rate of
            // "0" is never displayed as a number.
            String tempUpExp = null;
            if ("-1".equals(eponVO.getItem31())) {
                tempUpExp = "采集失败";
            }else if ("0".equals(eponVO.getItem31())) {
                tempUpExp = "无限制";
            }else {
                tempUpExp = eponVO.getItem31();
            }
            
            ounUpExpress.setText(tempUpExp);
            
            String tempDownExp = null;
            if ("-1".equals(eponVO.getItem32())) {
                tempDownExp = "采集失败";
            }else if ("0".equals(eponVO.getItem32())) {
                tempDownExp = "无限制";
            }else {
                tempDownExp = eponVO.getItem32();
            }
            ounDownExpress.setText(tempDownExp);
            
            // protStr is reused for two ports. Item34 feeds ounPortRunArgs first, then item33
            // feeds ounPortArgs, each with the UP/DOWN/failed/not-supported mapping used for the
            // OLT states.
            String protStr = null;
            if ("1".equals(eponVO.getItem34())) {
                protStr = "UP";
            }else if ("0".equals(eponVO.getItem34())) {
                protStr = "DOWN";
            }else if ("-1".equals(eponVO.getItem34())){
                protStr = "采集失败";
                
            }else {
                protStr = "设备不支持";
            }
            ounPortRunArgs.setText(protStr);
            
            if ("1".equals(eponVO.getItem33())) {
                protStr = "UP";
            }else if ("0".equals(eponVO.getItem33())) {
                protStr = "DOWN";
            }else if ("-1".equals(eponVO.getItem33())){
                protStr = "采集失败";
                
            }else {
                protStr = "设备不支持";
            }
            ounPortArgs.setText(protStr);
            String tempLightArgs = null;
            tempLightArgs = ("-3".equalsIgnoreCase(eponVO.getItem35()) || "-3.00".equalsIgnoreCase(eponVO.getItem35())) ? "设备不支持" : eponVO.getItem35();
            ounLightArgs.setText(tempLightArgs);
            ounlightExpMa.setText(eponVO.getItem36());
            String tempLightPre = null;
            tempLightPre = ("-3".equalsIgnoreCase(eponVO.getItem37()) || "-3.00".equalsIgnoreCase(eponVO.getItem37())) ? "设备不支持" : eponVO.getItem37();
            ounLightPre.setText(tempLightPre);
            ounLightExp.setText(eponVO.getItem38());
            String tempWorm = null;
            tempWorm = ("-3".equalsIgnoreCase(eponVO.getItem39()) || "-3.00".equalsIgnoreCase(eponVO.getItem39())) ? "设备不支持" : eponVO.getItem39();
            ounWorm.setText(tempWorm);
            ounWormExp.setText(eponVO.getItem40());
            String tempUpArgs = null;
            tempUpArgs = ("-3".equalsIgnoreCase(eponVO.getItem41()) || "-3.00".equalsIgnoreCase(eponVO.getItem41())) ? "设备不支持" : eponVO.getItem41();
            ounUpArgs.setText(tempUpArgs);
            ounUpExp.setText(eponVO.getItem42());
        }
    }



    /**
     * Turns a spinner change into navigation to NetUnitMain, passing the chosen index under
     * "operationtype". The first callback after creation only clears i, so opening the screen does
     * not jump away. This activity is not finished, so it stays beneath NetUnitMain.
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
                deatilIntent.setClass(IpossOperateSearch.this, NetUnitMain.class);
                startActivity(deatilIntent);
            }
        }

        /**
         * Nothing happens when the selection is cleared.
         */
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }


}
