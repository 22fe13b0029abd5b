/*
 * Async task that calls the StandAddrService web service through WsCaller, using a Guang3Parser
 * for the response. On a successful response it opens AddrListActivity for a result, passing the
 * returned segment list plus adsl, itv and phone flags taken from the request data. A fault code
 * or a non-success status shows a warning instead.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.AddrListActivity;
import com.dradatro.complex.service.Guang3Parser;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;

public class OneBillAddressAsyncTask extends CommonBaseAsyTask {

    private TemplateData templateData;

    /**
     * Request code for startActivityForResult; the activity that receives the result must check
     * for this value.
     */
    static final int ONEBILL_REQUEST = 168;

    /**
     * These are filled from the request data only after a successful response.
     */
    int adsl = 0;
    int itv = 0;
    int phone = 0;

    String adressCheck_adsl = "";
    String adressCheck_itv = "";
    String adressCheck_phone = "";

    public OneBillAddressAsyncTask(Activity activity, TemplateData templateData) {

        // activity is inherited from CommonBaseAsyTask, and the results dialog and activity launch
        // use it.
        this.activity = activity;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        proDialog.setLoadingName("系统正在查询...");

    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // A non-empty fault code takes priority over ResponseStatus and shows a generic failure
        // text from resources.
        if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
            int message = R.string.tip_cust_detail_fail_message;

            DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
        } else {
            Object status = resultResponse.getHashMap().get("ResponseStatus");
            // Only the string "0" counts as success; any other value, or a missing one, falls
            // through to the "query failed" warning.
            if ("0".equals(status)) {
                ArrayList<SegmInfoVo> list = (ArrayList<SegmInfoVo>) resultResponse.getHashMap().get("segmInfoVoList");
                // The request data must carry integer strings under adsl, itv and phone; if one is
                // missing or not numeric, parseInt throws.
                adsl = Integer.parseInt(templateData.get("adsl"));
                itv = Integer.parseInt(templateData.get("itv"));
                phone = Integer.parseInt(templateData.get("phone"));
                // Converting back to a String normalises the value, so a request value of "01" is
                // sent as "1".
                adressCheck_adsl = String.valueOf(adsl);
                adressCheck_itv = String.valueOf(itv);
                adressCheck_phone = String.valueOf(phone);

                Intent intent = new Intent(activity, AddrListActivity.class);
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("tag", "oneBill");
                intent.putExtra("adressCheck_adsl", adressCheck_adsl);
                intent.putExtra("adressCheck_itv", adressCheck_itv);
                intent.putExtra("adressCheck_phone", adressCheck_phone);
                activity.startActivityForResult(intent, ONEBILL_REQUEST);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "查询失败！", false, null);
            }
        }
    }

    @Override
    protected BaseWsResponse service(String... params) {
        BaseWsResponse result;
        // The call is made under the current session's login name, and Guang3Parser builds the map
        // that showView reads.
        WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(this.templateData, Session.currUserVO.loginName, new Guang3Parser());
        result = wsCaller.invoke("StandAddrService");
        return result;
    }

}
