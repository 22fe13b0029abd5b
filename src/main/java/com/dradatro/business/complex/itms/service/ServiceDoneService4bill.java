/*
 * Variant of the dispatch request used for work orders. It sends the same fields to
 * "predealInterfaceBO.itmsServiceDone" and keeps the reply, so a later getMap call can return its
 * "resultMap" without any screen handling. The instance therefore holds state between calls:
 * searchData must run before getMap, and each searchData call replaces the previously kept reply.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务下发(操作下发)
 * 工单专用
 * 业务类
 */
public class ServiceDoneService4bill extends BaseWsResponseParser<BaseWsResponse>{
	
	  /**
	   * getMap reads from this field, which searchData sets.
	   */
	  BaseWsResponse serviceDone4billResponse = null;

	  /**
	   * Sends the same request as ServiceDoneService.searchData, stores the reply here and
	   * returns it.
	   */
	  public BaseWsResponse searchData( Map<String,String> paramsMap ) throws BaseException{

	        TemplateData templateData = new TemplateData();
	        templateData.putString("ServiceType", paramsMap.get("ServiceType"));
	        templateData.putString("OperateType", paramsMap.get("OperateType"));

	        templateData.putString("SearchType", paramsMap.get("SearchType"));      //查询类型
	        templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));      //参数类型
	        templateData.putString("UserInfo", paramsMap.get("UserInfo"));               //参数
	        templateData.putString("UserInfo", paramsMap.get("UserInfo"));

	        templateData.putString("DevSN", paramsMap.get("DevSN"));    //设备序列号
	        templateData.putString("areaCode", paramsMap.get("areaCode"));   //地市

	        // The reply is parsed by ServiceDoneParser, not by this class, even though this class
	        // extends BaseWsResponseParser.
	        BaseWsResponse  resultResponse  = new WsCaller<>(templateData, paramsMap.get("loginName"), new ServiceDoneParser())
	                .invoke("predealInterfaceBO.itmsServiceDone");
	        serviceDone4billResponse = resultResponse;


	        return resultResponse ;
	    }
	  
	// 返回结果中的resultMap
    @SuppressWarnings("unchecked")
	public HashMap<String,Object> getMap(){

		// Reads from the most recent searchData reply; the cast assumes the parser stored a
		// HashMap under "resultMap".
		return (HashMap<String, Object>) serviceDone4billResponse.getHashMap().get("resultMap");
    }
}
