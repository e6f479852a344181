// Stand-in for BRVAH 3.x's MultiItemEntity (BaseRecyclerViewAdapterHelper, JitPack only): an item
// that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
