/*
 * Collects feedback for a marketing work order. The contact mode, result and cause each come from
 * a label-to-code map passed in the intent, and the description and remark are typed into two
 * fields. Each spinner shows its map's keys, and its selection listener stores the matching code
 * in a field. The submit button sends those codes and texts, with the order's main serial number,
 * to the feedback web service, and a success dialog closes the screen when clicked.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.Map;

/**
 * 营销工单 反馈
 */
public class MarketRevertActivity extends BaseActivity implements View.OnClickListener {

    private Button marketRevert, marketBack;
    /**
     * The three maps go from display label to code: their keys fill the spinners and their values
     * are what is sent.
     */
    Map<String, String> resultMap;
    Map<String, String> inacModesMap;
    Map<String, String> causeMap;

    private Spinner marketWay;
    private Spinner marketResult;
    private Spinner marketCause;
    private EditText marketDesc;
    private EditText remark;

    private String mainSn;

    /**
     * Codes sent in the request; the result and cause codes stay empty strings until their
     * spinners report a selection.
     */
    private String marketWayValue = "";
    private String marketResultValue = "";
    private String marketCauseValue = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_market_revert);
        setModuleTitle("营销反馈", false);
        Button return_btn = (Button) this.findViewById(R.id.sys$btn_return);// 返回事件绑定
        return_btn.setOnClickListener(this);
        // All extras come from getExtras, which returns null when the intent carries none, making
        // these calls throw.
        resultMap = (Map<String, String>) getIntent().getExtras().getSerializable("resultMap");
        inacModesMap = (Map<String, String>) getIntent().getExtras().getSerializable("inacModesMap");
        causeMap = (Map<String, String>) getIntent().getExtras().getSerializable("causeMap");
        mainSn = getIntent().getExtras().getString("mainSn");

        // The contact mode starts as the value of the first key, the entry the way spinner shows
        // first, until the user picks another. An empty map throws ArrayIndexOutOfBoundsException.
        String[] jinNumber = inacModesMap.keySet().toArray(new String[inacModesMap.size()]);
        marketWayValue = inacModesMap.get(jinNumber[0]);

        // initUI runs after marketWayValue is seeded, so the contact mode has a value even before
        // the listener fires.
        initUI();
    }

    private void initUI() {
        /** 营销反馈内容 */
        marketWay = (Spinner) this.findViewById(R.id.bill_market_way$value);
        marketResult = (Spinner) this.findViewById(R.id.bill_market_result$value);
        marketCause = (Spinner) this.findViewById(R.id.bill_market_cause$value);
        marketDesc = (EditText) this.findViewById(R.id.bill_market_dealdesc$value);
        remark = (EditText) this.findViewById(R.id.bill_market_remark$value);

        marketRevert = (Button) this.findViewById(R.id.bill_market_revert);
        marketRevert.setOnClickListener(this);
        marketBack = (Button) this.findViewById(R.id.bill_market_back);
        marketBack.setOnClickListener(this);

        SpinnerCreater spinnerCreater2 = new SpinnerCreater<>(this,
                marketWay, inacModesMap, true);
        // onCreat returns the spinner to use, and the field is reassigned so the listener and item
        // lookups use that instance.
        marketWay = spinnerCreater2.onCreat();
        marketWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same key lookup as the result spinner, against inacModesMap.
                marketWayValue = inacModesMap.get((String) marketWay.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SpinnerCreater spinnerCreater = new SpinnerCreater<>(this,
                marketResult, resultMap, true);
        marketResult = spinnerCreater.onCreat();
        marketResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is a label; looking it up gives the code, or null when the
                // label is not a key.
                marketResultValue = resultMap.get((String) marketResult.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SpinnerCreater spinnerCreater1 = new SpinnerCreater<>(this,
                marketCause, causeMap, true);
        marketCause = spinnerCreater1.onCreat();
        marketCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                marketCauseValue = causeMap.get((String) marketCause.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_market_revert:{//营销反馈
                // Submits without validation, using whatever codes and texts are current at the
                // click.
                new MarketRevertTask(MarketRevertActivity.this).execute();
                break;
            }
            case R.id.bill_market_back:
                finish();
                break;
        }
    }

    class MarketRevertTask extends CommonBaseAsyTask {
        public MarketRevertTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" means success; the dialog's click handler closes the screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "营销反馈成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                // The failure dialog shows a fixed message and does not include any server
                // message.
                DialogUtil.displayWarning(activity, "系统提示", "营销回单失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN", mainSn);
            // The session user id is sent both as USERID and as the caller id.
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("INACMODE", marketWayValue);
            templateData.putString("RESULTID", marketResultValue);
            templateData.putString("CAUSEID", marketCauseValue);
            // The text fields are read when the request is built.
            templateData.putString("FAULTDESC", marketDesc.getText().toString());
            templateData.putString("REMARK", remark.getText().toString());

            BaseWsResponse ws = new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bill_common_market_feedback");

            return ws;
        }
    }
}
