/*
 * Reads and deletes rows of MOP_CL_VERSION, whose key column is recordId. The find and list
 * queries start from mop_cl_version_item and left-join version rows, so each item appears even
 * when no version row exists. loadVersion then copies both the version columns and the item
 * columns into one VersionVO.
 */
package com.dradatro.framework.version.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本 DAO
 */
public class VersionDAO extends BaseDAO<VersionVO> {

    public VersionDAO() {
        super("MOP_CL_VERSION", "recordId");
    }

    @Override
    protected VersionVO loadVO(Cursor cursor) {
        VersionVO vo = new VersionVO();
        vo.recordId = cursor.getString(cursor.getColumnIndex("recordId"));
        vo.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
        vo.version = cursor.getInt(cursor.getColumnIndex("version"));
        vo.userId = cursor.getString(cursor.getColumnIndex("userId"));
        vo.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        return vo;
    }

    /**
     * 使用系统功能维护中定义的 className(类名)
     */
    private VersionVO loadVersion(Cursor cursor) {
        // For an item with no matching version row, the v columns are NULL, so recordId, userId
        // and updateTime come back null and version comes back 0 from getInt.
        VersionVO vo = this.loadVO(cursor);
        vo.isPrivate = cursor.getString(cursor.getColumnIndex("isPrivate"));
        vo.className = cursor.getString(cursor.getColumnIndex("className"));
        vo.isSystem = cursor.getString(cursor.getColumnIndex("isSystem"));
        vo.itemName = cursor.getString(cursor.getColumnIndex("itemName"));

        return vo;
    }

    public VersionVO find(String userId, String itemId) {

        VersionVO versionVO = null;
        // Rows for the given user and rows with userid '01' both match. If both exist, the first
        // row the cursor returns wins, and this SQL sets no order.
        String sql = "select v.recordId,v.version,v.userId,v.updateTime,item.itemId,item.isPrivate,item.className,item.isSystem,item.itemName"
                + " from mop_cl_version_item item left join mop_cl_version as v on v.itemId=item.itemId and (v.userid=? or v.userid='01')"
                + " where item.itemId=?";

        // The argument order follows the placeholders: userId for the join, then itemId for the
        // where clause.
        String[] args = new String[] {userId, itemId};

        Cursor cursor = db.rawQuery(sql, args);
        // Returns null when no item has this itemId; an item without version rows still yields a
        // VersionVO.
        if (cursor.moveToNext()) {
            versionVO = this.loadVersion(cursor);
        }

        cursor.close();
        return versionVO;
    }

    public List<VersionVO> findSystemItemList() {
        // The join has no user filter, so a system item with version rows for several users
        // appears once per row.
        String sql = "select v.recordId,v.version,v.userId,v.updateTime,i.itemId,i.isPrivate,i.className,i.isSystem,i.itemName"
                + " from mop_cl_version_item i left join mop_cl_version as v on v.itemId=i.itemId"
                + " where i.isSystem='1'";

        String[] args = new String[] {};

        Cursor cursor = db.rawQuery(sql, args);
        List<VersionVO> list = new ArrayList<VersionVO>();
        while (cursor.moveToNext()) {
            VersionVO vo = this.loadVersion(cursor);
            list.add(vo);
        }
        cursor.close();
        return list;
    }

    public List<VersionVO> list(String userId) {

        // This is the same join as find without the item filter, so an item with both a user row
        // and a '01' row appears twice.
        String sql = "select v.recordId,v.version,v.userId,v.updateTime,i.itemId,i.isPrivate,i.className,i.isSystem,i.itemName"
                + " from mop_cl_version_item i left join mop_cl_version as v on v.itemId=i.itemId and (v.userid=? or v.userid='01')";

        String[] args = new String[] {userId};

        Cursor cursor = db.rawQuery(sql, args);
        List<VersionVO> list = new ArrayList<VersionVO>();
        while (cursor.moveToNext()) {
            VersionVO vo = this.loadVersion(cursor);
            list.add(vo);
        }
        cursor.close();
        return list;
    }

    public void deleteByItemId(String itemId) {
        String[] whereArgs = new String[] {itemId};

        // Removes the version rows of every user for this item.
        db.delete(tableName, "itemId=?", whereArgs);
    }

}
