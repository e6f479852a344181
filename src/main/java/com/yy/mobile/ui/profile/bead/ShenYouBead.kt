/*
 * Shows a necklace bead for a PK prop gift, keeps its icon and circular progress in step with PK
 * loser-gift data pushed over the event bus, and sends that gift when tapped. PK data from
 * PkRankEvent, PkDataEvent and PkResultEvent, plus the visibility-related events, funnels into the
 * private pkLoserGiftInfoNotify. That method filters by timestamp, channel and scene config,
 * caches the accepted info in mPkLoserGiftInfo and asks the necklace to show or hide the bead, and
 * restoreState replays that cached info. A tap may first request the anchor's AR state and store
 * the returned token in pendingArState, and the matching ConfigAppDataEvent reply then finishes
 * the send. One main-looper Handler carries the delayed tip and the join retry, and leaving the
 * channel or onDestroy clears it.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.entlive.events.BooleanFlagEvent
import com.duowan.mobile.entlive.events.GiftSparkStartEvent
import com.duowan.mobile.entlive.events.PaidGiftEvent
import com.duowan.mobile.entlive.events.PkDataEvent
import com.duowan.mobile.entlive.events.PkRankEvent
import com.duowan.mobile.entlive.events.PkResultEvent
import com.duowan.mobile.entlive.events.ConfigAppDataEvent
import com.duowan.mobile.entlive.events.ResultEvent
import com.google.gson.JsonParser
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.module.pk.PKSendGiftPopupComponent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.HotGiftTip
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.pk.PkArGiftController
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.liveapi.pk.PkLoserGiftInfo
import com.yy.mobile.liveapi.plugins.IPluginRenderApi
import com.yy.mobile.plugin.Plugins
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.VisibilityEvent
import com.yy.mobile.plugin.main.events.GiftUIHideEvent
import com.yy.mobile.plugin.main.events.StartFlag
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.guid.CircleProgressView
import com.yy.mobile.ui.gift.core.GiftUI
import com.yy.mobile.ui.gift.visibility.GiftShowState
import com.yy.mobile.ui.profile.gift.ProfileGiftComponent
import com.yy.mobile.ui.utils.ViewUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.util.pref.UidPreference
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelState
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftCore
import java.io.Serializable

/**
 * 神佑礼物
 */
open class ShenYouBead(protected val shenYouContext: ProfileGiftComponent, necklace: Necklace) : Bead(necklace) {
    /**
     * Created lazily in onEventBind and reused for every later bind and unbind of this bead.
     */
    private var eventBinder: EventBinder<ShenYouBead>? = null
    protected var progressView: CircleProgressView? = null

    /**
     * Posts to the main thread; both delayed tasks in this class go through it, so
     * removeCallbacksAndMessages(null) in leaveCurrentChannel and onDestroy cancels them together.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Token returned by reqArState on a tap; onReceiveMstate acts only on a ConfigAppDataEvent
     * whose appdata equals it, then clears it so a repeated reply is ignored.
     */
    private var pendingArState: String? = null

    /**
     * Last counts taken from accepted loser-gift info: currentNum from eraserNum, mTotal from
     * cfLenNum.
     */
    private var currentNum = 0
    private var mTotal = 0

    /**
     * Set to 1 only after pkLoserGiftInfoNotify fully updates the bead and reset to 0 at the start
     * of every call, so leaveCurrentChannel hides the bead only when that path last put it up.
     */
    private var eraserShown = 0
    /**
     * Gift type sent on tap and looked up for the first-send popup; assigned from the scene
     * config's cfEraserGiftId in pkLoserGiftInfoNotify.
     */
    var mCurrentGiftType = 0
    /**
     * Highest curtimestr accepted so far; info carrying an older timestamp is dropped, e.g. with
     * 100 stored an incoming 90 is ignored while 100 or 101 is accepted.
     */
    private var lastCurTime = 0L

