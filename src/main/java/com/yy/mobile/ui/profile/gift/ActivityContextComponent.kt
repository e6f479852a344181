package com.yy.mobile.ui.profile.gift

/**
 * A ContextContainer that also exposes its activity context as an Int.
 */
interface ActivityContextComponent : ContextContainer {
    fun getActivityContext(): Int
}
