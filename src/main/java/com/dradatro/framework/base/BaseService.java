/*
 * Service base that records each created instance in the static allService list in onCreate and
 * removes it in onDestroy. isLogoutStop and isExitStop both return true unless a subclass
 * overrides them.
 */
package com.dradatro.framework.base;

import android.app.Service;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseService extends Service {
	//注册的service
	public static List<BaseService> allService = new LinkedList<BaseService>();
	
	/**
	 * 注册service
	 */
	public void onCreate(){
		super.onCreate();
		 allService.add(this);
	}
	/**
	 * 从注册service中删除。
	 */
	public void onDestroy() {
		super.onDestroy();
		allService.remove(this);
	}
	/**
	 * 当用户注销的时候，是否停止该service。
	 * @return
	 */
	public boolean isLogoutStop(){
		return true;
	}
	
	/**
	 * 当系统退出时，是否停止该service。
	 * @return
	 */
	public boolean isExitStop(){
		return true;
	}
	
}
