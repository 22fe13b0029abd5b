/*
 * Shows a form that asks for an SN code, prefilled from the caller's "snCode". On the test button
 * it starts PonfiberPowerAsyncTask with a request holding the session user's login name, Type "0"
 * and the SN as Loid. An empty SN only raises a warning and sends nothing.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.PonfiberPowerAsyncTask;

import java.util.HashMap;

public class PonfiberPowerTestDialog implements IAlterDialog {

    private View         dialogView;
    private String       snCodeStr = "";
    private TemplateData templateData;

    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_broadbandtest_query, 0);
        formDialog.setTitle("EPON信息查询");

        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.sn$value_query);

        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");//获取SN
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        formDialog.setPositiveButton("测试", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // close is reset to false on every click and set true only once the SN is
                // non-empty and the request is about to be built, so an empty entry leaves it
                // false while the warning shows.
                formDialog.close = false;
                snCodeStr = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息", "SN码不能为空！", false, null);
                } else {
                    formDialog.close = true;
                    templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Type", "0");
                    // The SN text goes out under the key Loid; no check is made beyond emptiness.
                    templateData.putString("Loid", snCodeStr);
                    PonfiberPowerAsyncTask task = new PonfiberPowerAsyncTask(context, templateData);
                    task.execute();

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
