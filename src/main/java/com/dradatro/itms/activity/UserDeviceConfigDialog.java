/*
 * Shows a query dialog where the user types an identifier and picks what kind it is, then calls
 * the itms_queryDeviceConfig web service in the background and opens UserDeviceConfigActivity with
 * the results. showAlterDialog builds the form, pre-fills it from the "snCode" entry of dataMap
 * and, when the query button is pressed, checks the input, builds a TemplateData request and
 * starts DeviceConfigAsyncTask. The task's service method makes the call through WsCaller with
 * QueryDeviceConfigParser. Its showView method then picks one of three outcomes: a fault code,
 * status "0", or any other status. On success the parsed value objects are stored in this object's
 * fields and then passed on as Intent extras.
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
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.itms.service.QueryDeviceConfigParser;
import com.dradatro.itms.vo.DeviceConfigVO;
import com.dradatro.itms.vo.IPTVVO;
import com.dradatro.itms.vo.InternetVO;
import com.dradatro.itms.vo.LineVO;
import com.dradatro.itms.vo.VOIPVO;
import com.dradatro.itms.vo.VoiceServiceVO;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class UserDeviceConfigDialog implements IAlterDialog {

    /**
     * Holds the last identifier. It is set from dataMap when the dialog opens and overwritten from
     * the text field on each query click.
     */
    private String                 snCodeStr = "";
    private View                   dialogView;
    private TemplateData           templateData;

    /**
     * These fields are filled by showView from the response map and forwarded to
     * UserDeviceConfigActivity. They stay set after the activity starts.
     */
    private DeviceConfigVO         deviceConfigVO;
    private IPTVVO                 iPTVVO;
    private InternetVO             internetVO;
    private VOIPVO                 vOIPVO;
    private java.util.List<LineVO> lines;
    private VoiceServiceVO         voiceServiceVO;

    @Override
    public void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap) {

        final Activity activity = context;
        final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_deviceconfig_query, 0);
        formDialog.setTitle(activity.getString(R.string.queryDeviceConfig));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText paramuserInfoET = (EditText) dialogView
            .findViewById(R.id.itms_deviceconfig_paramuserInfo$value_query);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView
            .findViewById(R.id.itms_deviceconfig_paramuserInfoType$value_query);

        // dataMap may be null. If it has no "snCode" key, snCodeStr becomes null and the text
        // field keeps its layout default.
        if (null != dataMap) {
            snCodeStr = dataMap.get("snCode");
            if (null != snCodeStr) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        // Each key is what gets sent as UserInfoType, and each value is the label shown in the
        // spinner. The order of the adds sets the spinner order, so the logical SN entry comes
        // first.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        // The created object is not kept; the call is made only for its effect on
        // paramuserInfoTypeSP.
        new SpinnerCreater<String>(activity, paramuserInfoTypeSP, paramuserInfoTypeList);
        formDialog.setPositiveButton(activity.getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                snCodeStr = paramuserInfoET.getText().toString();

                // TextUtils.isEmpty treats null and "" alike. Confirming the warning calls
                // formDialog.show() again, so the user is returned to the form to retry.
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(activity, "系统信息", "用户信息不能为空！",
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                formDialog.show();
                            }
                        });
                } else {
                    // Each click builds a fresh TemplateData that replaces the field. CmdID is a
                    // random UUID, so every request carries a distinct id.
                    templateData = new TemplateData();
                    templateData.putString("CmdID",
                        UUID.randomUUID().toString());

                    templateData.putString("CmdType", "CX_01");
                    templateData.putString("ClientType", "3");
                    // The cast relies on the spinner holding the KeyValue items from
                    // paramuserInfoTypeList. For example, choosing the IPTV label sends "3".
                    templateData
                        .putString(
                            "UserInfoType",
                            ((KeyValue<String, String>) paramuserInfoTypeSP
                                .getSelectedItem()).getKey());
                    // UserInfo is read from the text field again, so it matches the snCodeStr
                    // checked above.
                    templateData.putString("UserInfo", paramuserInfoET
                        .getText().toString());
                    // The web call runs in the task's service method, and the outcome is handled
                    // in showView.
                    new DeviceConfigAsyncTask(activity, templateData)
                        .execute();
                }
            }
        });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do nothing
            }
        });

        formDialog.show();

    }

    private class DeviceConfigAsyncTask extends CommonBaseAsyTask {
        /**
         * This is the request built in onClick. It shadows the outer templateData field, which
         * refers to the same object.
         */
        private TemplateData templateData;

        public DeviceConfigAsyncTask(Activity activity,
                                     TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            // Sets the label of the inherited progress dialog shown while the call runs.
            super.onPreExecute();
            proDialog.setLoadingName("系统正在获取配置信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Logs the end time, which pairs with the start time logged in service.
            SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
            Logger.info("结束查询时间：", formatter.format(new Date()) + "");
            // A non-empty fault code is checked before status, so a fault wins even if the map
            // also has status "0". The warning has a null confirm listener.
            if (null != resultResponse.getFaultCode()
                && !"".equals(resultResponse.getFaultCode())) {
                int msg_cust_detail_fail_title = R.string.tip_cust_detail_fail_message;
                View.OnClickListener mOnConfirmListener = null;

                DialogUtil
                    .displayWarning(
                        activity,
                        "系统信息",
                        activity.getResources().getString(
                            msg_cust_detail_fail_title)
                            + "连接超时",
                        false, mOnConfirmListener);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Status "0" is success here. Six objects are read from the response map by key
                // and cast to their types. A missing key gives a null extra rather than an error.
                deviceConfigVO = (DeviceConfigVO) resultResponse.getHashMap()
                    .get("deviceConfigVO");
                iPTVVO = (IPTVVO) resultResponse.getHashMap().get("iPTVVO");
                internetVO = (InternetVO) resultResponse.getHashMap()
                    .get("internetVO");
                vOIPVO = (VOIPVO) resultResponse.getHashMap().get("vOIPVO");
                // This is an unchecked cast of the stored list to List<LineVO>.
                lines = (java.util.List<LineVO>) resultResponse.getHashMap()
                    .get("lines");
                voiceServiceVO = (VoiceServiceVO) resultResponse.getHashMap()
                    .get("voiceServiceVO");

                Intent intent = new Intent(activity,
                    UserDeviceConfigActivity.class);
                intent.putExtra("deviceConfigVO", deviceConfigVO);
                intent.putExtra("iPTVVO", iPTVVO);
                intent.putExtra("internetVO", internetVO);
                intent.putExtra("vOIPVO", vOIPVO);
                // The cast to Serializable is needed because putExtra has no List overload. It
                // requires the list in the map to be serializable at runtime, for example an
                // ArrayList.
                intent.putExtra("lines", (Serializable) lines);
                intent.putExtra("voiceServiceVO", voiceServiceVO);
                activity.startActivity(intent);
            } else {
                // Any status other than "0" appends the map's "message" value to the failure text.
                // A missing message appears as "null".
                DialogUtil.displayWarning(activity, "系统提示", "获取用户设备配置信息失败！"
                    + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        /** 请求服务类 */
        @Override
        protected BaseWsResponse service(String... params) {
            // Runs on the background thread and logs the start time before the call.
            SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
            Logger.info("开始查询时间：", formatter.format(new Date()) + "");
            // The login name comes from Session.currUserVO, not from the loginName passed to
            // showAlterDialog. QueryDeviceConfigParser supplies the map entries that showView
            // reads.
            WsCaller wsCaller = new WsCaller(templateData,
                Session.currUserVO.loginName, new QueryDeviceConfigParser());
            BaseWsResponse response = wsCaller
                .invoke("itms_queryDeviceConfig");
            return response;
        }
    }

}
