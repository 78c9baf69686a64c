/*
 * Owns one SQLiteDatabase opened through a DBHelper. Subclasses open it, run raw queries and close
 * it, and db is null whenever the connection is closed.
 */
package com.fenrera.catdog.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DBGatewayBase {
    protected DBHelper helper;
    protected SQLiteDatabase db;

    public DBGatewayBase(DBHelper helper) {
        this.helper = helper;
    }

    protected void openConnection() {
        // A repeated open reuses the same handle; write-ahead logging lets reads run alongside a
        // write.
        if (db == null) {
            db = helper.getWritableDatabase();
            db.enableWriteAheadLogging();
        }
    }

    protected void closeConnection() {
        if (db != null) {
            helper.close();
            db = null;
        }
    }

    /**
     * Requires openConnection first, since db is null otherwise; the caller owns the returned
     * Cursor and must close it.
     */
    protected Cursor execQuery(String query) {
        return db.rawQuery(query, null);
    }
}
