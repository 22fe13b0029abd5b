/*
 * Looks up line data by service number and area and shows it in a table, with a second path that
 * first finds the linked account from the customer service. init selects the user's own area in
 * the area spinner, fills the specialty spinner and wires two clicks. The query button sends
 * AreaCode, SpecialtyCode and ClogCode to QueryLineAsyncTask, while tv_search sends the last
 * submitted number as a customer query to QueryCustAsyncTask. On success that task reads the
 * customer's account and chains a line query with SpecialtyCode "1". QueryLineAsyncTask fills
 * tl_container and lineInfoVO, which onStart uses to redraw the table.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.service.GetLineInfoParser;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.complex.vo.LineInfoVO;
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
 *    desc   : 线路
 * </pre>
 */
public class LineQueryFragment extends Fragment {

    private Activity       context;
    private Spinner        speciatyIdSP;
    private EditText       clogCodeET;
    private Spinner        areaCodeSP;
    private Button         bt_query;
    private TableLayout    tl_container;
    private TextView       tv_search;

    /**
     * Number last submitted with the query button; a successful line query resets it to "", and
     * tv_search uses this value rather than the current text box.
     */
    private String         clogCode     = "";
    private String         specialtyCode = "";
    /**
     * Last line result; null until QueryLineAsyncTask gets status "1", and onStart keeps
     * tl_container hidden while it is null.
     */
    private LineInfoVO     lineInfoVO;
    private TemplateData   templateData;
    /**
     * Area code from R.array.complex_line_nativeNetValue at the spinner's position; both tasks
     * read it when building requests.
     */
    private String         nativeCode   = "";
    /**
     * Index of the user's area in R.array.nativeNetKey, computed in init; stays 0 when no key
     * matches.
     */
    private int            pos          = 0;

    /**
     * Redraws the table from the cached lineInfoVO whenever the fragment starts, after
     * onCreateView has found tl_container.
     */
    @Override
    public void onStart() {
        super.onStart();
        tl_container.setVisibility(lineInfoVO == null ? View.GONE : View.VISIBLE);
        FormsUtils.BackfillForms(lineInfoVO, tl_container);
    }

