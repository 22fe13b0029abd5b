/*
 * Loads one page of open bills in the background and returns the Page that OpenBillParser builds
 * from the "open.queryBillList" response. The first call asks for page 1, and later calls ask the
 * list adapter for the next page number. Each request carries the page size and any filter entries
 * from the first parameter map.
 */
package com.dradatro.bill.openbill.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

public class OpenBillListAsyTask extends BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> {

    public OpenBillListAsyTask(BillListBaseActivity<OpenBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<OpenBillVO> doInBackground(Map<String, String>... params) {
        int currPage;
        // For example, the first load sends CurrPage "1", and a later load sends whatever
        // dataAdapter.getNextPageNum() returns.
        if (isFirstCall) {
            currPage = 1;
        } else {
            currPage = dataAdapter.getNextPageNum();
        }

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("CurrPage", String.valueOf(currPage));
        templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
        // Only the first map is read. A null array or a null first map sends no filters, and each
        // filter entry is added after the fixed fields.
        if (params != null && params[0] != null) {
            for (Map.Entry<String, String> entry : params[0].entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                templateData.putString(key, value);
            }
        }
        WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new OpenBillParser());
        BaseWsResponse openBillResponse = caller.invoke("open.queryBillList");

        // The cast trusts that OpenBillParser stored a Page of OpenBillVO under the "page" key.
        @SuppressWarnings("unchecked")
        Page<OpenBillVO> page = (Page<OpenBillVO>) openBillResponse.getHashMap().get("page");
        return page;
    }

}
