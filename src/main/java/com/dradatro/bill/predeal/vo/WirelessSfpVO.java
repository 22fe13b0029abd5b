/*
 * Holds the result of querying one optical SFP module as String fields with plain accessors. The
 * record includes its slot position, identity, transmission distances and live readings of
 * temperature, voltage, current and optical power. Numbers stay as raw text in the units noted
 * beside each field, and no scaling or conversion happens in this class. Both BaseVO hooks return
 * null, so the object yields no ContentValues or ID.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * <p>Description: SFP模块查询</p>
 */

public class WirelessSfpVO extends BaseVO {

    /**
     * Serialization version stamp; changing it rejects instances written with 1L.
     */
    private static final long serialVersionUID = 1L;

    //控制节点
    private String cn;
    //机柜id
    private String srn;
    //槽位号
    private String sn;
    //模块ID
    private String moduleId;
    //模块状态
    private String state;
    //模块类型
    private String moduleType;
    //制造厂商
    private String factory;
    //传输模式
    private String transModel;
    //波长:单位(nm)
    private String waveLength;
    //传输码率:单位(Mbps)
    private String transCodeRate;
    //单模9um@1000:单位(m)
    private String transDistanceSingle_9_1000;
    //单模9um@100:单位(Km)
    private String transDistanceSingle_9_100;
    //多模50um@10:单位(m)
    private String transDistanceMulti_50_10;
    //多模62.5um@10:单位(m)
    private String transDistanceMulti_625_10;
    //发送温度:单位(0.1摄氏度)
    private String temp;
    //电压:单位(0.1V)
    private String vol;
    //电流:单位(0.01mA)
    private String current;
    //SLA模式发送功率
    private String tranOpticalPower;
    //SLA模式接受功率
    private String recvOpticalPower;
    //GPON，点对多点的上行
    private String recvOpticalPowerU;
    //GPON，点对多点的下行
    private String recvOpticalPowerD;
    //发送光功率
    private String tranOpticalPowerU;
    //发送光功率
    private String tranOpticalPowerD;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getSrn() {
        return srn;
    }

    public void setSrn(String srn) {
        this.srn = srn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * The module ID is independent of the cn, srn and sn position fields; nothing checks that they
     * belong together.
     */
    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getTransModel() {
        return transModel;
    }

    public void setTransModel(String transModel) {
        this.transModel = transModel;
    }

    /**
     * The wavelength is text in the unit given on its field; a caller parses it if arithmetic is
     * needed.
     */
    public String getWaveLength() {
        return waveLength;
    }

    public void setWaveLength(String waveLength) {
        this.waveLength = waveLength;
    }

    public String getTransCodeRate() {
        return transCodeRate;
    }

    public void setTransCodeRate(String transCodeRate) {
        this.transCodeRate = transCodeRate;
    }

    /**
     * The distance fields use different units (m for this one, Km for the next), so they cannot be
     * compared without scaling first.
     */
    public String getTransDistanceSingle_9_1000() {
        return transDistanceSingle_9_1000;
    }

    public void setTransDistanceSingle_9_1000(String transDistanceSingle_9_1000) {
        this.transDistanceSingle_9_1000 = transDistanceSingle_9_1000;
    }

    public String getTransDistanceSingle_9_100() {
        return transDistanceSingle_9_100;
    }

    public void setTransDistanceSingle_9_100(String transDistanceSingle_9_100) {
        this.transDistanceSingle_9_100 = transDistanceSingle_9_100;
    }

    public String getTransDistanceMulti_50_10() {
        return transDistanceMulti_50_10;
    }

    public void setTransDistanceMulti_50_10(String transDistanceMulti_50_10) {
        this.transDistanceMulti_50_10 = transDistanceMulti_50_10;
    }

    public String getTransDistanceMulti_625_10() {
        return transDistanceMulti_625_10;
    }

    public void setTransDistanceMulti_625_10(String transDistanceMulti_625_10) {
        this.transDistanceMulti_625_10 = transDistanceMulti_625_10;
    }

    /**
     * Raw value in 0.1 °C steps, for example "253" means 25.3 °C once divided by 10; the getter
     * returns the undivided text.
     */
    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Raw value in 0.1 V steps, for example "33" means 3.3 V after dividing by 10.
     */
    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    /**
     * Raw value in 0.01 mA steps, for example "650" means 6.50 mA after dividing by 100.
     */
    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    /**
     * The single transmit and receive power fields are separate from the U and D variants further
     * down; setting one never fills another.
     */
    public String getTranOpticalPower() {
        return tranOpticalPower;
    }

    public void setTranOpticalPower(String tranOpticalPower) {
        this.tranOpticalPower = tranOpticalPower;
    }

    public String getRecvOpticalPower() {
        return recvOpticalPower;
    }

    public void setRecvOpticalPower(String recvOpticalPower) {
        this.recvOpticalPower = recvOpticalPower;
    }

    /**
     * The U and D receive powers are kept apart. No combined value is produced, and either may be
     * null while the other is set.
     */
    public String getRecvOpticalPowerU() {
        return recvOpticalPowerU;
    }

    public void setRecvOpticalPowerU(String recvOpticalPowerU) {
        this.recvOpticalPowerU = recvOpticalPowerU;
    }

    public String getRecvOpticalPowerD() {
        return recvOpticalPowerD;
    }

    public void setRecvOpticalPowerD(String recvOpticalPowerD) {
        this.recvOpticalPowerD = recvOpticalPowerD;
    }

    /**
     * The fields tranOpticalPowerU and tranOpticalPowerD share the same note but are stored and
     * returned independently.
     */
    public String getTranOpticalPowerU() {
        return tranOpticalPowerU;
    }

    public void setTranOpticalPowerU(String tranOpticalPowerU) {
        this.tranOpticalPowerU = tranOpticalPowerU;
    }

    public String getTranOpticalPowerD() {
        return tranOpticalPowerD;
    }

    public void setTranOpticalPowerD(String tranOpticalPowerD) {
        this.tranOpticalPowerD = tranOpticalPowerD;
    }

    /**
     * Returns null; none of the module readings are mapped into ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * No ID is derived from moduleId or the slot fields; the result is always null.
     */
    @Override
    public String getID() {
        return null;
    }
}
