/*
 * Shows a form dialog for changing an installation's resource, with a description box and a
 * change-type spinner. Identifiers are copied from the passed map into fields when the dialog
 * opens. Pressing the positive button packs those fields and the form values into a request, which
 * QueryAsyncTask sends to the "res_iomResMod" operation, and then reports the server's status and
 * message. All per-dialog state lives in instance fields, so calling showAlterDialog again on the
 * same instance overwrites them.
 */
package com.dradatro.reschange.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.common.service.CommonParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description:装机改资源
 */
public class ResModDialog implements IAlterDialog {
    private View dialogView;

    private EditText changeDescET; // 工单描述

    private TemplateData templateData;

    private String changeDescStr;

    private String dispatchSn;

    private String mainSn;

    private String areaCode;

    private String orderId;

    private String productCode;

    private String workOrderId;

    private String resType;

    private String resId;

    private String clogCode;

    private String resCode;

    private String changeTypeStr;

    private Spinner changeType_spinner;

    /**
     * Maps each spinner label to the code sent as ChangeType; the selection listener looks the
     * chosen label up here.
     */
    private Map<String, String> chgTypeMap = null;

    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.res_mod, 0);
        formDialog.setTitle("装机改资源");

        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        changeDescET = (EditText) dialogView.findViewById(R.id.res_changeDesc_query);
        changeType_spinner = (Spinner) dialogView.findViewById(R.id.res_changeType_query);

        // The map is built from the res_mod_chgType string array by MapUtils.array2map, with "="
        // passed to it.
        chgTypeMap = MapUtils.array2map(R.array.res_mod_chgType, "=");
        SpinnerCreater spinnerCreater = new SpinnerCreater(context, changeType_spinner, chgTypeMap, true);
        // The spinner returned by onCreat replaces the one found in the layout, and the listener
        // below is attached to the returned spinner.
        changeType_spinner = spinnerCreater.onCreat();

        changeType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // changeTypeStr is set only by this listener. If no selection event arrives, or
                // the label is not a key in the map, ChangeType is sent as null.
                changeTypeStr = chgTypeMap.get((String) changeType_spinner.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Key names must match exactly; "ResType", "ResId" and "ResCode" are the ones ResInfoList
        // adds. A missing key leaves the field null, and with no map at all the fields keep their
        // earlier values.
        if (dataMap != null) { // 取得所有必要参数
            dispatchSn = dataMap.get("dispatchSn");
            mainSn = dataMap.get("mainSn");
            areaCode = dataMap.get("areaCode");
            orderId = dataMap.get("orderId");
            workOrderId = dataMap.get("workOrderId");
            productCode = dataMap.get("productCode");
            resType = dataMap.get("ResType");
            resId = dataMap.get("ResId");
            clogCode = dataMap.get("clogCode");
            resCode = dataMap.get("ResCode");
        }

        formDialog.setPositiveButton("装机改资源", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                formDialog.close = false;
                changeDescStr = changeDescET.getText().toString();

                // A new TemplateData is built on each press, so every request reflects the current
                // form and the fields read from the map.
                templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("MainSn", mainSn);
                templateData.putString("Dispatchsn", dispatchSn);
                templateData.putString("ChangeDesc", changeDescStr);
                templateData.putString("ClogCode", clogCode);
                templateData.putString("OrderId", orderId);
                templateData.putString("ResCode", resCode);
                templateData.putString("AreaCode", areaCode);
                templateData.putString("ProductCode", productCode);
                templateData.putString("WorkOrderId", workOrderId);
                templateData.putString("ResType", resType);
                templateData.putString("ResId", resId);
                // The change operator is the current login, the same value sent as LoginName.
                templateData.putString("ChangeOperator", Session.currUserVO.loginName);
                templateData.putString("ChangeType", changeTypeStr);

                formDialog.close = true;
                // The task gets the activity passed to showAlterDialog, so its progress and result
                // dialogs appear over that screen.
                new QueryAsyncTask(context, templateData).execute();
            }
        });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formDialog.close = true;
            }
        });
        formDialog.show();
    }

    private class QueryAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public QueryAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // proDialog is an inherited field; its label is set after the superclass step has run.
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code takes precedence, and the status is not read in that case.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;

                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
            else {
                // Only status "0" counts as success; both branches append the server message,
                // which is shown as "null" when the map has none.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(activity, "系统提示", "装机改资源成功！" + resultResponse.getHashMap().get("message"),
                        false, null);
                }
                else {
                    DialogUtil.displayWarning(activity, "系统提示", "装机改资源失败！" + resultResponse.getHashMap().get("message"),
                        false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the request built on the positive button to "res_iomResMod", with the current
            // login as caller, and parses the reply with CommonParser.
            BaseWsResponse response = new WsCaller<CommonParser>(templateData, Session.currUserVO.loginName,
                new CommonParser()).invoke("res_iomResMod");
            return response;
        }
    }

}
