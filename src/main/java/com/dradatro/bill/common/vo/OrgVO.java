package com.dradatro.bill.common.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One org, post or person of an org tree reply. The bill.commom parsers and OrgDAO use the public
 * fields, the bill.common ones the accessors; rows are cached in MOP_CL_IDA_ORG. One class for both
 * bill packages.
 */
public class OrgVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String recordId;
    public String userId;
    public String orgId;
    public String orgName;
    public String orgType;
    public String parentId;
    public String parentOrgName;
    public String treeCode;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
        return parentId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentId = parentOrgId;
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

    @Override
    public String getID() {
        return recordId;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues values = new ContentValues();
        values.put("recordId", recordId);
        values.put("userId", userId);
        values.put("orgId", orgId);
        values.put("orgName", orgName);
        values.put("orgType", orgType);
        values.put("parentId", parentId);
        values.put("treeCode", treeCode);
        return values;
    }
}
