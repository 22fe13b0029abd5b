package com.dradatro.framework.iface;

import java.util.HashMap;

/**
 * @ClassName:BaseWsResponse
 * @Description:接口返回的结果基类
 */
public class BaseWsResponse {

	/**
	 * 用于存放动态的属性节点
	 */
	protected HashMap<String, Object> hashMap = new HashMap<String, Object>();
	
    /**
     * 调用时间
     */
	protected String time;
	
    /**
     * 调用服务
     */
	protected String servCode;
	
	/**
	 * 调用服务后的错误码（支持客户端国际化）
	 */
	protected String faultCode;
    
	/**
	 * 调用服务后的提示信息
	 */
	protected String faultDesc;
	
	/**
	 * 异常信息
	 */
	protected Throwable throwable;
	
	/**
	 * Returns the live map, not a copy; the response parsers fill it with body values keyed by
	 * element name.
	 */
	public HashMap<String, Object> getHashMap() {
		return hashMap;
	}

	/**
	 * @return the faultDesc
	 */
	public String getFaultDesc() {
		return faultDesc;
	}

	/**
	 * @param faultDesc the faultDesc to set
	 */
	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	/**
	 * @return the faultCode
	 */
	public String getFaultCode() {
		return faultCode;
	}

	/**
	 * @param faultCode the faultCode to set
	 */
	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	/**
	 * Time and servCode have no setters; only the parsers in this package assign them, through
	 * direct field access.
	 */
	public String getTime() {
		return time;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	
	
}
