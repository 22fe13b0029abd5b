/*
 * Shows a one-click fault test result as a form. The starting intent must carry a Bundle extra
 * named "bundle" holding a serializable ToolsTestBillVO under "toolsTestBillVO", which
 * FormsUtils.BackfillForms uses to fill the layout's table. Without that extra, getBundleExtra
 * returns null and onCreate fails.
 */
package com.dradatro.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.tools.vo.ToolsTestBillVO;
import com.dradatro.utils.FormsUtils;

/**
 * 测试一键测障结果
 * 
 */
public class ToolsTestBillPonShowActivity extends BaseActivity implements
                                            View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_testbill_ponshow);
        setModuleTitle(R.string.tools_testbill_resultInfo, false);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 填充
        TableLayout container = (TableLayout) findViewById(R.id.tools_ponTestBilldetail_tl_container);
        // 获取传进来的数据
        ToolsTestBillVO toolsTestBillVO = (ToolsTestBillVO) getIntent().getBundleExtra("bundle").getSerializable("toolsTestBillVO");
        // 填充工单数据的表单
        FormsUtils.BackfillForms(toolsTestBillVO, container);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through to the
        // empty default.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;

        default:
            break;
        }
    }
}
