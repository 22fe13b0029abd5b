/*
 * Shows a dialog for looking up a device's super password. The user enters an identifier, picks an
 * identifier type and a local network, and the positive button builds a TemplateData request that
 * RebootAsyncTask sends to the "itms_call" service in the background. The task then shows the
 * returned password or a failure message. The cmdId field is shared between the click handler and
 * the task: showView accepts a password only when the response's "cmdId" equals the id generated
 * for the latest click. snCodeStr is prefilled from dataMap's "snCode" entry and is overwritten
 * from the text field on every click.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.dradatro.itms.bo.NativeNetConf;
import com.dradatro.itms.service.SuperPasswordParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SuperPasswordDialog implements IAlterDialog {

    /**
     * Id of the most recent request, regenerated on every click, so a response carrying an earlier
     * id is reported as a failure.
     */
    private String      cmdId;
    private View        dialogView;
    private TemplateData     templateData;
    /**
     * Starts empty, may be set from dataMap, and is replaced by the edited text each time the
     * query button is pressed.
     */
    private String      snCodeStr = "";


    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_superpassord_query, Gravity.NO_GRAVITY);
        formDialog.setTitle("超级密码查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_superpassword_paramuserInfo$value_query);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_superpassword_paramuserInfoType$value_query);
        final Spinner nativeNetSP = (Spinner) dialogView.findViewById(R.id.itms_superpassword_areaCode$value_query);

        // dataMap is optional, and only a non-null "snCode" value prefills the field.
        if (dataMap != null) {
            snCodeStr = dataMap.get("snCode");
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        // 绑定查询类型序号列
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        // The keys are the type codes that become UserInfoType in the request, except key "0",
        // which the click handler treats separately.
        paramuserInfoTypeList.add(new KeyValue<String, String>("0", "设备序列号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList);

        // 按当前用户的本地网限定可选的本地网列表
        List nativeListButOne = null;
        // The user's network id is looked up in R.array.nativeNetKey, and the matching position i
        // is reused as an index into NativeNetConf.nativeNetList, so both lists must keep the same
        // order. For example, a match at i = 8 on one of the four-id group gives entries 8, 9, 1,
        // 7 and 16, with the user's own entry first so the spinner starts on it.
        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                // For this two-id group, a match at 5 or 13 puts that entry first, followed by the
                // other one of the pair and entry 16.
                if (naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A")
                        || naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")) {
                    nativeListButOne = new ArrayList<KeyValue>();
                    if (i == 5) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    } else if (i == 13) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    }
                } else if (naticeNetId.equals("2C92830F6E08F23802A204C36525FADD")
                        || naticeNetId.equals("19F5FE870749492F0BCBA876668D657C")
                        || naticeNetId.equals("19E07C308A74947187F70C809DC772BB")
                        || naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")) {
                    nativeListButOne = new ArrayList<KeyValue>();
                    if (i == 8) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    } else if (i == 9) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    } else if (i == 1) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    } else if (i == 7) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                        break;
                    }
                } else {
                    // Any other matched id gets just its own entry followed by entry 16, and the
                    // loop stops.
                    nativeListButOne = new ArrayList<KeyValue>();
                    nativeListButOne.add(NativeNetConf.nativeNetList.get(i));
                    nativeListButOne.add(NativeNetConf.nativeNetList.get(16));
                    break;
                }
            }
        }
        // When no id matched, the list stays null and the spinner offers every network.
        List nativeList = (nativeListButOne != null) ? nativeListButOne : NativeNetConf.nativeNetList;
        new SpinnerCreater<KeyValue>(context, nativeNetSP, nativeList);

        formDialog.setPositiveButton("查询密码", new View.OnClickListener() {
            public void onClick(View view) {
                // This is set on every click, before validation runs and before any warning or
                // request is made.
                formDialog.close = false;
                snCodeStr = paramuserInfoET.getText().toString();
                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息", "查询信息不能为空！", false, null);
                } else {
                    // The city code is the key of the selected network entry, and an empty key is
                    // rejected with a warning.
                    String cityCode = (String) ((KeyValue) nativeNetSP.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(cityCode)) {
                        DialogUtil.displayWarning(context, "系统信息", "请选择本地网！", false, null);
                    } else {
                        templateData = new TemplateData();

                        String typeCode = (String) ((KeyValue) paramuserInfoTypeSP.getSelectedItem()).getKey();
                        // Type "0" sends SearchType "2" with the text as DevSN and UserInfoType
                        // forced to "2". Every other type sends SearchType "1", the text as
                        // UserName, an empty DevSN and the chosen code as UserInfoType. For
                        // example, type "3" with text "abc" gives SearchType 1, UserName abc and
                        // UserInfoType 3.
                        if ("0".equalsIgnoreCase(typeCode)) {
                            templateData.putString("SearchType", "2");//SearchType 1-用户宽带账号 2-设备序列号
                            templateData.putString("DevSN", snCodeStr);
                            templateData.putString("UserInfoType", "2");
                        } else {
                            templateData.putString("SearchType", "1");
                            templateData.putString("UserName", snCodeStr);
                            templateData.putString("DevSN", "");
                            templateData.putString("UserInfoType", typeCode);
                        }
                        // A fresh UUID is generated per query and kept in the field so that
                        // showView can match the response to this request.
                        cmdId = UUID.randomUUID().toString();
                        templateData.putString("CmdID", cmdId);
                        templateData.putString("CmdType", "CX_01");
                        templateData.putString("ClientType", "5");
                        templateData.putString("CityId", cityCode);
                        new RebootAsyncTask(context, templateData).execute();
                    }
                }
            }
        });
        // The cancel listener does nothing itself, so closing the dialog is left to CustomDialog.
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        formDialog.show();
    }


    /**
     * Background task that sends one request and reports its outcome in dialogs on the activity it
     * was given.
     */
    private class RebootAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        /**
         * The loading label is set after the base class's own pre-execute step has run.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        /**
         * The checks run in this order. A non-empty fault code shows a generic message from
         * resources and stops. Otherwise, status "0" together with a matching cmdId and a
         * non-empty devPwd shows the password. Every other case shows a failure message with the
         * server's "message" entry appended.
         */
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
                return;
            }
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String devPwd = (String) resultResponse.getHashMap().get("devPwd");

                if (cmdId.equals(resultResponse.getHashMap().get("cmdId")) && !TextUtils.isEmpty(devPwd)) {
                    DialogUtil.displayWarning(activity, "系统提示", "查询结果：密码是" + devPwd, false, null);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "密码查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "密码查询失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        /**
         * The request is sent under the current user's login name and the reply is parsed by
         * SuperPasswordParser. The params argument is not used.
         */
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> service = new WsCaller<TemplateData>(this.templateData,
                    Session.currUserVO.loginName, new SuperPasswordParser());
            BaseWsResponse response = service.invoke("itms_call");
            return response;
        }
    }
}
