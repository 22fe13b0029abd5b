/*
 * Shows a dialog on the ne_restartsocket_query layout that takes a broadband account, prefilled
 * from dataMap's "userAcct" entry. On "取消绑定" it hands a request with IfID
 * OPT_CancleBindSocketForAndoroid, IfType "2" and the account to CancleBindSocketAsyncTask.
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
import com.dradatro.ne.service.CancleBindSocketAsyncTask;

import java.util.HashMap;

public class CancelBindSocketDialog implements IAlterDialog {

    private View         dialogView;
    private TemplateData templateData;
    private String       userAcct = "";

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_restartsocket_query, 0);
        formDialog.setTitle("取消端口绑定");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.userAcct$value_query);

        if (dataMap != null) {
            // A null map leaves the field empty; a missing key sets userAcct to null and also
            // leaves it empty, and the button re-reads the field in any case.
            userAcct = dataMap.get("userAcct");
            if (userAcct != null) {
                paramuserInfoET.setText(userAcct);
            }
        }

        // 正按钮
        formDialog.setPositiveButton("取消绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close is cleared before the empty check and set only when an account is present,
                // so a blank field leaves it false after the warning.
                formDialog.close = false;
                userAcct = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                    return;
                }

                formDialog.close = true;
                templateData = new TemplateData();
                templateData.putString("IfID", "OPT_CancleBindSocketForAndoroid");
                templateData.putString("IfType", "2");
                templateData.putString("UserAcct", userAcct);
                new CancleBindSocketAsyncTask(context, templateData).execute();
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
