package com.dradatro.business.complex.adsl.vo;

import java.io.Serializable;

/** Bean of ProductInfoVO (fields as its callers use them). */
public class ProductInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accNbr;
    private String address;
    private String exchCode;
    private String exchName;
    private String groupProduct;
    private String netAccount;
    private String offeringId;
    private String openSvr;
    private String orgProdFlag;
    private String payMethod;
    private String payMethodName;
    private String payType;
    private String payTypeName;
    private String priceInfos;
    private String prodId;
    private String prodKindId;
    private String prodSpecId;
    private String prodSpecName;
    private String productStatusCd;
    private String productStatusName;
    private String propertys;
    private String servCreateDate;

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExchCode() {
        return exchCode;
    }

    public void setExchCode(String exchCode) {
        this.exchCode = exchCode;
    }

    public String getExchName() {
        return exchName;
    }

    public void setExchName(String exchName) {
        this.exchName = exchName;
    }

    public String getGroupProduct() {
        return groupProduct;
    }

    public void setGroupProduct(String groupProduct) {
        this.groupProduct = groupProduct;
    }

    public String getNetAccount() {
        return netAccount;
    }

    public void setNetAccount(String netAccount) {
        this.netAccount = netAccount;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public String getOpenSvr() {
        return openSvr;
    }

    public void setOpenSvr(String openSvr) {
        this.openSvr = openSvr;
    }

    public String getOrgProdFlag() {
        return orgProdFlag;
    }

    public void setOrgProdFlag(String orgProdFlag) {
        this.orgProdFlag = orgProdFlag;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(String priceInfos) {
        this.priceInfos = priceInfos;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdKindId() {
        return prodKindId;
    }

    public void setProdKindId(String prodKindId) {
        this.prodKindId = prodKindId;
    }

    public String getProdSpecId() {
        return prodSpecId;
    }

    public void setProdSpecId(String prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getProductStatusCd() {
        return productStatusCd;
    }

    public void setProductStatusCd(String productStatusCd) {
        this.productStatusCd = productStatusCd;
    }

    public String getProductStatusName() {
        return productStatusName;
    }

    public void setProductStatusName(String productStatusName) {
        this.productStatusName = productStatusName;
    }

    public String getPropertys() {
        return propertys;
    }

    public void setPropertys(String propertys) {
        this.propertys = propertys;
    }

    public String getServCreateDate() {
        return servCreateDate;
    }

    public void setServCreateDate(String servCreateDate) {
        this.servCreateDate = servCreateDate;
    }
}
