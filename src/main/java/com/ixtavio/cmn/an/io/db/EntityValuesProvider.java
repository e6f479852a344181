package com.ixtavio.cmn.an.io.db;

import android.content.ContentValues;

/**
 * 根据对象构建ContentValues值
 */
public interface EntityValuesProvider {

    /**
     * 根据对象构造ContentValues
     *
     * @return ContentValues
     */
    ContentValues entity2ContentValues();
}
