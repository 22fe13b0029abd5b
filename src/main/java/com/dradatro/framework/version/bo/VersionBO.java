/*
 * Reads and deletes per-user version records by handing each call to a VersionDAO bound to the
 * database taken from the base class. Every public method sets the DAO's database, runs one DAO
 * call and then calls close in a finally block, so close runs even when the DAO call throws.
 */
package com.dradatro.framework.version.bo;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.version.dao.VersionDAO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

/**
 * 版本相关业务逻辑
 * 
 */
public class VersionBO extends BaseBO<VersionVO, VersionDAO> {

    public VersionBO(SQLiteDatabase db) {
        super(db);
        this.dao = new VersionDAO();
    }

    public VersionVO find(String userId, String itemId) {
        try {
            // The DAO is rebound on every call, not only in the constructor, so each call works
            // against whatever getDB returns at that moment.
            this.dao.setDB(this.getDB());
            return this.dao.find(userId, itemId);
        } finally {
            this.close();
        }
    }

    public List<VersionVO> findSystemItemList() {
        try {
            this.dao.setDB(this.getDB());
            return this.dao.findSystemItemList();
        } finally {
            this.close();
        }
    }

    public List<VersionVO> list(String userId) {
        try {
            this.dao.setDB(this.getDB());
            return this.dao.list(userId);
        } finally {
            this.close();
        }
    }

    public void deleteByItemId(String itemId) {
        try {
            this.dao.setDB(this.getDB());
            this.dao.deleteByItemId(itemId);
        } finally {
            this.close();
        }
    }
}
