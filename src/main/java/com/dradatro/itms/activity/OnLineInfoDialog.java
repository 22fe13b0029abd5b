/*
 * Shows a query form for a terminal's online status and sends the query to the `itms_devOnline`
 * web service through an inner `CommonBaseAsyTask` subclass. `showAlterDialog` builds two
 * spinners, one for the identifier type and one for the local network. It optionally pre-fills the
 * identifier from `dataMap`. When the user clicks query, it validates the input and packs it into
 * a `TemplateData` with a fresh UUID command id. The task's `showView` accepts the reply only when
 * its `cmdId` equals the id last stored in the outer field, so the dialog and the task share that
 * field.
 */
package com.dradatro.itms.activity;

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
import com.dradatro.itms.bo.NativeNetConf;
import com.dradatro.itms.service.OnlineInfoParser;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 终端在线信息查询对话框
 */
public class OnLineInfoDialog implements IAlterDialog {

    private TemplateData templateData;
    private View dialogView;
    /**
     * Set to a new UUID on every valid click and read by `showView` to match the reply; a later
     * click replaces it, so a reply to an earlier query no longer matches.
     */
    private String cmdId;
    /**
     * Holds the pre-filled `snCode` from `dataMap`, then is overwritten with the edit text's
     * content on each query click.
     */
    private String snCodeStr = "";

    /**
     * `loginName` is not read here; the web call takes the login name from `Session.currUserVO`
     * instead.
     */
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog;    //查询对话框

