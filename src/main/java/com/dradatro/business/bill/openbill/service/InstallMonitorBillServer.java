/*
 * Sends a monitor-bill list query for the logged-in user and returns the parsed reply. The request
 * fields go into a TemplateData payload, and InstallMonitorBillParser decodes the answer into the
 * response's map under openBillMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * 安装开通监察单接口
 */
public class InstallMonitorBillServer {
	
	
	/**
	 * Holds the most recent response, and each call overwrites it.
	 */
	BaseWsResponse monitorBill = null;
	//获取开通监察单列表
	public BaseWsResponse monitorBillInterface(String billSn,String serviceNo,String asscBill,String begin,String length) {
		TemplateData d = new TemplateData();
		d.putString("loginName", Session.currUserVO.loginName);
		d.putString("billSn", billSn);
		d.putString("serviceNo", serviceNo);
		d.putString("asscBill", asscBill);
		d.putString("begin", begin);
		d.putString("length", length);
		monitorBill = new WsCaller<BaseWsResponse>(d, Session.currUserVO.loginName,
				new InstallMonitorBillParser()).invoke("openInterfaceBO.monitorBillList");

		return monitorBill;
	}
}
