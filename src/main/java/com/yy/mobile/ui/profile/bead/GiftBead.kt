/*
 * Manages the gift button bead in a necklace of beads. It decides whether the button is shown for
 * the current channel, switches the button between the plain gift, PK first-charge, PK support and
 * arena looks, and opens or hides one of three gift panel fragments. Most input arrives as bus
 * events that GiftBeadEventBinder dispatches; the binder is bound in onEventBind and released in
 * onEventUnBind. The current icon state lives in LiveGiftHelper.giftIconState through
 * mGiftIconState, while giftIconState keeps the last state other than pkfirstcharge so that
 * refreshGiftIconState can fall back to it. Delayed work, namely the daily first-charge tip and
 * the packet result web dialog, runs on a main-looper handler and is cancelled in onDestroy.
 */
package com.yy.mobile.ui.profile.bead

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs
import com.duowan.mobile.entlive.events.GiftIconStateEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.live.giftchannel.LiveGiftHelper
import com.yy.live.module.giftmodule.model.PickAnchorEvent
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.gift.IGiftServiceApi
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadTip
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.necklace.QuickTips
import com.yy.mobile.liveapi.necklace.Tip
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.EmptyEventFh
import com.yy.mobile.plugin.main.events.FirstChargeGiftTipClickEvent
import com.yy.mobile.plugin.main.events.UrlWrapper
import com.yy.mobile.plugin.main.events.UrlBox
import com.yy.mobile.plugin.main.events.ViewEvent
import com.yy.mobile.plugin.main.events.GiftIconChangeEvent
import com.yy.mobile.plugin.main.events.VisibilityEvent
import com.yy.mobile.plugin.main.events.GiftStateIconEvent
import com.yy.mobile.plugin.main.events.TypeEvent2
import com.yy.mobile.plugin.main.events.AnimEvent
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent
import com.yy.mobile.plugin.main.events.TypeChangeEvent
import com.yy.mobile.plugin.main.events.TypeDataEvent
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest
import com.yy.mobile.plugin.main.events.CloseFirstRechargeDialogEvent
import com.yy.mobile.plugin.main.events.HideFirstRechargeRedHotEvent
import com.yy.mobile.plugin.main.events.HideGiftComponentEvent
import com.yy.mobile.plugin.main.events.HideGiftIconEvent
import com.yy.mobile.plugin.main.events.ShowGiftIconEvent
import com.yy.mobile.plugin.main.events.LoadGiftEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.GiftComponent
import com.yy.mobile.ui.gift.NewPkGiftComponent
import com.yy.mobile.ui.gift.TalentScoutGiftComponent
import com.yy.mobile.ui.gift.core.GiftUI
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.gift.RelativeParentComponent
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.UidPreference
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.anchorpk.AnchorPickState
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.basechannel.ChannelTypeUtil
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.gift.GiftIdEvent
import com.garvato.core.noble.event.NobleEvent
import com.garvato.core.statistic.HiidoStatistic
import com.garvato.core.talentscout.TalentScoutCore
import com.garvato.core.truelove.TrueLoveInfo
import com.bratevik.utils.CollectionUtils

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject


open class GiftBead(protected val giftContext: RelativeParentComponent, private val lifecycle: Lifecycle, necklace: Necklace) : Bead(necklace) {
    companion object {
        /**
         * Fragment tags used to look up a panel in giftContext.childFragmentManager, so a panel
         * that is already added is reused and shown or hidden rather than created again.
         */
        const val GIFT_COMPONET = "gift_componet"
        private const val GIFT_NEW_PK_COMPONENT = "gift_new_pk_component"
        private const val GIFT_TALENT_SCOUT_COMPONET = "gift_talent_scout_componet"
        private const val TAG = "GiftBead"
        /**
         * These are per-uid preference keys. PK_FIRST_CHARGE_KEY holds the date string of the last
         * day the first-charge tip was shown. HAVE_CLICK_GIFTICON is set to 1 on the first click
         * of the icon.
         */
        private const val PK_FIRST_CHARGE_KEY = "pk_firstcharge"
        private const val HAVE_CLICK_GIFTICON = "HAVE_CLICK_GIFTICON"

    }

    //礼物挂件红点
    private var redDotView: View? = null

    /**
     * This second button in the same layout takes the image icon's place for the pkgift and arena
     * states. It is hidden for the gift and pkfirstcharge states.
     */
    open var supportIcon: Button? = null

    /**
     * Holds the last orientation from onOrientationChange. onPKStart reads it to keep logged-out
     * landscape users on the plain gift icon.
     */
    protected var isLandscape: Boolean = false

    /**
     * Holds the gift id that a web page asks for through openGiftComponent. showGiftComponent
     * passes it to the panel once and then resets it to 0.
     */
    protected var webSelectGiftType = 0

    protected var sourceType: WebOpenGiftComponentEventArgs.SourceType? = null

    /**
     * True while the icon shows pkfirstcharge. setGiftIconState recomputes it on every state it
     * applies. The landscape paths then set it back to true, to record that the first-charge icon
     * was only swapped out.
     */
    protected var pkFirstChargeShown: Boolean = false

