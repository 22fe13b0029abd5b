/*
 * Carries the fields of one complaint bill, including the extra columns of the pending-bill list,
 * as String properties with plain getters and setters. Four fields are reachable through two
 * accessor pairs each: mainSn, dispatchSn, clogCode and firstReceptTime. One pair uses camel case
 * and the other uses the pending-list spelling, and both pairs read and write the same field. No
 * value is validated or converted. getID and toContVals return null, so the object provides
 * neither an identifier nor ContentValues.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 投诉工单实体类
 * 
 */
public class CompBillVO extends BaseVO {

    /**
     * Keeps the serialization version at 1L. If Java serialization is used, changing it breaks
     * reading of instances written before the change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Also read and written through getMainsn and setMainsn further down, and both spellings share
     * this single field.
     */
    private String mainSn;
    private String srcMainSn;
    /**
     * Shared with getDispatchsn and setDispatchsn below, so a write through either pair replaces
     * the value for both.
     */
    private String dispatchSn;
    /**
     * Shared with getClogcode and setClogcode below.
     */
    private String clogCode;
    private String processFlag;
    private String processFlagName;
    /**
     * Shared with getFirstreceptTime and setFirstreceptTime below. Like every time here, it is
     * stored as unparsed text.
     */
    private String firstReceptTime;
    private String expectFinishTime;
    private String repairOperName;
    private String repairPostName;
    private String repairUnitName;
    private String hastenFlag;
    /**
     * Counts such as hastenNum and repeatComplainNum are strings, so a value like "3" must be
     * parsed before arithmetic, and null means the setter was never called.
     */
    private String hastenNum;
    private String repeatComplainNum;
    private String inComingPhone;
    private String productName;
    private String inComer;
    private String custType;
    private String memberPro;
    private String serviceBand;
    /**
     * billType and dbillType are separate fields, and setting one leaves the other untouched.
     */
    private String billType;
    private String uregency;
    private String billSource;
    private String flaggather;
    private String nativeNetName;
    private String monitoroper;
    private String monitorName;
    private String operSatisfyFlag;
    private String billTip;
    private String remark;
    private String dbillType;
    private String extFlag;
    /**
     * The code and name pairs controlCode/controlCodeName and phenomena/phenomenaName are stored
     * independently. Setting a code does not update its name, so a caller that changes one should
     * set both.
     */
    private String controlCode;
    private String controlCodeName;
    private String phenomena;
    private String phenomenaName;
    private String productTypeOne;
    private String newHasten;
    private String newReturn;
    /**
     * billOperateType and operateType are distinct fields with no link between them.
     */
    private String billOperateType;
    private String operateType;
    private String newEdit;
    /**
     * Kept apart from remark, and writing one does not change the other.
     */
    private String dispatchRemark;

    /**
     * Stored as text like the other time values, so no format or range is enforced here.
     */
    private String reqhandletime;//要求处理时限

    //工序限制信息
    private String stepLimitInfo;

    // 投诉工单待办列表（comp_getPendingBill）的字段
    private String specialty;
    /**
     * processFlag1 is a separate field from processFlag, so setting one never changes the other.
     * From here to isNeedRevertReason, each field has a single accessor pair spelled like the
     * field itself, for example getIshighlevel for ishighlevel. Unlike the four fields aliased at
     * the end of the class, these have no second spelling.
     */
    private String processFlag1;
    private String subprocflag;
    private String repclognum;
    private String ishighlevel;
    private String isrecomp;
    private String billlimit;
    private String reqRepairTime;
    private String complaintcauseCode;
    private String isNeedRevertReason;

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getSrcMainSn() {
        return srcMainSn;
    }

    public void setSrcMainSn(String srcMainSn) {
        this.srcMainSn = srcMainSn;
    }

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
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

