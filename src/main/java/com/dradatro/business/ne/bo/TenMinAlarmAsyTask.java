/*
 * Fetches the ten-minute alarm history for one device and shows it on a new screen. doInBackground
 * sends a fixed query with opType "27" through IpossOperateService. On a reply with no fault and
 * an original error code of "0", onPostExecute turns the returned key-value map into a single-row
 * list. It then opens IpossQueryActivity with that list, the type array and the position, and
 * finishes the current screen.
 */
package com.dradatro.business.ne.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.ne.activity.IpossQueryActivity;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class TenMinAlarmAsyTask extends AsyncTask<String, Void, BaseWsResponse>{

    private LoadingDialog proDialog = null;
    private Context context;
    private String productNativeNetId = null;
    private String areaId = null;
    private String deviceIp = null;
    /**
     * Passed to the next screen as "operationtype".
     */
    private int position = 0;
    /**
     * Passed to the next screen as "typeAry".
     */
    String[] type;

    public TenMinAlarmAsyTask(Context context, String productNativeNetId, String areaId, String deviceIp, int position, String[] type) {
        this.context = context;
        this.productNativeNetId = productNativeNetId;
        this.areaId = areaId;
        this.deviceIp = deviceIp;
        this.position = position;
        this.type = type;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // Dismissed before any result check, so the dialog closes on every outcome.
        proDialog.dismiss();
        if (result != null && (result.getFaultCode() == null || result.getFaultCode().equals(""))) {
            try {
                IpossOperateVO ipossOperateVO=(IpossOperateVO) result.getHashMap().get("ipossOperateVO");
                // Any code other than "0" shows the service's own error text instead of opening
                // the list.
                if (!TextUtils.isEmpty(ipossOperateVO.getOriginal_error_code())
                        && "0".equals(ipossOperateVO.getOriginal_error_code())) {
                     ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
                     Map<String, String> map = new HashMap<String, String>();
                     for (String key : ipossOperateVO.map.keySet()) {
                     // Keys are read from index 4 onward as a number less 4: "item7" gives "7",
                     // which becomes label "历史告警信息3". A shorter or non-numeric key throws, and the
                     // catch below shows the interface error.
                     int i  = Integer.parseInt(key.substring(4, key.length())) - 4;
                     map.put("历史告警信息"+i, ipossOperateVO.map.get(key));
                     }
                     list.add(map);
                     Intent intent = new Intent(context, IpossQueryActivity.class);
                     Bundle bundleFault = new Bundle();
                     bundleFault.putStringArray("typeAry", type);
                     bundleFault.putInt("operationtype", position);
                     intent.putExtra("bundle", bundleFault);
                     intent.putExtra("title", "十分钟历史告警");
                     intent.putExtra("list", list);
                     // The context is cast to Activity and finished after the new screen starts,
                     // so this task must be created with an Activity.
                     context.startActivity(intent);
                     ((Activity)context).finish();
                } else {
                    DialogUtil.displayWarning(context, "系统信息", ipossOperateVO.getOriginal_error_info(), false, null);
                }
            } catch (Exception e) {
                DialogUtil.displayError(context, "接口异常,请重试！", null);
            }
        } else {
            DialogUtil.displayError(context, "接口异常,请重试！", null);
        }
    }

    @Override
    protected void onPreExecute() {
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected BaseWsResponse doInBackground(String... arg0) {
        IpossOperateService service = new IpossOperateService();
        Map<String, String> paramMap = new HashMap<String, String>();
        // Fixed caller id; only the net, area and device IP vary between calls.
        paramMap.put("userId", "MOP");
        paramMap.put("productNativeNetId", productNativeNetId);
        paramMap.put("areaId", areaId);
        paramMap.put("opType", "27");
        paramMap.put("deviceIp", deviceIp);
        return service.commQuery(paramMap);
    }
}
