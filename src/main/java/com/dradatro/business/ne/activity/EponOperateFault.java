/*
 * Displays an EPON fault-location result. onCreate binds the result, OLT and ONU text views and
 * reads an optional "bundleFault" bundle from the launching intent, which may carry the spinner
 * entries and a serialized EponOperateFaultVO. When the bundle has no entries, the spinner falls
 * back to InitRight's module names. When it carries a VO, initPage copies the VO's numbered item
 * fields into the views and turns status codes and sentinel values into display text. Back
 * finishes the screen, and any spinner choice after the initial callback opens NetUnitMain with
 * the chosen position.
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
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;

public class EponOperateFault extends Activity implements View.OnClickListener {

    // 返回Button 查询Button
    private Button backBut = null, queryBut = null;

    private TextView title = null;

    // 操作类别
    private Spinner operationtype = null;

    // 首次选中（初始化时触发）不跳转
    private int i = 1;
    // 定位结果
    private TextView result;
    // olt名称、olt ip、olt型号、端口号、运行状态、管理状态、光功率
    private TextView oltName, oltIp, oltStyle, oltport$code, oltpon_runstate$parameter,
            oltpon_runstate$expense, oltpon$managerstate$parameter, oltpon$managerstate$expen,
            olt_optiondbm$parameter, olt_optiondbm$experience, olt_accept_optiondbm$parameter,
            olt_accept_optiondbm$experience;
    // onu信息
    private TextView onuName, onuip, onustyle, onuport$code, optical_length, onu_macaddr, onu_sn,
            onu_up$mbps, onu_down$mbps, onu_state$runstate, onu_ma$parameter, onu_ma$experience,
            onu_v$parameter, onu_v$experience, onu_updbm$parameter, onu_updbm$experience,
            onu_LOID;
    // onu光功率
    private TextView onu_optiondbm$parameter, onu_optiondbm$experience,
            onu_accept_optiondbm$parameter, onu_accept_optiondbm$experience;
    // 下行衰减指标
    private TextView down_dbm$parameter, down_dbm$expe;
    // 环境温度 环境电压
    private TextView onu_port_runstate$parameter, onu_port_runstate$expen, olt_temperature$parameter,
            olt_temperature$expe, olt_v$parameter, olt_v$expe, onu_temperature$parameter,
            onu_temperature$experience;

    IpossOperateService service = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ne_eponperatefault1);

        // intData fills the button and spinner fields that setListener uses, so it must run first.
        intData();
        setListener();
    }

    /**
     * 
     * 初始化数据
     */
    private void intData() {
        // 定位结果
        result = (TextView) findViewById(R.id.epon$fault_result);
        // olt名称、olt ip、olt型号、端口号、运行状态、管理状态、光功率
        oltName = (TextView) findViewById(R.id.epon$oltname);
        oltIp = (TextView) findViewById(R.id.epon$oltip);
        oltStyle = (TextView) findViewById(R.id.oltstyle);
        oltport$code = (TextView) findViewById(R.id.oltport$code);
        oltpon_runstate$parameter = (TextView) findViewById(R.id.oltpon_runstate$parameter);
        oltpon_runstate$expense = (TextView) findViewById(R.id.oltpon_runstate$expense);
        oltpon$managerstate$parameter = (TextView) findViewById(R.id.oltpon$managerstate$parameter);
        oltpon$managerstate$expen = (TextView) findViewById(R.id.oltpon$managerstate$expen);
        onu_optiondbm$parameter = (TextView) findViewById(R.id.onu_optiondbm$parameter);
        onu_optiondbm$experience = (TextView) findViewById(R.id.onu_optiondbm$experience);
        onu_accept_optiondbm$parameter = (TextView) findViewById(R.id.onu_accept_optiondbm$parameter);
        onu_accept_optiondbm$experience = (TextView) findViewById(R.id.onu_accept_optiondbm$experience);
        olt_optiondbm$parameter = (TextView) findViewById(R.id.olt_optiondbm$parameter);
        olt_optiondbm$experience = (TextView) findViewById(R.id.olt_optiondbm$experience);
        olt_accept_optiondbm$parameter = (TextView) findViewById(R.id.olt_accept_optiondbm$parameter);
        olt_accept_optiondbm$experience = (TextView) findViewById(R.id.olt_accept_optiondbm$experience);
        onu_LOID = (TextView) findViewById(R.id.onu_LOID);
        // 下行衰减指标
        down_dbm$parameter = (TextView) findViewById(R.id.down_dbm$parameter);
        down_dbm$expe = (TextView) findViewById(R.id.down_dbm$expe);
        // onu信息
        onuName = (TextView) findViewById(R.id.onuName);
        onuip = (TextView) findViewById(R.id.onuip);
        onustyle = (TextView) findViewById(R.id.onustyle);
        onuport$code = (TextView) findViewById(R.id.onuport$code);
        optical_length = (TextView) findViewById(R.id.optical_length);
        onu_macaddr = (TextView) findViewById(R.id.onu_macaddr);
        onu_sn = (TextView) findViewById(R.id.onu_sn);
        onu_up$mbps = (TextView) findViewById(R.id.onu_up$mbps);
        onu_down$mbps = (TextView) findViewById(R.id.onu_down$mbps);
        // 运行状态
        onu_state$runstate = (TextView) findViewById(R.id.onu_state$runstate);
        onu_ma$parameter = (TextView) findViewById(R.id.onu_ma$parameter);
        onu_ma$experience = (TextView) findViewById(R.id.onu_ma$experience);
        // 环境电压
        onu_v$parameter = (TextView) findViewById(R.id.onu_v$parameter);
        onu_v$experience = (TextView) findViewById(R.id.onu_v$experience);
        // 温度检测
        onu_temperature$parameter = (TextView) findViewById(R.id.onu_temperature$parameter);
        onu_temperature$experience = (TextView) findViewById(R.id.onu_temperature$experience);
        onu_updbm$parameter = (TextView) findViewById(R.id.onu_updbm$parameter);
        onu_updbm$experience = (TextView) findViewById(R.id.onu_updbm$experience);

        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        // The query button is hidden, and onClick handles only the back button.
        queryBut.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("EPON故障定位");

        Bundle epossBundle;
        String[] adapter = null;
        EponOperateFaultVO eponFaultVO = null;
        Intent intent = getIntent();
        // Without the bundle, both adapter and eponFaultVO stay null. With the bundle, each can
        // still be null on its own if its key is missing.
        if ((epossBundle = intent.getBundleExtra("bundleFault")) != null) {
            adapter = epossBundle.getStringArray("EpossFaultSpinnerArray");
            eponFaultVO = (EponOperateFaultVO) epossBundle.getSerializable("eponFaultVO");
        }
        // The fallback runs whenever the bundle gave no entries, so the spinner always receives an
        // array from one source or the other.
        if (adapter == null) {
            adapter = new InitRight().getModuleName("IDM_PDA_ANDROID_NE",
                    "无权限，请联系管理员配置权限");
        }
        operationtype = (Spinner) findViewById(R.id.netunit$epon$operationtype);
        ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(EponOperateFault.this,
                android.R.layout.simple_spinner_item, adapter);
        // Specify the layout to use when the list of choices appears
        operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        operationtype.setAdapter(operationAdapter);
        operationtype.setPrompt("请选择操作");
        // The selection is set before setListener attaches the listener, and the listener's first
        // callback is ignored through the i flag, so opening the screen does not navigate away.
        operationtype.setSelection(0);

        // Without a VO the views keep their layout text.
        if (eponFaultVO != null)
            initPage(eponFaultVO);

    }

    /**
     * 
     * 设置监听器
     */
    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);

        operationtype.setOnItemSelectedListener(new SpinnerListener());

    }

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
     * Fills the page from the VO: item4 is the location result, items 11 to 13 and 61 are the OLT
     * name, IP, model and port, items 24 to 32 and 62 describe the ONU, and each measured value is
     * paired with the following item, which is shown unchanged beside it.
     */
    private void initPage(EponOperateFaultVO ipossVO) {
        // 定位结果
        if (!StringUtil4Bill.ifNull(ipossVO.getItem4())) {
            String result01 = (ipossVO.getItem4()).replace("<br>", "");
            result.setText(result01);
        }
        // olt名称、olt ip、olt型号、端口号
        oltName.setText(ipossVO.getItem11());
        oltIp.setText(ipossVO.getItem12());
        oltStyle.setText(ipossVO.getItem13());
        oltport$code.setText(ipossVO.getItem61());
        // 运行状态
        if ("1".equals(ipossVO.getItem15()))
            oltpon_runstate$parameter.setText("UP");
        else if ("0".equals(ipossVO.getItem15()))
            oltpon_runstate$parameter.setText("DOWN");
        else if ("-1".equals(ipossVO.getItem15()))
            oltpon_runstate$parameter.setText("采集失败");
        else
            oltpon_runstate$parameter.setText("设备不支持");
        // 管理状态
        if ("1".equals(ipossVO.getItem14()))
            oltpon$managerstate$parameter.setText("UP");
        else if ("0".equals(ipossVO.getItem14()))
            oltpon$managerstate$parameter.setText("DOWN");
        else if ("-1".equals(ipossVO.getItem14()))
            oltpon$managerstate$parameter.setText("采集失败");
        else
            oltpon$managerstate$parameter.setText("设备不支持");

        // 光功率
        if ("-3".equals(ipossVO.getItem53()))
            olt_optiondbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem53()))
            olt_optiondbm$parameter.setText("设备不支持");
        else
            olt_optiondbm$parameter.setText(ipossVO.getItem53());
        olt_optiondbm$experience.setText(ipossVO.getItem54());
        // 光功率
        if ("-3".equals(ipossVO.getItem55()))
            olt_accept_optiondbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem55()))
            olt_accept_optiondbm$parameter.setText("设备不支持");
        else
            olt_accept_optiondbm$parameter.setText(ipossVO.getItem55());
        olt_accept_optiondbm$experience.setText(ipossVO.getItem56());
        // 下行衰减指标
        if ("-3".equals(ipossVO.getItem22()))
            down_dbm$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem22()))
            down_dbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem22()))
            down_dbm$parameter.setText("设备不支持");
        else
            down_dbm$parameter.setText(ipossVO.getItem22());
        down_dbm$expe.setText(ipossVO.getItem23());
        // onu的信息
        onuName.setText(ipossVO.getItem24());
        onuip.setText(ipossVO.getItem25());
        onustyle.setText(ipossVO.getItem26());
        onuport$code.setText(ipossVO.getItem27());
        // Only an empty item28 shows 设备不支持. A null item28 reaches setText as is.
        if ("".equals(ipossVO.getItem28()))
            optical_length.setText("设备不支持");
        else
            optical_length.setText(ipossVO.getItem28());
        onu_LOID.setText(ipossVO.getItem62());
        // "-1" here means unsupported, not a failed collection as in the status fields.
        if ("-1".equals(ipossVO.getItem29()))
            onu_macaddr.setText("设备不支持");
        else
            onu_macaddr.setText(ipossVO.getItem29());

        // An empty item30 shows 设备不支持, while "-1" shows 采集失败.
        if ("".equals(ipossVO.getItem30()))
            onu_sn.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem30()))
            onu_sn.setText("采集失败");
        else
            onu_sn.setText(ipossVO.getItem30());
        // There is no "-1" branch for item44, so "-1" shows 设备不支持 like any other unknown code.
        if ("1".equals(ipossVO.getItem44()))
            onu_state$runstate.setText("UP");
        else if ("0".equals(ipossVO.getItem44()))
            onu_state$runstate.setText("DOWN");
        else
            onu_state$runstate.setText("设备不支持");

        if ("".equals(ipossVO.getItem30()))
            onu_sn.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem30()))
            onu_sn.setText("采集失败");
        else
            onu_sn.setText(ipossVO.getItem30());

        // Item31 shows 采集失败 for "-1" and 无限制 for "0"; any other value, such as "100", is shown as
        // received.
        if ("-1".equals(ipossVO.getItem31()))
            onu_up$mbps.setText("采集失败");
        else if ("0".equals(ipossVO.getItem31()))
            onu_up$mbps.setText("无限制");
        else
            onu_up$mbps.setText(ipossVO.getItem31());

        // Item32 uses the same mapping for the downstream rate.
        if ("-1".equals(ipossVO.getItem32()))
            onu_down$mbps.setText("采集失败");
        else if ("0".equals(ipossVO.getItem32()))
            onu_down$mbps.setText("无限制");
        else
            onu_down$mbps.setText(ipossVO.getItem32());

        // Items 35, 37, 39, 57, 59 and 41 each map "-3", "-3.00" and "-1" to 设备不支持, and the item
        // after each is copied unchanged.
        if ("-3".equals(ipossVO.getItem35()))
            onu_ma$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem35()))
            onu_ma$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem35()))
            onu_ma$parameter.setText("设备不支持");
        else
            onu_ma$parameter.setText(ipossVO.getItem35());
        onu_ma$experience.setText(ipossVO.getItem36());

        if ("-3".equals(ipossVO.getItem37()))
            onu_v$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem37()))
            onu_v$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem37()))
            onu_v$parameter.setText("设备不支持");
        else
            onu_v$parameter.setText(ipossVO.getItem37());
        onu_v$experience.setText(ipossVO.getItem38());

        if ("-3".equals(ipossVO.getItem39()))
            onu_temperature$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem39()))
            onu_temperature$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem39()))
            onu_temperature$parameter.setText("设备不支持");
        else
            onu_temperature$parameter.setText(ipossVO.getItem39());
        onu_temperature$experience.setText(ipossVO.getItem40());

        if ("-3".equals(ipossVO.getItem57()))
            onu_optiondbm$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem57()))
            onu_optiondbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem57()))
            onu_optiondbm$parameter.setText("设备不支持");
        else
            onu_optiondbm$parameter.setText(ipossVO.getItem57());
        onu_optiondbm$experience.setText(ipossVO.getItem58());

        if ("-3".equals(ipossVO.getItem59()))
            onu_accept_optiondbm$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem59()))
            onu_accept_optiondbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem59()))
            onu_accept_optiondbm$parameter.setText("设备不支持");
        else
            onu_accept_optiondbm$parameter.setText(ipossVO.getItem59());
        onu_accept_optiondbm$experience.setText(ipossVO.getItem60());

        if ("-3".equals(ipossVO.getItem41()))
            onu_updbm$parameter.setText("设备不支持");
        else if ("-3.00".equals(ipossVO.getItem41()))
            onu_updbm$parameter.setText("设备不支持");
        else if ("-1".equals(ipossVO.getItem41()))
            onu_updbm$parameter.setText("设备不支持");
        else
            onu_updbm$parameter.setText(ipossVO.getItem41());
        onu_updbm$experience.setText(ipossVO.getItem42());

    }

    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // The first callback only clears the flag; only later selections start NetUnitMain.
            if (i == 1) {
                i = 0;
            } else {
                Intent deatilIntent = new Intent();
                // The position is passed under "operationtype", the same key ActiveAccount reads
                // to preselect its spinner.
                deatilIntent.putExtra("operationtype", adapterView.getSelectedItemPosition());
                deatilIntent.setClass(EponOperateFault.this, NetUnitMain.class);
                startActivity(deatilIntent);
            }

        }

        /**
         * Clearing the selection needs no action here.
         */
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }
}
