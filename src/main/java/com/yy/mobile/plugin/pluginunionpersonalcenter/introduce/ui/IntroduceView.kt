/*
 * Contract that exposes a view's avatar ImageView and its nickname and getYyId TextViews to
 * callers.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui

import android.widget.ImageView
import android.widget.TextView

interface IntroduceView {

    fun getAvatar(): ImageView

    fun getNickName(): TextView

    fun getYyId(): TextView

}
