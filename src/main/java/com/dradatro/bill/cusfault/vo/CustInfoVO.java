/*
 * Carries nineteen customer attributes as plain strings, each set and read only through its own
 * getter and setter, with no checks, conversions or links between fields. Callers fill an instance
 * field by field and read the values back unchanged; nothing is derived. The two base-class hooks
 * are overridden to return null, so an instance supplies neither an identifier nor ContentValues.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CustInfoVO extends BaseVO
{
    /**
     * Pins the serialization version to 1; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Every field starts as null and stays null until its setter runs; setters store whatever they
     * receive, null or empty included.
     */
    private String ehome;
    
    private String accountType;
    
    private String ssubType;
    
    private String subStatus;
    
    private String subName;
    
    private String accNbr;
    
    private String phyTelephone;
    
    private String address;
    
    private String contactor;
    
    /**
     * Stored as a String, so leading zeros, spaces and separators are kept exactly as set.
     */
    private String contactPhone;
    
    private String custLevel;
    
    private String instansAddr;
    
    /**
     * Kept as raw text: no date parsing or format check happens here, so any string is accepted.
     */
    private String installDate;
    
    private String idcardname;
    
    private String idcard;
    
    /**
     * Spelled paypact here, while LineInfoVO names its field payPact, so the accessors differ in
     * case: getPaypact here, getPayPact there.
     */
    private String paypact;
    
    private String serverBrand;
    
    private String ftthoCoverWay;
    
    private String payMode;

    
    public String getFtthoCoverWay()
    {
        return ftthoCoverWay;
    }

    
    public void setFtthoCoverWay( String ftthoCoverWay )
    {
        this.ftthoCoverWay = ftthoCoverWay;
    }

    
    public String getPayMode()
    {
        return payMode;
    }

    
    public void setPayMode( String payMode )
    {
        this.payMode = payMode;
    }

    public String getEhome()
    {
        return ehome;
    }

    
    public void setEhome( String ehome )
    {
        this.ehome = ehome;
    }

    
    public String getAccountType()
    {
        return accountType;
    }

    
    public void setAccountType( String accountType )
    {
        this.accountType = accountType;
    }

    
    public String getSsubType()
    {
        return ssubType;
    }

    
    public void setSsubType( String ssubType )
    {
        this.ssubType = ssubType;
    }

    
    public String getSubStatus()
    {
        return subStatus;
    }

    
    public void setSubStatus( String subStatus )
    {
        this.subStatus = subStatus;
    }

    
    public String getSubName()
    {
        return subName;
    }

    
    public void setSubName( String subName )
    {
        this.subName = subName;
    }

    
    public String getAccNbr()
    {
        return accNbr;
    }

    
    public void setAccNbr( String accNbr )
    {
        this.accNbr = accNbr;
    }

    
    public String getPhyTelephone()
    {
        return phyTelephone;
    }

    
    public void setPhyTelephone( String phyTelephone )
    {
        this.phyTelephone = phyTelephone;
    }

    
    public String getAddress()
    {
        return address;
    }

    
    public void setAddress( String address )
    {
        this.address = address;
    }

    
    public String getContactor()
    {
        return contactor;
    }

    
    public void setContactor( String contactor )
    {
        this.contactor = contactor;
    }

    
    public String getContactPhone()
    {
        return contactPhone;
    }

    
    public void setContactPhone( String contactPhone )
    {
        this.contactPhone = contactPhone;
    }

    
    public String getCustLevel()
    {
        return custLevel;
    }

    
    public void setCustLevel( String custLevel )
    {
        this.custLevel = custLevel;
    }

    
    public String getInstansAddr()
    {
        return instansAddr;
    }

    
    public void setInstansAddr( String instansAddr )
    {
        this.instansAddr = instansAddr;
    }

    
    public String getInstallDate()
    {
        return installDate;
    }

    
    public void setInstallDate( String installDate )
    {
        this.installDate = installDate;
    }

    
    public String getIdcardname()
    {
        return idcardname;
    }

    
    public void setIdcardname( String idcardname )
    {
        this.idcardname = idcardname;
    }

    
    public String getIdcard()
    {
        return idcard;
    }

    
    public void setIdcard( String idcard )
    {
        this.idcard = idcard;
    }

    
    public String getPaypact()
    {
        return paypact;
    }

    
    public void setPaypact( String paypact )
    {
        this.paypact = paypact;
    }

    
    public String getServerBrand()
    {
        return serverBrand;
    }

    
    public void setServerBrand( String serverBrand )
    {
        this.serverBrand = serverBrand;
    }

    /**
     * Returns null for every instance, so any code keyed on getID gets null from this class.
     */
    @Override
    public String getID()
    {
        return null;
    }

    /**
     * Returns null rather than a filled ContentValues, so converting this object yields no column
     * values.
     */
    @Override
    protected ContentValues toContVals()
    {
        return null;
    }

}
