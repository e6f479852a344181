/*
 * Factory interface whose single method returns a holder of the given type.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder;

public interface HolderCreator<VH extends BannerHolder> {
    public VH createHolder();
}
