/*
 * Loads one page of pending big-fault bills in the background for a bill list screen. The page
 * number is 1 on the first call and otherwise comes from the list adapter. It is sent with the
 * login name, the page size and any caller-supplied query conditions to the
 * custfault_getPendingBill web service. GetBigFaultBillParser turns the XML reply into a Page
 * stored under the key "page", and that Page is returned to the base task.
 */
package com.dradatro.bill.bigfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

public class BigFaultBillAsyTask extends BillListBaseAsyTask<BigFaultBillVO, Map<String, String>, Void> {

    public BigFaultBillAsyTask(BillListBaseActivity<BigFaultBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<BigFaultBillVO> doInBackground(Map<String, String>... params) {
        BaseWsResponse billResponse;

        int currPage;
        // The first load restarts at page 1; later loads ask the inherited adapter which page
        // comes next.
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // 把查询条件传入
        if (params != null && params[0] != null) {
            // Only the first map in params is read, and each of its entries becomes a request
            // field under the same key.
            Iterator<Map.Entry<String, String>> it = params[0].entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetBigFaultBillParser()).invoke("custfault_getPendingBill");
        // The parser stores the page only when it reaches the closing service tag, so a reply
        // without that tag gives null here.
        return (Page<BigFaultBillVO>) billResponse.getHashMap().get("page");
    }
}
