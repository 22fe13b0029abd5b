/*
 * Loads one page of the pending suggestion-bill list in the background: doInBackground builds the
 * request template, calls the sug_getPendingBill service through WsCaller with a GetSugBillParser,
 * and returns the Page that parser stored under "page".
 */
package com.dradatro.bill.suggest.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

public class SugBillAsyTask extends BillListBaseAsyTask<SugBillVO, Map<String, String>, Void> {

    public SugBillAsyTask(BillListBaseActivity<SugBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<SugBillVO> doInBackground(Map<String, String>... params) {
        int currPage;

        // The first call always requests page 1; later calls ask the adapter for the next page
        // number to continue paging.
        if (isFirstCall) {
            currPage = 1;

        } else {
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        // Session.currUserVO must be set before the task runs.
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // Only the first map is merged; calling with no arguments gives an empty array, and
        // params[0] then throws ArrayIndexOutOfBoundsException.
        if (params != null && params[0] != null) {
            for (Map.Entry<String, String> entry : params[0].entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                templateData.putString(key, value);
            }
        }
        BaseWsResponse billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
            new GetSugBillParser()).invoke("sug_getPendingBill");

        // Returns the object the parser built; if the parser never stored one, the lookup yields
        // null.
        return (Page<SugBillVO>) billResponse.getHashMap().get("page");
    }

}
