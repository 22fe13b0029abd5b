/*
 * Builds request parameters for four remote operations and sends each through a WsCaller with the
 * current user's login name and a parser chosen per operation, then returns the response. Every
 * method reads Session.currUserVO, which must be set beforehand. Each method stores its result in
 * visitTaskResponse, so that field always holds the latest call's response.
 */
package com.dradatro.business.bill.visit.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.visit.vo.VisitBillArgsVO;
import com.dradatro.business.bill.visit.vo.VisitMessgeVO;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 工单相关处理
 * 
 */
public class VisitBillService {

    /**
     * This field is overwritten by every call below, and getMap reads whichever response came
     * last.
     */
    BaseWsResponse visitTaskResponse = null;
    BaseWsResponse visitMessageResponse = null;

    /**
     * 完成回访
     */
    public BaseWsResponse visitTask(VisitBillArgsVO argsVO) {
        // Records a satisfied outcome with fixed values: visitSatisfy 1, no unsatisfied reason,
        // isFollow N, visitMode B, and the text 无 for userNote and visitDesc. Only the bill,
        // project, business, answers, tasks and remark come from argsVO.
        TemplateData templateData = new TemplateData();
        templateData.putString("billSn", argsVO.getBillSn());
        templateData.putString("visitSatisfy", "1");
        templateData.putString("visitUnSatisfyReason", "");
        templateData.putString("isFollow", "N");
        templateData.putString("visitMode", "B");
        templateData.putString("userNote", "无");
        templateData.putString("visitDesc", "无");
        // The operator and the network id come from the session user, not from argsVO.
        templateData.putString("visitOper", Session.currUserVO.loginName);
        templateData.putString("nativeNetId", Session.currUserVO.nativeNetId);
        templateData.putString("reordId", argsVO.getReordId());
        templateData.putString("projectNo", argsVO.getProjectNo());
        templateData.putString("projectName", argsVO.getProjectName());
        templateData.putString("businessId", argsVO.getBusinessId());
        templateData.putString("questionAnswerInfo", argsVO.getQuestionAnswerInfo());
        templateData.putString("taskIds", argsVO.getTaskIds());
        templateData.putString("remark", argsVO.getRemark());

        WsCaller<BaseWsResponse> invoker = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser());

        visitTaskResponse = invoker.invoke("visitInterfaceBO.visitFinish");

        return visitTaskResponse;
    }

    /**
     * 发送回访验证短信
     * 
     */
    public BaseWsResponse visitMessage(VisitMessgeVO argsVO) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billSn", argsVO.getBillSn());
        templateData.putString("nativenetId", argsVO.getNativenetId());
        templateData.putString("businessId", argsVO.getBusinessId());
        templateData.putString("billId", argsVO.getBillId());
        templateData.putString("dealCode", argsVO.getDealCode());
        templateData.putString("linkPhone", argsVO.getLinkPhone());
        templateData.putString("dpwd", argsVO.getDpwd());
        // The VO's send-template flag goes out under the key templateFlag.
        templateData.putString("templateFlag", argsVO.getSendTemplateFlag());

        WsCaller<BaseWsResponse> invoker = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser());

        visitTaskResponse = invoker.invoke("msgInterfaceBO.sendVerifyMessage");

        return visitTaskResponse;
    }

    /**
     * 查询工单是否为MOP回访
     * 
     */
    public BaseWsResponse visitIsMop(VisitMopVO argsVO) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billId", argsVO.getBillId());
        templateData.putString("billSn", argsVO.getBillSn());
        templateData.putString("businessId", argsVO.getBusinessId());

        // VisitMopParser stores its result under VisitMopMap, a key that getMap does not read.
        WsCaller<BaseWsResponse> invoker = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new VisitMopParser());

        visitTaskResponse = invoker.invoke("visitInterfaceBO.isMopVisitBill");

        return visitTaskResponse;
    }
    
    public BaseWsResponse visitProjectData(VisitBillArgsVO argsVO) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billSn", argsVO.getBillSn());
        templateData.putString("projectNo", argsVO.getProjectNo());

        // VisitProjectParser puts its map under visitProjectMap, which is the key getMap looks up.
        WsCaller<BaseWsResponse> invoker = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new VisitProjectParser());

        visitTaskResponse = invoker.invoke("visitInterfaceBO.visitProjectAndQuestion");

        return visitTaskResponse;
    }
    
    /**
     * The result is meaningful only when visitProjectData was the most recent call. After the
     * other three methods the key visitProjectMap is not one their parsers write, and before any
     * call the field is null.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) visitTaskResponse.getHashMap().get("visitProjectMap");

    }

}
