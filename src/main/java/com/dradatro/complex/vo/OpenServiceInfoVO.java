/*
 * Groups one CRM order code, revision and operation with the list of ServiceOrderVO entries under
 * it, all behind plain accessors; getID and toContVals return null.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

public class OpenServiceInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String crmOrderCode;
    private String revision;
    private String orderOperate;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * edits made through either side show up in both; the list stays null until set.
     */
    private List<ServiceOrderVO> serviceOrderVOList;

    public List<ServiceOrderVO> getServiceOrderVOList() {
        return serviceOrderVOList;
    }
    public void setServiceOrderVOList(List<ServiceOrderVO> serviceOrderVOList) {
        this.serviceOrderVOList = serviceOrderVOList;
    }
    public String getCrmOrderCode() {
        return crmOrderCode;
    }
    public void setCrmOrderCode(String crmOrderCode) {
        this.crmOrderCode = crmOrderCode;
    }
    public String getRevision() {
        return revision;
    }
    public void setRevision(String revision) {
        this.revision = revision;
    }
    public String getOrderOperate() {
        return orderOperate;
    }
    public void setOrderOperate(String orderOperate) {
        this.orderOperate = orderOperate;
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
