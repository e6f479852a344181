/*
 * Holds a gallery string key for a back-navigation parameter.
 */
package com.garvato.core.gallery

class GalleryConstants {

    companion object {

        const val KEY_PARAMS_WITH_BACK_NAV = "params_with_back_nav"
    }


}
