/*
 * Runs a simulated EPON optical power test for an SN typed by the user and shows the result in a
 * table. The button handler checks the SN, builds a TemplateData request with the session login
 * name, Type 0 and the SN under Loid, and starts an anonymous PonfiberPowerAsyncTask. That task's
 * service method calls ipnet_getPonFiberPower, and its showView turns the response into a warning
 * or a PonFiberPowerVO. The VO goes to the update hook, which the handler overrides to fill
 * tl_result. The fragment keeps the last VO so onStart can show or hide the table again.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.GetPonFiberPowerParser;
import com.dradatro.ne.vo.PonFiberPowerVO;
import com.dradatro.utils.FormsUtils;

/**
 * EPON光功率模拟测试
 */
public class PonfiberPowerTestFragment extends Fragment
{
    private EditText                           edt_sn;
    private Button                             bt_test;
    private TableLayout                        tl_result;
    private FragmentActivity                   context;
    /**
     * Last successful result, null until a test returns a VO, and onStart keeps the table hidden
     * while it is null.
     */
    private PonFiberPowerVO                    ponFiberPowerVO;

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start after onCreateView has bound tl_result, so a fragment that comes
        // back shows its previous result instead of an empty table.
        tl_result.setVisibility(ponFiberPowerVO == null ? View.GONE : View.VISIBLE);
        FormsUtils.BackfillForms(ponFiberPowerVO, tl_result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View content = inflater.inflate(R.layout.ne_frag_ponfilberpower_test_query, null);
        // The inflater's context is cast to FragmentActivity, so the fragment must be hosted by
        // one; dialogs and the task both use it.
        context = (FragmentActivity) inflater.getContext();

        initView(content);
        return content;
    }

    private void initView(View content)
    {
        edt_sn = (EditText) content.findViewById(R.id.sn$value_query);
        bt_test = (Button) content.findViewById(R.id.ne_broadbandtest$bt_test);
        tl_result = (TableLayout) content.findViewById(R.id.ipnet_ponfiberpower$detail_tl_container);
        // Hidden until a result exists; onStart later applies the same rule from ponFiberPowerVO.
        tl_result.setVisibility(View.GONE);

        bt_test.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 获取用户输入"SN"模拟测试
                String snCodeStr = edt_sn.getText().toString();
                // Only an empty field is rejected and nothing is sent; any other text, spaces
                // included, goes out as typed.
                if (TextUtils.isEmpty(snCodeStr))
                {
                    DialogUtil.displayWarning(context, "系统信息", "SN码不能为空！", false, null);
                }
                else
                {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Type", "0");
                    // 用户输入"SN码"
                    templateData.putString("Loid", snCodeStr);

                    // The anonymous subclass overrides the empty update hook so that a result
                    // lands in this fragment's table and field.
                    new PonfiberPowerAsyncTask(context, templateData)
                    {
                        @Override
                        public void update(PonFiberPowerVO vo)
                        {
                            tl_result.setVisibility(View.VISIBLE);
                            // Stored on the fragment so that a later onStart can refill the table
                            // with it.
                            ponFiberPowerVO = vo;
                            FormsUtils.BackfillForms(vo, tl_result);
                        }

                    }.execute();
                }

            }
        });
    }

    public class PonfiberPowerAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData    templateData;

        /**
         * Holds the VO read in showView until it is passed to update.
         */
        private PonFiberPowerVO ponFiberPowerVO;

        public PonfiberPowerAsyncTask(Activity activity, TemplateData templateData)
        {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在测试...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse)
        {
            // A non-empty fault code means the call failed, and status and message are not read.
            // Without a fault, only status 0 counts as success; any other status shows 测试失败 with
            // the server message appended.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode()))
            {
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
            }
            else
            {
                if ("0".equals(resultResponse.getHashMap().get("status")))
                {
                    ponFiberPowerVO = (PonFiberPowerVO) resultResponse.getHashMap().get("ponFiberPowerVO");
                    // Status 0 without a VO is treated as no data and only warns, so the table
                    // keeps whatever it showed before.
                    if (ponFiberPowerVO != null)
                    {
                        update(ponFiberPowerVO);
                    }
                    else
                    {
                        DialogUtil.displayWarning(activity, "系统提示", "当前没有EPON光功率测试信息！" + resultResponse.getHashMap().get("message"), false, null);
                    }
                }
                else
                {
                    DialogUtil.displayWarning(activity, "系统提示", "测试失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params)
        {
            // Sends the request built in the click handler under the current login name, with
            // GetPonFiberPowerParser as the reply parser; showView then expects ponFiberPowerVO in
            // the response map.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetPonFiberPowerParser()).invoke("ipnet_getPonFiberPower");
            return response;
        }

        /**
         * Does nothing by default; callers supply the display step by overriding it.
         */
        public void update(PonFiberPowerVO vo)
        {

        };
    }

}
