package com.dradatro.bill.resadd.vo;

import java.io.Serializable;

/**
 * A dispatch target (org/person) offered when a resource-supplement bill is re-dispatched.
 */
public class DispInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String objectId;
    private String objectName;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
