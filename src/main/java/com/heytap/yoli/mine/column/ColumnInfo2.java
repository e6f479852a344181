/*
 * Plain holder for a title string resource id, a position and a Class, copied into public fields
 * by the constructor.
 */
package com.heytap.yoli.mine.column;

public class ColumnInfo2 {

    public int titleResId;

    public Class fragmentClass;

    public int position;

    public ColumnInfo2(int titleResId, int position , Class fragmentClass) {
        this.titleResId = titleResId;
        this.fragmentClass = fragmentClass;
        this.position = position;
    }
}
