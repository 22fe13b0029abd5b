/*
 * Requests the monitor bill list from interfaceBO.monitorBillList for the session user, with
 * positional filters and paging values parsed by CusMonitorBillParser.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * 监控单列表
 */
public class CusMonitorBillListServer {

    BaseWsResponse monitorBill = null;

    /**
     * Arguments are positional: the i-th value goes under the i-th name in temp, so callers must
     * keep that order. For example, two arguments set only dealObjectGroup and billSn. More than
     * nine arguments throw ArrayIndexOutOfBoundsException, while fewer leave the trailing fields
     * unset.
     */
    public BaseWsResponse monitorBillInterface(String... arg) {

        TemplateData templateData = new TemplateData();
        templateData.putString("loginName", Session.currUserVO.loginName);
        String[] temp = { "dealObjectGroup", "billSn", "dealCode", "businessId", "billStatus", "earlyWarning",
                "timeOut", "begin", "length" };
        for (int i = 0; i < arg.length; i++) {
            templateData.putString(temp[i], arg[i]);
        }

        monitorBill = new WsCaller<>(templateData, Session.currUserVO.loginName, new CusMonitorBillParser())
                .invoke("interfaceBO.monitorBillList");

        return monitorBill;
    }
}
