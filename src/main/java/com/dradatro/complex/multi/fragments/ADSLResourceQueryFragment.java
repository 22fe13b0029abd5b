/*
 * Runs a broadband resource query from a form with an account field, an account-type spinner and a
 * local-network spinner. A new/old resource radio group is also part of the form but stays hidden.
 * onCreateView inflates the layout, and initView wires the widgets and installs listeners that
 * keep the chosen spinner positions in fields. The query button checks those fields, builds a
 * TemplateData request and runs QueryCustAsyncTask: its service method calls the web service, and
 * its showView hands the parsed VO to the update override. The last successful VO is kept in
 * adslResourceVO, and onStart fills it back into the result table when the fragment starts again.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.ADSLResParser;
import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带资源查询
 * 
 */
public class ADSLResourceQueryFragment extends Fragment {

    private Activity context;

    private EditText edt_usrAccount;

    private Spinner sp_accountType;

    private Spinner sp_nativeNetCode;

    private Button bt_query;

    private RadioGroup rg_resType;

    /**
     * Codes taken from the left side of each "code=name" entry, in the same order as the spinner's
     * names, so a spinner position indexes this list directly.
     */
    private List<String> accountTypes;

    /**
     * Local-network values, matched by position to the display entries of the nativeNet array
     * shown in the spinner.
     */
    private String[] netIds;

    private TableLayout tl_result;

    /**
     * Selected position in accountTypes, or -1 when nothing is selected; the query button refuses
     * -1.
     */
    private int accountType;

    /**
     * Selected position in netIds, or -1 when none is selected or the session network was not
     * found.
     */
    private int netId;

    /**
     * "0" requests new resources and "1" old ones; this value is sent as IF_NEW.
     */
    private String resType;

    /**
     * Last non-null query result; it outlives a view rebuild so onStart can show it again.
     */
    private ADSLResourceVO adslResourceVO;

