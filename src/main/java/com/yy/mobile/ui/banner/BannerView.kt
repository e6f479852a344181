/*
 * Contract the presenter uses to reach the component: lifecycle binding, context, banner display,
 * root layout and current showing state.
 */
package com.yy.mobile.ui.banner

import android.content.Context
import android.widget.FrameLayout

import com.trello.rxlifecycle2.LifecycleTransformer
import com.yy.mobile.mvp.MvpView

interface BannerView : MvpView {
    fun <T> bindToLifecycle(): LifecycleTransformer<T>

    fun getContext(): Context?

    fun showBannerInfo(bannerInfo: BannerInfo2)

    val bannerLayoutRoot: FrameLayout?

    val isBannerShowing: Boolean

}
