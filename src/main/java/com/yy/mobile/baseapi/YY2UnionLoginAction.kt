package com.yy.mobile.baseapi

import android.content.Context

/**
 * Login actions that the YY side calls on a union host.
 */
interface YY2UnionLoginAction {
    fun showLoginDialog(context: Context) {
    }
}
