/*
 * Shows a gift-package icon as a bead in the necklace and, once it has been visible for five
 * seconds, a timed tips popup. Channel-join and login events lead to queryIsTargetUser, and for a
 * logged-out user that runs tryToShowIcon, which asks the necklace to show the bead if several
 * checks pass. PK start events hide the bead, and PK stop events run the query again. Tips are
 * limited per day by a preference string that both the inquiry mode and the recording mode of
 * todayShowInChannel read. Events reach the bead only between onEventBind and onEventUnBind.
 */
package com.yy.mobile.ui.profile.bead

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.duowan.mobile.entlive.events.TypeEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.pk.PkLiveController
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.guid.ScenePacketTips
import com.yy.mobile.ui.profile.gift.ViewGroupParentComponent
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState

open class NewGiftPackageBead(protected val sceneGiftContext: ViewGroupParentComponent, private val lifecycle: Lifecycle, necklace: Necklace) : Bead(necklace) {
    private val TAG = "NewGiftPackageBead"
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var scenePacketTips: ScenePacketTips? = null
    /**
     * Preference key whose value has the form "day-channelCode-channelCode...", read and rewritten
     * only by todayShowInChannel.
     */
    private val showTipsKey = "show_tips_frequency_key"

    /**
     * Popup size in pixels, converted from 260 by 316 dp.
     */
    private val tipsWidth = ScreenUtil.getInstance().dip2px(260f)
    private val tipsHeight = ScreenUtil.getInstance().dip2px(316f)

    private var state = 1 /** 1：首充提示，2：首付提示 */

    /**
     * Main-looper handler, so showTipsTask runs on the UI thread and can be cancelled with
     * removeCallbacks.
     */
    private val handler = SafeDispatchHandler(Looper.getMainLooper())

    /** 可见5秒后按state展示tips */
    private val showTipsTask = Runnable {
        // Both branches ask for a 5000 ms popup, but each passes the daily limit in
        // showScenePacketTips first, so running this task does not guarantee a popup; any other
        // state shows nothing.
        if(state == 1){
            showScenePacketTips("首充",5000,View.OnClickListener {
                showWebDialog()
            })
        }else if(state == 2){
            showScenePacketTips("首付",5000,View.OnClickListener {

            })
        }
    }

    /**
     * Created lazily in onEventBind and reused across later binds.
     */
    private var eventBinder: EventBinder<NewGiftPackageBead>? = null

    override fun onCreate() {
        super.onCreate()
        MLog.debug(TAG, "onCreate")
    }

    override fun onCreateView(): View? {
        // Without an activity nothing is inflated, null is returned, and rootView and iconView
        // stay null.
        val activity = sceneGiftContext.getActivity()
        if(activity != null){
            // Inflated with a null parent, so the layout params come from whatever adds the view.
            rootView= LayoutInflater.from(activity).inflate(R.layout.icon_interactive_expand_scene_gift,null)
            iconView = rootView?.findViewById(R.id.iv_scene_gift)
            iconView?.setOnClickListener {
                showWebDialog()
            }
        }
        return rootView
    }

