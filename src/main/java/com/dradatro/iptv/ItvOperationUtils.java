/*
 * Maps Chinese ITV operation names to fixed integer codes from 0 to 17 in the order they are
 * listed.
 */
package com.dradatro.iptv;

import java.util.HashMap;

public class ItvOperationUtils {	
	public static int getOperationType(String operationName){
		// The name must be one of the map's keys, because get returns null for any other name and
		// unboxing null to int throws NullPointerException.
		return getOperationMap().get(operationName);
	}
	
	public static HashMap<String, Integer> getOperationMap(){
		// A new map is built on every call, so a caller can change the returned map without
		// affecting later calls.
		HashMap<String, Integer> operationMap = new HashMap<String, Integer>();		
		operationMap.put("设备信息查询", 0);
		operationMap.put("BAS设备基本信息查询", 1);
		operationMap.put("机顶盒信息查询", 2);
		operationMap.put("机顶盒重启", 3);
		operationMap.put("配置信息查询", 4);
		operationMap.put("视频输出制式查询", 5);
		operationMap.put("视频输出制式修改", 6);
		operationMap.put("业务认证重置", 7);
		operationMap.put("机顶盒升级版本查询", 8);
		operationMap.put("机顶盒升级", 9);
		operationMap.put("PING操作", 10);
		operationMap.put("实时性能", 11);
		operationMap.put("实时告警", 12);
		operationMap.put("装机监控信息查询", 13);
		operationMap.put("用户视频质量信息查询", 14);
		operationMap.put("机顶盒网络质量查询", 15);
		operationMap.put("一键纳入", 16);
		operationMap.put("机顶盒解绑功能", 17);
		
		return operationMap;
	}
}
