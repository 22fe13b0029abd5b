package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 管理工单详情实体
 */
public class ManageBillDetailInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String createTime;
    private String title;
    private String beginTime;
    private String billId;
    private String billSn;
    private String bussDesc;
    private String custAddr;
    private String custLinkMan;
    private String custManager;
    private String custReqmdesc;
    private String customerName;
    private String endTime;
    private String happenTime;
    private String importDesc;
    private String importName;
    private String importReq;
    private String linkMan;
    private String mainBody;
    private String projectName;
    private String situation;
    private String verifyoperName;
    private String workReq;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getBussDesc() {
        return bussDesc;
    }

    public void setBussDesc(String bussDesc) {
        this.bussDesc = bussDesc;
    }

    public String getCustAddr() {
        return custAddr;
    }

    public void setCustAddr(String custAddr) {
        this.custAddr = custAddr;
    }

    public String getCustLinkMan() {
        return custLinkMan;
    }

    public void setCustLinkMan(String custLinkMan) {
        this.custLinkMan = custLinkMan;
    }

    public String getCustManager() {
        return custManager;
    }

    public void setCustManager(String custManager) {
        this.custManager = custManager;
    }

    public String getCustReqmdesc() {
        return custReqmdesc;
    }

    public void setCustReqmdesc(String custReqmdesc) {
        this.custReqmdesc = custReqmdesc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getImportDesc() {
        return importDesc;
    }

    public void setImportDesc(String importDesc) {
        this.importDesc = importDesc;
    }

    public String getImportName() {
        return importName;
    }

    public void setImportName(String importName) {
        this.importName = importName;
    }

    public String getImportReq() {
        return importReq;
    }

    public void setImportReq(String importReq) {
        this.importReq = importReq;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMainBody() {
        return mainBody;
    }

    public void setMainBody(String mainBody) {
        this.mainBody = mainBody;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getVerifyoperName() {
        return verifyoperName;
    }

    public void setVerifyoperName(String verifyoperName) {
        this.verifyoperName = verifyoperName;
    }

    public String getWorkReq() {
        return workReq;
    }

    public void setWorkReq(String workReq) {
        this.workReq = workReq;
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
