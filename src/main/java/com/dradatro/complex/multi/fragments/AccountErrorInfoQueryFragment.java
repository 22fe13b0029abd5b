/*
 * Looks up the error records for a user account within a chosen local network. initView preselects
 * the session user's network in a spinner whose listener keeps the chosen network code in
 * nativeCode. On a button press it checks the account and network and sends a QRY_AccessInfo
 * request through QueryAccountErrorInfoAsyncTask. When the reply holds a non-empty list, the task
 * opens AccountErrorInfoShowActivity with that list and also copies it into
 * accountErrorInfoVOList, the list behind the on-screen ListView adapter.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.AccountErrorInfoAdapter;
import com.dradatro.complex.activity.AccountErrorInfoShowActivity;
import com.dradatro.complex.service.GetAccountErrorInfoParser;
import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上网错误信息查询
 * 
 */
public class AccountErrorInfoQueryFragment extends Fragment {

    private Spinner areaCodeSP;

    private EditText edt_userAcct;

    private Button bt_userAcct;

    private ListView lv_result;

    /**
     * Stays empty until the spinner listener reports a position; the click handler refuses an
     * empty value.
     */
    private String nativeCode = "";

    /**
     * Read from the field on each click and cleared again in showView, whatever the outcome.
     */
    private String userAcct = "";

    private Activity context;

    /**
     * The same list object is handed to the adapter, so results are applied by changing its
     * contents and never by replacing it.
     */
    private List<AccountErrorInfoVO> accountErrorInfoVOList;

    private AccountErrorInfoAdapter adapter;

    /**
     * Spinner position of the session user's network; it stays 0 if no key matches.
     */
    private int pos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.complex_frag_account_errorinfo_query, null);
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }

    private void initView(View content) {
        areaCodeSP = (Spinner) content.findViewById(R.id.complex_nativeNet);
        edt_userAcct = (EditText) content.findViewById(R.id.complex_account_userAcct$value_query);
        bt_userAcct = (Button) content.findViewById(R.id.complex_account$bt_userAcct);
        lv_result = (ListView) content.findViewById(R.id.complex_account_info_list_view);
        // Three resource arrays are used by the same position: nativeNetKey for matching the
        // session, nativeNet for display and complex_line_nativeNetValue for the value sent.
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        String naticeNetId = Session.currUserVO.nativeNetId;
        // If several keys match, the last match sets pos.
        for (int i = 0; i < netIds.length; i++) {
            if (naticeNetId.equals(netIds[i])) {
                pos = i;
            }
        }
        ArrayAdapter<String> areaCodeSPAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.nativeNet));
        areaCodeSPAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaCodeSP.setAdapter(areaCodeSPAdapter);
        areaCodeSP.setPrompt("请选择本地网");
        areaCodeSP.setSelection(pos);
        areaCodeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position is looked up in complex_line_nativeNetValue, which is a different
                // array from the nativeNetKey array used for the default.
                nativeCode = context.getResources().getStringArray(R.array.complex_line_nativeNetValue)[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        accountErrorInfoVOList = new ArrayList<AccountErrorInfoVO>();
        // The adapter wraps accountErrorInfoVOList itself, so the clear/addAll in update appears
        // once notifyDataSetChanged is called.
        adapter = new AccountErrorInfoAdapter(context, accountErrorInfoVOList);
        lv_result.setAdapter(adapter);
        bt_userAcct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAcct = edt_userAcct.getText().toString();
                // The account is checked before the network, so only the first missing input is
                // reported.
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
                    return;
                } else if (StringHelper.isEmpty(nativeCode)) {
                    DialogUtil.displayWarning(context, "系统信息", "请选择本地网", false, null);
                    return;
                }
                TemplateData templateData = new TemplateData();
                templateData.putString("IfID", "QRY_AccessInfo");
                templateData.putString("IfType", "1");
                templateData.putString("UserAcct", userAcct);
                templateData.putString("AreaCode", nativeCode);

                // update runs only for a non-empty result list, after the detail activity has been
                // started.
                new QueryAccountErrorInfoAsyncTask(context, templateData) {
                    @Override
                    public void update(List<AccountErrorInfoVO> voList) {
                        // Clearing and refilling keeps the adapter's reference to the same list
                        // valid.
                        accountErrorInfoVOList.clear();
                        accountErrorInfoVOList.addAll(voList);
                        adapter.notifyDataSetChanged();
                    }
                }.execute();
            }
        });
    }

    private class QueryAccountErrorInfoAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryAccountErrorInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The stored account is cleared before the response is looked at, so it is reset on
            // success, failure and fault alike.
            userAcct = "";
            if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())) {
                // This reply marks success with the key "status" set to "0".
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<AccountErrorInfoVO> resultList = (List<AccountErrorInfoVO>) resultResponse.getHashMap().get(
                            "accountErrorInfoVOList");

                    // A null or empty list shows the "no error records" warning instead of opening
                    // the detail screen.
                    if (resultList != null && resultList.size() > 0) {
                        Intent intent = new Intent(activity, AccountErrorInfoShowActivity.class);
                        // Passing the list as an extra needs the parser's list to be Serializable
                        // at runtime, as the cast requires.
                        intent.putExtra("accountErrorInfoVOList", (Serializable) resultList);
                        activity.startActivity(intent);
                        // The same list is also copied into this fragment's ListView.
                        update(resultList);
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有用户错误信息！" + resultResponse.getHashMap().get("message"),
                                false, null);
                    }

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
            // The interface name given to invoke, "aaa_queryAccessInfo", differs from the IfID
            // "QRY_AccessInfo" carried in the template.
            WsCaller<List<AccountErrorInfoVO>> wsCaller = new WsCaller<List<AccountErrorInfoVO>>(templateData,
                    Session.currUserVO.loginName, new GetAccountErrorInfoParser());
            BaseWsResponse responseTmp = wsCaller.invoke("aaa_queryAccessInfo");
            return responseTmp;
        }

        /**
         * Does nothing here; the click handler supplies the behaviour in its anonymous subclass.
         */
        public void update(List<AccountErrorInfoVO> voList) {

        }
    }

}
