/*
 * Checks an IP address and then starts a ping whose results go to the caller's Handler, reusing
 * one static Ping instance across all calls.
 */
package com.galvatia;

import android.os.Handler;

import com.galvatia.netcommand.Ping;
import com.galvatia.util.CommonUtil;

/**
 * 网络命令外观类，封装其他命令行功能以类静态方法形式提供调用
 */
public class NetCommandServiceFacade {

    /**
	 * 失败中断
	 */
	public static final int FAILURE = 2;
	
	/**
	 * 成功
	 */
	public static final int SUCCESS = 1;
	/**
	 * 错误提示
	 */
    public static final String MESSAGE_IPADDRESSFORMAT_ERROR = "ip地址格式不对";
    
    /**
     * 持有Ping的引用
     */
    public static Ping ping = null;
    
    /**
     * 外观提供的Ping功能
     * 
     * @param ip IP地址
     * @param handler Ping执行的结果回调
     * @return true 已开始Ping，false IP地址格式不对
     */
    public static boolean ping(String ip, Handler handler) {
    	// An invalid address is reported twice: a FAILURE message (what 2, obj the error text) is
    	// sent to the handler, and the method returns false.
    	if (!CommonUtil.isIpAddress(ip)) {
    		handler.obtainMessage(FAILURE, MESSAGE_IPADDRESSFORMAT_ERROR).sendToTarget();
    		return false;
    	}
    	// The Ping instance is created on first use and shared by every later call.
    	if (ping == null) {
    		ping = new Ping();
    	}
    	ping.startPing(ip, handler);
    	return true;
    }
}
