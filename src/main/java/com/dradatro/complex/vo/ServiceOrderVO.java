package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

/**
 * One service order of a CRM order (GetServiceOpenParser, OM_SERVICE_ORDER element) with its taches.
 */
public class ServiceOrderVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String crmSoId; // 服务订单号
    private String result; // 处理结果
    private String desc; // 描述
    private String state; // 状态
    private String stateDate; // 状态时间
    private String errorDesc; // 错误描述
    private List<TacheVO> tacheVOList;

    public String getCrmSoId() {
        return crmSoId;
    }

    public void setCrmSoId(String crmSoId) {
        this.crmSoId = crmSoId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public List<TacheVO> getTacheVOList() {
        return tacheVOList;
    }

    public void setTacheVOList(List<TacheVO> tacheVOList) {
        this.tacheVOList = tacheVOList;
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
