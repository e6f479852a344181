/*
 * Draws a load-more footer for the refresh layout: a centered loading label, with a progress image
 * and an arrow image stacked just left of it, all built once in init. The refresh layout drives it
 * through the RefreshFooter callbacks. onInitialized stores the kernel used for background
 * requests, onStartAnimator starts the spinner, onFinish stops it and returns a number, and
 * onStateChanged resets the views to the loading look. Once mLoadmoreFinished is true those
 * callbacks leave the spinner and label untouched. The setters that return the footer allow call
 * chaining.
 */
package com.yy.mobile.support

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.yy.mobile.smartrefresh.layout.api.RefreshFooter
import com.yy.mobile.smartrefresh.layout.api.RefreshKernel
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.constant.RefreshState
import com.yy.mobile.smartrefresh.layout.constant.SpinnerStyle
import com.yy.mobile.smartrefresh.layout.internal.ProgressDrawable
import com.yy.mobile.smartrefresh.layout.internal.pathview.PathsDrawable
import com.yy.mobile.smartrefresh.layout.util.DensityUtil

/**
 * 刷新页脚
 *
 */
class HeytapSmartRefreshFooter(context: Context) : RelativeLayout(context), RefreshFooter {

    /**
     * Set in onInitialized; used to ask the layout to paint the footer background in
     * mBackgroundColor.
     */
    private var mRefreshKernel: RefreshKernel? = null
    /**
     * Returned by getSpinnerStyle; setPrimaryColors only acts when this is FixedBehind.
     */
    private var mSpinnerStyle = SpinnerStyle.Translate
    private var mArrowView: ImageView? = null
    private var mProgressView: ImageView? = null
    private var mProgressDrawable: ProgressDrawable? = null
    private var mArrowDrawable: PathsDrawable? = null
    private var mBottomText: TextView? = null
    /**
     * Last background color from setPrimaryColors; it is also sent to the kernel in onInitialized,
     * so a color chosen before the kernel arrived is still applied.
     */
    private var mBackgroundColor: Int = 0
    /**
     * 数据全部加载完成，将不能再次触发加载功能
     */
    private var mLoadmoreFinished: Boolean = false

    init {
        init()
    }

    private fun init() {
        val density = DensityUtil()
        // Minimum height is 60dp converted to pixels.
        setMinimumHeight(density.dip2px(60f))

        mBottomText = TextView(context)
        // Giving the label this id is what lets the progress view's LEFT_OF rule anchor to it.
        mBottomText?.id = android.R.id.widget_frame
        mBottomText?.setTextColor(-0x99999a)
        mBottomText?.textSize = 16f
        mBottomText?.text = REFRESH_FOOTER_LOADING
        val lpTitle = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(mBottomText, lpTitle)

        mProgressView = ImageView(context)
        // A linear interpolator keeps the long rotation started in onStartAnimator at a steady
        // speed.
        mProgressView?.animate()?.interpolator = LinearInterpolator()
        // An 18dp square, vertically centered, with a 20dp gap to the label on its right.
        val lpProgress = RelativeLayout.LayoutParams(density.dip2px(18f), density.dip2px(18f))
        lpProgress.rightMargin = density.dip2px(20f)
        lpProgress.addRule(RelativeLayout.CENTER_VERTICAL)
        lpProgress.addRule(RelativeLayout.LEFT_OF, android.R.id.widget_frame)
        addView(mProgressView, lpProgress)

        mArrowView = ImageView(context)
        // The arrow reuses lpProgress, so it occupies the same spot as the progress view;
        // onStateChanged hides it while loading.
        addView(mArrowView, lpProgress)
    }