        formDialog = new CustomDialog(context, R.layout.itms_onlineinfo_query, 0);
        formDialog.setTitle("终端在线信息查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_onlineinfo_paramuserInfo$value_query);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_onlineinfo_searchType$value_query);//查询类型
        final Spinner nativeNetSP = (Spinner) dialogView.findViewById(R.id.itms_onlineinfo_areaCode$value_query);//本地网

        if (dataMap != null) {
            // If `dataMap` has no `snCode` key, `snCodeStr` becomes null and the edit text keeps
            // its layout default.
            snCodeStr = dataMap.get("snCode");
            if (snCodeStr != null) {
                paramuserInfoET.setText(snCodeStr);
            }
        }

        // The keys are the codes sent to the server: "0" is handled specially as a device serial
        // query, and every other key is passed through as `UserInfoType`.
        List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("0", "设备序列号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList); // 终端标识号

        List<KeyValue<String, String>> nativeListButOne = null;
        // The current user's local network id is looked up in the `nativeNetKey` string array; the
        // matching position `i` is then used as an index into `NativeNetConf.nativeNetList`.
        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                // 这两个本地网之间可以切换
                if (naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A") ||
                        naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")) {
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
                    // For the two-network pair, the user's own network is listed first and the
                    // other second; for example, a match at index 13 gives entries 13 then 5.
                    if (i == 5) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        break;
                    } else if (i == 13) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        break;
                    }
                }
                // 这四个本地网之间可以切换
                else if (naticeNetId.equals("2C92830F6E08F23802A204C36525FADD") ||
                        naticeNetId.equals("19F5FE870749492F0BCBA876668D657C") ||
                        naticeNetId.equals("19E07C308A74947187F70C809DC772BB") ||
                        naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")) {
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
                    // For the four-network group, the user's own entry comes first, followed by
                    // the other three; for example, a match at index 9 gives entries 9, 8, 1, 7.
                    if (i == 8) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    } else if (i == 9) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    } else if (i == 1) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        break;
                    } else if (i == 7) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(7));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(1));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(9));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(8));
                        break;
                    }
                } else {
                    // Any other matched network limits the spinner to that single entry, so the
                    // user cannot switch networks.
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
                    nativeListButOne.add(NativeNetConf.nativeNetList.get(i));
                    break;
                }
            }
        }
        // When no array entry matched, `nativeListButOne` is still null and the full network list
        // is offered.
        final List<KeyValue<String, String>> nativeNetList = nativeListButOne == null ? NativeNetConf.nativeNetList : nativeListButOne; //本地网信息
        new SpinnerCreater<KeyValue<String, String>>(context, nativeNetSP, nativeNetList); //可切换本地网

        formDialog.setPositiveButton("查询", new View.OnClickListener() {
            public void onClick(View v) {

                // Set before any validation return, so it is false on every path through this
                // click.
                formDialog.close = false;

                snCodeStr = paramuserInfoET.getText().toString();

                if (TextUtils.isEmpty(snCodeStr)) {
                    DialogUtil.displayWarning(context, "系统信息", "查询信息不能为空！", false, null);
                    return;
                }

                // An empty key on the selected network item is rejected before any request is
                // built.
                String cityCode = ((KeyValue<String, String>) nativeNetSP.getSelectedItem()).getKey();
                //本地网为空时，进行提示
                if (TextUtils.isEmpty(cityCode)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择本地网！", false, null);
                    return;
                }

                templateData = new TemplateData();
                String typeCode = ((KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem()).getKey();
                // Type "0" sends a device serial query: `SearchType` "2", the input in `DevSN` and
                // `UserInfoType` fixed to "2". Any other type, for example "3" with input `abc`,
                // gives `SearchType` "1", `UserName` `abc`, an empty `DevSN` and `UserInfoType`
                // "3".
                if ("0".equalsIgnoreCase(typeCode)) {
                    templateData.putString("SearchType", "2");
                    templateData.putString("DevSN", snCodeStr);
                    templateData.putString("UserInfoType", "2");
                    templateData.putString("UserName", "");
                } else {
                    templateData.putString("SearchType", "1");
                    templateData.putString("UserName", snCodeStr);
                    templateData.putString("DevSN", "");
                    templateData.putString("UserInfoType", typeCode);
                }
                // Stored in the outer field before the task starts, so `showView` can compare it
                // with the `cmdId` echoed in the reply.
                cmdId = UUID.randomUUID().toString();
                templateData.putString("CmdID", cmdId);
                templateData.putString("CmdType", "CX_01");
                templateData.putString("ClientType", "5");
                templateData.putString("CityId", cityCode);
                new RebootAsyncTask(context, templateData).execute();
            }
        });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        formDialog.show();
    }

    /**
     * 查询终端在线状态
     */
    private class RebootAsyncTask extends CommonBaseAsyTask {

        /**
         * A per-task reference to the request data, so the outer field can be replaced by a later
         * click without changing what this task sends.
         */
        private TemplateData templateData;

        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Relabels the inherited progress dialog after the base class setup has run.
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code takes precedence over the response map and shows a fixed
            // resource message.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                String messageStr = activity.getResources().getString(R.string.tip_cust_detail_fail_message);
                DialogUtil.displayWarning(activity, "系统信息", messageStr, false, null);
            } else if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // A reply with status "0" but a different `cmdId` is reported as a failure, using
                // the server's message.
                if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                    String online = (String) resultResponse.getHashMap().get("OnLineStatus");
                    // `OnLineStatus` "1" means online and "-1" means not managed; any other value
                    // shows the server's `message` text.
                    if ("1".equalsIgnoreCase(online)) {
                        DialogUtil.displayWarning(activity, "系统提示", "在线状态：该终端在线", false, null);
                    } else if ("-1".equalsIgnoreCase(online)) {
                        DialogUtil.displayWarning(activity, "系统提示", "在线状态：终端未被管理到", false, null);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "" + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request is built from the task's own `TemplateData`, the session login name and
            // an `OnlineInfoParser`, which produces the map that `showView` reads.
            WsCaller<TemplateData> call = new WsCaller<TemplateData>(
                    templateData, Session.currUserVO.loginName, new OnlineInfoParser());
            BaseWsResponse response = call.invoke("itms_devOnline");
            return response;
        }
    }

}