    @Override
    public void onStart() {
        super.onStart();
        // Stays null until a query returns data, so the table remains hidden after initView on a
        // first start.
        if (adslResourceVO != null) {
            tl_result.setVisibility(View.VISIBLE);
            FormsUtils.BackfillForms(adslResourceVO, tl_result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.complex_frag_adsl_resource_query, null);
        // The inflater's context must be an Activity, or this cast throws.
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }

    private void initView(View content) {
        edt_usrAccount = (EditText) content.findViewById(R.id.complex_adslres$edt_userAcct);
        sp_accountType = (Spinner) content.findViewById(R.id.complex_adslres$sp_accountType);
        sp_nativeNetCode = (Spinner) content.findViewById(R.id.complex_adslres$sp_nativeNetCode);
        rg_resType = (RadioGroup) content.findViewById(R.id.complex_adslres$group_resflag);
        bt_query = (Button) content.findViewById(R.id.complex_adslres$bt_query);
        tl_result = (TableLayout) content.findViewById(R.id.complex_adslres$detail_tl_container);
        // The result table stays hidden until a result is available.
        tl_result.setVisibility(View.GONE);
        accountType = -1;
        netId = -1;
        resType = "0";

        accountTypes = new ArrayList<String>();
        List<String> typeNames = new ArrayList<String>();
        for (String type : context.getResources().getStringArray(R.array.adsl_res_account_type)) {
            // An entry "A=B" adds A to accountTypes and B to typeNames; an entry without "=" makes
            // index [1] throw ArrayIndexOutOfBoundsException.
            accountTypes.add(type.split("=")[0]);
            typeNames.add(type.split("=")[1]);
        }
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                typeNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_accountType.setAdapter(typeAdapter);
        sp_accountType.setPrompt("请选择号码类型");
        // Starts on the position of the code "ADSL"; indexOf returns -1 if the array has no such
        // code.
        accountType = accountType == -1 ? accountTypes.indexOf("ADSL") : accountType;
        sp_accountType.setSelection(accountType);
        sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position indexes accountTypes because the adapter lists typeNames in the
                // same order.
                accountType = arg2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                accountType = -1;
            }
        });

        ArrayAdapter<String> nativeCodeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.nativeNet));
        nativeCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_nativeNetCode.setAdapter(nativeCodeAdapter);
        sp_nativeNetCode.setPrompt("请选择本地网");
        // The loop below selects the position whose value equals the session user's network; if
        // several match, the last one wins, and if none match, netId stays -1 and the query is
        // refused.
        String naticeNetId = Session.currUserVO.nativeNetId;
        netIds = context.getResources().getStringArray(R.array.nativeNetValue);
        if (netId > -1) {
            sp_nativeNetCode.setSelection(netId);
        }
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                sp_nativeNetCode.setSelection(i);
                netId = i;
            }
        }
        sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Overwrites the session-derived default as soon as the user (or the spinner)
                // reports a selection.
                netId = arg2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                netId = -1;
            }
        });

        /** 新旧资源选择隐藏，默认新资源 **/
        content.findViewById(R.id.complex_adslres$tr_resflag).setVisibility(View.GONE);
        // With both radio rows hidden, the user cannot change the group, so resType keeps the "0"
        // set above.
        content.findViewById(R.id.complex_adslres$tr_resflag_sel).setVisibility(View.GONE);
        rg_resType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id instead of the checkedId argument; an id outside
                // the two cases leaves resType unchanged.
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

        bt_query.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The query runs only if the account is non-empty, both spinner positions are set
                // and resType is non-empty; otherwise the warning below is shown.
                if (!"".equals(edt_usrAccount.getText().toString()) && netId != -1 && accountType != -1
                        && !"".equals(resType)) {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_ALLResource");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", edt_usrAccount.getText().toString());
                    // Converts the spinner position into the network value; this relies on
                    // nativeNet and nativeNetValue lining up by position.
                    templateData.putString("AreaCode", netIds[netId]);
                    // The operator is the login name with a prefix, so login "u01" is sent as
                    // "Android-u01".
                    templateData.putString("operatorID", "Android-" + Session.currUserVO.loginName);
                    templateData.putString("IF_NEW", resType);
                    templateData.putString("BUSI_TYPE", accountTypes.get(accountType));
                    // An anonymous subclass overrides the no-op update; showView calls it only
                    // when the response has no fault and ResponseStatus is "0".
                    new QueryCustAsyncTask(context, templateData) {

                        @Override
                        public void update(ADSLResourceVO vo) {
                            // A null VO shows "no data" and leaves the previously stored result
                            // and table as they were.
                            if (vo == null) {
                                DialogUtil.displayWarn(context, "暂无数据", null);
                            } else {
                                // Stored before filling the table so that onStart can repeat the
                                // fill later.
                                adslResourceVO = vo;
                                tl_result.setVisibility(View.VISIBLE);
                                FormsUtils.BackfillForms(vo, tl_result);
                            }

                        }
                    }.execute();
                } else {
                    DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！", false, null);
                }

            }
        });

    }

    /**
     * Sends the prepared request on the CommonBaseAsyTask flow: service builds and invokes the
     * call, and showView turns the response into a dialog or an update call.
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
            // Sets the inherited activity field, which showView uses for dialogs and resources.
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Relabels the inherited proDialog after the superclass pre-execute step has run.
            proDialog.setLoadingName("系统正在查询宽带资源信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // There are three outcomes: an empty fault code with status "0" calls update, an empty
            // fault code with any other status shows the server message, and a non-empty fault
            // code shows a generic failure string.
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
                    // The VO stored by ADSLResParser under "adslResVO" may be null; update deals
                    // with that case.
                    ADSLResourceVO adslResourceVO = (ADSLResourceVO) resultResponse.getHashMap().get("adslResVO");
                    update(adslResourceVO);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"),
                            false, null);
                }
            } else {
                int message = R.string.tip_cust_detail_fail_message;

                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The caller is given the request template, the login name and the parser that turns
            // the reply into an ADSLResourceVO; the interface name passed to invoke matches the
            // IfID set in the request.
            WsCaller<ADSLResourceVO> wsCaller = new WsCaller<ADSLResourceVO>(templateData, Session.currUserVO.loginName,
                    new ADSLResParser());
            BaseWsResponse responseTmp = wsCaller.invoke("QRY_ALLResource");
            return responseTmp;
        }

        /**
         * Does nothing here; the fragment supplies the real handling in its anonymous subclass.
         */
        public void update(ADSLResourceVO vo) {

        }
    }
}
