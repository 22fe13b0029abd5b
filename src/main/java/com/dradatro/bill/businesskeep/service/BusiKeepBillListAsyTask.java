/*
 * Loads one page of business-keep bills with BILLTYPE 0 for the list screen. doInBackground picks
 * the page number and builds the request from the logged-in user, the paging fields and optional
 * filters. It then calls busiKeep_getBillList and returns the Page that BusiKeepBillParser built.
 * isFirstCall and dataAdapter come from the base task: the first call asks for page 1, and later
 * calls ask the adapter for the next page.
 */
package com.dradatro.bill.businesskeep.service;

import com.dradatro.Contans;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

public class BusiKeepBillListAsyTask extends BillListBaseAsyTask<BusiKeepBillVO, Map<String, String>, Void> {

    public BusiKeepBillListAsyTask(BillListBaseActivity<BusiKeepBillVO, Map<String, String>, Void> context){
        super(context);
    }

    @Override
    protected Page<BusiKeepBillVO> doInBackground(Map<String, String>... params) {
        int currPage;
        if (isFirstCall) {
            currPage = 1;
        }else {
            currPage = dataAdapter.getNextPageNum();
        }
        TemplateData templateData = new TemplateData();
        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
        templateData.putString("PAGE", String.valueOf(currPage));
        templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
        templateData.putString("QUERYTYPE", "current");
        templateData.putString("BILLTYPE", "0");
        // Only the first map in params is read, and its entries are added after the fixed fields,
        // one putString each.
        if (params != null && params[0] != null) {
            Map<String, String> map = params[0];
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();
                templateData.putString(key, value);
            }
        }
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new BusiKeepBillParser());
        BaseWsResponse billResponse = caller.invoke("busiKeep_getBillList");
        // Null when the response has no page entry, which the parser adds only on the closing
        // SERVICE tag.
        Page<BusiKeepBillVO> page = (Page<BusiKeepBillVO>) billResponse.getHashMap().get("page");
        return page;
    }

}
