/*
 * Hides the given image view each time a Long value is emitted to accept; the value itself is
 * ignored.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.view.View
import android.widget.ImageView
import io.reactivex.functions.Consumer

internal class HideFirstImageConsumer<T> (private val view:ImageView) : Consumer<Long> {
    override fun accept(t: Long) {
        view.visibility = View.GONE
    }
}
