/*
 * Holds the details of one version request as plain text fields, filled one by one through setters
 * and read back through getters, with no logic linking the fields. Every field is a String, so
 * dates, yes/no answers, capacities and codes are kept exactly as given, with no parsing, format
 * check or range check. A new instance has every field null until its setter is called, and each
 * setter stores its argument unchanged, null or empty included. The two BaseVO overrides at the
 * end both return null, so this object supplies neither an id nor ContentValues through them.
 */
package com.dradatro.bill.opeandpro.version.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class VersionDetailsVo extends BaseVO {

	/**
	 * Java serialization compares this fixed value with the one recorded in stored data. Changing
	 * it makes instances written under the old value fail to load. Adding another String field
	 * while leaving it alone keeps old data readable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Free text, stored without trimming or a length limit. Setting the title does not touch the
	 * main number, and the reverse.
	 */
	private String title ;   
	/**
	 * Kept as text, so leading zeros or letters in the number survive unchanged.
	 */
	private String mainSn ; /**主单号*/
	
	private String applyUnit ; /* 申请单位*/
	private String applyTime ; /* 申请时间*/
	private String applyOper ; /* 申请人*/
	/**
	 * The requested start and finish times are separate Strings. Nothing here checks that either
	 * parses as a time, or that the start comes before the finish.
	 */
	private String reqbegintime ; /* 希望开始时间*/
	private String reqfinishtime ; /* 希望结束时间*/
	
	/**
	 * Category, specialty and type are three independent codes. Setting one neither resets nor
	 * checks the others.
	 */
	private String type ; /* 类别*/
	private String specialty ; /* 专业*/
	private String softmantype ; /* 类型*/
	private String addr ; /* 地址*/
	/**
	 * Returned exactly as stored; no setter trims or escapes it.
	 */
	private String content ;
	/**
	 * Old and new version are not compared anywhere in this class. Equal, empty or null values are
	 * all accepted.
	 */
	private String oldversion ; /*原版本*/
	private String newversion; /*新版本*/
	private String mendcode ; /* 补丁编号*/
	/**
	 * The yes/no answer is kept as a String rather than a boolean. Null means never set, and any
	 * text passes through unchecked. The same holds for the other yes/no fields below.
	 */
	private String movemodule; /*是否影响迁移模件*/
	
	/**
	 * The old and replacement device fields form two code/type pairs. Each of the four is set on
	 * its own, so a pair can be half filled.
	 */
	private String oldfactoryid; /*原设备代码*/
	private String oldequiptype; /*原设备类型*/
	private String factoryid; /*需更换设备代码*/
	private String equiptype; /*需更换设备类型*/
	private String bureauType; /*需更换设备专业类型*/
	private String roomName; /*机房名称*/
	
	private String transferType; /*设备转移类型*/
	private String transferEquip; /*转移设备代码*/
	private String isNewTest ; /*是否设备调试、割接*/
	private String isMatch; /*是否满足特色业务范围的割接*/
	/**
	 * Capacities are text, so any comparison of old and new capacity must be parsed by the caller,
	 * who has to handle null and non-numeric values.
	 */
	private String oldCapacity; /*原容量*/
	private String newCapacity; /*设备新容量*/
	private String takeproblem; 
	
	private String machinetype ; /* 原机器型号*/
	/**
	 * equbureauname, equbureautype and equipversion sit beside the machine and capacity fields,
	 * but each is set independently and nothing links them.
	 */
	private String equbureauname; 
	private String equbureautype; 
	private String capability ; /* 设备容量*/
	private String realinstall ; /* 实际安装割接的设备名称*/
	private String equipversion; 
	
	private String isterminateequ ; /*是否终止本期设备*/
	/**
	 * Begin and end of the expected termination window. Both are free text, and no order between
	 * them is enforced.
	 */
	private String preterminateequbegtime ; /*预计可终止时间(开始)*/
	private String preterminateequendtime ; /*预计可终止时间(结束)*/
	private String isimpactbus ; /*是否影响现网业务*/
	/**
	 * These have the same begin/end shape as the termination window above and the same lack of
	 * checks.
	 */
	private String preimpactbusbegtime ; /*预计影响范围(开始)*/
	private String preimpactbusendtime ; /*预计影响范围(结束)*/
	
	private String takeequip ; /*是否涉及拿用设备*/
	private String isimpactfirststem ; /*其它设备调度影响一干电路告知*/
	/**
	 * The audit flag and the auditor are separate fields. Setting the auditor does not set the
	 * flag, and the reverse.
	 */
	private String isauditfacplan ; /*是否需要发起审查草案*/
	private String mainauditor ; /*审查人*/
	/**
	 * This flag and the co-signing unit, person and department below are stored separately.
	 * Changing the flag does not clear the co-signer data.
	 */
	private String iscontactbusdep ; /*是否填写会签人*/
	
	private String facpracticeunit ; /*会签单位*/
	private String facpracticeprincipal ; /*会签人*/
	private String deptid; /*会签部门*/
	
	private String contact ;/*联系方式*/
	private String remark ; /*申请备注*/
	/**
	 * Both names describe who handles the current node. They are held as separate Strings with no
	 * link between them.
	 */
	private String auditName ; /*当前节点受理对象*/
	private String receiverName ; /*当前节点接收对象*/
	
	/**
	 * Getters return the stored reference directly. String is immutable, so callers cannot change
	 * this object's state through a returned value.
	 */
	public String getReceiverName() {
		return receiverName;
	}
	/**
	 * Setters assign without validation, and passing null clears the field.
	 */
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSoftmantype() {
		return softmantype;
	}
	public void setSoftmantype(String softmantype) {
		this.softmantype = softmantype;
	}
	public String getApplyUnit() {
		return applyUnit;
	}
	public void setApplyUnit(String applyUnit) {
		this.applyUnit = applyUnit;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getApplyOper() {
		return applyOper;
	}
	public void setApplyOper(String applyOper) {
		this.applyOper = applyOper;
	}
	public String getReqbegintime() {
		return reqbegintime;
	}
	public void setReqbegintime(String reqbegintime) {
		this.reqbegintime = reqbegintime;
	}
	public String getReqfinishtime() {
		return reqfinishtime;
	}
	public void setReqfinishtime(String reqfinishtime) {
		this.reqfinishtime = reqfinishtime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getOldversion() {
		return oldversion;
	}
	public void setOldversion(String oldversion) {
		this.oldversion = oldversion;
	}
	public String getNewversion() {
		return newversion;
	}
	public void setNewversion(String newversion) {
		this.newversion = newversion;
	}
	public String getMendcode() {
		return mendcode;
	}
	public void setMendcode(String mendcode) {
		this.mendcode = mendcode;
	}
	public String getMovemodule() {
		return movemodule;
	}
	public void setMovemodule(String movemodule) {
		this.movemodule = movemodule;
	}
	public String getOldfactoryid() {
		return oldfactoryid;
	}
	public void setOldfactoryid(String oldfactoryid) {
		this.oldfactoryid = oldfactoryid;
	}
	public String getOldequiptype() {
		return oldequiptype;
	}
	public void setOldequiptype(String oldequiptype) {
		this.oldequiptype = oldequiptype;
	}
	public String getFactoryid() {
		return factoryid;
	}
	public void setFactoryid(String factoryid) {
		this.factoryid = factoryid;
	}
	public String getEquiptype() {
		return equiptype;
	}
	public void setEquiptype(String equiptype) {
		this.equiptype = equiptype;
	}
	public String getBureauType() {
		return bureauType;
	}
	public void setBureauType(String bureauType) {
		this.bureauType = bureauType;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getTransferType() {
		return transferType;
	}
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	public String getTransferEquip() {
		return transferEquip;
	}
	public void setTransferEquip(String transferEquip) {
		this.transferEquip = transferEquip;
	}
	public String getIsNewTest() {
		return isNewTest;
	}
	public void setIsNewTest(String isNewTest) {
		this.isNewTest = isNewTest;
	}
	public String getIsMatch() {
		return isMatch;
	}
	public void setIsMatch(String isMatch) {
		this.isMatch = isMatch;
	}
	public String getOldCapacity() {
		return oldCapacity;
	}
	public void setOldCapacity(String oldCapacity) {
		this.oldCapacity = oldCapacity;
	}
	public String getNewCapacity() {
		return newCapacity;
	}
	public void setNewCapacity(String newCapacity) {
		this.newCapacity = newCapacity;
	}
	public String getTakeproblem() {
		return takeproblem;
	}
	public void setTakeproblem(String takeproblem) {
		this.takeproblem = takeproblem;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getEqubureauname() {
		return equbureauname;
	}
	public void setEqubureauname(String equbureauname) {
		this.equbureauname = equbureauname;
	}
	public String getMachinetype() {
		return machinetype;
	}
	public void setMachinetype(String machinetype) {
		this.machinetype = machinetype;
	}
	public String getEqubureautype() {
		return equbureautype;
	}
	public void setEqubureautype(String equbureautype) {
		this.equbureautype = equbureautype;
	}
	public String getCapability() {
		return capability;
	}
	public void setCapability(String capability) {
		this.capability = capability;
	}
	public String getRealinstall() {
		return realinstall;
	}
	public void setRealinstall(String realinstall) {
		this.realinstall = realinstall;
	}
	public String getEquipversion() {
		return equipversion;
	}
	public void setEquipversion(String equipversion) {
		this.equipversion = equipversion;
	}
	public String getIsterminateequ() {
		return isterminateequ;
	}
	public void setIsterminateequ(String isterminateequ) {
		this.isterminateequ = isterminateequ;
	}
	public String getPreterminateequbegtime() {
		return preterminateequbegtime;
	}
	public void setPreterminateequbegtime(String preterminateequbegtime) {
		this.preterminateequbegtime = preterminateequbegtime;
	}
	public String getPreterminateequendtime() {
		return preterminateequendtime;
	}
	public void setPreterminateequendtime(String preterminateequendtime) {
		this.preterminateequendtime = preterminateequendtime;
	}
	public String getIsimpactbus() {
		return isimpactbus;
	}
	public void setIsimpactbus(String isimpactbus) {
		this.isimpactbus = isimpactbus;
	}
	public String getPreimpactbusbegtime() {
		return preimpactbusbegtime;
	}
	public void setPreimpactbusbegtime(String preimpactbusbegtime) {
		this.preimpactbusbegtime = preimpactbusbegtime;
	}
	public String getPreimpactbusendtime() {
		return preimpactbusendtime;
	}
	public void setPreimpactbusendtime(String preimpactbusendtime) {
		this.preimpactbusendtime = preimpactbusendtime;
	}
	public String getTakeequip() {
		return takeequip;
	}
	public void setTakeequip(String takeequip) {
		this.takeequip = takeequip;
	}
	public String getIsimpactfirststem() {
		return isimpactfirststem;
	}
	public void setIsimpactfirststem(String isimpactfirststem) {
		this.isimpactfirststem = isimpactfirststem;
	}
	public String getIsauditfacplan() {
		return isauditfacplan;
	}
	public void setIsauditfacplan(String isauditfacplan) {
		this.isauditfacplan = isauditfacplan;
	}
	public String getMainauditor() {
		return mainauditor;
	}
	public void setMainauditor(String mainauditor) {
		this.mainauditor = mainauditor;
	}
	public String getIscontactbusdep() {
		return iscontactbusdep;
	}
	public void setIscontactbusdep(String iscontactbusdep) {
		this.iscontactbusdep = iscontactbusdep;
	}
	public String getFacpracticeunit() {
		return facpracticeunit;
	}
	public void setFacpracticeunit(String facpracticeunit) {
		this.facpracticeunit = facpracticeunit;
	}
	public String getFacpracticeprincipal() {
		return facpracticeprincipal;
	}
	public void setFacpracticeprincipal(String facpracticeprincipal) {
		this.facpracticeprincipal = facpracticeprincipal;
	}
	public String getDeptid() {
		return deptid;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAuditName() {
		return auditName;
	}
	public void setAuditName(String auditName) {
		this.auditName = auditName;
	}
	/**
	 * Returns null no matter which fields are set, mainSn included, so any caller of getID must
	 * accept a null id.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null for every instance, so no ContentValues are built from these fields through
	 * this method.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
