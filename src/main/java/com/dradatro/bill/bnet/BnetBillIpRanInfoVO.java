/*
 * Holds one network quality-check record as plain text fields: a serial number, the check result,
 * alarm count and text, port optical power, port, receive and transmit rates, two IP addresses, a
 * result date and neighbour information. Each field is a String with a getter and setter, and none
 * is parsed or checked. Both BaseVO hooks return null, so an instance gives neither an ID nor a
 * ContentValues row.
 */
package com.dradatro.bill.bnet;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BnetBillIpRanInfoVO extends BaseVO{
    private static final long serialVersionUID = 1L;
    private String serialID;       //流水号
    private String operateResult;  //质量排查结果
    private String neIP;      //网源ip
    private String alarmNum;       //当前告警数量
    private String alarmInfo;       //当前告警内容
    private String portOptpower;  //端口当前光功率
    private String nePort;        //网源端口
    private String rxRate;        //接收带宽
    private String txRate;        //发送带宽
    private String bsIP;           //基站ip（接入ip）、basestation
    /**
     * Kept as the exact text that was set; no date format is applied or checked here.
     */
    private String resultDate;
    /**
     * Free text with no structure enforced by this class.
     */
    private String neighbor1Info;
    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }

    public String getNeIP() {
        return neIP;
    }

    public void setNeIP(String neIP) {
        this.neIP = neIP;
    }

    public String getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(String alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getPortOptpower() {
        return portOptpower;
    }

    public void setPortOptpower(String portOptpower) {
        this.portOptpower = portOptpower;
    }

    public String getNePort() {
        return nePort;
    }

    public void setNePort(String nePort) {
        this.nePort = nePort;
    }

    public String getRxRate() {
        return rxRate;
    }

    public void setRxRate(String rxRate) {
        this.rxRate = rxRate;
    }

    public String getTxRate() {
        return txRate;
    }

    public void setTxRate(String txRate) {
        this.txRate = txRate;
    }

    public String getBsIP() {
        return bsIP;
    }

    public void setBsIP(String bsIP) {
        this.bsIP = bsIP;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getNeighbor1Info() {
        return neighbor1Info;
    }

    public void setNeighbor1Info(String neighbor1Info) {
        this.neighbor1Info = neighbor1Info;
    }

    /**
     * Always returns null, so callers get no identifier from this object.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null rather than a ContentValues map, so this object builds no database row.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