    public String getFirstReceptTime() {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    public String getExpectFinishTime() {
        return expectFinishTime;
    }

    public void setExpectFinishTime(String expectFinishTime) {
        this.expectFinishTime = expectFinishTime;
    }

    public String getRepairOperName() {
        return repairOperName;
    }

    public void setRepairOperName(String repairOperName) {
        this.repairOperName = repairOperName;
    }

    public String getRepairPostName() {
        return repairPostName;
    }

    public void setRepairPostName(String repairPostName) {
        this.repairPostName = repairPostName;
    }

    public String getRepairUnitName() {
        return repairUnitName;
    }

    public void setRepairUnitName(String repairUnitName) {
        this.repairUnitName = repairUnitName;
    }

    public String getHastenFlag() {
        return hastenFlag;
    }

    public void setHastenFlag(String hastenFlag) {
        this.hastenFlag = hastenFlag;
    }

    public String getHastenNum() {
        return hastenNum;
    }

    public void setHastenNum(String hastenNum) {
        this.hastenNum = hastenNum;
    }

    public String getRepeatComplainNum() {
        return repeatComplainNum;
    }

    public void setRepeatComplainNum(String repeatComplainNum) {
        this.repeatComplainNum = repeatComplainNum;
    }

    public String getInComingPhone() {
        return inComingPhone;
    }

    public void setInComingPhone(String inComingPhone) {
        this.inComingPhone = inComingPhone;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getInComer() {
        return inComer;
    }

    public void setInComer(String inComer) {
        this.inComer = inComer;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getMemberPro() {
        return memberPro;
    }

    public void setMemberPro(String memberPro) {
        this.memberPro = memberPro;
    }

    public String getServiceBand() {
        return serviceBand;
    }

    public void setServiceBand(String serviceBand) {
        this.serviceBand = serviceBand;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getUregency() {
        return uregency;
    }

    public void setUregency(String uregency) {
        this.uregency = uregency;
    }

    public String getBillSource() {
        return billSource;
    }

    public void setBillSource(String billSource) {
        this.billSource = billSource;
    }

    public String getFlaggather() {
        return flaggather;
    }

    public void setFlaggather(String flaggather) {
        this.flaggather = flaggather;
    }

    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getMonitoroper() {
        return monitoroper;
    }

    public void setMonitoroper(String monitoroper) {
        this.monitoroper = monitoroper;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getOperSatisfyFlag() {
        return operSatisfyFlag;
    }

    public void setOperSatisfyFlag(String operSatisfyFlag) {
        this.operSatisfyFlag = operSatisfyFlag;
    }

    public String getBillTip() {
        return billTip;
    }

    public void setBillTip(String billTip) {
        this.billTip = billTip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDbillType() {
        return dbillType;
    }

    public void setDbillType(String dbillType) {
        this.dbillType = dbillType;
    }

    public String getExtFlag() {
        return extFlag;
    }

    public void setExtFlag(String extFlag) {
        this.extFlag = extFlag;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public String getControlCodeName() {
        return controlCodeName;
    }

    public void setControlCodeName(String controlCodeName) {
        this.controlCodeName = controlCodeName;
    }

    public String getPhenomena() {
        return phenomena;
    }

    public void setPhenomena(String phenomena) {
        this.phenomena = phenomena;
    }

    public String getPhenomenaName() {
        return phenomenaName;
    }

    public void setPhenomenaName(String phenomenaName) {
        this.phenomenaName = phenomenaName;
    }

    public String getProductTypeOne() {
        return productTypeOne;
    }

    public void setProductTypeOne(String productTypeOne) {
        this.productTypeOne = productTypeOne;
    }

    public String getNewHasten() {
        return newHasten;
    }

    public void setNewHasten(String newHasten) {
        this.newHasten = newHasten;
    }

    public String getNewReturn() {
        return newReturn;
    }

    public void setNewReturn(String newReturn) {
        this.newReturn = newReturn;
    }

    public String getBillOperateType() {
        return billOperateType;
    }

    public void setBillOperateType(String billOperateType) {
        this.billOperateType = billOperateType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getNewEdit() {
        return newEdit;
    }

    public void setNewEdit(String newEdit) {
        this.newEdit = newEdit;
    }

    public String getDispatchRemark() {
        return dispatchRemark;
    }

    public void setDispatchRemark(String dispatchRemark) {
        this.dispatchRemark = dispatchRemark;
    }

    public String getReqhandletime() {
        return reqhandletime;
    }

    public void setReqhandletime(String reqhandletime) {
        this.reqhandletime = reqhandletime;
    }

    public String getStepLimitInfo() {
        return stepLimitInfo;
    }

    public void setStepLimitInfo(String stepLimitInfo) {
        this.stepLimitInfo = stepLimitInfo;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getProcessFlag1() {
        return processFlag1;
    }

    public void setProcessFlag1(String processFlag1) {
        this.processFlag1 = processFlag1;
    }

    public String getSubprocflag() {
        return subprocflag;
    }

    public void setSubprocflag(String subprocflag) {
        this.subprocflag = subprocflag;
    }

    public String getRepclognum() {
        return repclognum;
    }

    public void setRepclognum(String repclognum) {
        this.repclognum = repclognum;
    }

    public String getIshighlevel() {
        return ishighlevel;
    }

    public void setIshighlevel(String ishighlevel) {
        this.ishighlevel = ishighlevel;
    }

    public String getIsrecomp() {
        return isrecomp;
    }

    public void setIsrecomp(String isrecomp) {
        this.isrecomp = isrecomp;
    }

    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }

    public String getReqRepairTime() {
        return reqRepairTime;
    }

    public void setReqRepairTime(String reqRepairTime) {
        this.reqRepairTime = reqRepairTime;
    }

    public String getComplaintcauseCode() {
        return complaintcauseCode;
    }

    public void setComplaintcauseCode(String complaintcauseCode) {
        this.complaintcauseCode = complaintcauseCode;
    }

    public String getIsNeedRevertReason() {
        return isNeedRevertReason;
    }

    public void setIsNeedRevertReason(String isNeedRevertReason) {
        this.isNeedRevertReason = isNeedRevertReason;
    }

    // comp_getPendingBill 的写法（Mainsn、Dispatchsn …），与 mainSn、dispatchSn … 是同一属性
    public String getMainsn() {
        // Returns the same field as getMainSn. For example, after setMainSn("A") and then
        // setMainsn("B"), both getters return "B" because the last write wins.
        return mainSn;
    }

    /**
     * Overwrites whatever setMainSn stored. A JavaBeans-based mapper sees mainSn and mainsn as two
     * properties over one field, so if the input carries both keys, the setter that runs last
     * decides the value.
     */
    public void setMainsn(String mainSn) {
        this.mainSn = mainSn;
    }

    /**
     * A serializer that walks every getter emits this value twice, under dispatchSn and
     * dispatchsn, with identical content.
     */
    public String getDispatchsn() {
        return dispatchSn;
    }

    /**
     * Writes the same dispatchSn field as setDispatchSn.
     */
    public void setDispatchsn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    /**
     * Returns clogCode, the same field as getClogCode. Only the case of the C differs in the
     * property name.
     */
    public String getClogcode() {
        return clogCode;
    }

    public void setClogcode(String clogCode) {
        this.clogCode = clogCode;
    }

    /**
     * Only the R of Recept changes case, giving the property name firstreceptTime next to
     * firstReceptTime, yet both read one field.
     */
    public String getFirstreceptTime() {
        return firstReceptTime;
    }

    /**
     * Writes the same firstReceptTime field as setFirstReceptTime.
     */
    public void setFirstreceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }

    /**
     * Returns null, so a caller that keys or compares bills by getID gets no identifier. mainSn
     * holds the value it would need instead.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so none of the fields listed above are turned into ContentValues by this
     * method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
