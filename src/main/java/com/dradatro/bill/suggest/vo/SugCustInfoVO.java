/*
 * Stores the customer information attached to an appeal as fifteen String fields, each reachable
 * only through its getter and setter. Values go in and out unchanged: nothing is trimmed,
 * validated or defaulted, so an unset field reads as null. Like the two work order classes, it
 * overrides getID and toContVals from BaseVO to return null, so it supplies no key or
 * ContentValues itself.
 */
package com.dradatro.bill.suggest.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 申诉客户信息
 */

public class SugCustInfoVO extends BaseVO
{

    /**
     * Fixed serialization version, the same value used by the other value classes here.
     */
    private static final long serialVersionUID = 1L;

    private String clogType;
    private String subName;
    private String serviceBrand;
    private String subClass;
    private String hostCall;
    private String vipManager;

    private String custType;
    private String contactor;
    /**
     * contactPhone is plain text, so digits, spaces or prefixes are stored exactly as given and no
     * phone format is enforced.
     */
    private String contactPhone;
    private String custMark;
    private String nativeName;
    private String regionName;
    private String bureauName;
    /**
     * language holds whatever String it is given; it is not a Locale and is not checked against
     * any list of values.
     */
    private String language;
    private String address;

    public String getSubName()
    {
        return subName;
    }

    public void setSubName(String subName)
    {
        this.subName = subName;
    }

    public String getServiceBrand()
    {
        return serviceBrand;
    }

    public void setServiceBrand(String serviceBrand)
    {
        this.serviceBrand = serviceBrand;
    }

    public String getSubClass()
    {
        return subClass;
    }

    public void setSubClass(String subClass)
    {
        this.subClass = subClass;
    }

    public String getHostCall()
    {
        return hostCall;
    }

    public void setHostCall(String hostCall)
    {
        this.hostCall = hostCall;
    }

    public String getVipManager()
    {
        return vipManager;
    }

    public void setVipManager(String vipManager)
    {
        this.vipManager = vipManager;
    }

    public String getCustType()
    {
        return custType;
    }

    public void setCustType(String custType)
    {
        this.custType = custType;
    }

    public String getContactor()
    {
        return contactor;
    }

    public void setContactor(String contactor)
    {
        this.contactor = contactor;
    }

    public String getContactPhone()
    {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone)
    {
        this.contactPhone = contactPhone;
    }

    public String getCustMark()
    {
        return custMark;
    }

    public void setCustMark(String custMark)
    {
        this.custMark = custMark;
    }

    public String getNativeName()
    {
        return nativeName;
    }

    public void setNativeName(String nativeName)
    {
        this.nativeName = nativeName;
    }

    public String getRegionName()
    {
        return regionName;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public String getBureauName()
    {
        return bureauName;
    }

    public void setBureauName(String bureauName)
    {
        this.bureauName = bureauName;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getClogType()
    {
        return clogType;
    }

    public void setClogType(String clogType)
    {
        this.clogType = clogType;
    }

    /**
     * Returns null for every instance, so callers needing an identifier must build one from the
     * fields themselves.
     */
    @Override
    public String getID()
    {
        return null;
    }

    /**
     * Returns null rather than ContentValues built from the customer fields.
     */
    @Override
    protected ContentValues toContVals()
    {
        return null;
    }

}
