package com.dradatro.framework.base;

import com.dradatro.framework.user.vo.UserVO;

/**
 * UI界面回调接口
 */
public interface IUpgradeCallback {
	
	/**
	 * 判断当前回调是进行请求，还是执行
	 * @return false执行，true请求
	 */
	public boolean request();
	
	/**
	 * 请求执行的回调的名称
	 * @return String 回调名称
	 */
	public String getActionName();
	
	/**
	 * 请求回调名称
	 * @return String 新的请求的回调名称
	 */
	public String getUpgradeRequest();
	
	/**
	 * 执行
	 * @param userVO 用户信息
	 */
	public void handle(UserVO userVO);
	
	/**
	 * 此方法主要处理升级回调完成后，下一个回调是否需要执行
	 * @return boolean
	 */
	public boolean run();
}
