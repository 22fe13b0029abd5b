/*
 * Holds the details of one dedicated-circuit work order as plain string properties, with matching
 * groups of installation address, contact, phone, port type and application time for the A end and
 * the Z end of the circuit. Each private field is read and written only through its own getter and
 * setter, which store and return the reference as given, with no parsing, trimming or validation,
 * so null or empty values pass straight through. The two methods overridden from BaseVO both
 * return null, so this object yields no identifier and no ContentValues through them.
 */
package com.dradatro.bill.opeandpro.newbuz.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 新建之专线电路工单信息
 *
 */
public class NewbuzdataOrderDetailsVo extends BaseVO {

    /**
     * Fixed version id used by Java serialization; changing it stops previously serialized
     * instances of this class from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String orderId;      //电路工单编号
    private String mainBusiness; //主业务号码

    private String subBusiness;  //子业务号码
    /**
     * A and Z name the two ends of the circuit; every field below with an A or Z suffix belongs to
     * the end of the same letter.
     */
    private String cityA;        //A端地市
    private String cityZ;        //Z端地市

    private String operateType;      //操作模式
    private String resType;          //资源字段
    /**
     * Kept as text rather than a number, so a caller that needs arithmetic has to parse it and
     * deal with non-numeric or null values itself.
     */
    private String quantity;         //数量

    private String mainBureau;    //主导专业
    private String circuitType;   //电路类型
    private String rentTimelimit; //租用年限

    private String firstLevel;      //专业级别
    private String circuitPortType; //电路端口类型

    private String xinlingReq;
    private String portA;       //A端报竣端口
    private String portZ;       //Z端报竣端口

    /**
     * These five A-end fields have the same meaning and order as the five Z-end fields that
     * follow.
     */
    private String insaddrA;       //安装地址
    private String contractA;      //联系人姓名
    private String conphoneA;      //联系人电话
    private String porttypeA;      //端口类型
    /**
     * Stored as text; no date format is enforced here, so whatever string the caller sets is
     * returned unchanged.
     */
    private String applytimeA;     //申请时间

    /**
     * Z-end counterparts of the A-end fields above, in the same order: address, contact name,
     * contact phone, port type, application time.
     */
    private String insaddrZ;
    private String contractZ;
    private String conphoneZ;
    private String porttypeZ;
    private String applytimeZ;

    /**
     * These three are held as strings, so leading zeros or non-digit characters in a number are
     * preserved exactly as set.
     */
    private String openNumber; //开通号码
    private String oldBuscode; //原局编号
    private String oldNumber;  //原服务号码

    /**
     * Stored without a unit or numeric check; the text is returned exactly as it was set.
     */
    private String velocity;        //电路速率
    private String adjustReq;       //调单要求
    private String orderRemark;     //工单备注


    @Override
    public String getID() {
        // Always null, so any code that keys or looks up these objects by getID receives null
        // rather than the order id held in orderId.
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        // Always null, so nothing in this object is converted into ContentValues through this
        // method.
        return null;
    }

    public String getVelocity() {
        return velocity;
    }

    /**
     * Like every setter in this class, this assigns the reference directly and accepts null.
     */
    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getSubBusiness() {
        return subBusiness;
    }

    public void setSubBusiness(String subBusiness) {
        this.subBusiness = subBusiness;
    }

    public String getCityA() {
        return cityA;
    }

    public void setCityA(String cityA) {
        this.cityA = cityA;
    }

    public String getCityZ() {
        return cityZ;
    }

    public void setCityZ(String cityZ) {
        this.cityZ = cityZ;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMainBureau() {
        return mainBureau;
    }

    public void setMainBureau(String mainBureau) {
        this.mainBureau = mainBureau;
    }

    public String getCircuitType() {
        return circuitType;
    }

    public void setCircuitType(String circuitType) {
        this.circuitType = circuitType;
    }

    public String getRentTimelimit() {
        return rentTimelimit;
    }

    public void setRentTimelimit(String rentTimelimit) {
        this.rentTimelimit = rentTimelimit;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public String getCircuitPortType() {
        return circuitPortType;
    }

    public void setCircuitPortType(String circuitPortType) {
        this.circuitPortType = circuitPortType;
    }

    public String getXinlingReq() {
        return xinlingReq;
    }

    public void setXinlingReq(String xinlingReq) {
        this.xinlingReq = xinlingReq;
    }

    public String getPortA() {
        return portA;
    }

    public void setPortA(String portA) {
        this.portA = portA;
    }

    public String getPortZ() {
        return portZ;
    }

    public void setPortZ(String portZ) {
        this.portZ = portZ;
    }

    public String getInsaddrA() {
        return insaddrA;
    }

    public void setInsaddrA(String insaddrA) {
        this.insaddrA = insaddrA;
    }

    public String getContractA() {
        return contractA;
    }

    public void setContractA(String contractA) {
        this.contractA = contractA;
    }

    public String getConphoneA() {
        return conphoneA;
    }

    public void setConphoneA(String conphoneA) {
        this.conphoneA = conphoneA;
    }

    public String getPorttypeA() {
        return porttypeA;
    }

    public void setPorttypeA(String porttypeA) {
        this.porttypeA = porttypeA;
    }

    public String getApplytimeA() {
        return applytimeA;
    }

    public void setApplytimeA(String applytimeA) {
        this.applytimeA = applytimeA;
    }

    public String getInsaddrZ() {
        return insaddrZ;
    }

    public void setInsaddrZ(String insaddrZ) {
        this.insaddrZ = insaddrZ;
    }

    public String getContractZ() {
        return contractZ;
    }

    public void setContractZ(String contractZ) {
        this.contractZ = contractZ;
    }

    public String getConphoneZ() {
        return conphoneZ;
    }

    public void setConphoneZ(String conphoneZ) {
        this.conphoneZ = conphoneZ;
    }

    public String getPorttypeZ() {
        return porttypeZ;
    }

    public void setPorttypeZ(String porttypeZ) {
        this.porttypeZ = porttypeZ;
    }

    public String getApplytimeZ() {
        return applytimeZ;
    }

    public void setApplytimeZ(String applytimeZ) {
        this.applytimeZ = applytimeZ;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public void setOpenNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public String getOldBuscode() {
        return oldBuscode;
    }

    public void setOldBuscode(String oldBuscode) {
        this.oldBuscode = oldBuscode;
    }

    public String getOldNumber() {
        return oldNumber;
    }

    public void setOldNumber(String oldNumber) {
        this.oldNumber = oldNumber;
    }

    public String getAdjustReq() {
        return adjustReq;
    }

    public void setAdjustReq(String adjustReq) {
        this.adjustReq = adjustReq;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}
