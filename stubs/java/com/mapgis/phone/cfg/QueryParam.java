package com.mapgis.phone.cfg;

import java.io.Serializable;

/**
 * Stand-in for the query parameters of the external GIS app (com.mapgis.phone*): the route code
 * the line query opens. Only the members the project uses are here.
 */
public class QueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String drbm;

    public String getDrbm() {
        return drbm;
    }

    public void setDrbm(String drbm) {
        this.drbm = drbm;
    }
}
