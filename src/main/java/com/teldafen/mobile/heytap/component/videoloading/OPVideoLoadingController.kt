/*
 * Customises the audience video loading overlay. On construction it hides the base text views and
 * adds a rotating circular progress bar to the loading root. The loading image is stretched to
 * fill its parent, and release stops the rotation before the base cleanup runs.
 */
package com.teldafen.mobile.heytap.component.videoloading

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController

class OPVideoLoadingController(root: View, snapshot: String?) : AudienceVideoLoadingController(root, snapshot) {

    private var progressBar: RotateCircleProgressBar? = null

    private var tvView: TextView? = null

    init {
        mTvCodeRateChanging.visibility = View.GONE
        // The lookup may return null, so the text view is hidden only if the layout contains it.
        tvView = mRootView.findViewById<TextView>(R.id.tv_audience_video_loading)?.apply {
            visibility = View.GONE
        }

        addProgressBar()
    }

    /**
     * Requires mLoadingRootView to be a RelativeLayout; any other type throws ClassCastException
     * during construction.
     */
    private fun addProgressBar() {
        (mLoadingRootView as RelativeLayout).apply {
            //  添加圆形加载动画
            progressBar = RotateCircleProgressBar(mRootView.context).apply {
                // Sizes are dp times system density; at density 3.0 the stroke is 9 px and the bar
                // is 72 by 72 px.
                setCircleWidth((3 * Resources.getSystem().displayMetrics.density).toInt())
                setBgColor(Color.parseColor("#fce1e4"))
                setProgressColor(Color.parseColor("#ea3447"))
                setProgress(25)
                layoutParams = RelativeLayout.LayoutParams(
                        (Resources.getSystem().displayMetrics.density * 24).toInt(),
                        (24 * Resources.getSystem().displayMetrics.density).toInt()
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                // Rotation starts at once, so release must call stopRotate to end it.
                startRotate()
            }.also {
                addView(it)
            }
        }

    }

    override fun initLoadingImageView() {
        super.initLoadingImageView()
        mIvYYLoading.layoutParams.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun release() {
        progressBar?.stopRotate()
        super.release()
    }
}
