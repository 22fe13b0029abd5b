/*
 * Holds twenty-nine String values as a plain bean: a script text in vscript and twenty-eight
 * readings. The readings' fields are declared near the end, after their accessors, which Java
 * permits because declaration order does not affect access. Each getter returns its field
 * unchanged and each setter overwrites it with no parsing or range check, so rates, powers and
 * states stay as text and read null until set. Both BaseVO overrides return null and read none of
 * the fields, so the values reach other code only through the accessors.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备操作指令单测密操作指令VO
 */
public class ToolsTestBillVO extends BaseVO{

	/**
	 * Under Java serialization this value stays 1L, and changing it makes objects written with the
	 * old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the script text exactly as last set, or null; nothing in this class runs or inspects
	 * it.
	 */
	public String getVscript() {
		return vscript;
	}

	/**
	 * Stores the text as given with no trimming, so an empty string stays empty rather than
	 * becoming null.
	 */
	public void setVscript(String vscript) {
		this.vscript = vscript;
	}

	/**
	 * 执行脚本
	 */
	private String vscript;
	
	/**
	 * Each up and dn pair from here on is two separate fields, and setting one never updates its
	 * counterpart.
	 */
	public String getCurrnsemgnup() {
		return currnsemgnup;
	}

	public void setCurrnsemgnup(String currnsemgnup) {
		this.currnsemgnup = currnsemgnup;
	}

	public String getCurrattainableratedn() {
		return currattainableratedn;
	}

	public void setCurrattainableratedn(String currattainableratedn) {
		this.currattainableratedn = currattainableratedn;
	}

	public String getCurratnup() {
		return curratnup;
	}

	public void setCurratnup(String curratnup) {
		this.curratnup = curratnup;
	}

	public String getCurrnsemgndn() {
		return currnsemgndn;
	}

	public void setCurrnsemgndn(String currnsemgndn) {
		this.currnsemgndn = currnsemgndn;
	}

	/**
	 * Returns text, so a caller comparing it with currrateup must parse both first. String
	 * comparison is lexical, for example "900".compareTo("1000") is positive because '9' sorts
	 * after '1'.
	 */
	public String getConfinterleavemaxtxrateup() {
		return confinterleavemaxtxrateup;
	}

	public void setConfinterleavemaxtxrateup(String confinterleavemaxtxrateup) {
		this.confinterleavemaxtxrateup = confinterleavemaxtxrateup;
	}

	public String getCurrrateup() {
		return currrateup;
	}

	public void setCurrrateup(String currrateup) {
		this.currrateup = currrateup;
	}

	/**
	 * The state passes through as text, and no set of allowed values is enforced here.
	 */
	public String getPhyportstate() {
		return phyportstate;
	}

	public void setPhyportstate(String phyportstate) {
		this.phyportstate = phyportstate;
	}

	public String getCurratndn() {
		return curratndn;
	}

	public void setCurratndn(String curratndn) {
		this.curratndn = curratndn;
	}

	public String getCurrratedn() {
		return currratedn;
	}

	public void setCurrratedn(String currratedn) {
		this.currratedn = currratedn;
	}

	public String getCurrattainablerateup() {
		return currattainablerateup;
	}

	public void setCurrattainablerateup(String currattainablerateup) {
		this.currattainablerateup = currattainablerateup;
	}

	public String getSlotstate() {
		return slotstate;
	}

	public void setSlotstate(String slotstate) {
		this.slotstate = slotstate;
	}

	/**
	 * A terminal number kept as a String, so leading zeros survive where an integer type would
	 * drop them.
	 */
	public String getVoiptid() {
		return voiptid;
	}

	public void setVoiptid(String voiptid) {
		this.voiptid = voiptid;
	}

	public String getOnueponlength() {
		return onueponlength;
	}

	public void setOnueponlength(String onueponlength) {
		this.onueponlength = onueponlength;
	}

	public String getVoipsippn() {
		return voipsippn;
	}

	public void setVoipsippn(String voipsippn) {
		this.voipsippn = voipsippn;
	}

	public String getVoipsipusername() {
		return voipsipusername;
	}

	public void setVoipsipusername(String voipsipusername) {
		this.voipsipusername = voipsipusername;
	}

	public String getVoipreversedpolarity() {
		return voipreversedpolarity;
	}

	public void setVoipreversedpolarity(String voipreversedpolarity) {
		this.voipreversedpolarity = voipreversedpolarity;
	}

