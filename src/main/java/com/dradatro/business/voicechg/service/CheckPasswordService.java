/*
 * Checks a staff member's password by sending staffCode, password and areaCode to the
 * checkPassword operation as the session user, and parses the reply with CheckPasswordParser.
 */
package com.dradatro.business.voicechg.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class CheckPasswordService {
	/**
	 * Holds the latest reply, replaced on each checkPwd call.
	 */
	BaseWsResponse checkPwdResponse = null;

	public BaseWsResponse checkPwd(String staffCode, String password, String areaCode) {
		TemplateData templateData = new TemplateData();
		templateData.putString("staffCode", staffCode);
		templateData.putString("password", password);
		templateData.putString("areaCode", areaCode);
		checkPwdResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
				new CheckPasswordParser()).invoke("predealInterfaceBO.resourceMan.checkPassword");
		return checkPwdResponse;
	}

	public HashMap<String, Object> getMap() {
		// Valid only after checkPwd. Before that the field is null and this throws
		// NullPointerException.
		return checkPwdResponse.getHashMap();
	}
}
