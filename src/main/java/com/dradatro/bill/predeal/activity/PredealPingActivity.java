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
import com.dradatro.bill.predeal.service.PredealDevPingStateParser;
import com.dradatro.bill.predeal.service.PredealExecPingStateParser;
import com.dradatro.bill.predeal.vo.DevPingInfoVO;
import com.dradatro.bill.predeal.vo.ExecPingInfoVO;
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
 * Ping预处理：设备Ping（网管对设备IP的Ping统计）与执行Ping（设备执行的Ping结果）。
 * 从设备故障单进入时带 mainSn、ipAddr、deviceFactory、isFtth；从预处理菜单进入时只有输入的IP。
 */
public class PredealPingActivity extends BaseActivity implements View.OnClickListener {

    private EditText ipText;
    private Spinner pingTypeSpin;
    private TextView infoTitle;
    private TableLayout container;

    private String mainSn;
    private String deviceFactory;
    private boolean isFtth;

    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    private int size = 12;
    private int color_title;
    private int color_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predeal_ping);
        setModuleTitle(R.string.predeal_ping, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.blue);

        mainSn = getIntent().getStringExtra("mainSn");
        deviceFactory = getIntent().getStringExtra("deviceFactory");
        isFtth = getIntent().getBooleanExtra("isFtth", false);

        ipText = (EditText) findViewById(R.id.predeal_ping_ip);
        ipText.setText(getIntent().getStringExtra("ipAddr"));
        pingTypeSpin = (Spinner) findViewById(R.id.predeal_ping_type);
        new SpinnerCreater<String>(this, pingTypeSpin, getResources().getStringArray(R.array.predeal_pingType));
        infoTitle = (TextView) findViewById(R.id.predeal_ping_title);
        infoTitle.setVisibility(View.GONE);
        container = (TableLayout) findViewById(R.id.predeal_ping_container);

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
                String selected = pingTypeSpin.getSelectedItem().toString();
                if ("设备Ping".equals(selected)) {
                    new PredealPingAsyTask(this, true).execute(ip);
                } else if ("执行Ping".equals(selected)) {
                    new PredealPingAsyTask(this, false).execute(ip);
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择Ping类型！", false, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设备Ping（getDEVPING）或执行Ping（execPING）
     */
    private class PredealPingAsyTask extends CommonBaseAsyTask {

        private boolean devPing;

        public PredealPingAsyTask(Activity activity, boolean devPing) {
            this.activity = activity;
            this.devPing = devPing;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN", mainSn);
            templateData.putString("IP", params[0]);
            templateData.putString("DEVICEFACTORY", deviceFactory);
            templateData.putString("ISFTTH", isFtth ? "Y" : "N");
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            if (devPing) {
                return new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealDevPingStateParser())
                        .invoke("getDEVPING");
            }
            return new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealExecPingStateParser())
                    .invoke("execPING");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String desc = (String) resultResponse.getHashMap().get("desc");
                List<String[]> rows = new ArrayList<String[]>();
                if (devPing) {
                    List<DevPingInfoVO> list = (List<DevPingInfoVO>) resultResponse.getHashMap().get("devPingInfoVOList");
                    if (list != null) {
                        for (DevPingInfoVO vo : list) {
                            rows.add(new String[]{vo.getTxpkts(), vo.getRxpkts(), vo.getLostpkts(), vo.getLostpktratio(),
                                    vo.getMindelay(), vo.getMaxdelay(), vo.getAvgdelay()});
                        }
                    }
                    if (rows.size() > 0) {
                        createTable("设备Ping信息：", new String[]{"发送包数", "接收包数", "丢包数", "丢包率", "最小时延", "最大时延", "平均时延"}, rows);
                        return;
                    }
                } else {
                    List<ExecPingInfoVO> list = (List<ExecPingInfoVO>) resultResponse.getHashMap().get("execPingInfoVOList");
                    if (list != null) {
                        for (ExecPingInfoVO vo : list) {
                            rows.add(new String[]{vo.getLostpktratio(), vo.getAvgdelay()});
                        }
                    }
                    if (rows.size() > 0) {
                        createTable("执行Ping信息：", new String[]{"丢包率", "平均时延"}, rows);
                        return;
                    }
                }
                DialogUtil.displayWarning(PredealPingActivity.this, "系统提示", desc + " 接口返回Ping信息为空！", false, null);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "Ping接口调用失败!";
                }
                DialogUtil.displayWarning(PredealPingActivity.this, "系统提示", message, false, null);
            }
        }
    }

    /**
     * 先清除表格，再加入标题行和每条记录一行
     */
    private void createTable(String title, String[] titles, List<String[]> rows) {
        container.removeAllViews();
        infoTitle.setVisibility(View.VISIBLE);
        infoTitle.setText(title);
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
