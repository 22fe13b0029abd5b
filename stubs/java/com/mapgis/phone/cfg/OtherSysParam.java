package com.mapgis.phone.cfg;

import java.io.Serializable;

/**
 * Stand-in for the change parameters of the external GIS app (com.mapgis.phone*): the app reads
 * this object from the "otherSysParam" extra. Only the members the project sets are here.
 */
public class OtherSysParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String changeFlag;
    private String changeCode;

    public String getChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }
}
