/*
 * Holds the line and equipment details for one service connection as plain text fields, covering
 * address IDs, upstream facility, OLT and PON port data, splitter ports, switches, cabinets and
 * panels. Every field is a String with a getter and setter that only read or replace it, so there
 * is no validation, parsing or link between related values such as oltManageIp and
 * oltPonSwitchNum. The BaseVO members toContVals and getID both return null. Accessors are
 * declared in a different order from the fields, so find a field's pair by name rather than by
 * position.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 线路信息
 * 
 */
public class OpenLineInfoVO extends BaseVO {

    /**
     * When instances go through Java serialization, this value is compared on read; keep it unless
     * the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * subAddressID and oldSubAddressID are set separately, and changing one never copies its value
     * into the other.
     */
    private String            subAddressID;               // 详细地址信息的ID

    private String            oldSubAddressID;            // 详细地址信息的ID（老）

    private String            standardAddress;            // 标准地址

    /**
     * The five position fields are independent: setting the facility code does not clear or
     * refresh its type, name or address.
     */
    private String            posEquipmentLocation;       // 安装位置
    private String            posSupFacType;              // 上联设备类型
    private String            posSupFacCode;              // 上联设备编码
    private String            posSupFacName;              // 上联设备名称
    private String            posSupFacAddres;            // 上联设备地址

    /**
     * Port numbers are text, so separators and leading zeros are kept; parse the value before any
     * numeric use.
     */
    private String            oltPonSwitchNum;            // OLT端口号
    private String            ponHoleType;                // PON口类型
    /**
     * IP addresses are stored as raw strings with no format check when set.
     */
    private String            oltManageIp;                // OLT管理IP地址
    /**
     * These three fields carry no description; like the rest, they are free text filled only by
     * their setters.
     */
    private String            oidAddress;
    private String            oidTerminal;
    private String            oidSpot;
    private String            obdAddress;                 // 分光器地址

    private String            lightSplitterName;          // 分光器名称
    private String            lightSplitter;              // 分光器
    private String            obdPortSn;                  // 分光端口
    private String            portSeq;                    // 端口序号
    private String            snCode;                     // SN码
    private String            eponIp;                     // EPON IP地址
    private String            bottomEquipAddr;            // 底端设备地址
    private String            bottomEquipPort;            // 底端设备端口
    private String            bottomEquipName;            // 底端设备名称
    private String            areaSwitchName;             // 区域交换机名称
    private String            iadName;                    // IAD名称
    private String            onuName;                    // ONU名称

    private String            isKeepTrunk;                // 是否保持中继
    private String            switchName;                 // 交换机名称
    private String            switchPort;                 // 交换机端口
    private String            switchAddr;                 // 交换机地址
    /**
     * The cabling, cabinet, panel, bridge and frame fields below carry no description; each is an
     * independent String with no check on set.
     */
    private String            pcable1;
    private String            pcableP1;
    private String            cabinet;
    private String            cabinetB1;
    private String            cabinetP1;
    private String            panel1;
    private String            panelTerminal;
    private String            panelAddr1;
    private String            bridge;
    private String            mdfv;
    private String            mdfh;
    private String            layFrameName;

    /**
     * Calls the BaseVO constructor and leaves every field null.
     */
    public OpenLineInfoVO() {
        super();
    }

    public String getLayFrameName() {
        return layFrameName;
    }

    /**
     * Setters store the argument as given, including null or an empty string, without trimming or
     * validation.
     */
    public void setLayFrameName( String layFrameName ) {
        this.layFrameName = layFrameName;
    }

    /**
     * Getters return the stored reference; String is immutable, so a caller can't change this
     * object through it.
     */
    public String getMdfh() {
        return mdfh;
    }

    public void setMdfh( String mdfh ) {
        this.mdfh = mdfh;
    }

    public String getMdfv() {
        return mdfv;
    }

    public void setMdfv( String mdfv ) {
        this.mdfv = mdfv;
    }

    public String getBridge() {
        return bridge;
    }

    public void setBridge( String bridge ) {
        this.bridge = bridge;
    }

