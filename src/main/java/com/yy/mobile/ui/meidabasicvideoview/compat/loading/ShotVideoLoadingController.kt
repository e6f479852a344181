/*
 * Adapts the audience video loading controller: it hides the code-rate and loading text views and
 * adds a circular progress bar centred in the loading root. The init block uses fields of the
 * parent class, so it depends on the parent constructor having set them. When playback stops, it
 * shows loading unless a leave is in progress and schedules hideLoading five seconds later.
 * release stops the bar's rotation before the parent's release.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar

/**
 * 短视频中的视频loading
 */
open class ShotVideoLoadingController(root: View, snapshot: String?) :
        AudienceVideoLoadingController(
                root,
                snapshot
        ) {
    private var tvView: TextView? = null

    init {
        mTvCodeRateChanging.visibility = View.GONE
        tvView = mRootView.findViewById(R.id.tv_audience_video_loading)
        tvView?.visibility = View.GONE
        addProgressBar()
    }

    private fun addProgressBar() {
        // The cast needs the loading root to be a RelativeLayout; any other type throws
        // ClassCastException.
        val parentRl = mLoadingRootView as RelativeLayout
        val context = mRootView.context
        progressBar = RotateCircleProgressBar(context)
        // Sizes come from the system display density. At density 3.0 the stroke is 9 px and the
        // bar is 72 by 72 px.
        progressBar!!.setCircleWidth(Resources.getSystem().displayMetrics.density.times(3).toInt())
        progressBar!!.setBgColor(Color.parseColor("#fce1e4"))
        progressBar!!.setProgressColor(Color.parseColor("#ea3447"))
        progressBar!!.setProgress(25)
        val layoutParams = RelativeLayout.LayoutParams(
                (24 * Resources.getSystem().displayMetrics.density).toInt(),
                (24 * Resources.getSystem().displayMetrics.density).toInt()).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        progressBar!!.layoutParams = layoutParams
        parentRl.addView(progressBar)
    }

    override fun initLoadingImageView() {
        super.initLoadingImageView()
        // The image is stretched to fill its parent in both dimensions by changing the existing
        // layout params in place.
        val layoutParam = mIvYYLoading.layoutParams
        layoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParam.height = RelativeLayout.LayoutParams.MATCH_PARENT
    }

    override fun onVideoPlayStop(videoPlayInfo: VideoPlayInfo?) {
        if (videoPlayInfo == null) {
            throw NullPointerException()
        }
        // A stopped stream at mic position 1 in a mixed layout neither shows loading nor schedules
        // hiding.
        if (videoPlayInfo.micPos == 1 && videoPlayInfo.mixLayout) {
            return
        }
        //是否退出中
        if ( !isLeaving ) {
            showLoading()
        } else {
            // While leaving, the flag is cleared instead of showing loading, so a later stop shows
            // it again.
            isLeaving = false
        }

        // This runs in both branches, so hideLoading fires after 5000 ms even when loading was not
        // shown here.
        mLoadingRootView.postDelayed(hideLoading, 5000)
    }

    override fun release() {
        progressBar?.stopRotate()
        super.release()
    }
}