    /**
     * Starts as true, so showPkResultWebTask does nothing before the first ON_RESUME. The observer
     * added in onCreate keeps it in step with pause and resume.
     */
    private var isPause = true

    /**
     * Never holds pkfirstcharge, because applyGiftIconState skips that state here. That makes it
     * the state to return to once the first-charge offer is over.
     */
    private var giftIconState = IGiftServiceApi.GiftIconState.gift//返回礼物小挂件时使用

    /**
     * Created on the first onEventBind and reused for every later bind.
     */
    private var eventBinder: EventBinder<GiftBead>? = null


    /**
     * Opens a gift panel after three guards: a valid activity, a network check (which may show a
     * toast) and a channel that is not a police channel. Each failed guard returns early. When
     * business ids are supported, a running new PK takes priority, then talent scout mode, and
     * otherwise the normal panel opens. When they are not supported, only a toast about the
     * channel type is shown. fromQueue is forwarded to showGiftComponent as its type argument.
     */
    open fun loadGift(loadBagFirst: Boolean = false, pullUpEvent: PickAnchorEvent? = null, fromQueue: Int=0 ) {
        if (!giftContext.checkActivityValid()) {
            return
        }
        if (!giftContext.checkNetToast()) {
            return
        }

        if (channelCore.isChannelPOLICE()) {
            giftContext.toast(R.string.str_forbid_gift_with_userInfo_channelPolice)
            return
        }
        // Set before the channel type check, so the flag is marked even when the else branch below
        // only shows a toast.
        GiftConfigRepository.setGiftComponentShowed(true)
        if (ChannelTypeUtil.isSupportBusinessId()) {
            if (isNewPkNow()) {
                showNewPkGift(pullUpEvent)
            } else {
                if (CoreManagerBase.getCore(TalentScoutCore::class.java).isTalentScoutMode()) {
                    showTalentScoutGift()
                } else {
                    showGiftComponent(loadBagFirst, fromQueue)
                }
            }
        } else {
            val currentChannelInfo = channelCore.getCurrentChannelInfo()
            if (currentChannelInfo.channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                MLog.info(TAG, "loadGift .channelType is  NULL_TYPE")
                giftContext.toast(R.string.str_cant_channel_null_type_error)
            } else {
                MLog.info(TAG, "loadGift .channelType is not Ent_Type ")
                giftContext.toast(R.string.str_cant_send_gift_channel_type_error)
            }
        }

    }

    /**
     * Hides all three panel fragments. The normal panel keeps its animation enabled.
     */
    @BusEvent
    fun onHideGiftComponent(busEventArgs: HideGiftComponentEvent) {
        onHideGiftComponent()
    }

    private fun onHideGiftComponent() {
        hideGift(false)
        hideTalentScoutGift()
        hideNewPkGift()
    }

    /**
     * Works like onHideGiftComponent, except that the event's anim flag is passed straight to
     * hideGift as withoutAnim.
     */
    @BusEvent
    fun onHideGiftComponentImmediately(busEventArgs: AnimEvent) {
        hideGift(busEventArgs.anim)
        hideTalentScoutGift()
        hideNewPkGift()
    }

    /**
     * The animation flag is set even on a fragment that is already hidden. The transaction is
     * committed even when nothing was hidden. commitAllowingStateLoss lets this run after the
     * activity has saved its state.
     */
    private fun hideGift(withoutAnim: Boolean) {
        val fm = giftContext.childFragmentManager
        if (fm != null) {
            var fragment = fm.findFragmentByTag(GIFT_COMPONET)
            val ft = fm.beginTransaction()
            if (fragment is GiftComponent) {
                fragment.setAnimDisable(withoutAnim)
            }
            if (fragment != null && !fragment.isHidden)
                ft.hide(fragment)
            ft.commitAllowingStateLoss()
        }
    }


    /**
     * Hides the talent scout panel only when it is added, attached and visible; in every other
     * case an empty transaction is committed.
     */
    private fun hideTalentScoutGift() {
        val fm = giftContext.childFragmentManager
        if (fm != null) {
            val fragment = fm.findFragmentByTag(GIFT_TALENT_SCOUT_COMPONET)
            val ft = fm.beginTransaction()
            if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isHidden) {
                ft.hide(fragment)
            }
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Applies the same guards as hideTalentScoutGift, for the new PK panel.
     */
    private fun hideNewPkGift() {
        val fm = giftContext.childFragmentManager
        if (fm != null) {
            val fragment = fm.findFragmentByTag(GIFT_NEW_PK_COMPONENT)
            val ft = fm.beginTransaction()
            if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isHidden) {
                ft.hide(fragment)
            }
            ft.commitAllowingStateLoss()
        }
    }


    /**
     * Fetched from CoreManagerBase on every access instead of being cached.
     */
    private val channelCore: BaseChannelCore
        get() {
            return CoreManagerBase.getChannelLinkCore()
        }

