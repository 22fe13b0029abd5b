/*
 * Maps the Chinese operation names that the ITV screens show to integer codes 0 to 13, and the
 * activities switch on these codes. Two names both map to 5, so they get the same button text and
 * the same task.
 */
package com.dradatro.business.itv;

import java.util.HashMap;

public class ItvOperationUtils {
		
	/**
	 * Builds a fresh map and unboxes the looked-up value. A name that is not in the map gives
	 * null, and unboxing that null throws NullPointerException.
	 */
	public static int getOperationType(String operationName){
		return getOperationMap().get(operationName);
	}

	/**
	 * Each call returns a newly built HashMap, so one caller's changes never reach another caller.
	 */
	public static HashMap<String, Integer> getOperationMap() {
		HashMap<String,Integer> operationMap = new HashMap<String,Integer>();
		operationMap.put("新装用户竣工检测", Integer.valueOf(0));
		operationMap.put("机顶盒重启", Integer.valueOf(1));
		operationMap.put("ITV机顶盒业务密码重置", Integer.valueOf(2));
		operationMap.put("机顶盒配置信息查询", Integer.valueOf(3));
		operationMap.put("视频输出制式查询", Integer.valueOf(4));
		operationMap.put("业务认证地址重置", Integer.valueOf(5)); // 代码重复
		operationMap.put("业务认证重置", Integer.valueOf(5));
		operationMap.put("机顶盒网络质量实时查询", Integer.valueOf(6));
		operationMap.put("机顶盒可升级版本查询", Integer.valueOf(7));
		operationMap.put("ITV用户信息查询", Integer.valueOf(8));
		operationMap.put("宽带在线剔除", Integer.valueOf(9));
		operationMap.put("宽带密码复位", Integer.valueOf(10));
		operationMap.put("ITV业务账号密码修改", Integer.valueOf(11));
		operationMap.put("ITV在线删除", Integer.valueOf(12));
		operationMap.put("ITV-VLAN43绑定", Integer.valueOf(13));	
		return operationMap;
	}
}
