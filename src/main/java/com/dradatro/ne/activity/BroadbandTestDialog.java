/*
 * Shows a dialog that takes an SN code, prefilled from dataMap's "snCode" entry, and on "测试" sends
 * it with the session login name as the web-service request ipnet_getPonFiberPower. The inner task
 * builds the call in service and reads the response in showView. A fault code or a non-"0" status
 * gives a warning. Status "0" with a PonFiberPowerVO opens BroadbandTestPonFiberPowerActivity with
 * that object as the "ponFiberPowerVO" extra. templateData and ponFiberPowerVO are dialog fields
 * that each run overwrites.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.vo.PonFiberPowerVO;

import java.util.HashMap;

public class BroadbandTestDialog implements IAlterDialog {

    private Activity              context;
    private View                  dialogView;
    private TemplateData          templateData;
    /**
     * Holds the SN code: first the prefilled value, then whatever is in the field when the test
     * button is pressed.
     */
    private String                snCodeStr        = "";
    private PonFiberPowerVO       ponFiberPowerVO;

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_broadbandtest_query, 0);
        formDialog.setTitle("带宽业务测试");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.sn$value_query);

        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        // 正按钮
        formDialog.setPositiveButton("测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close is cleared before validation and set again only after the SN check passes,
                // so the empty-input return leaves it false.
                formDialog.close = false;
                snCodeStr = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息", "SN码不能为空！", false, null);
                    return;
                }

                formDialog.close = true;
                templateData = new TemplateData();
                // The request carries the session login name, a fixed Type of "0", and the typed
                // SN under the key "Loid"; the same login name is passed again to WsCaller in
                // service.
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Type", "0");
                templateData.putString("Loid", snCodeStr);
                new linePowerAsyncTask(context, templateData).execute();
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    public class linePowerAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        /**
         * Keeps its own reference to the request data; activity is the base-class field that
         * showView uses for warnings and for starting the result screen.
         */
        public linePowerAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        // 加载开始请求数据前，显示进度条
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在测试...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code takes priority: the map's status and message are not read,
            // and a fixed string resource is shown instead.
            if (resultResponse.getFaultCode() != null && (!"".equals(resultResponse.getFaultCode()))) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // Status "0" with a null VO still warns, with the server message appended, so a
                // "0" status alone does not open the result screen.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    ponFiberPowerVO = (PonFiberPowerVO) resultResponse.getHashMap().get("ponFiberPowerVO");
                    if (ponFiberPowerVO != null) {
                        Intent intent = new Intent(activity, BroadbandTestPonFiberPowerActivity.class);
                        // The VO is stored under "ponFiberPowerVO", the key the result activity
                        // reads back with getSerializableExtra.
                        intent.putExtra("ponFiberPowerVO", ponFiberPowerVO);
                        activity.startActivity(intent);
                    }
                    else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有EPON光功率测试信息！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    }
                }
                else {
                    DialogUtil.displayWarning(activity, "系统提示", "测试失败！"
                            + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The parser given to WsCaller shapes the response map whose status, message and
            // ponFiberPowerVO entries showView reads.
            WsCaller<PonFiberPowerVO> caller = new WsCaller<PonFiberPowerVO>(templateData, Session.currUserVO.loginName,
                    new GetPonFiberPowerParser());
            BaseWsResponse response = caller.invoke("ipnet_getPonFiberPower");
            return response;
        }
    }
}
