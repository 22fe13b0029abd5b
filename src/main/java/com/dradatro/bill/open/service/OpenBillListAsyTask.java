/*
 * Loads one page of open bills from the open_getBillList service. It works like the FTTH list task
 * but sends no access mode and adds a default sort order. The request keys are built from the
 * session login name, page number and page size, then extended with the caller's filter map. The
 * parsed response yields the page stored under "page".
 */
package com.dradatro.bill.open.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

/**
 * 开通工单列表查询异步任务类
 */
public class OpenBillListAsyTask extends BillListBaseAsyTask<OpenBillVO, Map<String, String>, Void> {

    public OpenBillListAsyTask(BillListBaseActivity<OpenBillVO, Map<String, String>, Void> activity) {
        super(activity);
    }

    @Override
    protected Page<OpenBillVO> doInBackground(Map<String, String>... maps) {
        int nextPage;
        // On the first call page 1 is requested; later calls ask the adapter for the next page
        // number.
        if (isFirstCall) {
            nextPage = 1;
        } else {
            nextPage = this.dataAdapter.getNextPageNum();
        }
        TemplateData billParam = new TemplateData();
        billParam.putString("LOGINNAME", Session.currUserVO.loginName);
        billParam.putString("PAGE", String.valueOf(nextPage));
        billParam.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
        // Only maps[0] is used, and its entries are put after the fixed keys.
        if (maps != null && maps.length > 0 && maps[0] != null) {

            Iterator<Map.Entry<String, String>> it = maps[0].entrySet().iterator();
            while (it.hasNext()) {
                String key;
                String value;
                Map.Entry<String, String> entry = it.next();
                key = entry.getKey();
                value = entry.getValue();
                billParam.putString(key, value);
            }
            // The default applies only when ORDERBY is present and exactly empty. A map with
            // ORDERBY="" is sent bookingEndTime. A map without an ORDERBY key gives null here,
            // which does not equal "", so no ORDERBY is sent.
            if("".equals(maps[0].get("ORDERBY"))){
                billParam.putString("ORDERBY", "bookingEndTime");
            }
        }else{
            // With no usable filter map, the list is always sorted by bookingEndTime.
            billParam.putString("ORDERBY", "bookingEndTime");
        }

        BaseWsResponse result = new WsCaller<BaseWsResponse>(billParam,
                Session.currUserVO.loginName, new OpenBillParser()).invoke("open_getBillList");
        // The unchecked cast returns the value found under "page" unchanged.
        Page<OpenBillVO> page = (Page<OpenBillVO>) result.getHashMap().get("page");

        return page;
    }
}
