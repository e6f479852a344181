/*
 * Holds one arbitrary object as a list item's entity; ItemViewAdapter.inflate returns it and
 * ItemViewRegistry passes it to ViewHolder constructors.
 */
package com.heytap.mid_kit.common.itemadapter;

/**
 * RecyclerView 中的 ViewHolder 条目 Entity
 */
public class ItemEntity {
    private Object entity;

    public ItemEntity(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
