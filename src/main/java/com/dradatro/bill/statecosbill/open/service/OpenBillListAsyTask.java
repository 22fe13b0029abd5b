/*
 * Loads one page of open bills off the UI thread and hands it to the list base task. The page
 * number is 1 on the first call and otherwise comes from the data adapter, so paging depends on
 * the isFirstCall and dataAdapter state kept by the base class. The request carries the current
 * login name, page and page size, then each entry of the first filter map. WsCaller sends it as
 * "statecos_open_getBillList" with a GetStateOpenBillParser, and the Page stored under "page" is
 * returned.
 */
package com.dradatro.bill.statecosbill.open.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

//开通单 列表Task
public class OpenBillListAsyTask extends
        BillListBaseAsyTask<StateOpenBillVO, Map<String, String>, Void> {

    public OpenBillListAsyTask(BillListBaseActivity<StateOpenBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<StateOpenBillVO> doInBackground(Map<String, String>... param) {
        int currPage = 1;
        if (isFirstCall) {
            currPage = 1;
        } else {
            // The adapter supplies the next page number, so it follows from the pages already
            // loaded.
            currPage = dataAdapter.getNextPageNum();
        }
        TemplateData templateData = new TemplateData();
        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
        templateData.putString("PAGE", String.valueOf(currPage));
        templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));

        // Only the first map is read; any further maps passed in are ignored.
        if (param != null && param[0] != null) {
            Iterator<Map.Entry<String, String>> iter = param[0].entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                templateData.putString(key, val);
            }
        }

        WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetStateOpenBillParser());
        BaseWsResponse openBillResponse = wsCaller.invoke("statecos_open_getBillList");
        Page<StateOpenBillVO> page = (Page<StateOpenBillVO>) openBillResponse.getHashMap().get("page");

        return page;
    }

}
