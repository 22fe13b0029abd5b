package com.dradatro.bill.commom.vo;

import java.io.Serializable;

/**
 * One org/post/person row of an org tree reply (GetTreeInfoParser).
 */
public class OrgTreeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orgId;
    private String orgName;
    private String orgType;
    private String parentOrgId;
    private String parentOrgName;
    private String parentOrgType;
    private String treeCode;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }

    public String getParentOrgType() {
        return parentOrgType;
    }

    public void setParentOrgType(String parentOrgType) {
        this.parentOrgType = parentOrgType;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }
}
