/*
 * Shows the details of one work order passed as the serializable "bill" extra, for example from
 * BillListShowActivity. The order's values are written into the screen's table layout by
 * FormsUtils.BackfillForms. The back button in the title bar closes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.FormsUtils;

/**
 * @工单详情显示界面
 * 
 */
public class BillDetailInfoShowActivity extends BaseActivity implements OnClickListener {
    private BillDetailInfoVO billDetailInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.complex_billdetail_show);
        // Without the extra this is null, and intUI then leaves the table with its layout
        // defaults.
        billDetailInfoVO = (BillDetailInfoVO) getIntent().getSerializableExtra("bill");

        intUI();
    }

    /**
     * UI初始化
     */
    private void intUI() {

        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        backBut.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("工单详情");

        TableLayout container = (TableLayout) findViewById(R.id.complex_bill$detail_tl_container);

        // Filling happens only after the layout is set and the container is found, because
        // BackfillForms writes into existing child views.
        if (null != billDetailInfoVO)
            FormsUtils.BackfillForms(billDetailInfoVO, container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                this.finish();
            }
                break;

            default:
                break;
        }
    }
}
