/*
 * Loads one page of pending complaint bills in the background for a bill list screen.
 * doInBackground picks page 1 on the first call or the adapter's next page number otherwise. It
 * builds a TemplateData with the login name, page number and page size, then copies in every entry
 * of the caller's query-condition map. It calls the "comp_getPendingBill" web service with
 * GetCompBillParser and returns the Page that parser stored under "page".
 */
package com.dradatro.bill.comp.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 投诉工单异步加载类
 */
public class CompBillAsyTask extends BillListBaseAsyTask<CompBillVO, Map<String, String>, Void> {

    public CompBillAsyTask(BillListBaseActivity<CompBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<CompBillVO> doInBackground(Map<String, String>... params) {
        // Page numbers start at 1, so a first call (or a reload that sets isFirstCall) always
        // restarts paging.
        int currPage;
        // 如果是首次加载，则从第一页开始故置currPage为1
        if (isFirstCall)
            currPage = 1;
        else
            currPage = dataAdapter.getNextPageNum();

        // 将用户名,页码数作为参数传入
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        // PageSize uses the same Contans.PAGE_SIZE that GetCompBillParser gives its Page, so
        // request and result agree on page length.
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
        
        // 将传入的查询条件逐一作为参数传入
        if (null != params && null != params[0]) {
            // Query conditions are added after the fixed LoginName, CurrPage and PageSize fields,
            // and each map key becomes a request field name as is.
            Iterator<Map.Entry<String, String>> iterator = params[0].entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        BaseWsResponse billResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new GetCompBillParser()).invoke("comp_getPendingBill");

        // The cast is unchecked; the value is whatever GetCompBillParser put under "page" when it
        // reached the closing service element.
        return (Page<CompBillVO>) billResponse.getHashMap().get("page");
    }

}
