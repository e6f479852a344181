/*
 * Placeholder entity that meets both mapping interfaces without doing anything: reading a cursor
 * leaves it unchanged, and no values are built.
 */
package com.ixtavio.cmn.an.io.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtavio.cmn.an.io.db.CursorMapper;
import com.ixtavio.cmn.an.io.db.EntityValuesProvider;

/**
 * 数据库对应的DefaultEntity实体类
 */
public class DefaultEntity implements CursorMapper, EntityValuesProvider {

    public DefaultEntity() {
    }

    @Override
    public void cursor2Entity(Cursor cursor) {

    }

    /**
     * Returns null rather than an empty ContentValues.
     */
    @Override
    public ContentValues entity2ContentValues() {
        return null;
    }
}
