package com.dradatro.framework.base;

import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

/**
 * 升级数据需要实现的接口
 */
public interface IDataHandler {
	/**
	 * 数据补丁升级合并
	 * @param vo 版本信息
	 * @param userVO 用户对象
	 * @return 是否升级成功
	 */
	public boolean upgrade(VersionVO vo, UserVO userVO);
	
	/**
	 * 获取最后升级时间
	 * @return 升级的时间
	 */
	public String getUpgradeTime();
	
	/**
	 * 升级本地数据库
	 * @return 是否升级成功
	 */
	default boolean upgradeDB() {
		return false;
	}
}