    /**
     * toggle() runs first so that the bead's visibility matches the channel from the start. The
     * lifecycle observer keeps isPause current. On resume it retries a packet result dialog that
     * showPkResultWebTask could not show while paused.
     */
    override fun onCreate() {
        super.onCreate()
        toggle()
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                isPause = false
                if (webUrl.isNotEmpty()) {
                    showPkResultWebTask.run()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                isPause = true
            }

        })
    }

    /**
     * Open for subclasses. setGiftIconState uses it each time it shows the plain gift state.
     */
    open fun giftIconResId(): Int {
        return R.drawable.ic_gift_mi
    }

    protected var icon: ImageView? = null


    /**
     * Inflates the button layout with no parent, and returns null when the fragment has no
     * activity. The tip is anchored on btn_gift; showPkFirstCharge shows it later.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        MLog.debug(TAG, "onCreateView")
        giftContext.activity?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.button_interactive_gift, null)
            icon = view.findViewById<ImageView>(R.id.btn_gift)
            supportIcon = view.findViewById<Button>(R.id.btn_gift_support)
            redDotView = view.findViewById<ImageView>(R.id.btn_gift_red_dot)

            tipDialog = object : BeadTip(this, WeakReference(giftContext.activity)) {
                override fun createQuickTip(): Tip {
                    return QuickTips.of(view.findViewById<ImageView>(R.id.btn_gift).context)
                            .contentImage(R.drawable.scene_gift_bead_tip_content)
                            .arrow(R.drawable.scene_gift_bead_tip_arrow)
                            .on(view.findViewById<ImageView>(R.id.btn_gift))
                }
            }

            return view
        }

        return null
    }

    /**
     * Both buttons share onClickListener, so the support button and the gift image open the same
     * panel.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        icon?.setOnClickListener(onClickListener)
        supportIcon?.setOnClickListener(onClickListener)
    }

    /**
     * applyGiftIconState skips view updates while the necklace is hidden, so the shared
     * LiveGiftHelper state is applied again when the bead becomes visible. The posted
     * VisibilityEvent comes back to this bead through onGiftIconVisibleChanged, which hides the
     * red dot when visible is false.
     */
    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)

        if (visible) {
            setGiftIconState(LiveGiftHelper.giftIconState)
        }

        CoreManagerBase.getCore(GiftUI::class.java).setGiftIconVisible(visible)
        EventBus.getDefault().post(VisibilityEvent(visible))
    }

    /**
     * A click reports the PK packet click, requires login only while the first-charge icon is
     * shown, and marks the first click for this uid. It then posts the bus events, clears the red
     * dot and the tip, and calls loadGift. openGiftComponent calls this with a null view, which
     * gives a view id of 0, so no click is reported.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            reportPKGiftPacketIconClick(v?.id ?: 0)
            if (mGiftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge) {
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(v?.context)
                    return
                }
            }

            // The flag is written only once; later clicks read 1 and leave it unchanged.
            UidPreference.instance(LoginUtil.getUid()).run {
                if (getInt(HAVE_CLICK_GIFTICON, 0) == 0) {
                    putInt(HAVE_CLICK_GIFTICON, 1)
                }
            }
            EventBus.getDefault().post(FreeGiftSendFailedEvent())
            EventBus.getDefault().post(ViewEvent(v))
            onHideFirstChargeRedhot(1)
            tipDialog?.dismiss()
            hideGiftIconRedDot()
            loadGift()
        }
    }


    /**
     * Created in onCreateView and set to null in onDestroy, so every use goes through ?.
     */
    protected var tipDialog: BeadTip? = null

    /**
     * Removes both pending runnables from the main-looper handler so that neither runs after the
     * bead is destroyed.
     */
    override fun onDestroy() {
        MLog.debug(TAG, "onDestroy")
        handler.removeCallbacks(showPkFirstChargeTask)
        handler.removeCallbacks(showPkResultWebTask)
        tipDialog?.dismiss()
        tipDialog = null
        super.onDestroy()
    }

    /**
     * The icon position is recorded only while the necklace is visible. For a logged-out user who
     * has the first-charge icon, landscape swaps to the plain gift and portrait restores
     * pkfirstcharge. setGiftIconState(gift) clears pkFirstChargeShown, so the next line sets it
     * back. Without that line, rotating back to portrait would fail the check above and the icon
     * would stay on gift.
     */
    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        this.isLandscape = isLandscape
        if (necklace.isVisible()) {
            recordIconPosition()
        }
        if (LoginUtil.isLogined().not() && pkFirstChargeShown) {
            if (isLandscape) {
                setGiftIconState(IGiftServiceApi.GiftIconState.gift)
                pkFirstChargeShown = true
            } else {
                setGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
            }
        }
    }

    /**
     * The bead is shown only when business ids are supported and the channel is in MicQueue_Mode.
     * Every other case hides it.
     */
    private fun toggle() {
        if (ChannelTypeUtil.isSupportBusinessId()) {
            val currentChannelInfo = channelCore.getCurrentChannelInfo()
            if (currentChannelInfo.channelMode === ChannelInfo.ChannelMode.MicQueue_Mode) {
                show()
            } else {
                hide()
            }
        } else {
            hide()
        }
        MLog.debug(TAG, "isSupportBusinessId=" + ChannelTypeUtil.isSupportBusinessId() +
                "channelMode=" + channelCore.getCurrentChannelInfo().channelMode)
    }

    private fun show() {
        MLog.debug(TAG, "show")
        necklace.requestShowSelf()
    }

    /**
     * Asks the necklace to hide only when it is visible, so repeated hides send no extra request.
     */
    private fun hide() {
        MLog.debug(TAG, "hide")
        if (necklace.isVisible()) {
            necklace.requestHideSelf()
        }
    }


    /**
     * Applies a state to the views only, and returns early when the bead has no view. Each branch
     * changes visibility only when it differs from the current value. Afterwards
     * pkFirstChargeShown is true only for pkfirstcharge. The icon's screen position is then
     * recorded again, because the visible button may have changed.
     */
    open fun setGiftIconState(state: IGiftServiceApi.GiftIconState) {
        getView() ?: return
        MLog.debug(TAG, "state=$state")
        when (state) {
            IGiftServiceApi.GiftIconState.gift -> {
                icon?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
                icon?.setImageResource(giftIconResId())
                supportIcon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }

            }
            // While the first-charge icon is up, pkgift leaves the views alone. pkFirstChargeShown
            // is still cleared at the end.
            IGiftServiceApi.GiftIconState.pkgift -> {
                if (!pkFirstChargeShown) {
                    icon?.let {
                        if (it.visibility != View.GONE) {
                            it.visibility = View.GONE
                        }
                    }
                    supportIconState()
                }
            }
            IGiftServiceApi.GiftIconState.pkfirstcharge -> {
                icon?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
                icon?.setImageResource(R.drawable.ico_firstcharge_pk)
                supportIcon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                // A show is reported every time pkfirstcharge is applied. This includes re-applies
                // from onVisibleChange and from rotation.
                reportPKGiftPacketIconShow()
            }
            IGiftServiceApi.GiftIconState.arenagiftred -> {
                icon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                supportIcon?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
                supportIcon?.setTextColor(Color.parseColor("#ffffff"))
                supportIcon?.setBackgroundResource(R.drawable.bg_arena_gift_icon_red)
            }
            IGiftServiceApi.GiftIconState.arenagiftbule -> {
                icon?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                supportIcon?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
                supportIcon?.setTextColor(Color.parseColor("#ffffff"))
                supportIcon?.setBackgroundResource(R.drawable.bg_arena_gift_icon_blue)
            }
        }
        pkFirstChargeShown = (state == IGiftServiceApi.GiftIconState.pkfirstcharge)
        recordIconPosition()
    }

    /**
     * Open for subclasses. Gives the support button its pkgift look.
     */
    open fun supportIconState() {
        supportIcon?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        supportIcon?.setTextColor(Color.parseColor("#ffffff"))
        supportIcon?.setBackgroundResource(R.drawable.icon_support_sel)
    }

    /**
     * Sends the visible button's screen box to GiftUI once the next layout pass has finished. The
     * support button is used when it is visible, and the image icon otherwise. The Rect holds
     * distances from each screen edge: with a screen width of 1080, x of 960 and width of 100,
     * right is 1080 - 960 - 100 = 20. The listener removes the lifecycle observer when it fires,
     * and the observer removes the listener if the activity is destroyed first.
     */
    private fun recordIconPosition() {
        val ico: View? = if (supportIcon != null && supportIcon!!.visibility == View.VISIBLE) {
            supportIcon
        } else {
            icon
        }
        if (ico != null) {
            // Declared before the listener so that the listener can remove the observer, which is
            // only assigned further down.
            var observer: GenericLifecycleObserver? = null
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ico.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    observer?.let { giftContext.activity?.lifecycle?.removeObserver(it) }
                    giftContext.activity?.let {
                        var location = IntArray(2)
                        ico.getLocationOnScreen(location)
                        var x = location[0]
                        var y = location[1]
                        var rect = Rect(x, y, DisplayUtils2.getScreenWidth(it) - x - ico.width, DisplayUtils2.getScreenHeight(it) - y - ico.height)
                        CoreManagerBase.getCore(GiftUI::class.java).setGiftIconPosition(rect)
                    }
                }
            }
            ico.viewTreeObserver.addOnGlobalLayoutListener(listener)
            val lifecycleObserver = object : GenericLifecycleObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        ico.viewTreeObserver.removeGlobalOnLayoutListener(listener)
                    }
                }
            }
            observer = lifecycleObserver
            giftContext.activity?.lifecycle?.addObserver(lifecycleObserver)
        }
    }

    /**
     * Runs toggle again, so the icon reappears only if the channel still allows it.
     */
    @BusEvent
    fun onShowGiftIcon(args: ShowGiftIconEvent) {
        toggle()
    }

    @BusEvent
    fun onHideGiftIcon(args: HideGiftIconEvent) {
        MLog.debug(TAG, "onHideGiftIcon")
        hide()
    }

    @BusEvent
    fun onChangeGiftIconState(event: GiftIconStateEvent) {
        applyGiftIconState(event.state)
    }

    /**
     * giftIconState keeps the requested state unless that state is pkfirstcharge. While a PK is
     * shown, an unclaimed packet (result 0) overrides any state with pkfirstcharge. For example, a
     * pkgift request then produces pkfirstcharge while giftIconState stays pkgift.
     */
    protected fun applyGiftIconState(state: IGiftServiceApi.GiftIconState) {
        MLog.info("GiftModule", "->onChangeGiftIconState state = $state, mGiftIconState = $mGiftIconState, miPacketInfo = $miPacketInfo")
        if (state != IGiftServiceApi.GiftIconState.pkfirstcharge) {
            giftIconState = state
        }

        var newState = state
        miPacketInfo?.let {
            // 收到红包信息
            if (it.result == 0) {
                if (CoreFactory.getCore(PkLiveController::class.java).isPkShow()) {
                    newState = IGiftServiceApi.GiftIconState.pkfirstcharge
                }
            }
        }



        // Views and GiftStateIconEvent change only on a real state change. GiftIconChangeEvent
        // below is posted on every call, even a repeated state.
        if (mGiftIconState != newState) {
            mGiftIconState = newState
            // Views update only while the necklace is visible; onVisibleChange applies the stored
            // state later.
            if (necklace.isVisible()) {
                setGiftIconState(newState)
            }
            EventBus.getDefault().post(GiftStateIconEvent())
        }
        EventBus.getDefault().post(GiftIconChangeEvent())
    }


    /**
     * With an unclaimed packet, the icon switches to first charge and the tip is scheduled 5000 ms
     * later, replacing any tip already pending. The landscape logged-out branch runs afterwards.
     * It overrides the look with the plain gift but sets pkFirstChargeShown back to true for
     * onOrientationChange.
     */
    @BusEvent
    open fun onPKStart(args: PkStartEvent) {
        miPacketInfo?.let {
            if (it.result == 0) {
                applyGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
                handler.removeCallbacks(showPkFirstChargeTask)
                handler.postDelayed(showPkFirstChargeTask, 5000)
            }
        }
        //横屏且未登录时，使用普通礼物状态。
        if (isLandscape && !LoginUtil.isLogined()) {
            setGiftIconState(IGiftServiceApi.GiftIconState.gift)
            pkFirstChargeShown = true
        }

    }


    /**
     * Cancels the pending tip and falls back to the remembered state that is not first charge.
     * That state can still turn into pkfirstcharge if applyGiftIconState finds an unclaimed packet
     * while a PK is shown.
     */
    @BusEvent
    fun onPKStop(args: PkStopEvent) {
        refreshGiftIconState()
    }

    //关闭打开的H5弹窗
    @BusEvent
    fun closeActWindow(args: ParamsCallbackRequest) {
        // params is parsed only when it is non-empty and not "{}". A missing from key throws
        // JSONException, which is logged and leaves from as null. The dialog is hidden only when
        // CollectionUtils.empty judges from to be empty, so a request that carries a from value
        // keeps the dialog open.
        var params = args.params
        MLog.info("cyy", "params=$params")
        var from: String? = null
        if (!StringUtils2.empty(params) && params != "{}") {
            try {
                from = JSONObject(params).getString("from")
            } catch (e: JSONException) {
                MLog.error(TAG, e)
            }
        }
        if (CollectionUtils.empty(from)) {
            giftContext.hideWebDialog()
        }
    }

    /**
     * Backed by LiveGiftHelper.giftIconState, so the state is shared through that helper rather
     * than held by each bead.
     */
    private var mGiftIconState: IGiftServiceApi.GiftIconState
        get() {
            return LiveGiftHelper.giftIconState
        }
        set(state) {
            LiveGiftHelper.giftIconState = state
        }

    /**
     * Cancels any pending tip before applying the state again, so a tip scheduled for
     * pkfirstcharge does not appear after the state has moved on.
     */
    protected fun refreshGiftIconState() {
        handler.removeCallbacks(showPkFirstChargeTask)
        applyGiftIconState(giftIconState)
    }

    /**
     * A main-looper handler for the delayed tip and the result dialog, because both runnables
     * touch views.
     */
    protected val handler = Handler(Looper.getMainLooper())
    protected val showPkFirstChargeTask = Runnable { showPkFirstCharge() }
    /**
     * Shows the tip at most once per day for each uid, and never while the gift panel is open or
     * the bead is hidden. Today's TimeUtils date string is compared with the one stored under
     * PK_FIRST_CHARGE_KEY. The date is stored only when the tip is actually shown. A call skipped
     * because the panel was open or the bead was hidden therefore leaves the day unmarked, and a
     * later call on the same day can still show the tip.
     */
    private fun showPkFirstCharge() {
        MLog.info(TAG, "showPkFirstCharge")
        if (CoreManagerBase.getCore(GiftUI::class.java).isGiftComponentShow()) {
            return
        }
        if (!necklace.isVisible()) {
            return
        }
        var uidPreference = UidPreference.instance(LoginUtil.getUid())
        var date = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day")
        var toShowDate = uidPreference.getString(PK_FIRST_CHARGE_KEY, "")
        if (date != toShowDate) {
            MLog.info(TAG, "showPkFirstCharge in $date. and the last is $toShowDate.")
            tipDialog?.show(10000)
            uidPreference.putString(PK_FIRST_CHARGE_KEY, date)
        } else {
            MLog.info(TAG, "showPkFirstCharge but today has already shown.")
        }

    }


    /**
     * Closes the panels and then opens the page in a 260 by 336 dp dialog, converted with the
     * system density. At density 3 that is 780 by 1008 pixels.
     */
    @BusEvent
    fun showFirstRechargeDialog(args: UrlWrapper) {
        var url = args.url
        onHideGiftComponent()
        giftContext.showWebDialog(url, (260 * Resources.getSystem().displayMetrics.density).toInt(), (336 * Resources.getSystem().displayMetrics.density).toInt())
    }

    /**
     * Works like showFirstRechargeDialog, but with a 300 by 354 dp dialog.
     */
    @BusEvent
    fun showPkFirstRechargeDialog(args: UrlBox) {
        var url = args.url
        MLog.debug(TAG, "欢乐斗======$url")
        onHideGiftComponent()
        giftContext.showWebDialog(url, (300 * Resources.getSystem().displayMetrics.density).toInt(), (354 * Resources.getSystem().displayMetrics.density).toInt())
    }

    @BusEvent
    fun closeFirstReChargeDialog(args: CloseFirstRechargeDialogEvent) {

        giftContext.hideWebDialog()
    }

    //########################################## 打开礼物面板        start  ########################################

    @BusEvent
    fun loadGiftByEvent(args: LoadGiftEvent) {
        MLog.info(TAG, "ISongChooseClient loadGift")
        loadGift()
    }

    /**
     * Passes the event on to loadGift. Only the new PK panel receives it, through setPullUpEvent.
     */
    @BusEvent
    fun loadGiftCompnont(args: PickAnchorEvent) {
        loadGift(pullUpEvent = args)
    }

    @BusEvent
    fun loadGiftCompnont(args: FirstChargeGiftTipClickEvent) {
        loadGift()
    }

    @BusEvent
    fun onShowGiftComponent(eventArgs: GiftIdEvent) {
        loadGift(eventArgs.fromQueue, null, eventArgs.giftId);
    }
    //########################################## 打开礼物面板        end ########################################


    /**
     * 红包信息回调。
     */
    @BusEvent
    open fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {
        // Handles three cases by message type. Type 1 ends the offer: the stored packet's result
        // becomes 2 so that applyGiftIconState stops forcing pkfirstcharge, the icon state falls
        // back, and the result page is queued 250 ms later through showPkResultWebTask. Type 2
        // with result 1 shows the errmsg entry as a toast and closes the web dialog. Any other
        // message replaces the stored packet; if its result is 0 while a PK is shown, the icon
        // switches and the tip is scheduled for 5000 ms later.
        if (newPacketInfo.messageType == 1) {
            miPacketInfo?.let {
                it.result = 2
            }
            tipDialog?.let {
                it.dismiss()
            }
            //本次红包的结果
            refreshGiftIconState()

            webUrl = MiPacketInfo.PkPacketResultWebUrl
            handler.postDelayed(showPkResultWebTask, 250)
        } else if (newPacketInfo.result == 1 && newPacketInfo.messageType == 2) {
            if (newPacketInfo.extendInfo != null) {
                val errorMessage = newPacketInfo.extendInfo["errmsg"]
                giftContext.toast(errorMessage)
            }
            giftContext.hideWebDialog()
        } else {
            miPacketInfo = newPacketInfo
            if (newPacketInfo.result == 0) {
                if (CoreFactory.getCore(PkLiveController::class.java).isPkShow()) {
                    applyGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge)
                    handler.removeCallbacks(showPkFirstChargeTask)
                    handler.postDelayed(showPkFirstChargeTask, 5000)
                }
            }
        }
    }


    /**上下滑动时立即dismiss提示*/
    @BusEvent
    fun onRecieveSwipeVertical(eventArgs: SwipeVerticalEvent) {
        MLog.info(TAG, "onRecieveSwipeVertical")
        tipDialog?.dismiss()
    }


    /**
     * Holds the last packet from onMiPacketInfo. A result of 0 makes applyGiftIconState and
     * onPKStart use pkfirstcharge while a PK is shown.
     */
    protected var miPacketInfo: MiPacketInfo? = null

    /**
     * The pending result page. A non-empty value means showPkResultWebTask still has a dialog to
     * show.
     */
    protected var webUrl: String = ""
    /**
     * Does nothing while paused and keeps webUrl, so the resume observer in onCreate shows the
     * dialog later. Once the dialog is shown, webUrl is cleared so that the next resume does not
     * show it again.
     */
    protected val showPkResultWebTask = Runnable {
        if (isPause) return@Runnable
        giftContext.showWebDialog(webUrl, (260 * Resources.getSystem().displayMetrics.density).toInt(), (316 * Resources.getSystem().displayMetrics.density).toInt())
        webUrl = ""
    }


    private fun showGiftIconRedDot() {
        redDotView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun hideGiftIconRedDot() {
        redDotView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Plays a 300 ms scale pulse on the bead view, from 1 to 1.2 and back on both axes. For type 1
     * it asks for the red dot when the pulse ends, and onShowFirstChargeRedhot may still refuse.
     * Nothing plays when the activity is invalid, the view is missing or the necklace is hidden.
     */
    @BusEvent
    fun showGiftIconAnim(busEventArgs: TypeDataEvent) {

        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (busEventArgs.type == 1) {
                    onShowFirstChargeRedhot(1)
                }
            }
        }


        val giftIcon = getView()
        if (!giftContext.checkActivityValid()
                || giftIcon == null
                || !necklace.isVisible()) {
            return
        }

        val animatorSet = terminalUseAnim(animatorListener, giftIcon)
        animatorSet.setDuration(300).start()
    }

    /**礼物挂件显示隐藏的监听*/
    @BusEvent
    fun onGiftIconVisibleChanged(busEventArgs: VisibilityEvent) {
        if (!busEventArgs.visible) {
            onHideFirstChargeRedhot(1)
        }
    }

    @BusEvent
    fun hideFirstReChargeRedHot(busEventArgs: HideFirstRechargeRedHotEvent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[hideFirstReChargeRedHot],@@")
        }
        onHideFirstChargeRedhot(1)
    }

    /**
     * 贵族权益的红点
     */
    @BusEvent
    fun onNobleModuleEvents(nobleEvent: NobleEvent?) {
        // Only message id 3921 with an Int payload is handled. The payload is masked with 0x11
        // (17), which keeps two bits, so rank is 0, 1, 16 or 17, and only 1 and 17 show the dot.
        // For example, 0x13 masks to 17 and shows it, while 0x10 masks to 16 and does not.
        if (null == nobleEvent)
            return

        if (nobleEvent.msgId == 3921 && nobleEvent.message is Int) {
            val rank = (nobleEvent.message as Int) and 0x11
            if (rank == 17 || rank == 1) {
                showGiftIconRedDot()
            }
        }
    }

    /**切换频道*/
    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: ChannelChangeEvent2) {
        toggle()
    }

    /**
     * The dot is shown only for type 1, and only while the panel is closed and GiftUI reports the
     * icon as visible. If the panel is open or the icon is not visible, the dot is hidden.
     */
    @BusEvent
    fun onShowFirstChargeRedhot(busEventArgs: TypeChangeEvent) {
        var type = busEventArgs.type
        onShowFirstChargeRedhot(type)
    }

    private fun onShowFirstChargeRedhot(type: Int) {
        if (CoreManagerBase.getCore(GiftUI::class.java).isGiftComponentShow()) {
            //如果礼物面板显示 ，隐藏红色
            onHideFirstChargeRedhot(1)
            return
        }
        if (!CoreManagerBase.getCore(GiftUI::class.java).isGiftIconVisible()) {
            //如果礼物挂件不显示，隐藏红色
            onHideFirstChargeRedhot(1)
            return
        }
        if (type == 1) {
            showGiftIconRedDot()
        }
    }

    @BusEvent
    fun onHideFirstChargeRedhot(busEventArgs: TypeEvent2) {
        var type = busEventArgs.type
        onHideFirstChargeRedhot(type)
    }

    private fun onHideFirstChargeRedhot(type: Int) {
        hideGiftIconRedDot()
    }


    /**
     * Leaving the channel cancels the pending tip and resets the icon to the plain gift.
     * giftIconState also becomes gift.
     */
    @BusEvent
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        handler.removeCallbacks(showPkFirstChargeTask)
        applyGiftIconState(IGiftServiceApi.GiftIconState.gift)
    }


    @BusEvent
    fun openGiftComponent(args: WebOpenGiftComponentEventArgs) {
        // Stores the web request for showGiftComponent to use, then runs the same path as a button
        // click with no view.
        webSelectGiftType = args.giftType
        sourceType = args.sourceType
        if (args.sourceType === WebOpenGiftComponentEventArgs.SourceType.Turntabel) {
            EventBus.getDefault().post(EmptyEventFh())
        }
        onClickListener.onClick(null)
    }


    /**Pk礼包礼物Icon的点击事件上报*/
    private fun reportPKGiftPacketIconClick(viewId: Int) {
        // Reported only for the image button while the state is pkfirstcharge.
        if (mGiftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge && viewId == R.id.btn_gift) {
            HiidoStatistic.hiidoReport(HiidoStatistic.eventIdFixedAlt, HiidoStatistic.labelSix)
        }
    }

    /**展示pk礼物的Icon*/
    private fun reportPKGiftPacketIconShow() {
        HiidoStatistic.hiidoReport(HiidoStatistic.eventIdFixedAlt, HiidoStatistic.labelFive)
    }

    /**
     * Any status other than STATUS_NONE counts as a new PK in progress.
     */
    private fun isNewPkNow(): Boolean = AnchorPickState.instance.mStatus != AnchorPickState.instance.STATUS_NONE


    /**新PK礼物*/
    protected open fun showNewPkGift(pullUpEvent: PickAnchorEvent?) {
        // Reuses the tagged fragment or creates a new one, and sets its inputs before the
        // transaction. It then attaches the fragment when detached, adds it to the parent view
        // when it was never added, or shows it when hidden. The three cases exclude each other, so
        // a panel that is already visible only receives the new inputs.
        val fm = giftContext.childFragmentManager
        if (fm != null) {
            var fragment: NewPkGiftComponent? = fm.findFragmentByTag(GIFT_NEW_PK_COMPONENT) as? NewPkGiftComponent
            if (fragment == null) {
                fragment = Fragment.instantiate(giftContext.activity, NewPkGiftComponent::class.java.canonicalName) as NewPkGiftComponent
            }
            fragment.setPullUpEvent(pullUpEvent)
            fragment.setFrom("other")
            fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower())
            val ft = fm.beginTransaction()
            if (fragment.isDetached) {
                ft.attach(fragment)
            } else if (!fragment.isAdded) {
                ft.add(giftContext.getParentView().id, fragment, GIFT_NEW_PK_COMPONENT)
            } else if (fragment.isHidden) {
                ft.show(fragment)
            }
            ft.commitAllowingStateLoss()
        }
    }


    /**talentScout 组件*/
    protected open fun showTalentScoutGift() {
        // Uses the same attach, add and show order as showNewPkGift. The GiftComponent setters run
        // only when the fragment is a GiftComponent.
        val fm = giftContext.childFragmentManager
        if (fm != null) {
            var fragment = fm.findFragmentByTag(GIFT_TALENT_SCOUT_COMPONET)
            if (fragment == null) {
                fragment = Fragment.instantiate(giftContext.activity, TalentScoutGiftComponent::class.java.canonicalName)
            }
            val ft = fm.beginTransaction()
            if (fragment.isDetached) {
                ft.attach(fragment)
            } else if (!fragment.isAdded) {
                ft.add(giftContext.getParentView().id, fragment, GIFT_TALENT_SCOUT_COMPONET)
            } else if (fragment.isHidden) {
                ft.show(fragment)
            }
            if (fragment is GiftComponent) {
                fragment.setFrom("other")
                fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower())
            }
            ft.commitAllowingStateLoss()
        }
    }


    /**礼物组件*/
    protected open fun showGiftComponent(bagFirst: Boolean, type: Int) {
        // Unlike the other two panels, show is always added to the transaction. webSelectGiftType
        // and a Turntabel sourceType are used and reset here, so they affect only this opening.
        // After a turntable request, the banner flag is set once and sourceType returns to
        // Genaral.
        val fm = giftContext.childFragmentManager ?: return

        var fragment = fm.findFragmentByTag(GIFT_COMPONET) ?: GiftComponent.newInstance()

        val ft = fm.beginTransaction()

        if (fragment.isDetached) {
            ft.attach(fragment)
        } else if (!fragment.isAdded) {
            ft.add(giftContext.getParentView().id, fragment, GIFT_COMPONET)
        }
        if (fragment is GiftComponent) {
            fragment.setFrom("other")
            fragment.setLoadBagFirst(bagFirst)

            fragment.setTrueLoveUserAutoFlower(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower())
            fragment.setSelectFixedGiftById(webSelectGiftType)
            webSelectGiftType = 0
            if (sourceType === WebOpenGiftComponentEventArgs.SourceType.Turntabel) {
                sourceType = WebOpenGiftComponentEventArgs.SourceType.Genaral
                fragment.setNeedShowTurntableBanner(true)
            }
        }
        ft.show(fragment).commitAllowingStateLoss()
    }

    /**
     * The same binder instance is bound again after each onEventUnBind.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = GiftBeadEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }


    /**
     * The factory the necklace uses to build this bead. Every bead it creates shares the
     * giftContext given here.
     */
    class GiftBeadFactory(private val giftContext: RelativeParentComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): GiftBead {
            return GiftBead(giftContext, lifecycle, necklace)
        }

    }

}


/**
 * Builds a set that scales the view on both axes from 1 to 1.2 and back at the same time, but does
 * not start it. The caller sets the duration and starts the set.
 */
private fun GiftBead.terminalUseAnim(animatorListener: AnimatorListenerAdapter, giftIcon: View): AnimatorSet {
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(ObjectAnimator.ofFloat(giftIcon, "scaleX", 1f, 1.2f, 1f),
            ObjectAnimator.ofFloat(giftIcon, "scaleY", 1f, 1.2f, 1f))
    animatorSet.addListener(animatorListener)
    return animatorSet
}
