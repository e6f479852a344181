/*
 * Runs a crown-gift button that sits as one bead in a necklace during a channel PK. It inflates a
 * crown icon with a cooling layer and a disable cover, and loads the gift icon through Glide. PK
 * calls (onPkStart, onPkGoing, onPkEnd) show, hide, enable or disable the bead. A click either
 * sends the gift or first requests the AR state; in that case it keeps the returned request id,
 * and onReceiveMstate sends the gift when the matching reply arrives. Cooling countdowns come from
 * PkCrownInfo through updateGiftCount.
 */
package com.yy.mobile.channelpk.ui.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.duowan.mobile.entlive.events.TypeCountEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView.PKCoolingLayer
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.HotGiftTip
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.pk.PkArGiftController
import com.yy.mobile.liveapi.pk.PkCrownInfo
import com.yy.mobile.liveapi.pk.PkSceneConfig
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.isValid
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.util.pref.UidPreference
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.mobilelive.MobileLiveUiHelper

/**
 * The view references stay null until onCreateView runs, and every later access uses safe calls,
 * so calls made before the view exists leave the views untouched.
 */
class PkCrownBead(private val context: Context, necklaceContext: Necklace) : Bead(necklaceContext) {
    private var crownIcon: ImageView? = null
    private var coolCoverView: PKCoolingLayer? = null
    private var disableCoverView: View? = null
    private var crownRootView: ViewGroup? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // A non-null root is passed, so the layout is attached to the new FrameLayout and inflate
        // returns that FrameLayout; crownRootView is therefore the WRAP_CONTENT wrapper, and the
        // lookups below search inside it.
        crownRootView = LayoutInflater.from(context).inflate(R.layout.layout_pk_crown_icon, FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }) as ViewGroup

        crownIcon = crownRootView?.findViewById(R.id.crown)
        coolCoverView = crownRootView?.findViewById(R.id.cool_cover)
        disableCoverView = crownRootView?.findViewById(R.id.disable_cover)
        MLog.info(TAG, "onCreateView, root: $crownRootView")

        return crownRootView
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        MLog.info(TAG, "onViewCreated, $view")

        // 点击时若处于初始状态，先请求PK状态，回调后再送礼；否则直接送礼
        crownRootView?.setOnClickListener {
            // In this branch no gift is sent yet: the id from reqArState is stored so that only
            // the reply carrying the same id triggers sendCrownGift.
            if (CoreFactory.getCore(PkArGiftController::class.java).isInitialState()) {
                val sid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid
                val ssid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.subSid
                crownRequestId = CoreFactory.getCore(PkArGiftController::class.java).reqArState(
                        sid, ssid,
                        CoreManagerBase.getChannelLinkCore().currentTopMicId
                )
                MLog.info(TAG, "crownRoot click: %d,%d,%s", sid, ssid, crownRequestId)
            } else {
                // Outside the initial state the gift goes out at once, and any guide bubble is
                // dismissed.
                sendCrownGift()
                hideTip()
            }
        }

        // 冷却倒计时结束
        coolCoverView?.setOnCountDownFinishedListener {
            MLog.info(TAG, "coolCoverView click: %b", isWinning())
            // activeCrownView hides the disable cover while frozen, so when the countdown ends
            // this listener decides the final cover from the current score.
            if (coolCoverView != null && disableCoverView != null) {

                // 未领先时显示禁用遮罩
                if (!isWinning()) {
                    disableCoverView?.setVisibility(View.VISIBLE)
                }

                // 加冕时间到，直接隐藏cool
                coolCoverView?.setVisibility(View.GONE)
            }
        }

        // This listener only shows a wait toast; gifts are sent only from crownRootView's
        // listener.
        coolCoverView?.setOnClickListener {
            Toast.makeText(context, "道具冷却中，请稍等", Toast.LENGTH_SHORT).show()
        }

        disableCoverView?.setOnClickListener {
            Toast.makeText(context, "主播落后时无法赠送加冕道具", Toast.LENGTH_SHORT).show()
        }
        // initView runs after all listeners are set and returns early while getView() is still
        // null.
        initView()
    }

    /**
     * PkCrownBeadEventBinder calls this for each ChannelInfoLoadEvent while it is bound.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        MLog.info(TAG, "onJoinChannelSuccess")

        // 先隐藏，再重新初始化
        getNecklace().requestHideSelf()
        // initView never requests showing, so after this hide the bead comes back only when
        // onPkGoing calls showCrownBt(true).
        initView()
    }

    /**
     * Stops early when there is no view or the Activity context is no longer valid, and does
     * nothing when the scene config is null.
     */
    fun initView() {
        this.let {
            MLog.info(TAG, "initView 1")
            if (getView() == null) {
                return
            }
            MLog.info(TAG, "initView 1.5")
            if (context is Activity && !(context as Activity?).isValid()) {
                MLog.info(TAG, "initView context: $context, rootView:$crownRootView")
                return
            }
            MLog.info(TAG, "initView 2")
            if (CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig() != null) {
                val giftItem = CoreFactory.getCore(MobileLiveUiHelper::class.java)
                        .getGiftConfigItemByType(CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().cfCrownGiftId)
                val icon = crownIcon
                MLog.info(TAG, "initView item=$giftItem")
                // If no gift item matches cfCrownGiftId, the current image is kept; the
                // placeholder covers a pending load.
                if (giftItem != null && icon != null) {
                    Glide.with(context)
                            .load(giftItem.iconPath)
                            .listener(IconLoadListener())
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_pkscenen_gift))
                            .into(icon)

                    MLog.info(TAG, "iconPath:" + giftItem.iconPath)
                }
                // A null crown info is ignored by updateGiftCount, so the cooling layer then keeps
                // its state.
                this.updateGiftCount(CoreFactory.getCore(PkArGiftController::class.java).getPkCrownInfo())
            }
        }
    }

    /**
     * 我方是否领先
     */
    private fun isWinning(): Boolean {
        val core = CoreManagerBase.getCore(ChannelPkService::class.java)
        val data = core.channelPkInfo
        // A tie counts as not leading, e.g. 5 vs 5 returns false and 6 vs 5 returns true.
        return data.lNum > data.rNum
    }

    fun onPkStart() {
        MLog.info(TAG, "onPkStart")
        // Re-arms the one-shot guide check, so the first lead in each PK can schedule the guide
        // again.
        isFirstAhead = true
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)

        MLog.info(TAG, "onVisibleChange: visible = $visible")
        // Each time the bead becomes visible, the icon and cooling state are reloaded; hiding does
        // nothing here.
        if (visible) {
            initView()
        }
    }

    fun onPkGoing() {
        val sid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid
        val ssid = CoreFactory.getCore(BaseChannelCore::class.java).currentChannelInfo.subSid
        val lNum = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo.lNum
        val rNum = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo.rNum
        val simpleVer = CoreFactory.getCore(ChannelPkService::class.java).channelPkInfo.simpleVer
        MLog.info(TAG, "onPkGoing: ver = $simpleVer ln = $lNum rn = $rNum")
        // Nothing happens when simpleVer is 1 or while neither score is above 0.
        if (simpleVer != 1) {
            if (lNum > 0 || rNum > 0) {
                //如果未获取到场景化礼物信息，则主动从新请求一次
                if (CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig() != null && CoreFactory.getCore(PkArGiftController::class.java).getPkCrownInfo() != null) {
                    val state = CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().mState
                    MLog.info(TAG, "onPkGoing: state = $state  isFirstAhead = $isFirstAhead")
                    if (state != 1) {
                        showCrownBt(true)
                        if (lNum > rNum) {
                            activeCrownView(true)
                            checkSendGiftGuide()
                        } else {
                            activeCrownView(false)
                        }
                    } else {
                        showCrownBt(false)
                    }
                } else {
                    // When data is missing it is requested again. The call form depends on
                    // isLoginUserMobileLive: when that is false the top mic id is passed,
                    // otherwise a map with issupport=1 is passed.
                    if (!CoreFactory.getCore(MobileLiveCore::class.java).isLoginUserMobileLive) {
                        MLog.info(TAG, "onPkGoing: reqPCrossPKArGiftInfo sid = $sid ssid = $ssid")
                        CoreFactory.getCore(PkArGiftController::class.java).reqPCrossPKArGiftInfo(sid, ssid, CoreManagerBase.getChannelLinkCore().currentTopMicId)
                    } else {
                        val map: MutableMap<String, String> = HashMap()
                        map["issupport"] = "1"

                        CoreFactory.getCore(PkArGiftController::class.java).reqPCrossPKArGiftInfo(sid, ssid, map)
                    }
                }
            }
        }
    }

    /**
     * 第一次我方领先的时候，检查是否需要展示赠送引导
     */
    private fun checkSendGiftGuide() {
        // isFirstAhead is cleared before posting, so later onPkGoing calls in the same PK post
        // nothing until onPkStart resets the flag.
        if (isFirstAhead) {
            isFirstAhead = false
            // The handler is created lazily on the main looper and reused, which lets onDestroy
            // cancel a pending guide post.
            var handler = mHandler
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
                mHandler = handler
            }

            // 延迟1秒展示引导，最多展示两次
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // The counter persists across PKs. A value of 0 or 1 shows the guide and then
                    // increments; 2 stops it. So 0 → shown, 1 → shown, 2 → skipped, and the guide
                    // appears at most twice overall.
                    var flag = CommonPref.getInstance().getInt("kay_pk_crown_gift", 0)
                    MLog.info(TAG, "onPkGoing: flag = $flag")
                    if (flag == 2) {
                        return
                    }
                    showSendGiftGuid()
                    CommonPref.getInstance().putInt("kay_pk_crown_gift", ++flag)
                }
            }, 1000)
        }
    }

    fun onPkEnd() {
        MLog.info(TAG, "onPkEnd")
        // Goes through hidePKCrownIcon, so the guide bubble is dismissed as well.
        showCrownBt(false)
    }

    /**
     * 控件激活相关设置操作
     */
    private fun activeCrownView(isActive: Boolean) {
        if (getView() == null) {
            return
        }
        MLog.info(TAG, "activeCrownView isActive = $isActive isFrozen = ${coolCoverView?.isFrozen()}")
        if (isActive) {
            crownRootView?.isEnabled = true
            disableCoverView?.setVisibility(View.GONE)
        } else {
            // A disabled root no longer fires its click listener from touches, so sending stops
            // while the anchor is not leading.
            crownRootView?.isEnabled = false

            // 冷却中时隐藏禁用遮罩，否则显示禁用遮罩
            if (coolCoverView?.isFrozen() == true) {
                disableCoverView?.setVisibility(View.GONE)
            } else {
                disableCoverView?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 更新冷却信息
     */
    fun updateGiftCount(info: PkCrownInfo?) {
        MLog.info(TAG, "updateGiftCount: info = $info")
        if (info == null) {
            return
        }
        // mState 1 hides the button and skips the cooling update entirely.
        if (info.mState == 1) {//收到隐藏消息直接消失
            showCrownBt(false)
            return
        }
        // 先隐藏冷却层
        coolCoverView?.setVisibility(View.GONE)

        // 后台冷却时间单位:s，统一转化为ms
        if (info.frozenSec > 0) {
            // For example, frozenSec 30 starts a 30000 ms countdown with the disable cover hidden;
            // frozenSec 0 leaves the cooling layer hidden after the step above.
            val coolDown = 1000 * info.frozenSec
            coolCoverView?.setVisibility(View.VISIBLE)
            disableCoverView?.setVisibility(View.GONE)
            coolCoverView?.startCountDown(coolDown)
        }
    }

    private fun hidePKCrownIcon() {
        MLog.info(TAG, "hidePKCrownIcon")
        // Every hide path also dismisses the guide, so the bubble never stays after its anchor is
        // hidden.
        getNecklace().requestHideSelf()
        hideTip()
    }

    /**
     * The tip is created on the first guide and reused; mHandler serves only the delayed guide.
     */
    private var sendGiftTip: HotGiftTip? = null
    private var eventBinder: EventBinder<PkCrownBead>? = null
    private var mHandler: Handler? = null
    /**
     * Starts true, so the first lead can show the guide even if onPkStart never ran.
     */
    private var isFirstAhead = true
    private fun showSendGiftGuid() {
        MLog.info(TAG, "showSendGiftGuid: showSendGiftGuid = $crownRootView  ")
        this.let {
            val rootView = crownRootView
            if (rootView != null) {
                MLog.info(TAG, "showSendGiftGuid")
                if (sendGiftTip == null) {
                    // The tip gets a lambda that returns rootView as its anchor; a context that is
                    // not an Activity is passed as null.
                    sendGiftTip = HotGiftTip(this, context as? Activity) { rootView }
                }
                sendGiftTip?.show("我方领先，点击为主播加冕")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 延迟任务释放
        mHandler?.removeCallbacksAndMessages(null)
        // 气泡提示释放
        hideTip()
    }

    private fun hideTip() {
        if (sendGiftTip != null) {
            sendGiftTip?.dismiss()
        }
    }

    private var isCrownBtShown = false
    /**
     * Showing only asks the necklace to show this bead, while hiding goes through hidePKCrownIcon.
     */
    private fun showCrownBt(isShow: Boolean) {
        MLog.info(TAG, "showCrownBt isShow = $isShow")
        if (isShow) {
            isCrownBtShown = true
            getNecklace().requestShowSelf()
        } else {
            isCrownBtShown = false
            hidePKCrownIcon()
        }
    }

    private fun sendCrownGift() {
        // The checks run in order: mState 1 hides the button, 2 and 3 each show a toast and stop,
        // and a logged-out user gets the login dialog; only after all of these does anything get
        // sent.
        MLog.info(TAG, "sendCrownGift, mState=%d", CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().mState)
        if (CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().mState == 1) {
            showCrownBt(false)
            return
        }

        if (CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().mState == 2) {
            Toast.makeText(context, "由于主播设备不支持显示脸萌特效，不可赠送道具礼物", Toast.LENGTH_SHORT).show()
            return
        }

        if (CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().mState == 3) {
            Toast.makeText(context, "赠送失败，由于主播版本问题，暂未支持道具玩法", Toast.LENGTH_SHORT).show()
            return
        }

        if (!LoginUtil.isLogined()) {
            val baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
            if (baseFragmentApi != null) {
                baseFragmentApi.showLoginDialogWithText(context as Activity, "请先登录")
            }
            return
        }

        val id = CoreFactory.getCore(PkArGiftController::class.java).getPkScenenConfig().cfCrownGiftId
        val uid = CoreManagerBase.getChannelLinkCore().currentTopMicId
        // The flag is stored per logged-in uid. The first press only posts a TypeCountEvent with
        // the gift id and crownGiftNum and sets the flag; each later press sends the crown gift
        // straight to the top mic id.
        var flag = UidPreference.instance(LoginUtil.getUid()).getBoolean("kay_crown_send_gift", false)
        MLog.info(TAG, "id=%d, uid=%d, flag=%b", id, uid, flag);
        if (!flag) {
            EventBus.getDefault().post(TypeCountEvent(id, CoreFactory.getCore(PkArGiftController::class.java).getPkCrownInfo().crownGiftNum))
            UidPreference.instance(LoginUtil.getUid()).putBoolean("kay_crown_send_gift", true)
        } else {
            CoreFactory.getCore(PkArGiftController::class.java).sendCrownGift(id, uid, 1, 1)
            MLog.info(TAG, "crownRoot id=" + id + "uid=" + uid)
        }
    }

    fun onReceiveMstate(info: PkSceneConfig?, appdata: String) {
        // A reply with null info, or with appdata not equal to the stored request id, is ignored.
        if (info != null && StringUtils.equal(appdata, crownRequestId)) {
            sendCrownGift()
        }
    }

    /**
     * Request id returned by reqArState, matched in onReceiveMstate before sending the gift
     */
    private var crownRequestId: String? = null

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across rebinds; its bindEvent registers only while
        // its invoke flag is still false.
        if (eventBinder == null) {
            eventBinder = PkCrownBeadEventBinder()
        }
        (eventBinder as PkCrownBeadEventBinder?)?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        (eventBinder as PkCrownBeadEventBinder?)?.unBindEvent()
    }

    companion object {
        private const val TAG = "PkCrownBead"
    }

    /**
     * Both callbacks only log and return false, so Glide still handles the result on the ImageView
     * as usual.
     */
    internal class IconLoadListener : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                                     isFirstResource: Boolean): Boolean {
            MLog.info(TAG, "onResourceReady, $isFirstResource, $dataSource")
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            MLog.error(TAG, "onLoadFailed", e)
            return false
        }
    }
}
