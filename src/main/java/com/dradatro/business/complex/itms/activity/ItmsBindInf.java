/*
 * Shows the result of a user device binding. It reads the ItmsBindVO under "resultVo" in the
 * starting intent and writes it into the table through FormsUtils. The top bar and the section
 * title are both set to the same text. The query button opens a new ItmsBindDialog over this
 * screen with the session user's login name, and the back button closes the screen.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.ItmsBindVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * 功能：用户设备绑定
 **/
public class ItmsBindInf extends BaseActivity implements View.OnClickListener {
    private Button backBut = null;// 返回按钮
    private Button queryBut = null;// 查询按钮
    private TextView title = null;// 标题
    private TableLayout container = null;// 信息返回显示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compelex_itmsbind_detail);
        // The views must be found before setListener attaches handlers to them.
        intData();
        setListener();
    }

    private void intData() {
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("用户设备绑定");
        TextView mTextView = (TextView) findViewById(R.id.itmsItmsBind_inf$title);
        mTextView.setText("用户设备绑定");
        container = (TableLayout) findViewById(R.id.itmsItmsBind$detail_tl_container);

        // 填充内容
        ItmsBindVO resultVo = (ItmsBindVO) getIntent().getSerializableExtra("resultVo");
        // No result code is checked here, so the heading stays the same whatever the result.
        FormsUtils.BackfillForms(resultVo, container);
    }

    private void setListener() {
        backBut.setOnClickListener(this);
        queryBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.com$backButton:
            finish();
            break;
        case R.id.com$queryButton:
            // Each press creates a new dialog object, so no state from a previous request is
            // reused.
            new ItmsBindDialog().showAlterDialog(ItmsBindInf.this, Session.currUserVO.loginName);
            break;
        default:
            break;
        }
    }
}
