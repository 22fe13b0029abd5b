/*
 * Shows a form that looks up how a user's configuration sheets were executed, calls the
 * `itms_queryBssSheetAndOpenStatus` web service, and opens `BssSheetAndOpenStatusActivity` with
 * the results. The query click stores a fresh UUID in `cmdId` and starts the inner task. The
 * task's `showView` forwards the parsed sheet list and sheet object only when the reply echoes
 * that same id.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.itms.service.QueryBssSheetAndOpenStatusParser;
import com.dradatro.itms.vo.SheetInfoVO;
import com.dradatro.itms.vo.SheetVO;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 查询用户配置执行情况对话框
 */
public class QueryBssSheetAndOpenStatusDialog implements IAlterDialog {
    private TemplateData templateData;
    private View dialogView;
    private String cmdId;
    /**
     * Pre-filled from `dataMap`'s `snCode`, then replaced by the edit text's content on each query
     * click.
     */
    private String snCodeStr = "";
    /**
     * Set from the reply in `showView` and passed to the next activity as an extra.
     */
    private List<SheetInfoVO> sheetInfoList;
    private SheetVO sheetVO;

    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog;    //查询对话框

        formDialog = new CustomDialog(context, R.layout.itms_deviceconfig_query, 0);
        formDialog.setTitle(context.getString(R.string.queryBssSheetAndOpenStatus));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_deviceconfig_paramuserInfo$value_query);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_deviceconfig_paramuserInfoType$value_query);//终端标识类型

        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        // Logical SN is listed first; unlike the online query, there is no device serial ("0")
        // option, so every key is sent unchanged as `UserInfoType`.
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList);

        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {
            public void onClick(View v) {
                snCodeStr = paramuserInfoET.getText().toString();

                if (TextUtils.isEmpty(snCodeStr)) {
                    // On an empty input, dismissing the warning calls `show()` on the form again.
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false, new View.OnClickListener() {
                        public void onClick(View v) {
                            (formDialog).show();
                        }
                    });
                } else {
                    // Set before the task starts so `showView` can match it against the reply's
                    // `cmdId`.
                    cmdId = UUID.randomUUID().toString();
                    templateData = new TemplateData();
                    templateData.putString("UserInfoType",
                            ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey());
                    templateData.putString("UserInfo", paramuserInfoET.getText().toString());
                    templateData.putString("CmdID", cmdId);
                    templateData.putString("CmdType", "CX_01");
                    // No `CityId` is sent, and `ClientType` is "3" here, whereas the online query
                    // sends "5".
                    templateData.putString("ClientType", "3");
                    new RebootAsyncTask(context, templateData).execute();
                }
            }
        });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        formDialog.show();
    }

    /**
     * 查询用户配置执行情况
     */
    private class RebootAsyncTask extends CommonBaseAsyTask {

        /**
         * Holds this task's own request data, separate from the outer field that later clicks
         * overwrite.
         */
        private TemplateData templateData;

        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            //根据返回结果，进行页面展示、用户提示
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                String messageStr = activity.getResources().getString(R.string.tip_cust_detail_fail_message);
                DialogUtil.displayWarning(activity, "系统信息", messageStr, false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                    // Both values come from the map filled by `QueryBssSheetAndOpenStatusParser`;
                    // the list is cast to `Serializable` so it can be placed in the intent.
                    sheetInfoList = (List<SheetInfoVO>) resultResponse.getHashMap().get("sheetInfoList");
                    sheetVO = (SheetVO) resultResponse.getHashMap().get("sheetVO");
                    Intent intent = new Intent(activity, BssSheetAndOpenStatusActivity.class);
                    intent.putExtra("sheetInfoList", (Serializable) sheetInfoList);
                    intent.putExtra("sheetVO", sheetVO);
                    activity.startActivity(intent);
                } else {
                    // The status is "0" but the `cmdId` differs, so the reply is treated as a
                    // failed query and the server's message is appended.
                    DialogUtil.displayWarning(activity, "系统提示", "用户配置执行情况查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "用户配置执行情况查询失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Uses the session login name, not the `loginName` argument passed to
            // `showAlterDialog`.
            WsCaller<TemplateData> call = new WsCaller<TemplateData>(
                    templateData, Session.currUserVO.loginName, new QueryBssSheetAndOpenStatusParser());
            BaseWsResponse response = call.invoke("itms_queryBssSheetAndOpenStatus");
            return response;
        }
    }

}
