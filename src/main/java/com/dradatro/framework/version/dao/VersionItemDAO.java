/*
 * Reads MOP_CL_VERSION_ITEM, keyed by itemId, either into VersionItemVO objects through loadVO or,
 * in list, into plain maps of itemId, itemCode and itemName.
 */
package com.dradatro.framework.version.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.version.vo.VersionItemVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统功能维护 DAO
 * 
 */
public class VersionItemDAO extends BaseDAO<VersionItemVO> {

    public VersionItemDAO() {
        super("MOP_CL_VERSION_ITEM", "itemId");
    }

    @Override
    protected VersionItemVO loadVO(Cursor cursor) {
        // isSystem and isValid are not read, so loaded objects keep isSystem "0" and isValid null
        // whatever the row holds.
        VersionItemVO vo = new VersionItemVO();
        vo.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
        vo.itemCode = cursor.getString(cursor.getColumnIndex("itemCode"));
        vo.itemName = cursor.getString(cursor.getColumnIndex("itemName"));
        vo.isPrivate = cursor.getString(cursor.getColumnIndex("isPrivate"));
        vo.className = cursor.getString(cursor.getColumnIndex("className"));

        return vo;
    }

    public List<Map<String, String>> list() {
        String sql = "select itemId,itemName,itemCode from mop_cl_version_item";

        String[] args = null;
        Cursor cursor = db.rawQuery(sql, args);
        List<Map<String, String>> list = null;
        // An empty table gives null rather than an empty list, so callers must check for null.
        if (cursor.getCount() > 0) {
            list = new ArrayList<Map<String, String>>();
            Map<String, String> vo = null;
            while (cursor.moveToNext()) {
                // A new map is made for each row; reusing one would make every list entry the same
                // object.
                vo = new HashMap<String, String>();
                vo.put("itemId", cursor.getString(cursor.getColumnIndex("itemId")));
                vo.put("itemCode", cursor.getString(cursor.getColumnIndex("itemCode")));
                vo.put("itemName", cursor.getString(cursor.getColumnIndex("itemName")));
                list.add(vo);
            }
        }
        cursor.close();
        return list;
    }
}
