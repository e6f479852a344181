package com.yy.mobile.ui.profile.c

import android.widget.RelativeLayout

/**
 * Represents layout manipulation inside the profile page.
 */
interface ProfileLayoutHost : BeadContextContainer {

    /**
     * @return The root layout of the container
     */
    val rootLayout: RelativeLayout

}
