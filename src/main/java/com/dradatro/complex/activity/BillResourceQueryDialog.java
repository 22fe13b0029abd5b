/*
 * Shows a work-order resource query form inside a CustomDialog and runs the query in the
 * background. The user enters an account, picks an account type from a "code=name" string-array
 * resource, picks a local network area, and picks a new or old resource flag. Listeners keep the
 * fields accountType, nativeCode and resType in step with those widgets. When Query is pressed
 * with a filled account and a chosen type, the fields are packed into a TemplateData and handed to
 * QueryCustAsyncTask. That task calls the QRY_ALLResource service through WsCaller with an
 * ADSLResParser, then either opens ADSLResShowActivity with the parsed ADSLResourceVO or shows a
 * warning.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.ADSLResParser;
import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillResourceQueryDialog implements IAlterDialog {
    private Activity context;
    private View dialogView;
    private EditText edt_usrAccount; // 号码
    private Spinner sp_accountType; // 号码类型
    /**
     * Holds the code half of each account-type entry, in the same order as the spinner's display
     * names, so a spinner position indexes it directly.
     */
    private List<String> accountTypes; // 号码类型编号
    /**
     * Selected spinner position, or -1 when nothing is selected; it is used as the index into
     * accountTypes when the request is built.
     */
    private int accountType;
    private Spinner sp_nativeNetCode; // 本地网
    /**
     * Written only by the area spinner's selection listener, and sent unvalidated as AreaCode.
     */
    protected String nativeCode; // 本地网编码

    private RadioGroup rg_resType;
    /**
     * "0" for new resources and "1" for old ones; it is sent as IF_NEW.
     */
    private String resType;

    /**
     * Rebuilt from scratch on every valid Query click and then handed to a new task.
     */
    private TemplateData templateData;

    @Override
    public void showAlterDialog(Activity context, final String actionID, HashMap<String, String> dataMap) {
        // 暂存上下文对象
        this.context = context;

        final CustomDialog formDialog = new CustomDialog(this.context, R.layout.complex_adsl_resource_query, 0);
        formDialog.setTitle("工单资源查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        edt_usrAccount = (EditText) dialogView.findViewById(R.id.complex_adslres$edt_userAcct);

        sp_accountType = (Spinner) dialogView.findViewById(R.id.complex_adslres$sp_accountType);
        sp_nativeNetCode = (Spinner) dialogView.findViewById(R.id.complex_adslres$sp_nativeNetCode);

        rg_resType = (RadioGroup) dialogView.findViewById(R.id.complex_adslres$group_resflag);

        // 初始化帐号类型
        accountType = -1;
        accountTypes = new ArrayList<String>();
        List<String> typeNames = new ArrayList<String>();
        // Each entry must contain "=": index 0 becomes the code and index 1 the shown name, so
        // "X=Y" adds X to accountTypes and Y to typeNames.
        for (String type : this.context.getResources().getStringArray(R.array.adsl_res_account_type)) {
            accountTypes.add(type.split("=")[0]);
            typeNames.add(type.split("=")[1]);
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this.context,
                android.R.layout.simple_spinner_item, typeNames);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_accountType.setAdapter(adapter2);
        sp_accountType.setPrompt("请选择号码类型");
        // Preselects the entry whose code is "ADSL"; accountType mirrors the selection so a query
        // works even if the user never touches this spinner.
        accountType = accountTypes.indexOf("ADSL");
        sp_accountType.setSelection(accountType);
        sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View parent, int position, long l) {
                // The position lines up with accountTypes because both lists were filled in the
                // same loop.
                accountType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Setting -1 makes the Query button reject the form.
                accountType = -1;
            }
        });

        // 初始化本地网
        final Contans contans = new Contans();
        ArrayAdapter<String> adapter3 = contans.initAreaCode(this.context);
        sp_nativeNetCode.setAdapter(adapter3);
        sp_nativeNetCode.setPrompt("请选择本地网");
        sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View parent, int position, long l) {
                // The same Contans instance that built the adapter maps the position back to an
                // area code.
                nativeCode = contans.getAreaCodeBySelectedIndex(BillResourceQueryDialog.this.context, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 初始化资源类型
        resType = "0";
        // resType starts as "0", so a query sent before any radio change uses the new-resource
        // flag.
        rg_resType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id; any id other than the two known buttons
                // leaves resType unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.complex_adslres$radio_newres:
                        resType = "0";
                        break;
                    case R.id.complex_adslres$radio_oldres:
                        resType = "1";
                        break;
                    default:
                        break;
                }
            }
        });

        // POSITIVE按钮
        formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account, type and resource flag are checked; nativeCode is not part of
                // this test.
                if (!"".equals(edt_usrAccount.getText().toString())
                        && accountType != -1 && !"".equals(resType)) {
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_ALLResource");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", edt_usrAccount.getText().toString());
                    templateData.putString("AreaCode", nativeCode);
                    // The operator is the current session login name with an "Android-" prefix.
                    templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
                    templateData.putString("IF_NEW", resType);
                    // Converts the selected position back into its type code for the service.
                    templateData.putString("BUSI_TYPE",accountTypes.get(accountType));

                    // Runs with no arguments, because service() reads only the TemplateData given
                    // to the constructor.
                    new QueryCustAsyncTask(BillResourceQueryDialog.this.context, templateData)
                            .execute();
                } else {
                    DialogUtil.displayWarning(BillResourceQueryDialog.this.context,
                            "系统信息",
                            "查询条件不完整！",
                            false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reopens the form after the warning so the user can complete
                                    // the missing fields.
                                    formDialog.show();
                                }
                            });
                }
            }
        });

        // NEGATIVE按钮
        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }

    /**
     * Runs the QRY_ALLResource call: service() produces the response, and showView() turns it into
     * the next screen or a warning. The activity and proDialog fields come from CommonBaseAsyTask.
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryCustAsyncTask(Activity activity, TemplateData td) {
            this.activity = activity;
            this.templateData = td;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets the loading text after the base class's pre-execute step has run.
            proDialog.setLoadingName("系统正在查询工单资源信息...");
        }

        /**
         * 业务方法调用后, 主线程调用的页面处理
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code means the call itself failed, so a generic string resource is
            // shown. Otherwise ResponseStatus "0" is the only success case.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
                    // The parser stores the result under "adslResVO", and it is forwarded under
                    // the same key for ADSLResShowActivity to read.
                    ADSLResourceVO adslResourceVO = (ADSLResourceVO) resultResponse.getHashMap().get("adslResVO");
                    Intent intent = new Intent(activity, ADSLResShowActivity.class);
                    intent.putExtra("adslResVO", adslResourceVO);
                    intent.putExtra("title", "工单资源");
                    activity.startActivity(intent);
                } else {
                    // Appends the service's "message" entry to the failure text; a missing entry
                    // appears as "null" through string concatenation.
                    DialogUtil.displayWarning(activity, "系统提示",
                            "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... arlg0) {
            // The operation name matches the IfID placed in the payload, and the session login
            // name is passed alongside it.
            BaseWsResponse resultResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new ADSLResParser())
                    .invoke("QRY_ALLResource");
            return resultResponse;
        }
    }
}
