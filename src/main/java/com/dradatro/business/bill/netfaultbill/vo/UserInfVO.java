/*
 * Holds user and line identifiers for a bill as six String fields with pass-through getters and
 * setters and no checks, so each unset field reads as null.
 */
package com.dradatro.business.bill.netfaultbill.vo;

public class UserInfVO {


    private String identifyDn;
    /**
     * contactAddr and installAddr are separate fields, so setting one address leaves the other
     * unchanged.
     */
    private String contactAddr;
    private String installAddr;
    private String lineType;
    /**
     * relateCode and physicsCode are stored independently; the bean neither checks that they agree
     * nor derives one from the other.
     */
    private String relateCode; //关联的 n8000 物理标号
    private String physicsCode;//n8000 物理标号

    public String getPhysicsCode() {
        return physicsCode;
    }

    public void setPhysicsCode(String physicsCode) {
        this.physicsCode = physicsCode;
    }

    public String getRelateCode() {
        return relateCode;
    }

    public void setRelateCode(String relateCode) {
        this.relateCode = relateCode;
    }

    public String getIdentifyDn() {
        return identifyDn;
    }

    public void setIdentifyDn(String identifyDn) {
        this.identifyDn = identifyDn;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getInstallAddr() {
        return installAddr;
    }

    public void setInstallAddr(String installAddr) {
        this.installAddr = installAddr;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

}
