/*
 * Holds the results of a ping test on a device: packets sent, received and lost, the loss ratio,
 * and the minimum, maximum and average delay. Each value is kept as the string it was set to, with
 * plain getters and setters.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备拨测PING信息  
 */
public class DevPingInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every count and delay is text, so callers must parse it before doing arithmetic. Nothing
	 * here enforces relations between the values, such as lost equalling sent minus received.
	 */
	private String txpkts;// 发送数据包总个数
	private String rxpkts;// 接收成功数据包个数
	private String lostpkts;// 丢包数
	private String lostpktratio;// 丢包率
	private String mindelay;// 延时最小值
	private String maxdelay;// 延时最大值
	private String avgdelay;// 平均延时
	
	
	
	
	public String getTxpkts() {
		return txpkts;
	}
	public void setTxpkts(String txpkts) {
		this.txpkts = txpkts;
	}
	public String getRxpkts() {
		return rxpkts;
	}
	public void setRxpkts(String rxpkts) {
		this.rxpkts = rxpkts;
	}
	public String getLostpkts() {
		return lostpkts;
	}
	public void setLostpkts(String lostpkts) {
		this.lostpkts = lostpkts;
	}
	public String getLostpktratio() {
		return lostpktratio;
	}
	public void setLostpktratio(String lostpktratio) {
		this.lostpktratio = lostpktratio;
	}
	public String getMindelay() {
		return mindelay;
	}
	public void setMindelay(String mindelay) {
		this.mindelay = mindelay;
	}
	public String getMaxdelay() {
		return maxdelay;
	}
	public void setMaxdelay(String maxdelay) {
		this.maxdelay = maxdelay;
	}
	public String getAvgdelay() {
		return avgdelay;
	}
	public void setAvgdelay(String avgdelay) {
		this.avgdelay = avgdelay;
	}
	/**
	 * Returns null for every instance, so these objects carry no identifier.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Returns null, so this class supplies no column values for storage.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
