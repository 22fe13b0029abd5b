/*
 * Carries the line-resource details of one connection as plain strings. These cover MDF position,
 * distribution boxes, DSLAM and switch ports, trunk cable data, and a GPON group of splitter, ONT,
 * OLT and location-point fields, plus two BAC domain fields. Every field has a getter and setter
 * that store or return the value unchanged, with no validation, so unset fields read back as null.
 * As in the other value objects here, getID and toContVals both return null, so the object offers
 * no identifier or ContentValues through those overrides.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class LineInfoVO extends BaseVO {
    /**
     * Fixed version tag compared when instances are deserialized; changing it makes previously
     * serialized line records fail to load.
     */
    private static final long serialVersionUID = 1L;
    //线路资源信息
    private String clogCode;    //竣工登录号
    private String direNo;      //方向号
    private String stationNo;   //雷达编号
    /**
     * Kept as text, which preserves any leading zeros that a numeric type would drop.
     */
    private String phyTelephone;//电话机号
    /**
     * Equipment and access types are free text, so any branching on them compares these strings,
     * and their exact spelling and case matter.
     */
    private String eqpType;     //设备类型
    private String accessType;  //接入类型
    /**
     * mdf holds the combined column-and-position value, while mdfv and mdfh hold the column and
     * the position separately; nothing here keeps the three in step, so a caller setting one must
     * set the others to match.
     */
    private String mdf;         //MDF列位
    private String mdfv;        //MDF列
    private String mdfh;        //MDF位
    /**
     * cntName and cntAddr describe the box identified by cntNo but are stored apart from it, so
     * replacing cntNo leaves the old name and address in place until they are set too.
     */
    private String cntNo;       //分纤箱标识
    private String cntName;     //分纤箱名称
    private String cntAddr;     //分纤箱地址
    private String cntInTerm;  //分纤箱输入端
    private String cntOutTerm; //分纤箱输出端
    private String jntNo;       //分纤箱标识
    private String jntTerm;    //分纤箱输出端
    private String jntAddr;    //分纤箱地址
    private String dslamIp;    //dslam厂商标识
    private String dslamPortEx;//dslam端口标识
    private String switchNo;    //交换机标识,也包含dslam标识
    private String switchPortEx;//交换机端口标识
    private String pcblNo;      //主干光缆名称
    /**
     * The pair count is held as a string; a caller needing a number must parse it and cope with
     * null or non-numeric text.
     */
    private String pcblPair;    //主干光缆对数
    private String pcblMdfPort; //MDF端口
    private String pxblCntPort; //PXBL_CNT_PORT
    private String eid;         //设备标识
    private String tid;         //设备厂商标识
    private String snNo;        //设备端口标识

    //LinkString 信息
    private String isIms;       //是否支持IMS

    //GPON子结构
    private String obdNo;       //分光器标识
    /**
     * obdName, obdPortPosition and obdAddr belong with the splitter identifier but are set
     * independently, so switching to another splitter means setting all of them.
     */
    private String obdName;     //分光器名称
    /**
     * Port positions are opaque strings; no format is checked, so whatever notation the source
     * sends passes through unchanged.
     */
    private String obdPortPosition;//分光器端口
    private String obdAddr;     //分光器地址
    private String ontNo;       //光网络终端标识
    private String ontPortPosition;//光网络终端端口
    private String oltManageIp; //Olt设备厂商标识
    /**
     * Stored separately from dslamPortEx, and setting one does not update the other, so both must
     * be filled if readers rely on either.
     */
    private String oltPonEx;    //与dslamPortEx相同
    private String ontName;     //ONT名称
    private String ponPortType; //PON口类型
    /**
     * The posPosit fields together describe one location point, but each is set on its own, so a
     * partly filled set is possible and readers should handle individual nulls.
     */
    private String posPositType;//定位点类型：POS
    private String posPositNo;  //局站编号
    private String posPositName;//局站名称
    private String posPositAddr;//局站地址

    /**
     * Main and backup domains are two independent strings; nothing here falls back from one to the
     * other when the main value is null.
     */
    private String bacMainDomain;
    private String bacBackUpDomain;

    public String getOntName() {
        return ontName;
    }
    public void setOntName(String ontName) {
        this.ontName = ontName;
    }
    public String getClogCode() {
        return clogCode;
    }
    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }
    public String getDireNo() {
        return direNo;
    }
    public void setDireNo(String direNo) {
        this.direNo = direNo;
    }
    public String getStationNo() {
        return stationNo;
    }
    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }
    public String getPhyTelephone() {
        return phyTelephone;
    }
    public void setPhyTelephone(String phyTelephone) {
        this.phyTelephone = phyTelephone;
    }
    public String getEqpType() {
        return eqpType;
    }
    public void setEqpType(String eqpType) {
        this.eqpType = eqpType;
    }
    public String getAccessType() {
        return accessType;
    }
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
    public String getMdf() {
        return mdf;
    }
    public void setMdf(String mdf) {
        this.mdf = mdf;
    }
    public String getMdfv() {
        return mdfv;
    }
    public void setMdfv(String mdfv) {
        this.mdfv = mdfv;
    }
    public String getMdfh() {
        return mdfh;
    }
    public void setMdfh(String mdfh) {
        this.mdfh = mdfh;
    }
    public String getCntNo() {
        return cntNo;
    }
    public void setCntNo(String cntNo) {
        this.cntNo = cntNo;
    }
    public String getCntName() {
        return cntName;
    }
    public void setCntName(String cntName) {
        this.cntName = cntName;
    }
    public String getCntAddr() {
        return cntAddr;
    }
    public void setCntAddr(String cntAddr) {
        this.cntAddr = cntAddr;
    }
    public String getCntInTerm() {
        return cntInTerm;
    }
    public void setCntInTerm(String cntInTerm) {
        this.cntInTerm = cntInTerm;
    }
    public String getCntOutTerm() {
        return cntOutTerm;
    }
    public void setCntOutTerm(String cntOutTerm) {
        this.cntOutTerm = cntOutTerm;
    }
    public String getJntNo() {
        return jntNo;
    }
    public void setJntNo(String jntNo) {
        this.jntNo = jntNo;
    }
    public String getJntTerm() {
        return jntTerm;
    }
    public void setJntTerm(String jntTerm) {
        this.jntTerm = jntTerm;
    }
    public String getJntAddr() {
        return jntAddr;
    }
    public void setJntAddr(String jntAddr) {
        this.jntAddr = jntAddr;
    }
    public String getDslamIp() {
        return dslamIp;
    }
    public void setDslamIp(String dslamIp) {
        this.dslamIp = dslamIp;
    }
    public String getDslamPortEx() {
        return dslamPortEx;
    }
    public void setDslamPortEx(String dslamPortEx) {
        this.dslamPortEx = dslamPortEx;
    }
    public String getSwitchNo() {
        return switchNo;
    }
    public void setSwitchNo(String switchNo) {
        this.switchNo = switchNo;
    }
    public String getSwitchPortEx() {
        return switchPortEx;
    }
    public void setSwitchPortEx(String switchPortEx) {
        this.switchPortEx = switchPortEx;
    }
    public String getPcblNo() {
        return pcblNo;
    }
    public void setPcblNo(String pcblNo) {
        this.pcblNo = pcblNo;
    }
    public String getPcblPair() {
        return pcblPair;
    }
    public void setPcblPair(String pcblPair) {
        this.pcblPair = pcblPair;
    }
    public String getPcblMdfPort() {
        return pcblMdfPort;
    }
    public void setPcblMdfPort(String pcblMdfPort) {
        this.pcblMdfPort = pcblMdfPort;
    }
    public String getPxblCntPort() {
        return pxblCntPort;
    }
    public void setPxblCntPort(String pxblCntPort) {
        this.pxblCntPort = pxblCntPort;
    }
    public String getEid() {
        return eid;
    }
    public void setEid(String eid) {
        this.eid = eid;
    }
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getSnNo() {
        return snNo;
    }
    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }
    public String getIsIms() {
        return isIms;
    }
    public void setIsIms(String isIms) {
        this.isIms = isIms;
    }
    public String getObdNo() {
        return obdNo;
    }
    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }
    public String getObdName() {
        return obdName;
    }
    public void setObdName(String obdName) {
        this.obdName = obdName;
    }
    public String getObdPortPosition() {
        return obdPortPosition;
    }
    public void setObdPortPosition(String obdPortPosition) {
        this.obdPortPosition = obdPortPosition;
    }
    public String getObdAddr() {
        return obdAddr;
    }
    public void setObdAddr(String obdAddr) {
        this.obdAddr = obdAddr;
    }
    public String getOntNo() {
        return ontNo;
    }
    public void setOntNo(String ontNo) {
        this.ontNo = ontNo;
    }
    public String getOntPortPosition() {
        return ontPortPosition;
    }
    public void setOntPortPosition(String ontPortPosition) {
        this.ontPortPosition = ontPortPosition;
    }
    public String getOltManageIp() {
        return oltManageIp;
    }
    public void setOltManageIp(String oltManageIp) {
        this.oltManageIp = oltManageIp;
    }
    public String getOltPonEx() {
        return oltPonEx;
    }
    public void setOltPonEx(String oltPonEx) {
        this.oltPonEx = oltPonEx;
    }
    
    public String getPonPortType() {
        return ponPortType;
    }
    public void setPonPortType(String ponPortType) {
        this.ponPortType = ponPortType;
    }
      
    public String getPosPositType() {
        return posPositType;
    }
    public void setPosPositType(String posPositType) {
        this.posPositType = posPositType;
    }
    public String getPosPositNo() {
        return posPositNo;
    }
    public void setPosPositNo(String posPositNo) {
        this.posPositNo = posPositNo;
    }
    public String getPosPositName() {
        return posPositName;
    }
    public void setPosPositName(String posPositName) {
        this.posPositName = posPositName;
    }
    public String getPosPositAddr() {
        return posPositAddr;
    }
    public void setPosPositAddr(String posPositAddr) {
        this.posPositAddr = posPositAddr;
    }
    public String getBacMainDomain() {
        return bacMainDomain;
    }
    public void setBacMainDomain(String bacMainDomain) {
        this.bacMainDomain = bacMainDomain;
    }
    public String getBacBackUpDomain() {
        return bacBackUpDomain;
    }
    public void setBacBackUpDomain(String bacBackUpDomain) {
        this.bacBackUpDomain = bacBackUpDomain;
    }
    /**
     * Always returns null, so anything that identifies line records through getID gets no key from
     * this class.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no ContentValues come out of this object, and a caller persisting line data
     * through this hook has nothing to insert.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
