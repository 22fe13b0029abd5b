/*
 * Holds the customer and order details of a work order: product and customer coding, customer
 * level, certificate, contact people and phones, installation address, service level, business and
 * IPOSS type codes, broadband accounts, and devices with their serial numbers. Many values come as
 * a code plus a separate ...Name field. Several come as a current value plus an old one (address,
 * broadband account, ID number), so both sides can be carried at once. All fields are Strings that
 * start as null, and the accessors only store and return references, with no parsing, validation
 * or cross-field checks.
 */
package com.dradatro.business.bill.openbill.vo;

public class CustInfoVO {

    // 产品规格编码
    private String brandId;
    // 产品规格半角编码
    private String brandIdName;

    // 编码
    private String custBrandId;
    // 群组半角编码
    private String custBrandIdName;

    // 介入模式
    private String custGroup;

    /**
     * This is the companion name for custGroup. Like the other code/name pairs, the two are filled
     * independently and nothing keeps them in step.
     */
    private String custGroupName;

    // 客户等级
    private String custLevel;
    // 客户等级半角编码
    private String custLevelName;
    // 证件类型
    private String certType;
    // 证件类型半角编码
    private String certTypeName;

    // 身份证号
    private String idCardNo;

    // 联系人
    private String linkMan;

    // 联系电话
    private String linkPhone;

    // 装机地址
    private String instAddr;

    // 原装机地址
    private String oldInstAddr;

    // 装维人员
    private String fixMan;

    // 服务层级
    private String servLevel;

    // 分公司名称
    private String servLevelName;

    // 业务种类
    private String subType;

    // 业务种类半角编码
    private String subTypeName;

    // IPOSS初装类型编码
    private String subClassXL;

    // IPOSS初装类型半角编码
    private String subClassXLName;

    // IPOSS故障类型编码
    private String subClassDL;

    // IPOSS故障类型半角编码
    private String subClassDLName;

    // 客户经理姓名
    private String custManager;

    // 客户经理电话
    private String custManagerPhn;

    // 现场联系人联系电话
    private String relPhone;

    // 固话号码
    private String phoneNum;

    // 现场拍照
    private String cameraSrc;

    // 新装带宽账号
    private String bandAccount;

    // 新装带宽密码
    private String bandAccPwd;

    // 原带宽账号
    private String oldBandAccount;

    // 当前装移网设备
    private String presentDevice;

    // 已拆机原网设备
    private String recycleDevice;

    // 当前装移网设备序列号
    private String presentDeviceNum;

    // 已拆机原网设备序列号
    private String recycleDeviceNum;

    // 客户名称
    private String subName;

    // vip标识
    private String vipFlag;

    // 身份证号
    private String idnNumber;

    // 原身份证号
    private String oldIdnNumber;

    // 装维人员id
    private String handleManId;

    // 装机联系人
    private String handleMan;

    /**
     * cameraSrc is kept as an opaque String; this class neither loads nor checks whatever it
     * refers to.
     */
    public String getCameraSrc() {
        return cameraSrc;
    }