    /**
     * 设置加载文字大小
     * @param textsize
     */
    fun setLoadingTextSize(textsize: Float) {
        // The size is taken in sp.
        mBottomText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return mSpinnerStyle
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // Only the FixedBehind style recolors; with any other style the call does nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) { // 重新刷新主题色
            // With two or more colors, the first is the background and the second colors the text,
            // progress and arrow; further colors are ignored.
            if (colors.size > 1) {
                mBackgroundColor = colors[0]
                setBackgroundColor(mBackgroundColor)
                if (mRefreshKernel != null) mRefreshKernel?.requestDrawBackgoundForFooter(mBackgroundColor)
                mBottomText?.setTextColor(colors[1])
                mProgressDrawable?.setColor(colors[1])
                mArrowDrawable?.parserColors(colors[1])
            } else if (colors.isNotEmpty()) {
                mBackgroundColor = colors[0]
                setBackgroundColor(mBackgroundColor)
                if (mRefreshKernel != null) mRefreshKernel?.requestDrawBackgoundForFooter(mBackgroundColor)
                // With one color the foreground is chosen for contrast: a background of -0x1
                // (Color.WHITE) gets the grey used in init, any other background gets white.
                if (colors[0] == -0x1) {
                    mBottomText?.setTextColor(-0x99999a)
                    mProgressDrawable?.setColor(-0x99999a)
                    mArrowDrawable?.parserColors(-0x99999a)
                } else {
                    mBottomText?.setTextColor(-0x1)
                    mProgressDrawable?.setColor(-0x1)
                    mArrowDrawable?.parserColors(-0x1)
                }
            }
        }
    }

    override fun onInitialized(kernel: RefreshKernel?, height: Int, extendHeight: Int) {
        //获取KernelRefreshLayout对象
        mRefreshKernel = kernel
        // Pushes a background color that may have been stored before the kernel existed.
        mRefreshKernel?.requestDrawBackgoundForFooter(mBackgroundColor)
    }

    override fun onStartAnimator(layout: RefreshLayout?, height: Int, extendHeight: Int) {
        // After setLoadmoreFinished(true) no spinner is started.
        if (!mLoadmoreFinished) {
            if (mProgressView != null) {
                if (mProgressView?.visibility != VISIBLE) {
                    mProgressView?.visibility = VISIBLE
                }
            }
            // Without a ProgressDrawable the view is rotated instead: 36000 degrees over 100000
            // ms, that is 100 turns at one second each.
            if (mProgressDrawable != null) mProgressDrawable?.start() else {
                if (mProgressView != null)
                    mProgressView?.animate()?.rotation(36000f)?.duration = 100000
            }
        }
    }

    /**
     * Returns 500 after stopping the spinner, and 0 once loading is finished; the fallback
     * rotation back to 0 takes 300 ms.
     */
    override fun onFinish(layout: RefreshLayout?, success: Boolean): Int {
        if (!mLoadmoreFinished) {
            if (mProgressDrawable != null) mProgressDrawable?.stop() else {
                if (mProgressView != null)
                    mProgressView?.animate()?.rotation(0f)?.duration = 300
            }
            return 500
        }
        return 0
    }

    /**
     * Returns true whether or not the flag changed.
     */
    override fun setLoadmoreFinished(finished: Boolean): Boolean {
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished
        }
        return true
    }

    /**
     * The old and new states are ignored: any change while not finished shows the progress view,
     * hides the arrow and resets the label text.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout?, oldState: RefreshState?, newState: RefreshState?) {
        if (!mLoadmoreFinished) {
            mArrowView?.run {
                if (this.visibility != GONE) {
                    this.visibility = GONE
                }
            }
            mProgressView?.run {
                if (this.visibility != VISIBLE) {
                    this.visibility = VISIBLE
                }
            }
            mBottomText?.text = REFRESH_FOOTER_LOADING
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        //拖动的距离变化，percentX表示拖动的距离占高度的比率
    }

    override fun onPullingUp(percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {
    }

    override fun onPullReleasing(percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {

    }

    //region Modify apis
    fun setProgressResource(@DrawableRes resId: Int): HeytapSmartRefreshFooter {
        // Dropping the drawable makes onStartAnimator and onFinish fall back to rotating the image
        // set here.
        mProgressDrawable = null
        mProgressView?.setImageResource(resId)
        return this
    }

    /**
     * Recolors the label and any drawables present; the background is left as it is.
     */
    fun setAccentColor(accentColor: Int): HeytapSmartRefreshFooter {
        mBottomText?.setTextColor(accentColor)
        if (mProgressDrawable != null) {
            mProgressDrawable?.setColor(accentColor)
        }
        if (mArrowDrawable != null) {
            mArrowDrawable?.parserColors(accentColor)
        }
        return this
    }

    companion object {
        const val Tag = "HeytapSmartRefreshFooter"
        const val REFRESH_FOOTER_LOADING = "正在加载..."
    }
}
