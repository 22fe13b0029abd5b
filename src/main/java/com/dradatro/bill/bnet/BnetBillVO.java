/*
 * Holds one work order as a set of String fields, which GetBillListParser fills one setter at a
 * time while it reads a bill list reply. Counts such as hastenNum and flags such as alarmFlag are
 * also kept as the text received, so any number parsing is left to whoever reads them. No
 * constructor or initializer sets a field, and the fields are private to this class, so any field
 * whose tag was missing from the reply stays null.
 */
package com.dradatro.bill.bnet;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 工单
 */
public class BnetBillVO extends BaseVO {
   private static final long serialVersionUID = 1L;
   
   private String mainSn;  //集团预受理单号
   private String dispSn;  //集团工单号
   /**
    * Filled from INCEPTFLAG as plain text; nothing in this class tests whether it is empty.
    */
   private String inceptFlag;  //集团标志(可为空，如果不为空证明是集团工单)
   private String clogCode;  //投诉代码(投诉单)
   private String complCause;  //故障现象编码(申告单)
   private String complCauseName; //故障现象名称(申告单)
   /**
    * Filled from the PROCESSFLAG tag, while processFlagName below is filled from the PROCESSNAME
    * tag, not PROCESSFLAGNAME.
    */
   private String processFlag; //工单状态  
   private String processFlagName; //工单状态名称
   /**
    * Both times are stored exactly as sent, after the "@@@@" to "&" step; no date parsing happens
    * here.
    */
   private String acceptTime;
   private String endTime;
   /**
    * Filled from the BILLLEFTTIMECONTENT tag as display text; nothing here computes it from
    * acceptTime or endTime.
    */
   private String billLeftTimeContent;
   private String currentLimitTIme;
   private String contactor;
   private String contactPhone; //联系电话
   private String subName;
   private String alarmFlag;
   /**
    * Counts stay as strings, so a reply value " 3" keeps its space. A caller needs to trim and
    * parse before comparing numerically.
    */
   private String hastenNum;
   private String hastenFlag;
   private String repeatNum;
   private String repeatFlag;
   private String hangUpNum;
   private String specialty;
   private String specialtyName;
   /**
    * Filled from the RESOURCESN tag, which is spelled with an R that this field name lacks.
    */
   private String resouceSn;
   private String predetailInfo;  
   private String faultAddr;
   private String complaintSrc;
   private String queryFlag;
   private String isHistory;
   private String hostCall;
   /**
    * Set from the realFaultSpecialty tag. The tag is matched ignoring case, so REALFAULTSPECIALTY
    * also reaches it.
    */
   private String realFaultSpecialty;
   private String realFaultSpecialtyName;
   private String faultCause;
   private String faultCauseName;
   private String intercept;
   /**
    * The bigSpecialty, specialty and fault cause fields are each paired with a name field. Code
    * and name come from separate tags and are not cross-checked.
    */
   private String bigSpecialty;
   private String bigSpecialtyName;
   /**
    * Filled from REGIONID, after the same "@@@@" to "&" replacement as the fields above.
    */
   private String regionId;  //所在地
   private String remark01;
   private String hangupRepairId;   //维护、挂起单提供甩单工号ID
   private String hangupRepairPostId;  //维护、挂起单提供甩单工号岗位编码
   private String hangupRepairType;  //甩单类型
   private String hangupRepairPostName; //甩单工号名称
   /**
    * Stored as text exactly as sent; no time arithmetic is done on it here.
    */
   private String dispatchTimeLimit;  //派单处理时限
   private String sourcedept;   //发单部门或发单工号
   private String factoryName;
   /**
    * Filled from the flaggather tag, matched ignoring case, and stored raw.
    */
   private String flaggather;
   private String isAlarmRecovery;
   private String clogtype;  //移单或者拆散单标识
   
   
   public String getMainSn() {
      return mainSn;
   }
   public void setMainSn(String mainSn) {
      this.mainSn = mainSn;
   }
   public String getDispSn() {
      return dispSn;
   }
   public void setDispSn(String dispSn) {
      this.dispSn = dispSn;
   }
   public String getInceptFlag() {
      return inceptFlag;
   }
   public void setInceptFlag(String inceptFlag) {
      this.inceptFlag = inceptFlag;
   }
   public String getClogCode() {
      return clogCode;
   }
   public void setClogCode(String clogCode) {
      this.clogCode = clogCode;
   }
   public String getComplCause() {
      return complCause;
   }
   public void setComplCause(String complCause) {
      this.complCause = complCause;
   }
   public String getComplCauseName() {
      return complCauseName;
   }
   public void setComplCauseName(String complCauseName) {
      this.complCauseName = complCauseName;
   }
   public String getProcessFlag() {
      return processFlag;
   }
   public void setProcessFlag(String processFlag) {
      this.processFlag = processFlag;
   }
   public String getProcessFlagName() {
      return processFlagName;
   }
   public void setProcessFlagName(String processFlagName) {
      this.processFlagName = processFlagName;
   }
   public String getAcceptTime() {
      return acceptTime;
   }
   public void setAcceptTime(String acceptTime) {
      this.acceptTime = acceptTime;
   }
   public String getEndTime() {
      return endTime;
   }
   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }
   public String getBillLeftTimeContent() {
      return billLeftTimeContent;
   }
   public void setBillLeftTimeContent(String billLeftTimeContent) {
      this.billLeftTimeContent = billLeftTimeContent;
   }
   /**
    * Returns the value from the currentLimitTIme tag; the odd capitalisation is part of the
    * accessor name callers must use.
    */
   public String getCurrentLimitTIme() {
      return currentLimitTIme;
   }
   public void setCurrentLimitTIme(String currentLimitTIme) {
      this.currentLimitTIme = currentLimitTIme;
   }
   public String getContactor() {
      return contactor;
   }
   public void setContactor(String contactor) {
      this.contactor = contactor;
   }
   public String getContactPhone() {
      return contactPhone;
   }
   public void setContactPhone(String contactPhone) {
      this.contactPhone = contactPhone;
   }
   public String getSubName() {
      return subName;
   }
   public void setSubName(String subName) {
      this.subName = subName;
   }
   public String getAlarmFlag() {
      return alarmFlag;
   }
   public void setAlarmFlag(String alarmFlag) {
      this.alarmFlag = alarmFlag;
   }
   public String getHastenNum() {
      return hastenNum;
   }
   public void setHastenNum(String hastenNum) {
      this.hastenNum = hastenNum;
   }
   public String getHastenFlag() {
      return hastenFlag;
   }
   public void setHastenFlag(String hastenFlag) {
      this.hastenFlag = hastenFlag;
   }
   public String getRepeatNum() {
      return repeatNum;
   }
   public void setRepeatNum(String repeatNum) {
      this.repeatNum = repeatNum;
   }
   public String getRepeatFlag() {
      return repeatFlag;
   }
   public void setRepeatFlag(String repeatFlag) {
      this.repeatFlag = repeatFlag;
   }
   public String getHangUpNum() {
      return hangUpNum;
   }
   public void setHangUpNum(String hangUpNum) {
      this.hangUpNum = hangUpNum;
   }
   public String getSpecialty() {
      return specialty;
   }
   public void setSpecialty(String specialty) {
      this.specialty = specialty;
   }
   public String getSpecialtyName() {
      return specialtyName;
   }
   public void setSpecialtyName(String specialtyName) {
      this.specialtyName = specialtyName;
   }
   /**
    * Returns the value read from the RESOURCESN element.
    */
   public String getResouceSn() {
      return resouceSn;
   }
   public void setResouceSn(String resouceSn) {
      this.resouceSn = resouceSn;
   }
   public String getPredetailInfo() {
      return predetailInfo;
   }
   public void setPredetailInfo(String predetailInfo) {
      this.predetailInfo = predetailInfo;
   }
   public String getFaultAddr() {
      return faultAddr;
   }
   public void setFaultAddr(String faultAddr) {
      this.faultAddr = faultAddr;
   }
   public String getComplaintSrc() {
      return complaintSrc;
   }
   public void setComplaintSrc(String complaintSrc) {
      this.complaintSrc = complaintSrc;
   }
   public String getQueryFlag() {
      return queryFlag;
   }
   public void setQueryFlag(String queryFlag) {
      this.queryFlag = queryFlag;
   }
   public String getIsHistory() {
      return isHistory;
   }
   public void setIsHistory(String isHistory) {
      this.isHistory = isHistory;
   }
   public String getHostCall() {
      return hostCall;
   }
   public void setHostCall(String hostCall) {
      this.hostCall = hostCall;
   }
   public String getRealFaultSpecialty() {
      return realFaultSpecialty;
   }
   public void setRealFaultSpecialty(String realFaultSpecialty) {
      this.realFaultSpecialty = realFaultSpecialty;
   }
   public String getRealFaultSpecialtyName() {
      return realFaultSpecialtyName;
   }
   public void setRealFaultSpecialtyName(String realFaultSpecialtyName) {
      this.realFaultSpecialtyName = realFaultSpecialtyName;
   }
   public String getFaultCause() {
      return faultCause;
   }
   public void setFaultCause(String faultCause) {
      this.faultCause = faultCause;
   }
   public String getFaultCauseName() {
      return faultCauseName;
   }
   public void setFaultCauseName(String faultCauseName) {
      this.faultCauseName = faultCauseName;
   }
   public String getIntercept() {
      return intercept;
   }
   public void setIntercept(String intercept) {
      this.intercept = intercept;
   }
   public String getBigSpecialty() {
      return bigSpecialty;
   }
   public void setBigSpecialty(String bigSpecialty) {
      this.bigSpecialty = bigSpecialty;
   }
   public String getBigSpecialtyName() {
      return bigSpecialtyName;
   }
   public void setBigSpecialtyName(String bigSpecialtyName) {
      this.bigSpecialtyName = bigSpecialtyName;
   }
   public String getRegionId() {
      return regionId;
   }
   public void setRegionId(String regionId) {
      this.regionId = regionId;
   }
   public String getRemark01() {
      return remark01;
   }
   public void setRemark01(String remark01) {
      this.remark01 = remark01;
   }
   public String getHangupRepairId() {
      return hangupRepairId;
   }
   public void setHangupRepairId(String hangupRepairId) {
      this.hangupRepairId = hangupRepairId;
   }
   public String getHangupRepairPostId() {
      return hangupRepairPostId;
   }
   public void setHangupRepairPostId(String hangupRepairPostId) {
      this.hangupRepairPostId = hangupRepairPostId;
   }
   public String getHangupRepairType() {
      return hangupRepairType;
   }
   public void setHangupRepairType(String hangupRepairType) {
      this.hangupRepairType = hangupRepairType;
   }
   public String getHangupRepairPostName() {
      return hangupRepairPostName;
   }
   public void setHangupRepairPostName(String hangupRepairPostName) {
      this.hangupRepairPostName = hangupRepairPostName;
   }
   public String getDispatchTimeLimit() {
      return dispatchTimeLimit;
   }
   public void setDispatchTimeLimit(String dispatchTimeLimit) {
      this.dispatchTimeLimit = dispatchTimeLimit;
   }
   /**
    * Returns the raw SOURCEDEPT text. No "&" replacement was applied to it.
    */
   public String getSourcedept() {
      return sourcedept;
   }
   public void setSourcedept(String sourcedept) {
      this.sourcedept = sourcedept;
   }
   public String getFactoryName() {
      return factoryName;
   }
   public void setFactoryName(String factoryName) {
      this.factoryName = factoryName;
   }
   public String getFlaggather() {
      return flaggather;
   }
   public void setFlaggather(String flaggather) {
      this.flaggather = flaggather;
   }
   
   public String getIsAlarmRecovery() {
      return isAlarmRecovery;
   }
   public void setIsAlarmRecovery(String isAlarmRecovery) {
      this.isAlarmRecovery = isAlarmRecovery;
   }
   /**
    * Returns the raw clogtype text, which is null if the bill had no such element.
    */
   public String getClogtype() {
      return clogtype;
   }
   public void setClogtype(String clogtype) {
      this.clogtype = clogtype;
   }
   @Override
   protected ContentValues toContVals() {
      
      return null;
   }
   
   @Override
   public String getID() {
      
      return null;
   }
}
