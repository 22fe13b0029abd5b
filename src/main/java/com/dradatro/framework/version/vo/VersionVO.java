/*
 * Holds one version row of MOP_CL_VERSION, identified by recordId, plus item fields joined in by
 * VersionDAO queries.
 */
package com.dradatro.framework.version.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 版本信息 VO
 * 
 */
public class VersionVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    public String recordId;
    public String itemId;
    public int version;
    public String userId;
    public String updateTime;

    // 非数据库字段
    public String isPrivate;
    public String className;
    public String isSystem;// 系统功能/数据权限中系统功能标识 0：非系统功能，1：系统功能
    public String itemName;

    @Override
    protected ContentValues toContVals() {
        // Only the five table columns are written; isPrivate, className, isSystem and itemName are
        // filled by reads and never saved.
        ContentValues values = new ContentValues();
        values.put("recordId", recordId);
        values.put("itemId", itemId);
        values.put("version", version);
        values.put("updateTime", updateTime);
        values.put("userId", userId);

        return values;
    }

    @Override
    public String getID() {

        return recordId;
    }
}
