/*
 * Holds one room record, with equipment, location and reporting details beside it, as independent
 * String properties behind plain getters and setters. Each setter stores exactly the value passed,
 * null included, and each getter returns it unchanged, so there is no derived state, no validation
 * and no required call order. The two BaseVO overrides at the end return null and read no field,
 * so this class itself never produces an ID or a ContentValues map from its contents.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class RoomInfoVO extends BaseVO {

    /**
     * Serialization version stamp; keeping it fixed lets older streams read back with added fields
     * left null, while changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * netequipver and netequipcode are separate fields; setting one leaves the other as it was.
     */
    private String netequipver; // 设备型号
    private String systemid;
    /**
     * machineroom and roomNumber are stored independently, so nothing here keeps the two room
     * codes consistent.
     */
    private String machineroom; // 机房编码
    private String areacode;
    private String remark; // 备注
    private String createname;
    private String createtime;
    private String netsysid;
    private String equiptype; // 设备/线路
    private String factoryid; // 所属品牌
    /**
     * isedit and needupdate are text, not booleans; nothing in this class reads or toggles them,
     * so marking a record as changed needs an explicit setNeedupdate call.
     */
    private String isedit;
    private String equipline;
    /**
     * height, length, width and utilityarea are text with no parsing, so "12.5" and "12,5" are
     * both stored unchanged; arithmetic needs the caller to parse, and Double.parseDouble throws
     * NumberFormatException on the comma form.
     */
    private String height;
    private String address; // 机房地址
    private String needupdate;
    private String netequipsource; // 资源来源
    private String manageareacode; // 所属区域
    /**
     * bureauName and bureauCode are independent; updating the name does not update the code.
     */
    private String bureauName; // 维护单位
    private String bureauCode;
    private String regional; // 所属区域地市
    private String property; // 线路性质
    private String jobNumber; // 工单编号
    private String unitNumber; // E局站编码
    private String roomNumber; // E机房编码
    private String machineBuilding; // 所属局站
    private String lineMode; // 用途
    private String buildingName; // 楼房名称
    private String coolMode; // 制冷方式
    private String contacts; // 联系人
    /**
     * Stored without any format check, so empty strings and arbitrary text are kept as given.
     */
    private String contactPhone; // 联系方式
    private String length;
    private String width;
    private String utilityarea;
    private String maintenanceUnit;
    private String dataUnit; // 数据上报单位
    private String dataPeople; // 数据上报人员
    /**
     * dataTime is plain text with no enforced layout, so string ordering follows time order only
     * when every writer uses one fixed-width format.
     */
    private String dataTime; // 数据上报时间
    private String isOutDoor; // 是否户外机房
    private String roomlevel; // 机房等级
    private String netequipid; // 设备ID
    private String netequipname; // 设备名称
    private String netequipcode; // 设备型号
    private String nettypename; // 设备类型名称
    private String specialty; // 设备专业
    private String nettypeid; // 设备类型ID
    /**
     * Coordinates are text with no range check, so a longitude outside -180..180 or a latitude
     * outside -90..90 is stored as given; a caller needing numbers must parse them and handle
     * null.
     */
    private String longitude; // 经度坐标
    private String latitude; // 纬度坐标
    
    /**
     * Getters return the stored reference as is, null for any property never set.
     */
    public String getNetequipver() {
        return netequipver;
    }

    /**
     * Setters overwrite unconditionally, so null, empty or repeated values are all accepted and
     * the last call wins.
     */
    public void setNetequipver(String netequipver) {
        this.netequipver = netequipver;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getMachineroom() {
        return machineroom;
    }

    public void setMachineroom(String machineroom) {
        this.machineroom = machineroom;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatename() {
        return createname;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNetsysid() {
        return netsysid;
    }

    public void setNetsysid(String netsysid) {
        this.netsysid = netsysid;
    }

    public String getEquiptype() {
        return equiptype;
    }

    public void setEquiptype(String equiptype) {
        this.equiptype = equiptype;
    }

    public String getFactoryid() {
        return factoryid;
    }

    public void setFactoryid(String factoryid) {
        this.factoryid = factoryid;
    }

    public String getIsedit() {
        return isedit;
    }

    public void setIsedit(String isedit) {
        this.isedit = isedit;
    }

    public String getEquipline() {
        return equipline;
    }

    public void setEquipline(String equipline) {
        this.equipline = equipline;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns null until setNeedupdate is called, so a caller has to decide how an unset flag
     * counts.
     */
    public String getNeedupdate() {
        return needupdate;
    }

    public void setNeedupdate(String needupdate) {
        this.needupdate = needupdate;
    }

    public String getNetequipsource() {
        return netequipsource;
    }

    public void setNetequipsource(String netequipsource) {
        this.netequipsource = netequipsource;
    }

    public String getManageareacode() {
        return manageareacode;
    }

    public void setManageareacode(String manageareacode) {
        this.manageareacode = manageareacode;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getBureauCode() {
        return bureauCode;
    }

    public void setBureauCode(String bureauCode) {
        this.bureauCode = bureauCode;
    }

    public String getRegional() {
        return regional;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getMachineBuilding() {
        return machineBuilding;
    }

    public void setMachineBuilding(String machineBuilding) {
        this.machineBuilding = machineBuilding;
    }

    public String getLineMode() {
        return lineMode;
    }

    public void setLineMode(String lineMode) {
        this.lineMode = lineMode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCoolMode() {
        return coolMode;
    }

    public void setCoolMode(String coolMode) {
        this.coolMode = coolMode;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getUtilityarea() {
        return utilityarea;
    }

    public void setUtilityarea(String utilityarea) {
        this.utilityarea = utilityarea;
    }

    public String getMaintenanceUnit() {
        return maintenanceUnit;
    }

    public void setMaintenanceUnit(String maintenanceUnit) {
        this.maintenanceUnit = maintenanceUnit;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public String getDataPeople() {
        return dataPeople;
    }

    public void setDataPeople(String dataPeople) {
        this.dataPeople = dataPeople;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getIsOutDoor() {
        return isOutDoor;
    }

    public void setIsOutDoor(String isOutDoor) {
        this.isOutDoor = isOutDoor;
    }

    public String getRoomlevel() {
        return roomlevel;
    }

    public void setRoomlevel(String roomlevel) {
        this.roomlevel = roomlevel;
    }

    public String getNetequipid() {
        return netequipid;
    }

    public void setNetequipid(String netequipid) {
        this.netequipid = netequipid;
    }

    public String getNetequipname() {
        return netequipname;
    }

    public void setNetequipname(String netequipname) {
        this.netequipname = netequipname;
    }

    public String getNetequipcode() {
        return netequipcode;
    }

    public void setNetequipcode(String netequipcode) {
        this.netequipcode = netequipcode;
    }

    public String getNettypename() {
        return nettypename;
    }

    public void setNettypename(String nettypename) {
        this.nettypename = nettypename;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getNettypeid() {
        return nettypeid;
    }

    public void setNettypeid(String nettypeid) {
        this.nettypeid = nettypeid;
    }

    /**
     * Returns the raw text; no conversion to a number happens here, even when a value was set.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
