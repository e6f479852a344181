/*
 * Adds a bottom necklace of bead buttons and a timed public-chat guide popup to the profile
 * interactive-expand component. registerNecklace either registers the bead factories and shows the
 * necklace view, or unregisters them and hides it, depending on enableNecklace. Bus events arrive
 * through the binder that onViewCreated binds and onDestroyView unbinds. A channel event cancels
 * pending popup timers, and a guide event shows the popup above the send-chat view when the
 * necklace is visible. The guide handler, onLeaveChannel and onDestroy share the popup reference
 * and the timer disposables.
 */
package com.teldafen.mobile.heytap.component

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.component.guide.OPPublicChatGuideWindow
import com.teldafen.mobile.heytap.eventargs.PublicChatGuideEventArgs
import com.teldafen.mobile.heytap.gift.OPDanmuBead
import com.teldafen.mobile.heytap.gift.OPDynamicBead
import com.teldafen.mobile.heytap.gift.OPGiftBead
import com.teldafen.mobile.heytap.gift.OPMenuBead
import com.teldafen.mobile.heytap.gift.OPSceneGiftBead
import com.teldafen.mobile.heytap.gift.OPShenYouBead
import com.teldafen.mobile.heytap.gift.OPSpecialConfigGiftBead
import com.teldafen.mobile.heytap.gift.OPTurnableBead
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.NecklaceManager
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.ui.profile.InteractiveExpandComponent
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class OPInteractiveExpandComponent : InteractiveExpandComponent() {

    companion object {
        private const val TAG = "OPInteractiveExpandComponent"
    }

    /**
     * Created on the first onViewCreated and then kept, so when the view is recreated the same
     * binder instance is bound again.
     */
    private var mOPInteractiveExpandComponentSniperEventBinder: EventBinder<OPInteractiveExpandComponent>? = null

    /**
     * Defaults to true; the Autowired injector overwrites it from the fragment arguments only when
     * the enableNecklace key is present.
     */
    @Autowired(name = "enableNecklace", desc = "是否要有底部按钮")
    override var enableNecklace: Boolean = true

    @Autowired(name = "enableEncourageGift", desc = "是否需要送礼引导关注提示")
    override var enableEncourageGift: Boolean = true

    /**
     * The most recent popup from the guide handler. A newer popup replaces the reference, and
     * onDestroy dismisses only the one held here.
     */
    private var publicChatGuideWindow: OPPublicChatGuideWindow? = null


    /**
     * Holds the auto-dismiss timer subscriptions. clear() in onLeaveChannel disposes them but
     * leaves the container usable for later popups.
     */
    private val disposableList = CompositeDisposable()

    override fun getRootViewResId(): Int = R.layout.op_interative_expand_component

    override fun registerNecklace() {
        MLog.info(TAG, "enableNecklace = $enableNecklace")
        // If activity is null, either branch returns before touching necklaceView, so its
        // visibility stays as it was.
        if (enableNecklace) {
            // 注册项链
            val owner = activity ?: return
            val binding = NecklaceManager.of(owner)
            // register returns a nullable result, so the safe-call chain stops at the first null
            // and the beads after it are not registered. HostCallback serves the turntable,
            // special-config gift and default beads.
            binding?.let {
                it.register(
                    // 轮盘
                    RotationBead.RotationBeadFactory(
                        NecklaceCallback()
                    ),
                    // 图标
                    BeadsId.ROTATION_ICON
                )?.register(
                    // 弹幕
                    OPDanmuBead.DanmuBeadFactory(
                        DanmuCallback()
                    ),
                    // 图标
                    BeadsId.DANMU_ICON
                )?.register(
                    OPShenYouBead.ShenYouBeadFactory(
                        ShenYouCallback()
                    ),
                    // 图标
                    BeadsId.SHENYOU_ICON
                )?.register(
                    // 场景礼物
                    OPSceneGiftBead.SceneGiftBeadFactory(
                        SceneGiftCallback()
                    ),
                    // 图标
                    BeadsId.SCENE_GIFT_ICON
                )?.register(
                    // 礼物
                    OPGiftBead.GiftBeadFactory(
                        GiftCallback()
                    ),
                    // 图标
                    BeadsId.GIFT_ICON
                )?.register(
                    // 大转盘
                    OPTurnableBead.TurntableBeadFactory(
                        HostCallback()
                    ),
                    // 图标
                    BeadsId.TURN_TABLE_ICON
                )?.register(
                    // 更多
                    OPMenuBead.OPMenuBeadFactory(
                        MenuCallback()
                    ),
                    BeadsId.MENU_ICON
                )?.register(
                    OPSpecialConfigGiftBead.SpecialConfigGiftBeadFactory(
                        HostCallback()
                    ),
                    BeadsId.SPECIAL_GIFT_ICON
                )?.register(
                    // 默认图标
                    OPDynamicBead.DynamicBeadFactory(
                        HostCallback()
                    ),
                    // 默认图标
                    BeadsId.DEFAULT_ICON
                )
            }
            necklaceView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            val owner = activity ?: return
            NecklaceManager.of(owner)?.unregister()
            necklaceView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    @BusEvent
    fun onLeaveChannel(args: ChannelInfoEvent) {
        // Disposes every pending three-second dismiss timer; a guide window already on screen is
        // not dismissed here.
        disposableList.clear()
    }

    @BusEvent(sync = true)
    fun onShowPublicChatGuide(args: PublicChatGuideEventArgs) {
        // Visibility is checked when the event arrives, but the window is created later in a task
        // posted to the main thread.
        val visible = necklaceView?.visibility == View.VISIBLE
        MLog.info(
            TAG,
            "visible = ${visible}, context=null? ${context == null}"
        )
        if (visible) {
            AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                // A null context or a null necklaceView ends the task early, which also skips the
                // callback and the statistic report below.
                val activity = context ?: return@Runnable
                val window = OPPublicChatGuideWindow(activity)
                // Offsets are converted from dp with the system density. With density 3, x = 15
                // px, and y = view top 100 + 9.99 − window height 60 + status bar 72 = 121.99,
                // which toInt truncates to 121.
                window.showAtLocation(
                    necklaceView ?: return@Runnable,
                    Gravity.TOP or Gravity.START,
                    (5f * Resources.getSystem().displayMetrics.density).toInt(),
                    (view!!.findViewById<OPSendPublicChatView>(R.id.sendPublicChatView).top + 3.33f * Resources.getSystem().displayMetrics.density - window.height + ImmersionBar.getStatusBarHeight(
                        this
                    )).toInt()
                )
                // 3秒后自动关闭引导弹窗
                val disposable = Single.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        DismissConsumer(
                            window
                        ),
                        RxUtils.errorConsumer(TAG)
                    )
                disposableList.add(disposable)
                publicChatGuideWindow = window
                // The callback and the report run only after showAtLocation returns, so they count
                // only popups that were actually placed.
                args.callback.invoke()
                HiidoStatisticReporter.reportChatGuideShow()
            })
        }
    }


    override fun onDestroy() {
        (publicChatGuideWindow)?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bindEvent in onViewCreated, so each view lifetime has one bind and one
        // unbind.
        mOPInteractiveExpandComponentSniperEventBinder?.unBindEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mOPInteractiveExpandComponentSniperEventBinder == null) {
            mOPInteractiveExpandComponentSniperEventBinder =
                `OPInteractiveExpandComponent$$EventBinder`()
        }
        // Binding happens before super.onViewCreated, so the handlers are in place before the
        // parent's setup runs.
        mOPInteractiveExpandComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
    }

}
