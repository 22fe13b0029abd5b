/*
 * Shows an online speed-test result passed as a serialized OnlineTestVO under the "onlineTestVO"
 * extra. intUI sets the title, wires the return button to finish, and fills the table container
 * from the VO through FormsUtils.BackfillForms. When the extra is absent, the table is left as in
 * the layout.
 */
package com.dradatro.ne.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.utils.FormsUtils;

/**
 * 在线测速结果显示页面
 */
public class OnlineTestShowActivity extends BaseActivity implements View.OnClickListener {

    private OnlineTestVO onlineTestVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ipnet_online_test_show);
        onlineTestVO = (OnlineTestVO) this.getIntent().getSerializableExtra("onlineTestVO");
        intUI();

    }

    private void intUI() {
        final Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("在线测速");
        backBut.setOnClickListener(this);
        TableLayout container = (TableLayout) findViewById(R.id.ipnet_online$detail_tl_container);
        if (onlineTestVO != null) {
            FormsUtils.BackfillForms(onlineTestVO, container);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled here, and it closes this screen.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;
        }
     }
}
