package com.dradatro.business.complex.itms.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Bean of DeviceConfigVO (fields as its callers use them). */
public class DeviceConfigVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Map<String, String>> accessTypes;
    private String bindport;
    private String vlanid;

    public List<Map<String, String>> getAccessTypes() {
        return accessTypes;
    }

    public void setAccessTypes(List<Map<String, String>> accessTypes) {
        this.accessTypes = accessTypes;
    }

    public String getBindport() {
        return bindport;
    }

    public void setBindport(String bindport) {
        this.bindport = bindport;
    }

    public String getVlanid() {
        return vlanid;
    }

    public void setVlanid(String vlanid) {
        this.vlanid = vlanid;
    }
}
