/*
 * Carries the full detail of one work order: region and branch, main and dispatch serial numbers,
 * status, time limits and times, customer contact and address, broadband account, line, product
 * and order data, and the acceptor and maintainer. Every field is a String set and read through
 * plain accessors with no checks or conversion. Values therefore keep whatever text format the
 * caller or decoder gave them and stay null until set. getID gives no key and toContVals gives no
 * ContentValues map, so only the accessors carry the data.
 */
package com.dradatro.bill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/***
 * @describe 工单详情
 */
public class BillDetailInfoVO extends BaseVO {

    /**
     * Fixed version id used by Java serialization; keeping it unchanged lets data written earlier
     * be read back after compatible edits to the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The code and the display name are set independently, and nothing here keeps them consistent
     * with each other.
     */
    private String regionCode;//地市code
    private String regionName;//地市名称
    private String relationDesc;//关联类型
    private String newBureauId;//归属分公司Id
    /**
     * The times in this class (receptTime, subApplyTime, endTime, bookingDate) are stored as text
     * with no parsing. Comparing them as strings only matches time order if every source uses the
     * same fixed-width format.
     */
    private String receptTime;//首次接单时间
    /**
     * The generic name remark02 carries the related main order id, so code that needs that id must
     * read getRemark02.
     */
    private String remark02;//关联主单ID
    /**
     * Kept as text even though it is a star level; nothing here keeps it within one to five.
     */
    private String netLevel;//融合网络等级 1星到5星
    private String bureauCode;//所属单位CODE

    /**
     * mainSn and dispatchSn are independent strings, and no code here ties one to the other.
     */
    private String mainSn;// 主工单流水号
    private String dispatchSn;// 派发编号
    /**
     * Only the raw status code is held here, with no paired display name. OpenBillVO, by contrast,
     * keeps processFlagName beside its processFlag.
     */
    private String processFlag;// 工单状态
    private String clogCode;// C6编码
    private String specialty;// 专业
    private String subApplyNo;// 用户注册号码
    private String contactor;//联系人
    private String contactphone;//联系人电话
    private String subApplyTime;//用户申告时间
    /**
     * The name is spelled with three l's, and the accessors getBilllimit and setBilllimit follow
     * that spelling, so the bean property is billlimit.
     */
    private String billlimit;//时限（719、滞留时限）
    private String endTime;//结束时间
    private String bookingDate;//预约时间
    private String orderId;//订单号
    /**
     * One string for the whole completion resource info; any structure inside it is left to the
     * code that reads it.
     */
    private String lineResource;//线务专业报竣资源的信息
    /**
     * Undescribed free remark, kept apart from billRemark and from remark02.
     */
    private String remark;
    private String payInfo;//预存或银行账号
    private String bandAccounts;//宽带账号
    private String bandAccPwd;//宽带密码
    /**
     * subAddress and address are both noted as the install address. They are separate fields, and
     * neither is filled from the other.
     */
    private String subAddress;//用户安装地址
    /**
     * Held as text; whatever values the sender uses for VIP are passed through unchecked.
     */
    private String subClVipFlag;//是否VIP用户
    private String bureauName;//用户归属局名称
    private String address;//安装地址
    private String linkRate;//线路速率
    /**
     * Yes/no style flags here, as with telAddBusiness and identifyDn, are stored as plain strings
     * and never turned into booleans.
     */
    private String phyTelephone;//是否物理电话
    /**
     * A single field holds either an ID card number or a one-certificate-multi-account number.
     * Nothing stored here tells a reader which of the two it holds.
     */
    private String idCardNo;//身份证号码/一证多户号码
    private String telAddBusiness;//是否电话新业务
    private String bandConnType;//接入方式
    private String identifyDn;//宽带是否包测
    private String repairOper;//维护人姓名
    private String repairPost;//维护人岗位
    private String repairUnit;//维护人联系事宜单位
    /**
     * The current and former number categories sit side by side, so a change of category shows
     * only as a difference between teleType and oldTeleType.
     */
    private String teleType;//号码类别
    private String oldTeleType;//原保号码类别
    private String billRemark;//工单备注
    private String businessAcceptor;//受理员工
    private String acceptStaffNbr;//受理人工号
    private String acceptorPlace;//受理地点
    private String payTypeName;//付费方式
    private String subName;//用户姓名
    /**
     * Stored apart from orderId, and nothing in this class relates the two order ids.
     */
    private String bssOrderId;//BSS订单ID
    private String assetIntegrationId;//资源唯一标识
    private String productCode;//产品编码
    private String circuitLineType;//线路类型
    /**
     * The note expects Y or N, but setiSSight accepts any string, including null.
     */
    private String iSSight;//是否能看到接入路由路径(Y/N)

    public String getBureauCode() {
        return bureauCode;
    }

