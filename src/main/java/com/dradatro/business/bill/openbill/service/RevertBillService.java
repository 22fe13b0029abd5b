/*
 * Submits a bill's revert data to openInterfaceBO.revertBill by copying each field of
 * OpenRevertBillArgsVO into the request under its own key, with the material going under
 * materialStr. Two values are normalized on the way: recycle choice keeps only the value 0, and a
 * null mat-revert-button flag becomes N while an empty one is sent unchanged. The response is kept
 * for getMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.openbill.vo.OpenRevertBillArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 开管-回单WebService
 * 
 */
public class RevertBillService {

    /**
     * Null until revertBill has run.
     */
    BaseWsResponse revertBillResponse = null;

    @SuppressWarnings("unchecked")
    public BaseWsResponse revertBill(OpenRevertBillArgsVO vo) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", vo.getOperateWay());
        templateData.putString("operateSrc", vo.getOperateSrc());
        templateData.putString("loginName", vo.getLoginName());
        templateData.putString("taskId", vo.getTaskId());
        templateData.putString("taskSn", vo.getTaskSn());
        templateData.putString("serviceNo", vo.getServiceNo());
        templateData.putString("nativeNetId", vo.getNativeNetId());
        templateData.putString("isNormalRevert", vo.getIsNormalRevert());
        templateData.putString("revertCode", vo.getRevertCode());
        templateData.putString("accessType", vo.getAccessType());
        templateData.putString("dialPhone", vo.getDialPhone());
        templateData.putString("remark", vo.getRemark());
        // 材料
        templateData.putString("materialStr", vo.getMaterial());
        // 高清电视
        templateData.putString("isHdTv", vo.getIsHdTv());
        // 电视高清接口
        templateData.putString("isTvHdmi", vo.getIsTvHdmi());
        templateData.putString("isTvBreak", vo.getIsTvBreak());
        // 电视厂商
        templateData.putString("tvVendor", vo.getTvVendor());
        // 电视型号
        templateData.putString("tvModel", vo.getTvModel());
        // 覆盖类型
        templateData.putString("coverType", vo.getCoverType());
        templateData.putString("continueType", vo.getContinueType());
        // 是否高清机顶盒
        templateData.putString("isHdstb", vo.getIsHdstb());
        templateData.putString("tvOut", vo.getTvOut());
        templateData.putString("isLine", vo.getIsLine());
        // 线路原因
        templateData.putString("lineCause", vo.getLineCause());
        // 机顶盒原因
        templateData.putString("hdstbCause", vo.getHdstbCause());
        // 电视原因
        templateData.putString("tvCause", vo.getTvCause());
        // 回收选择，只传值0，其余一律传空
        String recycleChoice = vo.getRecycleChoice();
        // Any other value is sent as an empty string: 0 stays 0, while 1, null or 0 with
        // surrounding spaces all become empty.
        if (recycleChoice != null && recycleChoice.equals("0")) {
            recycleChoice = "0";
        } else {
            recycleChoice = "";
        }

        templateData.putString("recycleChoice", recycleChoice);
        templateData.putString("lightFailure", vo.getLightFailure());

        // 未设置时默认为N
        templateData.putString("isMatRevertButton", vo.getIsMatRevertButton() == null ? "N" : vo.getIsMatRevertButton());
        
        // The VO's login name serves both as the loginName request value and as the caller
        // identity.
        WsCaller wsCaller =
                new WsCaller(templateData, vo.getLoginName(), new CommonWsResponseParser());
        revertBillResponse = wsCaller.invoke("openInterfaceBO.revertBill");

        return revertBillResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Throws NullPointerException before revertBill has been called; afterwards returns the
        // response's commonMap entry.
        return (HashMap<String, Object>) revertBillResponse.getHashMap().get("commonMap");
    }
}
