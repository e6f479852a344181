// Stand-in for Anko's org.jetbrains.anko.internals.AnkoInternals (not served): applyRecursively
// calls f on a view and on every view below it.
package org.jetbrains.anko.internals

import android.view.View
import android.view.ViewGroup

object AnkoInternals {
    fun applyRecursively(v: View, style: (View) -> Unit) {
        style(v)
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                applyRecursively(v.getChildAt(i), style)
            }
        }
    }
}
