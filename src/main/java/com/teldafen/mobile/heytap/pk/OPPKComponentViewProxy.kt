/*
 * Adapts the PK component view: it supplies its own module manager and layout, places the PK bar
 * below the video area, and hides the PK view while the chat emotion input is open. The base
 * PkComponentViewProxy calls these overrides. onPkBarOrientationChanged needs pkView to hold the
 * inflated layout already, because it looks up pk_layout inside it.
 */
package com.teldafen.mobile.heytap.pk

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.PkComponentViewProxy
import com.yy.mobile.channelpk.ui.view2.BasePKModuleManager
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.MobileLiveCore

class OPPKComponentViewProxy(context: FragmentActivity, handler: SafeDispatchHandler,
                             presenter: PkComponentPresenter) : PkComponentViewProxy(context, handler, presenter) {

    /**
     * Each call builds a new OppoModuleManager, whose constructor loads its modules by reflection.
     */
    override fun generatePkModuleManager(): BasePKModuleManager {
        return OppoModuleManager();
    }

    override fun generatePKComponentView(): View {
        // With attachToRoot set to true, the layout is added to pkContainer, and the call returns
        // pkContainer rather than the inflated layout.
        return inflater.inflate(R.layout.op_layout_pkcomponent, pkContainer, true)
    }

    override fun onPkBarOrientationChanged() {
        MLog.info(TAG, "onPkBarOrientationChanged")
        // The bar is looked up again on each call, so pkBarLayout points at the bar inside the
        // current pkView.
        pkBarLayout = pkView.findViewById(R.id.pk_layout)
        var params = pkBarLayout.layoutParams as RelativeLayout.LayoutParams
        changeLayoutParams(params)
        // changeLayoutParams edits params in place, and assigning them back makes the view lay out
        // again with the new top margin.
        pkBarLayout.layoutParams = params
    }

    private fun changeLayoutParams(params :RelativeLayout.LayoutParams) {
        val context =  mContext.get()
        // If the context reference is empty, params stay unchanged and the bar keeps its old
        // margin.
        if (context != null) {
            val loginUserMobileLive = CoreFactory.getCore<MobileLiveCore>(MobileLiveCore::class.java).isLoginUserMobileLive
            val hasStatusBar = if (loginUserMobileLive) 0 else  ImmersionBar.getStatusBarHeight(context as Activity)
            // Example: with videoAreaHeight 300 and density 3, (300 − 48) dp gives 756 px. A 72 px
            // status bar makes the margin 684 px, and a mobile-live login user keeps 756 px.
            params.topMargin = DensityUtil2.dip2pixel(context, VideoCompatConstants.videoAreaHeight - 48f) - hasStatusBar
        }
    }

    override fun onShowChatInputBroadcast(event: ChatInputEmotionEvent?) {
        // INVISIBLE keeps the PK view's space, so the layout does not shift while the emotion
        // input is up.
        if (pkView != null && pkView.visibility != View.INVISIBLE) {
            pkView.visibility = View.INVISIBLE
        }
    }

    override fun onChatEmotionComponentDismiss(event: ChatEmotionDismissEvent?) {
        // Shows the view again that onShowChatInputBroadcast hid, once the emotion panel closes.
        if (pkView != null && pkView.visibility != View.VISIBLE) {
            pkView.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "OPPKComponentViewProxy"
    }
}
