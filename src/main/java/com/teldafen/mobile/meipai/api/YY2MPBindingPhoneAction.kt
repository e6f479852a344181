/*
 * Phone binding contract: opens the binding UI and reports whether binding is already done.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface YY2MPBindingPhoneAction {
    fun onUIBindingPhone(context: Context)
    fun isUserBindingPhone():Boolean
}
