/*
 * Displays a device-unbinding result. It reads the ItmsReleaseVO from the intent extra "resultVo"
 * and lets FormsUtils fill the detail table from it. The back button closes the screen, and the
 * query button opens a fresh ItmsReleaseDialog for another search.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.ItmsReleaseVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

public class ItmsReleaseInf extends BaseActivity implements View.OnClickListener {

    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;

    private TableLayout container = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.complex_itmsrelease_detail);

        // Must follow setContentView, since every findViewById in intData needs the inflated
        // layout; setListener in turn needs the buttons that intData assigns.
        intData();

        setListener();
    }

    private void intData() {
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("用户设备解绑");

        TextView itmsitmsRelease_inf_title = (TextView) findViewById(R.id.itmsitmsRelease_inf$title);
        itmsitmsRelease_inf_title.setText("用户设备解绑");

        container = (TableLayout) findViewById(R.id.itmsitmsRelease$detail_tl_container);

        // A missing extra yields null here, which is passed on to BackfillForms unchanged.
        ItmsReleaseVO resultVo = (ItmsReleaseVO) getIntent().getSerializableExtra("resultVo");

        FormsUtils.BackfillForms(resultVo, container);
    }

    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.com$backButton:
            finish();
            break;

        case R.id.com$queryButton:
            // 继续查询
            new ItmsReleaseDialog().showAlterDialog(this, Session.currUserVO.loginName);
            break;
        }
    }
}
