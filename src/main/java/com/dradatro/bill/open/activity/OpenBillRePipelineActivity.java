/*
 * Lets a user re-choose the access pipeline for an open bill and then return the bill with an
 * automatic return reason. onCreate reads the bill objects from the intent's "bundle" extra, fills
 * the read-only asset code and rate fields, and starts a dictionary lookup that sets isContent.
 * The confirm button checks the three fields and runs OpenBillRePipelineAsyncTask. Only when that
 * call reports status "0" does it start OpenBillAsyncTask, and that task's success ends the screen
 * with result code 2. The two tasks share the entered strings and isContent through the activity's
 * fields.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonRePipelineParser;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class OpenBillRePipelineActivity extends BaseActivity implements OnClickListener {

    /**
     * Bill detail from the intent; its asset code fills the read-only field and its main SN goes
     * into both service requests.
     */
    private BillDetailInfoVO billDetailInfo;
    private OpenBillVO billVO;
    private OpenServicesInfoVO openServicesInfo;
    private EditText accessCodeET;
    private EditText serviceProdInsET;
    private EditText applyRateET;

    /**
     * Copied from the three fields when confirm passes its checks, then read by the background
     * tasks, so they hold the values from the last confirm click.
     */
    private String accessCodeStr;
    private String serviceProdInsStr;
    private String applyRateStr;

    /**
     * Set to true only when the current user's native net id appears in the dictionary list
     * fetched at start-up. It stays false until that lookup ends and when the lookup fails, so a
     * confirm made earlier sends the reason set in the else branch of OpenBillAsyncTask.service.
     */
    private boolean isContent = false;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_open_changelinetype_repipeline);
        setModuleTitle(R.string.bill_open_repipeline, false);
        // The caller must put all three objects under the "bundle" extra; billDetailInfo and
        // openServicesInfo are dereferenced just below.
        billVO = (OpenBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        billDetailInfo = (BillDetailInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billDetailInfo");
        openServicesInfo = (OpenServicesInfoVO) getIntent().getBundleExtra("bundle").getSerializable(
                                                                                                     "openServicesInfo");

        accessCodeET = (EditText) findViewById(R.id.bill_open_repipeline_accesscode);//宽带帐号或设备SN号

        serviceProdInsET = (EditText) findViewById(R.id.bill_open_repipeline_serviceProdIns);//业务资产编码
        serviceProdInsET.setText(billDetailInfo.getAssetIntegrationId());
        // Disabled so the user cannot edit the asset code taken from the bill.
        serviceProdInsET.setEnabled(false);

        applyRateET = (EditText) findViewById(R.id.bill_open_repipeline_applyRate);//申请速率
        applyRateET.setEnabled(false);
        String rateStr = openServicesInfo.getApplyRate();
        // A null or empty rate shows "0", so the rate check on confirm still passes.
        if (TextUtils.isEmpty(rateStr)) {
            applyRateET.setText("0");
        }

        // A rate keeps the text before the first "M", e.g. "100M" gives "100"; a rate without "M",
        // e.g. "100", is shown as it is.
        if (!TextUtils.isEmpty(rateStr)) {
            String[] rates = rateStr.split("M");
            applyRateET.setText(rates[0]);
        }

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        Button searchBtn = (Button) findViewById(R.id.sys_search);
        searchBtn.setVisibility(View.VISIBLE);
        // The layout's search button is reused as the confirm button, with its background removed
        // and white text.
        searchBtn.setBackgroundDrawable(null);
        searchBtn.setText("确定");
        searchBtn.setTextSize(20);
        searchBtn.setTextColor(getResources().getColor(R.color.white));
        searchBtn.setPadding(0, 0, 15, 0);
        searchBtn.setOnClickListener(this);

        // Started at once so isContent is usually known before the user confirms; nothing waits
        // for it to finish.
        new QueryNativeNetIdForZyAsyTask().execute();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            OpenBillRePipelineActivity.this.finish();
            break;
        case R.id.sys_search:
            // Checks run in the order account, asset code, rate; the first empty one shows a
            // warning and no request is sent. The asset code and rate fields are disabled, so they
            // are empty only when the bill data left them so.
            accessCodeStr = accessCodeET.getText().toString();
            if (TextUtils.isEmpty(accessCodeStr)) {
                DialogUtil.displayWarning(this, "系统提示", "宽带账号或SN号不能为空！", false, null);
            } else {
                serviceProdInsStr = serviceProdInsET.getText().toString();
                if (TextUtils.isEmpty(serviceProdInsStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "业务资产编码不能为空！", false, null);
                    return;
                }
                applyRateStr = applyRateET.getText().toString();
                if (TextUtils.isEmpty(applyRateStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "申请速率不能为空！", false, null);
                    return;
                }
                // Only the pipeline re-choice starts here; the bill return follows from its
                // success handler.
                new OpenBillRePipelineAsyncTask(this).execute();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Second step: returns the bill through the "open_backbill" operation, sending the user id,
     * the bill's main SN, a return reason set picked by isContent, and a remark that carries the
     * entered account or SN.
     */
    private class OpenBillAsyncTask extends CommonBaseAsyTask {

        public OpenBillAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" counts as success; the user must dismiss the dialog, whose button sets
            // result code 2 on the starting intent and closes the screen.
            if (resultResponse != null && "0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(OpenBillRePipelineActivity.this, "系统提示", "改接入方式成功！", false,
                                          new OnClickListener() {
                                              public void onClick(View v) {
                                                  Intent intent = getIntent();
                                                  setResult(2, intent);
                                                  finish();
                                              }
                                          });
            } else {
                // A null response, or one without a message, falls back to the default failure
                // text; the screen stays open so the user can confirm again.
                String message = resultResponse == null ? null : (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "改接入方式失败！";
                }
                DialogUtil.displayWarning(OpenBillRePipelineActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("MAINSN", billDetailInfo.getMainSn());

            // Both branches fill the same five reason keys, only with different fixed values.
            if (isContent) {
                templateData.putString("RETURNREASONCONFIGID", "1675");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(综资)");
                templateData.putString("RETURNREASONID", "70005");
                templateData.putString("SUBRETURNREASONNAME", "重新选管道综资");
                templateData.putString("SUBRETURNREASONID", "383");
            } else {
                templateData.putString("RETURNREASONCONFIGID", "136556164");
                templateData.putString("RETURNREASONID", "6687");
                templateData.putString("SUBRETURNREASONID", "164");
                templateData.putString("RETURNREASONNAME", "自动重新服务设计(手机)");
                templateData.putString("SUBRETURNREASONNAME", "重新选管道");
            }

            templateData.putString("SCENEDESC", "用户实际地址的接入方式与受理时不一致，需备注改为哪种接入方式。");
            // For example, an entered account "abc" gives a remark ending in "abc;".
            templateData.putString("REMARK", "重新管道：SN或业务号码：" + accessCodeStr + ";");

            CommonWsResponseParser parser = new CommonWsResponseParser();
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                                                                           parser);
            BaseWsResponse response = caller.invoke("open_backbill");
            return response;
        }
    }

    /**
     * First step: asks the service to re-choose the pipeline for the asset code and entered
     * account at the shown rate, and on success chains into OpenBillAsyncTask.
     */
    private class OpenBillRePipelineAsyncTask extends CommonBaseAsyTask {

        public OpenBillRePipelineAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // The message is read before the status check so that a failure text can append it
                // after the fixed prefix.
                String message = (String) resultResponse.getHashMap().get("message");
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // The bill is returned only after the pipeline change succeeds, so a failed
                    // re-choice sends no return request.
                    new OpenBillAsyncTask(OpenBillRePipelineActivity.this).execute();
                } else {
                    if (TextUtils.isEmpty(message)) {
                        message = "重新选管道失败!";
                    } else {
                        message = "重新选管道失败!" + "资源返回消息：" + message;
                    }
                    DialogUtil.displayWarning(OpenBillRePipelineActivity.this, "系统提示", message, false, null);
                }
            } else {
                // A null response gets its own warning, separate from a non-"0" status.
                DialogUtil.displayWarning(OpenBillRePipelineActivity.this, "系统提示", "接口对象返回为空！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // 重新选管道
            TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("serviceProdIns", serviceProdInsStr);//业务资产编码
            templateData.putString("accessAccount", accessCodeStr);

            // Without bill detail an empty main SN is sent rather than leaving the key out.
            if (billDetailInfo != null) {
                templateData.putString("mainSn", billDetailInfo.getMainSn());
            } else {
                templateData.putString("mainSn", "");
            }

            // The rate is the number shown in the field, for example "100" for an applied rate of
            // "100M".
            templateData.putString("rate", applyRateStr);//申请速率

            CommonRePipelineParser parser = new CommonRePipelineParser();
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                                                                           parser);
            BaseWsResponse response = caller.invoke("common_bill_operate_accessrechoosepip");
            return response;
        }
    }

    /**
     * Fetches the dictionary under code "IDD_SVR_OPEN_NATIVENET_FOR_ZY" through getItemInfo, then
     * marks isContent when the user's native net id matches an item code.
     */
    private class QueryNativeNetIdForZyAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_NATIVENET_FOR_ZY");

            GetItemInfoParser arsenalParser = new GetItemInfoParser();
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                                                                           arsenalParser);
            BaseWsResponse response = caller.invoke("getItemInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            if (resultResponse != null) {
                // On status "0" the list is scanned up to the first item whose code equals the
                // user's native net id; with codes "A", "B" and a net id "B", the loop stops at
                // index 1 and sets isContent. A non-"0" status shows a short toast and leaves
                // isContent false; a null response changes nothing and shows nothing.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    @SuppressWarnings("unchecked")
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    for (int i = 0; i < itemVOList.size(); i++) {
                        if (Session.currUserVO.nativeNetId.equals(itemVOList.get(i).getItemCode())) {
                            isContent = true;
                            break;
                        }
                    }

                    System.out.println("----isContent:" + isContent);
                } else {
                    Toast.makeText(OpenBillRePipelineActivity.this, "获取综资项目接口开放本地网失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
