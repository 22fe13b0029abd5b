package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 历史巡检子项（DETAILRECORDINFO）
 */
public class SubInspectVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String subRecordId; // 详单业务主键
    private String templateId; // 模板ID
    private String itemId; // 巡检项ID
    private String defaultValue; // 默认值
    private String itemScore; // 得分
    private String itemRule; // 规则
    private String operor; // 操作人
    private String operPost; // 操作岗位
    private String operDate; // 操作时间
    private String remark; // 备注
    private String itemName; // 监测项目名称
    private String creatUnit; // 创建单位
    private String taskId; // 任务id
    private String operateType; // 操作类别 0:整改 1：备注 2：不适用
    private String conclusiont; // 备注
    private String inspectResult; // 巡检结果
    private String srcRecordId; // 来源巡检单据ID
    private String isNeedReform; // 是否整改
    private String reformStatus; // 整改状态

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public void setSubRecordId(String subRecordId) {
        this.subRecordId = subRecordId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setItemScore(String itemScore) {
        this.itemScore = itemScore;
    }

    public void setItemRule(String itemRule) {
        this.itemRule = itemRule;
    }

    public void setOperor(String operor) {
        this.operor = operor;
    }

    public void setOperPost(String operPost) {
        this.operPost = operPost;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setCreatUnit(String creatUnit) {
        this.creatUnit = creatUnit;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setConclusiont(String conclusiont) {
        this.conclusiont = conclusiont;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public void setSrcRecordId(String srcRecordId) {
        this.srcRecordId = srcRecordId;
    }

    public void setIsNeedReform(String isNeedReform) {
        this.isNeedReform = isNeedReform;
    }

    public void setReformStatus(String reformStatus) {
        this.reformStatus = reformStatus;
    }
}
