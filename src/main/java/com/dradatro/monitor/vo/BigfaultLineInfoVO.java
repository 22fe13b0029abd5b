/*
 * Describes the circuit affected by a major fault: the contact, phone, customer name and
 * installation address for each of its two ends, A and Z, plus the bandwidth and circuit name. The
 * A and Z groups mirror each other field for field and are set independently, and nothing swaps
 * them or checks one against the other. All accessors pass String values through unchanged, null
 * included, and getID and toContVals both return null.
 */
package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BigfaultLineInfoVO extends BaseVO {

    private static final long   serialVersionUID = 1L;
    /**
     * These are the A-end fields, and the four of them line up one to one with the Z-end group
     * below.
     */
    private String aContactor ;  //A端联系人
    private String aContactorPhone ;  //A端联系电话
    private String aCustName ;  //A端客户名称
    private String aOfficeAddr ;  //A端装机地址
    
    private String zContactor ;  //Z端联系人
    private String zContactorPhone ;  //Z端联系电话
    private String zCustName ;  //Z端客户名称
    private String zOfficeAddr ;  //Z端装机地址
    
    /**
     * Bandwidth is text, so any unit in it stays as supplied and is not parsed.
     */
    private String bandWidth ;  //带宽
    private String circuitName ;  //电路名称
    
    
    public String getaContactor() {
        return aContactor;
    }

    public void setaContactor(String aContactor) {
        this.aContactor = aContactor;
    }
    
    public String getaContactorPhone() {
        return aContactorPhone;
    }

    public void setaContactorPhone(String aContactorPhone) {
        this.aContactorPhone = aContactorPhone;
    }
    
    public String getaCustName() {
        return aCustName;
    }

    public void setaCustName(String aCustName) {
        this.aCustName = aCustName;
    }
    
    public String getaOfficeAddr() {
        return aOfficeAddr;
    }

    public void setaOfficeAddr(String aOfficeAddr) {
        this.aOfficeAddr = aOfficeAddr;
    }
    
    public String getzContactor() {
        return zContactor;
    }

    public void setzContactor(String zContactor) {
        this.zContactor = zContactor;
    }
    
    public String getzContactorPhone() {
        return zContactorPhone;
    }

    public void setzContactorPhone(String zContactorPhone) {
        this.zContactorPhone = zContactorPhone;
    }
    
    public String getzCustName() {
        return zCustName;
    }

    public void setzCustName(String zCustName) {
        this.zCustName = zCustName;
    }
    
    public String getzOfficeAddr() {
        return zOfficeAddr;
    }

    public void setzOfficeAddr(String zOfficeAddr) {
        this.zOfficeAddr = zOfficeAddr;
    }
    
    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }
    
    public String getCircuitName() {
        return circuitName;
    }

    public void setCircuitName(String circuitName) {
        this.circuitName = circuitName;
    }

    /**
     * No identifier is formed from circuitName or from either end; the method returns null.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null, so these fields are not turned into ContentValues.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
