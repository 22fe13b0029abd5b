/*
 * Runs the bill-history query off the UI thread and sends the result either to a new
 * CusfaultHBillList screen or to an existing one. onPreExecute shows a non-cancelable loading
 * dialog, and doInBackground calls CusfaultHBillService.queryHis with the given parameters.
 * onPostExecute dismisses the dialog, then checks the fault code and the status. With isFirst
 * true, a non-empty first page starts the list activity. With isFirst false, the activity passed
 * in must be a CusfaultHBillList, whose refresh() receives the rows.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.business.bill.cusfaultbill.service.CusfaultHBillService;
import com.dradatro.business.bill.cusfaultbill.vo.PagerVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CusfaultHistoryTask extends AsyncTask<String, Void, BaseWsResponse> {

    private LoadingDialog proDialog = null;
    private Activity activity = null;
    private BaseWsResponse response = null;
    private Map<String, String> paramsMap = null;
    /**
     * Chooses between opening the list screen and appending a page to the activity that started
     * the task.
     */
    private boolean isFirst = false;

    public CusfaultHistoryTask(Activity activity, Map<String, String> paramsMap, boolean isFirst) {
        this.activity = activity;
        this.paramsMap = paramsMap;
        this.isFirst = isFirst;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        CusfaultHBillService service = new CusfaultHBillService();
        response = service.queryHis(paramsMap);
        return response;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        //如果返回的是NULL，则表示操作终止
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");

            // String.valueOf turns a missing status into "null", which fails the check below and
            // appears in the warning text.
            String status = String.valueOf(resultMap.get("status"));
            if (status.equalsIgnoreCase("200 OK")) {
                ArrayList<Map<String, String>> dataList = (ArrayList<Map<String, String>>) resultMap.get("dataList");
                if (isFirst) {
                    // An empty or absent first page opens no screen and only warns that there are
                    // no records.
                    if (dataList != null && dataList.size() > 0) {
                        Intent intent = new Intent(activity, CusfaultHBillList.class);

                        intent.putExtra("dealCode", paramsMap.get("dealCode"));
                        intent.putExtra("specialtyId", paramsMap.get("specialtyId"));
                        intent.putExtra("dataList", dataList);
                        // The server's total count is passed on so the list can tell whether more
                        // pages remain.
                        intent.putExtra("count", ((PagerVO) resultMap.get("pager")).getCount());
                        activity.startActivity(intent);
                    } else {
                        DialogUtil.displayWarn(activity, "没有记录！", null);
                    }
                } else {
                    // A null dataList is accepted by refresh(), which then only redraws.
                    CusfaultHBillList billList = (CusfaultHBillList) activity;
                    billList.refresh(dataList);
                }
            } else {
                DialogUtil.displayWarn(activity, "接口调用异常：" + status, null);
            }
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "接口调用失败。", false, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }
}
