package com.yy.mobile.util.test

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * Images for mock data: resource URIs of the app's own drawables, so that mock banners load
 * without the network.
 */
class SampleImages {
    private val smallImages = listOf(R.drawable.icon_default_live, R.drawable.default_portrait, R.drawable.channel_icon_default)
    private val bigImages = listOf(R.drawable.banner_gift_noble, R.drawable.banner_gift_noble_planb)

    fun getSmallImage(): String = uriOf(smallImages.pickOne())

    fun getBigImage(): String = uriOf(bigImages.pickOne())

    private fun uriOf(resId: Int): String =
        "android.resource://" + BasicConfig.getInstance().appContext.packageName + "/" + resId
}
