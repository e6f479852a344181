package com.ixtavio.cmn.an.io.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 代理操作接口,通过回调将数据库传抛给调用者
 */
public interface DbActionListener {

    /**
     * 数据库创建时调用
     *
     * @param db SQLiteDatabase
     */
    void onCreate(SQLiteDatabase db);

    /**
     * 数据库回退时候会调用。
     *
     * @param db         数据库对象
     * @param oldVersion 数据库老版本
     * @param newVersion 数据库新版本
     */
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * 数据库升级的时候会调用。
     *
     * @param db         SQLiteDatabase
     * @param oldVersion 数据库老版本
     * @param newVersion 数据库新版本
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
