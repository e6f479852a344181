/*
 * A sidebar menu button shown as a bead in a necklace. onCreateView inflates the button with a
 * red-dot child and a private-chat tip popup. Orientation and visibility callbacks hide the bead
 * in landscape and keep the red dot in sync with the slide-menu red-dot list in
 * IBasicFunctionCore. A click opens the slide functions component, while the tip's action opens
 * private chat or a login dialog. MenuBeadPresenter supplies the latest chat uid and is started
 * and stopped with the bead.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTip
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.necklace.QuickTips
import com.yy.mobile.liveapi.necklace.Tip
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.PrivateChatMessageTips
import com.yy.mobile.ui.profile.gift.ProfileSettingComponent
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.profile.ProfileCore
import com.garvato.core.statistic.IDataReportCore
import com.garvato.core.statistic.StatisticReporter2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 侧边栏item
 */
open class MenuBead(
    val menuContext: ProfileSettingComponent,
    necklace: Necklace
) : Bead(necklace) {
    /**
     * Null until onCreateView succeeds, so showRedDot and hideRedDot do nothing before that.
     */
    private var redDotView: View? = null
    /**
     * Created in onCreateView and cleared in onDestroy, so every use goes through a null-safe
     * call.
     */
    private var popup: BeadTip? = null
    private var menuPresenter: MenuBeadPresenter = MenuBeadPresenter(this)

    /**
     * Initialization is not synchronized, so a concurrent first access from several threads could
     * run the lookup more than once.
     */
    private val mBasicFunctionCore: IBasicFunctionCore by lazy(LazyThreadSafetyMode.NONE) {
        CoreManagerBase.getCore(IBasicFunctionCore::class.java)
    }

    inner class PrivateChatTips(
        private val view: View,
        bead: Bead,
        reference: WeakReference<Activity?>
    ) : BeadTip(bead, reference) {
        /**
         * Throws if the activity is gone when the tip is built. The tip is anchored to the bead's
         * view, and its click runs privateChat, which also dismisses the tip.
         */
        override fun createQuickTip(): Tip {
            return QuickTips.of(menuContext.activity!!)
                .content(PrivateChatMessageTips(menuContext.activity!!).privateChat {
                    privateChat()
                })
                .on(view)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Without an activity no view is made, so the red dot and popup stay null.
        menuContext.activity?: return null
        // With a non-null root, inflate attaches the layout to that FrameLayout and returns it, so
        // the bead's view is the wrap_content wrapper and findViewById searches inside it.
        val view = LayoutInflater.from(menuContext.activity).inflate(getRootLayoutResId(), FrameLayout(menuContext.activity!!).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        redDotView = view.findViewById<ImageView>(R.id.btn_more_menu_red_dot)
        popup = PrivateChatTips(view, this, WeakReference(menuContext.activity))
        return view
    }

    open fun getRootLayoutResId(): Int = R.layout.icon_interactive_expand_menu

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The slide component opens unless an interceptor exists and intercepts. The report and
        // the removal of the red-dot entry keyed by TAG happen in both cases.
        view.setOnClickListener {
            val channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor::class.java)
            if (channelInterceptor == null || !channelInterceptor.isInterceptShowSlideFunctionsComponent()) {
                mBasicFunctionCore.showSlideFunctionsComponent()
            }
            ServiceLocator.ofOrNull(IDataReportCore::class.java)?.reportMenuBeadOnClick()
            CoreManagerBase.getCore(IBasicFunctionCore::class.java).removeSlideMenuRedDot(TAG)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the starting visibility from the current orientation before the presenter starts.
        updateIconVisibility(menuContext.activity.isLandScape())
        menuPresenter.onCreate()
    }

    override fun onDestroy() {
        // The presenter is stopped and the tip is dismissed before the base teardown runs.
        menuPresenter.onDestroy()
        popup?.dismiss()
        popup = null
        super.onDestroy()
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateIconVisibility(isLandscape)
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        // The red dot depends on necklace visibility, so it is recomputed on every visibility
        // change.
        updateSlideMenuRedDotInfo()
    }

    private fun updateIconVisibility(isLandscape: Boolean) {

        // Landscape hides the bead. The show report is sent only on portrait.
        if (isLandscape) {
            necklace.requestHideSelf()
        } else {
            necklace.requestShowSelf()
            ServiceLocator.ofOrNull(IDataReportCore::class.java)?.reportMenuBeadShow();
        }

        updateSlideMenuRedDotInfo()
    }

    private fun updateSlideMenuRedDotInfo() {
        // An invalid activity or a null list forces the dot off. For example, a list with 2
        // entries and a visible necklace shows the dot, while an empty list or a hidden necklace
        // hides it.
        if (!menuContext.checkActivityValid() || mBasicFunctionCore.slideMenuRedDotList == null) {
            hideRedDot()
            return
        }

        if (mBasicFunctionCore.slideMenuRedDotList.size > 0 && necklace.isVisible()) {
            showRedDot()
        } else {
            hideRedDot()
        }
    }

    val necklaveVisble: Boolean
        get() = necklace.isVisible()

    @SuppressLint("CheckResult")
    fun showPrivateChatTips() {
        // Returns early so a tip already on screen is not restarted.
        if (popup?.isShowing() == true) {
            return
        }

        // Shows the tip for 10 × 1000 ms, which is 10 seconds.
        popup?.show(duration = 1000 * 10L)

        // 延迟查询用户资料
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                // Runs once after the 500 ms timer. It requests the latest chat partner's profile
                // only when ProfileCore has no cached entry for that uid.
                val profileCore = CoreManagerBase.getCore(ProfileCore::class.java)
                if (profileCore != null) {
                    val uid = menuPresenter.getLatestChatUid()
                    MLog.info(TAG, "showPrivateChatTips: uid from $uid")
                    if (profileCore.getCachedProfileInfo(uid) == null) {
                        profileCore.requestProfile(uid)
                    }
                }
            }, IgnoreErrorConsumer.IGNORE)
    }

    fun dismissPrivateChatTips() = popup?.dismiss()

    /**
     * Changes visibility only when it differs, and returns the dot view, which is null before
     * onCreateView.
     */
    fun showRedDot(): View? {
        if (redDotView != null) {
            if (redDotView!!.visibility != View.VISIBLE) {
                redDotView!!.visibility = View.VISIBLE
            }
        }
        return redDotView
    }

    fun hideRedDot(): View? {
        if (redDotView != null) {
            if (redDotView!!.visibility != View.GONE) {
                redDotView!!.visibility = View.GONE
            }
        }
        return redDotView
    }

    /**
     * When logged in, opens private chat with the latest uid unless an interceptor takes it, then
     * sends the statistic event. Otherwise it shows the login dialog only when the activity is
     * valid and BaseFragmentApi is available. The tip is dismissed on every path.
     */
    fun privateChat() {
        if (LoginUtil.isLogined()) {
            val uid = menuPresenter.getLatestChatUid()
            val channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor::class.java)
            if (channelInterceptor == null || !channelInterceptor.isInterceptPrivateChatComponent(
                    uid,
                    menuContext.childFragmentManager
                )
            ) {
                BasicFunctionUtils.showPrivateChatComponent(menuContext.childFragmentManager, uid)
            }
            CoreManagerBase.getCore(StatisticReporter2::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "51032",
                "0010"
            )
        } else {
            if (menuContext.checkActivityValid() && CoreApiManager.getInstance() != null
                && CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null
            ) {
                val baseFragmentApi: BaseFragmentApi =
                    CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!
                baseFragmentApi.showLoginDialog(menuContext.activity)
            }
        }
        popup?.dismiss()
    }

    companion object {
        const val TAG = "MenuBead"
    }

    /**
     * Used as the timer's error handler, so any failure in the delayed profile lookup is dropped.
     */
    private class IgnoreErrorConsumer<T> : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
        companion object {
            val IGNORE = IgnoreErrorConsumer<Any>()
        }
    }

    /**
     * Each create call builds a new bead around the same menuContext. The lifecycle and config
     * arguments are not used.
     */
    class MenuBeadFactory(private val menuContext: ProfileSettingComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): MenuBead {
            return MenuBead(menuContext, necklace)
        }
    }
}
