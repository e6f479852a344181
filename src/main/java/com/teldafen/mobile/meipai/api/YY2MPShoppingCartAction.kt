/*
 * Contract to show and dismiss a cart dialog for an act id, for a viewer or the anchor.
 */
package com.teldafen.mobile.meipai.api

import android.app.Activity
import android.content.Context

interface YY2MPShoppingCartAction {

    fun dismiss(act: Activity?)

    fun showCartDialog(context: Context, actId: String, isAnchor: Boolean, anchorMPUid: Long)

}
