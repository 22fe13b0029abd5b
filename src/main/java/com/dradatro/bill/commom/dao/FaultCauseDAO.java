/*
 * Maps rows of the MOP_CL_IDA_FAULTCAUSE table to FaultcauseVO objects and deletes or checks rows
 * by specialtyId. Unlike BackBillReasonDAO, its methods use the inherited db as it stands, so a
 * caller must set an open database before calling them.
 */
package com.dradatro.bill.commom.dao;

import android.database.Cursor;

import com.dradatro.bill.commom.vo.FaultcauseVO;
import com.dradatro.framework.base.BaseDAO;

public class FaultCauseDAO extends BaseDAO<FaultcauseVO> {
    public FaultCauseDAO() {
        super("MOP_CL_IDA_FAULTCAUSE", "recordId");
    }

    /* (non-Javadoc)
     * @see com.dradatro.framework.base.BaseDAO#loadVO(android.database.Cursor)
     */
    @Override
    protected FaultcauseVO loadVO(Cursor cursor) {
        FaultcauseVO faultcauseVO = new FaultcauseVO();
        faultcauseVO.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        faultcauseVO.faultCode = cursor.getString(cursor.getColumnIndex("faultCode"));
        faultcauseVO.faultName = cursor.getString(cursor.getColumnIndex("faultName"));
        faultcauseVO.specialtyId = cursor.getString(cursor.getColumnIndex("specialtyId"));
        faultcauseVO.parentId = cursor.getString(cursor.getColumnIndex("parentId"));
        faultcauseVO.nodeType = cursor.getString(cursor.getColumnIndex("nodeType"));
        return faultcauseVO;
    }

    /**
     * <删除专业故障表原因>
     *
     * @param specialtyId
     */
    public void deleteBySpecialty(String specialtyId) {
        String[] values = new String[]{specialtyId};
        // Removes every row of the given specialty in one call; an id with no rows deletes
        // nothing.
        this.db.delete(this.tableName, "specialtyId=?", values);
    }

    /**
     * <是否已更新>
     *
     * @return
     */
    public boolean contain(String specialtyId) {
        String[] values = new String[]{specialtyId};
        // A null column list selects all columns, but only whether a first row exists is used, so
        // contain is true when at least one row has this specialtyId.
        Cursor cursor = db.query(tableName, null, "specialtyId" + "=?", values, null, null, null);
        boolean result = cursor.moveToNext();
        cursor.close();
        return result;
    }

}
