/*
 * Holds one charge line as four Strings with plain accessors; the BaseVO overrides return null,
 * giving no id and no ContentValues.
 */
package com.dradatro.bill.openbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ChargeItemVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String  chargeItem; //资费名称

    private String  chargeRule; //计费规则

    /**
     * Quantity and subtotal are both text, and subTotal is never computed from chargeNum and
     * chargeRule here; each holds whatever its setter was last given.
     */
    private String  chargeNum; //计费数量

    private String  subTotal; //小计

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getChargeItem() {
        return this.chargeItem;
    }

    public void setChargeItem(String chargeItem) {
        this.chargeItem = chargeItem;
    }

    public String getChargeRule() {
        return this.chargeRule;
    }

    public void setChargeRule(String chargeRule) {
        this.chargeRule = chargeRule;
    }

    public String getChargeNum() {
        return this.chargeNum;
    }

    public void setChargeNum(String chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getSubTotal() {
        return this.subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

}
