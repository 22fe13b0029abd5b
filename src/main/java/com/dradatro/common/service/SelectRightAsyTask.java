/*
 * Reduces a menu-right check made through OpenBillRightService to one test: whether the reply
 * holds the "right" key. getRemoveKey adds the given type to the caller's list when the right is
 * missing, and getRight returns the test result directly.
 */
package com.dradatro.common.service;

import com.dradatro.framework.iface.BaseWsResponse;

import java.util.List;

public class SelectRightAsyTask {

	// 无权限时把type加入待移除列表
	public List<String> getRemoveKey(final List<String> removeKey,final String meduleNo,final String rightCode,final String type){
		OpenBillRightService ifOwnRightService = new OpenBillRightService();
		BaseWsResponse rightResult = ifOwnRightService.ifOwnRight(meduleNo, rightCode);
		final Boolean right = rightResult.getHashMap().containsKey("right");
		// The list passed in is changed and also returned. Checking the same type twice without
		// the right adds it twice.
		if(right == false){removeKey.add(type);}
		return removeKey;
	}
	public Boolean getRight(final String meduleNo,final String childMeduleNo){
		OpenBillRightService ifOwnRightService = new OpenBillRightService();
		BaseWsResponse rightResult = ifOwnRightService.ifOwnRight(meduleNo, childMeduleNo);
		final Boolean right = rightResult.getHashMap().containsKey("right");
		return right;
	}
}
