package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户故障单
 */
@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    Boolean detailReverRight;
    String selectResult;
    Spinner sp_orderCode;
    private Spinner spin;
    HashMap<String, String> spinMap;
    private List<CusfaultBillVO> billList;
    private CusfaultBillVO currBillVO;
    private View dialogView;
    private View scoreDialogView; // 故障修复单点评对话框视图
    private ArrayList<MaterialVO> szClList;
    private boolean isGqItv;
    String[] key;
    private int callCount;
    List<CallServiceTask> callList;
    BaseWsResponse callResponse;
    private String exetendServiceSpecialtyId;
    private boolean isShowExtendService;
    private boolean isNeedResFlag;

    private class CusFaultBillListdapter extends BaseAdapter {

        /**
         * Stores the given map in the outer spinMap so the item listener below resolves the
         * selected display name through the same map.
         */
        public void showFeedBack(HashMap<String, String> spinMap) {
            CusfaultBillList.this.spinMap = spinMap;
            dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                    R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Dialog cusTomDialog = (Dialog) dialogView.getTag();

                            final String remark = ((EditText) dialogView
                                    .findViewById(R.id.cusfaultBill$feedback_et_controlInfo))
                                    .getText().toString();

                            // An empty remark returns before the dialog is dismissed, so the user
                            // stays in the dialog to fill it in.
                            if (TextUtils.isEmpty(remark)) {
                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                "备注不能为空", false, null).show();
                                return;
                            }

                            cusTomDialog.dismiss();
                            feedbackBillsAsyTask feedbackAsy = new feedbackBillsAsyTask();
                            feedbackAsy.execute(new String[] {
                                    selectResult, remark
                            });
                        }
                    });
            spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // selectResult holds the dictionary value for the displayed name and is sent
                    // with the remark when OK is pressed.
                    selectResult = CusfaultBillList.this.spinMap.get(sp_orderCode.getItemAtPosition(arg2));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }

        // 弹出反馈结果框
        private void showFeedBack() {
            // Unlike the overload above, this version uses whatever the outer spinMap holds at
            // call time.
            dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                    R.layout.billdetail_feedback, "反馈", "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Dialog cusTomDialog = (Dialog) dialogView.getTag();

                            final String remark = ((EditText) dialogView
                                    .findViewById(R.id.cusfaultBill$feedback_et_controlInfo))
                                    .getText().toString();
                            if (TextUtils.isEmpty(remark)) {
                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息",
                                                "备注不能为空", false, null);
                                return;
                            }

                            cusTomDialog.dismiss();
                            feedbackBillsAsyTask feedbackAsy = new feedbackBillsAsyTask();
                            feedbackAsy.execute(new String[] {
                                    selectResult, remark
                            });
                        }
                    });
            spin = (Spinner) dialogView.findViewById(R.id.openBill$feedback_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    selectResult = spinMap.get(sp_orderCode.getItemAtPosition(arg2));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        }

        /***
         * 弹出点评对话框
         */
        public void showScore(HashMap<String, String> spinMap) {
            CusfaultBillList.this.spinMap = spinMap;
            scoreDialogView = 
                    AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                                    R.layout.billdetail_score, "支撑单点评", "确定",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                            Dialog cusTomDialog = (Dialog) scoreDialogView.getTag();

                                            final String remark = ((EditText) scoreDialogView
                                                    .findViewById(R.id.bill$score_et_remark))
                                                    .getText().toString();
                                            // As in feedback, an empty remark keeps the score
                                            // dialog open and starts no task.
                                            if (TextUtils.isEmpty(remark)) {
                                                DialogUtil.displayWarning(CusfaultBillList.this,
                                                                "系统消息", "备注不能为空", false,
                                                                null).show();
                                                return;
                                            }

                                            cusTomDialog.dismiss();
                                            scoreBillsAsyTask scoreAsy = new scoreBillsAsyTask();
                                            scoreAsy.execute(new String[] {
                                                    selectResult, remark
                                            });

                                        }
                                    });
            spin = (Spinner) scoreDialogView.findViewById(R.id.bill$score_choice_result);
            SpinnerCreater sc2 = new SpinnerCreater(CusfaultBillList.this, spin, spinMap, true);
            // 调用onCreat()方法生成下拉框
            sp_orderCode = sc2.onCreat();
            sp_orderCode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    selectResult = CusfaultBillList.this.spinMap.get(sp_orderCode.getItemAtPosition(arg2));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        private void showScore4Revert() {
            // 默认是 “支撑单点评”
            new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_COMMENT_TYPE", "", "获取点评项失败", "SCORE").execute();
        }

        // 获取点评项或反馈原因
        private class GetDictionaryItemAsyncTask extends
                AsyncTask<String, Void, BaseWsResponse> {
            private LoadingDialog proDialog = null;
            private Context context = null;
            private String dictionaryCode;
            private String dictionaryItem;
            private String tip;
            private String which;

            public GetDictionaryItemAsyncTask(Context c, String dictionaryCode,
                    String dictionaryItem, String tip, String which) {
                this.context = c;
                this.dictionaryCode = dictionaryCode;
                this.dictionaryItem = dictionaryItem;
                this.tip = tip;
                this.which = which;
            }

            @Override
            protected BaseWsResponse doInBackground(String... arg0) {

                GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                BaseWsResponse result = dictionItemObject
                        .dictionaryInterface(dictionaryCode, dictionaryItem);

                return result;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                proDialog = new LoadingDialog(context);
                // The loading dialog cannot be cancelled, which keeps the user from acting until
                // the dictionary call returns.
                proDialog.setCancelable(false);
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(BaseWsResponse result) {
                super.onPostExecute(result);
                proDialog.dismiss();
                // A non-empty fault code means the call failed, and the caller's tip text is shown
                // instead of a dialog.
                if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                } else {
                    // The dictionary item list is rebuilt into the outer spinMap before the status
                    // is checked. It maps display name to item value, and a repeated name keeps
                    // the last value.
                    HashMap<String, Object> returnMap = (HashMap<String, Object>) result
                            .getHashMap().get("DictionaryMap");
                    String status = (String) returnMap.get("status");
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap
                            .get("dictionaryItemList");

                    // 对数据进行重新组装
                    spinMap = new HashMap<String, String>();
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String key = dictionaryItemVOList.get(i).getItemName();
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        spinMap.put(key, value);
                    }

                    // The status compare ignores case. For a "200 OK" result, only "FEEDBACK" and
                    // "SCORE" open a dialog, and any other value of which does nothing.
                    if (status.equalsIgnoreCase("200 OK")) {
                        if ("FEEDBACK".equals(which)) {
                            showFeedBack(spinMap);
                        } else {
                            if ("SCORE".equals(which)) {
                                showScore(spinMap);
                            }
                        }
                    } else {
                        DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                    }
                }
            }
        }

        private class acceptBillBtnListener implements View.OnClickListener {

            private int position;

            /**
             * position is an index into billList and is read again when the button is clicked.
             */
            public acceptBillBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View paramView) {
                // The shared currBillVO is set before the accept task starts.
                currBillVO = (CusfaultBillVO) billList.get(position);

                acceptBillsAsyTask acceptBillsAsyTask = new acceptBillsAsyTask();
                acceptBillsAsyTask.execute();
            }
        }

        private class enterBtnListener implements View.OnClickListener {

            private int position;

            public enterBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View paramView) {
                currBillVO = (CusfaultBillVO) billList.get(position);

                // The visit flag is reset to "N" in the session each time a detail screen is
                // opened from this list.
                Session.getSession().setAttribute("isVisitOver", "N");
                Intent enterIntent = new Intent(CusfaultBillList.this, CusfaultBillDetail.class);
                enterIntent.putExtra("taskId", currBillVO.getTaskId());
                enterIntent.putExtra("detailReverRight", detailReverRight);
                enterIntent.putExtra("accessTypeCode", currBillVO.getLineType());
                enterIntent.putExtra("isNeedRes", currBillVO.getIsNeedRes());
                if (currBillVO.getIsHd() != null
                        && currBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                // The material list is attached only when it holds at least one item.
                if (null != szClList && szClList.size() > 0) {
                    enterIntent.putExtra("szClList", szClList);
                }
                // Missing flags default to "N" and a missing net rate to "", so the detail screen
                // never receives null for these three extras.
                enterIntent.putExtra("isDepositE8b",
                        currBillVO.getIsDepositE8b() == null ? "N" : currBillVO
                                .getIsDepositE8b());
                enterIntent.putExtra("isWirelessItv",
                        currBillVO.getIsWirelessItv() == null ? "N" : currBillVO
                                .getIsWirelessItv());
                enterIntent.putExtra("netRate",
                        currBillVO.getNetRate() == null ? "" : currBillVO
                                .getNetRate());
                // 是否为高清ITV
                enterIntent.putExtra("isGqItv", isGqItv ? "Y" : "N");
                enterIntent.putExtra("custId", currBillVO.getCustId());

                // 200 is the request code the result for this detail screen returns with.
                startActivityForResult(enterIntent, 200);
            }
        }

        private class feedbackBtnListener implements View.OnClickListener {

            private int position;

            public feedbackBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View paramView) {
                // The bill is fixed first, then the feedback reasons are fetched; the feedback
                // dialog opens only after that fetch succeeds.
                currBillVO = (CusfaultBillVO) billList.get(position);

                new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_FEEDBACK_TYPE", "",
                        "获取反馈原因失败", "FEEDBACK").execute();
            }

        }

        private class revertBillBtnListener implements View.OnClickListener {

            private int position;

            public revertBillBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View paramView) {
                currBillVO = (CusfaultBillVO) billList.get(position);
                // If the bill's specialty is null, "".equals returns false, so the null test is
                // reached and the extend-service flag becomes false. The comparison against
                // exetendServiceSpecialtyId is therefore only made on a non-null specialty.
                if ("".equals(currBillVO.getSpecialtyId()) == false
                        && currBillVO.getSpecialtyId() != null &&
                        exetendServiceSpecialtyId.equals(currBillVO.getSpecialtyId())) {
                    isShowExtendService = true;
                }
                else {
                    isShowExtendService = false;
                }
                // When getIsNeedRes() returns null, isNeedResFlag is left as an earlier click set
                // it.
                if (currBillVO.getIsNeedRes() != null
                        && currBillVO.getIsNeedRes() != ""){
                    if (currBillVO.getIsNeedRes().equals("Y")){
                        isNeedResFlag = true;
                    }else {
                        isNeedResFlag = false;
                    }
                }

                // The counter, the task list and the shared response map are all reset before any
                // task for this bill starts, so results from an earlier click cannot mix with this
                // one.
                callCount = 0;
                callList.clear(); // 释放对象
                callResponse.getHashMap().clear(); // 释放对象

                // callCount is set to the number of CallServiceTask instances this click starts,
                // and each increment below matches one launch condition further down. For example,
                // a switch value containing both "SA-GS" and "SA-RATE" on an HD bill, with a
                // native net other than "0000007", gives 1 + 2 + 1 = 4. Adding or removing a
                // launch without updating the count here breaks that match.
                callCount = 1;

                // The switch attribute is read once as switchObj and tested again when the tasks
                // are launched. Both places use the same substring tests, so the count and the
                // launches agree.
                Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                if (switchObj != null) {
                    String switchStr = String.valueOf(switchObj);
                    if (switchStr.indexOf("SA-GS") > -1) {
                        callCount++;
                    }
                    if (switchStr.indexOf("SA-RATE") > -1) {
                        callCount++;
                    }
                }

                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    callCount++;
                }
                if (currBillVO.getIsHd() != null
                        && currBillVO.getIsHd().equalsIgnoreCase("Y")) {
                    isGqItv = true;
                } else {
                    isGqItv = false;
                }
                if (isGqItv) {
                    callCount++;
                }

                // Exactly one fault-cause task always starts; this is the base 1 in callCount. For
                // EPON-FTTH lines, the line type is passed as a second argument.
                if ("EPON-FTTH".equalsIgnoreCase(currBillVO.getLineType())) {
                    CallServiceTask faultCausCallService = new CallServiceTask("faultCausResult");
                    faultCausCallService.execute(new String[] {
                            Session.currUserVO.loginName, "EPON-FTTH"
                    });
                    callList.add(faultCausCallService);
                }else {
                    CallServiceTask faultCausCallService = new CallServiceTask("faultCausResult");
                    faultCausCallService.execute(new String[] {
                            Session.currUserVO.loginName
                    });
                    callList.add(faultCausCallService);
                }

                // "光测"下拉框数据获取
                if (switchObj != null) {
                    String switchStr = String.valueOf(switchObj);
                    if (switchStr.indexOf("SA-GS") > -1) {
                        CallServiceTask lightTestCallService = new CallServiceTask(
                                "lightTestDicResult");
                        lightTestCallService.execute();
                        callList.add(lightTestCallService);
                    }
                    if (switchStr.indexOf("SA-RATE") > -1) {
                        // adsl测速
                        CallServiceTask adslTestCallService = new CallServiceTask("adslTestDicResult");
                        adslTestCallService.execute();
                        callList.add(adslTestCallService);
                    }
                }

                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    CallServiceTask ktCallService = new CallServiceTask("matToolDicResult");
                    ktCallService.execute();
                    callList.add(ktCallService);
                }
                if (isGqItv) {
                    CallServiceTask ktCallService = new CallServiceTask("IDD_SA_OPEN_TV_VENDOR");
                    ktCallService.execute();
                    callList.add(ktCallService);
                }

                // The check entry is looked up by specialty, then by specialty|native net, then by
                // specialty|native net|create cause, and the first non-null hit wins. If a
                // "specialty-native net" key is present, it forces the entry to null whatever was
                // found before.
                Object obj = Session.getSession().getAttribute("revertcheck");
                Object obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
                if (obj2 == null) {
                    obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
                }
                if (obj2 == null) {
                    obj2 = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + currBillVO.getCreateCause());
                }
                if (BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                    obj2 = null;
                }

                // initPreAi runs only when the session "revertcheck" value contains "open" and the
                // resolved entry's string form equals exactly "open".
                if (obj != null && String.valueOf(obj).indexOf("open") > -1
                        && obj2 != null && String.valueOf(obj2).equals("open")) {
                    BillUtil.initPreAi();
                }
            }

        }

        private class scoreBtnListener implements View.OnClickListener {

            private int position;

            public scoreBtnListener(int pos) {
                position = pos;
            }

            public void onClick(View paramView) {
                currBillVO = (CusfaultBillVO) billList.get(position);

                // Fetches the comment items; the score dialog is shown only when the fetch returns
                // "200 OK".
                new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_COMMENT_TYPE", "",
                        "获取点评项失败", "SCORE").execute();
            }

        }
    }
}
