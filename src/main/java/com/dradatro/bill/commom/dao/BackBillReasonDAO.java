/*
 * Reads return-reason rows from the local svr_op_returnreason table into BackBillInfoVO objects.
 * loadVO turns one cursor row into a VO, and both queries use it. One query lists a single row per
 * major reason, and the other lists the sub-reasons under one major reason id. Each query first
 * reopens the inherited db through DBManager if it is null or closed. Each returns null rather
 * than an empty list when no row matches.
 */
package com.dradatro.bill.commom.dao;

import android.database.Cursor;

import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.base.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:退单原因 DAO
 */
public class BackBillReasonDAO extends BaseDAO<BackBillInfoVO> {

    public BackBillReasonDAO() {
        super("svr_op_returnreason", "returnReasonConfigId");
    }

    /**
     * {@inheritDoc}
     *
     * @see BaseDAO#loadVO(android.database.Cursor)
     */
    @Override
    protected BackBillInfoVO loadVO(Cursor cursor) {
        // Columns are found by name, so any query feeding this cursor must select all six; a
        // missing column gives index -1 and getString then throws.
        BackBillInfoVO item = new BackBillInfoVO();
        item.setReturnReasonConfigId(cursor.getString(cursor.getColumnIndex("returnReasonConfigId")));
        item.setReturnReasonId(cursor.getString(cursor.getColumnIndex("returnReasonId")));
        item.setReturnReasonName(cursor.getString(cursor.getColumnIndex("returnReasonName")));
        item.setSubReturnReasonId(cursor.getString(cursor.getColumnIndex("subReturnReasonId")));
        item.setSubReturnReasonName(cursor.getString(cursor.getColumnIndex("subReturnReasonName")));
        item.setSceneDesc(cursor.getString(cursor.getColumnIndex("sceneDesc")));
        return item;
    }

    /**
     * <获取全部大中类退单原因>
     *
     * @return List<BackBillInfoVO>
     */
    public List<BackBillInfoVO> getAllData() {
        List<BackBillInfoVO> backBillInfoVOList = null;
        // The subquery keeps, for each returnReasonId, only the row with the largest
        // returnReasonConfigId: rows (reason 1, config 10) and (reason 1, config 11) yield just
        // config 11, and results are sorted by returnReasonId.
        String sql = "select returnReasonConfigId,returnReasonId,returnReasonName,subReturnReasonId,subReturnReasonName,sceneDesc from svr_op_returnreason where "
                + "returnReasonConfigId in(select max(returnReasonConfigId) from svr_op_returnreason group by returnReasonId) order by returnReasonId";
        if (db == null || !db.isOpen()) {
            db = new DBManager().getDB();
        }
        Cursor cur = db.rawQuery(sql, null);
        if (cur != null && cur.getCount() >= 1) {
            backBillInfoVOList = new ArrayList<BackBillInfoVO>();
            while (cur.moveToNext()) {
                BackBillInfoVO item = loadVO(cur);
                backBillInfoVOList.add(item);
            }
            cur.close();
            // db is closed only on this path; when nothing matches, the else branch closes just
            // the cursor.
            db.close();
            return backBillInfoVOList;
        } else {
            if (cur != null) {
                cur.close();
            }
            return backBillInfoVOList;
        }

    }

    /**
     * <根据大类获取具体退单原因>
     *
     * @param id
     * @return List<BackBillInfoVO>
     */
    public List<BackBillInfoVO> getReasonInfoByBigId(String id) {
        // Keeps rows whose returnReasonId equals id and whose subReturnReasonId is not 0; id is
        // bound through selectionArgs rather than joined into the SQL.
        String sql = "select c.returnReasonConfigId, c.returnReasonId,c.returnReasonName,c.subReturnReasonId,c.subReturnReasonName,c.sceneDesc from "
                + "svr_op_returnreason c "
                + "where c.returnReasonId=? and c.subReturnReasonId <> 0";
        String[] selectionArgs = new String[]{id};
        if (db == null || !db.isOpen()) {
            db = new DBManager().getDB();
        }
        Cursor cur = db.rawQuery(sql, selectionArgs);
        if (cur != null && cur.getCount() >= 1) {
            List<BackBillInfoVO> backBillInfoVOList = new ArrayList<BackBillInfoVO>();
            while (cur.moveToNext()) {
                BackBillInfoVO item = loadVO(cur);
                backBillInfoVOList.add(item);
            }
            cur.close();
            db.close();
            return backBillInfoVOList;
        } else {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }
}
