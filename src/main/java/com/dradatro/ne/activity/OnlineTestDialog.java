/*
 * Asks for a broadband account in a dialog, prefilled from the caller's dataMap, and on "测试"
 * starts OnlineTestAsyncTask with the account as LINE_ID and an empty REGION_CODE. An empty field
 * only shows a warning and sends nothing.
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
import com.dradatro.ne.service.OnlineTestAsyncTask;

import java.util.HashMap;

public class OnlineTestDialog implements IAlterDialog {
    private View dialogView;
    private TemplateData templateData;
    private String userAcct = "";

    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_onlinetest_query, 0);
        formDialog.setTitle("在线测速");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.userAcct$value_query);//宽带账号
        if (dataMap != null) {
            // Prefers userAcct and falls back to clogCode when userAcct is null or empty. The
            // result can still be null, which leaves the field blank.
            userAcct       = TextUtils.isEmpty(dataMap.get("userAcct")) ? dataMap.get("clogCode") : dataMap.get("userAcct");
            if (userAcct != null) {
                paramuserInfoET.setText(userAcct);
            }
        }
        formDialog.setPositiveButton("测试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // formDialog.close is false while the input is empty and is set true only on the
                // branch that sends the request.
                formDialog.close = false;
                userAcct = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, null);
                }else {
                    formDialog.close = true;
                    templateData = new TemplateData();
                    // REGION_CODE is always sent as an empty string; only LINE_ID carries the
                    // account.
                    templateData.putString("REGION_CODE", "");
                    templateData.putString("LINE_ID", userAcct);
                    new OnlineTestAsyncTask(context, templateData).execute();
                }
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
