/*
 * Records the outcome of a marginal-system bill, either a successful or a failed sale, and submits
 * it to a web service. onCreate reads the bill from the launching intent, builds the views and
 * starts an async lookup of business types. That lookup fills the spinner, whose listener stores
 * businessCode and businessName in fields that onClick reads later. The radio group swaps which
 * inputs are visible. On submit the form is validated, packed into a TemplateData and sent by
 * BillAsyncTask to "marginal_revert", and the screen closes once the reply reports status "0".
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.marginal.service.QuertyMarginalBillWsResponseParser;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 边缘系统-回单
 */
public class MarginalRevertActivity extends BaseActivity implements android.view.View.OnClickListener {

    private TextView crmPrmNoTitle;
    private EditText crmPrmNo;
    private TextView sellResultTitle;
    private EditText sellResult;
    private EditText failReason;
    private TextView failReasonTitle;
    private TextView businessNoTitle;
    private EditText businessNo;

    /**
     * Supplies MAINSN and DISPATCHSN for the submit request; set once in onCreate.
     */
    private MarginalVO billVO;

    private RadioButton sellSucess, sellFail;

    private Spinner businessTypeSpinner;

    private TextView businessTypeSpinnerTitle;

    /**
     * Holds the selected spinner key with its first 8 characters removed, or null while nothing or
     * the placeholder is selected; onClick refuses to submit while it is empty.
     */
    private String businessCode;
    /**
     * Set only when a real item is chosen, so picking the placeholder afterwards leaves the
     * previous name here while businessCode goes back to null.
     */
    private String businessName;

    private RadioGroup revertGroup;

