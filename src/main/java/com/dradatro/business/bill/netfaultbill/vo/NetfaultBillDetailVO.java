/*
 * Groups four parts of one network fault bill's detail, the bill detail, user, line and task
 * objects, into a single holder with plain getters and setters. Each part starts as null and stays
 * so until set, so callers must check each getter's result before use; the holder neither builds
 * nor checks the parts.
 */
package com.dradatro.business.bill.netfaultbill.vo;

/**
 * 网络故障工单详情vo
 *
 */
public class NetfaultBillDetailVO {


    private BillDetailVO detailVO = null;

    private UserInfVO userInfVO = null;

    private LineInfVO lineVO = null;

    private SaTaskVO saTaskVO = null;

    public BillDetailVO getDetailVO() {
        return detailVO;
    }

    public void setDetailVO(BillDetailVO detailVO) {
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

    public SaTaskVO getSaTaskVO() {
        return saTaskVO;
    }

    public void setSaTaskVO(SaTaskVO saTaskVO) {
        this.saTaskVO = saTaskVO;
    }

}
