/*
 * Asks the server whether the logged-in user may open a given menu element of a module, and keeps
 * the last reply in a field. getMap reads the "right" entry of that stored reply, so ifOwnRight
 * must run first on the same instance.
 */
package com.dradatro.common.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * @Description：判断子菜单的权限
 */
public class OpenBillRightService {
	BaseWsResponse OpenBillRightResult = null;

	/**
	 * 获取当前菜单是否存在权限
	 * 
	 * @param moduleNO
	 *            模块编号
	 * @param menuCode
	 *            菜单资源编号
	 * @return BaseWsResponse
	 */
	public BaseWsResponse ifOwnRight(String moduleNO, String menuCode) {

		TemplateData templateData = new TemplateData();
		templateData.putString("userId",Session.currUserVO.userId);// 当前登录用户账号Id
		templateData.putString("moduleNo", moduleNO);// 模块编号
		templateData.putString("elementNo", menuCode);// 子菜单资源编号
		OpenBillRightResult = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new OpenBillRightServiceParser()).invoke("coInterfaceBO.selectRight");
		return OpenBillRightResult;
	}

	// 获取当前点击菜单的权限值
	public HashMap<String, Object> getMap() {
		// Returns null when the user lacks the right, because the parser adds "right" only when an
		// elementVOs tag appears. The parser stores a HashMap, so the unchecked cast succeeds.
		return (HashMap<String, Object>) OpenBillRightResult.getHashMap().get("right");
	}

}
