/*
 * Scene gift bead that builds its icon, click handling, tip text and one-off animation from the
 * scene packet info for pendingSceneType. It also shows a tip when a first-charge guide event
 * arrives. updateSceneIconFromInfo reads the info map from IScenePacketCore. With data, it sets
 * webUrl, tips and showTime, wires the click, loads the icon, hides the icon during PK and may
 * schedule the animation. With no data, it falls back to a login-prompting click and default tip
 * values. pendingSceneType is cleared at the end, so repeated calls do nothing until a new type is
 * set. onEventBind and onEventUnBind attach and detach the event binder.
 */
package com.teldafen.mobile.heytap.gift

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.teldafen.mobile.heytap.eventargs.FirstChargeGuideEventArgs
import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.profile.bead.SceneGiftBead
import com.yy.mobile.ui.profile.gift.ViewGroupParentComponent
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.scenepacket.IScenePacketCore
import com.garvato.core.scenepacket.ScenePacketConstants
import io.reactivex.android.schedulers.AndroidSchedulers

class OPSceneGiftBead(
        sceneGiftContext: ViewGroupParentComponent,
        lifecycle: Lifecycle,
        necklace: Necklace
) : SceneGiftBead(sceneGiftContext, lifecycle, necklace) {

    /**
     * Kept between bind cycles so the same binder is reused rather than recreated.
     */
    private var eventBinder4: EventBinder<OPSceneGiftBead>? = null

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ViewSizeUtils.setSize(iconView)
    }

    override fun updateSceneIconFromInfo() {
        // Zero means no scene is pending; it is also the value restored at the end of this method.
        if (pendingSceneType == 0) {
            return
        }

        val scenePacketInfoMap = CoreManagerBase.getCore(IScenePacketCore::class.java).getScenePacketInfoByType(pendingSceneType)
        MLog.info("SceneGiftBead", "updateView scenePacketInfoMap = $scenePacketInfoMap")
        if (!scenePacketInfoMap.isEmpty()) {
            webUrl = scenePacketInfoMap["webURL"]
            tips = scenePacketInfoMap["tips"]
            // A missing or non-numeric value gives 0; "15" becomes 15000 ms after the next line.
            showTime = scenePacketInfoMap["showTime"]?.toLongOrNull() ?: 0L
            showTime *= 1000 // seconds to milliseconds
            // waitTime is parsed but not used
            scenePacketInfoMap["waitTime"]?.toLongOrNull()
            val iconURL = scenePacketInfoMap["iconURL"]
            MLog.info("SceneGiftBead", " scene packet info webURL :$webUrl tips :$tips iconURL :$iconURL")

            // 如果weburl不为空，则显示
            if (!webUrl.isNullOrEmpty()) {
                // 显示礼物图标，并设置点击事件
                mCompositeDisposable.add(ViewUtils2.clicks(iconView, 500L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Drops any pending automatic web show, so it does not also fire after
                            // a manual click.
                            mHandler.removeCallbacks(autoWebRunnable)
                            dismissTips()
                            callSceneGiftIconClick()
                            reportFirstRechargeClick()
                        }, RxUtils.errorConsumer("SceneGiftBead", "click exception")))
                autoShowWebIfNeeded()
            }

            iconView?.apply {
                // The default drawable is set first and stays when the URL is empty, the activity
                // is invalid, or the load has not finished.
                setImageResource(R.drawable.ic_scene_gift_default)
                // 添加网络图标
                if (!iconURL.isNullOrEmpty()) {
                    val activity = sceneGiftContext.activity
                    // Glide is only started against an activity that passes the validity check.
                    if (sceneGiftContext.checkActivityValid() && activity != null) {
                        Glide.with(activity)
                                .load(iconURL)
                                .into(this)
                    }
                }
            } ?: return

            val pkLiveController = CoreManagerBase.getCore(PkLiveController::class.java)
            // While a PK is showing, the scene icon is hidden.
            if (pkLiveController.isPkShow) {
                iconView?.apply {
                    if (visibility != View.GONE) {
                        visibility  = View.GONE
                    }
                }
            }

            // 游戏svg图标处理逻辑 ,非横屏
            val ac = sceneGiftContext.activity
            val isLandScape = ac.isLandScape()
            val animUrl = scenePacketInfoMap[ScenePacketConstants.animeUrlKey]
            // The animation is only considered in portrait and with a non-blank URL.
            if (!animUrl.isNullOrBlank() && !isLandScape) {
                // 判断是否有播放过
                val status = CoreManagerBase.getCore(IScenePacketCore::class.java).queryIconSvgaIsPlayedByType(pendingSceneType)
                // 播放一次动效
                if (status == 1) {
                    // Created once per bead; later calls reuse this runnable and the URL it was
                    // built with.
                    if (svgaRunnable == null) {
                        svgaRunnable = SvgaAnimRunnable(animUrl)
                    }
                    // The delay is in seconds: "2" posts after 2000 ms, and a missing or
                    // non-numeric value posts at once.
                    val delay = scenePacketInfoMap[ScenePacketConstants.animaDelayTimeKey]?.toIntOrNull() ?: 0
                    svgaRunnable?.apply {
                        // Removing before posting keeps at most one pending animation run.
                        mHandler.removeCallbacks(this)
                        mHandler.postDelayed(this, delay * 1000L)
                    }
                }
            }
        } else {
            // 点击时上报，未登录则弹出登录框
            iconView?.setOnClickListener{
                reportFirstRechargeClick()
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(sceneGiftContext.activity)
                }
            }
            showTime = 3000 // 默认显示3秒
            tips = "限时赠198件礼物"
        }
        // Cleared on both branches, so the same scene is not applied twice.
        pendingSceneType = 0
    }

    @BusEvent(sync = true)
    fun onShowFirstChargeGuide(args: FirstChargeGuideEventArgs) {
        // Nothing happens without tips. The callback runs whenever tips is set, even if the packet
        // is closed. tipsRunnable is removed before posting, so only one run is queued.
        if (!TextUtils.isEmpty(tips)) {
            if (!CoreManagerBase.getCore(IScenePacketCore::class.java).scenePacketIsClose()) {
                MLog.info("SceneGiftBead", "sceneType:$pendingSceneType")
                mHandler.removeCallbacks(tipsRunnable)
                mHandler.post(tipsRunnable)
            }
            args.callback.invoke()
        }
    }

    /**
     * Creates the bead for the necklace; beadsConfig is not passed on.
     */
    class SceneGiftBeadFactory(private val sceneGiftContext: ViewGroupParentComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPSceneGiftBead {
            return OPSceneGiftBead(sceneGiftContext, lifecycle, necklace)
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // Created lazily on the first bind.
        if(eventBinder4 == null){
            eventBinder4= `OPSceneGiftBead$$EventBinder`()
        }
        eventBinder4?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Safe-call means unbinding before any bind does nothing.
        eventBinder4?.unBindEvent()
    }
}
