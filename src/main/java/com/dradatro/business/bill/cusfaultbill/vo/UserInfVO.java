package com.dradatro.business.bill.cusfaultbill.vo;

/**
 * Plain holder for user details on a customer fault bill. Every field starts null and the setters
 * store values as given, with no checks or trimming, so callers must handle null and empty
 * strings.
 */
public class UserInfVO {

    private String relateCode;
    private String physicsCode;
    private String identifyDn;
    private String contactAddr;
    private String installAddr;
    private String lineType;
    private String imsFlag;

    /**
     * The imsFlag accessors work like the documented ones below: the getter returns null until the
     * setter has been called.
     */
    public String getImsFlag() {
         return imsFlag;
     }
    public void setImsFlag(String imsFlag) {
         this.imsFlag = imsFlag;
     }
    /**
     * @return the physicsCode
     */
    public String getPhysicsCode() {
        return physicsCode;
    }

    /**
     * @param physicsCode the physicsCode to set
     */
    public void setPhysicsCode(String physicsCode) {
        this.physicsCode = physicsCode;
    }

    /**
     * @return the relateCode
     */
    public String getRelateCode() {
        return relateCode;
    }

    /**
     * @param relateCode the relateCode to set
     */
    public void setRelateCode(String relateCode) {
        this.relateCode = relateCode;
    }

    /**
     * @return the identifyDn
     */
    public String getIdentifyDn() {
        return identifyDn;
    }

    /**
     * @param identifyDn the identifyDn to set
     */
    public void setIdentifyDn(String identifyDn) {
        this.identifyDn = identifyDn;
    }

    /**
     * @return the contactAddr
     */
    public String getContactAddr() {
        return contactAddr;
    }

    /**
     * @param contactAddr the contactAddr to set
     */
    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    /**
     * @return the installAddr
     */
    public String getInstallAddr() {
        return installAddr;
    }

    /**
     * @param installAddr the installAddr to set
     */
    public void setInstallAddr(String installAddr) {
        this.installAddr = installAddr;
    }

    /**
     * @return the lineType
     */
    public String getLineType() {
        return lineType;
    }

    /**
     * @param lineType the lineType to set
     */
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

}
