/*
 * Queries a list of bill tasks from "gfInterfaceBO.gfTaskInfoList", parses the reply with
 * GeneralflowBillListParser, and keeps the response so getMap can return the parsed map.
 */
package com.dradatro.business.bill.generalflowbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 
 * <ul>
 * <li>业务类别：任务单据工单查询</li>
 * 
 */
public class GeneralflowBillListService {

    BaseWsResponse returnResponse = null;

    public BaseWsResponse getGeneralflowBillList(String... arg) {

        TemplateData templateData = new TemplateData();

        // Arguments map to these names by position. For example, ("u","all","0","10") fills
        // loginName through length only. At least one argument is needed because arg[0] is the
        // login, and more than eight throws ArrayIndexOutOfBoundsException.
        String[] temp = {"loginName","scope","begin","length","dealCode","billSn","billTitle","orderCode"};

        for (int i = 0; i < arg.length; i++) {
            templateData.putString(temp[i], arg[i]);
        }

        returnResponse = new WsCaller<>(templateData,arg[0],
                new GeneralflowBillListParser("utf-8"))
                .invoke("gfInterfaceBO.gfTaskInfoList");

        return returnResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Requires a prior getGeneralflowBillList call. The map returned holds status, pager and
        // billList.
        return (HashMap<String, Object>) returnResponse
                .getHashMap().get("gfBillListMap");
    }
}
