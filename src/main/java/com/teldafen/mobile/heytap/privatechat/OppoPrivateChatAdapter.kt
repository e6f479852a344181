/*
 * Customizes the shared private chat list adapter for this app. It supplies its own row layout and
 * fixed name colors for the left and right sides, and sizes paddings from the system display
 * density. needVestDrawable reports false unless a subclass overrides the flag hook.
 */
package com.teldafen.mobile.heytap.privatechat

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.privatechat.PrivateChatAdapter

class OppoPrivateChatAdapter(activity: Activity?) : PrivateChatAdapter(activity) {

    override fun needVestDrawable(): Boolean {
        return needVestDrawableFlag()
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.op_item_private_chat
    }

    override fun getLeftNameColor(): Int {
        return Color.parseColor("#6694ff")
    }

    override fun getRightNameColor(): Int {
        return Color.parseColor("#cccccc")
    }

    /**
     * Uses the system Resources' density, not the activity's. At density 2.0 this gives 28 px.
     */
    override fun getHorizontalPadding(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (displayMetrics.density * 14).toInt()
    }

    /**
     * The product is truncated: density 1.5 gives 11.25, which becomes 11 px.
     */
    override fun getVerticalPadding(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (displayMetrics.density * 7.5f).toInt()
    }

    /**
     * needVestDrawable forwards here, so overriding this hook is how a subclass changes that
     * answer.
     */
    protected open fun needVestDrawableFlag(): Boolean {
        return false
    }
}
