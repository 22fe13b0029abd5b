package com.dradatro.bill.common.vo;

import java.io.Serializable;

/**
 * A person or org that a bill can be dispatched to (GetDispUserParser).
 */
public class DispUserVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orgId;
    private String orgName;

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
}
