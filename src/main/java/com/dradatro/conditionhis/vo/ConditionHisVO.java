/*
 * Holds one condition-history row (id, owner, display text, query parameter, time) and turns it
 * into ContentValues for insertion. The keys it writes are the column names ConditionDAO.loadVO
 * reads back.
 */
package com.dradatro.conditionhis.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 条件历史值对象。
 */
public class ConditionHisVO extends BaseVO {
    //ID
    private String hisid;
    //所属
    private String belong;
    //显示用
    private String view;
    //用于查询时入参
    private String paramter;
    //时间
    private String time;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getParamter() {
        return paramter;
    }

    public void setParamter(String paramter) {
        this.paramter = paramter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("hisid", this.hisid);
        contentValues.put("belong", this.belong);
        contentValues.put("view", this.view);
        contentValues.put("paramter", this.paramter);
        contentValues.put("time", this.time);
        return contentValues;
    }

    public String getHisid() {
        return hisid;
    }

    public void setHisid(String hisid) {
        this.hisid = hisid;
    }

}