    /*
     * 非成功状态控件引用
     */
    private EditText sellResultNo;
    private TextView sellResultTitleNo;
    private Spinner businessTypeSpinnerNo;
    private TextView businessTypeSpinnerTitleNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_marginal_revert);
        setModuleTitle(R.string.bill_revertBill, false);

        // The launching intent must carry a bundle under "b" with a serializable MarginalVO under
        // "billVO". getBundleExtra returns null when the extra is absent, and the next line would
        // then throw.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (MarginalVO) bundle.getSerializable("billVO");

        // billVO must already be assigned here, because initViews wires up onClick, which reads it
        // on submit.
        initViews();
    }

    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // 设置标题
        TextView titleView = (TextView) this.findViewById(R.id.sys$tv_title);
        titleView.setText("回单");

        crmPrmNoTitle = (TextView) this.findViewById(R.id.bill_marginal_revert_crmprmnotitle);
        crmPrmNo = (EditText) this.findViewById(R.id.bill_marginal_revert_crmprmno);
        sellResultTitle = (TextView) this.findViewById(R.id.bill_marginal_revert_sellresulttitle);
        sellResult = (EditText) this.findViewById(R.id.bill_marginal_revert_sellresult);

        failReasonTitle = (TextView) this.findViewById(R.id.bill_marginal_revert_sellfailreasontitle_no);
        failReason = (EditText) this.findViewById(R.id.bill_marginal_revert_failreason_no);
        businessNoTitle = (TextView) this.findViewById(R.id.bill_marginal_revert_businessnotitle);
        businessNo = (EditText) this.findViewById(R.id.bill_marginal_revert_businessno);

        /*
         * 初始化公共控件引用
         */
        sellSucess = (RadioButton) this.findViewById(R.id.bill_marginal_revert_yes);
        sellFail = (RadioButton) this.findViewById(R.id.bill_marginal_revert_no);

        businessTypeSpinnerTitle = (TextView) this.findViewById(R.id.bill_marginal_revert_businesstypetitle);
        businessTypeSpinner = (Spinner) this.findViewById(R.id.bill_marginal_revert_businesstype);

        revertGroup = (RadioGroup) this.findViewById(R.id.bill_marginal_revert_radiogroup);

        // The listener reacts only to changes, so the visibility before the first selection comes
        // from the layout.
        revertGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Success shows every field except the failure reason.
                if (sellSucess.getId() == checkedId) {
                    failReasonTitle.setVisibility(View.GONE);
                    failReason.setVisibility(View.GONE);
                    crmPrmNoTitle.setVisibility(View.VISIBLE);
                    crmPrmNo.setVisibility(View.VISIBLE);
                    sellResultTitle.setVisibility(View.VISIBLE);
                    sellResult.setVisibility(View.VISIBLE);
                    businessNoTitle.setVisibility(View.VISIBLE);
                    businessNo.setVisibility(View.VISIBLE);
                    businessTypeSpinnerTitle.setVisibility(View.VISIBLE);
                    businessTypeSpinner.setVisibility(View.VISIBLE);
                }
                if (sellFail.getId() == checkedId) {
                    // Failure hides the CRM number and business number, and onClick sends them
                    // empty for a failed sale.
                    failReasonTitle.setVisibility(View.VISIBLE);
                    failReason.setVisibility(View.VISIBLE);
                    crmPrmNoTitle.setVisibility(View.GONE);
                    crmPrmNo.setVisibility(View.GONE);
                    sellResultTitle.setVisibility(View.VISIBLE);
                    sellResult.setVisibility(View.VISIBLE);
                    businessNoTitle.setVisibility(View.GONE);
                    businessNo.setVisibility(View.GONE);
                    businessTypeSpinnerTitle.setVisibility(View.VISIBLE);
                    businessTypeSpinner.setVisibility(View.VISIBLE);
                }
            }
        });

        Button define = (Button) this.findViewById(R.id.bill_marginal_revert_define);
        Button cancel = (Button) this.findViewById(R.id.bill_marginal_revert_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // 请求业务类型信息
        TemplateData templateData = new TemplateData();
        templateData.putString("DictionaryCode", "IDD_MARGINAL_BUSINESSTYPE");
        new GetMarginalbusinessTpye(templateData, this).execute();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sys$btn_return: {
                finish();
                break;
            }
            case R.id.bill_marginal_revert_define: {
                // All four fields are read whether or not they are visible, so text typed before
                // switching outcome is still present.
                String crmValue = crmPrmNo.getText().toString();
                String sellValue = sellResult.getText().toString();
                String failValue = failReason.getText().toString();
                String businessValue = businessNo.getText().toString();

                // Each outcome checks its own required fields, and both require a business type.
                if (sellSucess.isChecked() && (TextUtils.isEmpty(crmValue) || TextUtils.isEmpty(sellValue) || TextUtils.isEmpty(businessValue))) {
                    DialogUtil.displayWarning(this, "系统提示", "编号,业务号码,营销结果均不能为空！", false, null);
                    return;
                }

                if (sellFail.isChecked() && (TextUtils.isEmpty(failValue) || TextUtils.isEmpty(sellValue))) {
                    DialogUtil.displayWarning(this, "系统提示", "失败原因，营销结果均不能为空！", false, null);
                    return;
                }

                // This check runs for both outcomes. It comes after the outcome checks, so missing
                // text fields are reported first.
                if (TextUtils.isEmpty(businessCode)) {
                    DialogUtil.displayWarning(this, "系统提示", "业务类型不能为空！", false, null);
                    return;
                }

                try {

                    // MARKETING is "1" for success and "0" for failure. If neither radio button is
                    // checked, neither outcome check above runs and the request goes out as "1".
                    String checkstr = "1";
                    if (sellFail.isChecked()) {
                        checkstr = "0";
                    }

                    // 请求回单信息
                    TemplateData templateData = new TemplateData();
                    templateData.putString("MAINSN", billVO.getMainSn());
                    templateData.putString("DISPATCHSN", billVO.getDispatchSn());
                    templateData.putString("MARKETING", checkstr);
                    // The failure branch hides these inputs, and blanking them here keeps any
                    // earlier text from being sent.
                    templateData.putString("CRMORDERID", sellFail.isChecked() ? "" : crmValue);
                    templateData.putString("CLOGCODE", sellFail.isChecked() ? "" : businessValue);
                    // Sent as typed for both outcomes, since the hidden failure-reason field keeps
                    // its text after switching to success.
                    templateData.putString("FAILCAUSES", failValue);
                    templateData.putString("SPECIALTYID", businessCode);
                    templateData.putString("SPECIALTYNAME", businessName);
                    templateData.putString("MARKJG", sellValue);
                    templateData.putString("REMARK", "");
                    // Requires a logged-in session; the same user id is passed to the web-service
                    // call.
                    templateData.putString("OPERATOR", Session.currUserVO.userId);
                    templateData.putString("IPADDRESS", "");
                    // The submit runs asynchronously, so the screen stays open until showView
                    // handles the reply.
                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            }
            case R.id.bill_marginal_revert_cancel: {
                finish();
                break;
            }

            default:
                break;
        }

    }

    /**
     * Carries the revert form to the "marginal_revert" service and reports the outcome in a
     * dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData objects, Activity activity) {
            this.templateData = objects;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            BaseWsResponse response = null;

            // Pairs the form data and current user id with the marginal bill parser, which turns
            // the reply into the map that showView reads.
            response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new QuertyMarginalBillWsResponseParser())
                    .invoke("marginal_revert");

            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null map means no usable reply. Otherwise status "0" means success, and both
            // branches read "message" with toString, so the map is expected to contain it.
            if (resultResponse.getHashMap() != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // Closing only after the user dismisses this dialog keeps the screen open on
                    // failure, so the form can be corrected and resubmitted.
                    DialogUtil.displayWarning(MarginalRevertActivity.this, "系统提示", "回单成功！" + resultResponse.getHashMap().get("message").toString(), false, new View.OnClickListener() {// 提交成功就退出页面

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {

                    // No click handler is given, so the screen stays open with the entered values.
                    DialogUtil.displayWarning(MarginalRevertActivity.this, "系统提示", "回单失败！" + resultResponse.getHashMap().get("message").toString(), false, null);

                }
            } else {

                DialogUtil.displayWarning(activity, "系统提示", "回单接口返回为空,请检查网络或者联系管理员查看！", false, null);
            }
        }
    }

    /**
     * Fetches the business-type dictionary entries through "getItemInfo" and turns them into the
     * spinner's choices.
     */
    private class GetMarginalbusinessTpye extends CommonBaseAsyTask {

        private TemplateData data = null;

        public GetMarginalbusinessTpye(TemplateData data, Activity activity) {
            this.data = data;
            this.activity = activity;
        }

        /**
         * Overridden with an empty body, so the superclass's pre-execution step does not run for
         * this lookup.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Hands the result straight to showView without calling the superclass's post-execution
         * handling.
         */
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            showView(resultResponse);
        }

        @Override
        protected BaseWsResponse service(String... params) {

            BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId, new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Unlike BillAsyncTask, this checks the response object itself rather than its map, so
            // a response with a null map would fail on the next line.
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    final List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
                    // The placeholder at index 0 keeps spinner positions aligned with typeList.
                    // Position n is typeList entry n, which is itemVOList entry n - 1.
                    typeList.add(new KeyValue<String, String>("", "请选择"));

                    ItemInfoVO vo;
                    for (int i = 0; i < itemVOList.size(); i++) {
                        vo = itemVOList.get(i);
                        typeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                    }
                    // Binds typeList to the spinner, which then shows the placeholder and every
                    // dictionary entry in order.
                    new SpinnerCreater<KeyValue<String, String>>(MarginalRevertActivity.this, businessTypeSpinner, typeList);

                    businessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            // The blank-key placeholder clears businessCode, so submit asks for
                            // a business type again.
                            if (typeList.get(arg2).getKey() == null || ("").equalsIgnoreCase(typeList.get(arg2).getKey())) {
                                businessCode = null;
                            } else {
                                businessCode = typeList.get(arg2).getKey();
                                // Drops the first 8 characters of the item code, so a 10-character
                                // key keeps only its last 2 characters. A key shorter than 8
                                // characters would throw StringIndexOutOfBoundsException.
                                businessCode = businessCode.substring(8, businessCode.length());
                                businessName = typeList.get(arg2).getValue();
                                System.out.println("businessCode--" + businessCode + businessName);

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                } else {
                    // This default message names the dictionary that was queried, and it is
                    // replaced by the server's message whenever one is present.
                    String errorMsg = "业务类型查询失败，请查看字典‘IDD_MARGINAL_BUSINESSTYPE’是否正确";
                    if (resultResponse.getHashMap().get("message") != null) {
                        errorMsg = (String) resultResponse.getHashMap().get("message");
                    }
                    DialogUtil.displayWarning(activity, "系统提示", errorMsg, false, null);
                }
            } else {
                // Shown when the call produced no response at all, for example when the network
                // request failed.
                DialogUtil.displayWarning(activity, "系统提示", "响应对象为空！", false, null);
            }
        }
    }

}
