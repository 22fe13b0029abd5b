/*
 * Holds the line details for a service opening as fourteen string fields, covering distribution
 * frame positions, data device and LAN switch data, cabinet and panel placement, hub,
 * cross-connect box address and floor distribution box. Each field is reached only through its own
 * getter and setter pair. These store and return the value as given with no checks, so null and
 * empty strings pass through. toString joins all fields in declaration order into one string.
 */
package com.dradatro.business.bill.openbill.vo;

/**
 * @Description 开通线路信息VO
 * 
 */
public class LineVO {

    /**
     * 大衡号
     */
    private String bandMdfh;
    /**
     * 大衡垂直号
     */
    private String bandMdfv;
    /**
     * 中继垂直号
     */
    private String bandMdfInerv;
    /**
     * 外线垂直号
     */
    private String bandMdfOuterh;
    /**
     * 数据设备
     */
    private String dataDevice;
    /**
     * 局域网交换机号
     */
    private String lanSwitchNbr;
    /**
     * 局域网交换机名称
     */
    private String trunkName;
    /**
     * 局域网交换机端口号
     */
    private String trunkNbr;
    /**
     * 机柜
     */
    private String cabinet;
    /**
     * 机柜序号
     */
    private String cabinetSeq;
    /**
     * 面板
     */
    private String panel;
    /**
     * HUB号
     */
    private String hubId;
    /**
     * 交接箱地址
     */
    private String exchangeAddr;
    /**
     * 楼层分线箱及箱号
     */
    private String floorSwitchNbr;

    /**
     * A new instance returns null here and from every other getter until the matching setter runs,
     * since no field has an initializer.
     */
    public String getBandMdfh() {
        return bandMdfh;
    }

    public void setBandMdfh(String bandMdfh) {
        this.bandMdfh = bandMdfh;
    }

    public String getBandMdfv() {
        return bandMdfv;
    }

    public void setBandMdfv(String bandMdfv) {
        this.bandMdfv = bandMdfv;
    }

    public String getBandMdfInerv() {
        return bandMdfInerv;
    }

    public void setBandMdfInerv(String bandMdfInerv) {
        this.bandMdfInerv = bandMdfInerv;
    }

    public String getBandMdfOuterh() {
        return bandMdfOuterh;
    }

    public void setBandMdfOuterh(String bandMdfOuterh) {
        this.bandMdfOuterh = bandMdfOuterh;
    }

    public String getDataDevice() {
        return dataDevice;
    }

    public void setDataDevice(String dataDevice) {
        this.dataDevice = dataDevice;
    }

    public String getLanSwitchNbr() {
        return lanSwitchNbr;
    }

    public void setLanSwitchNbr(String lanSwitchNbr) {
        this.lanSwitchNbr = lanSwitchNbr;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public void setTrunkName(String trunkName) {
        this.trunkName = trunkName;
    }

    public String getTrunkNbr() {
        return trunkNbr;
    }

    public void setTrunkNbr(String trunkNbr) {
        this.trunkNbr = trunkNbr;
    }

    public String getCabinet() {
        return cabinet;
    }

    public void setCabinet(String cabinet) {
        this.cabinet = cabinet;
    }

    public String getCabinetSeq() {
        return cabinetSeq;
    }

    public void setCabinetSeq(String cabinetSeq) {
        this.cabinetSeq = cabinetSeq;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getExchangeAddr() {
        return exchangeAddr;
    }

    public void setExchangeAddr(String exchangeAddr) {
        this.exchangeAddr = exchangeAddr;
    }

    public String getFloorSwitchNbr() {
        return floorSwitchNbr;
    }

    /**
     * Setters overwrite in place, so callers sharing one instance see each other's changes.
     */
    public void setFloorSwitchNbr(String floorSwitchNbr) {
        this.floorSwitchNbr = floorSwitchNbr;
    }

    @Override
    public String toString() {
        // The fields are joined with no separator, so field boundaries are lost, and a null field
        // is written as the text null by Java string concatenation; with bandMdfh "A1", bandMdfv
        // "B2" and all else null, the result is "A1B2" followed by twelve "null"s.
        return bandMdfh + bandMdfv + bandMdfInerv + bandMdfOuterh + dataDevice
                + lanSwitchNbr + trunkName + trunkNbr + cabinet + cabinetSeq + panel + hubId
                + exchangeAddr + floorSwitchNbr;
    }
}
