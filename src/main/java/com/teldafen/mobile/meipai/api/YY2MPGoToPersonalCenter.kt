/*
 * Contract for opening the personal center page from a Context and target URL.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

/**
 *<pre>
 *    desc    :   去我的页的时候的交互接口
 *</pre>
 */
interface YY2MPGoToPersonalCenter {
    fun jumpToPersonalCenter(context: Context, url:String)
}
