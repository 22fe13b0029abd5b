/*
 * Holds the SQLite database for a facade and tracks who owns it with isExt. A database passed in
 * through the constructor or setDB counts as external, so close and the transaction methods leave
 * it alone. Otherwise getDB opens one from DBManager on demand, and this object closes it and
 * manages its transactions.
 */
package com.dradatro.framework.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * 外观基类
 */
public class BaseBI{
    private SQLiteDatabase db=null;
    private boolean isExt;
    
    public BaseBI(SQLiteDatabase db){
        if(db != null){
            this.db = db;
            isExt = true;
        }     
    }
    public final SQLiteDatabase getDB() {
        // A missing or closed database, even an external one, is replaced by a fresh one that this
        // object owns.
        if(db==null || !db.isOpen()){
            db = new DBManager().getDB();
            isExt = false;
        }
        return db;
    }
    public final void setDB(SQLiteDatabase db) {
        isExt = true;
        this.db = db;
    }
    public final void close(){
        // The database is not closed while a transaction is open, so a close made before
        // endTransaction leaves the connection usable.
        if(!isExt && db!=null && db.isOpen()&&!db.inTransaction()){
            db.close();
        }
    }
    public final void beginTransaction(){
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
        if(!isExt && db!=null && db.isOpen()&& db.inTransaction()){
            db.endTransaction();
        }
    }
    public final boolean isExt() {
        return isExt;
    }
}
