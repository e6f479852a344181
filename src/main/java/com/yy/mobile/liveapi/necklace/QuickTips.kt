/*
 * Entry point that starts a new, unconfigured tip builder for a context.
 */
package com.yy.mobile.liveapi.necklace

import android.content.Context

object QuickTips {
    @JvmStatic
    fun of(context: Context): TipBuilder {
        return TipBuilderImpl(context)
    }
}
