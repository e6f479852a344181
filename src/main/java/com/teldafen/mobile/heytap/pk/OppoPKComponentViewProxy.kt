/*
 * Adapts the shared PK view proxy for this build by supplying OppoPKModuleManager, its own PK
 * layout and a custom bar position. updateLayoutParams looks up pk_layout inside pkContentView, so
 * that view must already be inflated, and it passes the bar's params to applyLayoutParams. Chat
 * input and emotion-panel events hide and show the PK content.
 */
package com.teldafen.mobile.heytap.pk

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.channelpk.presenter.PkComponentPresenter
import com.yy.mobile.channelpk.ui.PkComponentViewProxy
import com.yy.mobile.channelpk.ui.module2.BasePKModuleManager
import com.yy.mobile.plugin.main.model.ChatEmotionDismissEvent
import com.yy.mobile.plugin.main.model.ShowChatInputEvent
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoLayoutConstants
import com.yy.mobile.ui.utils.DisplayUtils
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.MobileLiveComponent

class OppoPKComponentViewProxy : PkComponentViewProxy {

    constructor(context: FragmentActivity, handler: SafeDispatchHandler, presenter: PkComponentPresenter) : super(context, handler, presenter)

    override fun createComponent(): BasePKModuleManager {
        return OppoPKModuleManager()
    }

    override fun inflatePkView(): View {
        // With attachToRoot true, inflate adds the layout under pkRootView and returns pkRootView
        // itself, not the layout's top view.
        return inflater.inflate(R.layout.op_layout_pkcomponent, pkRootView, true)
    }

    override fun updateLayoutParams() {
        MLog.info(TAG, "onPkBarOrientationChanged")
        pkBar = pkContentView.findViewById(R.id.pk_layout)
        val layoutParams: RelativeLayout.LayoutParams = pkBar.layoutParams as RelativeLayout.LayoutParams
        applyLayoutParams(layoutParams)
        pkBar.layoutParams = layoutParams
    }

    // Places the PK bar 48dp above the video top margin; the status bar height is subtracted unless the live has started.
    private fun applyLayoutParams(layoutParams: RelativeLayout.LayoutParams) {
        val context: FragmentActivity? = mContext.get()
        context?.let {
            val mobileLiveCore = CoreFactory.getCore(MobileLiveComponent::class.java)
            val isLivingStarting: Boolean = mobileLiveCore.isLiveStarted
            val statusHeight: Int = if (isLivingStarting) 0 else ImmersionBar.getStatusBarHeight(it)
            // For example, a videoMarginTopDp of 100 gives an offset of 52dp, which dip2px turns
            // into pixels before statusHeight is taken off.
            val offset: Float = VideoLayoutConstants.videoMarginTopDp - 48
            layoutParams.topMargin = DisplayUtils.dip2px(it, offset) - statusHeight
        }
    }


    override fun onShowChatInputBroadcast(event: ShowChatInputEvent?) {
        // INVISIBLE rather than GONE keeps the bar's space, so surrounding views do not shift; the
        // safe call does nothing before the content view exists.
        pkContentView?.visibility = View.INVISIBLE
    }

    override fun onChatEmotionComponentDismiss(event: ChatEmotionDismissEvent?) {
        pkContentView?.visibility = View.VISIBLE
    }

    companion object {
        private const val TAG: String = "OppoPKComponentViewProxy"
    }
}
