/*
 * Holds one LineInfo block of the details reply as ten strings. There are two parallel sets of
 * contact, phone, customer name and office address fields, prefixed a and z, plus bandwidth and
 * circuit name. GetDetailsInfoParser.getlineInfo fills the object from child tags, and fields
 * whose tags are missing stay null. Both BaseVO overrides return null.
 */
package com.dradatro.bill.bigfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class LineInfoVO extends BaseVO {

    /**
     * 装机信息 : 联系人
     */
    private static final long serialVersionUID = 1L;

    private String aContactor;
    private String aContactorPhone;
    private String aCustName;
    private String aOfficeAddr;
    private String zContactor;
    private String zContactorPhone;
    private String zCustName;
    private String zOfficeAddr;
    /**
     * Bandwidth is stored as the reply's text with no unit added, unlike the bill's time limit.
     */
    private String bandWidth;
    private String circuitName;

    /**
     * The accessor names keep the lower-case a or z prefix, as in getaContactor and setzCustName,
     * and the parser calls them by exactly these names.
     */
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
     * Always returns null, so no identifier comes from this object.
     */
    @Override
    public String getID() {
	return null;
    }

    /**
     * Returns null, so no ContentValues are produced from these fields.
     */
    @Override
    protected ContentValues toContVals() {
	return null;
    }

}
