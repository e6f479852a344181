package com.heytap.live.view.banner.holder;

/**
 * Banner Holder Creator Interface
 */

public interface BannerHolderCreator<VH extends BannerHolder>{

    /**
     * Creates the holder that builds and binds the view of a banner item.
     *
     * @return a new banner holder
     * @see  BannerHolder
     */
    public VH createHolder();

}