    /**
     * Last accepted loser-gift info, replayed by restoreState and read by sendPkSenceGift for the
     * popup's cfLenNum.
     */
    var mPkLoserGiftInfo: PkLoserGiftInfo? = null

    companion object {
        const val TAG: String = "ShenYouBead"

        /**
         * App-wide CommonPref counter of how many times the hot-gift tip was shown; showTips stops
         * once it reaches 2.
         */
        const val showHotGiftKey: String = "key_show_hot_gift"
        const val showEraserGiftKey: String = "key_show_eraser_gift"

        const val firstSendHotGiftKey: String = "first_send_hot_gift"
        /**
         * Per-uid flag in UidPreference; while it is unset, a tap shows the send popup instead of
         * sending.
         */
        const val firstSendEraserGiftKey: String = "first_send_eraser_gift"
    }

    private var giftIcon: ImageView? = null
    private var guideTip: HotGiftTip? = null

    override fun onCreate() {
        super.onCreate()
        // If the channel is already joined when the bead is created, the PK AR gift info is
        // requested at once instead of waiting for a ChannelInfoLoadEvent.
        if (CoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Without an activity no view is built and null is returned.
        if (shenYouContext.activity == null) {
            MLog.info(TAG, "onCreateView: activity = null")
            return null
        }
        val context = FrameLayout(shenYouContext.activity!!)
        context.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // inflate with a root attaches the layout to the FrameLayout and returns that FrameLayout,
        // so view is the wrapper and the lookups below search inside it.
        val view = LayoutInflater.from(shenYouContext.activity).inflate(R.layout.button_shenyou_gift, context)

        this.giftIcon = (view.findViewById<ImageView>(R.id.iv_shenyou_gift_icon))
        this.progressView = (view.findViewById<CircleProgressView>(R.id.cpv_circle_progress))
        return view
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Checks run in order and each can stop the tap: not logged in opens the login dialog, a
        // failed network check returns, and a top-mic mismatch shows a toast.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(shenYouContext.activity as Context?)
                    return
                }
                if (!shenYouContext.checkNetToast()) {
                    return
                }
                if (!checkCurrentOnMicUser(CoreManagerBase.getChannelLinkCore().currentTopMicId)) {
                    return
                }
                onErasergiftClick()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this.guideTip != null) {
            this.guideTip!!.dismiss()
        }

