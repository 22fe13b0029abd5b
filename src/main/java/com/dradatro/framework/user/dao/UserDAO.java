/*
 * Reads user rows from the MOP_CL_USER table into UserVO objects, either one row found by login
 * name or every row ordered newest login first. Both queries turn each cursor row into an object
 * through loadVO, and they use the db and tableName fields inherited from BaseDAO, which the
 * constructor sets up.
 */
package com.dradatro.framework.user.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

public class UserDAO extends BaseDAO<UserVO> {

    /**
     * The table name and key column go to BaseDAO; the key column userId is also what UserVO.getID
     * returns.
     */
    public UserDAO() {
        super("MOP_CL_USER", "userId");
    }

    public UserVO findByLoginName(String loginName) {
        // A null or empty login name returns null without touching the database.
        if (TextUtils.isEmpty(loginName)) return null;
        String sql = "select * from mop_cl_user where loginName=?";
        String [] selectionArgs = { loginName };
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        UserVO userVO = null;
        // Only the first matching row is loaded, so if several rows share a login name, the result
        // is whichever one the query returns first.
        if (cursor.moveToNext()) {
            userVO = loadVO(cursor);
        }
        cursor.close();
        return userVO;
    }

    @Override
    public List<UserVO> getAll() {
        Cursor cur = db.query(tableName, null, null, null, null, null,
                "lastLoginTime DESC");
        // A null cursor or an empty table yields null rather than an empty list, so callers must
        // check for null before iterating.
        if (cur != null && cur.getCount() >= 1) {
            List<UserVO> userList = new ArrayList<UserVO>();
            while (cur.moveToNext()) {
                UserVO vo = loadVO(cur);
                userList.add(vo);
            }
            cur.close();
            return userList;
        }else {
            if (cur != null) cur.close();
            return null;
        }
    }

    @Override
    protected UserVO loadVO(Cursor cursor) {
        UserVO userVO = new UserVO();
        // Every field is read by column name, so the query feeding this method must return all of
        // these columns; select * in findByLoginName and the null projection in getAll both do.
        userVO.userId = cursor.getString(cursor.getColumnIndex("userId"));
        userVO.userName = cursor.getString(cursor.getColumnIndex("userName"));
        userVO.loginName = cursor.getString(cursor.getColumnIndex("loginName"));
        userVO.password = cursor.getString(cursor.getColumnIndex("password"));
        userVO.postId = cursor.getString(cursor.getColumnIndex("postId"));
        userVO.postName = cursor.getString(cursor.getColumnIndex("postName"));
        userVO.unitId = cursor.getString(cursor.getColumnIndex("unitId"));
        userVO.unitName = cursor.getString(cursor.getColumnIndex("unitName"));
        userVO.nativeNetId = cursor.getString(cursor.getColumnIndex("nativeNetId"));
        userVO.lastLoginTime = cursor.getString(cursor.getColumnIndex("lastLoginTime"));
        userVO.lastLoginOutTime = cursor.getString(cursor.getColumnIndex("lastLoginOutTime"));
        userVO.mobilePhone = cursor.getString(cursor.getColumnIndex("mobilePhone"));
        userVO.userRDN = cursor.getString(cursor.getColumnIndex("userRDN"));
        return userVO;
    }
}
