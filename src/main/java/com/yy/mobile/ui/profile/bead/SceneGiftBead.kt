/*
 * Shows a scene gift-packet icon in the necklace, together with a tips bubble, an optional SVGA
 * animation and web dialogs. Two flows are chosen at runtime by
 * IScenePacketCore.scenePacketIsClose(). In the legacy flow, sceneType is set by open, query and
 * close events, and icon data is read from per-type info maps in the core. In the newer flow, the
 * ScenePacketInfo received in onNewScenePacketResp drives everything, and UnionScenePacketMgr
 * events request the tips and the dialog. Showing and hiding only ask the necklace;
 * onVisibleChange then fills or cleans up the icon. Delayed work runs on mHandler, click
 * subscriptions live in mCompositeDisposable, and both are cleared in onDestroy.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.duowan.mobile.entlive.events.BooleanFlagEvent
import com.duowan.mobile.entlive.events.PaymentPageEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.duowan.mobile.entlive.events.TypeEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.liveapi.plugins.IPluginRenderApi
import com.yy.mobile.plugin.Plugins
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.EmptyEventThree2
import com.yy.mobile.plugin.main.events.GiftIconChangeEvent
import com.yy.mobile.plugin.main.events.GiftShowEvent
import com.yy.mobile.plugin.main.events.JsonCallbackPayload
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest
import com.yy.mobile.plugin.main.events.RootViewEvent
import com.yy.mobile.plugin.main.events.ShowSceneGiftIconEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.guid.ScenePacketTips
import com.yy.mobile.ui.profile.gift.ViewGroupParentComponent
import com.yy.mobile.ui.profile.scenegift.SceneGiftSvgaController
import com.yy.mobile.ui.scenepacket.ScenePacketInfo
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog
import com.yy.mobile.ui.scenepacket.UnionScenePacketCore
import com.yy.mobile.ui.scenepacket.UnionScenePacketMgr
import com.yy.mobile.ui.utils.CommonWebPopupComponent
import com.yy.mobile.ui.utils.UrlConfigParser
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.basechannel.ChannelTypeUtil
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState
import com.garvato.core.gift.GiftCore
import com.garvato.core.scenepacket.IScenePacketCore
import com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.garvato.core.scenepacket.ScenePacketConstants
import com.garvato.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 场景红包
 */
