/*
 * Returns true when the response, which must be non-null, carries a non-empty fault code, meaning
 * the call failed.
 */
package com.dradatro.common.utils;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 判断接口调用异常的工具类
 *
 */
public class FaultCodeUtils {

	public static boolean isEmptyFaultCode(BaseWsResponse response){

		boolean flag = false;

		if(response.getFaultCode()!=null && !"".equals(response.getFaultCode())){
			flag = true;
		}
		return flag;
	}
}
