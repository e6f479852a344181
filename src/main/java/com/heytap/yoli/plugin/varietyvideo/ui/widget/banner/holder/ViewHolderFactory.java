/*
 * Supplies view holders of type VH, each a ViewHolder2, for banner pages.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder;

public interface ViewHolderFactory<VH extends ViewHolder2> {
    VH createViewHolder();
}
