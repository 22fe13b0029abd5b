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
import com.dradatro.bill.predeal.service.GetNewPredealParser;
import com.dradatro.bill.predeal.service.PredealPonperfParser;
import com.dradatro.bill.predeal.service.PredealQueryAlarmParser;
import com.dradatro.bill.predeal.vo.AlarmInfoVO;
import com.dradatro.bill.predeal.vo.NewPredealInfoVO;
import com.dradatro.bill.predeal.vo.PonperfVO;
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
 * PON预处理：PON口性能、PON口告警，以及对故障单的预处理（需带单进入）。
 * 从设备故障单进入时带 mainSn、ipAddr、deviceFactory、dispSn、isHistory。
 */
public class PredealPonActivity extends BaseActivity implements View.OnClickListener {

    private EditText ipText;
    private EditText ponText;
    private Spinner predealTypeSpin;
    private TextView infoTitle;
    private TableLayout container;

    private String mainSn;
    private String dispSn;
    private String isHistory;
    private String deviceFactory;

    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    private int size = 12;
    private int color_title;
    private int color_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predeal_pon);
        setModuleTitle(R.string.predeal_Pon, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.blue);

        mainSn = getIntent().getStringExtra("mainSn");
        dispSn = getIntent().getStringExtra("dispSn");
        isHistory = getIntent().getStringExtra("isHistory");
        deviceFactory = getIntent().getStringExtra("deviceFactory");

        ipText = (EditText) findViewById(R.id.predeal_pon_ip);
        ipText.setText(getIntent().getStringExtra("ipAddr"));
        ponText = (EditText) findViewById(R.id.predeal_pon_port);
        predealTypeSpin = (Spinner) findViewById(R.id.predeal_pon_type);
        new SpinnerCreater<String>(this, predealTypeSpin, getResources().getStringArray(R.array.predeal_ponType));
        infoTitle = (TextView) findViewById(R.id.predeal_pon_title);
        infoTitle.setVisibility(View.GONE);
        container = (TableLayout) findViewById(R.id.predeal_pon_container);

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
                String selected = predealTypeSpin.getSelectedItem().toString();
                // 预处理只依赖工单，不依赖输入的IP和PON口
                if ("预处理".equals(selected)) {
                    if (TextUtils.isEmpty(mainSn)) {
                        DialogUtil.displayWarning(this, "系统提示", "预处理需从工单进入！", false, null);
                        return;
                    }
                    new NewPredealAsyTask(this).execute();
                    return;
                }
                String ip = ipText.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入设备IP！", false, null);
                    return;
                }
                if ("PON口性能".equals(selected)) {
                    new PonperfAsyTask(this).execute(ip, ponText.getText().toString().trim());
                } else if ("告警查询".equals(selected)) {
                    new QueryAlarmAsyTask(this).execute(ip, ponText.getText().toString().trim());
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择预处理类型！", false, null);
                }
                break;
            default:
                break;
        }
    }

    private TemplateData createTemplateData(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("MAINSN", mainSn);
        templateData.putString("DISPSN", dispSn);
        templateData.putString("ISHISTORY", isHistory);
        templateData.putString("DEVICEFACTORY", deviceFactory);
        templateData.putString("IP", params.length > 0 ? params[0] : "");
        templateData.putString("PON", params.length > 1 ? params[1] : "");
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
     * PON口性能（getPONPERF）
     */
    private class PonperfAsyTask extends CommonBaseAsyTask {

        public PonperfAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(params), Session.currUserVO.userId,
                    new PredealPonperfParser()).invoke("getPONPERF");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "PON口性能查询接口调用失败!");
                return;
            }
            List<PonperfVO> list = (List<PonperfVO>) resultResponse.getHashMap().get("ponperfVOList");
            if (list == null || list.size() == 0) {
                DialogUtil.displayWarning(PredealPonActivity.this, "系统提示",
                        resultResponse.getHashMap().get("ponperfDesc") + " 接口返回PON口性能信息为空！", false, null);
                return;
            }
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("PON口性能信息：");
            List<String[]> rows = new ArrayList<String[]>();
            for (PonperfVO vo : list) {
                rows.add(new String[]{vo.getInOctets(), vo.getOutOctets(), vo.getInPkts(), vo.getOutPkts(), vo.getCrc(),
                        vo.getInDiscards(), vo.getOutDiscards()});
            }
            addTable(String.valueOf(resultResponse.getHashMap().get("ponperfDesc")),
                    new String[]{"下行流量(B)", "上行流量(B)", "接收包数", "发送包数", "CRC错误", "收溢出", "发溢出"}, rows);
        }
    }

    /**
     * PON口告警（getALARM）
     */
    private class QueryAlarmAsyTask extends CommonBaseAsyTask {

        public QueryAlarmAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(params), Session.currUserVO.userId,
                    new PredealQueryAlarmParser()).invoke("getALARM");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                showFailure(resultResponse, "告警查询接口调用失败!");
                return;
            }
            List<AlarmInfoVO> list = (List<AlarmInfoVO>) resultResponse.getHashMap().get("alarmInfoVOList");
            if (list == null || list.size() == 0) {
                DialogUtil.displayWarning(PredealPonActivity.this, "系统提示",
                        resultResponse.getHashMap().get("alarmDesc") + " PON口当前无告警！", false, null);
                return;
            }
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("告警信息：");
            List<String[]> rows = new ArrayList<String[]>();
            for (AlarmInfoVO vo : list) {
                rows.add(new String[]{vo.getAlarmName(), vo.getSeverity(), vo.getFaultFlag(), vo.getHappenTime(),
                        vo.getProbableCauseDesc(), vo.getProposedAdvise()});
            }
            addTable(String.valueOf(resultResponse.getHashMap().get("alarmDesc")),
                    new String[]{"告警名称", "级别", "故障标识", "发生时间", "可能原因", "处理建议"}, rows);
        }
    }

    /**
     * 工单预处理（newPredeal）：返回结论和三项结果
     */
    private class NewPredealAsyTask extends CommonBaseAsyTask {

        public NewPredealAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(ipText.getText().toString().trim(), ponText.getText().toString().trim()),
                    Session.currUserVO.userId, new GetNewPredealParser()).invoke("newPredeal");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            NewPredealInfoVO vo = (NewPredealInfoVO) resultResponse.getHashMap().get("newPredealInfoVO");
            if (!"0".equals(resultResponse.getHashMap().get("status")) || vo == null) {
                DialogUtil.displayWarning(PredealPonActivity.this, "系统提示",
                        vo == null ? "预处理接口调用失败!" : vo.getResultMessage(), false, null);
                return;
            }
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("预处理结果：" + vo.getResultMessage());
            List<String[]> rows = new ArrayList<String[]>();
            rows.add(new String[]{"结果一", vo.getResult1()});
            rows.add(new String[]{"结果二", vo.getResult2()});
            rows.add(new String[]{"结果三", vo.getResult3()});
            addTable(vo.getResultMessage(), new String[]{"项目", "结果"}, rows);
        }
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
