/*
 * Looks up the attachment types a revert needs for a specialty and work type by sending a combined
 * requirement code and the operator's city to openInterfaceBO.revertAttachType.
 * WorkFlowReverAttachTypeParser reads the reply, and getMap returns the photoInfoListMap entry
 * from the last call's response.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.service.WorkFlowReverAttachTypeParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 查询回单所需的附件类型
 */
public class WorkFlowRevertAttachTypeService {

    BaseWsResponse attachTypeResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse getAttachType(String specialtyId, String workType) {
        /*
         * 参数说明: requireCode格式为"专业ID|类型Code",
         * nativeNetId为操作员的所属地市ID
         */
        String requireCode = specialtyId + "|" + workType;

        // Plain string concatenation builds the code, e.g. specialty 12 and type A give 12|A, and
        // a null argument becomes the text null, as in null|A.
        TemplateData templateData = new TemplateData();
        templateData.putString("requireCode", requireCode);
        templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);

        WsCaller wsCaller =
                new WsCaller(templateData, Session.currUserVO.loginName,
                        new WorkFlowReverAttachTypeParser());
        attachTypeResponse = wsCaller.invoke("openInterfaceBO.revertAttachType");
        return attachTypeResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // The field is null until getAttachType has run, so calling this earlier throws
        // NullPointerException.
        return (HashMap<String, Object>) attachTypeResponse.getHashMap().get("photoInfoListMap");
    }
}
