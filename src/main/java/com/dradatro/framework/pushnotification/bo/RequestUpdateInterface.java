/*
 * request ignores its parameter map and returns null, so no response object reaches a caller.
 */
package com.dradatro.framework.pushnotification.bo;

import com.dradatro.framework.iface.BaseWsResponse;

import java.util.HashMap;

/**
 * 检测更新
 */
public class RequestUpdateInterface {
	
	/**
	 * @param paramHashMap 参数集合
	 * @return
	 */
	public BaseWsResponse request(HashMap<String, Object> paramHashMap) {
		BaseWsResponse baseWsResponse = null;
		return baseWsResponse;
	}

}
