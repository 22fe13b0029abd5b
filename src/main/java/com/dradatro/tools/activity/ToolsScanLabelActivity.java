/*
 * Lets the user type a business number and opens BillOperateScanLabelActivity for it. onClick
 * rejects an empty entry with a warning and otherwise starts the label screen with billType
 * "TOOLS" and empty mainSn and regionId.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillOperateScanLabelActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class ToolsScanLabelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read on each search press; its text is sent unchanged as the accessAccount extra.
     */
    private EditText clogCodeET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置界面标题
        this.setContentView(R.layout.tools_common_scanlabel);
        setModuleTitle(R.string.bill_common_operate_scanlabel_title, false);

        // 初始化服务号码
        clogCodeET = (EditText) findViewById(R.id.tools_common_operate_scanlabel_content);

        // 返回按钮
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        // 搜索按钮
        Button searchBtn = (Button) findViewById(R.id.sys_search);
        // Made visible here because this screen uses it as its submit action.
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(this);
        
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.sys_search:
                // 获取业务号码
                String clogCodeStr = clogCodeET.getText().toString();
                // Only an empty string is rejected; whitespace-only input passes and is sent as
                // typed.
                if (TextUtils.isEmpty(clogCodeStr)) {
                    DialogUtil.displayWarning(ToolsScanLabelActivity.this, "系统提示", "请填写业务号码！", false, null);
                    return;
                }
                // 进入标签详细信息页面
                Intent intent = new Intent(ToolsScanLabelActivity.this, BillOperateScanLabelActivity.class);
                // There is no bill context here, so mainSn and regionId are sent empty and
                // billType is the fixed "TOOLS".
                intent.putExtra("mainSn", "");
                intent.putExtra("accessAccount", clogCodeStr);
                intent.putExtra("regionId", "");
                intent.putExtra("billType", "TOOLS");
                startActivity(intent);
                break;
        }
    }

}
