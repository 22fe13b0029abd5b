package com.dradatro.bill.common.extService;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * Choose the extension-service charges of an install revert (started by ExtServiceListAsyTask
 * with request code 100): the services offered and the charge items with a count each. Confirm
 * returns "serviceId" (the service ids, comma separated) and "chargeList" (per item with a count:
 * "item,count,total;"), cancel returns neither.
 */
public class ServiceChargeActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<ExtServiceInfoVO> extServiceList;
    private ArrayList<ExtChargeInfoVO> extChargeList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_extservice_charge);
        setModuleTitle(R.string.bill_extservice_charge, false);
        extServiceList = (ArrayList<ExtServiceInfoVO>) getIntent().getSerializableExtra("extServiceList");
        extChargeList = (ArrayList<ExtChargeInfoVO>) getIntent().getSerializableExtra("extChargeList");
        if (extServiceList == null) {
            extServiceList = new ArrayList<ExtServiceInfoVO>();
        }
        if (extChargeList == null) {
            extChargeList = new ArrayList<ExtChargeInfoVO>();
        }
        EditText totalEt = (EditText) findViewById(R.id.bill_extservice_et_total);
        ((ListView) findViewById(R.id.bill_extservice_lv_service))
                .setAdapter(new ExtServiceContentlAdapter(this, extServiceList));
        ((ListView) findViewById(R.id.bill_extservice_lv_charge))
                .setAdapter(new ExtServiceChargeAdapter(this, totalEt, extChargeList));
        ((Button) findViewById(R.id.bill_extservice_btn_define)).setOnClickListener(this);
        ((Button) findViewById(R.id.bill_extservice_btn_cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        if (v.getId() == R.id.bill_extservice_btn_define) {
            StringBuilder serviceIds = new StringBuilder();
            for (ExtServiceInfoVO service : extServiceList) {
                if (serviceIds.length() > 0) {
                    serviceIds.append(",");
                }
                serviceIds.append(service.getServiceId());
            }
            StringBuilder charges = new StringBuilder();
            for (ExtChargeInfoVO charge : extChargeList) {
                if (!TextUtils.isEmpty(charge.getSelectCount())) {
                    charges.append(charge.getChargeItem()).append(",").append(charge.getSelectCount())
                            .append(",").append(charge.getTotalPrice()).append(";");
                }
            }
            data.putExtra("serviceId", serviceIds.toString());
            data.putExtra("chargeList", charges.toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
