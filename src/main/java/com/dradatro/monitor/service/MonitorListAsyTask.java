/*
 * Loads one page of pending monitor bills. It sends the login name, page number, page size and any
 * filter pairs to "monitor_getPendingBill", then returns the Page that MonitorListParser builds
 * from the reply.
 */
package com.dradatro.monitor.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.monitor.vo.MonitorVO;

import java.util.Map;

public class MonitorListAsyTask extends BillListBaseAsyTask<MonitorVO, Map<String, String>, Void> {
    public MonitorListAsyTask(BillListBaseActivity<MonitorVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<MonitorVO> doInBackground(Map<String, String>... params) {
        // The first call always asks for page 1. Later calls take the next page number from the
        // list adapter, so paging follows whatever the adapter has already loaded.
        int currPage;
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));

        // Only the first map is used. A null or absent map sends just the login and paging fields,
        // and each entry is copied as a string key/value pair.
        if (params != null && params.length > 0 && params[0] != null) {
            for (Map.Entry<String, String> entry : params[0].entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new MonitorListParser());
        BaseWsResponse billResponse = caller.invoke("monitor_getPendingBill");
        // The page is taken from the reply map under "page". It is null if the parser never
        // reached the closing service element.
        Page<MonitorVO> page = (Page<MonitorVO>) billResponse.getHashMap().get("page");
        return page;
    }
}
