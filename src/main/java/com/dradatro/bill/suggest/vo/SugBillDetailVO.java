/*
 * Holds the detail fields of one appeal work order as plain text, read and written only through
 * the getter and setter pairs below. Every field is a String, including the times, the limit and
 * the flags, so no parsing, format check or default happens here. Any conversion is left to the
 * code that reads the values. The two BaseVO overrides at the end both return null, so an instance
 * supplies neither an ID string nor ContentValues of its own.
 */
package com.dradatro.bill.suggest.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 申诉详情
 */

public class SugBillDetailVO extends BaseVO
{

    /**
     * Fixed serialization version: if instances are serialized, Java compares this value on
     * reading, and changing it makes streams written with the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No field has an initializer, so each getter returns null until its setter is called, and
     * every setter stores the given reference as is, null or empty text included.
     */
    private String mainSn;
    private String processFlag;
    private String clogCode;
    private String specialty;
    private String specialtyName;
    private String complaintSrcName;
    private String complaintChannel;
    private String repairoper;
    private String title;
    private String complaintCause;
    private String complaintCauseDesc;
    private String srcprocsn;
    /**
     * Times such as this one and endTime are raw strings, so their format and order are not
     * checked here; comparing them as text only matches time order when every value uses the same
     * fixed-width layout.
     */
    private String firstReceptTime;
    private String billlimit;
    private String endTime;
    /**
     * isAnswer is a String rather than a boolean, so callers must agree on which text means yes,
     * and it reads as null when never set.
     */
    private String isAnswer;

    private String urgentFlag;
    private String svrLevel;
    private String custMood;
    private String urgeContent;
    private String addIdea;
    private String billNect;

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

    public String getClogCode()
    {
        return clogCode;
    }

    public void setClogCode(String clogCode)
    {
        this.clogCode = clogCode;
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

    public String getComplaintSrcName()
    {
        return complaintSrcName;
    }

    public void setComplaintSrcName(String complaintSrcName)
    {
        this.complaintSrcName = complaintSrcName;
    }

    public String getComplaintChannel()
    {
        return complaintChannel;
    }

    public void setComplaintChannel(String complaintChannel)
    {
        this.complaintChannel = complaintChannel;
    }

    public String getRepairoper()
    {
        return repairoper;
    }

    public void setRepairoper(String repairoper)
    {
        this.repairoper = repairoper;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getComplaintCause()
    {
        return complaintCause;
    }

    public void setComplaintCause(String complaintCause)
    {
        this.complaintCause = complaintCause;
    }

    public String getSrcprocsn()
    {
        return srcprocsn;
    }

    public void setSrcprocsn(String srcprocsn)
    {
        this.srcprocsn = srcprocsn;
    }

    public String getFirstReceptTime()
    {
        return firstReceptTime;
    }

    public void setFirstReceptTime(String firstReceptTime)
    {
        this.firstReceptTime = firstReceptTime;
    }

    public String getBilllimit()
    {
        return billlimit;
    }

    public void setBilllimit(String billlimit)
    {
        this.billlimit = billlimit;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getIsAnswer()
    {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer)
    {
        this.isAnswer = isAnswer;
    }

    public String getUrgentFlag()
    {
        return urgentFlag;
    }

    public void setUrgentFlag(String urgentFlag)
    {
        this.urgentFlag = urgentFlag;
    }

    public String getSvrLevel()
    {
        return svrLevel;
    }

    public void setSvrLevel(String svrLevel)
    {
        this.svrLevel = svrLevel;
    }

    public String getCustMood()
    {
        return custMood;
    }

    public void setCustMood(String custMood)
    {
        this.custMood = custMood;
    }

    public String getComplaintCauseDesc()
    {
        return complaintCauseDesc;
    }

    public void setComplaintCauseDesc(String complaintCauseDesc)
    {
        this.complaintCauseDesc = complaintCauseDesc;
    }

    public String getUrgeContent()
    {
        return urgeContent;
    }

    public void setUrgeContent(String urgeContent)
    {
        this.urgeContent = urgeContent;
    }

    public String getAddIdea()
    {
        return addIdea;
    }

    public void setAddIdea(String addIdea)
    {
        this.addIdea = addIdea;
    }

    public String getBillNect()
    {
        return billNect;
    }

    public void setBillNect(String billNect)
    {
        this.billNect = billNect;
    }

    /**
     * Returns null for every instance, so no key is built from mainSn or any other field, and code
     * calling getID through BaseVO gets null for this type.
     */
    @Override
    public String getID()
    {
        return null;
    }

    /**
     * Returns null instead of a ContentValues filled from the fields, so this object gives no
     * column values for an insert or update on its own.
     */
    @Override
    protected ContentValues toContVals()
    {
        return null;
    }
}
