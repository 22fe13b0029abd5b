/*
 * Carries two results of a ping run, the loss ratio and the average delay, as strings with plain
 * accessors.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 执行Ping命令 VO
 */
public class ExecPingInfoVO extends BaseVO {

	
	private static final long serialVersionUID = 1L;
	
	private String lostpktratio;// 丢包率
	private String avgdelay; //延时平均值
	
	
	public String getLostpktratio() {
		return lostpktratio;
	}
	public void setLostpktratio(String lostpktratio) {
		this.lostpktratio = lostpktratio;
	}
	public String getAvgdelay() {
		return avgdelay;
	}
	public void setAvgdelay(String avgdelay) {
		this.avgdelay = avgdelay;
	}
	/**
	 * Both getID and toContVals return null, so instances give neither an identifier nor column
	 * values.
	 */
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
	
}
