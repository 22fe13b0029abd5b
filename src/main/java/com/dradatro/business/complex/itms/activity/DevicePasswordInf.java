/*
 * Shows a terminal super-password query result, a DevicePasswordVO passed as the "resultVo" intent
 * extra, in a table filled by FormsUtils.BackfillForms. On a failure code it puts the error
 * message in the password field and relabels that row before filling the table. The query button
 * opens a fresh DevicePasswordDialog, and the back button closes the screen.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.DevicePasswordVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * 设备终端超级密码信息显示
 * 
 */
public class DevicePasswordInf extends BaseActivity implements View.OnClickListener {

    private Button backBut = null;
    private Button queryBut = null;
    private TextView title = null;
    private TableLayout container = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.complex_itmsdevicepasswordinf_detail);

        intData();
        setListener();
    }

    private void intData() {

        backBut = (Button) this.findViewById(R.id.com$backButton);
        queryBut = (Button) this.findViewById(R.id.com$queryButton);

        title = (TextView) this.findViewById(R.id.com$tv_title);
        title.setText("设备终端超级密码");

        container = (TableLayout) findViewById(R.id.itmsdevicepassword$detail_tl_container);
        // The "resultVo" extra must be present; it is dereferenced on the next line.
        DevicePasswordVO resultVo = (DevicePasswordVO) this.getIntent().getSerializableExtra("resultVo");
        // "0".equals makes a null RstCode count as failure. In that case RstMsg replaces DevPwd,
        // so the message appears in the password row, and that row's label is switched.
        if (!"0".equals(resultVo.getRstCode())) {
            resultVo.setDevPwd(resultVo.getRstMsg());
            ((TextView) findViewById(R.id.itmsdevicepassword$detail_tv_DevPwd)).setText(R.string.itmsdeviceconfig_UserInfo);
        }
        // Runs after the failure overwrite, so the table shows the adjusted values.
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
                this.finish();
                break;
            case R.id.com$queryButton:
                // A new dialog per press, so nothing is shared with an earlier query.
                DevicePasswordDialog dialog = new DevicePasswordDialog();
                dialog.showAlterDialog(DevicePasswordInf.this, Session.currUserVO.loginName);
                break;
            default:
                break;
        }
    }

}
