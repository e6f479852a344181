/*
 * Sets the wrapped ImageView to GONE whenever a Long arrives; the value is unused.
 */
package com.yy.mobile.ui.pk

import android.view.View
import android.widget.ImageView

import io.reactivex.functions.Consumer

internal class ImageHideConsumerThree<T: Any>(val view: ImageView) : Consumer<Long> {
    override fun accept(t: Long?) {
        view.visibility = View.GONE
    }
}
