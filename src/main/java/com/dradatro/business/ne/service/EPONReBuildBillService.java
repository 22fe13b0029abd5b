/*
 * Copies every entry of the given map into template data, calls
 * predealInterfaceBO.ipossOperate_rebuild under the logged-in user's name, and keeps the reply so
 * getMap can read its ePONPortInfoMap entry.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EPONReBuildBillService {
    BaseWsResponse eponResponse=null;
    public BaseWsResponse reBuildBill(Map<String,String> Data) {
    	
        TemplateData templateData = new TemplateData();
        Iterator<Map.Entry<String, String>> it = Data.entrySet().iterator();
	    while(it.hasNext()){
	    	Map.Entry<String, String> entry = it.next();
	    	// A null key or value makes toString() throw NullPointerException; parameters are
	    	// added in the given map's own iteration order.
	    	String key = entry.getKey().toString();
	    	String value = entry.getValue().toString();
	    	templateData.putString(key, value);
	    }
        eponResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new IpossOperateParser()).invoke("predealInterfaceBO.ipossOperate_rebuild");
        return eponResponse;
    }
    
    public HashMap<String, Object> getMap() {
       return (HashMap<String,Object>)eponResponse.getHashMap().get("ePONPortInfoMap");
    }
}
