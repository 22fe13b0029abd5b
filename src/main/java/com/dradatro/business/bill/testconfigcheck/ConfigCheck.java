/*
 * Shows the result of an EPON check that HomePage passes in as the "EPON_CHECK" bundle. onCreate
 * sets up the views, copies the bundle strings into fields, then formats them into two bold red
 * labels. The back button closes the screen.
 */
package com.dradatro.business.bill.testconfigcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.framework.base.BaseActivity;

public class ConfigCheck extends BaseActivity implements View.OnClickListener {
    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;

    String e8cSN;
    IpossEponAcceptCheckVO ipossEponVO;
    private TextView olt_value;
    private TextView olt_ip;

    /**
     * Filled only from the "EPON_CHECK" bundle by getData; each stays null when the bundle or a
     * key is missing.
     */
    private String items4;
    private String items10;
    private String items11;
    private String items9;
    private String items8;
    private String items7;
    private String items6;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.test_configcheck_mainpage);
        intUi();
        setListener();
        Intent intent = getIntent();
        getData(intent);
        // eponCompare must run after getData because it only reads the fields that getData filled.
        eponCompare();
    }

    private void intUi() {
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        queryBut.setVisibility(View.GONE);
        olt_value = (TextView) findViewById(R.id.configCheck_iposs_content$OLT);
        olt_ip = (TextView) findViewById(R.id.configCheck_iposs_content$OLT_IP);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("EPON");
    }

    private void setListener() {
        backBut.setOnClickListener(this);
    }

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

    private void eponCompare() {
        // When items9 and items10 are both present, it shows items7–items10 after the 架/框/槽/端口
        // labels and items6 as the IP. Otherwise it shows only items4, and a null items4 is
        // printed as the text "null" by string concatenation.
        if (items9 != null && items10 != null) {
            olt_value.setText(Html.fromHtml("<B>" + "<font color=\"#FE4220\" size=\"16\">" + "架：" + items7 + " 框："
                    + items8 + " 槽：" + items9 + " 端口：" + items10 + "</font>" + "</B>"));
            olt_ip.setText(Html.fromHtml("<B>" + "<font color=\"#FE4220\" size=\"16\">" + "IP:" + items6 + "</font>"
                    + "</B>"));
        } else {
            olt_value.setText(Html.fromHtml("<B>" + "<font color=\"#FE4220\" size=\"16\">" + items4 + "</font>" + "</B>"));
        }
    }

    private void getData(Intent intent) {
        // These keys match the ones HomePage puts into the bundle before starting this screen.
        Bundle bl = intent.getBundleExtra("EPON_CHECK");
        if (bl != null) {
            items4 = bl.getString("items4");
            items6 = bl.getString("items6");
            items7 = bl.getString("items7");
            items8 = bl.getString("items8");
            items9 = bl.getString("items9");
            items10 = bl.getString("items10");
            items11 = bl.getString("items11");
        }
    }

}
