/*
 * Bean holding one bill's detail fields as plain strings. The details parser fills the number,
 * title, maker, time, department and content from a BillInfo element. That parser sends task data
 * to a separate TaskInfoVO, so the task fields declared here are left unset by it.
 */
package com.dradatro.bill.opeandpro.importent.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ImportentInfoVO extends BaseVO {

    /**
     * Version id used when instances of this class are serialized.
     */
    private static final long serialVersionUID = 1L;
    private String mainSn; // 单据编号
    private String title; // 标题
    private String makerName; // 登记工号
    /**
     * Kept as the text received; no date parsing happens in this class.
     */
    private String makeTime; // 登记时间
    private String makeDeptName; // 登记部门
    private String infoContent; // 详细资料
    private String repairdeptName; // 根据部门
    private String repairpostName; // 根据岗位
    private String repairoperName; // 根据人
    private String dispoperName;// 派发人
    private String dispatchTime; // 派发时间
    /**
     * Raw status value; its display text is held separately in taskProcFlagName.
     */
    private String taskProcFlag; // 任务状态
    private String taskProcFlagName; // 任务状态名字

    /**
     * Returns null, so this VO supplies no column values for ContentValues-based storage.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getMainSn() {
        return mainSn;
    }

    /**
     * Setters store the value as given, null included, with no checks or trimming.
     */
    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public String getMakeDeptName() {
        return makeDeptName;
    }

    public void setMakeDeptName(String makeDeptName) {
        this.makeDeptName = makeDeptName;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getRepairdeptName() {
        return repairdeptName;
    }

    public void setRepairdeptName(String repairdeptName) {
        this.repairdeptName = repairdeptName;
    }

    public String getRepairpostName() {
        return repairpostName;
    }

    public void setRepairpostName(String repairpostName) {
        this.repairpostName = repairpostName;
    }

    public String getRepairoperName() {
        return repairoperName;
    }

    public void setRepairoperName(String repairoperName) {
        this.repairoperName = repairoperName;
    }

    public String getDispoperName() {
        return dispoperName;
    }

    public void setDispoperName(String dispoperName) {
        this.dispoperName = dispoperName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getTaskProcFlag() {
        return taskProcFlag;
    }

    public void setTaskProcFlag(String taskProcFlag) {
        this.taskProcFlag = taskProcFlag;
    }

    public String getTaskProcFlagName() {
        return taskProcFlagName;
    }

    public void setTaskProcFlagName(String taskProcFlagName) {
        this.taskProcFlagName = taskProcFlagName;
    }

    /**
     * Returns null: this VO defines no identifier.
     */
    @Override
    public String getID() {
        return null;
    }

}
