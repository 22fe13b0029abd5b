package com.dradatro.framework.base;

import android.content.Context;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 退出系统接口
 */
public interface IExitSystem {
	/**
	 * 初始化等待界面 
	 * 这里也可以选择不写这个不使用 只在onPostExecute可以关闭loading进度条
	 */
	public void loadingDialog(Context context);
	
	/**
	 * 退出动作
	 */
	public BaseWsResponse doInBackgroundHand(Context context);
	
	/**
	 * 退出回调处理
	 * @param result 退出回调结果
	 * @return 为null或true时退出系统
	 */
	public Boolean onPostExecute(BaseWsResponse result,Context context,String type);
	
}
