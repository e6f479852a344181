/*
 * Collects drawer shadow and edge settings through a builder, then hands them to DrawerDelegate in
 * one of several forms. Callers get a Builder from createBuilder, set options, and call build,
 * which copies every option into a new helper. They then call apply, applyInverted, applyCompact,
 * applyEdgeEnabled or attach. In the builder, the start and top shadows also fill the end and
 * bottom shadows until those are set explicitly.
 */
package com.github.pribevik

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The constructor is private, so in this file instances come only from Builder.build, which sets
 * the options after construction.
 */
class DrawerHelper private constructor(private val activity: Activity) {
    private var topShadow: Drawable? = null
    private var bottomShadow: Drawable? = null
    private var shadowOverContent = false
    private var startShadow: Drawable? = null
    private var startEdgeEnabled = false
    private var endEdgeEnabled = false
    private var endShadow: Drawable? = null

    init {
        endShadow = startShadow
    }

    fun apply() {
        DrawerDelegate.applyDrawer(
            activity,
            shadowOverContent,
            startShadow,
            endShadow,
            startEdgeEnabled,
            endEdgeEnabled,
            topShadow,
            bottomShadow
        )
    }

    fun applyInverted() {
        DrawerDelegate.applyInvertedDrawer(
            activity,
            shadowOverContent,
            startShadow,
            endShadow,
            startEdgeEnabled,
            endEdgeEnabled,
            topShadow,
            bottomShadow
        )
    }

    /**
     * Forwards only the end shadow, both edge flags and the bottom shadow; the start and top
     * shadows and the views are not passed.
     */
    fun applyCompact() {
        DrawerDelegate.applyDrawer(
            activity,
            shadowOverContent,
            endShadow,
            startEdgeEnabled,
            endEdgeEnabled,
            bottomShadow
        )
    }

    fun applyEdgeEnabled() {
        // Forwards only the start edge flag, so endEdgeEnabled has no effect on this call.
        DrawerDelegate.applyDrawer(activity, startEdgeEnabled)
    }

    /**
     * Unlike the other apply methods, this passes the caller's DrawerLayout, content view and
     * drawer view along with all seven options.
     */
    fun attach(drawerLayout: DrawerLayout, content: View, drawer: View) {
        DrawerDelegate.applyDrawer(
            activity,
            drawerLayout,
            content,
            drawer,
            shadowOverContent,
            startShadow,
            endShadow,
            startEdgeEnabled,
            endEdgeEnabled,
            topShadow,
            bottomShadow
        )
    }

    class Builder(private val activity: Activity) {
        private var topShadow: Drawable? = null
        private var bottomShadow: Drawable? = null
        /**
         * These two flags record an explicit end or bottom shadow, so later start or top setter
         * calls stop overwriting them.
         */
        private var endShadowSet = false
        private var bottomShadowSet = false
        private var shadowOverContent = false
        private var startShadow: Drawable? = null
        private var startEdgeEnabled = false
        private var endEdgeEnabled = false
        private var endShadow: Drawable? = null

        init {
            endShadow = startShadow
            bottomShadow = topShadow
        }

        fun setShadowOverContent(shadowOverContent: Boolean): Builder {
            this.shadowOverContent = shadowOverContent
            return this
        }

        /**
         * Example: setStartShadow(a) alone gives end a, and setEndShadow(b) before or after
         * setStartShadow(a) leaves end as b.
         */
        fun setStartShadow(startShadow: Drawable?): Builder {
            this.startShadow = startShadow
            if (!endShadowSet) {
                endShadow = startShadow
            }
            return this
        }

        /**
         * Passing null still counts as set, so end stays null even after a later setStartShadow
         * call.
         */
        fun setEndShadow(endShadow: Drawable?): Builder {
            this.endShadow = endShadow
            endShadowSet = true
            return this
        }

        fun setStartEdgeEnabled(startEdgeEnabled: Boolean): Builder {
            this.startEdgeEnabled = startEdgeEnabled
            return this
        }

        fun setEndEdgeEnabled(endEdgeEnabled: Boolean): Builder {
            this.endEdgeEnabled = endEdgeEnabled
            return this
        }

        /**
         * Bottom follows top in the same way until setBottomShadow is called.
         */
        fun setTopShadow(topShadow: Drawable?): Builder {
            this.topShadow = topShadow
            if (!bottomShadowSet) {
                bottomShadow = topShadow
            }
            return this
        }

        fun setBottomShadow(bottomShadow: Drawable?): Builder {
            this.bottomShadow = bottomShadow
            bottomShadowSet = true
            return this
        }

        /**
         * Fields are copied here, so setter calls made on the builder after this do not change an
         * already built helper.
         */
        fun build(): DrawerHelper {
            val helper = DrawerHelper(activity)
            helper.shadowOverContent = shadowOverContent
            helper.startShadow = startShadow
            helper.endShadow = endShadow
            helper.startEdgeEnabled = startEdgeEnabled
            helper.endEdgeEnabled = endEdgeEnabled
            helper.topShadow = topShadow
            helper.bottomShadow = bottomShadow
            return helper
        }
    }

    companion object {
        /**
         * Gives the same result as calling the public Builder constructor directly.
         */
        fun createBuilder(activity: Activity): Builder {
            return Builder(activity)
        }
    }
}
