/*
 * Shows a form for restarting a PON port. The user enters an identifier, prefilled from the
 * caller's "snCode", and picks which kind of identifier it is. The reboot button packs both into a
 * TemplateData request, and RebootAsyncTask sends it to the "itms_reboot" service in the
 * background. The click handler and the task share the cmdId field. Each request gets a fresh
 * random ID, and the task reports success only when the response status is "0" and the response
 * echoes that same ID.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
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
import com.dradatro.itms.service.ItmsCommonParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PONRebootDialog implements IAlterDialog {

    private View                                                          dialogView;

    /**
     * Holds the identifier last read from the input, starting from the caller's "snCode"; it is
     * reassigned on each reboot click.
     */
    private String                                                        snCodeStr = "";
    private TemplateData                                                  templateData;
    /**
     * ID of the most recent reboot request, written by the click handler and read by
     * RebootAsyncTask.showView to match the response against it.
     */
    private String                                                        cmdId;

    @Override
    public void showAlterDialog(final Activity context, final String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_deviceconfig_query, 0);
        formDialog.setTitle("PON端口重启");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText paramuserInfoET = (EditText) dialogView
            .findViewById(R.id.itms_deviceconfig_paramuserInfo$value_query);

        final Spinner paramuserInfoTypeSP = (Spinner) dialogView
            .findViewById(R.id.itms_deviceconfig_paramuserInfoType$value_query);

        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");//获取SN
            // When no "snCode" key was passed, dataMap.get returns null and the input is left
            // blank.
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        // Keys are the codes sent as UserInfoType, and the text is what the spinner shows. The
        // logical SN code "2" comes first, matching the SN placed in the text field above.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        new SpinnerCreater<String>(context, paramuserInfoTypeSP, paramuserInfoTypeList);

        formDialog.setPositiveButton("重启", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                snCodeStr = paramuserInfoET.getText().toString();
                // An empty entry sends nothing, and the warning gets a listener that calls
                // formDialog.show() again so the form comes back for re-entry.
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            formDialog.show();
                        }
                    });
                } else {

                    // A new UUID is made per click and overwrites cmdId, so showView compares
                    // against the ID of the latest request.
                    cmdId = UUID.randomUUID().toString();
                    templateData = new TemplateData();
                    // Raw cast: the spinner items are the KeyValue objects built above, so
                    // getKey() yields a code such as "2" for logical SN.
                    templateData.putString("UserInfoType", (String) ((KeyValue) paramuserInfoTypeSP.getSelectedItem()).getKey());
                    templateData.putString("UserInfo", paramuserInfoET.getText().toString());
                    templateData.putString("CmdID", cmdId);
                    templateData.putString("CmdType", "CX_01");
                    templateData.putString("ClientType", "3");
                    RebootAsyncTask task = new RebootAsyncTask(context, templateData);
                    task.execute();
                    return;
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

    private class RebootAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        /**
         * Stores activity in the inherited field that showView uses for its dialogs, and keeps the
         * request for service().
         */
        public RebootAsyncTask(Activity activity, TemplateData templateData) {

            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            proDialog.setLoadingName("系统正在重启PON端口...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // There are three outcomes. A non-empty fault code shows a generic failure string
            // resource. Otherwise, status "0" with a matching cmdId is success, and any other
            // status or a mismatched ID shows failure with the server's "message" appended.
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                        DialogUtil.displayWarning(activity, "系统提示", "PON端口重启成功！", false, null);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                            "PON端口重启失败！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示",
                        "PON端口重启失败！" + resultResponse.getHashMap().get("message"), false, null);

                }
            } else {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);

            }

        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Runs off the UI thread and sends the request under the session user's login name;
            // the response parsed by ItmsCommonParser is what showView receives.
            BaseWsResponse response = new WsCaller<ItmsCommonParser>(templateData, Session.currUserVO.loginName,
                new ItmsCommonParser()).invoke("itms_reboot");

            return response;
        }

    }

}
