/*
 * Holds one historical fault record as plain string fields: keys that link it to a record, network
 * element, room and main serial, plus the fault's descriptive, timing and yes/no attributes. Every
 * accessor just reads or replaces one field, with no parsing, checks or defaults, so times and
 * flags keep whatever text the caller set. getID and toContVals both return null, so unlike
 * PictureRecordVO this class supplies neither a key nor column values through the BaseVO methods
 * it overrides.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 历史故障信息类
 * 
 *
 */
public class HisFaultVO extends BaseVO{

	/**
	 * Leave at 1L; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/*不入库字段*/
	private String recordId;			// 故障信息表PK
	/**
	 * Identifiers that tie the fault to a network element, room and main serial number, kept
	 * alongside the fault data.
	 */
	private String netId;//网元id
	private String netName;// 网络类型
	private String roomId;//机房id
	private String mainSn;// 主串号
	
	/*故障信息字段*/
	private String clogCode;
	private String title;// 故障标题
	private String nativenetName;//网络大类
	private String specialtyName;// 核查专业
	private String business;// 业务类型
	private String complainSrc;	// 申告来源
	/**
	 * Times are held as text, so their format is whatever the source supplied and no ordering
	 * between them is checked.
	 */
	private String firstreceptTime;	// 首接修复时间
	private String dispatchTime;	// 首次派单时间
	private String restoreTime;	// 恢复时间
	/**
	 * Yes/no answers are strings; no accepted value set is enforced here.
	 */
	private String ifeffectcustor;	// 是否影响客户
	private String complaintCause;	// 申告原因
	private String complaintCausedesc;	// 申告原因描述
	private String isqfFault;	// 是否区分故障
	private String isNendOptimize;	// 是否需要发包提出优化单
	private String isyzFault;	// 是否已知故障
	private String faultReason;	// 故障原因
	private String faultCause;	// 故障现象
	private String isTimeout;	// 是否超时
	private String faultProcess;	// 故障处理过程
	private String remark;	// 备注
	
	public String getRecordId() {
		return recordId;
	}
	/**
	 * Setters store the argument as is, null included.
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getNetId() {
		return netId;
	}
	public void setNetId(String netId) {
		this.netId = netId;
	}
	public String getNetName() {
		return netName;
	}
	public void setNetName(String netName) {
		this.netName = netName;
	}
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getMainSn() {
		return mainSn;
	}
	public void setMainSn(String mainSn) {
		this.mainSn = mainSn;
	}
	public String getClogCode() {
		return clogCode;
	}
	public void setClogCode(String clogCode) {
		this.clogCode = clogCode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNativenetName() {
		return nativenetName;
	}
	public void setNativenetName(String nativenetName) {
		this.nativenetName = nativenetName;
	}
	public String getSpecialtyName() {
		return specialtyName;
	}
	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getComplainSrc() {
		return complainSrc;
	}
	public void setComplainSrc(String complainSrc) {
		this.complainSrc = complainSrc;
	}
	public String getFirstreceptTime() {
		return firstreceptTime;
	}
	public void setFirstreceptTime(String firstreceptTime) {
		this.firstreceptTime = firstreceptTime;
	}
	public String getDispatchTime() {
		return dispatchTime;
	}
	public void setDispatchTime(String dispatchTime) {
		this.dispatchTime = dispatchTime;
	}
	public String getRestoreTime() {
		return restoreTime;
	}
	public void setRestoreTime(String restoreTime) {
		this.restoreTime = restoreTime;
	}
	public String getIfeffectcustor() {
		return ifeffectcustor;
	}
	public void setIfeffectcustor(String ifeffectcustor) {
		this.ifeffectcustor = ifeffectcustor;
	}
	public String getComplaintCause() {
		return complaintCause;
	}
	public void setComplaintCause(String complaintCause) {
		this.complaintCause = complaintCause;
	}
	public String getComplaintCausedesc() {
		return complaintCausedesc;
	}
	public void setComplaintCausedesc(String complaintCausedesc) {
		this.complaintCausedesc = complaintCausedesc;
	}
	public String getIsqfFault() {
		return isqfFault;
	}
	public void setIsqfFault(String isqfFault) {
		this.isqfFault = isqfFault;
	}
	public String getIsNendOptimize() {
		return isNendOptimize;
	}
	public void setIsNendOptimize(String isNendOptimize) {
		this.isNendOptimize = isNendOptimize;
	}
	public String getIsyzFault() {
		return isyzFault;
	}
	public void setIsyzFault(String isyzFault) {
		this.isyzFault = isyzFault;
	}
	public String getFaultReason() {
		return faultReason;
	}
	public void setFaultReason(String faultReason) {
		this.faultReason = faultReason;
	}
	public String getFaultCause() {
		return faultCause;
	}
	public void setFaultCause(String faultCause) {
		this.faultCause = faultCause;
	}
	public String getIsTimeout() {
		return isTimeout;
	}
	public void setIsTimeout(String isTimeout) {
		this.isTimeout = isTimeout;
	}
	public String getFaultProcess() {
		return faultProcess;
	}
	public void setFaultProcess(String faultProcess) {
		this.faultProcess = faultProcess;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
}
