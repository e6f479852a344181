/*
 * Pairs an integer moduleType, fixed at construction, with a mutable payload of type T.
 * ListTypeView.bindViewHolder receives this pair, and toString prints both fields.
 */
package com.yy.mobile.ui.common.listtype;

/**
 *
 * @ClassName ItemTypeData
 * @Description 绘制item负责渲染Item的一些参数类型
 */

public class ItemTypeData<T> {
    /**
     * item 在模块中定义的唯一id；这里数据使用模块化方式，可以灵活组装
     * 多个item的条件；item id 唯一性
     *
     */
    public int moduleType;
    /**
     * 支持Object类型数据
     */
    public T data;

    public ItemTypeData(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public String toString() {
        return "ItemTypeData{"+
                "moduleType = "+moduleType+
                ", data = "+data+
                '}';
    }
}
