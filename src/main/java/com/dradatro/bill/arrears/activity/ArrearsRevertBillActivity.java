/*
 * Lets the user return an arrears bill with a chosen result and send it to a web service. The bill
 * and the top-level result options come from the intent's "bundle" extra and fill the result
 * spinner. Each selection there starts GetSmallResultAsyTask, which looks up a child dictionary
 * and shows or hides a second-level spinner, setting hasSmallResult to match. On confirm,
 * ArrearsRevertBillAsyTask sends the bill's serial numbers, both result codes, the operator, IP
 * and remark to "arrears_revertBill". On status "0" it registers a REVERT action, shows a success
 * dialog and finishes with RESULT_OK.
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.NativeNetMap;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠费单回单界面
 */
public class ArrearsRevertBillActivity extends BaseActivity implements OnClickListener {
    /**
     * Bill being returned, read from the "billVO" bundle entry; when it is null, the submit and
     * action-register calls send empty strings in place of its serial numbers.
     */
    private ArrearsBillInfoVO billVO;

    private EditText remark;

    private Spinner resultSpinner;
    private Spinner resultSmallSpinner;
    private TextView resultSmallTitle;

    /**
     * Top-level result options as code/value pairs, in the same order as the "itemVOList" bundle
     * entry.
     */
    private List<KeyValue<String, String>> resultList;

