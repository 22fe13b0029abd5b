package com.dradatro.ne.vo;

/**
 * Check result of one product of a one-key move (OneBillCheckParse, PRODUCT element): the product
 * of ProductInfVO plus the code that tells whether an order is still in progress.
 */
public class ProductInfBillVO extends ProductInfVO {

    private static final long serialVersionUID = 1L;
    private String returnCode; // 校验结果代码

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
