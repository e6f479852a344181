/*
 * Shows or hides an encouragement-gift view inside a host layout, following a Boolean LiveData on
 * an activity-scoped view model. bindRootView must run first: it stores the root, gets the view
 * model and observes its flag. Each change then reaches updateViewVisibility, which creates the
 * view on first show, attaches it at the bottom right once, reports the display, and switches
 * visibility.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.teldafen.mobile.spdt.SpdtManager
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.IDataReportCore

/**
 * Function: EncourageGiftView实际布局
 */
class EncourageGiftViewBinder {
    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

    private var rootView: ViewGroup? = null
    private var viewModule: EncourageGiftViewModule? = null
    private var encourageGiftView: com.yy.mobile.ui.profile.encouragegift.EncourageGiftView? = null

    fun bindRootView(rootView: ViewGroup?) {
        this.rootView = rootView
        // The root is kept even when this returns early, but with no FragmentActivity no observer
        // is registered, so the view never appears through LiveData.
        if (rootView == null || rootView.context !is FragmentActivity) return
        val context = rootView.context
        viewModule =
                ViewModelProviders.of(context as FragmentActivity).get(EncourageGiftViewModule::class.java)
        // The observer follows the activity lifecycle, so updates stop once the activity is
        // destroyed.
        viewModule?.showViewLiveData?.observe(context, Observer {
            updateViewVisibility(it, rootView.context)
        })
    }

    fun updateViewVisibility(isShowView: Boolean?, context: Context) {
        if (isShowView == null) return
        MLog.info(TAG, "isShowView changed:$isShowView")
        if (isShowView) {
            // The view is created once and reused, so later true values only make it visible
            // again.
            if (encourageGiftView == null) {
                encourageGiftView =
                        com.yy.mobile.ui.profile.encouragegift.EncourageGiftView(rootView?.context)
            }
            encourageGiftView?.run {
                // The parent check stops the view from being added twice, so the report below
                // fires on the first attach and again only if the view has been removed from its
                // parent.
                if (parent == null) {
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.rightMargin = DisplayUtils2.convertDpToPixel(6f, context).toInt() //距离屏幕右侧边距
                    // The bottom margin in dp comes from the SpdtEncourageGift config and is
                    // converted to pixels here.
                    layoutParams.bottomMargin =
                            DisplayUtils2.convertDpToPixel(SpdtManager.createSpdt(SpdtEncourageGift::class.java).getBottomMarginDp(), context).toInt() //按钮离底部高度
                    this@EncourageGiftViewBinder.rootView?.addView(this, layoutParams)
                    //view显示后埋点上报
                    com.teldafen.mobile.spdt.SpdtManager.createSpdtOrNull(IDataReportCore::class.java)
                            ?.reportGiftClick()
                }
            }
            encourageGiftView?.visibility = View.VISIBLE
        } else {
            // Hiding uses GONE without detaching, so the next show skips re-adding and does not
            // report again.
            encourageGiftView?.visibility = View.GONE
        }
    }
}
