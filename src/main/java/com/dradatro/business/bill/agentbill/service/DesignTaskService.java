/*
 * Submits a design request for an agent bill by copying an AgentRevertArgsVO's fields into a
 * TemplateData and calling agentInterfaceBO.design under the request's login name. The response is
 * kept on the instance, so getMap works only after designTask has run on the same object, which is
 * how DesignBillsAsyTask uses it.
 */
package com.dradatro.business.bill.agentbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

public class DesignTaskService {
    /**
     * Last response from designTask; it stays null until that call, and getMap dereferences it.
     */
    BaseWsResponse designTaskResponse = null;

    public BaseWsResponse designTask(AgentRevertArgsVO argsVO) {
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", argsVO.getOperateWay());
        templateData.putString("operateSrc", argsVO.getOperateSrc());
        templateData.putString("loginName", argsVO.getLoginName());
        templateData.putString("taskId", argsVO.getTaskId());
        templateData.putString("taskSn", argsVO.getTaskSn());

        templateData.putString("dealObjectID", argsVO.getDealObjectID());
        templateData.putString("timeLimit", argsVO.getTimeLimit());
        templateData.putString("repairProp", argsVO.getRepairProp());
        templateData.putString("repairType", argsVO.getRepairType());
        templateData.putString("workType", argsVO.getWorkType());
        templateData.putString("prjType", argsVO.getPrjType());


        templateData.putString("remark", argsVO.getRemark());

        // Calls the service with the request's own login name rather than reading the session;
        // getMap later expects a commonMap entry in the parsed response.
        designTaskResponse = new WsCaller<BaseWsResponse>(templateData, argsVO.getLoginName(), new CommonWsResponseParser()).invoke("agentInterfaceBO.design");
        return designTaskResponse;
    }

    /**
     * Returns the commonMap entry of the stored response; the cast requires that entry to be a
     * HashMap or null.
     */
    public HashMap<String, Object> getMap() {
        Map<String, Object> map = designTaskResponse.getHashMap();
        HashMap<String, Object> mapmap = (HashMap<String, Object>) map.get("commonMap");
        return mapmap;
    }
}