	public String getVoipfaxmode() {
		return voipfaxmode;
	}

	public void setVoipfaxmode(String voipfaxmode) {
		this.voipfaxmode = voipfaxmode;
	}

	/**
	 * Power readings are strings, so a value such as "-21.5" must be parsed as a signed decimal
	 * before any threshold check, and null means it was never set.
	 */
	public String getOltrxpower() {
		return oltrxpower;
	}

	public void setOltrxpower(String oltrxpower) {
		this.oltrxpower = oltrxpower;
	}

	public String getOnufmversion() {
		return onufmversion;
	}

	public void setOnufmversion(String onufmversion) {
		this.onufmversion = onufmversion;
	}

	public String getOnurxpower() {
		return onurxpower;
	}

	public void setOnurxpower(String onurxpower) {
		this.onurxpower = onurxpower;
	}

	public String getOlttxpower() {
		return olttxpower;
	}

	public void setOlttxpower(String olttxpower) {
		this.olttxpower = olttxpower;
	}

	/**
	 * The four bandwidth fields from here on are independent, and nothing checks that a fixed or
	 * assured value stays within the matching maximum.
	 */
	public String getOnufixedbwus() {
		return onufixedbwus;
	}

	public void setOnufixedbwus(String onufixedbwus) {
		this.onufixedbwus = onufixedbwus;
	}

	public String getOnuassuredbwus() {
		return onuassuredbwus;
	}

	public void setOnuassuredbwus(String onuassuredbwus) {
		this.onuassuredbwus = onuassuredbwus;
	}

	public String getOnumaxbwus() {
		return onumaxbwus;
	}

	public void setOnumaxbwus(String onumaxbwus) {
		this.onumaxbwus = onumaxbwus;
	}

	public String getOnumaxbwds() {
		return onumaxbwds;
	}

	public void setOnumaxbwds(String onumaxbwds) {
		this.onumaxbwds = onumaxbwds;
	}

	public String getOnuoperstate() {
		return onuoperstate;
	}

	public void setOnuoperstate(String onuoperstate) {
		this.onuoperstate = onuoperstate;
	}

	public String getOnutxpower() {
		return onutxpower;
	}

	public void setOnutxpower(String onutxpower) {
		this.onutxpower = onutxpower;
	}

	/**
	 * Firmware version text is kept whole, so comparing versions needs the caller to split and
	 * parse it.
	 */
	public String getOltfmversion() {
		return oltfmversion;
	}

	public void setOltfmversion(String oltfmversion) {
		this.oltfmversion = oltfmversion;
	}

	private String currnsemgnup;//xDSL传输向上余量（当前临界），下
	private String currnsemgndn;//xDSL传输向下余量（当前临界），下
	private String curratndn;//xDSL向上衰减（当前衰减），上
	private String curratnup;//xDSL向下衰减（当前衰减），上
	private String phyportstate;//xDSL物理端口状态，上
	private String confinterleavemaxtxrateup;//交织化延时上行配置最大发送速率，下
	private String currrateup;//当前上行接入线路速率
	private String currattainableratedn;//当前xDSL向下接入最大线路速率，下
	private String currattainablerateup;//当前xDSL向上接入最大线路速率，上
	private String currratedn;//当前xDSL向下速率，下
	private String slotstate;//光板状态
	private String voiptid;//VOIP测试所使用的话机终端号
	private String onueponlength;//ONU的EPON传输距离
	private String voipsippn;//SIP1服务代理服务器IP地址
	private String voipsipusername;//SIP代理认证用户名
	private String voipreversedpolarity;//是否反极性振铃
	private String voipfaxmode;//T.38传真模式
	private String oltrxpower;//光模块PON端收光功率
	private String oltfmversion;//光模块固件版本
	private String onufmversion;//ONU固件版本
	private String onurxpower;//ONUPON端收光功率
	private String olttxpower;//ONUPON端发光功率
	private String onufixedbwus;//ONU上行固定带宽
	private String onuassuredbwus;//ONU上行保证带宽
	private String onumaxbwus;//ONU上行最大带宽
	private String onumaxbwds;//ONU下行最大带宽
	private String onuoperstate;//ONU运行状态
	private String onutxpower;//ONUPOTN接口发光功率
	
	@Override
	public String getID() {
		// Always null, so this class offers no identifier to code that keys on getID.
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		// Returns null rather than ContentValues, so none of these readings or the script is
		// written through this path.
		return null;
	}
	

}
