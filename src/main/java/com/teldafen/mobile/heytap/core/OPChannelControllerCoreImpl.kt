/*
 * Adapts channel UI hooks to this app's own components: it opens its personal card, leave-channel
 * tip, private chat and program info screens, and routes replay-leave navigation to its own
 * activity. It also fires subscribe calls and posts a bottom-expand event. The overrides share no
 * state and can be called in any order. Every hook except the one returning a component returns
 * true.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.heytap.component.OPLeaveChannelComponent
import com.teldafen.mobile.heytap.component.OPProgramInfoComponent
import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent
import com.teldafen.mobile.heytap.replay2.OPMobileLiveReplayLeaveActivity
import com.teldafen.mobile.heytap.utils.PrivateChatComponentUtils
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.ui.utils.NavigationHelper
import com.garvato.core.CoreManager
import com.garvato.core.domain.DomainManager
import com.garvato.core.profile.ProfileCore
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

@DartsRegister(dependent = ChannelInterceptor::class)
@Suppress("unused", "SameReturnValue")
class OPChannelControllerCoreImpl : ChannelInterceptor() {
    companion object {
        private const val TAG = "OPChannelControllerCoreImpl"
    }

    /**
     * Only posts a ShowBottomExpandEvent for subscribers to act on; no component is shown here.
     */
    override fun isInterceptShowSlideFunctionsComponent(): Boolean {
        EventBus.getDefault().post(ShowBottomExpandEvent())
        return true
    }

    override fun isInterceptShowPersonalCard(
        uid: Long,
        isAnchor: Boolean,
        fromType: Int,
        fragmentManager: FragmentManager?,
        isReplay: Boolean,
        url: String,
        sid: Long
    ): Boolean {
        // With a null fragmentManager nothing is shown, yet the method still returns true.
        fragmentManager?.let {
            OPPersonalCardComponent.ComponentBuilder()
                .uid(uid)
                .icon(DomainManager.replaceDownhdLogoYyComDomain(url))
                .isAnchor(isAnchor)
                .from(fromType)
                .isReplay(isReplay)
                .also {
                    // A sid of 0 leaves the builder's sid unset, so for example sid 0 shows a card
                    // without a channel id, while sid 42 passes 42.
                    if (sid != 0.toLong()) {
                        it.sid(sid)
                    }
                }
                .build()
                .show(it, "OPPersonalCardComponent")
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun isInterceptSubscribe(uid: Long): Boolean {
        CoreManager.getCore(ProfileCore::class.java).getCachedProfileInfo(uid)
        // The empty callbacks drop the result, but the error Consumer keeps RxJava 2 from routing
        // a failed subscribe to its global error handler.
        CoreManager.getCore(SubscribeApi::class.java)
            .subscribeObservable(uid)
            .subscribe(Action {
            }, Consumer {

            })
        return true
    }

    /**
     * The replay info travels to OPMobileLiveReplayLeaveActivity under the key of
     * MobileLiveReplayLeaveActivity, and the activity is started through the slide transition
     * helper.
     */
    override fun isInterceptToMobileLiveReplayLeaveActivity(context: Activity, info: Parcelable): Boolean {
        Intent(context, OPMobileLiveReplayLeaveActivity::class.java)
            .putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info)
            .run {
                NavigationHelper.slideStartActivity(context, this)
            }
        return true
    }

    @SuppressLint("CheckResult")
    override fun isInterceptSecondVideoQuerySubscribe(uid: Long): Boolean {
        // The query runs only for a logged-in user whose own uid is above 0 and for a target uid
        // above 0; uid 0 skips it and still returns true.
        if (LoginUtil.isLogined() && LoginUtil.getUid() > 0.toLong() && uid > 0) {
            CoreManager.getCore(SubscribeApi::class.java)
                .querySubscribeObservable(uid)
                .subscribe(Consumer<Boolean> {

                }, Consumer<Throwable> {

                })
        }
        return true
    }

    /**
     * A null fragmentManager is passed through unchanged for PrivateChatComponentUtils to handle.
     */
    override fun isInterceptPrivateChatComponent(uid: Long, fragmentManager: FragmentManager?): Boolean {
        PrivateChatComponentUtils.showPrivateChatComponent(fragmentManager, uid)
        return true
    }

    override fun isInterceptShowLeaveChannelTip(uid: Long, fragmentActivity: FragmentActivity): Boolean {
        OPLeaveChannelComponent.newInstance(uid)
            .show(fragmentActivity.supportFragmentManager, "OPLiveChannelComponent")
        return true
    }

    /**
     * Returns the component as Any?, so the caller must cast it to the type it expects.
     */
    override fun interceptNewProgramInfoFragmentInstance(uid: Long): Any? {
        return OPProgramInfoComponent.newInstance(uid)
    }
}
