/*
 * Queries the bill list through "openInterfaceBO.queryBillList", parsing the reply with a fresh
 * InstallBillParser, and getMap returns the "openBillMap" that parser builds.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 施工放单查询列表service
 * 
 */
public class InstallBillService {

	BaseWsResponse openBillResponse = null;
	
	/**
	 * 调接口，传参,得到结果
	 * @param args
	 * @return
	 */
	public BaseWsResponse queryBillList(String... args){
		TemplateData templateData = new TemplateData();
		//与取值对应关系一一对应
		String[] temp= {"loginName","begin","length","serviceNo","billStatus","taskStatus","billSn","orderCode"};
		
		// Arguments map by position to the names in temp, so queryBillList("u1","0","10") sends
		// only loginName, begin and length. At most eight arguments fit temp, and args[0] must
		// exist because it is also the caller's login name.
		for(int i = 0;i<args.length ;i++){
			templateData.putString(temp[i], args[i]);
		}
		openBillResponse = new WsCaller<BaseWsResponse>(templateData, args[0], new InstallBillParser()).invoke("openInterfaceBO.queryBillList");
		return openBillResponse;
	}
	
	/**
	 * 获取接口返回的结果
	 * @return
	 */
	public HashMap<String,Object> getMap() {
		return (HashMap<String, Object>) openBillResponse.getHashMap().get("openBillMap");
	}
}
