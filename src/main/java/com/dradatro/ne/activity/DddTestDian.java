/*
 * Shows the electrical test result for an external line: onCreate sets a title-less layout and
 * reads the serialized DddTestVo from the "dddTestVo" extra. intUI then writes the object's fault
 * reason and OLT_ODN into text views and hands the same object to FormsUtils.BackfillForms for
 * four tables. The return button is the only click handled, and it finishes the activity.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.ne.vo.DddTestVo;
import com.dradatro.utils.FormsUtils;

/**
 * 外线测试--电测试结果
 */
public class DddTestDian extends Activity implements OnClickListener {
    private DddTestVo dddTestVo;
    private String  zd = "";

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ne_dddtest_d_display);
        dddTestVo = (DddTestVo) getIntent().getSerializableExtra("dddTestVo");
        intUI();
    }

    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        TextView rest = (TextView) findViewById(R.id.ddd_res);
        TextView gzd = (TextView) findViewById(R.id.ddd_zd);
        String res = dddTestVo.getFault_Reason_Desc();
        rest.setText(res);
        title.setText("检测结果");
        gzd.setText(dddTestVo.getOLT_ODN());
        backBut.setOnClickListener(this);
        TableLayout container2 = (TableLayout) findViewById(R.id.dddtest_con);
        TableLayout container1 = (TableLayout) findViewById(R.id.dddtest_tl1);
        TableLayout container3 = (TableLayout) findViewById(R.id.dddtest_tl2);
        TableLayout container4 = (TableLayout) findViewById(R.id.dddtest_tl3);
        // The four tables are handed over only when an object was passed, and each call gets the
        // same instance.
        if (dddTestVo != null) {
            FormsUtils.BackfillForms(dddTestVo, container1);
            FormsUtils.BackfillForms(dddTestVo, container2);
            FormsUtils.BackfillForms(dddTestVo, container3);
            FormsUtils.BackfillForms(dddTestVo, container4);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }
}
