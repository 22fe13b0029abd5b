/*
 * Shows the bill hang-up screen for a broadband bill and reads the bill from the "billBundle"
 * extra, printing it to standard output. The only action wired is the return button, which
 * finishes the activity.
 */
package com.dradatro.bill.bnet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

public class BnetBillSuspendActivity extends BaseActivity implements View.OnClickListener {
    private BnetBillVO bnetBillVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.bill_bnet_billsuspend);
        setModuleTitle(R.string.bill_hangup, false);
        bnetBillVO = (BnetBillVO) getIntent().getBundleExtra("billBundle").getSerializable(
                "bnetBillVO");
        
        initSuspendView();
        // Assumes the bundle held a non-null bill, since toString is called on it directly.
        System.out.println(bnetBillVO.toString());
    }

    private void initSuspendView() {
        Button backBtn = (Button)findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Any other view id falls through to default and is ignored.
        case R.id.sys$btn_return:
            finish();
            return;
        default:
            break;
        }
    }
}
