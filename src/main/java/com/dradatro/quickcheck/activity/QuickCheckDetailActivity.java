/*
 * Shows one job received as a serialized JobInfoVO extra: the job name becomes the title and
 * FormsUtils fills the table container from that object. The execute button passes the same object
 * on to QuickCheckFillBillActivity for a result, and any return from there closes this screen as
 * well.
 */
package com.dradatro.quickcheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.quickcheck.vo.JobInfoVO;
import com.dradatro.utils.FormsUtils;

public class QuickCheckDetailActivity extends BaseActivity implements View.OnClickListener {
    private final int         REQUEST_CODE = 0xc9;
    private Button            excute;
    private JobInfoVO         jobInfoVO;

    String                    longitude;
    String                    latitude;
    String                    height;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.quickcheck_detail);
        // The "jobInfoVO" extra must be present, because getJobName is called on it right away.
        jobInfoVO = (JobInfoVO) getIntent().getSerializableExtra("jobInfoVO");
        setModuleTitle(jobInfoVO.getJobName(), false);
        initViews();
    }

    private void initViews() {
        excute = (Button) this.findViewById(R.id.quickcheck_excute);
        excute.setOnClickListener(this);
        TableLayout container = (TableLayout) this.findViewById(R.id.job$detail_tl_container);
        FormsUtils.BackfillForms(jobInfoVO, container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quickcheck_excute:
                Intent intent = new Intent(this, QuickCheckFillBillActivity.class);
                intent.putExtra("jobInfoVO", jobInfoVO);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever the request or result code is, so both cancelling and saving the bill
        // lead back past this screen.
        finish();
    }

}
