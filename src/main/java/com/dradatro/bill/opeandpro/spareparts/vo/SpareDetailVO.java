/*
 * Holds the detail of one spare-parts bill: assignee, creator, local and provincial approval,
 * title, required finish time, description and two yes/no flags. All of it is kept as Strings with
 * plain getters and setters that do no parsing or checks. SparePartsBI puts an instance into a
 * Bundle with putSerializable under "spareDetailVO" when opening the submit-audit, dispatch and
 * audit screens, so it crosses screens in serialized form. Both BaseVO overrides return null, so
 * the object has no ID and gives no ContentValues.
 */
package com.dradatro.bill.opeandpro.spareparts.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 备品备件工单详细信息 
 */
public class SpareDetailVO extends BaseVO {
    /**
     * Fixed version for Java serialization, which the Bundle transfer relies on; changing it makes
     * older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String attemper; //受理人Code
    private String attemperName; //受理人name
    /**
     * Kept as a String, so compare with the strings "0" and "1", not integers; it is null when
     * unset.
     */
    private String attemperType; //受理人类型 0：部门   1：个人：
    private String creator; //创建人Code
    private String creatorname; //创建人
    private String createdepname; //创建部门
    /**
     * Times here and in the other time fields are stored as given, with no format check or
     * parsing.
     */
    private String createtime; //创建时间
    private String nativecheckoper; //专业（本地）审批人
    private String nativecheckopername; // 专业审批人姓名
    private String nativechecktime; // 专业审批时间
    /**
     * Result and message are free strings; this class imposes no set of allowed values.
     */
    private String nativecheckresult; // 专业审批结果 
    private String nativecheckmsg; // 专业审批意见
    /**
     * Province approval has no operator code field, unlike local approval, which keeps both code
     * and name.
     */
    private String provincecheckopername; // 省专业审批人姓名
    private String provincechecktime; // 省专业审批时间
    private String provincecheckresult; // 省专业审批结果
    private String provincecheckmsg; // 省专业审批意见
    private String title; //工单标题
    private String  reqfinishtime; //要求完成时间
    private String remark; // 工单描述
    /**
     * Set and returned unchanged; no format is enforced here.
     */
    private String mainSn;
    /**
     * Same "0"/"1" String convention as the field below; a null value matches neither.
     */
    private String isstrideunitflag; // 是否跨单位发起  0：否  1：是
    private String isreturnflag; // 是否把携带器返还的工单  0：否   1：是

    public String getCreator() {
        return creator;
    }
    
    public String getAttemper() {
        return attemper;
    }

    public void setAttemper(String attemper) {
        this.attemper = attemper;
    }

    public String getAttemperName() {
        return attemperName;
    }

    public void setAttemperName(String attemperName) {
        this.attemperName = attemperName;
    }

    public String getAttemperType() {
        return attemperType;
    }

    public void setAttemperType(String attemperType) {
        this.attemperType = attemperType;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getNativecheckoper() {
        return nativecheckoper;
    }

    public void setNativecheckoper(String nativecheckoper) {
        this.nativecheckoper = nativecheckoper;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatorname() {
        return creatorname;
    }

    public void setCreatorname(String creatorname) {
        this.creatorname = creatorname;
    }

    public String getCreatedepname() {
        return createdepname;
    }

    public void setCreatedepname(String createdepname) {
        this.createdepname = createdepname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIsstrideunitflag() {
        return isstrideunitflag;
    }

    public void setIsstrideunitflag(String isstrideunitflag) {
        this.isstrideunitflag = isstrideunitflag;
    }

    public String getIsreturnflag() {
        return isreturnflag;
    }

    public void setIsreturnflag(String isreturnflag) {
        this.isreturnflag = isreturnflag;
    }

    public String getNativecheckopername() {
        return nativecheckopername;
    }

    public void setNativecheckopername(String nativecheckopername) {
        this.nativecheckopername = nativecheckopername;
    }

    public String getNativechecktime() {
        return nativechecktime;
    }

    public void setNativechecktime(String nativechecktime) {
        this.nativechecktime = nativechecktime;
    }

    public String getNativecheckresult() {
        return nativecheckresult;
    }

    public void setNativecheckresult(String nativecheckresult) {
        this.nativecheckresult = nativecheckresult;
    }

    public String getNativecheckmsg() {
        return nativecheckmsg;
    }

    public void setNativecheckmsg(String nativecheckmsg) {
        this.nativecheckmsg = nativecheckmsg;
    }

    public String getProvincecheckopername() {
        return provincecheckopername;
    }

    public void setProvincecheckopername(String provincecheckopername) {
        this.provincecheckopername = provincecheckopername;
    }

    public String getProvincechecktime() {
        return provincechecktime;
    }

    public void setProvincechecktime(String provincechecktime) {
        this.provincechecktime = provincechecktime;
    }

    public String getProvincecheckresult() {
        return provincecheckresult;
    }

    public void setProvincecheckresult(String provincecheckresult) {
        this.provincecheckresult = provincecheckresult;
    }

    public String getProvincecheckmsg() {
        return provincecheckmsg;
    }

    public void setProvincecheckmsg(String provincecheckmsg) {
        this.provincecheckmsg = provincecheckmsg;
    }

    public String getReqfinishtime() {
        return reqfinishtime;
    }

    public void setReqfinishtime(String reqfinishtime) {
        this.reqfinishtime = reqfinishtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null for every instance, so code keyed on getID cannot tell two details apart.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null; no ContentValues are built from these fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