    private fun queryIsTargetUser(){
        // Only a logged-out user goes on to the icon checks; for a logged-in user this does
        // nothing.
        if(!LoginUtil.isLogined()){
            tryToShowIcon()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the bead, drops a pending tips task and tears down the popup, so no delayed
        // callback touches it after destruction.
        hide()
        handler.removeCallbacks(showTipsTask)
        scenePacketTips?.dismiss()
        scenePacketTips?.destroy()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        if(visible){
            // Each visible event posts a new 5 s delay; becoming hidden in between removes it.
            handler.postDelayed(showTipsTask,5000)
        }else{
            handler.removeCallbacks(showTipsTask)
            // Clearing the listener and message drops the references to this bead's lambdas while
            // it is hidden.
            scenePacketTips?.hide()
            scenePacketTips?.setOnClickListener(null)
            scenePacketTips?.setTipsMsg(null)
        }
    }

    /**
     * @param isInquire 是不是查询
     * @return 查询时：当前频道当天是否还可展示；否则：是否已记录本次展示
     */
    private fun todayShowInChannel(isInquire:Boolean):Boolean{
        var channelLinkCore = CoreManagerBase.getChannelLinkCore()
        // Outside a channel both the inquiry and the recording return false, so no tips are shown.
        if(channelLinkCore.getChannelState() != ChannelState.In_Channel){
            return false
        }
        var channelLinkCore1 =CoreManagerBase.getChannelLinkCore()
        val currentChannelInfo = channelLinkCore1.getCurrentChannelInfo()
        var currentTopSid = currentChannelInfo?.topSid
        var currentSubSid = currentChannelInfo?.subSid

        // Channel identity as "topSid_subSid", e.g. "123_456".
        val channelCode = "${currentTopSid?.toString()}_${currentSubSid?.toString()}"
        // Whole days since the epoch in UTC; stored channels count only when the first segment
        // equals this day.
        val timestamp = System.currentTimeMillis()/86400000
        // day-channelCode-...
        var ChannelInfo = CommonPref.getInstance().getString(showTipsKey,"")
        val split = ChannelInfo.split("-")
        if(isInquire){
            // Example: stored "19700-1_2-3_4" for today splits into 3 parts, so channel "3_4" gets
            // false and "5_6" gets true. Once five channels are stored the size reaches 6, and
            // every channel gets false.
            if(split.isNotEmpty() && timestamp.toString() == split[0]){
                if(split.size >= 6 )
                    return false
                if(split.contains(channelCode)){
                    return false
                }
            }
            return true
        }else{
            var showed = false
            if(split.isNotEmpty()){
                // On the same day the channel is appended unless five are already stored; on
                // another day the value is replaced by today plus this channel, which resets the
                // count.
                if(timestamp.toString() == split[0]){
                    /**新非重复频道*/
                    if(split.size >= 6)
                        return false
                    ChannelInfo+= "-"+channelCode
                    CommonPref.getInstance().putString(showTipsKey,ChannelInfo)
                    showed =true
                }else{
                    // day-channelCode
                    CommonPref.getInstance().putString(showTipsKey,"$timestamp-$channelCode")
                    showed = true
                }
            }else{
                CommonPref.getInstance().putString(showTipsKey,"$timestamp-$channelCode")
                showed = true
            }
            return showed

        }
    }

    /**
     * 展示tips
     * @param tip 文字
     * @param duration 显示时长
     */
    private fun showScenePacketTips(tip:String,duration:Long,listener:View.OnClickListener){
        // The inquiry runs before the recording, so a channel is written only when it is still
        // allowed today.
        if(!todayShowInChannel(true)){
            MLog.debug(TAG,"[dev][showScenePacketTips] return by today is showed in channel")
            return
        }else{
            todayShowInChannel(false)
        }
        /**创建scenePackageTips*/
        if(scenePacketTips == null){
            scenePacketTips = ScenePacketTips()
        }
        // The popup is created once and attached again with the component's activity and parent
        // view whenever it is detached.
        if(scenePacketTips != null && scenePacketTips!!.isDetached()){
            scenePacketTips?.attach(sceneGiftContext.getActivity())
            scenePacketTips?.create(null,sceneGiftContext.getParentView())
        }

        scenePacketTips?.setTipsMsg(tip)
        scenePacketTips?.setDuration(duration)
        scenePacketTips?.setOnClickListener(listener)
        scenePacketTips?.show()

    }

    /**
     * 显示icon
     */
    private fun tryToShowIcon(){
        // Checks run in this order: PK shown, ShenYou shown, channel mode not MicQueue_Mode; any
        // match returns without showing.
        var core = CoreFactory.getCore(PkLiveController::class.java)
        if (core != null && core.isPkShow()) {
            MLog.info(TAG, "return by PK")
            return
        } else if (SceneState.instance.observableIsShenyouShow.value == true) {
            MLog.info(TAG, "return by ShenYou is showing")
            return
        }else{
            var channelLinkCore =CoreManagerBase.getChannelLinkCore()
            var currentChannelInfo = channelLinkCore.getCurrentChannelInfo()
            if(currentChannelInfo.channelMode != ChannelInfo.ChannelMode.MicQueue_Mode){
                MLog.info(TAG, "return by channel mode is not micQueue.")
                return
            }
        }

        show()

    }

    /**
     * Runs synchronously on the event, and a loaded channel info starts the target-user check.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        MLog.debug("NewGiftPackageBead", "onJoinChannelSuccess")
        queryIsTargetUser()
    }

    @BusEvent
    public fun onLoginSucceed(busEventArgs: UserIdEvent){
        val core = CoreManagerBase.getCore(BaseChannelCore::class.java)
        // Login alone is not enough; the check runs only when the user is already in a channel.
        if (core.channelState == ChannelState.In_Channel) {
            queryIsTargetUser()
        }
    }

    private fun show() {
        MLog.debug(TAG, "show")
        // The necklace decides the placement; the bead only asks to show or hide itself.
        super.getNecklace().requestShowSelf()
    }

    private fun hide() {
        MLog.debug(TAG, "hide")
        super.getNecklace().requestHideSelf()
    }

    @BusEvent(scheduler = 2)
    fun onPKStart(busEventArgs: PkStartEvent) {
        hide()
    }

    @BusEvent(scheduler = 2)
    fun onPkGoing(evg: com.duowan.mobile.entlive.events.TypeEvent) {
        // Any TypeEvent hides the bead, whatever its content.
        hide()
    }

    @BusEvent(scheduler = 2)
    fun onPKStop(busEventArgs: PkStopEvent) {
        // After a PK ends the full check runs again, so the icon returns only if the other
        // conditions still hold.
        queryIsTargetUser()
    }

    private fun showWebDialog() {

    }
    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = NewGiftPackageBeadEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    class Factory(private val sceneGiftContext: ViewGroupParentComponent) : com.yy.mobile.liveapi.necklace.BeadFactory {
        /**
         * beadsConfig is ignored; every bead shares the factory's component.
         */
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): NewGiftPackageBead {
            return NewGiftPackageBead(sceneGiftContext,lifecycle,necklace);
        }
    }
}
