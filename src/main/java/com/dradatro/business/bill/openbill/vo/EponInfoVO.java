/*
 * Collects the access-network details of one line. These are the ONU, IAD and OLT devices with
 * their types, IPs, management and device addresses, ports and VLAN IDs, plus MACs, an e8c serial,
 * a discovered EID, a node, ODB/OBD codes and port, and fiber code and info. Every field is a
 * String that starts as null and changes only through its setter. toString joins most of the
 * fields into one string, in a fixed order, with nothing between them.
 */
package com.dradatro.business.bill.openbill.vo;

public class EponInfoVO {

    // 光猫设备号
    private String onuDevice;
    // 光猫型号编码
    private String onuDevType;
    // 光猫Ip编码
    private String onuDevIp;
    // 光猫管理地址编码
    private String onuDevManageAddr;
    // 光猫地址编码
    private String onuDevAddr;
    // 光猫端口
    private String onuPort;
    // 光猫vlanId
    private String onuVlanId;
    // iad设备号
    private String iadDevice;
    // iadMac地址
    private String iadMac;
    // iad设备型号
    private String iadDevType;
    // iadIP
    private String iadDevIp;
    // iad管理地址
    private String iadDevManageAddr;
    // iad设备地址
    private String iadDevAddr;
    // OLT设备号
    private String oltDevice;
    // OLT设备型号
    private String oltDevType;
    // OLTIP
    private String oltDevIp;
    // OLT管理地址
    private String oltDevManageAddr;
    // OLT设备地址
    private String oltDevAddr;
    // OLTvlanID
    private String oltVlanId;
    // ONUMAC
    private String onuMac;

    // e8cSn
    private String e8cSN;
    // 发现Eid
    private String eid;
    // ss网点
    private String ssNode;
    // ODB_code
    private String odbCode;
    // OBD端口
    private String obdPort;
    // 光纤编码
    private String fiberCode;
    // 光纤信息
    private String fiberInfo;

    /**
     * onuDevice and onuMac are separate fields; the MAC has its own setter and is not derived from
     * the device value.
     */
    public String getOnuDevice() {
        return onuDevice;
    }

    public void setOnuDevice(String onuDevice) {
        this.onuDevice = onuDevice;
    }

    public String getOnuMac() {
        return onuMac;
    }

    public void setOnuMac(String onuMac) {
        this.onuMac = onuMac;
    }

    public String getOnuDevType() {
        return onuDevType;
    }

    public void setOnuDevType(String onuDevType) {
        this.onuDevType = onuDevType;
    }

    public String getOnuDevIp() {
        return onuDevIp;
    }

    public void setOnuDevIp(String onuDevIp) {
        this.onuDevIp = onuDevIp;
    }

    public String getOnuDevManageAddr() {
        return onuDevManageAddr;
    }

    public void setOnuDevManageAddr(String onuDevManageAddr) {
        this.onuDevManageAddr = onuDevManageAddr;
    }

    public String getOnuDevAddr() {
        return onuDevAddr;
    }

    public void setOnuDevAddr(String onuDevAddr) {
        this.onuDevAddr = onuDevAddr;
    }

    /**
     * onuPort and onuVlanId describe the ONU side, while oltVlanId describes the OLT side, and the
     * two VLAN IDs are held independently.
     */
    public String getOnuPort() {
        return onuPort;
    }

    public void setOnuPort(String onuPort) {
        this.onuPort = onuPort;
    }

    /**
     * The iad group (device, MAC, type, IP, management address, device address) mirrors the onu
     * and olt groups, and each of its fields is set on its own.
     */
    public String getIadDevice() {
        return iadDevice;
    }

    public void setIadDevice(String iadDevice) {
        this.iadDevice = iadDevice;
    }

    public String getIadMac() {
        return iadMac;
    }

    public void setIadMac(String iadMac) {
        this.iadMac = iadMac;
    }

    public String getIadDevType() {
        return iadDevType;
    }

    public void setIadDevType(String iadDevType) {
        this.iadDevType = iadDevType;
    }

    public String getIadDevIp() {
        return iadDevIp;
    }

