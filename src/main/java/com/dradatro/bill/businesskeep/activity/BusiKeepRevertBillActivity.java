/*
 * Lets the user submit a result ("revert") for a work order identified by mainSn and dispatchSn
 * from the launching intent. Both spinners start with only a placeholder, and a background call
 * loads the top-level result list. Choosing a top-level value stores its code in itemCodeBig and
 * starts a second call that loads the sub-results for that code. Confirm validates the input, maps
 * the sub-result text back to its code and sends every field in one web-service call. On success
 * an action is registered and the screen ends with RESULT_OK. The code fields and lists are shared
 * between the click handler and the three inner tasks.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class BusiKeepRevertBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values are read from the intent extras and sent unchanged as MainSn and DispatchSn.
     * mainSn is also the key for the action registered after a successful revert.
     */
    private String mainSn;
    private String dispatchSn;

    //回单结果大类
    private Spinner bigResult;
    /**
     * Index 0 of the text list is the placeholder, so text entry i+1 corresponds to entry i of the
     * VO list. For example, the second server item is shown at spinner position 2.
     */
    private List<String> bigResultlList;
    private List<ItemInfoVO> bigResultVOList;

    //回单结果小类
    private Spinner smallResult;
    private List<String> smallResultlList;
    private List<ItemInfoVO> smallResultVOList;

    /**
     * These codes are sent as Result and SubResult. They stay "" until a displayed value has been
     * matched to its code.
     */
    private String itemCodeBig = "";
    private String itemCodeSmall = "";

    private EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_busikeep_billrevert);
        setModuleTitle(R.string.bill_revertBill, false);

        mainSn = this.getIntent().getStringExtra("mainSn");
        dispatchSn = this.getIntent().getStringExtra("dispatchSn");

        bigResult = (Spinner) this.findViewById(R.id.bill_result);//回单结果大类
        bigResultlList = new ArrayList<String>();
        bigResultlList.add("请选择");
        // Binding the spinner now, with only the placeholder, means getSelectedItem has a value to
        // return before the server list arrives.
        new SpinnerCreater<String>(this, bigResult, bigResultlList);

        smallResult = (Spinner) this.findViewById(R.id.bill_result_small);//回单结果小类
        smallResultlList = new ArrayList<String>();
        smallResultlList.add("请选择");
        new SpinnerCreater<String>(this, smallResult, smallResultlList);

        remark = (EditText) this.findViewById(R.id.bill_busikeep_revertRemark);//回单内容

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        Button define = (Button) findViewById(R.id.bill_busikeep_revert_define);
        define.setOnClickListener(this);

        Button cancel = (Button) findViewById(R.id.bill_busikeep_revert_cancel);
        cancel.setOnClickListener(this);

        //加载回单结果大类
        new BusiKeepGetBigResultAsyTask(this).execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.bill_busikeep_revert_define:
                // Only the top-level choice and the remark are checked here. The sub-result
                // spinner is not validated.
                if ("请选择".equals(bigResult.getSelectedItem().toString())) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择“处理结果”！", false, null);
                    break;
                }
                String remarkStr = remark.getText().toString();
                if (TextUtils.isEmpty(remarkStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "请输入回单内容！", false, null);
                    break;
                }
                // A displayed value is mapped back to its code. The last matching entry wins. If
                // nothing matches, such as the placeholder, itemCodeSmall stays "".
                itemCodeSmall = "";
                String smallReultStr = smallResult.getSelectedItem().toString();
                if (smallResultVOList != null && smallResultVOList.size() > 0) {
                    for (int i = 0; i < smallResultVOList.size(); i++) {
                        if (smallReultStr.equals(smallResultVOList.get(i).getItemValue())) {
                            itemCodeSmall = smallResultVOList.get(i).getItemCode();
                        }
                    }
                }
                System.out.println("--itemCodeBig:" + itemCodeBig);
                System.out.println("--itemCodeSmall:" + itemCodeSmall);
                // The payload keys are the ones sent to busiKeep_revert. Operator is the logged-in
                // user's id taken from Session.
                TemplateData templateData = new TemplateData();
                templateData.putString("MainSn", mainSn);
                templateData.putString("DispatchSn", dispatchSn);
                templateData.putString("Result", itemCodeBig);
                templateData.putString("SubResult", itemCodeSmall);
                templateData.putString("Operator", Session.currUserVO.userId);
                templateData.putString("Remark", remark.getText().toString());

                new BusiKeepRevertBillAsyTask(this, templateData).execute();
                break;
            case R.id.bill_busikeep_revert_cancel:
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * Loads the top-level result dictionary through getItemInfo. service builds and sends the
     * request, and showView consumes the parsed response.
     */
    private class BusiKeepGetBigResultAsyTask extends CommonBaseAsyTask {

        public BusiKeepGetBigResultAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A status of "0" means success, and the parsed items are read from "itemInfoList".
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                bigResultVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                // Server values are appended after the placeholder and the spinner is rebuilt. The
                // selection listener is attached only when the list is non-empty, so with an empty
                // list no sub-results are ever requested.
                if (bigResultVOList != null && bigResultVOList.size() > 0) {
                    for (int i = 0; i < bigResultVOList.size(); i++) {
                        bigResultlList.add(bigResultVOList.get(i).getItemValue());
                    }
                    new SpinnerCreater<String>(BusiKeepRevertBillActivity.this, bigResult, bigResultlList);

                    bigResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each selection resets the sub-result text list to just the
                            // placeholder before any new fetch.
                            String selected = bigResult.getSelectedItem().toString();
                            smallResultlList.clear();
                            smallResultlList.add("请选择");
                            if ("请选择".equals(selected)) {
                                smallResult.setSelection(0);
                            }
                            // The loop stops at the first item whose value equals the selection,
                            // so duplicate values map to the first code. The placeholder matches
                            // no item, so choosing it starts no fetch.
                            for (int i = 0; i < bigResultVOList.size(); i++) {
                                if (selected.equals(bigResultVOList.get(i).getItemValue())) {
                                    itemCodeBig = bigResultVOList.get(i).getItemCode();
                                    //大类改变时 刷新小类
                                    new BusiKeepGetSmallResultAsyTask(BusiKeepRevertBillActivity.this).execute();
                                    break;
                                }
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }

                    });

                }
            } else {
                DialogUtil.displayWarning(BusiKeepRevertBillActivity.this, "系统提示", "加载回单结果大类失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_BUS_RESULT");
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("getItemInfo");
            return response;
        }

    }

    /**
     * Loads the sub-result dictionary for the currently chosen top-level code.
     */
    private class BusiKeepGetSmallResultAsyTask extends CommonBaseAsyTask {

        /**
         * This field is captured when the task is constructed. showView compares it with
         * itemCodeBig so that a late response is dropped. For example, if the user picks A and
         * then B, the task started for A finds itemCodeBig equal to B and returns without touching
         * the lists.
         */
        private final String bigCode = itemCodeBig;

        public BusiKeepGetSmallResultAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {

            if (!bigCode.equals(itemCodeBig)) {
                return;
            }
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // This replaces the VO list that the confirm handler uses to map the chosen text
                // back to a code. The spinner is then rebuilt from the refreshed text list.
                smallResultVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                smallResultlList.clear();
                smallResultlList.add("请选择");
                for (int i = 0; i < smallResultVOList.size(); i++) {
                    // Values are appended after the placeholder that has just been re-added.
                    smallResultlList.add(smallResultVOList.get(i).getItemValue());
                }
                new SpinnerCreater<String>(BusiKeepRevertBillActivity.this, smallResult, smallResultlList);

            } else {
                DialogUtil.displayWarning(BusiKeepRevertBillActivity.this, "系统提示", "加载回单结果小类失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // itemCodeBig is read at call time and appended to the top-level dictionary code. For
            // example, a code of "01" requests "IDD_SVR_BUS_RESULT_01".
            String dictionaryCode = "IDD_SVR_BUS_RESULT_" + itemCodeBig;
            System.out.println("----dictionaryCode:" + dictionaryCode);
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", dictionaryCode);

            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("getItemInfo");
            return response;
        }

    }


    /**
     * Sends the payload prepared in onClick to the busiKeep_revert service.
     */
    private class BusiKeepRevertBillAsyTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BusiKeepRevertBillAsyTask(Activity hostActivity, TemplateData templateData) {
            this.activity = hostActivity;
            this.templateData = templateData;
        }


        @Override
        public void showView(BaseWsResponse resultResponse) {

            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // On success a REVERT action for mainSn is registered in the background and a
                // dialog is shown. Only dismissing that dialog sets RESULT_OK with the launching
                // intent and finishes the screen, so the caller learns of success after the user
                // acknowledges it.
                new CommonActionRegisterAsyTask().execute(new String[]{mainSn, "REVERT", "IDM_PDA_ANDROID_BILL_BUSIKEEP", ""});
                DialogUtil.displayWarning(BusiKeepRevertBillActivity.this, "系统提示", "回单成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = BusiKeepRevertBillActivity.this.getIntent();
                        BusiKeepRevertBillActivity.this.setResult(Activity.RESULT_OK, intent);
                        BusiKeepRevertBillActivity.this.finish();
                    }
                });

            } else {
                // The server's message is shown when one is present, otherwise a generic failure
                // text.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "回单失败！";
                }
                DialogUtil.displayWarning(BusiKeepRevertBillActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("busiKeep_revert");
            return response;
        }

    }


}
