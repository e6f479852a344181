package com.yy.mobile.liveapi.necklace

import android.os.Looper
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import com.yy.android.sniper.api.event.EventCompat

/**
 * 视图定义
 */
abstract class Bead(@get:JvmName("necklace") val necklace: Necklace) : EventCompat {

    private val decorations = mutableListOf<Decoration>()

    /**
     * bead创建优先于view创建
     */
    @CallSuper
    open fun onCreate() {
        onEventBind()
    }

    @CallSuper
    open fun onDestroy() {
        onEventUnBind()

        // Runs after event unbinding, so the necklace is notified only once this bead has stopped
        // receiving events.
        necklace.onBeadDestroy()
    }

    open fun addDecoration(decoration: Decoration): Boolean {
        return decorations.add(decoration)
    }

    open fun onOrientationChange(isLandscape: Boolean) {
        decorations.forEach {
            it.onOrientationChange()
        }
    }

    open fun onPositionChanged(selected: Boolean, position: Int) {
    }

    /**
     * Called by the necklace when this bead is shown (with its position in the necklace) or hidden
     * (position -1).
     */
    open fun onVisibleChange(visible: Boolean, position: Int) {
    }

    /**
     * Called after the necklace laid its beads out again; tips anchored to the icon follow it.
     */
    open fun onLayoutChanged() {
        decorations.forEach {
            (it as? BeadDecoration)?.onIconLayoutChange()
        }
    }

    fun getNecklace(): Necklace {
        return necklace
    }

    override fun onEventBind() {
    }

    override fun onEventUnBind() {
    }

    open fun onViewCreated(view: View) {
    }

    open fun onViewReady() {
        decorations.forEach {
            it.onViewReady()
        }
    }

    @MainThread
    fun getView(): View? {
        // Enforced at runtime because view creation and caching are not synchronized.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("getView() should be called in main thread!")
        }

        var view = this.view

        // The view is created once and cached; a null result is not cached, so onCreateView runs
        // again on the next call.
        if (view == null) {
            view = onCreateView()
            this.view = view

            view?.let {
                onViewCreated(it)
            }
        }

        return view
    }

    abstract fun onCreateView(): View?

    /**
     * The view made by getView(), or null while none was made.
     */
    @get:JvmName("cachedView")
    protected var view: View? = null
        private set

}
