/*
 * Shows the free-resource query dialog: a business number field, an optional resource code field,
 * and spinners for local network, resource type and product type. The local network is preselected
 * from the caller's NativeName. Each spinner listener turns the shown label into a code in its own
 * field, and the query button checks that the number and all three codes are present before
 * sending them, with the login name, to res_queryRIMFreeResource through QueryAsyncTask. On a
 * successful, non-empty result the selections are written into the caller's dataMap, which goes to
 * ResInfoList with the list and the business number; other outcomes show a warning.
 */
package com.dradatro.reschange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.reschange.service.GetResInfoParser;
import com.dradatro.reschange.vo.ResInfoVO;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResQueryDialog implements IAlterDialog {

    /**
     * Values captured for the request. clogCodeStr comes from the text field or from dataMap; the
     * other three come only from the spinner listeners, so they stay null until a selection is
     * reported.
     */
    private String clogCodeStr, areaCodeStr, productCodeStr, resTypeStr;
    private TemplateData templateData;
    /**
     * The caller's own dataMap object, kept so the chosen codes can be added to it after a
     * successful query and passed on to ResInfoList.
     */
    private HashMap<String, String> map;

    /**
     * Each map goes from the label shown in its spinner to the code that is sent; all three are
     * built from string arrays split at '='.
     */
    private Map<String, String> areaCodeMap = null;
    private Map<String, String> resTypeMap = null;
    private Map<String, String> productCodeMap = null;

    private EditText clogCodeET, resCodeET;

    private Spinner areaCodeSP, resTypeSP, productCodeSP;

    private View dialogView;

    public void showAlterDialog(Activity context, String loginName, final HashMap<String, String> dataMap) {
        final Activity activity = context;

        // 弹出对话框、获取view
        final CustomDialog formDialog = new CustomDialog(activity, R.layout.res_query, 0);

        formDialog.setTitle("空闲资源查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        clogCodeET = (EditText) dialogView.findViewById(R.id.res_clogCode_query);
        resCodeET = (EditText) dialogView.findViewById(R.id.res_resCode_query);
        areaCodeSP = (Spinner) dialogView.findViewById(R.id.res_area_query);
        resTypeSP = (Spinner) dialogView.findViewById(R.id.res_resType_query);
        productCodeSP = (Spinner) dialogView.findViewById(R.id.res_productCode_query);

        // A caller-supplied clogCode prefills the business number field. Without dataMap the field
        // starts empty and map stays null.
        if (dataMap != null) {
            this.map = dataMap;
            this.clogCodeStr = dataMap.get("clogCode");
            if (this.clogCodeStr != null) {
                this.clogCodeET.setText(this.clogCodeStr);
            }
        }

        // 本地网查询条件下拉框--默认
        final String nativeNetId = Session.currUserVO.nativeNetId;

        // 根据本地网名称判断默认选中的本地网
        final String naticeName = dataMap.get("NativeName");
        areaCodeMap = MapUtils.array2map(R.array.res_area, "=");

        // This loop finds the spinner position to preselect: the place of the entry whose name
        // (the map's key, shown in the spinner) is the native name. i stays 0, the first item,
        // when no entry matches or the name is missing.
        Iterator<Map.Entry<String, String>> entries = areaCodeMap.entrySet().iterator();
        int i = 0;

        Map.Entry<String, String> entry;
        String key, name;
        while (entries.hasNext()) {
            entry = entries.next();
            key = entry.getKey().toString();
            name = entry.getValue().toString();
            if (key.equals(naticeName)) {
                // Worked example: with keys in the order X, Y, Z and NativeName Y, the copied key
                // list gives index 1. The index matches the spinner only while SpinnerCreater
                // lists the keys in the map's own iteration order.
                i = new ArrayList<String>(areaCodeMap.keySet()).indexOf(key);
                break;
            }
        }

        SpinnerCreater sc1 = new SpinnerCreater(activity, areaCodeSP, areaCodeMap, true);
        areaCodeSP = sc1.onCreat();
        // areaCodeStr is not set here; it is filled when the spinner reports this selection to the
        // listener added next.
        areaCodeSP.setSelection(i);

        areaCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                areaCodeStr = areaCodeMap.get((String) areaCodeSP.getItemAtPosition(arg2));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // 资源类型
        resTypeMap = MapUtils.array2map(R.array.res_resType, "=");
        SpinnerCreater sc2 = new SpinnerCreater(activity, resTypeSP, resTypeMap, true);
        resTypeSP = sc2.onCreat();
        resTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                resTypeStr = resTypeMap.get((String) resTypeSP.getItemAtPosition(arg2));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 产品类型
        productCodeMap = MapUtils.array2map(R.array.res_productCode, "=");
        SpinnerCreater sc3 = new SpinnerCreater(activity, productCodeSP, productCodeMap, true);
        productCodeSP = sc3.onCreat();
        productCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                productCodeStr = productCodeMap.get((String) productCodeSP.getItemAtPosition(arg2));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 按钮
        formDialog.setPositiveButton("查询空闲资源", new View.OnClickListener() {

            public void onClick(View view) {
                formDialog.close = false;

                clogCodeStr = clogCodeET.getText().toString();
                // The checks run in a fixed order: business number, local network, resource type,
                // product type. The first missing value shows its warning and returns before any
                // request is built.
                if (TextUtils.isEmpty(clogCodeStr)) {
                    DialogUtil.displayWarning(activity, "系统信息", "业务号码不能为空！", false, null);
                    return;
                }

                if (TextUtils.isEmpty(areaCodeStr)) {
                    DialogUtil.displayWarning(activity, "系统信息", "请选择本地网！", false, null);
                    return;
                }

                // The resource code is optional, so an empty string is sent as ResCode when the
                // field is blank.
                String resCodeStr = resCodeET.getText().toString();

                if (TextUtils.isEmpty(resTypeStr)) {
                    DialogUtil.displayWarning(activity, "系统信息", "请选择资源类型！", false, null);
                    return;
                } else if (TextUtils.isEmpty(productCodeStr)) {
                    DialogUtil.displayWarning(activity, "系统信息", "请选择产品类型！", false, null);
                    return;
                }

                // 请求后台
                templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("ClogCode", clogCodeStr);
                templateData.putString("ResCode", resCodeStr);
                templateData.putString("AreaCode", areaCodeStr);
                templateData.putString("ProductCode", productCodeStr);
                templateData.putString("ResType", resTypeStr);

                // The task keeps its own reference to this TemplateData, and the next click
                // assigns a new object to the field, so a query already started is not changed by
                // later edits.
                QueryAsyncTask at = new QueryAsyncTask(activity, templateData);
                at.execute();
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    /**
     * Follows the same flow as the progress query, but service calls res_queryRIMFreeResource with
     * GetResInfoParser, and showView also requires a non-empty resInfoList before it opens
     * ResInfoList.
     */
    private class QueryAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryAsyncTask(Activity activity, TemplateData mData) {
            this.activity = activity;
            this.templateData = mData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String faultCode = resultResponse.getFaultCode();
            // A non-empty fault code takes precedence over status and shows the fixed
            // tip_cust_detail_fail_message text.
            if (faultCode != null && !"".equals(faultCode)) {
                int messageId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(messageId), false, null);
            } else {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    ArrayList<ResInfoVO> list = (ArrayList<ResInfoVO>) resultResponse.getHashMap().get("resInfoList");

                    // A null or empty list under status "0" is treated as no matching resource,
                    // and the server message is appended to that notice.
                    if (list != null && list.size() > 0) {
                        // 把选择条件存入dataMap
                        map.put("areaCode", areaCodeStr);
                        map.put("productCode", productCodeStr);
                        map.put("clogCode", clogCodeStr);

                        map.put("ResType", resTypeStr);

                        Intent enterIntent = new Intent(activity, ResInfoList.class);
                        Bundle bundle = new Bundle();
                        // The list, the business number and the updated map travel together in the
                        // "bundle" extra of the intent.
                        bundle.putSerializable("resInfoList", list);

                        bundle.putString("clogCode", clogCodeStr);
                        bundle.putSerializable("dataMap", map);

                        enterIntent.putExtra("bundle", bundle);
                        activity.startActivity(enterIntent);

                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前资源信息不存在！"
                          + resultResponse.getHashMap().get("message"), false, null);
                    }
                } else {
                    // 查询出错提示
                    DialogUtil.displayWarning(activity, "系统提示", "查询资源信息失败！"
                      + resultResponse.getHashMap().get("message"), false, null);
                }

            }
        }

        @Override
        protected BaseWsResponse service(String... str) {

            WsCaller<GetResInfoParser> wscaller = new WsCaller<GetResInfoParser>(this.templateData,
              Session.currUserVO.loginName, new GetResInfoParser());
            // The service name chooses the backend operation, and GetResInfoParser fills the
            // response map that showView reads for status, resInfoList and message.
            BaseWsResponse resultResponse = wscaller.invoke("res_queryRIMFreeResource");
            return resultResponse;
        }

    }

}
