/*
 * Fetches the detail of one bill and task through "openInterfaceBO.findBillDetail", using the
 * logged-in user's name from Session and a BillDetailParser, and keeps the reply for getMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 查询列表投诉详情（查询装机单详情）
 * 
 * 
 */
public class BillDetailService {
	
	BaseWsResponse billDetailResponse = null;
	
	/**
	 * 调接口，传参,得到结果
	 * @param billId 单子id
	 * @param taskId
	 * @return
	 */
	public BaseWsResponse findBillDetail(String billId, String taskId) {
		TemplateData templateData = new TemplateData();
		templateData.putString("billId", billId);
		templateData.putString("taskId", taskId);
		billDetailResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new BillDetailParser()).invoke("openInterfaceBO.findBillDetail");
		return billDetailResponse;
	}
	
	/**
	 * 获取接口返回的结果
	 * @return
	 */
	public HashMap<String,Object> getMap() {
		// Returns the reply's whole map rather than a "commonMap" entry, in whatever layout
		// BillDetailParser builds.
		return billDetailResponse.getHashMap();
	}

}
