/*
 * Maps rows of the local MOP_CL_IDA_ORGINFO table, keyed by recordId, to OrgInfoVO objects and
 * lets callers clear or probe the organisations stored for one user.
 */
package com.dradatro.bill.common.dao;

import android.database.Cursor;

import com.dradatro.bill.common.vo.OrgInfoVO;
import com.dradatro.framework.base.BaseDAO;

public class OrgInfoDAO extends BaseDAO<OrgInfoVO>{

    public OrgInfoDAO() {
        super("MOP_CL_IDA_ORGINFO","recordId");
    }

    @Override
    protected OrgInfoVO loadVO(Cursor cur) {
        OrgInfoVO orgInfo = new OrgInfoVO();
        // Each value is read by column name through the setters; a missing column gives index -1
        // and the read fails.
        orgInfo.setRecordId(cur.getString(cur.getColumnIndex("recordId")));
        orgInfo.setOrgId(cur.getString(cur.getColumnIndex("orgId")));
        orgInfo.setOrgName(cur.getString(cur.getColumnIndex("orgName")));
        orgInfo.setOrgType(cur.getString(cur.getColumnIndex("orgType")));
        orgInfo.setParentOrgId(cur.getString(cur.getColumnIndex("parentOrgId")));
        orgInfo.setParentOrgName(cur.getString(cur.getColumnIndex("parentOrgName")));
        orgInfo.setUserId(cur.getString(cur.getColumnIndex("userId")));
        return orgInfo;
    }
    public void deleteByUserId(String userId) {
        String[] param = new String[]{userId};
        // Removes every row for the user in one statement; the id is bound as a parameter rather
        // than concatenated into the clause.
        db.delete(tableName, "userId"+"=?", param);
    }
    public boolean contain(String userId) {
        String[] param = new String[]{userId};
        Cursor cur = db.query(tableName,
                null,
                "userId"+"=?",param, null, null, null);
        boolean flag = false;
        if(cur.moveToNext()){
            flag = true;
        }
        cur.close();
        return flag;
    }
}