    /**
     * True only when the sub-result spinner holds options loaded for the current top-level result;
     * onClick reads the sub-result only when this is set, and otherwise sends "".
     */
    private boolean hasSmallResult = false;
    
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_arrears_revert);
        setModuleTitle(R.string.bill_revertBill, false);

        // The intent must carry a bundle under "bundle"; the code does not check for it before
        // reading entries.
        billVO = (ArrearsBillInfoVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
        @SuppressWarnings("unchecked")
        List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("bundle").getSerializable(
                "itemVOList");
        resultList = new ArrayList<KeyValue<String, String>>();
        // itemVOList must be non-null; each item's code becomes the key and its value the pair's
        // value.
        for (int i = 0; i < itemVOList.size(); i++) {
            resultList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList.get(i)
                    .getItemValue()));
        }
        resultSpinner = (Spinner) findViewById(R.id.bill_arrears_result);
        new SpinnerCreater<String>(this, resultSpinner, resultList);
        // Each selection, including the one a spinner reports when first laid out, starts a fresh
        // sub-result lookup for the chosen code.
        resultSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dictCode = ((KeyValue<String, String>) resultSpinner.getSelectedItem()).getKey();
                // Cleared before the lookup starts, so a confirm pressed before the response
                // arrives sends an empty sub-result instead of one from the previous result's
                // list.
                hasSmallResult = false;
                new GetSmallResultAsyTask(dictCode).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 二级处理结果
        resultSmallTitle = (TextView) findViewById(R.id.bill_arrears_result_small_title);
        resultSmallSpinner = (Spinner) findViewById(R.id.bill_arrears_result_small);
        // Both stay hidden until a lookup returns a non-empty list for the selected result.
        resultSmallTitle.setVisibility(View.GONE);
        resultSmallSpinner.setVisibility(View.GONE);

        remark = (EditText) findViewById(R.id.bill_arrears_revertRemark);

        Button defineBtn = (Button) findViewById(R.id.bill_arrears_revert_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_arrears_revert_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_arrears_revert_define:
            // The selected item's key (the item code) is what gets sent, not its displayed value.
            String result = ((KeyValue<String, String>) resultSpinner.getSelectedItem()).getKey();
            String resultSmall = "";
            if(hasSmallResult){
            	resultSmall = ((KeyValue<String, String>) resultSmallSpinner.getSelectedItem()).getKey();
            }
            // Argument order matters: service reads params[0] as Result and params[1] as
            // SubResult.
            new ArrearsRevertBillAsyTask(ArrearsRevertBillActivity.this).execute(result, resultSmall);
            break;

        case R.id.bill_arrears_revert_cancel:
            this.finish();
            break;

        case R.id.sys$btn_return:
            this.finish();
            break;
        }
    }

    /**
     * Runs the revert call in service and handles its response in showView, both referring to the
     * outer activity's bill and remark.
     */
    private class ArrearsRevertBillAsyTask extends CommonBaseAsyTask {

        public ArrearsRevertBillAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // Only status "0" counts as success; any other value, including a missing one, goes to
            // the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	// Logs the revert against the bill's main serial number, or "" when no bill was
            	// passed.
            	new CommonActionRegisterAsyTask().execute(
            			billVO != null ? billVO.getMainSn() : "",
            			"REVERT",
            			"IDM_PDA_ANDROID_ARREARS_REVERT",
            			"");
                DialogUtil.displayWarning(
                        ArrearsRevertBillActivity.this, "系统提示", "回单成功！ ", false, new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 返回OK
                                ArrearsRevertBillActivity.this.setResult(Activity.RESULT_OK, ArrearsRevertBillActivity.this.getIntent());
                                ArrearsRevertBillActivity.this.finish();
                            }
                        });
            } else {
                // If the response has no message, string concatenation shows "null" after the
                // failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                DialogUtil.displayWarning(
                        ArrearsRevertBillActivity.this, "系统提示", "回单失败！ " + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            } else {
                templateData.putString("MainSn", "");
                templateData.putString("DispatchSn", "");
            }
            // Sub-result is "" whenever no second-level options were loaded for the selected
            // result.
            templateData.putString("Result", params[0]);
            templateData.putString("SubResult", params[1]);
            templateData.putString("Operator", Session.currUserVO.userId);
            // The "[PDA]" prefix is added in front of the address returned by
            // NativeNetMap.getPsdnIp().
            templateData.putString("IpAddress", "[PDA]" + NativeNetMap.getPsdnIp());
            // The remark is read at send time, so edits made up to the confirm press are included.
            templateData.putString("Remark", remark.getText().toString());

            BaseWsResponse response =
                    new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
                            .invoke("arrears_revertBill");
            return response;
        }
    }

    /**
     * 根据上级字典代码查找其子集
     */
    private class GetSmallResultAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        private LoadingDialog proDialog = null;
        /**
         * Top-level code this lookup was started for; it names the dictionary and lets
         * onPostExecute discard stale responses.
         */
        private String dictCode;
        public GetSmallResultAsyTask(String dictCode){
        	this.dictCode = dictCode;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            // For example, a selected code "A1" queries dictionary "IDD_SVR_COLL_RESULT_A1".
            templateData.putString("DictionaryCode", "IDD_SVR_COLL_RESULT_"+dictCode);
            BaseWsResponse response =
                    new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser())
                            .invoke("getItemInfo");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // Dismissed before the staleness check so the loading dialog also closes when the
            // response is discarded.
            proDialog.dismiss();
            // If the user picked another result after this task started, the response is dropped;
            // e.g. a lookup for "A1" that returns after "B2" was chosen leaves the spinner to the
            // "B2" task.
            if (!TextUtils.equals(dictCode, ((KeyValue<String, String>) resultSpinner.getSelectedItem()).getKey())) {
                return;
            }
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    List<KeyValue<String, String>> resultSmallList = new ArrayList<KeyValue<String, String>>();
                    // A null or empty list means this result has no sub-results, so the
                    // second-level controls are hidden and nothing is read from them on confirm.
                    if (itemVOList != null && itemVOList.size() > 0) {
                        resultSmallTitle.setVisibility(View.VISIBLE);
                        resultSmallSpinner.setVisibility(View.VISIBLE);
                        // Set only here, after a non-empty list for the still-selected code, which
                        // keeps hasSmallResult in step with the spinner's contents.
                        hasSmallResult = true;
                        for (int i = 0; i < itemVOList.size(); i++) {
                            resultSmallList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList.get(i).getItemValue()));
                        }
                        new SpinnerCreater<String>(ArrearsRevertBillActivity.this, resultSmallSpinner, resultSmallList);
                    } else {
                        resultSmallTitle.setVisibility(View.GONE);
                        resultSmallSpinner.setVisibility(View.GONE);
                        hasSmallResult = false;
                    }
                } else {
                    // On a non-"0" status, hasSmallResult stays false from the selection reset, so
                    // a confirm sends an empty sub-result.
                    String errorMsg = (String) resultResponse.getHashMap().get("message");
                    DialogUtil.displayWarning(ArrearsRevertBillActivity.this, "系统提示", errorMsg+" 获取\"处理结果\"失败！请查看字典‘IDD_SVR_COLL_RESULT_"+dictCode+"’是否正确", false, null);
                }
            } else {
                // A null response gets the same hint about the dictionary name, without a server
                // message.
                DialogUtil.displayWarning(ArrearsRevertBillActivity.this, "系统提示", "获取\"处理结果\"失败！请查看字典‘IDD_SVR_COLL_RESULT_"+dictCode+"’是否正确！", false, null);
            }
        }

        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	proDialog = new LoadingDialog(ArrearsRevertBillActivity.this);
        	// The user can close the loading dialog with back while the lookup is still running.
        	proDialog.setCancelable(true);
        	proDialog.show();
        	proDialog.setLoadingName("处理结果小类获取中...");
        }
        
    }
}
