/*
 * Reads and maintains fault-cause rows in the local MOP_CL_IDA_FAULTCAUSE table through the base
 * DAO's database handle, turning each cursor row into a FaultcauseVO and supporting deletion and
 * an existence check by specialty.
 */
package com.dradatro.bill.common.dao;

import android.database.Cursor;

import com.dradatro.bill.common.vo.FaultcauseVO;
import com.dradatro.framework.base.BaseDAO;

public class FaultCauseDAO extends BaseDAO<FaultcauseVO> {
    public FaultCauseDAO(){
        super("MOP_CL_IDA_FAULTCAUSE","recordId");
    }

    @Override
    protected FaultcauseVO loadVO(Cursor cur) {
        FaultcauseVO faultCause = new FaultcauseVO();
        // Columns are looked up by name; if one is absent, getColumnIndex yields -1 and the
        // getString call fails.
        faultCause.recordId = cur.getString(cur.getColumnIndex("recordId"));
        faultCause.faultCode = cur.getString(cur.getColumnIndex("faultCode"));
        faultCause.faultName = cur.getString(cur.getColumnIndex("faultName"));
        faultCause.specialtyId = cur.getString(cur.getColumnIndex("specialtyId"));
        faultCause.parentId = cur.getString(cur.getColumnIndex("parentId"));
        faultCause.nodeType = cur.getString(cur.getColumnIndex("nodeType"));
        return faultCause;
    }

    public void deleteBySpecialty(String specialtyId) {
        String[] param = new String[]{specialtyId};
        db.delete(tableName, "specialtyId"+"=?", param);
    }

    public boolean contain(String specialtyId) {
        String[] param = new String[]{specialtyId};
        Cursor cur = db.query(tableName,
                null,
                "specialtyId"+"=?",param, null, null, null);
        boolean flag = false;
        // True as soon as one matching row exists; the cursor is closed before the result is
        // returned.
        if(cur.moveToNext()){
            flag = true;
        }
        cur.close();
        return flag;
    }
}
