package com.dradatro.business.itv.vo;

import java.io.Serializable;

/** Bean of VersionVO (fields as its callers use them). */
public class VersionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version_name;
    private String version_url;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }
}
