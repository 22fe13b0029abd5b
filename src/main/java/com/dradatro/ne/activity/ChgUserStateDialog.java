/*
 * Shows an account-unlock dialog on the ne_restartsocket_query layout, with the account taken only
 * from dataMap's "userAcct" entry. On "解锁" it hands a request with IfID OPT_chgUserState, IfType
 * "2", the account and UserState "0" to ChgUserStateAsyncTask.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.ChgUserStateAsyncTask;

import java.util.HashMap;

public class ChgUserStateDialog implements IAlterDialog {

    private View         dialogView;
    private TemplateData templateData;
    private String       userAcct = "";

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_restartsocket_query, 0);
        formDialog.setTitle("新装宽带账号解锁");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        // 不可更改
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.userAcct$value_query);
        // Without focus the field takes no typing, and with long-click off no paste menu opens. So
        // when dataMap carries no account the field stays empty, and each press of the button only
        // shows the empty-account warning.
        paramuserInfoET.setFocusable(false);
        paramuserInfoET.setLongClickable(false);
        if (dataMap != null) {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                paramuserInfoET.setText(userAcct);
            }
        }

        // 正按钮
        formDialog.setPositiveButton("解锁", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close flag is cleared before the check and set again only when an account is
                // present.
                formDialog.close = false;
                userAcct = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                    return;
                }

                formDialog.close = true;
                templateData = new TemplateData();
                templateData.putString("IfID", "OPT_chgUserState");
                templateData.putString("IfType", "2");
                templateData.putString("UserAcct", userAcct);
                // UserState is sent as a fixed "0" on every unlock.
                templateData.putString("UserState", "0");
                new ChgUserStateAsyncTask(context, templateData).execute();
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }
}
