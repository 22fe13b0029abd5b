/*
 * Generic table access for one table, named at construction together with its key column. A
 * SQLiteDatabase must be given through setDB before each call, which is what BaseBO does. Key
 * lookups bind the value to a "key=?" selection. Writes use the VO's toContVals, and reads turn
 * rows into objects through the subclass's loadVO.
 */
package com.dradatro.framework.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO抽象类，实现所有DAO增删该查通用的方法
 */
public abstract class BaseDAO<T extends BaseVO> {

    /**
     * Null until setDB is called, and every method dereferences it.
     */
    protected SQLiteDatabase db = null;
    protected String tableName;
    protected String privateKey;

    
    /**
     * @param tableName 表名
     * @param keyName 主键名
     */
    public BaseDAO(String tableName,String keyName){
        this.tableName = tableName;
        this.privateKey = keyName;
    }
    
    public void setDB(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * @param vo 要保存的VO
     */
    public void add(T vo) {
        // 添加库
        db.insert(tableName, null, vo.toContVals());
    }

    /**
     * @param value
     *            主键的值
     * @return 返回删除纪录的条数, 返回0，删除失败 
     */
    public int delete(String value) {
        // 删除库
        String[] param = new String[] { value };
        // Returns the number of rows removed, which is 0 when no row has that key.
        return db.delete(tableName, this.privateKey + "=?", param);
    }
    
    /**
     * 清空表
     */
    public void deleteAll(){
        // A null where clause deletes every row in the table.
        db.delete(tableName, null, null); 
    }

    /**
     * @param value 主键值
     * @return VO对象
     */
    public T get(String value) {
        String[] param = new String[] { value };
        T vo = null;
        // 查询库
        Cursor cur = db.query(tableName, null, this.privateKey + "=?", param,
                null, null, null);
        // A null or empty cursor returns null, and the cursor is closed first when it exists.
        if (cur == null || cur.getCount() < 1) {
            if (cur != null) {
                cur.close();
            }
            // 结果返回NULL
            return vo;
        }
        // Only the first matching row is loaded, even if the key column holds duplicates.
        if (cur.moveToNext()) {
            vo = loadVO(cur);
        }
        cur.close();
        return vo;
    }
    
    /**
     * @param vo
     * @return
     */
    public int update(T vo) {
        // 修改库
        String param[] = new String[] { vo.getID() };
        // The key value comes from vo.getID(), and the method returns the number of rows changed.
        return db.update(tableName, vo.toContVals(), this.privateKey + "=?",
                param);
    }

    /**
     * @return 返回指定DAO所有的VO
     */
    public List<T> getAll() {
        // An empty table gives null instead of an empty list, so callers must check for null.
        List<T> voList = null;
 
        Cursor cur = db.query(tableName, null, null, null, null, null, null);
        if (cur != null && cur.getCount() >= 1) {
            voList = new ArrayList<T>();
            // 结果返回个动态数组
            while (cur.moveToNext()) {
                T vo = loadVO(cur);
                voList.add(vo);
            }
            cur.close();
            return voList;
        } else {
            if (cur != null) {
                cur.close();
            }
            return null;
        }
    }
    
    /**
     * 判断一个主键值，是否已经存在于数据库中。
     * 
     * @param value
     *            主键值。
     * @return 如果存在，返回true；否则，false。
     */
    public boolean exits(String value) {
        String[] param = new String[] { value };
        boolean result;
        // 查询库
        Cursor cur = db.query(tableName, null, this.privateKey + "=?", param, null, null, null);
        // True when at least one row has the key; the cursor is closed either way.
        result = cur.moveToNext();
        cur.close();
        return result;
    }

    /**
     * 将数据库的记录，封装成vo
     */
    protected abstract T loadVO(Cursor cur);

}
