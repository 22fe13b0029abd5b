/*
 * Value holder for BD account details such as status, domain, virtual line gateway, port and node,
 * card type, billing plan, face value, balance, first-use and expiry dates, user node and last
 * change time. All fields are Strings set and read through plain accessors. isCardUser alone
 * starts with a non-null default. Amounts and dates are kept as text, so any arithmetic or date
 * logic must parse them first.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.Contans;
import com.dradatro.framework.base.BaseVO;

public class ToolsBdQueryInfoVO extends BaseVO{
    /**
     * Fixed serialization version of 1 for this class.
     */
    private static final long serialVersionUID = 1L;
    /**bd账号*/
    private String bdAccount;
    /**状态*/
    private String status;
    /**域*/
    private String nasDomain;
    /**虚拟专线网关名称*/
    private String xvcXpi;
    /**虚拟专线口名称*/
    private String xvcXci;
    /**虚拟专线口节点*/
    private String xvcControl;
    /**卡类型*/
    private String cardType;
    /**卡类型名称*/
    private String cardTypeName;
    /**计费策略名称*/
    private String planName;
    /**面额*/
    private String parValue;
    /**剩余金额*/
    private String balance;
    /**首次上网日期*/
    private String firstAccessDate;
    /**首次使用到期日期*/
    private String firstUseExpiryDate;
    /**首次使用后有效时长*/
    private String vadidDurationAfterFirstUse;
    /**到期日期*/
    private String expiryDate;
    /**用户节点*/
    private String userNode;
    /**最新修改时间*/
    private String lastModTime;
    /**
     * Defaults to Contans.FALSE rather than null, so getIsCardUser returns that constant until
     * setIsCardUser is called; any other string can still be set.
     */
    private String isCardUser = Contans.FALSE;
    
    public String getBdAccount() {
        return bdAccount;
    }
    public void setBdAccount(String bdAccount) {
        this.bdAccount = bdAccount;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getNasDomain() {
        return nasDomain;
    }
    public void setNasDomain(String nasDomain) {
        this.nasDomain = nasDomain;
    }
    public String getXvcXpi() {
        return xvcXpi;
    }
    public void setXvcXpi(String xvcXpi) {
        this.xvcXpi = xvcXpi;
    }
    public String getXvcXci() {
        return xvcXci;
    }
    public void setXvcXci(String xvcXci) {
        this.xvcXci = xvcXci;
    }
    public String getCardType() {
        return cardType;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
    public String getParValue() {
        return parValue;
    }
    public void setParValue(String parValue) {
        this.parValue = parValue;
    }
    /**
     * The balance is returned as stored text, not as a number, so callers comparing amounts must
     * convert it themselves.
     */
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public String getFirstAccessDate() {
        return firstAccessDate;
    }
    public void setFirstAccessDate(String firstAccessDate) {
        this.firstAccessDate = firstAccessDate;
    }
    public String getFirstUseExpiryDate() {
        return firstUseExpiryDate;
    }
    public void setFirstUseExpiryDate(String firstUseExpiryDate) {
        this.firstUseExpiryDate = firstUseExpiryDate;
    }
    public String getVadidDurationAfterFirstUse() {
        return vadidDurationAfterFirstUse;
    }
    public void setVadidDurationAfterFirstUse(String vadidDurationAfterFirstUse) {
        this.vadidDurationAfterFirstUse = vadidDurationAfterFirstUse;
    }
    public String getExpiryDate() {
        return expiryDate;
    }
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
    public String getIsCardUser() {
        return isCardUser;
    }
    public void setIsCardUser(String isCardUser) {
        this.isCardUser = isCardUser;
    }
    public String getCardTypeName() {
        return cardTypeName;
    }
    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }
    
    public String getUserNode() {
        return userNode;
    }
    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }
    public String getLastModTime() {
        return lastModTime;
    }
    public void setLastModTime(String lastModTime) {
        this.lastModTime = lastModTime;
    }
    public String getPlanName() {
        return planName;
    }
    public void setPlanName(String planName) {
        this.planName = planName;
    }
    public String getXvcControl() {
        return xvcControl;
    }
    public void setXvcControl(String xvcControl) {
        this.xvcControl = xvcControl;
    }

    
    /**
     * getID and toContVals both return null, so this VO provides neither an identifier nor
     * ContentValues.
     */
    @Override
    public String getID() {
        return null;
    }
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
