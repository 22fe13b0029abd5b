/*
 * Holds one customer's product profile as plain strings. The fields are grouped as broadband
 * product details, IVPN details, two IMS fields and one GPON field, each with a getter and setter.
 * No setter checks or converts its input, so dates, speeds and the usable bonus stay in whatever
 * text form the caller supplied, and any field never set reads back as null. The two BaseVO
 * overrides return null, so an instance supplies neither an identifier nor ContentValues through
 * those hooks.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CustInfoVO extends BaseVO {
    /**
     * Fixed version tag used when instances go through Java serialization; changing it makes
     * instances serialized under the old value fail to read back.
     */
    private static final long serialVersionUID = 1L;
    //宽带产品信息
    private String custName;    //客户名称
    private String custType;    //客户类型
    private String completeDate;//开户时间
    private String feeType;     //计费类型
    private String areaCode;    //区域编码
    private String servStatus;  //资源状态
    private String completeStatus;  //完工状态
    /**
     * Kept as text like every other field, so a caller doing arithmetic on the bonus must parse it
     * and handle null or non-numeric values itself.
     */
    private String cycleUsableBonus;//可用积分
    private String memberLevel; //会员等级
    private String boundleName; //套餐名称
    private String bindBillingNo;   //产品标识
    private String bindInsStatus;//绑定产品资源状态
    private String custAddr;//安装地址
    private String userAcct;// 用户账号
    private String productName;
    private String ipv6Type;
    /**
     * The speed fields carry no unit and no numeric type, so comparing them as strings puts "100"
     * before "20"; numeric comparison needs parsing first.
     */
    private String speedUp;
    private String speedDown;
    private String itvFlag;
    //IVPN信息
    private String shortNo;         //外网短号
    private String ivpnNo;         //外网号码
    private String ivpnType;//外网类型
    private String newFunName; //新增集团功能信息
    private String ivpnUseNo; //内网短号
    private String ivpnName;    //内网类型（Normal，Adc,Pbx）
    //IMS信息
    private String uim;// uim卡号
    private String imsi;//imsi 号
    //GPON产品信息
    private String BusinessSpeed;
    public String getBusinessSpeed() {
        return BusinessSpeed;
    }
    /**
     * The assignment needs no "this." because the parameter businessSpeed differs from the field
     * BusinessSpeed only by case; giving the parameter the field's exact name would shadow the
     * field and turn this line into a self-assignment.
     */
    public void setBusinessSpeed(String businessSpeed) {
        BusinessSpeed = businessSpeed;
    }
    public String getIvpnType() {
        return ivpnType;
    }
    public void setIvpnType(String ivpnType) {
        this.ivpnType = ivpnType;
    }
    public String getCustName() {
        return custName;
    }
    public void setCustName(String custName) {
        this.custName = custName;
    }
    public String getCustType() {
        return custType;
    }
    public void setCustType(String custType) {
        this.custType = custType;
    }
    public String getCompleteDate() {
        return completeDate;
    }
    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }
    public String getFeeType() {
        return feeType;
    }
    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getServStatus() {
        return servStatus;
    }
    public void setServStatus(String servStatus) {
        this.servStatus = servStatus;
    }
    public String getCompleteStatus() {
        return completeStatus;
    }
    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getCycleUsableBonus() {
        return cycleUsableBonus;
    }
    public void setCycleUsableBonus(String cycleUsableBonus) {
        this.cycleUsableBonus = cycleUsableBonus;
    }
    public String getMemberLevel() {
        return memberLevel;
    }
    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
    public String getBoundleName() {
        return boundleName;
    }
    public void setBoundleName(String boundleName) {
        this.boundleName = boundleName;
    }
    public String getBindBillingNo() {
        return bindBillingNo;
    }
    public void setBindBillingNo(String bindBillingNo) {
        this.bindBillingNo = bindBillingNo;
    }
    public String getBindInsStatus() {
        return bindInsStatus;
    }
    public void setBindInsStatus(String bindInsStatus) {
        this.bindInsStatus = bindInsStatus;
    }
    public String getCustAddr() {
        return custAddr;
    }
    public void setCustAddr(String custAddr) {
        this.custAddr = custAddr;
    }
    public String getUserAcct() {
        return userAcct;
    }
    public void setUserAcct(String userAcct) {
        this.userAcct = userAcct;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public String getIpv6Type() {
        return ipv6Type;
    }
    public void setIpv6Type(String ipv6Type) {
        this.ipv6Type = ipv6Type;
    }
    public String getSpeedUp() {
        return speedUp;
    }
    public void setSpeedUp(String speedUp) {
        this.speedUp = speedUp;
    }
    public String getSpeedDown() {
        return speedDown;
    }
    public void setSpeedDown(String speedDown) {
        this.speedDown = speedDown;
    }
    public String getItvFlag() {
        return itvFlag;
    }
    public void setItvFlag(String itvFlag) {
        this.itvFlag = itvFlag;
    }
    public String getUim() {
        return uim;
    }
    public void setUim(String uim) {
        this.uim = uim;
    }
    public String getImsi() {
        return imsi;
    }
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    public String getNewFunName() {
        return newFunName;
    }
    public void setNewFunName(String newFunName) {
        this.newFunName = newFunName;
    }

    public String getIvpnNo() {
        return ivpnNo;
    }
    public void setIvpnNo(String ivpnNo) {
        this.ivpnNo = ivpnNo;
    }
    public String getShortNo() {
        return shortNo;
    }
    public void setShortNo(String shortNo) {
        this.shortNo = shortNo;
    }
    public String getIvpnUseNo() {
        return ivpnUseNo;
    }
    public void setIvpnUseNo(String ivpnUseNo) {
        this.ivpnUseNo = ivpnUseNo;
    }
    public String getIvpnName() {
        return ivpnName;
    }
    public void setIvpnName(String ivpnName) {
        this.ivpnName = ivpnName;
    }
    /**
     * Always returns null, so any caller that keys or looks up instances by getID must expect null
     * rather than an identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null instead of a ContentValues, so any path that stores this object through
     * toContVals gets no values to write.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
