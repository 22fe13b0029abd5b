/*
 * Compares a broadband account's AAA bandwidth with its CRM rates and offers to sync them. A click
 * starts QueryAccountAsyncTask, which calls aaa_queryAccountInfo and stores a product ID and AAA
 * bandwidth in fragment fields. Only when both are non-empty does it start QueryCustAsyncTask,
 * which calls crm_queryCustInfo for the selected native net, converts the rates to K and compares
 * the larger CRM rate with AAA. The dialog it opens only explains, or, when AAA is lower, offers
 * starting ChgBandWidthAsyncTask. The tasks share these fields, so they must run in this order.
 */
package com.dradatro.ne.multi.fragments;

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
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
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
import com.dradatro.ne.service.ChgBandWidthAsyncTask;

import java.math.BigDecimal;
import java.util.List;

/**
 * 宽带查询与同步
 */
public class QueryAccountFragment extends Fragment
{
    private Spinner        sp_nativeNet;
    private EditText       edt_userAcct;
    private Button         bt_synchro;
    private Activity       context;
    /**
     * Request for the account query, rebuilt on each click.
     */
    private TemplateData   templateData;
    private String         userAcct          = "";
    private String         account           = "";
    /**
     * Area code sent with the CRM query; empty until the spinner listener stores one.
     */
    private String         nativeCode        = "";
    /**
     * productId and bandWidth are written by QueryAccountAsyncTask and read by QueryCustAsyncTask
     * and the sync click, so a successful account query must come first.
     */
    private String         productId;
    private String         bandWidth;

    /**
     * speedDown and businessSpeed are the CRM rates as received, unit included. bigSpeed is the
     * larger of them, also as received, and is the value a sync sends.
     */
    private String         speedDown;
    private String         bigSpeed;
    private String         businessSpeed;
    /**
     * The larger CRM rate in K, kept as a string in endab and as a number in aOrb; the sync click
     * compares endab with the AAA bandwidth.
     */
    private String         endab;
    private int            aOrb;

