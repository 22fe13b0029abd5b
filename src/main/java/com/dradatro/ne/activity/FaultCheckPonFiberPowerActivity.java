/*
 * Shows the fibre-power and account-error results sent by the fault-location dialog for access
 * type "14". onCreate reads both objects from the Intent before intUI fills the result table, and
 * the return button closes the screen.
 */
package com.dradatro.ne.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.FormsUtils;

public class FaultCheckPonFiberPowerActivity extends BaseActivity implements View.OnClickListener {

    private PonFiberPowerVO ponFiberPowerVO;
    private AccountErrorInfoVO accountErrorInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_faultcheck_ponfiberpower);
        // These keys match the extras resultShow puts for type "14"; either object is null if its
        // extra is absent.
        ponFiberPowerVO = (PonFiberPowerVO) getIntent().getSerializableExtra("ponFiberPowerVO");
        accountErrorInfoVO = (AccountErrorInfoVO) getIntent().getSerializableExtra("accountErrorInfoVO");
        intUI();
    }

    private void intUI() {

        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView titleText = (TextView) findViewById(R.id.sys$tv_title);
        titleText.setText("故障定位结果");
        backBut.setOnClickListener(this);

        TableLayout container = (TableLayout) findViewById(R.id.ipnet_ponfiberpower$detail_tl_container);
        // Each object is passed to FormsUtils.BackfillForms only when present. Both use the same
        // table, fibre-power result first.
        if (ponFiberPowerVO != null) {
            FormsUtils.BackfillForms(ponFiberPowerVO, container);
        }
        if (accountErrorInfoVO != null) {
            FormsUtils.BackfillForms(accountErrorInfoVO, container);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled; it finishes this screen and goes back to the previous
        // one.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }
}
