/*
 * Holds one row of availability data for a supplement: its number and type, a code and name for a
 * second classification, and the fiber total, occupied count and occupancy rate with the date they
 * apply to. Every value is a String stored as given, with no parsing or checks, and toContVals and
 * getID both return null.
 */
package com.dradatro.bill.resadd.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * Description：业务可用性范围
 */
public class ResAddAvailabilityVO extends BaseVO{
    private static final long serialVersionUID = 1L;
    
    private String zbbh;//增补编号
    private String zbType;//增补类型：1零星 2抢修 3主干
    private String lxType;//利薪类型：抢修利薪； 零星利薪；
    private String lxbm;//利薪编码
    private String lxmc;//利薪名称
    private String xdCount;//本机构现道纤芯总数
    private String xdOccupyCount;//本机构现道纤芯占用数
    /**
     * Kept as text alongside the two counts; nothing here derives it from them, so the three
     * values can disagree.
     */
    private String xdOccupyRate;//本机构现道纤芯占用率
    private String date;//展示的数据的时间
    
    public String getZbbh() {
        return zbbh;
    }
    public void setZbbh(String zbbh) {
        this.zbbh = zbbh;
    }
    public String getZbType() {
        return zbType;
    }
    public void setZbType(String zbType) {
        this.zbType = zbType;
    }
    public String getLxType() {
        return lxType;
    }
    public void setLxType(String lxType) {
        this.lxType = lxType;
    }
    public String getLxbm() {
        return lxbm;
    }
    public void setLxbm(String lxbm) {
        this.lxbm = lxbm;
    }
    public String getLxmc() {
        return lxmc;
    }
    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }
    public String getXdCount() {
        return xdCount;
    }
    public void setXdCount(String xdCount) {
        this.xdCount = xdCount;
    }
    public String getXdOccupyCount() {
        return xdOccupyCount;
    }
    public void setXdOccupyCount(String xdOccupyCount) {
        this.xdOccupyCount = xdOccupyCount;
    }
    public String getXdOccupyRate() {
        return xdOccupyRate;
    }
    public void setXdOccupyRate(String xdOccupyRate) {
        this.xdOccupyRate = xdOccupyRate;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    @Override
    protected ContentValues toContVals() {
        // Returns null, so this object supplies no ContentValues through the BaseVO hook.
        return null;
    }
    @Override
    public String getID() {
        // No identifier is provided for this object.
        return null;
    }
    
}
