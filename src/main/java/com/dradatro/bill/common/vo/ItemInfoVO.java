package com.dradatro.bill.common.vo;

import java.io.Serializable;

/**
 * One entry of a server dictionary (getItemInfo): code, shown value, description and internal
 * code. One class for both bill packages (bill.common and bill.commom).
 */
public class ItemInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String itemCode;
    private String itemValue;
    private String itemDesc;
    private String internalCode;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getInternalCode() {
        return internalCode;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }
}
