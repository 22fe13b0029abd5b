/*
 * Dials a service hotline as soon as it opens, with no layout of its own. It takes the number from
 * the menu item's parameter, starts two background records of the call, fires a direct call intent
 * and then closes itself.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.utils.InterfaceRecord;

/**
 * 业务热线
 * 
 */
public class ToolsServiceHotlineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MenuVO menuVO = (MenuVO) getIntent().getSerializableExtra("menuVO");
        if (menuVO != null) {
            // The built-in number is used only when the menu item's parameter is null or empty.
            String telNum = "12345678";     // 电话号码
            if (!TextUtils.isEmpty(menuVO.parameter)) {
                telNum = menuVO.parameter;
            }
            // 添加调用电话的记录
            new CommonActionRegisterAsyTask().execute(new String[] { "", "TOUCH", "IDM_PDA_ANDROID_SERVICE_HOTLINE", "" });
            new InterfaceRecord("", "", "HOTLINE_CALL", "", "", null, "").execute(new String[0]);
            // 直接拨号
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
            // ACTION_CALL places the call without the dialer's confirmation, so the app needs the
            // CALL_PHONE permission or startActivity throws a SecurityException.
            startActivity(intent);
            finish();
        }
    }

}
