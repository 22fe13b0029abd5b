package com.dradatro.quickcheck.room.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 历史作业计划信息类
 */
public class HisPlanVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String recordId; // 业务主键
    private String tastId; // 任务ID
    private String tastName; // 任务名称
    private String tastItemId; // 任务项目ID
    private String tastItemName; // 任务项目名称
    private String content; // 计划内容
    private String creatTime; // 创建时间
    private String beginTime; // 开始时间
    private String endTime; // 结束时间
    private String department; // 执行部门
    private String operate; // 执行人
    private String operateTime; // 执行时间
    private String istimeout; // 是否超时
    private String checkType; // 考核类型
    private String checker; // 考核人
    private String source; // 计划来源
    private String isInterim; // 是否临时工单
    private String isExcution; // 是否执行
    private String isChecked; // 是否考核
    private String isException; // 是否异常
    private String exceptionReason; // 异常原因
    private String netId; // 网络标识
    private String copyTime; // 复制时间

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTastId(String tastId) {
        this.tastId = tastId;
    }

    public String getTastName() {
        return tastName;
    }

    public void setTastName(String tastName) {
        this.tastName = tastName;
    }

    public void setTastItemId(String tastItemId) {
        this.tastItemId = tastItemId;
    }

    public void setTastItemName(String tastItemName) {
        this.tastItemName = tastItemName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setIstimeout(String istimeout) {
        this.istimeout = istimeout;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIsInterim(String isInterim) {
        this.isInterim = isInterim;
    }

    public void setIsExcution(String isExcution) {
        this.isExcution = isExcution;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setCopyTime(String copyTime) {
        this.copyTime = copyTime;
    }
}
