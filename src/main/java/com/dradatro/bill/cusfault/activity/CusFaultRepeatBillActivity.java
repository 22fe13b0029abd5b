/*
 * Shows a read-only list of repeated fault bills handed over by the caller and closes when the
 * back button is pressed. onCreate expects an Intent extra bundle named bundle that holds a
 * serializable list under cusFaultBillList, and passes that list to CusFaultRepeatAdapter.
 */
package com.dradatro.bill.cusfault.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

/**
 * 故障工单重单列表
 */
public class CusFaultRepeatBillActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_bd_queryshow);
        setModuleTitle(R.string.bill_repeat_list, false);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        @SuppressWarnings("unchecked")
        final List<CusFaultBillVO> cusFaultBillList = (List<CusFaultBillVO>) bundle.getSerializable("cusFaultBillList");
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        ListView body = (ListView) findViewById(R.id.tools_bd_queryshow_listview);
        // A null list still gives an empty list view, because the adapter counts it as zero rows.
        body.setAdapter(new CusFaultRepeatAdapter(this, cusFaultBillList));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered with this listener; any other id falls through to
            // default.
            case R.id.sys$btn_return:
                finish();
                break;

            default:
                break;
        }
    }
}
