/*
 * Reads and deletes rows of MOP_CL_SEARCHHIS by their belong value and maps each row to a
 * ConditionHisVO in loadVO. The table name and the key column hisid are handed to BaseDAO. It
 * relies on the db field having been set by the caller, as ConditionBO does through setDB, before
 * any query.
 */
package com.dradatro.conditionhis.dao;

import android.database.Cursor;

import com.dradatro.conditionhis.vo.ConditionHisVO;
import com.dradatro.framework.base.BaseDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件历史 DAO。
 */
public class ConditionDAO extends BaseDAO<ConditionHisVO> {

    public ConditionDAO() {
        super("MOP_CL_SEARCHHIS", "hisid");
    }

    public List<ConditionHisVO> findByBelong(String belong) {
        List<ConditionHisVO> his = new ArrayList<ConditionHisVO>();
        String sql = "select * from MOP_CL_SEARCHHIS where belong = ?";
        Cursor cursor = db.rawQuery(sql, new String[] { belong });
        // A null or empty cursor falls through to the empty list, so the result is never null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ConditionHisVO hisVO = loadVO(cursor);
                his.add(hisVO);
            }
            // The cursor is closed on both the filled and the empty path before returning.
            cursor.close();
            return his;
        }
        if (cursor != null) {
            cursor.close();
        }
        return his;
    }

    public void deleteByBelong(String belong) {
        String whereClause = "belong = ?";
        String[] whereArgs = new String[] { belong };
        // belong is passed as a bound argument, so its value is not spliced into the where clause.
        this.db.delete(tableName, whereClause, whereArgs);
    }

    @Override
    protected ConditionHisVO loadVO(Cursor cursor) {
        ConditionHisVO his = new ConditionHisVO();
        // These column names must match the keys written by ConditionHisVO.toContVals, including
        // the spelling paramter.
        his.setHisid(cursor.getString(cursor.getColumnIndex("hisid")));
        his.setBelong(cursor.getString(cursor.getColumnIndex("belong")));
        his.setView(cursor.getString(cursor.getColumnIndex("view")));
        his.setParamter(cursor.getString(cursor.getColumnIndex("paramter")));
        his.setTime(cursor.getString(cursor.getColumnIndex("time")));
        return his;
    }
}
