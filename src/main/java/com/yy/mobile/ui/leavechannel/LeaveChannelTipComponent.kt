/*
 * Bottom sheet dialog that offers to leave the channel, or to follow the anchor and then leave.
 * The anchor uid comes from the fragment arguments, or from the current top mic when there are
 * none. Cached user info is shown at once while detail info is requested. The UserInfoLoadResult
 * is delivered through LeaveChannelTipComponentEventBinder to onRequestDetailUserInfo, which
 * refreshes the name and avatar. Both buttons end by leaving the channel and finishing the host
 * activity.
 */
package com.yy.mobile.ui.leavechannel

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.ui.home.HomeColorHelper
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.ui.widget.button.TintButton
import com.garvato.core.CoreManager
import com.garvato.core.subscribe.SubscribeApi
import com.garvato.core.user.UserInfo

/**
 * 离开频道时弹出的关注提示界面
 */
class LeaveChannelTipComponent : BasePopupComponent() {
    private var mLeaveChannelTipComponentSniperEventBinder: EventBinder<LeaveChannelTipComponent>? = null


    private var anchorId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen, no-title theme as the base for the window changes made in
        // onCreateDialog.
        setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    /**
     * Gives the window a transparent background, full-screen flags, bottom gravity and no dimming
     * behind, at full width and 207dp high; touching outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtil2.dip2pixel(context, 207f)
            )
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With arguments present the anchor is read from ANCHOR_UID, which gives 0 if the key is
        // absent. Without arguments it falls back to the current top mic id, or 0.
        arguments?.let {
            anchorId = it.getLong(ANCHOR_UID)
        } ?: let {
            anchorId = CoreManager.getChannelLinkCore()?.currentTopMicId ?: 0
        }
        val rootView = inflater.inflate(R.layout.fragment_leavechannel_tip, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because setUserInfo needs requireView, which is only available once the view
        // exists.
        queryUserInfo()

        requireView().findViewById<TintButton>(R.id.leavechannel_exit)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        leaveChannel()
                    }
                })
        requireView().findViewById<TintButton>(R.id.leavechannel_follow_exit)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        subscirbeAnchorAndExit()
                    }
                })
    }


    /**
     * 查询主播信息
     */
    private fun queryUserInfo() {
        // The cached info fills the view immediately; the detail request answers later through
        // onRequestDetailUserInfo.
        val cacheInfo = CoreManager.getUserCore()?.getCacheUserInfoByUid(anchorId)
        cacheInfo?.let {
            setUserInfo(it)
        }
        CoreManager.getUserCore().requestDetailUserInfo(anchorId, false)

    }

    @BusEvent
    fun onRequestDetailUserInfo(eventArgs: UserInfoLoadResult) {
        // Results arrive as broadcasts for any user, so those for other uids are ignored.
        if (eventArgs.userId != anchorId) {
            return
        }
        val uInfo = eventArgs.info
        setUserInfo(uInfo)
    }

    private fun setUserInfo(uInfo: UserInfo) {
        val nicknameTv = requireView().findViewById<TextView>(R.id.leavechannel_anchor_name)
        // reserve1 is shown in place of nickName whenever it is non-empty.
        nicknameTv.text = if (TextUtils.isEmpty(uInfo.reserve1)) uInfo.nickName else uInfo.reserve1

        val iconCiv = requireView().findViewById<CircleImageView>(R.id.leavechannel_anchor_icon)
        // Picks the first non-empty avatar URL in the order 100, 144, then 640; if all are empty,
        // an empty string is passed with iconIndex and the default portrait.
        val url = if (!TextUtils.isEmpty(uInfo.iconUrl_100_100))
            uInfo.iconUrl_100_100
        else if (!TextUtils.isEmpty(uInfo.iconUrl_144_144))
            uInfo.iconUrl_144_144
        else if (!TextUtils.isEmpty(uInfo.iconUrl_640_640))
            uInfo.iconUrl_640_640
        else
            ""

        HomeColorHelper.loadFace(url, uInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, iconCiv, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait)
    }

    /***
     * 关注主播的同时，退出频道
     */
    private fun subscirbeAnchorAndExit() {
        CoreManager.getChannelLinkCore()?.let {
            it.currentChannelInfo?.let {
                it.topSid
            }
        }
        // Without a known anchor there is nobody to follow, so it only leaves.
        if (anchorId <= 0) {
            leaveChannel()
            return
        }
        // The subscribe call is made without waiting for its result before leaving.
        CoreManager.getCore(SubscribeApi::class.java)?.subscribe(anchorId)
        leaveChannel()
    }

    /**
     * Follows the same exit steps as the helper's direct path: brightness cache reset to -1,
     * channel left, and the activity finished only if it is still valid.
     */
    private fun leaveChannel() {
        CoreManager.getCore(IBasicFunctionCore::class.java)?.let {
            it.setLiveRoomBrightnessCache(-1)
        }
        CoreManager.getChannelLinkCore()?.let {
            it.leaveChannel()
        }
        if (ActivityUtils.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Argument key written by LeaveChannelHelper.showLeaveTip and read in onCreateView.
         */
        const val ANCHOR_UID = "anchor_uid"
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused on later binds.
        if (mLeaveChannelTipComponentSniperEventBinder == null) {
            mLeaveChannelTipComponentSniperEventBinder = LeaveChannelTipComponentEventBinder()
        }
        mLeaveChannelTipComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mLeaveChannelTipComponentSniperEventBinder?.unBindEvent()
    }
}
