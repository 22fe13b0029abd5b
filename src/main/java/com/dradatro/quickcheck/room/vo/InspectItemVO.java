/*
 * Describes one inspection item: its definition, such as name, rule and creator, its outcome, such
 * as conclusion, values, photos and correction flag, and any score from a rectification history.
 * All data fields are strings except isScore, which starts false and picks whether the item counts
 * as a scored evaluation. Accessors only read or replace fields, and both BaseVO overrides return
 * null.
 */
package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 核查细项
 * 
 * 
 */
public class InspectItemVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    /**
     * History identifier and score, separate from the item's own itemid and values.
     */
    private String itemHisId;// 整改历史中的细项标识
    private String itemHisScore; // 整改历史中的细项得分
    private String conclusiont;// 核查结论
    private String conclusiontType;// 结论类型
    /**
     * Per the field notes, itemValue holds a choice-type answer and scoreValue an evaluation-type
     * answer; isScore marks which kind the item is.
     */
    private String itemValue; // 选择类型值
    private String scoreValue; // 评价类型值
    private String photoMessage; // 照片信息
    private String result; // 核查结果
    private String isCorrective; // 是否整改
    private String itemid;// 核查细项ID
    private String templatename;// 核查模板名称
    private String itemname;// 细项名称
    private String itemrule;// 细项说明
    private String creator;// 创建人
    private String creatpost;// 创建人岗位
    private String creatunit;// 创建单位
    private String creatdate;// 创建时间
    private String remark;// 备注
    private String mainSn;// 主串号
    /**
     * Defaults to false, so items are treated as non-scored until setScore(true) is called.
     */
    private boolean isScore = false; // 是否是评价得分

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getConclusiontType() {
        return conclusiontType;
    }

    public void setConclusiontType(String conclusiontType) {
        this.conclusiontType = conclusiontType;
    }

    public String getItemHisId() {
        return itemHisId;
    }

    public void setItemHisId(String itemHisId) {
        this.itemHisId = itemHisId;
    }

    public String getItemHisScore() {
        return itemHisScore;
    }

    public void setItemHisScore(String itemHisScore) {
        this.itemHisScore = itemHisScore;
    }

    public String getConclusiont() {
        return conclusiont;
    }

    public void setConclusiont(String conclusiont) {
        this.conclusiont = conclusiont;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getPhotoMessage() {
        return photoMessage;
    }

    public void setPhotoMessage(String photoMessage) {
        this.photoMessage = photoMessage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIsCorrective() {
        return isCorrective;
    }

    public void setIsCorrective(String isCorrective) {
        this.isCorrective = isCorrective;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTemplatename() {
        return templatename;
    }

    public void setTemplatename(String templatename) {
        this.templatename = templatename;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemrule() {
        return itemrule;
    }

    public void setItemrule(String itemrule) {
        this.itemrule = itemrule;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatpost() {
        return creatpost;
    }

    public void setCreatpost(String creatpost) {
        this.creatpost = creatpost;
    }

    public String getCreatunit() {
        return creatunit;
    }

    public void setCreatunit(String creatunit) {
        this.creatunit = creatunit;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * JavaBeans naming turns this pair into a boolean property called "score".
     */
    public boolean isScore() {
        return isScore;
    }

    /**
     * Only sets the flag; it does not touch scoreValue or itemHisScore.
     */
    public void setScore(boolean isScore) {
        this.isScore = isScore;
    }

    @Override
    public String getID() {

        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
