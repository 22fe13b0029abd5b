package com.dradatro.bill.common.extService;

import java.io.Serializable;

/**
 * One chargeable item of an extension service (ServiceChargeActivity).
 */
public class ExtChargeInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chargeItem;
    private String numType;
    private String price;
    private String selectCount;
    private String totalPrice;

    public String getChargeItem() {
        return chargeItem;
    }

    public void setChargeItem(String chargeItem) {
        this.chargeItem = chargeItem;
    }

    public String getNumType() {
        return numType;
    }

    public void setNumType(String numType) {
        this.numType = numType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(String selectCount) {
        this.selectCount = selectCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
