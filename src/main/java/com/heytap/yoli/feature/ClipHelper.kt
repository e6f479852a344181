/*
 * Walks up from the given view through each ViewGroup ancestor, setting clipChildren and
 * clipToPadding to the same flag, until it reaches a parent that is not a ViewGroup.
 */
package com.heytap.yoli.feature

import android.view.View
import android.view.ViewGroup

class ClipHelper {
    companion object ParentClipper {
        fun setParentsClip(view: View, clip: Boolean) {
            var v = view
            while (v.parent != null && v.parent is ViewGroup) {
                val parent = (v.parent as ViewGroup).also {
                    v = it
                }
                parent.clipChildren = clip
                parent.clipToPadding = clip
            }
        }
    }
}
