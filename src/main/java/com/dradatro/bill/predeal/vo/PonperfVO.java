/*
 * Holds PON port counters as strings taken as given: packets and octets in each direction, CRC
 * errors, and inbound and outbound discards.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * . PON端口性能信息VO
 *
 */
public class PonperfVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	/**
	 * Both packet counts can arrive empty, so readers should allow for an empty or null string
	 * before parsing a number.
	 */
	private String outPkts; // 发送包次数,实际为以太网POR板，该值为空
	private String inPkts; // 接收包次数 ，实际为以太网POR板，该值为空
	private String outOctets; // 发包上行流量,单位B
	private String inOctets; // 收包下行流量，单位B
	/**
	 * The error and discard counters are text too, and nothing here checks that they are numeric
	 * or non-negative.
	 */
	private String crc; // CRC故障次数
	private String inDiscards; // 收全局包溢出
	private String outDiscards;// 发全局包溢出
	
	
	public String getOutPkts() {
		return outPkts;
	}

	public void setOutPkts(String outPkts) {
		this.outPkts = outPkts;
	}

	public String getInPkts() {
		return inPkts;
	}

	public void setInPkts(String inPkts) {
		this.inPkts = inPkts;
	}

	public String getOutOctets() {
		return outOctets;
	}

	public void setOutOctets(String outOctets) {
		this.outOctets = outOctets;
	}

	public String getInOctets() {
		return inOctets;
	}

	public void setInOctets(String inOctets) {
		this.inOctets = inOctets;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public String getInDiscards() {
		return inDiscards;
	}

	public void setInDiscards(String inDiscards) {
		this.inDiscards = inDiscards;
	}

	public String getOutDiscards() {
		return outDiscards;
	}

	public void setOutDiscards(String outDiscards) {
		this.outDiscards = outDiscards;
	}

	/**
	 * Returns null for every instance, and toContVals below does the same, so these objects carry
	 * no identifier or column values.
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
