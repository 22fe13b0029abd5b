/*
 * Holds one reason for sending a bill back: the reason configuration record id, a reason type and
 * a specific sub-reason (each as an id plus a display name), the on-site description and a
 * reason-type flag. Callers fill it through the setters and read it back through the getters, with
 * no checks or conversion in between. toContVals copies the six fields from the config id through
 * the scene description into a ContentValues map keyed by field name. getID reports no identifier.
 */
package com.dradatro.bill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/***
 * @describe 回单打回类型基本信息
 */
public class BackBillInfoVO extends BaseVO {

    /**
     * Fixed version id used by Java serialization; keeping it unchanged lets data written earlier
     * be read back after compatible edits to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String returnReasonConfigId;   //返单记录ID

    private String returnReasonId;   //回单原因类型    PROC_SPEC_CODE：线务类别代码；ANALYSIS：工单分析类型代码

    private String returnReasonName;   //回单原因名称

    private String subReturnReasonId;   //回单具体原因类型

    private String subReturnReasonName;   //回单具体原因名称

    private String sceneDesc;   //现场描述

    private String reasonType;   //reasonType:0代表线务专业原因回单;1代表工单分析原因回单

    public String getReturnReasonConfigId() {
        return returnReasonConfigId;
    }

    public void setReturnReasonConfigId(String returnReasonConfigId) {
        this.returnReasonConfigId = returnReasonConfigId;
    }

    public String getReturnReasonId() {
        return returnReasonId;
    }

    public void setReturnReasonId(String returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public String getReturnReasonName() {
        return returnReasonName;
    }

    public void setReturnReasonName(String returnReasonName) {
        this.returnReasonName = returnReasonName;
    }

    public String getSubReturnReasonId() {
        return subReturnReasonId;
    }

    public void setSubReturnReasonId(String subReturnReasonId) {
        this.subReturnReasonId = subReturnReasonId;
    }

    public String getSubReturnReasonName() {
        return subReturnReasonName;
    }

    public void setSubReturnReasonName(String subReturnReasonName) {
        this.subReturnReasonName = subReturnReasonName;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    public String getID() {
        // Always null whatever fields are set, so this record exposes no key of its own through
        // BaseVO.
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        // A new map is built on every call, so later setter calls do not alter a map that was
        // already returned.
        ContentValues content = new ContentValues();
        // Keys are the field names spelled exactly, so a reader of this map must use the same
        // spellings. A field that was never set is stored as a null value under its key rather
        // than being left out.
        content.put("returnReasonConfigId", returnReasonConfigId);
        content.put("returnReasonId", returnReasonId);
        content.put("returnReasonName", returnReasonName);
        content.put("subReturnReasonId", subReturnReasonId);
        content.put("subReturnReasonName", subReturnReasonName);
        content.put("sceneDesc", sceneDesc);

        return content;
    }
}
