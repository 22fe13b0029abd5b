package com.dradatro.framework.base;

import android.content.Context;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登陆回调接口
 */
public interface ILoginCallBack {
	
	/**
	 * 获取回调名称
	 * @return 回调名称
	 */
	public String getActionName();
	
	/**
	 * 后台执行回调动作
	 * @return 执行结果
	 */
	public BaseWsResponse doInBackgroundHand(Context context);
	
	/**
	 * 回调执行结果处理
	 * @param result 返回结果
	 * @param context 上下文环境
	 */
	public void onPostExecute(BaseWsResponse result ,Context context);
	
}
