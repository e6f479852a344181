package com.heytap.nearx.uikit.internal.utils

/**
 * Caps how far the system font scale may enlarge a text size. The size given is already scaled;
 * a level names how many steps above normal the text may grow (0 keeps it at the normal size).
 */
object ChangeTextUtil {

    private val SCALE_STEPS = floatArrayOf(1.0f, 1.15f, 1.3f, 1.45f, 1.6f, 1.75f)

    @JvmStatic
    fun getSuitableFontSize(size: Float, fontScale: Float, level: Int): Float {
        if (fontScale <= 0f) return size
        val maxScale = SCALE_STEPS[level.coerceIn(0, SCALE_STEPS.size - 1)]
        return if (fontScale <= maxScale) size else size / fontScale * maxScale
    }
}
