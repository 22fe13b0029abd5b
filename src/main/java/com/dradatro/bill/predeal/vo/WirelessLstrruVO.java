/*
 * Holds one record of radio-unit configuration and status as String fields with plain accessors.
 * The record includes position in a chain or ring, channel counts, standing-wave alarm thresholds
 * and calibration parameters. Values are kept as the text given, with no parsing or cross-field
 * checks. Both BaseVO hooks return null, so no ContentValues or ID come from this object.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Fields start null and change only through their setters; nothing links one field's value to
 * another.
 */
public class WirelessLstrruVO extends BaseVO {

    /**
     * Java serialization checks this stamp when reading an instance back; changing it rejects
     * instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    //控制节点号
    private String CN;
    //服务机架号
    private String SRN;
    //服务槽位号
    private String SN;
    //射频单元管理状态
    private String adminState;
    //射频单元拓补中所处的位置
    private String RRUTopoLocation;
    //菊花链中第几段链路
    private String RRURingLinkNum;
    //参与成环的射频处于环路中的位置
    private String RRUPosOfLink;
    //射频单元类型
    private String RRUType;
    //射频单元工作模式
    private String RFUnitWorkMode;
    //射频单元接收通道数
    private String recvChnNum;
    //射频单元发送通道数
    private String sendChnNum;
    //射频单元名字
    private String RRUName;
    //天线驻波比告警是否已经处理
    private String SWRAlarmDealed;
    //天线驻波比处理门限
    private String SWRAlarmDealThres;
    //天线驻波比告警门限
    private String SWRAlarmThres;
    //射频单元频率校准参数
    private String RRUFreqOffsetPara;
    //射频单元接收通道灵敏度校准参数
    private String RRURFSensitivePara;
    //射频单元电流保护状态
    private String underCurrentProtected;
    //射频单元使用的标准
    private String RUStandard;
    //射频单元功放效率提升能力
    private String PAEfficiencyImprove;

    public String getCN() {
        return CN;
    }

    /**
     * The parameter cN differs from the field CN only by case, which is why the bare assignment
     * reaches the field. Naming the parameter CN would turn the assignment into a no-op.
     */
    public void setCN(String cN) {
        CN = cN;
    }

    public String getSRN() {
        return SRN;
    }

    public void setSRN(String sRN) {
        SRN = sRN;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String sN) {
        SN = sN;
    }

    public String getAdminState() {
        return adminState;
    }

    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }

    public String getRRUTopoLocation() {
        return RRUTopoLocation;
    }

    /**
     * Same case-difference pattern as setCN; the first letter of the parameter must stay lower
     * case.
     */
    public void setRRUTopoLocation(String rRUTopoLocation) {
        RRUTopoLocation = rRUTopoLocation;
    }

    public String getRRURingLinkNum() {
        return RRURingLinkNum;
    }

    public void setRRURingLinkNum(String rRURingLinkNum) {
        RRURingLinkNum = rRURingLinkNum;
    }

    public String getRRUPosOfLink() {
        return RRUPosOfLink;
    }

    public void setRRUPosOfLink(String rRUPosOfLink) {
        RRUPosOfLink = rRUPosOfLink;
    }

    public String getRRUType() {
        return RRUType;
    }

    public void setRRUType(String rRUType) {
        RRUType = rRUType;
    }

    public String getRFUnitWorkMode() {
        return RFUnitWorkMode;
    }

    public void setRFUnitWorkMode(String rFUnitWorkMode) {
        RFUnitWorkMode = rFUnitWorkMode;
    }

    /**
     * The receive-channel count is text, so a caller must parse it and handle null before doing
     * arithmetic.
     */
    public String getRecvChnNum() {
        return recvChnNum;
    }

    public void setRecvChnNum(String recvChnNum) {
        this.recvChnNum = recvChnNum;
    }

    /**
     * Not compared with recvChnNum; the two counts may differ or be missing independently.
     */
    public String getSendChnNum() {
        return sendChnNum;
    }

    public void setSendChnNum(String sendChnNum) {
        this.sendChnNum = sendChnNum;
    }

    public String getRRUName() {
        return RRUName;
    }

    public void setRRUName(String rRUName) {
        RRUName = rRUName;
    }

    /**
     * Holds whatever text marks the alarm as handled. No boolean conversion is made, so "0",
     * "false" and null are distinct.
     */
    public String getSWRAlarmDealed() {
        return SWRAlarmDealed;
    }

    public void setSWRAlarmDealed(String sWRAlarmDealed) {
        SWRAlarmDealed = sWRAlarmDealed;
    }

    /**
     * The handling threshold and the alarm threshold below are separate strings; nothing enforces
     * any ordering between them.
     */
    public String getSWRAlarmDealThres() {
        return SWRAlarmDealThres;
    }

    public void setSWRAlarmDealThres(String sWRAlarmDealThres) {
        SWRAlarmDealThres = sWRAlarmDealThres;
    }

    public String getSWRAlarmThres() {
        return SWRAlarmThres;
    }

    public void setSWRAlarmThres(String sWRAlarmThres) {
        SWRAlarmThres = sWRAlarmThres;
    }

    public String getRRUFreqOffsetPara() {
        return RRUFreqOffsetPara;
    }

    /**
     * Stored as raw text with no unit conversion applied.
     */
    public void setRRUFreqOffsetPara(String rRUFreqOffsetPara) {
        RRUFreqOffsetPara = rRUFreqOffsetPara;
    }

    public String getRRURFSensitivePara() {
        return RRURFSensitivePara;
    }

    public void setRRURFSensitivePara(String rRURFSensitivePara) {
        RRURFSensitivePara = rRURFSensitivePara;
    }

    public String getUnderCurrentProtected() {
        return underCurrentProtected;
    }

    public void setUnderCurrentProtected(String underCurrentProtected) {
        this.underCurrentProtected = underCurrentProtected;
    }

    public String getRUStandard() {
        return RUStandard;
    }

    /**
     * Bare assignment works only because the parameter starts with a lower-case r.
     */
    public void setRUStandard(String rUStandard) {
        RUStandard = rUStandard;
    }

    public String getPAEfficiencyImprove() {
        return PAEfficiencyImprove;
    }

    public void setPAEfficiencyImprove(String pAEfficiencyImprove) {
        PAEfficiencyImprove = pAEfficiencyImprove;
    }

    /**
     * Returns null rather than mapping the fields into ContentValues; callers of this hook receive
     * null for every instance.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No identifier is derived from CN, SRN, SN or RRUName; the result is always null.
     */
    @Override
    public String getID() {
        return null;
    }
}
