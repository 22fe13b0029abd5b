/*
 * Loads one page of bills in the background. It picks the page number, packs the login name, page
 * number, page size and any filter entries into a TemplateData, and calls the eoms_queryBillList
 * service with an OpeandProBillParser. It then returns the Page that the parser left under page.
 * isFirstCall and dataAdapter are inherited from BillListBaseAsyTask.
 */
package com.dradatro.bill.opeandpro.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OpeandproListAsyTask extends BillListBaseAsyTask<OpeandProVO, Map<String, String>, Void> {

    public OpeandproListAsyTask(BillListBaseActivity<OpeandProVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<OpeandProVO> doInBackground(Map<String, String>... params) {
        int currPage;
        // The first load always asks for page 1; later loads ask the adapter for the next page
        // number.
        if (isFirstCall) {
            currPage = 1;
        }
        else {
            currPage = dataAdapter.getNextPageNum();
        }
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
        // Only the first map is read, and each of its entries is copied as a request parameter; a
        // non-null params must hold at least one element, because params[0] is read directly.
        if (params != null && params[0] != null) {
            Set<Map.Entry<String, String>> set = params[0].entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String val = entry.getValue();
                templateData.putString(key, val);
            }
        }

        BaseWsResponse wsResponse = new WsCaller(templateData, Session.currUserVO.loginName,
            new OpeandProBillParser()).invoke("eoms_queryBillList");

        // The parser stores page only on the closing service tag, so without that tag this is
        // null.
        Page<OpeandProVO> page = (Page<OpeandProVO>) wsResponse.getHashMap().get("page");
        return page;
    }

}
