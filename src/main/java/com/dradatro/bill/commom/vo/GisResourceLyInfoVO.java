/*
 * Holds string fields in matching ad and bd groups (bm, type, Id, dz), plus id0, yzbq and abflag,
 * each with a plain getter and setter. getID and toContVals return null, so the object supplies no
 * key or column values.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class GisResourceLyInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;

    /**
     * id0 has its own accessors; the getID override does not return it.
     */
    private String id0;
    private String adbm;
    private String adtype;
    private String bdbm;
    private String bdtype;

    private String  adId;
    private String  bdId;
    private String  addz;
    private String  bddz;

    private  String yzbq;
    private  String abflag;

    public String getId0() {
        return id0;
    }

    public void setId0(String id0) {
        this.id0 = id0;
    }

    public String getAdbm() {
        return adbm;
    }

    public void setAdbm(String adbm) {
        this.adbm = adbm;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * getBdbm sits apart from setBdbm further down, but both use the same field.
     */
    public String getBdbm() {
        return bdbm;
    }

    public String getAddz() {
        return addz;
    }

    public void setAddz(String addz) {
        this.addz = addz;
    }

    public String getBddz() {
        return bddz;
    }

    public void setBddz(String bddz) {
        this.bddz = bddz;
    }

    public void setBdbm(String bdbm) {
        this.bdbm = bdbm;
    }

    public String getBdtype() {
        return bdtype;
    }

    public void setBdtype(String bdtype) {
        this.bdtype = bdtype;
    }

    public String getBdId() {
        return bdId;
    }

    public void setBdId(String bdId) {
        this.bdId = bdId;
    }

    public String getYzbq() {
        return yzbq;
    }

    public void setYzbq(String yzbq) {
        this.yzbq = yzbq;
    }

    public String getAbflag() {
        return abflag;
    }

    public void setAbflag(String abflag) {
        this.abflag = abflag;
    }

    /**
     * Returns null, so code that needs the id0 value must call getId0.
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
