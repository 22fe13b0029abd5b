package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 预约时段单元格（GetBookSegInfoParser 的 Cell）
 */
public class SegVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id; // 时段标识
    private String available; // 是否可预约
    private String desc; // 时段描述

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
