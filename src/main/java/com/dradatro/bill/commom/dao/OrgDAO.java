package com.dradatro.bill.commom.dao;

import android.database.Cursor;

import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.BaseDAO;

/**
 * DAO over MOP_CL_IDA_ORG, keyed by recordId. A user's org tree (OrgBO) is stored under that
 * user's id; the posts of the local network (OrgPostBO) are stored with an empty userId.
 */
public class OrgDAO extends BaseDAO<OrgVO> {

    public OrgDAO() {
        super("MOP_CL_IDA_ORG", "recordId");
    }

    @Override
    protected OrgVO loadVO(Cursor cursor) {
        OrgVO orgVO = new OrgVO();
        orgVO.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        orgVO.userId = cursor.getString(cursor.getColumnIndex("userId"));
        orgVO.orgId = cursor.getString(cursor.getColumnIndex("orgId"));
        orgVO.orgName = cursor.getString(cursor.getColumnIndex("orgName"));
        orgVO.orgType = cursor.getString(cursor.getColumnIndex("orgType"));
        orgVO.parentId = cursor.getString(cursor.getColumnIndex("parentId"));
        orgVO.treeCode = cursor.getString(cursor.getColumnIndex("treeCode"));
        return orgVO;
    }

    /** True when the org tree of this user is stored. */
    public boolean contain(String userId) {
        return exists("userId=?", new String[]{userId});
    }

    public void deleteByUserId(String userId) {
        db.delete(tableName, "userId=?", new String[]{userId});
    }

    /** True when the posts are stored (they are kept under an empty userId, see OrgPostBO). */
    public boolean containPost(String nativeNetId) {
        return exists("userId=?", new String[]{""});
    }

    /** Removes the stored posts before a new download replaces them. */
    public void deleteByPost(String nativeNetId) {
        db.delete(tableName, "userId=?", new String[]{""});
    }

    private boolean exists(String where, String[] args) {
        Cursor cur = db.query(tableName, null, where, args, null, null, null);
        boolean flag = cur.moveToNext();
        cur.close();
        return flag;
    }
}