    /**
     * Widgets must be found before init, because init attaches adapters and listeners to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.complex_frag_lineinfo_query, null);
        context = (FragmentActivity) inflater.getContext();
        getUIComponent(content);
        init();
        return content;
    }

    private void getUIComponent(View view) {
        speciatyIdSP = (Spinner) view.findViewById(R.id.complex_line_specialty$value_query);
        clogCodeET = (EditText) view.findViewById(R.id.complex_line_clogCode$value_query);
        areaCodeSP = (Spinner) view.findViewById(R.id.complex_line_areaCode$value_query);
        bt_query = (Button) view.findViewById(R.id.complex_line_areaCode$bt_query);
        tl_container = (TableLayout) view.findViewById(R.id.complex_line$detail_tl_container);
        tv_search = (TextView) view.findViewById(R.id.complex_line$tv_search);
    }

    /**
     * Needs Session.currUserVO with a non-null nativeNetId, since equals is called on it.
     */
    private void init() {
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        String naticeNetId = Session.currUserVO.nativeNetId;
        // The loop does not stop at a match, so if a key repeats, the last index wins; e.g. a
        // single match at index 4 gives pos 4.
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                pos = i;
            }
        }
        // Labels come from R.array.nativeNet, pos from R.array.nativeNetKey and codes from
        // R.array.complex_line_nativeNetValue, so the three arrays must line up by index.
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
                nativeCode =
                        context.getResources().getStringArray(
                                R.array.complex_line_nativeNetValue)[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Keys are the codes sent as SpecialtyCode, and several labels share one key: the second
        // and third entries both send "0", and the last two both send "2".
        List<KeyValue<String, String>> speciatyIdList = new ArrayList<KeyValue<String, String>>();
        speciatyIdList.add(new KeyValue<String, String>("1", "天翼宽带有线"));
        speciatyIdList.add(new KeyValue<String, String>("0", "固定电话"));
        speciatyIdList.add(new KeyValue<String, String>("0", "公用电话"));
        speciatyIdList.add(new KeyValue<String, String>("2", "网络视讯(IPTV)"));
        speciatyIdList.add(new KeyValue<String, String>("2", "E家电话"));
        new SpinnerCreater<>(context, speciatyIdSP, speciatyIdList);

        bt_query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored in the field so tv_search can reuse it later.
                clogCode = clogCodeET.getText().toString();
                if (TextUtils.isEmpty(clogCode))
                    DialogUtil.displayWarning(context, "系统信息", "业务号码不能为空", false, null);
                else {
                    // Only the key of the selected KeyValue is sent, not its label.
                    specialtyCode = ((KeyValue<String, String>) speciatyIdSP.getSelectedItem()).getKey();
                    templateData = new TemplateData();
                    // Uses "AreaCode" with a capital A, unlike the "areaCode" key of the customer
                    // request below.
                    templateData.putString("AreaCode", nativeCode);
                    templateData.putString("SpecialtyCode", specialtyCode);
                    templateData.putString("ClogCode", clogCode);
                    new QueryLineAsyncTask(context, templateData).execute();
                }

            }
        });

        // Finds the account bound to the last submitted number, and QueryCustAsyncTask then chains
        // a line query for it; clogCode is empty if nothing was submitted or if a line query has
        // just succeeded.
        tv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userNativeCode = nativeCode;
                // Pads a three-character area code with a leading zero, e.g. "123" becomes "0123";
                // codes of any other length pass unchanged.
                if (nativeCode.length() == 3)
                    userNativeCode = "0" + nativeCode;
                TemplateData templateData = new TemplateData();
                templateData.putString("IfID", "QRY_CustInfoForAndroid");
                templateData.putString("IfType", "1");
                templateData.putString("areaCode", userNativeCode);
                // queryType "2" is the key labelled ADSL:电话号码 in the customer query list.
                templateData.putString("queryType", "2");
                templateData.putString("UserAcct", clogCode);
                new QueryCustAsyncTask(context, templateData).execute();
            }
        });
    }

    /**
     * 查询线路信息
     */
    private class QueryLineAsyncTask extends CommonBaseAsyTask {
        /**
         * Request built by the caller; service sends it as given.
         */
        private TemplateData templateData;

        /**
         * activity is the inherited field that showView uses for dialogs and resource strings.
         */
        public QueryLineAsyncTask(Activity activity , TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        /**
         * Calls "rim_queryResource" as the logged-in user, with GetLineInfoParser building the
         * response.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = null;
            response =
                    new WsCaller<>(templateData, Session.currUserVO.loginName, new GetLineInfoParser()).invoke("rim_queryResource");
            return response;
        }

        /**
         * Checks a non-empty fault code first, then "status"; only status "1" with a non-null
         * "lineInfoVO" shows the table, and other cases warn with the response's "message"
         * appended.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            int message = R.string.tip_cust_detail_fail_message;
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // Success here is "1", whereas the customer task below treats "0" as success.
                if ("1".equals(resultResponse.getHashMap().get("status"))) {
                    lineInfoVO =
                            (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
                    if (lineInfoVO != null) {
                        tl_container.setVisibility(View.VISIBLE);
                        FormsUtils.BackfillForms(lineInfoVO, tl_container);
                        // Cleared only on success, so after a failed or empty result the number is
                        // kept for tv_search.
                        clogCode = "";
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "当前没有线路信息！"
                                        + resultResponse.getHashMap().get("message"),
                                false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示",
                            "查询失败！"
                                    + resultResponse.getHashMap().get("message"),
                            false, null);
                }
            }
        }
    }

    /**
     * 查询用户信息
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        /**
         * Same shape as QueryLineAsyncTask; showView replaces templateData when it chains a
         * follow-up line query.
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

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = null;
            response =
                    new WsCaller<>(templateData, Session.currUserVO.loginName,
                            new GetCustInfoParser()).invoke("crm_queryCustInfo");
            return response;
        }

        /**
         * On status "0", reads the customer's account; a non-empty account starts a new line
         * query, while a missing result or an empty account gives the same warning.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    CustInfoVO custInfoVO =
                            (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                    if (custInfoVO != null) {
                        String newClogCode = custInfoVO.getUserAcct();
                        if (!TextUtils.isEmpty(newClogCode)) {
                            // The follow-up request uses nativeCode without the zero padding added
                            // for the customer query, e.g. customer areaCode "0123" but line
                            // AreaCode "123"; SpecialtyCode "1" is the key of the first specialty
                            // entry.
                            templateData = new TemplateData();
                            templateData.putString("AreaCode", nativeCode);
                            templateData.putString("SpecialtyCode", "1");
                            templateData.putString("ClogCode", newClogCode);
                            new QueryLineAsyncTask(activity, templateData).execute();
                        } else {
                            DialogUtil.displayWarning(activity, "系统提示",
                                    "未查询到绑定宽带账号！"
                                            + resultResponse.getHashMap().get("message"),false,null);
                        }
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "未查询到绑定宽带账号！"
                                        + resultResponse.getHashMap().get("message"),false,null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示",
                            "查询失败！"
                                    + resultResponse.getHashMap().get("message"),false,null);
                }
            }
        }
    }
}
