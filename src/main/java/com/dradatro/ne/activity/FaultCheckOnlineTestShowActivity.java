/*
 * Shows the online-test and account-error results sent by the fault-location dialog for access
 * types "10" and "11". onCreate reads both objects from the Intent before intUI fills the result
 * table, and the return button closes the screen.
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
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.utils.FormsUtils;

public class FaultCheckOnlineTestShowActivity extends BaseActivity implements View.OnClickListener {

    private OnlineTestVO onlineTestVO;
    private AccountErrorInfoVO accountErrorInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_faultcheck_online_test);
        // These keys match the extras resultShow puts; either object is null if its extra is
        // absent.
        onlineTestVO = (OnlineTestVO) getIntent().getSerializableExtra("onlineTestVO");
        accountErrorInfoVO = (AccountErrorInfoVO) getIntent().getSerializableExtra("accountErrorInfoVO");
        intUI();
    }

    private void intUI() {

        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView titleText = (TextView) findViewById(R.id.sys$tv_title);
        titleText.setText("故障定位结果");
        backBut.setOnClickListener(this);

        TableLayout container = (TableLayout) findViewById(R.id.ipnet_online$detail_tl_container);
        // Each object is passed to FormsUtils.BackfillForms only when present. Both use the same
        // table, online-test result first.
        if (onlineTestVO != null) {
            FormsUtils.BackfillForms(onlineTestVO, container);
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
