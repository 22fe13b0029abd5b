/*
 * Shows the result of a terminal online-status query. It reads the DevonlineVO passed in the
 * starting intent under "resultVo" and writes its fields into the table through FormsUtils. A
 * result code other than "0" swaps the section heading for the user-info string. The query button
 * reopens DevonlineDialog over this screen with the session user's login name, and the back button
 * closes it.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.DevonlineVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * 功能：查询终端在线情况
 **/
public class DevonlineInf extends BaseActivity implements View.OnClickListener {
    private Button backBut = null;// 返回按钮
    private Button queryBut = null;// 查询按钮
    private TextView title = null;// 标题
    private TableLayout container = null;// 信息返回显示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complex_itmsdevonline_detail);
        // The views must be looked up before setListener attaches handlers to them.
        intData();
        setListener();
    }

    private void intData() {
        backBut = (Button) findViewById(R.id.com$backButton);
        queryBut = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("设备在线信息");
        container = (TableLayout) findViewById(R.id.itmsdevonline$detail_tl_container);

        // 填充内容
        DevonlineVO resultVo = (DevonlineVO) getIntent().getSerializableExtra("resultVo");
        // Comparing from the literal side means a null result code counts as not "0" instead of
        // throwing.
        if (!"0".equals(resultVo.getRstCode())) {
            TextView mTextView = (TextView) findViewById(R.id.itmsdevonline$detail_tv_OnlineStatusTitle);
            mTextView.setText(R.string.itmsdeviceconfig_UserInfo);
        }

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
            // Each press creates a new dialog object, so no field state carries over from an
            // earlier query.
            new DevonlineDialog().showAlterDialog(DevonlineInf.this, Session.currUserVO.loginName);
            break;
        default:
            break;
        }
    }

}
