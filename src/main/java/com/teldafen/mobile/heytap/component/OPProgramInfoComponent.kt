/*
 * Extends the base program-info fragment with a popularity counter, a fans club icon and dialog,
 * and two follow prompts: a guide popup under the attention icon and a floating window at the
 * bottom. Bus events reach the handlers through OPProgramInfoComponentEventBinder. That binder is
 * bound in onViewCreated and unbound in onDestroyView. The floating window's once-per-channel
 * flags are reset on each channel join. Auto-dismiss timers from this class and from
 * SubscribeGuideRunnable share disposableList, which is cleared on channel leave and in onDestroy.
 * Instances built by newInstance are replays: they skip all fans club work and ignore popularity
 * updates.
 */
package com.teldafen.mobile.heytap.component

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.component.guide.OPSubscribeFloatingWindow
import com.teldafen.mobile.heytap.component.guide.OPSubscribeGuideWindow
import com.teldafen.mobile.heytap.core.popularity.HeyTapPopularityModel
import com.teldafen.mobile.heytap.eventargs.SubscribeFloatingWindowEventArgs
import com.teldafen.mobile.heytap.eventargs.SubscribeGuideEventArgs
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fansclub.FansClubMgr
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.plugin.main.events.OnlineCountEvent
import com.yy.mobile.plugin.main.events.UidInfoEvent
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class OPProgramInfoComponent: ProgramInfoFragment() {
    /**
     * Limits the floating window to one showing per channel join; set after showing and reset in
     * onJoinChannelSuccessAbstract.
     */
    private var hasShowOnce = false
    /**
     * Latched when a floating-window event arrives while the user follows; blocks later floating
     * windows until the next channel join, even after an unfollow.
     */
    private var interceptBySubscribedOnce = false
    private var subscribeFloatingWindow: OPSubscribeFloatingWindow? = null
    private var mOPProgramInfoComponentSniperEventBinder: EventBinder<OPProgramInfoComponent>? = null

    /**
     * Public so SubscribeGuideRunnable and its dismiss helpers can set and read it; holds only the
     * most recently shown guide window.
     */
    var subscribeGuideWindow: OPSubscribeGuideWindow? = null
    private var waitComboDisposable: Disposable? = null
    /**
     * Only newInstance sets this to true; a directly constructed fragment stays false.
     */
    private var isReplay: Boolean = false
    private var mFansclubMgr: FansClubMgr = FansClubMgr()
    private var fansclubClickDis : Disposable?  = null
    /**
     * Holds both windows' auto-dismiss timers; clearing it cancels any pending dismiss, and the
     * composite can still take new timers afterwards.
     */
    val disposableList = CompositeDisposable()

    companion object {
        private const val TAG = "OPProgramInfoComponent"

        // Stores the uid under "extra_uid" and marks the fragment as a replay; it always returns
        // an instance despite the nullable type.
        fun newInstance(uid: Long): OPProgramInfoComponent? {
            val args = Bundle()
            args.putLong("extra_uid", uid)
            val fragment = OPProgramInfoComponent().apply { arguments = args }
            fragment.isReplay = true
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_program_info
    }

    override fun getDefaultPortraitResId(): Int {
        return R.drawable.ic_default_portrait
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts as not followed, so the guide and floating-window checks pass until isFollowed is
        // set otherwise.
        isFollowed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Creates the binder once and reuses it when the view is recreated; binding comes before
        // super.onViewCreated so the handlers are registered first.
        mOPProgramInfoComponentSniperEventBinder = mOPProgramInfoComponentSniperEventBinder ?: OPProgramInfoComponentEventBinder()
        mOPProgramInfoComponentSniperEventBinder?.bindEvent(this)

        super.onViewCreated(view, savedInstanceState)
        OPFontUtils.setFont(mAnchorName, true)
        OPFontUtils.setFont(tvOnlineCount, false)
        // Called with null so the first channel also gets a popularity query and cleared
        // once-per-channel flags.
        onJoinChannelSuccessAbstract(null)

        var core: MobileLiveCore = CoreManagerBase.getCore(MobileLiveCore::class.java)
        // the fans club icon is only shown right away when the logged-in user is live
        val hideFansClubView = !core.isLoginUserMobileLive()

        // Replay fragments skip all fans club setup, so fansclubClickDis stays null for them.
        if(!isReplay){
            mFansclubMgr.init(context!!,mRootView,hideFansClubView)
            // Drops any previous click subscription so a recreated view does not stack a second
            // handler.
            fansclubClickDis?.dispose()
            fansclubClickDis = requireView().findViewById<ImageView>(R.id.img_fansclub_icon).clicks()
                    .subscribe(
                            {
                                // Without a network it only shows a toast and returns, and no
                                // dialog is created.
                                if(!NetworkUtils2.isNetworkAvailable(context)){
                                    ToastCompat.makeText(context!!, "网络有问题，请稍后重试", Toast.LENGTH_SHORT).show()
                                    return@subscribe
                                }
                                // Insertion-ordered dialog parameters: anchor id from the current
                                // top mic, empty name and avatar, and liveId fixed at "1".
                                val extendInfo: MutableMap<String, Any?> = LinkedHashMap()
                                var c = CoreManagerBase.getChannelLinkCore()
                                extendInfo["param_anchor_id"] = c.getCurrentTopMicId()
                                extendInfo["param_anchor_name"] = ""
                                extendInfo["param_anchor_avatar"] = ""
                                extendInfo["param_anchor_liveId"] = "1"
                                // If the manager returns no dialog, nothing is shown.
                                mFansclubMgr.createFansClubDialog(extendInfo)?.show(
                                        childFragmentManager,
                                        "OPProgramInfoComponent"
                                )

                            }, RxUtils.errorConsumer(TAG))
            // The icon is forced visible here only for a live logged-in user; otherwise
            // dealWithUnionFansClub and unionFansClubState decide its visibility.
            if(!hideFansClubView){
                var fansclubView = requireView().findViewById<ImageView>(R.id.img_fansclub_icon)
                if(!(fansclubView.visibility == View.VISIBLE)){
                    fansclubView.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Shows a placeholder until the first popularity value arrives; the observer is tied to this
     * fragment's lifecycle.
     */
    override fun initOnlineAudienceNum() {
        tvOnlineCount.text = "...人气"
        HeyTapPopularityModel[this].popularityBroadcast.observe(this, Observer {
            if (it == null || isReplay) {
                return@Observer
            }
            // from 100000 on the count is shown in units of ten thousand
            tvOnlineCount.text =
                if (it >= 100000) {
                // Drops the last three digits before dividing so %.1f never rounds up: 129999
                // becomes 129000, giving 12.9 rather than 13.0, and 123456 gives 12.3w.
                String.format("%.1fw 人气", (it - it % 1000) / 10000F)
            } else {
                "$it 人气"
            }
        })

        // Started only after the observer is registered.
        HeyTapPopularityModel[this].start()
    }

    /**
     * Starts the popularity query and re-enables the floating window for the new channel by
     * clearing both flags.
     */
    override fun onJoinChannelSuccessAbstract(channelinfo: ChannelInfo?) {
        HeyTapPopularityModel[this].startQuery()
        hasShowOnce = false
        interceptBySubscribedOnce = false
    }

    /**
     * Stops the query and cancels pending auto-dismiss timers; windows already shown are left as
     * they are.
     */
    override fun leaveCurrentChannelAbstract(channelinfo: ChannelInfo?) {
        HeyTapPopularityModel[this].cancelQuery()
        disposableList.clear()

    }

    /**
     * Resets the follow state so prompts can appear in the next channel, and closes an open
     * floating window.
     */
    override fun onLeaveChannel(channelInfo: ChannelInfo?) {
        super.onLeaveChannel(channelInfo)

        isFollowed = false

        subscribeFloatingWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Runs synchronously on the bus thread and only schedules the guide, and only while unfollowed
     * with the attention icon visible.
     */
    @BusEvent(sync = true)
    fun onShowSubscribeGuide(eventArgs: SubscribeGuideEventArgs) {
        MLog.info(
            TAG,
            "isFollowed = $isFollowed, visible = ${mIvAttentionIcon.isVisible}, context=null? ${context == null}"
        )
        if (!isFollowed && mIvAttentionIcon.isVisible) {
            // scheduleDirect posts to the main thread, so the popup is built after this dispatch
            // returns, even when called on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(SubscribeGuideRunnable(this, eventArgs))
        }
    }

    @BusEvent(sync = true)
    fun onShowSubscribeFloatingWindow(eventArgs: SubscribeFloatingWindowEventArgs) {
        if (isFollowed) {
            interceptBySubscribedOnce = true
        }

        MLog.info(
            TAG,
            "isFollowed = $isFollowed, " +
                    "visible = ${mRootView.isVisible}, " +
                    "interceptBySubscribedOnce = $interceptBySubscribedOnce, " +
                    "hasShowOnce = $hasShowOnce, " +
                    "type = ${eventArgs.type}"
        )

        // All four must hold; hasShowOnce and interceptBySubscribedOnce together allow at most one
        // window per channel join.
        if (!isFollowed && mRootView.isVisible && !interceptBySubscribedOnce && !hasShowOnce) {
            AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                // If the fragment has no context by then, nothing is shown and onShow is not
                // called.
                context?.let { context ->
                    eventArgs.onShow()
                    val wnd = OPSubscribeFloatingWindow(context, mUid, iconUrlCache, eventArgs.type)
                    // Anchored bottom-start and raised 126 dp, converted with the system density,
                    // plus the navigation bar height; at density 3.0 that is 378 px plus the bar.
                    wnd.showAtLocation(
                        mRootView, Gravity.BOTTOM or Gravity.START, 0,
                        ((126 * Resources.getSystem().displayMetrics.density).toInt() + ImmersionBar.getNavigationBarHeight(this)))
                    // Set right after showing so later events in this channel are rejected.
                    hasShowOnce = true
                    wnd.setOnDismissListener { eventArgs.onDismiss() }
                    // auto dismiss, leaving extra time when the window animates in
                    disposableList.add(Single.timer(4000L + if (wnd.hasShowAnimation) 500L else 0L,
                        TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ subscribeFloatingWindow?.dismiss() }, RxUtils.errorConsumer(TAG)))
                    // Assigned after the timer starts, but the timer callback is posted to the
                    // main thread and runs only after this runnable returns, so it dismisses this
                    // window: after 4500 ms with a show animation, 4000 ms without.
                    subscribeFloatingWindow = wnd
                 }
            })
        }
    }

    /**
     * The icon is visible exactly when followed. The manager then gets 2 when isUserSurcribe is
     * true and 1 otherwise; replays only run the base behaviour.
     */
    override fun dealWithUnionFansClub(isUserSurcribe: Boolean) {
        super.dealWithUnionFansClub(isUserSurcribe)
        if(isReplay) return
        if(isFollowed){
            var fansclubView = requireView().findViewById<ImageView>(R.id.img_fansclub_icon)
            if(!(fansclubView.visibility == View.VISIBLE)){
                fansclubView.visibility = View.VISIBLE
            }
        }else{
            var fansclubView = requireView().findViewById<ImageView>(R.id.img_fansclub_icon)
            if(!(fansclubView.visibility == View.GONE)){
                fansclubView.visibility = View.GONE
            }
        }
        if(isUserSurcribe){
            mFansclubMgr.dealWithFollowOperator(isFollowed,2)
        }else{
            if(!isUserSurcribe){
                mFansclubMgr.dealWithFollowOperator(isFollowed,1)
            }
        }
    }

    override fun unionFansClubState(state: Boolean) {
        super.unionFansClubState(state)
        if(isReplay) return
        // A false state hides the icon if it is shown; true leaves visibility unchanged.
        if(!state){
            if(requireView().findViewById<ImageView>(R.id.img_fansclub_icon).isVisible){
                var fansclubView = requireView().findViewById<ImageView>(R.id.img_fansclub_icon)
                if(!(fansclubView.visibility == View.GONE)){
                    fansclubView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Acts only when isOpen is set: logged-in users get the dialog built from the event's map, and
     * others get the login dialog through BaseActivityApi.
     */
    @BusEvent
    fun onFansClubOpenDialogEvent(args: FansClubOpenDialogEvent){
        if(args.isOpen){
            if(LoginUtil.isLogined()){
                mFansclubMgr.createFansClubDialog(args.mutableExtendInfoMap)?.show(
                        childFragmentManager,
                        "OPProgramInfoComponent"
                )
            }else{
                val activity = CoreApiManager.getInstance().getApi(BaseActivityApi::class.java)
              (activity!! as BaseActivityApi).showLoginDialog(getActivity()
              )
            }
        }
    }

    /**
     * Left empty; in this class the count text changes only through the popularity observer in
     * initOnlineAudienceNum.
     */
    override fun updateCurrentChannelOnlineCount(onlineCount: OnlineCountEvent?) {}

    override fun updateChannelId(channelInfo: ChannelInfo?) {
    }

    override fun onAnchorLiveLabelResponse(uidInfoEvent: UidInfoEvent?) {}

    /**
     * Closes any showing popups, releases the fans club manager, disposes the click subscription
     * and cancels timers, all before the base teardown.
     */
    override fun onDestroy() {
        subscribeGuideWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        subscribeFloatingWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        mFansclubMgr.onDestory()
        fansclubClickDis?.dispose()
        disposableList.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the bind in onViewCreated, so handlers that touch mIvAttentionIcon and
        // mRootView stop receiving events once the view is gone.
        mOPProgramInfoComponentSniperEventBinder?.unBindEvent()
    }

}
