/*
 * Looks up customer information by account and shows it in a table. init wires three widgets. An
 * area spinner fills nativeCode, a query-type spinner hides the area rows for the type with key
 * "1", and a button checks the input, builds a TemplateData request and starts QueryCustAsyncTask.
 * The task calls the "crm_queryCustInfo" service through WsCaller. Its showView reports faults or
 * passes the parsed CustInfoVO to update, which the button's anonymous subclasses override to
 * store it in custInfoVO and fill tl_container. onStart redraws that table from custInfoVO, so a
 * returning fragment shows the last result.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 用户信息
 * </pre>
 */
public class CustQueryFragment extends Fragment {

    private Activity       context;
    private Spinner        queryTypeSP;
    private EditText       userAcctET;
    private TableRow       titleTR;
    private TableRow       valueTR;
    private Spinner        areaCodeSP;
    private Button         bt_query;
    private TableLayout    tl_container;

    /**
     * Read from userAcctET on each button press; showView resets it to "" once a response arrives,
     * whatever its outcome.
     */
    private String         userAcct     = "";
    /**
     * Last customer found; null until a query succeeds, and onStart hides tl_container while it is
     * null.
     */
    private CustInfoVO     custInfoVO;
    private TemplateData   templateData;
    /**
     * Initial index for areaCodeSP; init selects it before attaching the selection listener.
     */
    private int            pos          = 0;
    /**
     * Area code sent with the request, taken from R.array.nativeNetValue at the position the area
     * spinner reports; while it is "" and the area spinner is visible, the button refuses to
     * query.
     */
    private String         nativeCode   = "";

    /**
     * Runs each time the fragment starts, after onCreateView has found tl_container, so it can
     * restore the table from the cached custInfoVO and keep it hidden while no query has
     * succeeded.
     */
    @Override
    public void onStart() {
        super.onStart();
        tl_container.setVisibility(custInfoVO == null ? View.GONE : View.VISIBLE);
        FormsUtils.BackfillForms(custInfoVO, tl_container);
    }

