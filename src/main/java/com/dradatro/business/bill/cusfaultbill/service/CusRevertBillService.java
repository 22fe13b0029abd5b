/*
 * Completes a bill by copying the fields of a RevertBillArgsVO into request data and sending them
 * to interfaceBO.saRevertBill, with the VO's login name as caller identity. The response is kept
 * in a field so that getMap can afterwards return the commonMap entry built by
 * CommonWsResponseParser.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 竣单接口
 */

public class CusRevertBillService {

    BaseWsResponse saRevertBillResponse = null;

    /**
     * 竣单接口
     */
    public BaseWsResponse saRevertBill(RevertBillArgsVO revertBillArgsVO) {

        TemplateData templateData = new TemplateData();

        templateData.putString("operateWay", revertBillArgsVO.getOperateWay());
        templateData.putString("operateSrc", revertBillArgsVO.getOperateWay());
        templateData.putString("loginName", revertBillArgsVO.getLoginName());
        templateData.putString("faultCause", revertBillArgsVO.getFaultCause());
        templateData.putString("faultParagraph", revertBillArgsVO.getFaultParagraph());
        templateData.putString("repairMode", revertBillArgsVO.getRepairMode());
        templateData.putString("useMeter", revertBillArgsVO.getUseMeter());
        templateData.putString("isModifyResource", revertBillArgsVO.getIsModifyResource());
        templateData.putString("modifyContent", revertBillArgsVO.getModifyContent());
        templateData.putString("materialStr", revertBillArgsVO.getMaterialStr());
        // Only remark is replaced by an empty string when null, so a VO with no remark still sends
        // an empty remark field. Any other null getter goes to putString unchanged.
        templateData.putString("remark", revertBillArgsVO.getRemark() == null ? "" : revertBillArgsVO.getRemark());
        templateData.putString("taskId", revertBillArgsVO.getTaskId());
        templateData.putString("isHdTv", revertBillArgsVO.getIsHdTv());
        templateData.putString("isTvHdmi", revertBillArgsVO.getIsTvHdmi());
        templateData.putString("isTvBreak", revertBillArgsVO.getIsTvBreak());
        templateData.putString("tvVendor", revertBillArgsVO.getTvVendor());
        templateData.putString("tvModel", revertBillArgsVO.getTvModel());
        templateData.putString("isDispAccurate", revertBillArgsVO.getIsDispAccurate());
        templateData.putString("isArrive", revertBillArgsVO.getIsArrive());
        // The request key dispInaccurateReason is fed by getDispInaccuratereason, whose spelling
        // differs in case. Renaming either must keep this pairing.
        templateData.putString("dispInaccurateReason", revertBillArgsVO.getDispInaccuratereason());
        // Each of the remaining keys mirrors one VO getter, so adding a request field needs both a
        // getter on the VO and a putString line here.
        templateData.putString("haveDoorSerFee", revertBillArgsVO.getHaveDoorSerFee());
        templateData.putString("infoPoint", revertBillArgsVO.getInfoPoint());
        templateData.putString("routerTest", revertBillArgsVO.getRouterTest());
        templateData.putString("materialLine", revertBillArgsVO.getMaterialLine());
        templateData.putString("materialGroove", revertBillArgsVO.getMaterialGroove());
        templateData.putString("nightSerFee", revertBillArgsVO.getNightSerFee());
        templateData.putString("wfNetWork", revertBillArgsVO.getWfNetWork());
        templateData.putString("totalFee", revertBillArgsVO.getTotalFee());
        templateData.putString("resInfo", revertBillArgsVO.getResInfo());
        templateData.putString("awifiOpenCode", revertBillArgsVO.getAwifiOpenCode());
        templateData.putString("extendFeeInfo", revertBillArgsVO.getExtendFeeInfo());

        // The caller identity is the same VO login name that is sent as the loginName field.
        saRevertBillResponse = new WsCaller<>(templateData, revertBillArgsVO.getLoginName(), new CommonWsResponseParser())
                .invoke("interfaceBO.saRevertBill");
        return saRevertBillResponse;
    }

    /**
     * Throws NullPointerException if saRevertBill has not run yet.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saRevertBillResponse.getHashMap().get("commonMap");
    }

}
