/*
 * Bottom-anchored popup that shows one user's portrait, name and gender and offers two ways out of
 * the current channel: quit directly, or subscribe to that user and then quit. The uid arrives
 * through the arguments Bundle built by newInstance and is read in onViewCreated. onViewCreated
 * first subscribes to RequestProfileEvent, then either renders the cached profile or asks
 * ProfileCore for it, in which case the view is filled when a matching event arrives. Both buttons
 * end in leaveChannel, which leaves the channel and finishes the host activity. EventBus
 * subscriptions are held in disposableList until onDestroy disposes them.
 */
package com.teldafen.mobile.heytap.component

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore
import com.garvato.core.subscribe.SubscribeApi
import com.garvato.core.user.Gender
import com.yy.mobile.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OPLeaveChannelComponent : BasePopupComponent() {

    /**
     * Profile owner's uid, read from arguments in onViewCreated; 0 means none was given, and
     * subscribeAndQuit then skips the subscribe call.
     */
    private var uid: Long = 0
    /**
     * Holds every EventBus subscription so onDestroy can dispose it.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    companion object {
        // Also used as the log tag by the top-level Rx callbacks in this package.
        const val TAG = "OPLiveChannelComponent"
        private const val LEAVE_CHANNEL_UID = "leave_channel_uid"

        /**
         * prepare the construction arguments for the fragment.
         * */
        fun newInstance(uid: Long): OPLeaveChannelComponent {
            val fragment = OPLeaveChannelComponent()
            // The uid goes into the arguments Bundle, which the fragment framework keeps when it
            // recreates the fragment, unlike constructor parameters.
            fragment.arguments = Bundle().apply {
                putLong(LEAVE_CHANNEL_UID, uid)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless full-screen style; the visible size is then narrowed by the window layout set
        // in onCreateDialog.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping the dimmed area closes the popup without calling leaveChannel.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if(window != null) {
            window.setWindowAnimations(R.style.DialogAnimation)

            // A transparent background plus FLAG_DIM_BEHIND at 0.55 leaves the screen behind
            // visible but darkened.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.55f)
            window.setGravity(Gravity.BOTTOM)

            // Full width and content height with bottom gravity make the dialog sit as a sheet at
            // the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_leave_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the cache lookup, so the event for a profile requested below is
        // already being listened for.
        registerRequestProfileEvent()
        // A missing arguments Bundle also yields uid 0.
        uid = arguments?.getLong(LEAVE_CHANNEL_UID) ?: 0L
        val userInfo = CoreManager.getCore(ProfileCore::class.java).getCachedProfileInfo(uid)
        if (userInfo == null) {
            // On a cache miss nothing is rendered here; the view is filled only when a
            // RequestProfileEvent for this uid is received.
            CoreManager.getCore(ProfileCore::class.java).requestProfile(uid)
        } else {
            MLog.info(TAG, "getCachedProfileInfo: userInfo = $userInfo")
            initView(userInfo)
        }
    }

    /**
     * Portrait, name and gender are set only for an OPEntUserInfo, but both button listeners are
     * set for any EntUserInfo. For name and gender, the user core's cached info takes priority
     * over the profile. The method can run again when a later matching event arrives, which just
     * reassigns the views and listeners.
     */
    private fun initView(userInfo: EntUserInfo) {
        val cacheUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid)
        //nick
        val nick = cacheUserInfo?.reserve1
        if (userInfo is OPEntUserInfo) {
            //头像
            requireView().findViewById<CircleCompatImageView>(R.id.cciv_user_portrait).let {
                Glide.with(it)
                    .load(userInfo.logo)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_default_portrait)
                            .error(R.drawable.ic_default_portrait)
                    )
                    .into(it)
            }
            requireView().findViewById<TextView>(R.id.tv_user_name).let {
                // Name order: non-empty cached reserve1, else a non-empty profile nick, else the
                // default string. For example, reserve1 null and nick "" shows
                // op_default_user_name.
                it.text = if (!nick.isNullOrEmpty()) {
                    nick
                } else {
                    if(userInfo.nick.isNotEmpty()){
                        userInfo.nick
                    } else {
                        getString(R.string.op_default_user_name)
                    }
                }
            }
            //性别
            requireView().findViewById<ImageView>(R.id.iv_user_sex).let {
                // With cached info, the icon follows its Gender; without it, sex 0 gives the
                // female icon and any other value the male icon.
                it.setImageResource(
                    if (cacheUserInfo != null) {
                        if (cacheUserInfo.gender == Gender.Female) R.drawable.ic_sex_female else R.drawable.ic_sex_male
                    } else {
                        if (userInfo.sex == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male
                    }
                )
            }
        }
        // The listeners capture this call's userInfo, so a repeated initView replaces them with
        // ones bound to the newer profile.
        requireView().findViewById<TextView>(R.id.tv_quit_directly).setOnClickListener {
            leaveChannel()
        }

        requireView().findViewById<TextView>(R.id.tv_subscribe_and_quit).setOnClickListener {
            subscribeAndQuit(userInfo)
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeAndQuit(userInfo: EntUserInfo) {
        // Subscribes on the io scheduler and leaves immediately without waiting for the result.
        // The outcome is only logged by SubscribeCompleteAction or SubscribeErrorConsumer.
        MLog.info(TAG, "subscribeAndQuit uid: $uid")
        // uid 0 means no user was passed, so only the leave step runs.
        if (uid != 0L) {
            CoreManager.getCore(SubscribeApi::class.java).subscribeObservable(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeCompleteAction, SubscribeErrorConsumer)
        }
        leaveChannel()
    }

    /**
     * Shared exit path for both buttons. It passes -1 to setLiveRoomBrightnessCache, asks the
     * channel link core to leave, then finishes the activity only if ActivityUtils still considers
     * it valid. Null cores are skipped through the safe calls.
     */
    private fun leaveChannel() {
        CoreManager.getCore(IBasicFunctionCore::class.java)?.apply {
            setLiveRoomBrightnessCache(-1)
        }
        CoreManager.getChannelLinkCore()?.leaveChannel()
        if (ActivityUtils.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    /**
     * Receives every RequestProfileEvent on the default EventBus but re-renders only when the
     * event's uid equals the current uid. Subscription errors go to RegisterProfileErrorConsumer.
     */
    private fun registerRequestProfileEvent() {
        val disposable = EventBus.getDefault().register(
            RequestProfileEvent::class.java
        )
            .subscribe(Consumer<RequestProfileEvent> { event ->
                MLog.info(TAG, "getCachedProfileInfo: userInfo = ${event.info}")
                if (event.info.uid == uid) {
                    initView(event.info)
                }
            }, RegisterProfileErrorConsumer)
        disposableList.add(disposable)
    }

    override fun onDestroy() {
        // Ends the EventBus subscriptions registered in onViewCreated, so no further events reach
        // initView.
        disposableList.forEach { disposable ->
            disposable.dispose()
        }
        super.onDestroy()
    }
}
