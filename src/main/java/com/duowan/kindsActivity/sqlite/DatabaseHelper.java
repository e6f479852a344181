/*
 * Defines the SQLite schema in abtest.db for the A/B-test data. There are three tables: each
 * ab_group row points at an ab_layer row through layer_id, and each ab_param row points at an
 * ab_group row through testId. A version change drops every table and rebuilds it, which discards
 * the stored data. Every writable open turns on foreign-key enforcement so those links are
 * checked.
 */
package com.duowan.kindsActivity.sqlite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.duowan.mobile.main.kinds.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME  = "abtest.db";
    private static final int    DATABASE_VERSION  = 1;
    public static final String  LAYER_TABLE_NAME = "ab_layer";
    public static final String  GROUP_TABLE_NAME = "ab_group";
    public static final String  PARAM_TABLE_NAME = "ab_param";
    
    private static final String TAG               = "DatabaseHelper";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * AbTestDbManager uses this constructor, which fixes the file name and version. A null factory
     * gives the default cursor type.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet. The layer's testId column
     * holds its current group and has no foreign key to ab_group.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.INSTANCE.i(TAG,"DatabaseHelper onCreate");
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE [").append(LAYER_TABLE_NAME).append("] (")
                .append("[layer_id] TEXT NOT NULL PRIMARY KEY , ").append("[layer_name] TEXT , ")
                .append("[testId] INTEGER)");
        db.execSQL(sb.toString());
        
        StringBuffer sb2 = new StringBuffer();
        sb2.append("CREATE TABLE [").append(GROUP_TABLE_NAME).append("] (")
                .append("[testId] INTEGER NOT NULL PRIMARY KEY, ")
                .append("[name] TEXT,")
                .append("[layer_id] TEXT,")
                .append("FOREIGN KEY (layer_id) REFERENCES ab_layer (layer_id))");
        db.execSQL(sb2.toString());

        StringBuffer sb3 = new StringBuffer();
        // _id gives each param its own key, so one group can hold many params and the same code
        // can appear more than once.
        sb3.append("CREATE TABLE [").append(PARAM_TABLE_NAME).append("] (")
                .append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ")
                .append("[expermentId] INTEGER,")
                .append("[code] TEXT,")
                .append("[val] TEXT,")
                .append("[testId] INTEGER,")
                .append("FOREIGN KEY (testId) REFERENCES ab_group (testId))");
        db.execSQL(sb3.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped children first to match their foreign keys, then rebuilt by onCreate.
        // Raising DATABASE_VERSION therefore wipes all stored data.
        if ( oldVersion != newVersion ) {
            Logger.INSTANCE.i(TAG,"DatabaseHelper onUpgrade");
            db.execSQL("DROP TABLE IF EXISTS ab_param");
            db.execSQL("DROP TABLE IF EXISTS ab_group");
            db.execSQL("DROP TABLE IF EXISTS ab_layer");
            onCreate(db);
        }
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.d(TAG, "DatabaseHelper onOpen");
        if ( !db.isReadOnly() ) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
}
