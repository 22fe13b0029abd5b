/*
 * Generic base for business objects that pairs a VO type T with its DAO type U. A database passed
 * to the constructor counts as external and is never closed or put into a transaction here.
 * Otherwise getDB opens an owned one from DBManager. Each data method hands getDB() to the DAO,
 * delegates the call, then calls close() in a finally block. An owned connection is therefore
 * released after each call unless a transaction opened by beginTransaction is still running.
 */
package com.dradatro.framework.base;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * BO的基类
 */
public abstract class BaseBO<T extends BaseVO, U extends BaseDAO<T>> {

    /**
     * Starts null and must be set by a subclass before any data method is called, because every
     * one of them dereferences it.
     */
    protected U dao = null;
    private SQLiteDatabase db =null;
    private boolean isExt;
    
    public BaseBO(){
        this(null);
    }
    
    /**
     * A non-null database marks this object as external; with null, isExt stays false and getDB
     * opens its own.
     */
    public BaseBO(SQLiteDatabase db){
        if(db != null){
            this.db = db;
            isExt = true;
        }     
    }
    
    public final SQLiteDatabase getDB() {
        // A missing or closed database is replaced from DBManager and marked as owned, even if the
        // closed one was passed in.
        if(db==null || !db.isOpen()){
            isExt = false;
            db = new DBManager().getDB();
        }
        return db;
    }
    public final void close(){
       // Skipping close during a transaction lets one connection span several calls in the order
       // beginTransaction, data calls, setTransactionSuccessful, endTransaction, close; the final
       // close must be called explicitly.
       if(!isExt && db!=null && db.isOpen()&&!db.inTransaction()){
           db.close();
       }
    }
    public final void beginTransaction(){
        // With an external database, transactions are left to whoever passed it in.
        if(!isExt){
            getDB().beginTransaction();
        }
    }
    public final void setTransactionSuccessful(){
        if(!isExt && db!=null && db.isOpen()&& db.inTransaction()){
            db.setTransactionSuccessful();
        }
    }
    
    public final void endTransaction(){
        if(!isExt&&db!=null &&db.isOpen()&& db.inTransaction()){
            db.endTransaction();
        }
    }
    public final boolean isExt() {
        return isExt;
    }
    
    /**
     * 根据一个主键值，到数据库中查询，如果存在，返回true,否则返回false
     * @param id
     * @return
     */
    public boolean exits(String id){
        try{
            // The DAO gets the current connection before each call, because getDB may have
            // reopened it since the last one.
            dao.setDB(getDB());
            return dao.exits(id);
        }finally{
            this.close();
        }
    }
    /**
     * 添加VO到数据
     * @param vo
     */
    public void add(T vo) {
        //添加库
        try{
            dao.setDB(getDB());
            dao.add( vo);
        }finally{
            this.close();
        }
    }
    
    /**
     * 根据主键值删除VO
     * @param value
     * @return
     */
    public int delete(String value) {
        //删库
        try{
            dao.setDB(getDB());
            return dao.delete(value);
        }finally{
            this.close();
        }
    }
    
    public void deleteAll(){
        //删库
        try{
            dao.setDB(getDB());
            dao.deleteAll();
        }finally{
            this.close();
        }
    }
    
    /**
     * 更新VO到数据库中
     * @param vo
     * @return
     */
    public int update(T vo) {
        //修改库
        try{
            dao.setDB(getDB());
            return dao.update(vo);
        }finally{
            this.close();
        }
    }
    
    /**
     * 根据主键值，到数据库中查询VO，并返回
     * @param value
     * @return
     */
    public T get(String value) {
        //读库
        try{
            dao.setDB(getDB());
            return dao.get(value);
        }finally{
            this.close();
        }
    }
    
    /**
     * 查询表中所有的VO
     * @return
     */
    public List<T> getAll(){        
        try{
            dao.setDB(getDB());
            return dao.getAll();        
        }finally{
            this.close();
        }
    }
}
