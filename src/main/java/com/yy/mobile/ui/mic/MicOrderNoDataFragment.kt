/*
 * An empty-state fragment for the mic order list that shrinks its icon to 400x400 when the icon
 * plus its tip would not fit the fragment's height. The measured fragment height and icon height
 * live in the companion object, so they are shared by all instances. A later instance can size its
 * icon in onCreateView before it is laid out. A global layout listener records the height once the
 * view is measured.
 */
package com.yy.mobile.ui.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.yy.mobile.base.utils.DensityUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.common.NoDataFragment
import com.yy.mobile.util.log.MLog

class MicOrderNoDataFragment : NoDataFragment() {

    companion object {
        const val TAG = "MicOrderNoDataFragment"
        /**
         * Shared by every instance, and it is 0 until some instance has been measured by the
         * layout listener.
         */
        var noDataFragmentHeight = 0
        val fontHeight = DensityUtil.sp2px(17f)
        val dp5 = DensityUtil.dp2px(5f)
        /**
         * Starts as 200dp in pixels and is replaced by the icon's measured height once that is
         * positive.
         */
        var imageHeight = DensityUtil.dp2px(200f)
        /**
         * The tip and drawable id go into the arguments under the NoDataFragment keys, so the base
         * class can read them when it builds the view.
         */
        fun newInstance(drawableId: Int, tips: CharSequence): MicOrderNoDataFragment {
            val bundle = Bundle()
            bundle.putCharSequence(TIP_PARAM, tips)
            bundle.putInt(DRAWABLE_PARAM, drawableId)
            val f = MicOrderNoDataFragment()
            f.arguments = bundle
            return f
        }
    }

    /**
     * Set after the first handled layout pass, so the icon is resized at most once per instance.
     */
    private var flag = false
    private var rootView: View? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (flag) return
                // When the shared height already matches, the icon is left alone and flag stays
                // false, so later passes check again.
                if (noDataFragmentHeight > 0 && noDataFragmentHeight == rootView?.measuredHeight) {
                    return
                }
                noDataFragmentHeight = rootView?.measuredHeight ?: 0
                val noDataIcon = rootView?.let { it.findViewById<View>(R.id.no_data_icon) as ImageView }
                updateImageViewSize(noDataIcon)
                flag = true
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        MLog.info(TAG, "onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rootView = view
        // Uses a height measured by an earlier instance, so the icon is sized before the first
        // layout pass.
        if (noDataFragmentHeight > 0 && view != null) {
            val noDataIcon = view.findViewById<View>(R.id.no_data_icon) as ImageView
            updateImageViewSize(noDataIcon)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLog.info(TAG, "onViewCreated")
        // The listener is added after super.onViewCreated, on the view saved in onCreateView.
        rootView?.apply {
            viewTreeObserver?.apply {
                addOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MLog.info(TAG, "onDestroyView")
        // Removes the same listener object that was added, before it is cleared in onDestroy.
        rootView?.apply {
            viewTreeObserver?.apply {
                removeGlobalOnLayoutListener(listener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    private fun updateImageViewSize(imageView: ImageView?) {
        imageView?.let { image ->
            if (image.measuredHeight > 0 && image.measuredHeight != imageHeight) {
                imageHeight = image.measuredHeight
            }

            if (isNeedScale()) {
                val rp: ViewGroup.LayoutParams = image.layoutParams
                // These are fixed pixel values, not dp.
                rp.width = 400
                rp.height = 400
                image.layoutParams = rp
            } else {
                // Replaces the layout params with wrap_content params centered in the parent.
                val rp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rp.addRule(RelativeLayout.CENTER_IN_PARENT)
                image.layoutParams = rp
            }
            MLog.info(
                TAG,
                "%d, %d, %d, %d, %s",
                noDataFragmentHeight,
                imageHeight,
                fontHeight,
                dp5,
                this.toString()
            )
        }
    }

    private fun isNeedScale(): Boolean {
        val window = 50
        // With imageHeight 600, fontHeight 51, dp5 15 and a fragment height of 700, the sum is
        // 666, which is at least 700 - 50 = 650, so the icon is scaled down.
        return imageHeight + fontHeight + dp5 >= noDataFragmentHeight - window
    }
}
