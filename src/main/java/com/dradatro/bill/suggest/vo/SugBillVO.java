/*
 * Carries the summary fields of one appeal work order as String values behind getter and setter
 * pairs, with no validation or conversion. It shares mainSn, processFlag, specialty, specialtyName
 * and billlimit with SugBillDetailVO. Some names differ from that class only in case, such as
 * clogcode versus clogCode and firstreceptTime versus firstReceptTime, so code copying between the
 * two must use each class's own accessor names.
 */
package com.dradatro.bill.suggest.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 申诉工单
 */

public class SugBillVO extends BaseVO
{

    private static final long serialVersionUID = 1L;

    /**
     * Each field stays null until its setter runs, and no check ties subprocflag to processFlag,
     * so the two are set independently.
     */
    private String mainSn;
    private String processFlag;
    private String subprocflag;
    private String clogcode;
    private String specialty;
    private String specialtyName;
    private String firstreceptTime;
    private String dispatchsn;
    private String billlimit;
    private String reqrepairtime;
    /**
     * nativeNetId's accessors come first in the class but behave like the rest, storing and
     * returning the reference unchanged.
     */
    private String nativeNetId;

    public String getNativeNetId()
    {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId)
    {
        this.nativeNetId = nativeNetId;
    }

    public String getMainSn()
    {
        return mainSn;
    }

    public void setMainSn(String mainSn)
    {
        this.mainSn = mainSn;
    }

    public String getProcessFlag()
    {
        return processFlag;
    }

    public void setProcessFlag(String processFlag)
    {
        this.processFlag = processFlag;
    }

    public String getSubprocflag()
    {
        return subprocflag;
    }

    public void setSubprocflag(String subprocflag)
    {
        this.subprocflag = subprocflag;
    }

    public String getClogcode()
    {
        return clogcode;
    }

    public void setClogcode(String clogcode)
    {
        this.clogcode = clogcode;
    }

    public String getSpecialty()
    {
        return specialty;
    }

    public void setSpecialty(String specialty)
    {
        this.specialty = specialty;
    }

    public String getSpecialtyName()
    {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName)
    {
        this.specialtyName = specialtyName;
    }

    public String getFirstreceptTime()
    {
        return firstreceptTime;
    }

    public void setFirstreceptTime(String firstreceptTime)
    {
        this.firstreceptTime = firstreceptTime;
    }

    public String getDispatchsn()
    {
        return dispatchsn;
    }

    public void setDispatchsn(String dispatchsn)
    {
        this.dispatchsn = dispatchsn;
    }

    public String getBilllimit()
    {
        return billlimit;
    }

    public void setBilllimit(String billlimit)
    {
        this.billlimit = billlimit;
    }

    public String getReqrepairtime()
    {
        return reqrepairtime;
    }

    public void setReqrepairtime(String reqrepairtime)
    {
        this.reqrepairtime = reqrepairtime;
    }

    /**
     * Returns null for every instance, as does toContVals below, so this object exposes no ID or
     * ContentValues of its own.
     */
    @Override
    public String getID()
    {
        return null;
    }

    @Override
    protected ContentValues toContVals()
    {
        return null;
    }
}
