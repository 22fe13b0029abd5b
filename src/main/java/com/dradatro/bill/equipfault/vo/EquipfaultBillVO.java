/*
 * Holds one fault work order as listed by the API, with every attribute kept as a String behind a
 * plain getter and setter. Counts such as hastenNum, repeatNum and hangUpNum, and times such as
 * acceptTime, endTime and entertime, are text, so any arithmetic or ordering needs parsing by the
 * caller. Flag fields document their coded values in comments, but their setters accept any
 * string. Both BaseVO overrides return null.
 */
package com.dradatro.bill.equipfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备资源故障工单APIVO
 *
 */

public class EquipfaultBillVO extends BaseVO {

    /**
     * The fixed serialization version keeps streams compatible across field additions; fields
     * missing from an older stream read back as null.
     */
    private static final long serialVersionUID = 1L;


    private String mainSn; //工单编码
    private String dispSn; //调度单流水
    /**
     * The setter does not enforce the 1 or 3 values, so any other string, or null, is stored
     * unchanged.
     */
    private String inceptFlag; //接收标志   1-接收   3-回执
    private String clogCode;  //单号
    private String complCause; //修障原因(区分超时或催单)
    private String complCauseName; //原因描述
    /**
     * Nothing ties this to processFlagName; both must be set together for the text to match the
     * code.
     */
    private String processFlag; //抢单标志(P-已提交，W-被提交)
    private String processFlagName; //抢单标志--》文本
    private String acceptTime; //接单时间
    private String endTime; //服务限时时间
    /**
     * Stored as ready-made text; nothing here derives it from acceptTime or endTime, so the three
     * can disagree if set separately.
     */
    private String  billLeftTimeContent;//工单剩余处理时间
    private String contactor; //联系人
    /**
     * This property is named contactPhone here but contactorPhone in EquipfaultBillDetailInfoVO,
     * so copying between the classes must pair these accessors by hand.
     */
    private String contactPhone; //联系电话
    private String subName; //受理部门
    private String alarmFlag; //告警标志
    /**
     * Counts are strings, so comparing them as text misorders them: "10".compareTo("3") is
     * negative. Sort them after Integer.parseInt instead, which throws NumberFormatException on
     * null or non-digit text.
     */
    private String hastenNum; //催单次数
    /**
     * hastenFlag is set separately from hastenNum, so nothing keeps the flag consistent with the
     * count. The same holds for repeatFlag and repeatNum.
     */
    private String hastenFlag; //催单标志
    private String repeatNum; //重单次数
    private String repeatFlag; //重单标志
    private String hangUpNum; //挂起次数
    private String specialty; //专业代码
    private String specialtyName; //专业
    /**
     * This property is spelled resouceSn, while the detail class uses resourceSn, so accessor
     * names differ between the two for the same value.
     */
    private String resouceSn; //现场电话
    /**
     * The lowercase d makes the accessors getPredetailInfo and setPredetailInfo, unlike
     * getPreDetailInfo in the detail class.
     */
    private String predetailInfo;//预约信息
    private String faultAddr; //故障地点
    private String complaintSrc;//故障来源
    /**
     * The setter does not restrict the value to Y or N, so callers testing it should compare
     * against the exact text and treat null as neither.
     */
    private String queryFlag; //查询标志,可接单：Y，需提交：N
    /**
     * Held as a String rather than a boolean, so a check must compare its text, and a null value
     * matches no flag.
     */
    private String isHistory; // 是否历史工单
    private String hostCall;		//主叫号码
    private String realFaultSpecialty;      //实际故障专业代码
    private String realFaultSpecialtyName;  //实际故障专业
    private String faultCause;              //故障原因编码
    private String faultCauseName;          //故障原因名称
    private String intercept;              //是否拦截出单 : Y-拦截 N-未拦截
    private String bigSpecialty;           //大专业
    private String bigSpecialtyName;       //大专业--》文本
    /**
     * deviceName, ipAddr, deviceFactory and entertime are stored as given. ipAddr undergoes no
     * address parsing or format check.
     */
    private String deviceName;             //设备名称
    private String ipAddr;                 //设备IP
    private String deviceFactory;          //设备厂家
    private String entertime;              //设备进入网管的时间

    /**
     * rp, warntype and regionId appear in this class but not in EquipfaultBillDetailInfoVO, so
     * they are lost if data is carried over only through the detail class.
     */
    private String rp;                     //高低优先级
    private String warntype;               //告警分类

    private String regionId;               //录入地区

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr= ipAddr;
    }

    public String getDeviceFactory() {
        return deviceFactory;
    }

    public void setDeviceFactory(String deviceFactory) {
        this.deviceFactory = deviceFactory;
    }

    public String getEntertime() {
        return entertime;
    }

    public void setEntertime(String entertime) {
        this.entertime = entertime;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    public String getWarntype() {
        return warntype;
    }

    public void setWarntype(String warntype) {
        this.warntype = warntype;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Returns null, so this type produces no ContentValues and callers must check for null before
     * use.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }


    /**
     * Returns null regardless of mainSn or dispSn, so no identifier is available through this
     * method.
     */
    @Override
    public 	String getID() {
        return null;
    }
}
