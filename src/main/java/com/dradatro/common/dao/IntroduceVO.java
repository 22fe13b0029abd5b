/*
 * Value object for one introduce-authorization row, holding its string key and an integer
 * authorization state and turning them into ContentValues for the base DAO.
 */
package com.dradatro.common.dao;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
* @class IntroduceVO
* @description 告知与授权，推荐VO
 */
public class IntroduceVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    
    
    /**
     * recordId   recordId为此表的主键
     */
    public String recordId;

    /**
     * introduced   introduced授权状态
     */
    public int introduced;


    @Override
    public String getID() {
        return this.recordId;
    }

    @Override
    protected ContentValues toContVals() {
        // Column names here must match the ones IntroduceDAO.loadVO reads, or saved rows would not
        // load back.
        ContentValues cv = new ContentValues();
        cv.put("recordId", recordId);
        cv.put("introduced", introduced);
        return cv;
    }

}
