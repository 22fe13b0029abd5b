/*
 * Asks coInterfaceBO.selectRight which elements the logged-in user may use, either for one element
 * of a module or for a whole module list. Both queries share one response field, so getMap
 * reflects whichever ran last. Each query uses its own parser, which decides where the result
 * lands in the response map.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 查询元素的权限
 */
public class OpenBillRightService {

    /**
     * Overwritten by both ifOwnRight and getRightList; null until one of them has run.
     */
    BaseWsResponse OpenBillRightResult = null;

    /**
     * 获取一个元素的权限
     * @param moduleNO 模块序号
     * @param menuCode 元素编号
     * @return
     */
    @SuppressWarnings("unchecked")
    public BaseWsResponse ifOwnRight(String moduleNO, String menuCode) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", Session.currUserVO.userId);
        templateData.putString("moduleNo", moduleNO);
        templateData.putString("elementNo", menuCode);

        // OpenBillRightServiceParser stores a map under right only when an elementVOs element
        // appears, so getMap returning null means no such element was seen.
        WsCaller wsCaller =
                new WsCaller(templateData, Session.currUserVO.loginName,
                        new OpenBillRightServiceParser());
        OpenBillRightResult = wsCaller.invoke("coInterfaceBO.selectRight");
        return OpenBillRightResult;
    }

    /**
     * 获取一组元素的权限
     * @param moduleList 模块序号
     * @return
     */
    @SuppressWarnings("unchecked")
    public BaseWsResponse getRightList(String moduleList) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", Session.currUserVO.userId);
        templateData.putString("moduleNo", moduleList);
        templateData.putString("elementNo", "");

        // OpenBillRightServiceParser2 stores its code-to-true map under code2Right, which getMap
        // does not read.
        WsCaller wsCaller =
                new WsCaller(templateData, Session.currUserVO.loginName,
                        new OpenBillRightServiceParser2());
        OpenBillRightResult = wsCaller.invoke("coInterfaceBO.selectRight");
        return OpenBillRightResult;
    }

    /**
     * 获取权限的Map
     * @return
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) OpenBillRightResult.getHashMap().get("right");
    }
}
