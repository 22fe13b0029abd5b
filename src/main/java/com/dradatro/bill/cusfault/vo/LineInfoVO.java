/*
 * Carries forty-three attributes of one record as plain strings, each read and written only
 * through its own getter and setter pair, with no validation, conversion or dependency between
 * fields. Callers fill it field by field and read values back unchanged. Several names differ by a
 * single letter, digit or case, so picking the right accessor matters more than any logic here.
 * The two base-class hooks return null, so the object supplies neither an identifier nor
 * ContentValues.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class LineInfoVO extends BaseVO
{
    /**
     * Pins the serialization version to 1; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * All fields start null; setters store their argument as given, null or empty included, and
     * getters return it untouched.
     */
    private String areaSwitchName;
    
    /**
     * idaName and iadName are two separate fields differing only in letter order; getIdaName and
     * getIadName return independent values.
     */
    private String idaName;
    
    private String bandAccount;
    
    private String gateWay;
    
    /**
     * bandSide and bandSide2 are separate values, as are bandSwitch and bandSwitchPort, and
     * bandData and bandDataPort; setting one never touches its partner.
     */
    private String bandSide;
    
    private String bandSwitchPort;
    
    private String bandDataPort;
    
    private String payAccount;
    
    /**
     * Named payPact here but paypact in CustInfoVO, so copying between the two needs getPayPact on
     * this side and getPaypact on the other.
     */
    private String payPact;
    
    /**
     * hubPort and the other port fields are strings, so values keep any leading zeros or text
     * exactly as set.
     */
    private String hubPort;
    
    private String relaCode;
    
    /**
     * termType is a free string; the setter enforces no set of allowed values.
     */
    private String termType;
    
    private String identifydn;
    
    /**
     * pCable, pCable1, pCablep1 and pCablep2 are four independent fields; their accessors keep a
     * lowercase p after get or set, as in getpCable and setpCablep2.
     */
    private String pCable;
    
    private String panel1;
    
    /**
     * MdfV and MdfH are the only fields starting with a capital letter; their accessors are still
     * getMdfV, setMdfV, getMdfH and setMdfH.
     */
    private String MdfV;
    
    private String MdfH;
    
    private String cabinetIn;
    
    /**
     * cabinet, cabinetName, cabinetIn and cabinetOut are four independent strings; nothing keeps
     * them consistent with one another.
     */
    private String cabinetName;
    
    private String cabinet;
    
    private String cabinetOut;
    
    private String switchNo;
    
    private String equipNo;
    
    private String pCablep2;
    
    private String pCablep1;
    
    private String pCable1;
    
    /**
     * bandMdfV and bandMdfH are distinct from MdfV and MdfH; each pair has its own accessors.
     */
    private String bandMdfV;
    
    private String bandMdfH;
    
    /**
     * scableP1 and scable1 differ only by the P, and each has its own accessor.
     */
    private String scableP1;
    
    private String scable1;
    
    private String bottomEquipPort;
    
    private String bottomEquipAddr;
    
    /**
     * bottomEquipName, bottomEquipAddr and bottomEquipPort are stored separately, with no combined
     * accessor.
     */
    private String bottomEquipName;
    
    private String iadName;
    
    private String onuName;
    
    private String lightSplitter;
    
    private String bandData;
    
    private String bandSwitch;
    
    private String bandSide2;
    
    /**
     * The accessors repeat this name exactly, as getPaPCable1nel2 and setPaPCable1nel2, and
     * nothing links it to panel1 or pCable1.
     */
    private String paPCable1nel2;
    
    private String poslocation;
    
    private String posno;
    
    private String codesn;

    
    public String getCodesn()
    {
        return codesn;
    }

    
    /**
     * Like every setter here, it does no trimming or check, so an empty string stays empty rather
     * than becoming null.
     */
    public void setCodesn( String codesn )
    {
        this.codesn = codesn;
    }

    
    public String getPosno()
    {
        return posno;
    }

    
    public void setPosno( String posno )
    {
        this.posno = posno;
    }

    
    public String getPoslocation()
    {
        return poslocation;
    }

    
    public void setPoslocation( String poslocation )
    {
        this.poslocation = poslocation;
    }

    
    public String getPaPCable1nel2()
    {
        return paPCable1nel2;
    }

    
    public void setPaPCable1nel2( String paPCable1nel2 )
    {
        this.paPCable1nel2 = paPCable1nel2;
    }

    
    public String getBandSide2()
    {
        return bandSide2;
    }

    
    public void setBandSide2( String bandSide2 )
    {
        this.bandSide2 = bandSide2;
    }

    
    public String getBandSwitch()
    {
        return bandSwitch;
    }

    
    public void setBandSwitch( String bandSwitch )
    {
        this.bandSwitch = bandSwitch;
    }

    
    public String getBandData()
    {
        return bandData;
    }

    
    public void setBandData( String bandData )
    {
        this.bandData = bandData;
    }

    
    public String getLightSplitter()
    {
        return lightSplitter;
    }

    
    public void setLightSplitter( String lightSplitter )
    {
        this.lightSplitter = lightSplitter;
    }

    
    public String getOnuName()
    {
        return onuName;
    }

    
    public void setOnuName( String onuName )
    {
        this.onuName = onuName;
    }

    
    public String getIadName()
    {
        return iadName;
    }

    
    public void setIadName( String iadName )
    {
        this.iadName = iadName;
    }

    
    public String getBottomEquipName()
    {
        return bottomEquipName;
    }

    
    public void setBottomEquipName( String bottomEquipName )
    {
        this.bottomEquipName = bottomEquipName;
    }

    
    public String getBottomEquipAddr()
    {
        return bottomEquipAddr;
    }

    
    public void setBottomEquipAddr( String bottomEquipAddr )
    {
        this.bottomEquipAddr = bottomEquipAddr;
    }

    
    public String getBottomEquipPort()
    {
        return bottomEquipPort;
    }

    
    public void setBottomEquipPort( String bottomEquipPort )
    {
        this.bottomEquipPort = bottomEquipPort;
    }

    
    public String getScable1()
    {
        return scable1;
    }

    
    public void setScable1( String scable1 )
    {
        this.scable1 = scable1;
    }

    
    public String getScableP1()
    {
        return scableP1;
    }

    
    public void setScableP1( String scableP1 )
    {
        this.scableP1 = scableP1;
    }

    
    public String getBandMdfH()
    {
        return bandMdfH;
    }

    
    public void setBandMdfH( String bandMdfH )
    {
        this.bandMdfH = bandMdfH;
    }

    
    public String getBandMdfV()
    {
        return bandMdfV;
    }

    
    public void setBandMdfV( String bandMdfV )
    {
        this.bandMdfV = bandMdfV;
    }

    
    /**
     * Returns pCable1, not pCable or pCablep1; the three names are easy to confuse.
     */
    public String getpCable1()
    {
        return pCable1;
    }

    
    public void setpCable1( String pCable1 )
    {
        this.pCable1 = pCable1;
    }

    
    public String getpCablep1()
    {
        return pCablep1;
    }

    
    public void setpCablep1( String pCablep1 )
    {
        this.pCablep1 = pCablep1;
    }

    
    public String getpCablep2()
    {
        return pCablep2;
    }

    
    public void setpCablep2( String pCablep2 )
    {
        this.pCablep2 = pCablep2;
    }

    
    public String getEquipNo()
    {
        return equipNo;
    }

    
    public void setEquipNo( String equipNo )
    {
        this.equipNo = equipNo;
    }

    
    public String getSwitchNo()
    {
        return switchNo;
    }

    
    public void setSwitchNo( String switchNo )
    {
        this.switchNo = switchNo;
    }

    
    public String getCabinetOut()
    {
        return cabinetOut;
    }

    
    public void setCabinetOut( String cabinetOut )
    {
        this.cabinetOut = cabinetOut;
    }

    
    public String getCabinet()
    {
        return cabinet;
    }

    
    public void setCabinet( String cabinet )
    {
        this.cabinet = cabinet;
    }

    
    public String getCabinetName()
    {
        return cabinetName;
    }

    
    public void setCabinetName( String cabinetName )
    {
        this.cabinetName = cabinetName;
    }

    
    public String getCabinetIn()
    {
        return cabinetIn;
    }

    
    public void setCabinetIn( String cabinetIn )
    {
        this.cabinetIn = cabinetIn;
    }

    
    public String getMdfH()
    {
        return MdfH;
    }

    
    /**
     * Parameter mdfH differs from field MdfH only in case, so the assignment needs no this prefix;
     * renaming the parameter to MdfH would make the line assign the parameter to itself and leave
     * the field unchanged.
     */
    public void setMdfH( String mdfH )
    {
        MdfH = mdfH;
    }

    
    public String getMdfV()
    {
        return MdfV;
    }

    
    /**
     * Same case-only distinction as setMdfH: MdfV is the field, mdfV the argument.
     */
    public void setMdfV( String mdfV )
    {
        MdfV = mdfV;
    }

    
    public String getPanel1()
    {
        return panel1;
    }

    
    public void setPanel1( String panel1 )
    {
        this.panel1 = panel1;
    }

    
    public String getpCable()
    {
        return pCable;
    }

    
    public void setpCable( String pCable )
    {
        this.pCable = pCable;
    }

    
    public String getIdentifydn()
    {
        return identifydn;
    }

    
    public void setIdentifydn( String identifydn )
    {
        this.identifydn = identifydn;
    }

    
    public String getTermType()
    {
        return termType;
    }

    
    public void setTermType( String termType )
    {
        this.termType = termType;
    }

    
    public String getHubPort()
    {
        return hubPort;
    }

    
    public void setHubPort( String hubPort )
    {
        this.hubPort = hubPort;
    }

    
    public String getRelaCode()
    {
        return relaCode;
    }

    
    public void setRelaCode( String relaCode )
    {
        this.relaCode = relaCode;
    }

    
    public String getBandAccount()
    {
        return bandAccount;
    }

    
    public void setBandAccount( String bandAccount )
    {
        this.bandAccount = bandAccount;
    }

    
    public String getGateWay()
    {
        return gateWay;
    }

    
    public void setGateWay( String gateWay )
    {
        this.gateWay = gateWay;
    }

    
    public String getBandSide()
    {
        return bandSide;
    }

    
    public void setBandSide( String bandSide )
    {
        this.bandSide = bandSide;
    }

    
    public String getBandSwitchPort()
    {
        return bandSwitchPort;
    }

    
    public void setBandSwitchPort( String bandSwitchPort )
    {
        this.bandSwitchPort = bandSwitchPort;
    }

    
    public String getBandDataPort()
    {
        return bandDataPort;
    }

    
    public void setBandDataPort( String bandDataPort )
    {
        this.bandDataPort = bandDataPort;
    }

    
    public String getPayAccount()
    {
        return payAccount;
    }

    
    public void setPayAccount( String payAccount )
    {
        this.payAccount = payAccount;
    }

    
    public String getPayPact()
    {
        return payPact;
    }

    
    public void setPayPact( String payPact )
    {
        this.payPact = payPact;
    }

    
    public String getAreaSwitchName()
    {
        return areaSwitchName;
    }

    
    public void setAreaSwitchName( String areaSwitchName )
    {
        this.areaSwitchName = areaSwitchName;
    }

    
    public String getIdaName()
    {
        return idaName;
    }

    
    public void setIdaName( String idaName )
    {
        this.idaName = idaName;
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
     * Returns null instead of a filled ContentValues, so converting this object yields no column
     * values.
     */
    @Override
    protected ContentValues toContVals()
    {
        return null;
    }

}
