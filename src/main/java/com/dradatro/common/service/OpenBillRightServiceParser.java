/*
 * Treats any elementVOs element in the reply as a granted right and records it by putting a
 * one-entry map under "right" in the response. Callers only test whether that key exists.
 */
package com.dradatro.common.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
* 获取查询功能菜单中的权限
*/
public class OpenBillRightServiceParser extends	BaseWsResponseParser<BaseWsResponse> {

	/**
	 * 构造函数
	 */
	public OpenBillRightServiceParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String curNode, XmlPullParser pullParser)
			throws XmlPullParserException, IOException {
		// A new map is built for every start tag but is stored only for elementVOs. If elementVOs
		// appears again, it just replaces the entry.
		final Map<String, String> menuRight = new HashMap<String, String>();
		if ("elementVOs".equalsIgnoreCase(curNode)) {
			menuRight.put("elementVOs","ture");
			//如果有权限标示为true，如果没有则没有元素“elementVOs”。
			this.response.getHashMap().put("right", menuRight);
		} 
	}
}
