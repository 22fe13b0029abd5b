/*
 * Shows the billing status passed in the "status" intent extra as a readable label, looked up in a
 * "code=label" string-array resource, with a back button that closes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

public class BillingStatusInfoShowActivity extends BaseActivity implements View.OnClickListener {

    private TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_billingstatus_show);
        intUI();
    }

    private void intUI() {
        Button backBut = (Button) this.findViewById(R.id.sys$btn_return);
        backBut.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("欠费状态");
        info = (TextView) this.findViewById(R.id.complex_billingShow$tv_detail);
        String status = getIntent().getStringExtra("status");
        // 初始化计费
        for (String statusEnum : getResources().getStringArray(R.array.billing_status)) {
            if (statusEnum.split("=")[0].equals(status)) {
                info.setText("计费状态：" + statusEnum.split("=")[1]);
                return;
            }
        }
        info.setText("计费状态：未知");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
        }

    }
}
