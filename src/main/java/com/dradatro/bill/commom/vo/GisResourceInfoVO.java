/*
 * Groups two code fields, a success flag with an error message, and a list of GisResourceLyInfoVO
 * entries. All are plain properties with no checks.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

public class GisResourceInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;

    private String gldbm;
    private String gldzt;

    private String sucessFlag;
    private String errorMsg;
    /**
     * The setter keeps the given list reference and the getter returns that same list, so a change
     * made through either one shows in both.
     */
    private List<GisResourceLyInfoVO> lyInfoList;

    public String getSucessFlag() {
        return sucessFlag;
    }

    public void setSucessFlag(String sucessFlag) {
        this.sucessFlag = sucessFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getGldbm() {
        return gldbm;
    }

    public void setGldbm(String gldbm) {
        this.gldbm = gldbm;
    }

    public String getGldzt() {
        return gldzt;
    }

    public void setGldzt(String gldzt) {
        this.gldzt = gldzt;
    }

    public List<GisResourceLyInfoVO> getLyInfoList() {
        return lyInfoList;
    }

    public void setLyInfoList(List<GisResourceLyInfoVO> lyInfoList) {
        this.lyInfoList = lyInfoList;
    }

    /**
     * Returns null, as toContVals does, so these objects give no key or column values.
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
