/*
 * Hides the given linear layout each time a Long value is emitted to accept; the value itself is
 * ignored.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.view.View
import android.widget.LinearLayout
import io.reactivex.functions.Consumer

internal class HideLayoutConsumer<T>(private val layout: LinearLayout) : Consumer<Long> {
    override fun accept(t: Long) {
        layout.visibility = View.GONE
    }
}
