/*
 * Sends an extension-service bill to the backend. submitExetendInfo copies each field of an
 * ExetendServiceVO into a request parameter of the same name and adds the logged-in user's
 * loginName. It then calls the "interfaceBO.newExetendSerBillToVisit" service through WsCaller,
 * with ExetendParser reading the reply. Session.currUserVO must be set before the call. The last
 * response is also kept in a field and is overwritten on each call.
 */
package com.dradatro.business.exetend.service;

import com.dradatro.business.exetend.vo.ExetendParser;
import com.dradatro.business.exetend.vo.ExetendServiceVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

public class ExetendService {

    BaseWsResponse exetendSerResponse = null;

    public BaseWsResponse submitExetendInfo(ExetendServiceVO args) {
        TemplateData params = new TemplateData();
        params.putString("billId", args.getBillId());
        params.putString("taskId", args.getTaskId());
        params.putString("haveDoorSerFee", args.getHaveDoorSerFee());
        params.putString("infoPoint", args.getInfoPoint());
        params.putString("routerTest", args.getRouterTest());
        params.putString("materialLine", args.getMaterialLine());
        params.putString("materialGroove", args.getMaterialGroove());
        params.putString("nightSerFee", args.getNightSerFee());
        params.putString("wfNetWork", args.getWfNetWork());
        params.putString("totalFee", args.getTotalFee());
        params.putString("custId", args.getCustId());

        params.putString("materialStr", args.getMaterialStr());

        params.putString("extendFeeInfo", args.getExtendFeeInfo());
        params.putString("loginName", Session.currUserVO.loginName);
        exetendSerResponse =
                new WsCaller<BaseWsResponse>(params, Session.currUserVO.loginName, new ExetendParser()).invoke("interfaceBO.newExetendSerBillToVisit");
        return exetendSerResponse;
    }

}