    public void setBureauCode(String bureauCode) {
        this.bureauCode = bureauCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRelationDesc() {
        return relationDesc;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }

    public String getNewBureauId() {
        return newBureauId;
    }

    public void setNewBureauId(String newBureauId) {
        this.newBureauId = newBureauId;
    }

    public String getReceptTime() {
        return receptTime;
    }

    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }

    public String getRemark02() {
        return remark02;
    }

    public void setRemark02(String remark02) {
        this.remark02 = remark02;
    }

    public String getNetLevel() {
        return netLevel;
    }

    public void setNetLevel(String netLevel) {
        this.netLevel = netLevel;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSubApplyNo() {
        return subApplyNo;
    }

    public void setSubApplyNo(String subApplyNo) {
        this.subApplyNo = subApplyNo;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getSubApplyTime() {
        return subApplyTime;
    }

    public void setSubApplyTime(String subApplyTime) {
        this.subApplyTime = subApplyTime;
    }

    public String getBilllimit() {
        return billlimit;
    }

    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLineResource() {
        return lineResource;
    }

    public void setLineResource(String lineResource) {
        this.lineResource = lineResource;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getBandAccounts() {
        return bandAccounts;
    }

    public void setBandAccounts(String bandAccounts) {
        this.bandAccounts = bandAccounts;
    }

    public String getBandAccPwd() {
        return bandAccPwd;
    }

    public void setBandAccPwd(String bandAccPwd) {
        this.bandAccPwd = bandAccPwd;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getSubClVipFlag() {
        return subClVipFlag;
    }

    public void setSubClVipFlag(String subClVipFlag) {
        this.subClVipFlag = subClVipFlag;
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

    public String getLinkRate() {
        return linkRate;
    }

    public void setLinkRate(String linkRate) {
        this.linkRate = linkRate;
    }

    public String getPhyTelephone() {
        return phyTelephone;
    }

    public void setPhyTelephone(String phyTelephone) {
        this.phyTelephone = phyTelephone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getTelAddBusiness() {
        return telAddBusiness;
    }

    public void setTelAddBusiness(String telAddBusiness) {
        this.telAddBusiness = telAddBusiness;
    }

    public String getBandConnType() {
        return bandConnType;
    }

    public void setBandConnType(String bandConnType) {
        this.bandConnType = bandConnType;
    }

    public String getIdentifyDn() {
        return identifyDn;
    }

    public void setIdentifyDn(String identifyDn) {
        this.identifyDn = identifyDn;
    }

    public String getRepairOper() {
        return repairOper;
    }

    public void setRepairOper(String repairOper) {
        this.repairOper = repairOper;
    }

    public String getRepairPost() {
        return repairPost;
    }

    public void setRepairPost(String repairPost) {
        this.repairPost = repairPost;
    }

    public String getRepairUnit() {
        return repairUnit;
    }

    public void setRepairUnit(String repairUnit) {
        this.repairUnit = repairUnit;
    }

    public String getTeleType() {
        return teleType;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

    public String getOldTeleType() {
        return oldTeleType;
    }

    public void setOldTeleType(String oldTeleType) {
        this.oldTeleType = oldTeleType;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public String getBusinessAcceptor() {
        return businessAcceptor;
    }

    public void setBusinessAcceptor(String businessAcceptor) {
        this.businessAcceptor = businessAcceptor;
    }

    public String getAcceptStaffNbr() {
        return acceptStaffNbr;
    }

    public void setAcceptStaffNbr(String acceptStaffNbr) {
        this.acceptStaffNbr = acceptStaffNbr;
    }

    public String getAcceptorPlace() {
        return acceptorPlace;
    }

    public void setAcceptorPlace(String acceptorPlace) {
        this.acceptorPlace = acceptorPlace;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getBssOrderId() {
        return bssOrderId;
    }

    public void setBssOrderId(String bssOrderId) {
        this.bssOrderId = bssOrderId;
    }

    public String getAssetIntegrationId() {
        return assetIntegrationId;
    }

    public void setAssetIntegrationId(String assetIntegrationId) {
        this.assetIntegrationId = assetIntegrationId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCircuitLineType() {
        return circuitLineType;
    }

    public void setCircuitLineType(String circuitLineType) {
        this.circuitLineType = circuitLineType;
    }

    /**
     * The accessor keeps the field's lowercase first letter. JavaBeans introspection of getiSSight
     * therefore yields property iSSight, the same as the field, whereas getISSight would have
     * yielded ISSight.
     */
    public String getiSSight() {
        return iSSight;
    }

    public void setiSSight(String iSSight) {
        this.iSSight = iSSight;
    }

    @Override
    public String getID() {
        // Always null; this detail record exposes no key through BaseVO.
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        // Returns null instead of a map, so a caller of toContVals on this object receives null
        // and must not use the result as ContentValues.
        return null;
    }
}
