package com.dradatro.business.bill.vo;

import java.io.Serializable;

/** Bean of CodeExtensionVO (fields as its callers use them). */
public class CodeExtensionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String fullPyCode;
    private String faultParagraph;
    private String id;
    private String specialtyId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPyCode() {
        return fullPyCode;
    }

    public void setFullPyCode(String fullPyCode) {
        this.fullPyCode = fullPyCode;
    }

    public String getFaultParagraph() {
        return faultParagraph;
    }

    public void setFaultParagraph(String faultParagraph) {
        this.faultParagraph = faultParagraph;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

}
