/*
 * Collects an identifier type and value in a dialog and requests PON port activation. The type is
 * one of five keys in a spinner, and the value is prefilled from dataMap's snCode. Each activation
 * click builds a TemplateData with UserInfoType, UserInfo, a fresh UUID as CmdID, CmdType CX_01
 * and ClientType 3, then runs RebootAsyncTask against the itms_reboot service with
 * ItmsCommonParser. The cmdId field is shared with that inner task: success is reported only when
 * there is no fault code, status is "0" and the returned cmdId equals the one generated by the
 * latest click.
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

public class PONActivationDialog implements IAlterDialog {
    private View dialogView;
    private TemplateData templateData;
    /**
     * Id of the most recent activation request. showView compares the response's cmdId against
     * this value.
     */
    private String cmdId ;
    private String snCodeStr = "";

    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_deviceconfig_query, 0);
        formDialog.setTitle("PON端口激活");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_deviceconfig_paramuserInfo$value_query);//SN号
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_deviceconfig_paramuserInfoType$value_query);//SN号类型
        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }
        // The key, not the label, is sent as UserInfoType, so a selection of "VOIP认证帐号" sends "5".
        // The list order sets the display order.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("2","逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1","用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3","IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4","VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5","VOIP认证帐号"));
        new SpinnerCreater<String>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
        
        formDialog.setPositiveButton("激活", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snCodeStr = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(snCodeStr)) {
                    // The warning's button handler shows formDialog again, so the user returns to
                    // the form after an empty submit.
                    DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！", false,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    formDialog.show();
                                }
                            });
                }else {
                    // 生成cmdId
                    cmdId = UUID.randomUUID().toString();
                    // A new TemplateData is built per click. The running task keeps its own
                    // reference, so a later click does not change a request already sent.
                    templateData = new TemplateData();
                    // Assumes the spinner items are the KeyValue objects above; a different
                    // adapter item type would fail this cast.
                    templateData.putString("UserInfoType", ((KeyValue<String, String>)paramuserInfoTypeSP.getSelectedItem()).getKey());  //SN类型
                    templateData.putString("UserInfo", paramuserInfoET.getText().toString());
                    templateData.putString("CmdID", cmdId);
                    templateData.putString("CmdType", "CX_01"); //CX_01-PON端口激活
                    templateData.putString("ClientType", "3"); //客户端类型
                    new RebootAsyncTask(context, templateData).execute();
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

    /**
     * PON端口激活异步任务
     */
    private class RebootAsyncTask extends CommonBaseAsyTask {
        /**
         * Request data for this one call, separate from the dialog's field of the same name.
         */
        private TemplateData templateData;

        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs after the base setup in super.onPreExecute and only changes the loading text.
            proDialog.setLoadingName("系统正在激活PON端口...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Any non-empty fault code shows a generic failure string from resources and ignores
            // the response map.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else if ("0".equals((resultResponse.getHashMap().get("status")))) {
                // A "0" status with a different cmdId is still treated as failure, so a response
                // to an earlier click never reports success for the latest one.
                if (PONActivationDialog.this.cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                    DialogUtil.displayWarning(activity, "系统提示", "PON端口激活成功！", false, null);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "PON端口激活失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "PON端口激活失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Called under the current session user's login name, with the request data built by
            // the dialog.
            BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new ItmsCommonParser())
                    .invoke("itms_reboot");
            return response;
        }
    }
}
