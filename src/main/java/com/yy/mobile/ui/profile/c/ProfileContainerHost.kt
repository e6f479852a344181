package com.yy.mobile.ui.profile.c

import android.view.ViewGroup

/**
 * Represents the parent container of the dialog.
 */
interface ProfileContainerHost : BeadContextContainer {

    /**
     * @return Get the parent view container
     */
    val container : ViewGroup?
}
