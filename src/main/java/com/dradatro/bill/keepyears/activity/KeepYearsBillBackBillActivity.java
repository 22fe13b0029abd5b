/*
 * Lets the user send a keep-years bill back by picking a return reason category, then a
 * sub-reason, and then confirming. Categories come from the launching intent. Choosing a category
 * runs a web service call that refills the sub-reason spinner and fills reasonIdAndConfigIdList
 * with sub-reason id to config id pairs. Choosing a sub-reason looks up its config id in that list
 * and fetches a scene description into both text fields. Confirming checks for a sub-reason and
 * sends the return request; on success an action record task starts, and closing the dialog ends
 * the activity with RESULT_OK.
 */
package com.dradatro.bill.keepyears.activity;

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

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.keepyears.service.GetBackSceneDescParser;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.statecosbill.open.service.GetBackSmallBillTextParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 保有专业的退单
 */
public class KeepYearsBillBackBillActivity extends BaseActivity implements OnClickListener {

    /**
     * Read from the bundle in onCreate; its real fault specialty goes with the sub-reason query,
     * and its main serial number goes with the return request and the action record.
     */
    private KeepYearsBillInfoVO billVO;    //保有工单明细类

    /**
     * Each entry adds its return reason id and name to the category spinner, after the
     * placeholder.
     */
    private List<BackBillInfoVO> bigReasonlist = null; //退单原因大类
    private Spinner bigreasonSpinner;   //退单原因大类Spinner
    private Spinner reasonSpinner;  //退单原因小类Spinner
    private EditText rebackRemark; //退单场景描述
    private EditText remark;//退单备注

    //原因id-场景id
    private List<KeyValue<String, String>> reasonIdAndConfigIdList;


