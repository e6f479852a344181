/*
 * Plays a PK logo animation once per PK, filled with the PK type, both nicknames and both avatar
 * URLs from IChannelPKCore's pkState. onPkStart re-arms the one-shot flag, and whichever of
 * onPkGoing or onPkEnd arrives first triggers playback. On orientation changes, the root's top
 * margin is recomputed from the video layout constants and the screen width.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.view.OppoPKLogoView
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoLayoutConstants
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.IMobileLiveCore

class OppoPKLogoSvgaModule : LayoutModule() {

    companion object {
        private const val TAG = "OppoPKLogoSvgaModule"
    }

    private var logoView: OppoPKLogoView? = null


    override fun onViewAttach(): Int {
        return R.id.module_pk_logo_svga
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_layout_pklogo_svga_component
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        logoView = view?.findViewById<OppoPKLogoView>(R.id.svga_view)
    }

    /**
     * One-shot guard that stays true from the first play until the next onPkStart, so repeated
     * going or end callbacks don't restart the animation.
     */
    private var logoPlayed = false


    override fun onPkEnd() {
        startLogoSvga()
    }

    override fun onPkGoing() {
        startLogoSvga()
    }

    override fun onPkStart() {
        logoPlayed = false

    }


    private fun startLogoSvga() {
        if (!logoPlayed) {
            logoPlayed = true
            val pkCore = CoreFactory.getCore(IChannelPKCore::class.java)
            val pkInfo = pkCore.pkState
            // Does nothing when the layout lacked svga_view and logoView is null.
            logoView?.startPlay(pkInfo.type, pkInfo.lnick, pkInfo.rnick, pkInfo.lhead_url, pkInfo.rhead_url)
        }
    }




    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        updateLogoLayout()
    }


    private fun updateLogoLayout() {
        val relativeLayoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val liveStarted: Boolean = CoreFactory.getCore(IMobileLiveCore::class.java).isLiveStarted
        val v = (VideoLayoutConstants.videoMarginTopDp - 104 - 12).toFloat()
        // The margin is (videoMarginTopDp − 116) dp converted with the system density, plus three
        // quarters of the screen width, minus the status bar height when live is not started; for
        // example, a 1080 px width adds 810 px.
        val topMargin = (v * Resources.getSystem().displayMetrics.density).toInt() + (DisplayUtils2.getScreenWidth(mContext.get()) * 3 / 4.0f).toInt() - if (!liveStarted) (ImmersionBar.getStatusBarHeight(activity)) else 0
        relativeLayoutParams.let {
            relativeLayoutParams.topMargin = topMargin
        }
        mRootView.layoutParams = relativeLayoutParams
    }

}
