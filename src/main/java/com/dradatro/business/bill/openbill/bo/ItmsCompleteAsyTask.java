/*
 * Calls ItmsCompleteService with a string of task ids on a background thread, then reads the
 * commonMap of the response on the UI thread. The map is read only when the response is non-null
 * and has no fault code. When return_code is "0", the message entry is read as well. Exceptions
 * while reading the map are caught and go no further.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.bill.openbill.service.ItmsCompleteService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

/**
 * 异步调用ITMS完成接口
 */
@SuppressLint("NewApi")
public class ItmsCompleteAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

    private Context      context;
    LoadingDialog        proDialog;
    /**
     * Passed unchanged to ItmsCompleteService.callService, which decides its format.
     */
    private String       taskIds;
    boolean              isShow  = false;

    public ItmsCompleteAsyTask(String taskIds, Context context, boolean isShow) {
        this.taskIds = taskIds;
        this.context = context;
        this.isShow = isShow;
    }

    /**
     * 异步实现
     */
    @SuppressWarnings("unchecked")
    @Override
    protected BaseWsResponse doInBackground(Void... params) {
        ItmsCompleteService service = new ItmsCompleteService();
        return service.callService(taskIds);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            try {
                Map<String, String> commonMap = (Map<String, String>) result.getHashMap().get("commonMap");
                String return_code = commonMap.get("return_code");
                // The null check covers a commonMap with no return_code. A null commonMap throws
                // instead, and the catch block below takes it.
                if (return_code != null && "0".equals(return_code)) {
                    String messgae = commonMap.get("message");
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * 异步加载
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
