/*
 * Wraps an existing ExecutorService in a GlideExecutor through a static factory in the same
 * package.
 */
package com.bumptech.glide.load.engine.executor

import android.annotation.SuppressLint
import java.util.concurrent.ExecutorService

object GlideExecutorHelper {
    @JvmStatic
    @SuppressLint("VisibleForTests")
    fun newGlideExecutor(actual: ExecutorService): GlideExecutor {
        return GlideExecutor(actual)
    }
}
