package com.teldafen.mobile.flavor

import android.content.Context
import androidx.annotation.ColorRes
import com.teldafen.mobile.spdt.SpdtManager

/**
 * Resource lookups for app code that go through the flavor's skin, as ServiceLocator's do.
 */
object AppHelper {

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = SpdtManager.instance.getColor(context, resId)
}