    /**
     * Inflates the layout without a parent and takes the hosting Activity from the inflater's
     * context; init must run here, before onStart touches tl_container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.complex_frag_custinfo_query, null);
        context = (Activity) inflater.getContext();
        init(content);
        return content;
    }

    /**
     * Finds the widgets, then attaches the spinners' adapters and listeners and the button's click
     * handler; all later work happens in those callbacks.
     */
    private void init(View content) {
        queryTypeSP = (Spinner) content
                .findViewById(R.id.complex_cust_queryType$value_query);
        userAcctET = (EditText) content
                .findViewById(R.id.complex_cust_userAcct$value_query);
        titleTR = (TableRow) content.findViewById(R.id.complex_cust_areaCode$titleTR);
        valueTR = (TableRow) content.findViewById(R.id.complex_cust_areaCode$valueTR);
        areaCodeSP = (Spinner) content.findViewById(R.id.complex_cust_areaCode$value_query);
        bt_query = (Button) content.findViewById(R.id.complex_cust_areaCode$bt_query);
        tl_container = (TableLayout) content.findViewById(R.id.complex_cust$detail_tl_container);
        // Labels come from R.array.nativeNet while the listener reads codes from
        // R.array.nativeNetValue by the same index, so the two arrays must keep the same order and
        // the value array must be at least as long.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                        context.getResources().getStringArray(R.array.nativeNet));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaCodeSP.setAdapter(adapter);
        areaCodeSP.setPrompt("请选择本地网");
        areaCodeSP.setSelection(pos);
        areaCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0 , View arg1 , int arg2 , long arg3) {
                // arg2 is the adapter position, e.g. position 2 picks the third entry of
                // R.array.nativeNetValue.
                nativeCode =
                        context.getResources().getStringArray(
                                R.array.nativeNetValue)[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Each KeyValue pairs the code sent as "queryType" with a label; the order of adds sets
        // the spinner order, so key "3" comes first.
        List<KeyValue<String, String>> queryTypeList = new ArrayList<KeyValue<String, String>>();
        queryTypeList.add(new KeyValue<String, String>("3", "ADSL:宽带账号"));
        queryTypeList.add(new KeyValue<String, String>("2", "ADSL:电话号码"));
        queryTypeList.add(new KeyValue<String, String>("1", "CDMA"));
        new SpinnerCreater<>(context, queryTypeSP, queryTypeList);
        queryTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent , View v ,
                    int position , long id) {
                // Uses the key of the selected KeyValue rather than the position; key "1" hides
                // both area rows and the spinner, which later makes onClick skip the area check
                // and send an empty areaCode.
                String selected = ((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey();
                if ("1".equals(selected)) {
                    titleTR.setVisibility(View.GONE);
                    valueTR.setVisibility(View.GONE);
                    areaCodeSP.setVisibility(View.GONE);
                }else {
                    titleTR.setVisibility(View.VISIBLE);
                    valueTR.setVisibility(View.VISIBLE);
                    areaCodeSP.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area spinner's visibility, set by the query type listener, decides which
                // validation path runs.
                userAcct = userAcctET.getText().toString();
                String earaCode = "";
                if (areaCodeSP.getVisibility() == View.VISIBLE) {
                    earaCode = nativeCode;
                    // An empty nativeCode is checked before the account, so only one warning
                    // appears per press.
                    if (TextUtils.isEmpty(earaCode)) {
                        DialogUtil.displayWarning(context, "系统信息", "请选择本地网！",false, null);
                    } else if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！",false, null);
                    } else {
                        // A fresh TemplateData for each request; IfID, IfType, areaCode, queryType
                        // and UserAcct are the values handed to WsCaller.
                        templateData = new TemplateData();
                        templateData.putString("IfID", "QRY_CustInfoForAndroid");
                        templateData.putString("IfType", "1");
                        templateData.putString("areaCode",earaCode);
                        templateData.putString("queryType",((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey());
                        templateData.putString("UserAcct", userAcct);
                        // The anonymous subclass overrides update so a successful result is cached
                        // in custInfoVO and shown; the base update does nothing.
                        new QueryCustAsyncTask(context, templateData) {
                            @Override
                            public void update(CustInfoVO vo) {
                                tl_container.setVisibility(View.VISIBLE);
                                custInfoVO = vo;
                                FormsUtils.BackfillForms(vo, tl_container);
                            }
                        }.execute();
                    }
                } else {
                    // A hidden area spinner (query type "1") means only the account is required,
                    // and earaCode stays "", so areaCode is sent empty.
                    if (TextUtils.isEmpty(userAcct)) {
                        DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！",false, null);
                    } else {
                        templateData = new TemplateData();
                        templateData.putString("IfID", "QRY_CustInfoForAndroid");
                        templateData.putString("IfType", "1");
                        templateData.putString("areaCode",earaCode);
                        templateData.putString("queryType",((KeyValue<String, String>) queryTypeSP.getSelectedItem()).getKey());
                        templateData.putString("UserAcct", userAcct);
                        new QueryCustAsyncTask(context, templateData) {
                            @Override
                            public void update(CustInfoVO vo) {
                                tl_container.setVisibility(View.VISIBLE);
                                custInfoVO = vo;
                                FormsUtils.BackfillForms(vo, tl_container);
                            }
                        }.execute();
                    }
                }
            }

        });
    }

    /**
     * Customer lookup task; callers override update to receive the result.
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        /**
         * Stores the Activity in the inherited activity field, which showView uses for its dialogs
         * and resource strings.
         */
        public QueryCustAsyncTask(Activity activity , TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询用户信息...");
        }

        /**
         * Calls the "crm_queryCustInfo" operation with the request and the logged-in user's
         * loginName, letting GetCustInfoParser build the response; Session.currUserVO must be set.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = null;
            response =
                    new WsCaller<>(templateData, Session.currUserVO.loginName,
                            new GetCustInfoParser()).invoke("crm_queryCustInfo");
            return response;
        }

        /**
         * Checks a non-empty fault code first, then a "status" of "0" with a non-null
         * "custInfoVO", and only then calls update; every other case shows a warning that appends
         * the response's "message".
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Cleared whatever the outcome, so the next press reads the text box again.
            userAcct = "";
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // Here "0" marks success: status "0" with a CustInfoVO goes to update, while any
                // other status, such as "1", gives the 查询失败 warning.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    custInfoVO =
                            (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                    if (custInfoVO != null) {
                        update(custInfoVO);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "当前没有用户信息！"
                                        + resultResponse.getHashMap().get("message"),false,null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示",
                            "查询失败！"
                                    + resultResponse.getHashMap().get("message"),false,null);
                }
            }
        }
        
        /**
         * Hook called only from showView with a non-null result; empty here, so a task that does
         * not override it stores custInfoVO in showView but draws nothing.
         */
        public void update(CustInfoVO vo) {
        }
    }
}
