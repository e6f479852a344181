package com.yy.mobile.liveapi.necklace

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.CompositeDisposable

/**
 * Lays out bead views in one row (or one column in landscape), rebuilding its children each time
 * the shared view model publishes a new necklace list.
 */
open class NecklaceView : LinearLayout {
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Stays null when the context is not a FragmentActivity, so orientation forwarding and the
     * attach and detach hooks then do nothing with a view model.
     */
    private var viewModel: NecklaceViewModule? = null
    /**
     * Kept so the same observer instance can be removed on detach and registered again on attach.
     */
    private var necklaceObserver: Observer<List<NecklaceViewModule.NecklaceItem>?>? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        MLog.info(TAG, "init，context:$context")
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (context is FragmentActivity) {
            MLog.info(TAG, "init，context is FragmentActivity")
            // Keyed by the activity's toString(), so every NecklaceView in one activity gets the
            // same view model instance.
            var viewModule = ViewModelProviders.of(context).get(context.toString(), NecklaceViewModule::class.java)
            MLog.info(TAG, "init，observableCurNecklace:" + viewModule.observableCurNecklace)
            viewModule.observableCurNecklace.observe(
                context, object : Observer<List<NecklaceViewModule.NecklaceItem>?> {
                    override fun onChanged(list: List<NecklaceViewModule.NecklaceItem>?) {
                        MLog.info(TAG, "add view list:$list")
                        // Each emission rebuilds the children in list order; a null list leaves
                        // the view empty.
                        removeAllViews()
                        list?.forEach { item: NecklaceViewModule.NecklaceItem ->
                            val realBead = item.realBead
                            var view = realBead?.getView()
                            // A bead with no view is marked as not expected to be visible instead
                            // of being added.
                            if (null == view) {
                                item.expectedVisible.setValue(false)
                            } else {
                                (view.parent as? ViewGroup)?.removeView(view)
                                addView(view)
                                setViewLayoutParams(view)
                                // onVisibleChange fires only on the emission that sets
                                // isChangeToVisible, because the flag is cleared right after;
                                // indexOf gives the first matching position.
                                if (item.isChangeToVisible) {
                                    item.realBead?.onVisibleChange(true, list.indexOf(item))
                                }
                                item.isChangeToVisible = false
                            }
                            // Runs for every item, whether or not its view was added.
                            item.realBead?.onLayoutChanged()
                        }
                    }
                }.also { necklaceObserver = it }
            )
            viewModel = viewModule
            MLog.info(TAG, "init，viewmodule:$viewModel")
        }
    }

    /**
     * Reuses existing LinearLayout params when present, otherwise creates wrap-content ones;
     * either way the left margin becomes 4 dp converted to pixels.
     */
    open fun setViewLayoutParams(view: View) = view.run {
        layoutParams = DensityUtil2.dip2pixel(view.context, 4.0f).let { margin ->
            when (layoutParams) {
                is LinearLayout.LayoutParams -> (layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = margin
                }
                else -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = margin
                }
            }
        }
        visibility = View.VISIBLE
    }


    fun onOrientationChanged(isLandscape: Boolean) {
        // Landscape stacks beads vertically; the view model is told so it can react as well.
        orientation = if (isLandscape) VERTICAL else HORIZONTAL
        viewModel?.onOrientationChanged(isLandscape)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context as? FragmentActivity
        val observer = necklaceObserver
        if (activity != null && observer != null) {
            // Observing again with the same activity and observer after a detach resumes updates,
            // and the observer then receives the latest list.
            viewModel?.observableCurNecklace?.observe(activity, observer)
        }
    }

    override fun onDetachedFromWindow() {
        // Removed before the super call, so no list updates rebuild the children while the view is
        // off the window.
        necklaceObserver?.let { viewModel?.observableCurNecklace?.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    companion object {
        const val TAG = "NecklaceView"
    }
}
