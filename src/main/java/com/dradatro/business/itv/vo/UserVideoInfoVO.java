/*
 * Mutable holder for thirty-three string properties, filled by UserVideoInfoParser. Each property
 * is set from the text of the XML element with the same name, matched ignoring case. Because the
 * parser uses nextText, an element present but empty gives an empty string, while an absent
 * element leaves the field null. All values, including rates, times and counts, stay as strings,
 * so callers must parse them before doing arithmetic. The class is not Serializable.
 */
package com.dradatro.business.itv.vo;

public class UserVideoInfoVO {
	/**
	 * Field order follows the parser's branch order but has no effect on parsing. Each field is
	 * independent, and none is derived from another.
	 */
	private String result;
	private String description;
	/**
	 * The parser fills this field from the "sn" element. Renaming it would require changing both
	 * the setter and the parser branch.
	 */
	private String sn;
	private String serv_account;
	private String mac;
	private String city_id;
	/**
	 * The parser stores this value and the port below as raw text, without combining them or
	 * checking their format.
	 */
	private String channelAddr;
	private String channelPort;
	private String mediaRate;
	private String mos;
	private String codec;
	private String vstq;
	private String mdi_df;
	private String mdi_mlr;
	private String lossRate;
	private String avgDelay;
	private String avgJitter;
	private String cpuRate;
	private String memUseRate;
	private String downBandWidth;
	private String epgServerAddr;
	/**
	 * The average, request-count and failure-count fields in this group are separate strings.
	 * Nothing here checks that a failure count stays at or below its request count.
	 */
	private String avgDirectSeedTime;
	private String directSeedReqTimes;
	private String directSeedFailTimes;
	private String avgOrderProgTime;
	private String orderProgReqTimes;
	private String orderProgFailTimes;
	private String avgLookBackTime;
	private String lookBackReqTimes;
	private String lookBackFailTimes;
	private String avgChannelChangeCost;
	private String avgMulticastRequestTime;
	/**
	 * Filled from the "lastupdatTime" element using that exact spelling, so the tag name, field
	 * and accessors must change together.
	 */
	private String lastupdatTime;
	
	/**
	 * Each getter simply returns its field: null if the element was missing, or an empty string if
	 * the element was empty.
	 */
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getServ_account() {
		return serv_account;
	}
	public void setServ_account(String serv_account) {
		this.serv_account = serv_account;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getChannelAddr() {
		return channelAddr;
	}
	public void setChannelAddr(String channelAddr) {
		this.channelAddr = channelAddr;
	}
	public String getChannelPort() {
		return channelPort;
	}
	public void setChannelPort(String channelPort) {
		this.channelPort = channelPort;
	}
	public String getMediaRate() {
		return mediaRate;
	}
	public void setMediaRate(String mediaRate) {
		this.mediaRate = mediaRate;
	}
	public String getMos() {
		return mos;
	}
	public void setMos(String mos) {
		this.mos = mos;
	}
	public String getCodec() {
		return codec;
	}
	public void setCodec(String codec) {
		this.codec = codec;
	}
	public String getVstq() {
		return vstq;
	}
	public void setVstq(String vstq) {
		this.vstq = vstq;
	}
	public String getMdi_df() {
		return mdi_df;
	}
	public void setMdi_df(String mdi_df) {
		this.mdi_df = mdi_df;
	}
	public String getMdi_mlr() {
		return mdi_mlr;
	}
	public void setMdi_mlr(String mdi_mlr) {
		this.mdi_mlr = mdi_mlr;
	}
	public String getLossRate() {
		return lossRate;
	}
	public void setLossRate(String lossRate) {
		this.lossRate = lossRate;
	}
	public String getAvgDelay() {
		return avgDelay;
	}
	public void setAvgDelay(String avgDelay) {
		this.avgDelay = avgDelay;
	}
	public String getAvgJitter() {
		return avgJitter;
	}
	public void setAvgJitter(String avgJitter) {
		this.avgJitter = avgJitter;
	}
	public String getCpuRate() {
		return cpuRate;
	}
	public void setCpuRate(String cpuRate) {
		this.cpuRate = cpuRate;
	}
	public String getMemUseRate() {
		return memUseRate;
	}
	public void setMemUseRate(String memUseRate) {
		this.memUseRate = memUseRate;
	}
	public String getDownBandWidth() {
		return downBandWidth;
	}
	public void setDownBandWidth(String downBandWidth) {
		this.downBandWidth = downBandWidth;
	}
	public String getEpgServerAddr() {
		return epgServerAddr;
	}
	public void setEpgServerAddr(String epgServerAddr) {
		this.epgServerAddr = epgServerAddr;
	}
	public String getAvgDirectSeedTime() {
		return avgDirectSeedTime;
	}
	public void setAvgDirectSeedTime(String avgDirectSeedTime) {
		this.avgDirectSeedTime = avgDirectSeedTime;
	}
	public String getDirectSeedReqTimes() {
		return directSeedReqTimes;
	}
	public void setDirectSeedReqTimes(String directSeedReqTimes) {
		this.directSeedReqTimes = directSeedReqTimes;
	}
	public String getDirectSeedFailTimes() {
		return directSeedFailTimes;
	}
	public void setDirectSeedFailTimes(String directSeedFailTimes) {
		this.directSeedFailTimes = directSeedFailTimes;
	}
	public String getAvgOrderProgTime() {
		return avgOrderProgTime;
	}
	public void setAvgOrderProgTime(String avgOrderProgTime) {
		this.avgOrderProgTime = avgOrderProgTime;
	}
	public String getOrderProgReqTimes() {
		return orderProgReqTimes;
	}
	public void setOrderProgReqTimes(String orderProgReqTimes) {
		this.orderProgReqTimes = orderProgReqTimes;
	}
	public String getOrderProgFailTimes() {
		return orderProgFailTimes;
	}
	public void setOrderProgFailTimes(String orderProgFailTimes) {
		this.orderProgFailTimes = orderProgFailTimes;
	}
	public String getAvgLookBackTime() {
		return avgLookBackTime;
	}
	public void setAvgLookBackTime(String avgLookBackTime) {
		this.avgLookBackTime = avgLookBackTime;
	}
	public String getLookBackReqTimes() {
		return lookBackReqTimes;
	}
	public void setLookBackReqTimes(String lookBackReqTimes) {
		this.lookBackReqTimes = lookBackReqTimes;
	}
	public String getLookBackFailTimes() {
		return lookBackFailTimes;
	}
	public void setLookBackFailTimes(String lookBackFailTimes) {
		this.lookBackFailTimes = lookBackFailTimes;
	}
	public String getAvgChannelChangeCost() {
		return avgChannelChangeCost;
	}
	public void setAvgChannelChangeCost(String avgChannelChangeCost) {
		this.avgChannelChangeCost = avgChannelChangeCost;
	}
	public String getAvgMulticastRequestTime() {
		return avgMulticastRequestTime;
	}
	public void setAvgMulticastRequestTime(String avgMulticastRequestTime) {
		this.avgMulticastRequestTime = avgMulticastRequestTime;
	}
	public String getLastupdatTime() {
		return lastupdatTime;
	}
	/**
	 * This is the last setter the parser calls for a recognised tag. Like every other setter, it
	 * overwrites any previous value.
	 */
	public void setLastupdatTime(String lastupdatTime) {
		this.lastupdatTime = lastupdatTime;
	}
	
}