    /**
     * Wires both spinners and both buttons. Categories are filled at once, while sub-reasons start
     * with only the placeholder and are filled by KeepYearsBillGetSubReasonAsyTask.
     */
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_keepyears_backbill);
        setModuleTitle(R.string.bill_backBill, false);

        // Created before the listeners are attached, because the sub-reason listener reads this
        // list and the sub-reason task clears and refills it.
        reasonIdAndConfigIdList = new ArrayList<KeyValue<String, String>>();

        // 获取参数
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Expects a "bundle" extra that holds both "billVO" and "bigReasonlist"; if the list is
        // null, the size() call in the loop below throws.
        billVO = (KeepYearsBillInfoVO) bundle.getSerializable("billVO");
        bigReasonlist = (List<BackBillInfoVO>) bundle.getSerializable("bigReasonlist");

        // 初始化大类、小类
        List<KeyValue<String, String>> bigList = new ArrayList<KeyValue<String, String>>();
        // An empty key marks "nothing chosen" for the listeners and the confirm check. For
        // example, two categories give three items, with the placeholder at position 0.
        bigList.add(new KeyValue<String, String>("", "请选择"));

        for (int i = 0; i < bigReasonlist.size(); i++) {
            BackBillInfoVO info = bigReasonlist.get(i);
            bigList.add(new KeyValue<String, String>(info.getReturnReasonId(), info.getReturnReasonName()));
        }
        bigreasonSpinner = (Spinner) findViewById(R.id.bill_keepyears_reback_bigreason);
        // The SpinnerCreater instance is not kept; it is built only for the spinner and list
        // passed in.
        new SpinnerCreater<String>(this, bigreasonSpinner, bigList);
        bigreasonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // 获取选择的大类
                String returnReasonId = ((KeyValue<String, String>) bigreasonSpinner.getSelectedItem()).getKey();
                // Selecting the placeholder sends no request, so the sub-reason spinner and
                // mapping keep what they held.
                if ((!TextUtils.isEmpty(returnReasonId))) {
                    new KeepYearsBillGetSubReasonAsyTask().execute(returnReasonId);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        reasonSpinner = (Spinner) findViewById(R.id.bill_keepyears_reback_reason);
        List<KeyValue<String, String>> subList = new ArrayList<KeyValue<String, String>>();
        subList.add(new KeyValue<String, String>("", "请选择"));
        // Holds only the placeholder until a category's sub-reasons arrive.
        new SpinnerCreater<String>(this, reasonSpinner, subList);
        reasonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // 获取选择的小类
                String subReturnReasonId = ((KeyValue<String, String>) reasonSpinner.getSelectedItem()).getKey();
                if ((!TextUtils.isEmpty(subReturnReasonId))) {
                    String configId = "";
                    // A linear scan with no break, so the last match wins if an id repeats. For
                    // example, with pairs (A,c1), (B,c2), (A,c3), selecting A gives c3.
                    if (reasonIdAndConfigIdList != null && reasonIdAndConfigIdList.size() > 0) {
                        for (int i = 0; i < reasonIdAndConfigIdList.size(); i++) {
                            String code = reasonIdAndConfigIdList.get(i).getKey();
                            if (code.equals(subReturnReasonId)) {
                                configId = reasonIdAndConfigIdList.get(i).getValue();
                            }
                        }
                    }
                    // A sub-reason that is missing from the mapping, or whose config id is empty,
                    // leaves the scene fields unchanged.
                    if (!TextUtils.isEmpty(configId)) {
                        new KeepYearsBillGetSceneDescAsyTask().execute(configId);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // 退单场景
        rebackRemark = (EditText) findViewById(R.id.bill_keepyears_reback_remark);
        // Only KeepYearsBillGetSceneDescAsyTask writes this field.
        rebackRemark.setFocusable(false); //退单场景不允许修改
        //备注
        remark = (EditText) findViewById(R.id.bill_keepyears_back_remark);
        //确好按钮
        Button confirm = (Button) findViewById(R.id.sys_search);
        // The layout's search button is reused as the confirm button and given the confirm
        // drawable.
        confirm.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_comfirn));
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);

        //返回按钮
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

    }

    /**
     * The confirm button validates and submits, and the return button closes the activity without
     * setting a result.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys_search:
                // Only the sub-reason is checked here. The category is read as it stands when the
                // request is built.
                String subReturnReasonId = ((KeyValue<String, String>) reasonSpinner.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(subReturnReasonId)) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择\"退单原因\"！", false, null);
                    return;
                }
                // 退单操作
                new KeepYearsBillBackBillAsyTask().execute();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }


    //获取小类
    private class KeepYearsBillGetSubReasonAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * Created in onPreExecute and dismissed first thing in onPostExecute. Each task instance
         * has its own dialog.
         */
        private LoadingDialog proDialog = null;

        /**
         * Runs off the main thread. parser[0] is the category id from the listener, and the user's
         * native net id and the bill's specialty scope the query.
         */
        protected BaseWsResponse doInBackground(String... parser) {
            // 构建请求参数
            TemplateData templateData = new TemplateData();
            templateData.putString("returnReasonId", parser[0]);
            templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);
            templateData.putString("specialtyId", billVO.getRealFaultSpecialty());
            // The bill type is the fixed value "CP" for this query.
            templateData.putString("billType", "CP");

            BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(templateData, Session
                    .currUserVO.userId, new GetBackSmallBillTextParser()).invoke("keepyears_getSmallReason");
            return resultResponse;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(KeepYearsBillBackBillActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("正在获取\"原因小类\"...");
        }

        @SuppressWarnings("unchecked")
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // The spinner and mapping are reset before the status is checked, so a failed call
            // also drops the sub-reasons of the previous category.
            proDialog.dismiss();
            // 先清空原有小类
            reasonIdAndConfigIdList.clear();
            List<KeyValue<String, String>> emptyList = new ArrayList<KeyValue<String, String>>();
            emptyList.add(new KeyValue<String, String>("", "请选择"));
            new SpinnerCreater<String>(KeepYearsBillBackBillActivity.this, reasonSpinner, emptyList);
            // A status of "0" means success, as in the other two tasks.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<BackBillInfoVO> smallReasonlist = (List<BackBillInfoVO>) resultResponse.getHashMap().get("smallReasonlist");
                if (smallReasonlist != null && smallReasonlist.size() > 0) {
                    // The old mapping and the sub-reason items are reset above for every reply, so
                    // an empty or failed reply leaves only the placeholder.
                    reasonIdAndConfigIdList.clear();
                    // 退单原因小类
                    List<KeyValue<String, String>> smallList = new ArrayList<KeyValue<String, String>>();
                    smallList.add(new KeyValue<String, String>("", "请选择"));

                    for (int i = 0; i < smallReasonlist.size(); i++) {
                        BackBillInfoVO info = smallReasonlist.get(i);
                        smallList.add(new KeyValue<String, String>(info.getSubReturnReasonId(), info.getSubReturnReasonName()));
                        // Spinner items and mapping pairs come from the same loop, so every
                        // spinner key except the placeholder has a mapping entry.
                        reasonIdAndConfigIdList.add(new KeyValue<String, String>(info.getSubReturnReasonId(), info.getReturnReasonConfigId()));
                    }
                    new SpinnerCreater<String>(KeepYearsBillBackBillActivity.this, reasonSpinner, smallList);
                } else {
                    DialogUtil.displayWarning(KeepYearsBillBackBillActivity.this, "系统提示", "获取退单原因小类为空！", false, null);
                }
            } else {
                // Falls back to a fixed text when the server gives no message.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "获取退单原因小类失败！";
                }

                DialogUtil.displayWarning(KeepYearsBillBackBillActivity.this, "系统提示", message, false, null);
            }
        }
    }

    //获取场景描述
    private class KeepYearsBillGetSceneDescAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;

        protected BaseWsResponse doInBackground(String... parser) {
            // 构建请求参数
            TemplateData templateData = new TemplateData();
            // The reason config id is the only request parameter.
            templateData.putString("returnReasonConfigId", parser[0]);

            BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(templateData, Session
                    .currUserVO.userId, new GetBackSceneDescParser()).invoke("keepyears_getSceneDesc");
            return resultResponse;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(KeepYearsBillBackBillActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("正在获取\"退单场景\"...");
        }

        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();
            // A non-"0" status or a missing backBillInfo leaves both fields as they were, and
            // unlike the sub-reason task no warning is shown.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
               BackBillInfoVO backBillInfoVO = (BackBillInfoVO) resultResponse.getHashMap().get("backBillInfo");
                if (backBillInfoVO != null) {
                    rebackRemark.setText(backBillInfoVO.getSceneDesc());
                    // The same description also seeds the editable remark. Any later sub-reason
                    // pick with a config id overwrites edits the user made there.
                    remark.setText(backBillInfoVO.getSceneDesc());
                }
            }
        }
    }

    //退单
    private class KeepYearsBillBackBillAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;


        /**
         * Reads both spinners and both text fields when the task runs. Changes made while it is
         * running may or may not be included.
         */
        protected BaseWsResponse doInBackground(String... parser) {
            // 构建请求参数
            TemplateData templateData = new TemplateData();
            templateData.putString("MainSn", billVO.getMainSn());
            // Category id and name come from the selected category item; the placeholder would
            // send an empty id.
            templateData.putString("ReturnReasonId", ((KeyValue<String, String>) bigreasonSpinner.getSelectedItem()).getKey());
            templateData.putString("ReturnReasonName", ((KeyValue<String, String>) bigreasonSpinner.getSelectedItem()).getValue());
            // This key is the selected sub-reason's id, that is, the key shown in the sub-reason
            // spinner, sent under the name ReturnReasonConfigId.
            templateData.putString("ReturnReasonConfigId", ((KeyValue<String, String>) reasonSpinner.getSelectedItem()).getKey());
            templateData.putString("ReturnReasonConfig", ((KeyValue<String, String>) reasonSpinner.getSelectedItem()).getValue());
            templateData.putString("SceneDesc", rebackRemark.getText().toString());
            templateData.putString("Operator", Session.currUserVO.userId);
            // The remark may hold the fetched scene description or text the user typed over it.
            templateData.putString("Remark", remark.getText().toString());

            BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(templateData, Session
                    .currUserVO.userId, new CommonWsResponseParserForResultCode()).invoke("keepyears_backBill");
            return resultResponse;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(KeepYearsBillBackBillActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("正在进行退单操作...");
        }

        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();

            // The action record task is started and not awaited, and its outcome does not affect
            // the success dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // 退单成功后登记操作记录
                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "RECEDEBILL",
                        "IDM_PDA_ANDROID_KEEPYEARS", "");
                DialogUtil.displayWarning(KeepYearsBillBackBillActivity.this, "系统提示", "退单成功！",
                        false, new OnClickListener() {

                    public void onClick(View arg0) {
                        // Returns the launching intent unchanged with RESULT_OK once the user
                        // dismisses the success dialog.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
            } else {
                // Falls back to a fixed failure text when the server gives no message. The
                // activity stays open so the user can retry.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "退单失败！";
                }
                DialogUtil.displayWarning(KeepYearsBillBackBillActivity.this, "系统提示", message, false, null);
            }
        }
    }

}
