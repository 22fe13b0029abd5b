/*
 * Runs a two-step lookup from an account query form. The query button checks the account and
 * starts QueryCustAsyncTask, which calls "crm_queryCustInfo" with the area code and query type
 * "3". When that returns status "0", it stores the customer in the dialog's custInfoVO field and
 * starts QueryAccountAsyncTask, which calls "aaa_queryAccountInfo". That second task opens
 * AccountInfoShowActivity only when the account list is non-empty and the customer is set. Because
 * custInfoVO is shared, the account step depends on the customer step having finished first.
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

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetAccountInfoParser;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AccountQueryDialog implements IAlterDialog
{

    private String userAcct = "";
    private View dialogView;
    private TemplateData templateData;
    private List<AccountInfoVO> accountInfoVOList;
    private CustInfoVO custInfoVO;
    
    /**
     * Kept as a field; its listener writes the selected area code into nativeCode.
     */
    private Spinner nativeNet = null;// 本地网标识
    private String nativeCode = "";

    @Override
    public void showAlterDialog(final Activity context, final String loginName,
            HashMap<String, String> dataMap)
    {
        final CustomDialog formDialog = new CustomDialog(context,
                R.layout.complex_account_query, 0);
        formDialog.setTitle(context.getString(R.string.complex_accountInfo));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        nativeNet = (Spinner)dialogView.findViewById(R.id.complex_nativeNet);
        final Contans c = new Contans();
        ArrayAdapter<String> adapter3 = c.initAreaCode(context);
        nativeNet.setAdapter(adapter3);
        nativeNet.setPrompt("请选择本地网");
        
        nativeNet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	
					// Stored for the query button, which only reads nativeCode.
					nativeCode = c.getAreaCodeBySelectedIndex(context, position);
					 
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

        

        final EditText userAcctET = (EditText) dialogView
                .findViewById(R.id.complex_account_userAcct$value_query);
        // dataMap is optional; the account field is only prefilled when a map with a non-null
        // "userAcct" entry is given.
        if (dataMap != null)
        {
            userAcct = dataMap.get("userAcct");
            if (userAcct != null)
            {
                userAcctET.setText(userAcct);
            }
        }

        formDialog.setPositiveButton(context.getString(R.string.query),
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Read again at click time, so later edits are used and a null from the
                        // prefill is replaced.
                        userAcct = userAcctET.getText().toString();
                        // 判断账号是否为空
                        if (TextUtils.isEmpty(userAcct))
                        {
                            // Pressing the warning's button shows the form again, so the user can
                            // correct the account.
                            View.OnClickListener buttonCallback = new View.OnClickListener()
                            {
                                public void onClick(View v)
                                {
                                    formDialog.show();
                                }
                            };

                            DialogUtil.displayWarning(context, "系统信息",
                                    "用户账号不能为空！", false, buttonCallback);
                        }
                        else
                        {
                        	// First-step request: nativeCode is sent as it stands, so it is empty
                        	// when no spinner selection has fired, because only the account is
                        	// checked here.
                        	TemplateData templateData = new TemplateData();
                            templateData.putString("IfID", "QRY_CustInfoForAndroid");
                            templateData.putString("IfType", "1");
                            templateData.putString("areaCode", nativeCode);
                            templateData.putString("queryType", "3");//3-账号查询
                            templateData.putString("UserAcct", userAcct);
                            // The account is also passed on its own because the second request is
                            // built inside the task from this value.
                            QueryCustAsyncTask task = new QueryCustAsyncTask(context,
                                    templateData, userAcct);
                            task.execute();

                        }
                    }

                });
        formDialog.setNegativeButton("取消", new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                return;
            }
        });
        formDialog.show();

    }

    /**
     * Second step, started only from QueryCustAsyncTask.showView once custInfoVO has been set.
     */
    private class QueryAccountAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData;

        public QueryAccountAsyncTask(Activity activity, TemplateData templateData)
        {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse result)
        {

            if (result.getFaultCode() != null
                    && !"".equals(result.getFaultCode()))
            {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(this.activity, "系统信息",
                        activity.getResources().getString(message), false, null);
            }
            else
            {
                if ("0".equals(result.getHashMap().get("status")))
                {
                    accountInfoVOList = (List<AccountInfoVO>) result
                            .getHashMap().get("accountInfoVOList");
                    
                    // A null customer also ends here with the "no broadband account" warning, even
                    // when accounts were returned, because the display screen needs both records.
                    if (accountInfoVOList == null
                            || accountInfoVOList.size() <= 0
                            || custInfoVO == null)
                    {
                        DialogUtil.displayWarning(activity, "系统提示",
                                "当前没有宽带账号信息！"
                                        + result.getHashMap().get("message"),
                                false, null);
                    }
                    else
                    {
                        Intent intent = new Intent(activity,
                                AccountInfoShowActivity.class);
                        // Cast to Serializable to fit the putExtra overload; a list object that
                        // did not implement it would throw ClassCastException.
                        intent.putExtra("accountInfoVOList", (Serializable) accountInfoVOList);
                        intent.putExtra("custInfoVO", custInfoVO);
                        activity.startActivity(intent);
                    }
                }
                else
                {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                            + result.getHashMap().get("message"), false, null);
                }

            }
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            BaseWsResponse result = null;
            // Sent as the logged-in user; GetAccountInfoParser must supply the "status", "message"
            // and "accountInfoVOList" entries read above.
            result = new WsCaller<GetAccountInfoParser>(templateData,
                    Session.currUserVO.loginName, new GetAccountInfoParser())
                    .invoke("aaa_queryAccountInfo");
            return result;
        }

    }

    /**
     * First step: looks up the customer for the account, and on success chains into the account
     * query.
     */
    private class QueryCustAsyncTask extends CommonBaseAsyTask
    {

        private TemplateData templateData;
        private String userAcct;

        public QueryCustAsyncTask(Activity activity, TemplateData templateData,
                String userAcct)
        {
            this.activity = activity;
            this.templateData = templateData;
            this.userAcct = userAcct;
        }

        @Override
        public void showView(BaseWsResponse res)
        {
            if (res.getFaultCode() != null
                    && !"".equals(res.getFaultCode()))
            {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息",
                        activity.getResources().getString(message), false, null);
            }
            else
            {
                if ("0".equals(res.getHashMap().get("status")))
                {
                    // Writes the dialog's shared field, which QueryAccountAsyncTask later checks;
                    // it is null when the response has no "custInfoVO" entry.
                    custInfoVO = (CustInfoVO) res.getHashMap().get("custInfoVO");
                    // Replaces this task's request with the account query, which carries only the
                    // account and no area code or query type.
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_AccountInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", userAcct);
                    QueryAccountAsyncTask task = new QueryAccountAsyncTask(activity,
                            templateData);
                    // The account query starts only after this response has been handled, so
                    // custInfoVO is already set when it runs.
                    task.execute();
                }
                else
                {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
                            + res.getHashMap().get("message"), false, null);
                }

            }

        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            BaseWsResponse res = null;
            // GetCustInfoParser must supply the "status", "message" and "custInfoVO" entries that
            // showView reads.
            res = new WsCaller<GetCustInfoParser>(templateData,
                    Session.currUserVO.loginName, new GetCustInfoParser())
                    .invoke("crm_queryCustInfo");
            return res;
        }

    }

}
