package com.mapgis.phone.cfg;

import java.io.Serializable;

/**
 * Stand-in for the start parameters of the external GIS app (com.mapgis.phone*): the app reads
 * this object from the "cfg" extra. Only the members the project sets are here.
 */
public class Cfg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String area;
    private String from;
    private String mainActivity;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }
}
