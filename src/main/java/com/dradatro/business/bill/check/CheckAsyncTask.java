package com.dradatro.business.bill.check;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one step of the work-order check for CheckListActivity. A type of "-1" fetches the list of
 * check items and passes the grouped dataList to activity.getCheckId. Any other type fetches one
 * item's result and hands a row map to activity.getData. Tasks share the static
 * CheckListActivity.checkCount and errCount and the activity's loadingDialog. Only tasks built
 * with the infSrc constructor decrement checkCount, and a result handled while checkCount is at or
 * below zero calls checkEnd. A passed result can start further tasks through callIfaceByDepend,
 * callIfacePub and callIfaceByInfSrc.
 */
@SuppressLint("NewApi")
public class CheckAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

    CheckListActivity activity = null;
    private String loadingName = null;
    private Map<String, String> paramMap = null;
    private String itemName = null;
    /**
     * "-1" selects the item-list request; other values select a result request, and the value is
     * passed as a string to getData.
     */
    String type = "-1";
    private String activityId = null;
    /**
     * Set only by the first constructor; dependent tasks reuse a dialog that is already showing
     * and do not change checkCount.
     */
    private boolean isDenped = false;// 是否是依赖

    String infSrc = null;// 公共检查的
    /**
     * Set only by the infSrc constructor; only these tasks decrement checkCount in onPostExecute.
     */
    private boolean isMain = false;// 公共检查的

    public CheckAsyncTask(CheckListActivity activity, String loadingName, String type,
            Map<String, String> paramMap, String itemName, String activityId, boolean isdenped) {
        this.isDenped = isdenped;
        this.activity = activity;
        this.loadingName = loadingName;
        this.type = type;
        this.paramMap = paramMap;
        this.itemName = itemName;
        this.activityId = activityId;
    }

    // 公共检查的
    public CheckAsyncTask(String infSrc, CheckListActivity activity, String loadingName, String type,
            Map<String, String> paramMap, String itemName, String activityId) {
        this.activity = activity;
        this.loadingName = loadingName;
        this.type = type;
        this.paramMap = paramMap;
        this.itemName = itemName;
        this.activityId = activityId;

        this.infSrc = infSrc;
        this.isMain = true;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {

        // 检测完成
        if (!type.equals("-1") && isMain) {
            CheckListActivity.checkCount--;
            if (CheckListActivity.checkCount <= 0) {
                activity.loadingDialog.dismiss();
            } else {
                activity.loadingDialog.setLoadingName(loadingName);
            }
        }
        if (isDenped) {
            // A dependent task dismisses the dialog only if main tasks have already brought the
            // count to zero or below.
            if (CheckListActivity.checkCount <= 0 && activity.loadingDialog.isShowing()) { // 说明依赖处理完成了
                activity.loadingDialog.dismiss();
            }
        }

        // Success requires a non-null response with a null or empty fault code; resultMap is then
        // expected to be present.
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> resultMap = (Map<String, Object>) result.getHashMap().get("resultMap");
            // A missing status becomes the text "null", which the failure branch below checks for.
            String status = String.valueOf(resultMap.get("status"));
            if (type.equals("-1")) {
                if (status.equalsIgnoreCase("200 OK")) {
                    String result_flag = String.valueOf(resultMap.get("result_flag"));
                    // result_flag "1" means check items were returned; anything else means no
                    // items, and the "result" text is shown instead.
                    if (result_flag.equals("1")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> listMap = (Map<String, Object>) resultMap.get("dataList");
                        activity.getCheckId(listMap);
                    } else {// 未检测到项目
                        activity.loadingDialog.dismiss();
                        if (resultMap.get("result") == null) {
                            DialogUtil.displayWarn(activity, itemName + ",接口调用异常,请稍后重试。", null);
                        } else {
                            String resultStr = String.valueOf(resultMap.get("result"));
                            // Rewrites the server's empty-resultData message into a "not
                            // configured" notice before handing it to finishAndChose.
                            if (resultStr.indexOf("resultData对象为空") > -1) {
                                resultStr = "该业务类型还未配置，暂无法进行检测。";
                            }
                            activity.finishAndChose(resultStr);
                        }

                    }

                } else {
                    activity.loadingDialog.dismiss();
                    DialogUtil.displayWarn(activity, status, null);
                }
            } else {// 检测结果处理
                if (status.equalsIgnoreCase("200 OK")) {// 接口调用成功
                    String result_flag = String.valueOf(resultMap.get("result_flag"));
                    @SuppressWarnings("unchecked")
                    Map<String, String> dataMap = (Map<String, String>) resultMap.get("dataMap");
                    // Only result_flag "1" uses the parsed dataMap; any other flag produces the
                    // generic error row below.
                    if (result_flag.equals("1")) {// 校验返回成功
                        String isOk = dataMap.get("isOk");
                        // Only an explicit "N" counts as a failed check; a missing isOk does not
                        // raise errCount.
                        if (isOk != null && isOk.equals("N")) { // 说明校验没通过 ,错误数增加
                            CheckListActivity.errCount++;
                        }
                        dataMap.put("itemName", itemName);
                        dataMap.put("activityId", activityId);
                        // A non-empty resultIds starts dependent checks for this activity, passing
                        // along its extParam.
                        if (dataMap.get("resultIds") != null && !dataMap.get("resultIds").equals("")) {
                            // 存在依赖项，继续调接口
                            activity.callIfaceByDepend(activityId, dataMap.get("resultIds"),
                                    dataMap.get("extParam"));
                        }

                        if (infSrc != null) {// 公共检查的
                            activity.callIfacePub(infSrc, dataMap.get("extParam"));
                        }

                        // 更新列表
                        activity.getData(String.valueOf(type), dataMap);

                        // This infSrc comes from the request parameters and is separate from the
                        // infSrc field used by callIfacePub above.
                        if (paramMap.get("infSrc") != null) {
                            activity.callIfaceByInfSrc(paramMap.get("infSrc"), dataMap.get("extParam"));
                        }

                        // 检测完成
                        if (!type.equals("-1") && CheckListActivity.checkCount <= 0) {
                            activity.checkEnd();
                        }
                        /**
                         * 以下情况，子项没有返回结果，直接显示接口调用异常
                         * 
                         */
                    } else {
                        // Error rows share one shape: empty textButton, isOk "O", eNum "0" and
                        // oNum "1", with the message in testResult.
                        Map<String, String> errorMap = new HashMap<String, String>();
                        errorMap.put("activityId", activityId);
                        errorMap.put("testResult", "接口调用异常。");
                        errorMap.put("itemName", itemName);
                        errorMap.put("textButton", "");
                        errorMap.put("isOk", "O");
                        errorMap.put("eNum", "0");
                        errorMap.put("oNum", "1");

                        if (infSrc != null) {// 公共检查的
                            activity.callIfacePub(infSrc, null);
                        }

                        activity.getData(String.valueOf(type), errorMap);

                        // 检测完成
                        if (!type.equals("-1") && CheckListActivity.checkCount <= 0) {
                            activity.checkEnd();
                        }

                    }

                } else {// 调用失败
                    Map<String, String> dataMap = new HashMap<String, String>();
                    // Catches the "null" text produced by String.valueOf when status is missing.
                    if (status == null || status.equals("null")) {
                        status = "接口调用异常。";
                    }
                    dataMap.put("activityId", activityId);
                    dataMap.put("testResult", status);
                    dataMap.put("itemName", itemName);
                    dataMap.put("textButton", "");
                    dataMap.put("isOk", "O");
                    dataMap.put("eNum", "0");
                    dataMap.put("oNum", "1");
                    if (infSrc != null) {// 公共检查的
                        activity.callIfacePub(infSrc, null);
                    }
                    activity.getData(String.valueOf(type), dataMap);

                    // 检测完成
                    if (!type.equals("-1") && CheckListActivity.checkCount <= 0) {
                        activity.checkEnd();
                    }

                }
            }
        } else {
            // For a list request, any failure only closes the dialog and warns; no row or counter
            // is touched.
            if (type.equals("-1")) {
                activity.loadingDialog.dismiss();
                DialogUtil.displayWarn(activity, "数据获取失败！", null);
            } else {// 接口调用异常
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("activityId", activityId);
                // Fault code "1004" is shown as a timeout; a null response (an exception in
                // doInBackground) gets the generic text.
                if (result != null && result.getFaultCode() != null && result.getFaultCode().equals("1004")) {
                    dataMap.put("testResult", "接口超时！");
                } else {
                    dataMap.put("testResult", "接口异常！");
                }

                dataMap.put("itemName", itemName);
                dataMap.put("textButton", "");
                dataMap.put("isOk", "O");
                dataMap.put("eNum", "0");
                dataMap.put("oNum", "1");

                if (infSrc != null) {// 公共检查的
                    activity.callIfacePub(infSrc, null);
                }

                activity.getData(String.valueOf(type), dataMap);

                // 检测完成
                if (!type.equals("-1") && CheckListActivity.checkCount <= 0) {
                    activity.checkEnd();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The list request always shows the dialog; a dependent task shows it only if it is not
        // already up; main tasks leave it as it is.
        if (type.equals("-1")) {
            activity.loadingDialog.show();
        } else if (isDenped) {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        }
        // The label is updated even when this task did not show the dialog.
        activity.loadingDialog.setLoadingName(loadingName);
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse response = null;
        try {
            if (type.equals("-1")) {
                BillCheckService service = new BillCheckService();
                response = service.callIface(paramMap);
            } else {
                BillCheckService service = new BillCheckService();
                response = service.getCheckResult(paramMap);
            }
        } catch (Exception e) {
            // Any exception becomes a null response, which onPostExecute treats as an interface
            // failure.
            response = null;
        }
        return response;
    }

}
