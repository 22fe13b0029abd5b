/*
 * Holds one user's broadband account record as a plain mutable bean: strings for the account,
 * address, network settings, equipment, work-order fields and two result messages, plus two long
 * VLAN numbers. Each field has one getter and one setter that read or replace it directly, with no
 * validation or conversion, so any value, including null, is stored as given. It extends BaseVO,
 * but both overridden methods return null, so the record supplies neither an id nor ContentValues
 * of its own. Code that builds or displays the record fills and reads it field by field.
 */
package com.dradatro.bill.vpnpre.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class UserInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	private String adslhm;// 宽带账号
	private String yhm;// 用户名
	private String zjdz;// 追加地址
	private String vpn;// vpn
	private String brasip;//认证服务器IP
	private String adsldk;// 设备端口号
	/**
	 * Unlike the String fields, which start as null, pvlan and cvlan are primitives that read as 0
	 * until set, so an unset VLAN cannot be told apart from a stored 0.
	 */
	private long pvlan;// 账号分配的PVLAN
	private long cvlan;// 账号分配的CVLAN
	private String submask;// 子网掩码
	private String gateway;// 网关
	private String nasport;// 网管用户id
	private String interfacename;// 接口名称
	private String ip;// ip地址
	private String node;// 设备型号名称
	private String downSpeed;// 下行速率
	private String useflag;// 使用标记
	private String remark;// 备注
	private String enterdate;// 开通日期
	private String oe;// 外端机房
	private String odf;// 外端odf
	private String glbh;// 工单编号
	private String kdxz;// 开单性质
	private String changedate;// 时间
	private String areaname;// 所属区域
	private String res1;// 未用
	private String res2;// 未用
	private String res3;// 未用
	private String mac;// 设备MAC地址
	private String excResult_MAC;// 设备MAC地址执行结果
	private String excResult_FeedBack;// 工作台反馈信息

	public String getAdslhm() {
		return adslhm;
	}

	public void setAdslhm(String adslhm) {
		this.adslhm = adslhm;
	}

	public String getYhm() {
		return yhm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public String getZjdz() {
		return zjdz;
	}

	public void setZjdz(String zjdz) {
		this.zjdz = zjdz;
	}

	public String getBrasip() {
		return brasip;
	}

	public void setBrasip(String brasip) {
		this.brasip = brasip;
	}

	public String getAdsldk() {
		return adsldk;
	}

	public void setAdsldk(String adsldk) {
		this.adsldk = adsldk;
	}

	public long getPvlan() {
		return pvlan;
	}

	public void setPvlan(long pvlan) {
		this.pvlan = pvlan;
	}

	public long getCvlan() {
		return cvlan;
	}

	public void setCvlan(long cvlan) {
		this.cvlan = cvlan;
	}

	public String getSubmask() {
		return submask;
	}

	public void setSubmask(String submask) {
		this.submask = submask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getVpn() {
		return vpn;
	}

	public void setVpn(String vpn) {
		this.vpn = vpn;
	}

	public String getNasport() {
		return nasport;
	}

	public void setNasport(String nasport) {
		this.nasport = nasport;
	}

	public String getInterfacename() {
		return interfacename;
	}

	public void setInterfacename(String interfacename) {
		this.interfacename = interfacename;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getDownSpeed() {
		return downSpeed;
	}

	public void setDownSpeed(String downSpeed) {
		this.downSpeed = downSpeed;
	}

	public String getUseflag() {
		return useflag;
	}

	public void setUseflag(String useflag) {
		this.useflag = useflag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEnterdate() {
		return enterdate;
	}

	public void setEnterdate(String enterdate) {
		this.enterdate = enterdate;
	}

	public String getOe() {
		return oe;
	}

	public void setOe(String oe) {
		this.oe = oe;
	}

	public String getOdf() {
		return odf;
	}

	public void setOdf(String odf) {
		this.odf = odf;
	}

	public String getGlbh() {
		return glbh;
	}

	public void setGlbh(String glbh) {
		this.glbh = glbh;
	}

	public String getKdxz() {
		return kdxz;
	}

	public void setKdxz(String kdxz) {
		this.kdxz = kdxz;
	}

	public String getChangedate() {
		return changedate;
	}

	public void setChangedate(String changedate) {
		this.changedate = changedate;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getRes1() {
		return res1;
	}

	public void setRes1(String res1) {
		this.res1 = res1;
	}

	public String getRes2() {
		return res2;
	}

	public void setRes2(String res2) {
		this.res2 = res2;
	}

	public String getRes3() {
		return res3;
	}

	public void setRes3(String res3) {
		this.res3 = res3;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public String getID() {
		// Always returns null, so this record reports no identifier through the BaseVO contract.
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		// Returns null rather than a ContentValues, so no column mapping is produced for this
		// record.
		return null;
	}

	public String getExcResult_MAC() {
		return excResult_MAC;
	}

	public void setExcResult_MAC(String excResult_MAC) {
		this.excResult_MAC = excResult_MAC;
	}

	public String getExcResult_FeedBack() {
		return excResult_FeedBack;
	}

	public void setExcResult_FeedBack(String excResult_FeedBack) {
		this.excResult_FeedBack = excResult_FeedBack;
	}

}
