/*
 * A RecyclerView subclass whose three constructors all call init, which disables overscroll when
 * NearManager reports Theme2.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.InnerColorRecyclerView

import com.heytap.nearx.uikit.NearManager

open class NearRecyclerView : InnerColorRecyclerView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Runs after the superclass constructor, so the view is fully set up before overscroll is
     * changed.
     */
    private fun init() {
        // Theme2 turns off the list's overscroll
        if (NearManager.isTheme2()) {
            setOverScrollEnable(false)
        }
    }
}
