package com.dradatro.business.bill.visit.vo;

import java.io.Serializable;

/** Bean of VisitAnswerBillVO (fields as its callers use them). */
public class VisitAnswerBillVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String answerNo;
    private String answerName;
    private String answerValue;
    private String answerDefault;

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getAnswerDefault() {
        return answerDefault;
    }

    public void setAnswerDefault(String answerDefault) {
        this.answerDefault = answerDefault;
    }
}
