/*
 * Queries fault cause codes through three remote methods: a general cause search by code type,
 * specialty, property and fuzzy value; a dial test search by specialty and bill id; and an on-site
 * perception search. Each call builds a template, invokes through a fresh CodeExtensionTaskParser
 * and stores the response in one shared field. getMap therefore reads from the most recent query.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

public class CodeExtensionService {
    
    BaseWsResponse codeExtensionTaskResponse = null;
    
    /**
     * 查询故障原因
     * @param loginName 登录工号
     * @param codeType 编码类型
     * @param specialtyId 专业类型ID
     * @param propertyCode 属性
     * @param value    模糊查询的内容
     * @return
     */
    public BaseWsResponse queryCodeExtension(String loginName, String codeType, String specialtyId, String propertyCode,String value) {
        TemplateData templateData = new TemplateData();
        templateData.putString("codeType", codeType);//编码类型
        templateData.putString("specialtyId", specialtyId);
        templateData.putString("propertyCode", propertyCode);
        templateData.putString("value", value);
        // Only this general query adds operateWay "PDA"; the on-site query sends the same four
        // fields without it.
        templateData.putString("operateWay", "PDA");
        
        WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, loginName, new CodeExtensionTaskParser());
            
        // The parser returns the causes sorted by fullPyCode, with causes that lack one keyed by a
        // random id.
        codeExtensionTaskResponse = wsCaller.invoke("codeExtensionWSBO.findCauses"); //查询故障原因
        return codeExtensionTaskResponse;
        
    }
    

    public BaseWsResponse queryCodeExtensionSz(String loginName, String specialtyId, String billId) {
        TemplateData templateData = new TemplateData();
     
        templateData.putString("specialtyId", specialtyId);
        templateData.putString("billId", billId);
       
        // A new parser is needed for each call, because the parser accumulates causes in its own
        // fields.
        WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, loginName, new CodeExtensionTaskParser());
            
        codeExtensionTaskResponse = wsCaller.invoke("monBillDealService.faultCause"); //拨测 查询故障原因
        return codeExtensionTaskResponse;
        
    }
    
    /**
     * 拨测 现场感知
     * @param loginName
     * @param codeType
     * @param specialtyId
     * @param propertyCode
     * @param value
     * @return
     */
    public BaseWsResponse queryCodeExtensionSence(String loginName, String codeType, String specialtyId,String propertyCode,String value) {
        TemplateData templateData = new TemplateData();
        
        templateData.putString("codeType", codeType);//编码类型
        templateData.putString("specialtyId", specialtyId);
        templateData.putString("propertyCode", propertyCode);
        templateData.putString("value", value);
        
        WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, loginName, new CodeExtensionTaskParser());
            
        codeExtensionTaskResponse = wsCaller.invoke("predealInterfaceBO.sceneCause"); //查询故障原因
        return codeExtensionTaskResponse;
        
    }
    
    
    /**
     * Returns the codeExtensionTaskMap that the parser stored when the service element closed; run
     * a query first, because the response field starts as null.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) codeExtensionTaskResponse.getHashMap().get("codeExtensionTaskMap");
    }
    

}
