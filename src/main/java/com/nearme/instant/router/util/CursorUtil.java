/*
 * Flattens every row of an Android Cursor into one map from column name to value, then closes the
 * cursor. cursorToMap checks the cursor and closes it, while readAllRows walks the rows and merges
 * each rowToMap result into the same map. A column seen in a later row therefore overwrites its
 * earlier value.
 */
package com.nearme.instant.router.util;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * cursor util
 */

public class CursorUtil {

    /**
     * 将游标转为Map
     *
     * @param cursor 游标
     * @return map
     */
    public static Map<String, Object> cursorToMap(Cursor cursor) {
        // Stays null for a null or already closed cursor, or if reading throws; an empty cursor
        // gives an empty map instead.
        Map<String, Object> map = null;
        if (cursor != null && !cursor.isClosed()) {
            try {
                map = readAllRows(cursor);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed here even when reading failed, so callers must not use it
                // afterwards.
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 从游标读取一行数据
     */
    private static Map<String, Object> rowToMap(Cursor cursor) {
        Map<String, Object> temp = new HashMap<String, Object>();
        for (String name : cursor.getColumnNames()) {
            int columnIndex = cursor.getColumnIndex(name);
            int type = cursor.getType(columnIndex);
            switch (type) {
                // Null columns are left out, so callers cannot tell a missing column from a null
                // value.
                case Cursor.FIELD_TYPE_NULL:
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    temp.put(name, cursor.getLong(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    temp.put(name, cursor.getDouble(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    temp.put(name, cursor.getString(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    temp.put(name, cursor.getBlob(columnIndex));
                    break;
            }
        }
        return temp;
    }

    /**
     * 读取游标的全部数据，与{@link #cursorToMap(Cursor)}一起使用
     *
     * @param cursor 游标
     * @return 返回一行或多行数据，或者空
     */
    private static Map<String, Object> readAllRows(Cursor cursor) throws Throwable {
        Map<String, Object> outMap = new HashMap<String, Object>();
        if (cursor == null || cursor.getCount() <= 0) {
            return outMap;
        }
        if (cursor.moveToFirst()) {
            do {
                // putAll merges rows, so with rows {id:1} and {id:2} the result holds only id=2.
                outMap.putAll(rowToMap(cursor));
            } while (cursor.moveToNext());
        }
        return outMap;
    }


}
