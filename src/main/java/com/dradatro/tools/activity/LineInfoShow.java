/*
 * Displays one line-information record handed over by QueryLineInfoActivity: onCreate reads the
 * serialized LineInforVO from the intent and passes it, with the layout's table, to
 * FormsUtils.BackfillForms, and the title-bar return button closes the screen.
 */
package com.dradatro.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.tools.vo.LineInforVO;
import com.dradatro.utils.FormsUtils;

public class LineInfoShow extends BaseActivity implements View.OnClickListener {
    private LineInforVO lineInforVO;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_lineinfo_show);
        setModuleTitle(R.string.line_infoShow, false);

        // 顶部标题栏返回按钮
        final Button btn = (Button) findViewById(R.id.sys$btn_return);
        btn.setOnClickListener(this);

        final TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("线路信息");

        final TableLayout container = (TableLayout) findViewById(R.id.linedetail_tl_container);
        // The extra key "b" and the inner key "lineInforVO" must match what QueryLineInfoActivity
        // writes before starting this screen, since the bundle is read with no null check.
        final Bundle bundle = getIntent().getBundleExtra("b");
        lineInforVO = (LineInforVO) bundle.getSerializable("lineInforVO");
        FormsUtils.BackfillForms(lineInforVO, container);

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: // 标题栏返回键
                this.finish();
                break;
        }
    }
}
