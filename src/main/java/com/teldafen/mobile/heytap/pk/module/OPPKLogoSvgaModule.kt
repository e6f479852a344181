/*
 * Plays the PK logo animation once per PK round, using the round's type, nicknames and avatar URLs
 * read from ChannelPkService. onPkStart lowers the isShowed flag. Whichever of onPkGoing or
 * onPkEnd comes first then starts the animation and raises the flag, so the other call does
 * nothing. On orientation change the root's top margin is recomputed from the screen width and the
 * video layout height.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OPPKLogoView
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.MobileLiveCore

/**
 * PK LOGO SVGA动画模块
 *
 */
class OPPKLogoSvgaModule : LayoutModule() {
    companion object {
        private const val TAG = "OPPKLogoSvgaModule"
    }

    private var isShowed = false
    private var svga_view: OPPKLogoView? = null


    override fun onViewAttach(): Int {
        return R.id.module_pk_logo_svga
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_layout_pklogo_svga_component
    }
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        svga_view = view?.findViewById(R.id.svga_view)
    }

    override fun onPkStart() {
        isShowed = false
    }

    override fun onPkGoing() {
        showLogoSvga()
    }

    override fun onPkEnd() {
        showLogoSvga()
    }

    private fun showLogoSvga() {
        MLog.info(TAG, "isShowed = $isShowed, svga_view = null? ${svga_view == null}")
        if (!isShowed) {
            isShowed = true
            val core: ChannelPkService = CoreFactory.getCore(ChannelPkService::class.java)
            val pkInfo = core.getChannelPkInfo()
            svga_view?.let {
                it.startPlay(
                    pkInfo.type,
                    pkInfo.lNick,
                    pkInfo.rNick,
                    pkInfo.lHeadUrl,
                    pkInfo.rHeadUrl
                ) {
                    // When playback finishes the view reference is dropped, so svga_view?.let
                    // skips any later play for the rest of this module's life.
                    svga_view = null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        changeLayoutParam()
    }

    private fun changeLayoutParam() {
        val params: RelativeLayout.LayoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val core: MobileLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        // The result is in dp and is converted with the system density, then added to three
        // quarters of the screen width. For example, width 1080, layoutHeight 300 and density 3
        // give 810 + 148 × 3 = 1254 px.
        val currentHeight = VideoCompatConstants.layoutHeight - 104 - 12 - 36
        val topMargin = (DisplayUtils2.getScreenWidth(mContext.get()) * 3 / 4f).toInt() + (currentHeight * Resources.getSystem().displayMetrics.density).toInt()
        // Outside a mobile live the status bar height is taken off that margin.
        params.topMargin = if (core.isLoginUserMobileLive) topMargin else topMargin - ImmersionBar.getStatusBarHeight(activity)
        mRootView.layoutParams = params
    }
}
