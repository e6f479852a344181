/*
 * Supplies a non-null banner holder of the declared holder type.
 */
package com.heytap.live.view.banner.holder;

import androidx.annotation.NonNull;

public interface HolderProvider<VH extends BannerHolder> {
    @NonNull VH getHolder();
}
