/*
 * String holder with a getter and setter for each field and no logic of its own. getID and
 * toContVals both return null, so it supplies neither a key nor column values to BaseVO.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/** 标签信息
 *
 *
 * */
public class GisLabelInfoVO extends BaseVO {
    private  static  final  long serialVersionUID =1L;

    /**
     * status and description are stored as given; nothing in the class sets or checks them.
     */
    private  String   status;

    /**
     * ID0 is an ordinary field with its own accessors; the getID override does not read it.
     */
    private  String   ID0;
    private  String   azdz;
    private  String   grbm;
    private  String   snno;
    private  String   glCode;
    private  String   adInfo;
    private  String   bdInfo;

    private  String   yzbq;
    private  String   description;

    public String getSnno() {
        return snno;
    }

    public void setSnno(String snno) {
        this.snno = snno;
    }

    public String getGlCode() {
        return glCode;
    }

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }

    public String getAzdz() {
        return azdz;
    }

    public void setAzdz(String azdz) {
        this.azdz = azdz;
    }

    public String getGrbm() {
        return grbm;
    }

    public void setGrbm(String grbm) {
        this.grbm = grbm;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getBdInfo() {
        return bdInfo;
    }

    public void setBdInfo(String bdInfo) {
        this.bdInfo = bdInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYzbq() {
        return yzbq;
    }

    public void setYzbq(String yzbq) {
        this.yzbq = yzbq;
    }


    public  String  getID0() {
        return ID0;
    }

    public void setID0 ( String iD0) {
        ID0 = iD0;
    }


    /**
     * Returns null even when ID0 is set; read the value through getID0.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
