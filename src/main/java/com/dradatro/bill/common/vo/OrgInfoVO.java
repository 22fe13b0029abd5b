package com.dradatro.bill.common.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One org of the cached org tree (MOP_CL_IDA_ORGINFO), grouped by the user it was loaded for.
 */
public class OrgInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String recordId;
    private String orgId;
    private String orgName;
    private String orgType;
    private String parentOrgId;
    private String parentOrgName;
    private String treeCode;
    private String userId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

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

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getID() {
        return recordId;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues values = new ContentValues();
        values.put("recordId", recordId);
        values.put("orgId", orgId);
        values.put("orgName", orgName);
        values.put("orgType", orgType);
        values.put("parentOrgId", parentOrgId);
        values.put("parentOrgName", parentOrgName);
        values.put("userId", userId);
        return values;
    }
}
