/*
 * Sends a named workflow call to the web service. Each method copies every param entry into a
 * TemplateData, invokes a WsCaller under the session login name with a RepairParser, and returns
 * the parsed response. Both methods have identical bodies.
 */
package com.dradatro.business.bill.check;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.Map;

public class RePairService{
	
	/**
	 * Holds the latest response from either method and is overwritten on each call.
	 */
	BaseWsResponse response = null;
	
	 public BaseWsResponse callIface(String workflowCode, Map<String, String> params) {
	         
	    	TemplateData templateData = new TemplateData();
			for( String key : params.keySet()){
				templateData.putString(key, params.get(key));
			}
			// Each call gets a fresh RepairParser, since that parser fills its own map while
			// parsing.
			WsCaller<BaseWsResponse> recheckCaller = new WsCaller<BaseWsResponse>(templateData,
					Session.currUserVO.loginName, new RepairParser());
	        
	        response = recheckCaller.invoke(workflowCode);
	        
			return response;
        }
	 
	  public BaseWsResponse callIface2(String workflowCode, Map<String, String> params) {
		         
			    	TemplateData templateData = new TemplateData();
					for( String key : params.keySet()){
						templateData.putString(key, params.get(key));
					}
					WsCaller<BaseWsResponse> recheckCaller = new WsCaller<BaseWsResponse>(templateData,
							Session.currUserVO.loginName, new RepairParser());
			          
					response = recheckCaller.invoke(workflowCode);
			        
					return response;
		  }
}
