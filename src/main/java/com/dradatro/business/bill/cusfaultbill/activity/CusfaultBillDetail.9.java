package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import com.dradatro.business.bill.cusfaultbill.service.CusReceiveBillService;
import com.dradatro.business.bill.cusfaultbill.service.CusRequestService;
import com.dradatro.business.bill.cusfaultbill.service.DialCallRequestService;
import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.cusfaultbill.vo.DialCallVo;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.cusfaultbill.vo.RequestArgVO;
import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.business.bill.service.CodeExtensionService;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.test.SystemDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private CusBillDetailVO detailVO;// 投诉单详细信息

    private LoadingDialog proDialog;// 进度条

    String accessTypeCode;
    boolean matCheck;
    boolean matDeviceTypeCheck;
    private String exetendServiceSpecialtyId;
    private boolean isShowExtendService;
    private boolean isNeedResFlag;

    private String isNeedRes;
    public int length;

    private EditText totalFeeEt;
    private ArrayList<CusActinInfoVO> actionVOList;// 操作列表

    private String isOften;

    private List<Map<String, String>> extendMatList;

    private String feeInfo;

    /**
     * 提交资源申请方式
     */
    private class RequestsAsyTask extends AsyncTask<RequestArgVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(RequestArgVO... param) {
            BaseWsResponse wsResponse = null;
            final CusRequestService requestService = new CusRequestService();
            // Only the first argument is used; any extra RequestArgVO values are ignored.
            wsResponse = requestService.saRequest(param[0].getLonginName(), param[0].getRequestType(), param[0].getTaskId(), param[0].getSuspendCode(), param[0].getSuspendBeginTime(), param[0].getSuspendEndTime(), param[0].getRemark());
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task replaces the shared proDialog. It cannot be cancelled, so the user waits
            // until onPostExecute dismisses it.
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            // The loading text is set after show().
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A non-empty faultCode means failure. Otherwise the status is read from the
            // "commonMap" map nested inside the response map, and only "200 OK" (any case) counts
            // as success.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求失败！", false, null);
            } else {

                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求成功！", false, null);
                    detailVO.getCusTaskVO().setSubTaskStatus("requset");
                    // On success the session attribute "isWorked" is set to true.
                    Session.getSession().setAttribute("isWorked", true);
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "请求失败！", false, null);
                }
            }

        }
    }

    /**
     * 接单方式
     *
     * 异步调用接单接口
     *
     **/
    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(Void... param) {
            BaseWsResponse wsResponse = null;
            final CusReceiveBillService receiveBillService = new CusReceiveBillService();
            // Bills accepted from this screen always use the apply mode "PDA".
            String applyMode = "PDA";
            wsResponse = receiveBillService.saReceiveBill(applyMode, Session.currUserVO.mobilePhone, Session.currUserVO.loginName, detailVO.getCusTaskVO().getTaskId());
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // The same outcome rules apply as for the resource request: a non-empty faultCode, or
            // a status other than "200 OK", is shown as a failure.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单成功！", false, null);
                    // The status and label are updated locally to the awaiting-reply state; the
                    // bill is not fetched again.
                    detailVO.getCusTaskVO().setTaskStatus("s_repair_revert");
                    detailVO.getCusTaskVO().setTaskStatusLabel("待回单");
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "接单失败！", false, null);
                }
            }
        }
    }

    /**
     * 拨号方式
     *
     * 异步调用拨号方式
     *
     **/
    private class dialCallAsyTask extends AsyncTask<DialCallVo, Void, BaseWsResponse> {
        @Override
        protected BaseWsResponse doInBackground(DialCallVo... param) {
            BaseWsResponse wsResponse = null;
            DialCallRequestService dialCallService = new DialCallRequestService();
            wsResponse = dialCallService.saRevertBill(param[0]);
            return wsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败！", false, null);
                proDialog.dismiss();
            } else {
                HashMap<String, Object> commonMap = result.getHashMap();
                @SuppressWarnings("unchecked")
                String status = (String) ((HashMap<String, Object>) commonMap.get("commonMap")).get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号成功！", false, null);
                } else {
                    DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:请检查主叫号码或被叫号码是否为空！", false, null);
                }
            }
        }
    }

    private class extendCountTextListener implements TextWatcher {

        private EditText editText;

        public extendCountTextListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable text) {
            // Blank input becomes "0". One leading zero is removed per pass. Because setText runs
            // this watcher again, "007" becomes "07" and then "7". A single "0" is kept.
            if (editText.getText() != null && !"".equals(StringUtils.trimToEmpty(editText.getText().toString()))) {
                if (editText.getText().toString().length() > 1 && editText.getText().toString().indexOf("0") == 0) {
                    editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
                }
            } else {
                editText.setText("0");
            }

            // 数量变化后需重新计算费用
            totalFeeEt.setText("0");
            // Any change in quantity shows the fee as 0 in red and clears feeInfo, so the fee has
            // to be recalculated.
            totalFeeEt.setTextColor(Color.RED);
            feeInfo = "";

        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }
    }

    /**
     * 拨号图标的监听事件
     *
     *
     **/
    private class dialCallImgListener implements View.OnClickListener {

        /**
         * i is an index into actionVOList. The list must still hold that entry when the user
         * confirms the dialog.
         */
        private int i;

        public dialCallImgListener(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            String tips = "确定要进行拨号操作？";
            AlertDialogUtils.displayQuestion(CusfaultBillDetail.this, "拨号提示", tips, "是", "否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 拨号接口调用
                     *
                     *
                     **/
                    DialCallVo dialCallVo = new DialCallVo();
                    // The VO is filled before validation, but it is sent only if every check below
                    // passes.
                    dialCallVo.setLoginName(Session.currUserVO.loginName);
                    dialCallVo.setCalling_number(Session.currUserVO.mobilePhone);
                    dialCallVo.setDeal_user_id(actionVOList.get(i).getDealUserId());
                    // An empty caller phone or an empty callee deal user id stops the call before
                    // any request is made.
                    if ("".equals(Session.currUserVO.mobilePhone) || "".equals(actionVOList.get(i).getDealUserId())) {

                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:主叫号码或被叫号码不能为空！", false, null);

                    } else if (Session.currUserVO.userId.equals(actionVOList.get(i).getDealUserId())) {
                        DialogUtil.displayWarning(CusfaultBillDetail.this, "系统信息", "拨号失败:主叫号码与被叫号码相同！", false, null);
                    } else {
                        // A new task is created on each confirmation, because an AsyncTask can run
                        // only once.
                        dialCallAsyTask dialCallAsy = new dialCallAsyTask();
                        dialCallAsy.execute(dialCallVo);
                    }
                }
            }, null);

        }

    }

    /**
     * Fetches fault causes for the bill's specialty. As side effects it sets isShowExtendService,
     * isNeedResFlag, matCheck, matDeviceTypeCheck and extendMatList from the background thread,
     * and may start pre-preparation. parameters[0] is passed as the first query argument.
     */
    private class faultCauseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        CodeExtensionService service;

        @Override
        protected BaseWsResponse doInBackground(String... parameters) {
            BaseWsResponse baseWsResponse = null;
            // Without a specialty, a response carrying faultCode "SpecialtyId" is returned before
            // any service call. None of the flags below are updated in that case.
            if (detailVO.getCusBillVO().getSpecialtyId() == null || "".equals(detailVO.getCusBillVO().getSpecialtyId())) {
                baseWsResponse = new BaseWsResponse();
                baseWsResponse.setFaultCode("SpecialtyId");
                baseWsResponse.setFaultDesc("SpecialtyId is empty");
                return baseWsResponse;
            }

            service = new CodeExtensionService();

            // exetendServiceSpecialtyId must be set before this task runs, because equals is
            // called on it.
            if (exetendServiceSpecialtyId.equals(detailVO.getCusBillVO().getSpecialtyId())) {
                isShowExtendService = true;
            } else {
                isShowExtendService = false;
            }

            // If isNeedRes is null, isNeedResFlag keeps its previous value. Any value other than
            // "Y" clears the flag.
            if (isNeedRes != null && isNeedRes != "") {
                if (isNeedRes.equals("Y")) {
                    isNeedResFlag = true;
                } else {
                    isNeedResFlag = false;
                }
            }

            // This rewrites the field itself, so later readers of accessTypeCode see "" instead of
            // null.
            accessTypeCode = accessTypeCode == null ? "" : accessTypeCode;

            SystemDate.printDate("accessTypeCode1");
            // The match is case-insensitive. EPON-FTTH bills get causes filtered by access type;
            // every other bill gets causes filtered on WAP = "Y".
            if ("EPON-FTTH".equalsIgnoreCase(accessTypeCode)) {
                // 匹配接入类型
                baseWsResponse = service.queryCodeExtension(parameters[0], "FAULTCAUSE", detailVO.getCusBillVO().getSpecialtyId(), "ACCT_TYPE", "EPON-FTTH");

            } else {
                baseWsResponse = service.queryCodeExtension(parameters[0], "FAULTCAUSE", detailVO.getCusBillVO().getSpecialtyId(), "WAP", "Y");
            }

            // The extra dictionaries, material flags and extend price list are refreshed only when
            // the cause query returned a map. If it did not, they keep their previous values, but
            // preparation below still runs.
            if (baseWsResponse != null && baseWsResponse.getHashMap() != null) {
                Object obc = Session.getSession().getAttribute("gsandtestswitch");
                if (obc != null) {
                    GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                    String str = String.valueOf(obc);
                    // These are substring tests, so one switch value such as "SA-GS,SA-RATE"
                    // attaches both dictionaries.
                    if (str.indexOf("SA-GS") > -1) { // 光猫
                        BaseWsResponse lightTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY", "");
                        baseWsResponse.getHashMap().put("lightTestDicResult", lightTestDicResult);
                    }
                    if (str.indexOf("SA-RATE") > -1) {// 测速

                        BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface("IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");
                        baseWsResponse.getHashMap().put("adslTestDicResult", adslTestDicResult);
                    }
                }

                if (Session.currUserVO.nativeNetId.equals("0000007")) {
                    BaseWsResponse matToolDicResult = new GetDictionaryItemService().dictionaryInterface("IDD_SA_SHOW_MATTOOL", "");
                    baseWsResponse.getHashMap().put("matToolDicResult", matToolDicResult);
                }
                if ("30489661".equals(detailVO.getCusBillVO().getSpecialtyId()) || "211118499".equals(detailVO.getCusBillVO().getSpecialtyId())) {
                    // For these two specialties both material checks are forced off, with no
                    // dictionary lookup.
                    matCheck = false;
                    matDeviceTypeCheck = false;
                } else {

                    try {
                        // Both flags are reset before the lookups. A failed lookup, a non-matching
                        // lookup, or an exception (see the catch) therefore leaves them false.
                        matCheck = false;
                        matDeviceTypeCheck = false;
                        GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
                        BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_NATIVENET", Session.currUserVO.nativeNetId);
                        if (result != null && result.getHashMap() != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                            if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                                DictionaryItemValueVO itemValue = ((DictionaryItemValueVO) returnMap.get("itemValueVO"));
                                // A flag is set only when the dictionary returns the user's own
                                // native net id as the item code.
                                if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                                    matCheck = true;
                                }
                            }
                        }

                        result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_TYPE_NATIVENET", Session.currUserVO.nativeNetId);
                        if (result != null && result.getHashMap() != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                            if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                                DictionaryItemValueVO itemValue = ((DictionaryItemValueVO) returnMap.get("itemValueVO"));
                                if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                                    matDeviceTypeCheck = true;
                                }
                            }
                        }

                    } catch (Exception e) {
                        matCheck = false;
                        matDeviceTypeCheck = false;
                    }
                }

                if (exetendServiceSpecialtyId.equals(detailVO.getCusBillVO().getSpecialtyId())) { // 延长保修服务
                    ExetendMatFeeService exetendMatFeeService = new ExetendMatFeeService();
                    exetendMatFeeService.queryExtendFeePriceByNat(Session.currUserVO.nativeNetId, isOften);
                    Map<String, Object> returnMap = exetendMatFeeService.getMap();
                    // If the status is not "200 OK", extendMatList keeps its previous value.
                    if (returnMap != null && String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                        extendMatList = (List<Map<String, String>>) returnMap.get("dataList");
                    }
                }

            }

            /**
             * 提前准备
             *
             * 1.获取业务类型是否开启提前准备
             *
             * 2.按专业、专业|本地网、专业|本地网|创建原因依次查找，专业-本地网有配置时不进行提前准备
             *
             **/
            Object obc = Session.getSession().getAttribute("revertcheck");
            // Keys are tried in order, and the first non-null entry wins: the specialty, then
            // "specialty|net", then "specialty|net|createCause". For specialty S1, net N1 and
            // cause C1 the keys are "S1", "S1|N1" and "S1|N1|C1".
            Object busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId());
            if (busStatus == null) {
                busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
            }
            if (busStatus == null) {
                busStatus = BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId + "|" + detailVO.getCusBillVO().getCreateCause());
            }

            // This key uses "-" instead of "|". If "S1-N1" has any entry, preparation is off for
            // that specialty and net, whatever the earlier lookups found.
            if (BillUtil.checkBusMap.get(detailVO.getCusBillVO().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                busStatus = null;
            }
            // Both conditions must hold. The session "revertcheck" value only needs to contain
            // "open", but the looked-up status must equal "open" exactly.
            if (obc != null && String.valueOf(obc).indexOf("open") > -1 && busStatus != null && String.valueOf(busStatus).equals("open")) {
                BillUtil.initPreAi();
            }

            return baseWsResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("正在获取障碍原因,请稍后...");
        }

    }

}
