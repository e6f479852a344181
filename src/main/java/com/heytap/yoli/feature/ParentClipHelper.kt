/*
 * Walks up from a view through each ViewGroup ancestor and sets clipChildren and clipToPadding to
 * one flag, so false lets the view draw past every ancestor's bounds.
 */
package com.heytap.yoli.feature

import android.view.View
import android.view.ViewGroup

class ParentClipHelper {
    companion object {

        fun setAllParentsClip(view: View, enabled: Boolean) {
            var view = view
            while (view.parent is ViewGroup) {
                val parent = view.parent as ViewGroup
                parent.clipChildren = enabled
                parent.clipToPadding = enabled
                view = parent
            }
        }
    }
}