    public void setCameraSrc(String cameraSrc) {
        this.cameraSrc = cameraSrc;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * presentDeviceNum and recycleDeviceNum are the serial numbers paired with presentDevice and
     * recycleDevice. Each of the four has its own setter, so a device can be set without its
     * serial, and a serial without its device.
     */
    public String getPresentDeviceNum() {
        return presentDeviceNum;
    }

    public void setPresentDeviceNum(String presentDeviceNum) {
        this.presentDeviceNum = presentDeviceNum;
    }

    public String getRecycleDeviceNum() {
        return recycleDeviceNum;
    }

    public void setRecycleDeviceNum(String recycleDeviceNum) {
        this.recycleDeviceNum = recycleDeviceNum;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * relPhone is a field distinct from linkPhone and phoneNum, and setting one leaves the others
     * unchanged.
     */
    public String getRelPhone() {
        return relPhone;
    }

    public void setRelPhone(String relPhone) {
        this.relPhone = relPhone;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    /**
     * instAddr and oldInstAddr are separate fields. oldInstAddr is never filled from instAddr, so
     * it stays null unless its own setter is called.
     */
    public String getInstAddr() {
        return instAddr;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public String getOldInstAddr() {
        return oldInstAddr;
    }

    public void setOldInstAddr(String oldInstAddr) {
        this.oldInstAddr = oldInstAddr;
    }

    public String getPresentDevice() {
        return presentDevice;
    }

    public void setPresentDevice(String presentDevice) {
        this.presentDevice = presentDevice;
    }

    public String getRecycleDevice() {
        return recycleDevice;
    }

    public void setRecycleDevice(String recycleDevice) {
        this.recycleDevice = recycleDevice;
    }

    /**
     * vipFlag is stored as text rather than a boolean, so callers compare strings; it is null when
     * never set.
     */
    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * The new account and password sit in bandAccount and bandAccPwd. The prior account is kept
     * alone in oldBandAccount, with no old-password counterpart.
     */
    public String getBandAccount() {
        return bandAccount;
    }

    public void setBandAccount(String bandAccount) {
        this.bandAccount = bandAccount;
    }

    public String getBandAccPwd() {
        return bandAccPwd;
    }

    public void setBandAccPwd(String bandAccPwd) {
        this.bandAccPwd = bandAccPwd;
    }

    public String getOldBandAccount() {
        return oldBandAccount;
    }

    public void setOldBandAccount(String oldBandAccount) {
        this.oldBandAccount = oldBandAccount;
    }

    /**
     * certType and certTypeName form a code/name pair, like brandId/brandIdName and the others. A
     * caller that changes the code must also set the name itself.
     */
    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertTypeName() {
        return certTypeName;
    }

    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }

    /**
     * idCardNo and idnNumber are two unrelated fields whose notes both describe an ID number.
     * oldIdnNumber is the old counterpart of idnNumber only.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * handleMan and handleManId are set independently, and fixMan is a further separate field.
     */
    public String getHandleMan() {
        return handleMan;
    }

    public void setHandleMan(String handleMan) {
        this.handleMan = handleMan;
    }

    public String getHandleManId() {
        return handleManId;
    }

    public void setHandleManId(String handleManId) {
        this.handleManId = handleManId;
    }

    public String getServLevel() {
        return servLevel;
    }

    public void setServLevel(String servLevel) {
        this.servLevel = servLevel;
    }

    public String getServLevelName() {
        return servLevelName;
    }

    public void setServLevelName(String servLevelName) {
        this.servLevelName = servLevelName;
    }

    /**
     * subType and subTypeName hold the business kind as a code and a name.
     * subClassXL/subClassXLName and subClassDL/subClassDLName hold the IPOSS installation-type and
     * fault-type pairs in the same way.
     */
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    /**
     * custManager and custManagerPhn hold the manager's name and phone as two independent Strings.
     */
    public String getCustManager() {
        return custManager;
    }

    public void setCustManager(String custManager) {
        this.custManager = custManager;
    }

    public String getCustManagerPhn() {
        return custManagerPhn;
    }

    public void setCustManagerPhn(String custManagerPhn) {
        this.custManagerPhn = custManagerPhn;
    }

    public String getIdnNumber() {
        return idnNumber;
    }

    public void setIdnNumber(String idnNumber) {
        this.idnNumber = idnNumber;
    }

    /**
     * oldIdnNumber is only read and written through this pair; nothing copies idnNumber into it
     * when the current value changes.
     */
    public String getOldIdnNumber() {
        return oldIdnNumber;
    }

    public void setOldIdnNumber(String oldIdnNumber) {
        this.oldIdnNumber = oldIdnNumber;
    }

    public String getFixMan() {
        return fixMan;
    }

    public void setFixMan(String fixMan) {
        this.fixMan = fixMan;
    }

    /**
     * brandId and custBrandId are distinct codes, each with its own ...Name companion.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandIdName() {
        return brandIdName;
    }

    public void setBrandIdName(String brandIdName) {
        this.brandIdName = brandIdName;
    }

    public String getCustBrandId() {
        return custBrandId;
    }

    public void setCustBrandId(String custBrandId) {
        this.custBrandId = custBrandId;
    }

    public String getCustBrandIdName() {
        return custBrandIdName;
    }

    public void setCustBrandIdName(String custBrandIdName) {
        this.custBrandIdName = custBrandIdName;
    }

    public String getCustGroup() {
        return custGroup;
    }

    public void setCustGroup(String custGroup) {
        this.custGroup = custGroup;
    }

    public String getCustGroupName() {
        return custGroupName;
    }

    public void setCustGroupName(String custGroupName) {
        this.custGroupName = custGroupName;
    }

    /**
     * custLevel and custLevelName are stored apart, so anything reading custLevelName gets null if
     * only the code was set.
     */
    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getCustLevelName() {
        return custLevelName;
    }

    public void setCustLevelName(String custLevelName) {
        this.custLevelName = custLevelName;
    }

    /**
     * Each of subClassXL and subClassDL has its own name field, and filling one pair leaves the
     * other pair untouched.
     */
    public String getSubClassXL() {
        return subClassXL;
    }

    public void setSubClassXL(String subClassXL) {
        this.subClassXL = subClassXL;
    }

    public String getSubClassXLName() {
        return subClassXLName;
    }

    public void setSubClassXLName(String subClassXLName) {
        this.subClassXLName = subClassXLName;
    }

    public String getSubClassDL() {
        return subClassDL;
    }

    public void setSubClassDL(String subClassDL) {
        this.subClassDL = subClassDL;
    }

    public String getSubClassDLName() {
        return subClassDLName;
    }

    public void setSubClassDLName(String subClassDLName) {
        this.subClassDLName = subClassDLName;
    }
}
