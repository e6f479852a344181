package com.yy.mobile.ui.touch.surface

import android.view.SurfaceHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view that CoverDrawThread draws on: the cover drawer, the surface's holder, the lock that
 * guards the canvas, and whether the surface may be drawn now.
 */
interface CoverDrawer {
    val drawer: SwipeCoverDrawer
    val surfaceHolder: SurfaceHolder
    val canvasLock: AtomicBoolean
    fun isSurfaceValid(): Boolean
}
