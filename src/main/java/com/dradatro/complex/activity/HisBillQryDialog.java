/*
 * Collects a history bill query in a custom dialog and runs it against the common_BillHisInfoQuery
 * service. showAlterDialog fills a local-network spinner and a query-type spinner and prefills the
 * query value from dataMap. The query button sends the login name, network code, query type and
 * query value through QueryHisBillListAsyncTask. The task's showView opens HisBillListShowActivity
 * with the results, or warns when nothing is found or the call fails. userAcct and nativeCode are
 * instance fields written by the dialog's listeners and read when the query is built.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.service.GetCusFaultBillParser;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HisBillQryDialog implements IAlterDialog {

    private String userAcct = "";
    private Spinner nativeNet = null;
    private Spinner typeSP = null;
    /**
     * Code of the chosen local network, taken from nativeNetKey. It keeps its initial value until
     * the spinner's selection listener has run.
     */
    private String nativeCode = "";
    private View dialogView;

    public void showAlterDialog(final Activity context, String loginName,
            HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_his_bill_query, 0);
        formDialog.setTitle(context.getString(R.string.complex_accountInfo));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        nativeNet = (Spinner) dialogView.findViewById(R.id.complex_nativeNet);

        // Spinner labels come from the nativeNet array and network codes from nativeNetKey,
        // matched by index. Both arrays must list the networks in the same order; for example, the
        // third label selects the third key.
        ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.nativeNet));
        specialAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nativeNet.setAdapter(specialAdapter);
        nativeNet.setPrompt("请选择本地网");
        nativeNet
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent,
                            View view, int position, long id) {
                        nativeCode = context.getResources().getStringArray(
                                R.array.nativeNetKey)[position];
                    }

                    public void onNothingSelected(AdapterView<?> parent) {}
                });
        
        typeSP = (Spinner) dialogView.findViewById(R.id.complex_his_bill_query_type);
        
        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String,String>>();
        // Each entry pairs the key sent as QueryType with the label shown: key 2 for a service
        // number, key 1 for a bill number.
        KeyValue<String, String> type1=new KeyValue<String, String>("2","业务号码");
        KeyValue<String, String> type2=new KeyValue<String, String>("1","工单编号");
        typeList.add(type1);
        typeList.add(type2);
        
        new SpinnerCreater<KeyValue<String,String>>(context, typeSP, typeList);
        
        
        
        final EditText userAcctET = (EditText) dialogView.findViewById(R.id.complex_his_bill_query_value$value);
        // dataMap may be null. When it holds a userAcct, that value is stored in the field and
        // shown as the starting query value.
        if (dataMap != null) {
            this.userAcct = dataMap.get("userAcct");
            if (this.userAcct != null) {
                userAcctET.setText(this.userAcct);
            }
        }

        // 查询
        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {

            public void onClick(View v) {
                userAcct = userAcctET.getText().toString();
                // An empty value shows a warning whose button reopens the form dialog, so a value
                // can still be entered.
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "查询值不能为空！", false,
                            new View.OnClickListener() {

                                public void onClick(View v) {
                                    formDialog.show();
                                }
                            });
                }
                else {
                	// The selected KeyValue's key, 1 or 2, becomes QueryType. nativeCode and the
                	// typed value are read at click time, not when the dialog opens.
                	String type = ((KeyValue<String, String>)typeSP.getSelectedItem()).getKey();
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("NativeNetId", nativeCode);
                    templateData.putString("QueryType", type);
                    templateData.putString("QueryValue", userAcct);
                    new QueryHisBillListAsyncTask(context, templateData).execute();
                }
            }
        });
        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            public void onClick(View v) {}
        });
        formDialog.show();
    }

    private class QueryHisBillListAsyncTask extends CommonBaseAsyTask {

        /**
         * Request built by the dialog. service sends it, and showView reads QueryValue back from
         * it to pass on to the list screen.
         */
        private TemplateData templateData;

        public QueryHisBillListAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        public void showView(BaseWsResponse responsea) {
            @SuppressWarnings("unchecked")
            Page<CusFaultBillVO> result = (Page<CusFaultBillVO>) responsea.getHashMap().get(
                "page");
            // Success needs a page object with result code "0". A missing page or any other code
            // falls through to the failure warning, which adds the page's result text only when a
            // page exists.
            if (result != null && "0".equals(result.getResultCode())) {
                // A successful query with a total count of 0 shows a no-history warning instead of
                // opening the list.
                if (result.getTotalCount() > 0) {
                    ArrayList<CusFaultBillVO> cusFaultBillList=(ArrayList<CusFaultBillVO>)result
                        .getResult(); 
                     Intent intent = new Intent(activity,
                    HisBillListShowActivity.class);
                    intent.putExtra("cusFaultBillList", cusFaultBillList);
                    // HisBillListShowActivity reads these extras by the same keys,
                    // cusFaultBillList and queryValue.
                    intent.putExtra("queryValue", templateData.get("QueryValue"));
                    activity.startActivity(intent);
                }
                else {
                    DialogUtil.displayWarning(activity, "系统提示","没有历史工单信息！"+ result.getResults(),
                    false, null);
                }
            }
            else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                        + (result == null ? "" : result
                                .getResults()), false, null);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected BaseWsResponse service(String... params) {
            @SuppressWarnings("rawtypes")
            BaseWsResponse responsea = new WsCaller(templateData, Session.currUserVO.loginName,
                    new GetCusFaultBillParser()).invoke("common_BillHisInfoQuery");

            return responsea;
        }

    }

}
