/*
 * Maps rows of table MOP_CL_INTRODUCE, keyed by recordId, to IntroduceVO objects for the base DAO.
 */
package com.dradatro.common.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;

/**
* @class IntroduceDAO
* @description 告知与授权，推荐DAO
 */
public class IntroduceDAO extends BaseDAO<IntroduceVO> {

    public IntroduceDAO() {
        super("MOP_CL_INTRODUCE", "recordId");
    }

    /**
     * Reads the recordId and introduced columns by name from the current cursor row; the names
     * must match the ones IntroduceVO writes in toContVals.
     */
    @Override
    protected IntroduceVO loadVO(Cursor cursor) {
        IntroduceVO vo = new IntroduceVO();
        vo.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        vo.introduced = cursor.getInt(cursor.getColumnIndex("introduced"));
        return vo;
    }

}
