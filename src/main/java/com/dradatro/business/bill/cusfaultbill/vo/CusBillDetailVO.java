/*
 * Bundles four separately built objects for one bill view: the bill, its task, the customer and
 * the line. Each field starts null and changes only through its setter, and nothing here checks
 * them.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

public class CusBillDetailVO {
    
    private CusBillVO cusBillVO;
    
    private CusTaskVO cusTaskVO;
    
    /** 客户信息 **/
    private UserInfVO userInfVO;

    /** 线路信息 **/
    private LineInfVO lineInfoVO;

    /**
     * Returns the stored reference itself, so changes made through it show in this object.
     */
    public CusBillVO getCusBillVO() {
        return cusBillVO;
    }

    public void setCusBillVO(CusBillVO cusBillVO) {
        this.cusBillVO = cusBillVO;
    }

    public CusTaskVO getCusTaskVO() {
        return cusTaskVO;
    }

    public void setCusTaskVO(CusTaskVO cusTaskVO) {
        this.cusTaskVO = cusTaskVO;
    }

    public LineInfVO getLineInfoVO() {
        return lineInfoVO;
    }

    public void setLineInfoVO(LineInfVO lineInfoVO) {
        this.lineInfoVO = lineInfoVO;
    }

    public UserInfVO getUserInfVO() {
        return userInfVO;
    }

    public void setUserInfVO(UserInfVO userInfVO) {
        this.userInfVO = userInfVO;
    }

}
