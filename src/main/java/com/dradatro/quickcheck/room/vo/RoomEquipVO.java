/*
 * Holds one equipment record as a flat set of String properties, each read and written through its
 * own getter and setter with no conversion, validation or defaulting, so every value stays null
 * until a caller sets it. No method reads any field other than its own, so calls can come in any
 * order and an instance carries no state beyond these values. Both BaseVO overrides ignore every
 * field and return null, so this class never turns what it holds into an ID or a ContentValues
 * row.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class RoomEquipVO extends BaseVO {

    /**
     * Version stamp for Java serialization: while it stays 1L, a stream written before a field was
     * added still reads back with that field left null, whereas changing it makes older streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every property is a String, including dates, levels and yes/no flags, so values pass through
     * exactly as received; nothing here parses a date, compares a level or checks that a flag
     * holds a particular value.
     */
    private String custId; //客户ID
    private String business; // 业务名称
    private String bigSpecialty;// 设备大专业
    private String insplaceType; // 设备安装位置类型
    private String insplace; // 设备安装位置
    /**
     * acceptTime, beguseTime and enduseTime are plain text with no enforced format, so comparing
     * or sorting them as strings matches time order only if every writer uses the same fixed-width
     * layout.
     */
    private String acceptTime; // 设备投入使用日期
    private String beguseTime;
    private String enduseTime;
    /**
     * isEms is text, not a boolean: null, empty and any other string are stored as given, and any
     * code that branches on it has to decide how each of those cases counts.
     */
    private String isEms;
    private String emsName;
    private String equipContent; // 设备数据内容
    private String netSystem; // 设备数据所属网络系统
    private String projectId; // 设备数据所属项目 ID
    private String netLevel;
    private String isNative;
    private String maintainoper;
    private String serviceId; // 设备数据所属服务 ID
    private String svrLevel; // 设备数据服务等级
    private String befalarmLevel; // 设备数据告警等级
    private String healthLevel; // 设备数据健康度等级
    private String lineCode; // 设备数据线路编码
    private String asiteAddr; // 设备数据 A 端地址
    private String bsiteAddr; // 设备数据 B 端地址
    /**
     * Kept separately from lineCode; setting either one never changes the other.
     */
    private String longlineCode;
    private String waveguide; // 设备数据使用跳纤端子
    private String circuitCode; // 设备数据电路归属 CODE
    private String slotway; // 设备数据槽道
    private String phsPort;
    private String accountInfo; // 帐目信息
    /**
     * objectId is only stored; getID does not read it, so setting it gives the record no ID
     * through that method.
     */
    private String objectId; // 对象ID
    private String isValid; // 是否有效
    private String openDate; // 开通日期
    private String convDate; // 转换日期
    /**
     * modifyDate is not touched by any other setter, so changing fields leaves it as it was until
     * setModifyDate is called explicitly.
     */
    private String modifyDate; // 最后修改时间
    private String remark; // 备注
    private String lineInfo;//动力线标识

    /**
     * Second group of properties, independent of the first; a record may have fields set in both
     * groups, in one, or in neither, since nothing here requires any of them.
     */
    private String recordNo; //	记录编号
    private String equipmentCode; //	码
    private String equipmentName; //	名称
    private String equipmentStatus; //	设备状态
    private String specialtyName; //	专业
    private String nativeNetName; //	归属本地网名称
    private String regionName; //	区域名称
    private String bureauName; //	维护单位名称
    private String address; //	归属局站地址
    /**
     * byName and byCode are stored separately, so nothing keeps the station name and code matched;
     * a caller that changes one must set the other itself.
     */
    private String byName; //		归属局站名称
    private String byCode; //		归属局站编码
    private String srcname; //	设备来源名称
    private String equipType; //	E设备类型
    private String manufacturer; //	生产厂家
    private String equipMode; //	设备型号
    private String subSpecialty; //	设备小专业
    /**
     * Free text like isEms; a null here cannot be told apart from a value that was never supplied.
     */
    private String isCustomer; //	是否客户自有设备
    
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Getters return the stored reference directly, null for any property never set; since String
     * is immutable, a caller cannot alter the stored value through it.
     */
    public String getCustId() {
        return custId;
    }

    /**
     * Setters accept any value, null and empty included, and overwrite the previous one without
     * checks, so a second call simply replaces the first.
     */
    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBigSpecialty() {
        return bigSpecialty;
    }

    public void setBigSpecialty(String bigSpecialty) {
        this.bigSpecialty = bigSpecialty;
    }

    public String getInsplaceType() {
        return insplaceType;
    }

    public void setInsplaceType(String insplaceType) {
        this.insplaceType = insplaceType;
    }

    public String getInsplace() {
        return insplace;
    }

    public void setInsplace(String insplace) {
        this.insplace = insplace;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getBeguseTime() {
        return beguseTime;
    }

    public void setBeguseTime(String beguseTime) {
        this.beguseTime = beguseTime;
    }

    public String getEnduseTime() {
        return enduseTime;
    }

    public void setEnduseTime(String enduseTime) {
        this.enduseTime = enduseTime;
    }

    public String getIsEms() {
        return isEms;
    }

    public void setIsEms(String isEms) {
        this.isEms = isEms;
    }

    public String getEmsName() {
        return emsName;
    }

    public void setEmsName(String emsName) {
        this.emsName = emsName;
    }

    public String getEquipContent() {
        return equipContent;
    }

    public void setEquipContent(String equipContent) {
        this.equipContent = equipContent;
    }

    public String getNetSystem() {
        return netSystem;
    }

    public void setNetSystem(String netSystem) {
        this.netSystem = netSystem;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getNetLevel() {
        return netLevel;
    }

    public void setNetLevel(String netLevel) {
        this.netLevel = netLevel;
    }

    public String getIsNative() {
        return isNative;
    }

    public void setIsNative(String isNative) {
        this.isNative = isNative;
    }

    public String getMaintainoper() {
        return maintainoper;
    }

    public void setMaintainoper(String maintainoper) {
        this.maintainoper = maintainoper;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSvrLevel() {
        return svrLevel;
    }

    public void setSvrLevel(String svrLevel) {
        this.svrLevel = svrLevel;
    }

    public String getBefalarmLevel() {
        return befalarmLevel;
    }

    public void setBefalarmLevel(String befalarmLevel) {
        this.befalarmLevel = befalarmLevel;
    }

    public String getHealthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(String healthLevel) {
        this.healthLevel = healthLevel;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    /**
     * asiteAddr and bsiteAddr are independent; setting one end's address leaves the other end
     * unchanged.
     */
    public String getAsiteAddr() {
        return asiteAddr;
    }

    public void setAsiteAddr(String asiteAddr) {
        this.asiteAddr = asiteAddr;
    }

    public String getBsiteAddr() {
        return bsiteAddr;
    }

    public void setBsiteAddr(String bsiteAddr) {
        this.bsiteAddr = bsiteAddr;
    }

    public String getLonglineCode() {
        return longlineCode;
    }

    public void setLonglineCode(String longlineCode) {
        this.longlineCode = longlineCode;
    }

    public String getWaveguide() {
        return waveguide;
    }

    public void setWaveguide(String waveguide) {
        this.waveguide = waveguide;
    }

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getSlotway() {
        return slotway;
    }

    public void setSlotway(String slotway) {
        this.slotway = slotway;
    }

    public String getPhsPort() {
        return phsPort;
    }

    public void setPhsPort(String phsPort) {
        this.phsPort = phsPort;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * isValid is returned exactly as stored, so an unset record yields null, which a caller must
     * handle apart from any explicit value.
     */
    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getConvDate() {
        return convDate;
    }

    public void setConvDate(String convDate) {
        this.convDate = convDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    /**
     * recordNo, like objectId, is only stored and is not used by getID.
     */
    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getByName() {
        return byName;
    }

    public void setByName(String byName) {
        this.byName = byName;
    }

    public String getByCode() {
        return byCode;
    }

    public void setByCode(String byCode) {
        this.byCode = byCode;
    }

    public String getSrcname() {
        return srcname;
    }

    public void setSrcname(String srcname) {
        this.srcname = srcname;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getEquipMode() {
        return equipMode;
    }

    public void setEquipMode(String equipMode) {
        this.equipMode = equipMode;
    }

    public String getSubSpecialty() {
        return subSpecialty;
    }

    public void setSubSpecialty(String subSpecialty) {
        this.subSpecialty = subSpecialty;
    }

    /**
     * The last getter behaves like the rest: it returns null until setIsCustomer has been called.
     */
    public String getIsCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(String isCustomer) {
        this.isCustomer = isCustomer;
    }
    
}
