package com.dradatro.bill.predeal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.predeal.service.PredealGetMduInfoParser;
import com.dradatro.bill.predeal.service.PredealGetUnregOnuParser;
import com.dradatro.bill.predeal.vo.MDUInfoVO;
import com.dradatro.bill.predeal.vo.MDUUnRegOnuVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * MDU配置修复：按SN查询MDU所在的OLT和PON口，列出该PON口下未注册的ONU，再对MDU做配置修复。
 */
public class PredealMDUConfigRecoverActivity extends BaseActivity implements View.OnClickListener {

    private EditText snText;
    private Button recoverBtn;
    private TextView infoTitle;
    private TableLayout container;
    /**
     * 最近一次查询到的MDU，配置修复使用它的OLT IP、PON口和SN
     */
    private MDUInfoVO mduInfoVO;

    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    private int size = 12;
    private int color_title;
    private int color_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predeal_mdu_config_recover);
        setModuleTitle(R.string.predeal_mdu_config_recover, false);

        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.blue);

        snText = (EditText) findViewById(R.id.predeal_mdu_sn);
        infoTitle = (TextView) findViewById(R.id.predeal_mdu_title);
        infoTitle.setVisibility(View.GONE);
        container = (TableLayout) findViewById(R.id.predeal_mdu_container);
        recoverBtn = (Button) findViewById(R.id.predeal_mdu_recover_btn);
        // 查到MDU之后才能修复
        recoverBtn.setEnabled(false);
        recoverBtn.setOnClickListener(this);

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
                String sn = snText.getText().toString().trim();
                if (TextUtils.isEmpty(sn)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入MDU的SN号！", false, null);
                    return;
                }
                mduInfoVO = null;
                recoverBtn.setEnabled(false);
                new GetMduInfoAsyTask(this).execute(StringUtil4Bill.toUpperCase(sn));
                break;
            case R.id.predeal_mdu_recover_btn:
                if (mduInfoVO != null) {
                    new MduConfigRecoverAsyTask(this).execute();
                }
                break;
            default:
                break;
        }
    }

    private TemplateData createTemplateData() {
        TemplateData templateData = new TemplateData();
        templateData.putString("OLTIP", mduInfoVO.getOltIp());
        templateData.putString("PON", mduInfoVO.getPon());
        templateData.putString("SN", mduInfoVO.getSn());
        templateData.putString("OPER_ID", Session.currUserVO.loginName);
        templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);
        return templateData;
    }

    /**
     * MDU信息查询（getMDUINFO），成功后接着查询该PON口下未注册的ONU
     */
    private class GetMduInfoAsyTask extends CommonBaseAsyTask {

        public GetMduInfoAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("SN", params[0]);
            templateData.putString("OPER_ID", Session.currUserVO.loginName);
            templateData.putString("NATIVE_ID", Session.currUserVO.nativeNetId);
            return new WsCaller<Void>(templateData, Session.currUserVO.userId, new PredealGetMduInfoParser())
                    .invoke("getMDUINFO");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            MDUInfoVO vo = (MDUInfoVO) resultResponse.getHashMap().get("mduInfoVO");
            if (!"0".equals(resultResponse.getHashMap().get("status")) || vo == null) {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(PredealMDUConfigRecoverActivity.this, "系统提示",
                        TextUtils.isEmpty(message) ? "MDU信息查询失败!" : message, false, null);
                return;
            }
            mduInfoVO = vo;
            recoverBtn.setEnabled(true);
            container.removeAllViews();
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText("MDU信息：");
            List<String[]> rows = new ArrayList<String[]>();
            rows.add(new String[]{vo.getDevName(), vo.getSn(), vo.getOltIp(), vo.getPon()});
            addTable("MDU", new String[]{"设备名称", "SN", "OLT IP", "PON口"}, rows);
            new GetUnregOnuAsyTask(PredealMDUConfigRecoverActivity.this).execute();
        }
    }

    /**
     * 未注册ONU查询（getUNREGONU）
     */
    private class GetUnregOnuAsyTask extends CommonBaseAsyTask {

        public GetUnregOnuAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<Void>(createTemplateData(), Session.currUserVO.userId, new PredealGetUnregOnuParser())
                    .invoke("getUNREGONU");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            List<MDUUnRegOnuVO> list = (List<MDUUnRegOnuVO>) resultResponse.getHashMap().get("unRegOnuVOList");
            List<String[]> rows = new ArrayList<String[]>();
            if ("0".equals(resultResponse.getHashMap().get("status")) && list != null) {
                for (MDUUnRegOnuVO vo : list) {
                    rows.add(new String[]{vo.getMAC(), vo.getAuthTime(), vo.getDT()});
                }
            }
            if (rows.size() == 0) {
                rows.add(new String[]{"无", "", ""});
            }
            addTable("未注册ONU", new String[]{"MAC", "认证时间", "设备类型"}, rows);
        }
    }

    /**
     * MDU配置修复（mduConfigRecover）
     */
    private class MduConfigRecoverAsyTask extends CommonBaseAsyTask {

        public MduConfigRecoverAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<BaseWsResponse>(createTemplateData(), Session.currUserVO.userId, new CommonWsResponseParser())
                    .invoke("mduConfigRecover");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(PredealMDUConfigRecoverActivity.this, "系统提示", "MDU配置修复成功！", false, null);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(PredealMDUConfigRecoverActivity.this, "系统提示",
                        "MDU配置修复失败！" + (message == null ? "" : message), false, null);
            }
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
