/*
 * Adds applyRecursively to any View, with the walk done by AnkoInternals.
 */
package org.jetbrains.anko

import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

/**
 * apply returns the receiver typed as T, so calls can chain.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T : View> T.applyRecursively(noinline f: (View) -> Unit) = apply { AnkoInternals.applyRecursively(this, f) }
