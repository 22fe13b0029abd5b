/*
 * Groups the detail data for one service request, holding the fault bill record, the customer and
 * the line by reference. Fields start null and change only through their setters.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 服务请求单详情VO
 */
public class CusfaultBillDetailVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    /** 故障单详情页信息 */
    private CusfaultBillVO detailVO = null;

    /** 客户信息 **/
    private UserInfVO userInfVO = null;

    /** 线路信息 **/
    private LineInfVO lineVO = null;


    /**
     * Returns the stored reference, not a copy, so edits made through it affect this object.
     */
    public CusfaultBillVO getDetailVO() {
        return detailVO;
    }

    public void setDetailVO(CusfaultBillVO detailVO) {
        this.detailVO = detailVO;
    }

    public UserInfVO getUserInfVO() {
        return userInfVO;
    }

    public void setUserInfVO(UserInfVO userInfVO) {
        this.userInfVO = userInfVO;
    }

    public LineInfVO getLineVO() {
        return lineVO;
    }

    public void setLineVO(LineInfVO lineVO) {
        this.lineVO = lineVO;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
