/*
 * Fetches the more-menu module list on a background thread and hands it to the bill detail screen
 * that started it. onPreExecute shows a non-cancellable loading dialog, and doInBackground calls
 * GetNeComService.getMenu. onPostExecute dismisses the dialog and calls getMoreMenu on the
 * activity, passing the dataMap only on success and null otherwise.
 */
package com.dradatro.business.bill.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillDetail;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

/**
 * 单据更多中加载模块功能显示模块名称，功能按钮显示功能名称
 *
 */
public class GetNeComTask extends AsyncTask<String, Void, BaseWsResponse> {
    private LoadingDialog proDialog = null;
    private Map<String, String> paramsMap = null;
    /**
     * Must be an OpenBillDetail when bussid is open and a CusfaultBillDetail otherwise, because
     * onPostExecute casts it to one of these.
     */
    private Activity activity = null;
    private String bussid = null; // "open" 为开通，其它为投诉

    public GetNeComTask(Activity activity, Map<String, String> paramsMap, String bussid) {
        this.activity = activity;
        this.paramsMap = paramsMap;
        this.bussid = bussid;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        GetNeComService service = new GetNeComService();
        BaseWsResponse response = service.getMenu(paramsMap);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        // Success needs a non-null result, a null or empty fault code and a status of 200 OK; the
        // status check ignores case, so 200 ok also passes.
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            // String.valueOf turns a missing status into the text null, which fails the check
            // instead of throwing.
            if (String.valueOf(result.getHashMap().get("status")).equalsIgnoreCase("200 OK")) {
                if (bussid.equals("open")) {
                    OpenBillDetail billDetail = (OpenBillDetail) activity;
                    @SuppressWarnings("unchecked")
                    Map<String, Object> dataMap = (Map<String, Object>) result.getHashMap().get("dataMap");
                    billDetail.getMoreMenu(dataMap);
                } else {
                    CusfaultBillDetail cusfaultBillDetail = (CusfaultBillDetail) activity;
                    @SuppressWarnings("unchecked")
                    Map<String, Object> dataMap = (Map<String, Object>) result.getHashMap().get("dataMap");
                    cusfaultBillDetail.getMoreMenu(dataMap);
                }
            } else {
                // A reply with another status still calls getMoreMenu, so the screen always hears
                // back, with null in place of the module map.
                if (bussid.equals("open")) {
                    OpenBillDetail billDetail = (OpenBillDetail) activity;
                    billDetail.getMoreMenu(null);
                } else {
                    CusfaultBillDetail cusfaultBillDetail = (CusfaultBillDetail) activity;
                    cusfaultBillDetail.getMoreMenu(null);
                }
            }
        } else {
            if (bussid.equals("open")) {
                OpenBillDetail billDetail = (OpenBillDetail) activity;
                billDetail.getMoreMenu(null);
            } else {
                CusfaultBillDetail cusfaultBillDetail = (CusfaultBillDetail) activity;
                cusfaultBillDetail.getMoreMenu(null);
            }
        }

    }

}
