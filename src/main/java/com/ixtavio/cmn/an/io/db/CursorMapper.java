package com.ixtavio.cmn.an.io.db;

import android.database.Cursor;

/**
 * 根据Cursor构造对象
 */
public interface CursorMapper {

    /**
     * 根据cursor数据构造object对象
     *
     * @param cursor cursor对象
     */
    void cursor2Entity(Cursor cursor);
}
