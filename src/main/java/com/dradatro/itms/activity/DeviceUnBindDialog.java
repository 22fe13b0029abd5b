/*
 * Shows a dialog that releases a user account's device binding through two web service calls.
 * showAlterDialog builds the form: a spinner for the kind of user identifier, an account field or
 * a device-serial field depending on that choice, and a spinner of local networks narrowed by the
 * logged-in user's nativeNetId. On confirm, an account is sent straight to the itms_release
 * operation by RebootAsyncTask. A device serial first goes to itms_bindInfo through
 * QueryBindInfoAsyncTask, whose reply supplies the account that it then passes to RebootAsyncTask.
 * Both tasks read and replace the shared cmdId field, and a reply counts only when its cmdId
 * equals the one most recently sent.
 */
package com.dradatro.itms.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.dradatro.itms.service.DeviceBindInfoParser;
import com.dradatro.itms.service.OnlineInfoParser;
import com.dradatro.itms.vo.DeviceBindInfoVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DeviceUnBindDialog implements IAlterDialog {

    /**
     * Root view of the CustomDialog layout; every form widget below is looked up under it.
     */
    private View dialogView;

    @Override
    public void showAlterDialog(Activity context, String loginName,
            HashMap<String, String> dataMap) {
        String caption = "用户帐号解绑";
        final CustomDialog formDialog = new CustomDialog(context, R.layout.itms_deviceunbind_query, 0);
        formDialog.setTitle(caption);
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText paramuserInfoET = (EditText) dialogView.findViewById(R.id.itms_onlineinfo_paramuserInfo$value_query);
        final EditText paramdevSNET = (EditText) dialogView.findViewById(R.id.itms_onlineinfo_devSN$value_query);
        final TextView paramuserInfoTV = (TextView) dialogView.findViewById(R.id.itms_onlineinfo_paramuserInfo$title_query);
        final TextView devSNTV = (TextView) dialogView.findViewById(R.id.itms_onlineinfo_devSN$title_query);
        final Spinner paramuserInfoTypeSP = (Spinner) dialogView.findViewById(R.id.itms_onlineinfo_searchType$value_query);
        final Spinner nativeNetSP = (Spinner) dialogView.findViewById(R.id.itms_onlineinfo_areaCode$value_query);

        // dataMap may be null when the caller has nothing to prefill. A "snCode" entry is copied
        // into both the account field and the serial field, so it appears in whichever input the
        // type spinner leaves visible.
        if(dataMap != null){
            snCodeStr = dataMap.get("snCode");
            if(snCodeStr != null){
                paramuserInfoET.setText(snCodeStr);
                paramdevSNET.setText(snCodeStr);
            }
        }
        
        // Keys 1 to 5 are sent as UserInfoType. "DevSN" is never sent as a type; it routes the
        // confirm action through the bind-info lookup instead.
        final List<KeyValue<String, String>> paramuserInfoTypeList = new ArrayList<KeyValue<String, String>>();
        paramuserInfoTypeList.add(new KeyValue<String, String>("1", "用户宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("2", "逻辑SN号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("3", "IPTV宽带帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("4", "VOIP业务电话号码"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("5", "VOIP认证帐号"));
        paramuserInfoTypeList.add(new KeyValue<String, String>("DevSN", "设备序列号"));

        new SpinnerCreater<KeyValue<String, String>>(context, paramuserInfoTypeSP, paramuserInfoTypeList);
        
        // Initial state shows the account input and hides the serial input; onItemSelected below
        // swaps them whenever "DevSN" is picked or left.
        paramuserInfoTV.setVisibility(View.VISIBLE);
        paramuserInfoET.setVisibility(View.VISIBLE);
        devSNTV.setVisibility(View.GONE);
        paramdevSNET.setVisibility(View.GONE);

        paramuserInfoTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                // position indexes paramuserInfoTypeList directly, which relies on the spinner
                // showing that list in the same order.
                KeyValue<String, String> keyValue = paramuserInfoTypeList.get(position);
                String selectedStr = keyValue.getKey();
                
                if("DevSN".equals(selectedStr)){
                    paramuserInfoTV.setVisibility(View.GONE);
                    paramuserInfoET.setVisibility(View.GONE);
                    devSNTV.setVisibility(View.VISIBLE);
                    paramdevSNET.setVisibility(View.VISIBLE);
                } else {
                    paramuserInfoTV.setVisibility(View.VISIBLE);
                    paramuserInfoET.setVisibility(View.VISIBLE);
                    devSNTV.setVisibility(View.GONE);
                    paramdevSNET.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Scans nativeNetKey for the user's nativeNetId and uses the matching index i into
        // NativeNetConf.nativeNetList, so that array and that list must be in the same order.
        List nativeListButOne = null;
        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                // For these two ids the user may choose between two networks, with the own one
                // first: a match at index 5 gives entries 5 then 13, and a match at 13 gives 13
                // then 5.
                if (naticeNetId.equals("F57D887FAB5D33D68957FE73EB6EE08A")
                        || naticeNetId.equals("2569B85F2AB9444C105790739551CC1C")) {
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
                    if (i == 5) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        break;
                    } else if (i == 13) {
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(13));
                        nativeListButOne.add(NativeNetConf.nativeNetList.get(5));
                        break;
                    }
                } else if (naticeNetId.equals("19F5FE870749492F0BCBA876668D657C")
                        || naticeNetId.equals("2C92830F6E08F23802A204C36525FADD")
                        || naticeNetId.equals("19E07C308A74947187F70C809DC772BB")
                        || naticeNetId.equals("D0AD3A4B0DBC4845F7D0A9D3EA84BD90")) {

                    // For these four ids the choice spans entries 1, 7, 8 and 9, again with the
                    // matched index first; a match at index 9, for example, yields 9, 8, 1, 7.
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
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
                    // Only the user's own local network can be chosen
                    nativeListButOne = new ArrayList<KeyValue<String, String>>();
                    nativeListButOne.add(NativeNetConf.nativeNetList.get(i));
                    break;
                }
            }
        }
        
        // When no id matches, nativeListButOne stays null and every network in
        // NativeNetConf.nativeNetList is offered.
        final List nativeList = nativeListButOne != null?nativeListButOne
                :NativeNetConf.nativeNetList;
        new SpinnerCreater<KeyValue<String, String>>(context, nativeNetSP, nativeList);


        formDialog.setPositiveButton("解绑账号", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Set to false at the start of every confirm click, before any input check runs.
                formDialog.close = false;

                // Both selected items are cast back to KeyValue, so both spinners must be filled
                // with KeyValue lists, as they are above. An empty network key is rejected before
                // either path sends a request.
                KeyValue<String, String> itemKV = (KeyValue<String, String>) paramuserInfoTypeSP.getSelectedItem();
                String typeCode = itemKV.getKey();
                KeyValue<String, String> netKV = (KeyValue<String, String>) nativeNetSP.getSelectedItem();
                String cityCode = netKV.getKey();

                if(TextUtils.isEmpty(cityCode)){
                    DialogUtil.displayWarning(context, "系统信息", "请选择本地网！",
                            false, null);
                }else if("DevSN".equals(typeCode)){
                    // Serial path: devSNStr keeps the typed value; an empty value only shows a
                    // warning and sends nothing.
                    devSNStr = paramdevSNET.getText().toString();
                    if (TextUtils.isEmpty(devSNStr)) {
                        DialogUtil.displayWarning(context, "系统信息", "设备序列号不能为空！",
                                false, null);
                    } else {
                        // 先按设备序列号查询绑定信息，再由查到的帐号解绑
                        templateData = new TemplateData();
                        templateData.putString("DevSN", devSNStr);
                        templateData.putString("UserInfo", "");
                        templateData.putString("CityId", cityCode);
                        // Each request gets a fresh UUID. showView compares the reply's cmdId with
                        // this field, so once a newer request has been sent, a reply to an earlier
                        // one no longer matches.
                        cmdId = UUID.randomUUID().toString();
                        templateData.putString("CmdID", cmdId);
                        templateData.putString("CmdType", "CX_01"); // 命令类型
                        templateData.putString("ClientType", "5");
                        new QueryBindInfoAsyncTask(context, templateData, cityCode).execute();
                    }
                }else{
                    // Account path: the typed value and the chosen type key go straight to
                    // itms_release, with SearchType fixed at "1" and the network key as CityId.
                    snCodeStr = paramuserInfoET.getText().toString();
                    if (TextUtils.isEmpty(snCodeStr)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户信息不能为空！",
                                false, null);
                    } else {
                        templateData = new TemplateData();
                        templateData.putString("SearchType", "1");
                        templateData.putString("UserInfo", snCodeStr);
                        templateData.putString("UserInfoType", typeCode);
                        cmdId = UUID.randomUUID().toString();
                        templateData.putString("CmdID", cmdId);
                        templateData.putString("CmdType", "CX_01"); // 命令类型
                        templateData.putString("ClientType", "5");
                        templateData.putString("CityId", cityCode);
                        
                        new RebootAsyncTask(context, templateData).execute();
                    }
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
     * Shared by showAlterDialog and both tasks. cmdId holds the id of the last request sent, and
     * each task's own templateData field shadows this one.
     */
    private TemplateData templateData;
    private String cmdId;
    /**
     * Starts as the prefilled snCode, if any, and is replaced by the account field text on each
     * account-path confirm.
     */
    private String snCodeStr = "";
    private String devSNStr = "";
    
    /**
     * 查询设备信息
     * 
     */
    private class QueryBindInfoAsyncTask extends CommonBaseAsyTask {

        /**
         * Request fields for itms_bindInfo, plus the chosen network key, which the follow-up
         * release request reuses as CityId.
         */
        private TemplateData templateData;
        private String cityCode;

        public QueryBindInfoAsyncTask(Activity activity, TemplateData templateData, String cityCode) {
            // activity is inherited from CommonBaseAsyTask; warnings and the follow-up release
            // task are shown against it.
            this.activity = activity;
            this.templateData = templateData;
            this.cityCode = cityCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Three checks in turn: no fault code, status "0", and a cmdId equal to the last one
            // sent. Only then is the deviceBindInfoVO entry read; every other case shows a warning
            // carrying the reply's message, or a generic resource text.
            if (null == resultResponse.getFaultCode()
                    || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                        // The cast relies on DeviceBindInfoParser storing a DeviceBindInfoVO under
                        // this key for a status "0" reply.
                        DeviceBindInfoVO deviceBindInfoVO = (DeviceBindInfoVO)resultResponse.getHashMap().get("deviceBindInfoVO");
                        String userName = deviceBindInfoVO.getUserName();

                        if(!TextUtils.isEmpty(userName)){
                            // DeviceBindInfoParser has already split the reply's "|||"-joined
                            // UserName: userName is its second field, the broadband account.
                            String[] snArr = userName.split("\\|\\|\\|");
                            if(snArr != null && snArr.length > 0){
                                // The segment before the first "|||" becomes the account. For a
                                // userName of "a|||b", the release request is sent with UserInfo
                                // "a" and UserInfoType "1".
                                String SN = snArr[0];
                                if(!TextUtils.isEmpty(SN)){
                                    // Assigns the task's own templateData, which shadows the
                                    // dialog's field. cmdId gets a new UUID before RebootAsyncTask
                                    // starts, so the release reply is matched against the release
                                    // request rather than against this query.
                                    templateData = new TemplateData();
                                    templateData.putString("SearchType", "1");
                                    templateData.putString("UserInfo", SN);
                                    templateData.putString("UserInfoType", "1");
                                    cmdId = UUID.randomUUID().toString();
                                    templateData.putString("CmdID", cmdId);
                                    templateData.putString("CmdType", "CX_01"); // 命令类型
                                    templateData.putString("ClientType", "5");
                                    templateData.putString("CityId", cityCode);
                                    
                                    new RebootAsyncTask(activity, templateData).execute();
                                    
                                }else{
                                    DialogUtil.displayWarning(activity, "系统提示", "该设备信息没有对应的宽带账号！", false, null);
                                }
                            }
                        } else {
                            DialogUtil.displayWarning(activity, "系统提示", "该设备信息没有对应的宽带账号！", false, null);
                        }

                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "绑定设备信息查询失败！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "绑定设备信息查询失败！"
                            + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                // A non-empty fault code means the call itself failed, so a fixed resource text is
                // shown instead of the reply's message.
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the request with the current login name, has DeviceBindInfoParser read the
            // reply, and invokes operation itms_bindInfo.
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName,
                    new DeviceBindInfoParser());
            BaseWsResponse response = caller.invoke("itms_bindInfo");
            return response;
        }
    }
    
    /**
     * 解绑用户帐号
     * 
     */
    private class RebootAsyncTask extends CommonBaseAsyTask {

        /**
         * The request built by the caller: either the dialog's account path or the account found
         * by the serial lookup.
         */
        private TemplateData templateData;

        public RebootAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (null == resultResponse.getFaultCode()
                    || "".equals(resultResponse.getFaultCode())) {
                // Success needs an empty fault code, status "0" and a reply cmdId equal to the one
                // set for this release. A status "0" reply with any other cmdId is reported as a
                // failure, and the server message is appended in both cases.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    if (cmdId.equals(resultResponse.getHashMap().get("cmdId"))) {
                        DialogUtil.displayWarning(activity, "系统提示", "用户帐号解绑成功！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "用户帐号解绑失败！"
                                + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "用户帐号解绑失败！"
                            + resultResponse.getHashMap().get("message"), false, null);
                }
            } else {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Same invocation pattern as the lookup, but with OnlineInfoParser and operation
            // itms_release.
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName,
                    new OnlineInfoParser());
            BaseWsResponse response = caller.invoke("itms_release");
            return response;
        }
    }
}