    public String getCabinet() {
        return cabinet;
    }

    public void setCabinet( String cabinet ) {
        this.cabinet = cabinet;
    }

    public String getCabinetB1() {
        return cabinetB1;
    }

    public void setCabinetB1( String cabinetB1 ) {
        this.cabinetB1 = cabinetB1;
    }

    public String getCabinetP1() {
        return cabinetP1;
    }

    public void setCabinetP1( String cabinetP1 ) {
        this.cabinetP1 = cabinetP1;
    }

    public String getPanel1() {
        return panel1;
    }

    public void setPanel1( String panel1 ) {
        this.panel1 = panel1;
    }

    public String getPanelTerminal() {
        return panelTerminal;
    }

    public void setPanelTerminal( String panelTerminal ) {
        this.panelTerminal = panelTerminal;
    }

    public String getPanelAddr1() {
        return panelAddr1;
    }

    public void setPanelAddr1( String panelAddr1 ) {
        this.panelAddr1 = panelAddr1;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName( String switchName ) {
        this.switchName = switchName;
    }

    public String getSwitchPort() {
        return switchPort;
    }

    public void setSwitchPort( String switchPort ) {
        this.switchPort = switchPort;
    }

    public String getSwitchAddr() {
        return switchAddr;
    }

    public void setSwitchAddr( String switchAddr ) {
        this.switchAddr = switchAddr;
    }

    public String getPcable1() {
        return pcable1;
    }

    public void setPcable1( String pcable1 ) {
        this.pcable1 = pcable1;
    }

    public String getPcableP1() {
        return pcableP1;
    }

    public void setPcableP1( String pcableP1 ) {
        this.pcableP1 = pcableP1;
    }

    public String getIsKeepTrunk() {
        return isKeepTrunk;
    }

    /**
     * A text flag, not a boolean, so any string or null can be stored; callers decide which values
     * mean yes.
     */
    public void setIsKeepTrunk( String isKeepTrunk ) {
        this.isKeepTrunk = isKeepTrunk;
    }

    public String getOnuName() {
        return onuName;
    }

    public void setOnuName( String onuName ) {
        this.onuName = onuName;
    }

    public String getIadName() {
        return iadName;
    }

    public void setIadName( String iadName ) {
        this.iadName = iadName;
    }

    public String getAreaSwitchName() {
        return areaSwitchName;
    }

    public void setAreaSwitchName( String areaSwitchName ) {
        this.areaSwitchName = areaSwitchName;
    }

    public String getBottomEquipName() {
        return bottomEquipName;
    }

    public void setBottomEquipName( String bottomEquipName ) {
        this.bottomEquipName = bottomEquipName;
    }

    public String getBottomEquipPort() {
        return bottomEquipPort;
    }

    public void setBottomEquipPort( String bottomEquipPort ) {
        this.bottomEquipPort = bottomEquipPort;
    }

    public String getBottomEquipAddr() {
        return bottomEquipAddr;
    }

    public void setBottomEquipAddr( String bottomEquipAddr ) {
        this.bottomEquipAddr = bottomEquipAddr;
    }

    public String getEponIp() {
        return eponIp;
    }

    /**
     * Stored as text with no check that it is a well-formed address.
     */
    public void setEponIp( String eponIp ) {
        this.eponIp = eponIp;
    }

    /**
     * 获取SN码
     * 
     * @return
     */
    public String getSnCode() {
        return snCode;
    }

    /**
     * 设置SN码
     * 
     * @param snCode SN码
     */
    public void setSnCode( String snCode ) {
        this.snCode = snCode;
    }

    public String getPortSeq() {
        return portSeq;
    }

    /**
     * portSeq is independent of obdPortSn, and nothing here keeps the two consistent.
     */
    public void setPortSeq( String portSeq ) {
        this.portSeq = portSeq;
    }

    public String getObdPortSn() {
        return obdPortSn;
    }

    public void setObdPortSn( String obdPortSn ) {
        this.obdPortSn = obdPortSn;
    }

    public String getLightSplitter() {
        return lightSplitter;
    }

    public void setLightSplitter( String lightSplitter ) {
        this.lightSplitter = lightSplitter;
    }

    public String getLightSplitterName() {
        return lightSplitterName;
    }

    /**
     * The splitter name and lightSplitter are separate fields, and setting one leaves the other
     * unchanged.
     */
    public void setLightSplitterName( String lightSplitterName ) {
        this.lightSplitterName = lightSplitterName;
    }

    public String getObdAddress() {
        return obdAddress;
    }

    public void setObdAddress( String obdAddress ) {
        this.obdAddress = obdAddress;
    }

    public String getOidSpot() {
        return oidSpot;
    }

    public void setOidSpot( String oidSpot ) {
        this.oidSpot = oidSpot;
    }

    public String getOidTerminal() {
        return oidTerminal;
    }

    public void setOidTerminal( String oidTerminal ) {
        this.oidTerminal = oidTerminal;
    }

    public String getOidAddress() {
        return oidAddress;
    }

    public void setOidAddress( String oidAddress ) {
        this.oidAddress = oidAddress;
    }

    public String getOltManageIp() {
        return oltManageIp;
    }

    /**
     * Accepts any string, so no IP format is enforced here.
     */
    public void setOltManageIp( String oltManageIp ) {
        this.oltManageIp = oltManageIp;
    }

    public String getPonHoleType() {
        return ponHoleType;
    }

    public void setPonHoleType( String ponHoleType ) {
        this.ponHoleType = ponHoleType;
    }

    public String getOltPonSwitchNum() {
        return oltPonSwitchNum;
    }

    /**
     * The port number stays text, so sorting or arithmetic needs parsing first; compared as
     * strings, "10" sorts before "9".
     */
    public void setOltPonSwitchNum( String oltPonSwitchNum ) {
        this.oltPonSwitchNum = oltPonSwitchNum;
    }

    public String getPosSupFacType() {
        return posSupFacType;
    }

    public void setPosSupFacType( String posSupFacType ) {
        this.posSupFacType = posSupFacType;
    }

    public String getPosSupFacCode() {
        return posSupFacCode;
    }

    public void setPosSupFacCode( String posSupFacCode ) {
        this.posSupFacCode = posSupFacCode;
    }

    public String getPosSupFacName() {
        return posSupFacName;
    }

    public void setPosSupFacName( String posSupFacName ) {
        this.posSupFacName = posSupFacName;
    }

    public String getPosSupFacAddres() {
        return posSupFacAddres;
    }

    public void setPosSupFacAddres( String posSupFacAddres ) {
        this.posSupFacAddres = posSupFacAddres;
    }

    public String getPosEquipmentLocation() {
        return posEquipmentLocation;
    }

    /**
     * The install location is set independently of the upstream facility fields.
     */
    public void setPosEquipmentLocation( String posEquipmentLocation ) {
        this.posEquipmentLocation = posEquipmentLocation;
    }

    /**
     * 获取标准地址
     * 
     * @return
     */
    public String getStandardAddress() {
        return standardAddress;
    }

    /**
     * 设置标准地址
     * 
     * @param standardAddress 标准地址
     */
    public void setStandardAddress( String standardAddress ) {
        this.standardAddress = standardAddress;
    }

    /**
     * 获取详细地址信息的ID
     * 
     * @return
     */
    public String getSubAddressID() {
        return subAddressID;
    }

    /**
     * 设置详细地址信息的ID
     * 
     * @param subAddressID 详细地址信息的ID
     */
    public void setSubAddressID( String subAddressID ) {
        // Replaces only the current ID; oldSubAddressID keeps its own last value.
        this.subAddressID = subAddressID;
    }

    public String getOldSubAddressID() {
        return oldSubAddressID;
    }

    public void setOldSubAddressID( String oldSubAddressID ) {
        this.oldSubAddressID = oldSubAddressID;
    }

    /**
     * Maps none of the fields and returns null, so callers must handle a null result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Returns null even when subAddressID or snCode is set, so this object gives no identifier
     * through getID.
     */
    @Override
    public String getID() {
        return null;
    }

}
