package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.predeal.service.PredealDeviceStatusParser;
import com.dradatro.bill.predeal.service.PredealQueryAlarmParser;
import com.dradatro.bill.predeal.vo.AlarmInfoVO;
import com.dradatro.bill.predeal.vo.BoardStatusInfoVO;
import com.dradatro.bill.predeal.vo.DeviceStatusInfoVO;
import com.dradatro.bill.predeal.vo.DeviceStatusPowerInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * FTTB/FTTN预处理：按设备IP查询设备状态（设备、单板、光功率）和设备告警。
 * 从设备故障单进入时带 mainSn、ipAddr、deviceFactory；从预处理菜单进入时只有输入的IP。
 */
public class PredealFttbAndFttnActivity extends BaseActivity implements View.OnClickListener {

    private EditText ipText;
    private Spinner predealTypeSpin;
    private TextView infoTitle;
    private TableLayout container;

    private String mainSn;
    private String deviceFactory;

    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    private int size = 12;
    private int color_title;
    private int color_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predeal_fttb_fttn);
        setModuleTitle(R.string.predeal_FTTB_N, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.blue);

        mainSn = getIntent().getStringExtra("mainSn");
        deviceFactory = getIntent().getStringExtra("deviceFactory");

        ipText = (EditText) findViewById(R.id.predeal_fttb_ip);
        ipText.setText(getIntent().getStringExtra("ipAddr"));
        predealTypeSpin = (Spinner) findViewById(R.id.predeal_fttb_type);
        new SpinnerCreater<String>(this, predealTypeSpin, getResources().getStringArray(R.array.predeal_fttbType));
        infoTitle = (TextView) findViewById(R.id.predeal_fttb_title);
        infoTitle.setVisibility(View.GONE);
        container = (TableLayout) findViewById(R.id.predeal_fttb_container);

        Button searchBtn = (Button) findViewById(R.id.sys_search);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(this);
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.sys_search:
                String ip = ipText.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入设备IP！", false, null);
                    return;
                }
                String selected = predealTypeSpin.getSelectedItem().toString();
                if ("设备状态".equals(selected)) {
                    new DeviceStatusAsyTask(this).execute(ip);
                } else if ("告警查询".equals(selected)) {
                    new QueryAlarmAsyTask(this).execute(ip);
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择预处理类型！", false, null);
                }
                break;
            default:
                break;
        }
    }

    private TemplateData createTemplateData(String ip) {
        TemplateData templateData = new TemplateData();
        templateData.putString("MAINSN", mainSn);
        templateData.putString("IP", ip);
        templateData.putString("DEVICEFACTORY", deviceFactory);
        templateData.putString("OPER_ID", Session.currUserVO.loginName);
        templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);
        return templateData;
    }

    private void showFailure(BaseWsResponse resultResponse, String defaultMessage) {
        String message = (String) resultResponse.getHashMap().get("message");
        if (TextUtils.isEmpty(message)) {
            message = defaultMessage;
        }
        DialogUtil.displayWarning(this, "系统提示", message, false, null);
    }

    /**
     * 设备状态（getDEVSTATUS）：设备、单板、光功率三段
     */
    private class DeviceStatusAsyTask extends CommonBaseAsyTask {

        public DeviceStatusAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(params[0]), Session.currUserVO.userId,
                    new PredealDeviceStatusParser()).invoke("getDEVSTATUS");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "设备状态查询接口调用失败!");
                return;
            }
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("设备状态信息：");
            List<DeviceStatusInfoVO> devList = (List<DeviceStatusInfoVO>) resultResponse.getHashMap().get("deviceStatusInfoList");
            List<String[]> rows = new ArrayList<String[]>();
            if (devList != null) {
                for (DeviceStatusInfoVO vo : devList) {
                    rows.add(new String[]{vo.getDevName(), vo.getDevIp(), vo.getDt(), vo.getDever(), vo.getMem(), vo.getCpu(), vo.getTemperature()});
                }
            }
            addTable("设备：" + emptyIfNull(resultResponse.getHashMap().get("devDesc")),
                    new String[]{"设备名称", "设备IP", "设备类型", "版本", "内存", "CPU", "温度"}, rows);
            List<BoardStatusInfoVO> boardList = (List<BoardStatusInfoVO>) resultResponse.getHashMap().get("boardStatusInfoList");
            rows = new ArrayList<String[]>();
            if (boardList != null) {
                for (BoardStatusInfoVO vo : boardList) {
                    rows.add(new String[]{vo.getBoardId(), vo.getbStat(), vo.getBoardType(), vo.getbService(), vo.getpNum(),
                            vo.getSwver(), vo.getHwver(), vo.getBoardMem(), vo.getBoardCpu()});
                }
            }
            addTable("单板：" + emptyIfNull(resultResponse.getHashMap().get("boardDesc")),
                    new String[]{"单板", "状态", "类型", "业务", "端口数", "软件版本", "硬件版本", "内存", "CPU"}, rows);
            List<DeviceStatusPowerInfoVO> powerList = (List<DeviceStatusPowerInfoVO>) resultResponse.getHashMap().get("deviceStatusPowerInfoVOList");
            rows = new ArrayList<String[]>();
            if (powerList != null) {
                for (DeviceStatusPowerInfoVO vo : powerList) {
                    rows.add(new String[]{vo.getRxPower(), vo.getTxPower()});
                }
            }
            addTable("光功率：" + emptyIfNull(resultResponse.getHashMap().get("omddmDesc")),
                    new String[]{"接收光功率", "发送光功率"}, rows);
        }
    }

    /**
     * 告警查询（getALARM）
     */
    private class QueryAlarmAsyTask extends CommonBaseAsyTask {

        public QueryAlarmAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(params[0]), Session.currUserVO.userId,
                    new PredealQueryAlarmParser()).invoke("getALARM");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "告警查询接口调用失败!");
                return;
            }
            List<AlarmInfoVO> alarmList = (List<AlarmInfoVO>) resultResponse.getHashMap().get("alarmInfoVOList");
            if (alarmList == null || alarmList.size() == 0) {
                DialogUtil.displayWarning(PredealFttbAndFttnActivity.this, "系统提示",
                        emptyIfNull(resultResponse.getHashMap().get("alarmDesc")) + " 设备当前无告警！", false, null);
                return;
            }
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("告警信息：");
            List<String[]> rows = new ArrayList<String[]>();
            for (AlarmInfoVO vo : alarmList) {
                rows.add(new String[]{vo.getAlarmName(), vo.getSeverity(), vo.getFaultFlag(), vo.getHappenTime(),
                        vo.getProbableCauseDesc(), vo.getProposedAdvise()});
            }
            addTable(emptyIfNull(resultResponse.getHashMap().get("alarmDesc")),
                    new String[]{"告警名称", "级别", "故障标识", "发生时间", "可能原因", "处理建议"}, rows);
        }
    }

    private String emptyIfNull(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 在表格末尾加入一段：段标题行、列标题行和每条记录一行
     */
    private void addTable(String title, String[] titles, List<String[]> rows) {
        TextView tv_section = new TextView(this);
        tv_section.setText(title);
        tv_section.setTextSize(14);
        tv_section.setTextColor(color_title);
        container.addView(tv_section, new TableLayout.LayoutParams(FP, WC));
        TableRow tb_title = new TableRow(this);
        for (int i = 0; i < titles.length; i++) {
            tb_title.addView(createCell(titles[i], color_title));
        }
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));
        for (int i = 0; i < rows.size(); i++) {
            TableRow tb = new TableRow(this);
            for (int j = 0; j < rows.get(i).length; j++) {
                tb.addView(createCell(rows.get(i)[j], color_value));
            }
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        container.setStretchAllColumns(true);
    }

    private TextView createCell(String text, int color) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new TableRow.LayoutParams(WC, FP));
        tv.setTextColor(color);
        tv.setBackgroundResource(R.drawable.shapee);
        return tv;
    }
}
