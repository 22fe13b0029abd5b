/*
 * Loads one page of customer fault bills in the background for a bill list screen. It works out
 * the page number, builds a request from the logged-in user, the paging settings, a fixed business
 * code and any filter map passed in, and then calls the cusfault_getBillList web service through
 * WsCaller with GetCusFaultBillParser. It returns whatever that parser left in the response under
 * the key page.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Iterator;
import java.util.Map;

public class CusFaultBillListAsyTask extends BillListBaseAsyTask<CusFaultBillVO, Map<String, String>, Void> {

    public CusFaultBillListAsyTask(BillListBaseActivity<CusFaultBillVO, Map<String, String>, Void> context) {
        super(context);
    }

    @Override
    protected Page<CusFaultBillVO> doInBackground(Map<String, String>... params) {
        int curPage;
        // The first call always asks for page 1, and later calls ask the list adapter for its next
        // page number, so loading more picks up where the list ends.
        if (isFirstCall) {
            curPage = 1;
        } else {
            curPage = dataAdapter.getNextPageNum();
        }

        // 请求参数
        TemplateData templateData = new TemplateData();
        templateData.putString("LOGINNAME", Session.currUserVO.loginName);
        templateData.putString("PAGE", String.valueOf(curPage)); // 当前页数
        templateData.putString("PAGESIZE", String.valueOf(Contans.PAGE_SIZE));
        templateData.putString("BUSINESSCODE", "IDB_SVR_USR");

        // 当前页面的查询条件
        if (params != null && params[0] != null) {
            Map<String, String> filterMap = params[0];
            Iterator<Map.Entry<String, String>> it = filterMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pEntry = it.next();
                String code = pEntry.getKey();
                String value = pEntry.getValue();
                templateData.putString(code, value);
            }
        }

        // 调用webservice并获得服务方返回的原始数据
        BaseWsResponse billResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetCusFaultBillParser()).invoke("cusfault_getBillList");
        // Unchecked cast of whatever the parser stored under page; if nothing was stored there,
        // the method returns null.
        Page<CusFaultBillVO> page = (Page<CusFaultBillVO>) billResponse.getHashMap().get("page");
        return page;
    }
}
