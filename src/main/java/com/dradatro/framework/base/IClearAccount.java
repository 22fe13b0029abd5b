package com.dradatro.framework.base;

import com.dradatro.framework.user.vo.UserVO;

/**
 * 注销用户监听接口.
 */
public interface IClearAccount {
	/**
	 * 新账号登陆时 由于账号可能不一样 可能需要进行一些处理或清空
	 * 
	 * @param userVO 当前账号信息
	 */
	public void handle(UserVO userVO);
}