    public void setIadDevIp(String iadDevIp) {
        this.iadDevIp = iadDevIp;
    }

    public String getIadDevManageAddr() {
        return iadDevManageAddr;
    }

    public void setIadDevManageAddr(String iadDevManageAddr) {
        this.iadDevManageAddr = iadDevManageAddr;
    }

    public String getIadDevAddr() {
        return iadDevAddr;
    }

    public void setIadDevAddr(String iadDevAddr) {
        this.iadDevAddr = iadDevAddr;
    }

    public String getOltDevice() {
        return oltDevice;
    }

    public void setOltDevice(String oltDevice) {
        this.oltDevice = oltDevice;
    }

    public String getOltDevType() {
        return oltDevType;
    }

    public void setOltDevType(String oltDevType) {
        this.oltDevType = oltDevType;
    }

    public String getOltDevIp() {
        return oltDevIp;
    }

    public void setOltDevIp(String oltDevIp) {
        this.oltDevIp = oltDevIp;
    }

    /**
     * The OLT management address and device address are separate fields, and setting one does not
     * fill the other.
     */
    public String getOltDevManageAddr() {
        return oltDevManageAddr;
    }

    public void setOltDevManageAddr(String oltDevManageAddr) {
        this.oltDevManageAddr = oltDevManageAddr;
    }

    public String getOltDevAddr() {
        return oltDevAddr;
    }

    public void setOltDevAddr(String oltDevAddr) {
        this.oltDevAddr = oltDevAddr;
    }

    public String getOltVlanId() {
        return oltVlanId;
    }

    public void setOltVlanId(String oltVlanId) {
        this.oltVlanId = oltVlanId;
    }

    /**
     * eid and ssNode are filled independently of the three device groups.
     */
    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getSsNode() {
        return ssNode;
    }

    public void setSsNode(String ssNode) {
        this.ssNode = ssNode;
    }

    /**
     * odbCode and obdPort are stored verbatim as Strings, and this class neither relates nor
     * parses them.
     */
    public String getOdbCode() {
        return odbCode;
    }

    public void setOdbCode(String odbCode) {
        this.odbCode = odbCode;
    }

    public String getOnuVlanId() {
        return onuVlanId;
    }

    public void setOnuVlanId(String onuVlanId) {
        this.onuVlanId = onuVlanId;
    }

    public String getObdPort() {
        return obdPort;
    }

    public void setObdPort(String obdPort) {
        this.obdPort = obdPort;
    }

    public String getE8cSN() {
        return e8cSN;
    }

    /**
     * Unlike the other setters, the parameter here is named sn, but it writes the same e8cSN field
     * that getE8cSN returns.
     */
    public void setE8cSN(String sn) {
        e8cSN = sn;
    }

    public String getFiberCode() {
        return fiberCode;
    }

    public void setFiberCode(String fiberCode) {
        this.fiberCode = fiberCode;
    }

    /**
     * fiberCode and fiberInfo come last in toString, right after e8cSN.
     */
    public String getFiberInfo() {
        return fiberInfo;
    }

    public void setFiberInfo(String fiberInfo) {
        this.fiberInfo = fiberInfo;
    }

    /**
     * Concatenates 25 of the 27 fields in a fixed order with no delimiter; onuMac and
     * iadDevManageAddr are not included. StringBuilder.append writes a null field as the text
     * "null", so a fresh object prints "null" 25 times in a row. Values such as "OLT1" followed by
     * "10" run together as "OLT110".
     */
    @Override
    public String toString() {
        return new StringBuilder().append(onuDevice).append(onuDevType).append(onuDevIp).append(onuDevManageAddr)
                .append(onuDevAddr).append(onuPort).append(iadDevice).append(iadMac).append(iadDevType).append(iadDevIp)
                .append(iadDevAddr).append(oltDevice).append(oltDevType).append(oltDevIp).append(oltDevManageAddr)
                .append(oltDevAddr).append(oltVlanId).append(eid).append(ssNode).append(odbCode).append(onuVlanId)
                .append(obdPort).append(e8cSN).append(fiberCode).append(fiberInfo).toString();
    }
}
