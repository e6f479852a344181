/*
 * Wraps a lambda as a click listener; its return value is discarded.
 */
package com.heytap.live.business_module.home_list.view

import android.view.View

internal class FunctionClickListener(private val handler: (v: View?) -> Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler(v)
    }
}
