package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 用户基本信息VO
 */
public class LineInforVO extends BaseVO {

    /**
     * 地址
     */
    private String address;

    /**
     * 局向名称
     */
    private String bureauname;

    /**
     * 联系电话
     */
    private String contactphone;

    /**
     * 安装日期
     */
    private String installdate;

    /**
     * 备注
     */
    private String remark;

    /**
     * 专业名称
     */
    private String specialtyname;

    /**
     * 业务子类
     */
    private String subclass;

    /**
     * 业务名称
     */
    private String subname;

    /**
     * 业务类型
     */
    private String subtype;

    /**
     * Kept apart from the other fields. It is read and written only through its own accessors.
     */
    private String lineinfo;

    /**
     * get subname
     * 
     * @return String
     */
    public String getSubname() {
        return subname;
    }

    /**
     * set subname
     * 
     * @param subname
     *            String
     */
    public void setSubname(String subname) {
        // Stored exactly as given, with no trimming and no null check. All setters in this class
        // behave the same way.
        this.subname = subname;
    }

    /**
     * get address
     * 
     * @return String
     */
    public String getAddress() {
        return address;
    }

    /**
     * set address
     * 
     * @param address
     *            String
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * get subtype
     * 
     * @return String
     */
    public String getSubtype() {
        return subtype;
    }

    /**
     * set subtype
     * 
     * @param subtype
     *            String
     */
    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * get subclass
     * 
     * @return String
     */
    public String getSubclass() {
        return subclass;
    }

    /**
     * set subclass
     * 
     * @param subclass
     *            String
     */
    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    /**
     * get contactphone
     * 
     * @return String
     */
    public String getContactphone() {
        return contactphone;
    }

    /**
     * set contactphone
     * 
     * @param contactphone
     *            String
     */
    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    /**
     * get installdate
     * 
     * @return String
     */
    public String getInstalldate() {
        return installdate;
    }

    /**
     * set installdate
     * 
     * @param installdate
     *            String
     */
    public void setInstalldate(String installdate) {
        // Held as a string, not a parsed date. Its format is whatever the caller supplies.
        this.installdate = installdate;
    }

    /**
     * get bureauname
     * 
     * @return String
     */
    public String getBureauname() {
        return bureauname;
    }

    /**
     * 
     * set bureauname
     * 
     * @param bureauname
     *            String
     */
    public void setBureauname(String bureauname) {
        this.bureauname = bureauname;
    }

    /**
     * get remark
     * 
     * @return String
     */
    public String getRemark() {
        return remark;
    }

    /**
     * set remark
     * 
     * @param remark
     *            String
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * get specialtyname
     * 
     * @return String
     */
    public String getSpecialtyname() {
        return specialtyname;
    }

    /**
     * set specialtyname
     * 
     * @param specialtyname
     *            String
     */
    public void setSpecialtyname(String specialtyname) {
        this.specialtyname = specialtyname;
    }

    public String getLineinfo() {
        return lineinfo;
    }

    public void setLineinfo(String lineinfo) {
        this.lineinfo = lineinfo;
    }

    /**
     * Returns null: this VO has no identifier, so anything keyed on getID cannot tell two
     * instances apart.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so this VO provides no ContentValues to build a database insert or update
     * from.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
