/*
 * Binds the encourage view model's LiveData to views placed in a host ViewGroup. init must run
 * with a root whose context is a FragmentActivity, or nothing is observed. A true isShowView picks
 * either the first-gift view, which slides in and out with a translationY animation, or an
 * EncourageGiftView anchored bottom-right and toggled by visibility. Each view is created and
 * added at most once, then reused. After any show, isFirstGift turns false, so later shows use the
 * regular view unless the model sets the flag again.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.IDataReportCore

class EncourageGiftViewManager {
    private var viewModule: EncourageGiftViewModule? = null
    private var rootView: ViewGroup? = null
    // 默认是首次的，所以整个生命周期也只有一个firstGiftView
    private var firstGiftView: View? = null
    private var isFirstGift = true  // 首次
    private var giftView: View? = null
    private var isShowing: Boolean = false
    private var currentView: View? = null

    fun init(rootView: ViewGroup?) {
        this.rootView = rootView
        if (rootView == null) {
            return
        }
        if (rootView.context is FragmentActivity) {
            viewModule = ViewModelProviders.of(rootView.context as FragmentActivity)[ServiceLocator.of(SpdtEncourageGift::class.java).getModelClass()]
            viewModule?.isShowView?.observe(rootView.context as FragmentActivity, Observer {
                // Acts only when the value differs from isShowing, so an initial false from the
                // model triggers no hide animation.
                if (it != null && it != isShowing) {
                    isShowing = it
                    onEncourageViewVisibleChanged(it, rootView.context)
                }
            })

            // A value set here only affects the next show, because the view choice is made when
            // visibility turns true.
            viewModule?.isFirstGift?.observe(rootView.context as FragmentActivity, Observer {
                if (it != null) {
                    isFirstGift = it
                }
            })
        }
    }

    internal fun onEncourageViewVisibleChanged(isVisible: Boolean?, context: Context) {
        if (isVisible == null) {
            return
        }
        MLog.info(TAG, "isShowView changed:$isVisible")
        if (isVisible) {
            if (isFirstGift) {
                if (firstGiftView == null) {
                    firstGiftView = ServiceLocator.of(SpdtEncourageGiftView::class.java).getFirstGiftView(context)
                    val view = firstGiftView
                    // The view is added only when it has no parent; if the locator returns null,
                    // currentView stays null and showView does nothing.
                    if (view != null && view.parent == null) {
                        rootView?.addView(view)
                    }
                }
                currentView = firstGiftView
            } else {
                if (giftView == null) {
                    giftView = EncourageGiftView(context)
                    if (giftView?.parent == null) {
                        giftView?.let {
                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            // Margins are given in dp and converted with the system density; for
                            // example, density 3 turns the 6dp right margin into 18px.
                            layoutParams.rightMargin = (6 * Resources.getSystem().displayMetrics.density).toInt()
                            layoutParams.bottomMargin = (ServiceLocator.of(SpdtEncourageGiftView::class.java).getBottomMargin() * Resources.getSystem().displayMetrics.density).toInt()
                            rootView?.addView(it, layoutParams)
                        }
                    }
                }
                currentView = giftView
            }
            ServiceLocator.ofOrNull(IDataReportCore::class.java)?.reportOnShowGift()
            // Cleared after any show, so the first-gift view is used at most once unless the model
            // sets isFirstGift again.
            isFirstGift = false
        }
        // On hide, no view is chosen, and the call acts on whichever view was shown last.
        showView(isVisible)
    }

    private fun showView(visible: Boolean) {
        currentView?.let {
            if (visible) {
                if (currentView == firstGiftView) {
                    // measure(0, 0) measures with both dimensions unspecified, giving a height
                    // before layout; a measured height of 120px slides the view from 120 up to 0.
                    it.measure(0, 0)
                    startAnimation(it, visible, it.measuredHeight.toFloat(), 0f)
                } else if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (currentView == firstGiftView) {
                    // Hiding uses the laid-out height, moving the view down by its own height.
                    startAnimation(it, visible, 0f, it.height.toFloat())
                } else if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    private fun startAnimation(target: View, visible: Boolean, start: Float, end: Float) {
        val animator = ObjectAnimator.ofFloat(target, "translationY", start, end)
        animator.duration = 500L
        // The visible flag and target are handed to the listener for the end of the 500ms
        // animation.
        animator.addListener(AnimationEndListener(visible, target))
        animator.start()
    }

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }
}