    /**
     * Position of the user's native net in nativeNetKey; it stays 0 when no entry matches.
     */
    int                    pos               = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View content = inflater.inflate(R.layout.ne_frag_bandwidth_query, null);
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }

    /**
     * 初始化View
     * 
     * @param content
     */
    private void initView(View content)
    {
        sp_nativeNet = (Spinner) content.findViewById(R.id.netunit$nativeNet);
        edt_userAcct = (EditText) content.findViewById(R.id.userAcct$value_query);
        bt_synchro = (Button) content.findViewById(R.id.ne_bandwidth$bt_synchro);
        // 获取本地网
        String naticeNetId = Session.currUserVO.nativeNetId;
        String[] netIds = context.getResources().getStringArray(R.array.nativeNetKey);
        // When several entries match, the last one wins. The same index is used in the nativeNet
        // labels and, through the listener, in nativeNetValue, so the three arrays must list the
        // nets in the same order.
        for (int i = 0; i < netIds.length; i++)
        {
            if (naticeNetId.equals(netIds[i]))
            {
                this.pos = i;
            }
        }
        ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.nativeNet));
        specialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_nativeNet.setAdapter(specialAdapter);
        // Preselects the user's own net; the listener below maps each position to its code.
        sp_nativeNet.setSelection(pos);
        sp_nativeNet.setPrompt("请选择本地网");
        sp_nativeNet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Every selection change overwrites nativeCode with the entry of nativeNetValue at
                // the chosen position.
                nativeCode = context.getResources().getStringArray(R.array.nativeNetValue)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        bt_synchro.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                userAcct = edt_userAcct.getText().toString();
                // Only an empty account is rejected; any other text is sent as typed.
                if (TextUtils.isEmpty(userAcct))
                {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                }
                else
                {
                    templateData = new TemplateData();
                    templateData.putString("IfID", "QRY_AccountInfo");
                    templateData.putString("IfType", "1");
                    templateData.putString("UserAcct", userAcct);
                    // The task gets its own copy of the account, so the follow-up customer query
                    // uses the same one even if the field changes in the meantime.
                    new QueryAccountAsyncTask(context, templateData, userAcct).execute();
                }
            }
        });
    }

    /**
     * 查询账号信息
     */
    private class QueryAccountAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData;
        /**
         * Shadows the fragment field and is passed on to QueryCustAsyncTask.
         */
        private String       userAcct;

        public QueryAccountAsyncTask(Activity activity, TemplateData templateData, String userAcct)
        {
            this.activity = activity;
            this.templateData = templateData;
            this.userAcct = userAcct;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询账号信息...");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse)
        {
            // A non-empty fault code gives the generic failure text without reading status.
            // Otherwise only status 0 is handled further, and any other status shows 查询失败 with the
            // server message.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))
            {
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
            }
            else
            {
                if ("0".equals(resultResponse.getHashMap().get("status")))
                {
                    List<AccountInfoVO> accountInfoVOList = (List<AccountInfoVO>) resultResponse.getHashMap().get("accountInfoVOList");
                    if (accountInfoVOList != null && accountInfoVOList.size() > 0)
                    {
                        // With a single account, its product and bandwidth are used whatever its
                        // type. With several, the first entry typed 8010001 or 8010002 supplies
                        // them; if no entry has such a type, both fields are cleared.
                        if (accountInfoVOList.size() == 1)
                        {
                            productId = accountInfoVOList.get(0).getProductId();
                            bandWidth = accountInfoVOList.get(0).getBindWidth();
                        }
                        else
                        {
                            AccountInfoVO vo;
                            for (int i = 0; i < accountInfoVOList.size(); i++)
                            {
                                vo = accountInfoVOList.get(i);
                                if (("8010001".equals(vo.getType())) || ("8010002".equals(vo.getType())))
                                {
                                    productId = vo.getProductId();
                                    bandWidth = vo.getBindWidth();
                                    break;
                                }
                                else
                                {
                                    productId = "";
                                    bandWidth = "";
                                }
                            }
                        }
                        // Rates can only be compared with both values present. A single entry with
                        // an empty product or bandwidth ends here too, with 不需同步.
                        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(bandWidth))
                        {
                            TemplateData templateData = new TemplateData();
                            templateData.putString("IfID", "QRY_CustInfoForAndroid");
                            templateData.putString("IfType", "1");
                            // nativeCode holds whatever the spinner listener last stored, which is
                            // empty if it never ran.
                            templateData.putString("areaCode", nativeCode);

                            templateData.putString("queryType", "3");
                            templateData.putString("UserAcct", userAcct);
                            // Started from showView, so the CRM query runs only after a usable AAA
                            // record has been stored.
                            new QueryCustAsyncTask(activity, templateData, userAcct).execute();
                        }
                        else
                        {
                            DialogUtil.displayWarning(activity, "系统提示", "不需同步！" + resultResponse.getHashMap().get("message"), false, null);
                        }
                    }
                    else
                    {

                        DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带账号信息！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                }
                else
                {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // Sends the request built in the click handler, with GetAccountInfoParser as the
            // parser; showView expects the list under accountInfoVOList in the response map.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetAccountInfoParser()).invoke("aaa_queryAccountInfo");
            return response;
        }

    }

    private class QueryCustAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData;
        private String       userAcct;

        public QueryCustAsyncTask(Activity activity, TemplateData templateData, String userAcct)
        {
            this.activity = activity;
            this.templateData = templateData;
            this.userAcct = userAcct;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询用户信息...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse)
        {
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))
            {
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
            }
            else
            {
                if ("0".equals(resultResponse.getHashMap().get("status")))
                {
                    CustInfoVO custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
                    if (custInfoVO != null)
                    {
                        // These overwrite the fragment fields, so the sync click sees the rates
                        // from this reply.
                        speedDown = custInfoVO.getSpeedDown();
                        businessSpeed = custInfoVO.getBusinessSpeed();
                        CustomDialog formDialog = new CustomDialog(activity, R.layout.net_chgbandwidth_show);
                        formDialog.setTitle("速率同步");
                        formDialog.setDescHeight(200);
                        View dialogView = formDialog.getView();
                        TextView crmBandWidth = (TextView) dialogView.findViewById(R.id.ipnet_crm_bandwidth);
                        TextView aaaBandWidth = (TextView) dialogView.findViewById(R.id.ipnet_aaa_bandwidth);
                        TextView businessspeed = (TextView) dialogView.findViewById(R.id.ipnet_BusinessSpeed);
                        TextView aaaAdvice = (TextView) dialogView.findViewById(R.id.ipnet_aaa_advice);
                        crmBandWidth.setText(speedDown);
                        aaaBandWidth.setText(bandWidth);
                        businessspeed.setText(businessSpeed);
                        // With no CRM rate nothing can be compared, so the dialog offers only a
                        // back button and the method returns before any parsing.
                        if (TextUtils.isEmpty(speedDown))
                        {
                            aaaAdvice.setText("CRM签约速率，不可以同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                            formDialog.show();
                            return;
                        }
                        int a;
                        int b;
                        int c;
                        try
                        {
                            // All three rates are brought to K before comparing. For example,
                            // speedDown 20M gives 20000, businessSpeed 10M gives 10000 and an AAA
                            // bandwidth of 10240K gives 10240.
                            String speedDownn = turnData(speedDown);
                            String bandWidthh = turnData(bandWidth);
                            String businessspeedd = turnData(businessSpeed);
                            a = Integer.parseInt(speedDownn);
                            b = Integer.parseInt(businessspeedd);
                            c = Integer.parseInt(bandWidthh);
                        }
                        catch (RuntimeException e)
                        {
                            // A rate parseInt cannot read, such as "10.5K", is reported instead of
                            // compared.
                            aaaAdvice.setText("速率格式无法识别，不可以同步！");
                            // A rate with neither M nor K, or a null businessSpeed, also fails
                            // inside turnData and is handled here.
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                            formDialog.show();
                            return;
                        }
                        // Keeps the larger CRM rate, with speedDown winning a tie. With the
                        // numbers above, aOrb is 20000 and bigSpeed is 20M.
                        if (a >= b)
                        {
                            aOrb = a;
                            bigSpeed = speedDown;
                        }
                        else
                        {
                            aOrb = b;
                            bigSpeed = businessSpeed;
                        }
                        endab = String.valueOf(aOrb);

                        // The order of checks matters. Equality in K is tested first, then an AAA
                        // bandwidth already at or above the target, then an empty CRM speed. Only
                        // when all three fail is the sync button offered.
                        if (aOrb == c)
                        {
                            aaaAdvice.setText("速率一致，不需同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                        }
                        else if (aOrb <= c)
                        {
                            aaaAdvice.setText("不可以同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                        }
                        else if (TextUtils.isEmpty(speedDown))
                        {
                            aaaAdvice.setText("CRM签约速率，不可以同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.back), null);
                        }
                        else
                        {
                            // Reached when the CRM rate is above AAA, as with 20000 against 10240,
                            // and only here does the dialog get a sync button.
                            aaaAdvice.setText("需同步！");
                            formDialog.setPositiveButton(activity.getString(R.string.ipnet_chgbandwidth), new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // The handler reads the fragment fields when clicked, so it
                                    // uses whatever the latest completed queries stored.
                                    if (TextUtils.isEmpty(speedDown))
                                    {
                                        DialogUtil.displayWarning(activity, "系统提示", "CRM签约速率，不可以同步！",
                                                false, null);
                                    }
                                    else if (endab.equalsIgnoreCase(bandWidth))
                                    {
                                        DialogUtil.displayWarning(activity, "系统提示", "速率一致，不需同步！",
                                                false, null);
                                    }
                                    else
                                    {
                                        TemplateData templateData = new TemplateData();
                                        templateData.putString("UserAcct", userAcct);
                                        templateData.putString("ProductId", productId);
                                        // The sync sends bigSpeed exactly as CRM returned it, unit
                                        // included, not the K figure.
                                        templateData.putString("BandWidth", bigSpeed);
                                        templateData.putString("IfType", "2");
                                        templateData.putString("IfID", "OPT_chgBandWidth");
                                        new ChgBandWidthAsyncTask(activity, templateData).execute();
                                    }
                                }
                            });
                            formDialog.setNegativeButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {

                                }
                            });
                        }
                        // Shown for every outcome of the checks above; only the buttons differ.
                        formDialog.show();
                    }
                    else
                    {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有用户信息！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                }
                else
                {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        /**
         * Expects a value carrying an "M" or "K" unit, and "M" is checked first. "10M" becomes
         * "10000" and "10.5M" becomes "10500", while "2048K" becomes "2048".
         */
        protected String turnData(String str)
        {
            int j = str.indexOf("M");
            int k = str.indexOf("K");
            if (j != -1)
            {
                // movePointRight(3) multiplies by 1000 and toBigInteger drops any fraction left
                // over, so 1.2345M gives 1234.
                str = new BigDecimal(str.substring(0, j)).movePointRight(3).toBigInteger().toString();
            }
            else
            {
                // The K branch only cuts off the unit, so 1.5K stays 1.5 and later fails parseInt.
                // With neither unit, k is -1 and substring throws; the caller catches both.
                str = str.substring(0, k);
            }
            return str;
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // Sends the request built in QueryAccountAsyncTask, with GetCustInfoParser as the
            // parser; showView expects custInfoVO in the response map.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetCustInfoParser()).invoke("crm_queryCustInfo");
            return response;
        }

    }
}
