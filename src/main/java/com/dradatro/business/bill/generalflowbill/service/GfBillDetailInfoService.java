/*
 * Queries the detail of one bill task from "gfInterfaceBO.queryTasksn" by login and task number,
 * parses it with GfBillDetailInfoParser, and keeps the response for getMap.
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
public class GfBillDetailInfoService {

    BaseWsResponse queryTasksnResponse = null;

    public BaseWsResponse queryTasksn(String loginName, String taskSn) {

        TemplateData templateData = new TemplateData();

        templateData.putString("loginName", loginName);
        templateData.putString("taskSn", taskSn);

        queryTasksnResponse = new WsCaller<>(templateData,loginName,
                new GfBillDetailInfoParser())
                .invoke("gfInterfaceBO.queryTasksn");

        return queryTasksnResponse;
    }

    public HashMap<String, Object> getMap() {
        // Unlike the other services, this returns the whole response map, so callers read
        // "gfBillDetailInfoMap" and "actionVOList" from it. queryTasksn must have run first.
        return queryTasksnResponse
                .getHashMap();
    }
}
