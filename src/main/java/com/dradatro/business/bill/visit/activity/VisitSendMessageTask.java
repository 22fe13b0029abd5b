package com.dradatro.business.bill.visit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.bill.visit.service.VisitBillService;
import com.dradatro.business.bill.visit.vo.VisitMessgeVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

/**
 * Sends a visit message in the background and reports the result in a warning dialog. onPreExecute
 * shows a non-cancelable loading dialog. doInBackground passes the first VisitMessgeVO to
 * visitMessage. onPostExecute dismisses the dialog and shows "发送成功！" only when there is no fault
 * code and the "commonMap" status equals "200 OK", ignoring case. In every other case it shows
 * "发送失败！". The dialogs get no click listener, and nothing is closed.
 */
@SuppressLint("NewApi")
public class VisitSendMessageTask extends AsyncTask<VisitMessgeVO, Void, BaseWsResponse> {

    private LoadingDialog proDialog            = null;

    private HashMap<String, Object> resultMap  = null;

    private VisitBillService        service    = null;

    /**
     * A plain Context is enough here: it is only used to build dialogs and never finished.
     */
    private Context                  context    = null;

    public VisitSendMessageTask(Context context) {
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(VisitMessgeVO... params) {
        service = new VisitBillService();
        BaseWsResponse result = service.visitMessage(params[0]);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行发消息处理...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();

        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {

            DialogUtil.displayWarning(context, "系统信息", "发送失败！", false,
                null);
        } else {
            // resultMap must be present in the response when there is no fault code, since its
            // status is read without a null check.
            resultMap = (HashMap<String, Object>) result.getHashMap().get("commonMap");

            String status = (String) resultMap.get("status");
            if (status != null && !"".equals(status) && status.equalsIgnoreCase("200 OK")) {
                	
                	 DialogUtil.displayWarning(context, "系统信息", "发送成功！", false,
                             null);
            }
            else{
                	 DialogUtil.displayWarning(context, "系统信息", "发送失败！", false,
                             null);
            }
        }
    }
}
