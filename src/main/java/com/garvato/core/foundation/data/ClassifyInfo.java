/*
 * Holds one sub-category record as public mutable fields, all set together by the constructor; any
 * holder of the object can change a field later.
 */
package com.garvato.core.foundation.data;

/**
 * 子分类信息
 */
public class ClassifyInfo {
    //是否可见
    public boolean visible;
    //分类id
    public long classifyId;
    //分类师父id
    public long parentClassifyId;
    //分类名字
    public String classifyName;
    //分类icon
    public String classifyIcon;

    /**
     * Stores each argument as given, with no null or range checks on the name, icon or ids.
     */
    public ClassifyInfo(boolean visible, long classifyId, long parentClassifyId, String classifyName, String classifyIcon) {
        this.visible = visible;
        this.classifyId = classifyId;
        this.parentClassifyId = parentClassifyId;
        this.classifyName = classifyName;
        this.classifyIcon = classifyIcon;
    }
}
