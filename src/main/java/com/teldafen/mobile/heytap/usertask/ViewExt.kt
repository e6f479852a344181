package com.teldafen.mobile.heytap.usertask

import android.view.View

// Visibility shorthands for the entry views of this package.
internal fun View.hide() {
    visibility = View.GONE
}

internal fun View.show() {
    visibility = View.VISIBLE
}
