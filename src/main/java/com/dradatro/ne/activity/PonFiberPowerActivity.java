/*
 * Displays the result of an EPON optical power test. It takes a PonFiberPowerVO from its launching
 * intent and fills the detail table from it, and the return button closes the screen.
 */
package com.dradatro.ne.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.FormsUtils;

public class PonFiberPowerActivity extends BaseActivity implements OnClickListener {

    private PonFiberPowerVO ponFiberPowerVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置Activity界面内容
        this.setContentView(R.layout.ipnet_ponfiberpower_show);
        // The extra key must match what the launcher put in; a missing extra gives null, and the
        // table then stays as laid out.
        ponFiberPowerVO = (PonFiberPowerVO) this.getIntent().getSerializableExtra("ponFiberPowerVO");
        intUI();
    }

    private void intUI() {

        Button backBut = (Button) this.findViewById(R.id.sys$btn_return);

        TextView tv_title = (TextView) this.findViewById(R.id.sys$tv_title);
        tv_title.setText("EPON光功率测试");

        backBut.setOnClickListener(this);
        TableLayout container = (TableLayout) this.findViewById(R.id.ipnet_ponfiberpower$detail_tl_container);

        if (ponFiberPowerVO != null) {
            //回填表单
            FormsUtils.BackfillForms(ponFiberPowerVO, container);

        }

    }

    @Override
    public void onClick(View v) {
        // Only the return button is wired to this listener, so only its ID is handled.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;

        }

    }

}
