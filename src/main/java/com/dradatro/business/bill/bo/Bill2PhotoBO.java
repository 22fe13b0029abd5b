/*
 * Stores and reads links between work orders and photo files through Bill2PhotoDAO. Each public
 * method first binds the DAO to the database from BaseBO and then delegates to it. Exceptions are
 * printed and swallowed, so the void methods give callers no failure signal, and the list query
 * returns null on error.
 */
package com.dradatro.business.bill.bo;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.business.bill.dao.Bill2PhotoDAO;
import com.dradatro.business.bill.vo.Bill2PhotoVO;
import com.dradatro.framework.base.BaseBO;

import java.util.List;
import java.util.UUID;

/**
 * 工单和图片关联
 */
public class Bill2PhotoBO extends BaseBO<Bill2PhotoVO, Bill2PhotoDAO> {
    /**
     * The DAO is created here in both constructors, but it receives a database only when a method
     * calls setDB.
     */
    public Bill2PhotoBO(SQLiteDatabase db) {
        super(db);
        dao = new Bill2PhotoDAO();
    }
    
    public Bill2PhotoBO() {
        dao = new Bill2PhotoDAO();
    }
    
    @Override
    public void deleteAll() {
        try {
            // The DAO is rebound on every call, so each operation uses whatever getDB returns at
            // that moment.
            dao.setDB(getDB());
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void deleteVOByBillId(List<String> billIds) {
        try {
            dao.setDB(getDB());
            dao.deleteByIds(billIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 添加工单图片
     * 
     * @param attachType
     * @param billId
     * @param groupId
     * @param picPath
     */
    public void addVO(String attachType, String billId, String groupId, String picPath) {
        try {
            dao.setDB(getDB());
            // The primary key is a random UUID with its four dashes removed, which leaves 32 hex
            // characters, for example 550e8400e29b41d4a716446655440000.
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            Bill2PhotoVO vo = new Bill2PhotoVO();
            vo.setUuid(uuid);
            vo.setBillId(billId);
            vo.setGroupId(groupId);
            vo.setAttachType(attachType);
            vo.setPicPath(picPath);
            dao.add(vo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取工单图片
     * 
     * @param billIds
     * @return
     */
    public List<Bill2PhotoVO> getListByBillIds(List<String> billIds) {
        try {
            beginTransaction();
            dao.setDB(getDB());
            setTransactionSuccessful();
            // The read runs between beginTransaction and the endTransaction in finally, so the
            // transaction is closed even when the DAO throws.
            return dao.getListByBillIds(billIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            endTransaction();
        }
        // Reached only after an exception was caught.
        return null;
    }
}
