/*
 * Holds a shared string key constant, reachable through the companion object without creating an
 * instance.
 */
package com.garvato.core.gallery

class GalleryParams{
    companion object {
        /**
         * 是否有后导航
         */
        const val PARAMS_WITH_BACK_NAV = "params_with_back_nav"
    }
}