open class SceneGiftBead(
        protected val sceneGiftContext: ViewGroupParentComponent,
        private val lifecycle: Lifecycle,
        necklace: Necklace
): Bead(necklace) {

    companion object {

        const val TAG = "SceneGiftBead"
        /**
         * Despite the DP suffix, these hold pixel values from dip2px. They are computed once, when
         * the companion initializes, and size the close-URL web dialog shown from onResume and
         * closeWebRunnable.
         */
        private val WEB_WIDTH_DP = ScreenUtil.getInstance().dip2px(260f)
        private val WEB_HEIGHT_DP = ScreenUtil.getInstance().dip2px(316f)
        const val TYPE_DEFAULT = 1
        const val TYPE_ICON_ONLY = 2

        /**
         * The parameter begins with "&", so it is appended directly after the ploy-less URL. The
         * URL is therefore expected to carry a query string already.
         */
        private const val PLOY_PARAM = "&magicPacketPloy="
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {

        // Without an activity, no view is created.
        val activity = sceneGiftContext.activity ?: return null

        val inflater = LayoutInflater.from(activity)

        // The two-argument inflate attaches the layout to the new FrameLayout and returns that
        // FrameLayout. So the bead's view and mRootView are the wrapper, and iv_scene_gift is
        // looked up inside it.
        return inflater.inflate(
                R.layout.icon_interactive_expand_scene_gift,
                FrameLayout(sceneGiftContext.activity!!).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                })
                .also {
                    iconView = it.findViewById(R.id.iv_scene_gift)
                    mRootView = it
                }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // In the new flow the click is bound once, here. In the legacy flow the click is bound in
        // updateSceneIconFromInfo, and only when the info map has a webURL.
        if (CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            val compositeDisposable = mCompositeDisposable
            compositeDisposable.add(
                    ViewUtils2.clicks(iconView, 500).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                dismissTips()
                                // The click dismisses the bubble and then opens the dialog after
                                // the login check in callSceneGiftIconClick. Last, it records a
                                // use against the limit with 2, and this happens even when the
                                // login dialog was shown instead.
                                callSceneGiftIconClick()
                                // 统计次数限制
                                UnionScenePacketMgr.instance
                                        .recordUserStateTimesLimit(2)
                            }, RxUtils.errorConsumer(TAG, "click exception")))
        }
    }

    /**
     * While the gift panel is open, tipsRunnable and showScenePacketTip do nothing, so no bubble
     * is drawn over the panel.
     */
    private var giftComponentShowing = false
    /**
     * This is the last response seen by onNewScenePacketResp. It supplies the new flow's icon URL,
     * popup URL, tips text and remaining-count check.
     */
    private var scenePacketInfo: ScenePacketInfo? = null


    /**
     * The getter is re-read from the component on every access, so it reflects the parent view at
     * that moment.
     */
    private val sceneGiftContainer:ViewGroup?
    get() = sceneGiftContext.getParentView()

    protected var iconView: ImageView? = null
    /**
     * A value of 0 means no packet is active. Open and query events set it. It is cleared by
     * hideSceneGiftViewByType and onDestroy.
     */
    protected var sceneType = 0
    protected var webUrl: String? = null
    protected var tips: String? = null
    /**
     * Both showTime and the wait times below are in milliseconds, converted from the seconds held
     * in the info map.
     */
    protected var showTime: Long = 0

    /**
     * Only the lifecycle observer registered in onCreate writes this flag.
     */
    private var isPause = false
    /**
     * This flag is true between onCreate and the bead's or the lifecycle's destroy. updateView,
     * the tips methods and the SVGA methods return early while it is false.
     */
    private var mIsCreated = false
    private var mRootView: View? = null

    /**
     * Open status of the first-recharge/first-pay (frfp) union scene gift: 2 makes onCreate take
     * the union flow. Nothing in the tree sets it, so the legacy flow runs.
     */
    protected var frfpOpenStatus = 0

    /**
     * This is posted after the info map's waitTime. It is skipped when the necklace is hidden or
     * the gift panel is open. When a type is set, the tips are marked as shown for that type
     * before the bubble appears. Tapping the bubble dismisses it and runs the icon click.
     */
    protected val tipsRunnable: Runnable = Runnable {
        if (!tipsIntercept() && !giftComponentShowing) {
            if (sceneType != 0) {
                CoreManagerBase.getCore(IScenePacketCore::class.java)
                        .ensureIconTipsShown(sceneType)
            }
            showScenePacketTip(tips, showTime) { v ->
                dismissTips()
                callSceneGiftIconClick()
            }
        }
    }

    /**
     * The runnable is created the first time an animation URL needs it. Later posts reuse the same
     * instance, which lets removeCallbacks cancel the earlier post.
     */
    protected var svgaRunnable: SvgaAnimRunnable? = null

    /**
     * Posted by autoShowWebIfNeeded after the packet wait time. Adds the auto-popup marker to
     * webUrl for this show only, then opens it through webDialogShow(true) after a fresh query,
     * which appends the ploy parameter. It joins with "&", so webUrl is expected to carry a
     * query string already: "page?a=1" with ploy "p" becomes
     * "page?a=1&autopopup=1&magicPacketPloy=p".
     */
    protected val autoWebRunnable: Runnable = Runnable {
        // 自动弹出统计
        if (CoreManagerBase.getCore(BaseChannelCore::class.java).isGameTeplate) {
            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), ("55101"), ("0014"))
        }
        if (sceneType != 0) {
            CoreManagerBase.getCore(IScenePacketCore::class.java)
                    .ensureAutoWebShown(sceneType)
        }
        if (webUrl != null) {

            // webDialogShow copies webUrl into showUrl before it returns, so the marked URL is
            // captured. Restoring webUrl straight afterwards keeps later manual clicks unmarked.
            val originUrl = webUrl
            val webUrlSb = StringBuilder(webUrl)
            webUrlSb.append("&autopopup=1")
            webUrl = (webUrlSb.toString())
            webDialogShow(true)
            webUrl = originUrl
        }
    }

    /**
     * This holds the icon click subscriptions and the one-shot query waits from webDialogShow.
     * Clearing it in onDestroy drops them all.
     */
    protected val mCompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        mIsCreated = true

        MLog.info(TAG, "FrfpOpenStatus = $frfpOpenStatus")
        // Both branches set IScenePacketCore.closeScenePacket and UnionScenePacketCore.isEnable to
        // the same boolean before they query. Only the frfpOpenStatus value of 2 selects the union
        // query.
        if (2 == frfpOpenStatus) {
            CoreManagerBase.getCore(IScenePacketCore::class.java).closeScenePacket(true)
            CoreManagerBase.getCore(UnionScenePacketCore::class.java).isEnable(true)
            CoreManagerBase.getCore(UnionScenePacketCore::class.java)
                    .onQueryScenePacketInfo("onCreate")
        } else {
            CoreManagerBase.getCore(IScenePacketCore::class.java).closeScenePacket(false)
            CoreManagerBase.getCore(UnionScenePacketCore::class.java).isEnable(false)
            queryScenePacketInfo()
        }

        // The observer is added only once the lifecycle has moved past INITIALIZED. Otherwise no
        // resume, pause or destroy callbacks are received from it.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // A close URL that is still pending is shown on resume and then cleared, so it
                    // appears once. This covers a close that happened while the screen was paused.
                    if (!mScenePacketWebUrl.isNullOrEmpty()) {
                        MLog.info(TAG, "onResume mScenePacketWebUrl:$mScenePacketWebUrl")
                        sceneGiftContext.showWebDialog(
                                mScenePacketWebUrl,
                                WEB_WIDTH_DP, WEB_HEIGHT_DP)
                        mScenePacketWebUrl = ""
                    }
                    isPause = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    isPause = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    mIsCreated = false
                }
            })
        }
    }

    @BusEvent(scheduler = 1)
    fun performRefreshLayout(eventArgs: GiftIconChangeEvent) {
        // The orientation rules are re-applied from the activity's current orientation whenever
        // the gift icon changes.
        onOrientationChange((sceneGiftContext.activity as Activity?).isLandScape())
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        if (scenePacketTips != null) {
            scenePacketTips!!.orientationChanged(isLandscape)
        }
        if (isLandscape) {
            // In landscape only logged-out users lose the icon. In portrait only a GONE icon is
            // restored, so INVISIBLE, which the SVGA path sets, is left as it is.
            if (LoginUtil.isLogined() == false && iconView != null && iconView!!.visibility != View.GONE) {
                iconView!!.visibility = View.GONE
            }
        } else {
            if (iconView != null && iconView!!.visibility == View.GONE) {
                if (iconView != null && iconView!!.visibility != View.VISIBLE) {
                    iconView!!.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun show() {
        necklace.requestShowSelf()
    }

    /**
     * Pending tips, auto-web and close-web posts are removed, and the type state is reset. The
     * next open or query event then starts from sceneType 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIsCreated = false
        sceneType = 0
        lastSceneType = 0
        showTime = 0
        webUrl = null
        dismissTips()
        mHandler.removeCallbacks(autoWebRunnable)
        mHandler.removeCallbacks(tipsRunnable)
        mHandler.removeCallbacks(closeWebRunnable)
        if (scenePacketTips != null) {
            scenePacketTips!!.dismiss()
            scenePacketTips!!.destroy()
        }
        mCompositeDisposable.clear()
        UnionScenePacketMgr.instance.onDestroy()
    }

    /**
     * This is the type last handed to updateView by onVisibleChange or onScenePacketOpen.
     * Comparing against it keeps the same type from being rebuilt on every visibility change.
     */
    private var lastSceneType = 0
    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        MLog.info(TAG, "onVisibleChange")
        // In the legacy flow, becoming visible renders any pending type. Becoming hidden stops
        // tips and the animation, re-queries the core and reports the icon as invisible. In the
        // new flow, becoming visible rebuilds from scenePacketInfo.
        if (!CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            if (visible) {
                if (lastSceneType != sceneType) {
                    lastSceneType = sceneType
                    updateView(lastSceneType)
                }
                updateSceneIconFromInfo()
            } else {
                dismissTips()
                stopSceneGiftSvgaAnim()
                CoreManagerBase.getCore(IScenePacketCore::class.java).queryScenePacketInfo()
                CoreManagerBase.getCore(IScenePacketCore::class.java)
                        .setScenePacketIconVisibleState(visible)
            }
        } else {
            if (visible) {
                newScenePacketView()
            } else {
                dismissTips()
                CoreManagerBase.getCore(IScenePacketCore::class.java)
                        .setScenePacketIconVisibleState(visible)
            }
        }
    }

    /**
     * This is set by updateView and reset to 0 at the end of updateSceneIconFromInfo. Each
     * updateView is therefore rendered once, and later calls return early until another
     * updateView.
     */
    protected var pendingSceneType = 0

    /**
     * A type of 0 hides the bead. If the necklace is hidden, the request to show it defers
     * rendering to onVisibleChange(true). Otherwise the icon is rendered now.
     */
    private fun updateView(sceneType: Int) {
        MLog.info(TAG, "updateView type:$sceneType mIsCreated:$mIsCreated")
        if (!mIsCreated) {
            return
        }
        dismissTips()
        stopSceneGiftSvgaAnim()
        if (sceneType == 0) { // 场景红包关闭
            hideSceneGiftView()
            return
        }
        pendingSceneType = sceneType
        if (!necklace.isVisible()) {
            show()
        } else {
            updateSceneIconFromInfo()
        }
    }

    /**
     * This fills the icon from the core's info map for pendingSceneType. For example, showTime "5"
     * gives 5000 ms and waitTime "3" gives 3000 ms. A missing or unparsable waitTime falls back to
     * 1000, which becomes 1,000,000 ms after the multiply.
     */
    protected open fun updateSceneIconFromInfo() {
        if (pendingSceneType == 0) {
            return
        }
        val scenePacketInfoMap = CoreManagerBase.getCore(IScenePacketCore::class.java)
                .getScenePacketInfoByType(pendingSceneType)
        MLog.info(TAG, "updateView scenePacketInfoMap = $scenePacketInfoMap")
        if (!scenePacketInfoMap.isEmpty()) {
            webUrl = scenePacketInfoMap["webURL"]
            tips = scenePacketInfoMap["tips"]
            showTime = 1000L * (scenePacketInfoMap["showTime"]?.toLongOrNull()?:0)
            val waitTime =  1000L * (scenePacketInfoMap["waitTime"]?.toLongOrNull() ?: 1000)
            val iconUrl = scenePacketInfoMap["iconURL"]
            MLog
                    .info(TAG,
                            " scene packet info webURL :" + webUrl + " tips :" + tips + " iconURL :"
                            + iconUrl)
            // With a web URL, a click cancels any pending auto popup before it opens the dialog
            // and reports the click. The auto popup is then scheduled if the core has flagged it.
            if (!webUrl.isNullOrEmpty()) {
                mCompositeDisposable.add(
                        ViewUtils2.clicks(iconView, 500)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    mHandler.removeCallbacks(autoWebRunnable)
                                    dismissTips()
                                    callSceneGiftIconClick()
                                    reportFirstRechargeClick()
                                }, RxUtils.errorConsumer(TAG, "click exception")))
                autoShowWebIfNeeded()
            }
            if (null == iconView) {
                return
            }
            // The default drawable is shown first. Glide replaces it only when iconURL is
            // non-empty and the activity is still valid.
            iconView!!.setImageResource(R.drawable.ic_scene_gift_default)
            iconUrl?.let {
                if (!it.isEmpty()) {
                    val activity = sceneGiftContext.activity
                    if (sceneGiftContext.checkActivityValid() && activity != null) {
                        Glide.with(activity).load(it).into((iconView)!!)
                    }
                }
            }
            val pkLiveController = CoreManagerBase.getCore(PkLiveController::class.java)
            // During PK the icon is hidden, but the tips and animation scheduling below still run.
            if (pkLiveController.isPkShow) {
                iconView?.visibility = View.GONE
            }
            val isLandScape = (sceneGiftContext!!.activity as Activity?).isLandScape()
            // tips为空情况下不走显示逻辑
            if (!TextUtils.isEmpty(tips) && !isLandScape) {
                val showFlag =
                        CoreManagerBase.getCore(IScenePacketCore::class.java)
                                .queryIconTipsShownFlagByType(pendingSceneType)
                MLog.info(TAG, "showFlag1: $showFlag , sceneType:$pendingSceneType")
                if (showFlag == 1) {
                    mHandler.removeCallbacks(tipsRunnable)
                    mHandler.postDelayed(tipsRunnable, waitTime)
                }
            }
            val svgaUrl = scenePacketInfoMap[ScenePacketConstants.animeUrlKey]
            // The animation is scheduled only in portrait, and only when the core returns 1 for
            // this type.
            if (null != svgaUrl && !svgaUrl.isBlank() && !isLandScape) {
                if (CoreManagerBase.getCore(IScenePacketCore::class.java)
                                .queryIconSvgaIsPlayedByType(pendingSceneType)
                        == 1
                ) {
                    if (null == svgaRunnable) {
                        svgaRunnable = SvgaAnimRunnable(svgaUrl)
                    }
                    // The delay is in seconds: "2" posts the animation after 2000 ms, and a
                    // missing or unparsable value plays it immediately.
                    val delay = scenePacketInfoMap[ScenePacketConstants.animaDelayTimeKey]?.toIntOrNull() ?: 0
                    mHandler.removeCallbacks(svgaRunnable)
                    mHandler.postDelayed(svgaRunnable, delay * 1000L)
                }
            }
        } else {
            // With an empty map, the icon click only reports and asks a logged-out user to log in.
            // The tips fall back to fixed text with 3000 ms for both the wait and the display, and
            // they are shown only outside PK.
            if (null != iconView) {
                iconView!!.setOnClickListener { v ->
                    reportFirstRechargeClick()

                    if (!LoginUtil.isLogined()) {
                        LoginUtil.showLoginDialog((sceneGiftContext.activity) as Context?)
                        return@setOnClickListener
                    }
                }
            }
            val waitTime = (3 * 1000).toLong()
            showTime = (3 * 1000).toLong()
            tips = "限时赠198件礼物"
            val isLandScape = (sceneGiftContext!!.activity as Activity?).isLandScape()
            // tips为空情况下不走显示逻辑
            if (!TextUtils.isEmpty(tips) && !isLandScape) {
                // 只有在不是pk的情况下才走展示
                val pkLiveController = CoreManagerBase.getCore(PkLiveController::class.java)
                if (!pkLiveController.isPkShow) {
                    val showFlag =
                            CoreManagerBase.getCore(IScenePacketCore::class.java)
                                    .queryIconTipsShownFlagByType(pendingSceneType)
                    MLog.info(TAG, "showFlag2: $showFlag , sceneType:$pendingSceneType")
                    if (showFlag == 1) {
                        CoreManagerBase.getCore(IScenePacketCore::class.java)
                                .ensureIconTipsShown(sceneType)
                        mHandler.removeCallbacks(tipsRunnable)
                        mHandler.postDelayed(tipsRunnable, waitTime)
                    }
                }
            }
        }
        // The pending type is cleared on every path that gets past the first check, except the
        // early return when iconView is null.
        pendingSceneType = 0
    }

    /**
     * This uses the current sceneType, not the pending one. The auto popup needs the core's flag
     * to be 1 and the map's auto-show value to parse as true.
     */
    protected fun autoShowWebIfNeeded() {
        // 是否有网页自动弹出标识
        if (1 == CoreManagerBase.getCore(IScenePacketCore::class.java)
                        .queryAutoWebShowFlagByType(sceneType)
        ) {
            val scenePacketInfoMap = CoreManagerBase.getCore(IScenePacketCore::class.java)
                    .getScenePacketInfoByType(sceneType)
            if (!scenePacketInfoMap.isEmpty() && scenePacketInfoMap.containsKey(
                            ScenePacketConstants.sceneGiftWebDialogAutoShowKey)) {
                val isAutoWebShown =
                        StringUtils.safeParseBoolean(
                                scenePacketInfoMap[ScenePacketConstants.sceneGiftWebDialogAutoShowKey])
                if (isAutoWebShown) {
                    val waitTime =
                            StringUtils.safeParseInt(scenePacketInfoMap[ScenePacketConstants.packetWaitTimeKey])
                    mHandler.removeCallbacks(autoWebRunnable)
                    // waitTime is in seconds: "4" posts autoWebRunnable after 4000 ms, and 0 opens
                    // the dialog at once. Any earlier post is removed first.
                    if (waitTime * 1000 == 0) {
                        webDialogShowByNow()
                    } else {
                        mHandler.postDelayed(autoWebRunnable, (waitTime * 1000).toLong())
                    }
                }
            }
        }
    }

    /**
     * Unlike webDialogShow, this shows the dialog at once without a fresh query. It adds both the
     * auto-popup marker and the ploy, and the dialog can be closed.
     */
    private fun webDialogShowByNow() {
        val scenePacketCore = CoreManagerBase.getCore(IScenePacketCore::class.java)
        if (scenePacketCore.isSceneGiftFinish) { // 已领取完毕
            sceneGiftContext.toast("礼包领取完")
            hideSceneGiftView()
            return
        }
        if (sceneType != 0) {
            CoreManagerBase.getCore(IScenePacketCore::class.java)
                    .ensureAutoWebShown(sceneType)
        }
        webUrl?.let {
            val webUrlSB = StringBuilder(it)
            webUrlSB.append("&autopopup=1")
            val ploy = CoreManagerBase.getCore(IScenePacketCore::class.java).getPloyInfo(sceneType)
            if (!StringUtils.isEmpty(ploy)) {
                webUrlSB.append(PLOY_PARAM).append(ploy)
            }
            sceneGiftContext.showWebDialog(webUrlSB.toString(), true)
            recordFirstRechargePacketPageShownCount()
        }
    }

    /**
     * This runs only for the "entertainment" business. When logged in, the answer comes back as
     * ScenePacketQueryNotifyEventArgs. When logged out, a type-1 query event is fed straight into
     * onScenePacketQuery.
     */
    private fun queryScenePacketInfo() {
        if (isTemplateSupported) {
            val isLogined = LoginUtil.isLogined()
            MLog.info(TAG, "queryScenePacketInfo by relay, isLogined = $isLogined")
            if (isLogined) {
                CoreManagerBase.getCore(IScenePacketCore::class.java).queryScenePacketInfo()
            } else {
                // 未登录情况下，手动触发展示
                onScenePacketQuery(ScenePacketQueryNotifyEventArgs(1))
            }
        }
    }

    /**
     * The type and URL are captured before waiting. The method then takes the first query result
     * on the default bus within 10 seconds. Type 0 toasts and hides. A matching type opens the URL
     * with the ploy appended. Any other type only logs, and a timeout goes to the error consumer.
     */
    private fun webDialogShow(canClose: Boolean): Int {
        CoreManagerBase.getCore(IScenePacketCore::class.java).queryScenePacketInfo()
        val showType = sceneType
        val showUrl = webUrl
        val compositeDisposable = mCompositeDisposable
        val bus = EventBus.getDefault()
        compositeDisposable.add(
                bus.register(
                        ScenePacketQueryNotifyEventArgs::class.java)
                        .timeout(10, TimeUnit.SECONDS)
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ args ->
                            if (args.type == 0) { // 已领取完毕
                                sceneGiftContext.toast("礼包领取完")
                                hideSceneGiftView()
                                return@subscribe
                            }
                            if (showType == args.type) {
                                val webUrl =
                                        showUrl
                                                ?: return@subscribe
                                val webUrlSB = StringBuilder(webUrl)
                                val ploy =
                                        CoreManagerBase.getCore(IScenePacketCore::class.java)
                                                .getPloyInfo(sceneType)
                                if (!StringUtils.isEmpty(
                                                ploy)
                                ) {
                                    webUrlSB.append(PLOY_PARAM).append(ploy)
                                }
                                sceneGiftContext.showWebDialog(webUrlSB.toString(), canClose)
                                recordFirstRechargePacketPageShownCount()
                            } else {
                                MLog.info(TAG, "update scene icon")
                            }
                        },
                                RxUtils.errorConsumer(TAG, "ScenePacketQuery exception")))
        return showType!!
    }

    /**
     * Logged-out users get the login dialog and nothing else. Otherwise the legacy flow opens a
     * closable-false dialog and the new flow opens the popup component.
     */
    protected fun callSceneGiftIconClick() {
        val activity = sceneGiftContext.activity

        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(activity as Context?)
            return
        }

        if (!CoreManagerBase.getCore(IScenePacketCore::class.java)
                        .scenePacketIsClose()) {
            webDialogShow(false)
        } else {
            showNewScenePacketWebDialog()
        }
    }

    private fun showNewScenePacketWebDialog(needAutoClose: Boolean = false) {
        // The method returns without showing anything when the activity is missing or finishing,
        // or when there is no child fragment manager.
        if (sceneGiftContext.activity == null || sceneGiftContext.activity!!.isFinishing || sceneGiftContext.childFragmentManager == null) {
            MLog.info(TAG, "STATE = " + sceneGiftContext.activity?.isFinishing + "," + " fm = " + sceneGiftContext.childFragmentManager)
            return
        }
        // popUpUrl is parsed into a URL and a size. The dialog height is the parsed height plus 50
        // dp converted to pixels. A null response yields an empty string for the parser.
        val mUrl = scenePacketInfo?.popUpUrl ?: ""
        val response = UrlConfigParser(mUrl).parserUrlConfig()

        // A new component is built on every call and stored, so closeActWindow can dismiss the one
        // shown most recently.
        webPopupComponent = CommonWebPopupComponent()
        webPopupComponent?.run {
            setUrl(response.url)
                .setWidth(response.width)
                .setHeight(response.height + DisplayUtils2.convertDpToPixel(50f, BasicConfig.getInstance().appContext).toInt())
                .setBackground(true)
                .setCloseButtonIsShow(true)
                .setBackgroundTransparent(true)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .setAutoCloseDialog(needAutoClose)
                .setDialogTime(10)
                .setWebViewEventListener(null)
                .show(sceneGiftContext.childFragmentManager, "UnionScenePacketMgr")
        }
    }

    private var webPopupComponent: CommonWebPopupComponent? = null

    /**
     * The popup is dismissed only when the request parameters mention "op_gift_pack" and the popup
     * is currently showing.
     */
    @BusEvent
    fun closeActWindow(busEventArgs: ParamsCallbackRequest) {
        if (busEventArgs.params.contains("op_gift_pack")) {
            webPopupComponent?.run {
                if (isShowing) {
                    webPopupComponent?.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * This flag is per bead instance and onDestroy does not reset it, so the access count is
     * recorded at most once per bead.
     */
    private var firstRechargeAccessRecorded = false

    /**
     * The count is kept only for type 1. It reads the stored count and writes that count plus 1.
     */
    private fun recordFirstRechargePacketPageShownCount() {
        if (sceneType == 1) {
            val count =
                    CoreManagerBase.getCore(IScenePacketCore::class.java)
                            .queryFirstRechargePacketPageShownCount()
            CoreManagerBase.getCore(IScenePacketCore::class.java)
                    .recordFirstRechargePacketPageShownCount(count + 1)
        }
    }

    private var scenePacketTips: ScenePacketTips? = null

    /**
     * The bubble object is reused across shows. It is attached and created again only when it is
     * new or detached, and then it gets the new text, duration and click listener.
     */
    private fun showScenePacketTip(tip: String?, duration: Long, listener: View.OnClickListener) {
        if (!mIsCreated) {
            return
        }
        if (giftComponentShowing) { //礼物面板显示了就不显示气泡
            return
        }
        if (sceneGiftContainer == null) {
            return
        }
        var tips: ScenePacketTips? = scenePacketTips
        if (tips == null) {
            tips = ScenePacketTips()
            tips.attach(sceneGiftContext.activity as Activity?)
            tips.create(null, sceneGiftContainer)
        } else {
            if (tips.isDetached()) {
                tips.attach(sceneGiftContext.activity as Activity?)
                tips.create(null, sceneGiftContainer)
            }
        }
        tips.setTipsMsg(tip)
        tips.setDuration(duration)
        tips.setOnClickListener(listener)
        tips.show()
        scenePacketTips = tips
    }

    /**
     * This also cancels a pending tipsRunnable. The bubble object is hidden and emptied but kept
     * for reuse. Before onCreate and after destroy, it does nothing.
     */
    protected fun dismissTips() {
        if (!mIsCreated) {
            return
        }
        mHandler.removeCallbacks(tipsRunnable)
        if (scenePacketTips != null) {
            scenePacketTips!!.hide()
            scenePacketTips!!.setOnClickListener(null)
            scenePacketTips!!.setTipsMsg(null)
            scenePacketTips!!.setDuration(0)
        }
    }

    private fun tipsIntercept(): Boolean {
        return !necklace.isVisible()
    }

    /**
     * The payment-page marker in the JSON posts a PaymentPageEvent. For type 1, every call also
     * bumps the page-shown count.
     */
    @BusEvent
    fun openActWindow(busEventArgs: JsonCallbackPayload) {
        if (!StringUtils2.empty(busEventArgs.json)) {
            if (busEventArgs.json.contains("ly_gift_pack/payment.html")) {
                EventBus.getDefault().post(PaymentPageEvent())
            }
        }
        if (sceneType == 1) {
            recordFirstRechargePacketPageShownCount()
        }
    }

    private var svgaController: SceneGiftSvgaController? = null

    private fun playSceneGiftSvgaAnim(url: String) {
        MLog.info(TAG, "playSceneGiftSvgaAnim url :$url")
        // Without an icon or an activity, or before the bead is created, the method returns
        // without touching the controller.
        val iconView = iconView ?: return
        val activity = sceneGiftContext.activity?: return
        if (!mIsCreated) {
            return
        }
        val controller = svgaController ?:
        SceneGiftSvgaController(activity,
            sceneGiftContext.getParentView(),
                iconView)
        // The controller is reused when it already exists. Its click listener is set again each
        // time, to the icon click.
        controller.setOnClickListener { v ->
            callSceneGiftIconClick()
        }
        // The type is captured at start. If sceneType changes before the first callback runs, the
        // callback restores the icon instead of hiding it.
        val originSceneType = sceneType
        if (!url.isBlank() && necklace.isVisible()) {
            controller.playSvgaAnim(url, {
                if (sceneGiftContext.checkActivityValid()) {
                    if (originSceneType == sceneType) { // 场景类型一致才展示
                        iconView?.apply {
                            if (visibility != View.INVISIBLE) {
                                visibility = View.INVISIBLE
                            }
                        }
                        // With the type unchanged, the icon is hidden so the animation stands in
                        // for it, and the core records the animation as shown for that type.
                        if (sceneType != 0) {
                            CoreManagerBase.getCore(IScenePacketCore::class.java)
                                    .ensureSvgaShown(sceneType)
                        }
                    } else { // 否则切换回原先的图标icon
                        iconView?.apply {
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                            }
                        }
                    }

                }

            },{
                // The other two callbacks both make the icon visible again and stop the
                // controller.
                iconView?.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                svgaController?.stopSvgaAnim()
            }, {
                iconView?.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                svgaController?.stopSvgaAnim()
            })
        }

        // The controller is stored even when the URL is blank or the necklace is hidden and
        // nothing plays.
        svgaController = controller
    }

    private fun stopSceneGiftSvgaAnim() {
        if (!mIsCreated) {
            return
        }
        svgaController?.stopSvgaAnim()
    }

    inner class SvgaAnimRunnable(private val svgaUrl: String):Runnable{
        override fun run() {
            playSceneGiftSvgaAnim(svgaUrl)
        }
    }

    /**
     * Scheduler 2 is passed in the annotation. For the same type, the view is refreshed directly,
     * and lastSceneType is synced so onVisibleChange does not repeat the work. A new type goes
     * through the show checks first.
     */
    @BusEvent(scheduler = 2)
    fun onScenePacketOpen(scenePacketOpenNotifyEventArgs: ScenePacketOpenNotifyEventArgs) {
        MLog.info(TAG, "onScenePacketOpen type = ${scenePacketOpenNotifyEventArgs.type}")
        val originSceneType = sceneType
        sceneType = (scenePacketOpenNotifyEventArgs.type)

        CoreManagerBase.getCore(IScenePacketCore::class.java).setCurShownSceneType(sceneType)
        if (sceneType == originSceneType) { // 相同type call updateIcon & updateIconTips
            updateView(sceneType)
            lastSceneType = sceneType
        } else {
            //判断能不能显示
            tryToShowSceneGiftViewByType(sceneType)
        }
    }

    /**
     * The parameter is checked only for 0, while updateView uses the field. The work happens only
     * in the legacy flow, and in the new flow passing the checks does nothing here. Failing any
     * check hides the bead.
     */
    private fun tryToShowSceneGiftViewByType(sceneType: Int) {
        if (isSceneGiftViewCanShow()) {
            MLog.info(TAG, "show scene type :$sceneType")
            if (!CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
                if (sceneType == 0) { // 场景红包关闭
                    return
                }
                updateView(this.sceneType)
                if (this.sceneType == 1) {
                    recordFirstRechargePacketAccessShownCount()
                }
                reportSceneGiftPacketIconShow()
            }
        } else {
            necklace.requestHideSelf()
        }
    }

    /**
     * A successful channel join re-queries the legacy core, which brings a query event back.
     */
    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        if (!CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            queryScenePacketInfo()
        }
    }

    @BusEvent
    fun onLoginSucceed(busEventArgs: UserIdEvent) {
        // After login the core is re-queried only while in a channel and in the legacy flow.
        if (CoreManagerBase.getCore(BaseChannelCore::class.java).channelState == ChannelState.In_Channel &&
                !CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
            queryScenePacketInfo()
        }
    }

    private fun recordFirstRechargePacketAccessShownCount() {
        if (!firstRechargeAccessRecorded) {
            firstRechargeAccessRecorded = true
            CoreManagerBase.getCore(IScenePacketCore::class.java)
                    .recordFirstRechargePacketAccessShownCount1DayOnce()
        }
    }

    /**
     * The checks run in order and return false at the first failure. They are FaceLiminate
     * playing, the Shenyou page shown, PK, a business other than entertainment, and a channel mode
     * other than MicQueue_Mode.
     */
    private fun isSceneGiftViewCanShow(): Boolean {
        val faceLiminateIsInPKMode = CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java)
                ?.getPluginState(
                        Plugins.FaceLiminate.pluginId()) // 神游玩法进行中不展示
        if (faceLiminateIsInPKMode == IPluginRenderApi.State.PK_PLAYING_STATE
                || faceLiminateIsInPKMode == IPluginRenderApi.State.SELF_PLAYING_STATE) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: faceLiminate playing.")
            return false
        }
        // 如果幻神页面在展示中
        if (SceneState.observableIsShenyouShow.value == true) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: shenYou is showing.")
            return false
        }
        // 如果是PK页面，那么需要在PK结束之后再触发这个事件
        if (CoreManagerBase.getCore(PkLiveController::class.java).isPkShow) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: isPk.")
            return false
        }

        if (!isTemplateSupported) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: template not support.")
            return false
        }
        val channelMode =
                channelCore.currentChannelInfo.channelMode
        if (channelMode != ChannelInfo.ChannelMode.MicQueue_Mode) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: channel mode is not micQueue.")
            return false
        }
        MLog.info(TAG, "isSceneGiftViewCanShow = true")
        return true
    }

    /**
     * The getter re-reads the current business id on every access.
     */
    private val isTemplateSupported: Boolean
        get() = "entertainment" == BusinessIdHolder.getCurrentBussinessId()

    @BusEvent(scheduler = 2)
    fun onScenePacketQuery(scenePacketNotifyEventArgs: ScenePacketQueryNotifyEventArgs) {
        // Type 0 clears sceneType through hideSceneGiftViewByType and hides the bead. Any other
        // type becomes current and is reported to the core before the show checks run.
        if (scenePacketNotifyEventArgs.type == 0) { // 所有礼包领完
            hideSceneGiftViewByType(scenePacketNotifyEventArgs.type)
            return
        }
        sceneType = (scenePacketNotifyEventArgs.type)
        CoreManagerBase.getCore(IScenePacketCore::class.java).setCurShownSceneType(sceneType)
        tryToShowSceneGiftViewByType(sceneType)
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketClose(
            scenePacketCloseNotifyEventArgs: ScenePacketCloseNotifyEventArgs) {
        // The bead hides only if the closed type is the current one. A closeURL is then shown 250
        // ms later, unless GiftCore reports isFromWallThumpPay. If the screen pauses first,
        // onResume shows it instead.
        hideSceneGiftViewByType(scenePacketCloseNotifyEventArgs.type)
        val closeScenePacketInfoMap = CoreManagerBase.getCore(IScenePacketCore::class.java)
                .getScenePacketInfoByType(scenePacketCloseNotifyEventArgs.type)
        val giftCore = CoreFactory.getCore(GiftCore::class.java)
        if (giftCore != null) { // 点击页面，去充值后不弹出popup
            if (!giftCore.isFromWallThumpPay
                    && !TextUtils.isEmpty(closeScenePacketInfoMap["closeURL"])) {
                mScenePacketWebUrl = closeScenePacketInfoMap["closeURL"]
                mHandler.postDelayed(closeWebRunnable, 250)
                return
            }
        }
        mScenePacketWebUrl = ""
    }

    private var mScenePacketWebUrl: String? = ""

    /**
     * The URL is cleared after showing, so the onResume observer does not show it a second time.
     */
    private val closeWebRunnable = Runnable {
        sceneGiftContext.showWebDialog(mScenePacketWebUrl, WEB_WIDTH_DP, WEB_HEIGHT_DP)
        mScenePacketWebUrl = ""
    }

    /**
     * This is bound to the main looper, so every delayed runnable here runs on the UI thread.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    @BusEvent(scheduler = 2)
    fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {
        if (!LoginUtil.isLogined()) {
            return
        }
        // Only a logged-in user, messageType 1 and current type 15 together hide the bead, which
        // also resets sceneType.
        if (newPacketInfo.messageType == 1) {
            if (sceneType
                    == 15) {
                hideSceneGiftViewByType(sceneType)
            }
        }
    }

    @BusEvent(scheduler = 2)
    fun onPKStart(busEventArgs: PkStartEvent) {
        // PK start and the TypeEvent both hide the bead. onPKStop re-runs the show checks.
        hideSceneGiftView()
    }

    @BusEvent(scheduler = 2)
    fun onPkGoing(evg: TypeEvent) {
        hideSceneGiftView()
    }

    /**
     * The new flow re-checks and then shows or hides. The legacy flow runs the show checks and
     * then calls updateView only when they pass.
     */
    @BusEvent(scheduler = 2)
    fun onPKStop(busEventArgs: PkStopEvent) {
        MLog.info(TAG, "onPKStop")
        val scenePacketCore = CoreManagerBase.getCore(IScenePacketCore::class.java)
        if (scenePacketCore.scenePacketIsClose()) {
            if (isSceneGiftViewCanShow()) { // 能展示就尝试展示
                newScenePacketView()
            } else {
                hideSceneGiftView()
            }
        } else {
            tryToShowSceneGiftViewByType(sceneType)
            if (isSceneGiftViewCanShow()) {
                updateView(sceneType)
            }
        }
    }

    /**
     * Type 0 hides whatever is current. Any other type hides only on a match. For example, with
     * current 15, closing 1 returns false and leaves 15. Either way, the resulting sceneType is
     * reported to the core.
     */
    private fun hideSceneGiftViewByType(type: Int): Boolean {
        MLog.info(TAG, "hideSceneGiftViewByType :$type")
        var shouldHide = false
        if (type == 0) {
            sceneType = 0
            shouldHide = true
            hideSceneGiftView()
        } else if (sceneType == type) {
            sceneType = 0
            shouldHide = true
            hideSceneGiftView()
        }
        CoreManagerBase.getCore(IScenePacketCore::class.java).setCurShownSceneType(sceneType)
        return shouldHide
    }

    @BusEvent(scheduler = 2)
    fun onShowSceneGiftIcon(busEventArgs: ShowSceneGiftIconEvent) {
        tryToShowSceneGiftViewByType(sceneType)
    }

    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: ChannelChangeEvent2) {
        busEventArgs.channelInfo
        // With a supported business and MicQueue mode, the bead tries to show only when the chat
        // input and the emotion panel are both closed. Otherwise it returns without hiding. Any
        // other mode, or an unsupported business, hides it.
        if (ChannelTypeUtil.isSupportBusinessId()) {
            val channelMode =
                    channelCore.currentChannelInfo.channelMode
            if (channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                if ((!CoreManagerBase.getCore(ChatInputView::class.java).chatInputState) &&
                        (!CoreManagerBase.getCore(GiftCore::class.java).isChatEmotionShown)) {
                    tryToShowSceneGiftViewByType(sceneType)
                }
                return
            }
        }
        hideSceneGiftView()
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        // Opening the chat input dismisses the bubble. Closing it does not bring the bubble back.
        if (busEventArgs.chatInputSwitch) {
            dismissTips()
        }

    }

    /**
     * 热门礼物图标显示时隐藏场景红包，否则尝试展示
     * */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onHotGiftIconShown(busEventArgs: BooleanFlagEvent) {
        val isShown = busEventArgs.flag    // 热门礼物图标是否在显示
        MLog.info(TAG, "onHotGiftIconShown isShown :$isShown")
        // When the hot icon is gone, the legacy flow re-runs the show checks for the current type.
        // The new flow rebuilds or hides based on the same checks.
        if (!isShown) {
            if (!CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
                tryToShowSceneGiftViewByType(sceneType)
            } else {
                if (isSceneGiftViewCanShow()) { // 能展示就尝试展示
                    newScenePacketView()
                } else {
                    hideSceneGiftView()
                }
            }
        } else {
            hideSceneGiftView()
        }
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        MLog.debug(TAG, "leaveCurrentChannel")
    }

    @BusEvent(sync = true)
    fun onShowGiftComponent(busEventArgs: GiftShowEvent) {
        MLog.debug(TAG, "onShowGiftComponent")
        giftComponentShowing = true
    }

    @BusEvent(sync = true)
    fun onHideGiftComponent(busEventArgs: EmptyEventThree2) {
        MLog.debug(TAG, "onHideGiftComponent")
        giftComponentShowing = false
    }

    @BusEvent(sync = true)
    fun onGiftUICreated(busEventArgs: RootViewEvent) {
        MLog.debug(TAG, "onGiftUICreated")
        // A freshly created gift UI counts as the panel being shown, so tips stay suppressed until
        // the hide event.
        giftComponentShowing = true
    }

    @BusEvent(sync = true)
    fun onNewScenePacketResp(info: ScenePacketInfo) {
        // The response is stored before it is checked, so later clicks and tips use it even when
        // this call hides the bead.
        scenePacketInfo = info

        //actType为0且用户没有剩余次数则隐藏红包以及气泡
        if (scenePacketInfo?.actType == 0 && scenePacketInfo?.rechargeLotteryNum ?: 0 <= 0) {
            dismissTips()
            hideSceneGiftView()
            return
        }

        if (isSceneGiftViewCanShow()) {
            newScenePacketView()
        } else {
            hideSceneGiftView()
        }
    }

    @BusEvent(sync = true)
    fun onShowTips(event: UnionScenePacketShowTips) {
        if (event.isShow && isSceneGiftViewCanShow()) {
            // The bubble is shown for 5000 ms. Tapping it records a use against the limit with 2,
            // dismisses it and opens the dialog.
            showScenePacketTip(scenePacketInfo?.tipsContent, 5000) {
                //统计次数限制
                UnionScenePacketMgr.instance
                    .recordUserStateTimesLimit(2)

                dismissTips()
                callSceneGiftIconClick()
            }
        }
    }

    @BusEvent(sync = true)
    fun onShowWebDialog(event: UnionScenePacketShowWebDialog) {
        if (event.isShow && isSceneGiftViewCanShow()) {
            // The popup opened here has auto-close enabled, unlike the one opened by an icon
            // click.
            showNewScenePacketWebDialog(true)
        }
    }

    private fun newScenePacketView() {
        //actType为0且用户没有剩余次数则隐藏红包以及气泡
        if (scenePacketInfo?.actType == 0 && scenePacketInfo?.rechargeLotteryNum ?: 0 <= 0) {
            dismissTips()
            hideSceneGiftView()
            return
        }

        // Asking to show makes onVisibleChange(true) call this method again in the new flow. The
        // icon is filled on both passes.
        if (!necklace.isVisible()) {
            show()
        }
        val realIconView = iconView ?: return
        realIconView.setImageResource(R.drawable.ic_scene_gift_default)
        if (!scenePacketInfo?.iconUrl.isNullOrEmpty()) {
            val activity = sceneGiftContext.activity
            if (sceneGiftContext.checkActivityValid() && activity != null) {
                Glide.with(activity).load(scenePacketInfo?.iconUrl).into((realIconView))
            }
        }
        // The icon is set up first and then the bead is hidden if PK is showing.
        if (CoreManagerBase.getCore(PkLiveController::class.java).isPkShow) {
            hideSceneGiftView()
            return
        }
    }

    /**
     * This only asks the necklace to hide. Tips and animation cleanup happen in
     * onVisibleChange(false).
     */
    private fun hideSceneGiftView() {
        MLog.info(TAG, "hide scene gift")
        necklace.requestHideSelf()
    }

    protected fun reportFirstRechargeClick() {
        // Only type 15 reports the click.
        if (sceneType == 15) {
            HiidoStatisticReporter
                    .reportClickFirstRechargeGiftPack()
        }
    }

    private fun reportSceneGiftPacketIconShow() {
    }

    /**
     * The getter fetches the channel link core on every access.
     */
    private val channelCore: BaseChannelCore
        get() = CoreManagerBase.getChannelLinkCore()

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across binds. Its own invoke flag stops a repeated
        // bind from subscribing twice.
        if (eventBinder == null) {
            eventBinder = `SceneGiftBead$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Unbinding goes through the binder's unBindEvent and leaves the instance in place for the
        // next onEventBind.
        eventBinder?.unBindEvent()
    }

    private var eventBinder: EventBinder<SceneGiftBead>? = null

    class SceneGiftBeadFactory(private val sceneGiftContext: ViewGroupParentComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SceneGiftBead {
            // Each create call returns a new bead that shares the factory's component. The
            // beadsConfig argument is not passed on.
            return SceneGiftBead(sceneGiftContext, lifecycle, necklace)
        }
    }
}
