/*
 * Forwards each scroll change of the ScrollView to an optional listener, after the base class has
 * handled it.
 */
package com.yy.mobile.support

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 可监听滚动事件的Scrollview
 */
class ObservableScrollView : ScrollView {

    var scrollChangeListener: OnScrollChangedListener? = null

    companion object {
        const val TAG = "ObservableScrollView"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Offsets are passed on as received; with no listener set the change is simply not
        // reported.
        scrollChangeListener?.onScrollChanged(this, l, t, oldl, oldt)
    }


}
