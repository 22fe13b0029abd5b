package com.dradatro.business.bill.visit.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Bean of VisitQuestionBillVO (fields as its callers use them). */
public class VisitQuestionBillVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionNo;
    private String questionName;
    private String questionType;
    private String questionStatus;
    private String questionSort;
    private String answerNo;
    private String answerRemark;
    private List<VisitAnswerBillVO> answerList = new ArrayList<VisitAnswerBillVO>();

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getQuestionSort() {
        return questionSort;
    }

    public void setQuestionSort(String questionSort) {
        this.questionSort = questionSort;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public String getAnswerRemark() {
        return answerRemark;
    }

    public void setAnswerRemark(String answerRemark) {
        this.answerRemark = answerRemark;
    }

    public List<VisitAnswerBillVO> getAnswerList() {
        return answerList;
    }
}
