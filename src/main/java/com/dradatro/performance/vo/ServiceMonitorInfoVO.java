/*
 * Holds one row of the service monitor reply as strings, with one field per element that
 * ServiceMonitorParser reads inside a REPORTITEM. Each element is named as its field upper-cased.
 * The parser adds the empty instance to its list and then fills it through the setters, so an
 * element absent from the reply leaves its field null.
 */
package com.dradatro.performance.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ServiceMonitorInfoVO extends BaseVO {
    /**
     * Fixed value that Java serialization checks when reading an instance back.
     */
    private static final long serialVersionUID = 1L;
    //**************WebService所返回的属性*******************
    private String bureauName;//局名
    private String treeCode;//对象标识
    /**
     * The counts below stay text, so callers needing numbers must parse them and handle null or
     * empty values.
     */
    private String zyTotalNum;//总量
    private String zydzNum;//待转
    private String zyczNum;//超长
    private String zy1020Num;//10-20超时
    private String zy20Num;//20以上超时
    private String gzTotalNum;//总量
    private String gzHastNum;//6小时超时
    private String gz2Num;//2小时超时
    //**************以上为WebService所返回的属性*****************

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getZyTotalNum() {
        return zyTotalNum;
    }

    public void setZyTotalNum(String zyTotalNum) {
        this.zyTotalNum = zyTotalNum;
    }

    public String getZydzNum() {
        return zydzNum;
    }

    public void setZydzNum(String zydzNum) {
        this.zydzNum = zydzNum;
    }

    public String getZyczNum() {
        return zyczNum;
    }

    public void setZyczNum(String zyczNum) {
        this.zyczNum = zyczNum;
    }

    public String getZy1020Num() {
        return zy1020Num;
    }

    public void setZy1020Num(String zy1020Num) {
        this.zy1020Num = zy1020Num;
    }

    public String getZy20Num() {
        return zy20Num;
    }

    public void setZy20Num(String zy20Num) {
        this.zy20Num = zy20Num;
    }

    public String getGzTotalNum() {
        return gzTotalNum;
    }

    public void setGzTotalNum(String gzTotalNum) {
        this.gzTotalNum = gzTotalNum;
    }

    public String getGzHastNum() {
        return gzHastNum;
    }

    public void setGzHastNum(String gzHastNum) {
        this.gzHastNum = gzHastNum;
    }

    public String getGz2Num() {
        return gz2Num;
    }

    public void setGz2Num(String gz2Num) {
        this.gz2Num = gz2Num;
    }

    /**
     * Returns null for every instance, so no identifier comes from this type.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so no ContentValues are built for this row.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