        mHandler.removeCallbacksAndMessages(null)
    }

    private fun checkCurrentOnMicUser(uid: Long): Boolean {
        // Compares BaseChannelCore's top mic id with uid; the click handler passes the channel
        // link core's top mic id, so this checks that the two cores agree.
        if (CoreManagerBase.getCore(BaseChannelCore::class.java).currentTopMicId != uid) {
            shenYouContext.toast("赠送的主播不在麦上")
            return false
        }
        return true
    }

    private fun onErasergiftClick() {
        MLog.info(TAG, "onErasergiftClick")
        var arGiftCore: PkArGiftController = CoreFactory.getCore(PkArGiftController::class.java)
        // In the initial state the AR state is not yet known, so it is requested and the send
        // continues in onReceiveMstate; otherwise the cached scene config's mState decides, with 2
        // and 3 refused by a toast and any other value sending.
        if (arGiftCore.isInitialState) {
            arGiftCore = CoreFactory.getCore(PkArGiftController::class.java)
            pendingArState = arGiftCore.reqArState(
                    CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid,
                    CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.subSid,
                    CoreManagerBase.getChannelLinkCore().currentTopMicId)
        } else {
            if (CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig.mState == 2) {
                shenYouContext.toast("由于主播设备不支持显示脸萌特效，不可赠送道具礼物")
                return
            }
            if (CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig.mState == 3) {
                shenYouContext.toast("赠送失败，由于主播版本问题，暂未支持道具玩法")
                return
            }
            sendPkSenceGift()
            // Any weak guide tip is dismissed and dropped after a send attempt.
            hideGiftWeakGuideTip()
        }
    }

    open fun sendPkSenceGift() {
        val isFirstTimes: Boolean
        MLog.info(TAG, "sendPkSenceGift mPkLoserGiftInfo = " + mPkLoserGiftInfo)
        val uidPreference = UidPreference.instance(LoginUtil.getUid())
        // True until firstSendEraserGiftKey has been stored for this uid.
        isFirstTimes = uidPreference.getBoolean(firstSendEraserGiftKey, false) == false
        if (isFirstTimes) {
            // Returning here leaves the flag unset, so the next tap tries the popup again.
            if (null == mPkLoserGiftInfo) {
                return
            }
            val bundle = android.os.Bundle()
            bundle.putString("args_title", "特效神油")
            bundle.putBoolean("args_hot_gift", false)
            bundle.putString("args_msg", String.format("累计%d个,消除止血贴", mPkLoserGiftInfo!!.cfLenNum))
            val item = GiftConfigParser.getInstance().getGiftConfigItemByType(mCurrentGiftType)
            if (item != null) {
                bundle.putSerializable("args_item", item as Serializable)
            }
            ViewUtils2.showPopupComponent(
                    shenYouContext.activity,
                    shenYouContext.supportFragmentManager,
                    bundle,
                    PKSendGiftPopupComponent::class.java,
                    "pk_send_gift_pop")
            // Marked only after the popup is shown, so every later tap by this uid sends directly.
            uidPreference.putBoolean(firstSendEraserGiftKey, true)
        } else {
            val extend: MutableMap<String, String> = java.util.HashMap()
            extend["isGlobalGift"] = "1"
            // Sends one gift of mCurrentGiftType to the current top mic, tagged with isGlobalGift
            // = 1 in the extend map.
            CoreManagerBase.getCore(GiftCore::class.java).sendGift(mCurrentGiftType, CoreManagerBase.getChannelLinkCore().currentTopMicId, 1, 1, extend)
        }
    }

    /**
     * Any GiftSparkStartEvent hides the bead and dismisses a showing tip.
     */
    @BusEvent(sync = true)
    fun hideHotGiftGuidTip(busEventArgs: GiftSparkStartEvent) {
        MLog.info(TAG, "hideHotGiftGuidTip")
        hide()
    }

    private fun hideGiftWeakGuideTip() {
        if (this.guideTip != null) {
            this.guideTip!!.dismiss()
        }
        this.guideTip = null
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        // When chat input switches off, the cached info is replayed to bring the bead back.
        if (!busEventArgs.chatInputSwitch) {
            restoreState()
        }
    }

    /**
     * PkRankEvent, PkDataEvent and PkResultEvent all feed the same private handler; only the event
     * type differs.
     */
    @BusEvent(sync = true)
    fun showHotGiftGuid(busEventArgs: PkRankEvent) {
        MLog.info(TAG, "showHotGiftGuid info = " + busEventArgs.info)
        pkLoserGiftInfoNotify(busEventArgs.info)
    }

    @BusEvent(sync = true)
    fun pkLoserGiftInfoNotify(busEventArgs: PkDataEvent) {
        MLog.info(TAG, "pkLoserGiftInfoNotify info = " + busEventArgs.info)
        pkLoserGiftInfoNotify(busEventArgs.info)
    }

    @BusEvent(sync = true)
    fun pkLoserGiftInfoRsp(busEventArgs: PkResultEvent) {
        MLog.info(TAG, "pkLoserGiftInfoRsp info = " + busEventArgs.info)
        pkLoserGiftInfoNotify(busEventArgs.info)
    }

    /**
     * Replays mPkLoserGiftInfo; its timestamp equals lastCurTime, so it passes the staleness
     * check. With nothing cached, only the PK-show check and the reset of eraserShown run.
     */
    private fun restoreState() {
        MLog.info(TAG, "restoreState info = " + mPkLoserGiftInfo)
        pkLoserGiftInfoNotify(mPkLoserGiftInfo)
    }

    private fun pkLoserGiftInfoNotify(loserGiftInfo: PkLoserGiftInfo?) {
        // While PK is showing, the bead is hidden and the info is not cached.
        val bActivityStart = CoreFactory.getCore(PkLiveController::class.java).isPkShow
        if (bActivityStart) {
            MLog.info(TAG, "pkLoserGiftInfoNotify but isPkShow")
            hide()
            return
        }
        // Cleared first, so every early return below leaves it at 0.
        eraserShown = 0
        val topSid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid
        val subSid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.subSid
        val config = CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig
        if (loserGiftInfo != null) {
            // Only info carrying curtimestr takes part in the staleness check; info without it is
            // never dropped here.
            if (loserGiftInfo.extendInfo != null && loserGiftInfo.extendInfo.containsKey("curtimestr")) {
                val curTime = loserGiftInfo.extendInfo.get("curtimestr")
                val curTime2 = StringUtils.safeParseLong(if (curTime == null) "" else curTime)
                if (curTime2 < lastCurTime) {
                    return
                }
                lastCurTime = curTime2
            }
        }
        // Info is accepted only when a scene config exists, its mState is not 1, and the info's
        // top and sub channel ids match the current channel; otherwise nothing is cached or shown.
        if ((loserGiftInfo != null
                        && config != null
                        && config.mState != 1
                        && loserGiftInfo.topCid == topSid && loserGiftInfo.subCid == subSid)) {
            this.mPkLoserGiftInfo = loserGiftInfo //for restore state
            val mvpCType = loserGiftInfo.extendInfo?.get("MVPCTYPE")
            // The bead is shown when loserEfLvl is positive or MVPCTYPE is set to anything but
            // "0"; otherwise a loserEf of 2 hides it and any other value leaves it as it is.
            if (loserGiftInfo.loserEfLvl > 0 || (!StringUtils.isEmpty(mvpCType) && mvpCType != "0")) {
                currentNum = loserGiftInfo.eraserNum
                mTotal = loserGiftInfo.cfLenNum
                // The counts are kept even when this returns early, but the icon, gift type and
                // progress are not refreshed.
                if (!CoreManagerBase.getCore(GiftUI::class.java).isGiftIconVisible) {
                    MLog.info(TAG, "pkLoserGiftInfoNotify but !isGiftIconVisible")
                    return
                }
                // Requests that the bead be shown and stops; when onVisibleChange later reports it
                // visible, restoreState replays this cached info and the rest of this branch runs.
                if (!necklace.isVisible()) {
                    MLog.info(TAG, "pkLoserGiftInfoNotify but !necklace.isVisible()")
                    show()
                    return
                }

                //设置执行延时任务
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        if (necklace.isVisible()) {
                            showEraserTips(CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().cfEraserGiftId)
                        }
                    }
                }, 800)


                mCurrentGiftType = CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig.cfEraserGiftId
                updateNumProgress(currentNum, mTotal)
                // Glide loads the configured icon into giftIcon with the default gift drawable as
                // placeholder; without a config item or an activity, the current image is kept.
                val icon = GiftConfigParser.getInstance().getGiftConfigItemByType(CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig.cfEraserGiftId)
                val activity = shenYouContext.activity

                if (icon != null && activity != null) {
                    if (this.giftIcon != null) {
                        Glide.with(activity)
                                .load(icon.iconPath)
                                .apply(RequestOptions.placeholderOf(R.drawable.lr_ic_default_gift))
                                .into(this.giftIcon!!)
                    }
                } else {
                    MLog.info(TAG, "shenyou icon is defalut")
                }
                if (loserGiftInfo.eraserNum > 0) {
                    // Progress is a percentage in integer arithmetic, e.g. eraserNum 3 of cfLenNum
                    // 20 gives 300 / 20 = 15.
                    this.progressView?.setProgress(loserGiftInfo.eraserNum * 100 / loserGiftInfo.cfLenNum)
                } else {
                    this.progressView?.setProgress(0)
                }
                eraserShown = 1
            } else if (loserGiftInfo.loserEf == 2) {
                hide()
            }
        }
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        // With no top mic id yet, the request is retried once after 1000 ms, and that retry runs
        // whatever the mic id is by then.
        if (CoreManagerBase.getChannelLinkCore().currentTopMicId != 0L) {
            onJoinChannelSuccess()
        } else {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    onJoinChannelSuccess()
                }
            }, 1000)
        }
    }

    fun onJoinChannelSuccess() {
        val reqSid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid
        val reqSsid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.subSid
        MLog.info(TAG, "onJoinChannelSuccess, reqPCrossPKArGiftInfo: sid = " + reqSid + " ssid = " + reqSsid)
        // Requests the PK AR gift info for the current top and sub channel and the current top
        // mic.
        CoreFactory.getCore(PkArGiftController::class.java).reqPCrossPKArGiftInfo(reqSid, reqSsid, CoreManagerBase.getChannelLinkCore().currentTopMicId)
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        // Hides only if the info path showed the bead, then cancels the pending tip and join
        // retry.
        if (eraserShown == 1) {
            hide()
            eraserShown = 0
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun showEraserTips(giftId: Int) {
        showTips(20, giftId)
    }

    @BusEvent(sync = true)
    fun onReceiveMstate(busEventArgs: ConfigAppDataEvent) {
        val mstate = busEventArgs.config
        val appData = busEventArgs.appdata
        // Replies are ignored while the bead is hidden, when config or appdata is null, or when
        // appdata does not match the pending request token.
        if (isHidden() || null == mstate || null == appData || !StringUtils.equal(appData, pendingArState)) {
            return
        }
        // Cleared before the state checks, so a refused state also ends the pending request.
        pendingArState = null
        if (mstate.mState == 2) {
            shenYouContext.toast("由于主播设备不支持显示脸萌特效，不可赠送道具礼物")
            return
        }
        if (mstate.mState == 3) {
            shenYouContext.toast("赠送失败，由于主播版本问题，暂未支持道具玩法")
            return
        }
        sendPkSenceGift()
    }

    @BusEvent(sync = true)
    fun onGiftUIHide(busEventArgs: GiftUIHideEvent) {
        MLog.info(TAG, "onGiftUIHide")
        restoreState()
    }

    /**
     * Like onBasketballStateChanged and setHotGiftIconVisible, this hides the bead on one state
     * and otherwise replays the cached info through restoreState.
     */
    @BusEvent(sync = true)
    fun onGiftIconVisibleChanged(busEventArgs: VisibilityEvent) {
        if (busEventArgs.visible == false) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(sync = true)
    fun onBasketballStateChanged(busEventArgs: StartFlag) {
        // Reads the state of the FaceLiminate plugin; while it is PK_PLAYING_STATE the bead is
        // hidden.
        val state = CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java).getPluginState(Plugins.FaceLiminate.pluginId())
        if (state === IPluginRenderApi.State.PK_PLAYING_STATE) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(sync = true)
    fun setHotGiftIconVisible(busEventArgs: GiftShowState) {
        MLog.info(TAG, "setHotGiftIconVisible isShow = " + busEventArgs.isShow)
        if (!busEventArgs.isShow) {
            hide()
        } else {
            restoreState()
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendPaidGiftExtend(busEvent: ResultEvent) {
        MLog.info(TAG, "onSendPaidGiftExtend")

        val result = busEvent.mResultCode
        val fromUid = busEvent.fromUid
        val type = busEvent.mType
        val number = busEvent.mNumber
        val extend = busEvent.mExtend

        // Acts only on a successful send whose extend map carries a PBUY_KEY_PRODUCTINFO JSON
        // object with isHitGift true, sent by the logged-in user.
        if (result == 0) {
            if (extend != null && extend["PBUY_KEY_PRODUCTINFO"] != null) {
                val element = JsonParser().parse(extend["PBUY_KEY_PRODUCTINFO"])
                val jsonObject = element.getAsJsonObject()

                if (jsonObject != null) {
                    val ishitGift = jsonObject.getAsJsonPrimitive("isHitGift")

                    if (ishitGift != null && ishitGift.asBoolean && fromUid == LoginUtil.getUid()) {
                        setNumProgress(currentNum + number, mTotal)
                    }
                }
            }
        }
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendPaidGift(busEvent: PaidGiftEvent) {
        MLog.info(TAG, "onSendPaidGift")

        val result = busEvent.mResultCode
        val type = busEvent.mType
        val number = busEvent.mNumber

        // A successful send of the scene's eraser gift raises a zero currentNum to 1; a non-zero
        // count is left as it is.
        if (CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig != null
                && result == 0 && type == CoreFactory.getCore(PkArGiftController::class.java).pkScenenConfig.cfEraserGiftId) {
            MLog.info(TAG, "onSendPaidGift mCurrentNum" + currentNum)

            if (currentNum == 0) {
                currentNum = 1
            }

            setNumProgress(currentNum, mTotal)
        }
    }

    private fun setNumProgress(num: Int, total: Int) {
        // No-op
    }

    private fun updateNumProgress(num: Int, total: Int) {
        // No-op
    }

    private fun show() {
        // Show is requested only while the gift component is not showing and the FaceLiminate
        // plugin is not in PK_PLAYING_STATE; otherwise the call does nothing.
        if (!CoreManagerBase.getCore(GiftUI::class.java).isGiftComponentShow && CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java).getPluginState(Plugins.FaceLiminate.pluginId()) !== IPluginRenderApi.State.PK_PLAYING_STATE) {
            necklace.requestShowSelf()
        }
    }

    private fun hide() {
        // Dismisses a showing tip but keeps the guideTip reference, unlike hideGiftWeakGuideTip,
        // then asks the necklace to hide the bead.
        if (this.guideTip != null && this.guideTip!!.isShowing()) {
            if (this.guideTip != null) {
                this.guideTip!!.dismiss()
            }
        }
        necklace.requestHideSelf()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        // Becoming visible replays the cached info, which is how a show requested from
        // pkLoserGiftInfoNotify completes; becoming hidden drops the weak tip.
        if (visible) {
            restoreState()
        } else {
            hideGiftWeakGuideTip()
        }

        // Visibility is published both to SceneState's observable and as a BooleanFlagEvent on the
        // plugin bus.
        com.yy.mobile.liveapi.necklace.scene.SceneState.instance.observableIsShenyouShow.onNext(visible)
        PluginBus.INSTANCE.get().post(BooleanFlagEvent(visible))
    }

    private fun isHidden(): Boolean {
        return !necklace.isVisible()
    }

    @SuppressLint("DefaultLocale")
    private fun showTips(num: Int, giftId: Int) {
        // Starting from 0, the tip shows when the counter is 0 and when it is 1; once it is 2,
        // every later call returns here.
        val version = CommonPref.getInstance().getInt(showHotGiftKey, 0)
        if (version == 2) {
            return
        }

        val icon = giftIcon
        // A new HotGiftTip anchored to giftIcon replaces any current one; if giftIcon is null, an
        // existing tip is reused, and if there is none nothing shows while the counter still
        // advances.
        if (icon != null) {
            this.guideTip?.dismiss()
            this.guideTip = HotGiftTip(this, shenYouContext.activity, { icon })
        }
        if (this.guideTip != null) {
            this.guideTip!!.show(String.format("#快送上热度礼物#\n集齐%d个礼物触发直播间特效", num))
        }

        CommonPref.getInstance().putInt(showHotGiftKey, version + 1)
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = ShenYouBeadEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    /**
     * Builds a bead bound to the given component; lifecycle and beadsConfig are not used.
     */
    class BeadFactory(private val shenYouContext: ProfileGiftComponent) : com.yy.mobile.liveapi.necklace.BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): ShenYouBead {
            return ShenYouBead(shenYouContext, necklace)
        }
    }
}
